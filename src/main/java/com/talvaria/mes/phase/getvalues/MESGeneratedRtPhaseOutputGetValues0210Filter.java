/*
 * Builds queries over the records of the attribute definition named by ATDEFINITION_NAME and
 * returns the matching rows as typed MESRtPhaseOutputGetValues0210 objects. A filter is made
 * either on a given Server or on the one PCContext supplies. The caller then adds conditions
 * through the for… methods and finally calls getFilteredObjects. Each for… method maps one
 * Java-level attribute to a fixed column name and hands that name and the value to one inherited
 * MESATObjectFilter condition method: equal, not equal, containing or starting with. The result is
 * cast to the concrete filter type. The ten numbered attributes each get the same set of nine
 * columns.
 */
package com.talvaria.mes.phase.getvalues;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.List;

/**
 * Abstract, so callers work with a concrete subclass such as the
 * MESRtPhaseOutputGetValues0210Filter type that every condition method casts its result to. Column
 * names are built as "RS_attr" plus the attribute number plus a suffix; the parent link alone uses
 * "X_parent".
 */
public abstract class MESGeneratedRtPhaseOutputGetValues0210Filter extends MESATObjectFilter
{
	/**
	 * Fixed serialization version, so serialized filters stay readable across builds as long as
	 * this value is not changed.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Definition name handed to both constructors' super call; every condition below names a
	 * column of this definition, so changing it without the column strings would make them refer
	 * to another definition's layout.
	 */
	private static final String ATDEFINITION_NAME = "RS_PhOutGetValues0210";

	/**
	 * Use when the caller already holds a Server, for example in code that runs against a server
	 * other than the one PCContext would return.
	 */
	public MESGeneratedRtPhaseOutputGetValues0210Filter(Server server)
	{
		super(server, ATDEFINITION_NAME);
	}

	/**
	 * Takes its Server from PCContext.getServerImpl() at construction time, so the filter stays
	 * bound to that server even if the context changes later.
	 */
	public MESGeneratedRtPhaseOutputGetValues0210Filter()
	{
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	/**
	 * Passes this filter, with whatever conditions were added so far, plus the target class to the
	 * shared MESATObject helper, which gives the list its MESRtPhaseOutputGetValues0210 element
	 * type; conditions added after this call do not change a list already returned.
	 */
	public List<MESRtPhaseOutputGetValues0210> getFilteredObjects()
	{
		return MESATObject.getFilteredMESATObjectList(this, MESRtPhaseOutputGetValues0210.class);
	}
	
	/**
	 * Matches rows whose "X_parent" column equals the phase's key rather than the phase object
	 * itself; a null phase throws NullPointerException at value.getKey() before any condition is
	 * passed on.
	 */
	public MESRtPhaseOutputGetValues0210Filter forParentEqualTo(IMESRtPhase value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("X_parent", value.getKey());
	}

	/**
	 * Inverse of forParentEqualTo on the same "X_parent" key column, and the same null rule
	 * applies because getKey() is called first.
	 */
	public MESRtPhaseOutputGetValues0210Filter forParentNotEqualTo(IMESRtPhase value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("X_parent", value.getKey());
	}

	/**
	 * Attribute 1 plain string column "RS_attr1StringValue": as a String column it offers all four
	 * match kinds, equal, not equal, containing and starting with. forAttr1StringValueEqualTo("A")
	 * passes the pair ("RS_attr1StringValue", "A") to forColumnNameEqualTo.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr1StringValueEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr1StringValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr1StringValueNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr1StringValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr1StringValueContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameContaining("RS_attr1StringValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr1StringValueStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameStartingWith("RS_attr1StringValue", value);
	}

	/**
	 * The measured value of attribute 1 is matched as a whole MeasuredValue object against
	 * "RS_attr1MVValue", so only equal and not equal exist here; substring forms are offered only
	 * for String-typed columns.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr1MVValueEqualTo(MeasuredValue value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr1MVValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr1MVValueNotEqualTo(MeasuredValue value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr1MVValue", value);
	}
	
	
	/**
	 * The unit of attribute 1 lives in its own String column "RS_attr1MVUoM", separate from the
	 * value column, so a unit condition and a value condition are two separate calls.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr1MVUoMEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr1MVUoM", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr1MVUoMNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr1MVUoM", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr1MVUoMContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameContaining("RS_attr1MVUoM", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr1MVUoMStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameStartingWith("RS_attr1MVUoM", value);
	}

	/**
	 * Choice column of attribute 1 ("RS_attr1ChoiceValue") is typed as String here, which is why,
	 * unlike the Boolean and Time columns, it also gets the containing and starting-with variants.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr1ChoiceValueEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr1ChoiceValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr1ChoiceValueNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr1ChoiceValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr1ChoiceValueContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameContaining("RS_attr1ChoiceValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr1ChoiceValueStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameStartingWith("RS_attr1ChoiceValue", value);
	}
	
	/**
	 * Companion String column "RS_attr1ChoiceDValue" for the attribute 1 choice; it is a distinct
	 * column from RS_attr1ChoiceValue, so a condition on one never touches the other.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr1ChoiceDValueEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr1ChoiceDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr1ChoiceDValueNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr1ChoiceDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr1ChoiceDValueContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameContaining("RS_attr1ChoiceDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr1ChoiceDValueStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameStartingWith("RS_attr1ChoiceDValue", value);
	}

	/**
	 * Boolean column of attribute 1: the Boolean object is passed as is to the inherited call, and
	 * only equal and not equal exist because the value is not a String.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr1BooleanValueEqualTo(Boolean value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr1BooleanValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr1BooleanValueNotEqualTo(Boolean value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr1BooleanValue", value);
	}

	/**
	 * String companion of the attribute 1 Boolean, "RS_attr1BooleanDValue"; being String-typed it
	 * gets all four match kinds, while RS_attr1BooleanValue gets two.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr1BooleanDValueEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr1BooleanDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr1BooleanDValueNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr1BooleanDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr1BooleanDValueContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameContaining("RS_attr1BooleanDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr1BooleanDValueStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameStartingWith("RS_attr1BooleanDValue", value);
	}

	/**
	 * Attribute 1 date-time column takes a Time from the datasweep UI package and supports only
	 * equal and not equal; no range condition is offered by this class.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr1DateTimeValueEqualTo(Time value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr1DateTimeValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr1DateTimeValueNotEqualTo(Time value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr1DateTimeValue", value);
	}

	/**
	 * String companion of the attribute 1 date-time, "RS_attr1DateTimeDValue";
	 * forAttr1DateTimeDValueStartingWith("X") passes ("RS_attr1DateTimeDValue", "X") to
	 * forColumnNameStartingWith.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr1DateTimeDValueEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr1DateTimeDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr1DateTimeDValueNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr1DateTimeDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr1DateTimeDValueContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameContaining("RS_attr1DateTimeDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr1DateTimeDValueStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameStartingWith("RS_attr1DateTimeDValue", value);
	}

	/**
	 * Start of the attribute 2 block, which repeats the attribute 1 layout with "RS_attr2"
	 * prefixes; a mistyped number here would silently filter a different attribute's column, so
	 * the digit in each string must match the method name.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr2StringValueEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr2StringValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr2StringValueNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr2StringValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr2StringValueContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameContaining("RS_attr2StringValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr2StringValueStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameStartingWith("RS_attr2StringValue", value);
	}

	/**
	 * Attribute 2 MeasuredValue conditions target "RS_attr2MVValue"; the object goes unchanged to
	 * the inherited method, so what counts as equal is decided there, not here.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr2MVValueEqualTo(MeasuredValue value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr2MVValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr2MVValueNotEqualTo(MeasuredValue value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr2MVValue", value);
	}
	
	
	/**
	 * Unit column of attribute 2; forAttr2MVUoMContaining("g") passes ("RS_attr2MVUoM", "g") to
	 * forColumnNameContaining.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr2MVUoMEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr2MVUoM", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr2MVUoMNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr2MVUoM", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr2MVUoMContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameContaining("RS_attr2MVUoM", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr2MVUoMStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameStartingWith("RS_attr2MVUoM", value);
	}

	/**
	 * Attribute 2 choice column "RS_attr2ChoiceValue", String-typed, so all four inherited String
	 * match kinds are exposed.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr2ChoiceValueEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr2ChoiceValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr2ChoiceValueNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr2ChoiceValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr2ChoiceValueContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameContaining("RS_attr2ChoiceValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr2ChoiceValueStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameStartingWith("RS_attr2ChoiceValue", value);
	}
	
	/**
	 * Second String column for the attribute 2 choice, "RS_attr2ChoiceDValue", queried
	 * independently of RS_attr2ChoiceValue.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr2ChoiceDValueEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr2ChoiceDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr2ChoiceDValueNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr2ChoiceDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr2ChoiceDValueContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameContaining("RS_attr2ChoiceDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr2ChoiceDValueStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameStartingWith("RS_attr2ChoiceDValue", value);
	}

	/**
	 * Attribute 2 Boolean column "RS_attr2BooleanValue"; only equal and not equal, taking a
	 * Boolean object.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr2BooleanValueEqualTo(Boolean value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr2BooleanValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr2BooleanValueNotEqualTo(Boolean value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr2BooleanValue", value);
	}

	/**
	 * String form of the attribute 2 Boolean, "RS_attr2BooleanDValue";
	 * forAttr2BooleanDValueNotEqualTo("N") passes ("RS_attr2BooleanDValue", "N") to
	 * forColumnNameNotEqualTo.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr2BooleanDValueEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr2BooleanDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr2BooleanDValueNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr2BooleanDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr2BooleanDValueContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameContaining("RS_attr2BooleanDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr2BooleanDValueStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameStartingWith("RS_attr2BooleanDValue", value);
	}

	/**
	 * Attribute 2 date-time compared as a Time object against "RS_attr2DateTimeValue", equal or
	 * not equal only.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr2DateTimeValueEqualTo(Time value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr2DateTimeValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr2DateTimeValueNotEqualTo(Time value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr2DateTimeValue", value);
	}

	/**
	 * String column "RS_attr2DateTimeDValue" for attribute 2; like every String column here it
	 * gets equal, not equal, containing and starting with.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr2DateTimeDValueEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr2DateTimeDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr2DateTimeDValueNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr2DateTimeDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr2DateTimeDValueContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameContaining("RS_attr2DateTimeDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr2DateTimeDValueStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameStartingWith("RS_attr2DateTimeDValue", value);
	}

	/**
	 * Attribute 3 block, same nine columns with the "RS_attr3" prefix;
	 * forAttr3StringValueNotEqualTo("A") passes ("RS_attr3StringValue", "A") to
	 * forColumnNameNotEqualTo.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr3StringValueEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr3StringValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr3StringValueNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr3StringValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr3StringValueContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameContaining("RS_attr3StringValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr3StringValueStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameStartingWith("RS_attr3StringValue", value);
	}

	/**
	 * MeasuredValue conditions on "RS_attr3MVValue"; since the type is not String there are no
	 * containing or starting-with forms for this column.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr3MVValueEqualTo(MeasuredValue value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr3MVValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr3MVValueNotEqualTo(MeasuredValue value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr3MVValue", value);
	}
	
	
	/**
	 * Attribute 3 unit column "RS_attr3MVUoM"; filtering on a unit alone leaves the value column
	 * unconstrained and vice versa.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr3MVUoMEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr3MVUoM", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr3MVUoMNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr3MVUoM", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr3MVUoMContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameContaining("RS_attr3MVUoM", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr3MVUoMStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameStartingWith("RS_attr3MVUoM", value);
	}

	/**
	 * Attribute 3 choice column "RS_attr3ChoiceValue"; forAttr3ChoiceValueStartingWith("P") passes
	 * ("RS_attr3ChoiceValue", "P") to forColumnNameStartingWith.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr3ChoiceValueEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr3ChoiceValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr3ChoiceValueNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr3ChoiceValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr3ChoiceValueContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameContaining("RS_attr3ChoiceValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr3ChoiceValueStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameStartingWith("RS_attr3ChoiceValue", value);
	}
	
	/**
	 * Attribute 3 second choice column "RS_attr3ChoiceDValue", a String column with the full set
	 * of four match kinds.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr3ChoiceDValueEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr3ChoiceDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr3ChoiceDValueNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr3ChoiceDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr3ChoiceDValueContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameContaining("RS_attr3ChoiceDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr3ChoiceDValueStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameStartingWith("RS_attr3ChoiceDValue", value);
	}

	/**
	 * Boolean column of attribute 3; the Boolean wrapper is passed on, so the caller decides
	 * between Boolean.TRUE and Boolean.FALSE.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr3BooleanValueEqualTo(Boolean value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr3BooleanValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr3BooleanValueNotEqualTo(Boolean value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr3BooleanValue", value);
	}

	/**
	 * String companion "RS_attr3BooleanDValue" of the attribute 3 Boolean; the typed column is
	 * reached through forAttr3BooleanValue…, not through these methods.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr3BooleanDValueEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr3BooleanDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr3BooleanDValueNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr3BooleanDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr3BooleanDValueContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameContaining("RS_attr3BooleanDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr3BooleanDValueStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameStartingWith("RS_attr3BooleanDValue", value);
	}

	/**
	 * Attribute 3 Time column "RS_attr3DateTimeValue", compared for equality or inequality only.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr3DateTimeValueEqualTo(Time value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr3DateTimeValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr3DateTimeValueNotEqualTo(Time value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr3DateTimeValue", value);
	}

	/**
	 * Attribute 3 String date-time column "RS_attr3DateTimeDValue";
	 * forAttr3DateTimeDValueContaining("X") passes ("RS_attr3DateTimeDValue", "X") to
	 * forColumnNameContaining.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr3DateTimeDValueEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr3DateTimeDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr3DateTimeDValueNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr3DateTimeDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr3DateTimeDValueContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameContaining("RS_attr3DateTimeDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr3DateTimeDValueStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameStartingWith("RS_attr3DateTimeDValue", value);
	}

	/**
	 * Attribute 4 block with "RS_attr4" columns; the method set and column suffixes are the same
	 * as for attributes 1 to 3, so a change to one attribute's pattern needs the same change in
	 * all ten blocks.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr4StringValueEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr4StringValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr4StringValueNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr4StringValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr4StringValueContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameContaining("RS_attr4StringValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr4StringValueStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameStartingWith("RS_attr4StringValue", value);
	}

	/**
	 * Attribute 4 measured value matched as a MeasuredValue against "RS_attr4MVValue"; two
	 * variants only.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr4MVValueEqualTo(MeasuredValue value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr4MVValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr4MVValueNotEqualTo(MeasuredValue value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr4MVValue", value);
	}
	
	
	/**
	 * Attribute 4 unit column "RS_attr4MVUoM"; forAttr4MVUoMEqualTo("kg") passes ("RS_attr4MVUoM",
	 * "kg") to forColumnNameEqualTo.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr4MVUoMEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr4MVUoM", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr4MVUoMNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr4MVUoM", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr4MVUoMContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameContaining("RS_attr4MVUoM", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr4MVUoMStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameStartingWith("RS_attr4MVUoM", value);
	}

	/**
	 * Attribute 4 choice column "RS_attr4ChoiceValue", String-typed with all four variants.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr4ChoiceValueEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr4ChoiceValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr4ChoiceValueNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr4ChoiceValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr4ChoiceValueContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameContaining("RS_attr4ChoiceValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr4ChoiceValueStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameStartingWith("RS_attr4ChoiceValue", value);
	}
	
	/**
	 * Attribute 4 second choice column "RS_attr4ChoiceDValue"; its conditions are independent of
	 * those on RS_attr4ChoiceValue.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr4ChoiceDValueEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr4ChoiceDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr4ChoiceDValueNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr4ChoiceDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr4ChoiceDValueContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameContaining("RS_attr4ChoiceDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr4ChoiceDValueStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameStartingWith("RS_attr4ChoiceDValue", value);
	}

	/**
	 * Attribute 4 Boolean column "RS_attr4BooleanValue"; equal or not equal on a Boolean object.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr4BooleanValueEqualTo(Boolean value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr4BooleanValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr4BooleanValueNotEqualTo(Boolean value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr4BooleanValue", value);
	}

	/**
	 * Attribute 4 String column "RS_attr4BooleanDValue"; all four String match kinds apply.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr4BooleanDValueEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr4BooleanDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr4BooleanDValueNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr4BooleanDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr4BooleanDValueContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameContaining("RS_attr4BooleanDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr4BooleanDValueStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameStartingWith("RS_attr4BooleanDValue", value);
	}

	/**
	 * Attribute 4 Time column "RS_attr4DateTimeValue"; forAttr4DateTimeValueEqualTo(t) passes
	 * ("RS_attr4DateTimeValue", t) to forColumnNameEqualTo.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr4DateTimeValueEqualTo(Time value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr4DateTimeValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr4DateTimeValueNotEqualTo(Time value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr4DateTimeValue", value);
	}

	/**
	 * Attribute 4 String date-time column "RS_attr4DateTimeDValue" with equal, not equal,
	 * containing and starting-with variants.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr4DateTimeDValueEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr4DateTimeDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr4DateTimeDValueNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr4DateTimeDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr4DateTimeDValueContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameContaining("RS_attr4DateTimeDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr4DateTimeDValueStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameStartingWith("RS_attr4DateTimeDValue", value);
	}

	/**
	 * Attribute 5 block using "RS_attr5" column names; forAttr5StringValueContaining("A") passes
	 * ("RS_attr5StringValue", "A") to forColumnNameContaining.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr5StringValueEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr5StringValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr5StringValueNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr5StringValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr5StringValueContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameContaining("RS_attr5StringValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr5StringValueStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameStartingWith("RS_attr5StringValue", value);
	}

	/**
	 * Attribute 5 MeasuredValue column "RS_attr5MVValue"; no substring variants because the value
	 * is not a String.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr5MVValueEqualTo(MeasuredValue value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr5MVValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr5MVValueNotEqualTo(MeasuredValue value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr5MVValue", value);
	}
	
	
	/**
	 * Attribute 5 unit column "RS_attr5MVUoM", a String column kept apart from the value column.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr5MVUoMEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr5MVUoM", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr5MVUoMNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr5MVUoM", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr5MVUoMContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameContaining("RS_attr5MVUoM", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr5MVUoMStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameStartingWith("RS_attr5MVUoM", value);
	}

	/**
	 * Attribute 5 choice column "RS_attr5ChoiceValue"; forAttr5ChoiceValueNotEqualTo("P") passes
	 * ("RS_attr5ChoiceValue", "P") to forColumnNameNotEqualTo.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr5ChoiceValueEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr5ChoiceValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr5ChoiceValueNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr5ChoiceValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr5ChoiceValueContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameContaining("RS_attr5ChoiceValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr5ChoiceValueStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameStartingWith("RS_attr5ChoiceValue", value);
	}
	
	/**
	 * Attribute 5 second choice column "RS_attr5ChoiceDValue", with the full set of four String
	 * conditions.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr5ChoiceDValueEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr5ChoiceDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr5ChoiceDValueNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr5ChoiceDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr5ChoiceDValueContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameContaining("RS_attr5ChoiceDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr5ChoiceDValueStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameStartingWith("RS_attr5ChoiceDValue", value);
	}

	/**
	 * Attribute 5 Boolean column "RS_attr5BooleanValue"; the wrapper type is passed as is, so
	 * equal and not equal are the only forms.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr5BooleanValueEqualTo(Boolean value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr5BooleanValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr5BooleanValueNotEqualTo(Boolean value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr5BooleanValue", value);
	}

	/**
	 * Attribute 5 String companion "RS_attr5BooleanDValue"; forAttr5BooleanDValueStartingWith("Y")
	 * passes ("RS_attr5BooleanDValue", "Y") to forColumnNameStartingWith.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr5BooleanDValueEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr5BooleanDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr5BooleanDValueNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr5BooleanDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr5BooleanDValueContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameContaining("RS_attr5BooleanDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr5BooleanDValueStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameStartingWith("RS_attr5BooleanDValue", value);
	}

	/**
	 * Attribute 5 Time column "RS_attr5DateTimeValue"; equal or not equal only.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr5DateTimeValueEqualTo(Time value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr5DateTimeValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr5DateTimeValueNotEqualTo(Time value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr5DateTimeValue", value);
	}

	/**
	 * Attribute 5 String date-time column "RS_attr5DateTimeDValue" with all four String
	 * conditions.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr5DateTimeDValueEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr5DateTimeDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr5DateTimeDValueNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr5DateTimeDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr5DateTimeDValueContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameContaining("RS_attr5DateTimeDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr5DateTimeDValueStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameStartingWith("RS_attr5DateTimeDValue", value);
	}

	/**
	 * Attribute 6 block with "RS_attr6" columns; each method passes its argument straight to one
	 * inherited call, so it adds no checks of its own on the value.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr6StringValueEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr6StringValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr6StringValueNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr6StringValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr6StringValueContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameContaining("RS_attr6StringValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr6StringValueStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameStartingWith("RS_attr6StringValue", value);
	}

	/**
	 * Attribute 6 measured value column "RS_attr6MVValue"; forAttr6MVValueNotEqualTo(mv) passes
	 * ("RS_attr6MVValue", mv) to forColumnNameNotEqualTo.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr6MVValueEqualTo(MeasuredValue value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr6MVValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr6MVValueNotEqualTo(MeasuredValue value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr6MVValue", value);
	}
	
	
	/**
	 * Attribute 6 unit column "RS_attr6MVUoM", String-typed and therefore offered in all four
	 * match kinds.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr6MVUoMEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr6MVUoM", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr6MVUoMNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr6MVUoM", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr6MVUoMContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameContaining("RS_attr6MVUoM", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr6MVUoMStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameStartingWith("RS_attr6MVUoM", value);
	}

	/**
	 * Attribute 6 choice column "RS_attr6ChoiceValue", with equal, not equal, containing and
	 * starting-with conditions.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr6ChoiceValueEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr6ChoiceValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr6ChoiceValueNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr6ChoiceValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr6ChoiceValueContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameContaining("RS_attr6ChoiceValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr6ChoiceValueStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameStartingWith("RS_attr6ChoiceValue", value);
	}
	
	/**
	 * Attribute 6 second choice column "RS_attr6ChoiceDValue"; forAttr6ChoiceDValueEqualTo("P")
	 * passes ("RS_attr6ChoiceDValue", "P") to forColumnNameEqualTo.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr6ChoiceDValueEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr6ChoiceDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr6ChoiceDValueNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr6ChoiceDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr6ChoiceDValueContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameContaining("RS_attr6ChoiceDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr6ChoiceDValueStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameStartingWith("RS_attr6ChoiceDValue", value);
	}

	/**
	 * Attribute 6 Boolean column "RS_attr6BooleanValue"; only equal and not equal take a Boolean.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr6BooleanValueEqualTo(Boolean value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr6BooleanValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr6BooleanValueNotEqualTo(Boolean value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr6BooleanValue", value);
	}

	/**
	 * Attribute 6 String companion "RS_attr6BooleanDValue" with all four String conditions.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr6BooleanDValueEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr6BooleanDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr6BooleanDValueNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr6BooleanDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr6BooleanDValueContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameContaining("RS_attr6BooleanDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr6BooleanDValueStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameStartingWith("RS_attr6BooleanDValue", value);
	}

	/**
	 * Attribute 6 Time column "RS_attr6DateTimeValue"; forAttr6DateTimeValueNotEqualTo(t) passes
	 * ("RS_attr6DateTimeValue", t) to forColumnNameNotEqualTo.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr6DateTimeValueEqualTo(Time value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr6DateTimeValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr6DateTimeValueNotEqualTo(Time value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr6DateTimeValue", value);
	}

	/**
	 * Attribute 6 String date-time column "RS_attr6DateTimeDValue", kept apart from the Time
	 * column RS_attr6DateTimeValue.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr6DateTimeDValueEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr6DateTimeDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr6DateTimeDValueNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr6DateTimeDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr6DateTimeDValueContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameContaining("RS_attr6DateTimeDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr6DateTimeDValueStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameStartingWith("RS_attr6DateTimeDValue", value);
	}

	/**
	 * Attribute 7 block using "RS_attr7" columns; forAttr7StringValueStartingWith("A") passes
	 * ("RS_attr7StringValue", "A") to forColumnNameStartingWith.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr7StringValueEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr7StringValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr7StringValueNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr7StringValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr7StringValueContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameContaining("RS_attr7StringValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr7StringValueStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameStartingWith("RS_attr7StringValue", value);
	}

	/**
	 * Attribute 7 MeasuredValue column "RS_attr7MVValue"; equal or not equal only.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr7MVValueEqualTo(MeasuredValue value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr7MVValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr7MVValueNotEqualTo(MeasuredValue value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr7MVValue", value);
	}
	
	
	/**
	 * Attribute 7 unit column "RS_attr7MVUoM"; forAttr7MVUoMNotEqualTo("kg") passes
	 * ("RS_attr7MVUoM", "kg") to forColumnNameNotEqualTo.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr7MVUoMEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr7MVUoM", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr7MVUoMNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr7MVUoM", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr7MVUoMContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameContaining("RS_attr7MVUoM", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr7MVUoMStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameStartingWith("RS_attr7MVUoM", value);
	}

	/**
	 * Attribute 7 choice column "RS_attr7ChoiceValue" with all four String conditions.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr7ChoiceValueEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr7ChoiceValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr7ChoiceValueNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr7ChoiceValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr7ChoiceValueContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameContaining("RS_attr7ChoiceValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr7ChoiceValueStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameStartingWith("RS_attr7ChoiceValue", value);
	}
	
	/**
	 * Attribute 7 second choice column "RS_attr7ChoiceDValue"; forAttr7ChoiceDValueContaining("P")
	 * passes ("RS_attr7ChoiceDValue", "P") to forColumnNameContaining.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr7ChoiceDValueEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr7ChoiceDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr7ChoiceDValueNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr7ChoiceDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr7ChoiceDValueContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameContaining("RS_attr7ChoiceDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr7ChoiceDValueStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameStartingWith("RS_attr7ChoiceDValue", value);
	}

	/**
	 * Attribute 7 Boolean column "RS_attr7BooleanValue"; takes a Boolean object, equal or not
	 * equal.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr7BooleanValueEqualTo(Boolean value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr7BooleanValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr7BooleanValueNotEqualTo(Boolean value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr7BooleanValue", value);
	}

	/**
	 * Attribute 7 String companion "RS_attr7BooleanDValue", separate from the typed Boolean column
	 * and offered in all four match kinds.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr7BooleanDValueEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr7BooleanDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr7BooleanDValueNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr7BooleanDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr7BooleanDValueContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameContaining("RS_attr7BooleanDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr7BooleanDValueStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameStartingWith("RS_attr7BooleanDValue", value);
	}

	/**
	 * Attribute 7 Time column "RS_attr7DateTimeValue"; compares a Time object, equal or not equal.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr7DateTimeValueEqualTo(Time value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr7DateTimeValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr7DateTimeValueNotEqualTo(Time value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr7DateTimeValue", value);
	}

	/**
	 * Attribute 7 String date-time column "RS_attr7DateTimeDValue";
	 * forAttr7DateTimeDValueEqualTo("X") passes ("RS_attr7DateTimeDValue", "X") to
	 * forColumnNameEqualTo.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr7DateTimeDValueEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr7DateTimeDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr7DateTimeDValueNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr7DateTimeDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr7DateTimeDValueContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameContaining("RS_attr7DateTimeDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr7DateTimeDValueStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameStartingWith("RS_attr7DateTimeDValue", value);
	}

	/**
	 * Attribute 8 block with "RS_attr8" columns; as in every block, each method declares
	 * DatasweepException because the inherited condition call it delegates to can throw it.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr8StringValueEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr8StringValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr8StringValueNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr8StringValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr8StringValueContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameContaining("RS_attr8StringValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr8StringValueStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameStartingWith("RS_attr8StringValue", value);
	}

	/**
	 * Attribute 8 MeasuredValue column "RS_attr8MVValue"; forAttr8MVValueEqualTo(mv) passes
	 * ("RS_attr8MVValue", mv) to forColumnNameEqualTo.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr8MVValueEqualTo(MeasuredValue value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr8MVValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr8MVValueNotEqualTo(MeasuredValue value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr8MVValue", value);
	}
	
	
	/**
	 * Attribute 8 unit column "RS_attr8MVUoM", String-typed with four match kinds.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr8MVUoMEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr8MVUoM", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr8MVUoMNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr8MVUoM", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr8MVUoMContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameContaining("RS_attr8MVUoM", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr8MVUoMStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameStartingWith("RS_attr8MVUoM", value);
	}

	/**
	 * Attribute 8 choice column "RS_attr8ChoiceValue"; forAttr8ChoiceValueContaining("P") passes
	 * ("RS_attr8ChoiceValue", "P") to forColumnNameContaining.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr8ChoiceValueEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr8ChoiceValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr8ChoiceValueNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr8ChoiceValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr8ChoiceValueContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameContaining("RS_attr8ChoiceValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr8ChoiceValueStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameStartingWith("RS_attr8ChoiceValue", value);
	}
	
	/**
	 * Attribute 8 second choice column "RS_attr8ChoiceDValue" with all four String conditions.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr8ChoiceDValueEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr8ChoiceDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr8ChoiceDValueNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr8ChoiceDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr8ChoiceDValueContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameContaining("RS_attr8ChoiceDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr8ChoiceDValueStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameStartingWith("RS_attr8ChoiceDValue", value);
	}

	/**
	 * Attribute 8 Boolean column "RS_attr8BooleanValue"; equal or not equal on a Boolean.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr8BooleanValueEqualTo(Boolean value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr8BooleanValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr8BooleanValueNotEqualTo(Boolean value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr8BooleanValue", value);
	}

	/**
	 * Attribute 8 String companion "RS_attr8BooleanDValue"; forAttr8BooleanDValueContaining("Y")
	 * passes ("RS_attr8BooleanDValue", "Y") to forColumnNameContaining.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr8BooleanDValueEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr8BooleanDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr8BooleanDValueNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr8BooleanDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr8BooleanDValueContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameContaining("RS_attr8BooleanDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr8BooleanDValueStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameStartingWith("RS_attr8BooleanDValue", value);
	}

	/**
	 * Attribute 8 Time column "RS_attr8DateTimeValue"; two variants only because Time is not a
	 * String.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr8DateTimeValueEqualTo(Time value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr8DateTimeValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr8DateTimeValueNotEqualTo(Time value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr8DateTimeValue", value);
	}

	/**
	 * Attribute 8 String date-time column "RS_attr8DateTimeDValue" with equal, not equal,
	 * containing and starting-with conditions.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr8DateTimeDValueEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr8DateTimeDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr8DateTimeDValueNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr8DateTimeDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr8DateTimeDValueContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameContaining("RS_attr8DateTimeDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr8DateTimeDValueStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameStartingWith("RS_attr8DateTimeDValue", value);
	}

	/**
	 * Attribute 9 block with "RS_attr9" columns; forAttr9StringValueEqualTo("A") passes
	 * ("RS_attr9StringValue", "A") to forColumnNameEqualTo.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr9StringValueEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr9StringValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr9StringValueNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr9StringValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr9StringValueContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameContaining("RS_attr9StringValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr9StringValueStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameStartingWith("RS_attr9StringValue", value);
	}

	/**
	 * Attribute 9 MeasuredValue column "RS_attr9MVValue"; equal or not equal on the whole object.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr9MVValueEqualTo(MeasuredValue value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr9MVValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr9MVValueNotEqualTo(MeasuredValue value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr9MVValue", value);
	}
	
	
	/**
	 * Attribute 9 unit column "RS_attr9MVUoM"; forAttr9MVUoMStartingWith("k") passes
	 * ("RS_attr9MVUoM", "k") to forColumnNameStartingWith.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr9MVUoMEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr9MVUoM", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr9MVUoMNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr9MVUoM", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr9MVUoMContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameContaining("RS_attr9MVUoM", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr9MVUoMStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameStartingWith("RS_attr9MVUoM", value);
	}

	/**
	 * Attribute 9 choice column "RS_attr9ChoiceValue" with all four String conditions.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr9ChoiceValueEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr9ChoiceValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr9ChoiceValueNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr9ChoiceValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr9ChoiceValueContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameContaining("RS_attr9ChoiceValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr9ChoiceValueStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameStartingWith("RS_attr9ChoiceValue", value);
	}
	
	/**
	 * Attribute 9 second choice column "RS_attr9ChoiceDValue"; forAttr9ChoiceDValueNotEqualTo("P")
	 * passes ("RS_attr9ChoiceDValue", "P") to forColumnNameNotEqualTo.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr9ChoiceDValueEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr9ChoiceDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr9ChoiceDValueNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr9ChoiceDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr9ChoiceDValueContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameContaining("RS_attr9ChoiceDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr9ChoiceDValueStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameStartingWith("RS_attr9ChoiceDValue", value);
	}

	/**
	 * Attribute 9 Boolean column "RS_attr9BooleanValue"; takes a Boolean, equal or not equal.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr9BooleanValueEqualTo(Boolean value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr9BooleanValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr9BooleanValueNotEqualTo(Boolean value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr9BooleanValue", value);
	}

	/**
	 * Attribute 9 String companion "RS_attr9BooleanDValue" with all four String conditions.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr9BooleanDValueEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr9BooleanDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr9BooleanDValueNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr9BooleanDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr9BooleanDValueContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameContaining("RS_attr9BooleanDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr9BooleanDValueStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameStartingWith("RS_attr9BooleanDValue", value);
	}

	/**
	 * Attribute 9 Time column "RS_attr9DateTimeValue"; forAttr9DateTimeValueEqualTo(t) passes
	 * ("RS_attr9DateTimeValue", t) to forColumnNameEqualTo.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr9DateTimeValueEqualTo(Time value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr9DateTimeValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr9DateTimeValueNotEqualTo(Time value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr9DateTimeValue", value);
	}

	/**
	 * Attribute 9 String date-time column "RS_attr9DateTimeDValue", independent of the Time column
	 * of the same attribute.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr9DateTimeDValueEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr9DateTimeDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr9DateTimeDValueNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr9DateTimeDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr9DateTimeDValueContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameContaining("RS_attr9DateTimeDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr9DateTimeDValueStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameStartingWith("RS_attr9DateTimeDValue", value);
	}

	/**
	 * Attribute 10, the last block, uses "RS_attr10" names; the two-digit number means a prefix
	 * test on "RS_attr1" would also cover these names, but each method here passes its full exact
	 * column name.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr10StringValueEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr10StringValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr10StringValueNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr10StringValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr10StringValueContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameContaining("RS_attr10StringValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr10StringValueStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameStartingWith("RS_attr10StringValue", value);
	}

	/**
	 * Attribute 10 MeasuredValue column "RS_attr10MVValue"; forAttr10MVValueNotEqualTo(mv) passes
	 * ("RS_attr10MVValue", mv) to forColumnNameNotEqualTo.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr10MVValueEqualTo(MeasuredValue value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr10MVValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr10MVValueNotEqualTo(MeasuredValue value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr10MVValue", value);
	}
	
	
	/**
	 * Attribute 10 unit column "RS_attr10MVUoM", String-typed with all four match kinds.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr10MVUoMEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr10MVUoM", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr10MVUoMNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr10MVUoM", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr10MVUoMContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameContaining("RS_attr10MVUoM", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr10MVUoMStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameStartingWith("RS_attr10MVUoM", value);
	}

	/**
	 * Attribute 10 choice column "RS_attr10ChoiceValue"; forAttr10ChoiceValueStartingWith("P")
	 * passes ("RS_attr10ChoiceValue", "P") to forColumnNameStartingWith.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr10ChoiceValueEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr10ChoiceValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr10ChoiceValueNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr10ChoiceValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr10ChoiceValueContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameContaining("RS_attr10ChoiceValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr10ChoiceValueStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameStartingWith("RS_attr10ChoiceValue", value);
	}
	
	/**
	 * Attribute 10 second choice column "RS_attr10ChoiceDValue" with the four String conditions.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr10ChoiceDValueEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr10ChoiceDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr10ChoiceDValueNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr10ChoiceDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr10ChoiceDValueContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameContaining("RS_attr10ChoiceDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr10ChoiceDValueStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameStartingWith("RS_attr10ChoiceDValue", value);
	}

	/**
	 * Attribute 10 Boolean column "RS_attr10BooleanValue"; equal or not equal on a Boolean object.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr10BooleanValueEqualTo(Boolean value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr10BooleanValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr10BooleanValueNotEqualTo(Boolean value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr10BooleanValue", value);
	}

	/**
	 * Attribute 10 String companion "RS_attr10BooleanDValue"; forAttr10BooleanDValueEqualTo("Y")
	 * passes ("RS_attr10BooleanDValue", "Y") to forColumnNameEqualTo.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr10BooleanDValueEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr10BooleanDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr10BooleanDValueNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr10BooleanDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr10BooleanDValueContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameContaining("RS_attr10BooleanDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr10BooleanDValueStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameStartingWith("RS_attr10BooleanDValue", value);
	}

	/**
	 * Attribute 10 Time column "RS_attr10DateTimeValue"; only equal and not equal exist for Time
	 * columns in this class.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr10DateTimeValueEqualTo(Time value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr10DateTimeValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr10DateTimeValueNotEqualTo(Time value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr10DateTimeValue", value);
	}

	/**
	 * Last group, the attribute 10 String date-time column "RS_attr10DateTimeDValue";
	 * forAttr10DateTimeDValueStartingWith("X") passes ("RS_attr10DateTimeDValue", "X") to
	 * forColumnNameStartingWith.
	 */
	public MESRtPhaseOutputGetValues0210Filter forAttr10DateTimeDValueEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameEqualTo("RS_attr10DateTimeDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr10DateTimeDValueNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameNotEqualTo("RS_attr10DateTimeDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr10DateTimeDValueContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameContaining("RS_attr10DateTimeDValue", value);
	}
	
	public MESRtPhaseOutputGetValues0210Filter forAttr10DateTimeDValueStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseOutputGetValues0210Filter) forColumnNameStartingWith("RS_attr10DateTimeDValue", value);
	}

}
