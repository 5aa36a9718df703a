/*
 * Stand-in for the station paint of DockingFrames' glass extension, which Maven Central does not
 * serve. It hands the work on to DockingFrames' EclipseStationPaint.
 */
package glass.eclipse.theme;

import bibliothek.extension.gui.dock.theme.eclipse.EclipseStationPaint;

public class CGlassStationPaint extends EclipseStationPaint {
}
