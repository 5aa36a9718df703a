package com.evnotro.rcp;

/**
 * Module Public Interface
 */
public interface RcpModule {

    /**
     * The container calls this method when exiting the program
     * @return the exit code
     */
    public int exit();
}
