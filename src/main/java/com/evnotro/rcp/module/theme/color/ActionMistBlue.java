/*
 * Calls setLookFeel with MIST_SILVER when executed, installing that skin class and storing its
 * full name in the context.
 */
package com.evnotro.rcp.module.theme.color;

import com.evnotro.rcp.module.action.annotation.RcpActionFactory;

import java.awt.event.ActionEvent;

@RcpActionFactory(name = "Mist Silver", toolTip = "", iconPath = "/com/evnotro/rcp/icon/color/color_mist_silver.png")
public class ActionMistBlue extends AbstractActionColor {

    @Override
    public void execute(ActionEvent e) {
        setLookFeel(MIST_SILVER);
    }
}
