/*
 * Phase mode used when the phase is inconsistent. It does no weighing; instead it raises a
 * system-triggered exception asking to skip weighing, listing the issues found. Phase completion
 * is allowed only once that exception is signed, and until then each completion check raises it
 * again. On completion, the model's result is copied into the runtime data and output. Zero and
 * tare steps throw UnsupportedOperationException, and the mode reports no scale, no tare and no
 * buttons.
 */
package com.talvaria.mes.phase.product.getweight.phasemode;

import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseSystemTriggeredExceptionHandler;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.phase.product.getweight.IGetWeightModel0610;
import com.talvaria.mes.phase.product.getweight.MESRtPhaseDataGetWeight0610;
import com.talvaria.mes.phase.product.getweight.MESRtPhaseOutputGetWeight0610;
import com.talvaria.mes.phase.product.getweight.RtPhaseExecutorGetWeight0610;
import com.talvaria.mes.phase.product.getweight.enums.GetWeightResultEnum0610;
import com.talvaria.mes.phase.product.getweight.enums.ProcessParameterEnum0610;
import com.talvaria.mes.phase.product.getweight.mainviews.ButtonConfiguration0610;

import java.util.Collections;
import java.util.List;

import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;

public class PhaseModeInconsistent0610 extends AbstractPhaseMode0610
{

	private final List<String> issueList;

	public PhaseModeInconsistent0610(RtPhaseExecutorGetWeight0610 executor, List<String> issues)
	{
		super(executor);
		// An unmodifiable view, so the list cannot be changed through this mode, though later
		// changes to the caller's list still show through.
		this.issueList = Collections.unmodifiableList(issues);
	}

	@Override
	public void start()
	{
		triggerSkipWeighingInconsistentException();
	}

	@Override
	public boolean performZeroCompletionCheck(boolean fromException)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public void performZeroCompletion(boolean fromException)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean performTareCompletionCheck(boolean fromException)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public void performTareCompletion(boolean fromException)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean performPhaseCompletionCheck(boolean fromException)
	{
		// A signed exception lets the phase complete; otherwise the exception is raised again and
		// completion is refused.
		if (ProcessParameterEnum0610.ExceptionPhaseInconsistent.isExceptionSigned(executor))
		{
			return true;
		}

		else
		{
			triggerSkipWeighingInconsistentException();
			return false;
		}
	}

	private void triggerSkipWeighingInconsistentException()
	{
		 // Issues are joined one per line before the Runnable is built, so the deferred code
		 // captures a fixed string.
		 final String issueString = StringUtils.join(issueList, StringConstants.LINE_BREAK);
		 final String parameterName = ProcessParameterEnum0610.ExceptionPhaseInconsistent.getParameterName();
		// The exception is raised only when the parameter enables it; otherwise nothing is
		// recorded here.
		if (executor.isExceptionEnabledFromParameter(parameterName))
		{
			// invokeLater defers recording to the Swing event thread, after the current call has
			// returned.
			SwingUtilities.invokeLater(new Runnable()
			{
				private static final String SKIP_WEIGHING_MSG = "confirmSkipWeighingDueToInconsistenceExceptionText";

				@Override
				public void run()
				{
					String message = I18nMessageUtility.getLocalizedMessage("GetWeight0610", SKIP_WEIGHING_MSG, new Object[] { issueString });
					IMESExceptionRecord.RiskClass riskClass = executor.getExceptionRiskFromParameter(parameterName);
					// The same localized text is passed as both message arguments, with the risk
					// class read from the phase parameter.
					PhaseSystemTriggeredExceptionHandler.recordException(executor, message, message, riskClass,
							ProcessParameterEnum0610.ExceptionPhaseInconsistent.getCheckKey());
				}

			});

		}
	}

	@Override
	public void performPhaseCompletion()
	{
		MESRtPhaseDataGetWeight0610 rtPhaseData = executor.getRtPhaseData();
		MESRtPhaseOutputGetWeight0610 rtPhaseOutput = executor.getRtPhaseOutput();
		// The same result enum is written to both runtime data and output, so the two stay in
		// step.
		GetWeightResultEnum0610 resultEnum = executor.getModel().getResultEnum();
		rtPhaseData.setResultEnum(resultEnum);
		rtPhaseOutput.setResult(resultEnum);
	}

	@Override
	public List<ButtonConfiguration0610> getButtonConfigurationList()
	{
		return Collections.emptyList();
	}

	@Override
	public boolean isScaleActive()
	{
		return false;
	}

	@Override
	public void markSelectedScalesOffline()
	{
		// nothing to do
	}

	@Override
	public boolean isTareSupported()
	{
		return false;
	}

	@Override
	public boolean isScaleEquipmentUsedByHandler()
	{
		return false;
	}

}
