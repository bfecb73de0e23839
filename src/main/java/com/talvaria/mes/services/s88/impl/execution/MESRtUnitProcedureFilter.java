/*
 * Filter for runtime unit procedures built on a generated filter. It adds OR-combination with
 * another filter of the same interface, creation and completion time ordering through a shared
 * helper, and a condition on a set of states.
 */
package com.talvaria.mes.services.s88.impl.execution;

import com.datasweep.compatibility.client.Filter;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.FilterWithSortingHelper;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedureFilter;
import com.talvaria.mes.services.s88.ifc.execution.S88RuntimeEntityState;
import com.talvaria.mes.services.s88.impl.execution.generated.MESGeneratedRtUnitProcedureFilter;

import java.util.Collection;

public class MESRtUnitProcedureFilter extends MESGeneratedRtUnitProcedureFilter
      implements IMESRtUnitProcedureFilter 
{
	private static final long serialVersionUID = 1L;

	public MESRtUnitProcedureFilter(final Server server)
	{
		super(server);
	}

	
	public MESRtUnitProcedureFilter()
	{
		// no-args constructor.
	}


	@Override
	public void addOr(final IMESRtUnitProcedureFilter filter)
	{
		// The argument is cast to Filter, so an implementation that is not a Filter throws
		// ClassCastException.
		super.addOr((Filter) filter);
	}


	@Override
	public void addOrderByCreationTime(final short order)
	{
		FilterWithSortingHelper.addOrderByCreationTime(this, order);
	}
	
	public void addOrderByCompletionTime(final short order)
	{
		FilterWithSortingHelper.addOrderByCompletionTime(this, order);
	}
	
	@Override
	public void forStateIn(final Collection<S88RuntimeEntityState> states)
	{
	  // The states are turned into their long values and matched against the X_state column. The
	  // two numeric codes are passed to addSearchBy as they stand.
	  addSearchBy("X_state", (short) 7, (short) 2, S88RuntimeEntityState
	      .asListOfLong(states));
	}
	
}
