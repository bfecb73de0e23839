package com.talvaria.mes.apps.ebr.ifc.phase;

/**
 * A phase UI component which may veto before the phase execution gets completed.
 *
 */
public interface IVetoableCompletionComponent extends IPhaseExecutorVetoableCompletionComponent {

	/**
	 * Prepares the component before the completion check is performed.
	 */
	void prepareForCompletionCheck();
}
