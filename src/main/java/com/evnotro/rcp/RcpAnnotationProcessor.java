package com.evnotro.rcp;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Processes the annotations found on the fields and methods of an instance
 */
public interface RcpAnnotationProcessor {

    /**
     * Called once for each processed instance, with the fields and methods declared at every class
     * level of it below Object.
     */
    public void process(Object instance, Field[] fields, Method[] methods);

}
