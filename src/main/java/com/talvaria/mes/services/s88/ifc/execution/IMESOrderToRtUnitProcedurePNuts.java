package com.talvaria.mes.services.s88.ifc.execution;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.execution.generated.IMESGeneratedOrderToRtUnitProcedurePNuts;

/**
 * Pnuts interface of entity 'MyOrderToRtUnitProcedure'.
 */
public interface IMESOrderToRtUnitProcedurePNuts
    extends IMESGeneratedOrderToRtUnitProcedurePNuts
{
  /**
   * @return the rtUnitProcedure of this OrderToRtUnitProcedure, might be null if the RtUnitProcedure is marked as toBeDeleted
   */
  @Override
  Response getRtUnitProcedure();

  /**
   * @return the RtUnitProcedure of this OrderToRtUnitProcedure, might not be null
   */
  Response getRtUnitProcedureReference();
  
  /**
   * @return the key of the appended processOrderItem
   */
  Response getAppendedProcessOrderItemKey();
  
  /**
   * @return the key of the rtUnitProcedure. The RtUnitProcedure might be deleted.
   */
  Response getRtUnitProcedureKey();
  
  /**
   * @return the identifier for rtUnitProcedureKey and appendedProcessOrderItemKey. 
   */
  Response getIdentifier();
  
  /**
   * @return the state of the mapped rtUnitProcedure. If rtUnitProcedure has no state, the state of the appended processOrderItem. 
   */
 Response getRtUPOrderLocalizedState();
  
  /**
   * @return the state of the mapped rtUnitProcedure's orderStep. If neither orderStep nor rtUnitProcedure has a state,
   * the state of the appended processOrderItem. 
   */  
  Response getRtUPOrderStepLocalizedState();


  /**
   * Sets this.rtUnitProcedureKey and this.rtUnitProcedure
   * @param rtUnitProcedureEntity
   * @return this methods reply
   */
  Response setRtUnitProcedureAndItsSoftReferences(IMESRtUnitProcedure rtUnitProcedureEntity);

}
