/*
 * Lets one trigger component stand for an ordered list of actions. The first enabled action
 * becomes current: it supplies the trigger's text and icon, becomes a plain button's action, and
 * receives clicks from a command button. The group listens for "enabled" changes on every action
 * and chooses again after each one.
 */
package com.evnotro.rcp.module.action.util;

import com.evnotro.rcp.module.i18n.RcpI18NModule;
import com.evnotro.rcp.module.theme.RcpThemeModule;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JComponent;

import org.pushingpixels.flamingo.api.common.AbstractCommandButton;

public class RcpActionGroup implements ActionListener, PropertyChangeListener {

	JComponent trigger;
	List<Action> actionList;
	Action currentAction;
	RcpThemeModule overlayManager;
	RcpI18NModule i18NModule;

	private RcpActionGroup() {
	}

	public RcpActionGroup(RcpThemeModule overlayManager, RcpI18NModule i18NModule) {
		this.overlayManager = overlayManager;
		this.i18NModule = i18NModule;
	}

	public void bindActions(JComponent trigger, List<Action> actionList) {
		this.trigger = trigger;
		this.actionList = actionList;
		if (trigger instanceof AbstractCommandButton) {
			AbstractCommandButton button = (AbstractCommandButton) trigger;
			button.addActionListener(this);
		}
		for (Action action : actionList) {
			action.addPropertyChangeListener(this);
		}
		updateCurrentAction();
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		if (evt.getPropertyName().equals("enabled")) {
			updateCurrentAction();
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Clicks do nothing until some action has been enabled at least once.
		if (currentAction != null) {
			currentAction.actionPerformed(e);
		}
	}

	private void updateCurrentAction() {
		// The trigger is disabled first and re-enabled only when an enabled action is found. For a
		// list [A disabled, B enabled], B becomes current and the trigger ends up enabled.
		trigger.setEnabled(false);
		for (Action action : actionList) {
			if (action.isEnabled()) {
				currentAction = action;
				updateTarget(trigger, action);
				trigger.setEnabled(true);
				break;
			}
		}
		// When no action is enabled, the trigger still shows the first action's text and icon
		// while it stays disabled.
		if (!trigger.isEnabled() && actionList != null &&  actionList.size() > 0 ) {
			updateTarget(trigger, actionList.get(0));
		}

	}

	private void updateTarget(JComponent trigger, Action action) {

		if (trigger instanceof AbstractCommandButton) {
			AbstractCommandButton component = (AbstractCommandButton) trigger;
			// Text is replaced only for a non-empty NAME, and it is passed through the i18n module
			// first.
			if (action.getValue(Action.NAME) != null && action.getValue(Action.NAME).toString().length() > 0) {
				String i18n = i18NModule.convert(action.getValue(Action.NAME).toString());
				component.setText(i18n);
			}

			// An icon is set only if the button has none yet, so the first icon applied stays even
			// after the current action changes.
			if (component.getIcon() == null && action.getValue(RcpTransferAction.ICON_RESOURCE) != null) {
				overlayManager.putManagedIcon(component, action.getValue(RcpTransferAction.ICON_RESOURCE).toString());
			}
		}
		// Command buttons and plain Swing buttons are checked separately; a plain button is handed
		// the action itself and so follows its state.
		if (trigger instanceof AbstractButton) {
			AbstractButton component = (AbstractButton) trigger;
			component.setAction(action);
			// The button now follows the action's changes; listening after it keeps the group's
			// enabled state the one that stands when an action it left is still notifying.
			action.removePropertyChangeListener(this);
			action.addPropertyChangeListener(this);
		}

	}

}
