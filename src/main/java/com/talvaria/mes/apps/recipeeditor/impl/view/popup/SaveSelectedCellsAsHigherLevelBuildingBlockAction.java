/*
 * Saves the selected elements and groups as a custom building block one hierarchy level above the
 * graph's container. performAction copies the induced subgraph into a new structure model. It then
 * passes that model's root to
 * SaveSelectedCellAsBuildingBlockAction.saveCopyOfSubStructureAsBuildingBlock with an empty name
 * and the container's confidentiality object, and destructs the model afterwards. updateState
 * labels the action with the localized name of the level above.
 */
package com.talvaria.mes.apps.recipeeditor.impl.view.popup;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.util.ActionUtil;
import com.talvaria.mes.services.s88.ifc.HierarchyLevelHelper;
import com.talvaria.mes.services.s88.ifc.library.AttributesForCustomLibraryEntity;

import java.awt.event.ActionEvent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SaveSelectedCellsAsHigherLevelBuildingBlockAction extends AbstractGroupCopyAction {

	private static final long serialVersionUID = 1L;
	private static final Log LOGGER = LogFactory.getLog(SaveSelectedCellsAsHigherLevelBuildingBlockAction.class);
	private static final String ID = "saveSelectedCellsAsHigherLevelCBB";

	public SaveSelectedCellsAsHigherLevelBuildingBlockAction() {
		super(ID);
	}

	@Override
	protected boolean canActionBePerformed() {
		// Eligibility is decided entirely by the inherited check; this method only adds a debug
		// message when it passes.
		if (!canSelectedElementsAndGroupsBeCopiedAsHigherLevelCBB(true)) {
			return false;
		}
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug(buildDebugLogMessage(true, "as higher level"));
		}
		return true;
	}

	@Override
	protected void performAction(final ActionEvent e) {
		final IRecipeStructureModel newStructureModel = copyInducedSubGraphAsHigherLevelSubStructure();

		// When no copy was produced, nothing is shown or saved.
		if (newStructureModel != null) {
			// no description, we just copy
			final AttributesForCustomLibraryEntity attributes = new AttributesForCustomLibraryEntity("");
			attributes.setAccessPrivilegeConfidentialObject(getRecipeElementContainerForSFCGraph().getRecipeStructureModel()
					.getAccessPrivilegeConfidentialObject());
			SaveSelectedCellAsBuildingBlockAction.saveCopyOfSubStructureAsBuildingBlock(newStructureModel.getRootElement(),
			        attributes, this);
			// The temporary structure model is destructed after the dialog closes, whether the
			// user saved or cancelled.
			newStructureModel.destruct();
		}
	}

	@Override
	public void updateState() {
		final String levelName = HierarchyLevelHelper.getLocalizedName(getRecipeElementContainerForSFCGraph().getLevelOfContainedElements()
		        .getLevelAbove(), HierarchyLevelHelper.LetterCase.LOWER_CASE, true);
		ActionUtil.configureActionName(this, ID, new String[] {levelName});
		super.updateState();
	}

}
