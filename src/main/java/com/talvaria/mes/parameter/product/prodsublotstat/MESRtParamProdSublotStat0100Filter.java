package com.talvaria.mes.parameter.product.prodsublotstat;

import com.datasweep.compatibility.client.Server;

/**
 * The Class MESRtParamProdSublotStat0100Filter.
 */
public class MESRtParamProdSublotStat0100Filter extends MESGeneratedRtParamProdSublotStat0100Filter
{
    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /**
     * Ctor.
     *
     * @param server the server
     */
    public MESRtParamProdSublotStat0100Filter(Server server)
    {
        // Pairs with MESRtParamProdSublotStat0100 and queries the runtime AT definition set in its
        // generated superclass.
        super(server);
    }

    /**
     * Ctor.
     */
    public MESRtParamProdSublotStat0100Filter()
    {
        super();
    }
}
