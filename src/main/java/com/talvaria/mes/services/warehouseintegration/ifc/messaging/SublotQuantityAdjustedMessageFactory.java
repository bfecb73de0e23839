/*
 * Singleton enum that builds a message reporting a change to a sublot's quantity, bound to one
 * warehouse channel. createMessage gets extra key-value data for the sublot from the outbound
 * warehouse service and builds the XML document from it. The document holds an application area
 * with sender and receiver, a data area with the sublot's core and additional information and
 * context, and an optional other-information block. A null sublot yields a message that carries no
 * document.
 */
package com.talvaria.mes.services.warehouseintegration.ifc.messaging;

import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.messaging.ifc.MessageChannelType;
import com.talvaria.mes.services.warehouseintegration.ifc.IOutboundWarehouseService;

import java.util.Map;

import org.mesa.xml.b2MMLV0600.ChangeSublotQuantityAdjustedDataAreaType;
import org.mesa.xml.b2MMLV0600.ChangeSublotQuantityAdjustedDocument;
import org.mesa.xml.b2MMLV0600.ChangeSublotQuantityAdjustedType;
import org.mesa.xml.b2MMLV0600.OtherInformationType;

/**
 * Factory for "ChangeSublotQuantityAdjusted" messages.
 */
public enum SublotQuantityAdjustedMessageFactory implements IWarehouseMessageFactory
{
  /**
   * The channel supplied here is what getMessageChannel and getMessageChannelType report.
   */
  INSTANCE(WarehouseMessageChannel.CHANGE_SUBLOT_QUANTITY_ADJUSTED_REQUEST);

  private static final IOutboundWarehouseService OUTBOUND_WAREHOUSE_SERVICE;

  static
  {
    // Fetched once during enum class initialization; every createMessage call uses this same
    // service reference.
    OUTBOUND_WAREHOUSE_SERVICE = ServiceFactory.getService(IOutboundWarehouseService.class);
  }

  private WarehouseMessageChannel channel;

  SublotQuantityAdjustedMessageFactory(final WarehouseMessageChannel theMessageChannel)
  {
    this.channel = theMessageChannel;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getMessageType()
  {
    // Returns the constant name INSTANCE, which the messages carry as their type.
    return this.name();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getMessageChannel()
  {
    // Returns the channel constant's name, here CHANGE_SUBLOT_QUANTITY_ADJUSTED_REQUEST.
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
   * @param theSublot .
   * @return .
   */
  public ChangeSublotQuantityAdjustedMessage createMessage(final Sublot theSublot)
  {
    // For a null sublot no service call is made and the message has neither a document to send nor
    // a received message.
    if (theSublot == null)
    {
      return new ChangeSublotQuantityAdjustedMessage(this, null, null);
    }
    // The returned map may produce no other-information element; that case is handled when the
    // document is built.
    final Map<String, Object> aOtherInformation = OUTBOUND_WAREHOUSE_SERVICE.getOtherInformationForSublotQuantityAdjusted(theSublot);
    final ChangeSublotQuantityAdjustedDocument aXmlObjectToSend = buildXMLObjectToSend(theSublot, aOtherInformation);
    return new ChangeSublotQuantityAdjustedMessage(this, aXmlObjectToSend);
  }

  /**
   * @param theSublot .
   * @param theOtherInformation .
   * @return .
   */
  private ChangeSublotQuantityAdjustedDocument buildXMLObjectToSend(final Sublot theSublot, final Map<String, Object> theOtherInformation)
  {
    final ChangeSublotQuantityAdjustedDocument xmlTransferSublotDocument = ChangeSublotQuantityAdjustedDocument.Factory.newInstance();
    final ChangeSublotQuantityAdjustedType xmlTransferSublot = xmlTransferSublotDocument.addNewChangeSublotQuantityAdjusted();
    // Sender and receiver come from the helper, so every document from this factory names the same
    // parties.
    MessageFactoryHelper.fillApplicationArea(xmlTransferSublot.addNewApplicationArea(), MessageFactoryHelper.getMessageSender(), MessageFactoryHelper.getMessageReceiver());
    fillDataArea(theSublot, xmlTransferSublot);

    // When the helper returns null, the optional other-information element is left out.
    final OtherInformationType aOtherInformation = MessageFactoryHelper.createOtherInformation(theOtherInformation);
    if (aOtherInformation != null)
    {
      xmlTransferSublot.setOtherInformations(aOtherInformation);
    }
    return xmlTransferSublotDocument;
  }

  /**
   * @param theSublot .
   * @param theXmlObject .
   */
  private void fillDataArea(final Sublot theSublot, final ChangeSublotQuantityAdjustedType theXmlObject)
  {
    final ChangeSublotQuantityAdjustedDataAreaType theXmlChangeSublotQuantityDataArea = theXmlObject.addNewDataArea();
    // Core and additional sublot information fill two separate child elements of the data area.
    MessageFactoryHelper.fillCoreSublotInfo(theSublot, theXmlChangeSublotQuantityDataArea.addNewSublot());
    MessageFactoryHelper.fillAdditionalSublotInfo(theSublot, theXmlChangeSublotQuantityDataArea.addNewAdditionalSublotInfo());
    // Context information is filled without a comment, timestamp or order step.
    MessageFactoryHelper.fillContextInformation(theXmlChangeSublotQuantityDataArea.addNewContextInformation());
  }
}
