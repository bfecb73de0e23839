/*
 * Reuses every argument check of FunctionTypeInferencerEquipmentPropertyAttribute but turns its
 * result into a Boolean descriptor.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.expression.function;

import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTypeInferenceSupport;
import com.talvaria.mes.commons.base.ifc.expression.processing.inference.ExpressionTypeDescriptor;

public class FunctionTypeInferencerEquipmentHasPropertyAttribute extends FunctionTypeInferencerEquipmentPropertyAttribute {

    @Override
    public IExpressionTypeDescriptor inferResultTypeForFunctionCall(IExpressionFunctionTypeInferenceSupport i_aInferenceSupport) {

        IExpressionTypeDescriptor typeDescriptor = super.inferResultTypeForFunctionCall(i_aInferenceSupport);
        // When the parent yields the unknown-type descriptor, that descriptor is passed on instead
        // of Boolean, so callers still see that the call could not be typed. Any other parent
        // result is discarded.
        if (ExpressionTypeDescriptor.DESCRIPTOR_FOR_UNKNOWN_TYPE.equals(typeDescriptor)) {
            return typeDescriptor;
        }
        return i_aInferenceSupport.createTypeDescriptor(Boolean.class, true);
    }

}
