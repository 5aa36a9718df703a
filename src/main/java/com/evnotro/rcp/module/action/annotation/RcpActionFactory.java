package com.evnotro.rcp.module.action.annotation;

import com.evnotro.rcp.annotation.RcpAnnotation;
import com.evnotro.rcp.module.action.util.RcpActionAnnotationProcessor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Applied to types and kept at runtime for reflection; iconPath and toolTip may be omitted and
 * then default to empty strings.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@RcpAnnotation(value = RcpActionAnnotationProcessor.class)
public @interface RcpActionFactory {

	/**
	 * Name of Action, will used internal
	 */
	String name();

	/**
	 * Icon resource path; depends on used base module, check corresponding library
	 */
	String iconPath() default "";

	/**
	 * Tool tip for button usage or passing to Menuitem
	 */
	String toolTip() default "";

}
