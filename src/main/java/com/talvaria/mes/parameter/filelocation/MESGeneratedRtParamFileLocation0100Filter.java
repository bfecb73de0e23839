package com.talvaria.mes.parameter.filelocation;


import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
/**
 * Generated filter class for objects of the Attribute Template RS_RtParFileLocation0100. 
 */
public class MESGeneratedRtParamFileLocation0100Filter extends MESGeneratedParamFileLocation0100Filter {

	private static final long serialVersionUID = 1L;

	/**
	 * Matches MESRtParamFileLocation0100, so this filter selects run-time rows, not rows of the
	 * base template.
	 */
	private static final String ATDEFINITION_NAME = "RS_RtParFileLocation0100"; 

    /**
     * Constructs a filter to be applied to objects from a specific Server. To get objects 
     * from another Server, consider using {@link #getFilteredObjects()} instead.
     */ 
	public MESGeneratedRtParamFileLocation0100Filter(com.datasweep.compatibility.client.Server server) {
		// Goes through the protected base constructor, so the base template name is replaced
		// rather than used.
		super(server, ATDEFINITION_NAME);
	}

	/**
	 * Constructs a filter which can be applied to objects from any Server on the Client. 
	 * A Filter is always tied to a Server on creation, therefore, in order to create a 
	 * Filter without a Server, this Filter has to be tied to the current Server. The 
	 * created Filter may be applied to objects from any Server on the Client. To get objects
	 * from another Server, consider using {@link #getFilteredObjects()} instead.
	 */
	public MESGeneratedRtParamFileLocation0100Filter() {
		// Binds to the current server from PCContext, under the run-time template.
		super(com.talvaria.mes.commons.base.ifc.services.PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

    @Override
    public List<MESParamFileLocation0100> getFilteredObjects() {
		return MESATObject.getFilteredMESATObjectList(this, MESRtParamFileLocation0100.class);
	}
}
