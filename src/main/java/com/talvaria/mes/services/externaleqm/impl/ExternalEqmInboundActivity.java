package com.talvaria.mes.services.externaleqm.impl;

import com.datasweep.compatibility.pnuts.EventSheetEnvironment;
import com.talvaria.mes.commons.base.ifc.activityset.AbstractBaseActivity;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.externaleqm.impl.listener.AbstractExternalEqmMessageListener;
import com.talvaria.mes.services.externaleqm.impl.listener.ChangePropertyValueListener;
import com.talvaria.mes.services.externaleqm.impl.listener.GetGraphStatusListener;
import com.talvaria.mes.services.externaleqm.impl.listener.GetPropertyValueListener;
import com.talvaria.mes.services.externaleqm.impl.listener.ProcessBindEquipmentListener;
import com.talvaria.mes.services.externaleqm.impl.listener.ProcessReleaseEquipmentListener;
import com.talvaria.mes.services.externaleqm.impl.listener.ProcessTriggerGraphTransitionListener;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Activity to manage the inbound communication of an external equipment controller via JMS queue.
 *
 */
public class ExternalEqmInboundActivity extends AbstractBaseActivity {

	private static final Log LOGGER = LogFactory.getLog(ExternalEqmInboundActivity.class);

	/**
	 * Holds the JMS message listener
	 */
	private final List<AbstractExternalEqmMessageListener> messageListener = new CopyOnWriteArrayList<>();

	/**
	 * Instance attribute, allowing a direct and fast access.
	 */
	private static ExternalEqmInboundActivity instance = null;

	@SuppressWarnings("hiding")
	private static void setInstance(final ExternalEqmInboundActivity theInstance) {
		instance = theInstance;
	}

	public static ExternalEqmInboundActivity getInstance() {
		return instance;
	}

	/**
	 * If another instance has been registered, an error has occurred. The system can not continue.
	 */
	private static void checkInstance() {
		if (instance != null) {
			throw new IllegalStateException("External Eqm Inbound activity startup not allowed because it is already started.");
		}
	}

	@Override
	public String getActivityDescription() {
		return "Activity for Inbound Communication of External Eqm";
	}

	@Override
	public void startup() {
		// checkInstance must run before setInstance, so a second startup fails while the first
		// registration is still in place.
		checkInstance();
		// The environment is set before any listener starts, because a failed start reads
		// PCContext.getEnvironment() to choose between exiting the process and throwing.
		PCContext.setEnvironment(environment);
		setInstance(this);
		startupMessageListeners();
		LOGGER.info("External Eqm inbound activity started.");
	}

	/**
	 * Start up the different message listeners of the external eqm communication
	 */
	private void startupMessageListeners() {
		messageListener.add(new ProcessTriggerGraphTransitionListener());
		messageListener.add(new GetGraphStatusListener());
		messageListener.add(new ChangePropertyValueListener());
		messageListener.add(new GetPropertyValueListener());
		messageListener.add(new ProcessBindEquipmentListener());
		messageListener.add(new ProcessReleaseEquipmentListener());
		// All six listeners are added before any of them receives. If terminateDueToFailedStartup
		// throws, the loop ends there and the listeners after the failing one are never started.
		startReceiving();
	}

	/**
	 * Start receiving of all messages via {@link #messageListener} of the external eqm communication
	 */
	private void startReceiving() {
		for (AbstractExternalEqmMessageListener listener : messageListener) {
			try {
				listener.startReceiving();
			} catch (JMSException e) {
				terminateDueToFailedStartup("ExternalEqmInboundActivity start failed because of messaging problem.", e);
			}
		}
	}

	/**
	 * Shutdown the event sheet service, in a case where a critical problem at startup is observed.
	 *
	 * @param issueCausingTheFailure
	 *            Description of the problem.
	 * @param exceptionOfTheFailure
	 *            Throwable, which should be logged.
	 */
	@SuppressFBWarnings(value = "DM_EXIT", justification = "SOS Event sheet service termination")
	protected void terminateDueToFailedStartup(final String issueCausingTheFailure, final Throwable exceptionOfTheFailure) {
		LOGGER.fatal(issueCausingTheFailure, exceptionOfTheFailure);
		LOGGER.fatal("Terminating the Shop Operations Server (SOS) because startup failed. Exiting with error return code 1.");
		// The process exits only under an EventSheetEnvironment. Anywhere else an
		// UnsupportedOperationException carrying the issue text propagates out of startup.
		if (PCContext.getEnvironment() instanceof EventSheetEnvironment) {
			System.exit(1);
		} else {
			throw new UnsupportedOperationException("Only allowed for EventSheetEnvironment, but was: "
					+ PCContext.getEnvironment() + "\n" + "issueCausingTheFailure: " + issueCausingTheFailure);
		}
	}

	@Override
	public void shutdown() {
		try {
			shutdownMessageListeners();
		} catch (JMSException e) {
			LOGGER.error("ExternalEqmInboundActivity shutdown messaging problem.", e);
		}
		// The instance is cleared even when stopping a listener failed, so a later startup passes
		// checkInstance.
		setInstance(null);
		LOGGER.info("ExternalEqmInboundActivity shutdown.");
	}

	/**
	 * Stop message listening of all message listeners {@link #messageListener} of the external eqm communication
	 *
	 * @throws JMSException
	 *             Exception if the message listener can not be stopped.
	 */
	private void shutdownMessageListeners() throws JMSException {
		try {
			for (AbstractExternalEqmMessageListener listener : messageListener) {
				listener.stopReceiving();
			}
		} finally {
			// The first JMSException ends the loop, and the remaining listeners get no
			// stopReceiving call. The list is still emptied, so the next startup begins again with
			// exactly six new listeners.
			messageListener.clear();
		}
	}
}
