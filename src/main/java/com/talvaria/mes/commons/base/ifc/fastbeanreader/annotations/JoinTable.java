package com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation for a joined table of a column of a java object
 *
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JoinTable {

	/**
	 * Name of the joined table the annotated method reads its column from.
	 */
	public String name();

	/*
	 * Optional if the table is joined more than once; the name is the alias otherwise
	 */
	public String alias() default "";
}
