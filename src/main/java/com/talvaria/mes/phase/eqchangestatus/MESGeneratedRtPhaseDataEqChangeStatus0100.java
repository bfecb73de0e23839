package com.talvaria.mes.phase.eqchangestatus;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.processdata.MESRtPhaseData;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;

/**
 * Wraps one row of the RS_PhDatEqChangeStatus0100 AT definition. Every property below reads and
 * writes a column of dgtATRow directly, so no field of this class holds a copy of a value.
 */
public class MESGeneratedRtPhaseDataEqChangeStatus0100 extends MESRtPhaseData {

	//------------------------------------------------------------------------------------------------------
	// DEFINITIONS
	//------------------------------------------------------------------------------------------------------
	
	protected static final String ATDEFINITION_NAME = "RS_PhDatEqChangeStatus0100";
	
	public String getATDefinitionName()
	{
		// Must match ATDEFINITION_NAME in the filter class, or queries and saved rows refer to
		// different AT definitions.
		return ATDEFINITION_NAME;
	}


	//------------------------------------------------------------------------------------------------------
	// CONSTRUCTORS
	//------------------------------------------------------------------------------------------------------

	public MESGeneratedRtPhaseDataEqChangeStatus0100(long key)  {
		super(key);
	}

	public MESGeneratedRtPhaseDataEqChangeStatus0100(MESGeneratedRtPhaseDataEqChangeStatus0100 mesATObject) {
		super(mesATObject);
	}

	public MESGeneratedRtPhaseDataEqChangeStatus0100(ATRow row) {
		super(row);
	}

	public MESGeneratedRtPhaseDataEqChangeStatus0100() {
		super();
	}


	//------------------------------------------------------------------------------------------------------
	// FILTER	
	//------------------------------------------------------------------------------------------------------

	
	public static MESRtPhaseDataEqChangeStatus0100Filter createFilter(Server server) {
		return new MESRtPhaseDataEqChangeStatus0100Filter(server);
	}

	public static MESRtPhaseDataEqChangeStatus0100Filter createFilter() {
		return new MESRtPhaseDataEqChangeStatus0100Filter();
	}

	public static List<MESRtPhaseDataEqChangeStatus0100> getFilteredObjects(MESRtPhaseDataEqChangeStatus0100Filter filter) {
		// Passing the concrete subclass makes each fetched row come back as
		// MESRtPhaseDataEqChangeStatus0100 rather than as this generated base.
		return MESATObject.getFilteredMESATObjectList(filter, MESRtPhaseDataEqChangeStatus0100.class);
	}

	//------------------------------------------------------------------------------------------------------
	// METHODS
	//------------------------------------------------------------------------------------------------------


	/**
	 * Refreshes the data.
	 * @return return true if success.
	 */
	@Override
	public boolean refresh() {
		// Only superclass state needs reloading, because the getters read the row on every call. A
		// failed super refresh is returned as false unchanged.
		if (!super.refresh()) {
			return false;
		}
		return true;

	}






	
		
		

	
	//------------------------------------------------------------------------------------------------------
	// GETTER + SETTER
	//------------------------------------------------------------------------------------------------------

	/**
	 * Gets the value of eqIdentifier.
	 * 
	 * @return value of eqIdentifier
	 */		
	public String getEqIdentifier() {
		// Decoding here pairs with encodeStringForDB in the setter. Any value stored in this
		// column, however it was written, passes through decodeStringForUI on the way out.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_eqIdentifier"));
	}

	/**
	 * Sets the value of eqIdentifier.
	 * 
	 * @param newValue value to set
	 */
	public void setEqIdentifier(String newValue) {
		// The old value is read before the row changes so the event carries the previous value.
		// Reading it after setValue would report the new value as both old and new.
		String oldValue = getEqIdentifier();
		dgtATRow.setValue("RS_eqIdentifier", StringUtilsEx.encodeStringForDB(newValue));
		// The event uses the bean property name, not the RS_ column name, so listeners key on
		// "eqIdentifier".
		pcs.firePropertyChange("eqIdentifier", oldValue, newValue);
	}

	/**
	 * Gets the value of eqShortDescription.
	 * 
	 * @return value of eqShortDescription
	 */		
	public String getEqShortDescription() {
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_eqShortDescription"));
	}

	/**
	 * Sets the value of eqShortDescription.
	 * 
	 * @param newValue value to set
	 */
	public void setEqShortDescription(String newValue) {
		String oldValue = getEqShortDescription();
		// The column name must stay identical to the one used by the getter and by the filter's
		// eqShortDescription conditions.
		dgtATRow.setValue("RS_eqShortDescription", StringUtilsEx.encodeStringForDB(newValue));
		pcs.firePropertyChange("eqShortDescription", oldValue, newValue);
	}

	/**
	 * Gets the value of eqPropertyType.
	 * 
	 * @return value of eqPropertyType
	 */		
	public String getEqPropertyType() {
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_eqPropertyType"));
	}

	/**
	 * Sets the value of eqPropertyType.
	 * 
	 * @param newValue value to set
	 */
	public void setEqPropertyType(String newValue) {
		String oldValue = getEqPropertyType();
		dgtATRow.setValue("RS_eqPropertyType", StringUtilsEx.encodeStringForDB(newValue));
		pcs.firePropertyChange("eqPropertyType", oldValue, newValue);
	}

	/**
	 * Gets the value of selectedTransition.
	 * 
	 * @return value of selectedTransition
	 */		
	public String getSelectedTransition() {
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_selectedTransition"));
	}

	/**
	 * Sets the value of selectedTransition.
	 * 
	 * @param newValue value to set
	 */
	public void setSelectedTransition(String newValue) {
		String oldValue = getSelectedTransition();
		dgtATRow.setValue("RS_selectedTransition", StringUtilsEx.encodeStringForDB(newValue));
		pcs.firePropertyChange("selectedTransition", oldValue, newValue);
	}

	/**
	 * Gets the value of fsmOldStatus.
	 * 
	 * @return value of fsmOldStatus
	 */		
	public String getFsmOldStatus() {
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_fsmOldStatus"));
	}

	/**
	 * Sets the value of fsmOldStatus.
	 * 
	 * @param newValue value to set
	 */
	public void setFsmOldStatus(String newValue) {
		String oldValue = getFsmOldStatus();
		// Same order as the other setters: read the old value, write the encoded value, then
		// notify with the unencoded value.
		dgtATRow.setValue("RS_fsmOldStatus", StringUtilsEx.encodeStringForDB(newValue));
		pcs.firePropertyChange("fsmOldStatus", oldValue, newValue);
	}

	/**
	 * Gets the value of fsmNewStatus.
	 * 
	 * @return value of fsmNewStatus
	 */		
	public String getFsmNewStatus() {
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_fsmNewStatus"));
	}

	/**
	 * Sets the value of fsmNewStatus.
	 * 
	 * @param newValue value to set
	 */
	public void setFsmNewStatus(String newValue) {
		String oldValue = getFsmNewStatus();
		dgtATRow.setValue("RS_fsmNewStatus", StringUtilsEx.encodeStringForDB(newValue));
		pcs.firePropertyChange("fsmNewStatus", oldValue, newValue);
	}

	
	/**
	 * Calls the save method on the native Datasweep business class of this wrapper class.
	 * 
	 * @param time
	 * @param comment
	 * @param privilege
	 * @throws DatasweepException
	 */
	@Override
	@SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
	public void Save(Time time, String comment, AccessPrivilege privilege) throws DatasweepException {
		
		Response response = new Response();
		if (response.isError()) {
			throw new DatasweepException(response);
		}

		// Persisting is left to the superclass, which receives the caller's time, comment and
		// privilege unchanged.
		super.Save(time, comment, privilege);
	}
	
	

	
}
