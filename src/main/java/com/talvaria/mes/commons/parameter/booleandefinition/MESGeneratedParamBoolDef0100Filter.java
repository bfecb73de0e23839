package com.talvaria.mes.commons.parameter.booleandefinition;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * This class represents a generated business object abstraction. It provides the actual getters and setters for the boolean parameter definition related search filter.
 * @see MESParamBoolDef0100
 */
public abstract class MESGeneratedParamBoolDef0100Filter extends MESATObjectFilter
{
	/**
	 * The version id.
	 */
	private static final long serialVersionUID = 1;

	/** String for {@link ATDefinition} name. */
	private static final String ATDEFINITION_NAME = "RS_ParamBoolDef0100";


	/**
	 * Constructor for {@link MESGeneratedParamBoolDef0100Filter} with a given {@link Server}.
	 * @param server
	 * Server that owns the filter.
	 */
	public MESGeneratedParamBoolDef0100Filter(final Server server)
	{
		// Always binds to "RS_ParamBoolDef0100". Keep this equal to the business object's
		// definition name, or searches will query a different definition.
		super(server, ATDEFINITION_NAME);
	}


	/**
	 * Constructor for {@link MESGeneratedParamBoolDef0100Filter} on the current {@link Server}.
	 */
	public MESGeneratedParamBoolDef0100Filter()
	{
		// The server is taken from the current context once, when the filter is built, not when it
		// runs.
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}


	/**
	 * Constructor for {@link MESGeneratedParamBoolDef0100Filter} with a given {@link Server}.
	 * @param server
	 * Server that owns the filter.
	 * @param strAtDefName
	 * Definition Name for filtering.
	 */
	protected MESGeneratedParamBoolDef0100Filter(final Server server, final String strAtDefName)
	{
		// Lets a subclass reuse all the column criteria below against another definition, as the
		// runtime filter does with "RS_RtParBoolDef0100".
		super(server, strAtDefName);
	}


	/**
	 * Convenience method returning the objects matching this filter.
	 * @return a list of MESParamBoolDef0100 objects
	 */
	public List<MESParamBoolDef0100> getFilteredObjects()
	{
		// Same result as the static getFilteredObjects on the business object. The runtime filter
		// overrides this to build MESRtParamBoolDef0100.
		return MESATObject.getFilteredMESATObjectList(this, MESParamBoolDef0100.class);
	}


	/**
	 * ForDisplayStringTrueEqualTo - sets the Column name and value to filter on
	 * @param value - the value to filter on
	 * @return the instance of the parameter Boolean Definition filter
	 * @throws DatasweepException If there is a problem adding the filter criteria
	 */
	public MESGeneratedParamBoolDef0100Filter forDisplayStringTrueEqualTo(final String value) throws DatasweepException
	{
		// The column name must match the one used by getDisplayStringTrue and its setter, or the
		// criterion tests a different column. Returns this filter as the generated base type, so
		// runtime filters can chain too.
		return (MESGeneratedParamBoolDef0100Filter)forColumnNameEqualTo("RS_DisplayStringTrue", value);
	}


	/**
	 * ForDisplayStringTrueNotEqualTo - sets the Column name and value to filter on
	 * @param value - the value to filter on
	 * @return the instance of the parameter Boolean Definition filter
	 * @throws DatasweepException If there is a problem adding the filter criteria
	 */
	public MESGeneratedParamBoolDef0100Filter forDisplayStringTrueNotEqualTo(final String value) throws DatasweepException
	{
		return (MESGeneratedParamBoolDef0100Filter)forColumnNameNotEqualTo("RS_DisplayStringTrue", value);
	}


	/**
	 * ForDisplayStringTrueContaining - sets the Column name and value to filter on
	 * @param value the value to filter on
	 * @return the instance of the parameter Boolean Definition filter
	 * @throws DatasweepException If there is a problem adding the filter criteria
	 */
	public MESGeneratedParamBoolDef0100Filter forDisplayStringTrueContaining(final String value) throws DatasweepException
	{
		return (MESGeneratedParamBoolDef0100Filter)forColumnNameContaining("RS_DisplayStringTrue", value);
	}


	/**
	 * ForDisplayStringTrueStartingWith - sets the Column name and value to filter on
	 * @param value the value to filter on
	 * @return the instance of the parameter Boolean Definition filter
	 * @throws DatasweepException If there is a problem adding the filter criteria
	 */
	public MESGeneratedParamBoolDef0100Filter forDisplayStringTrueStartingWith(final String value) throws DatasweepException
	{
		return (MESGeneratedParamBoolDef0100Filter)forColumnNameStartingWith("RS_DisplayStringTrue", value);
	}


	/**
	 * ForDisplayStringFalseEqualTo - sets the Column name and value to filter on
	 * @param value the value to filter on
	 * @return the instance of the parameter Boolean Definition filter
	 * @throws DatasweepException If there is a problem adding the filter criteria
	 */
	public MESGeneratedParamBoolDef0100Filter forDisplayStringFalseEqualTo(final String value) throws DatasweepException
	{
		// Uses the column behind getDisplayStringFalse. The four False methods mirror the four
		// True ones, one for one.
		return (MESGeneratedParamBoolDef0100Filter)forColumnNameEqualTo("RS_DisplayStringFalse", value);
	}


	/**
	 * ForDisplayStringFalseNotEqualTo - sets the Column name and value to filter on
	 * @param value the value to filter on
	 * @return the instance of the parameter Boolean Definition filter
	 * @throws DatasweepException If there is a problem adding the filter criteria
	 */
	public MESGeneratedParamBoolDef0100Filter forDisplayStringFalseNotEqualTo(final String value) throws DatasweepException
	{
		return (MESGeneratedParamBoolDef0100Filter)forColumnNameNotEqualTo("RS_DisplayStringFalse", value);
	}


	/**
	 * ForDisplayStringFalseContaining - sets the Column name and value to filter on
	 * @param value the value to filter on
	 * @return the instance of the parameter Boolean Definition filter
	 * @throws DatasweepException If there is a problem adding the filter criteria
	 */
	public MESGeneratedParamBoolDef0100Filter forDisplayStringFalseContaining(final String value) throws DatasweepException
	{
		return (MESGeneratedParamBoolDef0100Filter)forColumnNameContaining("RS_DisplayStringFalse", value);
	}


	/**
	 * ForDisplayStringFalseStartingWith - sets the Column name and value to filter on
	 * @param value the value to filter on
	 * @return the instance of the parameter Boolean Definition filter
	 * @throws DatasweepException If there is a problem adding the filter criteria
	 */
	public MESGeneratedParamBoolDef0100Filter forDisplayStringFalseStartingWith(final String value) throws DatasweepException
	{
		return (MESGeneratedParamBoolDef0100Filter)forColumnNameStartingWith("RS_DisplayStringFalse", value);
	}
}
