/*
 * Maps the two elements of the OWOperationMode0100 choice list to enum constants, with each
 * constant asking its own delegate for its choice element and long value.
 */
package com.talvaria.mes.parameter.product.wdoperationmode;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListEnum;

/**
 * Implementation for the choicelistenum for the choicelist OWOperationMode0100.
 */
public enum OWOperationModeChoicelistEnum0100 implements IMESChoiceListEnum<OWOperationModeChoicelistEnum0100> {
  
  FLEXIBLE,
  PREPARE_ONLY;
  

  /**
   * Keyed by list name and constant name, so a constant's stored number comes from the choice
   * list, not its ordinal.
   */
  private final ChoiceListEnumDelegate<OWOperationModeChoicelistEnum0100> enumDelegateOSIPositionStatus
    = new ChoiceListEnumDelegate<OWOperationModeChoicelistEnum0100>("OWOperationMode0100", this.name());

  @Override
  public IMESChoiceElement getChoiceElement() {
    return enumDelegateOSIPositionStatus.getChoiceElement();
  }

  @Override
  public long longValue() {
    return this.enumDelegateOSIPositionStatus.longValue();
  }
  
  /**
   * Overloads the built-in valueOf(String) to turn a stored Long back into a constant.
   */
  public static OWOperationModeChoicelistEnum0100 valueOf(Long l) {
    // Picks the constant whose longValue equals l.
    return ChoiceListEnumDelegate.valueOf(values(), l);
  }
}
