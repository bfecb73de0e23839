package com.talvaria.mes.phase.product.getweight.enums;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListEnum;

public enum GetWeightResultEnum0610 implements IMESChoiceListEnum<GetWeightResultEnum0610> {
  /**
   * Constant to represent the undefined case.
   */
  Undefined,
  /**
   * Result confirms that all tolerances were ok.
   */
  InTolerance,
  /**
   * Result confirms that at least one tolerance was at least once not ok.
   */
  OutOfTolerance,
  /**
   * Result is skipped.
   */
  Skipped;

  static final String CLNAME = "GWResult0610";

  /**
   * Each constant is looked up by name in choice list GWResult0610. longValue and meaning come
   * from that list, so constant names must match its entries.
   */
  private final transient ChoiceListEnumDelegate<GetWeightResultEnum0610> enumDelegate
      = new ChoiceListEnumDelegate<>(CLNAME, name());

  public IMESChoiceElement getChoiceElement() {
    return this.enumDelegate.getChoiceElement();
  }

  /**
   * This is the number the RESULT property stores.
   */
  public long longValue() {
    return this.enumDelegate.longValue();
  }

  public String getMeaning() {
    return getChoiceElement().getMeaning();
  }
}
