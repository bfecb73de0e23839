/*
 * Unit-procedure filter that adds ordering by name or creation time and a restriction to entries
 * without a parent.
 */
package com.talvaria.mes.services.s88.ifc.recipe;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.FilterSortConstraint;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedureFilter;

public interface IMESUnitProcedureFilter extends IMESGeneratedUnitProcedureFilter, IRecipeEntityFilter
{


	/**
	 * Only this ordering returns a FilterSortConstraint; the creation-time ordering returns
	 * nothing.
	 */
	public FilterSortConstraint addOrderByName(boolean isAsc);

	public void addOrderByCreationTime(boolean ascending);

	/**
	 * Returns an IMESUnitProcedureFilter, so more calls can be made on the result.
	 */
	public IMESUnitProcedureFilter forParentIsNull() throws DatasweepException;
}
