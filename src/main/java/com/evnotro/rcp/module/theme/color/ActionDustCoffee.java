/*
 * Calls setLookFeel with DUST_COFFEE when executed, installing that skin class and storing its
 * full name in the context.
 */
package com.evnotro.rcp.module.theme.color;

import com.evnotro.rcp.module.action.annotation.RcpActionFactory;

import java.awt.event.ActionEvent;

@RcpActionFactory(name = "Dust Coffee", toolTip = "", iconPath = "/com/evnotro/rcp/icon/color/color_dust_coffee.png")
public class ActionDustCoffee extends AbstractActionColor {

    @Override
    public void execute(ActionEvent e) {
        setLookFeel(DUST_COFFEE);
    }
}
