/*
 * Stand-in for the moving image factory of DockingFrames' glass extension, which Maven Central
 * does not serve. It hands the work on to DockingFrames' ScreencaptureMovingImageFactory, with
 * images at most size x size pixels.
 */
package glass.eclipse.theme;

import bibliothek.gui.dock.dockable.ScreencaptureMovingImageFactory;

import java.awt.Dimension;

public class CMiniPreviewMovingImageFactory extends ScreencaptureMovingImageFactory {

    public CMiniPreviewMovingImageFactory(int size) {
        super(new Dimension(size, size));
    }
}
