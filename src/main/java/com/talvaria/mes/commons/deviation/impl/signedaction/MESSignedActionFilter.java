/*
 * Creates the concrete filter for signed-action rows, adding only constructors and a static
 * factory on top of the generated filter.
 */
package com.talvaria.mes.commons.deviation.impl.signedaction;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.deviation.ifc.signedaction.IMESSignedActionFilter;
import com.talvaria.mes.commons.deviation.impl.signedaction.generated.MESGeneratedSignedActionFilter;

/**
 * The class represents a filter for IMESSignedAction objects.
 */
public class MESSignedActionFilter extends MESGeneratedSignedActionFilter implements IMESSignedActionFilter {
    private static final long serialVersionUID = 1L;

    public MESSignedActionFilter(Server server) {
        super(server);
    }

    public MESSignedActionFilter() {
        super();
    }

    /**
     * Goes through the no-argument constructor, so the filter is bound to the server that the
     * generated parent takes from PCContext.
     */
    public static IMESSignedActionFilter createFilter() {
        return new MESSignedActionFilter();
    }
}
