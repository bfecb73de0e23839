package com.talvaria.mes.apps.dcs.ifc;

import com.talvaria.mes.apps.dcs.ifc.activities.OrderRelatedRequestExecutor;
import com.talvaria.mes.commons.base.ifc.jmx.transition.TransitionMethodTimeContainer;
import com.talvaria.mes.commons.base.ifc.utility.TimeMeasurementUtility;
import com.talvaria.mes.dcs.ifc.DCSConfiguration;
import com.talvaria.mes.dcs.ifc.data.IDCSResponse;
import com.talvaria.mes.dcs.ifc.data.IProducedMaterialParameter;
import com.talvaria.mes.dcs.ifc.exception.DCSCommunicationException;
import com.talvaria.mes.dcs.impl.AbstractProcessProducedMaterialMessageListener;

import java.util.Map;

import javax.jms.JMSException;
import javax.jms.Message;

/**
 * Dispatcher of the "process produced material" JMS message listener.
 * This message dispatcher is used in a multinode server environment only.
 *
 */
public class MESProcessProducedMaterialDispatcher extends AbstractProcessProducedMaterialMessageListener {

    /**
     * The node name used for the JMX message counters. 
     */
    private static final String JMS_NODE_NAME = MESProcessProducedMaterialDispatcher.class.getSimpleName();
    
    /**
     * Creates new {@link MESProcessProducedMaterialDispatcher}. Constructor.
     */
    public MESProcessProducedMaterialDispatcher() {
        // Each listener instance reads the adapter configuration again when it is constructed.
        super(DCSConfigurationInitializer.createDCSAdapterConfiguration(), DCSConfiguration.INSTANCE.getStringValue("SystemName"));
        
        // dispatcher listener listens only to the messages which do not carry a process order item key yet.
        setMessageSelector(() -> "ProcessOrderItemKey is null");
    }

    
    /**
     * Forwards the message without processing it. The message is tagged with the process order
     * item key for its order ID and sent again to its own destination. Because the key is now set,
     * this dispatcher's selector no longer matches it, and the order-related listeners can receive
     * it.
     */
    protected void onMessage(Message receivedJmsMessage) {
        
        TimeMeasurementUtility msgProcTime = new TimeMeasurementUtility();
        
        // This runs before the try block, so only JMS and DCS communication failures below are
        // counted as failed updates.
        IProducedMaterialParameter receivedDcsData = convertXMLObjectToDCS(convertJMSToXMLObject(receivedJmsMessage));
        
        try {
            
            // Add POI key to the message.
            OrderRelatedRequestExecutor.getInstance().addPOIKeyToMessage(receivedJmsMessage, receivedDcsData.getOrderID());                                                
            
            // Dispatched message
            getReplyMessageContext().sendReplyMessage(receivedJmsMessage.getJMSDestination(), dcsAdapterConfiguration.getMessageTimeToLive(), receivedJmsMessage);
            
            // Processing time is recorded only when the dispatch succeeds.
            TransitionMethodTimeContainer.addProcessingTime(JMS_NODE_NAME, (long) msgProcTime.deltaAsMilliSeconds());

        } catch (JMSException | DCSCommunicationException e) {            
            // The failure is counted together with the message and the exception, and is not
            // rethrown.
            TransitionMethodTimeContainer.incrementNumberOfFailedUpdates(JMS_NODE_NAME, "An exception occurred on dispathing a request. Message was: " + receivedJmsMessage + ". Exception was: " + e, e);
        }
    }


    /**
     * Requests are handled by the listener that receives the re-sent message, so this class
     * returns no response.
     */
    @Override
    protected IDCSResponse processRequest(String sender, IProducedMaterialParameter dcsObject, Map<String, Object> otherInformations) {
        return null;
    }
}
