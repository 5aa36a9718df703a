/*
 * Checks that RcpActionModule turns an @RcpActionFactory edit class into one cached Swing Action.
 * The Action's name, tool tip and icon come from the annotation. Running the action executes the
 * edit with its fields injected. The ribbon taskbar's undo and redo buttons follow the module's
 * edit history until discardAllEdits clears it. The edit appends to its enclosing module's log, so
 * the test reads the calls in order.
 */
package com.evnotro.rcp.module.action;

import static com.evnotro.rcp.SwingTestUtil.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.evnotro.rcp.Rcp;
import com.evnotro.rcp.RcpModule;
import com.evnotro.rcp.annotation.RcpInject;
import com.evnotro.rcp.module.action.annotation.RcpActionFactory;
import com.evnotro.rcp.module.frame.RcpFrameModule;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.Action;

import org.junit.Test;
import org.pushingpixels.flamingo.api.common.JCommandButton;

/**
 * Registered as a module too: its inner edit class is built with it.
 */
public class RcpActionModuleTest implements RcpModule {

    /**
     * Held by the module instance the container builds, not by the test object JUnit creates, so
     * the test reads it through getModule.
     */
    String log = "";

    @RcpActionFactory(name = "Count", toolTip = "Counts", iconPath = "/com/evnotro/rcp/icon/frame/redo.png")
    public class Count extends RcpAbstractUndoableEdit {

        @RcpInject
        RcpFrameModule frameModule;

        public void execute(ActionEvent e) {
            // Writes "not injected " when the field is still null, so the expected log also proves
            // that injection took place.
            log += frameModule != null ? "execute " : "not injected ";
        }

        public void undo() {
            log += "undo ";
        }

        public void redo() {
            log += "redo ";
        }

        /**
         * Returns true in both directions, so only the edit history decides which taskbar button
         * is enabled.
         */
        public boolean canUndo() {
            return true;
        }

        public boolean canRedo() {
            return true;
        }

        public String getPresentationName() {
            return "Count";
        }

        public String getUndoPresentationName() {
            return "Undo Count";
        }

        public String getRedoPresentationName() {
            return "Redo Count";
        }
    }

    public int exit() {
        return 0;
    }

    @Test
    public void actionsRunEditsThatUndoAndRedoFromTheTaskbar() throws Exception {
        Rcp rcp = new Rcp(new String[0]);
        RcpActionModule actions = rcp.getModule(RcpActionModule.class);
        Action action = actions.getAction(Count.class);
        // A second lookup returns the same Action object.
        assertSame(action, actions.getAction(Count.class));
        assertEquals("Count", action.getValue(Action.NAME));
        assertEquals("Counts", action.getValue(Action.SHORT_DESCRIPTION));
        assertNotNull(action.getValue(Action.LARGE_ICON_KEY));

        // Taskbar positions 0 and 1 are read as undo and redo.
        List<Component> taskbar = rcp.getModule(RcpFrameModule.class).getRibbon().getTaskbarComponents();
        JCommandButton undo = (JCommandButton) taskbar.get(0);
        JCommandButton redo = (JCommandButton) taskbar.get(1);
        RcpActionModuleTest module = rcp.getModule(RcpActionModuleTest.class);
        // Fired on the event dispatch thread. The edit ignores the event's source and command.
        onEdt(() -> action.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null)));
        assertEquals("execute ", module.log);
        // After one execution only undo is available.
        assertEquals(true, undo.isEnabled());
        assertEquals(false, redo.isEnabled());
        onEdt(() -> undo.doActionClick());
        assertEquals(true, redo.isEnabled());
        onEdt(() -> redo.doActionClick());
        assertEquals("execute undo redo ", module.log);
        // Clearing the history disables both buttons, even though the edit still answers true to
        // canUndo and canRedo.
        actions.discardAllEdits();
        assertEquals(false, undo.isEnabled());
        assertEquals(false, redo.isEnabled());
        rcp.getModule(RcpFrameModule.class).getFrame().dispose();
    }
}
