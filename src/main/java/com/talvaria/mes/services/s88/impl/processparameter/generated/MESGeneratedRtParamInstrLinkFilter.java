package com.talvaria.mes.services.s88.impl.processparameter.generated;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**RtParInstrLink realization of MESGeneratedParamInstrLink filter class.
  Works like the MESGeneratedParamInstrLinkFilter, but on the runtime ATDefinition.*/
public abstract class MESGeneratedRtParamInstrLinkFilter extends MESGeneratedParamInstrLinkFilter{

    /**
     * Kept fixed so that serialized filters stay compatible with the parent's form.
     */
    private static final long serialVersionUID = 1L;
    /**Name of the ATDefinition.*/
    private static final String ATDEFINITION_NAME = "X_RtParInstrLink";

    /**Constructor @param server Server.*/
    public MESGeneratedRtParamInstrLinkFilter(Server server) {
        // The private name of this class replaces the parent's, so all inherited criteria query
        // X_RtParInstrLink rows.
        super(server, ATDEFINITION_NAME);
    }

    /**Constructor for filter. The PCContext of the current thread is used to retrieve the Server object.*/
    public MESGeneratedRtParamInstrLinkFilter() {
      // Takes the server from the current thread's PCContext, so it must be set first.
      super(PCContext.getServerImpl(), ATDEFINITION_NAME);
    }

	@Override
	public List<MESParamInstrLink> getFilteredObjects()
	{
		return ( List<MESParamInstrLink> )MESATObject.<MESParamInstrLink> getFilteredMESATObjectList( this, MESRtParamInstrLink.class );
	}
}
