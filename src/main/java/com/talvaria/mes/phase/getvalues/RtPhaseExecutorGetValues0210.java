/*
 * Runs the get-values phase. It creates the model and its three views, checks configuration and
 * limits when completion is requested, and routes exception events to model updates. Request keys
 * and property names are classified by prefix: "CORRECTION", "USEREXCEPTION" or "SYSTEMEXCEPTION".
 * Each key is turned into a bundle by getBundleUserIdentifierFromCheckKey followed by
 * getDynamicProcessParameterBundle. Correction and user-override property changes are delegated to
 * a per-bundle-type controller from a shared static map. Limit-violation signing and cancelling
 * are handled here directly, by keeping or restoring the bundle's stored old value.
 */
package com.talvaria.mes.phase.getvalues;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.talvaria.mes.apps.ebr.ifc.exception.ExceptionType;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExecutor0200;
import com.talvaria.mes.commons.shared.phase.mvc.PhaseViewHelper0200;
import com.talvaria.mes.phase.getvalues.RtPhaseModelGetValues0210.ParameterBundleType0210;
import com.talvaria.mes.phase.getvalues.checks.ValueChecks0210;
import com.talvaria.mes.phase.getvalues.exceptioncontroller.BooleanNSTExceptionController0210;
import com.talvaria.mes.phase.getvalues.exceptioncontroller.DateTimeValueNSTExceptionController0210;
import com.talvaria.mes.phase.getvalues.exceptioncontroller.OptionNSTExceptionController0210;
import com.talvaria.mes.phase.getvalues.exceptioncontroller.ProcessValueNSTExceptionController0210;
import com.talvaria.mes.phase.getvalues.exceptioncontroller.TextValueNSTExceptionController0210;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.util.EnumMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class RtPhaseExecutorGetValues0210
		extends
		AbstractPhaseExecutor0200<RtPhaseModelGetValues0210, RtPhaseViewGetValues0210, RtPhaseExceptionViewGetValues0210, RtPhaseActionViewGetValues0210>
		implements ActionListener
{
	/**
	 * Message pack name, also used by the action view for its button text and passed to
	 * ValueChecks0210.
	 */
	public static final String MSGPACK = "PhaseGetValues0210";

	/** the value checks */
	private ValueChecks0210 valueChecks = new ValueChecks0210<>(this, MSGPACK);

	// NST exception controller per parameter bundle type
	private static final Map<ParameterBundleType0210, NSTExceptionControllerType0210> NSTEXCEPTIONCTRLMAP = new EnumMap<ParameterBundleType0210, NSTExceptionControllerType0210>(
			ParameterBundleType0210.class);
	/**
	 * Registers one controller for each of the five bundle types handled here. Because the map is
	 * static, all executor instances share these controller objects.
	 */
	static
	{
		NSTEXCEPTIONCTRLMAP.put(ParameterBundleType0210.BOOLEAN_TYPE, new BooleanNSTExceptionController0210());

		NSTEXCEPTIONCTRLMAP.put(ParameterBundleType0210.OPTION_TYPE, new OptionNSTExceptionController0210());

		NSTEXCEPTIONCTRLMAP.put(ParameterBundleType0210.STRING_TYPE, new TextValueNSTExceptionController0210());

		NSTEXCEPTIONCTRLMAP.put(ParameterBundleType0210.PROCESS_VALUE_TYPE, new ProcessValueNSTExceptionController0210());

		NSTEXCEPTIONCTRLMAP.put(ParameterBundleType0210.DATETIME_VALUE_TYPE, new DateTimeValueNSTExceptionController0210());
	}

	/**
	 * Creates a new {@link RtPhaseExecutorGetValues0210} object.
	 * 
	 * @param inPhaseCompleter
	 *            in: the phase completer
	 * @param inRtPhase
	 *            in:
	 */
	public RtPhaseExecutorGetValues0210(
			final IPhaseCompleter inPhaseCompleter,
			final IMESRtPhase inRtPhase)
	{
		super(inPhaseCompleter, inRtPhase);
	}

	/**
	 * Creates a new {@link RtPhaseExecutorGetValues0210} object.
	 * 
	 * @param inPhase
	 *            in:
	 * @param inStep
	 *            in:
	 */
	public RtPhaseExecutorGetValues0210(
			final IMESPhase inPhase,
			final ActivitySetStep inStep)
	{
		super(inPhase, inStep);
	}

	// -------------------------------------------------------------------------
	// Other Methods
	// -------------------------------------------------------------------------

	/**
	 * @see com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExecutor0200#createModel()
	 */
	@Override
	protected RtPhaseModelGetValues0210 createModel()
	{
		return new RtPhaseModelGetValues0210(this);
	}

	/**
	 * @see com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExecutor0200#createView(com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseModel0200)
	 */
	@Override
	protected RtPhaseViewGetValues0210 createView(final RtPhaseModelGetValues0210 theModel)
	{
		return new RtPhaseViewGetValues0210(theModel);
	}

	/**
	 * @see com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExecutor0200#createExceptionView(com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseModel0200)
	 */
	@Override
	protected RtPhaseExceptionViewGetValues0210 createExceptionView(final RtPhaseModelGetValues0210 theModel)
	{
		return new RtPhaseExceptionViewGetValues0210(theModel);
	}

	/**
	 * @see com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExecutor0200#createActionView(com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseModel0200)
	 */
	@Override
	protected RtPhaseActionViewGetValues0210 createActionView(final RtPhaseModelGetValues0210 theModel)
	{
		return new RtPhaseActionViewGetValues0210(theModel);
	}

	/**
	 * @see com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExecutor0200#performPhaseCompletion()
	 */
	@Override
	protected void performPhaseCompletion()
	{
		// Completion only sets the model's phase data and phase output flags to true. The values
		// themselves are already held by the model.
		model.setPhaseData(true);
		model.setPhaseOutput(true);
	}

	/**
	 * @see com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExecutor0200#performPhaseCompletionCheck()
	 */
	@Override
	protected boolean performPhaseCompletionCheck()
	{
		// Every bundle is checked first. The first one with configuration errors shows the error
		// dialog and blocks completion before any limit check runs or the confirm flag is set.
		for (IS88ProcessParameterBundle bundle : getModel().getDynamicProcessParameterBundleList())
		{
			if (getModel().hasConfigurationErrors(bundle))
			{
				displayWrongConfigurationErrorMessage();
				return false;
			}
		}
		// The confirm flag is set before the limit checks and stays set even if they fail.
		// processLimitViolationCancelled reads it to decide whether to re-enable input.
		model.setConfirmButtonPressed(Boolean.TRUE);
		return valueChecks.performAllLimitChecks();
	}

	/**
	 * @see com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExecutor0200#start()
	 */
	@Override
	protected void start()
	{
		/* no implementation needed */
	}

	/**
	 * @see com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExecutor0200#autoCompletePhase()
	 */
	@Override
	protected void autoCompletePhase()
	{
		// When the phase is resuming, auto completion is skipped. start() does nothing, so the
		// phase stays open for the user.
		if (isResuming())
		{
			start();
			return;
		}

		super.autoCompletePhase();
	}

	/**
	 * @see com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExecutor0200#exceptionSigned(java.lang.String)
	 * @param requestKey
	 */
	@Override
	public void exceptionSigned(final String requestKey)
	{
		// Only signed user or system exceptions lock input, and only for the one bundle named in
		// the key. A signed correction leaves input untouched.
		if(requestKey.startsWith("SYSTEMEXCEPTION") || requestKey.startsWith("USEREXCEPTION"))
		{
			String bundleUserIdentifier = getModel().getBundleUserIdentifierFromCheckKey(requestKey);
			getView().disableInput(bundleUserIdentifier);
		}
	}

	/**
	 * @see com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExecutor0200#exceptionTransactionCallback(java.lang.String,
	 *      com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord,
	 *      com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor)
	 */
	@Override
	protected void exceptionTransactionCallback(
			final String requestKey,
			final IMESExceptionRecord exceptionRecord,
			final IESignatureExecutor sigExecutor)
	{
		// Blank keys are ignored. The bundle identifier is derived up front, but only the two
		// exception branches use it.
		if (StringUtils.isNotBlank(requestKey))
		{
			String bundleUserIdentifier = getModel().getBundleUserIdentifierFromCheckKey(requestKey);
			// A correction is applied model-wide and flags phase data and output for the whole
			// phase. The other two branches flag phase data only for the affected bundle.
			if (requestKey.startsWith("CORRECTION"))
			{
				getModel().performCorrection();
				getModel().setPhaseData(true);
				getModel().setPhaseOutput(true);
			}
			else if(requestKey.startsWith("USEREXCEPTION"))
			{
				getModel().performOverride();
				// Once a user override is signed, the pending system exception request for the
				// same bundle is cleared so it is not requested again.
				removeLimitViolationRequest(bundleUserIdentifier);
				getModel().setPhaseData(getModel().getDynamicProcessParameterBundle(bundleUserIdentifier), true);
			}
			else if(requestKey.startsWith("SYSTEMEXCEPTION"))
			{
				// Discards the bundle's stored old value, so the signed out-of-limit value is
				// kept.
				processLimitViolationSigned(requestKey);
				getModel().setPhaseData(getModel().getDynamicProcessParameterBundle(bundleUserIdentifier), true);
			}
		}
	}

	/**
	 * @see com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExecutor0200#exceptionCanceled(java.lang.String)
	 * @param requestKey
	 */
	@Override
	public void exceptionCanceled(String requestKey)
	{
		// Cancellation is dispatched by the same prefixes as signing. Keys with any other prefix
		// are ignored.
		if (requestKey.startsWith("CORRECTION"))
		{
			processCancelCorrectionException(requestKey);
		}
		else if(requestKey.startsWith("USEREXCEPTION"))
		{
			processCancelUserException(requestKey);
		}
		else if(requestKey.startsWith("SYSTEMEXCEPTION"))
		{
			processLimitViolationCancelled(requestKey);
		}
	}

	private void removeLimitViolationRequest(String bundleUserIdentifier)
	{
		// Regenerates the "SYSTEMEXCEPTION" check key for the bundle and clears its requested
		// state. For this to match, the key must be built the same way it was when the request was
		// raised.
		removeIsExceptionRequested(getModel().generateCheckKey("SYSTEMEXCEPTION", getModel().getDynamicProcessParameterBundle(bundleUserIdentifier)));
	}

	/**
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 *
	 * @param evt
	 */
	@Override
	public void actionPerformed(final ActionEvent evt)
	{
	}

	/**
	 * @return the valueChecks
	 */
	public ValueChecks0210 getValueChecks()
	{
		return valueChecks;
	}

	/**
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	@Override
	public void propertyChange(final PropertyChangeEvent evt)
	{
		// The superclass handles the event first. Property names without one of the two prefixes
		// below get only that handling.
		super.propertyChange(evt);

		final String propertyName = evt.getPropertyName();

		if (propertyName.startsWith("CORRECTION"))
		{
			processCorrectionChange(propertyName, evt.getOldValue(), evt.getNewValue());
		}
		else if (propertyName.startsWith("USEREXCEPTION")){
			processUserOverrideChange(propertyName, evt.getOldValue(), evt.getNewValue());
		}
	}

	/**
	 * processes an <b>user override</b> on a NST violation.
	 *
	 * @param <T>
	 * @param propertyName the name of the change that occured
	 * @param oldValue the value before
	 * @param newValue the new value
	 */
	private <T> void processUserOverrideChange(final String propertyName, final T oldValue, final T newValue)
	{
		// Follows the chain key → bundle identifier → bundle → bundle type. A bundle with no
		// resolvable type is skipped; otherwise the type's controller receives this executor
		// together with the old and new values.
		String bundleUserIdentifier = getModel().getBundleUserIdentifierFromCheckKey(propertyName);
		IS88ProcessParameterBundle parameterBundle = getModel().getDynamicProcessParameterBundle(bundleUserIdentifier);
		ParameterBundleType0210 parameterBundleType = getModel().getDynamicProcessParameterBundleType(parameterBundle);
		if (parameterBundleType != null)
		{
			NSTEXCEPTIONCTRLMAP.get(parameterBundleType).processUserOverrideChange(this, propertyName, oldValue, newValue, parameterBundle);
		}
	}

	/**
	 * removes the correct value of the bundle after the correction was canceled
	 * 
	 * @param propertyName
	 */
	private void processCancelCorrectionException(final String propertyName)
	{
		String bundleUserIdentifier = getModel().getBundleUserIdentifierFromCheckKey(propertyName);
		IS88ProcessParameterBundle parameterBundle = getModel().getDynamicProcessParameterBundle(bundleUserIdentifier);
		// Undoes a cancelled correction by dropping the correction value stored for that bundle.
		getModel().removeCorrectValue(parameterBundle);
	}

	/**
	 * removes the override value of the bundle after the user exception was canceled
	 * 
	 * @param propertyName
	 */
	private void processCancelUserException(final String propertyName)
	{
		String bundleUserIdentifier = getModel().getBundleUserIdentifierFromCheckKey(propertyName);
		IS88ProcessParameterBundle parameterBundle = getModel().getDynamicProcessParameterBundle(bundleUserIdentifier);
		// Undoes a cancelled user exception by dropping the override value stored for that bundle.
		getModel().removeOverrideValue(parameterBundle);
	}

	private void processLimitViolationSigned(final String propertyName)
	{
		String bundleUserIdentifier = getModel().getBundleUserIdentifierFromCheckKey(propertyName);
		IS88ProcessParameterBundle parameterBundle = getModel().getDynamicProcessParameterBundle(bundleUserIdentifier);
		getModel().removeOldValue(parameterBundle);
	}

	private void processLimitViolationCancelled(final String propertyName)
	{
		String bundleUserIdentifier = getModel().getBundleUserIdentifierFromCheckKey(propertyName);
		IS88ProcessParameterBundle parameterBundle = getModel().getDynamicProcessParameterBundle(bundleUserIdentifier);
		// Rolls the bundle back to the value it had before the violation, makes it editable again,
		// flags its phase data and redraws its panel.
		getModel().setValue(parameterBundle, getModel().getOldValue(parameterBundle), false);
		getModel().setValueEditable(parameterBundle);
		getModel().setPhaseData(parameterBundle, true);
		getView().refreshBundlePanel(bundleUserIdentifier);
		// Input is re-enabled unless confirm was already pressed and the bundle still has a value.
		// Example: confirm pressed and value present gives false || false, so input stays locked.
		// Confirm not yet pressed gives true, so input is enabled.
		if(!getModel().isConfirmButtonPressed() || !getModel().hasValue(parameterBundle))
		{
			getView().enableInput(bundleUserIdentifier);
		}
	}

	/**
	 * Processes a change of value.
	 * 
	 * @param <T>
	 * 
	 * @param checkKey
	 * @param oldValue
	 * @param newValue
	 */
	private <T> void processCorrectionChange(final String checkKey, final T oldValue, final T newValue)
	{
		String bundleUserIdentifier = getModel().getBundleUserIdentifierFromCheckKey(checkKey);
		IS88ProcessParameterBundle parameterBundle = getModel().getDynamicProcessParameterBundle(bundleUserIdentifier);
		ParameterBundleType0210 parameterBundleType = getModel().getDynamicProcessParameterBundleType(parameterBundle);

		if (parameterBundleType != null)
		{
			NSTEXCEPTIONCTRLMAP.get(parameterBundleType).processCorrectionChange(this, checkKey, oldValue, newValue, parameterBundle);
		}
	}

	/**
	 * @param message the message to show in the warning dialog
	 * @return true if the warning dialog returned 2
	 */
	public boolean cancelUnexpectedValue(final String message)
	{
		// Shows a warning dialog with the given message for this phase. The result is true only
		// when the dialog returns 2; any other result gives false.
		return ExceptionType.WARNING_EXCEPTION_TYPE.newPhaseDialog().showDialogWithHeaderAndMessage(getRtPhase(), message) == 2;
	}

	/**
	 * @see com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExecutor0200#doAfterReturnFromExceptionView()
	 */
	@Override
	public void doAfterReturnFromExceptionView()
	{
		/* no implementation needed */
	}

	/**
	 * Displays the i18n errormessage telling the user he did something wrong while configuring.
	 */
	private void displayWrongConfigurationErrorMessage()
	{
		// Joins two localized messages with a line break so they appear together in a single error
		// dialog.
		StringBuilder sb = new StringBuilder();

		sb.append(I18nMessageUtility.getLocalizedMessage(MSGPACK, "CannotConfirmWrongConfig_ErrorMsg"));
		sb.append(StringConstants.LINE_BREAK);
		sb.append(I18nMessageUtility.getLocalizedMessage(MSGPACK, "RepairOrAbort_ErrorMsg"));

		PhaseViewHelper0200.showErrorDialog(getRtPhase(), sb.toString());
	}
}
