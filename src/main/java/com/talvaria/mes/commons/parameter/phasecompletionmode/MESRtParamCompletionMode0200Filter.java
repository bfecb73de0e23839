package com.talvaria.mes.commons.parameter.phasecompletionmode;

import com.datasweep.compatibility.client.Server;

/**
* <b>This class extends its proxy class 'com.talvaria.mes.commons.parameter.phasecompletionmode.MESGeneratedRtParamCompletionMode0200Filter', what means it contains
* the same functionality, but also has self definable ones.</b><br/>
* <br/>
* 
*/
public class MESRtParamCompletionMode0200Filter extends MESGeneratedRtParamCompletionMode0200Filter  {

    private static final long serialVersionUID = 1L;

    /**
     * Creates new <code>MESRtParamCompletionMode0200Filter</code> for the <code>Server</code> provided.
     * 
     * @param server Server to create the filter for.
     * 
     * @see com.datasweep.compatibility.client.ATRowFilter#ATRowFilter(Server, String)
     */
    public MESRtParamCompletionMode0200Filter(final Server server) {
        
        // Queries only 'RS_RtParCompletionMode0200' rows.
        super(server);
    }
    
    /**
     * Creates new <code>MESRtParamCompletionMode0200Filter</code> for the default <code>Server</code>.
     * 
     * @see com.talvaria.mes.commons.base.ifc.services.PCContext#getServerImpl()
     */
    public MESRtParamCompletionMode0200Filter() {

        // Uses the PCContext server and the runtime definition name.
        super();
    }
}
