/*
 * Infers a String result for a call taking an equipment, an equipment property type identifier and
 * an attribute selector. After the three arguments are checked, a constant property type
 * identifier is looked up through the equipment service. A missing type, or one whose technical
 * type is not an FSM property type, is reported as an error. The list of FSM property types named
 * in that error is built by the helper when first needed and kept per instance.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.expression.function;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.function.error.EquipmentPropertyTypeNotFoundError;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.function.error.NoFSMPropertyTypeError;
import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTypeInferenceSupport;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTypeInferencer;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;
import com.talvaria.mes.services.s88equipment.ifc.technical.FSMEquipmentPropertyType;

import java.util.List;

public class FunctionTypeInferencerEquipmentFSMStatus implements IExpressionFunctionTypeInferencer {

    // @formatter:off
    public static final String STATE_ATTRIBUTE_SELECTOR_NON_LOCALIZED_NAME = "KEY";
    public static final String STATE_ATTRIBUTE_SELECTOR_LOCALIZED_NAME = "DISPLAY";
    /**
     * Only these two selector values are accepted for argument 3. The unmodifiable list is handed
     * to the shared helper check, which compares the selector against it.
     */
    private static final List<String> AVAILABLE_STATE_ATTRIBUTE_SELECTORS = CollectionUtility.createUnmodifiableListWithElements(
            STATE_ATTRIBUTE_SELECTOR_NON_LOCALIZED_NAME, STATE_ATTRIBUTE_SELECTOR_LOCALIZED_NAME);
    // @formatter:on

    public static final int ARG_INDEX_EQUIPMENT = 1;
    public static final int ARG_INDEX_PROPERTY_TYPE = 2;
    public static final int ARG_INDEX_ATTRIBUTE_SELECTOR = 3;

    /**
     * Lazily filled text of the FSM property types, passed into NoFSMPropertyTypeError. Null means
     * it has not been computed yet.
     */
    private String m_availableFSMPropertyTypes;

    @Override
    public IExpressionTypeDescriptor inferResultTypeForFunctionCall(IExpressionFunctionTypeInferenceSupport i_aInferenceSupport) {
        // Built first so that both exit paths return the same String descriptor, even after errors
        // were reported.
        IExpressionTypeDescriptor typeDescriptor = i_aInferenceSupport.createTypeDescriptor(String.class, true);

        i_aInferenceSupport.checkArgumentHasType(ARG_INDEX_EQUIPMENT, IMESS88Equipment.class);
        i_aInferenceSupport.checkArgumentHasType(ARG_INDEX_PROPERTY_TYPE, String.class);
        FunctionTypeInferencerHelper.checkAttributeSelectorArgument(i_aInferenceSupport, ARG_INDEX_ATTRIBUTE_SELECTOR,
                AVAILABLE_STATE_ATTRIBUTE_SELECTORS);

        // Without a constant identifier nothing can be looked up at inference time, so only the
        // checks above apply.
        if (!i_aInferenceSupport.checkArgumentIsConstant(ARG_INDEX_PROPERTY_TYPE)) {
            return typeDescriptor;
        }

        String equipmentPropertyTypeId = i_aInferenceSupport.getConstantArgumentValue(ARG_INDEX_PROPERTY_TYPE, String.class);
        IS88EquipmentService equipmentService = ServiceFactory.getService(IS88EquipmentService.class);
        // A null result means no property type has that identifier and leads to
        // EquipmentPropertyTypeNotFoundError. A type that is found is still rejected unless its
        // technical type is an FSMEquipmentPropertyType.
        IMESEquipmentPropertyType equipmentPropertyType = equipmentService.loadEquipmentPropertyTypeByIdentifier(equipmentPropertyTypeId);
        if (null == equipmentPropertyType) {
            i_aInferenceSupport.reportError(new EquipmentPropertyTypeNotFoundError(i_aInferenceSupport.getFunctionCallTree(), ARG_INDEX_PROPERTY_TYPE,
                    equipmentPropertyTypeId));
        } else if (!(equipmentPropertyType.getTechnicalEquipmentPropertyType() instanceof FSMEquipmentPropertyType)) {
            i_aInferenceSupport.reportError(new NoFSMPropertyTypeError(i_aInferenceSupport.getFunctionCallTree(), ARG_INDEX_PROPERTY_TYPE,
                    equipmentPropertyTypeId, getFSMPropertyTypes()));
        }

        return typeDescriptor;
    }

    /**
     * Calls the helper only while the field is null. After the first NoFSMPropertyTypeError from
     * this instance, later reports reuse the stored string.
     */
    private String getFSMPropertyTypes() {
        if (null == m_availableFSMPropertyTypes) {
            m_availableFSMPropertyTypes = FunctionTypeInferencerHelper.getFSMPropertyTypes();
        }
        return m_availableFSMPropertyTypes;
    }

}
