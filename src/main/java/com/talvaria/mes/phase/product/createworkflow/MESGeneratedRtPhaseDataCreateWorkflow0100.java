package com.talvaria.mes.phase.product.createworkflow;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.processdata.MESRtPhaseData;

/**
 * Generated base class of the phase data stored in <code>RS_PhDatCreateWorkflow0100</code>.
 */
public abstract class MESGeneratedRtPhaseDataCreateWorkflow0100 extends MESRtPhaseData {

	/**
	 * The name of the workflow id attribute.
	 */
	public static final String PROP_NAME_RS_WORKFLOW_ID = "RS_WorkflowId";

	/**
	 * Name of the AT definition that backs this phase data. It must match the stored table.
	 */
	protected static final String ATDEFINITION_NAME = "RS_PhDatCreateWorkflow0100";	
	
	/**
	 * Gets AT row definition name.
	 * 
	 * @return AT row definition name.
	 */	
	public String getATDefinitionName() {
		
		return ATDEFINITION_NAME;
				
	}

	/**
	 * Constructor.
	 * 
	 * @param key
	 *            the key of the business object.
	 */
	public MESGeneratedRtPhaseDataCreateWorkflow0100(long key) {
		
		super(key);

	}

	/**
	 * Constructor.
	 * 
	 * @param source
	 *            the source delegate.
	 */
	public MESGeneratedRtPhaseDataCreateWorkflow0100(MESGeneratedRtPhaseDataCreateWorkflow0100 source) {
		
		super(source);

	}

	/**
	 * Constructor.
	 * 
	 * @param baseATRow
	 *            the AT row.
	 */
	public MESGeneratedRtPhaseDataCreateWorkflow0100(ATRow baseATRow) {
		
		super(baseATRow);
		
	}

	/**
	 * Constructor.
	 */
	public MESGeneratedRtPhaseDataCreateWorkflow0100() {
		
		super();
		
	}

	/**
	 * Gets the workflow id.
	 *
	 * @return the workflow id.
	 */
	public String getWorkflowId() {
		
		// Values are stored encoded and decoded on read. setWorkflowId encodes, so callers always
		// work with plain strings.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue(PROP_NAME_RS_WORKFLOW_ID));
		
	}

	/**
	 * Sets the workflow id.
	 * 
	 * @param value
	 *            the value.
	 */
	public void setWorkflowId(String value) {
		
		// The old value is read before the overwrite so the event carries both values. The event
		// uses the plain value, not the encoded one.
		String oldWorkflowId = getWorkflowId();
		
		dgtATRow.setValue(PROP_NAME_RS_WORKFLOW_ID, StringUtilsEx.encodeStringForDB(value));

		pcs.firePropertyChange("workflowId", oldWorkflowId, value);

	}

	/**
	 * Gets the creation result.
	 * 
	 * @return the creation result.
	 */
	public Boolean getCreationResult() {
		
		// Null when never set. isSkippedWorkflow() treats that as not skipped.
		return (Boolean) dgtATRow.getValue("RS_CreationResult");
		
	}

	/**
	 * Sets the creation result.
	 * 
	 * @param value
	 *            the value.
	 */
	public void setCreationResult(Boolean value) {
		
		Boolean oldCreationResult = getCreationResult();

		dgtATRow.setValue("RS_CreationResult", value);

		// Listeners receive "creationResult", not the column name.
		pcs.firePropertyChange("creationResult", oldCreationResult, value);

	}

}
