/*
 * Collects the sub-results of a status graph comparison between one equipment class and one
 * validated equipment entity, and reports them as a single EQM_STATUS_GRAPHS_NOT_MATCH error.
 * Callers add EquipmentStatusGraphValidationResult entries one at a time through
 * addStatusGraphValidationFailure. The error message and the list of required/actual pairs are
 * both derived on demand from that same list, in insertion order.
 */
package com.talvaria.mes.services.s88equipment.ifc.statusgraph;

import com.talvaria.mes.services.s88equipment.ifc.EquipmentValidationErrorResult;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityBase;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.EquipmentStatusGraphValidationResult.PairRequiredActualStatusGraph;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * This class represents a validation error for a matching Status Graph sub
 * problems violation
 */
public class EquipmentClassStatusGraphValidationErrorResult extends EquipmentValidationErrorResult {

	// *****************************
	// * Variables
	// ******************************
	private IMESS88EquipmentClass reqEqmClass;
	/**
	 * The constructor replaces this immutable empty default with an ArrayList, because
	 * addStatusGraphValidationFailure would otherwise throw UnsupportedOperationException.
	 */
	private List<EquipmentStatusGraphValidationResult> statusGraphValidationResults = Collections.emptyList();

	// *****************************
	// * Constructors
	// ******************************
	public EquipmentClassStatusGraphValidationErrorResult(IMESS88EquipmentClass theClass, IS88EquipmentEntityBase theEquipment) {
		super(EqmValidationFailureType.EQM_STATUS_GRAPHS_NOT_MATCH, theEquipment);
		this.reqEqmClass = theClass;
		this.statusGraphValidationResults = new ArrayList<>();
	}

	// *****************************
	// * Public API
	// ******************************
	public IMESS88EquipmentClass getReqEqmClass() {
		return reqEqmClass;
	}

	/**
	 * Returns an immutable empty list when nothing was added. Otherwise it returns a new list with
	 * one pair per sub-result, so three added failures give three pairs.
	 */
	public List<PairRequiredActualStatusGraph> getRequiredActualStatusGraphsAgainstClass() {
		if (!hasStatusGraphsResult()) {
			return Collections.emptyList();
		}
		return createListFailedStatusGraphs();
	}

	/**
	 * When no sub-result was added, the detail text is null, and the failure type then receives
	 * null as its third argument.
	 */
	@Override public String getI18nErrorMessage() {
		EqmValidationFailureType failureType = getFailureType();
		return failureType.getI18nErrorMessage(reqEqmClass, getValidatedEquipment(), getStatusGraphsErrorMessage());
	}

	// *****************************
	// * Specific API
	// ******************************
	public void addStatusGraphValidationFailure(EquipmentStatusGraphValidationResult subResult) {
		statusGraphValidationResults.add(subResult);
	}

	public boolean hasStatusGraphsResult() {
		return !statusGraphValidationResults.isEmpty();
	}

	/**
	 * Returns the internal list itself rather than a copy, so changes made through it also change
	 * the message and hasStatusGraphsResult.
	 */
	public List<EquipmentStatusGraphValidationResult> getStatusGraphsResult() {
		return statusGraphValidationResults;
	}

	// *****************************
	// * Helpers
	// ******************************
	protected List<PairRequiredActualStatusGraph> createListFailedStatusGraphs() {
		List<PairRequiredActualStatusGraph> requiredAndActualStatusGraphs = new ArrayList<>();
		for (EquipmentStatusGraphValidationResult statusGraphValidationResult : statusGraphValidationResults) {
			PairRequiredActualStatusGraph pairRequiredActualStatusGraph = statusGraphValidationResult.getRequiredActualStatusGraph();
			requiredAndActualStatusGraphs.add(pairRequiredActualStatusGraph);
		}
		return requiredAndActualStatusGraphs;
	}

	/**
	 * Returns null for an empty list. Otherwise each sub-result's message is joined with
	 * ERROR_MSG_SEPARATOR, so two sub-results give message1, the separator, then message2.
	 */
	public String getStatusGraphsErrorMessage() {
		if (statusGraphValidationResults.isEmpty()) {
			return null;
		}
		List<String> messages = new ArrayList<>();
		for (EquipmentStatusGraphValidationResult result : statusGraphValidationResults) {
			messages.add(result.getI18nErrorMessage());
		}
		return StringUtils.join(messages, ERROR_MSG_SEPARATOR);
	}
}
