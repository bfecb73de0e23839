package com.talvaria.mes.apps.ebr.ifc.phase;

import com.datasweep.compatibility.client.Response;

/**
 * The phase may veto completion through performCompletionCheck before performComplete does the
 * actual completion.
 */
public interface IPhaseExecutorVetoableCompletionComponent {

	/**
	 * Provides a possibility for the phase to veto the completion.
	 *
	 * @return true: completion check successful. false: the phase vetoes the
	 *		completion
	 */
	boolean performCompletionCheck();

	/**
	 * Performs the actual completion.
	 *
	 * @return The response of the call; its response code is SUCCESS if successful, otherwise
	 * another one from Response
	 */
	Response performComplete();
}
