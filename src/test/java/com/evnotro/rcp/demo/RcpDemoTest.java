/*
 * Starts the demo through Rcp by asking for DemoView, then inspects the ribbon frame it produces:
 * the Home task, the Look & Feel band, the undo and redo taskbar buttons, the Exit menu entry and
 * three visible docks. The second test clicks the skin buttons in the ribbon and in a dock. It
 * then reads the current look and feel both from UIManager and from a label in the Main dock. Each
 * test builds its own Rcp in start and disposes the frame in close.
 */
package com.evnotro.rcp.demo;

import static com.evnotro.rcp.SwingTestUtil.find;
import static com.evnotro.rcp.SwingTestUtil.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import bibliothek.gui.dock.common.CContentArea;
import bibliothek.gui.dock.common.CControl;
import bibliothek.gui.dock.common.DefaultSingleCDockable;

import com.evnotro.rcp.Rcp;
import com.evnotro.rcp.module.frame.RcpFrameModule;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.pushingpixels.flamingo.api.common.AbstractCommandButton;
import org.pushingpixels.flamingo.api.ribbon.AbstractRibbonBand;
import org.pushingpixels.flamingo.api.ribbon.JRibbon;
import org.pushingpixels.flamingo.api.ribbon.JRibbonFrame;
import org.pushingpixels.flamingo.api.ribbon.RibbonTask;

public class RcpDemoTest {

    private JRibbonFrame frame;
    private CControl control;

    @Before
    public void start() throws Exception {
        Rcp rcp = new Rcp(new String[0]);
        rcp.getModule(DemoView.class);
        frame = rcp.getModule(RcpFrameModule.class).getFrame();
        // Finds the dock control by searching the frame for its CContentArea, on the event thread.
        // get(0) throws if the frame holds none.
        onEdt(() -> control = find(frame, CContentArea.class).get(0).getControl());
    }

    @After
    public void close() throws Exception {
        // Disposes the frame so that its window does not outlive the test.
        frame.dispose();
    }

    @Test
    public void startShowsRibbonMenuAndDocks() throws Exception {
        assertTrue(frame.isVisible());
        JRibbon ribbon = frame.getRibbon();
        RibbonTask home = ribbon.getTask(0);
        assertEquals("Home", home.getTitle());
        AbstractRibbonBand<?> band = home.getBand(0);
        assertEquals("Look & Feel", band.getTitle());
        // The buttons are gathered by type from the band's control panel, in the tree order that
        // find returns.
        assertEquals(Arrays.asList("Previous LF", "Next LF"), texts(find(band.getControlPanel(), AbstractCommandButton.class)));
        assertEquals(Arrays.asList("Undo", "Redo"), texts(ribbon.getTaskbarComponents()));
        assertEquals("Exit", ribbon.getApplicationMenu().getPrimaryEntries().get(0).get(0).getText());
        List<String> docks = new ArrayList<String>();
        // Every dockable must be visible. Titles are collected in index order, and the expected
        // order is Option1, Option2, Main.
        for (int i = 0; i < control.getCDockableCount(); i++) {
            assertTrue(control.getCDockable(i).isVisible());
            docks.add(((DefaultSingleCDockable) control.getCDockable(i)).getTitleText());
        }
        assertEquals(Arrays.asList("Option1", "Option2", "Main"), docks);
        // The first button inside Option2's content is a second Next LF control, which the other
        // test clicks.
        assertEquals("Next LF", find(dock("Option2"), JButton.class).get(0).getText());
    }

    @Test
    public void nextAndPreviousCycleTheSkinsWithWrapAround() throws Exception {
        // Previous followed by Next returns to the same skin, so the demo starts on Autumn.
        // Previous from Autumn yields Sahara, the wrap-around named in the test.
        clickRibbon("Previous LF");
        assertSkin("SubstanceSaharaLookAndFeel");
        clickRibbon("Next LF");
        assertSkin("SubstanceAutumnLookAndFeel");
        JButton option2Next = find(dock("Option2"), JButton.class).get(0);
        // The dock's button advances the same cycle as the ribbon's Next LF.
        onEdt(() -> option2Next.doClick());
        assertSkin("SubstanceBusinessBlackSteelLookAndFeel");
    }

    private void clickRibbon(String text) throws Exception {
        // Clicks every ribbon command button with this text, not just the first, each on the event
        // thread.
        for (final AbstractCommandButton button : find(frame.getRibbon(), AbstractCommandButton.class)) {
            if (text.equals(button.getText())) {
                onEdt(() -> button.doActionClick());
            }
        }
    }

    private void assertSkin(String name) {
        // The Main dock's first label shows the skin's simple class name.
        assertEquals("org.pushingpixels.substance.api.skin." + name, UIManager.getLookAndFeel().getClass().getName());
        assertEquals(name, find(dock("Main"), JLabel.class).get(0).getText());
    }

    private Component dock(String title) {
        // Passes the title as the lookup key, so this works only if each dock is registered under
        // an id equal to its title.
        return ((DefaultSingleCDockable) control.getSingleDockable(title)).getContentPane();
    }

    private static List<String> texts(List<? extends Component> buttons) {
        List<String> texts = new ArrayList<String>();
        for (Component button : buttons) {
            // The cast throws ClassCastException if the list holds anything but command buttons.
            texts.add(((AbstractCommandButton) button).getText());
        }
        return texts;
    }
}
