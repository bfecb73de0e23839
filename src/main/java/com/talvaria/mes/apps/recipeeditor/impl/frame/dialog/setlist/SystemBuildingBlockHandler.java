/*
 * Inserts or merges a system (non-custom) phase library element into a recipe container for the
 * set list. The constructor accepts only non-custom templates that are IMESPhaseLib instances. The
 * prepare check matches hierarchy levels. Insert and merge delegate to the container's recipe
 * structure model. A MESRuntimeException from that model is reported in an error dialog over the
 * controller's component, and the method then returns null. A merge onto a group instead of a step
 * throws MESException.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.setlist;

import com.talvaria.mes.apps.recipeeditor.ifc.factory.SingletonProviderRecipeDesigner;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.ISFCEditorDialogs;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.exception.CBBInsertException;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStepOrGroup;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLib;

class SystemBuildingBlockHandler extends AbstractS88SubStructureInsertAndMergeHandler {

    private final IMESPhaseLib systemPhaseLib;
    private final S88SetListController setListController;


    public SystemBuildingBlockHandler(IBuildingBlockTemplate systemPhaseTemplate, S88SetListController controller) {
        // Custom building blocks and templates that are not phase libraries are rejected before
        // the cast below.
        if (systemPhaseTemplate.isCustomBuildingBlock() || !(systemPhaseTemplate instanceof IMESPhaseLib)) {
            throw new IllegalArgumentException("System phase lib expected");
        }

        this.systemPhaseLib = (IMESPhaseLib)systemPhaseTemplate;
        this.setListController = controller;
    }


    @Override
    public boolean prepareInsertOrMergeOfSubStructure(IRecipeElementContainer parentContainer) {
        // Only containers whose contained elements are at the library's hierarchy level can take
        // this phase.
        return parentContainer.getLevelOfContainedElements() == this.systemPhaseLib.getHierarchyLevel();
    }


    @Override
    public ISFCStep insertSubStructureAtStepOrGroup(ISFCStepOrGroup stepOrGroup, IRecipeElementContainer parentContainer) throws CBBInsertException {
        try {
            // Creates a phase element for the target step or group and returns the step it
            // occupies in the parent container.
            return parentContainer.getRecipeStructureModel().createPhaseElementForStepOrGroup(stepOrGroup, parentContainer, this.systemPhaseLib).getStepInParent();
        } catch (MESRuntimeException e) {
            getDialogSupport().exceptionDialog(this.setListController.getComponent(), "BasicPhaseAssignmentFailed_ErrorMsg", e);
            // Callers receive null after the dialog has been shown, not an exception.
            return null;
        }
    }


    private static ISFCEditorDialogs getDialogSupport() {
        return SingletonProviderRecipeDesigner.getDialogSupport();
    }


    @Override
    public ISFCStep mergeSubStructureAtStepOrGroup(ISFCStepOrGroup step, IRecipeElementContainer parentContainer) throws MESException {
        IRecipeStructureModel recipeStructureModel = parentContainer.getRecipeStructureModel();
        // Only a single step can be merged with a system phase.
        if (step instanceof ISFCStep) {
            try {
                return recipeStructureModel.mergeSystemPhaseAtStep((ISFCStep)step, parentContainer, this.systemPhaseLib).getStepInParent();
            } catch (MESRuntimeException e) {
                getDialogSupport().exceptionDialog(this.setListController.getComponent(), "BasicPhaseAssignmentFailed_ErrorMsg", e);
                return null;
            }
        } else {
            String localizedRepresentation = parentContainer.getLevelOfContainedElements().getLocalizedRepresentation();
            // The container level's localized name fills both message arguments of the
            // group-replacement error.
            throw new MESException(ISFCEditorDialogs.EditorMsgPackType.DEFAULT.getMsgPackName(), "SmartReplaceCannotReplaceGroupWithElement_ErrorMsg", new Object[]{localizedRepresentation, localizedRepresentation});
        }
    }

}
