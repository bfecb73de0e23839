package com.talvaria.mes.dcs.impl.communication.mock;

import com.talvaria.mes.dcs.ifc.IDCSMessageListener;
import com.talvaria.mes.dcs.ifc.data.IDCSAdapterConfiguration;
import com.talvaria.mes.dcs.ifc.data.IDCSBatchParameter;
import com.talvaria.mes.dcs.ifc.data.IDCSGetParameter;
import com.talvaria.mes.dcs.ifc.data.IMockReceivedMessageListener;
import com.talvaria.mes.dcs.ifc.exception.DCSCommunicationException;
import com.talvaria.mes.dcs.ifc.exception.DCSErrorText;
import com.talvaria.mes.dcs.ifc.exception.DCSRuntimeException;
import com.talvaria.mes.dcs.impl.AbstractDCSMessageListener;
import com.talvaria.mes.dcs.impl.communication.DCSMessageChannelType;
import com.talvaria.mes.dcs.impl.data.ExtendedDCSAdapterConfiguration;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Simulates the Java DCS side by running a mock listener for every {@link DCSMessageChannelType}.
 *
 */
public class JavaDCSSimulationMock {

    private static final Log LOGGER = LogFactory.getLog(JavaDCSSimulationMock.class);

    public static final String RECEIVER_DEFAULT = "JavaDCSMock";
    public static final String LOCAL_BROKER_URL = "failover:(tcp://localhost:61646)?randomize=false&timeout=2000";

    private static final int DEFAULT_TIMEOUT = 2000;
    /**
     * Iteration works on a snapshot, so shutdown and startListener do not throw if startMock adds
     * listeners at the same time. Calling startMock twice adds a second set of listeners.
     */
    private final List<IDCSMessageListener> allMocks = new CopyOnWriteArrayList<IDCSMessageListener>();

    private final IDCSAdapterConfiguration dcsAdapterConfiguration;
    private final String receiver;

    private GetDCSAlarmEventsMSBSimulationMock alarmEventMock;
    private GetDCSBatchValuesMSBSimulationMock batchValuesMock;
    private SetOrderContextMSBSimulationMock setOrderContextMock;
    private ProcessDCSParameterMSBSimulationMock processDCSParameterMock;
    private GetDCSParametersMSBSimulationMock getDCSParameterMock;

    private final IMockReceivedMessageListener receivedMessageListener;

    /**
     * Creates the testee with default receiver {@value #RECEIVER_DEFAULT} and
     * {@link IDCSAdapterConfiguration} with messageBrokerURL {@value #LOCAL_BROKER_URL}, a timeout of {@value #DEFAULT_TIMEOUT}
     * and receiveTopics == true.
     */
    public JavaDCSSimulationMock() {
        // No received-message listener is used, so this mock sends no request or reply
        // notifications.
        this(new ExtendedDCSAdapterConfiguration(LOCAL_BROKER_URL, DEFAULT_TIMEOUT, true), RECEIVER_DEFAULT, null);
    }

    public JavaDCSSimulationMock(IDCSAdapterConfiguration dcsAdapterConfiguration, String receiver, final IMockReceivedMessageListener receivedMessageListener) {
        this.dcsAdapterConfiguration = dcsAdapterConfiguration;
        this.receiver = receiver;
        this.receivedMessageListener = receivedMessageListener;
    }

    /**
     * Creates and starts separate listeners for every {@link DCSMessageChannelType}.
     */
    public void startMock() {
        for (DCSMessageChannelType channelType : DCSMessageChannelType.values()) {
            // Each listener is already receiving when it is returned. If one fails to start, a
            // DCSRuntimeException ends the loop, and the listeners started before it stay in
            // allMocks.
            IDCSMessageListener mockedListener = MSBSimulationMockInitializer.createAndStartMSBSimulationMock(dcsAdapterConfiguration, channelType, receiver, receivedMessageListener);
            // Only these five types get a typed field. The other channel mocks can only be reached
            // through getMock.
            if (mockedListener instanceof GetDCSAlarmEventsMSBSimulationMock) {
                alarmEventMock = (GetDCSAlarmEventsMSBSimulationMock) mockedListener;
            } else if (mockedListener instanceof GetDCSBatchValuesMSBSimulationMock) {
                batchValuesMock = (GetDCSBatchValuesMSBSimulationMock) mockedListener;
            } else if (mockedListener instanceof SetOrderContextMSBSimulationMock) {
                setOrderContextMock = (SetOrderContextMSBSimulationMock) mockedListener;
            } else if (mockedListener instanceof ProcessDCSParameterMSBSimulationMock) {
                processDCSParameterMock = (ProcessDCSParameterMSBSimulationMock) mockedListener;
            } else if (mockedListener instanceof GetDCSParametersMSBSimulationMock) {
                getDCSParameterMock = (GetDCSParametersMSBSimulationMock) mockedListener;
            }
            allMocks.add(mockedListener);
        }

        LOGGER.info("MSBSimulationMock for JavaDCSMock started.");
    }

    /**
     * Shutdowns the mock listener
     */
    public void shutdown() {
        for (IDCSMessageListener mock : allMocks) {
            mock.shutdown();
        }
    }

    /**
     * Simulate a service stop and stops listening for requests
     */
    public void stopListener() {
        // Stopping is the same as a full shutdown of every listener.
        shutdown();
    }

    /**
     * Simulate a service start and starts listening for requests
     */
    public void startListener() {
        for (IDCSMessageListener mock : allMocks) {
            try {
                // The first listener that fails stops the loop, so the listeners after it are not
                // restarted.
                mock.startReceiving();
            } catch (DCSCommunicationException e) {
            	 DCSErrorText errorText = new DCSErrorText("EstablishingConnectionToURLFailed");
            	 throw new DCSRuntimeException(e, errorText, dcsAdapterConfiguration.getMessageBrokerURL());
            }
        }
    }

    /**
     * Adds an alarm event, which will be returned in the result of a {@link GetDCSAlarmEventsMessage}
     * @param alarmEvent the alarm to add
     */
    public void addAlarmEvent(AlarmEvent alarmEvent) {
        // startMock must run first. Before that, this field and the other typed mock fields are
        // null.
        alarmEventMock.addAlarmEvent(alarmEvent);
    }

    /**
     * Set the {@link IDCSBatchParameter}s and their values which will be returned in the {@link GetDCSBatchValuesMessage}
     * @param batchParameterValues the values to set keyed by a {@link IDCSBatchParameter}. Parameter values can be null
     */
    public void setDCSBatchParameterValues(Map<IDCSBatchParameter, String> batchParameterValues) {
        batchValuesMock.setBatchParameterValues(batchParameterValues);
    }

    /**
     * Set the parameter values which will be returned in the response for the {@link GetDCSParametersMessage}
     * @param dcsParameterValues the values to set keyed by the {@link IDCSGetParameter} which will be in the {@link GetDCSParametersMessage}
     */
    public void setDCSParameterValues(Map<IDCSGetParameter, String> dcsParameterValues) {
        getDCSParameterMock.setDCSParameterValues(dcsParameterValues);
    }

    /**
     * Sets a table to return for a {@link GetDCSParametersMessage}.
     * @param headerData the column names for the table. First element is the first column. The number of elements will be the number of columns in the table
     * @param rowData the data for each row. Each row list (inner list) contains the elements of the columns.
     */
    public void setTableData(List<String> headerData, List<List<String>> rowData) {
        getDCSParameterMock.setTableData(headerData, rowData);
    }
    
    public SetOrderContextMSBSimulationMock getSetOrderContextMock() {
		return setOrderContextMock;
	}
    
    public ProcessDCSParameterMSBSimulationMock getProcessDCSParameterMock() {
    	return processDCSParameterMock;
    }

    public GetDCSParametersMSBSimulationMock getSetDCSParameterMock() {
        return getDCSParameterMock;
    }
    
    /**
     * Returns the first listener in channel-type order that is an instance of the given type, or
     * null if none is. Before startMock it always returns null.
     */
    public <T extends AbstractDCSMessageListener> T getMock(Class<T> type) {
        for (IDCSMessageListener mock : allMocks) {
            if (type.isInstance(mock)) {
                return (T) mock;
            }
        }
        
        return null;
    }
}
