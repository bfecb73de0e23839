/*
 * Checks an equipment entity that is to move to a target state against every status graph assigned
 * to it, the reverse of the entity check done for a graph. The target state's
 * minimumRankOfDependentObj property gives the rank each assigned graph's current status must
 * reach, and graphs below it are recorded in the error result. The result is returned only when a
 * graph was recorded, otherwise null.
 */
package com.talvaria.mes.services.s88equipment.impl;

import com.datasweep.compatibility.client.State;
import com.talvaria.mes.commons.base.ifc.fsm.FSMSemanticPropertyHelper;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityBase;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.S88StatusGraphFSMConstants;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.StatusGraphRequiredStatusValidationErrorResult;

import java.util.List;

/**
 * Create an error result if one of the status graphs assigned to the given entity has a status that
 * does not have the required rank in order to process the status graph.
 *
 */
public class RequiredStatusGraphStatusValidator
{
	private IS88EquipmentEntityBase entity;
	private State targetState;
	
	public RequiredStatusGraphStatusValidator(final IS88EquipmentEntityBase theEquipmentObject, final State theTargetState)
	{
		this.entity = theEquipmentObject;
		this.targetState = theTargetState;
	}

	public StatusGraphRequiredStatusValidationErrorResult validate()
	{
		Integer requiredRankExistingEntities = ((Integer) FSMSemanticPropertyHelper.getSemanticPropertyValueWithDefault(this.targetState,
			"mes.S88StatusGraphChangeControlStatus.minimumRankOfDependentObj"));
		// The minimal required status is computed once from the target state and stored in the
		// result, so it applies to every recorded graph.
		StatusGraphRequiredStatusValidationErrorResult ret = new StatusGraphRequiredStatusValidationErrorResult(entity,
			S88StatusGraphFSMConstants.calculateMinimalRequiredStatus(requiredRankExistingEntities));
		for (IMESS88StatusGraphAssignment assignment : (List<IMESS88StatusGraphAssignment>) (List) entity.getStatusGraphAssignments())
		{
			IMESS88StatusGraph graph = assignment.getStatusGraph();
			Integer actualRankGraph = ((Integer) FSMSemanticPropertyHelper.getSemanticPropertyValueWithDefault(graph.getStatus(),
				"mes.S88StatusGraphChangeControlStatus.rank"));
			// Example: with a required rank of 2, a graph whose status has rank 1 is recorded,
			// while rank 2 or higher passes.
			if (actualRankGraph < requiredRankExistingEntities)
			{
				ret.addStatusGraphHavingNotTheRequiredStatus(graph);
			}
		}
		return ret.hasErrors() ? ret : null;
	}
}
