package com.talvaria.mes.phase.product.ghsdata;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompletionSignatureUIExtension;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.uiextensions.AbstractPhaseUIExtension;
import com.talvaria.mes.apps.ebr.ifc.phase.uiextensions.IPhaseUIExtension;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.parameter.exceptiondef.MESParamExceptionDef0300;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExecutor0200;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.shared.product.wd.OperationContext0610;
import com.talvaria.mes.shared.product.wd.WeighingOperationType0610;

import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;

/**
 * The Runtime Executor of the Phase RtPhaseShowGHSData. Executor contains Business Logic in the MVC Pattern. This
 * component controls the Interaction between Model and Views in order to fulfill the MVC Pattern. It listens to the View
 * Events and produces View changes if the model changed (and vice versa). The executor controls the Phase Runtime
 * Behaviour, the Runtime Phase Start and End.
 */
public class RtPhaseExecutorShowGHSData0610 extends AbstractPhaseExecutor0200<RtPhaseModelShowGHSData0610, RtPhaseViewShowGHSData0610, RtPhaseExceptionViewShowGHSData0610, RtPhaseActionViewShowGHSData0610> {
	/**
	 * Unique key identifying the exception.
	 */
	@SuppressWarnings("squid:S1192")
	static final String MASTER_DATA_MISMATCH_CHECK_KEY = "MDMcheckKey";

	// Constructors

	/**
	 * Standard Executor Constructor used in the Runtime for a RtPhaseShowGHSData.
	 * 
	 * @param inPhaseCompleter
	 *        The Phase Completer.
	 * @param inRtPhase
	 *        The Runtime Hierarchy.
	 */
	public RtPhaseExecutorShowGHSData0610(final IPhaseCompleter inPhaseCompleter, final IMESRtPhase inRtPhase) {
		super(inPhaseCompleter, inRtPhase);
	}

	/**
	 * Executor Constructor for testing purpose.
	 * 
	 * @param inPhase
	 * @param inStep
	 */
	public RtPhaseExecutorShowGHSData0610(final IMESPhase inPhase, final ActivitySetStep inStep) {
		super(inPhase, inStep);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected RtPhaseModelShowGHSData0610 createModel() {
		return new RtPhaseModelShowGHSData0610(this);
	}

	/**
	 * {@inheritDoc}
	 */
	

	@Override
	protected RtPhaseViewShowGHSData0610 createView(final RtPhaseModelShowGHSData0610 inModel) {
		return new RtPhaseViewShowGHSData0610(inModel);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected RtPhaseExceptionViewShowGHSData0610 createExceptionView(final RtPhaseModelShowGHSData0610 inModel) {
		return new RtPhaseExceptionViewShowGHSData0610(inModel);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected RtPhaseActionViewShowGHSData0610 createActionView(final RtPhaseModelShowGHSData0610 inModel) {
		return new RtPhaseActionViewShowGHSData0610(inModel);
	}

	/**
	 * Is an active dispense weighing to be resumed
	 *
	 * @return in case a weighing is ongoing
	 */
	boolean isWeighing() {
		// Only an ACTIVE phase can report weighing; every other status returns false.
		boolean weighing = false;
		if (getModel().getStatus() == IPhaseExecutor.Status.ACTIVE) {
			weighing = WeighingOperationType0610.isDispense(this); // Dispense resume
			if (!weighing) {
				// Additional cases:
				// - Output with scale assigned
				// - Inline weighing
				weighing = OperationContext0610.isDispenseWeighing(this) || OperationContext0610.isOutputWeighing(this)
						|| OperationContext0610.isInlineWeighing(this);
			}
		}
		return weighing;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isPhaseUIExtensionEnabled(final IPhaseUIExtension phaseUIExtension) {

		// While weighing, blocking extensions are disabled in fall-through mode; non-blocking ones
		// are unaffected here.
		if (isWeighing()) {
			// For blocking UI-Extension
			boolean dispenseIsPhaseUIExtensionEnabled = dispenseIsPhaseUIExtensionEnabled(phaseUIExtension);
			if (!dispenseIsPhaseUIExtensionEnabled) {
				return false;
			}
		}
		if (phaseUIExtension instanceof IPhaseCompletionSignatureUIExtension) {
			
			if(getModel().getStatus() == IPhaseExecutor.Status.ACTIVE) {
				// Signing is blocked only when both the identifier and the part exist and the
				// model finds no GHS data. An unknown material leaves the decision to the base
				// class.
				Part part = PCContext.getFunctions().getPart(getModel().getParamMaterialIdentifier());
				// disabling signature buttons if the material exists but has no GHS data
				if ( ((part == null || getModel().getParamMaterialIdentifier() == null) ? 1 : 0 ) == 0
						&& !getModel().isGHSAvailableForMaterial()) {
					return false;	
				}
			} else if(getModel().getStatus() == IPhaseExecutor.Status.COMPLETED){				
				// The output is the one written by setPhaseOutput. A completed result of
				// "NO_GHS_DATA" keeps the signature disabled.
				MESRtPhaseOutputShowGHSData0610 result = getModel().getRtPhaseOutput();
	            if(StringUtils.equals(result.getResult(), "NO_GHS_DATA")) {
	              return false;
	            }
			}
		}

		// All other extensions, and signature cases not vetoed above, use the base class rule.
		return super.isPhaseUIExtensionEnabled(phaseUIExtension);
	}

	private boolean dispenseIsPhaseUIExtensionEnabled(final IPhaseUIExtension phaseUIExtension) {
		// Non-blocking extensions are always enabled; blocking ones only when the phase does not
		// fall through.
		return !AbstractPhaseUIExtension.isBlocking(phaseUIExtension) || shallBlockingPhaseUIExtensionBeEnabled();
	}
	private boolean shallBlockingPhaseUIExtensionBeEnabled() {
		return !getModel().isFallThrough();
	}

	/**
	 * Performs the actual completion of this phase: sets the phase output, or, if the phase falls through, hides it
	 * after completion.
	 */
	@Override
	protected void performPhaseCompletion() {
		// In fall-through mode no output is written. The phase is instead hidden and not reported
		// as completed with an exception.
		if (!getModel().isFallThrough()) {
			getModel().setPhaseOutput();
		} else {
			// hide the phase after completion
			getRtPhase().setHideAfterCompletion(true);
			// do not report this phase as having been completed with exception
			getRtPhase().setHiddenWithException(false);
		}
	}

	/**
	 * Checks whether the phase can be completed. An unforeseen resume exception and a requested master data mismatch
	 * exception have to be signed first.
	 * 
	 * @return <code>true</code> if the phase can be completed, <code>false</code> otherwise.
	 */
	@Override
	protected boolean performPhaseCompletionCheck() {
		// Checked first, so an unsigned unforeseen resume blocks completion even in fall-through
		// mode.
		if (vetoOnUnforeseenResume()) {
			return false;
		}
		// The master data mismatch check applies only outside fall-through. The dialog is shown
		// and completion refused, so completion must be retried once the exception is signed.
		if (!getModel().isFallThrough()) {
			// if exception is in the list of requested ones, but is not signed
			if (isExceptionRequested(MASTER_DATA_MISMATCH_CHECK_KEY) && !isExceptionSigned(MASTER_DATA_MISMATCH_CHECK_KEY)) {
				// trigger the exception to be signed
				getView().displayMaterialDataMisMatchExceptionDialog();
				return false;
			}
		}
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void start() {
		/* Nothing to do on start. */
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void exceptionTransactionCallback(final String inKey, final IMESExceptionRecord inDeviationRecordCreated, final IESignatureExecutor inSignatureExecutor) {
		// no reaction on signed exceptions needed
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void autoCompletePhase() {
		super.autoCompletePhase();
	}

	/**
	 * {@inheritDoc}
	 */

	public boolean isExceptionEnabledFromParameter(final String inExceptionDefinitionName) {
		// Every exception definition is enabled regardless of its name.
		return true;
	}

	/**
	 * Gets the message pack containing the exception message text.
	 *
	 * @return The message pack name
	 */
	protected String getMessagePackUnforeseenResume() {
		return "wd_UIMessage0610";
	}

	/**
	 * Shows a dialog explaining the fact that an unforeseen resume happened.
	 */
	protected final void triggerUnforeseenResumeException() {

		// The dialog is built on the Swing event thread, so the caller returns before the user has
		// seen or signed anything.
		class TriggerUnforeseenResumeExceptionView implements Runnable {

			private static final String UNFORESEEN_RESUME_EXCEPTION_MSG = "unforeseenResume_ExceptionMsg"; //$NON-NLS-1$

			/**
			 * @see java.lang.Runnable#run()
			 */
			@Override
			public void run() {
				String exceptionText = I18nMessageUtility.getLocalizedMessage(getMessagePackUnforeseenResume(), UNFORESEEN_RESUME_EXCEPTION_MSG, null);
				RtPhaseExceptionViewShowGHSData0610.displayParametrizedExceptionDialog(RtPhaseExceptionViewShowGHSData0610.PARAMETER_UNFORESEEN_RESUME, RtPhaseExceptionViewShowGHSData0610.KEY_UNFORESEEN_RESUME, RtPhaseExecutorShowGHSData0610.this,
						exceptionText);
			}
		}

		SwingUtilities.invokeLater(new TriggerUnforeseenResumeExceptionView());
	}

	/**
	 * {@inheritDoc}
	 */

	public String getExceptionTextFromParameter(final String inExceptionDefinitionName) {
		// Every definition name resolves to the unforeseen resume parameter.
		return getProcessParameterData(MESParamExceptionDef0300.class, RtPhaseExceptionViewShowGHSData0610.PARAMETER_UNFORESEEN_RESUME).getExceptionDescr();
	}

	/**
	 * {@inheritDoc}
	 */

	public IMESExceptionRecord.RiskClass getExceptionRiskFromParameter(final String inExceptionDefinitionName) {
		// The choice element must equal a RiskClass constant name, otherwise valueOf throws
		// IllegalArgumentException.
		return IMESExceptionRecord.RiskClass.valueOf(MESChoiceListHelper.getChoiceElement("RiskClass",
				getProcessParameterData(MESParamExceptionDef0300.class, RtPhaseExceptionViewShowGHSData0610.PARAMETER_UNFORESEEN_RESUME).getRiskAssessment()));
	}

	/**
	 * Checks whether an unforeseen resume exception was signed already; if not, the checker shall be /vetoed/.
	 * 
	 * @return whether unforseen resume exception was signed
	 * @see RtPhaseExceptionViewShowGHSData0610#KEY_UNFORESEEN_RESUME
	 */
	private boolean vetoOnUnforeseenResume() {
		// Returning true vetoes completion until the KEY_UNFORESEEN_RESUME exception is signed.
		if (isUnforeseenResume() && !isExceptionSigned(RtPhaseExceptionViewShowGHSData0610.KEY_UNFORESEEN_RESUME)) {
			// Also, try to have the user notified, displaying the exception dialog at least
			triggerUnforeseenResumeException();
			return true;
		}
		return false;
	}
	/**
	 * Are we resuming a stopped phase, which may lead to an unforeseen signature?
	 *
	 * @return in case the phase shall be resumed
	 */
	protected boolean isUnforeseenResume() {
		// Just default, to be overridden as needed
		switch (getStatus()) {
		// Only an active phase that is both resuming and weighing counts as an unforeseen resume.
		case ACTIVE:
			// Special case: weighing active
			boolean weighing = isWeighing();
			// return we are resuming, plus are weighing
			return isResuming() && weighing;
		default:
			return false;
		}
	}
}
