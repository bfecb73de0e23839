/*
 * Infers the result type for a call whose arguments must share one type, which must have a
 * comparator in ExpressionOperatorEvalHelper. An error is reported when it has none. A known,
 * non-nullable type whose comparator the helper flags as unsafe is returned as a nullable copy, so
 * the result may be null.
 */
package com.talvaria.mes.commons.base.ifc.expression.processing.function.std.inference;

import com.talvaria.mes.commons.base.ifc.expression.evaluation.ExpressionOperatorEvalHelper;
import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.function.ArgumentsNotComparableError;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTypeInferenceSupport;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTypeInferencer;
import com.talvaria.mes.commons.base.ifc.expression.processing.inference.NullableCalcStrategy;

public final class FunctionTypeInferencerMinMax implements IExpressionFunctionTypeInferencer {

    @Override
    public IExpressionTypeDescriptor inferResultTypeForFunctionCall(IExpressionFunctionTypeInferenceSupport context) {
        IExpressionTypeDescriptor resultType = context.checkAllArgumentsHaveSameType(NullableCalcStrategy.ALL);
        // Skipped when the same-type check already reported errors or left the type unknown, so
        // errors are not stacked.
        if (!context.hasErrors() && resultType.isKnown()) {
            if (!ExpressionOperatorEvalHelper.hasComparator(resultType.getType())) {
                context.reportError(new ArgumentsNotComparableError(context.getFunctionCallTree(), resultType));
            }
        }

        // This step runs even after the comparator error was reported.
        if (resultType.isKnown() && !resultType.isNullable() &&
                ExpressionOperatorEvalHelper.hasUnsafeComparator(resultType.getType())) {
            // Check for unsafe comparators
            return context.createTypeDescriptor(resultType.getType(), true);
        }

        // Otherwise the same-type check's descriptor is returned unchanged, including an unknown
        // one.
        return resultType;
    }
}
