/*
 * Checks OptionModule. Each module that is an OptionHandler becomes a page in the options dialog,
 * which opens from the application menu's first footer entry. Selecting a page shows its content.
 * The Appliquer, Ok and Annuler buttons call applyOptions or cancelOptions on every page, and the
 * Exit entry calls exit on the pages. The static calls list records the calls in order.
 */
package com.evnotro.rcp.module.options;

import static com.evnotro.rcp.SwingTestUtil.find;
import static com.evnotro.rcp.SwingTestUtil.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evnotro.rcp.Rcp;
import com.evnotro.rcp.RcpModule;
import com.evnotro.rcp.module.frame.RcpFrameModule;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class OptionModuleTest {

    /**
     * Static so that the pages, which the container builds, can log into it. The first assertion
     * relies on it starting empty.
     */
    static List<String> calls = new ArrayList<String>();

    /**
     * Title and label come from the runtime class name, so PageB, which only extends PageA, shows
     * and logs as PageB.
     */
    public static class PageA implements RcpModule, OptionHandler {

        JLabel content = new JLabel(getClass().getSimpleName());

        public String getOptionIconURL() {
            return "/com/evnotro/rcp/icon/frame/exit.png";
        }

        public String getOptionTitle() {
            return getClass().getSimpleName();
        }

        public JComponent getOptionContent() {
            return content;
        }

        public void applyOptions() {
            calls.add("apply " + getOptionTitle());
        }

        public void cancelOptions() {
            calls.add("cancel " + getOptionTitle());
        }

        public int exit() {
            calls.add("exit " + getOptionTitle());
            return 0;
        }
    }

    public static class PageB extends PageA {
    }

    @Test
    public void optionsEntryOpensDialogThatShowsPagesAndAppliesOrCancelsEveryHandler() throws Exception {
        Rcp rcp = new Rcp(new String[0]);
        PageA pageA = rcp.getModule(PageA.class);
        // PageA is created before OptionModule and PageB after it, yet both appear as pages below.
        rcp.getModule(OptionModule.class);
        rcp.getModule(PageB.class);
        RcpFrameModule frameModule = rcp.getModule(RcpFrameModule.class);
        frameModule.setVisible();

        OptionView view = openOptions(frameModule);
        JList list = find(view, JList.class).get(0);
        assertEquals(2, list.getModel().getSize());
        assertEquals(pageA, list.getModel().getElementAt(0));
        onEdt(() -> list.setSelectedIndex(0));
        assertTrue(pageA.content.isShowing());

        // Appliquer keeps the dialog open. Ok applies again and closes it. Annuler on a freshly
        // opened dialog cancels every page.
        click(view, "Appliquer");
        assertTrue(view.isVisible());
        click(view, "Ok");
        assertFalse(view.isVisible());
        click(openOptions(frameModule), "Annuler");
        // Each action calls the pages in list order, PageA then PageB.
        assertEquals("[apply PageA, apply PageB, apply PageA, apply PageB, cancel PageA, cancel PageB]", calls.toString());

        calls.clear();
        onEdt(() -> frameModule.getApplicationMenu().getPrimaryEntries().get(0).get(0).getMainActionListener().actionPerformed(null));
        // PageB, created later, exits before PageA.
        assertEquals("[exit PageB, exit PageA]", calls.toString());
    }

    /** Clicks the Options footer entry and waits for the modal dialog it opens. */
    private OptionView openOptions(final RcpFrameModule frameModule) throws Exception {
        // Uses invokeLater rather than onEdt: the entry opens a modal dialog, so its call does not
        // return until the dialog closes, and waiting for it would block the test.
        SwingUtilities.invokeLater(() -> frameModule.getApplicationMenu().getFooterEntries().get(0).getMainActionListener().actionPerformed(null));
        // Polls up to 100 times, 100 ms apart, for about ten seconds in all, until an OptionView
        // is showing.
        for (int i = 0; i < 100; i++) {
            for (Window window : Window.getWindows()) {
                if (window instanceof OptionView && window.isShowing()) {
                    return (OptionView) window;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no options dialog");
    }

    private void click(OptionView view, String text) throws Exception {
        // Clicks every button with the given text. onEdt returns only after the click and the
        // events it queued have run.
        for (final JButton button : find(view, JButton.class)) {
            if (text.equals(button.getText())) {
                onEdt(() -> button.doClick());
            }
        }
    }
}
