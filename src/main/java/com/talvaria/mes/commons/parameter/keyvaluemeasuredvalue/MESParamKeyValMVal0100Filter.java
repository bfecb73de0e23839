package com.talvaria.mes.commons.parameter.keyvaluemeasuredvalue;

import com.datasweep.compatibility.client.Server;

/**
 * Filter class for {@link MESParamKeyValMVal0100}.
 * <p>
 * Attribute (column) names of this ATDefinition:
 * <ul>
 * <li>RS_DataKey</li>
 * <li>RS_DataValue</li>
 * </ul>
 * </p>
 * 
 */
public class MESParamKeyValMVal0100Filter extends MESGeneratedParamKeyValMVal0100Filter {
	private static final long serialVersionUID = 1L;


	/**
	 * Queries RS_ParamKeyValMVal0100 through the parent's public constructors;
	 * MESRtParamKeyValMVal0100Filter queries the runtime definition.
	 */
	public MESParamKeyValMVal0100Filter(Server srv) {
		super(srv);
	}

	public MESParamKeyValMVal0100Filter() {
		super();
	}

}
