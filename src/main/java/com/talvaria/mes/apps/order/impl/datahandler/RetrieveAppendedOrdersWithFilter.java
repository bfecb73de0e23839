package com.talvaria.mes.apps.order.impl.datahandler;

import com.datasweep.compatibility.client.ProcessOrder;
import com.talvaria.mes.apps.order.ifc.model.ProcessOrderWithOneRtUPFastBeanModel;
import com.talvaria.mes.clientfw.pmc.ifc.datahandler.FilterDataHandler;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.FastBeanReaderSingletonProvider;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReader;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * <code>RetrieveAppendedOrdersWithFilter</code> retrieves list of appendable
 * production orders with filter.
 */
public class RetrieveAppendedOrdersWithFilter extends FilterDataHandler {

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public Object executeHandler() {
	    // The filter yields ProcessOrder entities, which are converted into fast bean models
	    // below.
	    List result = executeFilter(false, null);
		// An empty result returns an empty Vector and skips the fast bean query.
		if (CollectionUtility.isEmpty(result)) 
			return new Vector<Object>(); 
		return convertToFastBeanModels(result);
	}

    /**
     * Fetches fast bean models for the passed list of entity beans. This implementation
     * assumes that all entity bean objects can be found in the same entity bean class.
     * @param result the entity bean objects for which the fast bean models shall be retrieved
     * @return a list of fast beans models for the specified entity bean objects
     */
    private List<ProcessOrderWithOneRtUPFastBeanModel> convertToFastBeanModels(final List<ProcessOrder> result) {
    	List<ProcessOrderWithOneRtUPFastBeanModel> convertedModels = new ArrayList<ProcessOrderWithOneRtUPFastBeanModel>();
        // now, let us fetch the fast bean model instances
    	IFastBeanReader fastBeanReader = FastBeanReaderSingletonProvider.getFastBeanReader();
		List<Object> parameterValues = new ArrayList<Object>();
		List<Long> parameterValue = new ArrayList<Long>();
		// All entity keys are collected so that every model is fetched in one query.
		for (ProcessOrder entityBeanObject : result) {
			parameterValue.add(Long.valueOf(entityBeanObject.getKey()));
		}
		parameterValues.add(fastBeanReader.createCondition("key", (short) 2, parameterValue));
		// This replaces the empty list created above. The result order and count are those of
		// fetchData; nothing here maps them back to the input list.
		convertedModels = fastBeanReader.fetchData(ProcessOrderWithOneRtUPFastBeanModel.class, parameterValues);
        return convertedModels;
    }
	
}
