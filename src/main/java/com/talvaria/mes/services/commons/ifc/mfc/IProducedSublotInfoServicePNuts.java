/*
 * Offers the produced sublot info lookups and quantity sums, with each result wrapped in a
 * Response instead of a typed value.
 */
package com.talvaria.mes.services.commons.ifc.mfc;

import com.datasweep.compatibility.client.Response;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

import java.util.List;

public interface IProducedSublotInfoServicePNuts extends IMESServicePNuts {

	/**
	 * Takes a raw List, so element types are not checked at compile time.
	 */
	Response getSumOfQuantitiesOfProducedSublots(final List lProducedSublotInfos, final IUnitOfMeasure lTargetUnit);

	Response getSumOfQuantitiesOfValidProducedSublots(final Long lOSOKey, final IUnitOfMeasure lTargetUnit);

	Response getProducedSublotInfos(final Long lSublotKey);

	/**
	 * Overloads differ by flag count: two flags here, three in the next one.
	 */
	Response getProducedSublotInfos(final Long lOSOKey, final boolean separatedFromOrder, final boolean includeNullInitialWeightSublots);

	Response getProducedSublotInfos(final Long lOSOKey, final boolean notReplaced, final boolean notLogicallyDeleted,
			final boolean includeNullInitialWeightSublots);

	Response getValidProducedSublotInfosWithQuantity(final Long lOSOKey);

}
