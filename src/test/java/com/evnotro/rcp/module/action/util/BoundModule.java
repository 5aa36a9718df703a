/*
 * A test module whose fields carry action annotations: a button bound to two actions, an enabler
 * property for Cut, and a text field bound to Save through a custom binder. The inner edits append
 * to performed. AllowedBinder's static fields let the test steer and observe the binder, because
 * the framework creates it, not the test.
 */
package com.evnotro.rcp.module.action.util;

import com.evnotro.rcp.RcpModule;
import com.evnotro.rcp.module.action.RcpAbstractSingleEdit;
import com.evnotro.rcp.module.action.annotation.RcpActionBind;
import com.evnotro.rcp.module.action.annotation.RcpActionEnabler;
import com.evnotro.rcp.module.action.annotation.RcpActionFactory;
import com.evnotro.rcp.module.action.util.RcpActionAnnotationProcessor.RcpActionBinder;
import com.evnotro.rcp.module.action.util.RcpActionAnnotationProcessor.RcpActionComponentBinder;
import com.evnotro.rcp.util.RcpProperty;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * A module with bound components; its inner edit classes get it as their parent.
 */
public class BoundModule implements RcpModule {

	/**
	 * Bound to Cut, then Copy. The processor test shows that the button takes on the first of
	 * these that is enabled.
	 */
	@RcpActionBind({ Cut.class, Copy.class })
	JButton button = new JButton();

	/**
	 * Starts false, so Cut begins disabled and the button first shows Copy.
	 */
	@RcpActionEnabler(Cut.class)
	RcpProperty<Boolean> cutEnabled = new RcpProperty<Boolean>(false);

	@RcpActionBind(Save.class)
	JTextField field = new JTextField();

	String performed = "";

	@RcpActionFactory(name = "Cut")
	public class Cut extends RcpAbstractSingleEdit {
		@Override
		public void execute(ActionEvent e) {
			performed += "cut ";
		}
	}

	@RcpActionFactory(name = "Copy")
	public class Copy extends RcpAbstractSingleEdit {
		@Override
		public void execute(ActionEvent e) {
			performed += "copy ";
		}
	}

	/**
	 * Its execute does nothing, because the test only watches Save's enabled state as
	 * AllowedBinder decides it.
	 */
	@RcpActionFactory(name = "Save")
	@RcpActionBinder(AllowedBinder.class)
	public class Save extends RcpAbstractSingleEdit {
		@Override
		public void execute(ActionEvent e) {
		}
	}

	public static class AllowedBinder implements RcpActionComponentBinder {
		/**
		 * Static because the binder instance is not the test's own. The test sets this to choose
		 * what isEnabledFor answers.
		 */
		static boolean allowed;
		static JComponent bound;

		/**
		 * Records the component so the test can check that the binder was applied to field.
		 */
		public void postBind(JComponent component, Action action) {
			bound = component;
		}

		public boolean isEnabledFor(JComponent c) {
			return allowed;
		}

		/**
		 * All four listener hooks answer true. The test drives key, text, mouse and focus changes
		 * to cover them.
		 */
		public boolean isFocusListener() {
			return true;
		}

		public boolean isKeyListener() {
			return true;
		}

		public boolean isMouseListener() {
			return true;
		}

		public boolean isCaretListener() {
			return true;
		}
	}

	public int exit() {
		return 0;
	}

}
