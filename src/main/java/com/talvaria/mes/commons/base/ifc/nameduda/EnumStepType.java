package com.talvaria.mes.commons.base.ifc.nameduda;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;

/**
 * Class for step type enumeration.
 */
public class EnumStepType {

    /**
     * The choice list name.
     */
    public static final String CHOICE_LIST_NAME = "StepType";

    /**
     * The MESChoiceElement for the non-weighing step type.
     */
    public static final IMESChoiceElement NON_WEIGHING = getChoiceElement("NonWeighing");

    /**
     * The MESChoiceElement for the weighing step type.
     */
    public static final IMESChoiceElement WEIGHING = getChoiceElement("Weighing");

    /**
     * Called from the static initializers, so each element is looked up once, by its meaning, when
     * the class loads.
     */
    private static IMESChoiceElement getChoiceElement(String meaning) {
        return MESChoiceListHelper.getChoiceElement(CHOICE_LIST_NAME, meaning);
    }
}
