package com.talvaria.mes.apps.ebr.ifc.phase;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.talvaria.mes.services.s88.ifc.execution.PhaseTerminationReason;

/**
 * This interface is implemented by SystemPhaseCompleter and UnitProcCompleter.<br>
 * PhaseCompleterWrapperImpl delegates to this.
 */
public interface IPhaseCompleter {

	/**
	 * Invoke this method if a phase has been completed.
	 * <p>
	 * A confirmation dialog may be displayed to verify complete of a phase with a user action.
	 * </p>
	 * This method must not be overriden in a custom implementation of a phase control. This will end
	 * in the danger of creating inconsistent data.
	 */
	boolean completePhase();

	/**
	 * Termination of a phase (can control the return state of the processInstance)
	 * <p>
	 * A confirmation dialog may be displayed to verify complete of a phase with a user action.
	 * </p>
	 * This method must not be overriden in a custom implementation of a phase control. This will end
	 * in the danger of creating inconsistent data.
	 */
	boolean completePhase( PhaseTerminationReason terminationResult );

	/**
	 * The step this completer works for. Runtime executors copy it when they are constructed.
	 */
	ActivitySetStep getActivitySetStep();

	/**
	 * Register veto. This allows to prevent completion, e.g. because there are still open data fields.
	 *
	 * @param inComponent The component which vetoes.
	 * @see IPhaseComponent#phaseVetoCompletion()
	 */
	void addVetoableCompletionComponent( IPhaseExecutorVetoableCompletionComponent inComponent );

	/**
	 * Counterpart of addVetoableCompletionComponent. A removed component no longer vetoes
	 * completion.
	 */
	void removeVetoableCompletionComponent( IPhaseExecutorVetoableCompletionComponent inComponent );

	/**
	 * Performer and verifier recorded for the phase-completion signature.
	 */
	String getPerformerOfPhaseCompletionSignature();

	String getVerifierOfPhaseCompletionSignature();
}
