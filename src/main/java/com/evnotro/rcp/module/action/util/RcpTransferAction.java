/*
 * An action that, on each invocation, passes its event and its edit class to the action module's
 * addEdit. The module is looked up from the container at construction. RcpActionGroup reads
 * ICON_RESOURCE as the icon path key.
 */
package com.evnotro.rcp.module.action.util;

import com.evnotro.rcp.container.RcpContainer;
import com.evnotro.rcp.module.action.RcpAbstractUndoableEdit;
import com.evnotro.rcp.module.action.RcpActionModule;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class RcpTransferAction extends AbstractAction {

	public static final String ICON_RESOURCE = "ICON_RESOURCE";
	RcpActionModule actionModule;
	Class<? extends RcpAbstractUndoableEdit> editClass;

	public RcpTransferAction(RcpContainer container, Class<? extends RcpAbstractUndoableEdit> editClass) {
		this.editClass = editClass;
		actionModule = container.getModule(RcpActionModule.class);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		actionModule.addEdit(e, editClass);
	}
}
