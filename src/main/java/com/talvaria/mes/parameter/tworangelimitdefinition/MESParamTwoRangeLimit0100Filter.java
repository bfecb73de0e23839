package com.talvaria.mes.parameter.tworangelimitdefinition;

import com.datasweep.compatibility.client.Server;

/**
 * Instantiate a filter for {@link com.talvaria.mes.parameter.tworangelimitdefinition.MESParamTwoRangeLimit0100 RS_ParamTwoRangeLimit0100} objects.
 * <p>
 * This filter allows to restrict the search to instances that satisfy the given object property constraints.
 * <p>
 * See {@link MESGeneratedParamTwoRangeLimit0100Filter super()} for details.
 * 
 */
public class MESParamTwoRangeLimit0100Filter extends MESGeneratedParamTwoRangeLimit0100Filter {

	private static final long serialVersionUID = 1L;

	/**
	 * Same as {@link MESGeneratedParamTwoRangeLimit0100Filter super()}.
	 * 
	 * @param inDgtServer
	 *            the server to filter on.
	 */
	public MESParamTwoRangeLimit0100Filter(final Server inDgtServer) {
		// Inherits the fixed RS_ParamTwoRangeLimit0100 definition from the generated filter.
		super(inDgtServer);
	}

	/**
	 * Same as the constructor taking a server, on the current context server.
	 */
	public MESParamTwoRangeLimit0100Filter() {
		// Searches RS_ParamTwoRangeLimit0100 on the server of the current context.
		super();
	}
}
