package com.talvaria.mes.services.order.ifc;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;

/**
 * Enums of choice list elements from "OrderDefinitionChangeType".
 */
@Deprecated
public class EnumOrderDefinitionChangeType {

  /**
   * Private constructor.
   */
  private EnumOrderDefinitionChangeType(){
    // Holder for constants only, so it is never instantiated.
    super();
  }

  /**
   * "OrderDefinitionChangeType" choice list name.
   */
  private static final String CHOICE_LIST_NAME = "OrderDefinitionChangeType";

  /**
   * a replacement target sublot got assigned.
   */
  public static final IMESChoiceElement EVENT_TYPE_REPLACE_TARGET_SUBLOT =
      getChoiceElement("ReplacementTargetSublot"); //$NON-NLS-1$

  /**
   * a "manual" alternative was created.
   */
  public static final IMESChoiceElement EVENT_TYPE_ALTERNATIVE_OSI =
      getChoiceElement("AlternativeOSI"); //$NON-NLS-1$

  /**
   * The quantity of an OSI was increased.
   */
  public static final IMESChoiceElement EVENT_TYPE_INCREASE_OSI_QUANTITY =
      getChoiceElement("IncreaseOSIQty"); //$NON-NLS-1$

  /**
   * a new OSI was created.
   */
  public static final IMESChoiceElement EVENT_TYPE_NEW_OSI_CORRECTIVE_SUBSTANCE =
      getChoiceElement("NewOSI"); //$NON-NLS-1$

  /**
   * An OSI was reactivated.
   */
  public static final IMESChoiceElement EVENT_TYPE_REACTIVATE_OSI =
      getChoiceElement("ReactivateOSI"); //$NON-NLS-1$

  /**
   * Always null.
   */
  public static final IMESChoiceElement EVENT_TYPE_CREATE_OSI = null;

  /**
   * get specific IMESChoiceList element by meaning.
   * @param meaning
   *          meaning of the element
   * @return IMESChoiceList element if found
   */
  private static IMESChoiceElement getChoiceElement(final String meaning) {
    // Called while the class initializes, so each constant is looked up once. Later changes to the
    // choice list are not reflected in the constants.
    return MESChoiceListHelper.getChoiceElement(CHOICE_LIST_NAME, meaning);
  }
}
