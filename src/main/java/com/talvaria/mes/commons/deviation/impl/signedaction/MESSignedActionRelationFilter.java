/*
 * Creates the concrete filter for signed-action relation rows, adding only constructors and a
 * static factory on top of the generated filter.
 */
package com.talvaria.mes.commons.deviation.impl.signedaction;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.deviation.ifc.signedaction.IMESSignedActionRelationFilter;
import com.talvaria.mes.commons.deviation.impl.signedaction.generated.MESGeneratedSignedActionRelationFilter;

/**
 * The class represents a filter for IMESSignedActionRelation objects.
 */
public class MESSignedActionRelationFilter extends MESGeneratedSignedActionRelationFilter
        implements IMESSignedActionRelationFilter {
    private static final long serialVersionUID = 1L;

    public MESSignedActionRelationFilter(Server server) {
        super(server);
    }

    public MESSignedActionRelationFilter() {
        super();
    }

    /**
     * Goes through the no-argument constructor, so the filter is bound to the server that the
     * generated parent takes from PCContext.
     */
    public static IMESSignedActionRelationFilter createFilter() {
        return new MESSignedActionRelationFilter();
    }
}
