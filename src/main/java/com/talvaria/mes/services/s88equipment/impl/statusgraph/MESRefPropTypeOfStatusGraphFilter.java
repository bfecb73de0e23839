/*
 * Filter for the references between status graphs and equipment property types. Both constructors
 * only forward to the generated superclass. The static createFilter offers a way to get an
 * instance typed by its interface.
 */
package com.talvaria.mes.services.s88equipment.impl.statusgraph;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESRefPropTypeOfStatusGraphFilter;
import com.talvaria.mes.services.s88equipment.impl.statusgraph.generated.MESGeneratedRefPropTypeOfStatusGraphFilter;

/**
 * Implementation of the IMESRefPropTypeOfStatusGraphFilter.
 */
public class MESRefPropTypeOfStatusGraphFilter extends MESGeneratedRefPropTypeOfStatusGraphFilter
        implements IMESRefPropTypeOfStatusGraphFilter {

    /**
     * Serial version UID
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor for MESRefPropTypeOfStatusGraphFilter
     *
     * @param server the AT EJB Server
     */
    public MESRefPropTypeOfStatusGraphFilter(final Server server) {
        super(server);
    }

    /**
     * Creates a new MESRefPropTypeOfStatusGraphFilter.
     */
    public MESRefPropTypeOfStatusGraphFilter() {
        super();
    }

    /**
     * Each call builds a fresh filter through the no-argument constructor, so no server is handed
     * in here, unlike the constructor above.
     */
    public static IMESRefPropTypeOfStatusGraphFilter createFilter() {
        return new MESRefPropTypeOfStatusGraphFilter();
    }

}
