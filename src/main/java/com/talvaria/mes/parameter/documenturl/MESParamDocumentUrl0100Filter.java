package com.talvaria.mes.parameter.documenturl;

import com.datasweep.compatibility.client.Server;

/**
 * <p>
 * <code>ATRowFilter</code> for the AT 'RS_ParamDocumentUrl0100'
 * </p>
 * 
 * <p>
 * Use MESParamDocumentUrl0100Filter for customer specific implementations.
 * </p>
 * 
 */
@SuppressWarnings("checkstyle:FinalClass")
public class MESParamDocumentUrl0100Filter extends MESGeneratedParamDocumentUrl0100Filter
{

    /**  The serialization ID. */
    private static final long serialVersionUID = 1L;

    /**
     * Creates a filter object for the AT 'RS_ParamDocumentUrl0100'.
     * 
     * @param server - the server for the filter object.
     */
    public MESParamDocumentUrl0100Filter(Server server)
    {
        // The AT name is set in the generated parent, whose typed criteria methods return this
        // filter as that parent type.
        super(server);
    }
    
    /**
     * Creates a filter object for the AT 'RS_ParamDocumentUrl0100'.
     */
    public MESParamDocumentUrl0100Filter()
    {
        // Uses the server of the current PCContext via the parent constructor.
        super();
    }

}
