package com.talvaria.mes.apps.masterdata.impl.data.eqm.validation;

import com.datasweep.compatibility.client.State;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentWithPropertiesDataHolder;
import com.talvaria.mes.apps.masterdata.impl.data.AbstractAssignedObjectsValidator;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentClassEntityCommons;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.EquipmentStatusGraphPropertiesValidationErrorResult;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;

import java.util.List;

/**
 * Special validator for creating and editing equipment classes / entities. Checks for every status graph assignment of the object that
 * the properties required by the status graph are present.
 */
public class EquipmentClassEntityStatusGraphPropertyValidator extends AbstractAssignedObjectsValidator
{
	
	private IEquipmentWithPropertiesDataHolder entityOrClassHolder;
	private final boolean targetStateIsEditable;
	
	//set in case of a validation issue, to remember which graph was the cause
	private IMESS88StatusGraph affectedGraph;
	
	/**
	 * targetState must not be null. Its editability is captured once, at construction.
	 */
	public EquipmentClassEntityStatusGraphPropertyValidator(IEquipmentWithPropertiesDataHolder theHolderToValidate, State targetState) 
	{
		//we are not validating an assignment, so set false
		super(false);
		
		entityOrClassHolder = theHolderToValidate;	
		//check if the desired target status is editable
		targetStateIsEditable = targetState.getSemanticPropertyByName("mes.statusControlled.Editable") != null;
	}
	
	@Override
	public boolean validate(List<IValidationMessage> validationMessages) 
	{	
		//check all status graph assignments; every assignment with missing required properties adds a failure
		IEquipmentClassEntityCommons classEntityObject = (IEquipmentClassEntityCommons)entityOrClassHolder.getObject();
		List<IMESS88StatusGraphAssignment> graphAssignments = classEntityObject.getStatusGraphAssignments();
		//no assignments -> fine
		if (graphAssignments.isEmpty())
		{
			return true;
		}
		
		boolean failure = false;
		// The loop does not stop at the first failure. Three assignments lacking properties add
		// three separate messages.
		for (IMESS88StatusGraphAssignment graphAssignment : graphAssignments)
		{
			EquipmentStatusGraphPropertiesValidationErrorResult validationResult = classEntityObject.validateRequiredStatusGraphProperties(graphAssignment.getStatusGraph());
			if (validationResult != null)
			{
				failure = true;
				
				//-> add it to the failure list! the object lacks required properties for this status graph assignment
				final String localizedAlienObjectType = classEntityObject.getLocalizedObjectTypeTerm();		
				// affectedGraph is non-null only for the length of this call, so
				// canValidationIssuesStillBeFixed can judge the specific graph at fault.
				affectedGraph = graphAssignment.getStatusGraph();
				addValidationResult(validationResult, validationMessages, "EqmMissingRequiredPropertiesOfStatusGraphs_ErrorMsg", localizedAlienObjectType);
				// Resetting it stops a later call from seeing a stale graph.
				affectedGraph = null;
			}
		}
		return !failure;
	}

	@Override
	protected boolean canValidationIssuesStillBeFixed() 
	{
		final boolean canBeFixed;
		// Outside validate no graph is set, so issues are always reported as fixable.
		if (affectedGraph == null)
		{
			//no affected graph known
			canBeFixed = true;
		}
		else
		{
			// Editability is read from the graph when this method is called, not when the failure
			// was found.
			final boolean graphIsEditableAtTheEnd = affectedGraph.isEditable();
			if ( ! graphIsEditableAtTheEnd )
			{
				//the graph is not editable, so it depends on whether the target status is editable
				canBeFixed = targetStateIsEditable;
			}
			else
			{
				//always fine, if the graph is editable
				canBeFixed = true;
			}
			
		}
		return canBeFixed;
	}
}
