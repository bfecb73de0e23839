/*
 * Infers the result type for a call whose arguments must share one type that supports arithmetic,
 * which becomes the result type. When that type has no arithmetic operations an error is reported.
 * A known, non-nullable type whose arithmetic ExpressionOperatorEvalHelper flags as unsafe is
 * returned as a nullable copy.
 */
package com.talvaria.mes.commons.base.ifc.expression.processing.function.std.inference;

import com.talvaria.mes.commons.base.ifc.expression.evaluation.ExpressionOperatorEvalHelper;
import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.function.UnsupportedArgumentTypeError;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTypeInferenceSupport;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTypeInferencer;
import com.talvaria.mes.commons.base.ifc.expression.processing.inference.NullableCalcStrategy;

import java.util.Collection;

public final class FunctionTypeInferencerAverage implements IExpressionFunctionTypeInferencer {

    @Override
    public IExpressionTypeDescriptor inferResultTypeForFunctionCall(IExpressionFunctionTypeInferenceSupport context) {
        IExpressionTypeDescriptor resultType = context.checkAllArgumentsHaveSameType(NullableCalcStrategy.ALL);
        // The arithmetic check is skipped when the same-type check already reported errors or left
        // the type unknown, so no second error is stacked on the first.
        if (!context.hasErrors() && resultType.isKnown()) {
            if (!ExpressionOperatorEvalHelper.hasArithmeticOperations(resultType.getType())) {
                Collection expectedTypes = ExpressionOperatorEvalHelper.getTypesSupportingArithmeticOperations();
                // Besides the found type, the error gets position 1, the argument count and the
                // helper's collection of types that support arithmetic.
                context.reportError(new UnsupportedArgumentTypeError(context.getFunctionCallTree(), 1, context.getArgumentCount(), resultType, expectedTypes));
            }
        }

        // This step runs even after an error was reported; unsafe arithmetic means callers must
        // treat the result as possibly null.
        if (resultType.isKnown() && !resultType.isNullable() &&
                ExpressionOperatorEvalHelper.hasUnsafeArithmeticOperations(resultType.getType())) {
            return context.createTypeDescriptor(resultType.getType(), true);
        }

        // An unknown type comes back unchanged here.
        return resultType;
    }
}
