/*
 * Paints tabs in the glass-style Eclipse look, rebuilding the glass parameters from the current
 * theme colours. A nested TabPainter factory hands the theme these tabs, a glass strip painter,
 * default invisible tabs and an Eclipse border. RcpDockModule installs FACTORY_SMALL as its
 * TAB_PAINTER property, so every tab it creates is a small RcpDockTabPainter.
 */
package com.evnotro.rcp.module.dock;

import bibliothek.extension.gui.dock.theme.eclipse.stack.EclipseTabPane;
import bibliothek.extension.gui.dock.theme.eclipse.stack.tab.BorderedComponent;
import bibliothek.extension.gui.dock.theme.eclipse.stack.tab.DefaultInvisibleTab;
import bibliothek.extension.gui.dock.theme.eclipse.stack.tab.InvisibleTab;
import bibliothek.extension.gui.dock.theme.eclipse.stack.tab.InvisibleTabPane;
import bibliothek.extension.gui.dock.theme.eclipse.stack.tab.TabComponent;
import bibliothek.extension.gui.dock.theme.eclipse.stack.tab.TabPainter;
import bibliothek.extension.gui.dock.theme.eclipse.stack.tab.TabPanePainter;
import bibliothek.gui.DockController;
import bibliothek.gui.Dockable;

import glass.eclipse.theme.CEclipseBorder;
import glass.eclipse.theme.CGlassEclipseTabPainter;
import glass.eclipse.theme.CGlassStripPainter;

import java.awt.Color;

import javax.swing.border.Border;

import kux.glass.IGlassFactory;
import kux.utils.CColor;

public class RcpDockTabPainter extends CGlassEclipseTabPainter {

    public RcpDockTabPainter(EclipseTabPane pane, Dockable dockable, boolean smallTabs) {
        super(pane, dockable, smallTabs);
    }

    /**
     * Rebuilds glassFocused, glassSelected and VALUE_PLAIN on each call. It then recolours the
     * button area according to the tab's selection and focus state.
     */
    protected void updateGlass() {
        Color c1, c2, c3;

        // focused tab glass
        c1 = colGlassCenterFocused.value();
        c2 = colGlassLightFocused.value();
        c3 = colGlassBoundaryFocused.value();

        // When no explicit glass colour is set, the stack tab colours are used instead. The light
        // colour falls back to a brighter version of the top colour.
        c1 =  c1 == null ? colorStackTabTopSelectedFocused.value() : c1;
        c2 =  c2 == null ? CColor.BrighterColor(colorStackTabTopSelectedFocused.value()) : c2;
        c3 =  c3 == null ? colorStackTabBottomSelectedFocused.value() : c3;

        // The fixed shape parameters are built with empty colour slots, and the three assignments
        // below fill those slots.
        glassFocused = new IGlassFactory.SGlassParameter(0.0, 0.35, 0.4, 0.63, 1.0, 0.0, null, null, null, 1.0, 0.3, 1.0, 0.3);
        glassFocused.colorCenter = c1;
        glassFocused.colorSuperLight = c2;
        glassFocused.colorBoundary = c3;

        // selected tab glass
        c1 = colGlassCenterSelected.value();
        c2 = colGlassLightSelected.value();
        c3 = colGlassBoundarySelected.value();

        c1 =  c1 == null ? colorStackTabTopSelected.value() : c1;
        c2 =  c2 == null ? CColor.BrighterColor(colorStackTabTopSelected.value()) : c2;
        c3 =  c3 == null ? colorStackTabBottomSelected.value() : c3;

        // Built the same way as the focused parameters, but with its own fixed values and the
        // selected colours.
        glassSelected = new IGlassFactory.SGlassParameter(0.0, 0.35, 0.4, 0.63, 0.8, 0.0, null, null, null, 0.8, 0.85, 0.85, 0.5);
        glassSelected.colorCenter = c1;
        glassSelected.colorSuperLight = c2;
        glassSelected.colorBoundary = c3;

        // A tab may have no buttons, in which case the colour step is skipped.
        if (getButtons() != null) {

            // A focused selected tab blends black with the focused light colour at 0.55. A
            // selected tab without focus blends light gray with the selected light colour. Any
            // other tab gets plain light gray.
            if (isSelected() && isFocused()) {
                getButtons().setBackground(CColor.GradientColor(Color.BLACK, glassFocused.colorSuperLight, 0.55));
            } else if (isSelected()) {
                getButtons().setBackground(CColor.GradientColor(Color.LIGHT_GRAY, glassSelected.colorSuperLight, 0.55));
            } else {

                getButtons().setBackground(Color.LIGHT_GRAY);
            }
        }
        // c1 now holds the selected centre colour, so the plain style is drawn entirely in that
        // one colour.
        VALUE_PLAIN = new IGlassFactory.SGlassParameter(0.1, 0.0, 0.1, 0.0, 1.0, 0.1, c1, c1, c1, 1.0, 1.0, 0.86, 0.1);

    }

    /**
     * Factory the theme calls to create each tab and its decorations.
     */
    protected static class CTabPainter implements TabPainter {

        /**
         * Passed to every tab this factory creates, choosing small or normal tabs.
         */
        boolean bSmallTabs = false;

        public CTabPainter(boolean smallTabs) {
            bSmallTabs = smallTabs;
        }

        @Override
        public TabComponent createTabComponent(EclipseTabPane pane, Dockable dockable) {
            return new RcpDockTabPainter(pane, dockable, bSmallTabs);
        }

        @Override
        public TabPanePainter createDecorationPainter(EclipseTabPane pane) {
            return new CGlassStripPainter(pane);
        }

        @Override
        public InvisibleTab createInvisibleTab(InvisibleTabPane pane, Dockable dockable) {
            return new DefaultInvisibleTab(pane, dockable);
        }

        @Override
        public Border getFullBorder(BorderedComponent owner, DockController controller, Dockable dockable) {
            // Each full border is a glass Eclipse border built for the given owner.
            return new CEclipseBorder(controller, 6, owner);
        }
    }
    /**
     * Shared factories, one for normal-size tabs and one for small tabs.
     */
    public final static RcpDockTabPainter.CTabPainter FACTORY = new RcpDockTabPainter.CTabPainter(false);
    public final static RcpDockTabPainter.CTabPainter FACTORY_SMALL = new RcpDockTabPainter.CTabPainter(true);
}
