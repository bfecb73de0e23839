/*
 * Keeps the cockpit in step with the messaging connection. The listener registers itself with the
 * shared messaging activity when it is built. When the transport resumes, it reloads the station's
 * resumable cockpit items. Messaging errors go to the controller's error handling, and shutdown
 * removes the registration.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit;

import com.talvaria.mes.clientfw.pec.ifc.helper.I18NHelper;
import com.talvaria.mes.commons.messaging.ifc.MessagingActivity;

import java.io.IOException;

import javax.jms.JMSException;
import javax.swing.SwingUtilities;

import org.apache.activemq.transport.TransportListener;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CockpitMessagingTransportListener implements TransportListener {
	private static final Log LOGGER = LogFactory.getLog(CockpitMessagingTransportListener.class);

	private final CockpitController cockpitController;

	/**
	 * Registration happens in the constructor. If it fails with a JMSException, the error is
	 * reported through the controller instead of being thrown, so the instance still exists but
	 * gets no callbacks.
	 */
	public CockpitMessagingTransportListener(CockpitController theCockpitController) {
		this.cockpitController = theCockpitController;
		try {
			MessagingActivity.getInstance().addTransportListener(this);
		} catch (JMSException exc) {
			handleCommunicationProblems(exc);
		}
	}

	@Override
	public void onCommand(Object command) {
	}

	@Override
	public void onException(IOException error) {
	}

	@Override
	public void transportInterupted() {
		LOGGER.trace("transportInterupted");
	}

	@Override
	public void transportResumed() {
		LOGGER.trace("transportResumed");
		// Queues the controller reload on the Swing event thread.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				try {
					CockpitMessagingTransportListener.this.cockpitController.initResumableCockpitItemsOfStation();
				} catch (JMSException exc) {
					handleCommunicationProblems(exc);
				}
			}
		});

	}

	private void handleCommunicationProblems(JMSException exc) {
		cockpitController.handleError(
				I18NHelper.getUIExceptionMessage("MessagingCommunicationProblem_ErrorMsg", new Object[0]), exc);
	}

	/**
	 * Removes the listener from the messaging activity. A JMSException here is only logged at info
	 * level.
	 */
	public void shutdown() {
		try {
			MessagingActivity.getInstance().removeTransportListener(this);
		} catch (JMSException exc) {
			LOGGER.info("Cannot remove transport listener on shutdown");
		}
	}
}
