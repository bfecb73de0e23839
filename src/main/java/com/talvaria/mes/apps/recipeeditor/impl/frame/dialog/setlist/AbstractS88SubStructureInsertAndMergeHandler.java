/*
 * Default post-processing for insert-and-merge handlers: a temporary group just inserted into a
 * parent container is dissolved there, and the second element of the dissolve result is returned.
 * Any other inserted step or group comes back unchanged.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.setlist;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStepOrGroup;

abstract class AbstractS88SubStructureInsertAndMergeHandler implements IS88SubStructureInsertAndMergeHandler {
  @Override
  public ISFCStepOrGroup postProcess(ISFCStepOrGroup insertedStepOrGroup, IRecipeElementContainer parentContainer) {
    if (insertedStepOrGroup instanceof ISFCGroup) {
      ISFCGroup group = (ISFCGroup) insertedStepOrGroup;
      // Only temporary groups are dissolved; a permanent group stays as inserted.
      if (group.isTemporary()) {
        return parentContainer.getAttachedRecipeElementGroup(group).dissolve().getSecond();
      }
    }
    return insertedStepOrGroup;
  }
}
