package com.talvaria.mes.parameter.monnumericvalue;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;

import java.math.BigDecimal;
import java.util.List;

/**
 * MESGeneratedParamMonNumValue0100 was generated from AT Definition {@value #ATDEFINITION_NAME}.
 * <p>
 *
 */
@SuppressWarnings({"serial"})
public class MESGeneratedParamMonNumValue0100 extends BulkSaveableMESATObject
{

	/**
	 * Constant for the AT Definitions internal name.
	 */
	protected static final String ATDEFINITION_NAME = "RS_ParamMonNumValue0100";
	/**
	 * Returns the AT Definitions internal name
	 * @return {@value #ATDEFINITION_NAME}
	 */
	@Override
	public String getATDefinitionName()
	{
		// Subclasses that store the same columns under another AT definition override this method;
		// the constant alone is not enough, because a static field is hidden, not overridden.
		return ATDEFINITION_NAME;
	}


	/**
	 * Constructs a {@linkplain MESGeneratedParamMonNumValue0100} object for the given OID.
	 *
	 * @param oid the object's <i>pSequence</i> of the underlying {@linkplain ATRow}
	 */
	public MESGeneratedParamMonNumValue0100(final long oid)
	{
		super(oid);
	}


	/**
	 * Copy Constructor.
	 * 
	 * @param object the {@linkplain MESGeneratedParamMonNumValue0100} object to copy.
	 */
	public MESGeneratedParamMonNumValue0100(final MESGeneratedParamMonNumValue0100 object)
	{
		super(object);
	}


	/**
	 * Constructs a new {@linkplain MESGeneratedParamMonNumValue0100} for a given {@linkplain ATRow}.
	 * <p>
	 * NOTE: This method is intended for framework internal usage. Application code shouldn't call this method.
	 * 
	 * @param atRow the {@linkplain ATRow}.
	 */
	public MESGeneratedParamMonNumValue0100(final ATRow atRow)
	{
		super(atRow);
	}


	/**
	 * Creates a new, empty {@linkplain MESGeneratedParamMonNumValue0100}.
	 */
	public MESGeneratedParamMonNumValue0100()
	{
		super();
	}


	/**
	 * Creates a new MESParamMonNumValue0100Filter that uses the current connection. This method can be used to construct type safe ATObject filters.
	 * <p>
	 * {@linkplain #createFilter(final Server)}
	 */
	public static MESParamMonNumValue0100Filter createFilter()
	{
		// Returns the hand-written subclass filter rather than the generated one, so chained
		// for...() calls keep that type.
		return new MESParamMonNumValue0100Filter();
	}


	/**
	 * Get{@linkplain MESParamMonNumValue0100}s matching the attribute values in the given MESParamMonNumValue0100Filter.
	 */
	public static List<MESParamMonNumValue0100> getFilteredObjects(final MESParamMonNumValue0100Filter filter)
	{
		// The list is filled with MESParamMonNumValue0100 instances, the subclass, not this
		// generated class. The unchecked cast relies on that element type.
		return (List<MESParamMonNumValue0100>) MESATObject.<MESParamMonNumValue0100> getFilteredMESATObjectList(filter, MESParamMonNumValue0100.class);
	}


	@Override
	public boolean refresh()
	{
		// The result is always exactly what the base refresh reports.
		final boolean refreshed = super.refresh();
		if (!refreshed)
		{
			return false;
		}
		return true;
	}


	/**
	 * Creates a new MESParamMonNumValue0100Filter that uses the given Server. This method can be used to construct type safe ATObject filters.
	 * <p>
	 * {@linkplain #createFilter()}
	 */
	public static MESParamMonNumValue0100Filter createFilter(final Server server)
	{
		return new MESParamMonNumValue0100Filter(server);
	}


	/**
	 * <p>
	 * Get RS_Property<br>
	 * </p>
	 */
	public String getProperty()
	{
		return (String) dgtATRow.getValue("RS_Property");
	}


	/**
	 * <p>
	 * Set RS_Property<br>
	 * </p>
	 */
	public void setProperty(final String property)
	{
		// The old value must be read before setValue overwrites the column, because the change
		// event carries both values. Event names are bean names ("property"), not the RS_ column
		// names.
		final String oldProperty = getProperty();
		dgtATRow.setValue("RS_Property", property);
		pcs.firePropertyChange("property", oldProperty, property);
	}


	/**
	 * <p>
	 * Get RS_Comparator<br>
	 * </p>
	 */
	public Long getComparator()
	{
		return (Long) dgtATRow.getValue("RS_Comparator");
	}


	/**
	 * <p>
	 * Set RS_Comparator<br>
	 * </p>
	 */
	public void setComparator(final Long comparator)
	{
		final Long oldComparator = getComparator();
		dgtATRow.setValue("RS_Comparator", comparator);
		pcs.firePropertyChange("comparator", oldComparator, comparator);
	}


	/**
	 * <p>
	 * Get RS_Value1<br>
	 * </p>
	 */
	public BigDecimal getValue1()
	{
		return (BigDecimal) dgtATRow.getValue("RS_Value1");
	}


	/**
	 * <p>
	 * Set RS_Value1<br>
	 * </p>
	 */
	public void setValue1(final BigDecimal value1)
	{
		final BigDecimal oldValue1 = getValue1();
		dgtATRow.setValue("RS_Value1", value1);
		pcs.firePropertyChange("value1", oldValue1, value1);
	}


	/**
	 * <p>
	 * Get RS_Value2<br>
	 * </p>
	 */
	public BigDecimal getValue2()
	{
		return (BigDecimal) dgtATRow.getValue("RS_Value2");
	}


	/**
	 * <p>
	 * Set RS_Value2<br>
	 * </p>
	 */
	public void setValue2(final BigDecimal value2)
	{
		final BigDecimal oldValue2 = getValue2();
		dgtATRow.setValue("RS_Value2", value2);
		pcs.firePropertyChange("value2", oldValue2, value2);
	}


	/**
	 * <p>
	 * Get RS_Meaning<br>
	 * </p>
	 */
	public Long getMeaning()
	{
		return (Long) dgtATRow.getValue("RS_Meaning");
	}


	/**
	 * <p>
	 * Set RS_Meaning<br>
	 * </p>
	 */
	public void setMeaning(final Long meaning)
	{
		final Long oldMeaning = getMeaning();
		dgtATRow.setValue("RS_Meaning", meaning);
		pcs.firePropertyChange("meaning", oldMeaning, meaning);
	}


	/**
	 * <p>
	 * Get RS_MonitorDuration<br>
	 * </p>
	 */
	public MESDuration getMonitorDuration()
	{
		// The column holds a Long. An empty column gives null, not a zero duration.
		final Object value = dgtATRow.getValue("RS_MonitorDuration");
		if (value != null)
		{
			return MESDuration.fromLong((Long) value);
		}
		return null;
	}


	/**
	 * <p>
	 * Set RS_MonitorDuration<br>
	 * </p>
	 */
	public void setMonitorDuration(final MESDuration monitorDuration)
	{
		final MESDuration oldMonitorDuration = getMonitorDuration();
		// Stored as MESDuration.toLong, which the getter reverses with MESDuration.fromLong.
		// Passing null clears the column.
		dgtATRow.setValue("RS_MonitorDuration", monitorDuration != null ? Long.valueOf(MESDuration.toLong(monitorDuration)): null);
		pcs.firePropertyChange("monitorDuration", oldMonitorDuration, monitorDuration);
	}


}
