/*
 * Holds the runtime state and rules of a phase that loads sublots onto a target logistic unit,
 * between the executor (which supplies process parameters and persists the phase context) and the
 * view. The sublots to move come either from a logistic unit queried in the warehouse service or
 * from separator-delimited sublot identifiers. Those identifiers are resolved against the database
 * and cached until reset. The operator's selection among them decides the output result (DONE,
 * FURTHER_LU, SKIPPED or ERROR) and the identifiers still left to move. Free capacity on the
 * target unit is tracked step by step and compared with the total quantity to move; a
 * unit-of-measure clash marks it invalid. The last warehouse error lives in the phase context
 * while the phase is ACTIVE and in plain fields once it is COMPLETED.
 */
package com.talvaria.mes.phase.product.loadlogisticunit;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepFilter;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.compatibility.client.SublotFilter;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.functional.SimpleMeasuredValueConverter;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDASublot;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.parameter.bool.MESParamBoolean0100;
import com.talvaria.mes.commons.parameter.booltrue.MESParamBooleanTrue0100;
import com.talvaria.mes.commons.parameter.measuredvalue.MESParamMeasuredValue0100;
import com.talvaria.mes.commons.parameter.plaininstruction.MESParamPlainInstr0100;
import com.talvaria.mes.commons.parameter.string.MESParamString0100;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseModel0200;
import com.talvaria.mes.commons.shared.phase.mvc.PhaseViewHelper0200;
import com.talvaria.mes.parameter.product.loadcheckmode.LoadCheckMode0100;
import com.talvaria.mes.parameter.product.loadcheckmode.MESParamLoadCheckMode0100;
import com.talvaria.mes.parameter.product.sublotselectionmode.MESParamSublotSelMode0100;
import com.talvaria.mes.parameter.product.sublotselectionmode.SublotSelectionMode0100;
import com.talvaria.mes.parameter.product.targetlogisticunitmode.MESParamTargetLUMode0100;
import com.talvaria.mes.parameter.product.targetlogisticunitmode.TargetLogisticUnitMode0100;
import com.talvaria.mes.services.s88.ifc.execution.RtPhaseContext;
import com.talvaria.mes.services.warehouseintegration.ifc.IOutboundWarehouseService;
import com.talvaria.mes.services.warehouseintegration.ifc.WarehouseFunctionalRuntimeException;
import com.talvaria.mes.services.warehouseintegration.ifc.WarehouseRuntimeException;
import com.talvaria.mes.shared.product.wd.OperationContext0610;
import com.talvaria.mes.shared.product.wd.WDHelper0610;
import com.talvaria.mes.shared.product.wd.warehouseintegration.IWarehouseInteractionContextPropertyModel0610;
import com.talvaria.mes.shared.product.wd.warehouseintegration.WarehouseInteractionPropertyEnum0610;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.ButtonGroup;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RtPhaseModelLoadLU0610 extends AbstractPhaseModel0200<MESRtPhaseDataLoadLU0610, MESRtPhaseOutputLoadLU0610> implements IWarehouseInteractionContextPropertyModel0610 {

	private static final Log LOGGER = LogFactory.getLog(RtPhaseModelLoadLU0610.class);
	/**
	 * Created on first request in getButtonGroup, so every caller after that gets the same group
	 * instance.
	 */
	private ButtonGroup buttonGroup = null;
	/**
	 * Starts as the immutable empty list, so it must be replaced through
	 * setSublotsOnTargetLogisticUnit rather than added to; it is the source for
	 * calculateTotalQuantityOfSublotsOnLogisticUnit.
	 */
	private List<RtPhaseTableRowModelSublotGrid0610> sublotsOnTargetLogisticUnit = Collections.emptyList();
	/**
	 * Cache filled by getSublotsToMove from the sublot identifier parameter; while it is non-empty
	 * the parameter is not read again, so resetSublotsToMove must be called before a reload.
	 */
	private List<Sublot> sublotsToMove = new ArrayList<>();
	/**
	 * The operator's selection; setPhaseOutput treats every candidate sublot not found here as
	 * left to move, and setPhaseData serializes it into the phase data.
	 */
	private List<RtPhaseTableRowModelSublotGrid0610> selectedSublotsToMoveToLogisticUnit = Collections.emptyList();
	private Pair<String, String> exceptionTargetLogisticUnitData;
	private List<RtPhaseTableRowModelSublotGrid0610> selectedSublotsToMoveToLogisticUnitByException = Collections.emptyList();
	/**
	 * Holds the free capacity of the next logistic unit. Has to be calculated by the phase runtime logic.
	 */
	private MeasuredValue freeLUCapacity = null;
	/**
	 * If set to 'true', calculation of free capacity is not possible, e.g. due to incompatible UOMs.
	 */
	private boolean freeLUCapacityInvalid = false;
	/**
	 * Contains the error message of the last free capacity calculation that has failed. Is 'null' if last calculation completed successfully.
	 */
	private String freeLUCapacityLastErrorMsg = null;
	/**
	 * Written on every call of setLastWarehouseExceptionAndError whatever the status and read
	 * directly by createWarehouseErrorMessage; getLastWarehouseErrorMsgId returns it only in
	 * status COMPLETED.
	 */
	private String lastWarehouseErrorMessageId = null;
	/**
	 * Only filled while the phase is COMPLETED; in status ACTIVE the message is kept in the phase
	 * context property instead.
	 */
	private String lastWarehouseExceptionLocalizedMessage = null;
	/**
	 * Error message of the last free capacity calculation.
	 */
	public String getFreeLUCapacityLastErrorMsg() {
		return freeLUCapacityLastErrorMsg;
	}

	/**
	 * Holds the total capacity that is needed for moving all selected sublots. Has to be calculated by the phase runtime logic.
	 */
	private MeasuredValue totalQuantityOfSublotsToMove = null;

	/**
	 * Result codes written to the phase output by setPhaseOutput.
	 */
	private static final String RESULT_DONE = "DONE";
	private static final String RESULT_FURTHER_LU = "FURTHER_LU";
	private static final String RESULT_SKIPPED = "SKIPPED";
	private static final String RESULT_ERROR = "ERROR";

	/**
	 * Message key used when adding to or subtracting from the free capacity fails on incompatible
	 * units of measure.
	 */
	final static String MSG_ID_CANNOT_CALCULATE_FREE_CAPACITY = "capacityCalculation_Failed_Error";
	public static final String PARAMETER_FAILED_CAPACITY_CHECK = "Maximum capacity of logistic unit exceeded";

	/**
	 * Plain flag with no logic of its own; it only holds what setLastMoveFailed last stored.
	 */
	private boolean lastMoveFailed;

	/**
	 * The executor passed here is what getExecutor casts back, so a model is only valid with a
	 * RtPhaseExecutorLoadLU0610.
	 */
	protected RtPhaseModelLoadLU0610(final RtPhaseExecutorLoadLU0610 inPhaseExecutor) {
		super(inPhaseExecutor);
	}

	public RtPhaseExecutorLoadLU0610 getExecutor() {
		return (RtPhaseExecutorLoadLU0610) super.executor;
	}

	/**
	 * Each parameter getter looks up the process parameter by this literal name and the given
	 * parameter class, so the string must match the phase's parameter definition exactly.
	 */
	public String getParamInstructionText() {
		return executor.getProcessParameterData(MESParamPlainInstr0100.class, "Instruction")
				.getText();
	}

	public Boolean getParamSkipAllowed() {
		return executor.getProcessParameterData(MESParamBoolean0100.class, "Skip allowed").getEnabled();
	}

	public String getParamSublotsToMove() {
		return executor.getProcessParameterData(MESParamString0100.class, "Sublots to move").getValue();
	}

	public String getParamSublotsToMoveToFurtherLogisticUnit() {
		return executor.getProcessParameterData(MESParamString0100.class, "Sublots to move to further logistic unit")
				.getValue();
	}

	public String getParamLogisticUnitToMove() {
		return executor.getProcessParameterData(MESParamString0100.class, "Logistic unit to move").getValue();
	}

	public TargetLogisticUnitMode0100 getParamTargetLogisticUnitMode() {
		return executor.getProcessParameterData(MESParamTargetLUMode0100.class, "Target logistic unit mode")
				.getTargetLogisticUnitMode();
	}

	public String getParamTargetLogisticUnit() {
		return executor.getProcessParameterData(MESParamString0100.class, "Target logistic unit").getValue();
	}

	public MeasuredValue getParamMaximumLogisticUnitCapacity() {
		return executor.getProcessParameterData(MESParamMeasuredValue0100.class, "Maximum logistic unit capacity")
				.getValue();
	}

	public LoadCheckMode0100 getParamLoadCheckMode() {
		return executor.getProcessParameterData(MESParamLoadCheckMode0100.class, "Load check mode")
				.getLoadCheckMode();
	}

	public Boolean getParamAutomaticLogisticUnitRelocation() {
		return executor.getProcessParameterData(MESParamBooleanTrue0100.class,
				"Automatic logistic unit relocation").getEnabled();
	}

	public SublotSelectionMode0100 getParamSublotSelectionMode() {
		return executor.getProcessParameterData(MESParamSublotSelMode0100.class, "Sublot selection mode")
				.getSublotSelectionMode();
	}

	public Boolean getParamShowSublotsOnLogisticUnit() {
		return executor.getProcessParameterData(MESParamBoolean0100.class, "Show sublots on logistic unit")
				.getEnabled();
	}

	/**
	 * Builds the identifiers of candidate sublots that are not selected, joined by the sublot
	 * separator. For candidates A, B, C with A and B selected the loop yields "C" plus a
	 * separator, and the strip call removes the trailing separator characters, giving "C"; with
	 * everything selected the result is empty.
	 */
	private String getSublotsLeftToMove() {
		StringBuilder sublotsLeftToMove = new StringBuilder();
		for (RtPhaseTableRowModelSublotGrid0610 sublotData : getSublotsToMoveToLogisticUnit()) {
			if (!selectedSublotsToMoveToLogisticUnit.contains(sublotData)) {
				sublotsLeftToMove.append(sublotData.getSublotIdentifier());
				sublotsLeftToMove.append(WDHelper0610.getSeparatorForSublotIdentifiers());
			}
		}

		return StringUtils.strip(sublotsLeftToMove.toString(), WDHelper0610.getSeparatorForSublotIdentifiers());
	}

	/**
	 * Can throw IllegalStateException outside ACTIVE and COMPLETED, because it goes through
	 * getLastWarehouseErrorMsgId.
	 */
	public boolean lastWarehouseCallFailed() {
		return getLastWarehouseErrorMsgId() != null;
	}

	/**
	 * While ACTIVE both values go into the phase context properties, each under a lock on its enum
	 * constant, and the context is saved at once. When COMPLETED they go into the fields. In any
	 * other status only the message id field changes. Passing null for both clears the error.
	 */
	public void setLastWarehouseExceptionAndError(WarehouseRuntimeException lastException, String messageId) {
		lastWarehouseErrorMessageId = messageId;
		String message = lastException != null ? lastException.getLocalizedMessage() : null;
		if (getStatus() == IPhaseExecutor.Status.ACTIVE) {
			synchronized (WarehouseInteractionPropertyEnum0610.LAST_WAREHOUSE_EXCEPTION_LOCALIZED_MESSAGE) {
				WarehouseInteractionPropertyEnum0610.LAST_WAREHOUSE_EXCEPTION_LOCALIZED_MESSAGE.setValue(this, message);
			}
			synchronized (WarehouseInteractionPropertyEnum0610.LAST_WAREHOUSE_ERROR_MESSAGE_ID) {
				WarehouseInteractionPropertyEnum0610.LAST_WAREHOUSE_ERROR_MESSAGE_ID.setValue(this, messageId);
			}
			getExecutor().saveRtPhaseContext();
		} else if (getStatus() == IPhaseExecutor.Status.COMPLETED) {
			lastWarehouseExceptionLocalizedMessage = message;
			lastWarehouseErrorMessageId = messageId;
		}
	}

	/**
	 * Reads from the same place that setLastWarehouseExceptionAndError wrote to for the current
	 * status, and throws for any status other than ACTIVE or COMPLETED.
	 */
	private String getLastWarehouseExceptionLocalizedMessage() {
		if (getStatus() == IPhaseExecutor.Status.ACTIVE) {
			synchronized (WarehouseInteractionPropertyEnum0610.LAST_WAREHOUSE_EXCEPTION_LOCALIZED_MESSAGE) {
				return (String) WarehouseInteractionPropertyEnum0610.LAST_WAREHOUSE_EXCEPTION_LOCALIZED_MESSAGE.getValue(this);
			}
		} else if (getStatus() == IPhaseExecutor.Status.COMPLETED) {
			return lastWarehouseExceptionLocalizedMessage;
		} else {
			throw new IllegalStateException("getLastWarehouseExceptionLocalizedMessage is only available in status ACTIVE or COMPLETED.");
		}
	}

	/**
	 * A non-null id here is what lastWarehouseCallFailed reports as a failed call.
	 */
	private String getLastWarehouseErrorMsgId() {
		if (getStatus() == IPhaseExecutor.Status.ACTIVE) {
			synchronized (WarehouseInteractionPropertyEnum0610.LAST_WAREHOUSE_ERROR_MESSAGE_ID) {
				return (String) WarehouseInteractionPropertyEnum0610.LAST_WAREHOUSE_ERROR_MESSAGE_ID.getValue(this);
			}
		} else if (getStatus() == IPhaseExecutor.Status.COMPLETED) {
			return lastWarehouseErrorMessageId;
		} else {
			throw new IllegalStateException("getLastWarehouseExceptionLocalizedMessage is only available in status ACTIVE or COMPLETED.");
		}
	}

	public void setLastMoveFailed(boolean lastMoveFailed) {
		this.lastMoveFailed = lastMoveFailed;
	}

	public boolean getLastMoveFailed() {
		return lastMoveFailed;
	}

	/**
	 * Uses the message id field directly but fetches the exception text through the
	 * status-dependent getter, so it throws if the phase is neither ACTIVE nor COMPLETED.
	 */
	public String createWarehouseErrorMessage() {
		return I18nMessageUtility.getLocalizedMessage("LoadLU0610", lastWarehouseErrorMessageId, new String[] { getLastWarehouseExceptionLocalizedMessage() });
	}

	public void resetLastWarehouseExceptionAndError() {
		setLastWarehouseExceptionAndError(null, null);
	}

	/**
	 * The checks run in order: a signed warehouse-error exception wins over everything, then the
	 * Skip action, and only then does the selection decide between DONE and FURTHER_LU.
	 */
	public void setPhaseOutput() {
		MESRtPhaseOutputLoadLU0610 phaseOuput = getRtPhaseOutput();
		MESRtPhaseDataLoadLU0610 phaseData = getRtPhaseData();

		// On a recorded warehouse error, none of the requested sublots is treated as moved, so the
		// whole original parameter is handed on as left to move.
		if (getExecutor().isExceptionSigned(RtPhaseExecutorLoadLU0610.UserTriggeredExceptions.RECORD_WAREHOUSE_ERROR_CHECK_KEY.toString())) {
			phaseOuput.setResult(RESULT_ERROR);
			phaseOuput.setSublotsLeftToMove(getParamSublotsToMove());
		} else if (getRtPhaseData().getSelectedAction().equals(RtPhaseViewLoadLU0610.OptionButton.Skip.name())) {
			phaseOuput.setResult(RESULT_SKIPPED);
			phaseOuput.setSublotsLeftToMove("");
		} else {
			phaseOuput.setTargetLU(phaseData.getTargetLU());
			// Recomputes the candidate list, which for a logistic unit to move queries the
			// warehouse again.
			String sublotsLeftToMove = getSublotsLeftToMove();
			if (sublotsLeftToMove.isEmpty()) {
				phaseOuput.setResult(RESULT_DONE);
				phaseOuput.setSublotsLeftToMove("");
			} else {
				phaseOuput.setResult(RESULT_FURTHER_LU);
				phaseOuput.setSublotsLeftToMove(sublotsLeftToMove);
			}
		}
	}

	/**
	 * The moved-sublot grid value is cleared to null when nothing is selected rather than stored
	 * as an empty serialization.
	 */
	public void setPhaseData() {
		MESRtPhaseDataLoadLU0610 phaseData = getRtPhaseData();
		phaseData.setFreeLUCapacity(this.freeLUCapacity);
		if (!selectedSublotsToMoveToLogisticUnit.isEmpty()) {
			phaseData.setSublotsMovedToLU(LoadLUSublotsHelper0610.serializeSublotsMovedGridValues(selectedSublotsToMoveToLogisticUnit));
		} else {
			phaseData.setSublotsMovedToLU(null);
		}
	}

	public final boolean isFallThrough() {
		boolean result = false;
		switch (getStatus()) {
		case ACTIVE:
			// While active the phase falls through if it is hidden after completion or the
			// operation context requests fall-through; a preview never does.
			result = (executor.getRtPhase().getHideAfterCompletion() || OperationContext0610.getFallThrough(executor));
			break;
		case PREVIEW:
			result = false;
			break;
		case COMPLETED:
			// A completed phase is also hidden when it was hidden with an exception.
			result = (executor.getRtPhase().getHideAfterCompletion() || executor.getRtPhase().getHiddenWithException());
			break;
		default:
			throw new IllegalStateException("unknown status " + getStatus());
		}
		return result;
	}

	/**
	 * Builds one grid row from the sublot's material number, short material description, batch
	 * name, name and current quantity.
	 */
	private static RtPhaseTableRowModelSublotGrid0610 getSublotData(Sublot sublot) {
		String materialNumber = sublot.getPartNumber();
		String materialDescription = MESNamedUDAPart.getShortDescription(sublot.getPart());
		String batchIdentifier = sublot.getBatchName();
		MeasuredValue sublotQuantity = sublot.getQuantity();
		return new RtPhaseTableRowModelSublotGrid0610(materialNumber, materialDescription, batchIdentifier, sublot.getName(), sublotQuantity);
	}

	/**
	 * Retrieves all sublots on a logistic unit from the connected warehouse system
	 *
	 * @param logisticUnitIdentifier
	 *            identifier of the logistic unit
	 * @return list of all sublots loaded from the warehouse system
	 */
	protected List<RtPhaseTableRowModelSublotGrid0610> getSublotsOnLogisticUnitFromWarehouse(String logisticUnitIdentifier) {
		// Any sublots gathered before a warehouse failure are still returned; if the first
		// warehouse call fails the list stays empty.
		List<RtPhaseTableRowModelSublotGrid0610> sublots = new ArrayList<>();
		try {
			IOutboundWarehouseService warehouse = ServiceFactory.getService(IOutboundWarehouseService.class);
			// Throws WarehouseRuntimeException when the warehouse cannot be queried, which the
			// catch below turns into a stored error and a dialog.
			List<String> sublotIdentifiers = warehouse.getSublotsOfLogisticUnit(logisticUnitIdentifier);
			// generate list of sublot data based on the warehouse system data
			for (String sublotIdentifier : sublotIdentifiers) {
				Sublot sublot = loadSublot(sublotIdentifier);
				if (sublot != null) {
					RtPhaseTableRowModelSublotGrid0610 sublotData = getSublotData(sublot);
					sublots.add(sublotData);
				} else {
					// Identifiers the warehouse reports but the database lacks are logged and left
					// out rather than failing the whole lookup.
					LOGGER.warn("No sublot found for identifier: " + sublotIdentifier);
				}
			}
			// A successful query clears any earlier warehouse error, so lastWarehouseCallFailed
			// reflects only the most recent call.
			resetLastWarehouseExceptionAndError();
		} catch (WarehouseRuntimeException e) {
			// The error is recorded before the dialog is built, because
			// createWarehouseErrorMessage reads the stored id and message.
			setLastWarehouseExceptionAndError(e, "retrievalOfSublotsOfALogisticUnitFailed_Error");
			PhaseViewHelper0200.showErrorDialog(getRtPhase(), createWarehouseErrorMessage());
		}
		return sublots;
	}

	/**
	 * Reloads each row's sublot by identifier; rows whose sublot no longer exists are dropped, so
	 * the result can be shorter than the input.
	 */
	public static List<Sublot> convertRowModelSublotsToSublots(List<RtPhaseTableRowModelSublotGrid0610> sublotsToConvert) {
		List<Sublot> sublots = new ArrayList<>();
		for (RtPhaseTableRowModelSublotGrid0610 sublotData : sublotsToConvert) {
			Sublot sublot = loadSublot(sublotData.getSublotIdentifier());
			if (sublot != null) {
				sublots.add(sublot);
			}
		}
		return sublots;
	}

	/**
	 * Get available sublot data of sublots to move.
	 *
	 * @return List with sublot data of sublots to move
	 */
	protected List<RtPhaseTableRowModelSublotGrid0610> getSublotsToMoveToLogisticUnit() {
		// The candidates come from exactly one source: a configured logistic unit to move wins,
		// then the further-logistic-unit sublot list, then the plain sublot list.
		List<RtPhaseTableRowModelSublotGrid0610> sublotsToMoveToLogisticUnit = new ArrayList<>();
		if (StringUtils.isNotBlank(getParamLogisticUnitToMove())) {
			sublotsToMoveToLogisticUnit = getSublotsOnLogisticUnitFromWarehouse(getParamLogisticUnitToMove());
		} else {
			// Both sublot lists go through the getSublotsToMove cache, so whichever list loads
			// first stays in use until resetSublotsToMove is called.
			for (Sublot sublot : StringUtils.isNotBlank(getParamSublotsToMoveToFurtherLogisticUnit()) ? getSublotsToMove(getParamSublotsToMoveToFurtherLogisticUnit())
					: getSublotsToMove(getParamSublotsToMove())) {
				sublotsToMoveToLogisticUnit.add(getSublotData(sublot));
			}
		}

		return sublotsToMoveToLogisticUnit;
	}

	protected List<RtPhaseTableRowModelSublotGrid0610> getSelectedSublotsToMoveToLogisticUnit() {
		return selectedSublotsToMoveToLogisticUnit;
	}

	/**
	 * Sets the sublots selected to be moved to the target logistic unit.
	 *
	 * @param selectedSublotsToMoveToLogisticUnit
	 *            the list that contains all sublots on target logistic unit
	 */
	protected void setSelectedSublotsToMoveToLogisticUnit(List<RtPhaseTableRowModelSublotGrid0610> selectedSublotsToMoveToLogisticUnit) {
		this.selectedSublotsToMoveToLogisticUnit = selectedSublotsToMoveToLogisticUnit;
	}

	protected List<RtPhaseTableRowModelSublotGrid0610> getSelectedSublotsToMoveToLogisticUnitByException() {
		return selectedSublotsToMoveToLogisticUnitByException;
	}

	/**
	 * Calculates the total quantity of all sublots that are selected to be moved to the target LU.
	 */
	public MeasuredValue calcTotalQtyForSublotsToMoveToLogisticUnit() throws MESIncompatibleUoMException {
		// Sums the quantities of the selected rows; an empty selection returns null rather than a
		// zero quantity.
		List<RtPhaseTableRowModelSublotGrid0610> sublotsToMove = getSelectedSublotsToMoveToLogisticUnit();

		MeasuredValue sum = null;
		for (RtPhaseTableRowModelSublotGrid0610 sublotToMove : sublotsToMove) {
			final MeasuredValue sublotQty = sublotToMove.getSublotQuantity();
			if (sum == null) {
				// use first object for initialization
				sum = sublotQty;
			} else {
				// Addition without a converter; selected rows in different units (for example kg
				// and pieces) end the sum with MESIncompatibleUoMException. With 2 kg and 3 kg the
				// result is 5 kg.
				sum = MeasuredValueUtilities.add(sum, sublotQty, null);
			}
		}
		return sum;
	}

	/**
	 * Calculates the total quantity of all sublots that are located on the target LU.
	 */
	public MeasuredValue calculateTotalQuantityOfSublotsOnLogisticUnit() throws MESIncompatibleUoMException {
		// Same summing rule as for the selection, applied to the rows set through
		// setSublotsOnTargetLogisticUnit; null when that list is empty.
		List<RtPhaseTableRowModelSublotGrid0610> sublotsOnLogisticUnit = getSublotsOnTargetLogisticUnit();

		MeasuredValue sum = null;
		for (RtPhaseTableRowModelSublotGrid0610 sublotToMove : sublotsOnLogisticUnit) {
			final MeasuredValue sublotQty = sublotToMove.getSublotQuantity();
			if (sum == null) {
				// use first object for initialization
				sum = sublotQty;
			} else {
				sum = MeasuredValueUtilities.add(sum, sublotQty, null);
			}
		}
		return sum;
	}

	/**
	 * Sets the sublots selected to be moved by exception.
	 *
	 * @param selectedSublotsToMoveToLogisticUnitByException
	 *            the list that contains all sublots moved by exception
	 */
	protected void setSelectedSublotsToMoveToLogisticUnitByException(List<RtPhaseTableRowModelSublotGrid0610> selectedSublotsToMoveToLogisticUnitByException) {
		this.selectedSublotsToMoveToLogisticUnitByException = selectedSublotsToMoveToLogisticUnitByException;
	}

	public ButtonGroup getButtonGroup() {
		if (buttonGroup == null) {
			buttonGroup = new ButtonGroup();
		}
		return buttonGroup;
	}

	/**
	 * Reads the persisted target unit, so it reflects the last saveIntermediateResult and not any
	 * unsaved view state; without phase data it returns an empty string.
	 */
	public String getTargetLogisticUnit() {
		if (hasRtPhaseData()) {
			// this is the data we have stored into the RT phase data
			return getRtPhaseData().getTargetLU();
		} else {
			return "";
		}
	}

	public String getTargetLogisticUnitBarcode() {
		if (hasRtPhaseData()) {
			// this is the data we have stored into the RT phase data
			return getRtPhaseData().getTargetLUBarcode();
		} else {
			return "";
		}
	}

	public Pair<String, String> getExceptionTargetLogisticUnitData() {
		return exceptionTargetLogisticUnitData;
	}

	public void setExceptionTargetLogisticUnitData(Pair<String, String> exceptionTargetLogisticUnitData) {
		this.exceptionTargetLogisticUnitData = exceptionTargetLogisticUnitData;
	}

	public List<RtPhaseTableRowModelSublotGrid0610> getSublotsOnTargetLogisticUnit() {
		return sublotsOnTargetLogisticUnit;
	}

	public void setSublotsOnTargetLogisticUnit(List<RtPhaseTableRowModelSublotGrid0610> sublotsOnLogisticUnit) {
		this.sublotsOnTargetLogisticUnit = sublotsOnLogisticUnit;
	}

	public MeasuredValue getFreeLUCapacity() {
		return freeLUCapacity;
	}

	/**
	 * Set the free capacity (if {@code errorMsg} is {@code null}) or the error message of the last free capacity calculation.
	 */
	public void setFreeLUCapacityAndErrorMessage(MeasuredValue freeCapacity, String errorMsg) {
		// An error message takes precedence: when errorMsg is non-null the capacity is cleared and
		// marked invalid whatever freeCapacity is. Passing (10 kg, null) stores 10 kg and clears
		// the invalid flag.
		LOGGER.debug(String.format("Before: FreeCapacity '%s', ErrorMsg='%s'", this.freeLUCapacity, this.freeLUCapacityLastErrorMsg));
		this.freeLUCapacity = (errorMsg == null) ? freeCapacity : null;
		this.freeLUCapacityLastErrorMsg = errorMsg;
		freeLUCapacityInvalid = (errorMsg != null);
		LOGGER.debug(String.format("AFTER: FreeCapacity '%s', ErrorMsg='%s'", this.freeLUCapacity, this.freeLUCapacityLastErrorMsg));
	}

	public void resetFreeLUCapacityAndErrorMessage() {
		setFreeLUCapacityAndErrorMessage(null, null);
	}

	/**
	 * Adds given quantity to the model's capacity of the target logistic unit.
	 *
	 * @return {@code true} if operation was successful, {@code false} if it failed due to incompatible units of measure.
	 */
	public boolean addToFreeLUCapacity(MeasuredValue qty) {
		LOGGER.debug(String.format("addToFreeLUCapacity() BEFORE FreeLUCapacity=%s, qty=%s, freeLUCapacityInvalid=%b", this.freeLUCapacity, qty, freeLUCapacityInvalid));
		boolean isSuccess = true;
		// A null quantity or an already invalid capacity leaves the value unchanged and still
		// reports success; only a new unit clash returns false.
		if (qty != null) {
			if (!freeLUCapacityInvalid) {
				try {
					// No converter is passed, so the current capacity and the quantity must share
					// units.
					this.freeLUCapacity = MeasuredValueUtilities.add(this.freeLUCapacity, qty, null);
				} catch (MESIncompatibleUoMException e) {
					// Once marked invalid, later additions and subtractions are ignored until
					// setFreeLUCapacityAndErrorMessage or its reset clears the flag.
					this.freeLUCapacityLastErrorMsg = I18nMessageUtility.getLocalizedMessage("LoadLU0610", MSG_ID_CANNOT_CALCULATE_FREE_CAPACITY,
							new String[] { getTargetLogisticUnitBarcode() });
					freeLUCapacityInvalid = true;
					this.freeLUCapacity = null;
					isSuccess = false;
				}
			}
		}
		LOGGER.debug(String.format("addToFreeLUCapacity() AFTER FreeLUCapacity=%s, freeLUCapacityInvalid=%b", this.freeLUCapacity, freeLUCapacityInvalid));
		return isSuccess;
	}

	/**
	 * Subtracts given amount from the model's capacity of the target logistic unit.
	 *
	 * @return {@code true} if operation was successful, {@code false} if it failed due to incompatible units of measure.
	 */
	public boolean subtractFromFreeLUCapacity(MeasuredValue qty) {
		LOGGER.debug(String.format("subtractFromFreeLUCapacity() BEFORE FreeLUCapacity=%s, qty=%s, freeLUCapacityInvalid=%b", this.freeLUCapacity, qty, freeLUCapacityInvalid));
		boolean isSuccess = true;
		if (qty != null) {
			// Unlike addition, nothing happens while no capacity is known, so an unknown capacity
			// stays unknown.
			if (this.freeLUCapacity != null) {
				if (!freeLUCapacityInvalid) {
					try {
						SimpleMeasuredValueConverter unitConverter = SimpleMeasuredValueConverter.getInstance();
						// A unit converter is passed here, unlike in the addition.
						this.freeLUCapacity = MeasuredValueUtilities.subtractArgsOptional(this.freeLUCapacity, qty, unitConverter);
					} catch (MESIncompatibleUoMException e) {
						this.freeLUCapacityLastErrorMsg = I18nMessageUtility.getLocalizedMessage("LoadLU0610", MSG_ID_CANNOT_CALCULATE_FREE_CAPACITY,
								new String[] { getTargetLogisticUnitBarcode() });
						freeLUCapacityInvalid = true;
						this.freeLUCapacity = null;
						isSuccess = false;
					}
				}
			}
		}
		LOGGER.debug(String.format("subtractFromFreeLUCapacity() AFTER FreeLUCapacity=%s, freeLUCapacityInvalid=%b", this.freeLUCapacity, freeLUCapacityInvalid));
		return isSuccess;
	}

	public boolean isEnoughCapacityOnTargetLogisticUnit() {
		// With free capacity 10 kg and 12 kg to move the comparison is negative and the result
		// false; equal quantities count as enough.
		if (freeLUCapacity != null && totalQuantityOfSublotsToMove != null) {
			try {
				return MeasuredValueUtilities.compare(freeLUCapacity, totalQuantityOfSublotsToMove) >= 0;
			} catch (MESIncompatibleUoMException e) {
				// Quantities that cannot be compared count as not enough capacity.
				return false;
			}
		}

		// Missing information on either side does not block the move; the check then passes.
		return true;
	}

	/**
	 * Returns an empty string when the maximum capacity parameter has no display form, otherwise a
	 * localized label combining maximum and free capacity.
	 */
	public String getCapacitiesText() {
		final MeasuredValue maxLuCapacity = getParamMaximumLogisticUnitCapacity();
		String maxLuCapacityStr = MeasuredValueUtilities.toDisplayString(maxLuCapacity);
		String capacitiesText = "";

		if (maxLuCapacityStr != null) {
			// A completed phase shows the persisted capacity; otherwise the value tracked in this
			// model is used.
			MeasuredValue freeLUCapacity = getStatus().equals(IPhaseExecutor.Status.COMPLETED) ? getRtPhaseData().getFreeLUCapacity()
					: getFreeLUCapacity(); // we either have the free capacity of the completed phase or the current free capacity
			String freeCapacityStr = freeLUCapacity != null ? MeasuredValueUtilities.toDisplayString(freeLUCapacity)
					: I18nMessageUtility.getLocalizedMessage("LoadLU0610", "freeCapacityNotAvailable_Label");

			capacitiesText = I18nMessageUtility.getLocalizedMessage("LoadLU0610", "logisticUnitCapacity_Label", new Object[] { maxLuCapacityStr, freeCapacityStr });
		}

		return capacitiesText;
	}

	/**
	 * This method is called when intermediate result of phase has to be saved into the data object (so that it is persisted to the DB).<br>
	 * Stores the target logistic unit, the selected action and the free capacity of the phase instance.
	 */
	void saveIntermediateResult(Pair<String, String> targetLogisticUnitData, RtPhaseViewLoadLU0610.OptionButton selectedAction) {
		// Writes the target unit and selected action into the phase data and saves the record at
		// once; a save failure is logged and rethrown as MESRuntimeException.
		MESRtPhaseDataLoadLU0610 data = getRtPhaseData();

		if (targetLogisticUnitData != null) {
			// The pair's first value is stored as the target unit identifier and the second as its
			// barcode; a null pair clears both.
			data.setTargetLU(targetLogisticUnitData.getFirst());
			data.setTargetLUBarcode(targetLogisticUnitData.getSecond());
		} else {
			// clear current target logistic unit data
			data.setTargetLU(null);
			data.setTargetLUBarcode(null);
		}

		// The free capacity is persisted only together with a chosen action; without one it is
		// stored as null.
		if (selectedAction != null) {
			data.setSelectedAction(selectedAction.name());
			data.setFreeLUCapacity(freeLUCapacity);
		} else {
			// save empty string instead of 'null'
			data.setSelectedAction("");
			data.setFreeLUCapacity(null);
		}

		try {
			data.Save(null, null, PCContext.getDefaultAccessPrivilege());
		} catch (DatasweepException e) {
			LOGGER.error(e.getMessage(), e);
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * True only for a non-blank parameter; String.split never returns null, so the inner check
	 * does not reject anything further.
	 */
	private boolean sublotsToMoveDefined(String paramSublotsToMove) {
		boolean isSublotsToMoveDefined = false;

		if (StringUtils.isNotBlank(paramSublotsToMove)) {
			if (paramSublotsToMove.split(WDHelper0610.getSeparatorForSublotIdentifiers()) != null) {
				isSublotsToMoveDefined = true;
			}
		}

		return isSublotsToMoveDefined;
	}

	/**
	 * Returns the configuration errors separated by line breaks; an empty string means the
	 * configuration is usable. In predefined-target mode it also resolves the target unit and
	 * persists it.
	 */
	protected String evaluateConfiguration() {
		StringBuilder configurationErrors = new StringBuilder();

		// At least one source of sublots must be configured: either sublot list or a logistic unit
		// to move.
		if (!sublotsToMoveDefined(getParamSublotsToMove()) && !sublotsToMoveDefined(getParamSublotsToMoveToFurtherLogisticUnit())
				&& StringUtils.isBlank(getParamLogisticUnitToMove())) {
			configurationErrors.append(I18nMessageUtility.getLocalizedMessage("LoadLU0610", "noSublotOrLogisticUnitToMoveDefined_Error"));
		}

		if (getParamTargetLogisticUnitMode().equals(TargetLogisticUnitMode0100.PredefinedLogisticUnit)) {
			String paramTargetLogisticUnit = getParamTargetLogisticUnit();
			if (StringUtils.isBlank(paramTargetLogisticUnit)) {
				if (configurationErrors.length() != 0) {
					configurationErrors.append(StringConstants.LINE_BREAK);
				}
				configurationErrors.append(I18nMessageUtility.getLocalizedMessage("LoadLU0610", "targetLogisticUnitRequiredButNotDefined_Error"));
			} else {
				// attention: we found existing LU with name paramTargetLogisticUnit or null!!
				Pair<String, String> targetLogisticUnitData = getExecutor().getTargetLogisticUnitFromWarehouse(paramTargetLogisticUnit, "");
				// When the warehouse finds no unit nothing is saved and no error is added, so the
				// operator still has to identify a target.
				if (targetLogisticUnitData != null) {
					// The executor handles the identification first; the result is then saved with
					// the ExistingLogisticUnit action and the view is refreshed to show it.
					getExecutor().handleIdentificationOfTargetLogisticUnit(targetLogisticUnitData.getFirst());
					saveIntermediateResult(targetLogisticUnitData, RtPhaseViewLoadLU0610.OptionButton.ExistingLogisticUnit);
					getExecutor().getView().refreshExistingTargetLogisticUnit();
				}
			}
		}
		return configurationErrors.toString();
	}

	/**
	 * Looks up a sublot by exact name and returns null when none exists; more than one match
	 * aborts with MESRuntimeException, since the name must be unique.
	 */
	public static Sublot loadSublot(final String sublotIdentifier) {
		// Load sublot to move
		SublotFilter filter = new SublotFilter(PCContext.getServerImpl());
		filter.forNameEqualTo(sublotIdentifier);
		// get sublot by sublotIdentifier
		List<Sublot> sublotList = PCContext.getFunctions().getFilteredSublots(filter);
		if (CollectionUtility.isEmpty(sublotList)) {
			return null;
		}
		if (sublotList.size() > 1) {
			throw new MESRuntimeException("Sublot identifier is not unique. " + sublotList.size() + " sublots found for identifier " + sublotIdentifier + "!");
		}
		// load the sublot out of the sublot list, there is only one sublot with the same identifier
		Sublot sublot = sublotList.get(0);
		return sublot;
	}

	/**
	 * Takes list of sublot identifiers from parameter {@code paramSublots} and tries to retrieve the sublot objects from the database. If sublot was found, it is saved
	 * in the field variable 'sublotsToMove' for later use. This list is returned after all identifiers are processed.
	 *
	 * @param paramSublots
	 *            list of sublot identifiers, separated by the sublot identifier separator.
	 * @return List of resolved sublots from the database.
	 */
	private List<Sublot> getSublotsToMove(String paramSublots) {
		// The cache is only filled while empty; a later call with a different parameter returns
		// the sublots already loaded.
		if (sublotsToMove.isEmpty()) {
			StringBuilder notFoundSublotNames = new StringBuilder();
			// The total is rebuilt from scratch together with the list, and is not recomputed
			// while the cache is in use.
			totalQuantityOfSublotsToMove = null;

			if (StringUtils.isNotBlank(paramSublots)) {
				// load sublot by identifier:
				String[] sublotNames = paramSublots.split(WDHelper0610.getSeparatorForSublotIdentifiers());
				boolean unCompatibleUoMDetected = false;
				for (String sublotName : sublotNames) {
					// Each name is trimmed, so blanks around the separators do not prevent a
					// match.
					Sublot sublot = loadSublot(sublotName.trim());
					if (sublot != null) {
						sublotsToMove.add(sublot);
						if (totalQuantityOfSublotsToMove == null) {
							totalQuantityOfSublotsToMove = sublot.getQuantity();
						} else {
							try {
								// Sublots of 4 kg and 6 kg give a total of 10 kg; a sublot in
								// another unit trips the catch below.
								totalQuantityOfSublotsToMove = MeasuredValueUtilities.add(totalQuantityOfSublotsToMove, sublot.getQuantity(), null);
							} catch (MESIncompatibleUoMException e) {
								// The sublot stays in the list even when its quantity cannot be
								// added.
								unCompatibleUoMDetected = true;
							}
						}
					} else {
						notFoundSublotNames.append(sublotName);
						notFoundSublotNames.append(",");
						notFoundSublotNames.append(StringConstants.LINE_BREAK);
					}
				}
				// A single unit clash discards the whole total, leaving it null so
				// isEnoughCapacityOnTargetLogisticUnit does not block on it.
				if (unCompatibleUoMDetected) {
					totalQuantityOfSublotsToMove = null;
				}
				// Missing sublots are recorded as a warehouse error and shown in a dialog, but the
				// sublots that were found are still returned.
				if (notFoundSublotNames.length() != 0) {
					// The collected names are cut short by three characters before they go into
					// the message.
					String errorMessage = I18nMessageUtility.getLocalizedMessage("LoadLU0610", "sublotsToMoveNotFound_Error",
							new String[] { notFoundSublotNames.substring(0, (notFoundSublotNames.length() - 3)) });
					setLastWarehouseExceptionAndError(new WarehouseFunctionalRuntimeException(errorMessage), "retrievalOfSublotsToMoveFailed_Error");
					PhaseViewHelper0200.showErrorDialog(getRtPhase(), createWarehouseErrorMessage());
				}
			}
		}
		return sublotsToMove;
	}

	/**
	 * Deletes old sublot data of sublots to move.
	 */
	public void resetSublotsToMove() {
		// Only clears the cached list; totalQuantityOfSublotsToMove keeps its value until the next
		// load.
		this.sublotsToMove.clear();
	}

	/**
	 * Asks the warehouse service on every call; nothing is cached.
	 */
	public boolean isWarehauseApplicationAvailable() {
		IOutboundWarehouseService warehouse = ServiceFactory.getService(IOutboundWarehouseService.class);
		return warehouse.isWarehouseSystemConnected();

	}

	/**
	 * Returns the order step the sublot was produced in, as recorded on the sublot.
	 */
	public String getOrderStepIdentBySublot(Sublot sublot) {
		return MESNamedUDASublot.getProducedInOrderStep(sublot);
	}

	/**
	 * A null step identifier gives a null order, but an identifier that resolves to no order step,
	 * or to a step without a process order item, throws MESRuntimeException.
	 */
	public String getOrderIdentByOrderStepIdent(String osIdent) {
		if (osIdent == null) {
			return null;
		}

		OrderStep os = getOrderStepByNumber(osIdent);
		if (os == null) {
			throw new MESRuntimeException(String.format("No Orderstep exists for given number '%s'", osIdent));
		}
		ProcessOrderItem poi = getProcessOrderItemOfOrderStep(os);
		if (poi == null) {
			throw new MESRuntimeException(String.format("No poi exists for given orderstep number '%s'", osIdent));
		}
		return poi.getOrderName();
	}

	/**
	 * Two absent order steps count as the same; otherwise the identifiers must be equal.
	 */
	public boolean hasSameOrderStep(String comparisonSublotOsIdent, Sublot sublot) {
		String sublotOsIdent = MESNamedUDASublot.getProducedInOrderStep(sublot);

		if (comparisonSublotOsIdent == null) {
			// compare if this sublot is produced by no orderstep, as well
			return (sublotOsIdent == null);
		} else {
			return comparisonSublotOsIdent.equals(sublotOsIdent);
		}
	}

	public boolean hasSameOrder(String comparisonSublotOIdent, Sublot sublot) {
		// Goes through getOrderIdentByOrderStepIdent, so a sublot whose order step cannot be
		// resolved throws instead of returning false.
		String orderIdentbySublot = getOrderIdentByOrderStepIdent(MESNamedUDASublot.getProducedInOrderStep(sublot));

		if (comparisonSublotOIdent == null) {
			// compare if this sublot is produced by no order, as well
			return (orderIdentbySublot == null);
		} else {
			return comparisonSublotOIdent.equals(orderIdentbySublot);
		}
	}

	/**
	 * A null reference material matches only rows that also have no material identifier.
	 */
	public boolean hasSameMaterial(String comparisonSublotMaterialIdent, RtPhaseTableRowModelSublotGrid0610 sublotRowToCheck) {
		String materialIdent = sublotRowToCheck.getMaterialIdentifier();

		if (comparisonSublotMaterialIdent == null) {
			// compare if this sublot has no material, as well
			return (materialIdent == null);
		} else {
			return comparisonSublotMaterialIdent.equals(materialIdent);
		}
	}

	/**
	 * A null reference batch matches only rows that also have no batch identifier.
	 */
	public boolean hasSameBatch(String comparisonSublotBatchIdent, RtPhaseTableRowModelSublotGrid0610 sublotRowToCheck) {
		String batchIdentbySublot = sublotRowToCheck.getBatchIdentifier();

		if (comparisonSublotBatchIdent == null) {
			// compare if this sublot has no batch, as well
			return (batchIdentbySublot == null);
		} else {
			return comparisonSublotBatchIdent.equals(batchIdentbySublot);
		}
	}

	/**
	 * Creates a fresh filter for each lookup, since the filter is narrowed by the call it is
	 * passed to.
	 */
	public static OrderStep getOrderStepByNumber(String osNumber) {
		OrderStepFilter filter = PCContext.getFunctions().createOrderStepFilter();
		return getOrderStepByNumber(filter, osNumber);
	}

	private static OrderStep getOrderStepByNumber(OrderStepFilter filter, String osNumber) {
		// Order steps are matched on the X_number attribute; if several match, the first in the
		// filter result is returned, and none gives null.
		filter.forUdaEqualTo("X_number", osNumber);
		List<OrderStep> list;
		try {
			list = filter.exec();
		} catch (DatasweepException e) {
			throw new MESRuntimeException("Error when filtering order step of order with number: " + osNumber, e);
		}

		if (list.isEmpty()) {
			return null;
		} else {
			return list.get(0);
		}
	}

	/**
	 * Navigates from the order step through its control recipe to the process order item.
	 */
	public static ProcessOrderItem getProcessOrderItemOfOrderStep(final OrderStep os) {
		return os.getControlRecipe().getProcessOrderItem();
	}

	@SuppressWarnings("unused")
	public RtPhaseContext getContext() {
		return this.getExecutor().getRtPhaseContext();
	}
}
