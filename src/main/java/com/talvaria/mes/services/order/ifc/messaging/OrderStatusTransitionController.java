/*
 * Singleton that reacts to completed control recipes by moving their order to the "review" status
 * where allowed. startup builds and starts a JMS listener held in a shared field. Each broadcast
 * it receives passes a process order item key to controlRecipeCompleted, which loads the order and
 * asks the order service whether automated review is allowed. If it is, the method applies the
 * transition and records the processing time and any failure in TransitionMethodTimeContainer.
 * Broadcasts only arrive after startup has run; shutdown stops the listener if one was created.
 */
package com.talvaria.mes.services.order.ifc.messaging;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.jmx.transition.TransitionMethodTimeContainer;
import com.talvaria.mes.commons.base.ifc.jmx.transition.TransitionServerMethods;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.TimeMeasurementUtility;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageListener;
import com.talvaria.mes.services.order.ifc.IMESOrderService;
import com.talvaria.mes.services.s88.ifc.messaging.ControlRecipeMessage;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 * THIS IS A SINGLETON CLASS controlling the JMS receiver for completed control recipes
 * and the resulting automatic order status transition.
 * 
 */
public enum OrderStatusTransitionController {
    /**
     * Sole instance; the nested listener reaches controlRecipeCompleted through it.
     */
    INSTANCE;

    private static final Log LOGGER = LogFactory.getLog(OrderStatusTransitionController.class);

    /**
     * Null until startControlRecipeCompletedListener assigns it, which is why shutdown checks it
     * before stopping.
     */
    private ControlRecipeCompletedListener controlRecipeCompletedListener;
    
    public void startup() {
    	// Passes null, since the logical server name is not read by the overload.
    	startup(null);
    }
    
    /**
     * Starts the JMS receiver for completed control recipes.
     * 
     * @param optionalLogicalServerName
     *            the optional logical server name (currently not used)
     */
    public synchronized void startup(final String optionalLogicalServerName) {
        
    	LOGGER.info("Started OrderStatusTransitionController");
        
        // A start failure surfaces here as MESRuntimeException, so startup itself fails.
        startControlRecipeCompletedListener();
    }
    
    
    /**
     * Called whenever a ControlRecipe has been completed.
     * Evaluates whether the related Order can also be reviewed automatically and, if so, performs the review.
     * 
     * @param processOrderItemKey the key of the process order item of the completed control recipe
     */
    public void controlRecipeCompleted(final long processOrderItemKey) {
    	ProcessOrderItem order;
		try {
			// A load failure becomes an unchecked MESRuntimeException, so it leaves this method
			// and onMessage instead of being counted as a failed review.
			order = (ProcessOrderItem) PCContext.getFunctions().getObject(ProcessOrderItem.class, processOrderItemKey);
		} catch (DatasweepException e) {
			throw new MESRuntimeException("Loading of POI with key "+processOrderItemKey+" failed.", e);
		}
		// Orders the service rejects are skipped silently: no transition, no failure count and no
		// processing time are recorded.
		if (ServiceFactory.getService(IMESOrderService.class).isAutomatedOrderReviewAllowed(order)) {
			// perform automatic order status change
			TimeMeasurementUtility timeMeasurementUtility = new TimeMeasurementUtility();
			try {
				ServiceFactory.getService(IMESOrderService.class).applyOrderStatusTransitionExc(
						"review", order);
				LOGGER.info("Automatic review successfully performed for order "+order.getName());

			} catch (Exception e) {
				// Any exception from the transition is caught here and counted under the
				// UPDATE_ORDER_STATUS method name with the order name and error text, so a failed
				// review does not propagate to the listener.
				TransitionMethodTimeContainer.incrementNumberOfFailedUpdates(
						TransitionServerMethods.UPDATE_ORDER_STATUS.getMethodName(),
						"Automatic review failed for order " + order.getName() + " with error "
								+ e, e);
			} finally {
				// Runs on success and on failure, so every attempted review adds its elapsed
				// milliseconds; the cast to long drops any fraction.
				TransitionMethodTimeContainer.addProcessingTime(
						TransitionServerMethods.UPDATE_ORDER_STATUS.getMethodName(),
						(long) timeMeasurementUtility.deltaAsMilliSeconds());
			}
		}
    }

    /**
     * Stops the JMS receiver for completed control recipes.
     */
    public synchronized void shutdown() {
        shutDownControlRecipeCompletedListener();
        LOGGER.info("OrderStatusTransitionController shut down");
    }
    
    private void startControlRecipeCompletedListener() {
        try {
        	// The listener is built around the completed-broadcast template message, and
        	// startReceiving must follow or no messages are delivered.
        	controlRecipeCompletedListener = new ControlRecipeCompletedListener(
                    ControlRecipeMessage.createControlRecipeCompletedBroadcastTemplate());
        	controlRecipeCompletedListener.startReceiving();
            LOGGER.info("Started ControlRecipeCompletedListener");
        } catch (JMSException e) {
            LOGGER.error("Unable to start ControlRecipeCompletedListener", e);
            // Logged and rethrown, so the caller of startup sees the failure rather than a
            // silently inactive controller.
            throw new MESRuntimeException("Unable to start ControlRecipeCompletedListener", e);
        }
    }

    private void shutDownControlRecipeCompletedListener() {
        try {
        	// Makes shutdown a no-op when startup never ran or failed before assignment.
        	if (null != controlRecipeCompletedListener) {
            	controlRecipeCompletedListener.stopReceiving();
            }
        } catch (JMSException e) {
            // A stop failure is only logged, so shutdown still finishes and logs its message.
            LOGGER.error("Unable to stop ControlRecipeCompletedListener", e);
        }
	}

	/**
     * Listener for control recipe completed broadcasts.
     * 
     */
    private static class ControlRecipeCompletedListener extends PharmaSuiteMessageListener<ControlRecipeMessage> {

        /**
         * Private, so only the enclosing controller can create the listener.
         */
        private ControlRecipeCompletedListener(final ControlRecipeMessage messageTemplate) {
            super(messageTemplate);
        }

        @Override
        public void onMessage(final ControlRecipeMessage receivedMessage) {
            LOGGER.debug("Control recipe completed message: " + receivedMessage + " (cr=" 
            		+ receivedMessage.getControlRecipeKey() + ", poi=" + receivedMessage.getProcessOrderItemKey() 
            		+ ", processing type=" + receivedMessage.getProcessingType() + ")...");
            // Only the process order item key is forwarded; the control recipe key and processing
            // type appear only in the debug log.
            OrderStatusTransitionController.INSTANCE.controlRecipeCompleted(receivedMessage.getProcessOrderItemKey());
        }
    }
}
