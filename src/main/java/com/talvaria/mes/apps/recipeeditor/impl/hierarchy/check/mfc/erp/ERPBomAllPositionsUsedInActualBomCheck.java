/*
 * Reports one error for each ERP BoM position of a master recipe that no MFC input carries as its
 * MFC position, attaching every message to the first regular step of the procedure root. A private
 * active flag mirrors whether ERPBomHelper reports an ERP BoM; it is recomputed when the model is
 * set or its "erpBOM" property changes. The full check, the structure check and the parameter and
 * graph listeners return at once while it is false. Parameter MFCPosition changes and
 * procedure-level graph changes trigger re-checks.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.erp;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.HierarchyLevelAndStructureTypeTraits;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IElementContainerGraphModelChangedEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMasterRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractMFCStructureCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.StepInRecipeStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCInput;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructure;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.HierarchyLevelHelper;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomItem;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.beans.PropertyChangeEvent;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import org.apache.commons.lang3.StringUtils;

/**
 * Checks if for every Position/Material entry in the ERP BoM there is an actual MFC input with the same position.
 */
public class ERPBomAllPositionsUsedInActualBomCheck extends AbstractMFCStructureCheck {

	/** Message ID for error text reported when there is no corresponding MFC input for a position in the ERP BoM */
	static final String ERP_BOMITEM_CHECK_NO_CORRESPONDING_MFC_INPUT_MSG_ID = "ERPBOMItemProcedureLevelCheck_NotAssignedMaterial_ErrorMsg";

	/** Whether this check is currently active */
	private boolean active;

	@Override
	public boolean isApplicableForRecipeStructureModel(IRecipeStructureModel recipeStructureModel) {
		return recipeStructureModel.isMasterRecipe();
	}

	@Override
	public void setRecipeStructureModel(IRecipeStructureModel recipeStructureModel) {
		super.setRecipeStructureModel(recipeStructureModel);
		// The flag can only be derived after super has stored the model, because updateActiveFlag
		// reads it back through getRecipeStructureModel.
		updateActiveFlag();
	}

	/**
	 * Determines if the whole check has to be activated or deactivated and sets the active flag accordingly.
	 *
	 * @see #active
	 */
	private void updateActiveFlag() {
		active = ERPBomHelper.hasERPBom(getRecipeStructureModel());
	}

	@Override
	public void structurePropertyChanged(IRecipeStructureModel recipeStructureModel, PropertyChangeEvent e) {
		if (e.getPropertyName().equals("erpBOM")) {
			// The old state is needed to tell a switch-off, which must drop this check's stale
			// messages, from a switch-on or BoM replacement, which needs a full re-check.
			// Structure property changes other than "erpBOM" are ignored.
			boolean wasActive = active; // keep old state
			updateActiveFlag(); // now is updated
			if (wasActive && !active) {
				getCheckMessagesModel().removeAll(this);
			} else if (active) {
				checkRecipeStructureModelCompletely();
			}
		}
	}

	@Override
	public final IMasterRecipeStructureModel getRecipeStructureModel() {
		return (IMasterRecipeStructureModel) super.getRecipeStructureModel();
	}

	@Override
	public void checkRecipeStructureModelCompletely() {
		if (!active) {
			return;
		}
		super.checkRecipeStructureModelCompletely();
	}

	/**
	 * Guarded again because it is also reached directly from elementGraphModelChanged and from the
	 * super full check.
	 */
	protected void checkMFCStructure(IMFCStructure mfcStructure) {
		if (!active) {
			return;
		}
		// Starts from every BoM position and strikes out the used ones; the TreeSet also makes
		// messages come out in sorted position order. Example: positions {0010, 0020, 0030} and
		// inputs at 0010, 0030 and an empty position leave {0020}, giving one error.
		final SortedSet<String> unusedPositions = new TreeSet<>(getRecipeStructureModel().getERPBom().getPositions());

		for (IMFCInput input : getMFCStructure().getInputs()) {
			String mfcPosition = input.getMFCPosition();
			// Inputs without a position cannot match any BoM entry, so they are skipped.
			if (StringUtils.isNotEmpty(mfcPosition)) {
				unusedPositions.remove(mfcPosition);
			}
		}

		if (unusedPositions.isEmpty()) {
			return;
		}

		IRecipeElement rootElement = getRecipeStructureModel().getRootElement();
		List<ISFCStep> regularSteps = rootElement.getRegularSteps();
		if (regularSteps.isEmpty()) {
			return; // procedure without any steps: no step to attach the messages to
		}
		// All messages go to the first regular step of the root procedure, since an unused
		// position has no parameter of its own to point at.
		ISFCStep step = regularSteps.get(0);
		StepInRecipeStructure structure = new StepInRecipeStructure(step, rootElement);

		String localizedName = HierarchyLevelAndStructureTypeTraits.getLocalizedName(HierarchyLevel.PROCEDURE, HierarchyLevelHelper.LetterCase.LOWER_CASE);
		for (String position : unusedPositions) {
			IMESERPBomItem item = getRecipeStructureModel().getERPBom().getItem(position);
			final String msgName = structure.getName();
			// Arguments in order: step name, lower-case procedure level name, position, material
			// identifier, and short description with null turned into an empty string.
			addErrorMessage(structure, "0050RS", ERP_BOMITEM_CHECK_NO_CORRESPONDING_MFC_INPUT_MSG_ID, msgName,
			        localizedName, position, item.getMaterialIdentifier(), StringUtils.defaultString(item.getMaterialShortDescription()));
		}
	}

	/**
	 * Error message referencing a Procedure step
	 *
	 * @param procedureStep the culprit step
	 * @param messageTypeString message type ID
	 * @param messageIdString message ID for UI localization
	 * @param msgArgs message arguments
	 */
	protected void addErrorMessage(StepInRecipeStructure procedureStep, String messageTypeString, String messageIdString, Object... msgArgs) {
		String localizedMessage = getLocalizedMessage(messageIdString, msgArgs);
		// Passes null parameters and property name, so the message refers only to the procedure
		// step.
		getCheckMessagesModel().addParameterRelatedMessage(localizedMessage, messageTypeString, CheckMessageLevel.ERROR, procedureStep, ParameterType.MATERIAL, null, null, this);
	}

	@Override
	public void parameterPropertyChanged(IRecipeElement parentElement, PropertyChangeEvent event) {
		if (!active) {
			return;
		}

		// Assumes the event source is an IParameter; only MFCPosition changes on material
		// parameters matter here.
		if (((IParameter) event.getSource()).getType() != ParameterType.MATERIAL || !event.getPropertyName().equals("MFCPosition")) {
			return;
		}

		String oldValue = (String) event.getOldValue();
		String newValue = (String) event.getNewValue();

		// A re-check is needed when the old position frees a BoM entry or the new one takes one;
		// changes between two positions unknown to the BoM cannot change the result.
		if (getRecipeStructureModel().getERPBom().hasItem(oldValue) || getRecipeStructureModel().getERPBom().hasItem(newValue)) {
			checkMFCStructureCompletely();
		}
	}

	@Override
	public void elementGraphModelChanged(IElementContainerGraphModelChangedEvent event) {
		if (!active) {
			return;
		}

		// Only graphs whose elements are procedure-level steps matter, as messages hang on those
		// steps.
		if (event.getSource().getLevelOfContainedElements() == HierarchyLevel.PROCEDURE) {
			if (event.containsCombinatorialChange()) {
				checkMFCStructureCompletely();
			} else if (event.containsNameChange(ISFCStep.class) && getCheckMessagesModel().removeAll(this)) {
				checkMFCStructure(getMFCStructure());
			}
		}
	}

}
