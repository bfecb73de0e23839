/*
 * Defines the BigDecimal-valued equipment property type. Value, minimum and maximum map to the
 * decimal slots of the property commons, numbers are handled with a locale-dependent
 * DecimalFormat, and display strings come from DecimalDisplayStringBuilder. It accepts every usage
 * and creates one live-data tag definition per tag definition of the property type. Before save,
 * its only check is that the tag definitions are not empty.
 */
package com.talvaria.mes.services.s88equipment.ifc.technical;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroupDefinition;
import com.talvaria.mes.commons.livedata.ifc.MESTagDuplicateIdentifierException;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTechnicalType;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyCommons;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IValueMinMaxBean;
import com.talvaria.mes.services.s88equipment.ifc.TagDefinition;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public final class DecimalEquipmentPropertyType
  extends AbstractNumberEquipmentPropertyType<BigDecimal>
{
  public short getDataType()
  {
    return 5;
  }
  
  public Class<BigDecimal> getValueClass()
  {
    return BigDecimal.class;
  }
  
  public void initialize(IEquipmentPropertyCommons property)
  {
    property.setDataType((long) getDataType());
  }
  
  protected String getChoiceElementMeaningTechnicalType()
  {
    return EnumEqmPropertyTechnicalType.DECIMAL.getMeaning();
  }
  
  public BigDecimal getPropertyValue(IValueMinMaxBean<BigDecimal> object)
  {
    return getPropertyCommons(object).getDecimalValue();
  }
  
  public BigDecimal getMinPropertyValue(IValueMinMaxBean<BigDecimal> object)
  {
    return getPropertyCommons(object).getDecimalValueMin();
  }
  
  public BigDecimal getMaxPropertyValue(IValueMinMaxBean<BigDecimal> object)
  {
    return getPropertyCommons(object).getDecimalValueMax();
  }
  
  public void setPropertyValue(IValueMinMaxBean<BigDecimal> object, BigDecimal value)
  {
    getPropertyCommons(object).setDecimalValue(value);
  }
  
  public void setMinPropertyValue(IValueMinMaxBean<BigDecimal> object, BigDecimal value)
  {
    getPropertyCommons(object).setDecimalValueMin(value);
  }
  
  public void setMaxPropertyValue(IValueMinMaxBean<BigDecimal> object, BigDecimal value)
  {
    getPropertyCommons(object).setDecimalValueMax(value);
  }
  
  /**
   * Each call returns a new instance built for the current locale at that moment, so no formatter
   * is shared between callers.
   */
  protected DecimalFormat getNumberFormat()
  {
    return getDecimalFormat();
  }
  
  private DecimalFormat getDecimalFormat()
  {
    // The cast relies on getNumberInstance giving a DecimalFormat. setParseBigDecimal makes parse
    // return BigDecimal instead of Long or Double, so input such as 0.1 keeps its exact digits.
    DecimalFormat numberInstance = (DecimalFormat)NumberFormat.getNumberInstance(I18nMessageUtility.getCurrentLocale());
    numberInstance.setParseBigDecimal(true);
    return numberInstance;
  }
  
  public boolean isCompatibleWithPropertyTypeUsage(IMESChoiceElement usage)
  {
    // Unlike the capability and duration types, this type rejects no usage, not even null.
    return true;
  }
  
  protected void createTagDefinitions(IMESTagGroupDefinition tgd, IMESEquipmentPropertyType<BigDecimal> propertyType)
    throws MESTagDuplicateIdentifierException
  {
    List<TagDefinition> tagDefinitions = propertyType.getTagDefinitions();
    // The order index starts at 0 and rises by one per tag in list order, so three tags get 0, 1
    // and 2; the two arguments before it are always passed as null.
    int i = 0;
    for (TagDefinition tagDefinition : tagDefinitions) {
      tgd.createLDTagDefinition(tagDefinition.getTagId(), tagDefinition.getLiveDataType(), tagDefinition.getEngineeringUnit(), null, null, (long) i++);
    }
  }
  
  public List<IValidationMessage> validateBeforeSave(IMESEquipmentPropertyType<BigDecimal> propertyType)
  {
    // Only the tag-definition check runs, and its message list is returned unchanged.
    List<IValidationMessage> messages = assertNotEmptyTagDefinitions(propertyType);
    return messages;
  }
  
  /**
   * Each call returns a new builder.
   */
  public AbstractDisplayStringBuilderForEquipmentProperty createStringBuilder()
  {
    return new DecimalDisplayStringBuilder();
  }
}
