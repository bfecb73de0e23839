/*
 * Builds queries over rows of the "RS_PhOutCreateWorkflow0100" definition, which is also the
 * definition the output class wraps, and returns the matches as MESRtPhaseOutputCreateWorkflow0100
 * objects. A caller constructs a filter, chains for... methods that each add one condition on a
 * column, and finishes with getFilteredObjects. Text columns offer equal, not equal, containing
 * and starting-with conditions. Time columns and the parent key offer only equal and not equal.
 * Every narrowing method casts its result to the concrete subclass
 * MESRtPhaseOutputCreateWorkflow0100Filter.
 */
package com.talvaria.mes.phase.product.createworkflow;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.List;

public abstract class MESGeneratedRtPhaseOutputCreateWorkflow0100Filter extends MESATObjectFilter{

	private static final long serialVersionUID = 1L;
	private static final String ATDEFINITION_NAME = "RS_PhOutCreateWorkflow0100";

	
	/**
	 * These column names match the ones the output class reads and writes, so a condition and a
	 * stored value refer to the same column.
	 */
	private static final String RS_CREATION_RESULT = "RS_CreationResult";
	private static final String RS_DETAIL_INFO = "RS_detailInfo";
	private static final String RS_WORKFLOW_ID = "RS_workflowId";

	public MESGeneratedRtPhaseOutputCreateWorkflow0100Filter(Server server){
		super(server, ATDEFINITION_NAME);
	}

	/**
	 * Takes its server from PCContext; to query a specific server, use the other constructor.
	 */
	public MESGeneratedRtPhaseOutputCreateWorkflow0100Filter(){
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	/**
	 * The result list is typed by the class passed to MESATObject.getFilteredMESATObjectList.
	 */
	public List<MESRtPhaseOutputCreateWorkflow0100> getFilteredObjects(){
		return MESATObject.getFilteredMESATObjectList(this, MESRtPhaseOutputCreateWorkflow0100.class);
	}

	/**
	 * Compares "X_parent" with the phase's key, which selects the outputs of that phase. The value
	 * must not be null, or getKey throws NullPointerException.
	 */
	public MESRtPhaseOutputCreateWorkflow0100Filter forParentEqualTo(IMESRtPhase value) throws DatasweepException{
		return (MESRtPhaseOutputCreateWorkflow0100Filter) forColumnNameEqualTo("X_parent", value.getKey());
	}

	/**
	 * Excludes the given phase's rows by key and, like forParentEqualTo, needs a non-null phase.
	 */
	public MESRtPhaseOutputCreateWorkflow0100Filter forParentNotEqualTo(IMESRtPhase value) throws DatasweepException{
		return (MESRtPhaseOutputCreateWorkflow0100Filter) forColumnNameNotEqualTo("X_parent", value.getKey());
	}
	/**
	 * Each method adds its condition to this filter's chain and casts the result. A
	 * ClassCastException follows if the base filter returns an object of another type.
	 */
	public MESRtPhaseOutputCreateWorkflow0100Filter forWorkflowIdEqualTo(String value) throws DatasweepException{
		return (MESRtPhaseOutputCreateWorkflow0100Filter) forColumnNameEqualTo(RS_WORKFLOW_ID, value);
	}

	public MESRtPhaseOutputCreateWorkflow0100Filter forWorkflowIdNotEqualTo(String value) throws DatasweepException{
		return (MESRtPhaseOutputCreateWorkflow0100Filter) forColumnNameNotEqualTo(RS_WORKFLOW_ID, value);
	}

	public MESRtPhaseOutputCreateWorkflow0100Filter forWorkflowIdContaining(String value) throws DatasweepException{
		return (MESRtPhaseOutputCreateWorkflow0100Filter) forColumnNameContaining(RS_WORKFLOW_ID, value);
	}

	public MESRtPhaseOutputCreateWorkflow0100Filter forWorkflowIdStartingWith(String value) throws DatasweepException{
		return (MESRtPhaseOutputCreateWorkflow0100Filter) forColumnNameStartingWith(RS_WORKFLOW_ID, value);
	}

	/**
	 * Planned start and planned end take the Time object directly, matching the Time values the
	 * output class stores.
	 */
	public MESRtPhaseOutputCreateWorkflow0100Filter forPlannedStartEqualTo(Time value) throws DatasweepException{
		return (MESRtPhaseOutputCreateWorkflow0100Filter) forColumnNameEqualTo("RS_plannedStart", value);
	}

	public MESRtPhaseOutputCreateWorkflow0100Filter forPlannedStartNotEqualTo(Time value) throws DatasweepException{
		return (MESRtPhaseOutputCreateWorkflow0100Filter) forColumnNameNotEqualTo("RS_plannedStart", value);
	}

	public MESRtPhaseOutputCreateWorkflow0100Filter forPlannedEndEqualTo(Time value) throws DatasweepException{
		return (MESRtPhaseOutputCreateWorkflow0100Filter) forColumnNameEqualTo("RS_plannedEnd", value);
	}

	public MESRtPhaseOutputCreateWorkflow0100Filter forPlannedEndNotEqualTo(Time value) throws DatasweepException{
		return (MESRtPhaseOutputCreateWorkflow0100Filter) forColumnNameNotEqualTo("RS_plannedEnd", value);
	}
	/**
	 * Detail-information conditions offer the same four forms as the workflow identifier.
	 */
	public MESRtPhaseOutputCreateWorkflow0100Filter forDetailInfoEqualTo(String value) throws DatasweepException{
		return (MESRtPhaseOutputCreateWorkflow0100Filter) forColumnNameEqualTo(RS_DETAIL_INFO, value);
	}

	public MESRtPhaseOutputCreateWorkflow0100Filter forDetailInfoNotEqualTo(String value) throws DatasweepException{
		return (MESRtPhaseOutputCreateWorkflow0100Filter) forColumnNameNotEqualTo(RS_DETAIL_INFO, value);
	}

	public MESRtPhaseOutputCreateWorkflow0100Filter forDetailInfoContaining(String value) throws DatasweepException{
		return (MESRtPhaseOutputCreateWorkflow0100Filter) forColumnNameContaining(RS_DETAIL_INFO, value);
	}

	public MESRtPhaseOutputCreateWorkflow0100Filter forDetailInfoStartingWith(String value) throws DatasweepException{
		return (MESRtPhaseOutputCreateWorkflow0100Filter) forColumnNameStartingWith(RS_DETAIL_INFO, value);
	}

	/**
	 * The creation result is a string column here, so its conditions take strings, including the
	 * containing and starting-with forms.
	 */
	public MESRtPhaseOutputCreateWorkflow0100Filter forCreationResultEqualTo(String value) throws DatasweepException{
		return (MESRtPhaseOutputCreateWorkflow0100Filter) forColumnNameEqualTo(RS_CREATION_RESULT, value);
	}

	public MESRtPhaseOutputCreateWorkflow0100Filter forCreationResultNotEqualTo(String value) throws DatasweepException{
		return (MESRtPhaseOutputCreateWorkflow0100Filter) forColumnNameNotEqualTo(RS_CREATION_RESULT, value);
	}

	public MESRtPhaseOutputCreateWorkflow0100Filter forCreationResultContaining(String value) throws DatasweepException{
		return (MESRtPhaseOutputCreateWorkflow0100Filter) forColumnNameContaining(RS_CREATION_RESULT, value);
	}

	public MESRtPhaseOutputCreateWorkflow0100Filter forCreationResultStartingWith(String value) throws DatasweepException{
		return (MESRtPhaseOutputCreateWorkflow0100Filter) forColumnNameStartingWith(RS_CREATION_RESULT, value);
	}
}
