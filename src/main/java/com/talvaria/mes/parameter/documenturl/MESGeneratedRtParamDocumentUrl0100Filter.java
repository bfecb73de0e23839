package com.talvaria.mes.parameter.documenturl;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * <p>
 * <code>ATRowFilter</code> for the AT 'RS_RtParDocumentUrl0100'
 * </p>
 * 
 * <p>
 * Use MESRtParamDocumentUrl0100Filter for customer specific implementations.
 * </p>
 * 
 */
@SuppressWarnings("checkstyle:FinalClass")
public class MESGeneratedRtParamDocumentUrl0100Filter extends MESGeneratedParamDocumentUrl0100Filter
{
    /**
     * The serialization ID.
     */
    private static final long serialVersionUID = 1L;
    /** The definition name of the associated AT. */
    private static final String ATDEFINITION_NAME = "RS_RtParDocumentUrl0100";

    /**
     * Creates a filter object for the AT 'RS_RtParDocumentUrl0100'.
     * 
     * @param server - the server for the filter object.
     */
    public MESGeneratedRtParamDocumentUrl0100Filter(Server server)
    {
        // Goes through the protected parent constructor. The inherited 'URL' criteria then query
        // RS_RtParDocumentUrl0100 using the same "RS_URL" column.
        super(server, ATDEFINITION_NAME);
    }

    /**
     * Creates a filter object for the AT 'RS_RtParDocumentUrl0100'.
     */
    public MESGeneratedRtParamDocumentUrl0100Filter()
    {
        // The server comes from the current PCContext.
        super(PCContext.getServerImpl(), ATDEFINITION_NAME);
    }

    @Override
    public List<MESParamDocumentUrl0100> getFilteredObjects()
    {
        return MESATObject.<MESParamDocumentUrl0100> getFilteredMESATObjectList(this,
                MESRtParamDocumentUrl0100.class);
    }
}
