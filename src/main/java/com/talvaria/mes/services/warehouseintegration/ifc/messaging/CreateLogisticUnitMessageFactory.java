package com.talvaria.mes.services.warehouseintegration.ifc.messaging;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.messaging.ifc.MessageChannelType;
import com.talvaria.mes.services.warehouseintegration.ifc.IOutboundWarehouseService;
import com.talvaria.mes.services.warehouseintegration.ifc.WarehouseException;

import java.util.Map;

import org.mesa.xml.b2MMLV0600.OtherInformationType;
import org.mesa.xml.b2MMLV0600.ProcessCreateLogisticUnitDataAreaType;
import org.mesa.xml.b2MMLV0600.ProcessCreateLogisticUnitDocument;
import org.mesa.xml.b2MMLV0600.ProcessCreateLogisticUnitType;

/**
 * This enumeration contains all possible instances of message factories for the "ProcessCreateLogisticUnitRequest"
 * messages which might be sent from the CORE to the warehouse.
 *
 */
public enum CreateLogisticUnitMessageFactory implements IWarehouseMessageFactory {
    /**
     * This is the only constant, so getMessageType() returns "INSTANCE" and getMessageChannel()
     * returns "PROCESS_CREATE_LOGISTIC_UNIT_REQUEST".
     */
    INSTANCE(WarehouseMessageChannel.PROCESS_CREATE_LOGISTIC_UNIT_REQUEST),
    ;

    /**
     * Resolved once during enum class initialisation. The service must be available before the
     * factory is first touched.
     */
    private static final IOutboundWarehouseService OUTBOUND_WAREHOUSE_SERVICE = ServiceFactory.getService(IOutboundWarehouseService.class);

    private WarehouseMessageChannel channel;

    CreateLogisticUnitMessageFactory(WarehouseMessageChannel channel) {this.channel = channel;}

    /**
     * This is the constant's name, "INSTANCE", shared with the other factory enums. Only the
     * channel distinguishes them.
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
     * Create a message requesting the warehouse to create a logistic unit
     *
     * @return the message encapsulating the process create logistic unit request.
     */
    public ProcessCreateLogisticUnitMessage createMessage() throws WarehouseException {
        // No caller input is involved. Only the service's extension map can vary from one request
        // to the next.
        ProcessCreateLogisticUnitDocument theDocument = buildXMLObjectToSend(OUTBOUND_WAREHOUSE_SERVICE.getOtherInformationForCreateLogisticUnit());
        return new ProcessCreateLogisticUnitMessage(this, theDocument);
    }

    /**
     * Creates the xml for the ProcessCreateLogisticUnitRequest request with the prefilled information
     *
     * @return the filled document
     */
    private ProcessCreateLogisticUnitDocument buildXMLObjectToSend(final Map<String, Object> otherInformationExtensions) throws WarehouseException {

        final ProcessCreateLogisticUnitDocument theDocument =
                ProcessCreateLogisticUnitDocument.Factory.newInstance();

        final ProcessCreateLogisticUnitType processCreateLogisticUnit = theDocument.addNewProcessCreateLogisticUnit();

        //the application area
        MessageFactoryHelper.fillApplicationArea(processCreateLogisticUnit.addNewApplicationArea(), MessageFactoryHelper.getMessageSender(), MessageFactoryHelper.getMessageReceiver());

        //the data area
        fillDataArea(processCreateLogisticUnit);

        // add extension informations if any
        OtherInformationType other = MessageFactoryHelper.createOtherInformation(otherInformationExtensions);
        // OtherInformations is added only when the helper returns a non-null element.
        if (other != null) {
            processCreateLogisticUnit.setOtherInformations(other);
        }

        return theDocument;

    }

    /**
     * The data area holds just the storage location and the context information, and no sublot
     * data.
     */
    private void fillDataArea(ProcessCreateLogisticUnitType xmlObject) throws WarehouseException {

        ProcessCreateLogisticUnitDataAreaType dataArea = xmlObject.addNewDataArea();

        //fill the storage location name
        dataArea.addNewStorageLocationID().setStringValue(MessageFactoryHelper.getStorageLocationName());

        // fill the context information
        MessageFactoryHelper.fillContextInformation(dataArea.addNewContextInformation());

    }

}
