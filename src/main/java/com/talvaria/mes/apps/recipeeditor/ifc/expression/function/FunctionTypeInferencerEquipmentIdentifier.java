/*
 * Infers a String result for a call whose argument 1 must be an IMESS88Equipment. A wrong argument
 * type is reported by the type check, yet the String descriptor is still returned.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.expression.function;

import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTypeInferenceSupport;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTypeInferencer;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

public class FunctionTypeInferencerEquipmentIdentifier implements IExpressionFunctionTypeInferencer {

    public static final int ARG_INDEX_EQUIPMENT = 1;

    @Override
    public IExpressionTypeDescriptor inferResultTypeForFunctionCall(IExpressionFunctionTypeInferenceSupport i_aInferenceSupport) {
        i_aInferenceSupport.checkArgumentHasType(ARG_INDEX_EQUIPMENT, IMESS88Equipment.class);
        return i_aInferenceSupport.createTypeDescriptor(String.class, true);
    }

}
