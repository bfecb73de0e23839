package com.talvaria.mes.apps.ebr.ifc.exception;

import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

/**
 * Interface of the phase action exception view controller.
 */
public interface IPhaseActionViewController extends ICommonExceptionViewController
{
	/**
	 * Show the phase action exception view.
	 * @param execPhase the runtime phase.
	 * @param reactionType the reaction type.
     * @param rtOperation the runtime operation.
	 */
	public void displayExceptionView(final IMESRtPhase execPhase, final int reactionType, final IMESRtOperation rtOperation);

	/**
	 * Occurence of an exception phase action error.
	 * @param signatureName the signature name.
	 * @param exceptionText the exception text.
	 * @param riskClass the risk class.
	 */
	public void requireExceptionRecord(final String signatureName,
			final String exceptionText, final IMESExceptionRecord.RiskClass riskClass);
	
	/**
	 * Checks whether the <b>PhaseActionView</b> has been acquired for the runtime phase; if true 
	 * acquires the view for the runtime phase <b>rtPhase</b>.
     * @param rtPhase the runtime phase.
	 * @param owner the client of the view who requests the View. Only can be used for requiring/releasing the view.
     * @return <code>true</code> if acquired; <code>false</code> otherwise.
	 */
	public boolean checkAndAcquireViewForRtPhase(final IMESRtPhase rtPhase, final String owner);
}
