package com.talvaria.mes.commons.base.ifc.fsm;

import com.datasweep.compatibility.client.IStatefulObject;

/**
 * Helper interface defining initialization entry.
 *
 * @param <STOC>
 *            type of object.
 **/
public interface IFSMInitializer<STOC extends IStatefulObject> {

  /**
   * changes the object id the initial state.
   *
   * @param stoC
   *          Object the FSM should be initialized.
   * @throws FSMException
   *           in case of error.
   */
  public void changeToInitialState(STOC stoC) throws FSMException;
}
