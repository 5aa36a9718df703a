/*
 * Binds annotated fields of a processed instance to actions from the action module in three passes
 * run by process: components get an RcpActionGroup, RcpProperty<Boolean> fields drive action
 * enabled states, and edit classes naming a binder get that binder's postBind plus optional
 * listeners that recompute enabled state. Binders are created once per edit class and cached in
 * checkerStore. Each pass logs a failing field and moves on to the next one. When the processor is
 * constructed, a global focus veto stops components whose parent class lives in a flamingo package
 * from taking keyboard focus.
 */
package com.evnotro.rcp.module.action.util;

import com.evnotro.rcp.RcpAnnotationProcessor;
import com.evnotro.rcp.annotation.RcpAnnotation;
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
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.JTextComponent;

/**
 * Wires RcpActionBind components and RcpActionEnabler properties of a processed instance to
 * actions from the action module, and attaches the binder that an edit class names with
 * RcpActionBinder to the components bound to it.
 */
public class RcpActionAnnotationProcessor implements RcpAnnotationProcessor {

	/**
	 * Every pass resolves an edit class to its Action through getAction on this module, and the
	 * listeners below do the same on each event.
	 */
	@RcpInject
	RcpActionModule actionModule;

	/**
	 * Handed to each RcpActionGroup so it can register managed icons for command buttons.
	 */
	@RcpInject
	RcpThemeModule overlayManager;

	@RcpInject
	RcpI18NModule i18NModule;

	/**
	 * Used only in getChecker, to run annotation processing on each newly created binder before it
	 * is cached.
	 */
	@RcpInjectContainer
	RcpContainer container;

	@RcpPostConstruct
	private void init() {
		// The veto is registered once for each processor instance, on the keyboard focus manager
		// current at that moment.
		vetoFocusOnRibbon();
	}

	private void vetoFocusOnRibbon() {
		KeyboardFocusManager focusManager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
		// A listener on the "focusOwner" property can refuse a focus change by throwing
		// PropertyVetoException, which is what the check below does.
		focusManager.addVetoableChangeListener("focusOwner", new VetoableChangeListener() {

			@Override
			public void vetoableChange(PropertyChangeEvent e) throws PropertyVetoException {
				if (e.getNewValue() instanceof JComponent) {
					JComponent source = (JComponent) e.getNewValue();
					if (source.getParent() != null) {
						// The test is on the parent's class name. For a parent named
						// org.pushingpixels.flamingo.x.Y, indexOf returns 17, which is greater
						// than 0, so focus is refused.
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
		rcpActionBind(instance, fields);
		rcpActionEnabler(instance, fields);
		// Binders are attached after binding and enabling, so postBind sees the final actions.
		rcpActionTrigger(instance, fields);
	}

	/**
	 * Only fields whose declared type is exactly RcpProperty are handled. For each edit class
	 * named in the annotation, the action's current enabled state is copied from the property, and
	 * a listener then mirrors every later change, casting the new value to Boolean.
	 */
	void rcpActionEnabler(Object targetInstance, Field[] fields) {

		for (Field targetField : fields) {
			if (targetField.isAnnotationPresent(RcpActionEnabler.class)) {
				targetField.setAccessible(true);
				if (targetField.getType().equals(RcpProperty.class)) {
					try {
						RcpProperty<Boolean> enabler = (RcpProperty<Boolean>) targetField.get(targetInstance);
						RcpActionEnabler actionBind = targetField.getAnnotation(RcpActionEnabler.class);
						Class<? extends RcpAbstractUndoableEdit>[] editClasses = actionBind.value();
						for (final Class<? extends RcpAbstractUndoableEdit> editClass : editClasses) {
							Action action = actionModule.getAction(editClass);
							// This sets the state right away, so the action matches the property
							// before any change event fires.
							action.setEnabled(enabler.getValue());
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

	/**
	 * Actions are collected in annotation order, and RcpActionGroup treats that order as priority
	 * when it chooses the current action. If the field's value is null or not a JComponent, the
	 * instanceof check fails and nothing is bound.
	 */
	private void rcpActionBind(Object targetInstance, Field[] fields) {

		for (Field targetField : fields) {
			if (targetField.isAnnotationPresent(RcpActionBind.class)) {
				RcpActionBind actionBind = targetField.getAnnotation(RcpActionBind.class);
				Class<? extends RcpAbstractUndoableEdit>[] editClasses = actionBind.value();
				ArrayList<Action> actionList = new ArrayList<Action>();
				for (Class<? extends RcpAbstractUndoableEdit> editClass : editClasses) {
					Action action = actionModule.getAction(editClass);
					actionList.add(action);
				}
				try {
					targetField.setAccessible(true);
					if (targetField.get(targetInstance) instanceof JComponent) {
						JComponent target = (JComponent) targetField.get(targetInstance);

						// A separate group is created for each annotated field, so groups share no
						// trigger state.
						RcpActionGroup group = new RcpActionGroup(overlayManager, i18NModule);
						group.bindActions(target, actionList);
					}
				} catch (Exception ex) {
					Logger.getLogger(RcpActionAnnotationProcessor.class.getName()).log(Level.SEVERE, null, ex);
				}
			}
		}

	}

	/**
	 * RcpActionBinder is placed on an edit class and names the binder class, which getChecker
	 * instantiates through its no-argument constructor.
	 */
	@Target(ElementType.TYPE)
	@Retention(RetentionPolicy.RUNTIME)
	@RcpAnnotation(value = RcpActionAnnotationProcessor.class)
	public static @interface RcpActionBinder {

		Class<? extends RcpActionComponentBinder> value();

	}

	/**
	 * postBind is called once for each component and action pair. The four flags choose which
	 * listeners get attached, and isEnabledFor decides the action's enabled state whenever one of
	 * those listeners fires.
	 */
	public static interface RcpActionComponentBinder {

		void postBind(JComponent component, Action action);

		boolean isEnabledFor(JComponent c);

		boolean isFocusListener();

		boolean isKeyListener();

		boolean isMouseListener();

		boolean isCaretListener();
	}

	/**
	 * Keyed by edit class, and it lives as long as the processor does. One binder instance
	 * therefore serves every component, across all processed instances, that is bound to the same
	 * edit class.
	 */
	HashMap<Class<? extends RcpAbstractUndoableEdit>, RcpActionComponentBinder> checkerStore = new HashMap<Class<? extends RcpAbstractUndoableEdit>, RcpActionAnnotationProcessor.RcpActionComponentBinder>();

	void rcpActionTrigger(Object targetInstance, Field[] fields) {

		for (Field targetField : fields) {
			if (targetField.isAnnotationPresent(RcpActionBind.class)) {
				try {
					targetField.setAccessible(true);
					Object target = targetField.get(targetInstance);
					if (target instanceof JComponent) {
						final JComponent component = (JComponent) target;
						RcpActionBind actionBind = targetField.getAnnotation(RcpActionBind.class);
						Class<? extends RcpAbstractUndoableEdit>[] editClasses = actionBind.value();
						for (final Class<? extends RcpAbstractUndoableEdit> editClass : editClasses) {
							final Action action = actionModule.getAction(editClass);

							// This is null when the edit class has no RcpActionBinder or the
							// binder could not be created; in that case no listeners are attached.
							RcpActionComponentBinder checker = getChecker(editClass);

							if (checker != null) {
								checker.postBind(component, action);
								if (checker.isFocusListener()) {
									addFocusListener(component, editClass);
								}
								if (checker.isKeyListener()) {
									addKeyListener(component, editClass);
								}

								if (checker.isMouseListener()) {
									addMouseListener(component, editClass);
								}

								if (checker.isCaretListener()) {
									addCaretListener(component, editClass);
								}
							}
						}
					}

				} catch (Exception ex) {
					Logger.getLogger(RcpActionAnnotationProcessor.class.getName()).log(Level.SEVERE, null, ex);
				}
			}
		}

	}

	/**
	 * A binder is stored only after it has been created successfully. Edit classes without the
	 * annotation, and failed creations, are never stored, so every call for them repeats the check
	 * and returns null.
	 */
	private RcpActionComponentBinder getChecker(Class<? extends RcpAbstractUndoableEdit> c) {
		if (!checkerStore.containsKey(c)) {
			try {
				if (c.isAnnotationPresent(RcpActionBinder.class)) {
					RcpActionBinder checkerAnnotation = c.getAnnotation(RcpActionBinder.class);
					Class<? extends RcpActionComponentBinder> checkerClass = checkerAnnotation.value();

					// Needs an accessible no-argument constructor; otherwise the exception is
					// logged and nothing is stored.
					RcpActionComponentBinder checker = checkerClass.newInstance();
					// The container fills the binder's own annotated fields before the binder is
					// cached and used.
					container.processAnnotations(checker);
					checkerStore.put(c, checker);
				}
			} catch (Exception ex) {
				Logger.getLogger(RcpActionModule.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
		return checkerStore.get(c);
	}

	/**
	 * Only mouseClicked triggers a recheck; the other mouse callbacks do nothing.
	 */
	protected void addMouseListener(final JComponent component, final Class<? extends RcpAbstractUndoableEdit> c) {
		component.addMouseListener(new MouseListener() {

			@Override
			public void mouseReleased(MouseEvent e) {
			}

			@Override
			public void mousePressed(MouseEvent e) {
			}

			@Override
			public void mouseExited(MouseEvent e) {
			}

			@Override
			public void mouseEntered(MouseEvent e) {
			}

			@Override
			public void mouseClicked(MouseEvent e) {
				checkActionEnabled(component, c);
			}
		});
	}

	/**
	 * Only keyTyped triggers a recheck, so keys that produce no character, such as arrow keys, do
	 * not.
	 */
	private void addKeyListener(final JComponent component, final Class<? extends RcpAbstractUndoableEdit> c) {
		component.addKeyListener(new KeyListener() {

			@Override
			public void keyTyped(KeyEvent e) {
				checkActionEnabled(component, c);
			}

			@Override
			public void keyReleased(KeyEvent e) {
			}

			@Override
			public void keyPressed(KeyEvent e) {
			}
		});
	}

	private void addFocusListener(final JComponent component, final Class<? extends RcpAbstractUndoableEdit> c) {
		component.addFocusListener(new FocusListener() {

			@Override
			public void focusLost(FocusEvent e) {
				// focus moving into the ribbon keeps the action state
				if (e.getOppositeComponent() != null) {
					if (e.getOppositeComponent().getParent() != null) {
						if (e.getOppositeComponent().getParent().getClass().getName().indexOf(".flamingo.") > 0) {
							return;
						}
					}
				}
				// Any other focus loss disables the action without asking the binder, including
				// when the opposite component is null, for example when focus goes to another
				// window.
				actionModule.getAction(c).setEnabled(false);

			}

			@Override
			public void focusGained(FocusEvent e) {
				// Focus moving from the component back to itself is ignored, so it causes no
				// recheck.
				if (e.getOppositeComponent() == null || !e.getOppositeComponent().equals(e.getComponent())) {
					checkActionEnabled(component, c);
				}
			}
		});
	}

	private void addCaretListener(final JComponent component, final Class<? extends RcpAbstractUndoableEdit> c) {
		// The caret flag has an effect only on text components; other components get no listener.
		if (component instanceof JTextComponent) {
			JTextComponent tc = (JTextComponent) component;
			tc.addCaretListener(new CaretListener() {

				@Override
				public void caretUpdate(CaretEvent e) {
					checkActionEnabled(component, c);
				}
			});
		}
	}

	/**
	 * This is only reached from listeners that trigger attached after getChecker returned a
	 * binder, so here it returns the cached binder.
	 */
	private void checkActionEnabled(JComponent component, Class<? extends RcpAbstractUndoableEdit> c) {
		Action action = actionModule.getAction(c);
		RcpActionComponentBinder checker = getChecker(c);
		action.setEnabled(checker.isEnabledFor(component));

	}

}
