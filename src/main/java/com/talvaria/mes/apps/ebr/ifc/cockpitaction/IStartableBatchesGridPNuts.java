package com.talvaria.mes.apps.ebr.ifc.cockpitaction;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESObjectPNuts;

/**
 * PNuts interface to the StartableBatches form.
 */
public interface IStartableBatchesGridPNuts extends IMESObjectPNuts {

	/**
	 * Applies the given filter criteria to the grid once.
	 * 
	 * @param filterCriteria
	 * 				filter criteria like {@code "material" like 'MatA2*' or "batchId" like 'Batch1'}
	 */
	Response applyFilterCriteriaOnce(String filterCriteria);
	
	/**
	 * Sets the current filter criteria at the grid once.
	 * 
	 * @param filterCriteria
	 * 				filter criteria like {@code "material" like 'MatA2*' or "batchId" like 'Batch1'}
	 */
	Response setFilterCriteriaOnce(String filterCriteria);
}
