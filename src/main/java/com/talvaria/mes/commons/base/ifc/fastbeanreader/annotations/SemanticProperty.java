/*
 * Runtime-retained, method-level annotation that ties an accessor to an FSM by name, to the column
 * holding the object key, and to a short object type.
 */
package com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SemanticProperty {

	public String fsmName();
	public String objectKeyColumn();
	public short objectType();
	
}
