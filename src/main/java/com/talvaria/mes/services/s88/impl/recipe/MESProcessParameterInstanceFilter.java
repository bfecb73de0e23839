/*
 * Filter for process parameter instances that adds sorting by the X_sortIndex column to the
 * generated filter; both constructors only hand on to the generated base filter, one with a server
 * and one without.
 */
package com.talvaria.mes.services.s88.impl.recipe;

import com.datasweep.compatibility.client.FilterSortConstraint;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstanceFilter;
import com.talvaria.mes.services.s88.impl.recipe.generated.MESGeneratedProcessParameterInstanceFilter;

public class MESProcessParameterInstanceFilter extends MESGeneratedProcessParameterInstanceFilter
        implements IMESProcessParameterInstanceFilter
{
    private static final long serialVersionUID = 1L;

    public MESProcessParameterInstanceFilter(Server server)
    {
        super(server);
    }

    public MESProcessParameterInstanceFilter()
    {
        super();
    }

    /**
     * Adds an order-by on X_sortIndex, passing 1 for ascending and 2 for descending, and returns
     * the resulting constraint.
     */
    @Override
    public FilterSortConstraint addOrderBySortIndex(boolean ascending)
    {
        return addOrderBy("X_sortIndex", (short) 7, ascending ? (short) 1 : (short) 2);
    }
}
