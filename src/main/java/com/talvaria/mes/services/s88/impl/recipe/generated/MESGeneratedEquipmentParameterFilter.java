/*
 * Builds query conditions over rows of the X_EquipmentParameter table and runs them to get typed
 * equipment parameter objects. Each for... method passes one column name and one value to an
 * inherited forColumnName... condition method of MESATObjectFilter, then casts the result to
 * IMESEquipmentParameterFilter so calls can be chained. Column names come from the constants on
 * MESGeneratedEquipmentParameter, so the filter queries the same columns that the row class reads
 * and writes. Conditions are added first; getFilteredObjects then runs the query against the
 * server chosen at construction.
 */
package com.talvaria.mes.services.s88.impl.recipe.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentParameterFilter;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedEquipmentParameterFilter;

import java.util.List;

/**
 * This class can be used to specify a filter that can be used to request matching equipment parameters.
 */
public abstract class MESGeneratedEquipmentParameterFilter extends MESATObjectFilter implements IMESGeneratedEquipmentParameterFilter {

	/**
	 * Fixed serialization version for the filter state inherited from MESATObjectFilter; changing
	 * it makes filters serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Must equal the name returned by MESGeneratedEquipmentParameter.getATDefinitionName(), which
	 * is the same literal, so that the query targets the table whose rows that class wraps.
	 */
	protected static final String ATDEFINITION_NAME = "X_EquipmentParameter";

	/**
	 * Binds the filter to the given server and to the equipment parameter table; every condition
	 * added later and the final query use this pair.
	 */
	public MESGeneratedEquipmentParameterFilter(Server dgtServer) {
		super(dgtServer, ATDEFINITION_NAME);
	}

	/**
	 * Takes the server from PCContext.getServerImpl(), so this constructor works only where that
	 * context can supply a server.
	 */
	public MESGeneratedEquipmentParameterFilter() {
		this(PCContext.getServerImpl());
	}

	/**
	 * Delegates to MESATObject.getFilteredMESATObjectList, passing this filter with its
	 * accumulated conditions and the interface type that each matching row is returned as.
	 */
	@Override
	public List<IMESEquipmentParameter> getFilteredObjects() {
		return MESATObject.getFilteredMESATObjectList(this, IMESEquipmentParameter.class);
	}

	/**
	 * The cast succeeds only if the object returned by forColumnNameEqualTo implements
	 * IMESEquipmentParameterFilter, otherwise it throws ClassCastException; this abstract class
	 * itself implements only the generated interface, so the runtime class of the filter decides
	 * whether every for... method in this class works.
	 */
	public IMESEquipmentParameterFilter forBuildingBlockKeyEqualTo(Long buildingBlockKey) throws DatasweepException {
		return ((IMESEquipmentParameterFilter) forColumnNameEqualTo(MESGeneratedEquipmentParameter.COL_NAME_BUILDINGBLOCKKEY, buildingBlockKey));
	}
	/**
	 * The lower bound is inclusive while the LessThan bound is exclusive: a key of 100 passes
	 * GreaterThanOrEqualTo(100) but fails LessThan(100). No strictly-greater or less-or-equal form
	 * exists, so such bounds are written by shifting the value by one, for example key > 99 as
	 * GreaterThanOrEqualTo(100).
	 */
	public IMESEquipmentParameterFilter forBuildingBlockKeyGreaterThanOrEqualTo(Long buildingBlockKey) throws DatasweepException {
		return ((IMESEquipmentParameterFilter) forColumnNameGreaterThanOrEqualTo(MESGeneratedEquipmentParameter.COL_NAME_BUILDINGBLOCKKEY, buildingBlockKey));
	}
	public IMESEquipmentParameterFilter forBuildingBlockKeyLessThan(Long buildingBlockKey) throws DatasweepException {
		return ((IMESEquipmentParameterFilter) forColumnNameLessThan(MESGeneratedEquipmentParameter.COL_NAME_BUILDINGBLOCKKEY, buildingBlockKey));
	}
	public IMESEquipmentParameterFilter forBuildingBlockKeyNotEqualTo(Long buildingBlockKey) throws DatasweepException {
		return ((IMESEquipmentParameterFilter) forColumnNameNotEqualTo(MESGeneratedEquipmentParameter.COL_NAME_BUILDINGBLOCKKEY, buildingBlockKey));
	}
	/**
	 * String columns get Containing and StartingWith but no ordered comparisons, while the Long
	 * columns get GreaterThanOrEqualTo and LessThan but no text matching; adding a method for
	 * another comparison means choosing the matching inherited forColumnName... method.
	 */
	public IMESEquipmentParameterFilter forBuildingBlockTypeContaining(String buildingBlockType) throws DatasweepException {
		return ((IMESEquipmentParameterFilter) forColumnNameContaining(MESGeneratedEquipmentParameter.COL_NAME_BUILDINGBLOCKTYPE, buildingBlockType));
	}
	public IMESEquipmentParameterFilter forBuildingBlockTypeEqualTo(String buildingBlockType) throws DatasweepException {
		return ((IMESEquipmentParameterFilter) forColumnNameEqualTo(MESGeneratedEquipmentParameter.COL_NAME_BUILDINGBLOCKTYPE, buildingBlockType));
	}
	public IMESEquipmentParameterFilter forBuildingBlockTypeNotEqualTo(String buildingBlockType) throws DatasweepException {
		return ((IMESEquipmentParameterFilter) forColumnNameNotEqualTo(MESGeneratedEquipmentParameter.COL_NAME_BUILDINGBLOCKTYPE, buildingBlockType));
	}
	public IMESEquipmentParameterFilter forBuildingBlockTypeStartingWith(String buildingBlockType) throws DatasweepException {
		return ((IMESEquipmentParameterFilter) forColumnNameStartingWith(MESGeneratedEquipmentParameter.COL_NAME_BUILDINGBLOCKTYPE, buildingBlockType));
	}
	/**
	 * Protected, like the creation sequence index getter and setter in
	 * MESGeneratedEquipmentParameter, so only subclasses can filter on this column.
	 */
	protected IMESEquipmentParameterFilter forCreationSeqIndexEqualTo(Long creationSeqIndex) throws DatasweepException {
		return ((IMESEquipmentParameterFilter) forColumnNameEqualTo(MESGeneratedEquipmentParameter.COL_NAME_CREATIONSEQINDEX, creationSeqIndex));
	}
	protected IMESEquipmentParameterFilter forCreationSeqIndexGreaterThanOrEqualTo(Long creationSeqIndex) throws DatasweepException {
		return ((IMESEquipmentParameterFilter) forColumnNameGreaterThanOrEqualTo(MESGeneratedEquipmentParameter.COL_NAME_CREATIONSEQINDEX, creationSeqIndex));
	}
	protected IMESEquipmentParameterFilter forCreationSeqIndexLessThan(Long creationSeqIndex) throws DatasweepException {
		return ((IMESEquipmentParameterFilter) forColumnNameLessThan(MESGeneratedEquipmentParameter.COL_NAME_CREATIONSEQINDEX, creationSeqIndex));
	}
	protected IMESEquipmentParameterFilter forCreationSeqIndexNotEqualTo(Long creationSeqIndex) throws DatasweepException {
		return ((IMESEquipmentParameterFilter) forColumnNameNotEqualTo(MESGeneratedEquipmentParameter.COL_NAME_CREATIONSEQINDEX, creationSeqIndex));
	}
	public IMESEquipmentParameterFilter forLockFrozenEqualTo(Long lockFrozen) throws DatasweepException {
		return ((IMESEquipmentParameterFilter) forColumnNameEqualTo(MESGeneratedEquipmentParameter.COL_NAME_LOCKFROZEN, lockFrozen));
	}
	public IMESEquipmentParameterFilter forLockFrozenGreaterThanOrEqualTo(Long lockFrozen) throws DatasweepException {
		return ((IMESEquipmentParameterFilter) forColumnNameGreaterThanOrEqualTo(MESGeneratedEquipmentParameter.COL_NAME_LOCKFROZEN, lockFrozen));
	}
	public IMESEquipmentParameterFilter forLockFrozenLessThan(Long lockFrozen) throws DatasweepException {
		return ((IMESEquipmentParameterFilter) forColumnNameLessThan(MESGeneratedEquipmentParameter.COL_NAME_LOCKFROZEN, lockFrozen));
	}
	public IMESEquipmentParameterFilter forLockFrozenNotEqualTo(Long lockFrozen) throws DatasweepException {
		return ((IMESEquipmentParameterFilter) forColumnNameNotEqualTo(MESGeneratedEquipmentParameter.COL_NAME_LOCKFROZEN, lockFrozen));
	}
	/**
	 * Only EqualTo and NotEqualTo are offered for this Boolean column, since an order on true and
	 * false is not used here.
	 */
	public IMESEquipmentParameterFilter forLockedEqualTo(Boolean locked) throws DatasweepException {
		return ((IMESEquipmentParameterFilter) forColumnNameEqualTo(MESGeneratedEquipmentParameter.COL_NAME_LOCKED, locked));
	}
	public IMESEquipmentParameterFilter forLockedNotEqualTo(Boolean locked) throws DatasweepException {
		return ((IMESEquipmentParameterFilter) forColumnNameNotEqualTo(MESGeneratedEquipmentParameter.COL_NAME_LOCKED, locked));
	}
	/**
	 * Sort index conditions compare the stored Long directly; a query for a block of positions
	 * such as 10 to 19 uses GreaterThanOrEqualTo(10L) together with LessThan(20L).
	 */
	public IMESEquipmentParameterFilter forSortIndexEqualTo(Long sortIndex) throws DatasweepException {
		return ((IMESEquipmentParameterFilter) forColumnNameEqualTo(MESGeneratedEquipmentParameter.COL_NAME_SORTINDEX, sortIndex));
	}
	public IMESEquipmentParameterFilter forSortIndexGreaterThanOrEqualTo(Long sortIndex) throws DatasweepException {
		return ((IMESEquipmentParameterFilter) forColumnNameGreaterThanOrEqualTo(MESGeneratedEquipmentParameter.COL_NAME_SORTINDEX, sortIndex));
	}
	public IMESEquipmentParameterFilter forSortIndexLessThan(Long sortIndex) throws DatasweepException {
		return ((IMESEquipmentParameterFilter) forColumnNameLessThan(MESGeneratedEquipmentParameter.COL_NAME_SORTINDEX, sortIndex));
	}
	public IMESEquipmentParameterFilter forSortIndexNotEqualTo(Long sortIndex) throws DatasweepException {
		return ((IMESEquipmentParameterFilter) forColumnNameNotEqualTo(MESGeneratedEquipmentParameter.COL_NAME_SORTINDEX, sortIndex));
	}
	/**
	 * Station and WorkCenter conditions compare a whole object under the reference column that
	 * MESGeneratedEquipmentParameter's reference handler writes on save; only equality and
	 * inequality are offered for these references.
	 */
	public IMESEquipmentParameterFilter forStationEqualTo(Station station) throws DatasweepException {
		return ((IMESEquipmentParameterFilter) forColumnNameEqualTo(MESGeneratedEquipmentParameter.COL_NAME_STATION, station));
	}
	public IMESEquipmentParameterFilter forStationNotEqualTo(Station station) throws DatasweepException {
		return ((IMESEquipmentParameterFilter) forColumnNameNotEqualTo(MESGeneratedEquipmentParameter.COL_NAME_STATION, station));
	}
	/**
	 * Description and name conditions take the raw string as stored by setUsageDescription and
	 * setUsageName, which write their argument unchanged into the row.
	 */
	public IMESEquipmentParameterFilter forUsageDescriptionContaining(String usageDescription) throws DatasweepException {
		return ((IMESEquipmentParameterFilter) forColumnNameContaining(MESGeneratedEquipmentParameter.COL_NAME_USAGEDESCRIPTION, usageDescription));
	}
	public IMESEquipmentParameterFilter forUsageDescriptionEqualTo(String usageDescription) throws DatasweepException {
		return ((IMESEquipmentParameterFilter) forColumnNameEqualTo(MESGeneratedEquipmentParameter.COL_NAME_USAGEDESCRIPTION, usageDescription));
	}
	public IMESEquipmentParameterFilter forUsageDescriptionNotEqualTo(String usageDescription) throws DatasweepException {
		return ((IMESEquipmentParameterFilter) forColumnNameNotEqualTo(MESGeneratedEquipmentParameter.COL_NAME_USAGEDESCRIPTION, usageDescription));
	}
	public IMESEquipmentParameterFilter forUsageDescriptionStartingWith(String usageDescription) throws DatasweepException {
		return ((IMESEquipmentParameterFilter) forColumnNameStartingWith(MESGeneratedEquipmentParameter.COL_NAME_USAGEDESCRIPTION, usageDescription));
	}
	public IMESEquipmentParameterFilter forUsageNameContaining(String usageName) throws DatasweepException {
		return ((IMESEquipmentParameterFilter) forColumnNameContaining(MESGeneratedEquipmentParameter.COL_NAME_USAGENAME, usageName));
	}
	public IMESEquipmentParameterFilter forUsageNameEqualTo(String usageName) throws DatasweepException {
		return ((IMESEquipmentParameterFilter) forColumnNameEqualTo(MESGeneratedEquipmentParameter.COL_NAME_USAGENAME, usageName));
	}
	public IMESEquipmentParameterFilter forUsageNameNotEqualTo(String usageName) throws DatasweepException {
		return ((IMESEquipmentParameterFilter) forColumnNameNotEqualTo(MESGeneratedEquipmentParameter.COL_NAME_USAGENAME, usageName));
	}
	public IMESEquipmentParameterFilter forUsageNameStartingWith(String usageName) throws DatasweepException {
		return ((IMESEquipmentParameterFilter) forColumnNameStartingWith(MESGeneratedEquipmentParameter.COL_NAME_USAGENAME, usageName));
	}
	/**
	 * Takes the numeric choice value, not the meaning string: setUsageType stores
	 * usageType.getValue() in X_usageType, so an element whose value is 3 is found by
	 * forUsageTypeEqualTo(3L). To filter by meaning, look the element up in the "EquipmentType"
	 * choice list first and pass its getValue(); the range methods below compare these raw
	 * numbers, so LessThan(3L) matches stored values below 3.
	 */
	public IMESEquipmentParameterFilter forUsageTypeEqualTo(Long usageType) throws DatasweepException {
		return ((IMESEquipmentParameterFilter) forColumnNameEqualTo(MESGeneratedEquipmentParameter.COL_NAME_USAGETYPE, usageType));
	}
	public IMESEquipmentParameterFilter forUsageTypeGreaterThanOrEqualTo(Long usageType) throws DatasweepException {
		return ((IMESEquipmentParameterFilter) forColumnNameGreaterThanOrEqualTo(MESGeneratedEquipmentParameter.COL_NAME_USAGETYPE, usageType));
	}
	public IMESEquipmentParameterFilter forUsageTypeLessThan(Long usageType) throws DatasweepException {
		return ((IMESEquipmentParameterFilter) forColumnNameLessThan(MESGeneratedEquipmentParameter.COL_NAME_USAGETYPE, usageType));
	}
	public IMESEquipmentParameterFilter forUsageTypeNotEqualTo(Long usageType) throws DatasweepException {
		return ((IMESEquipmentParameterFilter) forColumnNameNotEqualTo(MESGeneratedEquipmentParameter.COL_NAME_USAGETYPE, usageType));
	}
	/**
	 * Mirrors the station conditions for the X_workCenter column, comparing the given WorkCenter
	 * object against the stored reference.
	 */
	public IMESEquipmentParameterFilter forWorkCenterEqualTo(WorkCenter workCenter) throws DatasweepException {
		return ((IMESEquipmentParameterFilter) forColumnNameEqualTo(MESGeneratedEquipmentParameter.COL_NAME_WORKCENTER, workCenter));
	}
	public IMESEquipmentParameterFilter forWorkCenterNotEqualTo(WorkCenter workCenter) throws DatasweepException {
		return ((IMESEquipmentParameterFilter) forColumnNameNotEqualTo(MESGeneratedEquipmentParameter.COL_NAME_WORKCENTER, workCenter));
	}
}
