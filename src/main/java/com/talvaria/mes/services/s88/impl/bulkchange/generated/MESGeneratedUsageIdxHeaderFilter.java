/*
 * Builds queries against the AT definition "X_UsageIdxHeader" and runs them. Each for* method
 * passes a fixed column name and the caller's value to an inherited forColumnName* operation. It
 * then casts the result to IMESUsageIdxHeaderFilter so callers can keep chaining conditions.
 * getFilteredObjects executes the built filter and returns the matching rows as IMESUsageIdxHeader
 * objects. The operations offered depend on the column type. Time and Long columns get equal,
 * not-equal, greater-or-equal and less-than. String columns get containing, equal, not-equal and
 * starting-with. The AccessPrivilege reference gets only equal and not-equal. Conditions on the
 * status category and the reference are protected, so only subclasses can apply them.
 */
package com.talvaria.mes.services.s88.impl.bulkchange.generated;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESUsageIdxHeader;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESUsageIdxHeaderFilter;
import com.talvaria.mes.services.s88.ifc.bulkchange.generated.IMESGeneratedUsageIdxHeaderFilter;

import java.util.List;

/**
 * Base filter class for dependant business persisted AT object
 * "UsageIdxHeader". Do not add new methods to this class,
 * customizations should only be done in subclass.
 */
public abstract class MESGeneratedUsageIdxHeaderFilter extends MESATObjectFilter
		implements IMESGeneratedUsageIdxHeaderFilter {

	private static final long serialVersionUID = 1L;

	/**
	 * This must match the name returned by getATDefinitionName in the object class, so the filter
	 * selects rows of that definition.
	 */
	protected static final String ATDEFINITION_NAME = "X_UsageIdxHeader";

	public MESGeneratedUsageIdxHeaderFilter(Server server) {
		super(server, ATDEFINITION_NAME);
	}
	
	/**
	 * The server is taken from PCContext when the filter is constructed, not when it is run.
	 */
	public MESGeneratedUsageIdxHeaderFilter() {
		this(PCContext.getServerImpl());
	}

	/**
	 * Results are typed through IMESUsageIdxHeader.class, so they are exposed as the interface
	 * rather than as this package's implementation classes.
	 */
	public List<IMESUsageIdxHeader> getFilteredObjects() {
		return MESATObject.getFilteredMESATObjectList(this,
				IMESUsageIdxHeader.class);
	}
	/**
	 * If the inherited call returns an object that does not implement IMESUsageIdxHeaderFilter,
	 * this cast throws ClassCastException; the same holds for every for* method below.
	 */
	public IMESUsageIdxHeaderFilter forLastUpdateTimeEqualTo(Time value) throws DatasweepException{
		return (IMESUsageIdxHeaderFilter) forColumnNameEqualTo("X_LastUpdateTime", value);
	}

	public IMESUsageIdxHeaderFilter forLastUpdateTimeGreaterThanOrEqualTo(Time value) throws DatasweepException{
		return (IMESUsageIdxHeaderFilter) forColumnNameGreaterThanOrEqualTo("X_LastUpdateTime", value);
	}

	/**
	 * LessThan excludes a row whose time equals the argument; paired with GreaterThanOrEqualTo it
	 * bounds a half-open range, for example from t1 inclusive up to t2 exclusive.
	 */
	public IMESUsageIdxHeaderFilter forLastUpdateTimeLessThan(Time value) throws DatasweepException{
		return (IMESUsageIdxHeaderFilter) forColumnNameLessThan("X_LastUpdateTime", value);
	}

	public IMESUsageIdxHeaderFilter forLastUpdateTimeNotEqualTo(Time value) throws DatasweepException{
		return (IMESUsageIdxHeaderFilter) forColumnNameNotEqualTo("X_LastUpdateTime", value);
	}

	/**
	 * The status category is a Long column and gets the same four comparison operators as the
	 * public key columns, but only subclasses can apply them.
	 */
	protected IMESUsageIdxHeaderFilter forUsStrStatusCategoryAsLEqualTo(Long value) throws DatasweepException{
		return (IMESUsageIdxHeaderFilter) forColumnNameEqualTo("X_UsStrStatusCategoryAsL", value);
	}

	protected IMESUsageIdxHeaderFilter forUsStrStatusCategoryAsLGreaterThanOrEqualTo(Long value) throws DatasweepException{
		return (IMESUsageIdxHeaderFilter) forColumnNameGreaterThanOrEqualTo("X_UsStrStatusCategoryAsL", value);
	}

	protected IMESUsageIdxHeaderFilter forUsStrStatusCategoryAsLLessThan(Long value) throws DatasweepException{
		return (IMESUsageIdxHeaderFilter) forColumnNameLessThan("X_UsStrStatusCategoryAsL", value);
	}

	protected IMESUsageIdxHeaderFilter forUsStrStatusCategoryAsLNotEqualTo(Long value) throws DatasweepException{
		return (IMESUsageIdxHeaderFilter) forColumnNameNotEqualTo("X_UsStrStatusCategoryAsL", value);
	}

	/**
	 * The reference column supports only equality tests; there is no ordering or range operator
	 * for an AccessPrivilege value.
	 */
	protected IMESUsageIdxHeaderFilter forUsingStructureAPCoObjEqualTo(AccessPrivilege value) throws DatasweepException{
		return (IMESUsageIdxHeaderFilter) forColumnNameEqualTo("X_UsingStructureAPCoObj", value);
	}

	protected IMESUsageIdxHeaderFilter forUsingStructureAPCoObjNotEqualTo(AccessPrivilege value) throws DatasweepException{
		return (IMESUsageIdxHeaderFilter) forColumnNameNotEqualTo("X_UsingStructureAPCoObj", value);
	}
	/**
	 * The structure key is a Long, so exact matches and ranges are both possible; for example,
	 * GreaterThanOrEqualTo(100) with LessThan(200) covers keys 100 through 199.
	 */
	public IMESUsageIdxHeaderFilter forUsingStructureKeyEqualTo(Long value) throws DatasweepException{
		return (IMESUsageIdxHeaderFilter) forColumnNameEqualTo("X_UsingStructureKey", value);
	}

	public IMESUsageIdxHeaderFilter forUsingStructureKeyGreaterThanOrEqualTo(Long value) throws DatasweepException{
		return (IMESUsageIdxHeaderFilter) forColumnNameGreaterThanOrEqualTo("X_UsingStructureKey", value);
	}

	public IMESUsageIdxHeaderFilter forUsingStructureKeyLessThan(Long value) throws DatasweepException{
		return (IMESUsageIdxHeaderFilter) forColumnNameLessThan("X_UsingStructureKey", value);
	}

	public IMESUsageIdxHeaderFilter forUsingStructureKeyNotEqualTo(Long value) throws DatasweepException{
		return (IMESUsageIdxHeaderFilter) forColumnNameNotEqualTo("X_UsingStructureKey", value);
	}
	/**
	 * The four String columns (name, status, type, version) each get Containing, EqualTo,
	 * NotEqualTo and StartingWith, with no ordering operators.
	 */
	public IMESUsageIdxHeaderFilter forUsingStructureNameContaining(String value) throws DatasweepException{
		return (IMESUsageIdxHeaderFilter) forColumnNameContaining("X_UsingStructureName", value);
	}

	public IMESUsageIdxHeaderFilter forUsingStructureNameEqualTo(String value) throws DatasweepException{
		return (IMESUsageIdxHeaderFilter) forColumnNameEqualTo("X_UsingStructureName", value);
	}

	public IMESUsageIdxHeaderFilter forUsingStructureNameNotEqualTo(String value) throws DatasweepException{
		return (IMESUsageIdxHeaderFilter) forColumnNameNotEqualTo("X_UsingStructureName", value);
	}

	public IMESUsageIdxHeaderFilter forUsingStructureNameStartingWith(String value) throws DatasweepException{
		return (IMESUsageIdxHeaderFilter) forColumnNameStartingWith("X_UsingStructureName", value);
	}
	public IMESUsageIdxHeaderFilter forUsingStructureStatusContaining(String value) throws DatasweepException{
		return (IMESUsageIdxHeaderFilter) forColumnNameContaining("X_UsingStructureStatus", value);
	}

	public IMESUsageIdxHeaderFilter forUsingStructureStatusEqualTo(String value) throws DatasweepException{
		return (IMESUsageIdxHeaderFilter) forColumnNameEqualTo("X_UsingStructureStatus", value);
	}

	public IMESUsageIdxHeaderFilter forUsingStructureStatusNotEqualTo(String value) throws DatasweepException{
		return (IMESUsageIdxHeaderFilter) forColumnNameNotEqualTo("X_UsingStructureStatus", value);
	}

	public IMESUsageIdxHeaderFilter forUsingStructureStatusStartingWith(String value) throws DatasweepException{
		return (IMESUsageIdxHeaderFilter) forColumnNameStartingWith("X_UsingStructureStatus", value);
	}
	public IMESUsageIdxHeaderFilter forUsingStructureTypeContaining(String value) throws DatasweepException{
		return (IMESUsageIdxHeaderFilter) forColumnNameContaining("X_UsingStructureType", value);
	}

	public IMESUsageIdxHeaderFilter forUsingStructureTypeEqualTo(String value) throws DatasweepException{
		return (IMESUsageIdxHeaderFilter) forColumnNameEqualTo("X_UsingStructureType", value);
	}

	public IMESUsageIdxHeaderFilter forUsingStructureTypeNotEqualTo(String value) throws DatasweepException{
		return (IMESUsageIdxHeaderFilter) forColumnNameNotEqualTo("X_UsingStructureType", value);
	}

	public IMESUsageIdxHeaderFilter forUsingStructureTypeStartingWith(String value) throws DatasweepException{
		return (IMESUsageIdxHeaderFilter) forColumnNameStartingWith("X_UsingStructureType", value);
	}
	public IMESUsageIdxHeaderFilter forUsingStructureVersionContaining(String value) throws DatasweepException{
		return (IMESUsageIdxHeaderFilter) forColumnNameContaining("X_UsingStructureVersion", value);
	}

	public IMESUsageIdxHeaderFilter forUsingStructureVersionEqualTo(String value) throws DatasweepException{
		return (IMESUsageIdxHeaderFilter) forColumnNameEqualTo("X_UsingStructureVersion", value);
	}

	public IMESUsageIdxHeaderFilter forUsingStructureVersionNotEqualTo(String value) throws DatasweepException{
		return (IMESUsageIdxHeaderFilter) forColumnNameNotEqualTo("X_UsingStructureVersion", value);
	}

	/**
	 * StartingWith matches a prefix of the column value, while Containing matches the argument
	 * anywhere in the value.
	 */
	public IMESUsageIdxHeaderFilter forUsingStructureVersionStartingWith(String value) throws DatasweepException{
		return (IMESUsageIdxHeaderFilter) forColumnNameStartingWith("X_UsingStructureVersion", value);
	}

}
