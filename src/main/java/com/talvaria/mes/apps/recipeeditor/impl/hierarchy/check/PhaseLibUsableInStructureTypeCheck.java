/*
 * Reports an error for every phase whose assigned phase library does not allow use in the
 * structure type being edited; only master recipe and workflow structures are checked, and any
 * other type produces no message. A full check walks all phase elements of the model. A graph
 * change checks only phases among the added elements and their descendants. A rename of a phase
 * redoes the check only when old messages of this check were removed for it, so the message text
 * picks up the new name.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.HierarchyLevelAndStructureTypeTraits;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IElementContainerGraphModelChangedEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.services.s88.ifc.EnumPhaseUsageContext;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.HierarchyLevelHelper;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLib;

/**
 * Checks if all phase libs used by the phases in master recipe and workflow structure editors are usable in them.
 */
public class PhaseLibUsableInStructureTypeCheck extends AbstractRecipeStructureCheck {

    /**
     * Key of the localized error text, filled with the phase name and two lower-case forms of the
     * structure type name.
     */
    public static final String PHASELIB_INCOMPATIBLE_TO_STRUCTURE_TYPE_MSG_ID =
            "PhaseIncompatibleToStructureType_ErrorMsg";

    @Override
    public void checkRecipeStructureModelCompletely() {
        for (IRecipeElement phaseElement : getRecipeStructureModel().getAllElements(HierarchyLevel.PHASE)) {
            checkPhaseLibOfPhaseElement(phaseElement);
        }
    }

    @Override
    public void elementGraphModelChanged(IElementContainerGraphModelChangedEvent event) {
        for (IRecipeElement addedRecipeElement : event.getAddedElementsIncludingTheirDescendants()) {
            if (addedRecipeElement.getLevel() == HierarchyLevel.PHASE) {
                checkPhaseLibOfPhaseElement(addedRecipeElement);
            }
        }
    }

    @Override
    protected void elementRenamed(IRecipeElement recipeElement, String oldName, String newName) {
        if (recipeElement.getLevel() != HierarchyLevel.PHASE) {
            return;
        }

        // removeAll returns true only when this check had messages on the phase; a phase that
        // passed has nothing to refresh and is left alone.
        if (removeAllMessagesOfRecipeElement(recipeElement)) {
            checkPhaseLibOfPhaseElement(recipeElement);
        }
    }

    private boolean removeAllMessagesOfRecipeElement(IRecipeElement recipeElement) {
        return getCheckMessagesModel().removeAll(this, recipeElement);
    }

    protected void checkPhaseLibOfPhaseElement(IRecipeElement phaseElement) {
        final IMESChoiceElement requiredElement;
        final RecipeStructureType structureType = getRecipeStructureModel().getStructureType();

        // Selects the usage-context flag the phase library must carry for the current structure
        // type; for any other type the method ends without a check.
        if (structureType == RecipeStructureType.MASTER_RECIPE) {
            requiredElement = EnumPhaseUsageContext.USAGE_IN_MASTER_RECIPE_STRUCTURES;
        } else if (structureType == RecipeStructureType.WORKFLOW) {
            requiredElement = EnumPhaseUsageContext.USAGE_IN_WORKFLOW_STRUCTURE;
        } else {
            return;
        }

        // The cast requires the library entity of a phase to be an IMESPhaseLib; its usage context
        // is a bit set, and the phase passes when the required flag's bit is set.
        IMESPhaseLib phaseLib = (IMESPhaseLib) phaseElement.getAssignedLibraryEntity();
        final boolean phaseLibSupportsUsageInStructureType
                = MESChoiceListHelper.isElementInBitSet(requiredElement, phaseLib.getUsageContext());
        if (phaseLibSupportsUsageInStructureType) {
            return;
        }

        final HierarchyLevelHelper.LetterCase lc = HierarchyLevelHelper.LetterCase.LOWER_CASE;
        // The boolean argument selects between the two name forms passed into the message, the
        // "used in" form here and the plain form below.
        final String usedInString = HierarchyLevelAndStructureTypeTraits.getLocalizedName(getRecipeStructureModel().getStructureType(), lc, true);
        final String structureTypeString = HierarchyLevelAndStructureTypeTraits.getLocalizedName(getRecipeStructureModel().getStructureType(), lc, false);
        String localizedMsg = getLocalizedMessage(PHASELIB_INCOMPATIBLE_TO_STRUCTURE_TYPE_MSG_ID, phaseElement.getName(), usedInString, structureTypeString);
        // Passing this as the source is what lets removeAll(this, element) find and clear the
        // message later.
        getCheckMessagesModel().addElementRelatedMessage(
                localizedMsg, "0080RS", CheckMessageLevel.ERROR, phaseElement, null, this);
    }

}
