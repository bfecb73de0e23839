/*
 * Checks weigh and dispense unit procedures, and only in recipe structure models where dispensing
 * is allowed. For each unit procedure flagged as dispense, it scans the regular SFC steps, and if
 * any attached element is flagged dispense while there is more than one regular step, it raises
 * one error marking the steps of those elements. Graph changes inside such a unit procedure count
 * as relevant when they add or remove elements, change combinations or rename steps. A change of
 * the weigh and dispense flag clears and rechecks the unit procedure, or the parent of an
 * operation.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IElementContainerGraphModelChangedEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureGraphCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.MaterialParameterDispenseCheck;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * Checks that a weigh and dispense unit procedure contains its weighing
 * operation as its only regular step.
 */
public class WeighAndDispenseFlagCheck extends AbstractRecipeStructureGraphCheck
{

	/**
	 * Compared against the property name of incoming property change events.
	 */
	private static final String PROPERTY_WD_FLAG = "isWeighAndDispense";

	/**
	 * Both message keys take the unit procedure name and a comma-separated list of the dispense
	 * operation names.
	 */
	static final String WAD_MORE_THAN_ONE_WEIGHING_OPERATIONS_ERROR_MSG = "weighAndDispense_MoreThanOneWeighingOperation_ErrorMsg";
	static final String WAD_NO_WEIGHING_OPERATIONS_IN_WEIGHING_UNITPROC_ERROR_MSG = "weighAndDispense_NonWeighingOpsInWeighingUnitProc_ErrorMsg";

	@Override
	public boolean isApplicableForRecipeStructureModel( IRecipeStructureModel recipeStructureModel )
	{
		// The superclass's applicability conditions must hold as well.
		if( !super.isApplicableForRecipeStructureModel( recipeStructureModel ) ) {
			return false;
		}

		// This check only applies if dispensing is allowed
		return MaterialParameterDispenseCheck.isDispenseAllowed( recipeStructureModel );
	}

	protected boolean isRelevantChange( IElementContainerGraphModelChangedEvent event )
	{
		// The source container must itself be a dispense unit procedure, so changes in other
		// containers are ignored.
		return isWaDUnitProcedure( event.getSource() )
				&& (event.containsRecipeElementAdditionOrRemoval() || event.containsCombinatorialChange()
						|| event.containsNameChange( ISFCStep.class ));
	}

	private boolean isWaDUnitProcedure( IRecipeElementContainer recipeElementContainer )
	{
		return recipeElementContainer instanceof IRecipeElement
				&& isWaDUnitProcedure( (IRecipeElement) recipeElementContainer );
	}

	private boolean isWaDUnitProcedure( IRecipeElement recipeElement )
	{
		return recipeElement.getLevel() == HierarchyLevel.UNIT_PROCEDURE && recipeElement.isDispense();
	}

	protected void checkGraphOfRecipeElement( IRecipeElement recipeElement )
	{
		// Needed because elementPropertyChanged passes elements of any level here.
		if( !isWaDUnitProcedure( recipeElement ) ) {
			return;
		}

		final IRecipeElement unitProcedure = recipeElement;

		List<ISFCStep> regularSteps = unitProcedure.getRegularSteps();

		List<IRecipeElement> weighingOperations = new ArrayList<IRecipeElement>();
		for( ISFCStep sfcStep : regularSteps ) {
			// A step with no attached element, or with a non-dispense one, is not collected but
			// still counts toward regularSteps.size().
			IRecipeElement rightRecipeElement = unitProcedure.getAttachedRecipeElement( sfcStep );
			if( rightRecipeElement != null && rightRecipeElement.isDispense() ) {
				weighingOperations.add( rightRecipeElement );
			}
		}

		// Example: three regular steps with one dispense operation give an error. A single regular
		// step that is a dispense operation gives none, and with no dispense operation there is
		// never an error.
		if( !weighingOperations.isEmpty() && regularSteps.size() > 1 ) {
			// Graph is invalid, report error message
			List steps = new ArrayList();
			final List<String> weighingOperationNames = new ArrayList<String>();
			for( IRecipeElement weighingOperation : weighingOperations ) {
				// The step of each dispense operation in its parent is collected so the message
				// can point at those SFC steps.
				steps.add( weighingOperation.getStepInParent() );
				weighingOperationNames.add( weighingOperation.getName() );
			}
			String weighingOperationsString = StringUtilsEx.buildCommaSeparatedListForUI( weighingOperationNames );
			// With two or more dispense operations the more-than-one key is used, and with exactly
			// one the other key is used.
			String messageKey = weighingOperations.size() > 1
					? WAD_MORE_THAN_ONE_WEIGHING_OPERATIONS_ERROR_MSG
					: WAD_NO_WEIGHING_OPERATIONS_IN_WEIGHING_UNITPROC_ERROR_MSG;
			final String errorMsg = getLocalizedMessage( messageKey, new Object[] { unitProcedure.getName(), weighingOperationsString } );
			getCheckMessagesModel().addSFCElementRelatedMessage( errorMsg, "0035RS", CheckMessageLevel.ERROR, unitProcedure, steps, this );
		}
	}

	@Override
	public void elementPropertyChanged( IRecipeElement recipeElement,
			PropertyChangeEvent propertyChangeEvent )
	{
		// If the weigh and dispense flag is changed, re-run this check
		// on the unit procedure (the parent, if the flag changed on an operation).
		if( !PROPERTY_WD_FLAG.equals( propertyChangeEvent.getPropertyName() ) ) {
			return;
		}

		// A flag change on an operation is checked on its parent; any other level is passed on as
		// is and filtered by the guard in checkGraphOfRecipeElement.
		IRecipeElement elementToCheck = recipeElement.getLevel() == HierarchyLevel.OPERATION ? recipeElement.getParent() : recipeElement;

		// An operation without a parent is skipped.
		if( elementToCheck != null ) {
			// Old messages for the element are removed first, so clearing the flag also clears an
			// earlier error even though the recheck then returns early.
			this.getCheckMessagesModel().removeAll( this, elementToCheck );
			this.checkGraphOfRecipeElement( elementToCheck );
		}
	}

}
