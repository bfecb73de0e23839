/*
 * Collects the order step inputs of every step in a control recipe, narrows them through
 * IOrderStepMFCItemService and converts what remains into a B2MML OperationsDefinitionsType. The
 * inputs are wrapped in OrderStepInputWrapperModel so the service can work on its own model type.
 * They are then unwrapped before conversion.
 */
package com.talvaria.mes.services.batchrecord.impl.collector;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.batchrecord.ifc.collector.IOperationsDefinitionsCollector;
import com.talvaria.mes.services.batchrecord.ifc.converter.IOperationsDefinitionsConverter;
import com.talvaria.mes.services.order.ifc.mfc.IOrderStepMFCItemInputModel;
import com.talvaria.mes.services.order.ifc.mfc.IOrderStepMFCItemService;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.stream.Collectors;

import org.mesa.xml.b2MMLV0600.OperationsDefinitionsType;

public class OperationsDefinitionsCollector implements IOperationsDefinitionsCollector {

	@Override
	public OperationsDefinitionsType getOperationsDefinitions(final IMESControlRecipe mesControlRecipe) {
		final IOperationsDefinitionsConverter converter = ServiceFactory
				.getService(IOperationsDefinitionsConverter.class);

		final Vector<?> orderSteps = mesControlRecipe.getControlRecipe().getOrderSteps();
		List<OrderStepInput> osis = new ArrayList<>();
		// Inputs from all steps are merged into one list in step order before any filtering.
		for (final Iterator<?> it = orderSteps.iterator(); it.hasNext();) {
			OrderStep os = (OrderStep) it.next();
			osis.addAll(os.getOrderStepInputItems());
		}

		// With no steps or no inputs the method returns null without calling the converter.
		if (osis.isEmpty()) {
			return null;
		}

		return converter.convert(getAllOSIsToConsider(osis));
	}

	private List<OrderStepInput> getAllOSIsToConsider(final List<OrderStepInput> allOSIs) {
		List<IOrderStepMFCItemInputModel> filteredAllOSIs = allOSIs.stream()
				.map(osi -> new OrderStepInputWrapperModel(osi)).collect(Collectors.toList());

		filteredAllOSIs = getAllOSIsToConsiderInternal(filteredAllOSIs);
		// The cast back assumes the service returns OrderStepInputWrapperModel instances, such as
		// those it was given; any other model type throws ClassCastException.
		List<OrderStepInput> result = filteredAllOSIs.stream()
				.map(osiWrapper -> ((OrderStepInputWrapperModel) osiWrapper).getOrderStepInput())
				.collect(Collectors.toList());

		return result;
	}

	private List<IOrderStepMFCItemInputModel> getAllOSIsToConsiderInternal(
			final List<IOrderStepMFCItemInputModel> allOSIs) {
		final IOrderStepMFCItemService orderStepMFCItemService = ServiceFactory
				.getService(IOrderStepMFCItemService.class);

		// Which inputs are kept is decided entirely by this service.
		return orderStepMFCItemService.getAllOSIsToConsider(allOSIs);
	}

}
