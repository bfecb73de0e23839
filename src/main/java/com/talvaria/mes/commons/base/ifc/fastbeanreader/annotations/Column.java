/*
 * Runtime-retained, method-level annotation mapping an accessor to a named column, with an
 * optional alias and pattern.
 */
package com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation for a column of a java object 
 *
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Column {
		
	/**
	 * A single %s placeholder, kept as a constant so it can serve as an annotation default.
	 */
	static final String DEFAULT_PATTERN = "%s";
	
	public String name();
	/**
	 * An empty string marks no alias, because annotation elements cannot default to null.
	 */
	public String alias() default "";
	public String pattern() default DEFAULT_PATTERN; 
}
