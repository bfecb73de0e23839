/*
 * Maps four capability kinds onto elements of the choice list named by CL_NAME_CAPABILITIES; each
 * constant hands lookup of its choice element and numeric value to a ChoiceListEnumDelegate.
 */
package com.talvaria.mes.services.s88equipment.ifc.technical;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListEnum;

public enum CapabilityValidationEnum
  implements IMESChoiceListEnum<CapabilityValidationEnum>
{
  Scales,
  
  Room,
  
  Container,
  
  Hybrid;
  
  public static final String CL_NAME_CAPABILITIES = "S88EquipmentCapability";
  
  private CapabilityValidationEnum()
  {
    // The delegate is keyed by the constant's name(), so renaming a constant changes the key it
    // passes.
    this.enumDelegate = new ChoiceListEnumDelegate<>("S88EquipmentCapability", name());
  }
  
  private final ChoiceListEnumDelegate<CapabilityValidationEnum> enumDelegate;
  
  public IMESChoiceElement getChoiceElement()
  {
    return this.enumDelegate.getChoiceElement();
  }
  
  public long longValue()
  {
    return this.enumDelegate.longValue();
  }
}
