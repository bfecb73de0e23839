/*
 * Describes the property type whose value is a live-data tag group built from the tag definitions
 * on the type. initialize stamps each property with fixed data and object type codes, and
 * createTagDefinitions copies the type's tag definitions into a tag group in list order. The
 * type's display string lists each tag with its unit in the same localized form that
 * LiveDataGroupDisplayStringBuilder produces for properties. Values cannot be parsed from a
 * string, only AUTOMATION usage is accepted, and saving requires tag definitions.
 */
package com.talvaria.mes.services.s88equipment.ifc.technical;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroupDefinition;
import com.talvaria.mes.commons.livedata.ifc.MESTagDuplicateIdentifierException;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTechnicalType;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyCommons;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.TagDefinition;

import java.util.Collections;
import java.util.List;

/** Implementierung von {@link AbstractTechnicalEQMPropertyTypeWithDisplayStringBuilder} für technische Eigenschaften für
 * Livedatenbezugsgrößen (Technisches Eigenschaftsmuster &quot;Bezugsgrößendefinitionen&quot;).<br/>
 * Ein entsprechendes Eigenschaftsmuster enthält Bezugsgrößendefinitionen, die jeweils auf eine Bezugsgröße aus dem
 * Livedaten-Service verweisen.<br/>
 * Einem Eigenschaftsmuster können beliebig viele Bezugsgrößendefinitionen zugeordnet werden.<br/>
 */
public class LiveDataGroupEquipmentPropertyType extends AbstractTechnicalEQMPropertyTypeWithDisplayStringBuilder<IMESTagGroupDefinition>
{

  /** Trennzeichen zwischen der Darstellung von Tags. */
  public static final String TAG_SEPARATOR = ", ";

  @Override
  public List<String> getFixedAttributeIdentifiers()
  {
    // No fixed attributes; the content is defined entirely by the tag definitions.
    return Collections.emptyList();
  }

  @Override
  public void initialize(final IEquipmentPropertyCommons property)
  {
    // Besides data type code 8 from getDataType, every property of this type gets object type 173.
    property.setDataType((long)getDataType());
    property.setObjectType(173L);
  }

  @Override
  protected String getChoiceElementMeaningTechnicalType()
  {
    return EnumEqmPropertyTechnicalType.FLEXIBLE_TAG_DEFINITION.getMeaning();
  }

  @Override
  public short getDataType()
  {
    return 8;
  }

  @Override
  public Class<IMESTagGroupDefinition> getValueClass()
  {
    return IMESTagGroupDefinition.class;
  }

  @Override
  public String getDisplayString(final IMESEquipmentPropertyType propertyType)
  {
    final StringBuilder sb = new StringBuilder();

    // Unit first and identifier second in UoM_EnabledTags_Label, matching
    // LiveDataGroupDisplayStringBuilder.appendDisplayString; a missing unit becomes an empty
    // string and tags are joined by TAG_SEPARATOR.
    final List<TagDefinition> tagDefinitions = propertyType.getTagDefinitions();
    final String messageKey = "UoM_EnabledTags_Label";
    for (final TagDefinition tag : tagDefinitions)
    {
      final String identifier = tag.getTagId();
      final String uomSymbol = tag.getEngineeringUnit() != null ? tag.getEngineeringUnit() : "";
      if (sb.length() > 0)
      {
        sb.append(LiveDataGroupEquipmentPropertyType.TAG_SEPARATOR);
      }
      sb.append(I18nMessageUtility.getLocalizedMessage("ui_CellEditors", messageKey, new String[] { uomSymbol, identifier }));
    }
    return sb.toString();
  }

  @Override
  protected AbstractDisplayStringBuilderForEquipmentProperty createStringBuilder()
  {
    return new LiveDataGroupDisplayStringBuilder();
  }

  @Override
  public boolean isCompatibleWithPropertyTypeUsage(final IMESChoiceElement propertyTypeUsage)
  {
    // Only AUTOMATION is accepted, the opposite of the flexible-attribute type, which excludes it.
    return EnumEqmPropertyTypeUsage.AUTOMATION.equals(propertyTypeUsage);
  }

  @Override
  protected void createTagDefinitions(final IMESTagGroupDefinition tagDefinitionSet,
                                      final IMESEquipmentPropertyType<IMESTagGroupDefinition> parent)
    throws MESTagDuplicateIdentifierException
  {
    final List<TagDefinition> tagDefinitions = parent.getTagDefinitions();
    // Order numbers count from 0 in the order of the type's definitions, so the first tag gets 0
    // and the second 1; a duplicate identifier throws MESTagDuplicateIdentifierException, and tags
    // created before it are not removed here.
    int tagOrder = 0;
    for (final TagDefinition tag : tagDefinitions)
    {
      tagDefinitionSet.createLDTagDefinition(tag.getTagId(),
                                             tag.getLiveDataType(),
                                             tag.getEngineeringUnit(),
                                             null,
                                             null,
                                             (long)tagOrder++);
    }

  }

  /** Nicht unterstützt.
   *
   * @param parent nicht verwendet.
   * @param string nicht verwendet.
   * @throws IllegalStateException immer
   */
  @Override
  public IMESTagGroupDefinition valueOf(final IMESEquipmentPropertyType parent, final String string)
  {
    throw new IllegalStateException("valueOf not possible for LiveDataGroupEquipmentPropertyType");
  }

  @Override
  public List<IValidationMessage> validateBeforeSave(final IMESEquipmentPropertyType<IMESTagGroupDefinition> type)
  {
    // Saving is blocked by the inherited check assertNotEmptyTagDefinitions.
    return assertNotEmptyTagDefinitions(type);
  }

}
