/*
 * Stores and reads typed values in the user-level java.util.prefs tree. The default root comes
 * from the ARGUMENT_CONTEXT_ROOT argument, or else CONTEXT_DEFAULT_ROOT. getContextRoot computes
 * that root once and caches it, so argumentModule must be injected and the arguments added before
 * the first call. The two-argument attribute methods use the cached root. The three-argument forms
 * accept any root, turn dots into slashes, and pick the Preferences method by the runtime type of
 * the value or the default.
 */
package com.evnotro.rcp.module.context;

import com.evnotro.rcp.RcpKeys;
import com.evnotro.rcp.RcpModule;
import com.evnotro.rcp.annotation.RcpInject;
import com.evnotro.rcp.module.argument.RcpArgumentModule;

import java.util.prefs.Preferences;

public class RcpContextModule implements RcpModule {

    public static final String OS_SEPARATOR = System.getProperty("file.separator");
    public static final String USER_HOME = System.getProperty("user.home");
    /**
     * Null until the first getContextRoot call, then fixed for the life of the module.
     */
    private String contextRoot;
    @RcpInject
    RcpArgumentModule argumentModule;

    public String getContextRoot() {
        if (contextRoot == null) {
            contextRoot = argumentModule.getArgument(RcpKeys.ARGUMENT_CONTEXT_ROOT);
            if (contextRoot == null) {
                contextRoot = RcpKeys.CONTEXT_DEFAULT_ROOT;
            }
            // Strips one trailing slash, so "app/cfg/" becomes "app/cfg", because Preferences
            // rejects node paths ending in a slash.
            if (contextRoot.endsWith("/")) {
                contextRoot = contextRoot.substring(0, contextRoot.length() - 1);
            }

        }
        return contextRoot;
    }

    public <T> void setAttribute(String key, T value) {
        this.setAttribute(getContextRoot(), key, value);
    }

    public <T> void setAttribute(String root, String key, T value) {
        // "com.example.app" becomes the node path "com/example/app"; a path without a leading
        // slash is resolved relative to the user root.
        root = root.replaceAll("\\.", "/");
        Preferences prefs = Preferences.userRoot().node(root);
        if (value instanceof String) {
            prefs.put(key, (String) value);
        } else if (value instanceof Integer) {
            prefs.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            prefs.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            prefs.putFloat(key, (Float) value);
        } else if (value instanceof Double) {
            prefs.putDouble(key, (Double) value);
        } else if (value instanceof Boolean) {
            prefs.putBoolean(key, (Boolean) value);
        } else if (value instanceof byte[]) {
            prefs.putByteArray(key, (byte[]) value);
        } else {
            // A null value fails every instanceof test and ends here too.
            throw new IllegalArgumentException("Argument not valid as attribut");
        }
    }

    public <T> T getAttribute(String key, T defaultValue) {
        return this.getAttribute(getContextRoot(), key, defaultValue);
    }

    public <T> T getAttribute(String root, String key, T defaultValue) {
        root = root.replaceAll("\\.", "/");
        Preferences prefs = Preferences.userRoot().node(root);
        // The type of defaultValue picks the getter, so a null default throws below. The cast to T
        // is unchecked.
        if (defaultValue instanceof String) {
            return (T) prefs.get(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return (T) (Integer) prefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return (T) (Long) prefs.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return (T) (Float) prefs.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Double) {
            return (T) (Double) prefs.getDouble(key, (Double) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return (T) (Boolean) prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof byte[]) {
            return (T) prefs.getByteArray(key, (byte[]) defaultValue);
        } else {
            throw new IllegalArgumentException("Argument not valid as attribut");
        }
    }

    @Override
    public int exit() {
        return 0;
    }
}
