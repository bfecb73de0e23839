package com.talvaria.mes.apps.ebr.ifc.cockpitaction;

import com.talvaria.mes.commons.base.ifc.objects.IMESObject;

/**
 * Interface to the StartableBatches form.
 */
public interface IStartableBatchesGrid extends ICockpitActionJPanel, IMESObject {
	
	/**
	 * Applies the given filter criteria to the grid once.
	 * 
	 * @param filterCriteria
	 * 				filter criteria like {@code "material" like 'MatA2*' or "batchId" like 'Batch1'}
	 */
	void applyFilterCriteriaOnce(String filterCriteria);
	
	/**
	 * Sets the current filter criteria at the grid once.
	 * 
	 * @param filterCriteria
	 * 				filter criteria like {@code "material" like 'MatA2*' or "batchId" like 'Batch1'}
	 */
	void setFilterCriteriaOnce(String filterCriteria);
	
}
