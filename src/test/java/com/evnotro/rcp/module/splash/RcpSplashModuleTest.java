/*
 * Checks the splash module through an Rcp built from command-line style arguments. With a splash
 * resource argument, opening on the event thread shows a window of a fixed size, and closing hides
 * it. With no arguments, opening leaves the splash field null.
 */
package com.evnotro.rcp.module.splash;

import static com.evnotro.rcp.SwingTestUtil.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evnotro.rcp.Rcp;

import java.awt.Dimension;

import org.junit.Test;

public class RcpSplashModuleTest {

    @Test
    public void splashShowsTheImageUntilClosed() throws Exception {
        RcpSplashModule splash = new Rcp(new String[] { "ARGUMENT_SPLASH_RESOURCE=/com/evnotro/rcp/icon/group.png" })
                .getModule(RcpSplashModule.class);
        onEdt(() -> splash.openSplash());
        assertTrue(splash.splash.isShowing());
        assertEquals(new Dimension(320, 200), splash.splash.getSize());
        onEdt(() -> splash.closeSplash());
        assertFalse(splash.splash.isShowing());
    }

    @Test
    public void withoutTheArgumentNothingShows() throws Exception {
        RcpSplashModule splash = new Rcp(new String[0]).getModule(RcpSplashModule.class);
        onEdt(() -> splash.openSplash());
        assertNull(splash.splash);
        // Called directly rather than through onEdt, so the test also expects closeSplash to
        // return normally when no splash was ever created.
        splash.closeSplash();
    }
}
