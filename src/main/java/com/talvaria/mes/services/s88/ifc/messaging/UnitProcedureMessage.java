package com.talvaria.mes.services.s88.ifc.messaging;

import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectManager;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.messaging.ifc.BasePharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.IMessageType;
import com.talvaria.mes.commons.messaging.ifc.IOrderRelatedMessage;
import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;

import java.util.List;

import javax.jms.JMSException;
import javax.jms.Message;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Carries a unit procedure event over JMS. Outgoing messages hold the live objects and derive keys
 * from them. Incoming messages hold only keys and names and look the objects up lazily on first
 * access.
 */
public class UnitProcedureMessage extends BasePharmaSuiteMessage implements IOrderRelatedMessage {

    private static final Log LOGGER = LogFactory.getLog(UnitProcedureMessage.class);

    private static final String MESSAGE_PROPERTY_KEY_UNIT_PROCEDURE_KEY = "UnitProcedureKey";
    private static final String MESSAGE_PROPERTY_KEY_RT_UNIT_PROCEDURE_KEY = "RtUnitProcedureKey";
    private static final String MESSAGE_PROPERTY_KEY_WORKCENTER_NAME = "WorkCenterName";
    private static final String MESSAGE_PROPERTY_KEY_PROCESSING_TYPE_VALUE = "ProcessingType";

    private IMESUnitProcedure unitProcedure;
    private IMESRtUnitProcedure rtUnitProcedure;
    private WorkCenter workCenter;

    private final long unitProcedureKey;
    private final long rtUnitProcedureKey;
    private final String workCenterName;
    private final long processOrderItemKey;
    private final S88ProcessingType processingType;

    /**
     * Constructor for initial messages outgoing
     *
     * @param messageType
     * @param localizedReplyErrorMessage
     */
    protected UnitProcedureMessage(final IMessageType messageType, final String localizedReplyErrorMessage, final IMESRtUnitProcedure theRtUnitProcedure, final WorkCenter wc) {
        super(messageType, localizedReplyErrorMessage);

        this.rtUnitProcedure = theRtUnitProcedure;

        // A null runtime unit procedure is the listener template case. All keys become -1 and the
        // processing type null, and the getters treat -1 as "no object".
        if (rtUnitProcedure != null) {
            this.rtUnitProcedureKey = rtUnitProcedure.getKey();

            this.unitProcedure = rtUnitProcedure.getUnitProcedure();
            this.unitProcedureKey = unitProcedure.getKey();

            final IMESRtProcedure parent = rtUnitProcedure.getParent();
            this.processOrderItemKey = parent.getProcessOrderItemKey();
            this.processingType = parent.getProcessingType();
        } else {
            this.rtUnitProcedureKey = -1;
            this.unitProcedureKey = -1;
            this.processOrderItemKey = -1;
            this.processingType = null;

            this.unitProcedure = null;
        }

        // A null work center leaves the name null. toJMSMessage then writes a null string
        // property, and getWorkCenter returns null without a lookup.
        this.workCenter = wc;

        if (workCenter != null) {
            this.workCenterName = workCenter.getName();
        } else {
            this.workCenterName = null;
        }
    }

    /**
     * Constructor for Messages incoming (using finder methods (by name and e.g. key), if needed).
     *
     * @param messageType
     * @param localizedReplyErrorMessage
     * @param theRtUnitProcedureKey
     * @param theUnitProcedureKey
     * @param theWorkCenterName
     */
    protected UnitProcedureMessage(final IMessageType messageType, final String localizedReplyErrorMessage, final long theRtUnitProcedureKey, final long theUnitProcedureKey, final long poiKey,
                                   final String theWorkCenterName, final S88ProcessingType type) {
        super(messageType, localizedReplyErrorMessage);

        // Objects stay null here. The getters resolve them from the keys on first call and cache
        // the result.
        this.unitProcedure = null;
        this.rtUnitProcedure = null;

        this.unitProcedureKey = theUnitProcedureKey;
        this.rtUnitProcedureKey = theRtUnitProcedureKey;
        this.processOrderItemKey = poiKey;
        this.processingType = type;

        this.workCenter = null;

        workCenterName = theWorkCenterName;
    }

    /**
     * @return the 'UnitProcedureKey' that was transmitted with the message.
     */
    public long getUnitProcedureKey() {
        return this.unitProcedureKey;
    }

    /**
     * @return the {@link IMESUnitProcedure} {@link IMESObject} that relates to the 'UnitProcedureKey' or <code>null</code>
     *         if none exists.
     */
    public final IMESUnitProcedure getUnitProcedure() {
        if (unitProcedure != null) {
            return unitProcedure;
        }

        // -1 is the sentinel for "not set"; any other key is looked up once and cached.
        if (unitProcedureKey == -1) {
            return null;
        }

        this.unitProcedure = MESATObjectManager.<IMESUnitProcedure> getInstance(IMESUnitProcedure.class, unitProcedureKey);
        return unitProcedure;
    }

    /**
     * @return the 'RtUnitProcedureKey' that was transmitted with the message.
     */
    public long getRtUnitProcedureKey() {
        return rtUnitProcedureKey;
    }

    /**
     * @return the {@link IMESRtUnitProcedure} {@link IMESObject} that relates to the 'RtUnitProcedureKey' that was transmitted with the message.
     */
    public IMESRtUnitProcedure getRtUnitProcedure() {
        if (rtUnitProcedure != null) {
            return rtUnitProcedure;
        }

        if (rtUnitProcedureKey == -1) {
            return null;
        }

        this.rtUnitProcedure = MESATObjectManager.<IMESRtUnitProcedure>getRefreshedInstance(IMESRtUnitProcedure.class, rtUnitProcedureKey);
        return this.rtUnitProcedure;
    }

    /**
     * @return the {@link IMESRtProcedure} key {@link IMESObject} that relates
     * to the 'RtUnitProcedureKey' that was transmitted with the message.
     */
    public Long getRtProcedureKey() {
        // Not cached, so each call runs the query again.
        String query = "SELECT X_parent_64 " +
                "FROM AT_X_RtUnitProcedure " +
                "where atr_key = " + this.rtUnitProcedureKey;

        List<String[]> keys = PCContext.getFunctions().getArrayDataFromActive(query);

        // An empty result is logged and yields null rather than throwing. Long.valueOf still
        // throws if the column is not numeric.
        if (keys.isEmpty()) {
            LOGGER.error("No result was returned by retrieving the X_parent_64 for rtUP key " + this.rtUnitProcedureKey);
            return null;
        }

        return Long.valueOf(keys.get(0)[0]);
    }

    /**
     * The name of the z2 {@link WorkCenter} this message relates to
     *
     * @return the name of the z2 {@link WorkCenter}
     */
    public String getWorkCenterName() {
        return this.workCenterName;
    }

    /**
     * @return The {@link WorkCenter} that belongs to the 'WorkcenterName'
     *         property of the message
     */
    public WorkCenter getWorkCenter() {
        if (this.workCenter != null) {
            return this.workCenter;
        }

        // Null and empty names both skip the lookup.
        if (StringUtils.isEmpty(workCenterName)) {
            return null;
        }
        this.workCenter = PCContext.getFunctions().getWorkCenterByName(workCenterName);

        return this.workCenter;
    }

    /**
     * @return the {@link IMESProcessOrderItem} {@link IMESObject} key related to this Unit Procedure request
     */
    public Long getProcessOrderItemKey() {
        // Boxed from a primitive, so never null, but -1 for a template message.
        return this.processOrderItemKey;
    }

    /**
     * @return the {@link S88ProcessingType} attribute of the RtProcedure of the RtUnitProcedure.
     */
    public S88ProcessingType getProcessingType() {
        return processingType;
    }

    @Override
    public Message toJMSMessage() {
        // Base properties are set first, then this class adds its own. Subclasses call this and
        // append theirs.
        final Message message = super.toJMSMessage();

        try {
            // These four are always written, even when they are -1 or null, because fromJMSMessage
            // reads them with getLongProperty/getStringProperty.
            message.setLongProperty(MESSAGE_PROPERTY_KEY_UNIT_PROCEDURE_KEY, this.unitProcedureKey);
            message.setLongProperty(MESSAGE_PROPERTY_KEY_RT_UNIT_PROCEDURE_KEY, this.rtUnitProcedureKey);
            message.setStringProperty(MESSAGE_PROPERTY_KEY_WORKCENTER_NAME, this.workCenterName);
            message.setLongProperty("ProcessOrderItemKey", this.processOrderItemKey);

            // Written only when present. fromJMSMessage reads it through a helper returning Long
            // and maps a missing value back to null.
            if (processingType != null) {
                message.setLongProperty(MESSAGE_PROPERTY_KEY_PROCESSING_TYPE_VALUE, processingType.longValue());
            }
        } catch (final JMSException e) {
            throw new MESRuntimeException(e);
        }

        return message;
    }

    @Override
    public UnitProcedureMessage fromJMSMessage(final Message jmsMessage) {
        try {
            // The base message is parsed only to reuse its message type and reply error message.
            final IPharmaSuiteMessage message = super.fromJMSMessage(jmsMessage);

            // Under JMS, getLongProperty on a missing property throws NumberFormatException, so a
            // sender that omits these keys cannot be read here.
            final long unitProcedureKey = jmsMessage.getLongProperty(MESSAGE_PROPERTY_KEY_UNIT_PROCEDURE_KEY);
            final long rtUnitProcedureKey = jmsMessage.getLongProperty(MESSAGE_PROPERTY_KEY_RT_UNIT_PROCEDURE_KEY);
            final String workCenterName = jmsMessage.getStringProperty(MESSAGE_PROPERTY_KEY_WORKCENTER_NAME);
            final long processOrderItemKey = jmsMessage.getLongProperty("ProcessOrderItemKey");

            final Long longProcessingType = getLongProperty(jmsMessage, MESSAGE_PROPERTY_KEY_PROCESSING_TYPE_VALUE);

            S88ProcessingType type = null;

            if (longProcessingType != null) {
                type = S88ProcessingType.valueOf(longProcessingType.longValue());
            }

            // The constructor takes the runtime key before the recipe key; keep this order when
            // editing.
            return new UnitProcedureMessage(message.getMessageType(), message.getReplyErrorMessage(), rtUnitProcedureKey, unitProcedureKey, processOrderItemKey, workCenterName, type);
        } catch (final JMSException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * A message is relevant if we are in a WorkCenter configuration and the current WorkCenter is what
     * this message relates to.
     *
     * @return <code>true</code> if message matches the current WorkCenter of the user Context
     */
    public boolean isRelevantForCurrentWorkCenter() {
        final WorkCenter currentWorkCenter = PCContext.getFunctions().getCurrentWorkCenter();
        // A message without a work center name, or a context without a current work center, is
        // never relevant.
        final String currentWorkCenterName = currentWorkCenter != null ? currentWorkCenter.getName() : null;
        return StringUtils.isNotEmpty(currentWorkCenterName) && StringUtils.equals(currentWorkCenterName, workCenterName);
    }

}
