/*
 * Describes the property type whose value, minimum and maximum are measured values. The getters
 * and setters reach the measured-value fields of a property or type through getPropertyCommons.
 * The setters cast to the concrete MeasuredValue class, so another IMeasuredValue implementation
 * fails with ClassCastException. The type-level display string is empty; property text comes from
 * MeasuredValueDisplayStringBuilder.
 */
package com.talvaria.mes.services.s88equipment.ifc.technical;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTechnicalType;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyCommons;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IValueMinMaxBean;

import java.util.Collections;
import java.util.List;

/** Implementierung von {@link AbstractTechnicalEQMPropertyTypeWithDisplayStringBuilder} für Eigenschaftsmuster mit
 * Messwert als Inhalt.
 */
public final class MeasuredValueEquipmentPropertyType extends AbstractTechnicalEQMPropertyTypeWithDisplayStringBuilder<IMeasuredValue>
{

  @Override
  public short getDataType()
  {
    // The code initialize stores on each property; nothing else is set there.
    return 10;
  }

  @Override
  public Class<MeasuredValue> getValueClass()
  {
    // The concrete MeasuredValue class rather than IMeasuredValue, matching the casts in the
    // setters.
    return MeasuredValue.class;
  }

  @Override
  public void initialize(final IEquipmentPropertyCommons property)
  {
    property.setDataType((long)getDataType());
  }

  @Override
  protected String getChoiceElementMeaningTechnicalType()
  {
    return EnumEqmPropertyTechnicalType.MEASURED_VALUE.getMeaning();
  }

  @Override
  public List<String> getFixedAttributeIdentifiers()
  {
    // The single fixed attribute of every property of this type.
    return Collections.singletonList("value");
  }

  @Override
  public IMeasuredValue getPropertyValue(final IValueMinMaxBean<IMeasuredValue> propertyOrType)
  {
    return this.getPropertyCommons(propertyOrType).getMeasuredValue();
  }

  @Override
  public IMeasuredValue getMinPropertyValue(final IValueMinMaxBean<IMeasuredValue> propertyOrType)
  {
    return this.getPropertyCommons(propertyOrType).getMeasuredValueMin();
  }

  @Override
  public IMeasuredValue getMaxPropertyValue(final IValueMinMaxBean<IMeasuredValue> propertyOrType)
  {
    return this.getPropertyCommons(propertyOrType).getMeasuredValueMax();
  }

  @Override
  public void setPropertyValue(final IValueMinMaxBean<IMeasuredValue> propertyOrType, final IMeasuredValue value)
  {
    // The setter casts to MeasuredValue; a different IMeasuredValue implementation fails with
    // ClassCastException.
    this.getPropertyCommons(propertyOrType).setMeasuredValue((MeasuredValue)value);
  }

  @Override
  public void setMinPropertyValue(final IValueMinMaxBean<IMeasuredValue> propertyOrType, final IMeasuredValue value)
  {
    this.getPropertyCommons(propertyOrType).setMeasuredValueMin((MeasuredValue)value);
  }

  @Override
  public void setMaxPropertyValue(final IValueMinMaxBean<IMeasuredValue> propertyOrType, final IMeasuredValue value)
  {
    this.getPropertyCommons(propertyOrType).setMeasuredValueMax((MeasuredValue)value);
  }

  @Override
  public String getDisplayString(final IMESEquipmentPropertyType propertyType)
  {
    // Empty by design of this type: the value lives on each property and is rendered by the string
    // builder.
    return "";
  }

  @Override
  protected AbstractDisplayStringBuilderForEquipmentProperty createStringBuilder()
  {
    return new MeasuredValueDisplayStringBuilder();
  }

  @Override
  public boolean isCompatibleWithPropertyTypeUsage(final IMESChoiceElement propertyTypeUsage)
  {
    // Any usage other than AUTOMATION and HISTORIAN yields true; for those two, the result is
    // whatever RUNTIME.equals returns for that usage.
    return !EnumEqmPropertyTypeUsage.AUTOMATION.equals(propertyTypeUsage)
           && !EnumEqmPropertyTypeUsage.HISTORIAN.equals(propertyTypeUsage) ? true
                                                                            : EnumEqmPropertyTypeUsage.RUNTIME.equals(propertyTypeUsage);
  }

}
