package com.talvaria.mes.services.warehouseintegration.ifc.messaging;

import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.messaging.ifc.MessageChannelType;
import com.talvaria.mes.services.warehouseintegration.ifc.IOutboundWarehouseService;
import com.talvaria.mes.services.warehouseintegration.ifc.WarehouseException;

import java.util.Map;

import org.mesa.xml.b2MMLV0600.OtherInformationType;
import org.mesa.xml.b2MMLV0600.ProcessAddSublotToContainerDataAreaType;
import org.mesa.xml.b2MMLV0600.ProcessAddSublotToContainerDocument;
import org.mesa.xml.b2MMLV0600.ProcessAddSublotToContainerType;

/**
 * This enumeration contains all possible instances of message factories for the "ProcessAddSublotToContainerRequest"
 * messages which might be sent from the CORE to the warehouse.
 *
 */
public enum AddSublotToContainerMessageFactory implements IWarehouseMessageFactory {
    /**
     * This is the only constant, so getMessageType() returns "INSTANCE" and getMessageChannel()
     * returns "PROCESS_ADD_SUBLOT_TO_CONTAINER_REQUEST".
     */
    INSTANCE(WarehouseMessageChannel.PROCESS_ADD_SUBLOT_TO_CONTAINER_REQUEST),
    ;

    /**
     * Looked up once, when the enum class initialises. The service must be obtainable at that
     * point, or the first use of this factory fails.
     */
    private static final IOutboundWarehouseService OUTBOUND_WAREHOUSE_SERVICE = ServiceFactory.getService(IOutboundWarehouseService.class);

    private WarehouseMessageChannel channel;

    AddSublotToContainerMessageFactory(WarehouseMessageChannel channel) {this.channel = channel;}

    /**
     * This is the constant's name, "INSTANCE", which is the same for every factory enum shown.
     * Only the channel tells them apart.
     */
    public String getMessageType() {
        return name();
    }

    public String getMessageChannel() {
        return channel.name();
    }

    public MessageChannelType getMessageChannelType() {
        return this.channel.getChannelType();
    }

    /**
     * Returns the channel to which the message of this factory is sent.
     *
     * @return the {@link WarehouseMessageChannel} of the factory.
     */
    @Override
    public WarehouseMessageChannel getWarehouseMessageChannel() {
        return this.channel;
    }

    /**
     * Create a message to notify the warehouse that the sublot was added to the container
     *
     * @param aSublot the sublot that should be added
     * @param targetContainer the identifier of the target container
     * @return the message encapsulating the process add sublot to container request.
     */
    public ProcessAddSublotToContainerMessage createMessage(final Sublot aSublot, final String targetContainer) throws WarehouseException {

        // A null sublot yields a message without a document. The outbound service is not
        // consulted, and no XML is validated.
        if (aSublot == null) {
            return new ProcessAddSublotToContainerMessage(this, null);
        }

        // The extension data is fetched before any XML is built. A WarehouseException from the
        // service therefore aborts before a document exists.
        ProcessAddSublotToContainerDocument theDocument = buildXMLObjectToSend(aSublot, targetContainer,
                OUTBOUND_WAREHOUSE_SERVICE.getOtherInformationForAddSublotToContainer(aSublot, targetContainer));
        return new ProcessAddSublotToContainerMessage(this, theDocument);
    }

    /**
     * Creates the xml for the ProcessAddSublotToContainerRequest request with the prefilled information
     *
     * @param aSublot the sublot that should be added
     * @param targetContainer the identifier of the target container
     * @return the filled document
     */
    private ProcessAddSublotToContainerDocument buildXMLObjectToSend(final Sublot aSublot, String targetContainer, final Map<String, Object> otherInformationExtensions) throws WarehouseException {

        final ProcessAddSublotToContainerDocument theDocument =
                ProcessAddSublotToContainerDocument.Factory.newInstance();

        final ProcessAddSublotToContainerType processAddSublotToContainer = theDocument.addNewProcessAddSublotToContainer();

        //the application area
        MessageFactoryHelper.fillApplicationArea(processAddSublotToContainer.addNewApplicationArea(), MessageFactoryHelper.getMessageSender(), MessageFactoryHelper.getMessageReceiver());

        //the data area
        fillDataArea(aSublot, targetContainer, processAddSublotToContainer);

        // add extension informations if any
        OtherInformationType other = MessageFactoryHelper.createOtherInformation(otherInformationExtensions);
        // The OtherInformations element is added only when the helper produced one.
        if (other != null) {
            processAddSublotToContainer.setOtherInformations(other);
        }

        return theDocument;

    }

    /**
     * Fills the target container, the sublot itself, additional sublot info and context
     * information into one new data area.
     */
    private void fillDataArea(final Sublot sublot, String targetContainer, ProcessAddSublotToContainerType xmlObject) throws WarehouseException {

        ProcessAddSublotToContainerDataAreaType dataArea = xmlObject.addNewDataArea();

        // fill the target container
        dataArea.setTargetLogisticUnitID(MessageFactoryHelper.convertIdentifier(targetContainer));

        //fill the actual sublot that should be added
        MessageFactoryHelper.fillCoreSublotInfo(sublot, dataArea.addNewSublotToAdd());

        //fill the actual sublot info
        MessageFactoryHelper.fillAdditionalSublotInfo(sublot, dataArea.addNewAdditionalSublotInfo());

        //fill the context information
        MessageFactoryHelper.fillContextInformation(dataArea.addNewContextInformation());

    }

}
