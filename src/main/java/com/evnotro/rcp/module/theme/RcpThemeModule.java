/*
 * Derives an overlay tint and a background color from the current Substance skin and keeps
 * registered icon holders and components in line with them. Each icon holder is stored with a
 * resource path; the image is tinted through an OverlayIcon and installed in a way chosen by the
 * holder's type. The three color fields are filled together by resetOverlayColor, either lazily by
 * the getters or explicitly by updateComponents. After a skin change, only a call to
 * updateComponents reads the new skin and reapplies its colors to every registered holder and
 * component.
 */
package com.evnotro.rcp.module.theme;

import com.evnotro.rcp.RcpModule;
import com.evnotro.rcp.annotation.RcpInject;
import com.evnotro.rcp.module.argument.RcpArgumentModule;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;

import org.pushingpixels.flamingo.api.common.AbstractCommandButton;
import org.pushingpixels.flamingo.api.common.icon.ImageWrapperResizableIcon;
import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;
import org.pushingpixels.flamingo.api.ribbon.JRibbonFrame;
import org.pushingpixels.substance.api.ComponentState;
import org.pushingpixels.substance.api.SubstanceColorScheme;
import org.pushingpixels.substance.api.SubstanceLookAndFeel;

/**
 * Keeps managed icons and backgrounds in line with the colors of the current Substance skin.
 */
public class RcpThemeModule implements RcpModule {

    @RcpInject
    RcpArgumentModule rcpArgument;

    class Scheme {
        Color base;
        float coef;
    }
    String themeContext;
    Color overlayColor;
    Color backgroundColor;

    OverlayIcon imageOverlay;

    /**
     * Maps each icon holder to its resource path; Hashtable throws NullPointerException on a null
     * key or value, so putManagedIcon fails for a null holder or path.
     */
    Hashtable<Object, String> iconStore = new Hashtable<Object, String>();

    /**
     * Components that receive the background and foreground colors; putManagedBackground checks
     * contains first, so each component is listed once.
     */
    ArrayList<JComponent> backgroundStore = new ArrayList<JComponent>();

    /**
     * resetOverlayColor sets all three color fields at once, so the first null check on any getter
     * computes all of them.
     */
    public OverlayIcon getImageOverlay() {
        if (imageOverlay == null) {
            resetOverlayColor();
        }

        return imageOverlay;
    }

    public Color getOverlayColor() {
        if (overlayColor == null) {
            resetOverlayColor();
        }

        return overlayColor;
    }

    public Color getBackgroundColor() {
        if (backgroundColor == null) {
            resetOverlayColor();
        }

        return backgroundColor;
    }

    /**
     * Maintains and update components with overlay icons using reference to container and resource url.
     * 
     * @param imageContainer
     * @param resource
     */
    public void putManagedIcon(Object imageContainer, String resource) {
        // Putting an already registered holder replaces its earlier path, and the icon is
        // installed right away with the current colors.
        iconStore.put(imageContainer, resource);
        updateImageContainer(imageContainer);
    }

    /**
     * Only stops future updates; the icon already set on the holder stays as it is.
     */
    public void removeManagedIcon(Object imageContainer) {
        iconStore.remove(imageContainer);
    }

    /**
     * Maintains and update component with background color and foreground.
     * 
     * @param component
     */
    public void putManagedBackground(JComponent component) {
        // The lazy getters compute the colors if no reset has run yet.
        component.setBackground(getBackgroundColor());
        component.setForeground(getOverlayColor());

        if (!backgroundStore.contains(component)) {
            backgroundStore.add(component);
        }
    }

    public void removeManagedBackground(JComponent component) {
        backgroundStore.remove(component);
    }

    public void updateComponents() {
        // Runs first so that the icon loop and the component loop both use colors read from the
        // skin that is active now.
        resetOverlayColor();
        for (Enumeration<Object> keys = iconStore.keys(); keys.hasMoreElements();) {
            Object component = keys.nextElement();
            updateImageContainer(component);
        }

        for (JComponent component : backgroundStore) {
            component.setBackground(backgroundColor);
            component.setForeground(overlayColor);
        }
    }

    private void updateImageContainer(Object component) {
        String resource = iconStore.get(component);
        // The type checks are separate ifs, not else-ifs, so a holder matching several types gets
        // each treatment, and one matching none is left unchanged.
        if (component instanceof AbstractCommandButton) {

            // Command buttons always get a 48 by 48 resizable icon, whatever their current size.
            ResizableIcon icon = ImageWrapperResizableIcon.getIcon(getImageOverlay().getBlendedImage(resource),
                    new Dimension(48, 48));
            AbstractCommandButton button = (AbstractCommandButton) component;
            button.setIcon(icon);
        }
        if (component instanceof Action) {

            Action action = (Action) component;
            ImageIcon imageIcon = new ImageIcon(getImageOverlay().getBlendedImage(resource));
            action.putValue(Action.LARGE_ICON_KEY, imageIcon);
        }
        if (component instanceof JRibbonFrame) {

            JRibbonFrame frame = (JRibbonFrame) component;
            Image icon = getImageOverlay().getBlendedImage(resource);
            frame.setIconImage(icon);
            frame.setApplicationIcon(ImageWrapperResizableIcon.getIcon(icon, new Dimension(48, 48)));
        }
        if (component instanceof JLabel) {
            JLabel label = (JLabel) component;
            // The icon is sized to fit the label, for example a preferred height of 30 gives a 24
            // by 24 icon; a missing resource makes getBlendedImage return null, so
            // getScaledInstance then throws NullPointerException.
            int size = label.getPreferredSize().height - 6;

            Image img = getImageOverlay().getBlendedImage(resource);
            Image newImg = img.getScaledInstance(size, size, java.awt.Image.SCALE_SMOOTH);
            ImageIcon imageIcon = new ImageIcon(newImg);
            label.setIcon(imageIcon);
        }
        if (component instanceof JButton) {
            JButton button = (JButton) component;
            // Same sizing as for labels: preferred height minus 6 pixels, square.
            int size = button.getPreferredSize().height - 6;

            Image img = getImageOverlay().getBlendedImage(resource);
            Image newImg = img.getScaledInstance(size, size, java.awt.Image.SCALE_SMOOTH);
            ImageIcon imageIcon = new ImageIcon(newImg);
            button.setIcon(imageIcon);
        }
    }

    public int exit() {
        return 0;
    }

    public ImageIcon getBlendedImage(String resource) {
        return new ImageIcon(getImageOverlay().getBlendedImage(resource));
    }

    /**
     * Unlike the label and button paths, the caller picks the width and height; the image is
     * smooth-scaled to them.
     */
    public ImageIcon getBlendedImage(String resource, int width, int height) {
        Image img = getImageOverlay().getBlendedImage(resource);
        Image newImg = img.getScaledInstance(width, height, java.awt.Image.SCALE_SMOOTH);
        return new ImageIcon(newImg);
    }

    private void resetOverlayColor() {
        SubstanceColorScheme substance;

        // Overlay Settings
        float coef = 0.9f;
        // The overlay comes from the watermark stamp color of the ARMED scheme for a new JButton,
        // scaled by 0.9 with truncation, so a channel of 201 becomes 180.
        substance = SubstanceLookAndFeel.getCurrentSkin().getColorScheme(new JButton(), ComponentState.ARMED);
        overlayColor = substance.getWatermarkStampColor();
        // The three-argument Color is opaque, so any alpha in the skin color is dropped.
        overlayColor = new Color((int) (overlayColor.getRed() * coef), (int) (overlayColor.getGreen() * coef),
                (int) (overlayColor.getBlue() * coef));
        // A new OverlayIcon is built on every reset, so its lookup table always matches the new
        // overlay color.
        imageOverlay = new OverlayIcon(overlayColor);

        // Background Settings
        substance = SubstanceLookAndFeel.getCurrentSkin().getActiveColorScheme(
                SubstanceLookAndFeel.getDecorationType(new JFrame()));
        // The background is the mid color of the active scheme for the decoration type of a new
        // JFrame.
        backgroundColor = substance.getMidColor();
    }
}
