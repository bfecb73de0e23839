package com.talvaria.mes.services.commons.ifc.mfc;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.services.IMESService;

import java.util.List;

public interface IProducedSublotInfoService extends IMESService {

	/**
	 * The order step output overloads differ only in how many filter flags the caller passes. The
	 * one-argument form takes the key of one sublot instead and applies no filter.
	 */
	List<IProducedSublotInfoFastBeanModel> getProducedSublotInfos(final Long theOrderStepOutputKey, final boolean theSeparatedFromOrder,
			final boolean theIncludeNullInitialWeightSublots);

	List<IProducedSublotInfoFastBeanModel> getProducedSublotInfos(final Long theOrderStepOutputKey, final boolean theNotReplaced,
			final boolean theNotLogicallyDeleted, final boolean theIncludeNullInitialWeightSublots);

	List<IProducedSublotInfoFastBeanModel> getProducedSublotInfos(final Long theSublotKey);

	/**
	 * Adds up the quantities of the given infos in the target unit.
	 */
	MeasuredValue getSumOfQuantitiesOfProducedSublots(final List<IProducedSublotInfoFastBeanModel> theProducedSublotInfos,
			final IUnitOfMeasure theTargetUnit);

	MeasuredValue getSumOfQuantitiesOfValidProducedSublots(final Long theOrderStepOutputKey, final IUnitOfMeasure theTargetUnit);

	List<IProducedSublotInfoFastBeanModel> getValidProducedSublotInfosWithQuantity(final Long theOrderStepOutputKey);
}
