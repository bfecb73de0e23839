/*
 * Reactivates an order step and, when the step's status is not already "Reactivated", listens for
 * the EBR server's broadcast about the youngest runtime unit procedure of that step before
 * refreshing the order data. doExecuteAction drives the order of calls: ping the EBR server and
 * start the listener, call the reactivation service, then wait, stop the listener and refresh. The
 * listener lives in the shared field awaitReactivation, and a null value there means nothing is
 * awaited, stopped or refreshed. Subclasses decide what refreshing means through refreshOrderData.
 */
package com.talvaria.mes.apps.order.impl.action;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.apps.order.ifc.model.IOrderModel;
import com.talvaria.mes.apps.order.ifc.model.OrderManagementUtil;
import com.talvaria.mes.clientfw.pmc.ifc.action.BasicAction;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.commons.base.ifc.exceptions.MESEBRServerNotAvailableException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.messaging.ifc.IServerNodesPingRequestor;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageAwaiter;
import com.talvaria.mes.commons.messaging.ifc.serverheartbeat.ServerHeartbeatConfiguration;
import com.talvaria.mes.services.order.ifc.IMESOrderStepService;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessage;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessageFactory;
import com.talvaria.mes.services.wd.ifc.IWDOrderStepInputService;

import java.util.Collection;

import javax.jms.JMSException;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractReactivateOrderStep extends BasicAction {
	private static final long serialVersionUID = 1L;
	private static final Log LOGGER = LogFactory.getLog(AbstractReactivateOrderStep.class);

	/**
	 * Set by prepareForUPReactivatedBroadcastFromEBRServerAndPingEBRServer and cleared by
	 * stopAwaitForUnitProcedureReactivatedBroadcast. While it is null,
	 * waitForUnitProcedureReactivatedBroadcastAndRefreshOrderStep returns at once without
	 * refreshing.
	 */
	private AwaitUnitProcedureOfOrderStepReactivatedBroadcast awaitReactivation;

	/**
	 * A null signatureDefinition selects the plain reactivation and any other value selects the
	 * supervisor variant. When the EBR server does not answer, the method returns before
	 * reactivating, because pingEBRServer has already shown the error.
	 */
	void doExecuteAction(final OrderStep orderStep, final String signatureDefinition) {
		boolean reactivationPerformed = false;
		try {
			prepareForUPReactivatedBroadcastFromEBRServerAndPingEBRServer(orderStep);
		} catch (final MESEBRServerNotAvailableException e) {
			return;
		}
		try {
			reactivationPerformed = reactivateOrderStep(orderStep, signatureDefinition);
		} catch (final MESRuntimeException e) {
			// After a runtime failure the listener is stopped and cleared, so the wait call below
			// returns without waiting or refreshing.
			handleException(e.getLocalizedMessage());
			stopAwaitForUnitProcedureReactivatedBroadcast();
		}
		// When reactivation failed or got a null response, an existing listener is still stopped
		// and the data refreshed, but no waiting is done.
		waitForUnitProcedureReactivatedBroadcastAndRefreshOrderStep(reactivationPerformed);
	}
	/**
	 * Only asks the order step service whether the step may be reactivated; it changes nothing.
	 */
	boolean checkReactivateTransition(final OrderStep orderStep) {
		final IMESOrderStepService orderStepService = ServiceFactory.getService(IMESOrderStepService.class);
		return orderStepService.isReactivateable(orderStep);
	}

	/**
	 * This method reactivates the order step.
	 */
	boolean reactivateOrderStep(final OrderStep os, final String signatureDefinition) {

		final IMESOrderStepService service = ServiceFactory.getService(IMESOrderStepService.class);
		final Response response = signatureDefinition == null ? service.reactivateOrderStep(os)
				: service.reactivateOrderStepBySuperVisor(os, signatureDefinition);
		// A null response counts as not reactivated and no error is shown.
		if (response == null) {
			return false;
		}
		// The order model turns the response into messages, which are joined with no separator
		// into one error text.
		if (!response.isOk()) {
			final IOrderModel order = getParentObject(IOrderModel.class);
			final Collection<String> messages = order.response2Msg(response);
			final StringBuilder msg = new StringBuilder();
			for (String message : messages) {
				msg.append(message);
			}
			handleException(msg.toString());
		}
		return response.isOk();
	}

	Response prepareForUPReactivatedBroadcastFromEBRServerAndPingEBRServer(final OrderStep orderStep)
			throws MESEBRServerNotAvailableException {
		// A step that is already "Reactivated" gets no ping and no listener, so the later wait
		// step neither waits nor refreshes.
		if (!"Reactivated".equals(OrderManagementUtil.getOrderStepStatus(orderStep))) {
			// The ping comes before the listener is created, so an unreachable server aborts
			// without leaving a receiver open.
			pingEBRServer();
			awaitReactivation = new AwaitUnitProcedureOfOrderStepReactivatedBroadcast(orderStep);

			try {
				// Receiving starts before the reactivation call, so a broadcast sent while that
				// call runs can still be matched. If starting fails, the field is cleared and
				// reactivation goes ahead with no wait and no refresh.
				awaitReactivation.startReceiving();
			} catch (final JMSException e) {
				LOGGER.error("Could not start receiving reactivation broadcast ", e);
				awaitReactivation = null;
			}
		} else {
			awaitReactivation = null;
		}
		// Returns a new, empty Response on every path that does not throw; doExecuteAction does
		// not use it.
		return new Response();
	}

	void pingEBRServer() throws MESEBRServerNotAvailableException {
		if (!checkEBRServerAvailable()) {
			final String localizedMessage = I18nMessageUtility.getLocalizedMessage("pmc_ExceptionMessage",
					"EBRServerNotAvailable_ErrorMsg");
			// The localized error is shown to the user before the exception is thrown, so callers
			// only need to stop.
			handleException(localizedMessage);
			throw new MESEBRServerNotAvailableException();
		}
	}

	void waitForUnitProcedureReactivatedBroadcastAndRefreshOrderStep(final boolean reactivationPerformed) {

		if (awaitReactivation == null) {
			return;
		}
		// The wait, with a limit of 15 passed to await, happens only after a successful
		// reactivation. A missing broadcast is only logged as a warning, and the listener is
		// stopped and the data refreshed in either case.
		if (reactivationPerformed && !awaitReactivation.await(15L)) {
			LOGGER.warn("reactivation broadcast not received from EBR server");
		}
		stopAwaitForUnitProcedureReactivatedBroadcast();
		refreshOrderData();
	}

	void stopAwaitForUnitProcedureReactivatedBroadcast() {
		// Calling this with no listener does nothing, so it can follow a failed reactivation and
		// still be called again later.
		if (awaitReactivation == null) {
			return;
		}
		try {
			awaitReactivation.stopReceiving();
		} catch (final JMSException e) {
			// A failure to stop is logged, and the field is cleared anyway.
			LOGGER.error("Could not stop receiving reactivation broadcast ", e);
		}
		awaitReactivation = null;
	}

	abstract void refreshOrderData();

	IDataNode findNodeToRefresh(final OrderStepInput newOsi, final IDataNode orderStepNode) {
		// Finds the order step input node under the given order step node by the key of the new
		// input.
		final IDataNode nodeToRefresh = OrderManagementUtil.findOSINode(orderStepNode, newOsi.getKey());
		return nodeToRefresh;
	}

	static IWDOrderStepInputService getOSIService() {
		return ServiceFactory.getService(IWDOrderStepInputService.class);
	}

	/**
	 * Checks whether the EBR server is available using the JMS ping mechanism. If not, a warning is logged.
	 *
	 * @return <code>true</code>, if the EBR server is available. <code>false</code> otherwise.
	 */
	public static boolean checkEBRServerAvailable() {
		// Creates the ping requestor registered as "ebrNodesPingRequestor", passing the EBR
		// server's event sheet name as its only constructor argument.
		final IServerNodesPingRequestor ebrNodesPingRequestor = ObjectFactory.getInstance()
				.createObject(IServerNodesPingRequestor.class, "ebrNodesPingRequestor", new Class[] { String.class },
						new Object[] { ServerHeartbeatConfiguration.PharmaSuiteServerType.EBR_SERVER
								.getServerEventSheetName() });
		final String ebrServerNotAvailableMessage = ebrNodesPingRequestor.areServersAvailable();

		// A null or empty result means the servers answered. Any text is the unavailability
		// message, which is logged and gives false.
		if (StringUtils.isEmpty(ebrServerNotAvailableMessage)) {
			return true;
		} else {
			LOGGER.warn(ebrServerNotAvailableMessage);
			return false;
		}
	}
	static class AwaitUnitProcedureOfOrderStepReactivatedBroadcast
			extends
			PharmaSuiteMessageAwaiter<UnitProcedureMessage> {

		public AwaitUnitProcedureOfOrderStepReactivatedBroadcast(final OrderStep os) {
			// The expected message is a unit-procedure-reactivated broadcast built from the
			// youngest runtime unit procedure of the step, looked up when the listener is created.
			super(UnitProcedureMessageFactory.UNIT_PROCEDURE_REACTIVATED_BROADCAST
					.createMessage(ServiceFactory
							.getService(
									IS88ExecutionService.class)
							.getYoungestRtUnitProcedure(os)));

		}

		@Override
		protected boolean isExpectedMessage(final UnitProcedureMessage message) {
			// A received message matches when its unit procedure equals the one captured at
			// construction; other unit procedures' broadcasts are ignored.
			return getPharmaSuiteMessage()
					.getUnitProcedure()
					.equals(message.getUnitProcedure());
		}
	}
}
