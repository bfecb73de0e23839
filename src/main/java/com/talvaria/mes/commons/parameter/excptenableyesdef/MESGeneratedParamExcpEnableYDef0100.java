package com.talvaria.mes.commons.parameter.excptenableyesdef;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
 * Generated base for rows of the RS_ParamExcpEnableYDef0100 definition. Each property reads or
 * writes one RS_ column of dgtATRow and notifies listeners under its lower-camel property name.
 */
public abstract class MESGeneratedParamExcpEnableYDef0100 extends BulkSaveableMESATObject {

    /** The corresponding ATDefinitionName from the model */
    protected static final String ATDEFINITION_NAME = "RS_ParamExcpEnableYDef0100";

    @Override
    public String getATDefinitionName() {
        return ATDEFINITION_NAME;
    }

    /**
     * @see com.datasweep.compatibility.ui.TObject#TObject(long)
     */
    public MESGeneratedParamExcpEnableYDef0100(final long id) {
        super(id);
    }

    /**
     * @see com.datasweep.compatibility.ui.TObject#TObject(com.datasweep.compatibility.ui.TObject)
     */
    public MESGeneratedParamExcpEnableYDef0100(final MESGeneratedParamExcpEnableYDef0100 objectToClone) {
        super(objectToClone);
    }

    /**
     * @see com.datasweep.compatibility.ui.TObject#TObject(com.datasweep.compatibility.client.ATRow)
     */
    public MESGeneratedParamExcpEnableYDef0100(final ATRow atRow) {
        super(atRow);
    }

    /**
     * @see com.datasweep.compatibility.ui.TObject#TObject()
     */
    public MESGeneratedParamExcpEnableYDef0100() {
        super();
    }

    @Override
    protected void synchronizeAfterATRowRefresh() {
        super.synchronizeAfterATRowRefresh();

    }

    
    /**
     * Returns the Enabled.
     * 
     * 
     * @return the Enabled
     */
    public Boolean getEnabled() {
        // Returns null while the RS_Enabled column is unset. Subclasses rely on that null to
        // detect "not yet set".
        return (Boolean) dgtATRow.getValue("RS_Enabled");
    }

    /**
     * Sets the enabled.
     * 
     * 
     * @param enabled the new enabled
     */
    public void setEnabled(Boolean enabled) {
        Boolean oldEnabled = getEnabled();
        dgtATRow.setValue("RS_Enabled", enabled);
        // The old value is read before the row is written, so listeners receive both the previous
        // and the new value.
        pcs.firePropertyChange("enabled", oldEnabled, enabled);
    }

    
    /**
     * Returns the Message.
     * 
     * 
     * @return the Message
     */
    public String getMessage() {
        return (String) dgtATRow.getValue("RS_Message");
    }

    /**
     * Sets the message.
     * 
     * 
     * @param message the new message
     */
    public void setMessage(String message) {
        String oldMessage = getMessage();
        dgtATRow.setValue("RS_Message", message);
        pcs.firePropertyChange("message", oldMessage, message);
    }

    
    /**
     * Returns the RiskAssessment.
     * 
     * 
     * @return the RiskAssessment
     */
    public Long getRiskAssessment() {
        return (Long) dgtATRow.getValue("RS_RiskAssessment");
    }

    /**
     * Sets the riskAssessment.
     * 
     * 
     * @param riskAssessment the new riskAssessment
     */
    public void setRiskAssessment(Long riskAssessment) {
        Long oldRiskAssessment = getRiskAssessment();
        dgtATRow.setValue("RS_RiskAssessment", riskAssessment);
        pcs.firePropertyChange("riskAssessment", oldRiskAssessment, riskAssessment);
    }


    /**
     * Only delegates to the superclass; the returned response is passed through unchanged.
     */
    @Override
    public Response prepareATRowForSave(boolean isBulkSave) {

        Response response = super.prepareATRowForSave(isBulkSave);
        // This method is a stub for adding code at the correct place in the MES specific MESTObject class
        return response;

    }

    /**
     * Final so that subclasses cannot change how saving works. The capitalised name comes from the
     * superclass, hence the naming-warning suppression.
     */
    @SuppressFBWarnings(value="NM_METHOD_NAMING_CONVENTION", justification="super class")
    @Override
    public final void Save(Time timestamp, String comment, AccessPrivilege dbPrivs) throws DatasweepException {

        super.Save(timestamp, comment, dbPrivs);

    }
}
