package com.talvaria.mes.services.commons.ifc.mfc;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.services.IMESService;

import java.util.List;

public interface IProducedSublotInfoService extends IMESService {

	/**
	 * Overloads differ only in how many inclusion flags the caller passes. The one-argument form
	 * takes none, so its filtering is decided by the implementation.
	 */
	List<IProducedSublotInfoFastBeanModel> getProducedSublotInfos(final Long theOrderStepOutputKey, final boolean theIncludeConsumed,
			final boolean theIncludeDeleted);

	List<IProducedSublotInfoFastBeanModel> getProducedSublotInfos(final Long theOrderStepOutputKey, final boolean theIncludeConsumed,
			final boolean theIncludeDeleted, final boolean theIncludeUnassignedLogically);

	List<IProducedSublotInfoFastBeanModel> getProducedSublotInfos(final Long theOrderStepOutputKey);

	/**
	 * Adds up the quantities of the given infos in the target unit.
	 */
	MeasuredValue getSumOfQuantitiesOfProducedSublots(final List<IProducedSublotInfoFastBeanModel> theProducedSublotInfos,
			final IUnitOfMeasure theTargetUnit);

	MeasuredValue getSumOfQuantitiesOfValidProducedSublots(final Long theOrderStepOutputKey, final IUnitOfMeasure theTargetUnit);

	List<IProducedSublotInfoFastBeanModel> getValidProducedSublotInfosWithQuantity(final Long theOrderStepOutputKey);
}
