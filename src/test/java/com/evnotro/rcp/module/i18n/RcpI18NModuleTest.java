/*
 * Checks RcpI18NModule with the resource bundle named by ARGUMENT_I18N_SOURCE. Ribbon button texts
 * are translated, and a key missing from the bundle shows in square brackets. Without a bundle,
 * convert returns its input unchanged.
 */
package com.evnotro.rcp.module.i18n;

import static com.evnotro.rcp.SwingTestUtil.onEdt;
import static org.junit.Assert.assertEquals;

import com.evnotro.rcp.Rcp;
import com.evnotro.rcp.module.frame.RcpFrameModule;
import com.evnotro.rcp.module.theme.color.ActionOfficeBlue;
import com.evnotro.rcp.module.theme.color.ActionRaven;

import org.junit.Test;
import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.ribbon.JRibbonBand;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;

public class RcpI18NModuleTest {

    @Test
    public void ribbonButtonsShowTranslatedNamesAndMissingKeysInBrackets() throws Exception {
        RcpFrameModule frameModule = new Rcp(new String[] { "ARGUMENT_I18N_SOURCE=com.evnotro.rcp.module.i18n.labels" })
                .getModule(RcpFrameModule.class);
        JCommandButton[] buttons = new JCommandButton[2];
        onEdt(() -> {
            JRibbonBand band = frameModule.addBand("Task", "Band");
            buttons[0] = frameModule.addCommandButton(band, ActionRaven.class, RibbonElementPriority.TOP);
            buttons[1] = frameModule.addCommandButton(band, ActionOfficeBlue.class, RibbonElementPriority.TOP);
        });
        // Raven is found in the bundle and shows as Corbeau. Office Blue is not in it, so its key
        // shows as [Office Blue].
        assertEquals("Corbeau", buttons[0].getText());
        assertEquals("[Office Blue]", buttons[1].getText());
        frameModule.getFrame().dispose();
    }

    @Test
    public void withoutABundleTextIsUnchanged() {
        // With no ARGUMENT_I18N_SOURCE given, convert returns the text as it is.
        assertEquals("Raven", new Rcp(new String[0]).getModule(RcpI18NModule.class).convert("Raven"));
    }
}
