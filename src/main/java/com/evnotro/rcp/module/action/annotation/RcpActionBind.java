package com.evnotro.rcp.module.action.annotation;

import com.evnotro.rcp.annotation.RcpAnnotation;
import com.evnotro.rcp.module.action.RcpAbstractUndoableEdit;
import com.evnotro.rcp.module.action.util.RcpActionAnnotationProcessor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a component field bound to the listed edit classes' actions; list order sets priority when
 * choosing which enabled action the component shows.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@RcpAnnotation(value = RcpActionAnnotationProcessor.class)
public @interface RcpActionBind {

	/**
	 * Flamingo variant {@link AbstractButton} and {@link AbstractCommandButton}<br>
	 * Icons and I18N management as well as action state management of targets
	 * handled within processor
	 */
	Class<? extends RcpAbstractUndoableEdit>[] value();

}
