/*
 * Builds queries over rows of the "RS_PhDatCreateWorkflow0100" definition and returns the matches
 * as MESRtPhaseDataCreateWorkflow0100 objects. A caller constructs the filter against a server and
 * narrows it by chaining for... methods, each of which adds one condition on one column. The
 * caller then reads the result with getFilteredObjects. Every narrowing method casts its result to
 * the concrete subclass MESRtPhaseDataCreateWorkflow0100Filter, so a chain keeps these typed
 * methods.
 */
package com.talvaria.mes.phase.product.createworkflow;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.List;

public abstract class MESGeneratedRtPhaseDataCreateWorkflow0100Filter extends MESATObjectFilter{

	private static final long serialVersionUID = 1L;
	private static final String ATDEFINITION_NAME = "RS_PhDatCreateWorkflow0100";

	/**
	 * Queries the given server rather than the one PCContext supplies; both constructors bind the
	 * filter to the same definition name.
	 */
	public MESGeneratedRtPhaseDataCreateWorkflow0100Filter(Server server){
		super(server, ATDEFINITION_NAME);
	}

	public MESGeneratedRtPhaseDataCreateWorkflow0100Filter(){
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	/**
	 * Hands this filter and the target class to MESATObject.getFilteredMESATObjectList, so the
	 * list comes back typed as MESRtPhaseDataCreateWorkflow0100.
	 */
	public List<MESRtPhaseDataCreateWorkflow0100> getFilteredObjects(){
		return MESATObject.getFilteredMESATObjectList(this, MESRtPhaseDataCreateWorkflow0100.class);
	}

	/**
	 * Compares the "X_parent" column with the phase's key, which selects the data rows of that
	 * phase. A null phase throws NullPointerException before any condition is added.
	 */
	public MESRtPhaseDataCreateWorkflow0100Filter forParentEqualTo(IMESRtPhase value) throws DatasweepException{
		return (MESRtPhaseDataCreateWorkflow0100Filter) forColumnNameEqualTo("X_parent", value.getKey());
	}

	public MESRtPhaseDataCreateWorkflow0100Filter forParentNotEqualTo(IMESRtPhase value) throws DatasweepException{
		return (MESRtPhaseDataCreateWorkflow0100Filter) forColumnNameNotEqualTo("X_parent", value.getKey());
	}
	/**
	 * Each cast throws ClassCastException if the base filter returns an object that is not the
	 * concrete subclass.
	 */
	public MESRtPhaseDataCreateWorkflow0100Filter forWorkflowIdEqualTo(String value) throws DatasweepException{
		return (MESRtPhaseDataCreateWorkflow0100Filter) forColumnNameEqualTo("RS_WorkflowId", value);
	}

	public MESRtPhaseDataCreateWorkflow0100Filter forWorkflowIdNotEqualTo(String value) throws DatasweepException{
		return (MESRtPhaseDataCreateWorkflow0100Filter) forColumnNameNotEqualTo("RS_WorkflowId", value);
	}

	public MESRtPhaseDataCreateWorkflow0100Filter forWorkflowIdContaining(String value) throws DatasweepException{
		return (MESRtPhaseDataCreateWorkflow0100Filter) forColumnNameContaining("RS_WorkflowId", value);
	}

	public MESRtPhaseDataCreateWorkflow0100Filter forWorkflowIdStartingWith(String value) throws DatasweepException{
		return (MESRtPhaseDataCreateWorkflow0100Filter) forColumnNameStartingWith("RS_WorkflowId", value);
	}

	public MESRtPhaseDataCreateWorkflow0100Filter forCreationResultEqualTo(Boolean value) throws DatasweepException{
		return (MESRtPhaseDataCreateWorkflow0100Filter) forColumnNameEqualTo("RS_CreationResult", value);
	}

	public MESRtPhaseDataCreateWorkflow0100Filter forCreationResultNotEqualTo(Boolean value) throws DatasweepException{
		return (MESRtPhaseDataCreateWorkflow0100Filter) forColumnNameNotEqualTo("RS_CreationResult", value);
	}
}
