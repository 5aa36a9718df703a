/*
 * Calls setLookFeel with BUSINESS_SILVER when executed, installing that skin class and storing its
 * full name in the context.
 */
package com.evnotro.rcp.module.theme.color;

import com.evnotro.rcp.module.action.annotation.RcpActionFactory;

import java.awt.event.ActionEvent;

@RcpActionFactory(name = "Business Silver", toolTip = "", iconPath = "/com/evnotro/rcp/icon/color/color_business_silver.png")
public class ActionBusinessSilver extends AbstractActionColor {

    @Override
    public void execute(ActionEvent e) {
        setLookFeel(BUSINESS_SILVER);
    }
}
