package com.talvaria.mes.services.warehouseintegration.impl;

import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.services.warehouseintegration.ifc.WarehouseException;
import com.talvaria.mes.services.warehouseintegration.ifc.messaging.AddSublotToContainerMessageFactory;
import com.talvaria.mes.services.warehouseintegration.ifc.messaging.ProcessAddSublotToContainerMessage;

/**
 * The Class AddSublotToContainerRequestor.
 */
public class AddSublotToContainerRequestor extends CommonWarehouseRequestor<ProcessAddSublotToContainerMessage> {

  /**
   * This is our constructor. Setting the {@link ProcessAddSublotToContainerMessage} and then finish the constructor
   * invoking the previous one.
   * 
   * @param sublot
   *          the sublot to add to the container
   * @param container
   *          the target container of the sublot
   * @throws WarehouseException
   *           if the message cannot be created
   */
  public AddSublotToContainerRequestor(Sublot sublot, String container) throws WarehouseException {
    // The message is built before the superclass constructor runs, so a factory failure leaves no
    // requestor. Nothing is sent until sendRequest() is called, which then blocks until a reply or
    // the timeout.
    super(AddSublotToContainerMessageFactory.INSTANCE.createMessage(sublot, container));
  }

}
