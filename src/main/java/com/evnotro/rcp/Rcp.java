package com.evnotro.rcp;

import com.evnotro.rcp.container.RcpContainer;
import com.evnotro.rcp.module.argument.RcpArgumentModule;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class represents the container that holds all modules
 */
public class Rcp {

    /** The default configuration file */
    private static final String DEFAULT_CONFIGURATION_PATH = "/com/evnotro/rcp/configuration.properties";

    /** The container */
    private RcpContainer moduleManager;

    /**
     * Creates a new instance of the Rcp and call the method init
     * @param args the initial arguments
     */
    public Rcp(String[] args) {
        // With no configuration paths, only the default configuration file and the given args are
        // loaded.
        init(args);
    }

    /**
     * Creates a new instance of the Rcp and call the method init
     * @param args the initial arguments
     * @param configurationPath the configuration files paths
     */
    public Rcp(String[] args, String... configurationPath) {
        init(args, configurationPath);
    }

    /**
     * Initializes the initial arguments
     * @param args the initial arguments
     */
    private void init(String[] args, String... configurationPath) {
        // Arguments are added in a fixed order: the default file, then each given path in turn,
        // then the command-line args.
        moduleManager = new RcpContainer();
        // getModule creates and registers the argument module if the new container does not have
        // it yet.
        RcpArgumentModule argumentModule = moduleManager.getModule(RcpArgumentModule.class);
        argumentModule.addArgs(getArgsFromConfigurationFile(DEFAULT_CONFIGURATION_PATH));
        for (String path : configurationPath) {
            argumentModule.addArgs(getArgsFromConfigurationFile(path));
        }
        argumentModule.addArgs(args);
    }

    /**
     * Reads a classpath resource. The leading "/" makes the path absolute from the classpath root.
     * Each line is trimmed; empty lines and lines starting with '#' are skipped, and every other
     * line becomes one argument. For example, "  -x  " becomes "-x", and "  # note" is dropped.
     */
    private String[] getArgsFromConfigurationFile(String configurationPath) {
        ArrayList<String> argList = new ArrayList<String>();
        try {
            InputStream is = getClass().getResourceAsStream(configurationPath);
            if (is == null) {
                throw new FileNotFoundException(configurationPath);
            }
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            String line;
            while ((line = br.readLine()) != null) {
                line = line.trim();
                if ((line.length() > 0) && (line.charAt(0) != '#')) {
                    argList.add(line);
                    Logger.getLogger(Rcp.class.getName()).log(Level.INFO, "File Argument : {0}", new Object[]{line});
                }
            }
            br.close();
            isr.close();
            is.close();
        } catch (IOException ex) {
            // An IOException, a missing file included, is logged, and any lines read before the
            // failure are still returned.
            Logger.getLogger(Rcp.class.getName()).log(Level.SEVERE, null, ex);
        }
        return argList.toArray(new String[0]);
    }

    /**
     * Registers a module to the container
     * @param module the instance to be registered
     */
    public void registerModule(RcpModule module) {
        moduleManager.addModule(module);
    }

    /**
     * Registers a module to the container
     * @param c the class to be instantiated and registered
     */
    public void registerModule(Class<? extends RcpModule> c) {
        moduleManager.addModule(c);
    }

    /**
     * Returns the registered module from the container
     * @param <T> the type of the required module
     * @param c the class of the required module
     * @return the instance of the required module
     */
    public <T extends RcpModule> T getModule(Class<T> c) {
        return moduleManager.getModule(c);
    }
}
