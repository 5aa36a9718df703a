/*
 * Stand-in for the colour helpers of DockingFrames' glass extension, which Maven Central does not
 * serve.
 */
package kux.utils;

import java.awt.Color;

public class CColor {

    /** Halfway between the colour and white. */
    public static Color BrighterColor(Color color) {
        return GradientColor(color, Color.WHITE, 0.5);
    }

    /** The colour at ratio between from (0) and to (1), alpha included. */
    public static Color GradientColor(Color from, Color to, double ratio) {
        return new Color(mix(from.getRed(), to.getRed(), ratio), mix(from.getGreen(), to.getGreen(), ratio),
                mix(from.getBlue(), to.getBlue(), ratio), mix(from.getAlpha(), to.getAlpha(), ratio));
    }

    private static int mix(int from, int to, double ratio) {
        return (int) Math.round(from + (to - from) * ratio);
    }
}
