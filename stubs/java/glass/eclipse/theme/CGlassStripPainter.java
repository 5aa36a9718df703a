/*
 * Stand-in for the tab strip painter of DockingFrames' glass extension, which Maven Central does
 * not serve. It hands the work on to DockingFrames' LinePainter.
 */
package glass.eclipse.theme;

import bibliothek.extension.gui.dock.theme.eclipse.stack.EclipseTabPane;
import bibliothek.extension.gui.dock.theme.eclipse.stack.tab.LinePainter;

public class CGlassStripPainter extends LinePainter {

    public CGlassStripPainter(EclipseTabPane pane) {
        super(pane);
    }
}
