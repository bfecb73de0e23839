/*
 * Answers JMS get-batch-information requests by delegating to IDCSInformationService and keeps JMX
 * counters per listener. processRequest measures the processing time and adds it under the class's
 * simple name. When the reply is unsuccessful, it also increments the failed-update count with the
 * reply error text.
 */
package com.talvaria.mes.apps.dcs.ifc;

import com.talvaria.mes.commons.base.ifc.jmx.transition.TransitionMethodTimeContainer;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.TimeMeasurementUtility;
import com.talvaria.mes.dcs.ifc.DCSConfiguration;
import com.talvaria.mes.dcs.ifc.data.IBatchInformationParameter;
import com.talvaria.mes.dcs.ifc.data.IDCSResponse;
import com.talvaria.mes.dcs.impl.AbstractGetBatchInformationMessageListener;
import com.talvaria.mes.services.wip.ifc.dcs.IDCSInformationService;

import java.util.Map;

/**
 * Implementation of the get batch information JMS message listener.
 *
 */
public class MESGetBatchInformationMessageListener extends AbstractGetBatchInformationMessageListener {

    /**
     * The node name used for the JMX message counters. 
     */
    private static final String JMS_NODE_NAME = MESGetBatchInformationMessageListener.class.getSimpleName();   
    
    /**
     * Creates new {@link MESGetBatchInformationMessageListener}. Constructor.
     */
    public MESGetBatchInformationMessageListener() {
        // The adapter configuration is rebuilt from the DCS keys for each new listener, and the
        // sender name comes from the SystemName value.
        super(DCSConfigurationInitializer.createDCSAdapterConfiguration(), DCSConfiguration.INSTANCE.getStringValue("SystemName"));
    }
    
    
    @Override
    protected IDCSResponse processRequest(String sender, IBatchInformationParameter dcsObject, Map<String, Object> otherInformations) {

        // The timer starts before the service lookup, so the recorded time covers both the lookup
        // and the service call.
        TimeMeasurementUtility msgProcTime = new TimeMeasurementUtility();
        
        IDCSInformationService informationSrv = ServiceFactory.getService(IDCSInformationService.class);
        IDCSResponse response = informationSrv.getBatchInformation(dcsObject, otherInformations);

        TransitionMethodTimeContainer.addProcessingTime(JMS_NODE_NAME, (long) msgProcTime.deltaAsMilliSeconds()); 

        // A failed reply is counted but still returned unchanged to the caller; the processing
        // time has already been recorded in both cases.
        if (!response.isReplySuccessful()) {
            TransitionMethodTimeContainer.incrementNumberOfFailedUpdates(JMS_NODE_NAME, response.getReplyErrorMessage());
        }
        
        return response;
    }
}
