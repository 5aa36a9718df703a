/*
 * Checks RcpFrameModule with its context root pointed at a test Preferences node. The frame title
 * joins the app title and a post title. setContent replaces the centre component, and ribbon
 * tasks, bands and command buttons are built from names and action classes. The application menu's
 * first entry disposes the frame and calls module exits, including one registered late. A second
 * test checks that the starting skin comes from ARGUMENT_APP_LOOK_AND_FEEL and falls back to
 * Office Black 2007 for an unknown class.
 */
package com.evnotro.rcp.module.frame;

import static com.evnotro.rcp.SwingTestUtil.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.evnotro.rcp.Rcp;
import com.evnotro.rcp.RcpModule;
import com.evnotro.rcp.module.theme.color.ActionRaven;

import java.awt.BorderLayout;
import java.util.prefs.Preferences;

import javax.swing.JLabel;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Test;
import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.ribbon.JRibbonBand;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;

public class RcpFrameModuleTest {

    private static final String ROOT = "/com/evnotro/rcp/test/frame";
    private static final String SKIN = "org.pushingpixels.substance.api.skin.";

    /**
     * Static so that the Closing module, which the container creates, can report that its exit
     * ran.
     */
    static boolean exited;

    public static class Closing implements RcpModule {

        public int exit() {
            exited = true;
            return 0;
        }
    }

    /**
     * Deletes the test node so that values written by one run are not read by the next.
     */
    @After
    public void removeNode() throws Exception {
        Preferences.userRoot().node(ROOT).removeNode();
    }

    /**
     * Puts the context root ahead of the caller's arguments. For example, start("A=1") passes
     * {"ARGUMENT_CONTEXT_ROOT=/com/evnotro/rcp/test/frame", "A=1"}.
     */
    private Rcp start(String... args) {
        String[] all = new String[args.length + 1];
        System.arraycopy(args, 0, all, 1, args.length);
        all[0] = "ARGUMENT_CONTEXT_ROOT=" + ROOT;
        return new Rcp(all);
    }

    @Test
    public void frameTakesTitleContentRibbonButtonsAndExitClosesModules() throws Exception {
        Rcp rcp = start("ARGUMENT_APP_TITLE=App");
        RcpFrameModule frameModule = rcp.getModule(RcpFrameModule.class);
        assertEquals("App", frameModule.getFrame().getTitle());
        frameModule.setPostTitle("Doc");
        // The post title is joined to the app title with a space, a hyphen and a space.
        assertEquals("App - Doc", frameModule.getFrame().getTitle());

        JLabel[] content = new JLabel[2];
        JCommandButton[] button = new JCommandButton[1];
        onEdt(() -> {
            content[0] = new JLabel();
            content[1] = new JLabel();
            frameModule.setContent(content[0]);
            // The second call takes the first label out of the frame, as the null parent check
            // below confirms.
            frameModule.setContent(content[1]);
            JRibbonBand band = frameModule.addBand("Task", "Band");
            // The button's text comes from the action class: ActionRaven shows Raven.
            button[0] = frameModule.addCommandButton(band, ActionRaven.class, RibbonElementPriority.TOP);
            // A task with no bands is not counted; the ribbon still reports one task below.
            frameModule.addTask("Empty");
            frameModule.setVisible();
        });
        assertNull(content[0].getParent());
        assertSame(content[1], ((BorderLayout) frameModule.getFrame().getContentPane().getLayout())
                .getLayoutComponent(BorderLayout.CENTER));
        assertEquals("Task", frameModule.getRibbon().getTask(0).getTitle());
        assertSame(button[0].getParent(), frameModule.getRibbon().getTask(0).getBand(0).getControlPanel());
        assertEquals("Raven", button[0].getText());
        assertEquals(1, frameModule.getRibbon().getTaskCount());
        // Putting the earlier label back makes it the centre again. Its width is checked in a
        // later event-thread pass, once layout has given it a size.
        onEdt(() -> frameModule.setContent(content[0]));
        onEdt(() -> assertTrue(content[0].getWidth() > 0));

        // Registered after startup, it is still closed by the exit entry.
        rcp.registerModule(Closing.class);
        exited = false;
        // The menu's first primary entry is Exit; its listener is called directly with a null
        // event.
        onEdt(() -> frameModule.getApplicationMenu().getPrimaryEntries().get(0).get(0).getMainActionListener()
                .actionPerformed(null));
        assertFalse(frameModule.getFrame().isDisplayable());
        assertEquals(true, exited);
    }

    @Test
    public void firstSkinComesFromTheArgumentElseOfficeBlack() throws Exception {
        // Each frame is disposed at once, because the test only reads the global look and feel.
        start("ARGUMENT_APP_LOOK_AND_FEEL=" + SKIN + "SubstanceRavenLookAndFeel").getModule(RcpFrameModule.class)
                .getFrame().dispose();
        assertEquals(SKIN + "SubstanceRavenLookAndFeel", UIManager.getLookAndFeel().getClass().getName());
        // A class name that cannot be loaded falls back to Office Black 2007 instead of failing.
        start("ARGUMENT_APP_LOOK_AND_FEEL=no.such.Skin").getModule(RcpFrameModule.class).getFrame().dispose();
        assertEquals(SKIN + "SubstanceOfficeBlack2007LookAndFeel", UIManager.getLookAndFeel().getClass().getName());
    }
}
