/*
 * Calls setLookFeel with GRAPHITE when executed, installing that skin class and storing its full
 * name in the context.
 */
package com.evnotro.rcp.module.theme.color;

import com.evnotro.rcp.module.action.annotation.RcpActionFactory;

import java.awt.event.ActionEvent;

@RcpActionFactory(name = "Graphite", toolTip = "", iconPath = "/com/evnotro/rcp/icon/color/color_graphite.png")
public class ActionGraphite extends AbstractActionColor {

    @Override
    public void execute(ActionEvent e) {
        setLookFeel(GRAPHITE);
    }
}
