/*
 * Feeds the decimal value, minimum and maximum slots of the property commons into the shared
 * number display builder. The number is written to the unlocalized form with the assembler's
 * append and read back with nextBigDecimal.
 */
package com.talvaria.mes.services.s88equipment.ifc.technical;

import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyCommons;

import java.math.BigDecimal;

class DecimalDisplayStringBuilder
  extends AbstractNumberDisplayStringBuilder<BigDecimal>
{
  protected BigDecimal getValue(IEquipmentPropertyCommons property)
  {
    return property.getDecimalValue();
  }
  
  protected BigDecimal getValueMin(IEquipmentPropertyCommons property)
  {
    return property.getDecimalValueMin();
  }
  
  protected BigDecimal getValueMax(IEquipmentPropertyCommons property)
  {
    return property.getDecimalValueMax();
  }
  
  protected void appendNumberToUnlocalizedRepresentation(AbstractDisplayStringBuilderForEquipmentProperty.StringAssembler unlocalizedRep, BigDecimal value)
  {
    unlocalizedRep.append(value);
  }
  
  /**
   * Must read back, at the same position, exactly what appendNumberToUnlocalizedRepresentation
   * wrote, so the two methods have to change together.
   */
  protected BigDecimal extractNumberFromUnlocalizedRepresentation(AbstractDisplayStringBuilderForEquipmentProperty.StringDisassembler unlocalizedRep)
  {
    return unlocalizedRep.nextBigDecimal();
  }
}
