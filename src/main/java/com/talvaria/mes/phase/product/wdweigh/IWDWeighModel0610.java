/*
 * Declares what a weigh-phase model offers on top of the shared weigh model, bound to the
 * MESRtPhaseDataWDWeigh0610 runtime phase data. It covers the scale reading and a manually entered
 * value with its gross flag, the weighing condition, target and printed sublot lists, tare, and
 * the nominal and tolerance values. It also covers consumption and source-deletion flags, the
 * use-by date and the input-mode switches.
 */
package com.talvaria.mes.phase.product.wdweigh;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.shared.product.wd.IWDCommonWeighModel0610;

import java.util.Date;
import java.util.List;

public interface IWDWeighModel0610 extends IWDCommonWeighModel0610<MESRtPhaseDataWDWeigh0610> {
	IMeasuredValue getScaleWeight();

	void setScaleWeight(IMeasuredValue scaleWeight);

	IMeasuredValue getScaleValueEntered();

	void setScaleValueEntered(IMeasuredValue val);
	
	void setIsEnteredValueGross(Boolean val);
	
	Boolean isEnteredValueGross();

	@SuppressWarnings("deprecation")
	MeasuredValue getActualQtyForCurrentOSI();

	MeasuredValue calcActualQtyForCurrentOSIActive();

	/**
	 * The condition is an int here, while the generated phase data accessor for the same value
	 * uses a nullable Long.
	 */
	int getWeighingCondition();

	void setWeighingCondition(int weighingCondition);

	List<Sublot> getTargetSublots();
	
	/**
	 * Takes a list of sublots, whereas the generated phase data stores target sublots as one
	 * string column.
	 */
	void setTargetSublotsPhaseData(final List<Sublot> targetSublots);
	
	List<Sublot> getPrintedSublots();
	
	void setPrintedSublots(final List<Sublot> printedSublots);

	MeasuredValue getTare();

	void setNominalWithTolerances();

	MeasuredValue[] getNominalAndTolerancesBasedOnScaleProperties();
	
	boolean getDoConsumeSublot();

	void setDoConsumeSublot(boolean doConsumeSublot);

	boolean getSourceSublotToBeDeletedUponFinish();

	Date getUseByDate();

	void setUseByDate(final Date date);

	boolean isUseByDateApplicable();

	boolean isManualWeighInputMode();

	boolean isPrintLabelAfterChangeTargetApplicable();

	void setManualWeighInputMode(boolean manualWeighInputMode);

	void setKeepTarget(boolean keepTarget);
}
