package com.talvaria.mes.parameter.product.wdusebydate;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;

import java.util.List;

/**
 * Class for <code>RS_ParamWDUseByDate0100</code> ATDefinition. It contains a basic set of properties for 
 * expired by date recipe element <code>WDUseByDate0100</code>. 
 * 
 * <ul>
 *   <li><code>days</code> - represents Use By Date in days;</li>
 * </ul>
 */
public class MESGeneratedParamWDUseByDate0100 extends BulkSaveableMESATObject {
    
	/** Constant for name of represented ATDefinition (value <code>RS_ParamWDUseByDate0100</code>). */ 
	protected static final String ATDEFINITION_NAME  = "RS_ParamWDUseByDate0100";

	/**
	 * Subclasses must override this method as well; declaring a hiding ATDEFINITION_NAME field
	 * does not change what it returns.
	 */
	@Override
	public String getATDefinitionName() {
		return ATDEFINITION_NAME;
	}

	public MESGeneratedParamWDUseByDate0100(long atRowId) {
		super(atRowId);
	}

	public MESGeneratedParamWDUseByDate0100(MESGeneratedParamWDUseByDate0100 obj) {
		super(obj);
	}

	public MESGeneratedParamWDUseByDate0100(ATRow row) {
		super(row);
	}

	public MESGeneratedParamWDUseByDate0100() {
	}
	
	/**
	 * Returns filter specialized for <code>RS_ParamWDUseByDate0100</code> ATDefinition on provided
	 * server.
	 * 
	 * @param server {@link Server} instance for creating exact filter.
	 * @return Filter for <code>RS_ParamWDUseByDate0100</code> ATDefinition on provided server.
	 */
	public static MESParamWDUseByDate0100Filter createFilter(Server server) {
		// The filter built here always targets RS_ParamWDUseByDate0100 rows, never
		// RS_RtParWDUseByDate0100.
		return new MESParamWDUseByDate0100Filter(server);
	}

	/**
	 * Returns filter specialized for RS_ParamWDUseByDate0100 ATDefinition.
	 * 
	 * @return Filter for RS_ParamWDUseByDate0100 ATDefinition.
	 */
	public static MESParamWDUseByDate0100Filter createFilter() {
		return new MESParamWDUseByDate0100Filter();
	}
	
	/**
	 * Returns list of <code>MESParamWDUseByDate0100</code> objects on which filter criteria was applied. 
	 * Newly created instances of objects are returned in list.
	 * 
	 * @param filter Custom filter object instance for {@link MESParamWDUseByDate0100} objects to be
	 * received.
	 * @return All <code>MESParamWDUseByDate0100</code> objects on which filter criteria was applied.
	 */
	public static List<MESParamWDUseByDate0100> getFilteredObjects(MESParamWDUseByDate0100Filter filter) {
		// List elements are MESParamWDUseByDate0100 instances, whichever ATDefinition the given
		// filter targets.
		return MESATObject.getFilteredMESATObjectList(filter, MESParamWDUseByDate0100.class);
	}
	
	/**
	 * Refreshes PAE working set object internal values.
	 * 
	 * @return <code>true</code> if object refresh was done successfully, otherwise <code>false</code>.
	 */
	@Override
	public boolean refresh() {
		// The result always equals that of super.refresh(); no further fields are reloaded here.
		if (super.refresh() == false) {
			return false;
		}
		return true;
	}
	
	/**
	 * Method returns represented by parameter number of days from recipe element 
	 * <code>WDUseByDate0100</code>.
	 * 
	 * @return Number of days from recipe parameter.
	 */
	public Long getDays() {
		// Null when RS_Days is unset; the column must hold a Long, or the cast throws
		// ClassCastException.
		return (Long) dgtATRow.getValue("RS_Days");
	}
	
	/**
	 * Method sets number of days from recipe element <code>WDUseByDate0100</code>.
	 * 
	 * @param days Number of days from use by date recipe parameter.
	 */
	public void setDays(Long days) {
		// The old value is read before the write so that listeners receive the previous value.
		Long oldValue = getDays();
		dgtATRow.setValue("RS_Days", days);
		// Under the java.beans rule, no event is fired when the old and new values are equal and
		// non-null, for example 30 to 30.
		pcs.firePropertyChange("days", oldValue, days);
	}
}
