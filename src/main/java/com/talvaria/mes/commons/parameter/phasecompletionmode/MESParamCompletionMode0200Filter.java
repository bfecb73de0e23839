package com.talvaria.mes.commons.parameter.phasecompletionmode;

import com.datasweep.compatibility.client.Server;

/**
* <b>This class extends its proxy class 'com.talvaria.mes.commons.parameter.phasecompletionmode.MESGeneratedParamCompletionMode0200Filter', what means it contains
* the same functionality, but also has self definable ones.</b><br/>
* <br/>
* 
*/
public class MESParamCompletionMode0200Filter extends MESGeneratedParamCompletionMode0200Filter  {

    private static final long serialVersionUID = 1L;

    /**
     * Creates new <code>MESParamCompletionMode0200Filter</code> for the <code>Server</code> provided.
     * 
     * @param server Server to create the filter for.
     * 
     * @see com.datasweep.compatibility.client.ATRowFilter#ATRowFilter(Server, String)
     */
    public MESParamCompletionMode0200Filter(final Server server) {
        
        // Bound to 'RS_ParamCompletionMode0200' through the parent constructor.
        super(server);
    }
    
    /**
     * Creates new <code>MESParamCompletionMode0200Filter</code> for the default <code>Server</code>.
     * 
     * @see com.talvaria.mes.commons.base.ifc.services.PCContext#getServerImpl()
     */
    public MESParamCompletionMode0200Filter() {

        // Uses the PCContext server and the base definition name.
        super();
    }
}
