/*
 * Opens a splash window when the application arguments name a splash resource, and closes it on
 * request; closeSplash does nothing if no splash was opened.
 */
package com.evnotro.rcp.module.splash;

import com.evnotro.rcp.RcpModule;
import com.evnotro.rcp.annotation.RcpInject;
import com.evnotro.rcp.module.argument.RcpArgumentModule;
import com.evnotro.rcp.module.argument.annotation.RcpArgumentKey;

public class RcpSplashModule implements RcpModule{
    @RcpArgumentKey
    public static String ARGUMENT_SPLASH_RESOURCE;

    @RcpInject
    RcpArgumentModule argumentModule;

    SplashWindow splash;

    public void openSplash()
    {
        String splashResource = argumentModule.getArgument(ARGUMENT_SPLASH_RESOURCE);
        if(splashResource != null) {
            splash = new SplashWindow(splashResource);
        }
    }

    public void closeSplash()
    {
        if(splash != null) {
            // Hidden first, then disposed to release its window resources.
            splash.setVisible(false);
            splash.dispose();
        }
    }

    public int exit() {
       return 0;
    }
}
