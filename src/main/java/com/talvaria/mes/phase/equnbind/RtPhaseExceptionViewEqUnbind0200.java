/*
 * Exception view for the equipment unbind phase, plus a static helper that raises a
 * system-triggered exception. The helper reads an exception definition from the executor's process
 * parameters, derives the risk class and both message texts from it, and records the exception
 * later on the Swing event thread.
 */
package com.talvaria.mes.phase.equnbind;

import com.talvaria.mes.apps.ebr.ifc.phase.AbstractPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseSystemTriggeredExceptionHandler;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.parameter.exceptiondef.MESParamExceptionDef0300;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExceptionView0200;

import javax.swing.SwingUtilities;

public class RtPhaseExceptionViewEqUnbind0200 extends AbstractPhaseExceptionView0200<RtPhaseModelEqUnbind0200>
{

	private static final long serialVersionUID = 1L;

	public RtPhaseExceptionViewEqUnbind0200(final RtPhaseModelEqUnbind0200 aModel)
	{
		super(aModel);
	}

	/**
	 * Left empty, so this view adds no components of its own.
	 */
	@Override
	protected void createUI()
	{

	}

	/**
	 * The parameter name selects which exception definition parameter supplies the risk class and
	 * decorates the short and long texts; the exception key is passed on unchanged to the
	 * recording call.
	 */
	public static void displayParametrizedExceptionDialog(final String aPhaseParameterName, final String anExceptionKey,
			final AbstractPhaseExecutor anExecutor, final String aMessageShort, final String aMessageLong)
	{
		MESParamExceptionDef0300 exceptionParameterData = anExecutor.getProcessParameterData(MESParamExceptionDef0300.class, aPhaseParameterName);
		IMESExceptionRecord.RiskClass riskAssessment = getRiskAssessmentObject(exceptionParameterData);
		String messageShort = buildExceptionText(exceptionParameterData, aMessageShort);
		String messageLong = buildExceptionText(exceptionParameterData, aMessageLong);
		// Recording is queued on the event dispatch thread, so this method returns before the
		// exception is recorded, and the values captured for the Runnable are fixed at this point.
		SwingUtilities.invokeLater(new Runnable()
		{
			@Override
			public void run()
			{
				PhaseSystemTriggeredExceptionHandler.recordException(anExecutor, messageShort, messageLong, riskAssessment, anExceptionKey);
			}
		});
	}
}
