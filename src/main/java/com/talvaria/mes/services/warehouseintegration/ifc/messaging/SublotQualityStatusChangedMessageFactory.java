/*
 * Singleton enum that builds a message reporting a change in a sublot's quality status, bound to
 * one warehouse channel. createMessage gets extra key-value data from the outbound warehouse
 * service and builds the XML document. The document holds an application area, a data area and an
 * optional other-information block. The data area holds the sublot details, the previous quality
 * status as meaning plus localized text (or nil), optional transaction process fields, and context
 * built from the comment, timestamp and order step. When no transaction process reference is
 * given, one is derived from the order step and its order. A null sublot yields a message that
 * carries no document.
 */
package com.talvaria.mes.services.warehouseintegration.ifc.messaging;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.messaging.ifc.MessageChannelType;
import com.talvaria.mes.services.inventory.ifc.SublotStatus;
import com.talvaria.mes.services.warehouseintegration.ifc.IOutboundWarehouseService;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.mesa.xml.b2MMLV0600.ChangeSublotQualityStatusChangedDataAreaType;
import org.mesa.xml.b2MMLV0600.ChangeSublotQualityStatusChangedDocument;
import org.mesa.xml.b2MMLV0600.ChangeSublotQualityStatusChangedType;
import org.mesa.xml.b2MMLV0600.OtherInformationType;
import org.mesa.xml.b2MMLV0600AllExtensions.ChoiceElementType;

/**
 * Factory for "ChangeSublotQualityStatusChanged" messages.
 */
public enum SublotQualityStatusChangedMessageFactory implements IWarehouseMessageFactory
{
  /**
   * This channel sets the channel name and channel type that the factory reports.
   */
  INSTANCE(WarehouseMessageChannel.CHANGE_SUBLOT_QUALITY_CHANGED_REQUEST);

  private static final IOutboundWarehouseService OUTBOUND_WAREHOUSE_SERVICE;

  static
  {
    // Looked up once when the enum class initializes and shared by all calls.
    OUTBOUND_WAREHOUSE_SERVICE = ServiceFactory.getService(IOutboundWarehouseService.class);
  }

  private WarehouseMessageChannel channel;

  SublotQualityStatusChangedMessageFactory(final WarehouseMessageChannel theMessageChannel)
  {
    this.channel = theMessageChannel;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getMessageType()
  {
    // Returns INSTANCE, the constant name, which serves as the message type.
    return this.name();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getMessageChannel()
  {
    // Returns the channel constant's name, here CHANGE_SUBLOT_QUALITY_CHANGED_REQUEST.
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
   * @param theOldQualityStatusMeaning .
   * @param theComment .
   * @param theTransactionProcess .
   * @param theTransactionProcessReference .
   * @param theTimeStamp .
   * @param theOrderStep .
   * @return .
   */
  public ChangeSublotQualityStatusChangedMessage createMessage(final Sublot theSublot, final String theOldQualityStatusMeaning, final String theComment, final String theTransactionProcess, final String theTransactionProcessReference, final Time theTimeStamp,
                                                               final OrderStep theOrderStep)
  {
    // A null sublot returns a message with no document and no received message, and the service is
    // not consulted.
    if (theSublot == null)
    {
      return new ChangeSublotQualityStatusChangedMessage(this, null, null);
    }
    // Only the sublot is passed to the service; the other arguments affect only the data area.
    final Map<String, Object> aOtherInformation = OUTBOUND_WAREHOUSE_SERVICE.getOtherInformationForSublotQuantityAdjusted(theSublot);
    final ChangeSublotQualityStatusChangedDocument aXmlObjectToSend = buildXMLObjectToSend(theSublot, theOldQualityStatusMeaning, theComment, theTransactionProcess, theTransactionProcessReference, theTimeStamp, theOrderStep, aOtherInformation);
    return new ChangeSublotQualityStatusChangedMessage(this, aXmlObjectToSend);
  }

  /**
   * @param theSublot .
   * @param theOldQualityStatusMeaning .
   * @param theComment .
   * @param theTransactionProcess .
   * @param theTransactionProcessReference .
   * @param theTimeStamp .
   * @param theOrderStep .
   * @param theOtherInformation .
   * @return .
   */
  private ChangeSublotQualityStatusChangedDocument buildXMLObjectToSend(final Sublot theSublot, final String theOldQualityStatusMeaning, final String theComment, final String theTransactionProcess, final String theTransactionProcessReference, final Time theTimeStamp,
                                                                        final OrderStep theOrderStep, final Map<String, Object> theOtherInformation)
  {
    final ChangeSublotQualityStatusChangedDocument xmlTransferSublotDocument = ChangeSublotQualityStatusChangedDocument.Factory.newInstance();
    final ChangeSublotQualityStatusChangedType xmlTransferSublot = xmlTransferSublotDocument.addNewChangeSublotQualityStatusChanged();
    MessageFactoryHelper.fillApplicationArea(xmlTransferSublot.addNewApplicationArea(), MessageFactoryHelper.getMessageSender(), MessageFactoryHelper.getMessageReceiver());
    // Every caller argument except the other-information map goes into the data area.
    fillDataArea(theSublot, theOldQualityStatusMeaning, theComment, theTransactionProcess, theTransactionProcessReference, theTimeStamp, theOrderStep, xmlTransferSublot);

    // A null from the helper leaves the optional element out.
    final OtherInformationType aOtherInformation = MessageFactoryHelper.createOtherInformation(theOtherInformation);
    if (aOtherInformation != null)
    {
      xmlTransferSublot.setOtherInformations(aOtherInformation);
    }
    return xmlTransferSublotDocument;
  }

  /**
   * @param theSublot .
   * @param theOldQualityStatusMeaning .
   * @param theComment .
   * @param theTransactionProcess .
   * @param theTransactionProcessReference .
   * @param theTimeStamp .
   * @param theOrderStep .
   * @param theXmlObject .
   */
  private void fillDataArea(final Sublot theSublot, final String theOldQualityStatusMeaning, final String theComment, final String theTransactionProcess, final String theTransactionProcessReference, final Time theTimeStamp, final OrderStep theOrderStep, final ChangeSublotQualityStatusChangedType theXmlObject)
  {
    final ChangeSublotQualityStatusChangedDataAreaType theXmlChangeSublotQuantityDataArea = theXmlObject.addNewDataArea();
    MessageFactoryHelper.fillCoreSublotInfo(theSublot, theXmlChangeSublotQuantityDataArea.addNewSublot());
    MessageFactoryHelper.fillAdditionalSublotInfo(theSublot, theXmlChangeSublotQuantityDataArea.addNewAdditionalSublotInfo());
    // A null meaning is not looked up at all; when the lookup gives null, the old status is
    // written as nil.
    final SublotStatus oldQualityStatus = (theOldQualityStatusMeaning != null) ? SublotStatus.valueOfMeaning(theOldQualityStatusMeaning) : null;
    if (oldQualityStatus != null)
    {
      final String localizedSublotStatus = oldQualityStatus.getLocalizedString();

      // The old status is sent twice: as the raw meaning string the caller gave, and as the
      // status's localized text.
      ChoiceElementType oldQualityStatusChoiceElement = theXmlChangeSublotQuantityDataArea.addNewOldQualityStatus();
      oldQualityStatusChoiceElement.setMeaning(theOldQualityStatusMeaning);
      oldQualityStatusChoiceElement.setLocalized(localizedSublotStatus);
    }
    else
    {
      // A nil element is written rather than leaving the element out, so the old status is always
      // present in the data area.
      theXmlChangeSublotQuantityDataArea.setNilOldQualityStatus();
    }
    // A null, empty or whitespace-only transaction process leaves the element unset.
    if (!StringUtils.isBlank(theTransactionProcess))
    {
      theXmlChangeSublotQuantityDataArea.setTransactionProcess(theTransactionProcess);
    }
    // There are three cases. A non-blank reference such as "R7" is written as given. A null
    // reference gets a default built from the order step. An empty or whitespace-only reference
    // such as "" is neither written nor replaced by a default.
    if (StringUtils.isNotBlank(theTransactionProcessReference))
    {
      theXmlChangeSublotQuantityDataArea.setTransactionProcessReference(theTransactionProcessReference);
    }
    else
    {
      if (theTransactionProcessReference == null)
      {
        buildDefaultTransactionProcessReference(theXmlChangeSublotQuantityDataArea, theOrderStep);
      }
    }
    // Unlike the other factories, this passes the comment, timestamp and order step into the
    // context information.
    MessageFactoryHelper.fillContextInformation(theXmlChangeSublotQuantityDataArea.addNewContextInformation(), theComment, theTimeStamp, theOrderStep);
  }

  /**
   * Fill the given XML object with information from the given order step.
   *
   * @param theXmlChangeSublotQualityStatusDataArea .
   * @param theOrderStep .
   */
  private void buildDefaultTransactionProcessReference(final ChangeSublotQualityStatusChangedDataAreaType theXmlChangeSublotQualityStatusDataArea, final OrderStep theOrderStep)
  {
    // The helper returns a pair: first the order step it resolved from the argument, second that
    // step's identifier.
    final Pair<OrderStep, String> aOrderStepInfo = MessageFactoryHelper.getOrderStepInfo(theOrderStep);
    final OrderStep aOrderStep = aOrderStepInfo.getFirst();
    final String aOrderStepId = aOrderStepInfo.getSecond();

    // Without a step identifier no default reference is set, and the order is not looked up.
    if (!StringUtils.isBlank(aOrderStepId))
    {
      // The order identifier comes from the resolved step; the first argument to getOrderInfo is
      // null.
      final String aOrderId = MessageFactoryHelper.getOrderInfo(null, aOrderStep).getSecond();
      // Order id and step id are joined with a hyphen. Order "O1" and step "S2" give "O1-S2"; a
      // blank order id gives just "S2".
      final StringBuilder aTransactionProcessReferenceBuilder = new StringBuilder();
      if (!StringUtils.isBlank(aOrderId))
      {
        aTransactionProcessReferenceBuilder.append(aOrderId);
      }
      if (!StringUtils.isBlank(aOrderStepId))
      {
        if (aTransactionProcessReferenceBuilder.length() > 0)
        {
          aTransactionProcessReferenceBuilder.append("-");
        }
        aTransactionProcessReferenceBuilder.append(aOrderStepId);
      }
      if (aTransactionProcessReferenceBuilder.length() > 0)
      {
        theXmlChangeSublotQualityStatusDataArea.setTransactionProcessReference(aTransactionProcessReferenceBuilder.toString());
      }
    }
  }
}
