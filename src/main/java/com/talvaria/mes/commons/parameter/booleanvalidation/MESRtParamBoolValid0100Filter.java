package com.talvaria.mes.commons.parameter.booleanvalidation;

import com.datasweep.compatibility.client.Server;

/**
 * <p>
 * Generated Filter class for {@link MESRtParamBoolValid0100}
 * </p>
 */
public class MESRtParamBoolValid0100Filter extends MESGeneratedRtParamBoolValid0100Filter {

	private static final long serialVersionUID = 1L;

	/**
	 * Initialize the filter with the given Server.
	 *
	 * @param server Server
	 */
	public MESRtParamBoolValid0100Filter(final Server server) {
		// Constructors go through MESGeneratedRtParamBoolValid0100Filter, so queries hit
		// RS_RtParBoolValid0100 rather than RS_ParamBoolValid0100.
		super(server);
	}

	/**
	 * Initialize the filter with the Server of the PC context.
	 */
	public MESRtParamBoolValid0100Filter() {
		super();
	}
}
