package com.talvaria.mes.parameter.product.prodsublotstat;

import com.datasweep.compatibility.client.Server;

/**
 * The Class MESParamProdSublotStat0100Filter.
 */
public class MESParamProdSublotStat0100Filter extends MESGeneratedParamProdSublotStat0100Filter
{
    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /**
     * Ctor.
     *
     * @param server the server
     */
    public MESParamProdSublotStat0100Filter(Server server)
    {
        // Filters the parameter AT definition.
        super(server);
    }

    /**
     * Ctor.
     */
    public MESParamProdSublotStat0100Filter()
    {
        super();
    }
}
