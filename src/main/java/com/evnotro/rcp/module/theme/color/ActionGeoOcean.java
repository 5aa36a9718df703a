/*
 * Calls setLookFeel with GEO_OCEAN when executed, installing that skin class and storing its full
 * name in the context.
 */
package com.evnotro.rcp.module.theme.color;

import com.evnotro.rcp.module.action.annotation.RcpActionFactory;

import java.awt.event.ActionEvent;

@RcpActionFactory(name = "Ocean", toolTip = "", iconPath = "/com/evnotro/rcp/icon/color/color_geo_ocean.png")
public class ActionGeoOcean extends AbstractActionColor {

    @Override
    public void execute(ActionEvent e) {
        setLookFeel(GEO_OCEAN);
    }
}
