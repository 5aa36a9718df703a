/*
 * Checks that running the Raven skin action installs that look and feel and stores its class name
 * under currentTheme in the preference node named by the context root. It also checks that a later
 * Rcp on the same root comes back to the stored skin. The node is removed after each test so a
 * stored theme does not carry over into later runs.
 */
package com.evnotro.rcp.module.theme.color;

import static com.evnotro.rcp.SwingTestUtil.onEdt;
import static org.junit.Assert.assertEquals;

import com.evnotro.rcp.Rcp;
import com.evnotro.rcp.module.action.RcpActionModule;
import com.evnotro.rcp.module.frame.RcpFrameModule;

import java.awt.event.ActionEvent;
import java.util.prefs.Preferences;

import javax.swing.Action;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Test;

public class AbstractActionColorTest {

    private static final String ROOT = "/com/evnotro/rcp/test/theme";
    private static final String SKIN = "org.pushingpixels.substance.api.skin.";

    @After
    public void removeNode() throws Exception {
        Preferences.userRoot().node(ROOT).removeNode();
    }

    @Test
    public void aSkinActionSwitchesTheSkinAndTheNextStartKeepsIt() throws Exception {
        Rcp rcp = new Rcp(new String[] { "ARGUMENT_CONTEXT_ROOT=" + ROOT });
        final Action raven = rcp.getModule(RcpActionModule.class).getAction(ActionRaven.class);
        onEdt(() -> raven.actionPerformed(new ActionEvent(raven, ActionEvent.ACTION_PERFORMED, null)));
        assertEquals(SKIN + "SubstanceRavenLookAndFeel", UIManager.getLookAndFeel().getClass().getName());
        assertEquals(SKIN + "SubstanceRavenLookAndFeel", Preferences.userRoot().node(ROOT).get("currentTheme", null));
        RcpFrameModule frameModule = rcp.getModule(RcpFrameModule.class);
        // Setting Business through the frame module is expected to leave the stored Raven in
        // place, since the next start below still comes up in Raven.
        onEdt(() -> frameModule.setLookAndFeel(SKIN + "SubstanceBusinessLookAndFeel"));
        frameModule.getFrame().dispose();

        // The stored theme is expected to win over the look and feel named by
        // ARGUMENT_APP_LOOK_AND_FEEL.
        Rcp next = new Rcp(new String[] { "ARGUMENT_CONTEXT_ROOT=" + ROOT,
                "ARGUMENT_APP_LOOK_AND_FEEL=" + SKIN + "SubstanceGeminiLookAndFeel" });
        next.getModule(RcpFrameModule.class).getFrame().dispose();
        assertEquals(SKIN + "SubstanceRavenLookAndFeel", UIManager.getLookAndFeel().getClass().getName());
    }
}
