/*
 * Checks the String arguments given by the range 1 to 3 and types the call as Boolean, nullable as
 * that check's descriptor is.
 */
package com.talvaria.mes.commons.base.ifc.expression.processing.function.std.inference;

import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTypeInferenceSupport;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTypeInferencer;
import com.talvaria.mes.commons.base.ifc.expression.processing.inference.NullableCalcStrategy;

public class FunctionTypeInferencerContainsItem implements IExpressionFunctionTypeInferencer {

    @Override
    public IExpressionTypeDescriptor inferResultTypeForFunctionCall(IExpressionFunctionTypeInferenceSupport context) {
        IExpressionTypeDescriptor firstArgumentType = context.checkArgumentsInRangeHaveType(1, 3, String.class, NullableCalcStrategy.ANY);
        // The type is fixed to Boolean; only nullability is taken from the checked arguments,
        // under NullableCalcStrategy.ANY.
        return context.createTypeDescriptor(Boolean.class, firstArgumentType.isNullable());
    }
}
