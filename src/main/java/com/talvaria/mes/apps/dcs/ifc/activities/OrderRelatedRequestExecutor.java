package com.talvaria.mes.apps.dcs.ifc.activities;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.apps.ebr.ifc.activities.EBRDistributedExecutionActivity;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fsm.FSMSemanticPropertyHelper;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.order.ifc.OrderUtils;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;

import javax.jms.JMSException;
import javax.jms.Message;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Singleton helper with general fail-fast checks for requests related to orders (with interface to EBR
 * functionality).
 */
public class OrderRelatedRequestExecutor {
	/**
	 * {@link Log} instance.
	 */
	private static final Log LOGGER = LogFactory.getLog(OrderRelatedRequestExecutor.class);

	/**
	 * Created eagerly when the class loads; the private constructor keeps this the only instance.
	 */
	private static final OrderRelatedRequestExecutor INSTANCE = new OrderRelatedRequestExecutor();

	private OrderRelatedRequestExecutor() {
	}

	public static OrderRelatedRequestExecutor getInstance() {
		return INSTANCE;
	}

	/**
	 * Read and return the recipe run time procedure from the order.
	 */
	public IMESRtProcedure getRuntimeProcedure(final String orderName) {
		final ProcessOrderItem processOrderItemByNumber = OrderUtils.getProcessOrderItemByNumber(orderName);
		// Returns null when no process order item has this number, so callers must handle a null
		// procedure.
		if (processOrderItemByNumber == null) {
			return null;
		}
		// get the rtprocedure
		final IS88ExecutionService executionService = ServiceFactory
				.getService(IS88ExecutionService.class);
		return executionService.getSingleRtProcedure(processOrderItemByNumber);
	}

	/**
	 * Decide if the order has not been started yet.
	 * 
	 * @param rtProcedure
	 *            The given runtime procedure for which this has to be checked.
	 * @return Whether the current order state still allows starting the control recipe.
	 */
	public boolean isOrderNotStartedYet(final IMESRtProcedure rtProcedure) {
		// True only if the current state of the order's status FSM carries the start-allowed
		// semantic property.
		return FSMSemanticPropertyHelper.hasCurrentStateSemanticPropertyAssigned((short) 112,
				rtProcedure.getProcessOrderItemKey(), "orderStatus",
				"processOrderItem.allow.ControlRecipe.start");
	}

	/**
	 * Performs the given action in {@link EBRDistributedExecutionActivity} if available.
	 * 
	 * @param rtProcedure
	 *            The passed procedure.
	 * @param action
	 *            The action to be, synchronized, performed on the given procedure.
	 * @param handleControlRecipeNotRunning
	 *            Handler if the control recipe is not running.
	 */
	public void processRequestSynchronized(final IMESRtProcedure rtProcedure, final Runnable action,
			final Runnable handleControlRecipeNotRunning) {
		// Order-related requests only run when the EBR activity lives in this JVM; otherwise the
		// error is logged, a MESRuntimeException is thrown and neither runnable is called.
		if (EBRDistributedExecutionActivity.getInstance() == null) {

			final String errorMessage = "The DCS order-related requests should be processed in the same process as the EBR server activity.";
			LOGGER.error(errorMessage);
			throw new MESRuntimeException(errorMessage);
		}

		EBRDistributedExecutionActivity.getInstance().performActionOnRtProcedureSynchronized(rtProcedure,
				action, handleControlRecipeNotRunning);
	}

	/**
	 * Add the POI key of order to the message. It is then possible to get the POI key from the message directly.
	 *
	 * @param receivedJmsMessage
	 *            the received message; only ActiveMQ messages are supported.
	 * @param orderName
	 *            the order name, used to retrieve the POI key
	 *
	 */
	public void addPOIKeyToMessage(final Message receivedJmsMessage, final String orderName) throws JMSException {
		// The lookup runs before the type check, so it is also done for messages that are then
		// rejected.
		final ProcessOrderItem processOrderItemByNumber = OrderUtils.getProcessOrderItemByNumber(orderName);
		if (receivedJmsMessage instanceof org.apache.activemq.command.Message) {
			((org.apache.activemq.command.Message) receivedJmsMessage).setReadOnlyProperties(false);
			// Readers get the key from the message under this exact property name.
			receivedJmsMessage.setLongProperty("ProcessOrderItemKey",
					processOrderItemByNumber.getKey());
		} else {
			final String errorMessage = "The functionality for adding the POI key to messages is not tested with messages that are not ActiveMQ.";
			throw new MESRuntimeException(errorMessage);
		}
	}
}
