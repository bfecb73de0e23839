/*
 * Adds a duration value to the tag-path display builder. It loads the value from the property's
 * long slot and writes it into the unlocalized representation after the superclass fields, reading
 * it back the same way. For display, the value is appended either localized through
 * MESDurationConverter or as plain toString text.
 */
package com.talvaria.mes.services.s88equipment.ifc.technical;

import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.functional.MESDurationConverter;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyCommons;

class DurationDisplayStringBuilder
  extends AbstractDisplayStringBuilderWithTagPathsMarker
{
  /**
   * Null when the property's long slot is empty; both display methods then append nothing for it.
   */
  private MESDuration value;
  
  public void populateFrom(IEquipmentPropertyCommons property)
  {
    super.populateFrom(property);
    
    Long longValue = property.getLongValue();
    if (longValue != null) {
      this.value = MESDuration.fromLong(longValue);
    } else {
      this.value = null;
    }
  }
  
  protected void appendUnlocalizedRepresentation(AbstractDisplayStringBuilderForEquipmentProperty.StringAssembler unlocalizedRep)
  {
    // Superclass fields go first and populateFrom(StringDisassembler) reads them first, so the
    // order in these two methods must match.
    super.appendUnlocalizedRepresentation(unlocalizedRep);
    unlocalizedRep.append(this.value);
  }
  
  protected void populateFrom(AbstractDisplayStringBuilderForEquipmentProperty.StringDisassembler unlocalizedRep)
  {
    super.populateFrom(unlocalizedRep);
    this.value = unlocalizedRep.nextDuration();
  }
  
  protected void appendDisplayString(StringBuilder displayString)
  {
    super.appendDisplayString(displayString);
    if (this.value != null) {
      displayString.append(MESDurationConverter.convert(this.value));
    }
  }
  
  protected void appendUnlocalizedDisplayString(StringBuilder displayString)
  {
    super.appendUnlocalizedDisplayString(displayString);
    if (this.value != null) {
      displayString.append(this.value.toString());
    }
  }
}
