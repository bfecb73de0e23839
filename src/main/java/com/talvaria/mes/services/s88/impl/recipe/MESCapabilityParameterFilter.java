/*
 * Query filter over stored capability parameters that adds ordering by creation time to the
 * generated filter. The server-taking constructor hands the server to the generated base.
 */
package com.talvaria.mes.services.s88.impl.recipe;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.FilterWithSortingHelper;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameterFilter;
import com.talvaria.mes.services.s88.impl.recipe.generated.MESGeneratedCapabilityParameterFilter;

public class MESCapabilityParameterFilter extends MESGeneratedCapabilityParameterFilter
        implements IMESCapabilityParameterFilter
{
    private static final long serialVersionUID = 1L;

    public MESCapabilityParameterFilter(Server server)
    {
        super(server);
    }

    public MESCapabilityParameterFilter()
    {
    }

    public void addOrderByCreationTime(final short order)
    {
        // The order value is passed unchanged to FilterWithSortingHelper, which adds the
        // creation-time sort to this filter.
        FilterWithSortingHelper.addOrderByCreationTime(this, order);
    }
}
