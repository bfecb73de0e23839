/*
 * Picks how an identification attempt is processed from the type of its argument: a String selects
 * SCAN_BARCODE and an IdentificationModel0610 selects MANUAL. fetchIdentifiedItem turns the
 * argument into an item, then handleCheckResult runs evaluateCheckSuiteResult, which shows a
 * dialog on check errors or records an exception when the suite has exceptions but no errors. The
 * risk class, check key and extended message for that record come from the mode. SCAN_BARCODE
 * handles the IdentifyPreparedSublot context itself and identifies the item on success. In every
 * other context it hands each call to MANUAL, which reads risk, key and message from the suite's
 * identification context and, on success, displays the exception rather than identifying.
 */
package com.talvaria.mes.phase.product.owmanageproducedmaterial.exceptionviews;

import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseSystemTriggeredExceptionHandler;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.phase.product.owmanageproducedmaterial.OWManProdMatIdentificationContext0610;
import com.talvaria.mes.phase.product.owmanageproducedmaterial.RtPhaseExecutorOWManProdMat0610;
import com.talvaria.mes.phase.product.owmanageproducedmaterial.checks.OWPhaseIdentificationCheckSuite0610;
import com.talvaria.mes.shared.product.wd.IIdentifiedItem0610;
import com.talvaria.mes.shared.product.wd.IdentificationModel0610;
import com.talvaria.mes.shared.product.wd.WDHelper0610;
import com.talvaria.mes.shared.product.wd.checks.AbstractPhaseIdentificationCheckSuiteIdentifiedItem0610.CheckSuiteEvaluationResult;

import java.util.Collections;

public enum OWIdentificationMode0610 {
	SCAN_BARCODE {

		@Override
		IMESExceptionRecord.RiskClass getRiskClass(final RtPhaseExecutorOWManProdMat0610 executor, final OWPhaseIdentificationCheckSuite0610 suite) {
			// Only in prepared-sublot identification is the risk taken from the suite's maximum
			// risk, mapped through the "RiskClass" choice list; Enum.valueOf throws
			// IllegalArgumentException if that element's text is not a RiskClass constant name.
			if (isIdentifyPreparedSublot(suite)) {
				return IMESExceptionRecord.RiskClass.valueOf(MESChoiceListHelper.getChoiceElement("RiskClass", suite.getMaxRisk()));
			}
			// Any other context falls back to MANUAL, so a scanned barcode there is treated like a
			// manual entry.
			return MANUAL.getRiskClass(executor, suite);
		}

		@Override
		String getCheckKey(final OWPhaseIdentificationCheckSuite0610 suite) {
			if (isIdentifyPreparedSublot(suite)) {
				return "EXCEPTION_KEY_IDENTIFICATION";
			}

			return MANUAL.getCheckKey(suite);
		}

		@Override
		public IIdentifiedItem0610 fetchIdentifiedItem(final RtPhaseExecutorOWManProdMat0610 executor, final Object arg) {
			// The argument must be a String here; valueOf only picks this mode for String
			// arguments.
			return executor.getBarcodeProcessor().processBarcode((String) arg, executor);
		}

		@Override
		String getExtendedExceptionMessage(final RtPhaseExecutorOWManProdMat0610 executor, final OWPhaseIdentificationCheckSuite0610 suite, final IIdentifiedItem0610 item) {
			if (isIdentifyPreparedSublot(suite)) {
				return suite.getExtendedExceptionMessage(item);
			}

			return MANUAL.getExtendedExceptionMessage(executor, suite, item);
		}

		@Override
		public CheckSuiteEvaluationResult handleCheckResult(final RtPhaseExecutorOWManProdMat0610 executor, final OWPhaseIdentificationCheckSuite0610 suite, final IIdentifiedItem0610 item) {
			if (isIdentifyPreparedSublot(suite)) {
				// ERROR, EXCEPTION and ABORT are returned without identifying; only SUCCESS
				// identifies the single item in the suite's context.
				final CheckSuiteEvaluationResult result = evaluateCheckSuiteResult(executor, suite, item);
				if (result == CheckSuiteEvaluationResult.SUCCESS) {
					executor.doIdentification(Collections.singletonList(item), suite.getIdentificationContext());
				}

				return result;
			}
			// After this delegation, evaluateCheckSuiteResult runs on MANUAL, so its risk, key and
			// message calls resolve to MANUAL's versions.
			return MANUAL.handleCheckResult(executor, suite, item);
		}
	},

	MANUAL {

		@Override
		IMESExceptionRecord.RiskClass getRiskClass(final RtPhaseExecutorOWManProdMat0610 executor, final OWPhaseIdentificationCheckSuite0610 suite) {
			return suite.getIdentificationContext().getRiskClass(executor, suite);
		}

		@Override
		String getCheckKey(final OWPhaseIdentificationCheckSuite0610 suite) {
			return suite.getIdentificationContext().getExceptionKey();
		}

		@Override
		public IIdentifiedItem0610 fetchIdentifiedItem(final RtPhaseExecutorOWManProdMat0610 executor, final Object arg) {
			// The argument must be an IdentificationModel0610, which valueOf guarantees for this
			// mode.
			return ((IdentificationModel0610) arg).getIdentifiedItem();
		}

		@Override
		String getExtendedExceptionMessage(final RtPhaseExecutorOWManProdMat0610 executor, final OWPhaseIdentificationCheckSuite0610 suite, final IIdentifiedItem0610 item) {
			// The context builds the final text from the executor, the item as a one-element list
			// and the suite's own extended message for it.
			return suite.getIdentificationContext().getExtendedExceptionMessage(executor, Collections.singletonList(item), suite.getExtendedExceptionMessage(item));
		}

		@Override
		public CheckSuiteEvaluationResult handleCheckResult(final RtPhaseExecutorOWManProdMat0610 executor, final OWPhaseIdentificationCheckSuite0610 suite, final IIdentifiedItem0610 item) {

			final CheckSuiteEvaluationResult result = evaluateCheckSuiteResult(executor, suite, item);
			if (result == CheckSuiteEvaluationResult.SUCCESS) {
				// Unlike the prepared-sublot path, a passed check here shows the exception with
				// the context's key instead of calling doIdentification.
				executor.displayException(suite.getIdentificationContext().getExceptionKey(), getRiskClass(executor, suite), getExtendedExceptionMessage(executor, suite, item));
			}

			return result;
		}

	};

	/**
	 * The comparison uses equals on the constant, so a null context yields false.
	 */
	private static boolean isIdentifyPreparedSublot(final OWPhaseIdentificationCheckSuite0610 suite) {
		final OWManProdMatIdentificationContext0610 identificationContext = suite.getIdentificationContext();
		return OWManProdMatIdentificationContext0610.IdentifyPreparedSublot.equals(identificationContext);
	}

	/**
	 * Dispatches on the runtime type; null or any other type throws IllegalArgumentException
	 * naming the argument.
	 */
	public static OWIdentificationMode0610 valueOf(final Object arg) {
		if (arg instanceof String) {
			return SCAN_BARCODE;
		} else if (arg instanceof IdentificationModel0610) {
			return MANUAL;
		}
		throw new IllegalArgumentException("Unsupported argument class: " + arg);
	}

	abstract IMESExceptionRecord.RiskClass getRiskClass(RtPhaseExecutorOWManProdMat0610 executor, OWPhaseIdentificationCheckSuite0610 suite);

	abstract String getCheckKey(OWPhaseIdentificationCheckSuite0610 suite);

	public abstract IIdentifiedItem0610 fetchIdentifiedItem(RtPhaseExecutorOWManProdMat0610 executor, Object arg);

	abstract String getExtendedExceptionMessage(RtPhaseExecutorOWManProdMat0610 executor, OWPhaseIdentificationCheckSuite0610 suite, IIdentifiedItem0610 item);

	/**
	 * Errors take precedence: a non-empty error message shows a dialog and returns ERROR without
	 * recording anything, so the suite's error message must not be null. With exceptions but no
	 * errors, the exception is recorded; a return of 0 maps to EXCEPTION and any other value to
	 * ABORT. Otherwise the result is SUCCESS.
	 */
	protected CheckSuiteEvaluationResult evaluateCheckSuiteResult(final RtPhaseExecutorOWManProdMat0610 executor, final OWPhaseIdentificationCheckSuite0610 suite, final IIdentifiedItem0610 item) {
		if (!suite.getErrorMessage().isEmpty()) {
			WDHelper0610.showErrorDialog(suite.getErrorMessage());

			return CheckSuiteEvaluationResult.ERROR;
		}

		// Handle exceptions
		if (suite.getCheckSuite().hasExceptionsButNoErrors()) {
			// These calls resolve on the mode instance evaluateCheckSuiteResult was invoked on.
			if (PhaseSystemTriggeredExceptionHandler.recordException(executor, suite.getExceptionMessage(item), getExtendedExceptionMessage(executor, suite, item), getRiskClass(executor, suite),
					getCheckKey(suite)) == 0) {
				return CheckSuiteEvaluationResult.EXCEPTION;
			} else {
				return CheckSuiteEvaluationResult.ABORT;
			}
		}

		return CheckSuiteEvaluationResult.SUCCESS;
	}

	public abstract CheckSuiteEvaluationResult handleCheckResult(RtPhaseExecutorOWManProdMat0610 executor, OWPhaseIdentificationCheckSuite0610 suite, IIdentifiedItem0610 item);
}
