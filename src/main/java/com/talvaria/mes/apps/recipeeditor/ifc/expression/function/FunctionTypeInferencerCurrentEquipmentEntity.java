/*
 * Infers the result type of a function whose arguments are not examined. The call always yields an
 * IMESS88Equipment descriptor built with the flag true, and no error is ever reported.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.expression.function;

import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTypeInferenceSupport;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTypeInferencer;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

public class FunctionTypeInferencerCurrentEquipmentEntity implements IExpressionFunctionTypeInferencer {

    @Override
    public IExpressionTypeDescriptor inferResultTypeForFunctionCall(IExpressionFunctionTypeInferenceSupport i_aInferenceSupport) {
        return i_aInferenceSupport.createTypeDescriptor(IMESS88Equipment.class, true);
    }
}
