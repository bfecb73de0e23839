/*
 * Saves a copy of the single selected recipe element as a custom building block, using attributes
 * the user confirms in a dialog. The action is allowed only when an element is selected, its
 * structure model is not a system building block, and it is not the root element. performAction
 * pre-fills the attributes with the element's name and confidentiality object. It then calls the
 * static saveCopyOfSubStructureAsBuildingBlock, which the higher-level action also reuses: it
 * shows the dialog, on OK checks the name and revision and saves through the editor model,
 * optionally adds the result to the set list, and finally destructs the dialog. updateState names
 * the action after the container's hierarchy level.
 */
package com.talvaria.mes.apps.recipeeditor.impl.view.popup;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88File;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.clientfw.grapheditor.ifc.util.ActionUtil;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.HierarchyLevelHelper;
import com.talvaria.mes.services.s88.ifc.library.AttributesForCustomLibraryEntity;

import java.awt.event.ActionEvent;
import java.util.Optional;

import javax.swing.JOptionPane;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class SaveSelectedCellAsBuildingBlockAction extends AbstractSFCPopupAction {

	private static final Log LOGGER = LogFactory.getLog(SaveSelectedCellAsBuildingBlockAction.class);

	private static final long serialVersionUID = 1L;

	private static final String ID = "saveSelectedCellAsBuildingBlock";

	private static final String DIALOG_HELP_MSG_ID = "CreateBuildingBlockFromSelected_Dialog";

	public SaveSelectedCellAsBuildingBlockAction() {
		super(ID);
	}

	@Override
	protected boolean canActionBePerformed() {
		// The checks run in the order presence, system building block, root element, and the first
		// one that fails returns false with its own debug message.
		final Optional<IRecipeElement> selectedRecipeElementInSFCGraph = getSelectedRecipeElementInSFCGraph();

		if (!selectedRecipeElementInSFCGraph.isPresent()) {
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug(buildDebugLogMessage(false, "is NOT present"));
			}
			return false;
		}

		if (selectedRecipeElementInSFCGraph.get().getRecipeStructureModel().isSystemBuildingBlock()) {
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug(buildDebugLogMessage(false, "is part of system building block"));
			}
			return false;
		}

		if (selectedRecipeElementInSFCGraph.get().isRootElement()) {
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug(buildDebugLogMessage(false, "is a root element"));
			}
			return false;
		}

		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug(buildDebugLogMessage(true, "on same level"));
		}
		return true;
	}

	@Override
	protected void performAction(final ActionEvent e) {
		// The selection is read again here. An empty selection throws instead of silently doing
		// nothing.
		final Optional<IRecipeElement> selectedRecipeElementInSFCGraph = getSelectedRecipeElementInSFCGraph();

		if (!selectedRecipeElementInSFCGraph.isPresent()) {
			throw new IllegalStateException("No recipe element selected!");
		}
		final IRecipeElement recipeElement = selectedRecipeElementInSFCGraph.get();
		// no description, we just copy
		final AttributesForCustomLibraryEntity attributes = new AttributesForCustomLibraryEntity(recipeElement.getName());
		// The confidentiality object is taken from the element's structure model and carried over
		// into the attributes shown in the dialog.
		attributes.setAccessPrivilegeConfidentialObject(recipeElement.getRecipeStructureModel()
                .getAccessPrivilegeConfidentialObject());

		saveCopyOfSubStructureAsBuildingBlock(recipeElement, attributes, this);
	}

	static void saveCopyOfSubStructureAsBuildingBlock(
	        final IRecipeElement recipeElementToCopyAndSave,
	        final AttributesForCustomLibraryEntity attributes,
	        final AbstractSFCPopupAction action) {
		// The element's own hierarchy level is passed to the dialog together with the pre-filled
		// attributes.
		final HierarchyLevel level = recipeElementToCopyAndSave.getLevel();
		final SaveAsBuildingBlockDialog saveAsDialog = SaveAsBuildingBlockDialog
		        .showSaveSelectionAsBuildingBlockDialog(action.getJGraph(), level, attributes,
		                DIALOG_HELP_MSG_ID);
		// Only OK leads to a save; any other result goes straight to destructing the dialog.
		if (saveAsDialog.getDialogResult() == JOptionPane.OK_OPTION) {
			saveAsCustomBuildingBlock(recipeElementToCopyAndSave, saveAsDialog, action);
		}

		saveAsDialog.destruct();
	}

	private static void saveAsCustomBuildingBlock(
	        final IRecipeElement recipeElementToCopyAndSave,
	        final SaveAsBuildingBlockDialog saveAsDialog,
	        final AbstractSFCPopupAction action) {

		// The wait cursor is tied to the dialog, and try-with-resources closes it on every exit
		// from the block.
		try (AutoWaitCursor awc = new AutoWaitCursor(saveAsDialog)) {
			final AttributesForCustomLibraryEntity attrs = saveAsDialog.getAttributes();
			final String name = attrs.getName();
			final String version = attrs.getRevision();

			// StringUtils.isEmpty is true for null and "" but false for " ", so a blank-only name
			// passes. The MESRuntimeException thrown here is not matched by the catch clause below
			// and propagates to the caller.
			if (StringUtils.isEmpty(name)) {
				throw new MESRuntimeException("Name must not be empty!");
			}

			if (StringUtils.isEmpty(version)) {
				throw new MESRuntimeException("Revision must not be empty!");
			}

			// The save uses the attributes as edited in the dialog and passes on the dialog's
			// open-in-new-tab flag.
			final IS88File file = action.getEditorInstance().getModel().saveRecipeElementAsCustomBuildingBlock(recipeElementToCopyAndSave, attrs,
			        saveAsDialog.isOpenInNewTabFlagSet());
			// The block is added to the set list only after a successful save, using the file the
			// save returned.
			if (saveAsDialog.isSetListFlagSet()) {
				SaveAsBuildingBlockDialog.addCustomBuildingBlockToSetList(file, action.getEditorInstance());
			}
		} catch (DatasweepException | MESException e) {
			// Datasweep and MES exceptions are shown in an exception dialog over the graph and are
			// not rethrown.
			action.getDialogs().exceptionDialog(action.getJGraph(), "CreatingBuildingBlockFailed_ErrorMsg", e);
		}
	}

	@Override
	public void updateState() {
		// The label uses the lower-case localized name of the container's level of contained
		// elements.
		final String localizedName = HierarchyLevelHelper.getLocalizedName(getRecipeElementContainerForSFCGraph().getLevelOfContainedElements(),
		        HierarchyLevelHelper.LetterCase.LOWER_CASE, true);
		ActionUtil.configureActionName(this, ID, new String[] {localizedName});
		// The name is configured before the base update runs.
		super.updateState();
	}

}
