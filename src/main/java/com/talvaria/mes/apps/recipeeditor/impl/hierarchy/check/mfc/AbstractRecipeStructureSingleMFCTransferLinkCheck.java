/*
 * Base for checks that judge each MFC transfer link on its own, and it applies only when the
 * model's MFC structure allows merging. checkMFCStructure passes every transfer link to
 * checkMFCTransfer. A relevant property change on a material parameter of a subtype chosen by the
 * subclass re-checks only that parameter's links. A phase rename re-checks the links of its
 * parameters if this check had messages on it.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractMFCStructureCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCLink;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructureChangeEvent;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.beans.PropertyChangeEvent;
import java.util.Collection;
import java.util.List;

public abstract class AbstractRecipeStructureSingleMFCTransferLinkCheck extends AbstractMFCStructureCheck {
	protected abstract boolean isRelevantPropertyChange(PropertyChangeEvent evt);
	protected abstract boolean isRelevantParameterSubType(ParameterType.ParameterSubType subType);

	protected abstract void checkMFCTransfer(IMFCLink mfcTransferLink);


	@Override
	public boolean isApplicableForRecipeStructureModel(IRecipeStructureModel recipeStructureModel) {
		if (!super.isApplicableForRecipeStructureModel(recipeStructureModel)) {
			return false;
		}

		// Both the inherited test and merging must hold; a false from super returns before the MFC
		// structure is consulted.
		return recipeStructureModel.getMFCStructure().isMergingAllowed();
	}

	@Override
	protected boolean isRelevantMFCChange(IMFCStructureChangeEvent changeEvent) {
		return changeEvent.containsCombinatorialChange();
	}

	protected void checkMFCStructure(IMFCStructure mfcStructure) {
		for (IMFCLink mfcTransferLink : mfcStructure.getTransferLinks()) {
			checkMFCTransfer(mfcTransferLink);
		}
	}

	@Override
	public void parameterPropertyChanged(IRecipeElement recipeElement, PropertyChangeEvent evt) {
		IParameter parameter = (IParameter)evt.getSource();

		// Unlike the input check, which is fixed to IN, the accepted subtypes are left to the
		// subclass.
		if (parameter.getType() != ParameterType.MATERIAL || !isRelevantParameterSubType(parameter.getSubType()) || !isRelevantPropertyChange(evt)) {
			//There is no reaction required. Neither as check message check and as also not re-check the chained parameter
			return;
		}

		checkMaterialParameterAgain((IMaterialParameter)parameter);
	}

	private void checkMaterialParameterAgain(IMaterialParameter outputParameter) {
		checkMaterialParameter(outputParameter, true);
	}

	private void checkMaterialParameter(IMaterialParameter materialParameter, boolean removeOldCheckMessages) {
		// One parameter can take part in several transfer links; each one is re-checked.
		Collection<IMFCLink> mfcTransferLinks = getMFCStructure().getTransferLinks(materialParameter);

		// With no links, nothing is removed and nothing is checked.
		if (mfcTransferLinks.isEmpty()) {
			return;
		}

		if (removeOldCheckMessages) {
			// The subclass decides which messages belong to these links or the parameter; they are
			// removed before every link is checked again.
			removeAllMessagesForMFCLinksOrParameter(mfcTransferLinks, materialParameter);
		}

		for (IMFCLink mfcLink : mfcTransferLinks) {
			checkMFCTransfer(mfcLink);
		}
	}

	/**
	 * Must remove this check's messages that refer to the given links or to the parameter, before
	 * the re-check adds new ones.
	 */
	protected abstract void removeAllMessagesForMFCLinksOrParameter(Collection<IMFCLink> mfcLinks, IMaterialParameter mfcLinkParameter);

	@Override
	protected void elementRenamed(IRecipeElement recipeElement, String oldName, String newName) {
		refreshCheckMessagesForParametersOfRecipeElement(recipeElement);
	}

	private void refreshCheckMessagesForParametersOfRecipeElement(IRecipeElement recipeElement) {
		if (recipeElement.getLevel() != HierarchyLevel.PHASE) {
			return;
		}

		// A false result means this check had no messages on the phase, so no re-check is needed.
		boolean messagesRemoved = getCheckMessagesModel().removeAll(this, recipeElement);

		if (!messagesRemoved) {
			//No registered messages for this recipe element
			return;
		}

		List<IMaterialParameter> materialParameters = (List) recipeElement.getParameters(ParameterType.MATERIAL);

		for (IMaterialParameter materialParameter : materialParameters) {
			// Uses the same subtype filter as the property-change path; messages were already
			// removed, so false is passed.
			if (isRelevantParameterSubType(materialParameter.getSubType())) {
				checkMaterialParameter(materialParameter, false);
			}
		}
	}
}
