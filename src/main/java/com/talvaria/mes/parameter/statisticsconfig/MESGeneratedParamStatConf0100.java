/*
 * Wraps one row of the RS_ParamStatConf0100 definition as a bean-style object whose getters and
 * setters read and write the underlying row, dgtATRow, by column name, with no cached copy. Each
 * setter reads the current value, writes the new one and then fires a change event through pcs.
 * The static helpers build filters and turn their results into MESParamStatConf0100 objects
 * through MESATObject. Saving and save preparation pass straight to the bulk-saveable parent.
 */
package com.talvaria.mes.parameter.statisticsconfig;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;

/**
 * Base object for one row of the RS_ParamStatConf0100 definition; each Show flag maps to one
 * column of that row.
 */
@SuppressWarnings ("unused")
public abstract class MESGeneratedParamStatConf0100 extends BulkSaveableMESATObject
{

	protected static final String ATDEFINITION_NAME = "RS_ParamStatConf0100";

	// Subclasses that store rows under another definition override this; the static field alone
	// does not redirect them.
	@Override
	public String getATDefinitionName()
	{
		return ATDEFINITION_NAME;
	}

	public MESGeneratedParamStatConf0100(long ATRefID)
	{
		super(ATRefID);
	}

	public MESGeneratedParamStatConf0100(MESGeneratedParamStatConf0100 source)
	{
		super(source);
	}

	public MESGeneratedParamStatConf0100(ATRow baseATRow)
	{
		super(baseATRow);
	}

	// Creates an empty object; defaults are set by the MESParamStatConf0100 no-arg constructor,
	// not here.
	public MESGeneratedParamStatConf0100()
	{
		super();
	}

	public static MESParamStatConf0100Filter createFilter(Server server) {
		return new MESParamStatConf0100Filter(server);
	}

	public static MESParamStatConf0100Filter createFilter() {
		return new MESParamStatConf0100Filter();
	}

	// Always builds MESParamStatConf0100 objects, whatever definition the filter queries, while
	// the filter's own getFilteredObjects picks the class per filter type.
	public static List<MESParamStatConf0100> getFilteredObjects(MESParamStatConf0100Filter filter) {
		return MESATObject.getFilteredMESATObjectList(filter, MESParamStatConf0100.class);
	}

	@Override
	protected void synchronizeAfterATRowRefresh()
	{
		// Nothing more is needed here, because every getter reads dgtATRow directly and so sees
		// refreshed values at once.
		super.synchronizeAfterATRowRefresh();
	}


	public Boolean getShowAvg()
	{
		// Returns null when the column is unset; a stored value that is not a Boolean throws
		// ClassCastException.
		return (Boolean) dgtATRow.getValue("RS_ShowAvg");
	}

	public void setShowAvg(Boolean value)
	{
		// The prior value is read before the write so listeners receive both the old and the new
		// value.
		Boolean oldValue = getShowAvg();
		dgtATRow.setValue("RS_ShowAvg", value);
		// Listeners match on this property name, which must stay equal to the name constants in
		// MESRtParamStatConf0100.
		pcs.firePropertyChange("showAvg", oldValue, value);
	}

	public Boolean getShowMin()
	{
		return (Boolean) dgtATRow.getValue("RS_ShowMin");
	}

	public void setShowMin(Boolean value)
	{
		// Same read-write-fire order as setShowAvg, so listeners get the old and new values.
		Boolean oldValue = getShowMin();
		dgtATRow.setValue("RS_ShowMin", value);
		pcs.firePropertyChange("showMin", oldValue, value);
	}

	public Boolean getShowMax()
	{
		return (Boolean) dgtATRow.getValue("RS_ShowMax");
	}

	public void setShowMax(Boolean value)
	{
		Boolean oldValue = getShowMax();
		dgtATRow.setValue("RS_ShowMax", value);
		pcs.firePropertyChange("showMax", oldValue, value);
	}

	public Boolean getShowSum()
	{
		return (Boolean) dgtATRow.getValue("RS_ShowSum");
	}

	public void setShowSum(Boolean value)
	{
		Boolean oldValue = getShowSum();
		dgtATRow.setValue("RS_ShowSum", value);
		pcs.firePropertyChange("showSum", oldValue, value);
	}

	public Boolean getShowStdDeviation()
	{
		return (Boolean) dgtATRow.getValue("RS_ShowStdDeviation");
	}

	public void setShowStdDeviation(Boolean value)
	{
		Boolean oldValue = getShowStdDeviation();
		dgtATRow.setValue("RS_ShowStdDeviation", value);
		pcs.firePropertyChange("showStdDeviation", oldValue, value);
	}

	@Override
	public Response prepareATRowForSave(boolean isBulkSave)
	{
		// isBulkSave is passed on unchanged.
		return super.prepareATRowForSave(isBulkSave);
	}

	@Override
	@SuppressFBWarnings (value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
	final public void Save(Time time, String comment, AccessPrivilege accessPrivilege) throws DatasweepException
	{
		super.Save(time, comment, accessPrivilege);
	}
}
