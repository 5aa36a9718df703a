package com.evnotro.rcp.module.dock;

import bibliothek.extension.gui.dock.theme.eclipse.EclipseColorScheme;

/**
 * The colour scheme of the docks: DockingFrames' eclipse colours.
 */
public class RcpDockColorScheme extends EclipseColorScheme {
}
