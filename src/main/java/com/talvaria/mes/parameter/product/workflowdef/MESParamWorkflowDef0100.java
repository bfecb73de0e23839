package com.talvaria.mes.parameter.product.workflowdef;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

import org.apache.commons.lang3.StringUtils;

/**
 * Business object and constructors for MES ParamWorkflowDef0100
 * <p>
 */
public class MESParamWorkflowDef0100
extends
MESGeneratedParamWorkflowDef0100
implements IMESProcessParameterData {

	/**
	 * Creates a new instance with the given {@link MESParamWorkflowDef0100} key.
	 *
	 * @param objectKey
	 *            the {@link MESParamWorkflowDef0100} primary key
	 */
	public MESParamWorkflowDef0100(long objectKey) {
		super(objectKey);
	}

	/**
	 * Creates a new instance based on the given {@link MESParamWorkflowDef0100}
	 * object.
	 *
	 * @param otherInstance
	 *            the source {@link MESParamWorkflowDef0100} object
	 *            to copy the data from
	 */
	public MESParamWorkflowDef0100(MESParamWorkflowDef0100 otherInstance) {
		super(otherInstance);
	}

	/**
	 * Creates a new instance based on the given row.
	 *
	 * @param baseATRow
	 *            the row used to copy the data from
	 */
	public MESParamWorkflowDef0100(ATRow baseATRow) {
		super(baseATRow);
	}

	/**
	 * Creates a new {@link MESParamWorkflowDef0100} instance.
	 */
	public MESParamWorkflowDef0100() {

	}

	/**
	 * @return the identifier, or an empty string if it is not set
	 */
	public String getDataAsString() {
		// A null identifier gives an empty string, so callers never receive null from this method.
		return StringUtils.defaultString(this.getIdentifier());
	}
}
