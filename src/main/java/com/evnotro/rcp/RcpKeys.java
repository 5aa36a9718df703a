package com.evnotro.rcp;

/**
 * This class holds the keys used by the container and its modules
 */
public class RcpKeys {

    /** The root node for arguments  */
    public static final String ARGUMENT_CONTEXT_ROOT = "ARGUMENT_CONTEXT_ROOT";

    /** The default root node for arguments  */
    public static String CONTEXT_DEFAULT_ROOT =
            "/com/evnotro/rcp";

    /** The node of the current theme  */
    public static String CONTEXT_CURRENT_THEME_NODE =
            "currentTheme";

    //Argument Application
    /** The application icon argument <br> Type : String */
    public static String ARGUMENT_APP_ICON_RESOURCE = "ARGUMENT_APP_ICON_RESOURCE";
    /** The application title argument <br> Type : String */
    public static String ARGUMENT_APP_TITLE = "ARGUMENT_APP_TITLE";
    /** The application look and feel argument <br> Type : String */
    public static String ARGUMENT_APP_LOOK_AND_FEEL = "ARGUMENT_APP_LOOK_AND_FEEL";

    /** The i18n source argument <br> Type : String */
    public static String ARGUMENT_I18N_SOURCE = "ARGUMENT_I18N_SOURCE";
}
