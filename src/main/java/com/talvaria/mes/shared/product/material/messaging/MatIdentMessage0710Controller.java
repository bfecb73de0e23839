/*
 * Routes two kinds of incoming messages to an observer executor: completed output weighing
 * positions and produced target sublots. The constructor registers one listener for each kind in a
 * shared list, and start and stop walk that list. Starting is allowed only while the observer
 * reports ACTIVE. A message is passed on only if its OSO key is non-null, the phase is still
 * ACTIVE when it arrives, and the observer accepts the OSO as a predecessor.
 */
package com.talvaria.mes.shared.product.material.messaging;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageListener;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteUIMessageListener;

import java.util.ArrayList;
import java.util.List;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Controller that manages the incoming messages about produced target sublots
 * and completed output weighing positions of order step outputs.
 *
 */
public class MatIdentMessage0710Controller {

	private static final Log LOGGER = LogFactory.getLog(MatIdentMessage0710Controller.class);
	
	private IPhaseExecutionOSOObserver0710 phaseExecutor;
	/**
	 * Holds the listeners in registration order, position-completed first, so start and stop visit
	 * them in that order.
	 */
	private List<PharmaSuiteUIMessageListener> messageHandler = new ArrayList<PharmaSuiteUIMessageListener>();

	/**
	 * Constructor of the message handler controller.
	 * 
	 * @param executor
	 *            the executor to control.
	 * 
	 */
	public MatIdentMessage0710Controller(IPhaseExecutionOSOObserver0710 executor) {
		this.phaseExecutor = executor;
		addMessageHandlerForOutputWeighingPositionCompleted();
		addMessageHandlerForProduceTargetSublots();
	}

	/**
	 * Starts the message handler.
	 * 
	 * @throws IllegalStateException
	 *             if used when phase is not active.
	 * 
	 */
	public void startReceivingMessages() {
		// The status is also rechecked for each message, because it can change after the listeners
		// have started.
		if(!isPhaseActive())
			throw new IllegalStateException("Messages can be recieved in active state only!");

		try {
			for (PharmaSuiteMessageListener listener : messageHandler) {
				listener.startReceiving();
			}

		} catch (JMSException e) {
			// A JMSException from any listener ends the loop and is rethrown unchecked.
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * Stops the message handler.
	 * 
	 */
	public void stopReceivingMessages() {
		try {
			for (PharmaSuiteMessageListener listener : messageHandler) {
				listener.stopReceiving();
			}
		} catch (JMSException e) {
			// Unlike in startReceivingMessages, a JMSException here is only logged and not
			// rethrown.
			LOGGER.warn("Failed to stop the message handlers." , e);
		}
	}

	private void addMessageHandlerForProduceTargetSublots() {
		ProduceTargetSublotsHandler0710 handler = new ProduceTargetSublotsHandler0710(
				(List<Long> sublotKeys, Long oSOKey) -> handleProduceTargetSublotsMessage(sublotKeys, oSOKey)
		);

		this.messageHandler.add(handler);
	}

	private void handleProduceTargetSublotsMessage(List<Long> sublotKeys, Long oSOKey) {
		// A message with no sublot keys, for example an empty list for OSO key 42, is dropped
		// before the executor is queried.
		if (sublotKeys == null || oSOKey == null || sublotKeys.isEmpty()) {
			return;
		}

		if (isPhaseActive() && phaseExecutor.isOSOPredecessor(oSOKey)) {
			phaseExecutor.handleSublotProducedFor(oSOKey);
		}
	}

	private boolean isPhaseActive() {
		return phaseExecutor.getStatus() == IPhaseExecutor.Status.ACTIVE;
	}

	private void addMessageHandlerForOutputWeighingPositionCompleted() {
		OSOPositionCompletedHandler0710 handler = new OSOPositionCompletedHandler0710(
				oSOKey -> handleOSOPositionCompleted(oSOKey));

		this.messageHandler.add(handler);
	}

	private void handleOSOPositionCompleted(Long oSOKey) {
		// The short-circuit order means a null key never reaches isOSOPredecessor, and the
		// predecessor lookup is skipped when the phase is inactive.
		if (oSOKey != null && isPhaseActive() && phaseExecutor.isOSOPredecessor(oSOKey)) {
			phaseExecutor.handleOSOCompleted(oSOKey);
		}
	}

}
