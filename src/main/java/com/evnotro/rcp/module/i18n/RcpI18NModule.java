/*
 * Translates text keys through a resource bundle whose base name comes from the application
 * arguments; the bundle is loaded once after injection, and when no such argument is given convert
 * returns its input unchanged.
 */
package com.evnotro.rcp.module.i18n;

import com.evnotro.rcp.RcpKeys;
import com.evnotro.rcp.RcpModule;
import com.evnotro.rcp.annotation.RcpInject;
import com.evnotro.rcp.annotation.RcpPostConstruct;
import com.evnotro.rcp.module.argument.RcpArgumentModule;

import java.util.ResourceBundle;

public class RcpI18NModule implements RcpModule{
    @RcpInject
    RcpArgumentModule argumentModule;
    ResourceBundle rb = null;

    @RcpPostConstruct
    private void init() {
        String argument = argumentModule.getArgument(RcpKeys.ARGUMENT_I18N_SOURCE);
        if(argument != null) {
            rb = ResourceBundle.getBundle(argument);
        }
    }

    /**
     * A key missing from a loaded bundle comes back in brackets, so "save" gives "[save]".
     */
    public String convert(String text) {
        if(rb != null) {
            if(rb.containsKey(text)) {
                return rb.getString(text);
            }
            else {
                return "["+text+"]";
            }
        }
        return text;
    }
    
    public int exit() {
        return 0;
    }
}
