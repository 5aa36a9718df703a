package com.evnotro.rcp.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Before running the init and post-init method, all fields marked so will be assigned
 * the container. </br></br> Allowed Fields: - Public, Protected or Private RcpContainer.</br></br> Use:
 * @RcpInjectContainer
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface RcpInjectContainer {
}
