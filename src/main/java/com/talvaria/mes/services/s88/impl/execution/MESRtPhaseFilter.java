/*
 * A filter for runtime phase queries, built on a generated base filter. The two sorting methods
 * hand this filter and the requested sort order to a shared helper, which adds ordering by
 * creation or completion time.
 */
package com.talvaria.mes.services.s88.impl.execution;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.FilterWithSortingHelper;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhaseFilter;
import com.talvaria.mes.services.s88.impl.execution.generated.MESGeneratedRtPhaseFilter;

/**
 * This class represents a filter for querying runtime phases.
 *
 */
public class MESRtPhaseFilter extends MESGeneratedRtPhaseFilter implements IMESRtPhaseFilter {

  private static final long serialVersionUID = 1L;

  public MESRtPhaseFilter(final Server server) {
    // The server is passed on to the generated base filter.
    super(server);
  }

  /**
   * Constructor
   */
  public MESRtPhaseFilter() {
  }

  @Override
  public void addOrderByCreationTime(final short order) {
    FilterWithSortingHelper.addOrderByCreationTime(this, order);
  }

  @Override
  public void addOrderByCompletionTime(final short order) {
    FilterWithSortingHelper.addOrderByCompletionTime(this, order);
  }
}
