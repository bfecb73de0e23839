package com.talvaria.mes.commons.base.ifc.services;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation to tell the {@link TransactionInterceptor} to not rollback.
 * Place this annotation on service or object interfaces to tell the {@link TransactionInterceptor} to not rollback all transactions of the called methods.
 **/
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface DoNotRollback {

}
