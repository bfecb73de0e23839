package com.talvaria.mes.parameter.tworangelimitdefinition;

import com.datasweep.compatibility.client.Server;

/**
 * Instantiate a filter for {@link com.talvaria.mes.parameter.tworangelimitdefinition.MESRtParamTwoRangeLimit0100 RS_RtParTwoRangeLimit0100} objects.
 * <p>
 * This filter allows to restrict the search to instances that satisfy the given object property constraints.
 * <p>
 * See {@link MESGeneratedRtParamTwoRangeLimit0100Filter super()} for details.
 * 
 */
public class MESRtParamTwoRangeLimit0100Filter extends MESGeneratedRtParamTwoRangeLimit0100Filter {

	private static final long serialVersionUID = 1L;

	/**
	 * Same as {@link MESGeneratedRtParamTwoRangeLimit0100Filter super()}.
	 * 
	 * @param inDgtServer
	 *            the server to filter on.
	 */
	public MESRtParamTwoRangeLimit0100Filter(final Server inDgtServer) {
		// The generated Rt filter fixes the search to RS_RtParTwoRangeLimit0100.
		super(inDgtServer);
	}

	/**
	 * Same as the constructor taking a server, on the current context server.
	 */
	public MESRtParamTwoRangeLimit0100Filter() {
		// Searches RS_RtParTwoRangeLimit0100 on the server of the current context.
		super();
	}

}
