package com.talvaria.mes.commons.base.ifc.services;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation shall be used to suppress the logging of a thrown exception's
 * stack trace. <br/>
 * <strong>NOTE:</strong> For all runtime exceptions which
 * should be logged, <u>do not</u> use this annotation.
 *  
 */
@Target(ElementType.TYPE)
@Retention(value = RetentionPolicy.RUNTIME)
@Documented
public @interface SuppressExceptionLog {
// This is only a marker-annotation, therefore it should not require annotation
// members.
}
