package com.talvaria.mes.services.s88.ifc.recipe;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.FilterSortConstraint;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedOperationFilter;

/**
 * Operation filter. forParentIsNull returns a new filter rather than changing this one, so keep
 * the returned instance or the condition is lost.
 */
public interface IMESOperationFilter extends IMESGeneratedOperationFilter, IRecipeEntityFilter {

	/**
	 * Adds ordering for the operation derived from the procedure data
	 * @param ascending true for ascending order, false otherwise
	 * @return FilterSortConstraint
	 */
	public FilterSortConstraint addOrderByName(boolean ascending);
	
	/**
	 * Sets the condition parent is null for this filter
	 *
	 * @return a new {@link IMESOperationFilter} instance.
	 */
	public IMESOperationFilter forParentIsNull() throws DatasweepException;
}
