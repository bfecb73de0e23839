/*
 * Concrete filter for RS_RtParListOfChoices0100 rows; both constructors only delegate, and the
 * no-argument one gets its server from PCContext.
 */
package com.talvaria.mes.parameter.listofchoices;

import com.datasweep.compatibility.client.Server;

//
//Do not change this class manually !
//

public class MESRtParamListOfChoices0100Filter extends MESGeneratedRtParamListOfChoices0100Filter

{
    private static final long serialVersionUID = 1L;
    
    public MESRtParamListOfChoices0100Filter(Server server)
    {
        super(server);
    }
    
    public MESRtParamListOfChoices0100Filter()
    {        
        super();
    }
}
