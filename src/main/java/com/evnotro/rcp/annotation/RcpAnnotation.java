package com.evnotro.rcp.annotation;

import com.evnotro.rcp.RcpAnnotationProcessor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an annotation type with the processor class that handles it.<br>
 * Use: <code>@RcpAnnotation(MyProcessor.class)</code><br>
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface RcpAnnotation {

    /**
     * The processor type. The container creates one instance of it the first time a registered
     * module uses the marked annotation.
     */
    Class<? extends RcpAnnotationProcessor> value();
}
