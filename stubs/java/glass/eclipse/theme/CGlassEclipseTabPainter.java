/*
 * Stand-in for the tab painter of DockingFrames' glass extension, which Maven Central does not
 * serve. It paints a tab as a vertical gradient of its glass parameter's colours and hands the rest
 * of the tab's work on to DockingFrames' RectGradientPainter.
 */
package glass.eclipse.theme;

import bibliothek.extension.gui.dock.theme.eclipse.stack.EclipseTabPane;
import bibliothek.extension.gui.dock.theme.eclipse.stack.tab.RectGradientPainter;
import bibliothek.gui.Dockable;
import bibliothek.gui.dock.themes.color.TabColor;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.LinearGradientPaint;

import kux.glass.IGlassFactory.SGlassParameter;

public class CGlassEclipseTabPainter extends RectGradientPainter {

    protected final TabColor colGlassCenterFocused;
    protected final TabColor colGlassLightFocused;
    protected final TabColor colGlassBoundaryFocused;
    protected final TabColor colGlassCenterSelected;
    protected final TabColor colGlassLightSelected;
    protected final TabColor colGlassBoundarySelected;

    protected SGlassParameter glassFocused;
    protected SGlassParameter glassSelected;
    protected SGlassParameter VALUE_PLAIN;

    public CGlassEclipseTabPainter(EclipseTabPane pane, Dockable dockable, boolean smallTabs) {
        super(pane, dockable);
        colGlassCenterFocused = new GlassColor("stack.tab.glass.center.focused", pane, dockable);
        colGlassLightFocused = new GlassColor("stack.tab.glass.light.focused", pane, dockable);
        colGlassBoundaryFocused = new GlassColor("stack.tab.glass.boundary.focused", pane, dockable);
        colGlassCenterSelected = new GlassColor("stack.tab.glass.center.selected", pane, dockable);
        colGlassLightSelected = new GlassColor("stack.tab.glass.light.selected", pane, dockable);
        colGlassBoundarySelected = new GlassColor("stack.tab.glass.boundary.selected", pane, dockable);
        addAdditionalColors(colGlassCenterFocused, colGlassLightFocused, colGlassBoundaryFocused,
                colGlassCenterSelected, colGlassLightSelected, colGlassBoundarySelected);
        if (smallTabs) {
            setLabelInsets(new Insets(1, 2, 1, 2));
        }
        updateGlass();
    }

    /**
     * Rebuilds glassFocused, glassSelected and VALUE_PLAIN from the current colours.
     */
    protected void updateGlass() {
        Color top = colorStackTabTop.value();
        Color bottom = colorStackTabBottom.value();
        glassFocused = new SGlassParameter(0, 0, 0, 0, 0, 0, top, top, bottom, 0, 0, 0, 0);
        glassSelected = glassFocused;
        VALUE_PLAIN = glassFocused;
    }

    @Override
    public void updateFocus() {
        super.updateFocus();
        refreshGlass();
    }

    @Override
    protected void updateSelected() {
        super.updateSelected();
        refreshGlass();
    }

    @Override
    protected void updateColors() {
        super.updateColors();
        refreshGlass();
    }

    /** The superclass constructor updates the tab before the glass colours exist. */
    private void refreshGlass() {
        if (colGlassBoundarySelected != null) {
            updateGlass();
            repaint();
        }
    }

    @Override
    public void paintBackground(Graphics g) {
        SGlassParameter glass = isSelected() ? (isFocused() ? glassFocused : glassSelected) : VALUE_PLAIN;
        if (glass == null || glass.colorSuperLight == null || glass.colorCenter == null || glass.colorBoundary == null
                || getHeight() < 2) {
            super.paintBackground(g);
            return;
        }
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setPaint(new LinearGradientPaint(0, 0, 0, getHeight(), new float[] { 0f, 0.5f, 1f },
                new Color[] { glass.colorSuperLight, glass.colorCenter, glass.colorBoundary }));
        g2.fillRect(0, 0, getWidth(), getHeight());
        g2.dispose();
    }

    /** A glass colour of this tab; a change rebuilds the glass. */
    private class GlassColor extends TabColor {

        GlassColor(String id, EclipseTabPane pane, Dockable dockable) {
            super(id, pane.getStation(), dockable, null);
        }

        @Override
        protected void changed(Color oldValue, Color newValue) {
            refreshGlass();
        }
    }
}
