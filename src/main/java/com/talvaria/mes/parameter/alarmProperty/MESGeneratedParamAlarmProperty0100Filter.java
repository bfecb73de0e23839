package com.talvaria.mes.parameter.alarmProperty;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * Provides generated filter class for Alarm Property 0100.
 */
public class MESGeneratedParamAlarmProperty0100Filter extends ATRowFilter {
	
	/**
	 * Fixed serial version for this serializable filter.
	 */
	private static final long serialVersionUID = 1L;
	
	/* object type */
	private static final String ATDEFINITION_NAME = "RS_ParamAlarmProperty0100";
	
	/** 
	 * Constructor
	 * @param server DSC server
	 */
	public MESGeneratedParamAlarmProperty0100Filter(Server server) {
		super(server, ATDEFINITION_NAME);
	}
	
	/** 
	 * Default constructor
	 */
	public MESGeneratedParamAlarmProperty0100Filter() {
		// Uses the server of the current PCContext instead of one passed by the caller.
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}
	
	/**
	 * Generic constructor for derived classes
	 */
	protected MESGeneratedParamAlarmProperty0100Filter(Server server, String atDefinitionName) {
		// Lets runtime subclasses apply the same column conditions to their own AT definition.
		super(server, atDefinitionName);
	}
	
	/**
	 * Returns a list of objects by this filter.
	 */
	public List<MESParamAlarmProperty0100> getFilteredObjects() {
		// The result class is MESParamAlarmProperty0100; the runtime subclass overrides this to
		// build MESRtParamAlarmProperty0100.
		return MESATObject.getFilteredMESATObjectList(this, MESParamAlarmProperty0100.class);
	}
	
	/**
	 * Adds a filter on "Property" equal the given value.
	 */
	public MESGeneratedParamAlarmProperty0100Filter forPropertyEqualTo(String property) throws DatasweepException {
		// The cast always holds: the base method returns this filter, typed as the generated base
		// so runtime filters can chain too.
		return (MESGeneratedParamAlarmProperty0100Filter)forColumnNameEqualTo("RS_Property", property);
	}
	
	/**
	 * Adds a filter on "Property" not equal the given value.
	 */
	public MESGeneratedParamAlarmProperty0100Filter forPropertyNotEqualTo(String property) throws DatasweepException {
		return (MESGeneratedParamAlarmProperty0100Filter)forColumnNameNotEqualTo("RS_Property", property);
	}
	
	/**
	 * Adds a filter on "Property" contains the given value.
	 */
	public MESGeneratedParamAlarmProperty0100Filter forPropertyContaining(String property) throws DatasweepException {
		// Substring matching exists only for Property. UpdateInterval offers equality tests only.
		return (MESGeneratedParamAlarmProperty0100Filter)forColumnNameContaining("RS_Property", property);
	}
	
	/**
	 * Adds a filter on "Property" starts with the given value.
	 */
	public MESGeneratedParamAlarmProperty0100Filter forPropertyStartingWith(String property) throws DatasweepException {
		return (MESGeneratedParamAlarmProperty0100Filter)forColumnNameStartingWith("RS_Property", property);
	}
	
	/**
	 * Adds a filter on "UpdateInterval" equal the given value.
	 */
	public MESGeneratedParamAlarmProperty0100Filter forUpdateIntervalEqualTo(MESDuration updateinterval) throws DatasweepException {
		// Converted with MESDuration.toLong, as the setter stores this column as a Long. Null stays null.
		return (MESGeneratedParamAlarmProperty0100Filter)forColumnNameEqualTo("RS_UpdateInterval",
				updateinterval != null ? Long.valueOf(MESDuration.toLong(updateinterval)) : null);
	}
	
	/**
	 * Adds a filter on "UpdateInterval" not equal the given value.
	 */
	public MESGeneratedParamAlarmProperty0100Filter forUpdateIntervalNotEqualTo(MESDuration updateinterval) throws DatasweepException {
		return (MESGeneratedParamAlarmProperty0100Filter)forColumnNameNotEqualTo("RS_UpdateInterval",
				updateinterval != null ? Long.valueOf(MESDuration.toLong(updateinterval)) : null);
	}
}
