/*
 * Inserts or merges a custom building block, loaded from the recipe persistence service, into a
 * recipe element container, either as a single entity or as a group.
 * prepareInsertOrMergeOfSubStructure first checks that the container's level suits the usage type.
 * It then refuses when the block has unsaved editor changes, is archived, or does not allow the
 * usage type. On success it keeps the loaded model in a field. Each insert or merge needs a
 * successful prepare first, uses that stored model once and then clears it, so the next operation
 * must prepare again.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.setlist;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.apps.recipeeditor.ifc.factory.SingletonProviderRecipeDesigner;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.ISFCEditorDialogs;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88File;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IBuildingBlockRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.exception.CBBInsertException;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.IRecipePersistenceService;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.RecipeDesignerModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.universe.UniverseModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStepOrGroup;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockStatus;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockUsageType;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;

import java.util.Optional;

/**
 * Concrete implementation of {@link IS88SubStructureInsertAndMergeHandler} for custom building blocks.
 */
class CustomBuildingBlockHandler extends AbstractS88SubStructureInsertAndMergeHandler {

	/**
	 * Source of the key, hierarchy level and name used to load the block, to look up its unsaved
	 * editor file and to refresh it in the universe explorer.
	 */
	private final IBuildingBlockTemplate buildingBlockTemplate;

	/** The SetListController used for dialogs and the editor */
	private final S88SetListController setListController;

	/**
	 * The usage type of the building block (group or entity)
	 */
	private final BuildingBlockUsageType usageType;

	/** The loaded CBB (once it has been loaded (and other prerequisites had been checked) in {@link #prepareInsertOrMergeOfSubStructure(IRecipeElementContainer)} */
	private IBuildingBlockRecipeStructureModel customBuildingBlock;

	/**
	 * Constructor.
	 *
	 * @param customBuildingBlockTemplate Template defining the CBB.
	 * @param controller The SetListController to call callback methods on.
	 * @param groupUsage The usage type of the building block (group or entity)
	 */
	public CustomBuildingBlockHandler(IBuildingBlockTemplate customBuildingBlockTemplate, S88SetListController controller, BuildingBlockUsageType groupUsage) {
		// Only custom building block templates are accepted; any other template fails at
		// construction with IllegalArgumentException.
		if (!customBuildingBlockTemplate.isCustomBuildingBlock()) {
            throw new IllegalArgumentException("Custom BB expected!");
        }
		this.buildingBlockTemplate = customBuildingBlockTemplate;
		this.setListController = controller;
		this.usageType = groupUsage;
	}

	@Override
	public boolean prepareInsertOrMergeOfSubStructure(IRecipeElementContainer parentContainer) {
        final boolean isValidTarget;
        switch (usageType) {
            case ENTITY:
                // As an entity the block takes the place of one element, so the container must
                // hold elements of the template's own level; for a template at level L the
                // container's contained level must be L.
                isValidTarget = parentContainer.getLevelOfContainedElements() == buildingBlockTemplate.getHierarchyLevel();
                break;
            case GROUP:
                // As a group the block's contents go into a group inside the container, so the
                // container must hold elements one level below the template (L.getLevelBelow() for
                // a template at L) and must be shown as an SFC graph.
                isValidTarget = parentContainer.getLevelOfContainedElements() == buildingBlockTemplate.getHierarchyLevel().getLevelBelow()
                        && (parentContainer.getGraphViewType() == IRecipeElementContainer.GraphViewType.SFC_VIEW);
                break;
            default: throw new MESRuntimeException("Unsupported usage type:" + usageType);
        }
		// An unsuitable target returns false before any loading, dialog or universe refresh
		// happens.
		if (!isValidTarget) {
			return false;
		}
		// The field is overwritten on every prepare, with null when a check fails, so a failed
		// prepare also blocks a later insert or merge.
		customBuildingBlock = loadCustomBuildingBlockAndCheckPrerequisites();
		return customBuildingBlock != null;
	}

	/** load the template and perform some checks that must be done before insert or merge */
	private IBuildingBlockRecipeStructureModel loadCustomBuildingBlockAndCheckPrerequisites() {
		// The structure is read through the persistence service, so changes held in a modified
		// editor file would not be part of it; this check runs before the try, so no universe
		// refresh follows it.
		if (hasUnsavedChanges()) {
			getDialogSupport().errorDialog(setListController.getComponent(), "CannotInsertCBBWithUnsavedChanges_ErrorMsg");
			return null;
		}

		try {
			IBuildingBlockRecipeStructureModel model = loadCBBStructure();
			// A null model means loadCBBStructure has already shown its own error dialog.
			if (model == null) {
                return null;
            }
			if (model.getStatus().getBuildingBlockStatus() == BuildingBlockStatus.ARCHIVED) {
				getDialogSupport().errorDialog(setListController.getComponent(), "CannotInsertArchivedCBB_ErrorMsg");
				return null;
			}
			if (!model.getAllowedUsageTypes().contains(usageType)) {
				// The dialog gets the block's name and revision as message arguments.
				getDialogSupport().errorDialog(setListController.getComponent(), "SetList_CannotInsertCBBDueToGroupUsage_ErrorMsg", model.getName(), model.getRevision());
				return null;
			}
			return model;
		} finally {
			// The universe explorer entry is refreshed after every load attempt, whether it
			// succeeded, failed a check or threw.
			refreshCBBInUniverse();
		}

	}

    private static ISFCEditorDialogs getDialogSupport() {
        return SingletonProviderRecipeDesigner.getDialogSupport();
    }

    private IBuildingBlockRecipeStructureModel loadCBBStructure() {
		// A DatasweepException is rethrown as an unchecked MESRuntimeException and leaves prepare.
		// A MESException is shown in a dialog and yields null.
		IRecipePersistenceService service = ServiceFactory.getService(IRecipePersistenceService.class);
        final IRecipeStructureModel model;
        try {
            model = service.loadRecipeStructureModel(buildingBlockTemplate.getKey(), buildingBlockTemplate.getHierarchyLevel(), RecipeStructureType.BUILDING_BLOCK);
        }
        catch (DatasweepException e) {
            throw new MESRuntimeException("Error when reading building block template: " + buildingBlockTemplate.getName(), e);
        }
        catch (MESException e) {
            getDialogSupport().exceptionDialog(setListController.getComponent(), "OpenFailed_ErrorMsg", e);
            return null;
        }
		// A null result is treated as the block having been deleted from the database since it was
		// listed.
		if (model == null) {
			getDialogSupport().errorDialog(setListController.getComponent(), "SelectedObjectDeletedInDatabase_ErrorMsg");
			return null;
		}

		// The cast relies on a BUILDING_BLOCK load returning a building block structure model.
		return (IBuildingBlockRecipeStructureModel) model;
	}

	private boolean hasUnsavedChanges() {
		// Both the editor and the file lookup may be absent. Optional.map turns a null editor or a
		// null file into an empty Optional, which counts as no unsaved changes.
		Optional<RecipeDesignerModel> editorModel = Optional.ofNullable(setListController.getEditor()).map(RDEditorInstance::getModel);
        final long key = buildingBlockTemplate.getKey();
        final HierarchyLevel hierarchyLevel = buildingBlockTemplate.getHierarchyLevel();
        final Optional<IS88File> unsavedFile = editorModel.map(model -> model.getS88FileByKey(key, hierarchyLevel, RecipeStructureType.BUILDING_BLOCK));
		return unsavedFile.isPresent() && unsavedFile.get().isModified();
	}

	private void refreshCBBInUniverse() {
		// Without an open editor there is no universe explorer to refresh.
		if (setListController.getEditor() == null) {
            return;
        }
		UniverseModel modelForUniverseExplorer = setListController.getEditor().getModelForUniverseExplorer(setListController.getPerspective());
		modelForUniverseExplorer.refreshObject(
			modelForUniverseExplorer.getUniverseObjectTypeOfS88Structure(RecipeStructureType.BUILDING_BLOCK, buildingBlockTemplate.getHierarchyLevel()), buildingBlockTemplate.getKey()
		);
	}

	@Override
	public ISFCStepOrGroup insertSubStructureAtStepOrGroup(ISFCStepOrGroup stepOrGroup, IRecipeElementContainer parentContainer) throws CBBInsertException {
		// Insert must follow a prepare that returned true; otherwise it fails with an unchecked
		// exception.
		if (customBuildingBlock == null) {
            throw new MESRuntimeException("You must check if insertion is possible first!");
        }
        IRecipeStructureModel recipeStructureModel = parentContainer.getRecipeStructureModel();
        try {
            switch (usageType) {
                case ENTITY:
                    // For entity use the first element of the insert result is returned as the new
                    // step or group.
                    return (ISFCStepOrGroup) recipeStructureModel
                            .insertBuildingBlockAtStepOrGroup(stepOrGroup, parentContainer, customBuildingBlock).getFirst();
                case GROUP:
                    return (ISFCStepOrGroup) recipeStructureModel
                            .insertBuildingBlockAsGroupAtStepOrGroupWithoutAutoDissolve(stepOrGroup, parentContainer, customBuildingBlock).getSFCGroupInParent();
                default: throw new MESRuntimeException("Unsupported usage as group for insert: " + usageType);
            }
        } finally {
            // The loaded model is cleared even when the insert throws, so each successful prepare
            // allows only one insert or merge.
            customBuildingBlock = null;
        }
	}

	@Override
	public ISFCStepOrGroup mergeSubStructureAtStepOrGroup(ISFCStepOrGroup stepOrGroup, IRecipeElementContainer parentContainer) throws MESException {
		if (customBuildingBlock == null) {
            throw new MESRuntimeException("You must check if merging is possible first!");
        }
        IRecipeStructureModel recipeStructureModel = parentContainer.getRecipeStructureModel();
        try {
		    switch (usageType) {
                case ENTITY:
                    // An entity can only replace a step. If a group was chosen, the error key
                    // depends on the container: a PHASE-level container gets the phase message and
                    // any other level gets the operation message.
                    if (!(stepOrGroup instanceof ISFCStep)) {
                        String messageKey = (parentContainer.getLevelOfContainedElements() == HierarchyLevel.PHASE)
                                ? "SmartReplaceCannotReplaceGroupWithPhase_ErrorMsg" : "SmartReplaceCannotReplaceGroupWithOperation_ErrorMsg";
                        throw new MESException(ISFCEditorDialogs.EditorMsgPackType.DEFAULT.getMsgPackName(), messageKey);
                    }
                    return (ISFCStepOrGroup) recipeStructureModel
                            .mergeBuildingBlockAtStep((ISFCStep) stepOrGroup, parentContainer, customBuildingBlock).getFirst();
                case GROUP:
                    // A group can only replace a group; the message key is chosen by container
                    // level as in the entity case.
                    if (!(stepOrGroup instanceof ISFCGroup)) {
                        String messageKey = (parentContainer.getLevelOfContainedElements() == HierarchyLevel.PHASE)
                                ? "SmartReplaceCannotReplacePhaseWithGroup_ErrorMsg" : "SmartReplaceCannotReplaceOperationWithGroup_ErrorMsg";
                        throw new MESException(ISFCEditorDialogs.EditorMsgPackType.DEFAULT.getMsgPackName(), messageKey);
                    }
                    return (ISFCStepOrGroup) recipeStructureModel
                            .mergeBuildingBlockAsGroupAtGroupWithoutAutoDissolve((ISFCGroup) stepOrGroup, parentContainer, customBuildingBlock).getSFCGroupInParent();
		        default: throw new MESRuntimeException("Unsupported usage as group for merge:" + usageType);
            }
		} finally {
            // As with insert, the prepared model is dropped on success and on failure.
            customBuildingBlock = null;
        }

	}

}
