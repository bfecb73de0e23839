/*
 * Wraps one row of the "RS_PhOutEqChangeStatus0100" application table as a phase output with two
 * string columns. Each getter decodes the stored value for display, and each setter encodes the
 * value for storage and then fires a property-change event. Static factory methods build filters
 * and turn their matches into MESRtPhaseOutputEqChangeStatus0100 instances. A static block fills
 * one shared list with a descriptor per column, and both descriptor accessors hand out read-only
 * views of it.
 */
package com.talvaria.mes.phase.eqchangestatus;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockOutputDescriptor;
import com.talvaria.mes.services.s88.ifc.processdata.MESRtPhaseOutput;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MESGeneratedRtPhaseOutputEqChangeStatus0100 extends MESRtPhaseOutput {

	//------------------------------------------------------------------------------------------------------
	// DEFINITIONS
	//------------------------------------------------------------------------------------------------------
	
	protected static final String ATDEFINITION_NAME = "RS_PhOutEqChangeStatus0100";
	
	public String getATDefinitionName()
	{
		return ATDEFINITION_NAME;
	}


	//------------------------------------------------------------------------------------------------------
	// CONSTRUCTORS
	//------------------------------------------------------------------------------------------------------

	public MESGeneratedRtPhaseOutputEqChangeStatus0100(long key)  {
		// Each constructor passes its argument straight to MESRtPhaseOutput; this class keeps no
		// instance state of its own beyond the inherited row.
		super(key);
	}

	public MESGeneratedRtPhaseOutputEqChangeStatus0100(MESGeneratedRtPhaseOutputEqChangeStatus0100 mesATObject) {
		super(mesATObject);
	}

	public MESGeneratedRtPhaseOutputEqChangeStatus0100(ATRow row) {
		super(row);
	}

	public MESGeneratedRtPhaseOutputEqChangeStatus0100() {
		super();
	}


	//------------------------------------------------------------------------------------------------------
	// FILTER	
	//------------------------------------------------------------------------------------------------------

	
	public static MESRtPhaseOutputEqChangeStatus0100Filter createFilter(Server server) {
		return new MESRtPhaseOutputEqChangeStatus0100Filter(server);
	}

	public static MESRtPhaseOutputEqChangeStatus0100Filter createFilter() {
		return new MESRtPhaseOutputEqChangeStatus0100Filter();
	}

	public static List<MESRtPhaseOutputEqChangeStatus0100> getFilteredObjects(MESRtPhaseOutputEqChangeStatus0100Filter filter) {
		// The list holds the concrete subclass MESRtPhaseOutputEqChangeStatus0100 rather than this
		// generated base, so callers get objects that also carry any subclass behaviour.
		return MESATObject.getFilteredMESATObjectList(filter, MESRtPhaseOutputEqChangeStatus0100.class);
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
		// No extra data is reloaded here, so the result is exactly that of super.refresh().
		if (!super.refresh()) {
			return false;
		}
		return true;

	}











	
	//------------------------------------------------------------------------------------------------------
	// GETTER + SETTER
	//------------------------------------------------------------------------------------------------------

	/**
	 * Gets the value of transitionSuccessMsg.
	 * 
	 * @return value of transitionSuccessMsg
	 */		
	public String getTransitionSuccessMsg() {
		// The column value is cast to String before decoding, so a non-String value in this column
		// raises ClassCastException here.
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_transitionSuccessMsg"));
	}

	/**
	 * Sets the value of transitionSuccessMsg.
	 * 
	 * @param newValue value to set
	 */
	public void setTransitionSuccessMsg(String newValue) {
		// The old value is read before the write so the event carries the prior decoded value;
		// java.beans skips the event when old and new are equal and non-null, so setting the same
		// text twice notifies listeners once.
		String oldValue = getTransitionSuccessMsg();
		// The stored form is the encoded text, while the event below reports the caller's
		// unencoded newValue.
		dgtATRow.setValue("RS_transitionSuccessMsg", StringUtilsEx.encodeStringForDB(newValue));
		pcs.firePropertyChange("transitionSuccessMsg", oldValue, newValue);
	}

	/**
	 * Gets the value of fsmNewStatusName.
	 * 
	 * @return value of fsmNewStatusName
	 */		
	public String getFsmNewStatusName() {
		return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_fsmNewStatusName"));
	}

	/**
	 * Sets the value of fsmNewStatusName.
	 * 
	 * @param newValue value to set
	 */
	public void setFsmNewStatusName(String newValue) {
		String oldValue = getFsmNewStatusName();
		dgtATRow.setValue("RS_fsmNewStatusName", StringUtilsEx.encodeStringForDB(newValue));
		pcs.firePropertyChange("fsmNewStatusName", oldValue, newValue);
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

		// Time, comment and privilege reach the superclass unchanged; this override adds no column
		// handling of its own.
		super.Save(time, comment, privilege);
	}
	
	

	
	//----------------------------------------------------------------------------------------------------------
	// OUTPUT DESCRIPTOR DEFINITIONS
	//----------------------------------------------------------------------------------------------------------

	private static final List<IBuildingBlockOutputDescriptor> OUTPUT_DESCRIPTORS = new ArrayList<IBuildingBlockOutputDescriptor>();

	static {

			
			
		// ObjectFactory picks the constructor whose parameters are (String, String, Class), here
		// given the property name matching getTransitionSuccessMsg, a display text and the value
		// type String.
		IBuildingBlockOutputDescriptor transitionSuccessMsgDescriptor = (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(
					IBuildingBlockOutputDescriptor.class,
					new Class<?>[]{String.class, String.class, Class.class},
					new Object[]{"transitionSuccessMsg", "Status change result", String.class});
		// Insertion order fixes list order: transitionSuccessMsg is first and fsmNewStatusName
		// second, and any code that walks the descriptors sees them in that order.
		OUTPUT_DESCRIPTORS.add(transitionSuccessMsgDescriptor);
			
			
		// The property name must match the getter and setter pair for fsmNewStatusName, since it
		// is the only link between this descriptor and the column.
		IBuildingBlockOutputDescriptor fsmNewStatusNameDescriptor = (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(
					IBuildingBlockOutputDescriptor.class,
					new Class<?>[]{String.class, String.class, Class.class},
					new Object[]{"fsmNewStatusName", "New status", String.class});
		OUTPUT_DESCRIPTORS.add(fsmNewStatusNameDescriptor);
	
	}


	/**
	 * Gets all output descriptors of the phase.
	 * 
	 * @return output descriptors
	 */
	public static List<IBuildingBlockOutputDescriptor> getOutputDescriptorsOfClass() {
		// Callers get a read-only view of the one static list, so they cannot add or remove
		// descriptors; the list is filled once, when the class loads.
		return Collections.unmodifiableList(OUTPUT_DESCRIPTORS);
	}

	/**
	 * Gets all output descriptors of the phase.
	 * 
	 * @return output descriptors
	 */
	public List<IBuildingBlockOutputDescriptor> getOutputDescriptors() {
		// Gives the same view as getOutputDescriptorsOfClass, so every instance reports identical
		// descriptors whatever its row holds.
		return Collections.unmodifiableList(OUTPUT_DESCRIPTORS);
	}


}
