package com.talvaria.mes.commons.parameter.excptenablenodef;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
 * Abstract base class for MESParamExcpEnableNDef0100.
 */
abstract public class MESGeneratedParamExcpEnableNDef0100 extends BulkSaveableMESATObject {
	/**
	 * Subclasses that map to another ATDefinition declare their own constant and also override
	 * getATDefinitionName, because a static field is hidden, not overridden.
	 */
	protected static final String ATDEFINITION_NAME = "RS_ParamExcpEnableNDef0100";

	@Override
	public String getATDefinitionName() {
		return ATDEFINITION_NAME;
	}	
	
	////////////////////////////////////////////////////////////////////////////////
	// Constructor
	////////////////////////////////////////////////////////////////////////////////

	/**
	 * Constructor used to retrieve an existing ATRow
	 * 
	 * @param lObjectID
	 *            the object ID of the ATRow to be retrieved
	 */
	public MESGeneratedParamExcpEnableNDef0100(long lObjectID) {
		super(lObjectID);
	}

	/**
	 * Copy Constructor
	 * 
	 * @param other
	 *            the prototype MESATObject to be copied
	 */
	public MESGeneratedParamExcpEnableNDef0100(MESGeneratedParamExcpEnableNDef0100 other) {
		super(other);
	}

	/**
	 * Constructor wrapping an existing ATRow
	 * 
	 * @param lObject
	 *            the ATRow to be wrapped
	 */
	public MESGeneratedParamExcpEnableNDef0100(ATRow lObject) {
		super(lObject);
	}

	/**
	 * Default constructor
	 */
	public MESGeneratedParamExcpEnableNDef0100() {
		super();
	}

	////////////////////////////////////////////////////////////////////////////////
	// Public Methods
	////////////////////////////////////////////////////////////////////////////////

	@Override
	protected void synchronizeAfterATRowRefresh() {
		// Only delegates to the superclass. There is no per-attribute cached state to resync,
		// because every getter reads straight from dgtATRow.
		super.synchronizeAfterATRowRefresh();
	}

	/**
	 * Gets the Enabled attribute as <code>Boolean</code> 
	 *
	 * ATRow attribute name: RS_Enabled
	 * 
	 * @return the value of the Enabled attribute
	 */
	public Boolean getEnabled() {
		return (Boolean)dgtATRow.getValue("RS_Enabled");
	}

	/**
	 * Sets the Enabled attribute
	 *
	 * ATRow attribute name: RS_Enabled
	 * 
	 * @param enabled the <code>Boolean</code> value of the new Enabled attribute 
 	 */
   public void setEnabled(Boolean enabled) {
	   // The old value is read before the write so that listeners receive the true previous value
	   // along with the new one.
	   Boolean oldEnabled = getEnabled();
	   dgtATRow.setValue("RS_Enabled", enabled);
      pcs.firePropertyChange("enabled", oldEnabled, enabled);
   }
	
	/**
	 * Gets the Message attribute as <code>String</code> 
	 *
	 * ATRow attribute name: RS_Message
	 * 
	 * @return the value of the Message attribute
	 */
	public String getMessage() {
		return (String)dgtATRow.getValue("RS_Message");
	}

	/**
	 * Sets the Message attribute
	 *
	 * ATRow attribute name: RS_Message
	 * 
	 * @param message the <code>String</code> value of the new Message attribute 
 	 */
   public void setMessage(String message) {
	   // Read before write so the "message" change event carries the previous value.
	   String oldMessage = getMessage();
	   dgtATRow.setValue("RS_Message", message);
      pcs.firePropertyChange("message", oldMessage, message);
   }
	
	/**
	 * Gets the RiskAssessment attribute as <code>Long</code> 
	 *
	 * ATRow attribute name: RS_RiskAssessment
	 * 
	 * @return the value of the RiskAssessment attribute
	 */
	public Long getRiskAssessment() {
		return (Long)dgtATRow.getValue("RS_RiskAssessment");
	}

	/**
	 * Sets the RiskAssessment attribute
	 *
	 * ATRow attribute name: RS_RiskAssessment
	 * 
	 * @param riskAssessment the <code>Long</code> value of the new RiskAssessment attribute 
 	 */
   public void setRiskAssessment(Long riskAssessment) {
	   // Read before write so the "riskAssessment" change event carries the previous value.
	   Long oldRiskAssessment = getRiskAssessment();
	   dgtATRow.setValue("RS_RiskAssessment", riskAssessment);
      pcs.firePropertyChange("riskAssessment", oldRiskAssessment, riskAssessment);
   }

	/* (non-Javadoc)
	 * @see com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject#prepareATRowForSave(boolean)
	 */
	@Override
   public Response prepareATRowForSave(boolean isBulkSave) {
      return super.prepareATRowForSave(isBulkSave);
   }

	/**
	 * The capitalised name must match the superclass method it overrides, hence the
	 * naming-convention suppression. It is final so subclasses cannot change how saving works.
	 */
	@Override
	@SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
	final public void Save(Time timestamp, String comment, AccessPrivilege accPriv) throws DatasweepException {
		super.Save(timestamp, comment, accPriv);
	}
	
}
