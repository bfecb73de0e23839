package com.talvaria.mes.parameter.product.workflowdef;

import com.datasweep.compatibility.client.ATRow;

/**
 * Business object and constructors for MES RtParamWorkflowDef0100
 * <p>
 */
public class MESRtParamWorkflowDef0100
extends
MESParamWorkflowDef0100 {

    /**
     * Hides the inherited constant. Inherited code that names ATDEFINITION_NAME directly still
     * sees the parent value.
     */
    protected final static String ATDEFINITION_NAME = "RS_RtParWorkflowDef0100";
  
    /**
     * <p>
     * Get AT-Definition-Name
     * <p>
     *
     * @return at definition name
     */
    @Override
    public String getATDefinitionName() {
        // This override is required, because the parent's getter always returns the parent
        // constant.
        return this.ATDEFINITION_NAME;
    }
    
	/**
	 * Creates a new instance with the given {@link MESRtParamWorkflowDef0100} key.
	 *
	 * @param objectKey
	 *            the {@link MESRtParamWorkflowDef0100} primary key
	 */
	public MESRtParamWorkflowDef0100(long objectKey) {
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
	public MESRtParamWorkflowDef0100(MESParamWorkflowDef0100 otherInstance) {
		// Accepts any MESParamWorkflowDef0100, not only a runtime instance, as the copy source.
		super(otherInstance);
	}

	/**
	 * Creates a new instance based on the given row.
	 *
	 * @param baseATRow
	 *            the row used to copy the data from
	 */
	public MESRtParamWorkflowDef0100(ATRow baseATRow) {
		// The row is passed on unchanged. Its definition is not checked here.
		super(baseATRow);
	}

	/**
	 * Creates a new {@link MESRtParamWorkflowDef0100} instance.
	 */
	public MESRtParamWorkflowDef0100() {

    }		
}
