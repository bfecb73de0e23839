/*
 * Builds the B2MML appended-order entries for one order step, or for every step of a control
 * recipe, ordered by AppendedOrderComparator. The per-step path asks the converter service for a
 * step's entries. The recipe path reuses that path for each step with sorting turned off and sorts
 * the merged list once.
 */
package com.talvaria.mes.services.batchrecord.impl.collector;

import com.datasweep.compatibility.client.OrderStep;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.batchrecord.ifc.collector.IAppendedOrderCollector;
import com.talvaria.mes.services.batchrecord.ifc.converter.IAppendedOrderConverter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.mesa.xml.b2MMLV0600AllExtensions.AppendedOrderType;

public class AppendedOrderCollector implements IAppendedOrderCollector {

	public List<AppendedOrderType> getAppendedOrdersForOrderStep(final OrderStep orderStep) {

		return getAppendedOrdersForOrderStep(orderStep, true);
	}

	private List<AppendedOrderType> getAppendedOrdersForOrderStep(final OrderStep orderStep, final boolean sort) {

		final IAppendedOrderConverter appendedOrderConverter = ServiceFactory
				.getService(IAppendedOrderConverter.class);
		final List<AppendedOrderType> appendedOrderList = appendedOrderConverter.convert(orderStep);

		if (sort) {
			// Sorts the converter's list in place, so that list must be modifiable or
			// Collections.sort throws UnsupportedOperationException.
			Collections.sort(appendedOrderList, AppendedOrderComparator.INSTANCE);
		}

		return appendedOrderList;
	}

	@Override
	public List<AppendedOrderType> getAppendedOrdersForControlRecipe(final IMESControlRecipe mesControlRecipe) {

		final List<AppendedOrderType> appendedOrderList = new ArrayList<>();

		// A null recipe yields an empty, modifiable list rather than null.
		if (mesControlRecipe != null) {
			@SuppressWarnings("unchecked")
			final List<OrderStep> orderSteps = (List<OrderStep>) mesControlRecipe.getControlRecipe().getOrderSteps();
			for (final OrderStep orderStep : orderSteps) {
				// Per-step sorting is skipped because only the final sort of the merged list
				// decides its order.
				final List<AppendedOrderType> appendedOrdersForOrderStep = getAppendedOrdersForOrderStep(orderStep,
						false);
				appendedOrderList.addAll(appendedOrdersForOrderStep);
			}
		}

		Collections.sort(appendedOrderList, AppendedOrderComparator.INSTANCE);

		return appendedOrderList;
	}

}
