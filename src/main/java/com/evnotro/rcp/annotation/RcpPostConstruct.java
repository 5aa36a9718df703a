package com.evnotro.rcp.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The container runs the marked method when the module is loaded. It is called after the
 * fields are injected. </br></br> Allowed Methods: - Public, Protected or Private without parameters.
 * </br></br> Use: @RcpPostConstruct
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface RcpPostConstruct {
}
