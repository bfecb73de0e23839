package com.talvaria.mes.services.s88equipment.ifc.statusgraph;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.State;
import com.talvaria.mes.commons.base.ifc.objects.IMESObject;
import com.talvaria.mes.commons.base.ifc.utility.ICopyable;
import com.talvaria.mes.commons.base.ifc.validation.IValidationError;
import com.talvaria.mes.services.commons.ifc.statushistory.IMESStatusHistoryOwner;
import com.talvaria.mes.services.s88equipment.ifc.IMESEqmChangeHistoryOwner;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityBase;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.IStatusGraphExpressionLanguageBase;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated.IMESGeneratedS88StatusGraph;

import java.awt.Color;
import java.util.List;

/**
 * A state machine, consisting of states, triggers and transitions, that can be assigned to
 * equipment entities and equipment classes.
 */
public interface IMESS88StatusGraph extends IMESGeneratedS88StatusGraph,
        IMESObject,
        ICopyable<IMESS88StatusGraph>,
        IMESEqmChangeHistoryOwner,
        IMESStatusHistoryOwner {
    /** The name of the collection property, which gives access to all contained states. */
    static final String PROPERTY_STATES = "states";

    /** The name of the collection property, which gives access to all contained triggers. */
    static final String PROPERTY_TRIGGERS = "triggers";

    /** The name of the collection property, which gives access to all contained transitions. */
    static final String PROPERTY_TRANSITIONS = "transitions";

    /**
     * The name of the collection property, which gives access to all contained referenced property
     * types.
     */
    static final String PROPERTY_PROPERTY_TYPES = "propertyTypes";

    /**
     * The name of the collection property, which gives access to all contained transition actions.
     */
    static final String PROPERTY_TRANSITION_ACTIONS = "transitionActions";

    /** The table column of X_tileColor_I */
    static final String SQL_COLUMN_NAME_TILECOLOR = "X_tileColor_I";

    /** The table column of X_tileTextColor_I */
    static final String SQL_COLUMN_NAME_TILETEXTCOLOR = "X_tileTextColor_I";

    /** The table column of the state proxy. */
    static final String SQL_COLUMN_NAME_STATEPROXY = "X_stateProxy_231";

    /** the error, that the state is still referenced by entities. */
    static final String DELETED_STATE_REFERENCED_BY_ENTITIES_ERROR_MSG_ID = "DeletedStateReferencedByEntities_errorMsg";

    /**
     * Returns a representative string, to be used, to display the object's value in UI contexts.
     * 
     * @return the representation string.
     */
    String getDisplayString();

    /**
     * Returns the color, which shall be used as the background color for the status graph icon.
     * 
     * @return the background color.
     */
    Color getUiBackgroundColor();

    /**
     * Sets the color, which shall be used as the background color for the status graph icon.
     * 
     * @param _color
     *            the new background color.
     */
    void setUiBackgroundColor(Color _color);

    /**
     * Returns the color, which shall be used as the foreground color for the status graph icon.
     * 
     * @return the foreground color.
     */
    Color getUiForegroundColor();

    /**
     * Sets the color, which shall be used as the foreground color for the status graph icon.
     * 
     * @param _color
     *            the new foreground color.
     */
    void setUiForegroundColor(Color _color);

    /**
     * Returns a list of all states contained within this state machine.
     * 
     * @return the list of all contained states.
     */
    List<IMESS88StatusGraphState> getStates();

    /**
     * Returns the state with the given identifier of this state machine.
     * 
     * @param identifier
     *            the identifier of the state.
     * @return the state with the given identifier.
     */
    IMESS88StatusGraphState getStateWithIdentifier(String identifier);

    /**
     * Adds a new state to the state machine.
     * 
     * @param stateIdentifier
     *            the identifier of the new state.
     * @return the newly created state.
     */
    IMESS88StatusGraphState addState(String stateIdentifier);

    /**
     * removes a state.
     * <p>
     * You could get an error, if the state is still referenced by transitions.
     * 
     * @param state
     *            the state to delete.
     * @throws MESS88StatusGraphCannotDeleteObjectReferencedByTransitionException
     *             only if transitions are referencing the related state.
     */
    void removeState(IMESS88StatusGraphState state)
        throws MESS88StatusGraphCannotDeleteObjectReferencedByTransitionException;

    /**
     * removes a state.
     * <p>
     * You could get an error, if the state is still referenced by transitions.
     * 
     * @param stateIdentifier
     *            The identifier of the state to delete.
     * @return <code>true</code> if the state was found and removed; <code>false</code> if no such
     *         state could be found.
     * @throws MESS88StatusGraphCannotDeleteObjectReferencedByTransitionException
     *             only if transitions are referencing the related state.
     */
    boolean removeStateWithIdentifier(String stateIdentifier)
        throws MESS88StatusGraphCannotDeleteObjectReferencedByTransitionException;

    /**
     * Returns the initial state of this state machine.
     * 
     * @return The initial state.
     */
    IMESS88StatusGraphState getInitialState();

    /**
     * Sets the initial state of this state machine
     * 
     * @param initialState
     *            The new initial state.
     */
    void setInitialState(IMESS88StatusGraphState initialState);

    /**
     * Clears the initial state of this Graph.
     */
    void clearInitialState();

    /**
     * Returns a list of all triggers contained within this state machine.
     * 
     * @return the list of all contained triggers.
     */
    List<IMESS88StatusGraphTrigger> getTriggers();

    /**
     * Returns the trigger with the given identifier of this state machine.
     * 
     * @param identifier
     *            The identifier of the trigger.
     * @return the trigger with the given identifier.
     */
    IMESS88StatusGraphTrigger getTriggerWithIdentifier(String identifier);

    /**
     * Adds a new trigger to the state machine.
     * 
     * @param newTriggerIdentifier
     *            the identifier of the new trigger.
     * @return the newly created trigger.
     */
    IMESS88StatusGraphTrigger addTrigger(String newTriggerIdentifier);

    /**
     * Adds a new system created trigger to the state Machine.
     * 
     * @param systemCreatedTrigger
     *            the trigger to add.
     * @return the newly created trigger.
     */
    IMESS88StatusGraphTrigger addSystemCreatedTrigger(S88StatusGraphSystemCreatedTrigger systemCreatedTrigger);

    /**
     * Removes the given trigger from the state machine.
     * 
     * @param triggerToDelete
     *            the trigger to delete.
     * @throws MESS88StatusGraphCannotDeleteObjectReferencedByTransitionException
     *             only if transitions are referencing the related trigger.
     */
    void removeTrigger(IMESS88StatusGraphTrigger triggerToDelete)
        throws MESS88StatusGraphCannotDeleteObjectReferencedByTransitionException;

    /**
     * Removes the trigger with the given name from the state machine.
     * 
     * @param triggerIdentifier
     *            the identifier of the trigger to delete.
     * @return <code>true</code>, if the trigger was found and deleted; <code>false</code>, if no
     *         such trigger could be found.
     * @throws MESS88StatusGraphCannotDeleteObjectReferencedByTransitionException
     *             only if transitions are referencing the related trigger.
     */
    boolean removeTriggerWithIdentifier(String triggerIdentifier)
        throws MESS88StatusGraphCannotDeleteObjectReferencedByTransitionException;

    /**
     * Returns all transitions contained within this state machine.
     * 
     * @return All contained transitions.
     */
    List<IMESS88StatusGraphTransition> getTransitions();

    /**
     * Returns all transitions of the state machine that belong to a given trigger.
     * 
     * @param trigger
     *            the trigger to filter for.
     * @return the transitions for the given trigger.
     */
    List<IMESS88StatusGraphTransition> getTransitionsOfTrigger(IMESS88StatusGraphTrigger trigger);

    /**
     * Returns all transitions (incoming and outgoing) of the state machine that are from or to a
     * given state.
     * 
     * @param state
     *            the state to filter for.
     * @return the transitions referencing a given state.
     */
    List<IMESS88StatusGraphTransition> getTransitionsFromOrToState(IMESS88StatusGraphState state);

    /**
     * Returns all outgoing transitions of the state machine that are starting at a given state.
     * 
     * @param state
     *            the state to filter for.
     * @return the outgoing transitions from a given state.
     */
    List<IMESS88StatusGraphTransition> getTransitionsFromState(IMESS88StatusGraphState state);

    /**
     * Returns all the incoming transitions of the state machine ending at a given state.
     * 
     * @param state
     *            The state to filter for.
     * @return The incoming transitions of the given state.
     */
    List<IMESS88StatusGraphTransition> getTransitionsToState(IMESS88StatusGraphState state);

    /**
     * Adds a new transition to the state model.
     * 
     * @param belongingTrigger
     *            the trigger to which the transition belongs.
     * @param fromState
     *            the state from which the transition is performed.
     * @param toState
     *            the state to which is transitioned.
     * @return the newly created transition.
     * @see #addTransitionWithIdentifier(IMESS88StatusGraphTrigger, IMESS88StatusGraphState,
     *          IMESS88StatusGraphState, String)
     */
    IMESS88StatusGraphTransition addTransition(IMESS88StatusGraphTrigger belongingTrigger,
            IMESS88StatusGraphState fromState,
            IMESS88StatusGraphState toState);

    /**
     * Adds a new transition to the state model.
     * 
     * @param belongingTrigger
     *            the trigger to which the transition belongs.
     * @param fromState
     *            the state from which the transition is performed.
     * @param toState
     *            the state to which is transitioned.
     * @param identifier
     *            the identifier of the transition
     * @return the newly created transition.
     * @see #addTransition(IMESS88StatusGraphTrigger, IMESS88StatusGraphState, IMESS88StatusGraphState)
     */
    IMESS88StatusGraphTransition addTransitionWithIdentifier(IMESS88StatusGraphTrigger belongingTrigger,
            IMESS88StatusGraphState fromState,
            IMESS88StatusGraphState toState,
            String identifier);

    /**
     * Removes a transition from the list of transitions.
     * 
     * @param transitionToDelete
     *            the transition to remove.
     */
    void removeTransition(IMESS88StatusGraphTransition transitionToDelete);

    /**
     * Adds a new property type reference to the state machine.
     * 
     * @param property
     *            the property type to add.
     * @return the newly created reference.
     */
    IMESRefPropTypeOfStatusGraph addPropertyType(IMESEquipmentPropertyType property);

    /**
     * Removes the property type reference from the state machine.
     * 
     * @param property
     *            The property type to remove.
     */
    void removePropertyType(IMESEquipmentPropertyType property);

    /**
     * Gets the property types, which are referenced by the state machine.
     * 
     * @return all property type references of this state machine.
     */
    List<IMESRefPropTypeOfStatusGraph> getReferencedPropertyTypes();

    /**
     * Searches for a referenced property type with the given property name.
     * 
     * @param propertyName
     *            The identifier of the property to find.
     * @return The referenced property type.
     */
    IMESEquipmentPropertyType getReferencedPropertyType(String propertyName);

    /**
     * Checks whether the given property type may be referenced from within this state graph.
     * 
     * @param propertyType
     *            The property type that shall be referenced within this state graph
     * @return 'true' if the property is allowed to get referenced from within this state graph.
     *         Otherwise 'false'.
     */
    boolean isReferenceToPropertyTypeAllowed(IMESEquipmentPropertyType<?> propertyType);

    /**
     * Indicates whether the state graph has pending changes, which have not yet been persisted.
     * 
     * @return <code>true</code>, when the IMESS88StatusGraph has been changed.
     */
    boolean isChanged();

    /**
     * Indicates whether the state graph has changes to a given property, which have not yet been
     * persisted.
     * 
     * @param propertyName
     *            the name of the property to be checked.
     * @return <code>true</code>, when the property has not yet saved changes.
     */
    public boolean hasGraphPropertyChanged(String propertyName);

    /**
     * Refreshes the state model by reloading it from the database.
     * 
     * @return the result of the refresh.
     */
    boolean refresh();

    /**
     * Checks whether the given state identifier is valid for this state machine.
     * 
     * @param testStateId
     *            The identifier to test.
     * @return the resulting error code.
     */
    S88StatusGraphErrorCode checkStateIdentifier(String testStateId);

    /**
     * Checks whether the given trigger identifier is valid for this state machine.
     * 
     * @param testTriggerId
     *            The identifier to test.
     * @return the resulting error code.
     */
    S88StatusGraphErrorCode checkTriggerIdentifier(String testTriggerId);

    /**
     * Returns the equipment entities that have been explicitly assigned to this S88 status graph.
     * 
     * @return Any entity that contains an entity assignment for the graph.
     */
    List<IMESS88Equipment> getEntitiesWithAssignedGraph();

    /**
     * Returns all entities that have an assignment of this graph.
     * 
     * @return The list of entities having an assignment of this graph.
     */
    <T extends IS88EquipmentEntityBase> List<T> getAllEntitiesWithAssignedGraph();

    /**
     * Returns the s88 classes to which this graph has been assigned.
     * 
     * @return The s88 classes the graph has been assigned to.
     */
    List<IMESS88EquipmentClass> getClassesWithAssignedGraph();

    /**
     * Validates the identifiers of the states and triggers.
     * 
     * @return The identified error.
     */
    IValidationError validateIdentifiers();

    /**
     * Validates conditions and actions of the transitions.
     * 
     * @return an {@link IValidationError} summarizing the invalid expressions.
     */
    IValidationError validateExpressions();

    /**
     * Checks the transition completeness of the state machine.
     * 
     * @return the identified error.
     */
    IValidationError validateTransitionCompleteness();

    /**
     * Validates, whether a deleted status is still required by any entity.
     * 
     * @param deletedStatus
     *            The status that will get deleted.
     * @return the validation result.
     */
    EquipmentEntityRequiredStatusValidationErrorResult validateRequiredEntityStatus(State deletedStatus);

    /**
     * Validates the uniqueness of the purpose of the entities referencing the status graph.
     * 
     * @return a {@link EquipmentObjectUniquePurposeValidationErrorResult} summarizing the offending
     *         entities.
     */
    EquipmentObjectUniquePurposeValidationErrorResult validateEntityPurposeUnique();

    /**
     * Validates the uniqueness of the purpose of the template entities referencing the status
     * graph.
     * 
     * @return a {@link EquipmentObjectUniquePurposeValidationErrorResult} summarizing the offending
     *         entities.
     */
    EquipmentObjectUniquePurposeValidationErrorResult validateTemplateEntityPurposeUnique();

    /**
     * Validates the uniqueness of the purpose of the classes referencing the status graph.
     * 
     * @return a {@link EquipmentObjectUniquePurposeValidationErrorResult} summarizing the offending
     *         entities.
     */
    EquipmentObjectUniquePurposeValidationErrorResult validateClassPurposeUnique();

    /**
     * Returns a localized error message for the two given status graphs.
     */
    public String getI18nErrorMessage(final IMESS88StatusGraph _mesData, final IMESS88StatusGraph _mesData2);

    /**
     * Returns the expression language, that belongs to the condition of the given transition.
     */
    public IStatusGraphExpressionLanguageBase getExpressionLanguageForCondition(IMESS88StatusGraphTransition transition);

    /**
     * Adds a listener to get notified about status graph changes.
     * 
     * @param changeListener
     *            The new listener.
     */
    void addStatusGraphChangeListener(IS88StatusGraphChangeListener changeListener);

    /**
     * Removes the given listener.
     */
    void removeStatusGraphChangeListener(IS88StatusGraphChangeListener changeListener);

    /**
     * Saves the status graph.
     * 
     * @throws DatasweepException
     *             failed to save the entity.
     */
    void save() throws DatasweepException;

}
