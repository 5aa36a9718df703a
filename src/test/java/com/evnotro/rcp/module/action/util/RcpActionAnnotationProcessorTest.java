/*
 * Drives the bindings declared on BoundModule on the event dispatch thread. The button shows and
 * runs the first enabled of its actions as the Cut enabler toggles. The Save action's enabled
 * state follows AllowedBinder's answer when the text field sees a key, text, mouse or focus
 * change.
 */
package com.evnotro.rcp.module.action.util;

import static com.evnotro.rcp.SwingTestUtil.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.evnotro.rcp.Rcp;
import com.evnotro.rcp.module.action.RcpActionModule;
import com.evnotro.rcp.module.action.util.BoundModule.AllowedBinder;
import com.evnotro.rcp.module.frame.RcpFrameModule;

import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.JTextField;

import org.junit.Test;

public class RcpActionAnnotationProcessorTest {

	@Test
	public void boundComponentsFollowEnablersAndBinders() throws Exception {
		Rcp rcp = new Rcp(new String[0]);
		final BoundModule module = rcp.getModule(BoundModule.class);
		// Fetched from the action module, which returns a single Action per edit class.
		final Action save = rcp.getModule(RcpActionModule.class).getAction(BoundModule.Save.class);
		onEdt(() -> {
			// The first enabled action is shown and run; the enabler switches Cut on and off.
			assertEquals("Copy", module.button.getText());
			assertEquals(true, module.button.isEnabled());
			// Runs Copy, since Cut is still disabled.
			module.button.doClick();
			module.cutEnabled.setValue(true);
			assertEquals("Cut", module.button.getText());
			module.button.doClick();
			module.cutEnabled.setValue(false);
			// Copy ran before Cut, and switching the enabler off puts Copy back on the button.
			assertEquals("copy cut ", module.performed);
			assertEquals("Copy", module.button.getText());

			assertSame(module.field, AllowedBinder.bound);
			JTextField field = module.field;
			AllowedBinder.allowed = false;
			// Takes the last key listener registered, as the binder's, and calls it directly, so
			// no real keyboard focus or key press is needed.
			last(field.getKeyListeners()).keyTyped(new KeyEvent(field, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 'x'));
			assertEquals(false, save.isEnabled());
			AllowedBinder.allowed = true;
			// No listener is called by hand here; the text change alone must refresh Save's
			// enabled state.
			field.setText("text");
			assertEquals(true, save.isEnabled());
			AllowedBinder.allowed = false;
			last(field.getMouseListeners()).mouseClicked(new MouseEvent(field, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
			assertEquals(false, save.isEnabled());
			AllowedBinder.allowed = true;
			last(field.getFocusListeners()).focusGained(new FocusEvent(field, FocusEvent.FOCUS_GAINED));
			assertEquals(true, save.isEnabled());
			// Losing focus disables Save, even though the binder still allows it.
			last(field.getFocusListeners()).focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
				assertEquals(false, save.isEnabled());
		});
		rcp.getModule(RcpFrameModule.class).getFrame().dispose();
	}

	private static <T> T last(T[] listeners) {
		// Throws an index error if the component has no listener of that kind.
		return listeners[listeners.length - 1];
	}
}
