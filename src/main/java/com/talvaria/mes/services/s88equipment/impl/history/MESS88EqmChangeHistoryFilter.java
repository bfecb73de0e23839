/*
 * Query filter for S88 equipment change-history entries; its only addition to the generated filter
 * is sorting by creation time, which FilterWithSortingHelper applies to this filter.
 */
package com.talvaria.mes.services.s88equipment.impl.history;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.FilterWithSortingHelper;
import com.talvaria.mes.services.s88equipment.ifc.history.IMESS88EqmChangeHistoryFilter;
import com.talvaria.mes.services.s88equipment.impl.history.generated.MESGeneratedS88EqmChangeHistoryFilter;

public class MESS88EqmChangeHistoryFilter extends MESGeneratedS88EqmChangeHistoryFilter implements IMESS88EqmChangeHistoryFilter
{
  /**
   * Default serial version id
   */
  private static final long serialVersionUID = 1L;

  public MESS88EqmChangeHistoryFilter(Server server)
  {
    super(server);
  }

  public MESS88EqmChangeHistoryFilter()
  {
    super();
  }

  @Override
  public void addOrderByCreationTime(short order)
  {
    // The order flag is passed to the helper unchanged.
    FilterWithSortingHelper.addOrderByCreationTime(this, order);
  }
}
