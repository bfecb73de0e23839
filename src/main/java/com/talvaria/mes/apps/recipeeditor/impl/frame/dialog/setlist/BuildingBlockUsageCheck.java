/*
 * Extends the base building-block usage check with a phase usage-context test. A recipe element
 * whose library entity is a phase library gets an info log entry when the phase library's
 * usage-context bit set lacks the workflow-structure flag. The base check then runs as usual. The
 * mismatch is only logged; nothing is added to errorMessages here.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.setlist;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.setlist.AbstractBuildingBlockUsageCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.services.s88.ifc.EnumPhaseUsageContext;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLib;

import java.util.List;

public class BuildingBlockUsageCheck extends AbstractBuildingBlockUsageCheck {
  protected boolean isUsageContextCompatible(IMESPhaseLib phaseLib) {
    Long usageContext = phaseLib.getUsageContext();
    return MESChoiceListHelper.isElementInBitSet(EnumPhaseUsageContext.USAGE_IN_WORKFLOW_STRUCTURE, usageContext);
  }

  @Override
  protected void checkRecipeElement(IRecipeElement recipeElement, List<String> errorMessages) {
    if (recipeElement.getAssignedLibraryEntity() instanceof IMESPhaseLib && !isUsageContextCompatible((IMESPhaseLib) recipeElement.getAssignedLibraryEntity())) {
      String name = recipeElement.getName();
      infoLog("Phase \"%s\" has an incompatible phaseLib.", name);
    }

    super.checkRecipeElement(recipeElement, errorMessages);
  }
}
