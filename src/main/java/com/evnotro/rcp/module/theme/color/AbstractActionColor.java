/*
 * Base for actions that switch the Substance skin: setLookFeel joins PREFIX with a short class
 * name, has the frame module install that skin and stores the same full name in the context.
 * Subclasses only supply execute, passing one of the name constants. The undo and redo methods do
 * nothing and canUndo and canRedo return false, so these edits report themselves as not undoable,
 * with empty presentation names.
 */
package com.evnotro.rcp.module.theme.color;

import com.evnotro.rcp.RcpKeys;
import com.evnotro.rcp.annotation.RcpInject;
import com.evnotro.rcp.module.action.RcpAbstractUndoableEdit;
import com.evnotro.rcp.module.argument.RcpArgumentModule;
import com.evnotro.rcp.module.context.RcpContextModule;
import com.evnotro.rcp.module.frame.RcpFrameModule;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

/**
 * Base for actions that switch the Substance skin and store it in the context.
 */
public abstract class AbstractActionColor extends RcpAbstractUndoableEdit {

    @RcpInject
    public RcpFrameModule frameModule;

    @RcpInject
    public RcpArgumentModule rcpArgument;

    @RcpInject
    public RcpContextModule contextModule;

    /**
     * Package of the Substance skin classes; each constant below is a simple class name in it, and
     * the two are joined to form the fully qualified name.
     */
    public static final String PREFIX = "org.pushingpixels.substance.api.skin.";

    public static final String BUSINESS_BLACK = "SubstanceBusinessBlackSteelLookAndFeel";

    public static final String BUSINESS_BLUE = "SubstanceBusinessBlueSteelLookAndFeel";

    public static final String BUSINESS_SILVER = "SubstanceBusinessLookAndFeel";

    public static final String CREAM_COFFEE = "SubstanceCremeCoffeeLookAndFeel";

    public static final String CREAM = "SubstanceCremeLookAndFeel";

    public static final String DUST_COFFEE = "SubstanceDustCoffeeLookAndFeel";

    public static final String DUST = "SubstanceDustLookAndFeel";

    public static final String GEMINI = "SubstanceGeminiLookAndFeel";

    public static final String MARINER = "SubstanceMarinerLookAndFeel";

    public static final String GRAPHITE = "SubstanceGraphiteGlassLookAndFeel";

    public static final String RAVEN = "SubstanceRavenLookAndFeel";

    public static final String GEO_OCEAN = "SubstanceModerateLookAndFeel";

    public static final String GEO_DESERT = "SubstanceNebulaBrickWallLookAndFeel";

    public static final String GEO_ICEBERG = "SubstanceNebulaLookAndFeel";

    public static final String GEO_FOREST = "SubstanceSaharaLookAndFeel";

    public static final String OFFICE_BLACK = "SubstanceOfficeBlack2007LookAndFeel";

    public static final String OFFICE_BLUE = "SubstanceOfficeBlue2007LookAndFeel";

    public static final String OFFICE_SILVER = "SubstanceOfficeSilver2007LookAndFeel";

    public static final String MIST_AQUA = "SubstanceMistAquaLookAndFeel";

    public static final String MIST_SILVER = "SubstanceMistSilverLookAndFeel";

    /**
     * @param lf
     *            Simple class name of the Substance skin, without {@link #PREFIX}.
     */
    void setLookFeel(String lf) {
        // The name is installed first and then recorded; the context gets the fully qualified
        // name, not the short constant.
        frameModule.setLookAndFeel(PREFIX + lf);
        contextModule.setAttribute(RcpKeys.CONTEXT_CURRENT_THEME_NODE, PREFIX + lf);
    }

    /**
     * Does nothing, matching canRedo returning false.
     */
    @Override
    public void redo() throws CannotRedoException {
    }

    /**
     * Does nothing, matching canUndo returning false.
     */
    @Override
    public void undo() throws CannotUndoException {
    }

    @Override
    public boolean canRedo() {
        return false;
    }

    @Override
    public boolean canUndo() {
        return false;
    }

    /**
     * All three presentation names are empty strings.
     */
    @Override
    public String getPresentationName() {
        return "";
    }

    @Override
    public String getRedoPresentationName() {
        return "";
    }

    @Override
    public String getUndoPresentationName() {
        return "";
    }
}
