package com.talvaria.mes.services.warehouseintegration.impl;

import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.warehouseintegration.ifc.WarehouseException;
import com.talvaria.mes.services.warehouseintegration.ifc.messaging.CreateLogisticUnitMessageFactory;
import com.talvaria.mes.services.warehouseintegration.ifc.messaging.ProcessCreateLogisticUnitMessage;

import org.mesa.xml.b2MMLV0600.AcknowledgeCreateLogisticUnitDocument;
import org.mesa.xml.b2MMLV0600.IdentifierType;

/**
 * The Class CreateLogisticUnitRequestor to send a logistic unit create message.
 */
public class CreateLogisticUnitRequestor extends CommonWarehouseRequestor<ProcessCreateLogisticUnitMessage> {

  /** The created logistic unit. */
  private Pair<String, String> createdLogisticUnit = null;

  /**
   * This is our constructor. Setting the {@link ProcessCreateLogisticUnitMessage} and then finish the constructor
   * invoking the previous one.
   * 
   * @throws WarehouseException
   *           if the message cannot be created
   */
  public CreateLogisticUnitRequestor() throws WarehouseException {
    super(CreateLogisticUnitMessageFactory.INSTANCE.createMessage());
  }

  @Override
  protected void onSuccessfulReply(ProcessCreateLogisticUnitMessage message) {
    // Assumes the reply document is an AcknowledgeCreateLogisticUnitDocument.
    AcknowledgeCreateLogisticUnitDocument createLUConfirmDoc = message.getReceivedXmlObject();
    IdentifierType identifierType = createLUConfirmDoc.getAcknowledgeCreateLogisticUnit().getDataArea().getLogisticUnitID();
    // The LogisticUnitID may be absent from the reply. In that case the pair holds a null
    // identifier next to the barcode, for example (null, barcode).
    String identifier = (identifierType != null ? identifierType.getStringValue() : null);
    String barcode = createLUConfirmDoc.getAcknowledgeCreateLogisticUnit().getDataArea().getLogisticUnitBarcode();
    createdLogisticUnit = new Pair<String, String>(identifier, barcode);
  }

  /**
   * Gets the created logistic units barcode pair
   * 
   * @return the createdLogisticUnit barcode pair
   */
  public Pair<String, String> getCreatedLogisticUnit() {
    // Stays null until a successful reply has been handled. Check it only after sendRequest()
    // returns normally.
    return createdLogisticUnit;
  }
}
