package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;

/**
 * Usage constants are resolved by meaning when the class initializes. Only lookup by meaning is
 * offered.
 */
public class EnumEqmPropertyTypeUsage {

  public static final String CHOICE_LIST_NAME = "EqmPropertyTypeUsage";

  public static final IMESChoiceElement SPECIFICATION = getChoiceElement("Specification");

  public static final IMESChoiceElement AUTOMATION = getChoiceElement("Automation");

  public static final IMESChoiceElement RUNTIME = getChoiceElement("Runtime");

  public static final IMESChoiceElement HISTORIAN = getChoiceElement("Historian");

  public static IMESChoiceElement getChoiceElement(final String meaning) {
    return MESChoiceListHelper.getChoiceElement(CHOICE_LIST_NAME, meaning);
  }

}
