package com.talvaria.mes.parameter.product.prodsublotstat;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * The Class MESGeneratedRtParamProdSublotStat0100Filter.
 */
public abstract class MESGeneratedRtParamProdSublotStat0100Filter extends MESGeneratedParamProdSublotStat0100Filter
{
    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /** The Constant ATDefinitionName. */
    private static final String ATDEFINITION_NAME = "RS_RtParProdSublotStat0100";

    /**
     * Ctor. Use this filter to filter instances of {@link MESRtParamProdSublotStat0100}.
     *
     * @param server the server
     */
    public MESGeneratedRtParamProdSublotStat0100Filter(Server server)
    {
        // Passes the runtime AT definition up, so all inherited column conditions query
        // RS_RtParProdSublotStat0100 instead of the parameter definition.
        super(server, ATDEFINITION_NAME);
    }

    /**
     * Ctor. Use this filter to filter instances of {@link MESRtParamProdSublotStat0100} on the default server.
     */
    public MESGeneratedRtParamProdSublotStat0100Filter()
    {
        // Default-server variant; the server is resolved through PCContext at construction.
        this
        (
            PCContext.getServerImpl()
        );
    }

    @Override
    public List<MESParamProdSublotStat0100> getFilteredObjects()
    {
        return MESATObject.getFilteredMESATObjectList(this, MESRtParamProdSublotStat0100.class);
    }
}
