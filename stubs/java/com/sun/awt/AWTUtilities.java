/*
 * Stand-in for the JDK 8 class com.sun.awt.AWTUtilities, which Java 11 removed and Substance 7.3
 * still calls. It forwards to GraphicsDevice and Window.
 */
package com.sun.awt;

import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Shape;
import java.awt.Window;

public class AWTUtilities {

    public enum Translucency {
        PERPIXEL_TRANSPARENT
    }

    public static boolean isTranslucencySupported(Translucency translucency) {
        return GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice()
                .isWindowTranslucencySupported(GraphicsDevice.WindowTranslucency.valueOf(translucency.name()));
    }

    public static void setWindowShape(Window window, Shape shape) {
        window.setShape(shape);
    }
}
