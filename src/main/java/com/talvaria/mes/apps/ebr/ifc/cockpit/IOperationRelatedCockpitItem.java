package com.talvaria.mes.apps.ebr.ifc.cockpit;

import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;

/**
 * Combines a cockpit item with access to its unit procedure and order step.
 */
public interface IOperationRelatedCockpitItem extends ICockpitItem, IRtUnitProcedureRelatedCockpitItem
{

  public IMESOperation getOperation();

  public IMESOperationRtTemplate getOperationRtTemplate();

  /**
   * 
   * @return full description containing the operation code and the operation description
   *         (for the responses "activityset", "popup or "prev" of the operation selection dialog)
   */
  public String getDescription();

}
