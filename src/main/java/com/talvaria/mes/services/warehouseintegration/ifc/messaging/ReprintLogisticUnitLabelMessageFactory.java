/*
 * Singleton enum that builds requests to reprint the label of a logistic unit, bound to one
 * warehouse channel. createMessage takes the unit identifier, gets extra key-value data for it
 * from the outbound warehouse service, and assembles the XML document. The document holds an
 * application area with sender and receiver, a data area with the converted unit ID and context
 * information, and an optional other-information block. A blank identifier produces a message that
 * carries no document.
 */
package com.talvaria.mes.services.warehouseintegration.ifc.messaging;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.messaging.ifc.MessageChannelType;
import com.talvaria.mes.services.warehouseintegration.ifc.IOutboundWarehouseService;
import com.talvaria.mes.services.warehouseintegration.ifc.WarehouseException;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.mesa.xml.b2MMLV0600.OtherInformationType;
import org.mesa.xml.b2MMLV0600.ProcessReprintLogisticUnitLabelDataAreaType;
import org.mesa.xml.b2MMLV0600.ProcessReprintLogisticUnitLabelDocument;
import org.mesa.xml.b2MMLV0600.ProcessReprintLogisticUnitLabelType;

/**
 * Factory for "ProcessReprintLogisticUnitLabel"
 */
public enum ReprintLogisticUnitLabelMessageFactory implements IWarehouseMessageFactory
{
  /**
   * The bound channel supplies the values returned by getMessageChannel and getMessageChannelType.
   */
  INSTANCE(WarehouseMessageChannel.PROCESS_REPRINT_LOGISTIC_UNIT_LABEL_REQUEST);

  private static final IOutboundWarehouseService OUTBOUND_WAREHOUSE_SERVICE;

  static {
    // Resolved once, during class initialization, and then reused by all calls.
    OUTBOUND_WAREHOUSE_SERVICE = ServiceFactory.getService(IOutboundWarehouseService.class);
  }

  private WarehouseMessageChannel channel;

  ReprintLogisticUnitLabelMessageFactory(final WarehouseMessageChannel theMessageChannel)
  {
    this.channel = theMessageChannel;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getMessageType()
  {
    // Returns the constant name INSTANCE; this becomes the message type property of each message.
    return this.name();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getMessageChannel()
  {
    // Returns the name of the channel constant, here
    // PROCESS_REMOVE_SUBLOT_FROM_CONTAINER_REQUEST's counterpart
    // PROCESS_REPRINT_LOGISTIC_UNIT_LABEL_REQUEST.
    return this.channel.name();
  }

  /**
   * @see com.talvaria.mes.services.warehouseintegration.ifc.messaging.IWarehouseMessageFactory#getMessageChannelType()
   */
  @Override
  public MessageChannelType getMessageChannelType()
  {
    return this.channel.getChannelType();
  }

  /**
   * @see com.talvaria.mes.services.warehouseintegration.ifc.messaging.IWarehouseMessageFactory#getWarehouseMessageChannel()
   */
  @Override
  public WarehouseMessageChannel getWarehouseMessageChannel()
  {
    return this.channel;
  }

  /**
   * @param theLogisticUnit .
   * @return ProcessReprintLogisticUnitLabelMessage .
   */
  public ProcessReprintLogisticUnitLabelMessage createMessage(final String theLogisticUnit) throws WarehouseException {
    // null, an empty string and whitespace such as "  " are all treated as blank and yield a
    // message with no document, with no service call.
    if (StringUtils.isBlank(theLogisticUnit)) {
      return new ProcessReprintLogisticUnitLabelMessage(this, null);
    }
    // The service receives the identifier unconverted.
    final Map<String, Object> aOtherInformation = OUTBOUND_WAREHOUSE_SERVICE.getOtherInformationForReprintLogisticUnitLabel(theLogisticUnit);
    final ProcessReprintLogisticUnitLabelDocument aXmlObjectToSend = buildXMLObjectToSend(theLogisticUnit, aOtherInformation);
    return new ProcessReprintLogisticUnitLabelMessage(this, aXmlObjectToSend);
  }

  /**
   * @param theLogisticUnit .
   * @param theOtherInformation .
   * @return .
   */
  private ProcessReprintLogisticUnitLabelDocument buildXMLObjectToSend(final String theLogisticUnit, final Map<String, Object> theOtherInformation) throws WarehouseException {
    final ProcessReprintLogisticUnitLabelDocument xmlTransferSublotDocument = ProcessReprintLogisticUnitLabelDocument.Factory.newInstance();
    final ProcessReprintLogisticUnitLabelType xmlDataArea = xmlTransferSublotDocument.addNewProcessReprintLogisticUnitLabel();
    // The application area takes its sender and receiver from the helper, so they are not passed
    // in by the caller.
    MessageFactoryHelper.fillApplicationArea(xmlDataArea.addNewApplicationArea(), MessageFactoryHelper.getMessageSender(), MessageFactoryHelper.getMessageReceiver());
    fillDataArea(theLogisticUnit, xmlDataArea);

    // A null result from the helper means no other-information element is written.
    final OtherInformationType aOtherInformation = MessageFactoryHelper.createOtherInformation(theOtherInformation);
    if (aOtherInformation != null)
    {
      xmlDataArea.setOtherInformations(aOtherInformation);
    }
    return xmlTransferSublotDocument;
  }

  /**
   * @param theLogisticUnit .
   * @param theXmlObject .
   */
  private void fillDataArea(final String theLogisticUnit, final ProcessReprintLogisticUnitLabelType theXmlObject) throws WarehouseException {
    final ProcessReprintLogisticUnitLabelDataAreaType theXmlDataArea = theXmlObject.addNewDataArea();
    // The identifier is passed through convertIdentifier before it becomes the data area's
    // logistic unit ID.
    theXmlDataArea.setLogisticUnitID(MessageFactoryHelper.convertIdentifier(theLogisticUnit));
    // Context information is filled with no extra arguments.
    MessageFactoryHelper.fillContextInformation(theXmlDataArea.addNewContextInformation());
  }

}
