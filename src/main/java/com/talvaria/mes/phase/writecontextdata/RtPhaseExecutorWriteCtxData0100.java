/*
 * Executes the context-data phase: it creates the model and views, and on completion validates the
 * context identifier and keys, then writes the context data inside a transaction. When the
 * "Context and key check" process parameter is enabled, keys reported by the model as existing,
 * plus duplicate keys not yet signed for, raise a system-triggered "ValueExists" exception instead
 * of a write. The runtime phase context holds the keys awaiting signature under "KeysSigningFor".
 * On signing they move to "KeysAlreadySignedFor"; on cancel they are dropped. "OverrideValue"
 * events from the exception view are displayed as exceptions, and once the transaction callback
 * runs, the override is applied to the matching data wrapper and saved.
 */
package com.talvaria.mes.phase.writecontextdata;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseSystemTriggeredExceptionHandler;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.parameter.excptenableyesdef.MESParamExcpEnableYDef0200;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExecutor0200;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/*******************************************************************************
 * <p>
 * Class {@link RtPhaseExecutorWriteCtxData0100} is the executor of the "Create
 * Context Data" phase.
 * </p>
 *
 * <p>
 * Depending on the "Context and key check" process parameter, checks if
 * records with the given Context Identifier and key(s) already exist and then
 * triggers an exception before the context data is written.
 * </p>
 */
public class RtPhaseExecutorWriteCtxData0100
		extends
		AbstractPhaseExecutor0200<RtPhaseModelWriteContextData0100, RtPhaseViewWriteContextData0100, RtPhaseExceptionViewWriteCtxData0100, RtPhaseActionViewWriteCtxData0100>
		implements ActionListener {

	/**
	 * Prefix of the error thrown by each switch below when an event type is neither "ValueExists"
	 * nor "OverrideValue".
	 */
	private static final String UNSUPPORTED_TYPE = "Unsupported type ";

	/***************************************************************************
	 * <p>
	 * Unique message package group key.
	 * </p>
	 **************************************************************************/
	public static final String MSGPACK = "PhaseWriteContextData0100";

	/***************************************************************************
	 * <p>
	 * Runtime Context Property name. List with Context Keys which haven't been
	 * signed for yet.
	 * </p>
	 **************************************************************************/

	private static final String RTPHASE_CONTEXT_PARAMETER_NAME_KEYS_SIGNING_FOR = "KeysSigningFor";

	/***************************************************************************
	 * <p>
	 * Runtime Context Property name. List with Context Keys that were signed
	 * for.
	 * </p>
	 **************************************************************************/
	private static final String RTPHASE_CONTEXT_PARAMETER_NAME_KEYS_ALREADY_SIGNED_FOR = "KeysAlreadySignedFor";

	/************************************************************************
	 * <p>
	 * Constructor of {@link RtPhaseExecutorWriteCtxData0100} called from
	 * Runtime.
	 * </p>
	 * 
	 * @param inRtPhaseCompleter
	 *            Parameter <b>inRtPhaseCompleter</b> The Phase Completer
	 * @param theRtPhase
	 *            Parameter <b>theRtPhase</b> The current phase to execute
	 *************************************************************************/
	public RtPhaseExecutorWriteCtxData0100(
			final IPhaseCompleter inRtPhaseCompleter,
			final IMESRtPhase theRtPhase) {
		super(inRtPhaseCompleter, theRtPhase);
	}

	/************************************************************************
	 * <p>
	 * Constructor of {@link RtPhaseExecutorWriteCtxData0100} called from
	 * StepWatch.
	 * </p>
	 * 
	 * @param phase
	 *            Parameter <b>phase</b> The phase definition of the
	 *            activityStep
	 * @param activityStep
	 *            Parameter <b>activityStep</b> The current step from ACP
	 *************************************************************************/
	public RtPhaseExecutorWriteCtxData0100(final IMESPhase phase,
			final ActivitySetStep activityStep) {
		super(phase, activityStep);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected RtPhaseModelWriteContextData0100 createModel() {
		return new RtPhaseModelWriteContextData0100(this);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected RtPhaseViewWriteContextData0100 createView(
			RtPhaseModelWriteContextData0100 theModel) {
		return new RtPhaseViewWriteContextData0100(theModel);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected RtPhaseExceptionViewWriteCtxData0100 createExceptionView(
			RtPhaseModelWriteContextData0100 theModel) {
		return new RtPhaseExceptionViewWriteCtxData0100(theModel);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected RtPhaseActionViewWriteCtxData0100 createActionView(
			RtPhaseModelWriteContextData0100 theModel) {
		return new RtPhaseActionViewWriteCtxData0100(theModel);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void performPhaseCompletion() {
		model.setPhaseOutput();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected boolean performPhaseCompletionCheck() {
		// The checks run in order, and the first failure shows a dialog and returns false, so
		// nothing is written; a null or empty identifier fails here.
		if (StringUtils.isEmpty(getModel().getContextIdentifier())) {
			showErrorDialog(I18nMessageUtility.getLocalizedMessage(
					MSGPACK, "ContextIdentifierEmptyException_msg"));

			return false;
		}

		List<String> emptyKeys = getModel().getEmptyKeys();

		if (!emptyKeys.isEmpty()) {
			// All empty keys go into one message, joined with the localized list separator.
			String listSeparator = I18nMessageUtility
					.getLocalizedMessage(MSGPACK, "ListSeparator");

			showErrorDialog(I18nMessageUtility.getLocalizedMessage(
					MSGPACK, "ContextDataKeyEmptyException_msg",
					new Object[] { String.join(listSeparator, emptyKeys) }));

			return false;
		}

		// With the check off or not configured, the data is written without looking for existing
		// keys.
		if (!isContextAndKeyCheckEnabled()) {
			return writeContextData();
		}

		// Null until an earlier "ValueExists" exception has been signed; the value is passed as is
		// to the model.
		List<Serializable> alreadySignedKeys = getRtPhaseContext()
				.getListProperty(RTPHASE_CONTEXT_PARAMETER_NAME_KEYS_ALREADY_SIGNED_FOR);

		List<String> keyAlreadyUsed;

		try {
			// The returned list is appended to below, so it must accept addAll.
			keyAlreadyUsed = getModel().checkExistingKeys(alreadySignedKeys);
		} catch (RtPhaseModelWriteContextData0100.CheckKeysException e) {
			showErrorDialog(e.getMessage());

			return false;
		}

		Collection<? extends String> duplicateKeys = getModel().getDuplicateKeys();

		// Keys signed in an earlier exception are not raised again; for example, duplicates [A, B]
		// with signed [A] leave [B].
		if (alreadySignedKeys != null) {
			duplicateKeys.removeAll(alreadySignedKeys);
		}

		keyAlreadyUsed.addAll(duplicateKeys);

		if (keyAlreadyUsed.isEmpty()) {
			return writeContextData();
		} else {
			// Stored before the exception is recorded, so the transaction callback for
			// "ValueExists" can move these keys into the signed list.
			getRtPhaseContext().setListProperty(
					RTPHASE_CONTEXT_PARAMETER_NAME_KEYS_SIGNING_FOR,
					new ArrayList<Serializable>(keyAlreadyUsed));

			String exceptionMessage = getContextAndKeyCheckExceptionMessage(keyAlreadyUsed);

			// The event type "ValueExists" routes signing, cancelling and the transaction callback
			// to their matching switch cases; completion returns false, so nothing is written now.
			PhaseSystemTriggeredExceptionHandler.recordException(this,
					exceptionMessage, exceptionMessage,
					geContextAndKeyCheckExceptionRiskClass(), "ValueExists");

			return false;
		}
	}

	/**
	 * Runs the model's write in a transaction. A MESRuntimeException becomes a dialog and false,
	 * any other exception is rethrown wrapped, and a false result shows a "not saved" dialog.
	 */
	private boolean writeContextData() {
		boolean writeSuccess;

		try {
			// The transaction call returns an Object, which is unboxed to the write result here.
			writeSuccess = (boolean) TransactionInterceptor
					.callInTransactionImpl(() -> getModel()
							.writeContextData());
		} catch (MESRuntimeException e) {
			showErrorDialog(e.getLocalizedMessage());
			return false;
		} catch (Exception e) {
			throw new MESRuntimeException(e);
		}

		if (!writeSuccess) {
			showErrorDialog(I18nMessageUtility.getLocalizedMessage(MSGPACK,
					"ContextDataNotSavedException_msg"));
		}

		return writeSuccess;
	}

	/**
	 * Looks for the process parameter "Context and key check".
	 *
	 * 
	 * @return Returns <code>true</code> if the process parameter
	 *         "Context and key check" is registered and enabled on
	 *         {@link MESParamExcpEnableYDef0200} otherwise returns
	 *         <code>false</code><br>
	 *         .
	 */
	private boolean isContextAndKeyCheckEnabled() {
		MESParamExcpEnableYDef0200 param = getProcessParameterData(
				MESParamExcpEnableYDef0200.class, "Context and key check");

		// Enabled only when the parameter exists and its flag is a non-null true; a null flag
		// counts as disabled.
		if (param != null) {
			return (param.getEnabled() != null ? param.getEnabled() : false);
		} else {
			return false;
		}
	}

	/**
	 * Constructs Exception Message of Context Key Check.
	 * 
	 * @param existingContextKeys
	 *            Context Keys that already exist in Context Database Table
	 * @return Exception Message
	 */
	private String getContextAndKeyCheckExceptionMessage(
			List<String> existingContextKeys) {
		// The parameter's own message (or nothing) comes first, then one localized line per key,
		// each after a line break; for example, message "M" with keys [A, B] gives "M", break,
		// text for A, break, text for B.
		StringBuilder keyMessages = new StringBuilder();
		MESParamExcpEnableYDef0200 param = getProcessParameterData(
				MESParamExcpEnableYDef0200.class, "Context and key check");

		if (param != null) {
			keyMessages.append(param.getMessage() != null ? param.getMessage()
					: "");
		}

		for (String contextKey : existingContextKeys) {
			keyMessages.append(StringConstants.LINE_BREAK);
			keyMessages.append(I18nMessageUtility.getLocalizedMessage(
					RtPhaseExecutorWriteCtxData0100.MSGPACK,
					"OverrideContextDataExceptionText_msg", new Object[] { contextKey }));
		}

		return keyMessages.toString();
	}

	/**
	 * Maps the parameter's risk assessment through the "RiskClass" choice list to the enum; it is
	 * called only after isContextAndKeyCheckEnabled returned true, which requires the parameter to
	 * be present.
	 */
	private IMESExceptionRecord.RiskClass geContextAndKeyCheckExceptionRiskClass() {
		MESParamExcpEnableYDef0200 param = getProcessParameterData(
				MESParamExcpEnableYDef0200.class, "Context and key check");
		IMESChoiceElement riskAssessment = MESChoiceListHelper.getChoiceElement(
				"RiskClass", param.getRiskAssessment());
		return IMESExceptionRecord.RiskClass.valueOf(riskAssessment);
	}

	/************************************************************************
	 * <p>
	 * Not supported.
	 * </p>
	 * 
	 * @param e
	 *            Parameter <b>e</b> The {@link ActionEvent}
	 *************************************************************************/
	@Override
	public void actionPerformed(final ActionEvent e) {
		throw new UnsupportedOperationException();
	}

	/**
	 * @param eventType
	 *            the exception event identifier
	 * @param record
	 *            the {@link IMESExceptionRecord exception record} which has
	 *            been saved
	 * @param sigExecutor
	 *            the signature executor
	 */
	@Override
	protected void exceptionTransactionCallback(final String eventType,
			final IMESExceptionRecord record,
			final IESignatureExecutor sigExecutor) {

		// Event names may carry an "@key" suffix, and only the type before it picks the branch.
		String exceptionType = RtPhaseExceptionViewWriteCtxData0100.getEventType(eventType);

		switch (exceptionType) {
		case "ValueExists":
			List<Serializable> keysSigningFor = getRtPhaseContext()
					.getListProperty(
							RTPHASE_CONTEXT_PARAMETER_NAME_KEYS_SIGNING_FOR);

			List<Serializable> keysAlreadySignedFor = getRtPhaseContext()
					.getListProperty(
							RTPHASE_CONTEXT_PARAMETER_NAME_KEYS_ALREADY_SIGNED_FOR);

			// The signed list grows by the keys just signed for; if none were signed before, the
			// pending list becomes the signed list.
			if (keysAlreadySignedFor != null) {
				keysAlreadySignedFor.addAll(keysSigningFor);
			} else {
				getRtPhaseContext()
						.setListProperty(
								RTPHASE_CONTEXT_PARAMETER_NAME_KEYS_ALREADY_SIGNED_FOR,
								keysSigningFor);
			}

			// The pending list is removed and the context is saved inside the same callback, so
			// the signed keys are stored with the exception record.
			getRtPhaseContext().removePropertyFromContext(
					RTPHASE_CONTEXT_PARAMETER_NAME_KEYS_SIGNING_FOR);
			saveRtPhaseContext();
			break;
		case "OverrideValue":
			// The key after "@" names the data wrapper; the current override value was set by the
			// exception view before it forwarded the event.
			String uniqueKey = RtPhaseExceptionViewWriteCtxData0100.getUniqueDataKeyForEventName(eventType);
			getModel().getDataWrapperByUniqueID(uniqueKey)
					.updatePhaseData(model.getCurrentOverrideValue());
			getModel().saveBundlePhaseData(
					getModel().getDataWrapperByUniqueID(uniqueKey));
			break;
		default:
			throw new MESRuntimeException(UNSUPPORTED_TYPE + exceptionType);
		}

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void exceptionSigned(final String eventName) {
		// The superclass handling runs first, then the type-specific follow-up.
		super.exceptionSigned(eventName);
		String eventType = RtPhaseExceptionViewWriteCtxData0100.getEventType(eventName);

		switch (eventType) {
		case "ValueExists":
			triggerAutoCompleteAfterReturnFromExceptionView();
			break;
		case "OverrideValue":
			// The override held for this exception is cleared once it has been signed, and the
			// model is notified.
			model.setCurrentOverrideValue(null);
			model.overrideValueExceptionNotify();
			break;
		default:
			throw new MESRuntimeException(UNSUPPORTED_TYPE + eventType);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void exceptionCanceled(final String eventName) {
		super.exceptionCanceled(eventName);
		String eventType = RtPhaseExceptionViewWriteCtxData0100.getEventType(eventName);

		switch (eventType) {
		case "ValueExists":
			// The pending keys are discarded without being added to the signed list, so a later
			// completion check treats them as unsigned again.
			getRtPhaseContext().removePropertyFromContext(
					RTPHASE_CONTEXT_PARAMETER_NAME_KEYS_SIGNING_FOR);
			break;

		case "OverrideValue":
			// A cancelled override is dropped just like a signed one; the callback that applies
			// the value runs only for a signed exception.
			model.setCurrentOverrideValue(null);
			model.overrideValueExceptionNotify();
			break;

		default:
			throw new MESRuntimeException(UNSUPPORTED_TYPE + eventType);
		}
	}

	/**
	 * @param evt
	 *            the {@link PropertyChangeEvent}
	 */
	@Override
	public void propertyChange(final PropertyChangeEvent evt) {
		// "OverrideValue" events open the exception with the model's risk class and text, while
		// "ValueExists" needs nothing here; every supported event then reaches the superclass, and
		// an unknown type throws before that.
		String exceptionType = RtPhaseExceptionViewWriteCtxData0100.getEventType(evt.getPropertyName());

		switch (exceptionType) {
		case "OverrideValue":
			displayException(evt.getPropertyName(),
					getModel().getOverrideValueRiskClass(),
					getModel().getOverrideValueExceptionText());
			break;
		case "ValueExists":
			break;

		default:
			throw new MESRuntimeException(UNSUPPORTED_TYPE + exceptionType);
		}

		super.propertyChange(evt);
	}
}
