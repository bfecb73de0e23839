package com.talvaria.mes.apps.ebr.ifc.cockpit;

import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;

/**
 * Interface for PEC object conext UIs to check, if they are impacted by any
 * changes made on a runtime entity
 * 
 * 
 */
public interface IDependentOnRuntimeEntity
{

  /**
   * Implement a check whether or not an impacted runtime entity has been modified in the current object's context.
   * The check may depend on e.g. a currently opened form that loaded rt entities into the object context.
   * 
   * @param runtimeEntity
   * @return
   */
  public boolean isDependentOn(final IRuntimeEntity runtimeEntity);

}
