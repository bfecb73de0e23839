package com.talvaria.mes.commons.parameter.keyvaluemeasuredvalue;

import com.datasweep.compatibility.client.Server;

/**
 * Filter class for {@link com.talvaria.mes.commons.parameter.keyvaluemeasuredvalue.MESRtParamKeyValMVal0100}.
 * <p>
 * Attribute (column) names of this ATDefinition:
 * <ul>
 * <li>RS_DataKey</li>
 * <li>RS_DataValue</li>
 * </ul>
 * </p>
 * 
 */
public class MESRtParamKeyValMVal0100Filter extends com.talvaria.mes.commons.parameter.keyvaluemeasuredvalue.MESGeneratedRtParamKeyValMVal0100Filter {
	private static final long serialVersionUID = 1L;


	/**
	 * The runtime definition name comes from the MESGeneratedRtParamKeyValMVal0100Filter
	 * constructors, not from this class.
	 */
	public MESRtParamKeyValMVal0100Filter(Server srv) {
		super(srv);
	}

	public MESRtParamKeyValMVal0100Filter() {
		super();
	}

}
