package com.talvaria.mes.services.batchrecord.ifc.collector;

import com.talvaria.mes.services.s88.ifc.model.IRuntimeRecipeElementExtensionForExceptions;
import com.talvaria.mes.services.s88.ifc.model.ProcessOrderItemExtension;

import java.util.List;

import org.mesa.xml.b2MMLV0600.EventsType;
import org.mesa.xml.b2MMLV0600.SingleEventType;

/**
 * Service interface for collecting all events.
 */
public interface IEventsCollector extends IDataCollector {

	/**
	 * Gets all events of this elements.
	 * @param orderElements
	 * @return
	 */
	EventsType getEventsOfOrder(final List<? extends IRuntimeRecipeElementExtensionForExceptions> orderElements);
	
	/**
	 * Gets the order change event for all parameters.
	 * @param orderModel
	 * @return
	 */
	List<SingleEventType> getOrderChangeEventsOfOrder(final List<ProcessOrderItemExtension> orderModel);
}
