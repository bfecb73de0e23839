package com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A helper to parse the join condition properly
 *  
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JoinCondition {
	
	/**
	 * Required, since it is the only member without a default; every other member falls back to an
	 * empty string or false.
	 */
	public String joinColumn();
	
	/*
	 * Optional if table name different than column name
	 */
	public String table() default "";
	
	/*
	 * Optional if column name different than alias 
	 */
	public String column() default "";

	public boolean leftOuterJoin() default false;
	public boolean rightOuterJoin() default false;
	
	public String extendedCondition() default "";
}
