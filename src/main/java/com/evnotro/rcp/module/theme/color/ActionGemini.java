/*
 * Calls setLookFeel with GEMINI when executed, installing that skin class and storing its full
 * name in the context.
 */
package com.evnotro.rcp.module.theme.color;

import com.evnotro.rcp.module.action.annotation.RcpActionFactory;

import java.awt.event.ActionEvent;

@RcpActionFactory(name = "Gemini", toolTip = "", iconPath = "/com/evnotro/rcp/icon/color/color_gemini.png")
public class ActionGemini extends AbstractActionColor {

    @Override
    public void execute(ActionEvent e) {
        setLookFeel(GEMINI);
    }
}
