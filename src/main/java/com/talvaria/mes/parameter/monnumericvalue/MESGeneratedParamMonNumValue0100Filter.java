package com.talvaria.mes.parameter.monnumericvalue;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.math.BigDecimal;
import java.util.List;

/**
 * MESGeneratedParamMonNumValue0100Filter offers 'typesafe' access to the attributes of {@linkplain ATDefinition} {@value #ATDEFINITION_NAME}.
 * Its attributes are used to configure a filter that restricts the query results to a subset.
 *
 */
@SuppressWarnings({"serial"})
public class MESGeneratedParamMonNumValue0100Filter extends ATRowFilter
{
	// The explicit UID keeps the serialized form stable across rebuilds.
	private static final long serialVersionUID = 1L;

	/**
	 * Constant for the AT Definitions internal name.
	 */
	private static final String ATDEFINITION_NAME = "RS_ParamMonNumValue0100";


	/**
	 * Creates a new {@linkplain MESGeneratedParamMonNumValue0100Filter} that is linked via the given {@link Datasweep Server}, and related to the
	 * given Datasweep object instance.
	 * 
	 * @param server the Datasweep server that is used to run the query
	 */
	public MESGeneratedParamMonNumValue0100Filter(final Server server)
	{
		// Bound to RS_ParamMonNumValue0100; every column name below must exist in that definition.
		super(server, ATDEFINITION_NAME);
	}


	/**
	 * Creates a new {@linkplain MESGeneratedParamMonNumValue0100Filter}, using the connection that the Server from
	 * {@linkplain PCContext#getServerImpl()} is linked with.
	 */
	public MESGeneratedParamMonNumValue0100Filter()
	{
		// Takes the server from the current PCContext at construction time, not when the query
		// runs.
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}


	// Lets a subclass reuse all the for...() methods against another AT definition that has the
	// same column names.
	protected MESGeneratedParamMonNumValue0100Filter(final Server server, final String atDefinitionName)
	{
		super(server, atDefinitionName);
	}


	/**
	 * <p>
	 * Get MESParamMonNumValue0100[]s matching the attribute values in the this filter.
	 * </p>
	 */
	public List<MESParamMonNumValue0100> getFilteredObjects()
	{
		// Rows are wrapped as MESParamMonNumValue0100 here; the runtime filter overrides this to
		// wrap them as MESRtParamMonNumValue0100.
		return MESATObject.getFilteredMESATObjectList(this, MESParamMonNumValue0100.class);
	}


	/**
	 * <p>
	 * For RS_Property<br>
	 * </p>
	 *
	 * @param value
	 *            the value, against which the RS_Property attributes of the {@linkplain MESGeneratedParamMonNumValue0100} are tested
	 * @return this instance of the filter
	 * @throws DatasweepException
	 *             in case the operation isn't available for that kind of attribute
	 */
	public MESGeneratedParamMonNumValue0100Filter forPropertyEqualTo(final String value) throws DatasweepException
	{
		// The base method returns this same filter, so the cast to the generated base always
		// holds and runtime filters can chain too.
		return (MESGeneratedParamMonNumValue0100Filter) forColumnNameEqualTo("RS_Property", value);
	}


	/**
	 * <p>
	 * For RS_Property<br>
	 * </p>
	 *
	 * @param value
	 *            the value, against which the RS_Property attributes of the {@linkplain MESGeneratedParamMonNumValue0100} are tested
	 * @return this instance of the filter
	 * @throws DatasweepException
	 *             in case the operation isn't available for that kind of attribute
	 */
	public MESGeneratedParamMonNumValue0100Filter forPropertyNotEqualTo(final String value) throws DatasweepException
	{
		return (MESGeneratedParamMonNumValue0100Filter) forColumnNameNotEqualTo("RS_Property", value);
	}


	/**
	 * <p>
	 * For RS_Property<br>
	 * </p>
	 *
	 * @param value
	 *            the value, against which the RS_Property attributes of the {@linkplain MESGeneratedParamMonNumValue0100} are tested
	 * @return this instance of the filter
	 * @throws DatasweepException
	 *             in case the operation isn't available for that kind of attribute
	 */
	public MESGeneratedParamMonNumValue0100Filter forPropertyContaining(final String value) throws DatasweepException
	{
		// Only the String column RS_Property offers containing and starting-with tests. The Long,
		// BigDecimal and duration columns offer only equal and not equal.
		return (MESGeneratedParamMonNumValue0100Filter) forColumnNameContaining("RS_Property", value);
	}


	/**
	 * <p>
	 * For RS_Property<br>
	 * </p>
	 *
	 * @param value
	 *            the value, against which the RS_Property attributes of the {@linkplain MESGeneratedParamMonNumValue0100} are tested
	 * @return this instance of the filter
	 * @throws DatasweepException
	 *             in case the operation isn't available for that kind of attribute
	 */
	public MESGeneratedParamMonNumValue0100Filter forPropertyStartingWith(final String value) throws DatasweepException
	{
		return (MESGeneratedParamMonNumValue0100Filter) forColumnNameStartingWith("RS_Property", value);
	}


	/**
	 * <p>
	 * For RS_Comparator<br>
	 * </p>
	 *
	 * @param value
	 *            the value, against which the RS_Comparator attributes of the {@linkplain MESGeneratedParamMonNumValue0100} are tested
	 * @return this instance of the filter
	 * @throws DatasweepException
	 *             in case the operation isn't available for that kind of attribute
	 */
	public MESGeneratedParamMonNumValue0100Filter forComparatorEqualTo(final Long value) throws DatasweepException
	{
		// RS_Comparator holds a choice element value from EqAIMonNumericComparator0100 as a Long,
		// so filter by that value, not by its display text.
		return (MESGeneratedParamMonNumValue0100Filter) forColumnNameEqualTo("RS_Comparator", value);
	}


	/**
	 * <p>
	 * For RS_Comparator<br>
	 * </p>
	 *
	 * @param value
	 *            the value, against which the RS_Comparator attributes of the {@linkplain MESGeneratedParamMonNumValue0100} are tested
	 * @return this instance of the filter
	 * @throws DatasweepException
	 *             in case the operation isn't available for that kind of attribute
	 */
	public MESGeneratedParamMonNumValue0100Filter forComparatorNotEqualTo(final Long value) throws DatasweepException
	{
		return (MESGeneratedParamMonNumValue0100Filter) forColumnNameNotEqualTo("RS_Comparator", value);
	}


	/**
	 * <p>
	 * For RS_Value1<br>
	 * </p>
	 *
	 * @param value
	 *            the value, against which the RS_Value1 attributes of the {@linkplain MESGeneratedParamMonNumValue0100} are tested
	 * @return this instance of the filter
	 * @throws DatasweepException
	 *             in case the operation isn't available for that kind of attribute
	 */
	public MESGeneratedParamMonNumValue0100Filter forValue1EqualTo(final BigDecimal value) throws DatasweepException
	{
		return (MESGeneratedParamMonNumValue0100Filter) forColumnNameEqualTo("RS_Value1", value);
	}


	/**
	 * <p>
	 * For RS_Value1<br>
	 * </p>
	 *
	 * @param value
	 *            the value, against which the RS_Value1 attributes of the {@linkplain MESGeneratedParamMonNumValue0100} are tested
	 * @return this instance of the filter
	 * @throws DatasweepException
	 *             in case the operation isn't available for that kind of attribute
	 */
	public MESGeneratedParamMonNumValue0100Filter forValue1NotEqualTo(final BigDecimal value) throws DatasweepException
	{
		return (MESGeneratedParamMonNumValue0100Filter) forColumnNameNotEqualTo("RS_Value1", value);
	}


	/**
	 * <p>
	 * For RS_Value2<br>
	 * </p>
	 *
	 * @param value
	 *            the value, against which the RS_Value2 attributes of the {@linkplain MESGeneratedParamMonNumValue0100} are tested
	 * @return this instance of the filter
	 * @throws DatasweepException
	 *             in case the operation isn't available for that kind of attribute
	 */
	public MESGeneratedParamMonNumValue0100Filter forValue2EqualTo(final BigDecimal value) throws DatasweepException
	{
		return (MESGeneratedParamMonNumValue0100Filter) forColumnNameEqualTo("RS_Value2", value);
	}


	/**
	 * <p>
	 * For RS_Value2<br>
	 * </p>
	 *
	 * @param value
	 *            the value, against which the RS_Value2 attributes of the {@linkplain MESGeneratedParamMonNumValue0100} are tested
	 * @return this instance of the filter
	 * @throws DatasweepException
	 *             in case the operation isn't available for that kind of attribute
	 */
	public MESGeneratedParamMonNumValue0100Filter forValue2NotEqualTo(final BigDecimal value) throws DatasweepException
	{
		return (MESGeneratedParamMonNumValue0100Filter) forColumnNameNotEqualTo("RS_Value2", value);
	}


	/**
	 * <p>
	 * For RS_Meaning<br>
	 * </p>
	 *
	 * @param value
	 *            the value, against which the RS_Meaning attributes of the {@linkplain MESGeneratedParamMonNumValue0100} are tested
	 * @return this instance of the filter
	 * @throws DatasweepException
	 *             in case the operation isn't available for that kind of attribute
	 */
	public MESGeneratedParamMonNumValue0100Filter forMeaningEqualTo(final Long value) throws DatasweepException
	{
		return (MESGeneratedParamMonNumValue0100Filter) forColumnNameEqualTo("RS_Meaning", value);
	}


	/**
	 * <p>
	 * For RS_Meaning<br>
	 * </p>
	 *
	 * @param value
	 *            the value, against which the RS_Meaning attributes of the {@linkplain MESGeneratedParamMonNumValue0100} are tested
	 * @return this instance of the filter
	 * @throws DatasweepException
	 *             in case the operation isn't available for that kind of attribute
	 */
	public MESGeneratedParamMonNumValue0100Filter forMeaningNotEqualTo(final Long value) throws DatasweepException
	{
		return (MESGeneratedParamMonNumValue0100Filter) forColumnNameNotEqualTo("RS_Meaning", value);
	}


	/**
	 * <p>
	 * For RS_MonitorDuration<br>
	 * </p>
	 *
	 * @param value
	 *            the value, against which the RS_MonitorDuration attributes of the {@linkplain MESGeneratedParamMonNumValue0100} are tested
	 * @return this instance of the filter
	 * @throws DatasweepException
	 *             in case the operation isn't available for that kind of attribute
	 */
	public MESGeneratedParamMonNumValue0100Filter forMonitorDurationEqualTo(final MESDuration value) throws DatasweepException
	{
		// The MESDuration is converted with MESDuration.toLong, as the object setter writes
		// MESDuration.toLong of it into this column. Null stays null.
		return (MESGeneratedParamMonNumValue0100Filter) forColumnNameEqualTo("RS_MonitorDuration",
				value != null ? Long.valueOf(MESDuration.toLong(value)) : null);
	}


	/**
	 * <p>
	 * For RS_MonitorDuration<br>
	 * </p>
	 *
	 * @param value
	 *            the value, against which the RS_MonitorDuration attributes of the {@linkplain MESGeneratedParamMonNumValue0100} are tested
	 * @return this instance of the filter
	 * @throws DatasweepException
	 *             in case the operation isn't available for that kind of attribute
	 */
	public MESGeneratedParamMonNumValue0100Filter forMonitorDurationNotEqualTo(final MESDuration value) throws DatasweepException
	{
		return (MESGeneratedParamMonNumValue0100Filter) forColumnNameNotEqualTo("RS_MonitorDuration",
				value != null ? Long.valueOf(MESDuration.toLong(value)) : null);
	}


}
