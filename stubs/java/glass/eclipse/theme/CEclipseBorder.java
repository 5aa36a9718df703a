/*
 * Stand-in for the border of DockingFrames' glass extension, which Maven Central does not serve.
 * It hands the work on to DockingFrames' OwnedEclipseBorder with the given round edges.
 */
package glass.eclipse.theme;

import bibliothek.extension.gui.dock.theme.eclipse.OwnedEclipseBorder;
import bibliothek.extension.gui.dock.theme.eclipse.stack.tab.BorderedComponent;
import bibliothek.gui.DockController;

public class CEclipseBorder extends OwnedEclipseBorder {

    public CEclipseBorder(DockController controller, int roundEdges, BorderedComponent owner) {
        super(owner, controller, true);
        setRoundEdges(roundEdges);
    }
}
