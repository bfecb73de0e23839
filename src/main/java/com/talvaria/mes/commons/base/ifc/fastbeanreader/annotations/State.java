package com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The state (status, state, etc.) annotation of a java object 
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface State {
	
	/**
	 * These three have no defaults and must be given, while the state column falls back to
	 * "state_name".
	 */
	public String fsmName();
	public String keyName();
	public short type(); 
	
	/**
	 * Specifies the name of the state column name. Default: state_name 
	 */
	public String stateColumnName() default "state_name";
	
	/*
	 * Specifies the alias for the state column. Default: ''
	 */
	public String alias() default "";
}
