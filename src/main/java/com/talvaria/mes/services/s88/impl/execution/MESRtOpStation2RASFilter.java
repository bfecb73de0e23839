package com.talvaria.mes.services.s88.impl.execution;

import com.datasweep.compatibility.client.Filter;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOpStation2RASFilter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperationFilter;
import com.talvaria.mes.services.s88.impl.execution.generated.MESGeneratedRtOpStation2RASFilter;

public class MESRtOpStation2RASFilter extends MESGeneratedRtOpStation2RASFilter implements IMESRtOpStation2RASFilter {

    /**
     * Serialization version.
     */
    private static final long serialVersionUID = 1L;

    /**
     *
     * Filter constructor.
     * @param server Server
     */
    public MESRtOpStation2RASFilter(final Server server) {
        super(server);
    }


    /**
     *
     * Filter constructor.
     */
    public MESRtOpStation2RASFilter() {
        super();
    }

    /**
     * Creates a new IMESRtOpStation2RASFilter through the object factory.
     *
     * @return a new IMESRtOpStation2RASFilter
     */
    public static IMESRtOpStation2RASFilter createFilter() {
        // Created through the object factory so that whichever implementation is registered for
        // the interface gets used.
        return ObjectFactory.getInstance().createObject(IMESRtOpStation2RASFilter.class);
    }

    @Override
    public void forRtOperationIn(final IMESRtOperationFilter subFilter) {
        // Keeps only rows whose X_rtOperation is among the sub filter's results. The sub filter
        // must also be a Filter, or the cast fails.
        forAttributeInSubFilter("X_rtOperation", (Filter) subFilter);
    }


}
