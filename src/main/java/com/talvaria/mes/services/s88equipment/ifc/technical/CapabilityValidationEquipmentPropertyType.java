/*
 * Describes a Long-valued equipment property type whose value is a capability, and finds the
 * validator object for that capability. The value lives in the long slot of the property commons.
 * The display string is the localized message of the property type's capability element. Only
 * specification usage is accepted. getEquipmentCapabilityValidator builds a configuration key from
 * the capability meaning, reads a class name with a default made from the validator interface
 * name, loads and creates the class through ObjectFactory, and checks the result before returning
 * it.
 */
package com.talvaria.mes.services.s88equipment.ifc.technical;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTechnicalType;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyCommons;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IValueMinMaxBean;
import com.talvaria.mes.services.s88equipment.ifc.capabilityvalidation.IEquipmentCapabilityValidator;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class CapabilityValidationEquipmentPropertyType
  extends AbstractTechnicalEQMPropertyTypeWithDisplayStringBuilder<Long>
{
  private static final String S88EQUIPMENT_CAPABILITY_VALIDATION_CONFIG_PATH = "LibraryHolder/services-s88equipment-ifc.jar/CapabilityValidator.";
  
  /**
   * Returns the same code as DurationEquipmentPropertyType; both keep their value in the long slot
   * of the property commons.
   */
  public short getDataType()
  {
    return 2;
  }
  
  public Class<Long> getValueClass()
  {
    return java.lang.Long.class;
  }
  
  /**
   * Stamps the property with this type's data type code, widened from short to long.
   */
  public void initialize(IEquipmentPropertyCommons property)
  {
    property.setDataType((long) getDataType());
  }
  
  protected String getChoiceElementMeaningTechnicalType()
  {
    return EnumEqmPropertyTechnicalType.CAPABILITY_VALIDATION.getMeaning();
  }
  
  /**
   * No attribute identifier is fixed for this type, whereas the duration type fixes "value".
   */
  public List<String> getFixedAttributeIdentifiers()
  {
    return Collections.emptyList();
  }
  
  public Long getPropertyValue(IValueMinMaxBean<Long> object)
  {
    return getPropertyCommons(object).getLongValue();
  }
  
  public void setPropertyValue(IValueMinMaxBean<Long> object, Long value)
  {
    getPropertyCommons(object).setLongValue(value);
  }
  
  public String getDisplayString(IMESEquipmentPropertyType propertyType)
  {
    IMESChoiceElement capability = propertyType.getCapability();
    // A property type with no capability gets an empty string rather than null.
    return capability != null ? capability.getLocalizedMessage() : "";
  }
  
  protected AbstractDisplayStringBuilderForEquipmentProperty createStringBuilder()
  {
    return new CapabilityValidationDisplayStringBuilder();
  }
  
  public boolean isCompatibleWithPropertyTypeUsage(IMESChoiceElement usage)
  {
    return EnumEqmPropertyTypeUsage.SPECIFICATION.equals(usage);
  }
  
  /**
   * Compares the property type's stored capability value with the numeric value of the constant's
   * choice element. If the element is null, the comparison is against null, so the result is true
   * only when the property type has no capability value either.
   */
  public boolean hasPropertyTypeCapability(IMESEquipmentPropertyType<Long> propertyType, CapabilityValidationEnum capability)
  {
    IMESChoiceElement choiceElement = capability.getChoiceElement();
    Long l = null;
    if (null != choiceElement) {
      l = choiceElement.getValue();
    }
    return Objects.equals(propertyType.getCapabilityAsValue(), l);
  }
  
  public <Validator extends IEquipmentCapabilityValidator> Validator getEquipmentCapabilityValidator(IMESEquipmentPropertyType propertyType)
  {
    Class<IEquipmentCapabilityValidator> superType = IEquipmentCapabilityValidator.class;
    
    String capabilityAsMeaning = propertyType.getCapabilityAsMeaning();
    // The prefix is followed directly by the meaning, with no separator: a meaning M gives the
    // interface's fully qualified name with M appended. A null meaning appends the text "null".
    String defaultValue = DEFAULT_VALIDATOR_CLASS_NAME_PREFIX + capabilityAsMeaning;
    

    // The key is the library path prefix followed by the meaning; the built name is offered as the
    // default, and the third argument is a description of the setting.
    String capabilityValidationTypeName = MESConfiguration.getMESConfiguration().getString("LibraryHolder/services-s88equipment-ifc.jar/CapabilityValidator." + capabilityAsMeaning, defaultValue, "The name of the validation class for the capability.");
    
    Class<?> capabilityValidationType;
    try
    {
      // An unknown class name, whether configured or default, is rethrown as MESRuntimeException
      // wrapping the ClassNotFoundException.
      capabilityValidationType = Class.forName(capabilityValidationTypeName);
    }
    catch (ClassNotFoundException e)
    {
      throw new MESRuntimeException(e);
    }
    IEquipmentCapabilityValidator validator;
    try
    {
      // Creation goes through ObjectFactory, and any RuntimeException it throws is rewrapped with
      // the class name attached.
      validator = (IEquipmentCapabilityValidator)ObjectFactory.getInstance().createObject(capabilityValidationType);
    }
    catch (RuntimeException e)
    {
      throw new MESRuntimeException(
      
        "Could not instantiate " + capabilityValidationTypeName, e);
    }
    // The interface check is made on getImplementationInstance(), not on the returned object
    // itself, so the object passes only if that instance implements IEquipmentCapabilityValidator.
    // A null result is rejected with the same exception.
    if ((validator == null) || (!superType.isInstance(validator.getImplementationInstance()))) {
      throw new IllegalArgumentException(
      
        "Configured capability validator name: '" + capabilityValidationTypeName + "' does not map to " + superType.getName());
    }
    // Only the interface is checked, so if the caller expects a narrower Validator type, a
    // mismatch appears as ClassCastException where the result is assigned.
    return (Validator)validator;
  }
  
  /**
   * As a static field, it is set when the class initializes, before any call to
   * getEquipmentCapabilityValidator, even though it is declared after that method.
   */
  private static final String DEFAULT_VALIDATOR_CLASS_NAME_PREFIX = IEquipmentCapabilityValidator.class.getName();
}
