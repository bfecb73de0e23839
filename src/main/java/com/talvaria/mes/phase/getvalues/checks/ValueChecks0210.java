/*
 * Validates the values entered for a phase's dynamic process parameters and turns each outcome
 * into a reaction the user sees. A static map holds one checker per parameter bundle type, and
 * checkValue dispatches to it. performAllLimitChecks, executeLimitCheck and checkRange all build
 * on that lookup. Error results open error dialogs and block the action. Warning results are
 * recorded as exceptions unless already signed, and also block. The executor is the shared hub:
 * its model supplies types, values and check keys, its view disables inputs, and it tracks which
 * exceptions were requested or signed.
 */
package com.talvaria.mes.phase.getvalues.checks;

import static com.talvaria.mes.phase.getvalues.RtPhaseModelGetValues0210.ParameterBundleType0210.BOOLEAN_TYPE;
import static com.talvaria.mes.phase.getvalues.RtPhaseModelGetValues0210.ParameterBundleType0210.DATETIME_VALUE_TYPE;
import static com.talvaria.mes.phase.getvalues.RtPhaseModelGetValues0210.ParameterBundleType0210.OPTION_TYPE;
import static com.talvaria.mes.phase.getvalues.RtPhaseModelGetValues0210.ParameterBundleType0210.PROCESS_VALUE_TYPE;
import static com.talvaria.mes.phase.getvalues.RtPhaseModelGetValues0210.ParameterBundleType0210.STRING_TYPE;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.ebr.ifc.exception.ExceptionType;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor.Status;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseErrorDialog;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseSystemTriggeredExceptionHandler;
import com.talvaria.mes.clientfw.pec.ifc.dialog.ErrorDialogWithDetails;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord.RiskClass;
import com.talvaria.mes.commons.shared.phase.mvc.PhaseErrorCollector0100;
import com.talvaria.mes.phase.getvalues.RtPhaseExecutorGetValues0210;
import com.talvaria.mes.phase.getvalues.RtPhaseModelGetValues0210.ParameterBundleType0210;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

import java.util.EnumMap;
import java.util.Map;

public class ValueChecks0210<T> extends PhaseErrorCollector0100
{
	/**
	 * Checkers are created once in the static block and shared by every instance of this class;
	 * all five use the same message pack name.
	 */
	private static final Map<ParameterBundleType0210, ValueCheckType0210>	VALUECHECKMAP	= new EnumMap<>(
			ParameterBundleType0210.class);

	static
	{
		VALUECHECKMAP.put(BOOLEAN_TYPE, new BooleanValueCheck0210("PhaseGetValues0210"));
		VALUECHECKMAP.put(OPTION_TYPE, new OptionValueCheck0210("PhaseGetValues0210"));
		VALUECHECKMAP.put(STRING_TYPE, new TextValueCheck0210("PhaseGetValues0210"));
		VALUECHECKMAP.put(PROCESS_VALUE_TYPE, new ProcessValueCheck0210("PhaseGetValues0210"));
		VALUECHECKMAP.put(DATETIME_VALUE_TYPE, new DateTimeValueCheck0210("PhaseGetValues0210"));

	}

	/**
	 * Gives access to the model, the view, the phase status and the requested/signed exception
	 * flags that every check reads or updates.
	 */
	protected final RtPhaseExecutorGetValues0210							executor;

	/**
	 * Creates the value checks for the given executor.
	 *
	 * @param theExecutor
	 * @param theMessagePack
	 */
	public ValueChecks0210(final RtPhaseExecutorGetValues0210 theExecutor, final String theMessagePack)
	{
		// The superclass keeps the runtime phase and message pack, which are read back below as
		// rtPhase and msgPack for dialogs and localized messages.
		super(theExecutor.getRtPhase(), theMessagePack);
		this.executor = theExecutor;
	}

	/**
	 * Opens nothing itself: it hands the check key, risk class and message, passed as both texts,
	 * to the system-triggered exception handler.
	 */
	private void showExceptionDialog(final String checkKey, final String exceptionMessage,
			final RiskClass riskClass)
	{
		PhaseSystemTriggeredExceptionHandler.recordException(this.executor, exceptionMessage, exceptionMessage,
				riskClass, checkKey);
	}

	/**
	 * Re-checks the stored value of every dynamic bundle and returns false when the user must not
	 * go on. Outside ACTIVE status nothing is checked and true is returned. Every bundle except
	 * those with an error result is made non-editable and has its input disabled. Errors take
	 * priority: if any exist, all of them are shown and no warning is recorded. With only
	 * warnings, just the first one found is recorded.
	 */
	public boolean performAllLimitChecks()
	{
		boolean allowed = true;
		// we only perform checks if the phase is ACTIVE
		boolean performCheck = this.executor.getStatus() == Status.ACTIVE;
		if(performCheck)
		{
			String checkKey = "";
			String exceptionMessage = "";
			RiskClass riskClass = null;
			boolean warningFound = false;
			boolean errorFound = false;
			int errorCount = 0;
			StringBuilder errorMessages = new StringBuilder();
			for(IS88ProcessParameterBundle bundle : this.executor.getModel().getDynamicProcessParameterBundleList())
			{
				ExceptionCheckResult0210 result = performLimitCheck(bundle);
				final String systemCheckKey = this.executor.getModel().generateCheckKey("SYSTEMEXCEPTION", bundle);
				final String userCheckKey = this.executor.getModel().generateCheckKey("USEREXCEPTION", bundle);

				// A warning is open when the system exception was requested but not signed, or
				// when none was requested and the user exception is not signed; a warning whose
				// exception is signed falls to the last branch like a passed check.
				if(result != null && result.getExceptionType() == ExceptionType.WARNING_EXCEPTION_TYPE
						&& ((this.executor.isExceptionRequested(systemCheckKey) && !this.executor
								.isExceptionSigned(systemCheckKey)) || (!this.executor.isExceptionRequested(systemCheckKey)
								&& !this.executor.isExceptionSigned(userCheckKey))))
				{
					this.executor.getModel().setValueNonEditable(bundle);
					this.executor.getView().disableInput(bundle.getUserDefinedIdentifier());
					if(!warningFound)
					{
						// we store the first found warning to show later
						checkKey = systemCheckKey;
						// The system key is stored even when the warning qualified through the
						// user-exception path.
						riskClass = result.getRiskClass();
						exceptionMessage = result.getExceptionMessage();
						warningFound = true;
					}
				}
				else if (result != null && result.getExceptionType() == ExceptionType.ERROR_EXCEPTION_TYPE)
				{
					if(!errorFound)
					{
						errorMessages.append(result.getExceptionMessage());
					}
					else
					{
						// Later messages follow a blank line, so errors "A" and "B" become "A",
						// two line breaks, "B".
						errorMessages.append(StringConstants.LINE_BREAK);
						errorMessages.append(StringConstants.LINE_BREAK);
						errorMessages.append(result.getExceptionMessage());
					}
					errorCount++;
					errorFound = true;
				}
				else
				{
					this.executor.getModel().setValueNonEditable(bundle);
					this.executor.getView().disableInput(bundle.getUserDefinedIdentifier());
				}
			}
			if(errorFound)
			{
				// if at least one error is found return false and do not show the warning dialog
				handleErrors(errorCount, errorMessages);
				allowed = false;
			}
			else if(warningFound)
			{
				// if no error, but a warning is found show a warning dialog for exception confirmation
				showExceptionDialog(checkKey, exceptionMessage, riskClass);
				allowed = false;
			}
		}
		return allowed;
	}

	/**
	 * With exactly one error the buffer holds just that message, shown in the phase error dialog;
	 * with two or more, a localized header is shown and the joined messages become the details
	 * text.
	 */
	private void handleErrors(int errorsCount, final StringBuilder errorMessages)
	{
		if(errorsCount == 1)
		{
			new PhaseErrorDialog().showDialogWithHeaderAndMessages(this.rtPhase, new String[] {errorMessages
					.toString()});
		}
		else
		{
			String messageHeader = generateErrorMessage("CannotConfirm_ErrorMsg");
			new ErrorDialogWithDetails().showDialog(messageHeader, errorMessages.toString());
		}
	}

	/**
	 * Returns null when the model reports no type for the bundle; performAllLimitChecks then
	 * treats the bundle like a passed check.
	 */
	public ExceptionCheckResult0210 checkValue(final IS88ProcessParameterBundle parameterBundle, final T value)
	{
		ExceptionCheckResult0210 result = null;
		final ParameterBundleType0210 dynamicProcessParameterBundleType = this.executor.getModel()
				.getDynamicProcessParameterBundleType(parameterBundle);
		if(dynamicProcessParameterBundleType != null)
		{
			result = VALUECHECKMAP.get(dynamicProcessParameterBundleType).checkValue(this.executor.getModel(),
					parameterBundle, value);
		}
		return result;
	}

	private ExceptionCheckResult0210 performLimitCheck(final IS88ProcessParameterBundle parameterBundle)
	{
		ExceptionCheckResult0210 result = null;
		// Reads the value from the model, so this checks what is currently stored rather than a
		// new input.
		final T currentVal = this.executor.getModel().getValue(parameterBundle);
		result = checkValue(parameterBundle, currentVal);
		return result;
	}

	/**
	 * Only text, process-value and date-time bundles get a range check; any other or unknown type
	 * returns null. The value is cast without a test, so it must be a String, MeasuredValue or
	 * Time matching the type.
	 */
	public ExceptionCheckResult0210 checkRange(final IS88ProcessParameterBundle parameterBundle, final T value)
	{
		ExceptionCheckResult0210 result = null;
		final ParameterBundleType0210 dynamicProcessParameterBundleType = this.executor.getModel()
				.getDynamicProcessParameterBundleType(parameterBundle);
		if(dynamicProcessParameterBundleType != null)
		{
			if(dynamicProcessParameterBundleType.equals(STRING_TYPE))
			{
				result = ((TextValueCheck0210) VALUECHECKMAP.get(dynamicProcessParameterBundleType)).rangeCheck(
						this.executor.getModel(), parameterBundle, (String) value);
			}
			else if(dynamicProcessParameterBundleType.equals(PROCESS_VALUE_TYPE))
			{
				result = ((ProcessValueCheck0210) VALUECHECKMAP.get(dynamicProcessParameterBundleType)).rangeCheck(
						this.executor.getModel(), parameterBundle, (MeasuredValue) value);
			}
			else if(dynamicProcessParameterBundleType.equals(DATETIME_VALUE_TYPE))
			{
				result = ((DateTimeValueCheck0210) VALUECHECKMAP.get(dynamicProcessParameterBundleType)).rangeCheck((Time) value);
			}
		}
		return result;
	}

	/**
	 * Checks one new value and returns false if it is rejected or needs exception confirmation;
	 * checkValue must yield a non-null result for this bundle.
	 */
	public boolean executeLimitCheck(final IS88ProcessParameterBundle processParameterBundle, final T value)
	{
		boolean allowed = true;
		final ExceptionCheckResult0210 result = this.checkValue(processParameterBundle, value);
		final String systemCheckKey = this.executor.getModel().generateCheckKey("SYSTEMEXCEPTION",
				processParameterBundle);
		// Any non-warning result clears the executor's requested flag for this bundle's system
		// exception key.
		if(!ExceptionType.WARNING_EXCEPTION_TYPE.equals(result.getExceptionType()))
		{
			this.executor.removeIsExceptionRequested(systemCheckKey);
		}
		switch(result.getExceptionType())
		{
			case WARNING_EXCEPTION_TYPE:
				// An already signed system exception lets the warning pass, so true is returned.
				if(!this.executor.isExceptionSigned(systemCheckKey))
				{
					final RiskClass riskClass = result.getRiskClass();
					showExceptionDialog(systemCheckKey, result.getExceptionMessage(), riskClass);
					allowed = false;
				}
				break;
			case ERROR_EXCEPTION_TYPE:
				new PhaseErrorDialog().showDialogWithHeaderAndMessages(this.rtPhase, new String[] {result
						.getExceptionMessage()});
				allowed = false;
				break;
			default:
				break;
		}
		return allowed;
	}

	/**
	 * Falls back to the unlocalized text when the pack has no localized message for msgId.
	 */
	public String generateErrorMessage(final String msgId, final Object... args)
	{
		String sErrorMessage = I18nMessageUtility.getLocalizedMessage(this.msgPack, msgId, args);
		if(sErrorMessage == null)
		{
			sErrorMessage = I18nMessageUtility.getUnLocalizedMessage(this.msgPack, msgId, args);
		}
		return sErrorMessage;
	}
}
