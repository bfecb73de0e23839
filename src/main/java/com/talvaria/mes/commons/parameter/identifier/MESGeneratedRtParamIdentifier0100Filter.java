package com.talvaria.mes.commons.parameter.identifier;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Generated class for AT-Definition: RS_RtParIdentifier0100.<br>
 * For use with {@link DataserverFilter}.<br><br>
 *
 * Generated Filter for Class <code>RtParIdentifier0100</code>.<br><br>
 *
 * Do not modify this class !!! <br>
 * Any changes to this class will be lost when the code is next generated.<br>
 * For details see {@link DataserverFilter}.<br><br>
 */
public abstract class MESGeneratedRtParamIdentifier0100Filter extends MESGeneratedParamIdentifier0100Filter {

    /** Serialization UID. */
    private static final long serialVersionUID = 1L;

    	/** Name of the AT-definition which this class represents. */
    	private static final String ATDEFINITION_NAME = "RS_RtParIdentifier0100";

    ////////////////////////////////////////////////////////////////////////////////
    // Constructors
    ////////////////////////////////////////////////////////////////////////////////

    /**
     * Constructor for prepared filter with given RSserver.
     * @param server Given RSserver.
     */
    public MESGeneratedRtParamIdentifier0100Filter (Server server) {
        // Routes the runtime AT-definition name through the parent's protected constructor. The
        // inherited RS_Identifier conditions then target RS_RtParIdentifier0100.
        super(server, ATDEFINITION_NAME);
    }

    /** Constructor for prepared filter. */
    public MESGeneratedRtParamIdentifier0100Filter () {
      // Same as above, but the server comes from PCContext.
      super(PCContext.getServerImpl(), ATDEFINITION_NAME);
    }

    @Override
    public List<MESParamIdentifier0100> getFilteredObjects() {
      return MESATObject.getFilteredMESATObjectList(this, MESRtParamIdentifier0100.class);
    }
}
