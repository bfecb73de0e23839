/*
 * Reports an error for each MFC confluence that is merged with the product output inside a
 * dispense unit procedure. The check applies only when the model allows both merging and
 * dispensing. It rechecks the whole structure when a unit procedure's isWeighAndDispense property
 * changes. It also rechecks on MFC changes that are combinatorial, that merge with or split from
 * the product output, or that rename something.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractMFCStructureCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCConfluence;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructureChangeEvent;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import java.beans.PropertyChangeEvent;
import java.util.Collection;

/**
 * Reports confluences that are merged with the product output in a dispense unit procedure.<br>
 */
public class MFCMergeToFinalOutputNotInDispenseUPCheck extends AbstractMFCStructureCheck {

	static final String ERROR_MSG_MERGE_TO_FINAL_OUTPUT_NOT_IN_DISPENSE_UP = "mfcMergeToFinalOutputNotInDispenseUP_ErrorMsg"; //$NON-NLS-1$

	@Override
	public boolean isApplicableForRecipeStructureModel(IRecipeStructureModel recipeStructureModel) {
		if (!super.isApplicableForRecipeStructureModel(recipeStructureModel)) {
			return false;
		}

		// Both merging and dispensing must be allowed; if either is not, the check is skipped.
		if (recipeStructureModel.getMFCStructure().isMergingAllowed() && MaterialParameterDispenseCheck.isDispenseAllowed(recipeStructureModel)) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void elementPropertyChanged(IRecipeElement recipeElement, PropertyChangeEvent event) {
		// The superclass handling runs first, and a full recheck is added only for the dispense
		// flag of a unit procedure.
		super.elementPropertyChanged(recipeElement, event);

		final boolean isUnitProcedure = recipeElement.getLevel() == HierarchyLevel.UNIT_PROCEDURE;
		final boolean isIsWeightAndDispenseProperty = "isWeighAndDispense".equals(event.getPropertyName()); //$NON-NLS-1$
		if (isUnitProcedure && isIsWeightAndDispenseProperty) {
			checkMFCStructureCompletely();
		}
	}

	@Override
	protected boolean isRelevantMFCChange(IMFCStructureChangeEvent event) {
		// Name changes count as relevant because the message text embeds the unit procedure name
		// and the material part number.
		return event.containsCombinatorialChange() || event.containsMergeWithOrSplitFromProductOutput() || event.containsNameChange();
	}

	@Override
	protected void checkMFCStructure(IMFCStructure mfcStruct) {
		final Collection<? extends IMFCConfluence> confluences = mfcStruct.getConfluences();

		for (IMFCConfluence confluence : confluences) {
			if (confluence.isMergedWithProductOutput()) {
				final IRecipeElement unitProcedure = confluence.getUnitProcedure();
				if (unitProcedure.isDispense()) {
					String materialNumber = mfcStruct.getMaterial(confluence).getPartNumber();
					String upName = unitProcedure.getName();
					// The message arguments are, in order: the unit procedure name, then the
					// material part number of the confluence.
					final String errorMsg = getLocalizedMessage(ERROR_MSG_MERGE_TO_FINAL_OUTPUT_NOT_IN_DISPENSE_UP, upName, materialNumber);
					// The error of type 0118RS references both the unit procedure and the
					// offending confluence.
					addMFCElementRelatedError(errorMsg, "0118RS", unitProcedure, confluence); //$NON-NLS-1$
				}
			}
		}
	}

}
