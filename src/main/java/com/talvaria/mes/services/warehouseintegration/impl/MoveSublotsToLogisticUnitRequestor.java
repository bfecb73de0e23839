package com.talvaria.mes.services.warehouseintegration.impl;

import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.services.warehouseintegration.ifc.WarehouseException;
import com.talvaria.mes.services.warehouseintegration.ifc.messaging.MoveSublotsToLogisticUnitMessageFactory;
import com.talvaria.mes.services.warehouseintegration.ifc.messaging.ProcessMoveSublotsToLogisticUnitMessage;

import java.util.List;

/**
 * The Class MoveSublotsToLogisticUnitRequestor for sending a message to move sublots to a logistic unit.
 */
public class MoveSublotsToLogisticUnitRequestor extends CommonWarehouseRequestor<ProcessMoveSublotsToLogisticUnitMessage> {

  /**
   * This is our constructor. Setting the {@link ProcessMoveSublotsToLogisticUnitMessage} and then finish the
   * constructor invoking the previous one.
   * 
   * @param sublots
   *          the list of sublots to move
   * @param logisticUnit
   *          the logistic unit to move the sublots to
   * @param relocateLogisticUnit
   *          whether the logistic unit is relocated
   * @throws WarehouseException
   *           if the message cannot be created
   */
  public MoveSublotsToLogisticUnitRequestor(List<Sublot> sublots, String logisticUnit, boolean relocateLogisticUnit) throws WarehouseException {
    // Sublots, target logistic unit and relocate flag go to the factory unchanged. A factory
    // failure is thrown here, and nothing is sent before sendRequest().
    super(MoveSublotsToLogisticUnitMessageFactory.INSTANCE.createMessage(sublots, logisticUnit, relocateLogisticUnit));
  }

}
