package com.talvaria.mes.clientfw.pmc.ifc.model;

import com.talvaria.mes.commons.versioning.ifc.fsm.IStatusControlled;

/**
 * Objects in the MES environment may have a current state, transitions, and a state change list. This interface
 * mirrors this.
 *
 */
public interface IIntermediateStatusControlledObject extends IIntermediateObjectWithState {

  /**
   * If this object is a IStatusControlled then it will be returned.
   * @return the status controlled object
   */
  IStatusControlled getStatusControlledObject();
}
