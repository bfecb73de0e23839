package com.talvaria.mes.services.s88.ifc.expression.function;

import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Identifies an argument of the FunctionSignature as an identifier for S88 Equipment classes.<br/>
 * The functions with such arguments should be tagged with this annotation, once per such argument.
 **/
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Repeatable(ExpressionFunctionArgumentsS88EquipmentClassIdentifier.class)
public @interface ExpressionFunctionArgumentS88EquipmentClassIdentifier 
{ 
  /**
   * This is the index of the function argument that holds an S88 equipment class identifier.
   * Annotate once per such argument.
   */
  int argumentIndex(); 
}
