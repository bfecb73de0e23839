/*
 * Query filter for work-center change-history rows. It adds ordering by creation time to the
 * generated filter by handing the work to FilterWithSortingHelper.
 */
package com.talvaria.mes.services.workcenter.impl.history;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.FilterWithSortingHelper;
import com.talvaria.mes.services.workcenter.ifc.history.IMESWkcChangeHistoryFilter;
import com.talvaria.mes.services.workcenter.impl.history.generated.MESGeneratedWkcChangeHistoryFilter;

public class MESWkcChangeHistoryFilter extends MESGeneratedWkcChangeHistoryFilter implements IMESWkcChangeHistoryFilter
{
	private static final long serialVersionUID = 1L;

	public MESWkcChangeHistoryFilter(final Server pServer)
	{
		super(pServer);
	}

	public MESWkcChangeHistoryFilter()
	{
		// empty
	}

	/**
	 * @see IMESWkcChangeHistoryFilter#addOrderByCreationTime(short)
	 */
	@Override
	public void addOrderByCreationTime(final short sortBy)
	{
		// The sortBy code is passed on unchanged, so its valid values are those the helper
		// accepts.
		FilterWithSortingHelper.addOrderByCreationTime(this, sortBy);
	}

}
