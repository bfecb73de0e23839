/*
 * Builds and runs queries over rows of the X_EquipmentReqParameter definition and returns the
 * matches as IMESEquipmentReqParameter objects. Both constructors end in the one that binds the
 * server and definition name, so every instance filters that definition. Each generated method
 * adds one condition by passing a fixed column name and a value to an inherited forColumnName*
 * method, then returns the filter so calls can be chained. Calling getFilteredObjects after the
 * conditions are set runs the query and converts the rows.
 */
package com.talvaria.mes.services.s88.impl.recipe.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentReqParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentReqParameterFilter;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedEquipmentReqParameterFilter;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;

import java.util.List;

public abstract class MESGeneratedEquipmentReqParameterFilter extends MESATObjectFilter implements IMESGeneratedEquipmentReqParameterFilter {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Passed to the superclass in the server constructor, so this name picks the rows every filter
	 * instance searches; being protected, subclasses can read it too.
	 */
	protected static final String ATDEFINITION_NAME = "X_EquipmentReqParameter";
	
	/**
	 * Binds the filter to the given server and to ATDEFINITION_NAME; the no-argument constructor
	 * comes through here as well.
	 */
	public MESGeneratedEquipmentReqParameterFilter(Server server) {
		super(server, ATDEFINITION_NAME);
	}
	
	/**
	 * Gets the server from PCContext when the filter is created, so a filter built this way uses
	 * whatever server that context holds at that moment.
	 */
	public MESGeneratedEquipmentReqParameterFilter() {
		this(PCContext.getServerImpl());
	}
	
	/**
	 * Hands this filter to the MESATObject helper, and the class argument sets the element type of
	 * the returned list; conditions added after this call are not in its result.
	 */
	@Override
	public List<IMESEquipmentReqParameter> getFilteredObjects() {
		return MESATObject.getFilteredMESATObjectList(this, IMESEquipmentReqParameter.class);
	}
	
	/* Begin: Generated Filter */
	
	public IMESEquipmentReqParameterFilter forBOEPositionContaining(String value) throws DatasweepException {
		// Text columns get Contains, EqualTo, NotEqualTo and StartingWith. Each method casts the
		// inherited result to IMESEquipmentReqParameterFilter, so a result that does not implement
		// that interface throws ClassCastException here rather than later in a chain.
		return (IMESEquipmentReqParameterFilter) forColumnNameContaining("X_BOEPosition", value);
	}

	public IMESEquipmentReqParameterFilter forBOEPositionEqualTo(String value) throws DatasweepException {
		return (IMESEquipmentReqParameterFilter) forColumnNameEqualTo("X_BOEPosition", value);
	}

	public IMESEquipmentReqParameterFilter forBOEPositionNotEqualTo(String value) throws DatasweepException {
		return (IMESEquipmentReqParameterFilter) forColumnNameNotEqualTo("X_BOEPosition", value);
	}

	public IMESEquipmentReqParameterFilter forBOEPositionStartingWith(String value) throws DatasweepException {
		return (IMESEquipmentReqParameterFilter) forColumnNameStartingWith("X_BOEPosition", value);
	}

	/**
	 * Numeric key columns offer EqualTo, NotEqualTo, GreaterThanOrEqualTo and LessThan, which
	 * makes the lower bound inclusive and the upper bound exclusive. For example, a key of 20
	 * passes forBuildingBlockKeyGreaterThanOrEqualTo(20L) but fails
	 * forBuildingBlockKeyLessThan(20L).
	 */
	public IMESEquipmentReqParameterFilter forBuildingBlockKeyEqualTo(Long value) throws DatasweepException {
		return (IMESEquipmentReqParameterFilter) forColumnNameEqualTo("X_buildingBlockKey", value);
	}

	public IMESEquipmentReqParameterFilter forBuildingBlockKeyGreaterThanOrEqualTo(Long value)	throws DatasweepException {
		return (IMESEquipmentReqParameterFilter) forColumnNameGreaterThanOrEqualTo("X_buildingBlockKey", value);
	}

	public IMESEquipmentReqParameterFilter forBuildingBlockKeyLessThan(Long value) throws DatasweepException {
		return (IMESEquipmentReqParameterFilter) forColumnNameLessThan("X_buildingBlockKey", value);
	}

	public IMESEquipmentReqParameterFilter forBuildingBlockKeyNotEqualTo(Long value) throws DatasweepException {
		return (IMESEquipmentReqParameterFilter) forColumnNameNotEqualTo("X_buildingBlockKey", value);
	}

	public IMESEquipmentReqParameterFilter forBuildingBlockTypeContaining(String value) throws DatasweepException {
		return (IMESEquipmentReqParameterFilter) forColumnNameContaining("X_buildingBlockType", value);
	}

	public IMESEquipmentReqParameterFilter forBuildingBlockTypeEqualTo(String value) throws DatasweepException {
		return (IMESEquipmentReqParameterFilter) forColumnNameEqualTo("X_buildingBlockType", value);
	}

	public IMESEquipmentReqParameterFilter forBuildingBlockTypeNotEqualTo(String value) throws DatasweepException {
		return (IMESEquipmentReqParameterFilter) forColumnNameNotEqualTo("X_buildingBlockType", value);
	}

	public IMESEquipmentReqParameterFilter forBuildingBlockTypeStartingWith(String value) throws DatasweepException {
		return (IMESEquipmentReqParameterFilter) forColumnNameStartingWith("X_buildingBlockType", value);
	}

	/**
	 * The four creation sequence index conditions are protected, so only subclasses and classes in
	 * this package can add them; they are not reachable through a plain public reference.
	 */
	protected IMESEquipmentReqParameterFilter forCreationSeqIndexEqualTo(Long value) throws DatasweepException {
		return (IMESEquipmentReqParameterFilter) forColumnNameEqualTo("X_creationSeqIndex", value);
	}

	protected IMESEquipmentReqParameterFilter forCreationSeqIndexGreaterThanOrEqualTo(Long value) throws DatasweepException {
		return (IMESEquipmentReqParameterFilter) forColumnNameGreaterThanOrEqualTo("X_creationSeqIndex", value);
	}

	protected IMESEquipmentReqParameterFilter forCreationSeqIndexLessThan(Long value) throws DatasweepException {
		return (IMESEquipmentReqParameterFilter) forColumnNameLessThan("X_creationSeqIndex", value);
	}

	protected IMESEquipmentReqParameterFilter forCreationSeqIndexNotEqualTo(Long value) throws DatasweepException {
		return (IMESEquipmentReqParameterFilter) forColumnNameNotEqualTo("X_creationSeqIndex", value);
	}

	/**
	 * Same Long comparison set as the building block key, applied to the X_lockFrozen column.
	 */
	public IMESEquipmentReqParameterFilter forLockFrozenEqualTo(Long value) throws DatasweepException {
		return (IMESEquipmentReqParameterFilter) forColumnNameEqualTo("X_lockFrozen", value);
	}

	public IMESEquipmentReqParameterFilter forLockFrozenGreaterThanOrEqualTo(Long value) throws DatasweepException {
		return (IMESEquipmentReqParameterFilter) forColumnNameGreaterThanOrEqualTo("X_lockFrozen", value);
	}

	public IMESEquipmentReqParameterFilter forLockFrozenLessThan(Long value) throws DatasweepException {
		return (IMESEquipmentReqParameterFilter) forColumnNameLessThan("X_lockFrozen", value);
	}

	public IMESEquipmentReqParameterFilter forLockFrozenNotEqualTo(Long value) throws DatasweepException {
		return (IMESEquipmentReqParameterFilter) forColumnNameNotEqualTo("X_lockFrozen", value);
	}

	/**
	 * A Boolean column gets only EqualTo and NotEqualTo, since ordering or text matching has no
	 * meaning for it.
	 */
	public IMESEquipmentReqParameterFilter forLockedEqualTo(Boolean value) throws DatasweepException {
		return (IMESEquipmentReqParameterFilter) forColumnNameEqualTo("X_locked", value);
	}

	public IMESEquipmentReqParameterFilter forLockedNotEqualTo(Boolean value) throws DatasweepException {
		return (IMESEquipmentReqParameterFilter) forColumnNameNotEqualTo("X_locked", value);
	}

	/**
	 * The column stores the referenced object's key rather than the object, so the key is passed
	 * in its place. A null argument passes null instead of calling getKey, and how a null
	 * comparison behaves is left to forColumnNameEqualTo.
	 */
	public IMESEquipmentReqParameterFilter forS88EquipmentEqualTo(IMESS88Equipment value) throws DatasweepException {
		return (IMESEquipmentReqParameterFilter) forColumnNameEqualTo("X_s88Equipment", value == null ? null : value.getKey());
	}

	public IMESEquipmentReqParameterFilter forS88EquipmentNotEqualTo(IMESS88Equipment value) throws DatasweepException {
		return (IMESEquipmentReqParameterFilter) forColumnNameNotEqualTo("X_s88Equipment", value == null ? null : value.getKey());
	}

	/**
	 * Same key-for-object conversion and null pass-through as the equipment reference, applied to
	 * the equipment class column.
	 */
	public IMESEquipmentReqParameterFilter forS88EquipmentClassEqualTo(IMESS88EquipmentClass value) throws DatasweepException {
		return (IMESEquipmentReqParameterFilter) forColumnNameEqualTo("X_s88EquipmentClass", value == null ? null : value.getKey());
	}

	public IMESEquipmentReqParameterFilter forS88EquipmentClassNotEqualTo(IMESS88EquipmentClass value)	throws DatasweepException {
		return (IMESEquipmentReqParameterFilter) forColumnNameNotEqualTo("X_s88EquipmentClass", value == null ? null : value.getKey());
	}

	/**
	 * Same four text conditions as the BOE position, applied to X_usageName.
	 */
	public IMESEquipmentReqParameterFilter forUsageNameContaining(String value) throws DatasweepException {
		return (IMESEquipmentReqParameterFilter) forColumnNameContaining("X_usageName", value);
	}

	public IMESEquipmentReqParameterFilter forUsageNameEqualTo(String value) throws DatasweepException {
		return (IMESEquipmentReqParameterFilter) forColumnNameEqualTo("X_usageName", value);
	}

	public IMESEquipmentReqParameterFilter forUsageNameNotEqualTo(String value) throws DatasweepException {
		return (IMESEquipmentReqParameterFilter) forColumnNameNotEqualTo("X_usageName", value);
	}

	public IMESEquipmentReqParameterFilter forUsageNameStartingWith(String value) throws DatasweepException {
		return (IMESEquipmentReqParameterFilter) forColumnNameStartingWith("X_usageName", value);
	}

	/* End: Generated Filter */
	
}
