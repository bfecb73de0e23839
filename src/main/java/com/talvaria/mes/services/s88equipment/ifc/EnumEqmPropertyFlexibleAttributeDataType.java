/*
 * Exposes entries of the flexible attribute data type choice list as constants, each resolved by
 * meaning when the class is initialized. It also offers lookups on that list by meaning or by Long
 * value.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;

/**
 * EnumEqmPropertyFlexibleAttributeDataType. <br>
 * provides IMESChoiceElement's for the choice list "EqmFlexibleAttrDataType"
 */
public class EnumEqmPropertyFlexibleAttributeDataType {

  public static final String CHOICE_LIST_NAME = "EqmFlexibleAttrDataType";

  /**
   * CHOICE_LIST_NAME is a compile-time constant, so it is already set when these initializers run
   * in declaration order.
   */
  public static final IMESChoiceElement LONG = getChoiceElement("Long");
  public static final IMESChoiceElement BOOLEAN = getChoiceElement("Boolean");
  public static final IMESChoiceElement STRING = getChoiceElement("String");
  public static final IMESChoiceElement MEASURED_VALUE = getChoiceElement("MeasuredValue");
  public static final IMESChoiceElement DATE_TIME = getChoiceElement("DateTime");
  public static final IMESChoiceElement DURATION = getChoiceElement("Duration");

  public static IMESChoiceElement getChoiceElement(final String meaning) {
    return MESChoiceListHelper.getChoiceElement(CHOICE_LIST_NAME, meaning);
  }

  /**
   * Finds an element of the same list by its numeric value rather than by meaning.
   */
  public static IMESChoiceElement getChoiceElement(final Long value) {
    return MESChoiceListHelper.getChoiceElement(CHOICE_LIST_NAME, value);
  }

}
