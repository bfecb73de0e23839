package com.talvaria.mes.parameter.ipcdatetimevaluerangedefinition;

import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
* Filter for Recipe parameters
* Filter for type: RS_ParamIPCDTRangeDef0100<br>
* Auto generated entity filter class.<br>
*/
public abstract class MESGeneratedParamIPCDTRangeDef0100Filter
        extends com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter
{

	/**
	 * The default ID for the Java Serializable interface.
	 */
	private static final long serialVersionUID = 1L;

	/** The codename for the custom type. */
	private static final String ATDEFINITION_NAME = "RS_ParamIPCDTRangeDef0100";

	/**
	 * Creates a new filter for the given server connection.
	 *
	 * @param server the server connection to use, not null.
	 */
	public MESGeneratedParamIPCDTRangeDef0100Filter( com.datasweep.compatibility.client.Server server )
	{
		// The codename chooses which AT table is queried. Every column condition below assumes
		// that table has the RS_ columns used here.
		super(server, "RS_ParamIPCDTRangeDef0100");
	}

	/**
	 * Creates a new filter for the current server connection.
	 */
	public MESGeneratedParamIPCDTRangeDef0100Filter()
	{
		// Binds to whatever server PCContext holds when the filter is built, not when it is run.
		super(PCContext.getServerImpl(), "RS_ParamIPCDTRangeDef0100");
	}

	/**
	 * Creates a new filter for the given server connection and AT definition.
	 *
	 * @param server the server connection to use, not null.
	 * @param atDefName not null.
	 */
    protected MESGeneratedParamIPCDTRangeDef0100Filter( com.datasweep.compatibility.client.Server server,
                                            String atDefName )
	{
		// Lets a subclass query another AT definition with the same columns, reusing all the
		// for... methods below.
		super(server, atDefName);
	}

	/**
	 * Performs the operation for the defined filters and returns a result list.
	 *
	 * <p>This is a convenience method wrapping the following call:
	 *	{@link MESATObject#getFilteredMESATObjectList(MESATObjectFilter, Class currentClass)}.
	 */
    public List<MESParamIPCDTRangeDef0100> getFilteredObjects()
	{
        // Rows are wrapped as MESParamIPCDTRangeDef0100 here; the runtime filter overrides this to
        // build MESRtParamIPCDTRangeDef0100.
        return com.talvaria.mes.commons.base.ifc.objects.MESATObject.<MESParamIPCDTRangeDef0100> getFilteredMESATObjectList( this,
                MESParamIPCDTRangeDef0100.class);
	}

	/**
	 * Filter define method.
	 * This method defines, that the records must have a LLLLimit which is equal to the given parameter.
	 * Result list contains only objects which are matching this condition.
	 */
	public MESGeneratedParamIPCDTRangeDef0100Filter forLLLLimitEqualTo( com.datasweep.compatibility.ui.Time value )
                    throws com.datasweep.compatibility.client.DatasweepException
	{
		// forColumnNameEqualTo returns this filter, so the cast to the generated base type always
		// holds, for runtime filters too. The same holds for every for... method below.
		return (MESGeneratedParamIPCDTRangeDef0100Filter)forColumnNameEqualTo("RS_LLLLimit", value);
	}

	/**
	 * Filter define method.
	 * This method defines, that the records must have a LLLLimit which is not equal to the given parameter.
	 * Result list contains only objects which are matching this condition.
	 */
	public MESGeneratedParamIPCDTRangeDef0100Filter forLLLLimitNotEqualTo( com.datasweep.compatibility.ui.Time value )
                    throws com.datasweep.compatibility.client.DatasweepException
	{
		// Not-equal variant. The column string must stay identical to the one used in the entity's
		// getter and setter.
		return (MESGeneratedParamIPCDTRangeDef0100Filter)forColumnNameNotEqualTo("RS_LLLLimit", value);
	}

	/**
	 * Filter define method.
	 * This method defines, that the records must have a LLLimit which is equal to the given parameter.
	 * Result list contains only objects which are matching this condition.
	 */
	public MESGeneratedParamIPCDTRangeDef0100Filter forLLLimitEqualTo( com.datasweep.compatibility.ui.Time value )
                    throws com.datasweep.compatibility.client.DatasweepException
	{
		return (MESGeneratedParamIPCDTRangeDef0100Filter)forColumnNameEqualTo("RS_LLLimit", value);
	}

	/**
	 * Filter define method.
	 * This method defines, that the records must have a LLLimit which is not equal to the given parameter.
	 * Result list contains only objects which are matching this condition.
	 */
	public MESGeneratedParamIPCDTRangeDef0100Filter forLLLimitNotEqualTo( com.datasweep.compatibility.ui.Time value )
                    throws com.datasweep.compatibility.client.DatasweepException
	{
		return (MESGeneratedParamIPCDTRangeDef0100Filter)forColumnNameNotEqualTo("RS_LLLimit", value);
	}

	/**
	 * Filter define method.
	 * This method defines, that the records must have a LLimit which is equal to the given parameter.
	 * Result list contains only objects which are matching this condition.
	 */
	public MESGeneratedParamIPCDTRangeDef0100Filter forLLimitEqualTo( com.datasweep.compatibility.ui.Time value )
                    throws com.datasweep.compatibility.client.DatasweepException
	{
		return (MESGeneratedParamIPCDTRangeDef0100Filter)forColumnNameEqualTo("RS_LLimit", value);
	}

	/**
	 * Filter define method.
	 * This method defines, that the records must have a LLimit which is not equal to the given parameter.
	 * Result list contains only objects which are matching this condition.
	 */
	public MESGeneratedParamIPCDTRangeDef0100Filter forLLimitNotEqualTo( com.datasweep.compatibility.ui.Time value )
                    throws com.datasweep.compatibility.client.DatasweepException
	{
		return (MESGeneratedParamIPCDTRangeDef0100Filter)forColumnNameNotEqualTo("RS_LLimit", value);
	}

	/**
	 * Filter define method.
	 * This method defines, that the records must have a HLimit which is equal to the given parameter.
	 * Result list contains only objects which are matching this condition.
	 */
	public MESGeneratedParamIPCDTRangeDef0100Filter forHLimitEqualTo( com.datasweep.compatibility.ui.Time value )
                    throws com.datasweep.compatibility.client.DatasweepException
	{
		return (MESGeneratedParamIPCDTRangeDef0100Filter)forColumnNameEqualTo("RS_HLimit", value);
	}

	/**
	 * Filter define method.
	 * This method defines, that the records must have a HLimit which is not equal to the given parameter.
	 * Result list contains only objects which are matching this condition.
	 */
	public MESGeneratedParamIPCDTRangeDef0100Filter forHLimitNotEqualTo( com.datasweep.compatibility.ui.Time value )
                    throws com.datasweep.compatibility.client.DatasweepException
	{
		return (MESGeneratedParamIPCDTRangeDef0100Filter)forColumnNameNotEqualTo("RS_HLimit", value);
	}

	/**
	 * Filter define method.
	 * This method defines, that the records must have a HHLimit which is equal to the given parameter.
	 * Result list contains only objects which are matching this condition.
	 */
	public MESGeneratedParamIPCDTRangeDef0100Filter forHHLimitEqualTo( com.datasweep.compatibility.ui.Time value )
                    throws com.datasweep.compatibility.client.DatasweepException
	{
		return (MESGeneratedParamIPCDTRangeDef0100Filter)forColumnNameEqualTo("RS_HHLimit", value);
	}

	/**
	 * Filter define method.
	 * This method defines, that the records must have a HHLimit which is not equal to the given parameter.
	 * Result list contains only objects which are matching this condition.
	 */
	public MESGeneratedParamIPCDTRangeDef0100Filter forHHLimitNotEqualTo( com.datasweep.compatibility.ui.Time value )
                    throws com.datasweep.compatibility.client.DatasweepException
	{
		return (MESGeneratedParamIPCDTRangeDef0100Filter)forColumnNameNotEqualTo("RS_HHLimit", value);
	}

	/**
	 * Filter define method.
	 * This method defines, that the records must have a HHHLimit which is equal to the given parameter.
	 * Result list contains only objects which are matching this condition.
	 */
	public MESGeneratedParamIPCDTRangeDef0100Filter forHHHLimitEqualTo( com.datasweep.compatibility.ui.Time value )
                    throws com.datasweep.compatibility.client.DatasweepException
	{
		return (MESGeneratedParamIPCDTRangeDef0100Filter)forColumnNameEqualTo("RS_HHHLimit", value);
	}

	/**
	 * Filter define method.
	 * This method defines, that the records must have a HHHLimit which is not equal to the given parameter.
	 * Result list contains only objects which are matching this condition.
	 */
	public MESGeneratedParamIPCDTRangeDef0100Filter forHHHLimitNotEqualTo( com.datasweep.compatibility.ui.Time value )
                    throws com.datasweep.compatibility.client.DatasweepException
	{
		return (MESGeneratedParamIPCDTRangeDef0100Filter)forColumnNameNotEqualTo("RS_HHHLimit", value);
	}

	/**
	 * Filter define method.
	 * This method defines, that the records must have a DefaultValue which is equal to the given parameter.
	 * Result list contains only objects which are matching this condition.
	 */
	public MESGeneratedParamIPCDTRangeDef0100Filter forDefaultValueEqualTo( com.datasweep.compatibility.ui.Time value )
                    throws com.datasweep.compatibility.client.DatasweepException
	{
		// The default value is only meaningful for changeable parameters, but this condition
		// applies to whichever codename the filter was built for.
		return (MESGeneratedParamIPCDTRangeDef0100Filter)forColumnNameEqualTo("RS_DefaultValue", value);
	}

	/**
	 * Filter define method.
	 * This method defines, that the records must have a DefaultValue which is not equal to the given parameter.
	 * Result list contains only objects which are matching this condition.
	 */
	public MESGeneratedParamIPCDTRangeDef0100Filter forDefaultValueNotEqualTo( com.datasweep.compatibility.ui.Time value )
                    throws com.datasweep.compatibility.client.DatasweepException
	{
		return (MESGeneratedParamIPCDTRangeDef0100Filter)forColumnNameNotEqualTo("RS_DefaultValue", value);
	}

}
