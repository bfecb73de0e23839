/*
 * Infers the result of a two-way fallback call: all arguments must share one type, which is
 * returned. An error is reported when argument 1 is not nullable, as the fallback could then never
 * be taken.
 */
package com.talvaria.mes.commons.base.ifc.expression.processing.function.std.inference;

import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTypeInferenceSupport;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTypeInferencer;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.std.inference.error.NvlFirstArgumentNotNullable;
import com.talvaria.mes.commons.base.ifc.expression.processing.inference.NullableCalcStrategy;

public final class FunctionTypeInferencerNvl implements IExpressionFunctionTypeInferencer {

    @Override
    public IExpressionTypeDescriptor inferResultTypeForFunctionCall(IExpressionFunctionTypeInferenceSupport context) {
        IExpressionTypeDescriptor resultType = context.checkAllArgumentsHaveSameType(NullableCalcStrategy.ALL);
        // Nullability of argument 1 is checked only once the shared type is known and error-free.
        if (context.hasErrors() || !resultType.isKnown()) {
            return resultType;
        }

        IExpressionTypeDescriptor firstArgumentType = context.getArgumentType(1);
        if (!firstArgumentType.isNullable()) {
            context.reportError(new NvlFirstArgumentNotNullable(context.getFunctionCallTree()));
        }

        // The shared type is returned even when the error was reported.
        return resultType;
    }
}
