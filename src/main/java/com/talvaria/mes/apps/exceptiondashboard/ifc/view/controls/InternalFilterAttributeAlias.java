package com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marker for alias fields that are used as internal filter attributes
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface InternalFilterAttributeAlias
{
	
}
