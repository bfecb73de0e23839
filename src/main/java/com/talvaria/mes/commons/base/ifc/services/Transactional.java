package com.talvaria.mes.commons.base.ifc.services;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** 
 * Denotes method as being transactional, so a new DB transaction will be opened prior to running the method. The 
 * transaction will be rolled back when an exception is thrown.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Transactional {
}
