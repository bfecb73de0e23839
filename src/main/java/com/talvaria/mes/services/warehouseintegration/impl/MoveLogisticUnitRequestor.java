package com.talvaria.mes.services.warehouseintegration.impl;

import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.services.warehouseintegration.ifc.WarehouseException;
import com.talvaria.mes.services.warehouseintegration.ifc.messaging.MoveLogisticUnitMessageFactory;
import com.talvaria.mes.services.warehouseintegration.ifc.messaging.ProcessMoveLogisticUnitMessage;

import java.util.List;

/**
 * The Class MoveLogisticUnitRequestor for sending a message to move a logistic unit or its sublots to another logistic unit.
 */
public class MoveLogisticUnitRequestor extends CommonWarehouseRequestor<ProcessMoveLogisticUnitMessage> {

  /**
   * This is our constructor. Setting the {@link ProcessMoveLogisticUnitMessage} and then finish the constructor
   * invoking the previous one.
   * 
   * @param sourceLogisticUnit
   *          the source logistic unit identifier
   * @param sourceLogisticUnitSublots
   *          the list of sublots to move
   * @param targetLogisticUnit
   *          the target logistic unit identifier
   * @param relocateLogisticUnit
   *          whether the logistic unit is relocated
   * @throws WarehouseException
   *           if the message cannot be created
   */
  public MoveLogisticUnitRequestor(String sourceLogisticUnit, List<Sublot> sourceLogisticUnitSublots, String targetLogisticUnit, boolean relocateLogisticUnit)
      throws WarehouseException {
    // All four arguments go to the factory unchanged, including the relocate flag. A factory
    // failure is thrown from this constructor, and the move request is only sent when
    // sendRequest() is called.
    super(MoveLogisticUnitMessageFactory.INSTANCE.createMessage(sourceLogisticUnit, sourceLogisticUnitSublots, targetLogisticUnit, relocateLogisticUnit));
  }

}
