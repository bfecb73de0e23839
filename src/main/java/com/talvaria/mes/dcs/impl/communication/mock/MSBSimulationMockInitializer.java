/*
 * Builds the mock listener that matches a message channel type and starts it receiving, so callers
 * get a listener that is already connected. createAndStartMSBSimulationMock is the public entry
 * point: it delegates construction to a switch over the channel type, then turns a failed start
 * into an unchecked DCSRuntimeException carrying the broker URL.
 */
package com.talvaria.mes.dcs.impl.communication.mock;

import com.talvaria.mes.dcs.ifc.IDCSMessageListener;
import com.talvaria.mes.dcs.ifc.data.IDCSAdapterConfiguration;
import com.talvaria.mes.dcs.ifc.data.IMockReceivedMessageListener;
import com.talvaria.mes.dcs.ifc.exception.DCSCommunicationException;
import com.talvaria.mes.dcs.ifc.exception.DCSErrorText;
import com.talvaria.mes.dcs.ifc.exception.DCSRuntimeException;
import com.talvaria.mes.dcs.impl.AbstractDCSMessageListener;
import com.talvaria.mes.dcs.impl.communication.DCSMessageChannelType;

public abstract class MSBSimulationMockInitializer {

    /**
     * A private constructor on an abstract class means the class can be neither instantiated nor
     * subclassed outside itself, leaving only the static methods.
     */
    private MSBSimulationMockInitializer() {
    }
    
    /**
     * Shared error text for a channel type that has no case in the switch.
     */
    private static final DCSErrorText UNKNOWN_MESSAGE_CHANNEL_TYPE_ERR_MSG = new DCSErrorText("UnknownMessageChannelType");
     
    public static IDCSMessageListener createAndStartMSBSimulationMock(IDCSAdapterConfiguration dcsAdapterConfiguration, DCSMessageChannelType channelType, String dcsAdapter, IMockReceivedMessageListener receivedMessageListener) {
        IDCSMessageListener listener = createMSBSimulationMock(dcsAdapterConfiguration, channelType, dcsAdapter, receivedMessageListener);
        
        // Starting before returning means a caller never receives a listener whose start failed.
        // The checked communication failure is rethrown unchecked, with the broker URL as its
        // argument.
        try {
            listener.startReceiving();
        } catch (DCSCommunicationException e) {
     	   DCSErrorText errorText = new DCSErrorText("EstablishingConnectionToURLFailed");
     	   throw new DCSRuntimeException(e, errorText, dcsAdapterConfiguration.getMessageBrokerURL());
        }
        
        return listener;
    }
     
    private static IDCSMessageListener createMSBSimulationMock(IDCSAdapterConfiguration dcsAdapterConfiguration, DCSMessageChannelType channelType, String dcsAdapter, IMockReceivedMessageListener receivedMessageListener) {
        // Six request types pass dcsAdapter to their mock as receiver. The other four take only
        // the configuration, so dcsAdapter has no effect on them. A null channelType makes the
        // switch throw NullPointerException.
        AbstractDCSMessageListener listener = null;
        
        switch (channelType) {
            case CREATE_DCS_BATCH_REQUEST:
                listener = new CreateDCSBatchMSBSimulationMock(dcsAdapterConfiguration, dcsAdapter, receivedMessageListener);
                break;
            case GET_DCS_ALARM_EVENTS_REQUEST:
                listener = new GetDCSAlarmEventsMSBSimulationMock(dcsAdapterConfiguration, dcsAdapter, receivedMessageListener);
                break;
            case GET_DCS_BATCH_VALUES_REQUEST:
                listener = new GetDCSBatchValuesMSBSimulationMock(dcsAdapterConfiguration, dcsAdapter, receivedMessageListener);
                break;
            case PROCESS_ORDER_CONTEXT_REQUEST:
                listener = new SetOrderContextMSBSimulationMock(dcsAdapterConfiguration, dcsAdapter, receivedMessageListener);
                break;
            case PROCESS_CONSUMED_MATERIAL_REQUEST:
                listener = new ProcessConsumedMaterialMSBSimulationMock(dcsAdapterConfiguration, receivedMessageListener);
                break;
            case PROCESS_PRODUCED_MATERIAL_REQUEST:
                listener = new ProcessProducedMaterialMSBSimulationMock(dcsAdapterConfiguration, receivedMessageListener);
                break;
            case GET_BATCH_INFORMATION_REQUEST:
                listener = new GetBatchInformationMSBSimulationMock(dcsAdapterConfiguration, receivedMessageListener);
                break;
            case PROCESS_DCS_EVENT_REQUEST:
                listener = new ProcessDCSEventMSBSimulationMock(dcsAdapterConfiguration, receivedMessageListener);
                break;
            case PROCESS_DCS_PARAMETERS_REQUEST:
                listener = new ProcessDCSParameterMSBSimulationMock(dcsAdapterConfiguration, dcsAdapter, receivedMessageListener);
                break;
            case GET_DCS_PARAMETERS_REQUEST:
                listener = new GetDCSParametersMSBSimulationMock(dcsAdapterConfiguration, dcsAdapter, receivedMessageListener);
                break;
            // Reached by any channel constant without a case above, so adding a constant to
            // DCSMessageChannelType needs a matching case here.
            default : 
            	throw new DCSRuntimeException(UNKNOWN_MESSAGE_CHANNEL_TYPE_ERR_MSG);
        }
        
        return listener;
    }
}
