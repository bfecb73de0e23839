/*
 * Runtime-visible annotation for methods that implement expression functions, giving the required
 * type inferencer class plus argument count bounds, grouping, sort order and determinism.
 */
package com.talvaria.mes.commons.base.ifc.expression.processing.function;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ExpressionFunction {

    // The only element without a default, so every use must name an inferencer class.
    Class<? extends IExpressionFunctionTypeInferencer> typeInferencerClass();

    int minArgCount() default -1;

    int maxArgCount() default -1;

    String groupId() default "";

    int sortIndex() default 0;

    boolean deterministic() default false;
}
