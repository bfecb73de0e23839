package com.talvaria.mes.commons.parameter.booleandefinition;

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
 * This class represents a generated business object abstraction. It provides the actual getters and setters for the boolean parameter definition.
 */
public abstract class MESGeneratedParamBoolDef0100 extends BulkSaveableMESATObject
{
	/** String for {@link ATDefinition} name. */
	protected static final String ATDEFINITION_NAME = "RS_ParamBoolDef0100";

	/** {@inheritDoc} */
	public String getATDefinitionName()
	{
		// Must name the same definition as the filter's own constant. Otherwise objects would be
		// saved to one definition and searched in another. The runtime subclass overrides this
		// method.
		return ATDEFINITION_NAME;
	}


	/**
	 * Constructor for {@link MESGeneratedParamBoolDef0100} with a given object id.
	 * @param nObjID
	 * The object id.
	 */
	public MESGeneratedParamBoolDef0100(final long nObjID)
	{
		super(nObjID);
	}


	/**
	 * Constructor for {@link MESGeneratedParamBoolDef0100} with a given {@link MESGeneratedParamBoolDef0100} to copy.
	 * @param paramBoolDef0100
	 * The given {@link MESGeneratedParamBoolDef0100}.
	 */
	public MESGeneratedParamBoolDef0100(final MESGeneratedParamBoolDef0100 paramBoolDef0100)
	{
		super(paramBoolDef0100);
	}


	/**
	 * Constructor for {@link MESGeneratedParamBoolDef0100} with a given {@link ATRow}.
	 * @param row
	 * The parameter boolean definition.
	 */
	public MESGeneratedParamBoolDef0100(final ATRow row)
	{
		super(row);
	}


	/** Constructor for {@link MESGeneratedParamBoolDef0100} that creates a new object. */
	public MESGeneratedParamBoolDef0100()
	{
		super();
	}


	/**
	 * Creates a {@link MESParamBoolDef0100Filter} on the given {@link Server}.
	 * @param server
	 * Server on which to create the filter
	 * @return The Filter.
	 */
	public static MESParamBoolDef0100Filter createFilter(final Server server)
	{
		return new MESParamBoolDef0100Filter(server);
	}


	/**
	 * createFilter returns a filter on the current server.
	 * @return Filter for the parameter Boolean definition
	 */
	public static MESParamBoolDef0100Filter createFilter()
	{
		return new MESParamBoolDef0100Filter();
	}


	/**
	 * Retrieves a list of {@link MESParamBoolDef0100} objects based on the supplied filter.
	 * @param paramsFilter
	 * Filter to determine which objects to select.
	 * @return
	 * A List of {@link MESParamBoolDef0100} objects that satisfy the filter
	 */
	public static List<MESParamBoolDef0100> getFilteredObjects(final MESParamBoolDef0100Filter paramsFilter)
	{
		// Results are always wrapped as MESParamBoolDef0100, whatever definition the filter was
		// built for.
		return MESATObject.getFilteredMESATObjectList(paramsFilter, MESParamBoolDef0100.class);
	}


	/**
	 * To be called after a refresh.
	 */
	@Override
	protected void synchronizeAfterATRowRefresh()
	{
		// The getters read straight from the row, so no field cached here needs resyncing after a
		// refresh.
		super.synchronizeAfterATRowRefresh();
	}


	/**
	 * The display string for the value true.
	 * @return the displayStringTrue
	 */
	public String getDisplayStringTrue()
	{
		return (String)dgtATRow.getValue("RS_DisplayStringTrue");
	}


	/**
	 * Setter for {@link #getDisplayStringTrue()}.
	 * @param value
	 * The value to set.
	 */
	public void setDisplayStringTrue(final String value)
	{
		// The old value must be read before the row is written. Otherwise the event would report
		// the new value as both old and new.
		final String oldValue = getDisplayStringTrue();
		dgtATRow.setValue("RS_DisplayStringTrue", value);
		pcs.firePropertyChange("displayStringTrue", oldValue, value);
	}


	/**
	 * The display string for the value false.
	 * @return
	 * the displayStringFalse
	 */
	public String getDisplayStringFalse()
	{
		return (String)dgtATRow.getValue("RS_DisplayStringFalse");
	}


	/**
	 * Setter for {@link #getDisplayStringFalse()}.
	 * @param value
	 * The value to set.
	 */
	public void setDisplayStringFalse(final String value)
	{
		// Same order as the true setter: capture the old value, write the row, then notify.
		final String oldValue = getDisplayStringFalse();
		dgtATRow.setValue("RS_DisplayStringFalse", value);
		pcs.firePropertyChange("displayStringFalse", oldValue, value);
	}


	/** {@inheritDoc} */
	@Override
	public Response prepareATRowForSave(final boolean isBulkSave)
	{
		// The setters write the display strings straight into the row, so nothing extra is
		// prepared before saving.
		return super.prepareATRowForSave(isBulkSave);
	}


	/** {@inheritDoc} */
	@SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
	@Override
	public final void Save(final Time t, final String comment, final AccessPrivilege priv) throws DatasweepException
	{
		// Declared final, so subclasses, including the runtime type, cannot change the save path.
		// The capitalized name comes from the superclass.
		super.Save(t, comment, priv);
	}
}
