/*
 * Extends the unit procedure message with the station, device identifier and attachment mode that
 * a start request carries. Outgoing instances are built from live objects and reduce the station
 * to its name. Incoming instances are rebuilt by fromJMSMessage, which first lets the base class
 * decode the shared keys and then reads the start-specific properties. The station object is
 * looked up by name only when getStation first asks for it, and is then cached.
 */
package com.talvaria.mes.services.s88.ifc.messaging;

import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.messaging.ifc.IMessageType;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.RtOperationAttachmentMode;

import javax.jms.JMSException;
import javax.jms.Message;

import org.apache.commons.lang3.StringUtils;

/**
 * This message encompasses information related ONLY to the {@link UnitProcedureStartRequestMessageFactory#UNIT_PROCEDURE_START_REQUEST}.
 *
 *
 */
public class UnitProcedureMessageStartRequest extends UnitProcedureMessage {

    private static final String MESSAGE_PROPERTY_KEY_STATION_NAME = "StationName";
    private static final String MESSAGE_PROPERTY_KEY_DEVICE_IDENTIFIER = "DeviceIdentifier";
    private static final String MESSAGE_PROPERTY_KEY_UNIT_PROCEDURE_ATTACHMENT_MODE = "UnitProcedureAttachmentMode";

    /**
     * Cache for the resolved station. It is non-final because getStation fills it lazily, whereas
     * stationName is fixed at construction and is the value written to the JMS message.
     */
    private Station station;

    private final String stationName;
    private final String deviceIdentifier;
    private final RtOperationAttachmentMode attachmentMode;

    /**
     * Constructor for initial messages outgoing
     *
     * @param localizedReplyErrorMessage
     * @param theStation
     * @param theDeviceIdentifier
     */
    UnitProcedureMessageStartRequest(final IMessageType messageType, final String localizedReplyErrorMessage, final IMESRtUnitProcedure rtUnitProcedure, final WorkCenter workCenter, final Station theStation, final String theDeviceIdentifier, final RtOperationAttachmentMode mode) {
        super(messageType, localizedReplyErrorMessage, rtUnitProcedure, workCenter);

        this.station = theStation;
        // A null station yields a null name, which is also what the listener template produces.
        if (station != null) {
            stationName = station.getName();
        } else {
            stationName = null;
        }

        this.deviceIdentifier = theDeviceIdentifier;
        this.attachmentMode = mode;
    }

    /**
     * Constructor for Messages incoming.
     *
     * @param localizedReplyErrorMessage
     * @param unitProcedureKey
     * @param rtUnitProcedureKey
     * @param theStationName
     */
    private UnitProcedureMessageStartRequest(final IMessageType messageType, final String localizedReplyErrorMessage, final long unitProcedureKey, final long rtUnitProcedureKey, final long poiKey,
                                             final S88ProcessingType type, final String workCenterName, final String theStationName, final String theDeviceIdentifier, final RtOperationAttachmentMode mode) {
        // This constructor takes the unit procedure key before the runtime unit procedure key,
        // while the base constructor takes them the other way round. This call swaps them back, so
        // the argument order here must be kept in line whenever either signature changes.
        super(messageType, localizedReplyErrorMessage, rtUnitProcedureKey, unitProcedureKey, poiKey, workCenterName, type);

        this.station = null;
        stationName = theStationName;
        this.deviceIdentifier = theDeviceIdentifier;
        this.attachmentMode = mode;
    }

    /**
     * @return the name of the z2 {@link Station} this message relates to
     */
    public String getStationName() {
        return stationName;
    }

    /**
     * Configuration entry.
     *
     * @return The {@link Station} that belongs to the 'StationName' property of the message
     */
    public Station getStation() {
        if (station != null) {
            return station;
        }

        // An empty or null name returns null without a lookup. A lookup that returns null is not
        // cached, so the next call looks up again.
        if (StringUtils.isEmpty(stationName)) {
            return null;
        }

        this.station = PCContext.getFunctions().getStation(stationName);

        return this.station;
    }

    public String getDeviceIdentifier() {
        return this.deviceIdentifier;
    }

    /**
     * Defines the mode in which the unit procedure should be attached.
     *
     * @return the attachment mode, or <code>null</code> if none was set
     */
    public RtOperationAttachmentMode getAttachmentMode() {
        return attachmentMode;
    }

    @Override
    public Message toJMSMessage() {
        final Message message = super.toJMSMessage();

        try {
            // The base properties are written first; the station name and device identifier are
            // set even when they are null.
            message.setStringProperty(MESSAGE_PROPERTY_KEY_STATION_NAME, stationName);
            message.setStringProperty(MESSAGE_PROPERTY_KEY_DEVICE_IDENTIFIER, deviceIdentifier);

            // The mode is written only when present, so a missing property on the wire means no
            // mode; getAttachmentModeFromJMSMessage relies on this.
            if (this.attachmentMode != null)
                message.setLongProperty(MESSAGE_PROPERTY_KEY_UNIT_PROCEDURE_ATTACHMENT_MODE, RtOperationAttachmentMode.toPersistentValue(this.attachmentMode));

        } catch (final JMSException e) {
            throw new MESRuntimeException(e);
        }

        return message;
    }

    @Override
    public UnitProcedureMessageStartRequest fromJMSMessage(final Message jmsMessage) {
        try {
            // The base decode yields a plain UnitProcedureMessage whose values are copied into a
            // new start request, while the start-specific properties are read from the raw JMS
            // message.
            final UnitProcedureMessage message = super.fromJMSMessage(jmsMessage);

            final String stationName = jmsMessage.getStringProperty(MESSAGE_PROPERTY_KEY_STATION_NAME);
            final String deviceIdentifier = jmsMessage.getStringProperty(MESSAGE_PROPERTY_KEY_DEVICE_IDENTIFIER);
            final RtOperationAttachmentMode attachmentModeFromJMSMessage = getAttachmentModeFromJMSMessage(jmsMessage);

            // getProcessOrderItemKey boxes a primitive field, so longValue is never called on null
            // here.
            return new UnitProcedureMessageStartRequest(message.getMessageType(), message.getReplyErrorMessage(), message.getUnitProcedureKey(), message.getRtUnitProcedureKey(),
                    message.getProcessOrderItemKey().longValue(), message.getProcessingType(), message.getWorkCenterName(), stationName, deviceIdentifier, attachmentModeFromJMSMessage);
        } catch (final JMSException e) {
            throw new MESRuntimeException(e);
        }
    }

    private RtOperationAttachmentMode getAttachmentModeFromJMSMessage(final Message jmsMessage) throws JMSException {
        // getLongProperty returns a primitive and cannot express absence, so this object check
        // maps a missing property to a null mode.
        if (jmsMessage.getObjectProperty(MESSAGE_PROPERTY_KEY_UNIT_PROCEDURE_ATTACHMENT_MODE) != null) {
            return RtOperationAttachmentMode.fromPersistentValue(jmsMessage.getLongProperty(MESSAGE_PROPERTY_KEY_UNIT_PROCEDURE_ATTACHMENT_MODE));
        } else {
            return null;
        }
    }

}
