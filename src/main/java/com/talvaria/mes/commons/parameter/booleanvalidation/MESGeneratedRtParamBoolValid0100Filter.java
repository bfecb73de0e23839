package com.talvaria.mes.commons.parameter.booleanvalidation;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Same columns as the parent filter, but queries RS_RtParBoolValid0100. The private constant below
 * hides the parent's constant of the same name.
 */
public abstract class MESGeneratedRtParamBoolValid0100Filter
		extends MESGeneratedParamBoolValid0100Filter {
	private static final long serialVersionUID = 1L;

	/**
	 * Internal name of the Advanced Type represented by this class. Modifier is
	 * private so it not usable from extending class.
	 */
	private final static String ATDEFINITION_NAME = "RS_RtParBoolValid0100";

	/**
	 * Constructor.
	 */
	public MESGeneratedRtParamBoolValid0100Filter(Server server) {
		// Goes through the protected parent constructor because the public parent constructors
		// hard-wire RS_ParamBoolValid0100.
		super(server, MESGeneratedRtParamBoolValid0100Filter.ATDEFINITION_NAME);
	}

	/**
	 * Default constructor.
	 */
	public MESGeneratedRtParamBoolValid0100Filter() {
		super(PCContext.getServerImpl(), MESGeneratedRtParamBoolValid0100Filter.ATDEFINITION_NAME);
	}

	@Override
	public List<MESParamBoolValid0100> getFilteredObjects() {
		return MESATObject.getFilteredMESATObjectList(this, MESRtParamBoolValid0100.class);
	}
}
