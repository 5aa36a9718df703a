/*
 * Calls setLookFeel with BUSINESS_BLACK when executed, installing that skin class and storing its
 * full name in the context.
 */
package com.evnotro.rcp.module.theme.color;

import com.evnotro.rcp.module.action.annotation.RcpActionFactory;

import java.awt.event.ActionEvent;

@RcpActionFactory(name = "Business Black", toolTip = "", iconPath = "/com/evnotro/rcp/icon/color/color_business_black.png")
public class ActionBusinessBlack extends AbstractActionColor {

    @Override
    public void execute(ActionEvent e) {
        setLookFeel(BUSINESS_BLACK);
    }
}
