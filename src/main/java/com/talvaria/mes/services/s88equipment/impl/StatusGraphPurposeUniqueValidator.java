package com.talvaria.mes.services.s88equipment.impl;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentClassEntityCommons;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.StatusGraphUniquePurposeValidationErrorResult;

import java.util.List;
import java.util.Set;

/**
 * This validator inspects Status Graph Assignments, so that only one Graph Assignment has one Purpose.
 * 
 */
public class StatusGraphPurposeUniqueValidator
{
	private IEquipmentClassEntityCommons eqmObject;

	/**
	 * Creates a status graph purpose validator instance.
	 * @param theEquipmentObject equipment object to validate
	 */
	public StatusGraphPurposeUniqueValidator(final IEquipmentClassEntityCommons theEquipmentObject)
	{
		this.eqmObject = theEquipmentObject;
	}

	/**
	 * Executes the validation. If validation was successful {@code null} will be returned.
	 * @return Returns {@link StatusGraphUniquePurposeValidationErrorResult} if validation fails. Otherwise {@code null} will be
	 * returned.
	 */
	public StatusGraphUniquePurposeValidationErrorResult validate()
	{
		final StatusGraphUniquePurposeValidationErrorResult ret = new StatusGraphUniquePurposeValidationErrorResult(this.eqmObject);

		// Graphs are grouped by purpose. When a purpose has more than one graph, every graph
		// sharing it is reported, not only the extra ones. For example, two graphs with purpose A
		// and one with purpose B report both A graphs and neither B graph. The same graph assigned
		// twice also counts twice.
		final MultiMap purposeAndGraphs = new MultiMap();
		for (final IMESS88StatusGraphAssignment graphAssignment : (List<IMESS88StatusGraphAssignment>) (List) this.eqmObject.getStatusGraphAssignments())
		{
			final IMESS88StatusGraph graph = graphAssignment.getStatusGraph();
			purposeAndGraphs.add(graph.getPurpose(), graph);
		}

		for (IMESChoiceElement purpose : (Set<IMESChoiceElement>) purposeAndGraphs.keySet())
		{
			List<IMESS88StatusGraph> graphsWithPurpose = (List<IMESS88StatusGraph>) purposeAndGraphs.getValuesAsList(purpose);
			if (graphsWithPurpose.size() > 1)
			{
				for (IMESS88StatusGraph purposeNotUnique2 : graphsWithPurpose)
				{
					ret.addStatusGraphHavingNotUniquePurpose(purposeNotUnique2);
				}
			}
		}

		// Returns null when every purpose occurs at most once, which includes having no
		// assignments at all.
		return ret.hasErrors() ? ret : null;
	}
}
