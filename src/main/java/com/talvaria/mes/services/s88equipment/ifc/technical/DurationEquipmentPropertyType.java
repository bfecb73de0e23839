/*
 * Defines the MESDuration equipment property type. Value, minimum and maximum are stored in the
 * long slots of the property commons through MESDuration.fromLong and toLong, with null mapping to
 * null in both directions. Text for individual properties comes from DurationDisplayStringBuilder,
 * while getDisplayString on the property type always returns an empty string. The type fixes the
 * single attribute identifier "value" and accepts only specification and runtime usage.
 */
package com.talvaria.mes.services.s88equipment.ifc.technical;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTechnicalType;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyCommons;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IValueMinMaxBean;

import java.util.Collections;
import java.util.List;

public final class DurationEquipmentPropertyType
  extends AbstractTechnicalEQMPropertyTypeWithDisplayStringBuilder<MESDuration>
{
  public short getDataType()
  {
    return 2;
  }
  
  public Class<MESDuration> getValueClass()
  {
    return MESDuration.class;
  }
  
  public void initialize(IEquipmentPropertyCommons property)
  {
    property.setDataType((long) getDataType());
  }
  
  protected String getChoiceElementMeaningTechnicalType()
  {
    return EnumEqmPropertyTechnicalType.DURATION.getMeaning();
  }
  
  public List<String> getFixedAttributeIdentifiers()
  {
    return Collections.singletonList("value");
  }
  
  public MESDuration getPropertyValue(IValueMinMaxBean<MESDuration> object)
  {
    // An empty long slot gives null without calling fromLong; the min and max getters below follow
    // the same rule.
    Long longValue = getPropertyCommons(object).getLongValue();
    if (longValue != null) {
      return MESDuration.fromLong(longValue);
    }
    return null;
  }
  
  public MESDuration getMinPropertyValue(IValueMinMaxBean<MESDuration> object)
  {
    Long longValueMin = getPropertyCommons(object).getLongValueMin();
    if (longValueMin != null) {
      return MESDuration.fromLong(longValueMin);
    }
    return null;
  }
  
  public MESDuration getMaxPropertyValue(IValueMinMaxBean<MESDuration> object)
  {
    Long longValueMax = getPropertyCommons(object).getLongValueMax();
    if (longValueMax != null) {
      return MESDuration.fromLong(longValueMax);
    }
    return null;
  }
  
  public void setPropertyValue(IValueMinMaxBean<MESDuration> object, MESDuration value)
  {
    getPropertyCommons(object).setLongValue(toLong(value));
  }
  
  public void setMinPropertyValue(IValueMinMaxBean<MESDuration> object, MESDuration value)
  {
    getPropertyCommons(object).setLongValueMin(toLong(value));
  }
  
  public void setMaxPropertyValue(IValueMinMaxBean<MESDuration> object, MESDuration value)
  {
    getPropertyCommons(object).setLongValueMax(toLong(value));
  }
  
  /**
   * Lets all three setters accept null, which stores null in the slot instead of calling
   * MESDuration.toLong.
   */
  private Long toLong(MESDuration value)
  {
    if (value == null) {
      return null;
    }
    return Long.valueOf(MESDuration.toLong(value));
  }
  
  public String getDisplayString(IMESEquipmentPropertyType propertyType)
  {
    return "";
  }
  
  protected AbstractDisplayStringBuilderForEquipmentProperty createStringBuilder()
  {
    return new DurationDisplayStringBuilder();
  }
  
  public boolean isCompatibleWithPropertyTypeUsage(IMESChoiceElement usage)
  {
    // Any other usage, including null, gives false.
    return (EnumEqmPropertyTypeUsage.SPECIFICATION.equals(usage)) || (EnumEqmPropertyTypeUsage.RUNTIME.equals(usage));
  }
}
