/*
 * Registers a ribbon action labelled "Previous LF" with a left-arrow icon through its
 * RcpActionFactory annotation. When the action runs, it asks the injected DemoCtrl to select the
 * previous look-and-feel entry.
 */
package com.evnotro.rcp.demo;

import com.evnotro.rcp.annotation.RcpInject;
import com.evnotro.rcp.module.action.RcpAbstractSingleEdit;
import com.evnotro.rcp.module.action.annotation.RcpActionFactory;

import java.awt.event.ActionEvent;

/**
 * The Class DemoBackwardLF.
 *
 */
@RcpActionFactory( name = "Previous LF", toolTip = "", iconPath = "/com/evnotro/rcp/demo/left.png" )
public class DemoBackwardLF extends RcpAbstractSingleEdit {

    /** The demo ctrl. */
    @RcpInject
    DemoCtrl demoCtrl;

    /* (non-Javadoc)
     * @see com.evnotro.rcp.module.action.RcpAbstractSingleEdit#execute(java.awt.event.ActionEvent)
     */
    @Override
    public void execute( ActionEvent e ) {
        // Stepping back from the first entry wraps to the last, and the new property value is what
        // DemoView reacts to.
        demoCtrl.backward();
    }
}
