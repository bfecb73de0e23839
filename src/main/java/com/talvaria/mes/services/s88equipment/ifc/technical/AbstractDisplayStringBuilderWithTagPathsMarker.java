/*
 * Adds an optional tag-path marker to an equipment property's display string. The marker state
 * comes from the property when the type utility says a marker is needed, and is null otherwise. It
 * is serialized as a single T, F or ^ character and restored with nextBoolean.
 */
package com.talvaria.mes.services.s88equipment.ifc.technical;

import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyCommons;

public abstract class AbstractDisplayStringBuilderWithTagPathsMarker extends AbstractDisplayStringBuilderForEquipmentProperty {

  private Boolean tagPathsSet; // Yes or No, or null when no tag path marker is appended

  void populateFrom(Boolean tagPaths) {
    tagPathsSet = tagPaths;
  }

  @Override
  public void populateFrom(IEquipmentPropertyCommons equipmentProperty) {
    if (EquipmentPropertyTypeUtil.needToAppendTagPathMarkerToDisplayString(equipmentProperty,
        equipmentProperty.getEquipmentPropertyType().getUsage())) {
      tagPathsSet = EquipmentPropertyTypeUtil.doTagPathsExist(equipmentProperty);
    } else {
      tagPathsSet = null;
    }
  }

  @Override
  protected void appendUnlocalizedRepresentation(StringAssembler unlocalizedRep) {
    // Writes one character with no separator, so any field appended after it follows with no tab.
    unlocalizedRep.append(tagPathsSet);
  }

  @Override
  protected void populateFrom(StringDisassembler unlocalizedRep) {
    tagPathsSet = unlocalizedRep.nextBoolean();
  }

  @Override
  protected void appendUnlocalizedDisplayString(StringBuilder displayString) {
    // no value display
  }

  @Override
  protected void appendDisplayString(StringBuilder displayString) {
    // no value display
  }

  @Override
  public final String getDisplayString() {
    StringBuilder displayString = new StringBuilder();
    appendDisplayString(displayString);
    // Null means no marker was needed, so only the value text is returned.
    if (tagPathsSet != null) {
      EquipmentPropertyTypeUtil.appendTagPathMarker(displayString, tagPathsSet);
    }
    return displayString.toString();
  }

}
