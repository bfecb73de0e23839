/*
 * Points the key/measured-value filter at the runtime definition: both constructors pass this
 * class's definition name to the parent's protected constructor, and getFilteredObjects wraps
 * matching rows in the runtime object type, so the inherited column conditions and chaining work
 * unchanged.
 */
package com.talvaria.mes.commons.parameter.keyvaluemeasuredvalue;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * MESGeneratedRtParamKeyValMVal0100Filter is superclass of {@link MESRtParamKeyValMVal0100Filter}.
 * <p>
 * Attribute (column) names of this ATDefinition:
 * <ul>
 * <li>RS_DataKey</li>
 * <li>RS_DataValue</li>
 * </ul>
 * </p>
 * 
 */
public abstract class MESGeneratedRtParamKeyValMVal0100Filter extends MESGeneratedParamKeyValMVal0100Filter {
	private static final long serialVersionUID = 1L;

	/**
	 * The parent's constant of the same name is private, so this value takes effect only through
	 * the constructors below.
	 */
	private static final String ATDEFINITION_NAME = "RS_RtParKeyValMVal0100";

	public MESGeneratedRtParamKeyValMVal0100Filter(Server srv) {
		super(srv, ATDEFINITION_NAME);
	}

	public MESGeneratedRtParamKeyValMVal0100Filter() {
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	@Override
	public List<MESParamKeyValMVal0100> getFilteredObjects() {
		// Each element is a MESRtParamKeyValMVal0100, which subclasses MESParamKeyValMVal0100, so
		// the inherited return type still fits.
		return MESATObject.getFilteredMESATObjectList(this,
				MESRtParamKeyValMVal0100.class);
	}
}
