/*
 * Builds query conditions on the nine MeasuredValue columns of the "X_Ranges" definition and
 * returns the matching rows as IMESRanges objects. Each column offers only an equal-to and a
 * not-equal-to condition; none offers a greater-than or between test. Each method hands its column
 * name and value to an inherited forColumnName... helper and casts the result to IMESRangesFilter,
 * so calls can be chained before getFilteredObjects runs the query.
 */
package com.talvaria.mes.services.s88equipment.impl.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88equipment.ifc.IMESRanges;
import com.talvaria.mes.services.s88equipment.ifc.IMESRangesFilter;
import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedRangesFilter;

import java.util.List;

/**
* Filter for the MESRanges domain entity.
*/
public abstract class MESGeneratedRangesFilter extends MESATObjectFilter implements IMESGeneratedRangesFilter
{
	private static final long serialVersionUID = 1L;

	/**
	 * Must equal the name returned by MESGeneratedRanges.getATDefinitionName, or the filter would
	 * query a different definition from the one the entities use.
	 */
	protected static final String ATDEFINITION_NAME = "X_Ranges";

	public MESGeneratedRangesFilter(Server server)
	{
		super(server, ATDEFINITION_NAME);
	}

	public MESGeneratedRangesFilter()
	{
		// Uses the server from PCContext; use the other constructor where no such context is
		// available.
		this(PCContext.getServerImpl());
	}

	@Override
	public List<IMESRanges> getFilteredObjects()
	{
		// The class argument types the resulting list, so callers receive IMESRanges without
		// casting.
		return MESATObject.getFilteredMESATObjectList(this, IMESRanges.class);
	}

	@Override
	public IMESRangesFilter forRange1HighEqualTo(MeasuredValue value) throws DatasweepException
	{
		// The MeasuredValue is passed to the helper unchanged; how it is compared is left to
		// forColumnNameEqualTo.
		return (IMESRangesFilter) forColumnNameEqualTo("X_range1High", value);
	}

	@Override
	public IMESRangesFilter forRange1HighNotEqualTo(MeasuredValue value) throws DatasweepException
	{
		// Negated form of forRange1HighEqualTo on the same column.
		return (IMESRangesFilter) forColumnNameNotEqualTo("X_range1High", value);
	}

	@Override
	public IMESRangesFilter forRange1LowEqualTo(MeasuredValue value) throws DatasweepException
	{
		return (IMESRangesFilter) forColumnNameEqualTo("X_range1Low", value);
	}

	@Override
	public IMESRangesFilter forRange1LowNotEqualTo(MeasuredValue value) throws DatasweepException
	{
		return (IMESRangesFilter) forColumnNameNotEqualTo("X_range1Low", value);
	}

	@Override
	public IMESRangesFilter forRange1ResolutionEqualTo(MeasuredValue value) throws DatasweepException
	{
		// Resolution columns are filtered like the high and low columns, by exact equality only.
		return (IMESRangesFilter) forColumnNameEqualTo("X_range1Resolution", value);
	}

	@Override
	public IMESRangesFilter forRange1ResolutionNotEqualTo(MeasuredValue value) throws DatasweepException
	{
		return (IMESRangesFilter) forColumnNameNotEqualTo("X_range1Resolution", value);
	}

	@Override
	public IMESRangesFilter forRange2HighEqualTo(MeasuredValue value) throws DatasweepException
	{
		// Range 2 and range 3 methods repeat the range 1 pattern; only the column names change.
		return (IMESRangesFilter) forColumnNameEqualTo("X_range2High", value);
	}

	@Override
	public IMESRangesFilter forRange2HighNotEqualTo(MeasuredValue value) throws DatasweepException
	{
		return (IMESRangesFilter) forColumnNameNotEqualTo("X_range2High", value);
	}

	@Override
	public IMESRangesFilter forRange2LowEqualTo(MeasuredValue value) throws DatasweepException
	{
		return (IMESRangesFilter) forColumnNameEqualTo("X_range2Low", value);
	}

	@Override
	public IMESRangesFilter forRange2LowNotEqualTo(MeasuredValue value) throws DatasweepException
	{
		return (IMESRangesFilter) forColumnNameNotEqualTo("X_range2Low", value);
	}

	@Override
	public IMESRangesFilter forRange2ResolutionEqualTo(MeasuredValue value) throws DatasweepException
	{
		return (IMESRangesFilter) forColumnNameEqualTo("X_range2Resolution", value);
	}

	@Override
	public IMESRangesFilter forRange2ResolutionNotEqualTo(MeasuredValue value) throws DatasweepException
	{
		return (IMESRangesFilter) forColumnNameNotEqualTo("X_range2Resolution", value);
	}

	@Override
	public IMESRangesFilter forRange3HighEqualTo(MeasuredValue value) throws DatasweepException
	{
		// The cast needs the returned object to implement IMESRangesFilter; if it does not, a
		// ClassCastException is thrown.
		return (IMESRangesFilter) forColumnNameEqualTo("X_range3High", value);
	}

	@Override
	public IMESRangesFilter forRange3HighNotEqualTo(MeasuredValue value) throws DatasweepException
	{
		return (IMESRangesFilter) forColumnNameNotEqualTo("X_range3High", value);
	}

	@Override
	public IMESRangesFilter forRange3LowEqualTo(MeasuredValue value) throws DatasweepException
	{
		return (IMESRangesFilter) forColumnNameEqualTo("X_range3Low", value);
	}

	@Override
	public IMESRangesFilter forRange3LowNotEqualTo(MeasuredValue value) throws DatasweepException
	{
		return (IMESRangesFilter) forColumnNameNotEqualTo("X_range3Low", value);
	}

	@Override
	public IMESRangesFilter forRange3ResolutionEqualTo(MeasuredValue value) throws DatasweepException
	{
		return (IMESRangesFilter) forColumnNameEqualTo("X_range3Resolution", value);
	}

	@Override
	public IMESRangesFilter forRange3ResolutionNotEqualTo(MeasuredValue value) throws DatasweepException
	{
		// To match rows where a value lies inside a range, combine conditions outside this class,
		// since only equality tests are offered.
		return (IMESRangesFilter) forColumnNameNotEqualTo("X_range3Resolution", value);
	}

}
