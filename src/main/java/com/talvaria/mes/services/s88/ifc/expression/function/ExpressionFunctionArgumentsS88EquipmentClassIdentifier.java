/*
 * Container annotation that lets the argument-identifier annotation be repeated on one method; the
 * compiler gathers the repeated tags into value, which stays readable at runtime.
 */
package com.talvaria.mes.services.s88.ifc.expression.function;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @see ExpressionFunctionArgumentS88EquipmentClassIdentifier
 *
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ExpressionFunctionArgumentsS88EquipmentClassIdentifier
{
  ExpressionFunctionArgumentS88EquipmentClassIdentifier[] value();
}
