/*
 * Resolves the Double, Float and Integer entries of the "EqmLiveDataTypeNumeric" choice list into
 * constants at class initialization. Unlike the class with the similar name, it offers no lookup
 * by numeric value.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;

public class EnumEqmPropertyLiveDataTypeNumeric {

  public static final String CHOICE_LIST_NAME = "EqmLiveDataTypeNumeric";

  public static final IMESChoiceElement DOUBLE = getChoiceElement("Double");
  public static final IMESChoiceElement FLOAT = getChoiceElement("Float");
  public static final IMESChoiceElement INTEGER = getChoiceElement("Integer");

  /**
   * Any meaning in the list can be looked up, not only the three held as constants.
   */
  public static IMESChoiceElement getChoiceElement(final String meaning) {
    return MESChoiceListHelper.getChoiceElement(CHOICE_LIST_NAME, meaning);
  }
}
