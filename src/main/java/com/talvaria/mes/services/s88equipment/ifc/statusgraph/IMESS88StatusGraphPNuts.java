/*
 * Mirrors the methods of IMESS88StatusGraph one for one by name and parameters, with each method
 * returning a Response instead of its typed or void result. The checked exceptions declared there,
 * such as DatasweepException on save and the referenced-by-transition exception on the state and
 * trigger remove methods, are not declared here, so none of these methods declares a checked
 * exception.
 */
package com.talvaria.mes.services.s88equipment.ifc.statusgraph;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.State;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated.IMESGeneratedS88StatusGraphPNuts;

import java.awt.Color;

public interface IMESS88StatusGraphPNuts extends IMESGeneratedS88StatusGraphPNuts {

    Response hasGraphPropertyChanged(String propertyName);
    Response isChanged();
    /**
     * Takes the raw IMESEquipmentPropertyType where the typed interface uses the wildcard
     * IMESEquipmentPropertyType<?>; both accept a property type of any parameterization.
     */
    Response isReferenceToPropertyTypeAllowed(IMESEquipmentPropertyType propertyType);
    Response refresh();
    /**
     * The typed version returns a boolean for found or not found and throws when transitions still
     * reference the state; here only a Response is declared, with no checked exception.
     */
    Response removeStateWithIdentifier(String stateIdentifier);
    Response removeTriggerWithIdentifier(String triggerIdentifier);
    Response validateExpressions();
    Response validateIdentifiers();
    Response validateTransitionCompleteness();
    Response getReferencedPropertyType(String propertyName);
    Response validateRequiredEntityStatus(State deletedStatus);
    Response validateClassPurposeUnique();
    Response validateEntityPurposeUnique();
    Response validateTemplateEntityPurposeUnique();
    Response addPropertyType(IMESEquipmentPropertyType property);
    Response addState(String stateIdentifier);
    Response getInitialState();
    Response getStateWithIdentifier(String identifier);
    /**
     * Takes the same trigger and states as addTransitionWithIdentifier below, minus the explicit
     * identifier.
     */
    Response addTransition(IMESS88StatusGraphTrigger belongingTrigger,
            IMESS88StatusGraphState fromState,
            IMESS88StatusGraphState toState);
    Response addTransitionWithIdentifier(IMESS88StatusGraphTrigger belongingTrigger,
            IMESS88StatusGraphState fromState,
            IMESS88StatusGraphState toState,
            String identifier);
    Response addSystemCreatedTrigger(S88StatusGraphSystemCreatedTrigger systemCreatedTrigger);
    Response addTrigger(String newTriggerIdentifier);
    Response getTriggerWithIdentifier(String identifier);
    Response checkStateIdentifier(String testStateId);
    Response checkTriggerIdentifier(String testTriggerId);
    Response getExpressionLanguageForCondition(IMESS88StatusGraphTransition transition);
    Response getUiBackgroundColor();
    Response getUiForegroundColor();
    Response getDisplayString();
    Response getI18nErrorMessage(IMESS88StatusGraph _mesData, IMESS88StatusGraph _mesData2);
    /**
     * Has no type parameter, unlike the generic <T> version on IMESS88StatusGraph, so the element
     * type a caller picks there has no counterpart here.
     */
    Response getAllEntitiesWithAssignedGraph();
    Response getClassesWithAssignedGraph();
    Response getEntitiesWithAssignedGraph();
    Response getReferencedPropertyTypes();
    Response getStates();
    Response getTransitions();
    Response getTransitionsFromOrToState(IMESS88StatusGraphState state);
    Response getTransitionsFromState(IMESS88StatusGraphState state);
    Response getTransitionsOfTrigger(IMESS88StatusGraphTrigger trigger);
    Response getTransitionsToState(IMESS88StatusGraphState state);
    Response getTriggers();
    Response addStatusGraphChangeListener(IS88StatusGraphChangeListener changeListener);
    Response clearInitialState();
    Response removePropertyType(IMESEquipmentPropertyType propertyType);
    Response removeState(IMESS88StatusGraphState state);
    Response removeStatusGraphChangeListener(IS88StatusGraphChangeListener changeListener);
    Response removeTransition(IMESS88StatusGraphTransition transitionToDelete);
    Response removeTrigger(IMESS88StatusGraphTrigger triggerToDelete);
    /**
     * The typed save declares DatasweepException; this one declares none and returns a Response,
     * so a failed save is not signalled through a checked exception.
     */
    Response save();
    Response setInitialState(IMESS88StatusGraphState initialState);
    Response setUiBackgroundColor(Color _color);
    Response setUiForegroundColor(Color _color);
}
