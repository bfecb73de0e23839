package com.talvaria.mes.shared.product.material.messaging;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;

/**
 * Required interface of PhaseExecutor to correctly controll
 * {@link MatIdentMessage0710Controller}.
 *
 */
public interface IPhaseExecutionOSOObserver0710 {
	
	/**
	 * Determines whether passed OSO key is predecessor of phase of controlled
	 * executor.
	 * 
	 * @param oSOKey
	 *            the oSO Key.
	 * @return is the OSO the predecessor of the phase of the controlled executor?
	 * 
	 */
	public boolean isOSOPredecessor(Long oSOKey);

	/**
	 * Gets the current status of the controlled executor.
	 * 
	 * @return the status.
	 * 
	 */
	public IPhaseExecutor.Status getStatus();

	/**
	 * Handles the completion of the OSO identified by the passed key in the
	 * controlled executor.
	 * 
	 * @param oSOKey
	 *            the oSO key that identifies the OSO that should be processed.
	 * 
	 */
	public void handleOSOCompleted(Long oSOKey);

	/**
	 * Handles that sublots have been produced for the output of the OSO
	 * identified by the passed key.
	 * 
	 * @param oSOKey
	 *            the oSO Key.
	 * 
	 */
	public void handleSublotProducedFor(Long oSOKey);
}
