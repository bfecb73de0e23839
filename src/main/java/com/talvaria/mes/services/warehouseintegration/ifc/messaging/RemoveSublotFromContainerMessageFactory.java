/*
 * Singleton enum that builds requests to remove a sublot from a container, bound to one warehouse
 * channel. createMessage first asks the outbound warehouse service for extra key-value data for
 * the sublot and container. It then builds the XML document: an application area with sender and
 * receiver, a data area with the sublot details, container identifier and context, and an
 * other-information block when one is produced. A null sublot yields a message that carries no
 * document.
 */
package com.talvaria.mes.services.warehouseintegration.ifc.messaging;

import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.messaging.ifc.MessageChannelType;
import com.talvaria.mes.services.warehouseintegration.ifc.IOutboundWarehouseService;
import com.talvaria.mes.services.warehouseintegration.ifc.WarehouseException;

import java.util.Map;

import org.mesa.xml.b2MMLV0600.OtherInformationType;
import org.mesa.xml.b2MMLV0600.ProcessRemoveSublotFromContainerDataAreaType;
import org.mesa.xml.b2MMLV0600.ProcessRemoveSublotFromContainerDocument;
import org.mesa.xml.b2MMLV0600.ProcessRemoveSublotFromContainerType;

/**
 * Factory for "ProcessRemoveSublotFromContainer" messages.
 */
public enum RemoveSublotFromContainerMessageFactory implements IWarehouseMessageFactory
{
  /**
   * The channel passed here determines the values that getMessageChannel and getMessageChannelType
   * return.
   */
  INSTANCE(WarehouseMessageChannel.PROCESS_REMOVE_SUBLOT_FROM_CONTAINER_REQUEST);

  private static final IOutboundWarehouseService OUTBOUND_WAREHOUSE_SERVICE;

  static
  {
    // Resolved once, when the enum class is initialized, and shared by every createMessage call.
    OUTBOUND_WAREHOUSE_SERVICE = ServiceFactory.getService(IOutboundWarehouseService.class);
  }

  private WarehouseMessageChannel channel;

  RemoveSublotFromContainerMessageFactory(final WarehouseMessageChannel theMessageChannel)
  {
    this.channel = theMessageChannel;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getMessageType()
  {
    // Returns the constant name, INSTANCE, not the channel name; the messages write this value
    // into their type property.
    return this.name();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getMessageChannel()
  {
    // Returns the channel constant's name, here PROCESS_REMOVE_SUBLOT_FROM_CONTAINER_REQUEST.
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
   * @param theContainerIdentifier .
   * @return .
   */
  public ProcessRemoveSublotFromContainerMessage createMessage(final Sublot theSublot, final String theContainerIdentifier) throws WarehouseException
  {
    // A null sublot skips the service lookup and document building, and the message gets neither a
    // document nor a received message.
    if (theSublot == null)
    {
      return new ProcessRemoveSublotFromContainerMessage(this, null, null);
    }
    // The container identifier goes to the service as given; it is converted only later, when the
    // data area is filled.
    final Map<String, Object> aOtherInformation = OUTBOUND_WAREHOUSE_SERVICE.getOtherInformationForRemoveSublotFromContainer(theSublot, theContainerIdentifier);
    final ProcessRemoveSublotFromContainerDocument aXmlObjectToSend = buildXMLObjectToSend(theSublot, theContainerIdentifier, aOtherInformation);
    return new ProcessRemoveSublotFromContainerMessage(this, aXmlObjectToSend);
  }

  /**
   * @param theSublot .
   * @param theContainerIdentifier .
   * @param theOtherInformation .
   * @return .
   */
  private ProcessRemoveSublotFromContainerDocument buildXMLObjectToSend(final Sublot theSublot, final String theContainerIdentifier, final Map<String, Object> theOtherInformation) throws WarehouseException
  {
    final ProcessRemoveSublotFromContainerDocument xmlTransferSublotDocument = ProcessRemoveSublotFromContainerDocument.Factory.newInstance();
    final ProcessRemoveSublotFromContainerType xmlTransferSublot = xmlTransferSublotDocument.addNewProcessRemoveSublotFromContainer();
    MessageFactoryHelper.fillApplicationArea(xmlTransferSublot.addNewApplicationArea(), MessageFactoryHelper.getMessageSender(), MessageFactoryHelper.getMessageReceiver());
    fillDataArea(theSublot, theContainerIdentifier, xmlTransferSublot);

    // The helper may return null, for example when there is no extra data; the optional element is
    // then left out.
    final OtherInformationType aOtherInformation = MessageFactoryHelper.createOtherInformation(theOtherInformation);
    if (aOtherInformation != null)
    {
      xmlTransferSublot.setOtherInformations(aOtherInformation);
    }
    return xmlTransferSublotDocument;
  }

  /**
   * @param theSublot .
   * @param theContainerIdentifier .
   * @param theXmlObject .
   */
  private void fillDataArea(final Sublot theSublot, final String theContainerIdentifier, final ProcessRemoveSublotFromContainerType theXmlObject) throws WarehouseException
  {
    final ProcessRemoveSublotFromContainerDataAreaType theXmlChangeSublotQuantityDataArea = theXmlObject.addNewDataArea();
    // The sublot's core and additional information go into two separate child elements of the data
    // area.
    MessageFactoryHelper.fillCoreSublotInfo(theSublot, theXmlChangeSublotQuantityDataArea.addNewSublot());
    MessageFactoryHelper.fillAdditionalSublotInfo(theSublot, theXmlChangeSublotQuantityDataArea.addNewAdditionalSublotInfo());
    // The container identifier becomes the data area's logistic unit ID after conversion by the
    // helper.
    theXmlChangeSublotQuantityDataArea.setLogisticUnitID(MessageFactoryHelper.convertIdentifier(theContainerIdentifier));
    // Context information is filled without a comment, timestamp or order step.
    MessageFactoryHelper.fillContextInformation(theXmlChangeSublotQuantityDataArea.addNewContextInformation());
  }
}
