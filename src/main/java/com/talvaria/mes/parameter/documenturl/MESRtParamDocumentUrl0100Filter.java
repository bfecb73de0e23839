package com.talvaria.mes.parameter.documenturl;

import com.datasweep.compatibility.client.Server;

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
public class MESRtParamDocumentUrl0100Filter extends MESGeneratedRtParamDocumentUrl0100Filter
{
    /**
     * The serialization ID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Creates a filter object for the AT 'RS_RtParDocumentUrl0100'.
     * 
     * @param server - the server for the filter object.
     */
    public MESRtParamDocumentUrl0100Filter(Server server)
    {
        // The runtime AT name comes from MESGeneratedRtParamDocumentUrl0100Filter. This
        // constructor only forwards the server.
        super(server);
    }

    /**
     * Creates a filter object for the AT 'RS_RtParDocumentUrl0100'.
     */
    public MESRtParamDocumentUrl0100Filter()
    {
        // Uses the server of the current PCContext via the parent chain.
        super();
    }
}
