package com.talvaria.mes.apps.masterdata.impl.data.eqm;

import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.client.Transition;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentObjectType;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentStatusGraphDataHolder;
import com.talvaria.mes.apps.masterdata.impl.data.AbstractAssignedObjectsValidator;
import com.talvaria.mes.apps.masterdata.impl.data.ValidationMessageUtils;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.validation.StatusGraphEquipmentClassPurposeUniqueValidator;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.validation.StatusGraphEquipmentEntityPurposeUniqueValidator;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.validation.StatusGraphEquipmentEntityRequiredStatusValidator;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.validation.StatusGraphEquipmentTemplateEntityPurposeUniqueValidator;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.validation.StatusGraphPurposeContainerCleaningValidator;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.base.ifc.validation.IValidationError;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;
import com.talvaria.mes.commons.base.ifc.validation.StandardValidationMessage;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESRefPropTypeOfStatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphState;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTransition;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTrigger;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Default implementation of {@linkplain IEquipmentStatusGraphDataHolder}.
 */
public abstract class EquipmentStatusGraphDataHolder extends AbstractStatusControlledEquipmentDataHolder<IMESS88StatusGraph> implements IEquipmentStatusGraphDataHolder {
	/**
	 * Creates a data holder for the given status graph definition.
	 * 
	 * @param wrappedObject The given status graph definition.
	 */
	public EquipmentStatusGraphDataHolder(IMESS88StatusGraph wrappedObject) {
		super(wrappedObject);
	}

	@Override
	public String getIdentifier() {
		// Identifier, description and short description are read from the wrapped status graph on
		// every call, so they reflect unsaved edits to it.
		return getObject().getIdentifier();
	}

	@Override
	public String getDescription() {
		return getObject().getDescription();
	}

	@Override
	public Collection<IMasterDataHolder> getCurrentlyReferencedDataHolders() {
		// A status graph refers to no other master data holders, so both lookups return a shared
		// immutable empty list that callers must not modify.
		return Collections.emptyList();
	}
	
	@Override
	public List<IMasterDataHolder> getRelatedObjects() {
        // no related objects
		return Collections.emptyList();
	}

	@Override
	public IEquipmentObjectType getObjectType() {
		return EquipmentObjectType.EQM_STATUS_GRAPH;
	}

	@Override
	public String getShortDescription() {
		return getObject().getShortDescription();
	}

	/**
	 * Status graphs have no icon, so both the icon getter and setter always throw
	 * UnsupportedOperationException; callers must check the object type before using them.
	 */
	public String getIconName() {
		throw new UnsupportedOperationException("No icon support for status graph");
	}
	
	public void setIconName(String iconName) {
		throw new UnsupportedOperationException("No icon support for status graph");
	}

	public Color getFontColor() {
		return getObject().getUiForegroundColor();
	}

	public void setFontColor(Color fontColor) {
		getObject().setUiForegroundColor(fontColor);
	}

	@Override
	public IMESRefPropTypeOfStatusGraph addPropertyTypeReference(IMESEquipmentPropertyType<?> propertyType) {
		return getObject().addPropertyType(propertyType);
	}

	@Override
	public void removePropertyTypeReference(IMESRefPropTypeOfStatusGraph propTypeReference) {
		getObject().removePropertyType(propTypeReference.getEquipmentPropertyType());
	}

	@Override
	public List<IMESRefPropTypeOfStatusGraph> getPropertyTypeReferences() {
		return getObject().getReferencedPropertyTypes();
	}

	@Override
	public boolean hasReferenceForPropertyType(IMESEquipmentPropertyType<?> propertyType) {
		return getObject().getReferencedPropertyType(propertyType.getIdentifier()) != null;
	}

	@Override
	public boolean isReferenceToPropertyTypeAllowed(IMESEquipmentPropertyType<?> propertyType) {
		return getObject().isReferenceToPropertyTypeAllowed(propertyType);
	}
	
	@Override
	public boolean isEditingOfShowInTileableAllowed () {
		return true;
	}
	
	@Override
	public int  getNumberOfPropertiesShownInTileable() {
        int result = 0;
        // Each element is a property type reference; only those flagged to show on the tile count,
        // e.g. four references with two flagged give 2.
        for ( IMESRefPropTypeOfStatusGraph statusGraph : getPropertyTypeReferences() ) {
        	if ( statusGraph.getUiShowOnTile() ) {
        		result++;
        	}
        }
		
        return result;
	}
	
	public Color getBackgroundColor() {
		return getObject().getUiBackgroundColor();
	}

	public void setBackgroundColor(Color backgroundColor) {
		getObject().setUiBackgroundColor(backgroundColor);
	}

	@Override
	public List<IMESS88StatusGraphState> getStates() {
		return getObject().getStates();
	}

	@Override
	public IMESS88StatusGraphState getInitialState() {
		return getObject().getInitialState();
	}

	@Override
	public IMESChoiceElement getPurpose() {
		return getObject().getPurpose();
	}

	@Override
	public List<IMESS88StatusGraphTrigger> getTriggers() {
		return getObject().getTriggers();
	}
	
	@Override
	public List<IMESS88StatusGraphTransition> getTransitions() {
		return getObject().getTransitions();
	}

	@Override
	public List<IValidationMessage> validate() {
		// A null or empty result from the superclass is replaced by a new list so the addAll calls
		// below never hit null or an immutable empty list; a non-empty list from the superclass is
		// appended to in place.
		List<IValidationMessage> validationMessages = super.validate();

		if ( validationMessages == null || validationMessages.isEmpty() ) {
			validationMessages = new ArrayList<IValidationMessage>();
		}

		
		// Messages keep this order: identifiers, the class, entity and template purpose checks,
		// transition consistency, then container cleaning. Outside a transition the current status
		// acts as the target state.
		validationMessages.addAll( validateIdentifiers() );

		// add validation messages regarding the fact that equipment classes in use by their own purpose
		validationMessages.addAll( validateByClassReferencedStatusGraphsUniquePurpose(getStatus()) );
		// add validation messages regarding the fact that equipment entities in use by their own purpose
		validationMessages.addAll( validateByEntityReferencedStatusGraphsUniquePurpose(getStatus()) );
		// add validation messages regarding the fact that template entities in use by their own purpose
		validationMessages.addAll( validateByTemplateEntityReferencedStatusGraphsUniquePurpose(getStatus()) );
		// add validation messages regarding the consistency of the transitions 
		validationMessages.addAll( validateConsistency(getStatus()) );
		
		// add validation messages regarding the status graph purpose container cleaning
		validationMessages.addAll( validateStatusGraphPurposeContainerCleaning(getStatus()) );
        
		
		return validationMessages;
	}



	/**
	 * Validates the unique identification of this object.
	 * 
	 * @return List of validation messages. An empty list if validation didn't cause anything.
	 */
	private Collection<? extends IValidationMessage> validateIdentifiers() {
		// Starts empty so that a valid graph yields an empty list rather than null.
		List<IValidationMessage> result = new ArrayList<>();
		
		IMESS88StatusGraph statusGraph = getObject();
		IValidationError validationError = statusGraph.validateIdentifiers();
		if ( validationError == null ) {
			return result;
		}

		// The graph identifier is passed as the message argument so the user can see which graph
		// has non-unique dependent identifiers.
		ValidationMessageUtils.addValidationResultToValidationMessages(validationError, result, "IdentifiersOfDependentObjectsNotUnique_ErrorMsg", statusGraph.getIdentifier());
		return result;
	}
    

	/**
	 * Resolves the state the transition leads to from the current status. The required entity
	 * state check always runs, while consistency and container cleaning run only when that target
	 * state is not editable; leaving the editable state therefore requires the full check.
	 */
	@Override
	public List<IValidationMessage> validateTransition(Transition transition) {
		// validate the target state of the transition
		State targetState = FSMHelper.getTransitionInstance(getStatus(), transition).getNextState();
		
		
		// validate if the referenced entities are in the state required by the target state of the transition
		List<IValidationMessage> result = validateReferencedStatusGraphsRequiredEntityState( targetState );
		
		// if the target state of the transition is not editable then the status graph definition
		// is validated completely
		if ( !isTargetStateOfTransitionEditable(transition) ) {
			// add validation messages regarding the consistency of the transitions
			result.addAll( validateConsistency(targetState) );

			// add validation messages regarding the status graph purpose container cleaning
			result.addAll( validateStatusGraphPurposeContainerCleaning(targetState) );
		}
		
		return result;
	}
	
	/**
	 * Validates the consistency of the defined transitions.
	 * 
	 * @param targetStateOfTransition The target state of the currently executed transition.
	 * 
	 * @return List of validation messages. An empty list if validation didn't cause anything.
	 */
	private List<IValidationMessage> validateConsistency(State targetStateOfTransition) {
		List<IValidationMessage> validationMessages = new ArrayList<IValidationMessage>();
		// The validator is created per call because its warning or error level depends on the
		// given target state.
		new EquipmentStatusGraphValidator(this, targetStateOfTransition).validate(validationMessages);
		return validationMessages;
	}
	
    /**
	 * Validates if the currently defined state of all the definitions referenced by the status graph
	 * allows for an undisturbed execution of the status graph.
	 *  
	 * @param targetState The future target state of the currently executed transition.
	 * 
	 * @return List of validation messages. An empty list if validation didn't cause anything.
	 */
	private List<IValidationMessage> validateReferencedStatusGraphsRequiredEntityState(State targetState) {
		List<IValidationMessage> validationMessages = new ArrayList<IValidationMessage>();
		// The target state is handed on so the check can compare it with the states of the
		// referenced entities.
		new StatusGraphEquipmentEntityRequiredStatusValidator(this, targetState).validate(validationMessages);
		return validationMessages;
	}

    /**
	 * Validates if the purpose of the status graph is still compliant to the purposes that
	 * any equipment class within the status graph scope is referencing.
	 *  
     * @param targetState The future target state of the currently executed transition.
	 * 
	 * @return List of validation messages. An empty list if validation didn't cause anything.
     */
    private List<IValidationMessage> validateByClassReferencedStatusGraphsUniquePurpose(State targetState) {
        List<IValidationMessage> validationMessages = new ArrayList<IValidationMessage>();
        new StatusGraphEquipmentClassPurposeUniqueValidator(this).validate(validationMessages);
        return validationMessages;
    }

	/**
	 * Validates if the purpose of the status graph is still compliant to the purposes that
	 * any equipment entity within the status graph scope is referencing.
	 *  
     * @param targetState The future target state of the currently executed transition.
	 * 
	 * @return List of validation messages. An empty list if validation didn't cause anything.
     */
    private List<IValidationMessage> validateByEntityReferencedStatusGraphsUniquePurpose(State targetState) {
        List<IValidationMessage> validationMessages = new ArrayList<IValidationMessage>();
        new StatusGraphEquipmentEntityPurposeUniqueValidator(this).validate(validationMessages);
        return validationMessages;
    }
    
    /**
	 * Validates if the purpose of the status graph is still compliant to the purposes that
	 * any template equipment entity within the status graph scope is referencing.
	 *  
     * @param targetState The future target state of the currently executed transition.
	 * 
	 * @return List of validation messages. An empty list if validation didn't cause anything.
     */
    private List<IValidationMessage> validateByTemplateEntityReferencedStatusGraphsUniquePurpose(State targetState) {
        List<IValidationMessage> validationMessages = new ArrayList<IValidationMessage>();
        new StatusGraphEquipmentTemplateEntityPurposeUniqueValidator(this).validate(validationMessages);
        return validationMessages;
    }
    
    /**
	 * Validates the status graph with regard to the purpose container cleaning.
	 *  
     * @param targetState The future target state of the currently executed transition.
	 * 
	 * @return List of validation messages. An empty list if validation didn't cause anything.
     */
   private List<IValidationMessage> validateStatusGraphPurposeContainerCleaning(State targetState) {
       List<IValidationMessage> validationMessages = new ArrayList<IValidationMessage>();
       // The target state is handed to the validator together with this holder.
       new StatusGraphPurposeContainerCleaningValidator(this,targetState).validate(validationMessages);
       return validationMessages;
   }
   
   
	
	
	/**
	 * Helper class that is responsible for validating the equipment hierarchy defined to the status graph.
	 */
	private static class EquipmentStatusGraphValidator extends AbstractAssignedObjectsValidator {
		/** Status graph building block that shall be validated. */
		private EquipmentStatusGraphDataHolder statusGraphHolder;

		/** Flags if the target state of the transition is currently in the <code>Editable</code> state. ({@code true})  */
		private boolean targetStateIsEditable;

		/**
         * Creates a new instance.
         * @param theStatusGraphHolder The status graph data holder to be validated.
         * @param targetState The target state of the currently executed transition.
         */
        public EquipmentStatusGraphValidator(EquipmentStatusGraphDataHolder theStatusGraphHolder, State targetState) {
			// Holds the graph to validate and whether the target state is editable, which sets the
			// severity of every message.
			super(false);
			statusGraphHolder = theStatusGraphHolder;
			// Only the presence of this semantic property on the target state counts; its value is
			// not read.
			targetStateIsEditable = targetState.getSemanticPropertyByName("mes.statusControlled.Editable") != null;
		}

		@Override
		public boolean validate(List<IValidationMessage> validationMessages) {
			// Both checks always run, so the user sees every problem at once. The result is true
			// only if both pass.
			boolean hasExpressionsValidated = validateExpressions(validationMessages);
			if ( !hasExpressionsValidated ) {
				// The blank line is added only when expression messages exist, to separate them
				// from any completeness messages that follow.
				addLineBreakToValidationMessages(validationMessages);	
			}
			
			boolean hasTransitionCompletenessValidated = validateTransitionCompleteness(validationMessages);
			return hasExpressionsValidated && hasTransitionCompletenessValidated;
		}

		/**
		 * Adds a line break into the result list of the validation routine.
		 * 
		 * @param validationMessages The result list of the validation routine thus far.
		 */
		private void addLineBreakToValidationMessages(List<IValidationMessage> validationMessages) {
			// The separator uses the same severity as the real messages: a warning while the
			// target state is editable, otherwise an error.
			IValidationMessage.ValidationLevel level = canValidationIssuesStillBeFixed() ? IValidationMessage.ValidationLevel.WARNING : IValidationMessage.ValidationLevel.ERROR;
			StandardValidationMessage validationMessage = new StandardValidationMessage(level);
			validationMessage.setLocalizedMessage(StringConstants.LINE_BREAK);
			validationMessages.add(validationMessage);
		}

		/**
         * Checks whether all expressions in the definition of the status graph are valid.
		 * 
		 * @param validationMessages The result list of the validation routine thus far.
		 * 
		 * @return {@code true} if all expressions in the definition of the status graph are valid.
		 */
		private boolean validateExpressions(List<IValidationMessage> validationMessages) {
			IMESS88StatusGraph statusGraph = statusGraphHolder.getObject();

			// verify all contained expressions like conditions and actions of transitions to be valid
			IValidationError error = statusGraph.validateExpressions();
			if ( error == null ) {
				return true;
			}

			// All expression problems found by the graph are reported under this one message key.
			addValidationResult(error, validationMessages, "TransitionRelatedExpressionsInvalid_ErrorMsg");
			return false;
		}

		/**
		 * Validates if there exists a transition for each possible event in each potential state of the state graph.
		 * 
		 * @param validationMessages The result list of the validation routine thus far.
		 * @return {@code true} if transition completeness is validated successfully.
		 */
		private boolean validateTransitionCompleteness(List<IValidationMessage> validationMessages) {
			// Checks that every possible event has a transition in every state of the graph.
			IMESS88StatusGraph statusGraph = statusGraphHolder.getObject();
			IValidationError error = statusGraph.validateTransitionCompleteness();
			if ( error == null ) {
				return true;
			}

			addValidationResult(error, validationMessages, "TransitionsIncomplete_ErrorMsg");
	        return false;
		}

        @Override
		protected boolean canValidationIssuesStillBeFixed() {
			// Issues count as fixable, and thus as warnings, only while the target state keeps the
			// graph editable.
			return targetStateIsEditable;
		}
	}
}
