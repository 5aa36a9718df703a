package com.evnotro.rcp.module.action.annotation;

import com.evnotro.rcp.annotation.RcpAnnotation;
import com.evnotro.rcp.module.action.RcpAbstractUndoableEdit;
import com.evnotro.rcp.module.action.util.RcpActionAnnotationProcessor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an RcpProperty<Boolean> field whose value sets the enabled state of every listed action,
 * once at processing and on each change.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@RcpAnnotation(value = RcpActionAnnotationProcessor.class)
public @interface RcpActionEnabler {

	/**
	 * <Boolean> Property which controls the enabled state of the passed Actions in value
	 * @param Value List of Actions that are effected
	 */
	Class<? extends RcpAbstractUndoableEdit>[] value();

}
