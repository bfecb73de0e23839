/*
 * Loads persistent objects by key, choosing how to look them up from the bean class behind a class
 * name. Categorical classes are fetched in one call through their class's object manager, with
 * boxed key lists unpacked into a long array first. Dependent classes are supported only for order
 * step inputs and outputs. These are reached through their parent order step, so callers must pass
 * a parent key list that runs parallel to the key list.
 */
package com.talvaria.mes.commons.base.ifc.utility;

import com.datasweep.compatibility.client.Categorical;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Dependent;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.manager.ObjectManager;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class MESObjectLoader {
    
    private static final Log LOGGER = LogFactory.getLog(MESObjectLoader.class);
    
    public static List fetchObjects(final String className, final List<Long> keyList, final List<Long> parentKeyList) {
        final Class beanClass = MesClassUtility.getBeanClass(className);
        // Categorical is tested before Dependent, so a class implementing both is loaded as
        // categorical and the parent keys are ignored.
        if(Categorical.class.isAssignableFrom(beanClass)) return fetchCategoricalObjects(beanClass, keyList);
        if(Dependent.class.isAssignableFrom(beanClass)) return fetchDependentObjects(className, keyList, parentKeyList);
        throw new MESRuntimeException("Illegal class " + className);
    }
    
    
    
    public static List fetchCategoricalObjects(final String categoricalClassName, final List<Long> keyList) {
        return fetchCategoricalObjects(MesClassUtility.getBeanClass(categoricalClassName), keyList);
    }
    
    
    
    public static List fetchCategoricalObjects(final Class categoricalClass, final List<Long> keyList) {
        final long[] ids = new long[keyList.size()];
        // Unboxes each key in list order into the array handed to the object manager.
        for(int i = 0; i < ids.length; i++) ids[i] = keyList.get(i).longValue();
        return fetchCategoricalObjects(categoricalClass, ids);
    }
    
    
    
    public static List fetchCategoricalObjects(final Class categoricalClass, final long[] keys) {
        final ObjectManager objectManager = PCContext.getServerImpl().getObjectManager(categoricalClass);
        try {
            return objectManager.getObjects(keys);
        }
        catch (DatasweepException exc) {
            // A failed fetch is logged and answered with an empty Vector, so callers get the same
            // result as for keys that match nothing.
            final String message = MESRuntimeException.buildMessage("Error when fetching data", exc);
            LOGGER.error(message, exc);
            return new Vector();
        }
    }
    
    
    
    /**
     * Fetches {@link Dependent} objects through their parent order steps, using
     * the given parentKeyList. Only order step inputs and outputs are supported.
     * 
     */
    public static List fetchDependentObjects(final String dependentClassName, final List<Long> keyList, final List<Long> parentKeyList) {
    	if(keyList == null) throw new MESRuntimeException("keyList must not be null");
    	if(parentKeyList == null || parentKeyList.size() != keyList.size()) throw new MESRuntimeException("parentKeyList must have same size as keyList");
        // The choice goes by the end of the class name, not by the class itself: any name ending
        // in OrderStepInput or OrderStepOutput qualifies.
        if(dependentClassName.endsWith("OrderStepInput")) return fetchOSIs(keyList, parentKeyList);
        if(dependentClassName.endsWith("OrderStepOutput")) return fetchOSOs(keyList, parentKeyList);
        throw new MESRuntimeException("Cannot fetch instances of type " + dependentClassName);
    }
    
    
    
    private static List<OrderStepInput> fetchOSIs(final List<Long> keyList, final List<Long> parentKeyList) {
    	final List<OrderStepInput> osis = new ArrayList(keyList.size());
    	// keyList[i] and parentKeyList[i] form one pair, and the parent order step is looked up
    	// again for each pair, even when several inputs share it. Example: keys [11, 12] with
    	// parents [5, 5] fetch step 5 twice and return its inputs 11 and 12 in that order.
    	for(int i = 0; i < keyList.size(); i++) {
    		final long orderStepKey = parentKeyList.get(i).longValue();
    		final long osiKey = keyList.get(i).longValue();
    		final OrderStep os = PCContext.getFunctions().getOrderStepByKey(orderStepKey);
    		final OrderStepInput osi = os.getOrderStepInput(osiKey);
    		osis.add(osi);
    	}
    	return osis;
    }
    
    
    
    private static List<OrderStepOutput> fetchOSOs(final List<Long> keyList, final List<Long> parentKeyList) {
    	final List<OrderStepOutput> oSOs = new ArrayList(keyList.size());
    	// Uses the same index pairing as for inputs, here resolving outputs of each parent order
    	// step.
    	for(int i = 0; i < keyList.size(); i++) {
    		final long orderStepKey = parentKeyList.get(i).longValue();
    		final long osoKey = keyList.get(i).longValue();
    		final OrderStep os = PCContext.getFunctions().getOrderStepByKey(orderStepKey);
    		final OrderStepOutput oso = os.getOrderStepOutput(osoKey);
    		oSOs.add(oso);
    	}
    	return oSOs;
    }
    
    
    
    private MESObjectLoader() {}
}
