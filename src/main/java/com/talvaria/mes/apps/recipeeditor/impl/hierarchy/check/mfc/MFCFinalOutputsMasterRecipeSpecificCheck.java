/*
 * Compares each final MFC output of a master recipe against the recipe's own data and reports
 * mismatches. A differing material is reported as an error of type 0061RS; a differing planned
 * quantity is reported as an info message of type 0133RS. Each message points at the output's
 * material parameter. When the recipe's produced material or planned quantity changes, all
 * messages of that type are dropped and every final output is checked again. When the material or
 * planned quantity of a single final output parameter changes, only that output's message of that
 * type is replaced.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc;

import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMasterRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessage;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCOutput;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.beans.PropertyChangeEvent;
import java.util.Collection;
import java.util.Objects;

public class MFCFinalOutputsMasterRecipeSpecificCheck extends AbstractMFCFinalOutputsCheck {

	static final String ERROR_MSG_FINAL_OUTPUT_WRONG_MATERIAL =
			"mfcFinalOutputMaterialDiffersFromProducedMaterialOfMR_ErrorMsg"; //$NON-NLS-1$
	static final String ERROR_MSG_FINAL_OUTPUT_DIFFERENT_QUANTITY =
			"mfcFinalOutputPlannedQuantityDiffersFromMasterRecipesPQ_ErrorMsg"; //$NON-NLS-1$

	@Override
	public boolean isApplicableForRecipeStructureModel(IRecipeStructureModel recipeStructureModel) {
		if (!super.isApplicableForRecipeStructureModel(recipeStructureModel)) {
			return false;
		}

		// the rules checked here are specific to master recipes
		return recipeStructureModel.isMasterRecipe();
	}

	@Override
	public final IMasterRecipeStructureModel getRecipeStructureModel() {
		// The cast assumes the model implements IMasterRecipeStructureModel; a model of another
		// type would throw ClassCastException here.
		return (IMasterRecipeStructureModel)super.getRecipeStructureModel();
	}

	@Override
	protected void checkFinalMFCOutputs(Collection<IMFCOutput> finalMFCOutputs) {
		for (IMFCOutput finalMFCOutput: finalMFCOutputs) {
			checkFinalMFCOutput(finalMFCOutput);
		}
	}

	private void checkFinalMFCOutput(IMFCOutput finalMFCOutput) {
		checkMaterialOfFinalOutputAgainstProducedMaterialOfMasterRecipe(finalMFCOutput);
		checkPlannedQuantityOfFinalOutputAgainstMasterRecipe(finalMFCOutput);
	}

	private void checkMaterialOfFinalOutputAgainstProducedMaterialOfMasterRecipe(IMFCOutput finalMFCOutput) {
		// Objects.equals treats two null materials as equal, so no error is raised when both are
		// unset. A null on only one side counts as a mismatch.
		if (!Objects.equals(getRecipeStructureModel().getProducedMaterial(), finalMFCOutput.getMaterial())) {
			IMaterialParameter materialOutputParameter = finalMFCOutput.getMaterialOutputParameter();
			String localizedMessage = getLocalizedMessage(ERROR_MSG_FINAL_OUTPUT_WRONG_MATERIAL,
					finalMFCOutput.getMFCId(), materialOutputParameter.getMaterialIdentifier());
			getCheckMessagesModel().addParameterRelatedMessage(
					localizedMessage, "0061RS", //$NON-NLS-1$
					CheckMessageLevel.ERROR, materialOutputParameter, "materialIdentifier", this); //$NON-NLS-1$
		}
	}

	private void checkPlannedQuantityOfFinalOutputAgainstMasterRecipe(IMFCOutput finalMFCOutput) {
		MeasuredValue plannedQuantityOfFinalMFCOutput =
				finalMFCOutput.getMaterialOutputParameter().getPlannedQuantity();
		// If either planned quantity is missing, nothing is compared and no message is added.
		if (plannedQuantityOfFinalMFCOutput == null) {
			// nothing to compare
			return;
		}
		MeasuredValue masterRecipePlannedQuantity = getRecipeStructureModel().getPlannedQuantity();
		if (masterRecipePlannedQuantity == null) {
			return;
		}

		if (!areQuantitiesEqual(plannedQuantityOfFinalMFCOutput, masterRecipePlannedQuantity)) {
			reportDifferentPlannedQuantitiesOfFinalMFCOutputAndMasterRecipe(
					finalMFCOutput, plannedQuantityOfFinalMFCOutput, masterRecipePlannedQuantity);
		}
	}

	private static boolean areQuantitiesEqual(final MeasuredValue quantity1, final MeasuredValue quantity2) {
		try {
			// A compare result of 0 means equal after unit handling, so 1000 g against 1 kg would
			// count as equal if MeasuredValueUtilities converts between them.
			return MeasuredValueUtilities.compare(quantity1, quantity2) == 0;
		} catch (MESIncompatibleUoMException mesIncompatibleUoMException) {
			// quantities in different UoMs cannot be converted into each other (mass to energy, etc.)
			return false;
		}
	}

	protected void reportDifferentPlannedQuantitiesOfFinalMFCOutputAndMasterRecipe(
			IMFCOutput finalMFCOutput, MeasuredValue mfcOutputPlannedQuantity, MeasuredValue masterRecipePlannedQuantity) {
		// The message arguments are, in order: the MFC id, then the master recipe quantity, then
		// the output quantity.
		String localizedMessage = getLocalizedMessage(ERROR_MSG_FINAL_OUTPUT_DIFFERENT_QUANTITY,
				finalMFCOutput.getMFCId(), I18nMessageUtility.getI18NValue(masterRecipePlannedQuantity),
				I18nMessageUtility.getI18NValue(mfcOutputPlannedQuantity));
		IMaterialParameter materialOutputParameter = finalMFCOutput.getMaterialOutputParameter();
		// Reported at INFO level rather than ERROR, so a quantity mismatch is only advisory. The
		// message refers to the plannedQuantity property of the output parameter.
		getCheckMessagesModel().addParameterRelatedMessage(localizedMessage,
				"0133RS", //$NON-NLS-1$
				CheckMessageLevel.INFO, materialOutputParameter, "plannedQuantity", this); //$NON-NLS-1$
	}

	@Override
	public void structurePropertyChanged(IRecipeStructureModel recipeStructureModel, PropertyChangeEvent e) {
		final String propertyName = e.getPropertyName();
		if (propertyName.equals("producedMaterial")) { //$NON-NLS-1$
			// Only messages of type 0061RS from this check are removed, so any 0133RS messages
			// survive. Removing them first keeps the recheck from adding duplicates.
			getCheckMessagesModel().removeAllWithType(this,
					"0061RS"); //$NON-NLS-1$

			checkAllFinalMFCOutputs();
		} else if (propertyName.equals("plannedQuantity")) { //$NON-NLS-1$
			// Mirrors the produced-material branch: only messages of type 0133RS are cleared
			// before all final outputs are checked again.
			getCheckMessagesModel().removeAllWithType(this,
					"0133RS"); //$NON-NLS-1$

			checkAllFinalMFCOutputs();
		} else {
			super.structurePropertyChanged(recipeStructureModel, e);
		}
	}

	@Override
	public void parameterPropertyChanged(IRecipeElement parentElement, PropertyChangeEvent event) {
		final String propertyName = event.getPropertyName();
		// Any other property name falls through to the superclass. A material change on a
		// parameter that is not a final output is ignored.
		if (propertyName.equals("material")) { //$NON-NLS-1$
			IMFCOutput finalMFCOutput = getFinalMFCOutputForParameterPropertyChange(event);
			if (finalMFCOutput != null) {
				// The old message is removed before the recheck, so a corrected material leaves no
				// stale error behind and an unchanged mismatch is not reported twice.
				removeMessageForMFCOutputWithType(finalMFCOutput,
						"0061RS"); //$NON-NLS-1$
				checkMaterialOfFinalOutputAgainstProducedMaterialOfMasterRecipe(finalMFCOutput);
			} // else: not a final MFC output
		} else if (propertyName.equals("plannedQuantity")) { //$NON-NLS-1$
			IMFCOutput finalMFCOutput = getFinalMFCOutputForParameterPropertyChange(event);
			if (finalMFCOutput != null) {
				removeMessageForMFCOutputWithType(finalMFCOutput,
						"0133RS"); //$NON-NLS-1$
				checkPlannedQuantityOfFinalOutputAgainstMasterRecipe(finalMFCOutput);
			} // else: not a final MFC output
		} else {
			super.parameterPropertyChanged(parentElement, event);
		}
	}

	/**
	 * Returns null unless the event source is an OUT material parameter whose MFC output exists in
	 * the structure and counts as final.
	 */
	private IMFCOutput getFinalMFCOutputForParameterPropertyChange(
			final PropertyChangeEvent event) {
		final Object source = event.getSource();
		if (source instanceof IMaterialParameter) {
			IMaterialParameter parameter = (IMaterialParameter)source;
			if (parameter.getSubType() == ParameterType.ParameterSubType.OUT) {
				IMFCOutput mfcOutput = getMFCStructure().getOutput(parameter);
				if (mfcOutput != null && isFinalOutput(mfcOutput)) {
					return mfcOutput;
				} // else: not attached to the MFC structure or not a final output
			} // else: not a material output parameter
		}
		return null;
	}

	private void removeMessageForMFCOutputWithType(IMFCOutput finalMFCOutput, String checkMessageType) {
		IMaterialParameter materialOutputParameter = finalMFCOutput.getMaterialOutputParameter();
		// Removes a message only if it comes from this very check instance, has the given type,
		// and its referenced parameters match this output's parameter through
		// CollectionUtility.isSingleton. Messages for other outputs are kept.
		getCheckMessagesModel().removeFilteredMessages(
				(ICheckMessage message)
				-> ObjectUtilsEx.isSame(message.getCheck(), MFCFinalOutputsMasterRecipeSpecificCheck.this)
					&& message.getType().equals(checkMessageType)
					&& CollectionUtility.isSingleton(
							message.getReference().getReferencedParameters(), materialOutputParameter));
	}

}
