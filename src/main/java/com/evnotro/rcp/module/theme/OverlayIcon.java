package com.evnotro.rcp.module.theme;

import java.awt.Color;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

public class OverlayIcon {

    /**
     * Indexed by gray level 0..255. Each entry holds only the packed RGB, with no alpha, so
     * callers OR in the pixel's own alpha.
     */
    int[] overlayLookup = new int[256];

    Color overlayColor = Color.GRAY;

    private OverlayIcon() {

    }

    public OverlayIcon(Color overlayColor) {
        this.overlayColor = overlayColor;
        fillOverlayLookup();
    }

    /**
     * @param contextPath
     *            Resource path of the image.
     * @return Blended image, or null if the image could not be read.
     */
    public Image getBlendedImage(String contextPath) {
        try {
            URL url = contextPath == null ? null : OverlayIcon.class.getResource(contextPath);
            BufferedImage bufferedImage = ImageIO.read(url);
            // The image returned is the one ImageIO just read. It is tinted in place and not
            // copied.
            return blendOverlay(bufferedImage);
        }  catch (IOException | IllegalArgumentException ex) {
            // ImageIO rejects the null URL of a missing or null path with an
            // IllegalArgumentException.
            Logger.getLogger(OverlayIcon.class.getName()).log(Level.INFO, "Image \"{0}\" not found.", contextPath);
        }
        return null;
    }

    /**
     * Tints the gray pixels of the image with the overlay color.<br/>
     * 
     * Gray level is converted to color using a linear interpolation from black over the overlay color to white.
     * Pure black and pure white pixels are left unchanged.
     * 
     * @param bufferedImage
     *            Image to tint in place
     * @return Blended image.
     */
    private BufferedImage blendOverlay(BufferedImage bufferedImage) {

        int height = bufferedImage.getHeight();
        int width = bufferedImage.getWidth();

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int argb = bufferedImage.getRGB(x, y);
                // Alpha is kept in its top-byte position so it can be ORed straight back onto the
                // looked-up RGB.
                int a = (argb >> 24 & 0xFF) << 24;
                int r = argb >> 16 & 0xFF;
                int g = argb >> 8 & 0xFF;
                int b = argb & 0xFF;

                // The XOR test is zero only when r == g == b, so colored pixels are never touched.
                // Gray levels 0 and 255 are excluded too.
                if ((r ^ g | r ^ b) == 0 && r != 255 && r != 0) {
                    argb = a | overlayLookup[r];
                    bufferedImage.setRGB(x, y, argb);
                }
            }
        }
        return bufferedImage;
    }

    private void fillOverlayLookup() {
        int[] targetRgb = new int[] { overlayColor.getRed(), overlayColor.getGreen(), overlayColor.getBlue() };
        int[] targetShift = new int[] { 16, 8, 0 };

        // Channels are added into each entry with +=, so every entry must start from zero.
        Arrays.fill(overlayLookup, 0);

        for (int c = 0; c < 3; c++) {
            int tRgb = targetRgb[c];
            int tShift = targetShift[c];

            if (tRgb < 128) {
                for (int i = 0; i < overlayLookup.length; i++) {
                    // A dark channel scales from 0 toward tRgb*2. For example, tRgb=100 gives
                    // i=128 -> 100 and i=255 -> 199.
                    overlayLookup[i] += (tRgb * i) >> 7 << tShift;
                }
            } else {
                for (int i = 0; i < overlayLookup.length; i++) {
                    // A light channel comes down from 255. Shift binds looser than minus, so the
                    // whole difference is shifted. For example, tRgb=200 gives i=128 -> 201 and
                    // i=0 -> 146.
                    overlayLookup[i] += 255 - (((255 - tRgb) * (255 - i)) >> 7) << tShift;
                }
            }
        }
    }
}
