/*
 * Calls setLookFeel with RAVEN when executed, installing that skin class and storing its full name
 * in the context.
 */
package com.evnotro.rcp.module.theme.color;

import com.evnotro.rcp.module.action.annotation.RcpActionFactory;

import java.awt.event.ActionEvent;

@RcpActionFactory(name = "Raven", toolTip = "", iconPath = "/com/evnotro/rcp/icon/color/color_raven.png")
public class ActionRaven extends AbstractActionColor {

    @Override
    public void execute(ActionEvent e) {
        setLookFeel(RAVEN);
    }
}
