/*
 * Contract a module implements to show a titled, iconed page in the options dialog.
 */
package com.evnotro.rcp.module.options;

import javax.swing.JComponent;

public interface OptionHandler {
    public String getOptionIconURL();
    public String getOptionTitle();
    public JComponent getOptionContent();
    public void applyOptions();
    public void cancelOptions();
}
