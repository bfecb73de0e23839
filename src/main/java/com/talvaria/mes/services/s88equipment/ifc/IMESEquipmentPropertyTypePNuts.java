/*
 * Declares operations on an equipment property type, extending its generated PNuts counterpart,
 * and every method returns a Response. They cover four usage flags and a technical type, which is
 * held either as one object or as a Long per usage (automation, historian, runtime,
 * specification). They also cover attribute and tag definitions with their identifiers, and reads
 * and writes of attribute values keyed by a String identifier.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentPropertyTypePNuts;

public abstract interface IMESEquipmentPropertyTypePNuts extends IMESGeneratedEquipmentPropertyTypePNuts{
   public abstract com.datasweep.compatibility.client.Response hasTagGroupDefinition();

  /**
   * Each of the four is*PropertyType flags pairs with a getTechnicalTypeFor and a
   * setTechnicalTypeFor method for the same usage further down.
   */
  public abstract Response isAutomationPropertyType();

  public abstract Response isHistorianPropertyType();

  public abstract Response isRuntimePropertyType();

  public abstract Response isSpecificationPropertyType();

  public abstract com.datasweep.compatibility.client.Response getTechnicalEquipmentPropertyType();

  public abstract com.datasweep.compatibility.client.Response getValidator();

  public abstract com.datasweep.compatibility.client.Response createProperty();

  /**
   * Looks up by attribute identifier alone, with no property argument. Compare getAttributeValue,
   * which also needs the property that holds the value.
   */
  public abstract com.datasweep.compatibility.client.Response getAttributeValueClass(java.lang.String attributeIdentifier);

  public abstract com.datasweep.compatibility.client.Response getTechnicalTypeForAutomation();

  public abstract com.datasweep.compatibility.client.Response getTechnicalTypeForHistorian();

  public abstract com.datasweep.compatibility.client.Response getTechnicalTypeForRuntime();

  public abstract com.datasweep.compatibility.client.Response getTechnicalTypeForSpecification();

  public abstract com.datasweep.compatibility.client.Response getAttributeValue(com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty property, java.lang.String attributeIdentifier);

  /**
   * These two take the value itself, not a property, together with the identifier of the attribute
   * it belongs to. A value already read, for example through getAttributeValue, can therefore be
   * passed straight in.
   */
  public abstract com.datasweep.compatibility.client.Response getAttributeValueAsLocalizedString(java.lang.Object value, java.lang.String attributeIdentifier);

  public abstract com.datasweep.compatibility.client.Response getAttributeValueAsUnlocalizedString(java.lang.Object value, java.lang.String attributeIdentifier);

  public abstract com.datasweep.compatibility.client.Response getDisplayString();

   /**
    * Works from two IValueMinMaxBean arguments, a value bean and a min/max bean.
    */
   public abstract com.datasweep.compatibility.client.Response getI18nErrorMessage(com.talvaria.mes.services.s88equipment.ifc.IValueMinMaxBean valueBean, com.talvaria.mes.services.s88equipment.ifc.IValueMinMaxBean minMaxBean);

   public abstract com.datasweep.compatibility.client.Response getAttributeDefinitions();

   public abstract com.datasweep.compatibility.client.Response getAttributeIdentifiers();

  public abstract com.datasweep.compatibility.client.Response getTagDefinitions();

  public abstract com.datasweep.compatibility.client.Response getTagIdentifiers();

  public abstract com.datasweep.compatibility.client.Response loadPropertyAttrDef();

  public abstract com.datasweep.compatibility.client.Response getAttributeDataType(java.lang.String attributeIdentifier);

   /**
    * Definition lists are raw java.util.List, so element types are not checked at compile time.
    * getAttributeDefinitions and getTagDefinitions are the matching reads.
    */
   public abstract com.datasweep.compatibility.client.Response setAttributeDefinitions(java.util.List attributeDefinitions);

   public abstract com.datasweep.compatibility.client.Response setAttributeValue(com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty property, java.lang.String attributeIdentifier, java.lang.Object value);

   public abstract com.datasweep.compatibility.client.Response setTagDefinitions(java.util.List tagDefinitions);

   /**
    * The technical type can be set as an instance here or, in the next method, as a Class.
    */
   public abstract com.datasweep.compatibility.client.Response setTechnicalEquipmentPropertyType(com.talvaria.mes.services.s88equipment.ifc.AbstractTechnicalEquipmentPropertyType technicalType);

   public abstract com.datasweep.compatibility.client.Response setTechnicalEquipmentPropertyTypeClass(java.lang.Class technicalTypeClass);

   /**
    * The four per-usage setters take a boxed Long, so null is a possible argument.
    */
   public abstract com.datasweep.compatibility.client.Response setTechnicalTypeForAutomation(java.lang.Long technicalType);

   public abstract com.datasweep.compatibility.client.Response setTechnicalTypeForHistorian(java.lang.Long technicalType);

   public abstract com.datasweep.compatibility.client.Response setTechnicalTypeForRuntime(java.lang.Long technicalType);

   public abstract com.datasweep.compatibility.client.Response setTechnicalTypeForSpecification(java.lang.Long technicalType);

   @Override
   public abstract com.datasweep.compatibility.client.Response setUsage(com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement usage);
}
