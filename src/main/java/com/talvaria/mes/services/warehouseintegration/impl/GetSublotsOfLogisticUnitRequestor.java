package com.talvaria.mes.services.warehouseintegration.impl;

import com.talvaria.mes.services.warehouseintegration.ifc.WarehouseException;
import com.talvaria.mes.services.warehouseintegration.ifc.messaging.GetSublotsOfLogisticUnitMessage;
import com.talvaria.mes.services.warehouseintegration.ifc.messaging.GetSublotsOfLogisticUnitMessageFactory;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.mesa.xml.b2MMLV0600.ShowSublotsOfLogisticUnitDocument;

/**
 * The Class GetSublotsOfLogisticUnitRequestor.
 */
public class GetSublotsOfLogisticUnitRequestor extends CommonWarehouseRequestor<GetSublotsOfLogisticUnitMessage> {

  /** The list of sublot identifier. */
  private List<String> sublotIdentifiers = Collections.emptyList();

  /**
   * This is our constructor. Setting the {@link GetSublotsOfLogisticUnitMessage} and then finish the constructor
   * invoking the previous one.
   * 
   * @param logisticUnit
   *          the logistic unit identifier
   * @throws WarehouseException
   *           if the message cannot be created
   */
  public GetSublotsOfLogisticUnitRequestor(String logisticUnit) throws WarehouseException {
    super(GetSublotsOfLogisticUnitMessageFactory.INSTANCE.createMessage(logisticUnit));
  }

  @Override
  protected void onSuccessfulReply(GetSublotsOfLogisticUnitMessage message) {
    // Assumes the reply document is a ShowSublotsOfLogisticUnitDocument.
    ShowSublotsOfLogisticUnitDocument showSublotsOfLU = message.getReceivedXmlObject();
    // Keeps the order of the IDs in the reply. A reply with no sublot IDs yields an empty list.
    sublotIdentifiers = showSublotsOfLU.getShowSublotsOfLogisticUnit().getDataArea().getSublotIDsList().stream().map(sublotID -> sublotID.getStringValue())
        .collect(Collectors.toList());
  }

  /**
   * Gets the sublot identifier.
   * 
   * @return the sublot identifier
   */
  public List<String> getSublotIdentifiers() {
    // Before a successful reply this is the immutable Collections.emptyList(), so callers should
    // not add to it.
    return sublotIdentifiers;
  }

}
