package com.talvaria.mes.parameter.tworangelimitdefinition;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Instantiate a filter for {@link com.talvaria.mes.parameter.tworangelimitdefinition.MESRtParamTwoRangeLimit0100 RS_RtParTwoRangeLimit0100}
 * objects.
 * <p>
 * This filter allows to restrict the search to instances that satisfy the given object property constraints.
 * <p>
 * See {@link MESGeneratedParamTwoRangeLimit0100Filter super()} for details.
 *
 */
public abstract class MESGeneratedRtParamTwoRangeLimit0100Filter extends MESGeneratedParamTwoRangeLimit0100Filter {

	private static final long serialVersionUID = 1L;

	/**
	 * This private constant hides the parent's one. It is passed to the protected parent
	 * constructor so the search runs on RS_RtParTwoRangeLimit0100 instead.
	 */
	private static final String ATDEFINITION_NAME = "RS_RtParTwoRangeLimit0100";

	/**
	 * Same as {@link MESGeneratedParamTwoRangeLimit0100Filter super()}.
	 *
	 * @param inDgtServer
	 *            the server to filter on.
	 */
	public MESGeneratedRtParamTwoRangeLimit0100Filter(final Server inDgtServer) {
		super(inDgtServer, ATDEFINITION_NAME);
	}

	/**
	 * Same as the constructor taking a server, on the current context server.
	 */
	public MESGeneratedRtParamTwoRangeLimit0100Filter() {
		// Same derived definition, on the server of the current context.
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	@Override
	public List<MESParamTwoRangeLimit0100> getFilteredObjects() {
		return MESATObject.getFilteredMESATObjectList(this, MESRtParamTwoRangeLimit0100.class);
	}
}
