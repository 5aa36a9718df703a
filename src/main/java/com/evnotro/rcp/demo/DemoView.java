/*
 * Builds the demo window once the container has injected the frame, dock, action, theme and
 * controller modules. It listens to the controller's current look-and-feel property, updating a
 * label and applying the full class name to the frame on each change. It adds previous and next
 * buttons to a ribbon task and places a further forward button in a side panel. It then lays out
 * three dockable panels and shows the frame last.
 */
package com.evnotro.rcp.demo;

import com.evnotro.rcp.RcpModule;
import com.evnotro.rcp.annotation.RcpInject;
import com.evnotro.rcp.annotation.RcpPostConstruct;
import com.evnotro.rcp.module.action.RcpActionModule;
import com.evnotro.rcp.module.dock.RcpDockModule;
import com.evnotro.rcp.module.frame.RcpFrameModule;
import com.evnotro.rcp.module.theme.RcpThemeModule;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;

/**
 * The Class DemoView.
 */
public class DemoView implements RcpModule {

    /** The dock module. */
    @RcpInject
    RcpDockModule dockModule;

    /** The frame module. */
    @RcpInject
    RcpFrameModule frameModule;

    /** The action module. */
    @RcpInject
    RcpActionModule actionModule;

    /** The theme module. */
    @RcpInject
    RcpThemeModule themeModule;

    /** The demo ctrl. */
    @RcpInject
    DemoCtrl demoCtrl;

    /**
     * Inits the.
     */
    @RcpPostConstruct
    private void init() {

        // Declared final so the anonymous listener can capture it; it starts empty and gets text
        // only when the property changes.
        final JLabel lf = new JLabel();
        // On each change the listener both relabels and reapplies the look and feel, reading the
        // value back from the property rather than from the event.
        demoCtrl.getCurrentLF().addPropertyChangeListener( new PropertyChangeListener() {

            public void propertyChange( PropertyChangeEvent evt ) {
                lf.setText( demoCtrl.getCurrentLF().getValue() );
                // The stored value is only the short class name, so the prefix is needed to give a
                // loadable name such as
                // org.pushingpixels.substance.api.skin.SubstanceAutumnLookAndFeel.
                frameModule.setLookAndFeel( demoCtrl.getPrefix() + demoCtrl.getCurrentLF().getValue() );
            }
        } );

        // Set up before the command buttons, which are then added with task and band indices 0, 0.
        frameModule.addTask( "Home", "Look & Feel" );
        frameModule.addCommandButton( 0, 0, DemoBackwardLF.class, RibbonElementPriority.TOP );
        frameModule.addCommandButton( 0, 0, DemoForwardLF.class, RibbonElementPriority.TOP );

        final JPanel mainPanel = new JPanel();

        mainPanel.setLayout( new BorderLayout() );
        mainPanel.add( lf, BorderLayout.NORTH );

        // The fixed 1000 by 1000 preferred size is what the JScrollPane below scrolls against when
        // its viewport is smaller.
        mainPanel.setPreferredSize( new Dimension( 1000, 1000 ) );

        final JScrollPane mainScroll = new JScrollPane( mainPanel );

        final JPanel panel1 = new JPanel();
        panel1.setLayout( new BorderLayout() );

        themeModule.putManagedBackground( panel1 );

        // RcpActionModule.getAction caches one action per class and sets its name and icon from
        // DemoForwardLF's annotation, so this button shows the "Next LF" label.
        final Action action = actionModule.getAction( DemoForwardLF.class );
        final JButton button1 = new JButton( action );

        panel1.add( button1, BorderLayout.NORTH );

        dockModule.createDocable( "Option1", new JPanel(), 0, 0, 1, 1 );
        dockModule.createDocable( "Option2", panel1, 0, 0, 1, 1 );
        dockModule.createDocable( "Main", mainScroll, 1, 0, 3, 1 );
        // Every dockable is created before deployGrid, and the frame becomes visible only after
        // the layout is deployed.
        dockModule.deployGrid();
        frameModule.setVisible();
    }

    /**
     * Exit.
     *
     * @return Exit code
     */
    public int exit() {
        // Exit code 0; the view holds nothing that needs releasing here.
        return 0;
    }
}
