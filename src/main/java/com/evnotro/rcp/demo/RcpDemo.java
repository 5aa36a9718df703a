package com.evnotro.rcp.demo;

import com.evnotro.rcp.Rcp;
import com.evnotro.rcp.RcpKeys;
import com.evnotro.rcp.module.splash.RcpSplashModule;

/**
 * The Class RcpDemo.
 */
public class RcpDemo {

    /** Arguments setting the splash resource. */
    private static String[] myArgs;

    /** Arguments with an empty splash resource. */
    private static String[] noSplash;

    /** Arguments setting the look and feel. */
    private static String[] lf;

    static {
        myArgs    = new String[] { RcpSplashModule.ARGUMENT_SPLASH_RESOURCE + "=/com/evnotro/rcp/icon/group.png" };
        noSplash  = new String[] { RcpSplashModule.ARGUMENT_SPLASH_RESOURCE + "=" };
        lf        = new String[] { RcpKeys.ARGUMENT_APP_LOOK_AND_FEEL + "=" + "org.pushingpixels.substance.api.skin.Substance" };
    }

    /**
     * The main method.
     *
     * @param args the arguments
     */
    public static void main( String[] args ) {
        Rcp rcp = new Rcp( args );
        // Requesting DemoView runs its @RcpPostConstruct init, which builds the ribbon and the
        // docks and shows the frame.
        rcp.getModule( DemoView.class );
    }
}
