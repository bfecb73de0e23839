/*
 * The exception view for this phase, whose createUI adds no components, together with a static
 * helper that records a system-triggered exception. The helper loads the exception parameter set
 * by key from the executor and derives a risk class and two texts from it. It then queues the
 * recording on the Swing event thread.
 */
package com.talvaria.mes.phase.eqtriggergraphtransition;

import com.talvaria.mes.apps.ebr.ifc.phase.AbstractPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseSystemTriggeredExceptionHandler;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.parameter.exceptiondef.MESParamExceptionDef0300;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExceptionView0200;

import javax.swing.SwingUtilities;

public class RtPhaseExceptionViewEqTriggerTrans0200 extends AbstractPhaseExceptionView0200<RtPhaseModelEqTriggerTrans0200> {

	private static final long serialVersionUID = 1L;

	/**
	 * @param model
	 */
	public RtPhaseExceptionViewEqTriggerTrans0200(RtPhaseModelEqTriggerTrans0200 model) {
		super(model);
	}

	@Override
	protected void createUI () {
	}

	/**
     * @param exceptionParamKey
     * @param exceptionCheckKey
     * @param executor
     * @param baseText
     * @param contextInformation
     */
    public static void displayParametrizedExceptionDialog (final String exceptionParamKey,
    													   final String exceptionCheckKey,
                                                    	   final AbstractPhaseExecutor executor,
                                                    	   final String baseText,
                                                    	   final String contextInformation) {

        // The parameter set is looked up by exceptionParamKey and drives both the risk class and
        // the formatting of both texts.
        final MESParamExceptionDef0300 exceptionParams = executor.getProcessParameterData(
                MESParamExceptionDef0300.class, exceptionParamKey);

        final IMESExceptionRecord.RiskClass riskClass = getRiskAssessmentObject(exceptionParams);

        final String text = buildExceptionText(exceptionParams, baseText);
        // The same parameters format the context information into the extended text, in the same
        // way as the base text above.
        final String extendedText = buildExceptionText(exceptionParams, contextInformation);
        // The risk class and both texts are computed on the calling thread before dispatch.
        // invokeLater returns at once, so the caller does not wait for the recording and does not
        // see any exception it raises.
        SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				PhaseSystemTriggeredExceptionHandler.recordException(executor, text, extendedText, riskClass, exceptionCheckKey);
			}
		});
    }

}
