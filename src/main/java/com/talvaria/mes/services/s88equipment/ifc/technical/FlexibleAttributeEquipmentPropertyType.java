/*
 * Describes the equipment property type whose properties carry a free set of named attributes,
 * each shaped by an AttributeDefinition held on the type. Attribute descriptors, localized value
 * strings and the type's display string are all derived from the type's definition list. Reads and
 * writes go through the property's attribute map and reject identifiers not already present there.
 * initialize gives a new property this type's data type and, for flexible-attribute properties,
 * its attribute map, while createProperty and reshape obtain instances from IS88EquipmentService.
 * Before saving, a type without attribute definitions yields a validation message.
 */
package com.talvaria.mes.services.s88equipment.ifc.technical;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;
import com.talvaria.mes.commons.base.ifc.validation.StandardValidationMessage;
import com.talvaria.mes.services.s88equipment.ifc.AttributeDefinition;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTechnicalType;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;
import com.talvaria.mes.services.s88equipment.ifc.FlexibleAttributeDataTypes;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyCommons;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESFlexibleAttributeEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;
import com.talvaria.mes.services.s88equipment.ifc.IllegalPropertyTypeStateException;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.S88UnknownAttribute;
import com.talvaria.mes.services.s88equipment.ifc.utils.EquipmentPropertyTypeAttributesHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Implementierung von {@link AbstractTechnicalEQMPropertyTypeWithDisplayStringBuilder} für technische Eigenschaften vom
 * Typ &quot;flexible Attribute&quot; (Technisches Eigenschaftsmuster &quot;Attributdefinitionen&quot;).<br/>
 * Ein entsprechendes Eigenschaftsmuster enthält Attributdefinitionen, die den Aufbau der Attribute einer flexiblen
 * technischen Eigenschaft beschreiben.<br/>
 * Einem Eigenschaftsmuster können beliebig viele Attributdefinitionen zugeordnet werden.
 *
 * @see IMESFlexibleAttributeEquipmentProperty
 * @see AttributeDefinition
 */
public class FlexibleAttributeEquipmentPropertyType extends AbstractTechnicalEQMPropertyTypeWithDisplayStringBuilder<Object>
{

  /** Trennzeichen zwischen der Darstellung von Attributen. */
  public static final String ATTR_SEPARATOR = ", ";

  /** Name der Meldungskategorie. */
  static final String MSG_CAT = "srv_s88equipment";

  /**
   * No attribute is fixed for this type; every attribute comes from the definitions of a concrete
   * property type, as built in getAttributeDescriptors.
   */
  @Override
  public final List<String> getFixedAttributeIdentifiers()
  {
    return Collections.emptyList();
  }

  /**
   * Empty for every usage, for the same reason as getFixedAttributeIdentifiers.
   */
  @Override
  public List<EquipmentPropertyTypeAttributeDescriptor> getFixedAttributeDescriptors(final IMESChoiceElement propertyTypeUsage)
  {
    return Collections.emptyList();
  }

  @Override
  public List<EquipmentPropertyTypeAttributeDescriptor> getAttributeDescriptors(IMESEquipmentPropertyType<Object> propertyType)
  {
    // One descriptor per attribute definition, in the order getAttributeDefinitions returns them;
    // the whole list then passes through mergeIndexableAttributes before it is returned.
    final List<EquipmentPropertyTypeAttributeDescriptor> attribs = new ArrayList<>();
    for (final AttributeDefinition attribDef : propertyType.getAttributeDefinitions())
    {
      attribs.add(createAttributeDescriptorFromDefinition(attribDef));
    }
    return EquipmentPropertyTypeAttributesHelper.mergeIndexableAttributes(attribs);
  }

  /**
   * The descriptor's value class is looked up from the definition's data type code through
   * FlexibleAttributeDataTypes, so it follows each definition rather than this type's Object value
   * class.
   */
  private EquipmentPropertyTypeAttributeDescriptor createAttributeDescriptorFromDefinition(final AttributeDefinition attribDef)
  {
    return EquipmentPropertyTypeAttributeDescriptor.createDescriptor(attribDef.getAttributeIdentifier(),
                                                                     FlexibleAttributeDataTypes.getClassByDataType(attribDef.getAttributeDataType()),
                                                                     true);
  }

  @Override
  public Object getAttributeValue(final IMESEquipmentProperty<Object> property, final String attributeIdentifier)
    throws S88UnknownAttribute
  {
    // The cast requires an IMESFlexibleAttributeEquipmentProperty; any other property fails here
    // with ClassCastException.
    final Map<String, Object> attributes = ((IMESFlexibleAttributeEquipmentProperty)property).getAttributes();
    // containsKey instead of a null check on get: an identifier mapped to null is a known
    // attribute and returns null, while an identifier absent from the map throws
    // S88UnknownAttribute.
    if (!attributes.containsKey(attributeIdentifier))
    {
      throw new S88UnknownAttribute(property, attributeIdentifier);
    }
    return attributes.get(attributeIdentifier);
  }

  @Override
  public void setAttributeValue(final IMESEquipmentProperty<Object> property,
                                final String attributeIdentifier,
                                final Object attributeValue) throws S88UnknownAttribute
  {
    final IMESFlexibleAttributeEquipmentProperty flexiblePropInstance = (IMESFlexibleAttributeEquipmentProperty)property;
    final Map<String, Object> attributes = flexiblePropInstance.getAttributes();
    // This method never adds a key; only identifiers already present in the property's map can be
    // written.
    if (!attributes.containsKey(attributeIdentifier))
    {
      throw new S88UnknownAttribute(property, attributeIdentifier);
    }
    attributes.put(attributeIdentifier, attributeValue);
    // The map is handed back through setAttributes so the change reaches the property even if
    // getAttributes returned a copy rather than its own map.
    flexiblePropInstance.setAttributes(attributes);
  }

  @Override
  public String getAttributeValueAsLocalizedString(final Object attributeValue,
                                                   final IMESEquipmentPropertyType<Object> propertyType,
                                                   final String attributeIdentifier)
    throws S88UnknownAttribute
  {
    // The data type comes from the type's attribute definitions, not from the runtime class of the
    // value; an unknown identifier throws before any formatting.
    final short attributeDataType = getAttributeDataType(propertyType, attributeIdentifier);
    return FlexibleAttributeDataTypes.getLocalizedValueString(attributeValue, attributeDataType);

  }

  /** Ermittelt den Datentyp des übergebenen Attributs.
   *
   * @param propertyType das Eigenschaftsmuster.
   * @param attributeIdentifier das Attribut.
   * @return der Datentyp.
   * @throws S88UnknownAttribute das Attribut existiert im Muster nicht.
   */
  private short getAttributeDataType(final IMESEquipmentPropertyType<Object> propertyType, final String attributeIdentifier)
    throws S88UnknownAttribute
  {
    // Linear search for the first definition whose identifier equals attributeIdentifier exactly,
    // case included; the exception here names the property type, not a property.
    final AttributeDefinition attributeDefinition = CollectionUtility.find(propertyType.getAttributeDefinitions(),
                                                                           candidate -> candidate.getAttributeIdentifier().equals(attributeIdentifier));
    if (attributeDefinition == null)
    {
      throw new S88UnknownAttribute(propertyType, attributeIdentifier);
    }
    return attributeDefinition.getAttributeDataType();
  }

  @Override
  public void initialize(final IEquipmentPropertyCommons property)
  {
    // Every IEquipmentPropertyCommons gets the data type code from getDataType, but only
    // flexible-attribute properties also get their attribute map initialized; other
    // implementations receive just the data type.
    property.setDataType((long)getDataType());

    if (property instanceof IMESFlexibleAttributeEquipmentProperty)
    {
      ((IMESFlexibleAttributeEquipmentProperty)property).initializeAttributes();
    }
  }

  @Override
  protected String getChoiceElementMeaningTechnicalType()
  {
    return EnumEqmPropertyTechnicalType.FLEXIBLE_ATTRIBUTE_DEFINITION.getMeaning();
  }

  /**
   * This is the code initialize stores on each property.
   */
  @Override
  public short getDataType()
  {
    return 11;
  }

  /**
   * Object, because each attribute's value class is set per definition in getAttributeDescriptors.
   */
  @Override
  public Class<Object> getValueClass()
  {
    return Object.class;
  }

  @Override
  public String getDisplayString(final IMESEquipmentPropertyType propertyType)
  {

    // Each definition adds one fragment from message FlexibleAttributeType_DisplayString with the
    // attribute identifier and its data type name; fragments are joined by ATTR_SEPARATOR, so two
    // definitions give "first fragment, second fragment" and none gives an empty string.
    final StringBuilder sb = new StringBuilder();

    for (final AttributeDefinition attr : (List<AttributeDefinition>)propertyType.getAttributeDefinitions())
    {
      final String attributeName = attr.getAttributeIdentifier();
      // getDataTypeName throws MESRuntimeException for an unresolvable data type, which aborts the
      // whole display string.
      final String dataTypeName = getDataTypeName(attr.getAttributeDataType());
      if (sb.length() > 0)
      {
        sb.append(ATTR_SEPARATOR);
      }
      sb.append(I18nMessageUtility.getLocalizedMessage(MSG_CAT, "FlexibleAttributeType_DisplayString",
                                                       new String[] { attributeName, dataTypeName }));
    }
    return sb.toString();
  }

  @Override
  protected AbstractDisplayStringBuilderForEquipmentProperty createStringBuilder()
  {
    // Property display strings are built by FlexibleAttributeDisplayStringBuilder;
    // getDisplayString above covers only the type.
    return new FlexibleAttributeDisplayStringBuilder();
  }

  /** Prüft, ob {@code property} vom erwarteten Eigenschaftstyp ist und castet. Löst eine Exception aus, wenn
   * {@code property} nicht vom erwarteten Typ ist.
   *
   * @param property ein IEquipmentPropertyCommons instance, wird als IMESFlexibleAttributeEquipmentProperty für den aktuellen
   *          Eigenschaftstyp erwartet.
   * @return der Cast für {@code property}.
   * @throws MESRuntimeException {@code property} ist nicht vom erwarteten Eigenschaftstyp.
   */
  static IMESFlexibleAttributeEquipmentProperty assertTypeAndCast(final IEquipmentPropertyCommons property)
  {
    // A non-matching property raises MESRuntimeException naming its actual class, instead of a
    // ClassCastException at the caller.
    if (!(property instanceof IMESFlexibleAttributeEquipmentProperty))
    {
      throw new MESRuntimeException("Unexpected class for flexible attribute type: " + property.getClass());
    }
    return (IMESFlexibleAttributeEquipmentProperty)property;
  }

  /** Ermittelt den Namen des Datentyps.
   *
   * @param datatype der Datentyp.
   * @return den übersetzten Namen.
   * @throws MESRuntimeException falls der Element der Auswahlliste zum Datentyp nicht auflösbar ist.
   */
  private String getDataTypeName(final short datatype)
  {
    // Looks up the element of choice list EqmFlexibleAttrDataType whose value is the data type
    // widened to Long; a missing element is an error rather than a fallback name.
    final IMESChoiceElement valElement = MESChoiceListHelper.getChoiceElement("EqmFlexibleAttrDataType", Long.valueOf(datatype));
    if (valElement == null)
    {
      throw new MESRuntimeException("Unsupported datatype for flexible attribute property type: " + datatype);
    }
    else
    {
      return valElement.getMeaning();
    }
  }

  @Override
  public boolean isCompatibleWithPropertyTypeUsage(final IMESChoiceElement propertyTypeUsage)
  {
    // True for every usage except AUTOMATION and HISTORIAN; the ternary only restates the boolean.
    return !(EnumEqmPropertyTypeUsage.AUTOMATION.equals(propertyTypeUsage))
           && !(EnumEqmPropertyTypeUsage.HISTORIAN.equals(propertyTypeUsage)) ? true : false;
  }

  @Override
  public IMESEquipmentProperty<Object> createProperty(final IMESEquipmentPropertyType<Object> parent)
  {
    // The service creates the instance and this method links it to parent; initialize is not
    // called here.
    IMESFlexibleAttributeEquipmentProperty newInstance =
                                                       ServiceFactory.getService(IS88EquipmentService.class).createFlexibleAttributeEquipmentProperty();
    newInstance.setEquipmentPropertyType(parent);
    return newInstance;
  }

  @Override
  public IMESEquipmentProperty<Object> reshape(final IMESEquipmentProperty<Object> original)
  {
    // The new instance is built by the service from original.
    return ServiceFactory.getService(IS88EquipmentService.class).newFlexibleAttributeEquipmentProperty(original);
  }

  @Override
  public List<IValidationMessage> validateBeforeSave(final IMESEquipmentPropertyType<Object> propertyType)
  {
    return assertNotFlexibleAttributeDefinitions(propertyType);
  }

  /** Prüft, ob der Eigenschaftstyp Attributdefinitionen besitzt; ein Eigenschaftstyp ohne Attributdefinitionen darf nicht
   * gespeichert werden.
   *
   * @param propertyType der Eigenschaftstyp.
   * @return Konflikte in der Definition oder eine leere Liste.
   */
  private List<IValidationMessage> assertNotFlexibleAttributeDefinitions(final IMESEquipmentPropertyType<Object> propertyType)
  {
    // An empty definition list yields exactly one message from pack ui_MasterDataEditor with the
    // type identifier as its only parameter; otherwise the list is empty, meaning no conflicts.
    if (propertyType.getAttributeDefinitions().isEmpty())
    {
      final String[] msgParams = { propertyType.getIdentifier() };
      final StandardValidationMessage validationMessage = new StandardValidationMessage();
      validationMessage.setMessagePackName("ui_MasterDataEditor");
      validationMessage.setMessageID(IllegalPropertyTypeStateException.PropertyTypeStateExceptionType.EXCEPTION_SAVE_NO_FLEXATTR_DEFINITIONS.getMessageID(),
                                     msgParams);
      return Collections.<IValidationMessage> singletonList(validationMessage);
    }
    else
    {
      return Collections.<IValidationMessage> emptyList();
    }
  }

}
