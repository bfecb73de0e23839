/*
 * Types a null-test call as a non-nullable Boolean. It reports an error when argument 1 is known
 * to be non-nullable, since the test could then give only one answer.
 */
package com.talvaria.mes.commons.base.ifc.expression.processing.function.std.inference;

import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTypeInferenceSupport;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTypeInferencer;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.std.inference.error.IsNullArgumentNotNullable;

public final class FunctionTypeInferencerIsNull implements IExpressionFunctionTypeInferencer {
    @Override
    public IExpressionTypeDescriptor inferResultTypeForFunctionCall(IExpressionFunctionTypeInferenceSupport context) {
        IExpressionTypeDescriptor arg1Type = context.getArgumentType(1);
        // No error is added when earlier errors exist or the argument type is unknown.
        if (!context.hasErrors() && arg1Type.isKnown() && !arg1Type.isNullable()) {
            context.reportError(new IsNullArgumentNotNullable(context.getFunctionCallTree()));
        }

        // The Boolean result is never nullable, whatever the argument or any error reported.
        boolean isReturnTypeNullable = false;
        return context.createTypeDescriptor(Boolean.class, isReturnTypeNullable);
    }
}
