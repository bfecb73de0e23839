/*
 * Holds one measured value for a property's display string, taken from the property or read back
 * from its unlocalized representation, and appends it after the superclass part.
 */
package com.talvaria.mes.services.s88equipment.ifc.technical;

import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyCommons;

import java.util.Locale;

class MeasuredValueDisplayStringBuilder extends AbstractDisplayStringBuilderWithTagPathsMarker
{

  /** Wert der Eigenschaft. */
  private MeasuredValue value;

  @Override
  public void populateFrom(final IEquipmentPropertyCommons equipmentProperty)
  {
    super.populateFrom(equipmentProperty);
    // Stored as returned; a null value is tolerated by the unlocalized display.
    this.value = equipmentProperty.getMeasuredValue();
  }

  @Override
  protected void appendUnlocalizedRepresentation(final StringAssembler unlocalizedString)
  {
    super.appendUnlocalizedRepresentation(unlocalizedString);
    unlocalizedString.append(this.value);
  }

  @Override
  protected void populateFrom(final StringDisassembler unlocalizedString)
  {
    super.populateFrom(unlocalizedString);
    // Reads the single value appendUnlocalizedRepresentation wrote after the superclass part.
    this.value = unlocalizedString.nextMeasuredValue();
  }

  @Override
  protected void appendDisplayString(final StringBuilder sb)
  {
    super.appendDisplayString(sb);
    sb.append(I18nMessageUtility.getI18NValue(this.value));
  }

  @Override
  protected void appendUnlocalizedDisplayString(final StringBuilder sb)
  {
    super.appendUnlocalizedDisplayString(sb);
    // Locale.US keeps the unlocalized text identical on every machine; null gives an empty string.
    sb.append(this.value != null ? this.value.toString(Locale.US) : "");
  }
}
