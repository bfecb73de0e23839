/*
 * Checks a status graph that is to move to a target state against every equipment entity assigned
 * to it. Each entity's current status yields a minimum rank it demands, the target state yields
 * the rank the graph will have, and an entity whose demand is higher is recorded together with the
 * minimal required status computed from its demanded rank. The result is returned only when at
 * least one entity was recorded, otherwise null.
 */
package com.talvaria.mes.services.s88equipment.impl;

import com.datasweep.compatibility.client.State;
import com.talvaria.mes.commons.base.ifc.fsm.FSMSemanticPropertyHelper;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityBase;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.EquipmentEntityRequiredStatusValidationErrorResult;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.S88StatusGraphFSMConstants;

import java.util.List;

/**
 * Create an error result if one of the equipment entities assigned to the given status graph has a status that
 * does not have the required rank in order to process the status graph.
 *
 */
public class RequiredEntityStatusValidator
{
	private IMESS88StatusGraph statusGraph;
	private State targetState;
	
	public RequiredEntityStatusValidator(final IMESS88StatusGraph theStatusGraph, final State theTargetState)
	{
		this.statusGraph = theStatusGraph;
		this.targetState = theTargetState;
	}

	public EquipmentEntityRequiredStatusValidationErrorResult validate()
	{
		EquipmentEntityRequiredStatusValidationErrorResult ret = new EquipmentEntityRequiredStatusValidationErrorResult(statusGraph);
		for (IS88EquipmentEntityBase entity : (List<IS88EquipmentEntityBase>) (List) statusGraph.getAllEntitiesWithAssignedGraph())
		{
			Integer requiredRankExistingEntities = ((Integer) FSMSemanticPropertyHelper.getSemanticPropertyValueWithDefault(entity.getStatus(),
				"mes.S88StatusGraphChangeControlStatus.minimumRankOfDependentObj"));
			// The target rank does not depend on the entity; it is read in every iteration with
			// the same value.
			Integer actualRankChangedStatus = ((Integer) FSMSemanticPropertyHelper.getSemanticPropertyValueWithDefault(this.targetState,
				"mes.S88StatusGraphChangeControlStatus.rank"));
			// Example: an entity demanding rank 3 against a target rank of 2 is recorded; a target
			// rank of 3 passes, since equal ranks are allowed.
			if (requiredRankExistingEntities > actualRankChangedStatus)
			{
				ret.addEquipmentEntityHavingNotTheRequiredStatus(entity, S88StatusGraphFSMConstants.calculateMinimalRequiredStatus(requiredRankExistingEntities));
			}
		}
		// A null result means every assigned entity accepts the target state.
		return ret.hasErrors() ? ret : null ;
	}

}
