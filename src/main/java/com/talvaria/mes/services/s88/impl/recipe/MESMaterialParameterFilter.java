/*
 * A filter for material parameter queries, built on the generated filter. Its only addition is
 * ordering by creation time, which it does through the shared FilterWithSortingHelper. It can be
 * created with a Server or with the no-argument constructor.
 */
package com.talvaria.mes.services.s88.impl.recipe;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.FilterWithSortingHelper;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMaterialParameterFilter;
import com.talvaria.mes.services.s88.impl.recipe.generated.MESGeneratedMaterialParameterFilter;

public class MESMaterialParameterFilter extends MESGeneratedMaterialParameterFilter implements IMESMaterialParameterFilter
{
    private static final long serialVersionUID = 1L;

    public MESMaterialParameterFilter(Server inServer)
    {
        super(inServer);
    }

    /** Default constructor. */
    public MESMaterialParameterFilter()
    {
        super();
    }

    @Override
    public void addOrderByCreationTime(final short inOrder)
    {
        // inOrder is passed to the helper unchanged. The helper decides how the value sets the
        // sort direction.
        FilterWithSortingHelper.addOrderByCreationTime(this, inOrder);
    }
}
