package com.evnotro.rcp.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Before running the init and post-init method, all fields marked so will be assigned
 * a module instance with the type of the field. If no instance with the required type
 * is deployed, a new one will be created. </br></br> Allowed Fields: - Public, Protected or Private
 * Subclass of RcpModule.</br></br> Use: @RcpInject
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface RcpInject {
}
