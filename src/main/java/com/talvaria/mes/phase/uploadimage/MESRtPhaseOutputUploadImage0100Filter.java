package com.talvaria.mes.phase.uploadimage;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutputFilter;

/**
 *  This file contains all mandatory elements required for any phase output filter.
 *  The file is generated from the corresponding generated XML file, but its function
 *  is to override the methods of that file.
 */

public class MESRtPhaseOutputUploadImage0100Filter extends MESGeneratedRtPhaseOutputUploadImage0100Filter implements IMESRtPhaseOutputFilter
{
    /**
     * This is the type the generated output chain methods cast their results to, so filters must
     * be created as this class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor for Designer.
     *
     * @param server  Tag Management server connection
     */
    public MESRtPhaseOutputUploadImage0100Filter(Server server) {
        super(server);
    }

    /**
     * Constructor using the current server connection.
     */
    public MESRtPhaseOutputUploadImage0100Filter() {
        super();
    }
}
