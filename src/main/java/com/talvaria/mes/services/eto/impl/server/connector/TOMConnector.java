/*
 * Connects the TOM server to PharmaSuite messaging in both directions. startup builds a fixed list
 * of request and broadcast handlers, each given this connector, and starts them, while shutdown
 * stops them and drops them. Inbound request methods log at trace level and pass straight through
 * to the ITOMConnectorDelegate given by setDelegate. Outbound events (template available or ended,
 * instance startable, notification) each build a message inside an AfterCommitRunnable and send it
 * through sendMessage. A JMS failure while sending is only logged.
 */
package com.talvaria.mes.services.eto.impl.server.connector;

import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.services.AfterCommitRunnable;
import com.talvaria.mes.commons.messaging.ifc.BasePharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageListener;
import com.talvaria.mes.services.eto.ifc.IMESScheduledInstance;
import com.talvaria.mes.services.eto.ifc.messaging.ETOInstanceMessage;
import com.talvaria.mes.services.eto.ifc.messaging.ETOInstanceMessageFactory;
import com.talvaria.mes.services.eto.ifc.messaging.ETOTemplateMessage;
import com.talvaria.mes.services.eto.ifc.messaging.ETOTemplateMessageFactory;
import com.talvaria.mes.services.eto.ifc.server.IETOTriggerEvent;
import com.talvaria.mes.services.eto.ifc.server.ITOMFacade;
import com.talvaria.mes.services.eto.impl.server.escalation.ITOMNotification;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TOMConnector implements ITOMConnector, ITOMFacade {
	
	private static final Log LOGGER = LogFactory.getLog(TOMConnector.class);

	/**
	 * Holds the listeners in registration order. startMessageHandlers fills it and
	 * stopMessageHandlers empties it, so stopping before a restart keeps the same handler kind
	 * from being started twice.
	 */
	protected final List<PharmaSuiteMessageListener> messageHandlers = new ArrayList<>();
	/**
	 * Stays null until setDelegate is called. Every forwarding method below dereferences it
	 * without a check, so a call that arrives earlier throws NullPointerException.
	 */
	private ITOMConnectorDelegate delegate;


	@Override
	public void startup() {
		LOGGER.trace("startup()");
		startMessageHandlers();
	}

	/**
	 * Appends to the list without clearing it first. A second call without stopMessageHandlers in
	 * between therefore adds and starts another twelve handlers alongside the old ones.
	 */
	public void startMessageHandlers() {
		LOGGER.trace("startMessageHandlers()");
		messageHandlers.add(new ETOTemplateAvailableRequestHandler(this));
		messageHandlers.add(new ETOInstanceCreateRequestHandler(this));
		messageHandlers.add(new ETOInstanceAttachRequestHandler(this));
		messageHandlers.add(new ETOInstanceUnattachRequestHandler(this));
		messageHandlers.add(new ETOInstanceCompleteRequestHandler(this));
		messageHandlers.add(new ETOInstanceCancelRequestHandler(this));
		messageHandlers.add(new ETOTemplateEndRequestHandler(this));
		messageHandlers.add(new ETOAvailableTemplatesRequestHandler(this));
		messageHandlers.add(new CancelControlRecipeBroadcastHandler(this));
		messageHandlers.add(new ETORtUnitProcedureAbortedBroadcastHandler(this));
		messageHandlers.add(new ETORtUnitProcedureFinalAbortedBroadcastHandler(this));
		messageHandlers.add(new ETORtUnitProcedureRestartRunningBroadcastHandler(this));
		installMessageHandlers();
	}

	/**
	 * Logs the failed action and ends the whole JVM with status 1 instead of rethrowing. The
	 * format fills its placeholder with "start" or "stop" from the caller.
	 */
	@SuppressFBWarnings(value = "DM_EXIT", justification = "fast exit after JMS exception")
	private void fastExit(JMSException e, String action) {
		String s = String.format("TOM server %s failed because of messaging problem. Exiting.", action);
		LOGGER.error(s, e);
		System.exit(1); //Do fast exit after JMS exception
	}

	/**
	 * Starts the listeners in list order. A JMSException from any one of them exits the process,
	 * so the listeners after it are never started.
	 */
	protected void installMessageHandlers() {
		for (PharmaSuiteMessageListener listener : messageHandlers) {
			try {
				listener.startReceiving();
			} catch (JMSException e) {
				fastExit(e, "start");
			}
		}
	}

	@Override
	public void shutdown() {
		LOGGER.trace("shutdown()");
		stopMessageHandlers();
	}

	public void stopMessageHandlers() {
		LOGGER.trace("stopMessageHandlers()");
		uninstallMessageHandlers();
		// Cleared only after every listener has been stopped, so the stopped listeners are dropped
		// and no later start or stop call touches them again.
		messageHandlers.clear();
	}

	protected void uninstallMessageHandlers() {
		for (PharmaSuiteMessageListener listener : messageHandlers) {
			try {
				listener.stopReceiving();
			} catch (JMSException e) {
				fastExit(e, "stop");
			}
		}
	}


	@Override
	public void setDelegate(ITOMConnectorDelegate theController) {
		this.delegate = theController;
	}

	@Override
	public void etoTemplateAvailable(final IMESOperationRtTemplate op) {
		LOGGER.trace("etoTemplateAvailable(" + op + ")");
		sendEventTriggeredOperationTemplateAvailableBroadcast(op);
	}

	/**
	 * The message is created and sent inside run, so it reflects the template at the time the
	 * runnable body executes, not when this method is called. Send errors are logged and
	 * swallowed, so the caller never sees them.
	 */
	protected void sendEventTriggeredOperationTemplateAvailableBroadcast(IMESOperationRtTemplate template) {
		new AfterCommitRunnable() {
			@Override
			public void run() {
				ETOTemplateMessage message = ETOTemplateMessageFactory.ETO_TEMPLATE_AVAILABLE_BROADCAST.createMessage(template);
				try {
					sendMessage(message);
				} catch (JMSException e) {
					LOGGER.error("sendEventTriggeredOperationTemplateAvailableBroadcast() - send broadcast failed:)" + e.getMessage());
				}
			}}.execute();
	}

	@Override
	public void etoTemplateEnded(final IMESOperationRtTemplate op) {
		if (LOGGER.isTraceEnabled()) {
			LOGGER.trace("etoTemplateEnded(" + op + ")");
		}
		sendEventTriggeredOperationTemplateEndedBroadcast(op);
	}

	@Override
	public void sendNotification(final ITOMNotification notification) {
		if (LOGGER.isTraceEnabled()) {
			LOGGER.trace("sendNotification(" + notification + ")");
		}
		sendNotificationBroadcast(notification);
	}

	/**
	 * The notification builds its own message, so this path works for any ITOMNotification kind.
	 * As with the other broadcasts, a JMS failure is logged only.
	 */
	protected void sendNotificationBroadcast(ITOMNotification notification) {
		new AfterCommitRunnable() {
			@Override
			public void run() {
				IPharmaSuiteMessage message = notification.createNotificationMessage();
				try {
					sendMessage(message);
				} catch (JMSException e) {
					LOGGER.error("sendNotificationBroadcast() - send broadcast failed:)" + e.getMessage());
				}
			}}.execute();
	}


	protected void sendEventTriggeredOperationInstanceAvailableBroadcast(final IMESScheduledInstance scheduledInstance) {
		new AfterCommitRunnable() {
			@Override
			public void run() {
				// Walks from the scheduled instance to its operation, then to the parent's work
				// center, to get the name. For example, an operation whose parent sits on work
				// center "WC1" yields "WC1" in the startable broadcast.
				String name = scheduledInstance.getRtOperation().getParent().getWorkCenter().getName();
				ETOInstanceMessage message = ETOInstanceMessageFactory.ETO_INSTANCE_STARTABLE_BROADCAST.createMessage(scheduledInstance, name, null, null);
				try {
					sendMessage(message);
				} catch (JMSException e) {
					LOGGER.error("sendEventTriggeredOperationInstanceAvailableBroadcast() - send broadcast failed:)" + e.getMessage());
				}
			}}.execute();
	}

	protected void sendEventTriggeredOperationTemplateEndedBroadcast(final IMESOperationRtTemplate op) {
		new AfterCommitRunnable() {
			@Override
			public void run() {
				// The debug line runs only after send returns without an exception, so it confirms
				// a sent broadcast. The S88 context lookup runs only when debug logging is on.
				ETOTemplateMessage message = ETOTemplateMessageFactory.ETO_TEMPLATE_ENDED_BROADCAST.createMessage(op);
				try {
					sendMessage(message);
					if (LOGGER.isDebugEnabled()) {
						LOGGER.debug("ETO template ended broadcast sent for: " + S88ContextLogger.getOperationRtTemplateInfos(op));
					}
				} catch (JMSException e) {
					LOGGER.error("sendEventTriggeredOperationTemplateEndedBroadcast() - send broadcast failed:)" + e.getMessage());
				}
			}
		}.execute();
	}


	@Override
	public void eventTriggeredOperationTemplateAvailable(final IMESOperationRtTemplate template) {
		if (LOGGER.isTraceEnabled()) {
			LOGGER.trace("eventTriggeredOperationTemplateAvailable(" + template + ")");
		}
		delegate.eventTriggeredOperationTemplateAvailable(template);
	}

	@Override
	public void requestAttachInstanceToDevice(IMESRtOperation rtOperation, WorkCenter workCenter, Station station, String deviceIdentifier) throws MESException {
		if (LOGGER.isTraceEnabled()) {
			LOGGER.trace("attachInstanceToDevice(rtOperation: " + rtOperation + 
					                         ", workCenter:" + workCenter + 
					                         ", station: " + station + 
					                         ", device: " + deviceIdentifier + ")");
		}
		// Any MESException from the delegate propagates unchanged to the handler that called this
		// method.
		delegate.attachInstanceToDevice(rtOperation, workCenter, station, deviceIdentifier);
	}

	@Override
	public void requestUnattachInstanceFromDevice(IMESRtOperation rtOperation, Station station, String deviceIdentifier) throws MESException {
		if (LOGGER.isTraceEnabled()) {
			LOGGER.trace("unattachInstanceFromDevice(rtOperation: " + rtOperation + 
                                                ", station: " + station +
                                                ", device: " + deviceIdentifier + ")");
		}
		delegate.unattachInstanceFromDevice(rtOperation, station, deviceIdentifier);
	}

	@Override
	public void requestInstanceComplete(IMESRtOperation instance) throws MESException {
		if (LOGGER.isTraceEnabled()) {
			LOGGER.trace("requestInstanceComplete(" + instance + ")");
		}
		delegate.completeInstance(instance);
	}

	@Override
	public void requestCancelInstance(IMESRtOperation instance) throws MESException {
		if (LOGGER.isTraceEnabled()) {
			LOGGER.trace("requestCancelInstance(" + instance + ")");
		}
		delegate.cancelInstance(instance);
	}

	@Override
	public void endEventTriggeredOperationTemplate(IMESOperationRtTemplate template) throws MESException {
		if (LOGGER.isTraceEnabled()) {
			LOGGER.trace("endEventTriggeredOperationTemplate(" + template + ")");
		}
		delegate.requestEndOfETOTemplate(template);
	}

	/**
	 * An external trigger becomes a delegate request for a new instance, and any MESException the
	 * delegate throws reaches the caller.
	 */
	@Override
	public void externalTriggerEvent(IETOTriggerEvent event) throws MESException {
		if (LOGGER.isTraceEnabled()) {
			LOGGER.trace("externalTriggerEvent(" + event + ")");
		}
		delegate.requestInstance(event);
	}

	/**
	 * Casts to BasePharmaSuiteMessage before sending. An IPharmaSuiteMessage of any other class
	 * therefore fails with a ClassCastException rather than a JMSException.
	 */
	@Override
	public <MT extends IPharmaSuiteMessage> void sendMessage(final MT message) throws JMSException {
		if (LOGGER.isTraceEnabled()) {
			LOGGER.trace("sendMessage(" + message + ")");
		}
		((BasePharmaSuiteMessage)message).send();
	}

	/**
	 * Returns the delegate's collection directly. The work center name is passed through with no
	 * lookup or check here.
	 */
	@Override
	public Collection<IMESOperationRtTemplate> getAvailableEventTriggeredOperationTemplates(String workCenterName) {
		if (LOGGER.isTraceEnabled()) {
			LOGGER.trace("getAvailableEventTriggeredOperationTemplates(" + workCenterName + ")");
		}
		return delegate.getAllTemplatesForWorkCenter(workCenterName);
	}

	@Override
	public void resendNotificationEventsFor(String workCenterName) {
		if (LOGGER.isTraceEnabled()) {
			LOGGER.trace("resendNotificationEventsFor(" + workCenterName + ")");
		}
		delegate.resendNotificationEventsForWorkCenter(workCenterName);
	}

	@Override
	public void cancelControlRecipe(IMESControlRecipe controlRecipe) {
		if (LOGGER.isTraceEnabled()) {
			LOGGER.trace("cancelControlRecipe(" + controlRecipe + ")");
		}
		delegate.cancelControlRecipe(controlRecipe);
	}

	/**
	 * The trace output resolves readable context for the key through S88ContextLogger, and only
	 * when trace is enabled. The delegate receives the raw key.
	 */
	@Override
	public void abortRtUnitProcedure(long rtUnitProcedureKey) {
		if (LOGGER.isTraceEnabled()) {
			LOGGER.trace("abortUnitProcedure(" + S88ContextLogger.getRtUnitProcedureInfos(rtUnitProcedureKey) + ")");
		}
		delegate.abortRtUnitProcedure(rtUnitProcedureKey);
	}
}
