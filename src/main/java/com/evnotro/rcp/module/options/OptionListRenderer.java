/*
 * Renders each OptionHandler in the options list as a label with its title under a 32x32 icon made
 * from its icon URL. Any other value keeps the default rendering.
 */
package com.evnotro.rcp.module.options;

import com.evnotro.rcp.module.theme.OverlayIcon;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.SwingConstants;

import org.pushingpixels.flamingo.api.common.icon.ImageWrapperResizableIcon;

public class OptionListRenderer extends DefaultListCellRenderer{
    OverlayIcon imageOverlay;

    public OptionListRenderer() {
        // One overlay, made with gray, is reused for every cell.
        imageOverlay = new OverlayIcon(Color.GRAY);
        // Puts the title below the icon.
        setVerticalTextPosition(SwingConstants.BOTTOM);
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            if (value instanceof OptionHandler) {
                OptionHandler oh = (OptionHandler)value;
                label.setText(oh.getOptionTitle());
                Image image = imageOverlay.getBlendedImage(oh.getOptionIconURL());
                // With no image, the label keeps the icon state left by the default renderer.
                if(image != null) {
                    Icon icon =  ImageWrapperResizableIcon.getIcon(image, new Dimension(32,32));
                    label.setIcon(icon);
                }
                
            }
            return label;
    }
}
