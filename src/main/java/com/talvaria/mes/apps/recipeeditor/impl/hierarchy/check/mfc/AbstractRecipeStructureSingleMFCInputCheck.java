/*
 * Base for checks that judge each MFC input on its own: checkMFCStructure hands every input of a
 * structure to the subclass hook checkMFCInput. Re-checks after that are narrow. A relevant
 * property change on an input material parameter re-checks only that parameter's input, and
 * renaming a phase re-checks its inputs if this check had messages on it. Only combinatorial MFC
 * structure changes count as relevant.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractMFCStructureCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessage;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessageReference;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCInput;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructureChangeEvent;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.beans.PropertyChangeEvent;
import java.util.List;

public abstract class AbstractRecipeStructureSingleMFCInputCheck extends AbstractMFCStructureCheck {
	protected abstract boolean isRelevantPropertyChange(PropertyChangeEvent evt);

	protected abstract void checkMFCInput(IMFCInput mfcInput);


	@Override
	protected boolean isRelevantMFCChange(IMFCStructureChangeEvent changeEvent) {
		return changeEvent.containsCombinatorialChange();
	}

	protected void checkMFCStructure(IMFCStructure mfcStructure) {
		for (IMFCInput mfcInput : mfcStructure.getInputs()) {
			checkMFCInput(mfcInput);
		}
	}

	@Override
	public void parameterPropertyChanged(IRecipeElement recipeElement, PropertyChangeEvent evt) {
		IParameter parameter = (IParameter)evt.getSource();

		// Only material parameters of subtype IN belong to an MFC input, and the subclass further
		// limits which property names matter.
		if (parameter.getType() != ParameterType.MATERIAL || parameter.getSubType() != ParameterType.ParameterSubType.IN || !isRelevantPropertyChange(evt)) {
			//There is no reaction required. Neither as check message check and as also not re-check the chained parameter
			return;
		}

		checkMaterialInputParameterAgain((IMaterialParameter)parameter);
	}

	private void checkMaterialInputParameterAgain(IMaterialParameter inputParameter) {
		checkMaterialInputParameter(inputParameter, true);
	}

	/**
	 * removeOldCheckMessages is false on the rename path, where the phase's messages were already
	 * removed.
	 */
	private void checkMaterialInputParameter(IMaterialParameter materialParameter, boolean removeOldCheckMessages) {
		IMFCInput mfcInput = getMFCStructure().getInput(materialParameter);

		// A parameter without an input in the MFC structure is not checked.
		if (mfcInput == null) {
			return;
		}

		if (removeOldCheckMessages) {
			// Old messages must be gone before checkMFCInput adds new ones, or a finding that was
			// fixed would keep its message.
			removeAllMessagesForMFCInput(mfcInput);
		}

		checkMFCInput(mfcInput);
	}

	private void removeAllMessagesForMFCInput(final IMFCInput mfcInput) {
		CollectionUtility.IFilter<ICheckMessage> filter = new CollectionUtility.IFilter<ICheckMessage>() {

			@Override
			public boolean filter(ICheckMessage filteredMessage) {
				// Messages owned by any other check are kept.
				if (!ObjectUtilsEx.isSame(filteredMessage.getCheck(), AbstractRecipeStructureSingleMFCInputCheck.this)) {
					return false;
				}

				ICheckMessageReference reference = filteredMessage.getReference();

				//A message registered for the single input is only removed if it only references this single input
				return CollectionUtility.isSingleton(reference.getReferencedMFCElements(), mfcInput) ||
						CollectionUtility.isSingleton(reference.getReferencedParameters(), mfcInput.getMaterialInputParameter());
			}
		};

		getCheckMessagesModel().removeFilteredMessages(filter);
	}

	@Override
	protected void elementRenamed(IRecipeElement recipeElement, String oldName, String newName) {
		refereshCheckMessagesForParametersOfRecipeElement(recipeElement);
	}

	/**
	 * Messages can embed the phase name, as the BOM position message does, so a rename re-creates
	 * them. Only phases carry such messages.
	 */
	protected final void refereshCheckMessagesForParametersOfRecipeElement(IRecipeElement recipeElement) {
		if (recipeElement.getLevel() != HierarchyLevel.PHASE) {
			//Only phases are relevant
			return;
		}

		// removeAll reports whether this check had any message on the element; if it had none,
		// nothing needs redoing.
		boolean messagesRemoved = getCheckMessagesModel().removeAll(this, recipeElement);

		if (!messagesRemoved) {
			//No registered messages for this recipe element
			return;
		}

		List<IMaterialParameter> inputParameters = (List) recipeElement.getParameters(ParameterType.MATERIAL, ParameterType.ParameterSubType.IN);

		for (IMaterialParameter inputParameter : inputParameters) {
			// Passes false because the element's messages were just removed.
			checkMaterialInputParameter(inputParameter, false);
		}
	}
}
