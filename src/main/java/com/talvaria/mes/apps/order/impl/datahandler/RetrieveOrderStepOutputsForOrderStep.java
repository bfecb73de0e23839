package com.talvaria.mes.apps.order.impl.datahandler;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.talvaria.mes.apps.order.impl.model.OrderStepOutputModel;
import com.talvaria.mes.clientfw.pmc.ifc.datahandler.BasicDataHandler;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepOutput;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Collections;
import java.util.List;
import java.util.Vector;

/**
 * 
 * <code>RetrieveOrderStepOutputsForOrderStep</code> retrieves all outputs of
 * the current OrderStep as lists of OrderStepOutputModel objects. 
 * OrderStep -&gt; List<OrderStepOutputModel> 
 * 
*/
public class RetrieveOrderStepOutputsForOrderStep extends BasicDataHandler
{

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public Object executeHandler() {
        OrderStep orderStep = getParent(OrderStep.class);
        // Sorted in place by output number below, so the list must be modifiable.
        List<OrderStepOutput> orderStepOutputItems = orderStep.getOrderStepOutputItems();

        // sort the OSOs list by numbers
        Collections.sort(orderStepOutputItems, new OrderStepOutputComparator());
        
        // Every output gets the plain model; unlike inputs, there is no container variant.
        List<OrderStepOutputModel> models = new Vector<OrderStepOutputModel>();
        for (OrderStepOutput output : orderStepOutputItems)
			models.add(new OrderStepOutputModel(output));
		
		return models;
	}

	/**
	 * Comparator for sorting OSOs or any other models have the same groups/attributes 
	 * structure (getNumber() of OSO, order step output) by corresponding 
	 * OrderStepOutput 
	 *
	 */
	@SuppressFBWarnings(value="SE_COMPARATOR_SHOULD_BE_SERIALIZABLE", 
	        justification="serializablity not supported")
	public static class OrderStepOutputComparator extends IdentifierComparator
    {

		/**
		 * {@inheritDoc}.
		 */
		@Override
		protected String getIdentifier(Object obj) {
			// Any type other than OrderStepOutput makes the sort fail with a RuntimeException.
			if (!(obj instanceof OrderStepOutput)) {
				throw new RuntimeException("Object with wrong class in 'OrderStepOutputComparator'.");
			}
			// Numbers compare as strings, so "10" sorts before "9"; a null number sorts first.
			return MESNamedUDAOrderStepOutput.getNumber((OrderStepOutput)obj);
		}
	}

}
