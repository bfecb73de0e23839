package com.talvaria.mes.services.warehouseintegration.impl;

import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.warehouseintegration.ifc.WarehouseException;
import com.talvaria.mes.services.warehouseintegration.ifc.messaging.GetLogisticUnitMessage;
import com.talvaria.mes.services.warehouseintegration.ifc.messaging.GetLogisticUnitMessageFactory;

import org.mesa.xml.b2MMLV0600.ShowLogisticUnitDocument;

/**
 * The Class GetLogisticUnitRequestor.
 */
public class GetLogisticUnitRequestor extends CommonWarehouseRequestor<GetLogisticUnitMessage> {

  /** The logistic unit identifier and barcode pair. */
  private Pair<String, String> logisticUnit = null;

  /**
   * This is our constructor. Setting the {@link GetLogisticUnitMessage} and then finish the constructor invoking the
   * previous one.
   * 
   * @param identifier
   *          the logistic unit identifier
   * @param barcode
   *          the logistic unit barcode
   * @throws WarehouseException
   *           if the message cannot be created
   */
  public GetLogisticUnitRequestor(String identifier, String barcode) throws WarehouseException {
    super(GetLogisticUnitMessageFactory.INSTANCE.createMessage(identifier, barcode));
  }

  @Override
  protected void onSuccessfulReply(GetLogisticUnitMessage message) {
    // Assumes the reply document is a ShowLogisticUnitDocument.
    ShowLogisticUnitDocument showLU = message.getReceivedXmlObject();
    // Expects the reply to carry a LogisticUnitID. It is read without the null check used when a
    // logistic unit is created.
    String identifier = showLU.getShowLogisticUnit().getDataArea().getLogisticUnitID().getStringValue();
    String barcode = showLU.getShowLogisticUnit().getDataArea().getLogisticUnitBarcode();
    logisticUnit = new Pair<String, String>(identifier, barcode);
  }

  /**
   * Gets the logisticUnit pair
   * 
   * @return the logistic unit pair
   */
  public Pair<String, String> getLogisticUnit() {
    // Stays null until a successful reply has been handled. The pair is (identifier, barcode) as
    // taken from the reply.
    return logisticUnit;
  }

}
