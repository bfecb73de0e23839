package com.talvaria.mes.commons.parameter.string;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/*******************************************************************************
 *
 * MESGeneratedRtParamString0100Filter - generated filter implementation.
 *
 * This has been generated as a Baseclass of the major filter MESRtParamString0100Filter.
 *
 * Object representing a filter for ATObjects if type MESRtParamString0100.
 *     
 *     This object represents a runtime parameter of type string.
 */
public abstract class MESGeneratedRtParamString0100Filter extends MESGeneratedParamString0100Filter {

    // Constant declarations.
    private static final long serialVersionUID = 1L;
       /**
        * Passed to the protected base constructor so the inherited RS_Value filters query runtime
        * parameter rows instead of RS_ParamString0100.
        */
       private static final String ATDEFINITION_NAME = "RS_RtParString0100";

    // Constructors

    public MESGeneratedRtParamString0100Filter(Server server) {
        super(server, ATDEFINITION_NAME);
    }

    public MESGeneratedRtParamString0100Filter() {
        // Like the base filter's no-argument constructor, this uses the PCContext server.
        super(PCContext.getServerImpl(), ATDEFINITION_NAME);
    }


    
    

    @Override
    public List<MESParamString0100> getFilteredObjects() {
        return MESATObject.getFilteredMESATObjectList(this, MESRtParamString0100.class);
    }
}
