/*
 * Builds queries over rows of the AT definition RS_PhDatWDWeigh0610 and returns them as
 * MESRtPhaseDataWDWeigh0610 objects. Each forX method adds one condition on a named column through
 * an inherited forColumnName method and casts the filter it gets back to
 * MESRtPhaseDataWDWeigh0610Filter. Callers can therefore chain conditions and then call
 * getFilteredObjects, which runs the query with all conditions added so far. The casts succeed
 * only when the filter returned by the base class is a MESRtPhaseDataWDWeigh0610Filter; otherwise
 * they throw ClassCastException. The column names used here match those read and written by the
 * generated phase data class.
 */
package com.talvaria.mes.phase.product.wdweigh;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.List;

public abstract class MESGeneratedRtPhaseDataWDWeigh0610Filter extends MESATObjectFilter {

	private static final long serialVersionUID = 1L;

	/**
	 * Must stay equal to the constant in MESGeneratedRtPhaseDataWDWeigh0610, or the filtered rows
	 * would not be of the type the result list is built as.
	 */
	private static final String ATDEFINITION_NAME = "RS_PhDatWDWeigh0610";


	public MESGeneratedRtPhaseDataWDWeigh0610Filter(Server server) {
		super(server, ATDEFINITION_NAME);
	}


	/**
	 * Looks up the server through PCContext when the filter is constructed, not when the query
	 * runs.
	 */
	public MESGeneratedRtPhaseDataWDWeigh0610Filter() {
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}


	/**
	 * Delegates to MESATObject with the target class, so each matching row comes back wrapped as a
	 * MESRtPhaseDataWDWeigh0610; the conditions added before this call decide which rows match.
	 */
	public List<MESRtPhaseDataWDWeigh0610> getFilteredObjects() {
		return MESATObject.getFilteredMESATObjectList(this, MESRtPhaseDataWDWeigh0610.class);
	}

	/**
	 * Compares X_parent against the phase's key, not the phase object; a null phase throws
	 * NullPointerException at value.getKey() before any condition is added.
	 */
	public MESRtPhaseDataWDWeigh0610Filter forParentEqualTo(IMESRtPhase value) throws DatasweepException {
		return (MESRtPhaseDataWDWeigh0610Filter) forColumnNameEqualTo("X_parent", value.getKey());
	}

	/**
	 * Same key lookup as forParentEqualTo, with the same failure on a null phase.
	 */
	public MESRtPhaseDataWDWeigh0610Filter forParentNotEqualTo(IMESRtPhase value) throws DatasweepException {
		return (MESRtPhaseDataWDWeigh0610Filter) forColumnNameNotEqualTo("X_parent", value.getKey());
	}

	/**
	 * Passes the MeasuredValue as given; how two measured values are compared is left to the
	 * inherited forColumnNameEqualTo.
	 */
	public MESRtPhaseDataWDWeigh0610Filter forWeightEqualTo(MeasuredValue weight) throws DatasweepException {
		return (MESRtPhaseDataWDWeigh0610Filter) forColumnNameEqualTo("RS_weight", weight);
	}

	public MESRtPhaseDataWDWeigh0610Filter forWeightNotEqualTo(MeasuredValue weight) throws DatasweepException {
		return (MESRtPhaseDataWDWeigh0610Filter) forColumnNameNotEqualTo("RS_weight", weight);
	}

	/**
	 * Uses the RS_WeighingCondition spelling, matching the column the phase data getter reads.
	 */
	public MESRtPhaseDataWDWeigh0610Filter forWeighingConditionEqualTo(Long weighingCondition) throws DatasweepException {
		return (MESRtPhaseDataWDWeigh0610Filter) forColumnNameEqualTo("RS_WeighingCondition", weighingCondition);
	}

	public MESRtPhaseDataWDWeigh0610Filter forWeighingConditionNotEqualTo(Long weighingCondition) throws DatasweepException {
		return (MESRtPhaseDataWDWeigh0610Filter) forColumnNameNotEqualTo("RS_WeighingCondition", weighingCondition);
	}

	/**
	 * The argument is passed as given, whereas the phase data setter stores encodeStringForDB of
	 * its input, so the match is against the stored, encoded form rather than what the getter
	 * returns.
	 */
	public MESRtPhaseDataWDWeigh0610Filter forWeighingResultEqualTo(String weighingResult) throws DatasweepException {
		return (MESRtPhaseDataWDWeigh0610Filter) forColumnNameEqualTo("RS_WeighingResult", weighingResult);
	}

	public MESRtPhaseDataWDWeigh0610Filter forWeighingResultNotEqualTo(String weighingResult) throws DatasweepException {
		return (MESRtPhaseDataWDWeigh0610Filter) forColumnNameNotEqualTo("RS_WeighingResult", weighingResult);
	}

	/**
	 * Containing matches the fragment anywhere in the stored text, with the semantics of the
	 * inherited forColumnNameContaining.
	 */
	public MESRtPhaseDataWDWeigh0610Filter forWeighingResultContaining(String weighingResult) throws DatasweepException {
		return (MESRtPhaseDataWDWeigh0610Filter) forColumnNameContaining("RS_WeighingResult", weighingResult);
	}

	/**
	 * Prefix match on the stored text, through the inherited forColumnNameStartingWith.
	 */
	public MESRtPhaseDataWDWeigh0610Filter forWeighingResultStartingWith(String weighingResult) throws DatasweepException {
		return (MESRtPhaseDataWDWeigh0610Filter) forColumnNameStartingWith("RS_WeighingResult", weighingResult);
	}

	/**
	 * Target sublots are one string column, so these four methods compare against that whole
	 * string or a fragment of it, never against single sublots.
	 */
	public MESRtPhaseDataWDWeigh0610Filter forTargetSublotsEqualTo(String targetSublots) throws DatasweepException {
		return (MESRtPhaseDataWDWeigh0610Filter) forColumnNameEqualTo("RS_targetSublots", targetSublots);
	}

	public MESRtPhaseDataWDWeigh0610Filter forTargetSublotsNotEqualTo(String targetSublots) throws DatasweepException {
		return (MESRtPhaseDataWDWeigh0610Filter) forColumnNameNotEqualTo("RS_targetSublots", targetSublots);
	}

	public MESRtPhaseDataWDWeigh0610Filter forTargetSublotsContaining(String targetSublots) throws DatasweepException {
		return (MESRtPhaseDataWDWeigh0610Filter) forColumnNameContaining("RS_targetSublots", targetSublots);
	}

	public MESRtPhaseDataWDWeigh0610Filter forTargetSublotsStartingWith(String targetSublots) throws DatasweepException {
		return (MESRtPhaseDataWDWeigh0610Filter) forColumnNameStartingWith("RS_targetSublots", targetSublots);
	}

	/**
	 * Same four string conditions as target sublots, on the batch column.
	 */
	public MESRtPhaseDataWDWeigh0610Filter forTargetSublotsBatchEqualTo(String targetSublotsBatch) throws DatasweepException {
		return (MESRtPhaseDataWDWeigh0610Filter) forColumnNameEqualTo("RS_targetSublotsBatch", targetSublotsBatch);
	}

	public MESRtPhaseDataWDWeigh0610Filter forTargetSublotsBatchNotEqualTo(String targetSublotsBatch) throws DatasweepException {
		return (MESRtPhaseDataWDWeigh0610Filter) forColumnNameNotEqualTo("RS_targetSublotsBatch", targetSublotsBatch);
	}

	public MESRtPhaseDataWDWeigh0610Filter forTargetSublotsBatchContaining(String targetSublotsBatch) throws DatasweepException {
		return (MESRtPhaseDataWDWeigh0610Filter) forColumnNameContaining("RS_targetSublotsBatch", targetSublotsBatch);
	}

	public MESRtPhaseDataWDWeigh0610Filter forTargetSublotsBatchStartingWith(String targetSublotsBatch) throws DatasweepException {
		return (MESRtPhaseDataWDWeigh0610Filter) forColumnNameStartingWith("RS_targetSublotsBatch", targetSublotsBatch);
	}

	/**
	 * Printed sublots follow the same string-column pattern as target sublots.
	 */
	public MESRtPhaseDataWDWeigh0610Filter forPrintedSublotsEqualTo(String printedSublots) throws DatasweepException {
		return (MESRtPhaseDataWDWeigh0610Filter) forColumnNameEqualTo("RS_printedSublots", printedSublots);
	}

	public MESRtPhaseDataWDWeigh0610Filter forPrintedSublotsNotEqualTo(String printedSublots) throws DatasweepException {
		return (MESRtPhaseDataWDWeigh0610Filter) forColumnNameNotEqualTo("RS_printedSublots", printedSublots);
	}

	public MESRtPhaseDataWDWeigh0610Filter forPrintedSublotsContaining(String printedSublots) throws DatasweepException {
		return (MESRtPhaseDataWDWeigh0610Filter) forColumnNameContaining("RS_printedSublots", printedSublots);
	}

	public MESRtPhaseDataWDWeigh0610Filter forPrintedSublotsStartingWith(String printedSublots) throws DatasweepException {
		return (MESRtPhaseDataWDWeigh0610Filter) forColumnNameStartingWith("RS_printedSublots", printedSublots);
	}

	/**
	 * Batch variant of the printed sublots conditions.
	 */
	public MESRtPhaseDataWDWeigh0610Filter forPrintedSublotsBatchEqualTo(String printedSublotsBatch) throws DatasweepException {
		return (MESRtPhaseDataWDWeigh0610Filter) forColumnNameEqualTo("RS_printedSublotsBatch", printedSublotsBatch);
	}

	public MESRtPhaseDataWDWeigh0610Filter forPrintedSublotsBatchNotEqualTo(String printedSublotsBatch) throws DatasweepException {
		return (MESRtPhaseDataWDWeigh0610Filter) forColumnNameNotEqualTo("RS_printedSublotsBatch", printedSublotsBatch);
	}

	public MESRtPhaseDataWDWeigh0610Filter forPrintedSublotsBatchContaining(String printedSublotsBatch) throws DatasweepException {
		return (MESRtPhaseDataWDWeigh0610Filter) forColumnNameContaining("RS_printedSublotsBatch", printedSublotsBatch);
	}

	public MESRtPhaseDataWDWeigh0610Filter forPrintedSublotsBatchStartingWith(String printedSublotsBatch) throws DatasweepException {
		return (MESRtPhaseDataWDWeigh0610Filter) forColumnNameStartingWith("RS_printedSublotsBatch", printedSublotsBatch);
	}

	/**
	 * Long columns get only equal and not-equal conditions; no range or text matching is offered
	 * for them.
	 */
	public MESRtPhaseDataWDWeigh0610Filter forOrderStepInputKeyEqualTo(Long orderStepInputKey) throws DatasweepException {
		return (MESRtPhaseDataWDWeigh0610Filter) forColumnNameEqualTo("RS_orderStepInputKey", orderStepInputKey);
	}

	public MESRtPhaseDataWDWeigh0610Filter forOrderStepInputKeyNotEqualTo(Long orderStepInputKey) throws DatasweepException {
		return (MESRtPhaseDataWDWeigh0610Filter) forColumnNameNotEqualTo("RS_orderStepInputKey", orderStepInputKey);
	}

	/**
	 * Measured-value column with equal and not-equal only, like the weight conditions.
	 */
	public MESRtPhaseDataWDWeigh0610Filter forTotalQuantityEqualTo(MeasuredValue totalQuantity) throws DatasweepException {
		return (MESRtPhaseDataWDWeigh0610Filter) forColumnNameEqualTo("RS_totalQuantity", totalQuantity);
	}

	public MESRtPhaseDataWDWeigh0610Filter forTotalQuantityNotEqualTo(MeasuredValue totalQuantity) throws DatasweepException {
		return (MESRtPhaseDataWDWeigh0610Filter) forColumnNameNotEqualTo("RS_totalQuantity", totalQuantity);
	}

	/**
	 * Status is a string column, so it gets all four text conditions, with the same encoded-form
	 * matching as the weighing result.
	 */
	public MESRtPhaseDataWDWeigh0610Filter forTotalStatusEqualTo(String totalStatus) throws DatasweepException {
		return (MESRtPhaseDataWDWeigh0610Filter) forColumnNameEqualTo("RS_totalStatus", totalStatus);
	}

	public MESRtPhaseDataWDWeigh0610Filter forTotalStatusNotEqualTo(String totalStatus) throws DatasweepException {
		return (MESRtPhaseDataWDWeigh0610Filter) forColumnNameNotEqualTo("RS_totalStatus", totalStatus);
	}

	public MESRtPhaseDataWDWeigh0610Filter forTotalStatusContaining(String totalStatus) throws DatasweepException {
		return (MESRtPhaseDataWDWeigh0610Filter) forColumnNameContaining("RS_totalStatus", totalStatus);
	}

	public MESRtPhaseDataWDWeigh0610Filter forTotalStatusStartingWith(String totalStatus) throws DatasweepException {
		return (MESRtPhaseDataWDWeigh0610Filter) forColumnNameStartingWith("RS_totalStatus", totalStatus);
	}

	/**
	 * Long column with equal and not-equal only.
	 */
	public MESRtPhaseDataWDWeigh0610Filter forSplitPositionEqualTo(Long splitPosition) throws DatasweepException {
		return (MESRtPhaseDataWDWeigh0610Filter) forColumnNameEqualTo("RS_splitPosition", splitPosition);
	}

	public MESRtPhaseDataWDWeigh0610Filter forSplitPositionNotEqualTo(Long splitPosition) throws DatasweepException {
		return (MESRtPhaseDataWDWeigh0610Filter) forColumnNameNotEqualTo("RS_splitPosition", splitPosition);
	}

	/**
	 * Boolean columns offer only equal and not-equal, so a row holding null matches whatever the
	 * inherited comparison does with null.
	 */
	public MESRtPhaseDataWDWeigh0610Filter forManualScaleEqualTo(Boolean manualScale) throws DatasweepException {
		return (MESRtPhaseDataWDWeigh0610Filter) forColumnNameEqualTo("RS_manualScale", manualScale);
	}

	public MESRtPhaseDataWDWeigh0610Filter forManualScaleNotEqualTo(Boolean manualScale) throws DatasweepException {
		return (MESRtPhaseDataWDWeigh0610Filter) forColumnNameNotEqualTo("RS_manualScale", manualScale);
	}

	public MESRtPhaseDataWDWeigh0610Filter forIsEnteredValueGrossEqualTo(Boolean isEnteredValueGross) throws DatasweepException {
		return (MESRtPhaseDataWDWeigh0610Filter) forColumnNameEqualTo("RS_isEnteredValueGross", isEnteredValueGross);
	}

	public MESRtPhaseDataWDWeigh0610Filter forIsEnteredValueGrossNotEqualTo(Boolean isEnteredValueGross) throws DatasweepException {
		return (MESRtPhaseDataWDWeigh0610Filter) forColumnNameNotEqualTo("RS_isEnteredValueGross", isEnteredValueGross);
	}

	/**
	 * Compares the entered scale value as a MeasuredValue, like weight and total quantity.
	 */
	public MESRtPhaseDataWDWeigh0610Filter forScaleValueEnteredEqualTo(MeasuredValue scaleValueEntered) throws DatasweepException {
		return (MESRtPhaseDataWDWeigh0610Filter) forColumnNameEqualTo("RS_scaleValueEntered", scaleValueEntered);
	}

	public MESRtPhaseDataWDWeigh0610Filter forScaleValueEnteredNotEqualTo(MeasuredValue scaleValueEntered) throws DatasweepException {
		return (MESRtPhaseDataWDWeigh0610Filter) forColumnNameNotEqualTo("RS_scaleValueEntered", scaleValueEntered);
	}
}
