/*
 * Lists the four weighing methods of the choice list GWWeighingMethod0510. Each constant delegates
 * its choice element, numeric value and localized text to a delegate built from the list name and
 * the constant's own name.
 */
package com.talvaria.mes.parameter.product.gwweighingmethod;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListEnum;

/** Choice list for weighing method */
public enum GetWeightWeighingMethodChoicelistEnum0510 implements IMESChoiceListEnum<GetWeightWeighingMethodChoicelistEnum0510> {
  NetWeighing, NetRemoval, GrossWeighing, QuantityEntry;
  
  static final String CLNAME = "GWWeighingMethod0510";
  /**
   * One delegate is created for each constant when the enum is initialized, so each lookup goes
   * through that constant's own list entry.
   */
  private final ChoiceListEnumDelegate<GetWeightWeighingMethodChoicelistEnum0510> enumDelegate = 
      new ChoiceListEnumDelegate<GetWeightWeighingMethodChoicelistEnum0510>(CLNAME, name());
  
  public IMESChoiceElement getChoiceElement() {
    return enumDelegate.getChoiceElement();
  }
  
  public long longValue()
  {
    return enumDelegate.longValue();
  }
  
  public static GetWeightWeighingMethodChoicelistEnum0510 valueOf(Long value)
  {
    // A null value returns null at once and never reaches the delegate lookup.
    if (value == null) {
      return null;
    }
    return ChoiceListEnumDelegate.valueOf(values(), value);
  }
  
  public String getLocalizedString() {
     return getChoiceElement().getLocalizedMessage();
  }
}
