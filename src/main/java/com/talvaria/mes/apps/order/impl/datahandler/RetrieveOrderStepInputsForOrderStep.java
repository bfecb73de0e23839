package com.talvaria.mes.apps.order.impl.datahandler;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.talvaria.mes.apps.order.impl.model.OrderStepInputContainerModel;
import com.talvaria.mes.apps.order.impl.model.OrderStepInputModel;
import com.talvaria.mes.clientfw.pmc.ifc.datahandler.BasicDataHandler;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Collections;
import java.util.List;
import java.util.Vector;

/**
 * 
 * <code>RetrieveOrderStepInputsForOrderStep</code> retrieves all inputs of
 * the current OrderStep as a lists of OrderStepInputModel objects.
 * OrderStep -&gt; List<OrderStepInputModel> 
 * 
*/
public class RetrieveOrderStepInputsForOrderStep extends BasicDataHandler
{

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public Object executeHandler() {
        OrderStep orderStep = getParent(OrderStep.class);
        // Collections.sort reorders this returned list in place, so it must be modifiable.
        List<OrderStepInput> orderStepInputItems = orderStep.getOrderStepInputItems();

        // sort the OSI list by numbers
        Collections.sort(orderStepInputItems, new OrderStepInputComparator());
        
        List<OrderStepInputModel> models = new Vector<OrderStepInputModel>();
        for (OrderStepInput input : orderStepInputItems) {
        	// Inputs with a container usage get the container model and all others the plain
        	// model; the sorted order is kept.
        	if (MESNamedUDAOrderStepInput.getContainerUsage(input) != null)
    			models.add(new OrderStepInputContainerModel(input));
    		else
    			models.add(new OrderStepInputModel(input));
		}
		return models;
	}

	/**
	 * Comparator for sorting SOSIs or any other models have the same groups/attributes 
	 * structure (getNumber() of SI, order step input) by corresponding OrderStepInput 
	 *
	 */
	@SuppressFBWarnings(value="SE_COMPARATOR_SHOULD_BE_SERIALIZABLE", 
	        justification="serializablity not supported")
	public static class OrderStepInputComparator extends IdentifierComparator {

		/**
		 * {@inheritDoc}.
		 */
		@Override
		protected String getIdentifier(Object obj) {
			// Any type other than OrderStepInput makes the sort fail; null inputs never get here,
			// because IdentifierComparator orders them first.
			if (!(obj instanceof OrderStepInput))
				throw new RuntimeException("Object with wrong class in 'OrderStepInputComparator'.");

			// Numbers compare as strings, so "10" sorts before "9"; a null number sorts first.
			return MESNamedUDAOrderStepInput.getNumber((OrderStepInput)obj);
		}
	}
}
