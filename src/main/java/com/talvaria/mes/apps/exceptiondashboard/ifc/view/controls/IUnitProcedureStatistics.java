/*
 * Names the join aliases for the entities that unit procedure statistics relate to, as constants
 * shared by implementers. Fields marked with InternalFilterAttributeAlias, a field annotation kept
 * at runtime, can be picked out by reflection as internal filter attributes.
 */
package com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls;

public interface IUnitProcedureStatistics
{
	// Relations
	@InternalFilterAttributeAlias
	public static final String PROCESS_ORDER_ITEM_ALIAS = "poi";
	@InternalFilterAttributeAlias
	public static final String CONTROL_RECIPE_ALIAS = "cr";
	@InternalFilterAttributeAlias
	public static final String ORDER_STEP_ALIAS = "os";
	/**
	 * Carries no marker, like the two exception aliases below, so a scan for the marker skips it.
	 */
	public static final String RT_UNIT_PROCEDURE_ALIAS = "rtup";
	@InternalFilterAttributeAlias
	public static final String RT_OPERATION_ALIAS = "rtop";
	@InternalFilterAttributeAlias
	public static final String RT_OPERATION_TEMPLATE_ALIAS = "opRtTpl";
	@InternalFilterAttributeAlias
	public static final String RT_PHASE_ALIAS = "rtphase";
	@InternalFilterAttributeAlias
	public static final String WFORDER2RTUP_ALIAS = "wforder2rtup";
	public static final String EXCEPTION_RECORD_ALIAS = "exc";
	public static final String EXCEPTION_OBJECT_RELATION_ALIAS = "eor";
	
// OVERRIDDEN METHODS
	@Override
	public abstract boolean equals(Object obj);
	
	@Override
	public abstract int hashCode();
}
