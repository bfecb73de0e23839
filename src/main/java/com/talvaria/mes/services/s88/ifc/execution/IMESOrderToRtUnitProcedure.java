package com.talvaria.mes.services.s88.ifc.execution;

import com.talvaria.mes.commons.base.ifc.objects.IMESObject;
import com.talvaria.mes.commons.base.ifc.objects.MESObjectDeletedCheckedException;
import com.talvaria.mes.services.s88.ifc.execution.generated.IMESGeneratedOrderToRtUnitProcedure;

/**
 * Bean interface for: IMESOrderToRtUnitProcedure.
 * NOTE: This is ordered production functionality. The OrderToRtUnitProcedure is mapped to a RtUnitProcedure. The OrderToRtUnitProcedure is appended to a MyProcessOrderItem  
 */
public interface IMESOrderToRtUnitProcedure
    extends IMESGeneratedOrderToRtUnitProcedure, IMESObject
{

  /**
   * @return the key of RtUnitProcedure. The RtUnitProcedure might be deleted.
   */
  Long getRtUnitProcedureKey();
  
  /**
   * @return the key of AppendedProcessOrderItem
   */
  Long getAppendedProcessOrderItemKey();
  
  /**
   * Sets this.rtUnitProcedureKey and this.rtUnitProcedure
   * @param rtUnitProcedureEntity
   */
  void setRtUnitProcedureAndItsSoftReferences(IMESRtUnitProcedure rtUnitProcedureEntity);

  /**
   * @return the RtUnitProcedure of this OrderToRtUnitProcedure, might be null if the RtUnitProcedure is marked as toBeDeleted
   */
  @Override
  IMESRtUnitProcedure getRtUnitProcedure();
  
  /**
   * @return the RtUnitProcedure of this OrderToRtUnitProcedure, might not be null
   * @throws MESObjectDeletedCheckedException if the RtUnitProcedure is marked as toBeDeleted
   */
  IMESRtUnitProcedure getRtUnitProcedureReference() throws MESObjectDeletedCheckedException;

  /**
   * @return the localized state of the mapped rtUnitProcedure. If rtUnitProcedure has no state, the localized state of the appended processOrderItem is returned.
   */
  String getRtUPOrderLocalizedState();
  
  /**
   * @return the localized state of the mapped rtUnitProcedure's orderStep. If neither orderStep nor rtUnitProcedure has a state,
   * the localized state of the appended processOrderItem is returned. 
   */  
  public String getRtUPOrderStepLocalizedState();
  
  /**
   * @return the identifier for rtUnitProcedureKey (if present) and appendedProcessOrderItemKey. 
   */  
  public String getIdentifier();
 }
