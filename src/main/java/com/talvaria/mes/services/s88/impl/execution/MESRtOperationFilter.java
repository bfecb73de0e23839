/*
 * Filter for runtime operations. It adds sorting by creation or completion time through the shared
 * sorting helper and can restrict results to operations whose parent unit procedure matches
 * another filter.
 */
package com.talvaria.mes.services.s88.impl.execution;

import com.datasweep.compatibility.client.Filter;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.FilterWithSortingHelper;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperationFilter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedureFilter;
import com.talvaria.mes.services.s88.impl.execution.generated.MESGeneratedRtOperationFilter;

public class MESRtOperationFilter
  extends MESGeneratedRtOperationFilter
  implements IMESRtOperationFilter
{
  private static final long serialVersionUID = 1L;

  public MESRtOperationFilter(Server srv)
  {
    super(srv);
  }

  public MESRtOperationFilter()
  {
  }

  @Override
  public void addOrderByCreationTime(short order)
  {
    FilterWithSortingHelper.addOrderByCreationTime(this,
                                                   order);
  }

  public void addOrderByCompletionTime(final short order)
  {
    FilterWithSortingHelper.addOrderByCompletionTime(this,
                                                     order);
  }

  @Override
  public void forParentIn(IMESRtUnitProcedureFilter subFilter)
  {
    // Matches the X_parent column, the same one getParentRtUnitProcedureKey reads, against the
    // rows the sub-filter selects. The cast requires the sub-filter to be a Filter.
    forAttributeInSubFilter("X_parent",
                            (Filter) subFilter);
  }
}
