/*
 * Infers a Boolean result for a call whose argument 1 is an equipment identifier given as a
 * String.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.expression.function;

import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTypeInferenceSupport;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTypeInferencer;

public class FunctionTypeInferencerEquipmentIsBound implements
        IExpressionFunctionTypeInferencer {

    public static final int ARG_INDEX_EQUIPMENT_ID = 1;

    @Override
    public IExpressionTypeDescriptor inferResultTypeForFunctionCall(IExpressionFunctionTypeInferenceSupport i_aInferenceSupport) {
        i_aInferenceSupport.checkArgumentHasType(ARG_INDEX_EQUIPMENT_ID, String.class);

        // hasErrors is consulted after the type check. A wrongly typed identifier, or any other
        // error the support object already holds, therefore yields the unknown type instead of
        // Boolean.
        if (i_aInferenceSupport.hasErrors()) {
            return i_aInferenceSupport.createTypeDescriptorForUnknownType();
        }

        return i_aInferenceSupport.createTypeDescriptor(Boolean.class, true);
    }

}
