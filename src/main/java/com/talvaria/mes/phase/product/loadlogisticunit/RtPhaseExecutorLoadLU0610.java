package com.talvaria.mes.phase.product.loadlogisticunit;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompletionSignatureUIExtension;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseErrorDialog;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseSystemTriggeredExceptionHandler;
import com.talvaria.mes.apps.ebr.ifc.phase.uiextensions.AbstractPhaseUIExtension;
import com.talvaria.mes.apps.ebr.ifc.phase.uiextensions.IPhaseUIExtension;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.functional.SimpleMeasuredValueConverter;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.parameter.exceptiondef.MESParamExceptionDef0300;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExecutor0200;
import com.talvaria.mes.commons.shared.phase.mvc.PhaseViewHelper0200;
import com.talvaria.mes.parameter.product.loadcheckmode.LoadCheckMode0100;
import com.talvaria.mes.parameter.product.sublotselectionmode.SublotSelectionMode0100;
import com.talvaria.mes.parameter.product.targetlogisticunitmode.TargetLogisticUnitMode0100;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;
import com.talvaria.mes.services.warehouseintegration.ifc.IOutboundWarehouseService;
import com.talvaria.mes.services.warehouseintegration.ifc.WarehouseRuntimeException;
import com.talvaria.mes.shared.product.wd.OperationContext0610;
import com.talvaria.mes.shared.product.wd.WeighingOperationType0610;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Executor of the phase "Load logistic unit", focused on micro phase model 0610.
 */
public class RtPhaseExecutorLoadLU0610 extends AbstractPhaseExecutor0200<RtPhaseModelLoadLU0610, RtPhaseViewLoadLU0610,
        RtPhaseExceptionViewLoadLU0610, RtPhaseActionViewLoadLU0610>
{
	private static final Log LOGGER = LogFactory.getLog(RtPhaseViewLoadLU0610.class);

    /**
     * Event triggered by the exception view when user enters manually the target logistic unit.
     */
    public static final String MANUAL_IDENTIFICATION_OF_TARGET_LOGISTIC_UNIT_EVENT = "manualIdentificationOfTargetLogisticUnit";

    /**
     * Event triggered by the exception view when user removes the already entered target logistic unit.
     */
    public static final String UNDO_IDENTIFICATION_OF_TARGET_LOGISTIC_UNIT_EVENT = "undoIdentificationOfTargetLogisticUnit";

    /**
     * Event triggered by the exception view when user selects manually the sublots for move into the target logistic
     * unit. Can be triggered also when user wants to unselect the already selected sublots.
     */
    public static final String MANUAL_IDENTIFICATION_OF_SUBLOTS_EVENT = "manualIdentificationOfSublots";

    /**
     * Event triggered by the exception view when user wants to print a new label for the target logistic unit, or print
     * a missing or already destroyed label.
     */
    public static final String REPRINT_TARGET_LOGISTIC_UNIT_LABEL_EVENT = "reprintTargetLogisticUnitLabel";

    /**
     * Event is fired, when the current phase should switch the the warehouse  error exception view
     */
    public static final String RECORD_WAREHOUSE_ERROR_EVENT = "recordWarehouseError";

    /**
     * Event triggered by the exception view when user wants to print a new label for the target logistic unit. It is
     * triggered from the exception view which is shown when enough quantity of the sublot(s) has been moved into the
     * target logistic unit and user signs the exception will trigger the printing of the label.
     */
    public static final String POST_REPRINT_TARGET_LOGISTIC_UNIT_LABEL_EVENT = "postReprintTargetLogisticUnitLabel";

    /**
     * MessagePack for this class.
     */
    public static final String MSGPACK = "LoadLU0610";

    private static final String MSGID_CAPACITY_CHECK_FAILED_NEGATIVE = "capacityCheckFailed_Negative_ExceptionMsg";
    private static final String MSGID_CAPACITY_CHECK_FAILED_UNDEFINED = "capacityCheckFailed_Undefined_ExceptionMsg";

    /**
     * Exception keys for system-triggered exceptions.
     */
    enum SystemTriggeredExceptions
    {
        /**
         * Exception key for system-triggered check for maximal capacity of logistic unit.
         */
        CAPACITY_CHECK_CHECK_KEY;
    }

    /**
     * Exception keys for user-triggered exceptions.
     */
    enum UserTriggeredExceptions
    {
        /**
         * Exception key for user-triggered identification of target logistic unit manually.
         */
        MANUAL_IDENTIFICATION_OF_TARGET_LOGISTIC_UNIT_CHECK_KEY,

        /**
         * Exception key for user-triggered undo of identification of target logistic unit.
         */
        UNDO_IDENTIFICATION_OF_TARGET_LOGISTIC_UNIT_CHECK_KEY,

        /**
         * Exception key for user-triggered identification of sublots manually.
         */
        MANUAL_IDENTIFICATION_OF_SUBLOTS_CHECK_KEY,

        /**
         * Exception key for user-triggered reprinting of target logistic unit label.
         */
        REPRINT_TARGET_LOGISTIC_UNIT_LABEL_CHECK_KEY,

        /**
         * Exception key to record a warehouse error
         */
        RECORD_WAREHOUSE_ERROR_CHECK_KEY,

        /**
         * Exception key for user-triggered reprinting of target logistic unit label, triggered from post phase
         * completion exception view.
         */
        POST_REPRINT_TARGET_LOGISTIC_UNIT_LABEL_CHECK_KEY;
    }

    /**
     * Initializes a new instance of the {@link RtPhaseExecutorLoadLU0610}.
     *
     * @param inPhaseCompleter The phase completer, which completes the phase in the end.
     * @param inRtPhase RT phase, this executor refers to.
     */
    public RtPhaseExecutorLoadLU0610(final IPhaseCompleter inPhaseCompleter, final IMESRtPhase inRtPhase)
    {
        super(inPhaseCompleter, inRtPhase);
    }

    /**
     * Initializes a new instance of the {@link RtPhaseExecutorLoadLU0610}.
     *
     * @param inPhase - the parent phase the activity step is created from
     * @param inStep - the step that this phase executor will run
     */
    public RtPhaseExecutorLoadLU0610(final IMESPhase inPhase, final ActivitySetStep inStep)
    {
        super(inPhase, inStep);
    }

    @Override
    protected RtPhaseModelLoadLU0610 createModel()
    {
        return new RtPhaseModelLoadLU0610(this);
    }

    @Override
    protected RtPhaseViewLoadLU0610 createView(RtPhaseModelLoadLU0610 theModel)
    {
        return new RtPhaseViewLoadLU0610(theModel);
    }

    @Override
    protected RtPhaseExceptionViewLoadLU0610 createExceptionView(RtPhaseModelLoadLU0610 theModel)
    {
        return new RtPhaseExceptionViewLoadLU0610(theModel);
    }

    @Override
    protected RtPhaseActionViewLoadLU0610 createActionView(RtPhaseModelLoadLU0610 theModel)
    {
        return new RtPhaseActionViewLoadLU0610(theModel);
    }

    @Override
    public void startPhaseExecution()
    {
        super.startPhaseExecution();
        // at the start of phase execution initialize the sublots left to move with the parameterized value
        getModel().getRtPhaseOutput()
                .setSublotsLeftToMove(getModel().getParamSublotsToMoveToFurtherLogisticUnit());
    }

    /**
     * Checks whether the current scenario is considered as weighing operation.
     *
     * @return true if the current scenario is a weighing operation, otherwise false.
     */
	boolean isWeighing()
	{
		// Outside ACTIVE this is always false, so the weighing-specific UI rules and the
		// unforeseen-resume veto do not apply.
		boolean result = false;
		if (getModel().getStatus() == IPhaseExecutor.Status.ACTIVE)
		{
			result = WeighingOperationType0610.isDispense(this);

			if (!result)
			{
				result = OperationContext0610.isDispenseWeighing(this) || OperationContext0610.isOutputWeighing(this)
						|| OperationContext0610.isInlineWeighing(this);
			}
		}
		return result;
	}

	/**
	 * Checks if the given phase UI extension is enabled.
	 *
	 * @see IPhaseUIExtension#isEnabled()
	 */
	@Override
	public boolean isPhaseUIExtensionEnabled(final IPhaseUIExtension phaseUIExtension)
	{
		// In weighing scenarios a blocking extension is disabled during fall-through. This returns
		// before the completion-signature rule below, so such an extension stays disabled even if
		// it is the completion signature.
		if (isWeighing())
		{
			final boolean dispenseIsPhaseUIExtensionEnabled = dispenseIsPhaseUIExtensionEnabled(phaseUIExtension);
			if (!dispenseIsPhaseUIExtensionEnabled)
			{
				return dispenseIsPhaseUIExtensionEnabled;
			}
		}

        // the completion signature is enabled in active and completed state
        if (phaseUIExtension instanceof IPhaseCompletionSignatureUIExtension)
        {
            final IPhaseExecutor.Status status = getModel().getStatus();
            // In ACTIVE or COMPLETED the completion signature is enabled regardless of what the
            // superclass decides.
            if (status == IPhaseExecutor.Status.ACTIVE || status == IPhaseExecutor.Status.COMPLETED)
            {
                return true;
            }
        }

		return super.isPhaseUIExtensionEnabled(phaseUIExtension);
	}

	/**
     * Checks if one of blocking phase extensions should be shown, only in case we are in normal mode. In fall through
     * mode the message inside weighing extension will be shown instead.
     */
	private boolean dispenseIsPhaseUIExtensionEnabled(final IPhaseUIExtension phaseUIExtension)
	{
        return !AbstractPhaseUIExtension.isBlocking(phaseUIExtension) || shallBlockingPhaseUIExtensionBeEnabled();
	}

    /**
     * Checks if one of blocking phase extensions should be shown, only in case we are in normal mode. In fall through
     * mode the message inside weighing extension will be shown instead.
     */
    private boolean shallBlockingPhaseUIExtensionBeEnabled()
    {
        return !getModel().isFallThrough();
    }

    /**
     * Performs the phase completion.
     */
    @Override
    protected void performPhaseCompletion()
    {
        // Phase data and output are written only in normal mode. Fall-through writes nothing and
        // just hides the phase without marking it as hidden by an exception.
        if (!getModel().isFallThrough())
        {
            getModel().setPhaseData();
            getModel().setPhaseOutput();
        }
        else
        {
            // in fall through we hide the phase
            getRtPhase().setHideAfterCompletion(true);
            getRtPhase().setHiddenWithException(false);
        }
    }

    /**
     * Performs additional checks before the phase is completed. Exception checks are called after this method - if
     * specific error occurred, return false here and this error will be handled.
     *
     * @return true if phase can be completed, otherwise false.
     */
    @Override
    protected boolean performPhaseCompletionCheck()
    {
        if (getModel().isFallThrough())
        {
            // no need to check anything in fall through case
            LOGGER.debug("Fall through case must immediately return");
            return true;
        }

        // The unforeseen-resume veto runs before the Skip shortcut, so even a skipped phase cannot
        // complete until the "UnforeseenResume" exception has been signed.
        if (vetoOnUnforeseenResume())
        {
            return false;
        }

		// Skip bypasses the warehouse error handling, the load check, the capacity check and the
		// move, so nothing is moved when the phase completes this way.
		if (confirmedWithSkip())
		{
			return true;
		}

        // if the warehouse error exception is signed, all subsequent checks are skipped
        if (isExceptionSigned(UserTriggeredExceptions.RECORD_WAREHOUSE_ERROR_CHECK_KEY.toString()))
        {
            // clear the selected sublots to move and the capacity data
            getModel().setSelectedSublotsToMoveToLogisticUnit(Collections.emptyList());
            getModel().resetFreeLUCapacityAndErrorMessage();
            // The warehouse error exception lets the phase complete with an empty selection, so
            // doMove is never reached.
            return true;
        }

        // checks and move are only performed if sublots are selected
        if (!getModel().getSelectedSublotsToMoveToLogisticUnit().isEmpty())
        {
            // Not gated by any signed exception: a failing load check blocks completion on every
            // attempt until the selection or the logistic unit content changes.
            if (!loadCheck())
            {
                return false;
            }

            // capacity check only if no logistic unit to move is parameterized
            if (StringUtils.isBlank(getModel().getParamLogisticUnitToMove()))
            {
                // only if the capacity check exception was not signed yet
                if (!isExceptionSigned(SystemTriggeredExceptions.CAPACITY_CHECK_CHECK_KEY.toString()))
                {
                    // On failure a system-triggered exception is recorded. Signing it calls
                    // autoCompletePhase, and on that run this block is skipped, so completion goes
                    // straight on to doMove.
                    if (!capacityCheck())
                    {
                        return false;
                    }
                }
            }

            // all checks passed, perform the move
            return doMove();
        }

        // Reached when no sublots are selected and neither Skip nor the warehouse error exception
        // applies; completion is refused here without any dialog.
        return false;
    }

	private boolean confirmedWithSkip()
	{
		// This is null-safe on both the phase data and the action. Only the name of
		// OptionButton.Skip counts as confirmed.
		return getModel().getRtPhaseData() != null &&
				getModel().getRtPhaseData().getSelectedAction() != null &&
				getModel().getRtPhaseData().getSelectedAction().equals(RtPhaseViewLoadLU0610.OptionButton.Skip.name());
	}

	/**
     * Checks wherever the capacity to move sublots into LU in ACC is not violated
     *
     * @return true if check was sucessfull, otherwise false.
     */
    private boolean capacityCheck()
    {
        try
        {
            if (getModel().getParamMaximumLogisticUnitCapacity() == null)
            {
                return true;
            }

            // A null free capacity means the calculation in
            // handleIdentificationOfTargetLogisticUnit failed. Zero free capacity passes; only a
            // negative value fails. For example, a maximum of 500 kg with 520 kg on the unit gives
            // -20 kg and the "negative" message.
            final MeasuredValue freeLUCapacity = getModel().getFreeLUCapacity();
            final String errorKey;
            if (freeLUCapacity == null)
            {
                errorKey = MSGID_CAPACITY_CHECK_FAILED_UNDEFINED;
            }
            else
            {
                if (freeLUCapacity.signum() < 0)
                {
                    errorKey = MSGID_CAPACITY_CHECK_FAILED_NEGATIVE;
                }
                else
                {
                    // The empty key marks "no error" and is tested below.
                    errorKey = StringUtils.EMPTY;
                }
            }

            if (StringUtils.isEmpty(errorKey))
            {
                return true;
            }

            final String localizedMessage = I18nMessageUtility.getLocalizedMessage(MSGPACK, errorKey,
                    getModel().getTargetLogisticUnitBarcode(), getModel().getFreeLUCapacity());
            // This string is the exception parameter name used to look up the risk class and text,
            // not the displayed text. The same parameter is used for both the undefined and the
            // negative case.
            displayParametrizedExceptionDialog("Maximum capacity of logistic unit exceeded",
                SystemTriggeredExceptions.CAPACITY_CHECK_CHECK_KEY.toString(), localizedMessage);
            return false;
        }
        catch (Exception e)
        {
            // Any failure, including one from the dialog, escapes the completion check as an
            // MESRuntimeException.
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Checks if the loaded sublots of the warehouse have the same/ compatible material, batch, order, orderstep
     * according to the parameterized LoadCheckMode
     */
    private boolean loadCheck()
    {
        final LoadCheckMode0100 paramLoadCheckMode = getModel().getParamLoadCheckMode();
        // The mode must not be null, since equals is called on it. NoCheck returns before any
        // sublot is loaded from the warehouse.
        if (paramLoadCheckMode.equals(LoadCheckMode0100.NoCheck))
        {
            return true;
        }

        final List<RtPhaseTableRowModelSublotGrid0610> listOfSublotsToCheck = getListOfSublotsToCheck(
                getModel().getTargetLogisticUnit());

        // the material, batch, orderstep and order of the first sublot are the reference for the following sublots
        String firstMaterialIdentifier = "";
        String firstBatchIdentifier = "";
        String firstOrderStepIdentifier = "";
        String firstOrderIdentifier = "";

        // stays true only if all sublots are found and compatible with each other
        boolean valid = true;
        String errorMessage = "";
        boolean firstSublot = true;
        for (RtPhaseTableRowModelSublotGrid0610 sublotTableRowModel : listOfSublotsToCheck)
        {
            final String currentSublotIdentifier = sublotTableRowModel.getSublotIdentifier();
            final Sublot sublot = RtPhaseModelLoadLU0610.loadSublot(currentSublotIdentifier);

            if (sublot == null)
            {
                errorMessage = I18nMessageUtility.getLocalizedMessage(MSGPACK, "loadCheckFailed_SublotNotFound_Error",
                        new String[] {currentSublotIdentifier});
                valid = false;
            }

            // After a failed comparison the loop ends on the next iteration, after that sublot has
            // been loaded. The dialog shows whichever message was set last.
            if (!valid)
            {
                break; // without a valid sublot we can not proceed with the conclusion of load check
            }

            // The first entry is compared against itself and always passes. An empty list never
            // enters the loop, so the check passes with valid still true.
            if (firstSublot)
            {
                firstMaterialIdentifier = sublotTableRowModel.getMaterialIdentifier();
                firstBatchIdentifier = sublotTableRowModel.getBatchIdentifier();
                firstOrderStepIdentifier = getModel().getOrderStepIdentBySublot(sublot);
                firstOrderIdentifier = getModel().getOrderIdentByOrderStepIdent(firstOrderStepIdentifier);
                firstSublot = false;
            }

            switch (paramLoadCheckMode)
            {
            case Material:
                if (!getModel().hasSameMaterial(firstMaterialIdentifier, sublotTableRowModel))
                {
                    errorMessage = I18nMessageUtility.getLocalizedMessage(MSGPACK, "loadCheckFailed_Material_Error");
                    valid = false;
                }
                break;
            case Batch:
                if (!getModel().hasSameBatch(firstBatchIdentifier, sublotTableRowModel))
                {
                    errorMessage = I18nMessageUtility.getLocalizedMessage(MSGPACK, "loadCheckFailed_Batch_Error");
                    valid = false;
                }
                break;
            case OrderStep:
                if (!getModel().hasSameOrderStep(firstOrderStepIdentifier, sublot))
                {
                    errorMessage = I18nMessageUtility.getLocalizedMessage(MSGPACK, "loadCheckFailed_Orderstep_Error");
                    valid = false;
                }
                break;
            case Order:
                if (!getModel().hasSameOrder(firstOrderIdentifier, sublot))
                {
                    errorMessage = I18nMessageUtility.getLocalizedMessage(MSGPACK, "loadCheckFailed_Order_Error");
                    valid = false;
                }
                break;
            // NoCheck has already returned above. Any other mode performs no comparison and lets
            // every sublot pass.
            default:
                break;
            }
        }

        if (!valid)
        {
            final PhaseErrorDialog phaseErrorDialog = new PhaseErrorDialog();
            phaseErrorDialog.showDialog(errorMessage);
        }
        return valid;
    }

    /**
     * Combines already loaded sublots in warehouse that are located on target logistic unit with the selected sublots in
     * phase, so that we are able to perform a check on all of them.
     */
    private List<RtPhaseTableRowModelSublotGrid0610> getListOfSublotsToCheck(final String targetLUIdentifier)
    {
        // The warehouse sublots go in first, so a non-empty target logistic unit provides the
        // reference values for loadCheck. Only when the unit is empty does the first selected
        // sublot become the reference. A selected sublot that is already on the unit appears
        // twice, which only repeats a comparison.
        final List<RtPhaseTableRowModelSublotGrid0610> listOfSublotsToCheck = new ArrayList<>();
        listOfSublotsToCheck
                .addAll(getModel().getSublotsOnLogisticUnitFromWarehouse(targetLUIdentifier));
        listOfSublotsToCheck.addAll(getModel().getSelectedSublotsToMoveToLogisticUnit());
        return listOfSublotsToCheck;
    }

    /**
     * Displays exception dialog parametrized by given exception parameter name.
     *
     * @param parameterName The name of the exception parameter holding parameterized exception data.
     * @param exceptionCheckKey Exception check key, which is passed to an {@link IESignatureExecutor} for execution
     *            signing.
     * @param additionalInfo Additional piece of info appended at the end of exception message.
     */
    private void displayParametrizedExceptionDialog(final String parameterName, final String exceptionCheckKey,
        final String additionalInfo)
    {
        final IMESExceptionRecord.RiskClass riskClass = getExceptionRiskFromParameter(parameterName);
        final String exceptionText = getExceptionTextFromParameter(parameterName);

        final String completeExceptionText = buildExceptionText(exceptionText, additionalInfo);
        // The same text is passed for both message arguments.
        PhaseSystemTriggeredExceptionHandler.recordException(this, completeExceptionText, completeExceptionText,
                riskClass, exceptionCheckKey);
    }


    /**
     * Extracts exception risk from specified exception process parameter.
     *
     * @param exceptionParameterName XML ID of the parameter defining the exception.
     * @return The {@link IMESExceptionRecord.RiskClass} of the exception.
     */
    protected IMESExceptionRecord.RiskClass getExceptionRiskFromParameter(final String exceptionParameterName)
    {
        return getExceptionRiskFromParameter(MESParamExceptionDef0300.class, exceptionParameterName);
    }

    /**
     * Extracts exception risk from specified exception process parameter of given parameter class.
     *
     * @param parameterClass The parameter class.
     * @param exceptionParameterName XML ID of the parameter defining the exception.
     * @return The {@link IMESExceptionRecord.RiskClass} of the exception.
     * @param <P> Parameter class.
     */
    private <P extends IMESProcessParameterData> IMESExceptionRecord.RiskClass getExceptionRiskFromParameter(
        final Class<P> parameterClass, final String exceptionParameterName)
    {
        final IMESProcessParameterData processParameterData = getProcessParameterData(parameterClass,
                exceptionParameterName);
        // Only MESParamExceptionDef0300 is supported; any other class throws
        // IllegalArgumentException.
        if (Objects.equals(MESParamExceptionDef0300.class, parameterClass))
        {
            final MESParamExceptionDef0300 exceptionDef = (MESParamExceptionDef0300) processParameterData;
            // The numeric risk assessment is mapped through the "RiskClass" choice list. RiskClass is
            // found by the choice element's value; null if the element is null or no constant has
            // that value.
            final IMESChoiceElement exceptionRiskElement = MESChoiceListHelper.getChoiceElement("RiskClass",
                    exceptionDef.getRiskAssessment().longValue());
            return IMESExceptionRecord.RiskClass.valueOf(exceptionRiskElement);
        }
        else
        {
            throw new IllegalArgumentException("Unsupported class: " + parameterClass);
        }
    }

    /**
     * Extracts exception display text from specified exception process parameter.
     *
     * @param exceptionParameterName XML ID of the parameter defining the exception.
     * @return Exception description text.
     */
    protected String getExceptionTextFromParameter(final String exceptionParameterName)
    {
        final MESParamExceptionDef0300 exceptionDef = getProcessParameterData(
                MESParamExceptionDef0300.class, exceptionParameterName);
        return exceptionDef.getExceptionDescr();
    }

    /**
     * Builds the exception text from default description and additional piece of info that is specific only to
     * particular check event (i.e. Logistic unit reference can't be defined in process parameter).
     *
     * @param basicExceptionTextFromParameter Default description of basic exception.
     * @param additionalInfo Additional info to be printed in exception text.
     * @return Concatenation of basic exception description and additional info with line breaks as separators.
     */
    public static String buildExceptionText(final String basicExceptionTextFromParameter,
        final String additionalInfo)
    {
        final StringBuilder result = new StringBuilder();
        // A null base text is appended as "null". The separator is added only when additional info
        // is present; for example, "Text" and "Info" give "Text", a line break, then "Info".
        result.append(basicExceptionTextFromParameter);
        if (StringUtils.isNotEmpty(additionalInfo))
        {
            result.append(StringConstants.LINE_BREAK);
            result.append(additionalInfo);
        }
        return result.toString();
    }

    /**
     * Callback method called from the SignatureExecutor when the signing transaction has successfully completed and the
     * history is saved. Here we save data to the intermediate result part of the current operation before phase
     * completion.
     */
    @Override
    protected void exceptionTransactionCallback(String checkKey, IMESExceptionRecord exceptionRecord,
            IESignatureExecutor sigExecutor)
    {
        // the following information is needed to restore the state of the view, when returning back
        // without exception
        if (UserTriggeredExceptions.MANUAL_IDENTIFICATION_OF_TARGET_LOGISTIC_UNIT_CHECK_KEY.toString().equals(checkKey))
        {
            // The first element of the staged pair is handled as the logistic unit and saved
            // before the staging is cleared. exceptionSigned runs after this and must not rely on
            // the staged data.
            handleIdentificationOfTargetLogisticUnit(getModel()
                    .getExceptionTargetLogisticUnitData().getFirst());
            getModel().saveIntermediateResult(getModel().getExceptionTargetLogisticUnitData(),
                    RtPhaseViewLoadLU0610.OptionButton.ExistingLogisticUnit);
            getModel().setExceptionTargetLogisticUnitData(null);
        }
        else if (UserTriggeredExceptions.UNDO_IDENTIFICATION_OF_TARGET_LOGISTIC_UNIT_CHECK_KEY.toString()
                .equals(checkKey))
        {
            // full reset of created target logistic unit
            getModel().saveIntermediateResult(null, null);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
	public void exceptionSigned(final String checkKey)
    {
        // Here all actions should be placed that are related to a reaction to the signed exception
        // the actions are only performed when the exception was signed and the signing transaction
        // has finished successfully (meaning history was saved)
        if (UserTriggeredExceptions.MANUAL_IDENTIFICATION_OF_TARGET_LOGISTIC_UNIT_CHECK_KEY.toString().equals(checkKey))
        {
            getView().refreshExistingTargetLogisticUnit();
            getView().setScanMode(RtPhaseViewLoadLU0610.ScanMode.Sublot);
        }
        else if (UserTriggeredExceptions.UNDO_IDENTIFICATION_OF_TARGET_LOGISTIC_UNIT_CHECK_KEY.toString()
                .equals(checkKey))
        {
            // Undo clears the capacity data and the sublot selection along with the view state, so
            // nothing from the old unit carries over.
            getModel().resetFreeLUCapacityAndErrorMessage();
            getModel().resetSublotsToMove();
            getView().resetAfterUndoIdentification();
        }
        else if (UserTriggeredExceptions.MANUAL_IDENTIFICATION_OF_SUBLOTS_CHECK_KEY.toString().equals(checkKey))
        {
            // The selection staged by the exception view becomes the real selection only after a
            // successful signature. The staging is cleared so that it cannot be applied twice.
            getModel().setSelectedSublotsToMoveToLogisticUnit(getModel().getSelectedSublotsToMoveToLogisticUnitByException());
            getModel().setSelectedSublotsToMoveToLogisticUnitByException(null);
            getView().refreshSublotsToMoveToLogisticUnitSelection(
                    getModel().getSelectedSublotsToMoveToLogisticUnit());
        }
        else if (UserTriggeredExceptions.RECORD_WAREHOUSE_ERROR_CHECK_KEY.toString().equals(checkKey))
        {
            // everything is considered as ok ... reset last exception / error
            getModel().resetLastWarehouseExceptionAndError();
            // here must be an immediate autoComplete performed, as the current phase is still active
            autoCompletePhase();
        }
        else if (UserTriggeredExceptions.REPRINT_TARGET_LOGISTIC_UNIT_LABEL_CHECK_KEY.toString().equals(checkKey) ||
                UserTriggeredExceptions.POST_REPRINT_TARGET_LOGISTIC_UNIT_LABEL_CHECK_KEY.toString().equals(checkKey))
        {
            reprintTargetLogisticUnitLabel();
        }
        else if (SystemTriggeredExceptions.CAPACITY_CHECK_CHECK_KEY.toString().equals(checkKey))
        {
            // here must be an immediate autoComplete performed, as the current phase is still active
            autoCompletePhase();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void exceptionCanceled(final String checkKey)
    {
        // Here all actions should be placed that should be applied if the exception signature was canceled
        if (UserTriggeredExceptions.MANUAL_IDENTIFICATION_OF_TARGET_LOGISTIC_UNIT_CHECK_KEY.toString().equals(checkKey))
        {
            // Cancelling drops the staged value, so a later signature cannot apply a stale
            // logistic unit.
            getModel().setExceptionTargetLogisticUnitData(null);
        }
        else if (UserTriggeredExceptions.MANUAL_IDENTIFICATION_OF_SUBLOTS_CHECK_KEY.toString().equals(checkKey))
        {
            // Cancelling drops the staged selection; the active selection stays as it was.
            getModel().setSelectedSublotsToMoveToLogisticUnitByException(null);
        }
    }

    /**
     * Completes the phase automatically, but only in defined states.
     */
    @Override
    public void autoCompletePhase()
    {
        // Without a warehouse application nothing is completed automatically, not even in
        // fall-through or after Skip.
        if (getModel().isWarehauseApplicationAvailable())
        {
            // autoComplete is allowed only in defined states
            if (getModel().isFallThrough()
            // only when the option button "Skip" was selected
            || confirmedWithSkip()
            // warehouse error exception was signed
            || isExceptionSigned(UserTriggeredExceptions.RECORD_WAREHOUSE_ERROR_CHECK_KEY.toString())
            // capacity check exception was signed
            || isExceptionSigned(SystemTriggeredExceptions.CAPACITY_CHECK_CHECK_KEY.toString())
            // predefined target logistic unit with all sublots selected
            || (getModel().getParamTargetLogisticUnitMode().equals(TargetLogisticUnitMode0100.PredefinedLogisticUnit)
                    && StringUtils.isNotBlank(getModel().getTargetLogisticUnit())
                    && getView().allSublotsSelected()))
            {
                super.autoCompletePhase();
            }
            else if (getModel().getParamTargetLogisticUnitMode().equals(TargetLogisticUnitMode0100.NewLogisticUnitOnly) &&
                    !getModel().getParamSkipAllowed()) // automatic completion can not happen if skip is allowed
            {
                final SublotSelectionMode0100 paramSublotSelectionMode = getModel().getParamSublotSelectionMode();
                if (paramSublotSelectionMode.equals(SublotSelectionMode0100.AutomaticSelection))
                {
                    // only in automatic selection mode the target logistic unit and the selected sublots are set
                    // automatically
                    getView().handleAutomaticCreationOfTargetLogisticUnit();
                    if (getView().allSublotsSelected())
                    {
                        // immedialty relay to the super implementation
                        super.autoCompletePhase();
                    }
                }
            }
        }
    }

    protected String getMessagePackUnforeseenResume()
    {
        // This message pack is separate from MSGPACK and holds the unforeseen-resume text.
        return "wd_UIMessage0610";
    }

    protected final void triggerUnforeseenResumeException()
    {
        /**
         * Triggers exception view.
         */
        @SuppressWarnings("synthetic-access")
        final class TriggerUnforeseenResumeExceptionView implements Runnable
        {
            private static final String UNFORESEEN_RESUME_EXCEPTION_MSG = "unforeseenResume_ExceptionMsg";

            @Override
            public void run()
            {
                final String exceptionMessage = I18nMessageUtility.getLocalizedMessage(
                        getMessagePackUnforeseenResume(), UNFORESEEN_RESUME_EXCEPTION_MSG, (Object[]) null);
                RtPhaseExceptionViewLoadLU0610.displayParametrizedExceptionDialog(
                        "Unforeseen resume", "UnforeseenResume", RtPhaseExecutorLoadLU0610.this, exceptionMessage);
            }
        }

        // The dialog is posted to the Swing event thread. vetoOnUnforeseenResume returns true at
        // once, so completion is refused before the dialog appears.
        SwingUtilities.invokeLater(new TriggerUnforeseenResumeExceptionView());
    }

    /**
     * Checks if complete is vetoed because of unforeseen resume event, i.e. phase is resumed but no previous suspending
     * has taken place.
     *
     * @return true if an unforeseen resume has taken place, otherwise false.
     */
    private boolean vetoOnUnforeseenResume()
    {
        // The check key "UnforeseenResume" must match the key passed to the exception view in
        // triggerUnforeseenResumeException.
        if (isUnforeseenResume() && !isExceptionSigned("UnforeseenResume"))
        {
            triggerUnforeseenResumeException();
            return true;
        }
        return false;
    }

    /**
     * Checks if resume event occurred is unforeseen, i.e. suspended while resuming.
     *
     * @return true if resume after suspend and it's a normal-weighing scenario, otherwise false.
     */
	protected boolean isUnforeseenResume()
    {
        // Only an active phase in a weighing scenario can be vetoed; for other scenarios a resume
        // never counts as unforeseen.
        if (getStatus() != IPhaseExecutor.Status.ACTIVE)
        {
            return false;
        }

		final boolean checkifDispense = isWeighing();

		LOGGER.debug(String.format("checkifDispense=%b, on false we ignore and it is no unforeseenResume Events. ",
				Boolean.valueOf(checkifDispense)));

        return isResuming() && checkifDispense;
    }

    /**
     * Returns null after showing an error dialog when the warehouse call fails, so callers must
     * handle null. A successful call clears any earlier warehouse error.
     */
    public Pair<String, String> getTargetLogisticUnitFromWarehouse(String targetLogisticUnit,
            String targetLogisticUnitBarcode)
    {
        try
        {
            final IOutboundWarehouseService warehouseService = ServiceFactory.getService(IOutboundWarehouseService.class);
            final Pair<String, String> result = warehouseService.getLogisticUnit(targetLogisticUnit,
                    targetLogisticUnitBarcode);
            // we immediately clear the last error here
            getModel().resetLastWarehouseExceptionAndError();
            return result;
        }
        catch (WarehouseRuntimeException e)
        {
            getModel().setLastWarehouseExceptionAndError(e, "checkTargetLogisticUnitFailed_Error");
            PhaseViewHelper0200.showErrorDialog(getModel().getRtPhase(), getModel().createWarehouseErrorMessage());
            return null;
        }
    }

    public void handleIdentificationOfTargetLogisticUnit(String targetLogisticUnit)
    {
        final boolean noLogisticUnitNameSpecifiedInPhase = StringUtils
                .isBlank(getModel().getParamLogisticUnitToMove());

        // Sublots are loaded when they are to be shown, or when a maximum capacity is combined
        // with a parameterized logistic unit to move.
        if (getModel().getParamShowSublotsOnLogisticUnit() ||
                (getModel().getParamMaximumLogisticUnitCapacity() != null && !noLogisticUnitNameSpecifiedInPhase))
        {
            // load the sublots of the target logistic unit if they are to be shown or a maximum capacity is
            // parameterized together with a logistic unit to move
            getModel().setSublotsOnTargetLogisticUnit(
                    getModel().getSublotsOnLogisticUnitFromWarehouse(targetLogisticUnit));
        }

        // With a parameterized logistic unit to move, no free capacity is calculated;
        // capacityCheck is skipped for that case in performPhaseCompletionCheck.
        if (!noLogisticUnitNameSpecifiedInPhase)
        {
            // no capacity calculation takes place in case a specific logistic unit is set in the phase
            return;
        }

        final MeasuredValue paramMaximumLogisticUnitCapacity = getModel().getParamMaximumLogisticUnitCapacity();
        if (paramMaximumLogisticUnitCapacity == null)
        {
            // no maximum capacity parameterized
            return;
        }

        MeasuredValue freeLUCapacity = null;
        String capacityErrorMessage = null;
        try
        {
            // The free capacity is the parameterized maximum minus the quantity already on the
            // unit. For example, 500 kg - 320 kg = 180 kg. Any exception leaves freeLUCapacity
            // null, which capacityCheck later reports as undefined.
            freeLUCapacity = MeasuredValueUtilities.subtractArgsOptional(paramMaximumLogisticUnitCapacity,
                    getModel().calculateTotalQuantityOfSublotsOnLogisticUnit(),
                    SimpleMeasuredValueConverter.getInstance());
        }
        catch (Exception e)
        {
            capacityErrorMessage = I18nMessageUtility.getLocalizedMessage(MSGPACK, "capacityCalculation_Failed_Error",
                    new String[] {targetLogisticUnit});

            // show why it is not possible to calculate the free capacity
            final PhaseErrorDialog phaseErrorDialog = new PhaseErrorDialog();
            phaseErrorDialog.showDialog(capacityErrorMessage);
        }
        // This is always stored: either the value with a null message, or null with the error
        // message after the dialog has been shown.
        getModel().setFreeLUCapacityAndErrorMessage(freeLUCapacity, capacityErrorMessage);
    }

    public boolean createTargetLogisticUnitInWarehouse()
    {
        try
        {
            final IOutboundWarehouseService warehouseService = ServiceFactory.getService(IOutboundWarehouseService.class);
            final Pair<String, String> newTargetLogisticUnitData = warehouseService.createLogisticUnit();
            // The new unit is saved as the intermediate result first, so that later steps see it
            // as the target logistic unit.
            getModel().saveIntermediateResult(newTargetLogisticUnitData, RtPhaseViewLoadLU0610.OptionButton.NewLogisticUnit);

            // fill free capacity here with the configured maxi if sublots are moved on new lu
            // this is the case when no lu is filled in the parameter
            if (StringUtils.isBlank(getModel().getParamLogisticUnitToMove()))
            {
                // A newly created unit is empty, so its whole configured maximum counts as free.
                // This is null when no maximum is parameterized, and capacityCheck then passes.
                getModel().setFreeLUCapacityAndErrorMessage(
                        getModel().getParamMaximumLogisticUnitCapacity(), null);
            }

            getView().refreshSublotsToMovePanel();
            getModel().resetLastWarehouseExceptionAndError();
            return true;
        }
        catch (WarehouseRuntimeException e)
        {
            getModel().setLastWarehouseExceptionAndError(e, "createLogisticUnitFailed_Error");
            PhaseViewHelper0200.showErrorDialog(getModel().getRtPhase(), getModel().createWarehouseErrorMessage());
            return false;
        }
    }

    public void reprintTargetLogisticUnitLabel()
    {
        try
        {
            final IOutboundWarehouseService warehouseService = ServiceFactory.getService(IOutboundWarehouseService.class);
            warehouseService.reprintLogisticUnitLabel(getModel().getTargetLogisticUnit());
        }
        catch (WarehouseRuntimeException e)
        {
            getModel().setLastWarehouseExceptionAndError(e, "reprintLogisticUnitLabelFailed_Error");
            PhaseViewHelper0200.showErrorDialog(getModel().getRtPhase(), getModel().createWarehouseErrorMessage());
        }
        // we expect that re print is used so that the last error should be cleaned, so that we can continue
        getModel().resetLastWarehouseExceptionAndError();
    }

	public void skipExecution() {
		// Skip is recorded before autoCompletePhase runs, because confirmedWithSkip reads the
		// selected action from the phase data.
		getModel().saveIntermediateResult(null, RtPhaseViewLoadLU0610.OptionButton.Skip);
		autoCompletePhase();
	}

    /**
     * Checks and performs the actual sublot moving. After that, the phase might asynchronously be automatically
     * completed. Checks are used after phase data are filled.
     *
     * @return true if move was successfully performed, otherwise false.
     */
    protected boolean doMove()
    {
        // This guard keeps an empty selection from reaching the warehouse service; nothing is
        // moved and completion is refused.
        if (getModel().getSelectedSublotsToMoveToLogisticUnit().isEmpty())
        {
            return false;
        }

        final boolean linkSublots = getModel().getParamAutomaticLogisticUnitRelocation();
        final String sourceLU = getModel().getParamLogisticUnitToMove();
        final String targetLU = getModel().getTargetLogisticUnit();
        // With a parameterized source unit, the whole unit is moved together with all of its
        // warehouse sublots, not only the selected ones. Otherwise only the selected sublots are
        // moved.
        if (StringUtils.isNotBlank(sourceLU)) // LU and subset move
        {
            try
            {
                final List<Sublot> sublotList = RtPhaseModelLoadLU0610
                		.convertRowModelSublotsToSublots(
                				getModel().getSublotsOnLogisticUnitFromWarehouse(sourceLU));

                final IOutboundWarehouseService warehouseService = ServiceFactory
                        .getService(IOutboundWarehouseService.class);
                warehouseService.moveLogisticUnit(sourceLU, sublotList, targetLU, linkSublots);
            }
            catch (WarehouseRuntimeException e)
            {
                getModel().setLastWarehouseExceptionAndError(e, "moveLogisticUnitFailed_Error");
                // A failed move disables scanning and refuses completion; the recorded error can
                // then be signed through the warehouse error exception.
                getModel().setLastMoveFailed(true);
                getView().setScanMode(RtPhaseViewLoadLU0610.ScanMode.Disabled);
                PhaseViewHelper0200.showErrorDialog(getModel().getRtPhase(), getModel().createWarehouseErrorMessage());
                return false;
            }
        }
        else // only subset move
        {
            final List<Sublot> sublotList = RtPhaseModelLoadLU0610
            		.convertRowModelSublotsToSublots(getModel().getSelectedSublotsToMoveToLogisticUnit());

            try
            {
                final IOutboundWarehouseService warehouseService = ServiceFactory
                        .getService(IOutboundWarehouseService.class);
                warehouseService.moveSublotsToLogisticUnit(sublotList, targetLU, linkSublots);
            }
            catch (WarehouseRuntimeException e)
            {
                getModel().setLastWarehouseExceptionAndError(e, "moveSublotsFailed_Error");
                getModel().setLastMoveFailed(true);
                getView().setScanMode(RtPhaseViewLoadLU0610.ScanMode.Disabled);
                PhaseViewHelper0200.showErrorDialog(getModel().getRtPhase(), getModel().createWarehouseErrorMessage());
                return false;
            }
        }
        // Reached only after a successful move. Failures return above with their error kept.
        getModel().resetLastWarehouseExceptionAndError();
        // move was successfully performed
        return true;
    }

    /**
     * Handles the events fired when the target logistic unit was entered or one of the related actions was triggered.
     */
    @Override
	public void propertyChange(final PropertyChangeEvent evt)
    {
        if (evt.getPropertyName().equals(MANUAL_IDENTIFICATION_OF_TARGET_LOGISTIC_UNIT_EVENT))
        {
            final String newTargetLogisticUnit = (String) evt.getNewValue();
            if (StringUtils.isNotBlank(newTargetLogisticUnit))
            {
                // The identifier is passed empty, so the unit is looked up by the entered barcode
                // alone.
                final Pair<String, String> checkedLogisticUnit = getTargetLogisticUnitFromWarehouse("",
                        newTargetLogisticUnit);

                // Null means the warehouse lookup failed and the dialog has already been shown. No
                // exception is opened and no staged unit is kept.
                if (checkedLogisticUnit != null)
                {
                    getModel().setExceptionTargetLogisticUnitData(checkedLogisticUnit);
                    // The second element of the pair is used as the barcode in the exception text.
                    fillManualTargetLogisticUnitIdentificationException(checkedLogisticUnit.getSecond());
                }
                else
                {
                    getModel().setExceptionTargetLogisticUnitData(null);
                }
            }
        }
        else if (evt.getPropertyName().equals(UNDO_IDENTIFICATION_OF_TARGET_LOGISTIC_UNIT_EVENT))
        {
            final String oldTargetLogisticUnit = (String) evt.getOldValue();
            fillUndoTargetLogisticUnitIdentificationException(oldTargetLogisticUnit);
        }
        else if (evt.getPropertyName().equals(MANUAL_IDENTIFICATION_OF_SUBLOTS_EVENT))
        {
            // remember the sublots selected in the exception in the model, they are applied when the exception is
            // signed
            getModel().setSelectedSublotsToMoveToLogisticUnitByException(
            		(List<RtPhaseTableRowModelSublotGrid0610>)evt.getNewValue());
            // The old value is the active selection and the new value is the selection from the
            // exception view. Both are cast unchecked to lists of row models.
            fillManualSublotIdentificationException((List<RtPhaseTableRowModelSublotGrid0610>) evt.getOldValue(),
            		(List<RtPhaseTableRowModelSublotGrid0610>) evt.getNewValue());
        }
        else if (evt.getPropertyName().equals(REPRINT_TARGET_LOGISTIC_UNIT_LABEL_EVENT))
        {
            fillReprintTargetLogisticUnitLabelException();
        }
        else if (evt.getPropertyName().equals(RECORD_WAREHOUSE_ERROR_EVENT))
        {
            fillRecordWarehouseErrorException();
        }
        else if (evt.getPropertyName().equals(POST_REPRINT_TARGET_LOGISTIC_UNIT_LABEL_EVENT))
        {
            fillPostReprintTargetLogisticUnitLabelException();
        }

        // The superclass sees every event, including the ones handled above.
        super.propertyChange(evt);
    }

    /**
     * Triggers the manual identification of target logistic unit exception.
     *
     * @param targetLogisticUnitBarcode Barcode of target logistic unit being identified manually.
     */
    private void fillManualTargetLogisticUnitIdentificationException(
            String targetLogisticUnitBarcode)
    {
        final String exceptionMessage = I18nMessageUtility
                .getLocalizedMessage(MSGPACK, "manualIdentificationOfLogisticUnit_ExceptionMsg", targetLogisticUnitBarcode);
        RtPhaseExceptionViewLoadLU0610.fillParameterizedException("Identify logistic unit manually",
                UserTriggeredExceptions.MANUAL_IDENTIFICATION_OF_TARGET_LOGISTIC_UNIT_CHECK_KEY.toString(), this,
                exceptionMessage);
    }

    /**
     * Triggers the unidentification of target logistic unit exception.
     *
     * @param targetLogisticUnitBarcode Target logistic unit being unidentified.
     */
    private void fillUndoTargetLogisticUnitIdentificationException(
            String targetLogisticUnitBarcode)
    {
        final String exceptionMessage = I18nMessageUtility
                .getLocalizedMessage(MSGPACK, "undoIdentificationOfLogisticUnit_ExceptionMsg", targetLogisticUnitBarcode);
        RtPhaseExceptionViewLoadLU0610.fillParameterizedException("Undo logistic unit identification",
                UserTriggeredExceptions.UNDO_IDENTIFICATION_OF_TARGET_LOGISTIC_UNIT_CHECK_KEY.toString(), this,
                exceptionMessage);
    }

    /**
     * Triggers the manual identification of sublots exception.
     *
     * @param selectedSublotsOnActive Selected sublots on active view.
     * @param selectedSublotsOnException Selected sublots on exception view.
     */
    private void fillManualSublotIdentificationException(
    		List<RtPhaseTableRowModelSublotGrid0610> selectedSublotsOnActive,
    		List<RtPhaseTableRowModelSublotGrid0610> selectedSublotsOnException)
    {
        final StringBuilder sublotsReferences = new StringBuilder();
        final StringBuilder unidentifiedSublotReferences = new StringBuilder();

        // This compares by the row model's equals. For example, active [A, B] and exception [B, C]
        // give "C" as identified and "A" as unidentified. Both lists must not be null.
        for (RtPhaseTableRowModelSublotGrid0610 sublotRow : selectedSublotsOnException)
        {
            if (!selectedSublotsOnActive.contains(sublotRow))
            {
                sublotsReferences.append(sublotRow.getSublotIdentifier());
                sublotsReferences.append(", ");
            }
        }

        for (RtPhaseTableRowModelSublotGrid0610 sublotRow : selectedSublotsOnActive)
        {
            if (!selectedSublotsOnException.contains(sublotRow))
            {
                unidentifiedSublotReferences.append(sublotRow.getSublotIdentifier());
                unidentifiedSublotReferences.append(", ");
            }
        }

        String manualIdentificationOfSubloExceptiontMessage = "";
        if (sublotsReferences.length() != 0)
        {
            manualIdentificationOfSubloExceptiontMessage = I18nMessageUtility.getLocalizedMessage(
                    MSGPACK, "manualIdentificationOfSublot_ExceptionMsg",
                    StringUtils.strip(sublotsReferences.toString(), ", "));
        }

        if (unidentifiedSublotReferences.length() != 0)
        {
            if (!manualIdentificationOfSubloExceptiontMessage.isEmpty())
            {
                manualIdentificationOfSubloExceptiontMessage += StringConstants.LINE_BREAK;
            }

            manualIdentificationOfSubloExceptiontMessage += I18nMessageUtility.getLocalizedMessage(
                    MSGPACK, "manualUnidentificationOfSublot_ExceptionMsg",
                    StringUtils.strip(unidentifiedSublotReferences.toString(), ", "));
        }

        // If both selections are equal, the exception is still opened with an empty message.
        RtPhaseExceptionViewLoadLU0610.fillParameterizedException("Identify sublots manually",
                UserTriggeredExceptions.MANUAL_IDENTIFICATION_OF_SUBLOTS_CHECK_KEY.toString(), this,
                manualIdentificationOfSubloExceptiontMessage);
    }

    /**
     * Triggers the reprint of label of target logistic unit.
     */
    private void fillReprintTargetLogisticUnitLabelException()
    {
        final String exceptionMessage = I18nMessageUtility
                .getLocalizedMessage(MSGPACK, "reprintLabelOfLogisticUnit_ExceptionMsg", getModel().getTargetLogisticUnitBarcode());
        RtPhaseExceptionViewLoadLU0610.fillParameterizedException("Reprint logistic unit label",
                UserTriggeredExceptions.REPRINT_TARGET_LOGISTIC_UNIT_LABEL_CHECK_KEY.toString(), this, exceptionMessage);
    }

    /**
     * Triggers the exception which records the warehouse error in the history.
     */
    private void fillRecordWarehouseErrorException()
    {
        // The text comes from the last recorded warehouse error in the model.
        final String exceptionMessage = getModel().createWarehouseErrorMessage();
        RtPhaseExceptionViewLoadLU0610.fillParameterizedException("Warehouse error",
                UserTriggeredExceptions.RECORD_WAREHOUSE_ERROR_CHECK_KEY.toString(), this, exceptionMessage);
    }

    /**
     * Triggers the reprint of label of target logistic unit, triggered from post phase completion exception view.
     */
    private void fillPostReprintTargetLogisticUnitLabelException()
    {
        final String exceptionMessage = I18nMessageUtility
                .getLocalizedMessage(MSGPACK, "postReprintLabelOfLogisticUnit_ExceptionMsg", getModel().getTargetLogisticUnitBarcode());
        RtPhaseExceptionViewLoadLU0610.fillParameterizedException("Post - Reprint logistic unit label",
                UserTriggeredExceptions.POST_REPRINT_TARGET_LOGISTIC_UNIT_LABEL_CHECK_KEY.toString(), this,
                exceptionMessage);
    }
}
