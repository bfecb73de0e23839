package com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations;

import com.datasweep.compatibility.client.Keyed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation naming the object type whose rows the annotated bean type reads
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ObjectType {

	/**
	 * Object class of the annotated bean type, kept at runtime so reflection can read it.
	 */
	public Class<? extends Keyed> type();

}
