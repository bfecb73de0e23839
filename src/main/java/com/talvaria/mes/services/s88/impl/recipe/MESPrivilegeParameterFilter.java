/*
 * Queries privilege parameters, optionally bound to a server, and adds ordering by creation time
 * through a shared sorting helper.
 */
package com.talvaria.mes.services.s88.impl.recipe;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.FilterWithSortingHelper;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPrivilegeParameterFilter;
import com.talvaria.mes.services.s88.impl.recipe.generated.MESGeneratedPrivilegeParameterFilter;

/**
 * Implementation of {@link IMESPrivilegeParameterFilter}.
 */
public class MESPrivilegeParameterFilter extends MESGeneratedPrivilegeParameterFilter
    implements IMESPrivilegeParameterFilter
{
  private static final long serialVersionUID = 1L;

  public MESPrivilegeParameterFilter(Server server)
  {
    super(server);
  }

  public MESPrivilegeParameterFilter()
  {}

  @Override
  public void addOrderByCreationTime(short order)
  {
    // The helper adds the creation-time sort to this filter, using the given order value.
    FilterWithSortingHelper.addOrderByCreationTime(this, order);
  }
}
