/*
 * Holds the tags of a live-data-group property as identifier, live data type and unit symbol, and
 * renders them as display strings. Tags are filled from the property type's tag definitions, from
 * a list passed in, or by reading back an unlocalized representation.
 * appendUnlocalizedRepresentation writes each tag as three values in the order
 * populateFrom(StringDisassembler) reads them, capped at 4000 characters. Every overridden step
 * calls the superclass first, so its part precedes the tags.
 */
package com.talvaria.mes.services.s88equipment.ifc.technical;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyCommons;
import com.talvaria.mes.services.s88equipment.ifc.TagDefinition;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class LiveDataGroupDisplayStringBuilder extends AbstractDisplayStringBuilderWithTagPathsMarker
{

  /** Logger dieser Instanz. */
  private static final Log LOGGER = LogFactory.getLog(LiveDataGroupDisplayStringBuilder.class);

  /** Beinhaltet für die technische Eigenschaft eines EQM-Ressourcen die Livedaten-Bezugsgrößen. Für die
   * Bezugsgrößen wird der Identifier und das Uom-Symbol dargestellt. */
  private final List<TagDescription> values = new ArrayList<>();

  /**
   * Copies the given tags into this builder's own list, replacing earlier ones, so later changes
   * to liveDataVals do not reach it.
   */
  void populateFrom(final List<TagDescription> liveDataVals, final Boolean isFormItem)
  {
    super.populateFrom(isFormItem);

    this.values.clear();
    this.values.addAll(liveDataVals);
  }

  List<TagDescription> getValues()
  {
    // Read-only view of the live list; it shows later repopulation as well.
    return Collections.unmodifiableList(this.values);
  }

  @Override
  public void populateFrom(final IEquipmentPropertyCommons equipmentProperty)
  {
    super.populateFrom(equipmentProperty);

    this.values.clear();
    // Tags come from the property's type, not the property, in definition order; clearing first
    // keeps repeated calls from accumulating entries.
    final List<TagDefinition> tagDefs = equipmentProperty.getEquipmentPropertyType().getTagDefinitions();
    for (final TagDefinition tagDef : tagDefs)
    {
      final String identifier = tagDef.getTagId();
      final String uomSymbol = tagDef.getEngineeringUnit();
      final short liveDataType = tagDef.getLiveDataType();

      this.values.add(new TagDescription(identifier, liveDataType, uomSymbol));
    }
  }

  @Override
  protected void appendUnlocalizedRepresentation(final StringAssembler unlocalizedString)
  {
    super.appendUnlocalizedRepresentation(unlocalizedString);

    for (final TagDescription tag : this.values)
    {
      // The state is saved before each tag so an overflow undoes just that tag: if the third tag
      // takes the length from 3990 to 4020, the string returns to 3990 characters, a warning is
      // logged, and neither that tag nor any later one is written.
      unlocalizedString.saveCurrentState();
      final String identifier = tag.getIdentifier();
      final short liveDataType = tag.getLiveDataType();
      final String uomSymbol = tag.getUomSymbol();
      unlocalizedString.append(identifier);
      unlocalizedString.append(liveDataType);
      unlocalizedString.append(uomSymbol);
      if (unlocalizedString.getLength() > 4000)
      {
        final int originalSize = unlocalizedString.getLength();
        unlocalizedString.restoreSavedState();
        LiveDataGroupDisplayStringBuilder.LOGGER
          .warn("Unlocalized representation display string for tag group equipment property exceeds maximum size of "
                + 4000 + ". Cropping from " + originalSize + " to "
                + unlocalizedString.getLength() + ": " + unlocalizedString);
        break;
      }
    }
  }

  @Override
  protected void populateFrom(final StringDisassembler unlocalizedString)
  {
    super.populateFrom(unlocalizedString);

    this.values.clear();
    // Reads string, int, string triples until the input runs out, matching the write order above,
    // and narrows the int back to short; a cropped representation still holds whole triples
    // because cropping removes a tag entirely.
    while (unlocalizedString.hasNext())
    {
      final String tagName = unlocalizedString.nextString();
      final short liveDataType = (short)unlocalizedString.nextPrimitiveInt();
      final String uom = unlocalizedString.nextString();
      this.values.add(new TagDescription(tagName, liveDataType, uom));
    }
  }

  @Override
  protected void appendDisplayString(final StringBuilder sb)
  {
    super.appendDisplayString(sb);

    for (final TagDescription tag : this.values)
    {
      // The length test covers the whole builder, so the separator also divides the tags from
      // whatever the superclass appended.
      if (sb.length() > 0)
      {
        sb.append(LiveDataGroupEquipmentPropertyType.TAG_SEPARATOR);
      }

      final String tagName = tag.getIdentifier();
      final String uomSymbol = tag.getUomSymbol() != null ? tag.getUomSymbol() : "";
      // Message UoM_EnabledTags_Label takes the unit as parameter 0 and the identifier as
      // parameter 1; a missing unit becomes an empty string.
      sb.append(I18nMessageUtility.getLocalizedMessage("ui_CellEditors", "UoM_EnabledTags_Label",
                                                       new String[] { uomSymbol, tagName }));
    }
  }

  @Override
  protected void appendUnlocalizedDisplayString(final StringBuilder sb)
  {
    super.appendUnlocalizedDisplayString(sb);

    for (final TagDescription tag : this.values)
    {
      if (sb.length() > 0)
      {
        sb.append(LiveDataGroupEquipmentPropertyType.TAG_SEPARATOR);
      }

      final String tagName = tag.getIdentifier();
      final String uomSymbol = tag.getUomSymbol() != null ? tag.getUomSymbol() : "";
      // Locale-independent counterpart: tag Temp with unit degC gives "Temp [degC]", and a tag
      // without unit gives "Temp []".
      sb.append(MessageFormat.format("{1} [{0}]", uomSymbol, tagName));
    }
  }

  /**
   * Immutable triple for one tag; the constructor takes identifier, live data type, unit in that
   * order.
   */
  static class TagDescription
  {
    private final String  identifier;
    private final short   liveDataType;
    private final String  uomSymbol;

    TagDescription(final String tagId, final short lvType, final String uom)
    {
      super();
      this.identifier = tagId;
      this.uomSymbol = uom;
      this.liveDataType = lvType;
    }

    public String getIdentifier()
    {
      return this.identifier;
    }

    public short getLiveDataType()
    {
      return this.liveDataType;
    }

    public String getUomSymbol()
    {
      return this.uomSymbol;
    }
  }
}
