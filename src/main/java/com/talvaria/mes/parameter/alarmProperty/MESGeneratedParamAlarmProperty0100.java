package com.talvaria.mes.parameter.alarmProperty;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;

import java.util.List;

/**
 * Provides generated parameter class for Alarm Property 0100.
 */
public class MESGeneratedParamAlarmProperty0100 extends BulkSaveableMESATObject {
	
	/* object type */
	protected static final String ATDEFINITION_NAME = "RS_ParamAlarmProperty0100";
	
	/* object type function */
	public String getATDefinitionName() {
		// Subclasses override this method to read from another AT definition. The static field
		// alone would only hide this one.
		return ATDEFINITION_NAME;
	}
	
	public MESGeneratedParamAlarmProperty0100(long identifier) {
		super(identifier);
	}
	
	public MESGeneratedParamAlarmProperty0100(MESGeneratedParamAlarmProperty0100 copySource) {
		super(copySource);
	}
	
	public MESGeneratedParamAlarmProperty0100(ATRow source) {
		super(source);
	}
	
	public MESGeneratedParamAlarmProperty0100() {
		super();
	}
	
	/**
	 * Creates a filter for selecting ParamAlarmProperty0100 objects
	 */
	public static MESParamAlarmProperty0100Filter createFilter(Server srv) {
		return new MESParamAlarmProperty0100Filter(srv);
	}
	
	/**
	 * Creates a filter for selecting ParamAlarmProperty0100 objects
	 */
	public static MESParamAlarmProperty0100Filter createFilter() {
		return new MESParamAlarmProperty0100Filter();
	}
	
	/**
	 * Returns a list of ParamAlarmProperty0100 objects
	 */
	public static List<MESParamAlarmProperty0100> getFilteredObjects(MESParamAlarmProperty0100Filter filter) {
		// Returns rows typed as the concrete subclass MESParamAlarmProperty0100. The filter
		// decides which AT definition is queried.
		return MESATObject.getFilteredMESATObjectList(filter, MESParamAlarmProperty0100.class);
	}
	
	@Override
	public boolean refresh() {
		boolean ok;
		// A failed base refresh returns false at once. Otherwise the result is true.
		ok = super.refresh();
		if (!ok) {
			return false;
		}
		return true;
	}
	
	/**
	 * MES specific getter for the Property attribute
	 */
	public String getProperty() {
		// RS_Property must hold a String or null, or this cast throws ClassCastException.
		String retVal = (String)dgtATRow.getValue("RS_Property");
		return retVal;
	}
	
	/**
	 * MES specific setter for the Property attribute
	 */
	public void setProperty(String property) {
		// The old value is read before the write so that listeners receive the real previous
		// value.
		String oldVal = getProperty();
		dgtATRow.setValue("RS_Property", property);
		pcs.firePropertyChange("property", oldVal, property);
	}
	
	/**
	 * MES specific getter for the UpdateInterval attribute
	 */
	public MESDuration getUpdateInterval() {
		Object obj;
		MESDuration retVal = null;
		obj = dgtATRow.getValue("RS_UpdateInterval");
		if (obj != null) {
			// The column stores the duration as a Long. An empty column gives null, not a zero
			// duration.
			retVal = MESDuration.fromLong((Long)obj);
		}
		return retVal;
	}
	
	/**
	 * MES specific setter for the UpdateInterval attribute
	 */
	public void setUpdateInterval(MESDuration updateInterval) {
		MESDuration oldVal = getUpdateInterval();
		// Null clears the column. Any other duration is stored as a Long through
		// MESDuration.toLong.
		dgtATRow.setValue("RS_UpdateInterval", (updateInterval != null ? Long.valueOf(MESDuration.toLong(updateInterval)) : null));
		pcs.firePropertyChange("updateInterval", oldVal, updateInterval);
	}
	
}
