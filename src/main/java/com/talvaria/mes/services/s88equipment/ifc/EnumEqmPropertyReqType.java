/*
 * Resolves the five requirement-type entries of the "EqmPropertyReqType" choice list into
 * constants when the class is initialized; lookup is by meaning only.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;

public class EnumEqmPropertyReqType {

  public static final String CHOICE_LIST_NAME = "EqmPropertyReqType";

  /**
   * Field names differ from the meanings looked up: FLEXIBLE_RULE uses "Flexible" and
   * CONDITIONAL_RULE uses "ConditionalFlexible", so a search must use the string.
   */
  public static final IMESChoiceElement FLEXIBLE_RULE = getChoiceElement("Flexible");

  public static final IMESChoiceElement DEPENDENT = getChoiceElement("Dependent");

  public static final IMESChoiceElement INDEPENDENT = getChoiceElement("Independent");

  public static final IMESChoiceElement CONDITIONAL_RULE = getChoiceElement("ConditionalFlexible");

  public static final IMESChoiceElement PROPERTY_RELATED = getChoiceElement("PropertyRelated");

  public static IMESChoiceElement getChoiceElement(final String meaning) {
    return MESChoiceListHelper.getChoiceElement(CHOICE_LIST_NAME, meaning);
  }

}
