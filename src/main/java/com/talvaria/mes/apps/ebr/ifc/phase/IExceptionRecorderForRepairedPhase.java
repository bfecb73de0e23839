package com.talvaria.mes.apps.ebr.ifc.phase;

import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

/**
 * Records exceptions for repaired phases, with an optional phase-library callback run on creation.
 */
public interface IExceptionRecorderForRepairedPhase {

	/**
	 * The callback runs inside the same save transaction as the exception record, so its changes
	 * are saved or lost together with it.
	 */
	interface ICallbackFunctionForRepairException {
		/**
		 * Gets invoked in the same save-transaction for creating the exception.<br>
		 * This assumes that the callback (assuming this ICallbackFunction is implemented in a system
		 * context)<br>
		 * can access the PhaseCompleter which is not going to be saved to server.
		 */
		void onExceptionCallbackInSaveTransaction();
	}

	/**
	 * Records an exception for a repaired phase with the following extras:<br>
	 * If there is a pnuts phase callback defined as<br>
	 * PhaseRepairExceptionCallback<br>
	 * in the phase-lib of the parent phase then getting invoked with the create of the
	 * ExceptionRecord
	 *
	 * @param exceptionRecordedPhase
	 *            Defines the phase where the exception is recorded.
	 * @param exceptionCause
	 *            Defines the exception cause (multilanguage text).
	 * @param callbackForRepairException
	 *            Define a callback function to be invoked in the same save-transaction of PhaseCompleter (<br>
	 *            usually callback call in class PhaseCompleter is done after service call for saving) <br>
	 *            this function must be not null and it is going to be invoked in the same save process for
	 *            creating the exception<br>
	 *            (essential for example to save a PhaseDisplayDataMap content in callback, because
	 *            PhaseDisplayDataMap<br>
	 *            in opened PhaseControl UI doesn't contain those items in not saved repair mode)
	 */
	void recordException(final IMESRtPhase exceptionRecordedPhase, final String exceptionCause,
		ICallbackFunctionForRepairException callbackForRepairException );
}
