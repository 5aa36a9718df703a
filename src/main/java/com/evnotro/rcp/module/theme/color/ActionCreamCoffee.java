/*
 * Calls setLookFeel with CREAM_COFFEE when executed, installing that skin class and storing its
 * full name in the context.
 */
package com.evnotro.rcp.module.theme.color;

import com.evnotro.rcp.module.action.annotation.RcpActionFactory;

import java.awt.event.ActionEvent;

@RcpActionFactory(name = "Cream Coffee", toolTip = "", iconPath = "/com/evnotro/rcp/icon/color/color_cream_coffee.png")
public class ActionCreamCoffee extends AbstractActionColor {

    @Override
    public void execute(ActionEvent e) {
        setLookFeel(CREAM_COFFEE);
    }
}
