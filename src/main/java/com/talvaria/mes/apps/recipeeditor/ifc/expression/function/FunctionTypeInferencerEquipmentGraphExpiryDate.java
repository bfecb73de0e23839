/*
 * Infers a Time result for a call taking an equipment and a status graph purpose. Argument 1 must
 * be an IMESS88Equipment. Argument 2 goes through the purpose check shared with
 * FunctionTypeInferencerEquipmentGraphStatus, which reports constant purposes that are not in the
 * choice list.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.expression.function;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTypeInferenceSupport;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTypeInferencer;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

public class FunctionTypeInferencerEquipmentGraphExpiryDate implements IExpressionFunctionTypeInferencer {
    private static final int ARG_INDEX_EQUIPMENT = 1;
    private static final int ARG_INDEX_PURPOSE_AS_MEANING = 2;

    @Override
    public IExpressionTypeDescriptor inferResultTypeForFunctionCall(IExpressionFunctionTypeInferenceSupport i_aInferenceSupport) {

        i_aInferenceSupport.checkArgumentHasType(ARG_INDEX_EQUIPMENT, IMESS88Equipment.class);

        // check purpose
        FunctionTypeInferencerEquipmentGraphStatus.checkPurposeArgument(i_aInferenceSupport, ARG_INDEX_PURPOSE_AS_MEANING);

        // The Time descriptor is returned even after a reported error, so inference of the
        // enclosing expression goes on.
        return i_aInferenceSupport.createTypeDescriptor(Time.class, true);
    }

}
