/*
 * Resolves five entries of the "EqmLiveDataTypeNumeric" choice list by meaning into constants at
 * class initialization, and offers lookups on that list by meaning or by Long value.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;

public class EnumEqmPropertyLiveDataNumericType {

  /**
   * EnumEqmPropertyLiveDataTypeNumeric uses this same list name, so both classes read one choice
   * list.
   */
  public static final String CHOICE_LIST_NAME = "EqmLiveDataTypeNumeric";

  public static final IMESChoiceElement DOUBLE = getChoiceElement("Double");
  public static final IMESChoiceElement FLOAT = getChoiceElement("Float");
  public static final IMESChoiceElement INTEGER = getChoiceElement("Integer");
  public static final IMESChoiceElement BOOLEAN = getChoiceElement("Boolean");
  public static final IMESChoiceElement STRING = getChoiceElement("String");


  public static IMESChoiceElement getChoiceElement(final String meaning) {
    return MESChoiceListHelper.getChoiceElement(CHOICE_LIST_NAME, meaning);
  }

  /**
   * Looks up an element by its numeric value rather than by meaning.
   */
  public static IMESChoiceElement getChoiceElement(final Long value) {
    return MESChoiceListHelper.getChoiceElement(CHOICE_LIST_NAME, value);
  }  
}
