/*
 * Extends the generated sort-constraints interface with Response-returning accessors for a sort
 * constraint's message ID, object type, ordering and originating FilterSortConstraint, plus a
 * refresh and a column-name lookup keyed by a short type.
 */
package com.talvaria.mes.clientfw.pmc.ifc.filters;

import com.datasweep.compatibility.client.FilterSortConstraint;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.clientfw.pmc.ifc.filters.generated.IMESGeneratedUFSortConstraintsPNuts;

public interface IMESUFSortConstraintsPNuts extends IMESGeneratedUFSortConstraintsPNuts {
    public  Response refresh();

    public  Response getOriginalSortConstraint();

    public  Response getColumnName(short type);

    public  Response getMessageID();

    public  Response getOrderBy();

    public  Response getObjectType();

    public  Response setMessageID(String messageID);

    public  Response setObjectType(short objectType);

    public  Response setOriginalSortConstraint(FilterSortConstraint sortConstraint);
}
