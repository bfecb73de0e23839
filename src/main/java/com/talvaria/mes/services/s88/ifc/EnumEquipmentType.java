/*
 * Resolves the work-center and station elements of the EquipmentType choice list once, when the
 * class is initialized, by looking each one up through MESChoiceListHelper with its meaning
 * string.
 */
package com.talvaria.mes.services.s88.ifc;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;

@SuppressWarnings("PMD.CommentRequired")
public class EnumEquipmentType {

    public static final String CHOICE_LIST_NAME = "EquipmentType";

    public static final IMESChoiceElement WORK_CENTER =
            getChoiceElement("WORKCENTER");

    public static final IMESChoiceElement STATION =
            getChoiceElement("STATION");

    private static IMESChoiceElement getChoiceElement(final String meaning) {
        return MESChoiceListHelper.getChoiceElement(CHOICE_LIST_NAME, meaning);
    }

}
