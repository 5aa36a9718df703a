/*
 * Keeps a cyclic cursor into a fixed list of Substance skin class names and publishes the selected
 * name through an observable RcpProperty. The container runs init after construction to publish
 * the first entry. After that, backward and forward move the index with wraparound and republish
 * the value. Listeners such as DemoView's join getPrefix with that value to build a full class
 * name, so the list holds only short names.
 */
package com.evnotro.rcp.demo;

import com.evnotro.rcp.RcpModule;
import com.evnotro.rcp.annotation.RcpPostConstruct;
import com.evnotro.rcp.util.RcpProperty;

/**
 * The Class DemoCtrl.
 *
 */
public class DemoCtrl implements RcpModule {

    /** The prefix. */
    String prefix = "org.pushingpixels.substance.api.skin.";

    /** The current lf. */
    RcpProperty<String> currentLF = new RcpProperty<String>();

    /** The index. */
    int index = 0;

    /** The lfs. */
    String[] lfs = {
                    "SubstanceAutumnLookAndFeel",
                    "SubstanceBusinessBlackSteelLookAndFeel",
                    "SubstanceBusinessBlueSteelLookAndFeel",
                    "SubstanceBusinessLookAndFeel",
                    "SubstanceCremeCoffeeLookAndFeel",
                    "SubstanceCremeLookAndFeel",
                    "SubstanceDustCoffeeLookAndFeel",
                    "SubstanceDustLookAndFeel",
                    "SubstanceEmeraldDuskLookAndFeel",
                    "SubstanceGeminiLookAndFeel",
                    "SubstanceGraphiteAquaLookAndFeel",
                    "SubstanceGraphiteGlassLookAndFeel",
                    "SubstanceMagellanLookAndFeel",
                    "SubstanceMarinerLookAndFeel",
                    "SubstanceMistAquaLookAndFeel",
                    "SubstanceMistSilverLookAndFeel",
                    "SubstanceModerateLookAndFeel",
                    "SubstanceNebulaBrickWallLookAndFeel",
                    "SubstanceNebulaLookAndFeel",
                    "SubstanceOfficeBlack2007LookAndFeel",
                    "SubstanceOfficeBlue2007LookAndFeel",
                    "SubstanceOfficeSilver2007LookAndFeel",
                    "SubstanceRavenLookAndFeel",
                    "SubstanceSaharaLookAndFeel"
    };

    /**
     * Inits the.
     */
    @RcpPostConstruct
    private void init() {
        // Publishes the starting entry so the property holds a value from the outset; index 0
        // gives SubstanceAutumnLookAndFeel.
        currentLF.setValue( lfs[index] );
    }

    /**
     * Backward.
     */
    void backward() {
        index--;
        // Wraps below zero to the last entry: with 24 names, stepping back from index 0 gives
        // index 23, SubstanceSaharaLookAndFeel.
        if ( index < 0 ) {
            index = lfs.length - 1;

        }
        // Setting the value is what notifies listeners; the wrap above keeps index within 0 to
        // lfs.length - 1, so this lookup stays in bounds.
        currentLF.setValue( lfs[index] );
    }

    /**
     * Forward.
     */
    void forward() {
        index++;
        // Wraps past the end back to the start, so stepping forward from index 23 gives index 0,
        // SubstanceAutumnLookAndFeel.
        if ( index >= lfs.length ) {
            index = 0;
        }
        currentLF.setValue( lfs[index] );
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.evnotro.rcp.RcpModule#exit()
     */
    public int exit() {
        // Returns exit code 0; this controller has nothing to release.
        return 0;
    }

    /**
     * Gets the prefix.
     * 
     * @return the prefix
     */
    public String getPrefix() {
        // Callers prepend this package prefix to the current value, for example giving
        // org.pushingpixels.substance.api.skin.SubstanceRavenLookAndFeel.
        return prefix;
    }

    /**
     * Gets the current lf.
     * 
     * @return the current lf
     */
    public RcpProperty<String> getCurrentLF() {
        // Returns the live property rather than its value, so callers can both read it and
        // register change listeners on it.
        return currentLF;
    }
}
