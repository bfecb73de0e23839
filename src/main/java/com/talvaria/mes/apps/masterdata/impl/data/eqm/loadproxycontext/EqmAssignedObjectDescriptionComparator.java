/*
 * Orders assigned-object descriptions first by the tab sort index of their UI category and then by
 * their numeric sort position within it. Each category string must name a constant of
 * MESS88EquipmentPropertyUiCategories.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqm.loadproxycontext;

import com.talvaria.mes.services.s88equipment.ifc.MESS88EquipmentPropertyUiCategories;

import java.util.Comparator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EqmAssignedObjectDescriptionComparator implements Comparator<EqmAssignedObjectDescription> {
  private static final Log LOGGER = LogFactory.getLog(EqmAssignedObjectDescriptionComparator.class);

  @Override
  public int compare(EqmAssignedObjectDescription prop1, EqmAssignedObjectDescription prop2) {
    String uiCategory1 = prop1.getUiCategory();
    String uiCategory2 = prop2.getUiCategory();
    // Enum.valueOf throws IllegalArgumentException for an unknown name and NullPointerException
    // for a null category, so every description being sorted needs a valid category.
    MESS88EquipmentPropertyUiCategories categories1 = MESS88EquipmentPropertyUiCategories.valueOf(uiCategory1);
    MESS88EquipmentPropertyUiCategories categories2 = MESS88EquipmentPropertyUiCategories.valueOf(uiCategory2);

    // handle tab index...
    final int tabComparison = Integer.compare(categories1.getTabSortIndex(), categories2.getTabSortIndex());
    if (tabComparison != 0) {
      return tabComparison;
    }

    // ... and afterwards sort index
    long position1 = prop1.getUiSortPosition();
    long position2 = prop2.getUiSortPosition();

    if (position1 > position2) {
      return 1;
    }
    else if (position1 < position2) {
      return -1;
    }

    // ups, identical!
    LOGGER.error(
        "Unexpected identical sort positions for assigned object descriptions: " + uiCategory1 + "-" + position1 + ", " + uiCategory2
            + "-" + position2);
    // Equal positions within one tab are treated as a data error and logged, but they still
    // compare as equal, so sorting continues.
    return 0;
  }
}
