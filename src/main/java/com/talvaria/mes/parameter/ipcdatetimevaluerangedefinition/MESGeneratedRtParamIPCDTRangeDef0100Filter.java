package com.talvaria.mes.parameter.ipcdatetimevaluerangedefinition;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
* Filter for Recipe parameters
* Filter for type: RS_RtParIPCDTRangeDef0100<br>
* Auto generated entity filter class.<br>
*/
public abstract class MESGeneratedRtParamIPCDTRangeDef0100Filter
        extends MESGeneratedParamIPCDTRangeDef0100Filter
{

	/**
	 * The default ID for the Java Serializable interface.
	 */
	private static final long serialVersionUID = 1L;

	/** The codename for the custom type. */
	private static final String ATDEFINITION_NAME = "RS_RtParIPCDTRangeDef0100";

	/**
	 * Creates a new filter for the given server connection.
	 *
	 * @param server the server connection to use, not null.
	 */
	public MESGeneratedRtParamIPCDTRangeDef0100Filter( com.datasweep.compatibility.client.Server server )
	{
		// Passing the runtime codename makes every inherited column condition run against
		// RS_RtParIPCDTRangeDef0100, which relies on that table having the same column names.
		super(server, "RS_RtParIPCDTRangeDef0100");
	}

	/**
	 * Creates a new filter for the current server connection.
	 */
	public MESGeneratedRtParamIPCDTRangeDef0100Filter()
	{
		// Uses the server from PCContext at construction time.
		super(PCContext.getServerImpl(), "RS_RtParIPCDTRangeDef0100");
	}

    @Override
    public List<MESParamIPCDTRangeDef0100> getFilteredObjects()
	{
        return com.talvaria.mes.commons.base.ifc.objects.MESATObject.<MESParamIPCDTRangeDef0100> getFilteredMESATObjectList( this,
                MESRtParamIPCDTRangeDef0100.class);
	}
}
