package com.talvaria.mes.services.s88.ifc;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;

/**
 * Choice elements and values of the phase usage context choice list.
 */
@SuppressWarnings("PMD.CommentRequired")
public class EnumPhaseUsageContext {

    public static final String CHOICE_LIST_NAME = "PhaseUsageContext";

    /** Choice Element representing a 'Master Recipe Structures Context' */
    public static final IMESChoiceElement USAGE_IN_MASTER_RECIPE_STRUCTURES = getChoiceElement("Recipe");

    /** Choice Element representing a 'Workflow Context' */
    public static final IMESChoiceElement USAGE_IN_WORKFLOW_STRUCTURE = getChoiceElement("Workflow");

    /**
     * Static fields initialize in textual order, so these lines must stay below the elements they
     * read. Otherwise the elements are still null here.
     */
    public static final Long USAGE_IN_MASTER_RECIPE_STRUCTURES_VALUE = USAGE_IN_MASTER_RECIPE_STRUCTURES.getValue();

    public static final Long USAGE_IN_WORKFLOW_STRUCTURE_VALUE = USAGE_IN_WORKFLOW_STRUCTURE.getValue();

    /**
     * The all-structures value is the sum of the two values. If either value is null, unboxing
     * throws during class initialization.
     */
    public static final Long USAGE_IN_ALL_STRUCTURES_VALUE = USAGE_IN_MASTER_RECIPE_STRUCTURES_VALUE
            + USAGE_IN_WORKFLOW_STRUCTURE_VALUE;

    private static IMESChoiceElement getChoiceElement(final String meaning) {
        return MESChoiceListHelper.getChoiceElement(CHOICE_LIST_NAME, meaning);
    }

}
