/*
 * Checks that RcpDockModule places dockables in the frame. A single dockable shows once the frame
 * is visible. Grid dockables show after deployGrid, each with an RcpDockTabPainter tab carrying
 * its title.
 */
package com.evnotro.rcp.module.dock;

import static com.evnotro.rcp.SwingTestUtil.find;
import static com.evnotro.rcp.SwingTestUtil.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evnotro.rcp.Rcp;
import com.evnotro.rcp.module.frame.RcpFrameModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JLabel;

import org.junit.Test;

public class RcpDockModuleTest {

    @Test
    public void dockablesShowInTheFrameWithGlassTabs() throws Exception {
        Rcp rcp = new Rcp(new String[0]);
        RcpDockModule docks = rcp.getModule(RcpDockModule.class);
        RcpFrameModule frameModule = rcp.getModule(RcpFrameModule.class);
        JLabel[] labels = new JLabel[3];
        onEdt(() -> {
            labels[0] = new JLabel("single");
            docks.createDockable("Single", labels[0]);
            frameModule.setVisible();
        });
        assertTrue(labels[0].isShowing());

        onEdt(() -> {
            labels[1] = new JLabel("left");
            labels[2] = new JLabel("right");
            // Left and Right differ only in their first grid number, 0 and 1; both must be showing
            // after deployGrid.
            docks.createDocable("Left", labels[1], 0, 0, 1, 1);
            docks.createDocable("Right", labels[2], 1, 0, 1, 1);
            docks.deployGrid();
        });
        assertTrue(labels[1].isShowing());
        assertTrue(labels[2].isShowing());
        List<String> tabs = new ArrayList<String>();
        // Tabs are found by type and sorted before comparing. The single dockable has no tab among
        // them.
        for (RcpDockTabPainter tab : find(frameModule.getFrame(), RcpDockTabPainter.class)) {
            tabs.add(tab.getText());
        }
        Collections.sort(tabs);
        assertEquals("[Left, Right]", tabs.toString());
        frameModule.getFrame().dispose();
    }
}
