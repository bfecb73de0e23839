package com.talvaria.mes.phase.uploadimage;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseDataFilter;

/**
 *  This file contains all mandatory elements required for any phase data filter.
 *  The file is generated from the corresponding generated XML file, but its function 
 *  is to override the methods of that file.
 */
public class MESRtPhaseDataUploadImage0100Filter extends MESGeneratedRtPhaseDataUploadImage0100Filter implements IMESRtPhaseDataFilter
{
    /**
     * This is the type the generated chain methods cast their results to; it adds only the filter
     * interface and the constructors.
     */
    private static final long serialVersionUID = 1L;

    
    // ================================================================================
    // Constructors
    // --------------------------------------------------------------------------------
    

    /**
     * Constructor for Designer.
     *
     * @param server  Tag Management server connection
     */
    public MESRtPhaseDataUploadImage0100Filter(Server server) {
        super(server);
    }
    
    /**
     * Constructor using the current server connection.
     */
    public MESRtPhaseDataUploadImage0100Filter() {
        super();
    }
}
