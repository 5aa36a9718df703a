/*
 * Builds the docking area of the main window on a DockingFrames CControl. After injection, init
 * creates the control on the ribbon frame, applies a glass Eclipse theme and puts the control's
 * content area into the frame. createDockable adds a dockable to the control at once, optionally
 * at a given location. createDocable collects dockables in a lazily created CGrid, which
 * deployGrid then lays out in a single step. Every creation method needs init to have run first.
 */
package com.evnotro.rcp.module.dock;

import bibliothek.extension.gui.dock.theme.EclipseTheme;
import bibliothek.gui.dock.StackDockStation;
import bibliothek.gui.dock.common.CControl;
import bibliothek.gui.dock.common.CGrid;
import bibliothek.gui.dock.common.CLocation;
import bibliothek.gui.dock.common.DefaultSingleCDockable;
import bibliothek.gui.dock.common.SingleCDockable;
import bibliothek.gui.dock.common.action.CAction;
import bibliothek.gui.dock.common.intern.CDockable;
import bibliothek.gui.dock.common.theme.CEclipseTheme;
import bibliothek.gui.dock.station.stack.tab.layouting.TabPlacement;
import bibliothek.gui.dock.util.Priority;

import com.evnotro.rcp.RcpModule;
import com.evnotro.rcp.annotation.RcpInject;
import com.evnotro.rcp.annotation.RcpPostConstruct;
import com.evnotro.rcp.module.argument.RcpArgumentModule;
import com.evnotro.rcp.module.frame.RcpFrameModule;

import glass.eclipse.theme.CGlassStationPaint;
import glass.eclipse.theme.CMiniPreviewMovingImageFactory;

import javax.swing.JComponent;

public class RcpDockModule implements RcpModule {

    @RcpInject
    RcpFrameModule frameModule;
    @RcpInject
    RcpArgumentModule argumentModule;
    CControl control;
    /**
     * Created by the first createDocable call and null before that.
     */
    CGrid grid;

    @RcpPostConstruct
    private void init() {

        // The frame module must already hold its ribbon frame, because the control attaches to it.
        control = new CControl(frameModule.getRibbon().getRibbonFrame());
        updateTheme(control);
        frameModule.setContent(control.getContentArea());

    }

    @Override
    public int exit() {
        return 0;
    }

    public SingleCDockable createDockable(String title, JComponent component) {
        return createDockable(title, component, null);
    }

    public SingleCDockable createDockable(String title, JComponent component, CLocation location) {
        // The title serves as both the unique id and the shown title, and the dockable has no
        // actions.
        DefaultSingleCDockable dockable = new DefaultSingleCDockable(title, title, component, new CAction[0]);
        if (location != null) {
            dockable.setLocation(location);
        }
        control.addDockable(dockable);
        // The dockable is made visible only after it has been registered with the control.
        dockable.setVisible(true);
        return dockable;
    }

    public SingleCDockable createDocable(String title, JComponent component, double x, double y, double width, double height) {
        DefaultSingleCDockable dockable = new DefaultSingleCDockable(title, title, component, new CAction[0]);
        if (grid == null) {
            grid = new CGrid(control);
        }
        // The position and size are relative to the other entries in the same grid. The dockable
        // only appears in the layout after deployGrid.
        grid.add(x, y, width, height, new CDockable[]{dockable});
        dockable.setVisible(true);
        return dockable;
    }

    public void deployGrid() {
        control.getContentArea().deploy(grid);
    }

    /**
     * Sets colour scheme, tab painter, tab placement and icon properties before selecting the
     * eclipse theme. The cast chain then reaches the theme object to install the preview image
     * factory and the glass paint at client priority.
     */
    private void updateTheme(CControl cControl) {
        cControl.putProperty(EclipseTheme.ECLIPSE_COLOR_SCHEME, new RcpDockColorScheme());
        cControl.putProperty(EclipseTheme.TAB_PAINTER, RcpDockTabPainter.FACTORY_SMALL);
        cControl.putProperty(StackDockStation.TAB_PLACEMENT, TabPlacement.TOP_OF_DOCKABLE);
        cControl.putProperty(EclipseTheme.PAINT_ICONS_WHEN_DESELECTED, false);

        cControl.setTheme("eclipse");

        ((EclipseTheme) ((CEclipseTheme) cControl.intern().getController().getTheme()).intern()).setMovingImageFactory(new CMiniPreviewMovingImageFactory(256), Priority.CLIENT);
        ((EclipseTheme) ((CEclipseTheme) cControl.intern().getController().getTheme()).intern()).setPaint(new CGlassStationPaint(), Priority.CLIENT);
    }
}
