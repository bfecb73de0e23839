package com.talvaria.mes.apps.ebr.ifc.cockpit;

import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

/**
 * Event distributor for handling {@link RtUnitProcedureEvent}s.
 * Works asynchronous.
 * <p>
 * {@link RtUnitProcedureEvent#COMPLETE}, {@link RtUnitProcedureEvent#ABORT}, {@link RtUnitProcedureEvent#FINAL_ABORT}
 */
public interface IRtUnitProcedureEventDistributor extends ObjectFactory.ISingleton
{

  /**
   * Register an Event Handler.
   * 
   * @param rtUnitProcedureEventHandler
   */
  void register(IRtUnitProcedureEventHandler rtUnitProcedureEventHandler);

  /**
   * Deregister an Event Handler.
   * 
   * @param rtUnitProcedureEventHandler
   */
  void deregister(IRtUnitProcedureEventHandler rtUnitProcedureEventHandler);

  /**
   * Asynchron firing an Event.
   * 
   * @param rtUnitProcedure
   * @param event
   */
  void onEvent(IMESRtUnitProcedure rtUnitProcedure, RtUnitProcedureEvent event);

  /**
   * Relevant RtUnitProcedure events.
   * 
   */
  public enum RtUnitProcedureEvent
  {
    /**
     * RtUnitProcedure completed.
     * 
     * @see {@link RtUnitProcedureRuntimePECEventHandler#onEvent(IMESControlRecipe, EbrRtUnitProcedure, ActionEvent)}.
     */
    COMPLETE,

    /**
     * RtUnitProcedure detached but not terminated.
     * 
     * @see {@link RtUnitProcedureRuntimePECEventHandler#onEvent(IMESControlRecipe, EbrRtUnitProcedure, UnattachRtUnitProcedure2DriverEvent)}.
     */
    ABORT,

    /**
     * RtUnitProcedure detached and terminated i.e. cancelled.
     * 
     * @see {@link RtUnitProcedureRuntimePECEventHandler#onEvent(IMESControlRecipe, EbrRtUnitProcedure, UnattachRtUnitProcedure2DriverEvent)}.
     */
    FINAL_ABORT;
  }

}
