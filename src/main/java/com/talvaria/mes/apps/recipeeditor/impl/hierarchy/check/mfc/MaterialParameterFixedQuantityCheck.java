/*
 * Emits INFO-level messages, not errors, when an MFC-relevant material parameter has a fixed
 * quantity where that is not permitted. This applies to inputs with the ACTIVE or COMPENSATOR
 * weighing type (0128RS) and to any parameter that is not an input (0114RS). The inherited
 * framework passes material parameters to checkParameter and uses the observed property list to
 * judge which changes are relevant.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureSingleParameterCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumWeighingTypes;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.beans.PropertyChangeEvent;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class MaterialParameterFixedQuantityCheck  extends AbstractRecipeStructureSingleParameterCheck {
	
	static final String INFORMATION_MSG_FIXED_QUANTITY_NOT_ALLOWED_FOR_INPUT_ACTIVECOMPENSATORS = "matParamFixedQuantityNotAllowedForInputActiveComp_ErrorMsg";
	static final String INFORMATION_MSG_FIXED_QUANTITY_NOT_ALLOWED_FOR_OUTPUT = "matParamFixedQuantityNotAllowedForOutput_ErrorMsg";
	
	private static final IMESChoiceElement WEIGHING_TYPE_ACTIVE = EnumWeighingTypes.ACTIVE;
	private static final IMESChoiceElement WEIGHING_TYPE_COMPENSATOR = EnumWeighingTypes.COMPENSATOR;


	/**
	 * Each listed property feeds the decision in checkParameter: the material, the fixed-quantity
	 * flag, the weighing type and the MFC relevance flag.
	 */
	private static final List<String> PROPERTY_NAMES_TO_OBSERVE = Arrays.asList("material", "quantityFixed", 
			"weighingType", "MFCRelevant");

	protected boolean isRelevantParameterType(ParameterType parameterType) {
		return parameterType == ParameterType.MATERIAL;
	}
	
	protected boolean isRelevantPropertyChange(PropertyChangeEvent event) {
		String propertyName = event.getPropertyName();
		return PROPERTY_NAMES_TO_OBSERVE.contains(propertyName);
	}
	
	protected void checkParameter(IParameter parameter) {
		IMaterialParameter materialParameter = (IMaterialParameter) parameter;
		// Parameters that are not MFC relevant never produce a message. Every sub type other than
		// IN, not just OUT, takes the output branch.
		if(materialParameter.isMFCRelevant()){
			if(materialParameter.getSubType() == ParameterType.ParameterSubType.IN) {
				checkFixedQuantityNotAllowedForInputActiveCompensator(materialParameter);
			} else {
				checkFixedQuantityNotAllowedForOutput(materialParameter);
			}
		}

	}

	private void checkFixedQuantityNotAllowedForInputActiveCompensator(IMaterialParameter materialParameter) {
		boolean isQuantityFixed = materialParameter.isQuantityFixed();
		if(isQuantityFixed) {
			IMESChoiceElement weighingType = materialParameter.getWeighingType();
			// Objects.equals lets a null weighing type match neither constant, so a fixed input
			// without a weighing type gets no message.
			boolean weighingTypeIsActive = Objects.equals(weighingType, WEIGHING_TYPE_ACTIVE);
			boolean weighingTypeIsCompensator = Objects.equals(weighingType, WEIGHING_TYPE_COMPENSATOR);
			if(weighingTypeIsActive || weighingTypeIsCompensator) {
				IRecipeElement operation = materialParameter.getParent();
				String message = getLocalizedMessage(INFORMATION_MSG_FIXED_QUANTITY_NOT_ALLOWED_FOR_INPUT_ACTIVECOMPENSATORS, operation.getName());
				addParameterRelatedMessage(message, "0128RS", CheckMessageLevel.INFO, materialParameter, "quantityFixed");
			}
		}
	}

	private void checkFixedQuantityNotAllowedForOutput(IMaterialParameter materialParameter) {
		boolean isQuantityFixed = materialParameter.isQuantityFixed();
		// For outputs the weighing type is not consulted: a fixed quantity alone yields the
		// message, which is attached to the quantityFixed property.
		if(isQuantityFixed) {
			IRecipeElement operation = materialParameter.getParent();
			String message = getLocalizedMessage(INFORMATION_MSG_FIXED_QUANTITY_NOT_ALLOWED_FOR_OUTPUT, operation.getName());
			addParameterRelatedMessage(message, "0114RS", CheckMessageLevel.INFO, materialParameter, "quantityFixed");
		}
	}

}
