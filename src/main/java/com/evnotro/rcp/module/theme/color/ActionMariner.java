/*
 * Calls setLookFeel with MARINER when executed, installing that skin class and storing its full
 * name in the context.
 */
package com.evnotro.rcp.module.theme.color;

import com.evnotro.rcp.module.action.annotation.RcpActionFactory;

import java.awt.event.ActionEvent;

@RcpActionFactory(name = "Mariner", toolTip = "", iconPath = "/com/evnotro/rcp/icon/color/color_mariner.png")
public class ActionMariner extends AbstractActionColor {

    @Override
    public void execute(ActionEvent e) {
        setLookFeel(MARINER);
    }
}
