/*
 * Calls setLookFeel with OFFICE_BLUE when executed, installing that skin class and storing its
 * full name in the context.
 */
package com.evnotro.rcp.module.theme.color;

import com.evnotro.rcp.module.action.annotation.RcpActionFactory;

import java.awt.event.ActionEvent;

@RcpActionFactory(name = "Office Blue", toolTip = "", iconPath = "/com/evnotro/rcp/icon/color/color_office_blue.png")
public class ActionOfficeBlue extends AbstractActionColor {

    @Override
    public void execute(ActionEvent e) {
        setLookFeel(OFFICE_BLUE);
    }
}
