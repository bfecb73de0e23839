package com.talvaria.mes.commons.base.ifc.fsm;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The FSM listener having this annotation, denotes that they need to get executed only after
 * the transaction commit and outside the transaction. This can be considered as joinpoint "afterCompletion"
 * or "PostCommit" 
 * 
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ExecuteAfterCommit {

}
