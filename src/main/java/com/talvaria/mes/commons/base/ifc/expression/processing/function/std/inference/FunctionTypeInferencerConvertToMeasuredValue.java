/*
 * Types a number-to-MeasuredValue conversion: the base class inference runs first, then argument 2
 * is checked as a constant unit of measure.
 */
package com.talvaria.mes.commons.base.ifc.expression.processing.function.std.inference;

import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTypeInferenceSupport;

public class FunctionTypeInferencerConvertToMeasuredValue extends AbstractFunctionTypeInferencerConvertFromNumber {

    @Override
    public IExpressionTypeDescriptor inferResultTypeForFunctionCall(IExpressionFunctionTypeInferenceSupport context) {
        IExpressionTypeDescriptor argumentTypeDescriptor = super.inferResultTypeForFunctionCall(context);
        boolean constantValueArg = FunctionTypeInferencerConvertTo.checkConstantArgumentIsUoM(context, 2);

        // For example, a non-nullable number whose argument 2 fails the constant unit check still
        // yields a nullable result.
        boolean isNullable = argumentTypeDescriptor.isNullable() || !constantValueArg;
        // Only the computed nullability is kept from the base descriptor; the type is replaced by
        // MeasuredValue.
        return context.createTypeDescriptor(getResultType(), isNullable);
    }

    @Override
    protected Class getResultType() {
        return MeasuredValue.class;
    }
}
