package com.talvaria.mes.services.s88.ifc.recipe;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.FilterSortConstraint;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;

/**
 * Conditions shared by parameter filters. forRefKeyEqualTo and forRefTypeEqualTo return a
 * restricted clone and leave this filter as it was, so use the returned filter.
 * addOrderBySortIndex returns the sort constraint it adds.
 */
public interface IMESParamFilter {

	/**
	 * Add a reference key property condition as an where parameter.
	 * @param refKey the object to match to
	 * @return a clone of this object restricted to the given refKey
	 */
	public IMESATObjectFilter forRefKeyEqualTo(Long refKey) throws DatasweepException;
	
	/**
	 * Add a reftype property condition as an where parameter.
	 * @param refType the object to match to
	 * @return a clone of this object restricted to the given refType
	 */
	public IMESATObjectFilter forRefTypeEqualTo(String refType) throws DatasweepException;
	
	/**
	 * Adds ordering for the sort index of the parameter
	 * @param ascending true for ascending order. false otherwise
	 * @return FilterSortConstraint
	 */
	public FilterSortConstraint addOrderBySortIndex(boolean ascending);
}
