/*
 * Builds the b2MML ProcessMoveLogisticUnit request that moves one logistic unit into another, as a
 * singleton enum bound to one warehouse channel. createMessage asks the outbound warehouse service
 * for extra information and calls buildXMLObjectToSend. That method fills the application area,
 * the data area and the optional other information through MessageFactoryHelper. The resulting
 * document is wrapped in a ProcessMoveLogisticUnitMessage together with this factory.
 */
package com.talvaria.mes.services.warehouseintegration.ifc.messaging;

import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.messaging.ifc.MessageChannelType;
import com.talvaria.mes.services.warehouseintegration.ifc.IOutboundWarehouseService;
import com.talvaria.mes.services.warehouseintegration.ifc.WarehouseException;

import java.util.List;
import java.util.Map;

import org.mesa.xml.b2MMLV0600.OtherInformationType;
import org.mesa.xml.b2MMLV0600.ProcessMoveLogisticUnitDataAreaType;
import org.mesa.xml.b2MMLV0600.ProcessMoveLogisticUnitDocument;
import org.mesa.xml.b2MMLV0600.ProcessMoveLogisticUnitType;

public enum MoveLogisticUnitMessageFactory implements IWarehouseMessageFactory {

    /**
     * The single constant also supplies the message type through its name.
     */
    INSTANCE(WarehouseMessageChannel.PROCESS_MOVE_LOGISTIC_UNIT_REQUEST);

    /**
     * Looked up once when the enum is initialized and shared by every createMessage call.
     */
    private static final IOutboundWarehouseService OUTBOUND_WAREHOUSE_SERVICE = ServiceFactory.getService(IOutboundWarehouseService.class);

    private WarehouseMessageChannel channel;

    MoveLogisticUnitMessageFactory(final WarehouseMessageChannel channel) {
        this.channel = channel;
    }

    /**
     * Returns the constant's name, so the message type is "INSTANCE".
     */
    public String getMessageType() {
        return name();
    }

    public String getMessageChannel() {
        return channel.name();
    }

    public MessageChannelType getMessageChannelType() {
        return channel.getChannelType();
    }

    @Override
    public WarehouseMessageChannel getWarehouseMessageChannel() {
        return channel;
    }

    /**
     * Creates a Move Logistic Unit request to send to the warehouse
     *
     * @throws WarehouseException
     */
    public ProcessMoveLogisticUnitMessage createMessage(String sourceLUIdentifier, final List<Sublot> sourceLUSublots, String targetLUIdentifier, boolean relocateLogisticUnit) throws WarehouseException {

        // Both identifiers are required. Otherwise the message carries a null document and the
        // outbound service is not asked for other information.
        if (sourceLUIdentifier != null && targetLUIdentifier != null) {
            final ProcessMoveLogisticUnitDocument xmlObject = buildXMLObjectToSend(sourceLUIdentifier, sourceLUSublots, targetLUIdentifier, relocateLogisticUnit, OUTBOUND_WAREHOUSE_SERVICE.getOtherInformationForMoveLogisticUnit(sourceLUIdentifier, targetLUIdentifier));
            return new ProcessMoveLogisticUnitMessage(this, xmlObject);
        } else {
            return new ProcessMoveLogisticUnitMessage(this, null);
        }
    }

    private ProcessMoveLogisticUnitDocument buildXMLObjectToSend(String sourceLUIdentifier, final List<Sublot> sourceLUSublots, String targetLUIdentifier, boolean relocateLogisticUnit,
            Map<String, Object> otherInformation) throws WarehouseException {
        ProcessMoveLogisticUnitDocument document = ProcessMoveLogisticUnitDocument.Factory.newInstance();
        ProcessMoveLogisticUnitType xmlObject = document.addNewProcessMoveLogisticUnit();

        // Sender and receiver names come from configuration on each build.
        MessageFactoryHelper.fillApplicationArea(xmlObject.addNewApplicationArea(), MessageFactoryHelper.getMessageSender(), MessageFactoryHelper.getMessageReceiver());

        fillDataArea(sourceLUIdentifier, sourceLUSublots, targetLUIdentifier, relocateLogisticUnit, xmlObject);

        // Other information is set only when the helper produces an element for the given map.
        OtherInformationType xmlOtherInfos = MessageFactoryHelper.createOtherInformation(otherInformation);
        if (xmlOtherInfos != null) {
            xmlObject.setOtherInformations(xmlOtherInfos);
        }

        return document;
    }

    private void fillDataArea(String sourceLUIdentifier, final List<Sublot> sourceLUSublots, String targetLUIdentifier, boolean relocateLogisticUnit, ProcessMoveLogisticUnitType xmlObject) {
        ProcessMoveLogisticUnitDataAreaType dataArea = xmlObject.addNewDataArea();
        dataArea.setLogisticUnitIDToMove(MessageFactoryHelper.convertIdentifier(sourceLUIdentifier));
        dataArea.setTargetLogisticUnitID(MessageFactoryHelper.convertIdentifier(targetLUIdentifier));
        dataArea.setRelocateLogisticUnit(relocateLogisticUnit);
        // The storage location element is always added. The name passed is null unless relocation
        // is requested and all source sublots share one storage location.
        dataArea.addNewStorageLocationID().setStringValue(MessageFactoryHelper.getLocationNameOfSublotsToBeMoved(sourceLUSublots, relocateLogisticUnit));
        // Context information is filled without comment, time stamp or order objects; station,
        // work center, user and forced values still apply.
        MessageFactoryHelper.fillContextInformation(dataArea.addNewContextInformation());

    }
}
