/*
 * Holds a status graph definition as plain Java objects: header texts and a purpose element, plus
 * lists of states, property types, triggers and transitions built from the nested types. A
 * Transition refers to a Trigger and two State objects and carries an ordered list of Action
 * expressions. A graph is therefore assembled by creating states and triggers first, then
 * transitions that point to those same instances. None of the nested types overrides equals, so
 * matching a transition's states or trigger against the graph's lists works by reference or by
 * comparing identifiers.
 */
package com.talvaria.mes.services.eqm.ifc;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This is the representation of the graph definition in java objects.<br>
 * Note: the objects are not changed after construction.
 *
 *
 */
public class GraphDefinition {

  /**
   * Identifier, display string, descriptions and purpose stay as set in the constructor, as no
   * setters exist.
   */
  private String identifier;
  private String displayString;
  private String description;
  private String shortDescription;
  private IMESChoiceElement purpose;
  /**
   * The lists are held as given, without a copy, and the getters hand out the same lists, so
   * changes a caller makes through either path are seen here.
   */
  private List<State> states;
  private List<Trigger> triggers;
  private List<Transition> transitions;
  private List<PropertyType> propertyTypes;

  /**
   * Constructor.
   */
  public GraphDefinition(final String identifierArg, final String displayStringArg, final String descriptionArg,
      final String shortDescriptionArg) {
    // Purpose stays null for graphs built without one.
    this(identifierArg, displayStringArg, descriptionArg, shortDescriptionArg, null);
  }

  /**
   * Constructor.
   */
  public GraphDefinition(final String identifierArg, final String displayStringArg, final String descriptionArg,
      final String shortDescriptionArg, final IMESChoiceElement purposeArg) {
    // Starts with four new, empty ArrayLists that can be filled through the getters; the argument
    // order is states, property types, triggers, transitions, which differs from the field order.
    this(identifierArg, displayStringArg, descriptionArg, shortDescriptionArg, purposeArg, new ArrayList<State>(),
        new ArrayList<PropertyType>(), new ArrayList<Trigger>(), new ArrayList<Transition>());
  }

  /**
   * Constructor.
   */
  public GraphDefinition(final String identifierArg, final String displayStringArg, final String descriptionArg,
      final String shortDescriptionArg, final IMESChoiceElement purposeArg, final List<State> statesArg,
      final List<PropertyType> propertyTypesArg, final List<Trigger> triggersArg,
      final List<Transition> transitionsArg) {
    identifier = identifierArg;
    displayString = displayStringArg;
    description = descriptionArg;
    shortDescription = shortDescriptionArg;
    purpose = purposeArg;
    states = statesArg;
    propertyTypes = propertyTypesArg;
    triggers = triggersArg;
    transitions = transitionsArg;
  }

  /**
   * @return the identifier
   */
  public String getIdentifier() {
    return identifier;
  }

  /**
   * @return the displayString
   */
  public String getDisplayString() {
    return displayString;
  }

  /**
   * @return the description
   */
  public String getDescription() {
    return description;
  }

  /**
   * @return the shortDescription
   */
  public String getShortDescription() {
    return shortDescription;
  }

  /**
   * @return the purpose
   */
  public IMESChoiceElement getPurpose() {
    return purpose;
  }

  /**
   * @return the states
   */
  public List<State> getStates() {
    return states;
  }

  /**
   * @return the propertyTypes
   */
  public List<PropertyType> getPropertyTypes() {
    return propertyTypes;
  }

  /**
   * @return the triggers
   */
  public List<Trigger> getTriggers() {
    return triggers;
  }

  /**
   * @return the transitions
   */
  public List<Transition> getTransitions() {
    return transitions;
  }

  /**
   * State representation.<br>
   * Note: models immutable object.
   *
   */
  public static class State {
    private String identifier;
    private String displayString;
    private boolean canExpire;
    private boolean initial;

    /**
     * Constructor.
     */
    public State(final String identifierArg, final String displayStringArg) {
      // States made this way have canExpire and initial both false.
      this(identifierArg, displayStringArg, false, false);
    }

    /**
     * Constructor.
     */
    public State(final String identifierArg, final String displayStringArg, final boolean canExpireArg,
        final boolean initialArg) {
      // No arguments are checked, so null identifiers or display strings are stored as given.
      identifier = identifierArg;
      displayString = displayStringArg;
      canExpire = canExpireArg;
      initial = initialArg;
    }

    /**
     * @return the identifier
     */
    public String getIdentifier() {
      return identifier;
    }

    /**
     * @return the displayString
     */
    public String getDisplayString() {
      return displayString;
    }

    /**
     * @return the canExpire
     */
    public boolean isCanExpire() {
      return canExpire;
    }

    /**
     * @return the initial
     */
    public boolean isInitial() {
      return initial;
    }

  }

  /**
   * PropertyType representation.<br>
   * Note: models immutable object.
   *
   */
  public static class PropertyType {

    /**
     * A property type carries only an identifier, with no display string.
     */
    private final String identifier;

    /**
     * Constructor.
     */
    public PropertyType(final String theIdentifier) {
      identifier = theIdentifier;
    }

    /**
     * @return the identifier.
     */
    public String getIdentifier() {
      return identifier;
    }

  }

  /**
   * Trigger representation.<br>
   * Note: models immutable object.
   *
   */
  public static class Trigger {

    private String identifier;
    private String displayString;

    /**
     * Constructor.
     */
    public Trigger(final String identifierArg, final String displayStringArg) {
      identifier = identifierArg;
      displayString = displayStringArg;
    }

    /**
     * @return the identifier
     */
    public String getIdentifier() {
      return identifier;
    }

    /**
     * @return the displayString
     */
    public String getDisplayString() {
      return displayString;
    }

  }

  /**
   * Transition representation.<br>
   * Note: models immutable object.
   *
   */
  public static class Transition {

    /**
     * Trigger and states are kept as the very objects passed in, so a transition stays tied to the
     * State and Trigger instances of its graph.
     */
    private final Trigger trigger;
    private final State stateFrom;
    private final State stateTo;
    private final List<Action> actions;

    /**
     * Expression and description are stored as raw strings and not evaluated here; they are null
     * unless one of the constructors taking them supplies values.
     */
    private final String transitionExpression;
    private final String transitionDescription;

    /**
     * @return the trigger
     */
    public Trigger getTrigger() {
      return trigger;
    }

    /**
     * @return the stateFrom
     */
    public State getStateFrom() {
      return stateFrom;
    }

    /**
     * @return the stateTo
     */
    public State getStateTo() {
      return stateTo;
    }

    /**
     * @return the actions of the transition
     */
    public List<Action> getActions() {
      return actions;
    }

    /**
     * @return the transition expression
     */
    public String getTransitionExpression() {
      return transitionExpression;
    }

    /**
     * @return the transition description
     */
    public String getTransitionDescription() {
      return transitionDescription;
    }

    /**
     * Constructor.
     *
     */
    public Transition(final Trigger theTrigger, final State theFromState, final State theToState) {
      // Collections.emptyList is immutable, so no actions can be added later through getActions
      // for a transition made this way.
      this(theTrigger, theFromState, theToState, Collections.<Action>emptyList(), null, null);
    }

    /**
     * Constructor.
     *
     */
    public Transition(final Trigger theTrigger, final State theFromState, final State theToState,
        final Action theAction) {
      // singletonList gives a fixed one-element list; a null action still yields a list of size
      // one that holds null.
      this(theTrigger, theFromState, theToState, Collections.singletonList(theAction), null, null);
    }

    /**
     * Constructor.
     *
     */
    public Transition(final Trigger theTrigger, final State theFromState, final State theToState,
        final Action theAction, final String theTransitionExpression, final String theTransitionDescription) {
      this(theTrigger, theFromState, theToState, Collections.singletonList(theAction), theTransitionExpression,
          theTransitionDescription);
    }

    /**
     * Constructor.
     *
     */
    public Transition(final Trigger theTrigger, final State theFromState, final State theToState,
        final List<Action> theActions) {
      // The caller's list is stored as is, so later changes to it show up in getActions.
      this(theTrigger, theFromState, theToState, theActions, null, null);
    }

    /**
     * Constructor.
     *
     */
    public Transition(final Trigger theTrigger, final State theFromState, final State theToState,
        final List<Action> theActions, final String theTransitionExpression, final String theTransitionDescription) {

      trigger = theTrigger;
      stateFrom = theFromState;
      stateTo = theToState;
      actions = theActions;
      transitionExpression = theTransitionExpression;
      transitionDescription = theTransitionDescription;
    }
  }

  /**
   * Action representation.<br>
   * Note: models immutable object.
   *
   */
  public static class Action {

    private final String actionExpression;
    private final String actionDescription;

    public Action(final String theActionExpression, final String theActionDescription) {
      actionExpression = theActionExpression;
      actionDescription = theActionDescription;
    }

    public Action(final String theActionExpression) {
      // The description defaults to an empty string here, whereas a Transition built without a
      // description keeps null.
      this(theActionExpression, "");
    }

    /**
     * @return the action expression
     */
    public String getActionExpression() {
      return actionExpression;
    }

    /**
     * @return the action description
     */
    public String getActionDescription() {
      return actionDescription;
    }

  }

}
