package com.evnotro.rcp.module.splash;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;

/**
 * Shows a classpath image in an undecorated window centred on the screen, as soon as it is created.
 */
public class SplashWindow extends JWindow {

    public SplashWindow(String resource) {
        getContentPane().add(new JLabel(new ImageIcon(SplashWindow.class.getResource(resource))));
        pack();
        setLocationRelativeTo(null);
        setVisible(true);
    }
}
