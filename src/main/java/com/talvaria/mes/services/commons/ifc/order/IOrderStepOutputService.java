/*
 * Declares order step output operations: listing produced sublots, managing prepared target
 * sublots, finding the batch and unit of measure, and computing a completion status that can also
 * be saved.
 */
package com.talvaria.mes.services.commons.ifc.order;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.commons.base.ifc.utility.Limits;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public interface IOrderStepOutputService extends IMESService {
	/** Default sublot comparator */
	public static Comparator<Sublot> SUBLOT_COMPARATOR_BY_CREATION = new Comparator<Sublot>() {
		// Orders sublots by name using String.compareTo, so ordering is lexicographic and
		// case-sensitive, for example "S10" before "S9"; the first sublot's name must be non-null.
		public int compare(final Sublot s1, final Sublot s2) {
			return s1.getName().compareTo(s2.getName());
		}
	};

	List<Sublot> getProducedSublotsRefreshed(final Collection<OrderStepOutput> theOutputSet);

	List<Sublot> getProducedInclConsumedSublotsRefreshed(final Collection<OrderStepOutput> theOutputSet);

	/**
	 * The two flags decide whether consumed and deleted sublots are included in the refreshed
	 * list.
	 */
	List<Sublot> getProducedSublotsRefreshed(final OrderStepOutput theOSO, final boolean includeConsumed, final boolean includeDeleted);

	void attachPreparedTargetSublotToOrderStepOutput(final OrderStepOutput theOrderStepOutput, final Sublot theWHSublot);

	List<Sublot> getPreparedTargetSublotsForOrderStepOutput(final OrderStepOutput orderStepOutput);

	Boolean isSublotPreparedForOrderStepOutput(final OrderStepOutput orderStepOutput, final Sublot sublot);

	void removePreparedTargetSublotFromOrderStepOutput(OrderStepOutput orderStepOutput, Sublot thePreparedSublot);

	Batch getBatchForOrderStepOutput(final OrderStepOutput orderStepOutput);

	IUnitOfMeasure getUnitOfMeasureForOrderStepOutput(OrderStepOutput orderStepOutput);

	/**
	 * Takes whether remainders of open sublots count, the open target quantity and the unit of
	 * measure limits, and returns one of the OSOPositionStatus values.
	 */
	OSOPositionStatus calculateCompletionStatus(final OrderStepOutput orderStepOutput,
			final boolean considerRemainderOfOpenSublots, final IMeasuredValue theOpenTargetQuantity, final Limits theUnitOfMeasureLimits);

	/**
	 * Same inputs as calculateCompletionStatus, plus a flag for saving value change data along
	 * with the stored status.
	 */
	void calculateAndSaveCompletionStatus(final OrderStepOutput orderStepOutput, final boolean considerRemainderOfOpenSublots,
			final IMeasuredValue theOpenTargetQuantity, final Limits theUnitOfMeasureLimits, final boolean saveValueChangeData);
}
