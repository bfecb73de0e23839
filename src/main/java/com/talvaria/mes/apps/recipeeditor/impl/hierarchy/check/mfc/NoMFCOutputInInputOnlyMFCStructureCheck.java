package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureSingleParameterCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructure;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.beans.PropertyChangeEvent;

/**
 * When the MFC structure does not allow any merging, output material parameters must not be flagged as {@link IMaterialParameter#isMFCRelevant() MFC-relevant}.
 */
public class NoMFCOutputInInputOnlyMFCStructureCheck extends AbstractRecipeStructureSingleParameterCheck {

	/** Message ID for message text */
	static final String ERROR_MSG_MFC_OUTPUT_IN_INPUT_ONLY_STRUCTURE = "mfcRelevantOutputMaterialParameterInInputOnlyStructure_ErrorMsg";

	@Override
	public boolean isApplicableForRecipeStructureModel(IRecipeStructureModel recipeStructureModel) {
		// The base class conditions must hold first. The check then runs only where the MFC
		// structure forbids merging.
		if (!super.isApplicableForRecipeStructureModel(recipeStructureModel)) {
			return false;
		}
		return areMFCRelevantMaterialOutputParametersForbidden(recipeStructureModel);
	}

	/**
	 * @param recipeStructureModel recipe structure model
	 * @return true if there is an MFC structure and it does not allow any merging (i.e. {@link IMFCStructure#isMergingAllowed()} returns {@code false})
	 */
	static boolean areMFCRelevantMaterialOutputParametersForbidden(IRecipeStructureModel recipeStructureModel) {
		IMFCStructure mfcStructure = recipeStructureModel.getMFCStructure();
		// Without an MFC structure there is no restriction, so the check does not apply.
		if (mfcStructure == null) {
			return false;
		}
		return !mfcStructure.isMergingAllowed();
	}

	protected boolean isRelevantParameterType(ParameterType parameterType) {
		return parameterType == ParameterType.MATERIAL;
	}

	protected boolean isRelevantPropertyChange(PropertyChangeEvent event) {
		// Only toggling MFCRelevant can change the outcome, so other property changes are ignored.
		return event.getPropertyName().equals("MFCRelevant");
	}

	protected void checkParameter(IParameter parameter) {
		// Inputs may be MFC-relevant. Only outputs are reported.
		if (parameter.getSubType() == ParameterType.ParameterSubType.OUT) {
			// The cast relies on isRelevantParameterType admitting only MATERIAL parameters.
			IMaterialParameter materialParameter = (IMaterialParameter) parameter;
			if (materialParameter.isMFCRelevant()) {
				String structureName = parameter.getParent().getName();
				addParameterRelatedError(getLocalizedMessage(ERROR_MSG_MFC_OUTPUT_IN_INPUT_ONLY_STRUCTURE, new Object[] { structureName }), "0110RS", materialParameter, "MFCRelevant");
			}
		}
	}

}
