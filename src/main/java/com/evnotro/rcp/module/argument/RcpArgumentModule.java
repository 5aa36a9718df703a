/*
 * Keeps the raw argument strings in arrival order alongside a key-to-value map parsed from them.
 * addArgs and addArg feed both collections, and getArgs, getArgument and getKeys read them.
 * clearArgs replaces both with empty ones.
 */
package com.evnotro.rcp.module.argument;

import com.evnotro.rcp.RcpModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class RcpArgumentModule implements RcpModule {

    ArrayList<String> argList = new ArrayList<String>();
    HashMap<String, String> argMap = new HashMap<String, String>();

    public void clearArgs() {
        argList = new ArrayList<String>();
        argMap = new HashMap<String, String>();
    }

    public void addArgs(String[] args) {
        for (String arg : args) {
            addArg(arg);
        }
    }

    public void addArg(String arg) {
        if (arg != null) {
            argList.add(arg);
            // Limit 2 splits only at the first = or |, so "root=a=b" gives key "root" and value
            // "a=b", and "a=" gives value "". A token with neither sign yields one part.
            String[] parts = arg.split("[=|]", 2);
            if (parts.length == 2) {
                argMap.put(parts[0].trim(), parts[1].trim());
            } else {
                // A bare token drops any earlier value for that key, using the whole untrimmed
                // token as the key.
                argMap.remove(parts[0]);
            }
        }
    }

    public String[] getArgs() {
        return argList.toArray(new String[0]);
    }

    public String getArgument(String key) {
        if (argMap.containsKey(key)) {
            return argMap.get(key);
        }
        return null;
    }

    public List<String> getKeys() {
        Iterator<String> iterator = argMap.keySet().iterator();
        ArrayList<String> list  = new ArrayList<String>();
        while (iterator.hasNext()) {
            list.add(iterator.next());
        }
        return list;
    }

    @Override
    public int exit() {
        return 0;
    }
}
