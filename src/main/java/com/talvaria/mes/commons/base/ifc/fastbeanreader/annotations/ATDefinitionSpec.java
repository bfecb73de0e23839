/*
 * Runtime-retained, type-level annotation carrying a single name, so reflection can read the AT
 * definition name from an annotated class.
 */
package com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation naming the AT definition of a type
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ATDefinitionSpec {

	/**
	 * Has no default, so each use must supply a name.
	 */
	public String name();
	
}
