/*
 * Adds process parameter data behavior to the generated identifier row wrapper so the stored
 * identifier can be read as text; the runtime subclass extends it, and both filters return their
 * results as lists of this type.
 */
package com.talvaria.mes.commons.parameter.identifier;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

import org.apache.commons.lang3.StringUtils;

public class MESParamIdentifier0100 extends MESGeneratedParamIdentifier0100 implements IMESProcessParameterData {

	////////////////////////////////////////////////////////////////////////////////
	// Constructors
	////////////////////////////////////////////////////////////////////////////////

	public MESParamIdentifier0100(long id) {
		super(id);
	}

	public MESParamIdentifier0100(MESParamIdentifier0100 identifier) {
		super(identifier);
	}

	public MESParamIdentifier0100(ATRow row) {
		super(row);
	}

	public MESParamIdentifier0100() {
		super();
	}

	/**
	 * Returns the identifier, or an empty string when it is null.
	 */
	public String getDataAsString() {
		return StringUtils.defaultString(getIdentifier());
	}

}
