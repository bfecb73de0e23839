/*
 * Infers the result of a call whose arguments must all share one type, which is returned as the
 * result type. It also reports an error when an argument before the last is not nullable, since
 * the arguments behind it are then obsolete.
 */
package com.talvaria.mes.commons.base.ifc.expression.processing.function.std.inference;

import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTypeInferenceSupport;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTypeInferencer;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.std.inference.error.CoalesceObsoleteArguments;
import com.talvaria.mes.commons.base.ifc.expression.processing.inference.NullableCalcStrategy;

public final class FunctionTypeInferencerCoalesce implements IExpressionFunctionTypeInferencer {

    @Override
    public IExpressionTypeDescriptor inferResultTypeForFunctionCall(IExpressionFunctionTypeInferenceSupport context) {
        IExpressionTypeDescriptor resultType = context.checkAllArgumentsHaveSameType(NullableCalcStrategy.ALL);
        // With errors or an unknown type there is nothing reliable to check nullability against.
        if (context.hasErrors() || !resultType.isKnown()) {
            return resultType;
        }

        int argumentCount = context.getArgumentCount();
        // Positions are 1-based and the loop stops before the last argument, which may be
        // non-nullable. For example, with three arguments where argument 1 is non-nullable,
        // position 2 is reported as the first obsolete one.
        for (int i = 1; i < argumentCount; ++i) {
            IExpressionTypeDescriptor argumentType = context.getArgumentType(i);
            if (!argumentType.isNullable()) {
                context.reportError(new CoalesceObsoleteArguments(context.getFunctionCallTree(), i + 1));
                // Only the first non-nullable argument is reported.
                break;
            }
        }

        return resultType;
    }
}
