/*
 * Adapts one paste-buffer entry to the insert-and-merge handler interface by delegating to the
 * entry's paste and merge variants that do not dissolve groups.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.setlist;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.exception.CBBInsertException;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStepOrGroup;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockUsageType;

class TemporaryBuildingBlockHandler extends AbstractS88SubStructureInsertAndMergeHandler {

    private final TemporaryBuildingBlockForPaste temporaryBuildingBlockForPaste;


    public TemporaryBuildingBlockHandler(TemporaryBuildingBlockForPaste buildingBlockForPaste) {
        this.temporaryBuildingBlockForPaste = buildingBlockForPaste;
    }


    @Override
    public boolean prepareInsertOrMergeOfSubStructure(IRecipeElementContainer parentContainer) {
        // Group entries cannot be pasted into a top component view.
        if (this.temporaryBuildingBlockForPaste.getUsageType() == BuildingBlockUsageType.GROUP && parentContainer.getGraphViewType() == IRecipeElementContainer.GraphViewType.TOP_COMPONENT_VIEW) {
            return false;
        }

        // Otherwise the container's level must equal the entry's hierarchy level.
        return (parentContainer.getLevelOfContainedElements() == this.temporaryBuildingBlockForPaste.getHierarchyLevel());
    }


    @Override
    public ISFCStepOrGroup insertSubStructureAtStepOrGroup(ISFCStepOrGroup stepOrGroup, IRecipeElementContainer parentContainer) throws CBBInsertException {
        // Any group created by the insert is returned as it is, without being dissolved.
        return this.temporaryBuildingBlockForPaste.pasteAtStepOrGroupWithoutAutoDissolve(parentContainer, stepOrGroup);
    }


    @Override
    public ISFCStepOrGroup mergeSubStructureAtStepOrGroup(ISFCStepOrGroup stepOrGroup, IRecipeElementContainer parentContainer) throws MESException {
        return this.temporaryBuildingBlockForPaste.mergePasteAtStepOrGroupWithoutAutoDissolve(parentContainer, stepOrGroup);
    }

}
