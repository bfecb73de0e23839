/*
 * Holds the batch-recipe, workflow and control-recipe elements of the S88StructureTypeVisibility
 * choice list, each looked up by meaning through MESChoiceListHelper when the class is
 * initialized.
 */
package com.talvaria.mes.services.s88.ifc;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;

@SuppressWarnings("PMD.CommentRequired")
public class EnumS88StructureTypeVisiblity {

    public static final String CHOICE_LIST_NAME = "S88StructureTypeVisibility";

    public static final IMESChoiceElement USAGE_IN_BATCH_RECIPE_STRUCTURE = getChoiceElement("RecipeBatch");

    public static final IMESChoiceElement USAGE_IN_WORKFLOW_STRUCTURE = getChoiceElement("Workflow");

    public static final IMESChoiceElement USAGE_IN_CONTROL_RECIPE = getChoiceElement("ControlRecipe");

    /**
     * Private so the class serves only as a holder of constants and cannot be instantiated from
     * outside.
     */
    private EnumS88StructureTypeVisiblity() {
    }

    private static IMESChoiceElement getChoiceElement(String meaning) {
        return MESChoiceListHelper.getChoiceElement(CHOICE_LIST_NAME, meaning);
    }

}
