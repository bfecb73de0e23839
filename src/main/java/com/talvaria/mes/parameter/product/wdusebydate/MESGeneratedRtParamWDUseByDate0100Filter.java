package com.talvaria.mes.parameter.product.wdusebydate;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Filter specialized for <code>RS_RtParWDUseByDate0100</code> object.
 * 
 */
public class MESGeneratedRtParamWDUseByDate0100Filter extends MESGeneratedParamWDUseByDate0100Filter {
	
	private static final long serialVersionUID = 1L;
	
	/** Constant for name of represented ATDefinition (value <code>RS_RtParWDUseByDate0100</code>). */ 
    private final static String ATDEFINITION_NAME = "RS_RtParWDUseByDate0100";
    
    /**
	 * Constructor for RS_RtParWDUseByDate0100 ATDefinition on provided server.
	 * 
	 * @param server Server on which object exists
	 */
	public MESGeneratedRtParamWDUseByDate0100Filter(Server server) {
		// Passes its own definition name through the protected parent constructor, so inherited
		// criteria such as forDaysEqualTo query RS_RtParWDUseByDate0100 rows.
		super(server, ATDEFINITION_NAME);
	}
	
	/**
	 * Constructor for RS_RtParWDUseByDate0100 ATDefinition.
	 */
	public MESGeneratedRtParamWDUseByDate0100Filter() {
		// Same definition, with the server taken from the current PCContext.
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	@Override
	public List<MESParamWDUseByDate0100> getFilteredObjects() {
		return MESATObject.getFilteredMESATObjectList(this, MESRtParamWDUseByDate0100.class);
	}
}
