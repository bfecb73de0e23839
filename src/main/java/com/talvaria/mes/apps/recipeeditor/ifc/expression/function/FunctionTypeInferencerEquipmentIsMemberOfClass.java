/*
 * Infers a Boolean result for a call taking an equipment and an equipment class identifier. When
 * the identifier is a literal String, the equipment service is asked at inference time whether
 * such a class exists. An unknown class is reported as an error pinned to argument 2.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.expression.function;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.function.error.UnknownS88EquipmentClassError;
import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTypeInferenceSupport;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTypeInferencer;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;

public class FunctionTypeInferencerEquipmentIsMemberOfClass implements IExpressionFunctionTypeInferencer {
    public static final int ARG_INDEX_EQUIPMENT = 1;
    public static final int ARG_INDEX_EQ_CLASS_NAME = 2;

    @Override
    public IExpressionTypeDescriptor inferResultTypeForFunctionCall(IExpressionFunctionTypeInferenceSupport i_aInferenceSupport) {
        i_aInferenceSupport.checkArgumentHasType(ARG_INDEX_EQUIPMENT, IMESS88Equipment.class);

        // Unlike its siblings, this check requires a literal, not just a constant, before the
        // service lookup. The && skips the literal check whenever the argument type is not known
        // as String.
        if (i_aInferenceSupport.checkArgumentHasType(ARG_INDEX_EQ_CLASS_NAME, String.class).isKnown() && i_aInferenceSupport.checkArgumentIsLiteral(
                ARG_INDEX_EQ_CLASS_NAME)) {
            IS88EquipmentService equipmentService = ServiceFactory.getService(IS88EquipmentService.class);
            String equipmentClassId = i_aInferenceSupport.getConstantArgumentValue(ARG_INDEX_EQ_CLASS_NAME, String.class);
            // A null result from loadEquipmentClassByIdentifier means no class with that
            // identifier exists.
            if (null == equipmentService.loadEquipmentClassByIdentifier(equipmentClassId)) {
                i_aInferenceSupport.reportError(new UnknownS88EquipmentClassError(i_aInferenceSupport.getFunctionCallTree(), ARG_INDEX_EQ_CLASS_NAME,
                        equipmentClassId));
            }
        }

        // Returned even when an error was reported, so inference continues with Boolean as the
        // result type.
        return i_aInferenceSupport.createTypeDescriptor(Boolean.class, true);
    }
}
