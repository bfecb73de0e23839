package com.talvaria.mes.parameter.listofchoices;

import com.datasweep.compatibility.client.Server;

//
//Do not change this class manually !
//

public class MESParamListOfChoices0100Filter extends MESGeneratedParamListOfChoices0100Filter

{
    private static final long serialVersionUID = 1L;
    
    /**
     * Concrete filter; the generated for* methods return it as the generated base type.
     */
    public MESParamListOfChoices0100Filter(Server server)
    {
        super(server);
    }
    
    public MESParamListOfChoices0100Filter()
    {        
        super();
    }
}
