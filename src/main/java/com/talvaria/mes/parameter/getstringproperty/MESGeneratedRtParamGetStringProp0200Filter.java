/*
 * Runs the same RS_Property criteria against the runtime definition RS_RtParGetStringProp0200 by
 * passing its name to the parent's protected constructor.
 */
package com.talvaria.mes.parameter.getstringproperty;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

public abstract class MESGeneratedRtParamGetStringProp0200Filter extends MESGeneratedParamGetStringProp0200Filter {

	/** Serial version UID for the filter class */
	private static final long serialVersionUID = 1L;
	private static final String ATDEFINITION_NAME = "RS_RtParGetStringProp0200";
	
	public MESGeneratedRtParamGetStringProp0200Filter(Server server)
	{
		super(server, ATDEFINITION_NAME);
	}
	
	public MESGeneratedRtParamGetStringProp0200Filter()
	{
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	@Override
	public List<MESParamGetStringProp0200> getFilteredObjects()
 	{
   	// The list keeps the parent's element type so the override signature matches, but each element
   	// is a MESRtParamGetStringProp0200.
   	return MESATObject.getFilteredMESATObjectList(this, MESRtParamGetStringProp0200.class);
  }
}
