/*
 * Abstract base for an MES object whose state lives in one row of the AT definition
 * RS_ParamExcpEnableYDef0200, held in the inherited dgtATRow. Each of the three properties reads
 * and writes its own RS_ column in that row, and every setter then notifies listeners through the
 * inherited pcs. Refresh, save preparation and Save only pass through to BulkSaveableMESATObject,
 * so row loading and persistence are handled there.
 */
package com.talvaria.mes.commons.parameter.excptenableyesdef;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

@SuppressWarnings("PMD.TooManyMethods")
public abstract class MESGeneratedParamExcpEnableYDef0200 extends BulkSaveableMESATObject {
	
	/**
	 * Returned by getATDefinitionName; the runtime subclass MESRtParamExcpEnableYDef0200 declares
	 * its own field and also overrides the getter, since a static field alone would not change
	 * which definition is reported.
	 */
	protected static final String ATDEFINITION_NAME =  "RS_ParamExcpEnableYDef0200";
		
	@Override
	public String getATDefinitionName() {
		return ATDEFINITION_NAME;
	}
	/**
	* Constructor
	* @param id the KID of the row
	*/
	public MESGeneratedParamExcpEnableYDef0200(long id) {
		super(id);
	}
	/**
	* Copy constructor
	* @param mesObject the MES object to be copied
	*/	
	public MESGeneratedParamExcpEnableYDef0200(MESGeneratedParamExcpEnableYDef0200 mesObject) {
		super(mesObject);
	}
	/**
	* Copy constructor
	* @param row the DG model row to be copied
	*/	
	public MESGeneratedParamExcpEnableYDef0200(ATRow row) {
		super(row);
	}
	/**
	* Default constructor
	*/	
	public MESGeneratedParamExcpEnableYDef0200() {
		super();
	}
	
	
	
	@Override
	protected void synchronizeAfterATRowRefresh() {
		super.synchronizeAfterATRowRefresh();
	}
	
	
	
	/**
	* Property for 'Enabled'
	*/
	public Boolean getEnabled() {
		return (Boolean) this.dgtATRow.getValue("RS_Enabled");
	}
	/**
	* Property for 'Enabled'
	*/
	public void setEnabled(Boolean value) {
		// The old value must be read before setValue overwrites the column, otherwise the event
		// would carry the new value as both old and new.
		Boolean oldValue = this.getEnabled();
		dgtATRow.setValue("RS_Enabled", value);
		// Listeners see the bean property name enabled, not the column name RS_Enabled.
		this.pcs.firePropertyChange("enabled", oldValue, value);
	}
	
	/**
	* Property for 'Message'
	*/
	public String getMessage() {
		return (String) this.dgtATRow.getValue("RS_Message");
	}
	/**
	* Property for 'Message'
	*/
	public void setMessage(String value) {
		String oldValue = this.getMessage();
		dgtATRow.setValue("RS_Message", value);
		this.pcs.firePropertyChange("message", oldValue, value);
	}
	
	/**
	* Property for 'Risk Assessment'
	*/
	public Long getRiskAssessment() {
		return (Long) this.dgtATRow.getValue("RS_RiskAssessment");
	}
	/**
	* Property for 'Risk Assessment'
	*/
	public void setRiskAssessment(Long value) {
		Long oldValue = this.getRiskAssessment();
		dgtATRow.setValue("RS_RiskAssessment", value);
		this.pcs.firePropertyChange("riskAssessment", oldValue, value);
	}
	
	/**
     * @see com.datasweep.compatibility.client.ATObject#prepareATRowForSave(boolean)
     */
    @Override
    public Response prepareATRowForSave(boolean isBulkSave) {
    	
		return super.prepareATRowForSave(isBulkSave);
    }
	
	

    @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
    @Override
    public final void Save(Time dateTime, String comment, AccessPrivilege privilege) throws DatasweepException {
        super.Save(dateTime, comment, privilege);
    }

    
	
}
