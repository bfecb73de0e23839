/*
 * Builds queries over X_S88StatusGraphAssignment rows, one column condition per call. Each forX
 * method hands a column name and a value to an inherited forColumnName... method and casts the
 * result to the assignment filter interface, which lets calls be chained. Arguments that are
 * references to other objects are reduced to their key, and a null argument is passed on as a null
 * value. Time, Boolean and Long arguments are passed on unchanged. getFilteredObjects runs the
 * assembled filter and returns the matching rows typed as IMESS88StatusGraphAssignment.
 */
package com.talvaria.mes.services.s88equipment.impl.statusgraph.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignmentFilter;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphState;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated.IMESGeneratedS88StatusGraphAssignmentFilter;

import java.util.List;

public abstract class MESGeneratedS88StatusGraphAssignmentFilter extends MESATObjectFilter implements IMESGeneratedS88StatusGraphAssignmentFilter
{
	/**
	 * Serialization version for the filter.
	 */
	private static final long serialVersionUID = 1L; 
	/**
	 * Passed to the superclass so every condition added here applies to this one table definition.
	 */
	protected static final String ATDEFINITION_NAME = "X_S88StatusGraphAssignment";

	/**
	 * Binds the filter to the given server and to the table definition.
	 */
	public MESGeneratedS88StatusGraphAssignmentFilter(Server server) {
		super(server, ATDEFINITION_NAME);
	}

	/**
	  * Default constructor.
	  */
	public MESGeneratedS88StatusGraphAssignmentFilter() {
		// Takes the server from the process context, so callers without a Server instance can
		// still build a filter.
		this(PCContext.getServerImpl());
	}

	/**
	 * Runs the conditions added so far and wraps each matching row as an
	 * IMESS88StatusGraphAssignment.
	 */
	public List<IMESS88StatusGraphAssignment> getFilteredObjects() {
		return MESATObject.getFilteredMESATObjectList(this, IMESS88StatusGraphAssignment.class);
	}
	  
    /**
     * The column stores the key of the referenced state, so the state is compared by getKey(); a
     * null state becomes a comparison against null.
     */
    @Override
	public IMESS88StatusGraphAssignmentFilter forCurrentStateEqualTo(IMESS88StatusGraphState currentStateInt) throws DatasweepException {
		return (IMESS88StatusGraphAssignmentFilter) forColumnNameEqualTo("X_currentState",
				currentStateInt == null ? null : currentStateInt.getKey());
	}
    
    /**
     * This uses the same key reduction as the equality form, but produces a not-equal condition.
     */
    @Override
	public IMESS88StatusGraphAssignmentFilter forCurrentStateNotEqualTo(IMESS88StatusGraphState currentStateInt) throws DatasweepException {
		return (IMESS88StatusGraphAssignmentFilter) forColumnNameNotEqualTo("X_currentState",
				currentStateInt == null ? null : currentStateInt.getKey());
	}

    /**
     * The key reduction and null handling match those used for the current state column.
     */
    @Override
	public IMESS88StatusGraphAssignmentFilter forEquipmentClassEqualTo(IMESS88EquipmentClass equipmentClassInt) throws DatasweepException {
		return (IMESS88StatusGraphAssignmentFilter) forColumnNameEqualTo("X_equipmentClass",
				equipmentClassInt == null ? null : equipmentClassInt.getKey());
	}
    
    @Override
	public IMESS88StatusGraphAssignmentFilter forEquipmentClassNotEqualTo(IMESS88EquipmentClass equipmentClassInt) throws DatasweepException {
		return (IMESS88StatusGraphAssignmentFilter) forColumnNameNotEqualTo("X_equipmentClass",
				equipmentClassInt == null ? null : equipmentClassInt.getKey());
	}

    /**
     * The equipment entity column is compared by the entity's key, and a null entity becomes a
     * null value.
     */
    @Override
	public IMESS88StatusGraphAssignmentFilter forEquipmentEntityEqualTo(IMESS88Equipment equipmentEntityInt) throws DatasweepException {
		return (IMESS88StatusGraphAssignmentFilter) forColumnNameEqualTo("X_equipmentEntity",
				equipmentEntityInt == null ? null : equipmentEntityInt.getKey());
	}
    
    @Override
	public IMESS88StatusGraphAssignmentFilter forEquipmentEntityNotEqualTo(IMESS88Equipment equipmentEntityInt) throws DatasweepException {
		return (IMESS88StatusGraphAssignmentFilter) forColumnNameNotEqualTo("X_equipmentEntity",
				equipmentEntityInt == null ? null : equipmentEntityInt.getKey());
	}

	/**
	 * Time values are passed straight to the condition with no key reduction.
	 */
	@Override
	public IMESS88StatusGraphAssignmentFilter forExpiryDateEqualTo(Time expiryDateInt) throws DatasweepException {
		return (IMESS88StatusGraphAssignmentFilter) forColumnNameEqualTo("X_expiryDate", expiryDateInt);
	}

	/**
	 * Combined with forExpiryDateLessThan, this gives a half-open range. For example, bounds t1
	 * and t2 match a row expiring at t1 but not one expiring at t2.
	 */
	@Override
	public IMESS88StatusGraphAssignmentFilter forExpiryDateGreaterThanOrEqualTo(Time expiryDateInt)
			throws DatasweepException {
		return (IMESS88StatusGraphAssignmentFilter) forColumnNameGreaterThanOrEqualTo("X_expiryDate", expiryDateInt);
	}

	/**
	 * This upper bound is strict, so it pairs with the inclusive lower bound above without
	 * counting a boundary time twice.
	 */
	@Override
	public IMESS88StatusGraphAssignmentFilter forExpiryDateLessThan(Time expiryDateInt)
			throws DatasweepException {
		return (IMESS88StatusGraphAssignmentFilter) forColumnNameLessThan("X_expiryDate", expiryDateInt);
	}

	@Override
	public IMESS88StatusGraphAssignmentFilter forExpiryDateNotEqualTo(Time expiryDateInt) throws DatasweepException {
		return (IMESS88StatusGraphAssignmentFilter) forColumnNameNotEqualTo("X_expiryDate", expiryDateInt);
	}

    /**
     * The status graph column is compared by key, and a null graph is passed on as null.
     */
    @Override
	public IMESS88StatusGraphAssignmentFilter forStatusGraphEqualTo(IMESS88StatusGraph statusGraphInt) throws DatasweepException {
		return (IMESS88StatusGraphAssignmentFilter) forColumnNameEqualTo("X_statusGraph",
				statusGraphInt == null ? null : statusGraphInt.getKey());
	}
    
    @Override
	public IMESS88StatusGraphAssignmentFilter forStatusGraphNotEqualTo(IMESS88StatusGraph statusGraphInt) throws DatasweepException {
		return (IMESS88StatusGraphAssignmentFilter) forColumnNameNotEqualTo("X_statusGraph",
				statusGraphInt == null ? null : statusGraphInt.getKey());
	}

	/**
	 * This is protected like the matching getter and setter, so only subclasses can filter on the
	 * tile display flag.
	 */
	protected IMESS88StatusGraphAssignmentFilter forUiDisplayOnTileEqualTo(Boolean uiDisplayOnTileInt) throws DatasweepException {
		return (IMESS88StatusGraphAssignmentFilter) forColumnNameEqualTo("X_uiDisplayOnTile", uiDisplayOnTileInt);
	}
	
	protected IMESS88StatusGraphAssignmentFilter forUiDisplayOnTileNotEqualTo(Boolean uiDisplayOnTileInt) throws DatasweepException {
		return (IMESS88StatusGraphAssignmentFilter) forColumnNameNotEqualTo("X_uiDisplayOnTile", uiDisplayOnTileInt);
	}
	
	/**
	 * Position conditions are also protected, and the Long is compared as given.
	 */
	protected IMESS88StatusGraphAssignmentFilter forUiPositionEqualTo(Long uiPositionInt) throws DatasweepException {
		return (IMESS88StatusGraphAssignmentFilter) forColumnNameEqualTo("X_uiPosition", uiPositionInt);
	}

	/**
	 * Used with forUiPositionLessThan, a lower bound of 2 and an upper bound of 5 leave only
	 * positions 2, 3 and 4 meeting both.
	 */
	protected IMESS88StatusGraphAssignmentFilter forUiPositionGreaterThanOrEqualTo(Long uiPositionInt)
			throws DatasweepException {
		return (IMESS88StatusGraphAssignmentFilter) forColumnNameGreaterThanOrEqualTo("X_uiPosition", uiPositionInt);
	}

	protected IMESS88StatusGraphAssignmentFilter forUiPositionLessThan(Long uiPositionInt)
			throws DatasweepException {
		return (IMESS88StatusGraphAssignmentFilter) forColumnNameLessThan("X_uiPosition", uiPositionInt);
	}

	/**
	 * Passes the position unchanged into a not-equal condition.
	 */
	protected IMESS88StatusGraphAssignmentFilter forUiPositionNotEqualTo(Long uiPositionInt) throws DatasweepException {
		return (IMESS88StatusGraphAssignmentFilter) forColumnNameNotEqualTo("X_uiPosition", uiPositionInt);
	}

}
