package com.talvaria.mes.services.order.ifc;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;

/**
 * Enums of choice list elements from "TareType".
 */
public class EnumTareType {

  /**
   * "TareType" choice list name.
   */
  public static final String CHOICE_LIST_NAME = "TareType";

  /**
   * The tare weight is determined by weighing.
   */
  public static final IMESChoiceElement WEIGHED = getChoiceElement("Weighed");

  /**
   * The tare weight is entered manually.
   */
  public static final IMESChoiceElement MANUAL = getChoiceElement("Manual");

  /**
   * The tare weight is determined offline.
   */
  public static final IMESChoiceElement OFFLINE = getChoiceElement("Offline");

  /**
   * get specific IMESChoiceList element by name.
   *
   * @param name
   *          name of the element
   * @return IMESChoiceList element if found
   */
  private static IMESChoiceElement getChoiceElement(final String name) {
    // Called while the class initializes, so each constant is looked up only once.
    return MESChoiceListHelper.getChoiceElement(CHOICE_LIST_NAME, name);
  }
}
