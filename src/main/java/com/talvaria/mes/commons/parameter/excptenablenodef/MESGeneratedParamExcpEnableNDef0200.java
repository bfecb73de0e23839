package com.talvaria.mes.commons.parameter.excptenablenodef;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
 * 'RS_ParamExcpEnableNDef0200' - Enable or disable an exception in a parameter section with risk class and message NOT DEFINED
 */
public abstract class MESGeneratedParamExcpEnableNDef0200 extends BulkSaveableMESATObject {
	/**
	 * Subclasses hide this constant with their own definition name. A static field is not
	 * overridden, so code that needs the real name calls getATDefinitionName().
	 */
	protected static final String ATDEFINITION_NAME = "RS_ParamExcpEnableNDef0200";

	/**
	 * Overridden by MESRtParamExcpEnableNDef0200 so the same column accessors work on the runtime
	 * AT definition.
	 */
	public String getATDefinitionName() {
		return ATDEFINITION_NAME;
	}

	/**
	 * Constructor to instantiate an object of the type RS_ParamExcpEnableNDef0200 with the given ATRow id
	 * 
	 * @param id
	 *            The atrow id of the object that shall be instantiated
	 */
	public MESGeneratedParamExcpEnableNDef0200(long id) {
		super(id);
	}

	/**
	 * Copy constructor to instantiate an object of the type {@link MESGeneratedParamExcpEnableNDef0200}
	 * 
	 * @param paramExcpEnableNDef
	 *            The object of that shall be copied
	 */
	public MESGeneratedParamExcpEnableNDef0200(MESGeneratedParamExcpEnableNDef0200 paramExcpEnableNDef) {
		super(paramExcpEnableNDef);
	}

	/**
	 * Constructor to instantiate an object of the type RS_ParamExcpEnableNDef0200 with the given ATRow.
	 * 
	 * <i>Attention:</i> The given ATRow has to be of the type RS_ParamExcpEnableNDef0200.
	 * 
	 * @param atRow
	 *            {@link ATRow} constructed by Server with either a table row of RS_ParamExcpEnableNDef0200 or an instance of the
	 *            type RS_ParamExcpEnableNDef0200
	 */
	public MESGeneratedParamExcpEnableNDef0200(ATRow atRow) {
		super(atRow);
	}

	/**
	 * Constructor to instantiate an object of the type RS_ParamExcpEnableNDef0200
	 */
	public MESGeneratedParamExcpEnableNDef0200() {
		super();
	}

	@Override
	protected void synchronizeAfterATRowRefresh() {
		super.synchronizeAfterATRowRefresh();
	}

	/**
	 * Returns the value of the column RS_Enabled.
	 * 
	 * @return Returns a Boolean
	 */
	public Boolean getEnabled() {
		// The cast fails with ClassCastException if the column holds another type. The result is
		// null while the column is unset.
		return (Boolean) dgtATRow.getValue("RS_Enabled");
	}

	/**
	 * Sets the value of the column RS_Enabled.
	 * 
	 * @param enabled
	 *            Value to which the column RS_Enabled shall be set
	 */
	public void setEnabled(Boolean enabled) {
		// The old value is read before the write so listeners receive both values. No event fires
		// when the old and new values are equal and non-null.
		Boolean oldEnabled = getEnabled();
		dgtATRow.setValue("RS_Enabled", enabled);
		pcs.firePropertyChange("enabled", oldEnabled, enabled);
	}

	/**
	 * Returns the value of the column RS_Message.
	 * 
	 * @return Returns a String
	 */
	public String getMessage() {
		return (String) dgtATRow.getValue("RS_Message");
	}

	/**
	 * Sets the value of the column RS_Message.
	 * 
	 * @param message
	 *            Value to which the column RS_Message shall be set
	 */
	public void setMessage(String message) {
		String oldMessage = getMessage();
		dgtATRow.setValue("RS_Message", message);
		pcs.firePropertyChange("message", oldMessage, message);
	}

	/**
	 * Returns the value of the column RS_RiskAssessment.
	 * 
	 * @return Server representation:The value of the selected choiceListElement
	 */
	public Long getRiskAssessment() {
		// This holds the value of the selected choice list element, not the element itself.
		return (Long) dgtATRow.getValue("RS_RiskAssessment");
	}

	/**
	 * Sets the value of the column RS_RiskAssessment.
	 * 
	 * @param riskAssessment
	 *            Value to which the column RS_RiskAssessment shall be set
	 */
	public void setRiskAssessment(Long riskAssessment) {
		Long oldRiskAssessment = getRiskAssessment();
		dgtATRow.setValue("RS_RiskAssessment", riskAssessment);
		pcs.firePropertyChange("riskAssessment", oldRiskAssessment, riskAssessment);
	}

	@Override
	public Response prepareATRowForSave(boolean isBulkSave) {
		return super.prepareATRowForSave(isBulkSave);
	}

	/**
	 * Final, so subclasses cannot change how saving works. The capitalised name comes from the
	 * super class, which is why the naming warning is suppressed.
	 */
	@SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
	@SuppressWarnings("deprecation")
	@Override
	public final void Save(Time time, String message, AccessPrivilege accessPrivilege) throws DatasweepException {
		super.Save(time, message, accessPrivilege);
	}
}
