/*
 * Abstract base that maps typed properties onto the columns of one AT row of definition
 * RS_PhDatWDWeigh0610, held in the inherited dgtATRow. Each getter casts or decodes the raw column
 * value. Each setter first reads the current value through its getter, then writes the column,
 * then fires a property change on pcs under the bean property name, so listeners receive both the
 * old and the new value. String columns are encoded with StringUtilsEx on write and decoded on
 * read. The refresh and save overrides only delegate to MESRtPhaseData.
 */
package com.talvaria.mes.phase.product.wdweigh;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.processdata.MESRtPhaseData;

public abstract class MESGeneratedRtPhaseDataWDWeigh0610 extends MESRtPhaseData {

	/**
	 * The filter class declares the same definition name in its own private constant, and the two
	 * must stay equal or the filter would query rows of another definition.
	 */
	protected static final String ATDEFINITION_NAME = "RS_PhDatWDWeigh0610";


	@Override
	public String getATDefinitionName() {
		return ATDEFINITION_NAME;
	}


	public MESGeneratedRtPhaseDataWDWeigh0610(long objectKey) {
		super(objectKey);
	}


	public MESGeneratedRtPhaseDataWDWeigh0610(MESGeneratedRtPhaseDataWDWeigh0610 source) {
		super(source);
	}


	public MESGeneratedRtPhaseDataWDWeigh0610(ATRow baseATRow) {
		super(baseATRow);
	}


	public MESGeneratedRtPhaseDataWDWeigh0610() {
	}


	/**
	 * Only delegates, so the inherited refresh behaviour applies unchanged at this level.
	 */
	@Override
	protected void synchronizeAfterATRowRefresh() {
		super.synchronizeAfterATRowRefresh();
	}


	
	/**
	 * The cast assumes the column holds a MeasuredValue; any other stored type throws
	 * ClassCastException here.
	 */
	public MeasuredValue getWeight() {
		return (MeasuredValue) dgtATRow.getValue("RS_weight");
	}

	public void setWeight(MeasuredValue weight) {
		// The old value is read before the write, because once setValue runs the row no longer
		// holds it for the change event.
		MeasuredValue originalWeight = getWeight();
		dgtATRow.setValue("RS_weight", weight);
		// Listeners key on the bean name "weight", not on the column name RS_weight; the same
		// split applies to every property below.
		pcs.firePropertyChange("weight", originalWeight, weight);
	}

	
	/**
	 * Column name capitalisation differs from most columns here; the filter uses the same
	 * RS_WeighingCondition spelling.
	 */
	public Long getWeighingCondition() {
		return (Long) dgtATRow.getValue("RS_WeighingCondition");
	}

	public void setWeighingCondition(Long weighingCondition) {
		Long originalWeighingCondition = getWeighingCondition();
		dgtATRow.setValue("RS_WeighingCondition", weighingCondition);
		pcs.firePropertyChange("weighingCondition", originalWeighingCondition, weighingCondition);
	}

	
	public String getWeighingResult() {
		// Stored text goes through decodeStringForUI, so callers always see the UI form and never
		// the database encoding.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_WeighingResult"));
	}

	public void setWeighingResult(String weighingResult) {
		String originalWeighingResult = getWeighingResult();
		// The old value comes from the decoding getter and the new value is passed before
		// encoding, so both sides of the event are in UI form while the row holds the encoded
		// form.
		dgtATRow.setValue("RS_WeighingResult", StringUtilsEx.encodeStringForDB(weighingResult));
		pcs.firePropertyChange("weighingResult", originalWeighingResult, weighingResult);
	}

	
	/**
	 * Target sublots are held as a single string; this class only stores and returns that string
	 * form.
	 */
	public String getTargetSublots() {
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_targetSublots"));
	}

	public void setTargetSublots(String targetSublots) {
		String originalTargetSublots = getTargetSublots();
		dgtATRow.setValue("RS_targetSublots", StringUtilsEx.encodeStringForDB(targetSublots));
		pcs.firePropertyChange("targetSublots", originalTargetSublots, targetSublots);
	}

	
	public String getTargetSublotsBatch() {
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_targetSublotsBatch"));
	}

	public void setTargetSublotsBatch(String targetSublotsBatch) {
		String originalTargetSublotsBatch = getTargetSublotsBatch();
		dgtATRow.setValue("RS_targetSublotsBatch", StringUtilsEx.encodeStringForDB(targetSublotsBatch));
		pcs.firePropertyChange("targetSublotsBatch", originalTargetSublotsBatch, targetSublotsBatch);
	}

	
	public String getPrintedSublots() {
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_printedSublots"));
	}

	public void setPrintedSublots(String printedSublots) {
		String originalPrintedSublots = getPrintedSublots();
		dgtATRow.setValue("RS_printedSublots", StringUtilsEx.encodeStringForDB(printedSublots));
		pcs.firePropertyChange("printedSublots", originalPrintedSublots, printedSublots);
	}

	
	public String getPrintedSublotsBatch() {
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_printedSublotsBatch"));
	}

	public void setPrintedSublotsBatch(String printedSublotsBatch) {
		String originalPrintedSublotsBatch = getPrintedSublotsBatch();
		dgtATRow.setValue("RS_printedSublotsBatch", StringUtilsEx.encodeStringForDB(printedSublotsBatch));
		pcs.firePropertyChange("printedSublotsBatch", originalPrintedSublotsBatch, printedSublotsBatch);
	}

	
	public Long getOrderStepInputKey() {
		return (Long) dgtATRow.getValue("RS_orderStepInputKey");
	}

	public void setOrderStepInputKey(Long orderStepInputKey) {
		Long originalOrderStepInputKey = getOrderStepInputKey();
		dgtATRow.setValue("RS_orderStepInputKey", orderStepInputKey);
		pcs.firePropertyChange("orderStepInputKey", originalOrderStepInputKey, orderStepInputKey);
	}

	
	public MeasuredValue getTotalQuantity() {
		return (MeasuredValue) dgtATRow.getValue("RS_totalQuantity");
	}

	public void setTotalQuantity(MeasuredValue totalQuantity) {
		MeasuredValue originalTotalQuantity = getTotalQuantity();
		dgtATRow.setValue("RS_totalQuantity", totalQuantity);
		pcs.firePropertyChange("totalQuantity", originalTotalQuantity, totalQuantity);
	}

	
	public String getTotalStatus() {
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_totalStatus"));
	}

	public void setTotalStatus(String totalStatus) {
		String originalTotalStatus = getTotalStatus();
		dgtATRow.setValue("RS_totalStatus", StringUtilsEx.encodeStringForDB(totalStatus));
		pcs.firePropertyChange("totalStatus", originalTotalStatus, totalStatus);
	}

	
	public Long getSplitPosition() {
		return (Long) dgtATRow.getValue("RS_splitPosition");
	}

	public void setSplitPosition(Long splitPosition) {
		Long originalSplitPosition = getSplitPosition();
		dgtATRow.setValue("RS_splitPosition", splitPosition);
		pcs.firePropertyChange("splitPosition", originalSplitPosition, splitPosition);
	}

	
	/**
	 * Boxed Boolean: the setter accepts null, so a caller that unboxes the result must handle a
	 * null value.
	 */
	public Boolean getManualScale() {
		return (Boolean) dgtATRow.getValue("RS_manualScale");
	}

	public void setManualScale(Boolean manualScale) {
		Boolean originalManualScale = getManualScale();
		dgtATRow.setValue("RS_manualScale", manualScale);
		pcs.firePropertyChange("manualScale", originalManualScale, manualScale);
	}

	
	public Boolean getIsEnteredValueGross() {
		return (Boolean) dgtATRow.getValue("RS_isEnteredValueGross");
	}

	public void setIsEnteredValueGross(Boolean isEnteredValueGross) {
		Boolean originalIsEnteredValueGross = getIsEnteredValueGross();
		dgtATRow.setValue("RS_isEnteredValueGross", isEnteredValueGross);
		pcs.firePropertyChange("isEnteredValueGross", originalIsEnteredValueGross, isEnteredValueGross);
	}

	
	public MeasuredValue getScaleValueEntered() {
		return (MeasuredValue) dgtATRow.getValue("RS_scaleValueEntered");
	}

	public void setScaleValueEntered(MeasuredValue scaleValueEntered) {
		MeasuredValue originalScaleValueEntered = getScaleValueEntered();
		dgtATRow.setValue("RS_scaleValueEntered", scaleValueEntered);
		pcs.firePropertyChange("scaleValueEntered", originalScaleValueEntered, scaleValueEntered);
	}
	
	
	/**
	 * Adds no preparation of its own; the Response comes straight from MESRtPhaseData.
	 */
	@Override
	protected Response prepareATRowForSave() {
		return super.prepareATRowForSave();
	}
}
