/*
 * Checks that RcpContextModule stores attributes in the user Preferences tree. Attributes go under
 * the root given by ARGUMENT_CONTEXT_ROOT, or under a dotted name read as a slash path. Typed
 * getters return the stored value, or the default when the key is absent. Null and types other
 * than those shown throw IllegalArgumentException. After each test the nodes are removed, so a run
 * never sees an earlier run's values.
 */
package com.evnotro.rcp.module.context;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.evnotro.rcp.Rcp;

import java.util.prefs.Preferences;

import org.junit.After;
import org.junit.Test;

public class RcpContextModuleTest {

    private static final String ROOT = "/com/evnotro/rcp/test/context";

    /**
     * The trailing slash on the root still leads to the node the test later reads at ROOT without
     * it.
     */
    private final RcpContextModule context = new Rcp(new String[] { "ARGUMENT_CONTEXT_ROOT=" + ROOT + "/" })
            .getModule(RcpContextModule.class);

    @After
    public void removeNodes() throws Exception {
        Preferences.userRoot().node(ROOT).removeNode();
        Preferences.userRoot().node("/com/evnotro/rcp/test/dotted").removeNode();
    }

    @Test
    public void everySupportedTypeRoundTripsUnderTheContextRoot() {
        context.setAttribute("string", "text");
        context.setAttribute("int", 7);
        context.setAttribute("long", 8L);
        context.setAttribute("float", 1.5f);
        context.setAttribute("double", 2.5d);
        context.setAttribute("boolean", true);
        context.setAttribute("bytes", new byte[] { 1, 2 });
        assertEquals("text", context.getAttribute("string", ""));
        // The default has the stored value's type, and the result comes back boxed as that type.
        assertEquals(Integer.valueOf(7), context.getAttribute("int", 0));
        assertEquals(Long.valueOf(8L), context.getAttribute("long", 0L));
        assertEquals(Float.valueOf(1.5f), context.getAttribute("float", 0f));
        assertEquals(Double.valueOf(2.5d), context.getAttribute("double", 0d));
        assertEquals(Boolean.TRUE, context.getAttribute("boolean", false));
        assertArrayEquals(new byte[] { 1, 2 }, context.getAttribute("bytes", new byte[0]));
        assertEquals("text", Preferences.userRoot().node(ROOT).get("string", null));
        // A key that was never set yields the default.
        assertEquals("default", context.getAttribute("missing", "default"));
    }

    @Test
    public void aDottedRootLandsUnderTheSlashPath() {
        // The first argument is a dotted node name, which lands under the matching slash path.
        context.setAttribute("com.evnotro.rcp.test.dotted", "key", "value");
        assertEquals("value", Preferences.userRoot().node("/com/evnotro/rcp/test/dotted").get("key", null));
        assertEquals("value", context.getAttribute("com.evnotro.rcp.test.dotted", "key", ""));
    }

    @Test
    public void otherTypesAndNullAreRefused() {
        assertThrows(IllegalArgumentException.class, () -> context.setAttribute("key", new Object()));
        assertThrows(IllegalArgumentException.class, () -> context.setAttribute("key", null));
        // The getter refuses an unsupported default type, just as the setter refuses such a value.
        assertThrows(IllegalArgumentException.class, () -> context.getAttribute("key", new Object()));
    }
}
