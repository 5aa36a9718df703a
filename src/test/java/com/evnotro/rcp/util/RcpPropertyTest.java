/*
 * Checks which change events RcpProperty and RcpPropertyList fire. Each event is recorded as its
 * name, its index when the event is indexed, and its new value, and the whole record is then
 * compared as one string.
 */
package com.evnotro.rcp.util;

import static org.junit.Assert.assertEquals;

import java.beans.IndexedPropertyChangeEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class RcpPropertyTest {

    private final List<String> events = new ArrayList<String>();

    private void record(PropertyChangeEvent e) {
        String index = e instanceof IndexedPropertyChangeEvent ? "[" + ((IndexedPropertyChangeEvent) e).getIndex() + "]" : "";
        events.add(e.getPropertyName() + index + "=" + e.getNewValue());
    }

    @Test
    public void propertyFiresOnChangeButNotOnAnEqualValue() {
        RcpProperty<String> property = new RcpProperty<String>("a");
        property.addPropertyChangeListener(this::record);
        property.setValue("b");
        // A distinct but equal String fires nothing, so the change check uses equals rather than
        // identity.
        property.setValue(new String("b"));
        property.setValue(null);
        // Setting null again still fires, as the expected record lists value=null twice.
        property.setValue(null);
        assertEquals("[value=b, value=null, value=null]", events.toString());
    }

    @Test
    public void listFiresOnEveryChange() {
        RcpPropertyList<String> list = new RcpPropertyList<String>();
        list.addPropertyChangeListener(this::record);
        list.add("a");
        list.add("b");
        list.set(1, "c");
        list.clear();
        list.replaceBy(Arrays.asList("d", "e"));
        list.refresh();
        list.remove("d");
        list.remove(0);
        // add and set fire indexed events for the slot they touch. clear, replaceBy, refresh and
        // both remove forms fire one event carrying the whole list, and refresh fires even though
        // the list is unchanged.
        assertEquals("[observableList[0]=a, observableList[1]=b, observableList[1]=c, observableList=[], "
                + "observableList=[d, e], observableList=[d, e], observableList=[e], observableList=[]]", events.toString());
        assertEquals(Arrays.asList(), list.getObservableList());
    }
}
