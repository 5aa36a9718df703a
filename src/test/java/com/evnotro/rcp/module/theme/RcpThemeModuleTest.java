/*
 * Checks that the theme module tints registered icons and colours registered panels, and redoes
 * both when the frame module switches skin. One test registers a panel and an action, checks them
 * against the module's colours, switches to the Raven skin and checks again. The other two call
 * OverlayIcon directly: one for the per-channel colour mapping, one for the null results.
 */
package com.evnotro.rcp.module.theme;

import static com.evnotro.rcp.SwingTestUtil.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.evnotro.rcp.Rcp;
import com.evnotro.rcp.module.frame.RcpFrameModule;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

import org.junit.Test;

public class RcpThemeModuleTest {

    private static final String PIXELS = "/com/evnotro/rcp/module/theme/pixels.png";
    private static final String SKIN = "org.pushingpixels.substance.api.skin.";

    @Test
    public void managedIconsAndBackgroundsFollowTheSkin() throws Exception {
        Rcp rcp = new Rcp(new String[] { "ARGUMENT_CONTEXT_ROOT=/com/evnotro/rcp/test/theme-module" });
        RcpFrameModule frameModule = rcp.getModule(RcpFrameModule.class);
        RcpThemeModule theme = rcp.getModule(RcpThemeModule.class);
        Action action = new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
            }
        };
        // A one-element array lets the lambda hand the panel it creates on the event thread back
        // to the test.
        JPanel[] panel = new JPanel[1];
        onEdt(() -> {
            panel[0] = new JPanel();
            theme.putManagedBackground(panel[0]);
            theme.putManagedIcon(action, PIXELS);
        });
        // Kept so the skin switch below can be shown to change the overlay colour.
        Color overlay = theme.getOverlayColor();
        assertTinted(overlay, action);
        assertEquals(theme.getBackgroundColor(), panel[0].getBackground());

        // Only the look and feel changes here. The asserts after it expect the module to retint
        // the icon and recolour the panel registered earlier without any new call, and to set the
        // panel's foreground to the overlay colour.
        onEdt(() -> frameModule.setLookAndFeel(SKIN + "SubstanceRavenLookAndFeel"));
        assertNotEquals(overlay, theme.getOverlayColor());
        assertTinted(theme.getOverlayColor(), action);
        assertEquals(theme.getBackgroundColor(), panel[0].getBackground());
        assertEquals(theme.getOverlayColor(), panel[0].getForeground());
        frameModule.getFrame().dispose();
    }

    @Test
    public void grayLevelsMapThroughTheColourChannelByChannel() {
        BufferedImage image = (BufferedImage) new OverlayIcon(new Color(100, 200, 0)).getBlendedImage(PIXELS);
        // The mid-gray first pixel lands on the overlay colour, except that green comes out as 201
        // instead of 200. This is why assertTinted compares each channel with a tolerance of 1.
        assertEquals(new Color(100, 201, 0).getRGB(), image.getRGB(0, 0));
    }

    @Test
    public void aMissingOrNullImageGivesNull() {
        OverlayIcon overlay = new OverlayIcon(Color.GRAY);
        // A resource path that does not resolve and a null path both give null rather than an
        // exception.
        assertNull(overlay.getBlendedImage("/com/evnotro/rcp/missing.png"));
        assertNull(overlay.getBlendedImage(null));
    }

    /** Mid gray takes the overlay colour; black, white and coloured pixels stay. */
    private static void assertTinted(Color overlay, Action action) {
        // The casts expect putManagedIcon to store an ImageIcon under LARGE_ICON_KEY whose image
        // is a BufferedImage; anything else fails with ClassCastException.
        BufferedImage image = (BufferedImage) ((ImageIcon) action.getValue(Action.LARGE_ICON_KEY)).getImage();
        Color gray = new Color(image.getRGB(0, 0));
        assertEquals(overlay.getRed(), gray.getRed(), 1);
        assertEquals(overlay.getGreen(), gray.getGreen(), 1);
        assertEquals(overlay.getBlue(), gray.getBlue(), 1);
        assertEquals(Color.BLACK.getRGB(), image.getRGB(1, 0));
        assertEquals(Color.WHITE.getRGB(), image.getRGB(2, 0));
        assertEquals(Color.RED.getRGB(), image.getRGB(3, 0));
    }
}
