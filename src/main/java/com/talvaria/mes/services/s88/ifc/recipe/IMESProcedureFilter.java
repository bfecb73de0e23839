package com.talvaria.mes.services.s88.ifc.recipe;

import com.datasweep.compatibility.client.FilterSortConstraint;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedProcedureFilter;

/**
 * Procedure filter; addOrderByName adds a sort by name and returns the added constraint.
 */
public interface IMESProcedureFilter extends IMESGeneratedProcedureFilter, IRecipeEntityFilter {

	/**
	 * Adds ordering by the name of the procedure
	 * @param ascending true for ascending order. false otherwise
	 * @return FilterSortConstraint
	 */
	public FilterSortConstraint addOrderByName(boolean ascending);
}
