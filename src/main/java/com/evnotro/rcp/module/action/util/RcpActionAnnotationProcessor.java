package com.evnotro.rcp.module.action.util;

import com.evnotro.rcp.RcpAnnotationProcessor;
import com.evnotro.rcp.annotation.RcpInject;
import com.evnotro.rcp.annotation.RcpInjectContainer;
import com.evnotro.rcp.annotation.RcpPostConstruct;
import com.evnotro.rcp.container.RcpContainer;
import com.evnotro.rcp.module.action.RcpAbstractUndoableEdit;
import com.evnotro.rcp.module.action.RcpActionModule;
import com.evnotro.rcp.module.action.annotation.RcpActionBind;
import com.evnotro.rcp.module.action.annotation.RcpActionEnabler;
import com.evnotro.rcp.module.i18n.RcpI18NModule;
import com.evnotro.rcp.module.theme.RcpThemeModule;
import com.evnotro.rcp.util.RcpProperty;

import java.awt.KeyboardFocusManager;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.JComponent;

/**
 * Wires RcpActionBind components and RcpActionEnabler properties of a processed instance to
 * actions from the action module.
 */
public class RcpActionAnnotationProcessor implements RcpAnnotationProcessor {

	@RcpInject
	RcpActionModule actionModule;

	@RcpInject
	RcpThemeModule overlayManager;

	@RcpInject
	RcpI18NModule i18NModule;

	@RcpInjectContainer
	RcpContainer container;

	@RcpPostConstruct
	private void init() {
		vetoFocusOnRibbon();
	}

	/**
	 * Registered once, on the focus manager current at post-construct. Components whose parent
	 * class name contains ".flamingo." past position 0 are refused focus, so ribbon buttons never
	 * take focus from the editing component.
	 */
	private void vetoFocusOnRibbon() {
		KeyboardFocusManager focusManager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
		focusManager.addVetoableChangeListener("focusOwner", new VetoableChangeListener() {

			@Override
			public void vetoableChange(PropertyChangeEvent e) throws PropertyVetoException {
				if (e.getNewValue() instanceof JComponent) {
					JComponent source = (JComponent) e.getNewValue();
					if (source.getParent() != null) {
						if (source.getParent().getClass().getName().indexOf(".flamingo.") > 0) {
							throw new PropertyVetoException("No Focus on Ribbon", e);
						}
					}
				}
			}

		});
	}

	@Override
	public void process(Object instance, Field[] fields, Method[] methods) {
		// Binding runs first, so the groups already listen when the enabler sets each action's
		// initial state.
		rcpActionBind(instance, fields);
		rcpActionEnabler(instance, fields);
	}

	void rcpActionEnabler(Object targetInstance, Field[] fields) {

		for (Field targetField : fields) {
			if (targetField.isAnnotationPresent(RcpActionEnabler.class)) {
				targetField.setAccessible(true);
				// Exact type match: fields declared as a subclass of RcpProperty are skipped.
				if (targetField.getType().equals(RcpProperty.class)) {
					try {
						// A null property or null value fails here or at setEnabled and is logged
						// below; the remaining edit classes of this field are then skipped.
						RcpProperty<Boolean> enabler = (RcpProperty<Boolean>) targetField.get(targetInstance);
						RcpActionEnabler actionBind = targetField.getAnnotation(RcpActionEnabler.class);
						Class<? extends RcpAbstractUndoableEdit>[] editClasses = actionBind.value();
						for (final Class<? extends RcpAbstractUndoableEdit> editClass : editClasses) {
							Action action = actionModule.getAction(editClass);
							action.setEnabled(enabler.getValue());
							// One listener per action; each new value is cast to Boolean, so the
							// property must carry only Booleans.
							enabler.addPropertyChangeListener(new PropertyChangeListener() {

								@Override
								public void propertyChange(PropertyChangeEvent evt) {
									action.setEnabled((Boolean) evt.getNewValue());

								}

							});
						}
					} catch (Exception ex) {
						Logger.getLogger(RcpActionAnnotationProcessor.class.getName()).log(Level.SEVERE, null, ex);
					}
				}
			}

		}

	}

	private void rcpActionBind(Object targetInstance, Field[] fields) {

		for (Field targetField : fields) {
			if (targetField.isAnnotationPresent(RcpActionBind.class)) {
				RcpActionBind actionBind = targetField.getAnnotation(RcpActionBind.class);
				Class<? extends RcpAbstractUndoableEdit>[] editClasses = actionBind.value();
				// Actions keep annotation order, which RcpActionGroup uses as priority.
				ArrayList<Action> actionList = new ArrayList<Action>();
				for (Class<? extends RcpAbstractUndoableEdit> editClass : editClasses) {
					Action action = actionModule.getAction(editClass);
					actionList.add(action);
				}
				try {
					targetField.setAccessible(true);
					// Null or non-JComponent fields are skipped without a log entry.
					if (targetField.get(targetInstance) instanceof JComponent) {
						JComponent target = (JComponent) targetField.get(targetInstance);

						// One group per field, holding its own trigger and action list.
						RcpActionGroup group = new RcpActionGroup(overlayManager, i18NModule);
						group.bindActions(target, actionList);
					}
				} catch (Exception ex) {
					Logger.getLogger(RcpActionAnnotationProcessor.class.getName()).log(Level.SEVERE, null, ex);
				}
			}
		}

	}

}
