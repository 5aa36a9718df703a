/*
 * Registers a ribbon action labelled "Next LF" with a right-arrow icon through its
 * RcpActionFactory annotation. When the action runs, it asks the injected DemoCtrl to select the
 * next look-and-feel entry.
 */
package com.evnotro.rcp.demo;

import com.evnotro.rcp.annotation.RcpInject;
import com.evnotro.rcp.module.action.RcpAbstractSingleEdit;
import com.evnotro.rcp.module.action.annotation.RcpActionFactory;

import java.awt.event.ActionEvent;

/**
 * The Class DemoForwardLF.
 *
 */
@RcpActionFactory( name = "Next LF", toolTip = "", iconPath = "/com/evnotro/rcp/demo/right.png" )
public class DemoForwardLF extends RcpAbstractSingleEdit {

    /** The demo ctrl. */
    @RcpInject
    DemoCtrl demoCtrl;

    /* (non-Javadoc)
     * @see com.evnotro.rcp.module.action.RcpAbstractSingleEdit#execute(java.awt.event.ActionEvent)
     */
    @Override
    public void execute( ActionEvent e ) {
        // Stepping forward from the last entry wraps to the first, and the new property value is
        // what DemoView reacts to.
        demoCtrl.forward();
    }
}
