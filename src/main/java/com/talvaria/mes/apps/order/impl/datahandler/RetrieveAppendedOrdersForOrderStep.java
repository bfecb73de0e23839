package com.talvaria.mes.apps.order.impl.datahandler;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.apps.order.ifc.model.AppendedProcessOrderFastBeanModel;
import com.talvaria.mes.apps.order.ifc.model.ProcessOrderFastBeanModel;
import com.talvaria.mes.clientfw.pmc.ifc.datahandler.BasicDataHandler;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.FastBeanReaderSingletonProvider;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReader;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReaderCondition;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * <code>RetrieveAppendedOrdersForOrderStep</code> retrieves all appended orders 
 * for the order step. 
 * 
 * OrderStep -&gt; List<AppendedProcessOrderFastBeanModel>
 * 
 */
public class RetrieveAppendedOrdersForOrderStep extends BasicDataHandler
{

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public Object executeHandler() {
		// The order step comes from the data node hierarchy; the query itself is done in the
		// static helper.
		OrderStep orderStep = getParent(OrderStep.class);
		return getAppendedOrdersForOrderStep(orderStep);
	}

    /**
     * Retrieves all appended orders for the passed order step. The result list contains
     * <code>AppendedProcessOrderFastBeanModel</code> objects.
     * 
     * @param orderStep the order step for which to retrieve the appended orders
     * @return a list of the appended orders as <code>AppendedProcessOrderFastBeanModel</code> objects
     */
    public static List<AppendedProcessOrderFastBeanModel> getAppendedOrdersForOrderStep(
    		OrderStep orderStep) {
    	IFastBeanReader fastBeanReader = FastBeanReaderSingletonProvider.getFastBeanReader();
    	List<IFastBeanReaderCondition> parameterValues = new ArrayList<IFastBeanReaderCondition>();
    	// The single condition matches the order step key; orderStep must be non-null, since its
    	// key is read here.
    	parameterValues.add(fastBeanReader.createCondition("orderStepKeyWhereOrderIsAppended", (short) 1, Long.valueOf(orderStep.getKey())));
    	// The statement is built from the condition list, then executed against the same model
    	// class.
    	String objectQuery = fastBeanReader.getQueryStatement(AppendedProcessOrderFastBeanModel.class, parameterValues, null);
    	return fastBeanReader.fetchData(AppendedProcessOrderFastBeanModel.class, objectQuery);
    }
    
    /**
     * This helper method converts a list of process order models into a list of process order items.
     * @param appendedOrders the list of appended orders
     * @return a list of process order items
     */
    public static List<ProcessOrderItem> getListOfProcessOrderItems(List<ProcessOrderFastBeanModel> appendedOrders) {
    	// The list is presized to the input size and keeps input order, one item per model. An
    	// empty input gives an empty result.
    	List<ProcessOrderItem> result = new ArrayList<ProcessOrderItem>(appendedOrders.size());
    	for (ProcessOrderFastBeanModel processOrderFastBeanModel : appendedOrders) {
			// Each model must carry a bean object, or this line throws a NullPointerException.
			result.add(processOrderFastBeanModel.getBeanObject().getProcessOrderItem());
		}
    	return result;
    }

}
