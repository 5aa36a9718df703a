/*
 * Adds an "Options" footer entry to the frame's ribbon application menu. Each click builds a fresh
 * OptionCtrl, has the container inject it, loads the handler list and opens a modal OptionView
 * over the main frame.
 */
package com.evnotro.rcp.module.options;

import com.evnotro.rcp.RcpModule;
import com.evnotro.rcp.annotation.RcpInject;
import com.evnotro.rcp.annotation.RcpInjectContainer;
import com.evnotro.rcp.annotation.RcpPostConstruct;
import com.evnotro.rcp.container.RcpContainer;
import com.evnotro.rcp.module.frame.RcpFrameModule;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.pushingpixels.flamingo.api.ribbon.RibbonApplicationMenu;
import org.pushingpixels.flamingo.api.ribbon.RibbonApplicationMenuEntryFooter;

public class OptionModule implements RcpModule{
    @RcpInject
    RcpFrameModule frameModule;

    @RcpInjectContainer
    RcpContainer container;

    @RcpPostConstruct
    private void init() {
        // Needs frameModule injected before this runs. It adds an "Options" footer entry, without
        // an icon, to the ribbon application menu.
        RibbonApplicationMenu appMenu = frameModule.getApplicationMenu();
        RibbonApplicationMenuEntryFooter optionFooter = new RibbonApplicationMenuEntryFooter(null, "Options", new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // A new controller per click means each opening lists the modules present at that
                // moment and carries no selection from earlier openings.
                OptionCtrl optionCtrl = new OptionCtrl();
                // Must come before actionLoad, which reads the container injected here.
                container.processAnnotations(optionCtrl);
                optionCtrl.actionLoad();
                // The dialog is modal, so setVisible blocks until it is disposed.
                new OptionView(frameModule.getFrame(), true, optionCtrl).setVisible(true);
            }
        });
        appMenu.addFooterEntry(optionFooter);
    }

    public int exit() {
        return 0;
    }

}
