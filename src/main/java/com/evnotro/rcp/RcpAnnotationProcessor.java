package com.evnotro.rcp;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Processes the annotations found on the fields and methods of an instance
 */
public interface RcpAnnotationProcessor {

    /**
     * Called once for each class level of the instance, with only the fields and methods declared
     * at that level.
     */
    public void process(Object instance, Field[] fields, Method[] methods);

}
