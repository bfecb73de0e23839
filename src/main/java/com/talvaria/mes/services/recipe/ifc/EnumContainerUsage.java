/*
 * Holds the three elements of the ContainerUsage choice list as shared constants, each looked up
 * once by its meaning when the class is first initialised.
 */
package com.talvaria.mes.services.recipe.ifc;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;

public class EnumContainerUsage {
    public static final String CL_NAME = "ContainerUsage";

    /**
     * Each constant is resolved through MESChoiceListHelper using CL_NAME plus a fixed meaning, so
     * no lookup repeats.
     */
    public static final IMESChoiceElement NONE_USAGE = MESChoiceListHelper.getChoiceElement(EnumContainerUsage.CL_NAME, "NoContainer");
    public static final IMESChoiceElement OPTIONAL_USAGE = MESChoiceListHelper.getChoiceElement(EnumContainerUsage.CL_NAME, "Optional");
    public static final IMESChoiceElement MANDATORY_USAGE = MESChoiceListHelper.getChoiceElement(EnumContainerUsage.CL_NAME, "Mandatory");
}
