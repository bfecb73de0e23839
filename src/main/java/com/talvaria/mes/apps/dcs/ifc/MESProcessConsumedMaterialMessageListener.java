/*
 * Handles process-consumed-material requests for a known, started order by running
 * IDCSConsumeMaterialService through OrderRelatedRequestExecutor. processRequest wraps
 * processRequestInternal to record a response time per message channel type. The internal path
 * looks up the order's runtime procedure and returns an error reply if it is missing or not
 * started. Otherwise it hands a process action and a not-running action to
 * processRequestSynchronized, and both write into the one response object that is returned.
 */
package com.talvaria.mes.apps.dcs.ifc;

import com.talvaria.mes.apps.dcs.ifc.activities.OrderRelatedRequestExecutor;
import com.talvaria.mes.apps.ebr.ifc.activities.EBRDistributedExecutionActivity;
import com.talvaria.mes.commons.base.ifc.exceptions.MESUnlocalizedException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.TimeMeasurementUtility;
import com.talvaria.mes.commons.messaging.ifc.MessageTypeTimeContainer;
import com.talvaria.mes.dcs.ifc.DCSConfiguration;
import com.talvaria.mes.dcs.ifc.data.IConsumedMaterialParameter;
import com.talvaria.mes.dcs.ifc.data.IDCSResponse;
import com.talvaria.mes.dcs.impl.AbstractProcessConsumedMaterialMessageListener;
import com.talvaria.mes.dcs.impl.exception.DCSServiceErrorTexts;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.wip.ifc.dcs.IDCSConsumeMaterialService;

import java.util.HashMap;
import java.util.Map;

/**
 * Implementation of the process consumed material JMS message listener.
 *
 */
public class MESProcessConsumedMaterialMessageListener extends AbstractProcessConsumedMaterialMessageListener {

    /**
     * Creates new {@link MESProcessConsumedMaterialMessageListener}. Constructor.
     */
    public MESProcessConsumedMaterialMessageListener() {

        super(DCSConfigurationInitializer.createDCSAdapterConfiguration(), DCSConfiguration.INSTANCE.getStringValue("SystemName"));

        // The selector is supplied as a lambda that asks the load-balancing configuration, unlike
        // the dispatcher in this package, which fixes it to messages with no ProcessOrderItemKey.
        setMessageSelector(() -> EBRDistributedExecutionActivity.getInstance().getLoadBalancingConfiguration().getSelectorForOrderRelatedMessages());
    }

    @Override
    protected IDCSResponse processRequest(String sender, IConsumedMaterialParameter param, Map<String, Object> otherInformations) {

        TimeMeasurementUtility responseTime = new TimeMeasurementUtility();

        IDCSResponse response = processRequestInternal(sender, param, otherInformations);

        // The time is recorded for every outcome, including the early error replies, and is keyed
        // by the channel type name.
        MessageTypeTimeContainer.addResponseTime(this.messageChannelType.name(), (long) responseTime.deltaAsMilliSeconds());

        return response;
    }

    private IDCSResponse processRequestInternal(String sender, IConsumedMaterialParameter param, Map<String, Object> otherInformations) {
        
        IDCSResponse response = createEmptyResponse();
        // Setting an empty extended result first means every return path, including the error
        // ones, carries a result map.
        response.setResult(createExtendedResult(new HashMap<>()));

        IMESRtProcedure runtimeProcedureForOrder = OrderRelatedRequestExecutor.getInstance().getRuntimeProcedure(param.getOrderID());

        // If no runtime procedure exists for the order ID, the reply carries the
        // could-not-find-order error and the consume service is never called.
        if (runtimeProcedureForOrder == null) {
            response.setReplyErrorMessage(DCSServiceErrorTexts.ERROR_COULD_NOT_FIND_ORDER.getText());
            return response;
        }

        // Check if order is running
        if (OrderRelatedRequestExecutor.getInstance().isOrderNotStartedYet(runtimeProcedureForOrder)) {
            response.setReplyErrorMessage(DCSServiceErrorTexts.ERROR_ORDER_NOT_RUNNING.getText());
            return response;
        }

        Runnable processAction = () ->
        {
            IDCSConsumeMaterialService consumedMaterialService = ServiceFactory.getService(IDCSConsumeMaterialService.class);
            try {
                // The service receives the control recipe key and fills the shared response
                // itself; an MESUnlocalizedException becomes the reply error text instead of
                // propagating.
                consumedMaterialService.processConsumedMaterial(sender, param, otherInformations,
                        runtimeProcedureForOrder.getControlRecipeKey(), response);
            }
            catch (MESUnlocalizedException mle) {
                response.setReplyErrorMessage(mle.getMessage());
            }
        };

        // This alternate action writes the same not-running text as the check above.
        Runnable notRunningAction = () -> response.setReplyErrorMessage(DCSServiceErrorTexts.ERROR_ORDER_NOT_RUNNING.getText());
        OrderRelatedRequestExecutor.getInstance().processRequestSynchronized(runtimeProcedureForOrder, processAction, notRunningAction);

        return response;
    }
}
