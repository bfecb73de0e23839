package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.HierarchyLevelAndStructureTypeTraits;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMasterRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.services.recipe.ifc.EnumRecipeUsageType;
import com.talvaria.mes.services.s88.ifc.HierarchyLevelHelper;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Reports an error when material input parameters of a master recipe that is not of usage type production have a
 * weighing sequence.
 */
public class MaterialParameterWeighingSequenceUsageTypeCheck extends AbstractMaterialParameterWeighingSequenceCheck {

	/** Message ID for message text */
	private static final String ERROR_MSG_WEIGHING_SEQUENCE_WRONG_USAGE_TYPE = "materialParameterWeighingSequenceWrongUsageType-%s_ErrorMsg";

	@Override
	public boolean isApplicableForRecipeStructureModel(IRecipeStructureModel recipeStructureModel) {
		// Only master recipes are checked, and the cast in getRecipeStructureModel below relies on
		// this.
		return recipeStructureModel instanceof IMasterRecipeStructureModel;
	}

	@Override
	public IMasterRecipeStructureModel getRecipeStructureModel() {
		return (IMasterRecipeStructureModel) super.getRecipeStructureModel();
	}

	protected void checkParametersOfRecipeElement(final IRecipeElement recipeElement) {

		// Production recipes may carry weighing sequences, so nothing is reported for them.
		if (isProductionRecipe()) {
			return;
		}

		List<IMaterialParameter> inputsWithWeighingSequence = getInputsWithWeighingSequence(recipeElement);
		// At most one message per recipe element, listing all of its offending inputs. No message
		// when there are none.
		if (!inputsWithWeighingSequence.isEmpty()) {
			reportWeighingSequenceInconsistency(recipeElement, inputsWithWeighingSequence);
		}
	}

	/**
	 * Error message referencing all material input parameters that have a
	 * {@link IMaterialParameter#getWeighingSequence() weighingSequence}
	 *
	 * @param recipeElement Phase/Operation/UnitProcedure/Procedure owning the reference parameters
	 * @param refParameters parameters with a weighingSequence
	 */
	private void reportWeighingSequenceInconsistency(final IRecipeElement recipeElement, final List<IMaterialParameter> refParameters) {

		String csvStringWithPositions = getCSVStringWithPositions(refParameters);
		int size = refParameters.size();
		String localizedName = HierarchyLevelAndStructureTypeTraits.getLocalizedName(recipeElement.getLevel(), HierarchyLevelHelper.LetterCase.LOWER_CASE);

		// The key suffix selects singular or plural text. One parameter gives
		// "materialParameterWeighingSequenceWrongUsageType-sg_ErrorMsg", and three give the "-pl"
		// key with size 3.
		String localizedMessage = getLocalizedMessage(String.format(ERROR_MSG_WEIGHING_SEQUENCE_WRONG_USAGE_TYPE, size == 1 ? "sg" : "pl"),
				new Object[] { csvStringWithPositions, size, recipeElement.getName(), localizedName });
		getCheckMessagesModel().addParameterRelatedMessage(localizedMessage, "0144RS", CheckMessageLevel.ERROR,
				recipeElement, ParameterType.MATERIAL, refParameters, "weighingSequence", this);
	}

	/**
	 * @param recipeElement the recipe element whose direct material input parameters are to be considered
	 * @return list containing all material input parameters having a weighing sequence
	 */
	private List<IMaterialParameter> getInputsWithWeighingSequence(final IRecipeElement recipeElement) {

		final List<IParameter> parameters = recipeElement.getParameters(ParameterType.MATERIAL, ParameterType.ParameterSubType.IN);
		// Only the element's own material inputs are taken. The cast expects every MATERIAL
		// parameter to be an IMaterialParameter, or a ClassCastException is thrown.
		return parameters.stream().map(p -> (IMaterialParameter) p).filter(IMaterialParameter::hasWeighingSequence).collect(Collectors.toList());
	}

	/**
	 * @return true if the owner recipe is of type production
	 */
	private boolean isProductionRecipe() {
		return EnumRecipeUsageType.isProduction(getRecipeStructureModel().getUsageType());
	}
}
