/*
 * Reports an error for each MFC input whose position text is not numeric, but only in MFC
 * structures where at least one input uses the FILLER weighing type. The MFC structure check
 * framework supplies the structure and calls checkMFCStructure. Applicability also requires
 * dispense support as judged by MaterialParameterDispenseCheck. Relevant parameter property
 * changes and phase renames lead to a full recheck of the structure rather than of a single
 * parameter.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.HierarchyLevelAndStructureTypeTraits;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractMFCStructureCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCInput;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructure;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumWeighingTypes;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.HierarchyLevelHelper;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.beans.PropertyChangeEvent;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MaterialParameterNumericMFCPositionCheck extends AbstractMFCStructureCheck {

	static final String ERROR_MSG_POSITION_NOT_NUMERIC = "materialParameterMFCPositionNotNumeric_ErrorMsg";

	private static final List<String> PROPERTY_NAMES_TO_OBSERVE = Arrays.asList("MFCPosition",
			"weighingType");

	@Override
	public boolean isApplicableForRecipeStructureModel(IRecipeStructureModel recipeStructureModel) {
		if (!super.isApplicableForRecipeStructureModel(recipeStructureModel)) {
			return false;
		}
		return MaterialParameterDispenseCheck.isDispenseAllowed(recipeStructureModel);
	}

	protected void checkMFCStructure(IMFCStructure mfcStructure) {
		Collection<IMFCInput> inputs = mfcStructure.getInputs();
		// A single filler input makes the numeric rule apply to the position of every input, not
		// only to the filler's own position.
		if(bomContainsFiller(inputs)) {
			checkForNotNumericMFCPositions(inputs);
		}
	}

	private boolean bomContainsFiller(Collection<IMFCInput> inputs) {
		for (IMFCInput input : inputs) {
			IMaterialParameter inputParameter = input.getMaterialInputParameter();
			IMESChoiceElement weighingType = inputParameter.getWeighingType();
			// FILLER.equals is called on the constant, so a null weighing type simply does not
			// count as a filler.
			if(EnumWeighingTypes.FILLER.equals(weighingType)) {
				return true;
			}
		}
		return false;
	}

	private void checkForNotNumericMFCPositions(Collection<IMFCInput> inputs) {
		for (IMFCInput input : inputs) {
			String position = input.getMFCPosition();
			// Blank or empty positions are skipped. Only a non-blank value that
			// StringUtilsEx.isNumeric rejects is reported under 0068RS, and its message carries
			// the position, the lower-case structure type name and the operation name.
			if (!StringUtils.isBlank(position)) {
				boolean numeric = StringUtilsEx.isNumeric(position);
				if (!numeric) {
					String structureTypeName = getStructureTypeName();
					IMaterialParameter materialParameter = input.getMaterialInputParameter();
					IRecipeElement operation = materialParameter.getParent();
					String message = getLocalizedMessage(ERROR_MSG_POSITION_NOT_NUMERIC, position, structureTypeName, operation.getName());
					addParameterRelatedError(message, "0068RS", materialParameter,
							"MFCPosition");
				}
			}
		}
	}

	private String getStructureTypeName() {
		return HierarchyLevelAndStructureTypeTraits.getLocalizedName(getRecipeStructureModel().getStructureType(),HierarchyLevelHelper.LetterCase.LOWER_CASE,true);
	}

	@Override
	public void parameterPropertyChanged(IRecipeElement parentElement, PropertyChangeEvent event) {
		IParameter source = (IParameter) event.getSource();
		boolean isMatParam = source.getType() == ParameterType.MATERIAL;
		boolean isInParam = isMatParam && source.getSubType() == ParameterType.ParameterSubType.IN;
		boolean isRelevantPropertyChange = isInParam && isRelevantPropertyChange(event);
		
		// Only changes to MFCPosition or weighingType of an IN material parameter that the MFC
		// structure holds as an input count. The whole structure is rechecked because a weighing
		// type change on one input can turn the filler condition on or off for all inputs.
		if (isMatParam && isInParam && isRelevantPropertyChange && correspondsToMFCInput((IMaterialParameter) source)) {
			checkMFCStructureCompletely();
		}
	}

	private boolean isRelevantPropertyChange(PropertyChangeEvent event) {
		String propertyName = event.getPropertyName();
		return PROPERTY_NAMES_TO_OBSERVE.contains(propertyName);
	}

	private boolean correspondsToMFCInput(IMaterialParameter materialInputParameter) {
		IMFCStructure mfcStructure = getMFCStructure();
		// A parameter with no matching MFC input gets null from getInput and is ignored.
		IMFCInput input = mfcStructure.getInput(materialInputParameter);
		return input != null;
	}

	@Override
	protected void elementRenamed(IRecipeElement recipeElement, String oldName, String newName) {
		//Check MFC structure again if a phase is renamed and messages of this check existed for it.
		if(recipeElement.getLevel() == HierarchyLevel.PHASE && getCheckMessagesModel().removeAll(this, recipeElement))
		{
			checkMFCStructureCompletely();
		}
	}
}
