/*
 * Resolves fixed label-type entries of the LabelType choice list through
 * MESChoiceListHelper.getChoiceItem, each looked up by its meaning string.
 */
package com.talvaria.mes.services.wd.ifc;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;

/**
 * Choice list for label types.
 *
 */
public class EnumLabelTypes {

    private static final String CHOICE_LIST_NAME = "LabelType";

    /**
     * These constants are filled during static initialization of the class, so the choice-list
     * helper must be able to answer when EnumLabelTypes is first used.
     */
    public static final IMESChoiceElement LABEL_TYPE_SUBLOT_ORDER_RELATED = getItem("SublotLabel-OrderRelated");
    public static final IMESChoiceElement LABEL_TYPE_SUBLOT_INVENTORY_RELATED = getItem("SublotLabel-InventoryRelated");
    public static final IMESChoiceElement LABEL_TYPE_WEIGHING = getItem("WeighingLabel");
    public static final IMESChoiceElement LABEL_TYPE_CONTAINER = getItem("ContainerLabel");


	public static IMESChoiceElement getItem(final String meaning) {
		return MESChoiceListHelper.getChoiceItem(CHOICE_LIST_NAME, meaning);
	}

	private EnumLabelTypes() {
		// do nothing
	}

}
