/*
 * Calls setLookFeel with GEO_ICEBERG when executed, installing that skin class and storing its
 * full name in the context.
 */
package com.evnotro.rcp.module.theme.color;

import com.evnotro.rcp.module.action.annotation.RcpActionFactory;

import java.awt.event.ActionEvent;

@RcpActionFactory(name = "Iceberg", toolTip = "", iconPath = "/com/evnotro/rcp/icon/color/color_geo_iceberg.png")
public class ActionGeoIceberg extends AbstractActionColor {

    @Override
    public void execute(ActionEvent e) {
        setLookFeel(GEO_ICEBERG);
    }
}
