/*
 * Defines the zero step's states as choice-list constants, each flagged final or not. ScalesLoaded
 * and Done are final, while Unknown and Failed are not. The static isFinal treats null as not
 * final, so isNotFinal(null) is true. A ScalesLoaded status is what disables the zero button.
 */
package com.talvaria.mes.phase.product.getweight.enums;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListEnum;

/**
 * Defines all states of the zero step.
 */
public enum ZeroStatusEnum0610 implements IMESChoiceListEnum<ZeroStatusEnum0610> {
  Unknown(false),             //  Non-final status

  ScalesLoaded(true),         //  Final status. Disables the Zero button.
  Done(true),                 //  Final status
  Failed(false);              //  Non-final status

  static final String CLNAME = "GWZeroStatus0610";

  private final transient ChoiceListEnumDelegate<GetWeightResultEnum0610> enumDelegate
      = new ChoiceListEnumDelegate<>(CLNAME, name());

  /**
   * Fixed per constant by its constructor argument and read only through isFinal.
   */
  private final transient boolean finalFlag;

  ZeroStatusEnum0610(final boolean aFinalFlag) {
    finalFlag = aFinalFlag;
  }

  public IMESChoiceElement getChoiceElement() {
    return this.enumDelegate.getChoiceElement();
  }

  public long longValue() {
    return this.enumDelegate.longValue();
  }

  public String getMeaning() {
    return getChoiceElement().getMeaning();
  }

  public String getLocalizedString() {
    return getChoiceElement().getLocalizedMessage();
  }

  private boolean isFinal() {
    return finalFlag;
  }

  /**
   * Null-safe: a status that is not yet set counts as not final.
   */
  public static boolean isFinal(final ZeroStatusEnum0610 status) {
    return status != null ? status.isFinal() : false;
  }

  /**
   * Negates the null-safe check, so null counts as not final.
   */
  public static boolean isNotFinal(final ZeroStatusEnum0610 status) {
    return !isFinal(status);
  }
}
