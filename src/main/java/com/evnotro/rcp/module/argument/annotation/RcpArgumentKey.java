/*
 * Marks static fields that RcpArgumentProcessor fills with their own names.
 */
package com.evnotro.rcp.module.argument.annotation;

import com.evnotro.rcp.annotation.RcpAnnotation;
import com.evnotro.rcp.module.argument.RcpArgumentProcessor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime retention lets reflection see the marker, and RcpAnnotation names the processor that
 * handles it.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@RcpAnnotation(RcpArgumentProcessor.class)
public @interface RcpArgumentKey {

}
