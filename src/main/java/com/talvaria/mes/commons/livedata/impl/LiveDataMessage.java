/*
 * Wraps a Serializable live data payload as a messaging object and converts it to and from a JMS
 * ObjectMessage. createLiveDataMessage asks the live data service whether the payload is a
 * broadcast and picks a topic or a point-to-point queue to match. createLiveDataMessageBean takes
 * that choice from the caller and carries no payload. toJMSMessage puts the payload into an
 * ActiveMQObjectMessage tagged with the message type, and fromJMSMessage turns such a message back
 * into a new instance.
 */
package com.talvaria.mes.commons.livedata.impl;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.livedata.ifc.ILiveDataService;
import com.talvaria.mes.commons.messaging.ifc.BasePharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.MessageChannelType;

import java.io.Serializable;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.ObjectMessage;

import org.apache.activemq.command.ActiveMQObjectMessage;

/**
 * IPharmaSuiteMessage for live data
 */
public class LiveDataMessage extends BasePharmaSuiteMessage {
    /**
     * The payload can be changed at any time and is written into a JMS message only when
     * toJMSMessage is called.
     */
    private Serializable payLoad;

    public Serializable getPayLoad() {
        return payLoad;
    }

    public void setPayLoad(final Serializable payLoad) {
        this.payLoad = payLoad;
    }

    /**
     * The channel type depends on whether the live data service treats the payload as a broadcast message.
     */
    private LiveDataMessage(final Serializable payLoad, final String channelTail, final Message message) {
        // Every construction through this path, including fromJMSMessage, looks up
        // ILiveDataService, so ServiceFactory must be able to supply it.
        super(new LiveDataMessageType(channelTail, ServiceFactory.getService(ILiveDataService.class).isBroadcastMessage(payLoad)
                ? MessageChannelType.TOPIC4BROADCAST : MessageChannelType.QUEUE4POINT2POINT), null, message);
        this.payLoad = payLoad;
    }

    /**
     * Creates an instance of LiveDataMessage (factory).
     * 
     */
    public static LiveDataMessage createLiveDataMessage(final Serializable payLoad, final String channelTail) {
        return new LiveDataMessage(payLoad, channelTail, null);
    }

    public static LiveDataMessage createLiveDataMessageBean(final String channelTail, final boolean isBroadCast) {
        return new LiveDataMessage(channelTail, isBroadCast);
    }

    /**
     * This path skips the service lookup, so the message can be built without a payload.
     */
    private LiveDataMessage(final String channelTail, final boolean isBroadCast) {
        super(new LiveDataMessageType(channelTail, isBroadCast ? MessageChannelType.TOPIC4BROADCAST : MessageChannelType.QUEUE4POINT2POINT), null, null);
        this.payLoad = null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.talvaria.mes.commons.messaging.ifc.BasePharmaSuiteMessage#fromJMSMessage(javax.jms.Message)
     */
    @Override
    public IPharmaSuiteMessage fromJMSMessage(final Message message) {

        // A message that is not an ObjectMessage throws ClassCastException at the cast. JMS
        // failures are rethrown unchecked as MESRuntimeException.
        try {
            /* Cast the received message to an ObjectMessage */
            ObjectMessage objectMsg = (ObjectMessage) message;
            return new LiveDataMessage(objectMsg.getObject(), getMessageType().getMessageType(), message);
        } catch (JMSException e) {
            throw new MESRuntimeException(e);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.talvaria.mes.commons.messaging.ifc.BasePharmaSuiteMessage#toJMSMessage()
     */
    @Override
    public Message toJMSMessage() {
        /* Create the message to be sent */
        Message objectMessage = new ActiveMQObjectMessage();
        try {
            // The message type string is stored as a string property alongside the serialized
            // payload, and any JMSException is rethrown as MESRuntimeException.
            objectMessage.setStringProperty("MessageTypePropertyKey", getMessageType().getMessageType());
            ((ObjectMessage) objectMessage).setObject(payLoad);
        } catch (JMSException e) {
            throw new MESRuntimeException(e);
        }
        return objectMessage;
    }
}
