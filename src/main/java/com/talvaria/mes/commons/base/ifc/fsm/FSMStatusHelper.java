package com.talvaria.mes.commons.base.ifc.fsm;

import com.datasweep.compatibility.client.FlexibleStateModel;
import com.datasweep.compatibility.client.IStatefulObject;
import com.datasweep.compatibility.client.IVPVersionObject;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.ObjectState;
import com.datasweep.compatibility.client.SemanticProperty;
import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.client.Transition;
import com.datasweep.compatibility.client.TransitionInstance;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Universal accessor to the state value of objects attached to any FlexibleStateModel.
 *
 */
/*
 * For developers: this class is intended for internal use - do not widen the visibility.
 */
class FSMStatusHelper {

  private static final Log LOGGER = LogFactory.getLog(FSMStatusHelper.class);
  private static final String SEP_MESSAGE_PACK = "pmc_FSM"; //$NON-NLS-1$
  private static final String SEP_MESSAGE_ID = "stateListSeparator"; //$NON-NLS-1$
  private static final String QUOTATION_MARKS = "\""; //$NON-NLS-1$

  private FSMStatusHelper() {
    // Do not instantiate me.
  }

  /**
   * Get the states from which a transition can be executed.
   *
   * @param fsmRelationshipName fsm relationship name
   * @param transitionName name of transition to be executed
   * @return collection of possible states
   */
  public static Collection<State> getValidSourceStates(final String fsmRelationshipName,
      final String transitionName) {
    // A name with no FSM yields null here, which the overload rejects with
    // IllegalArgumentException.
    return getValidSourceStates(
            PCContext.getFunctions().getFlexibleStateModelByName(fsmRelationshipName),transitionName);
  }

  /**
   * Get the states from which a transition can be executed.
   *
   * @param fsm FlexibleStateModel to search in
   * @param transitionName name of transition to be executed
   * @return collection of possible states
   */
  @SuppressWarnings("unchecked")
  public static Collection<State> getValidSourceStates(final FlexibleStateModel fsm,
      final String transitionName) {
    
    if (fsm == null) {
      throw new IllegalArgumentException("The FlexibleStateModel is null."); //$NON-NLS-1$
    }

    final Transition transition = fsm.getTransitionByName(transitionName);

    if (transition == null) {
      throw new IllegalArgumentException(
          String.format("Cannot find transition with name '%s' in FlexibleStateModel '%s'.", //$NON-NLS-1$
                  transitionName, fsm.getName()));
    }

    final Collection<State> states = new Vector<State>();
    // A state qualifies when the transition is among its valid transitions. The result keeps the
    // order of fsm.getStates().
    for (final State state : fsm.getStates()) {
      if (state.getValidTransitions().contains(transition)) {
        states.add(state);
      }
    }
    return states;
  }

  /**
   * Get all states in a FlexibleStateModel with a given semantic property.
   *
   * @param fsm FlexibleStateModel to search
   * @param propertyName name of found semantic properties
   * @return list of fitting states
   */
  @SuppressWarnings("unchecked")
  public static List<State> getStatesBySemanticProperty(final FlexibleStateModel fsm,
      final String propertyName) {
    final List<State> allStates = fsm.getStates();
    final List<State> fitStates = new ArrayList<>();

    for (final State state : allStates) {
      for (final SemanticProperty sp : (Collection<SemanticProperty>) state.getSemanticProperties()) {
        if (sp.getName().equals(propertyName)) {
          fitStates.add(state);
          // Stops after the first match so a state is added only once, even if several of its
          // properties share the name.
          break;
        }
      }
    }
    return fitStates;
  }

  /**
   * Get localized message representation of state collection.
   *
   * @param states collection of states
   * @return localized message
   */
  public static String getLocalizedMessage(final Collection<State> states) {
    return getLocalizedMessage(states, SEP_MESSAGE_PACK, SEP_MESSAGE_ID);
  }

  /**
   * Gets the localized state list as string.
   *
   * @param list the list of States
   * @param pack the message pack
   * @param sepMsgID the message id for the delimiter
   * @return the string representation of the state list
   */
  public static String getLocalizedMessage(final Collection<State> list, final String pack, final String sepMsgID) {

    // The separator is localized, so it can differ per language.
    final String sep = I18nMessageUtility.getLocalizedMessage(pack, sepMsgID);

    final StringBuilder ausgabe = new StringBuilder();

    final Iterator<State> itt = list.iterator();

    // The separator goes only between entries. For states A and B with separator ", " the result
    // is "A", "B" with each name quoted. An empty collection gives an empty string.
    while (itt.hasNext()) {
      ausgabe.append(QUOTATION_MARKS);
      ausgabe.append(itt.next().getLocalizedName());
      ausgabe.append(QUOTATION_MARKS);
      if (itt.hasNext()) {
        ausgabe.append(sep);
      }
    }

    return ausgabe.toString();
  }

  /**
   * Checks if given object is in a state with certain semantic property.
   *
   * @param object object to check
   * @param fsmRelationShip relationship to get state
   * @param semanticPropertyName name of semantic property
   * @return true if state is found
   */
  public static boolean isInState(final IStatefulObject object, final String fsmRelationShip,
      final String semanticPropertyName) {
    final State state = getCurrentState(object, fsmRelationShip);
    if (state == null) {
      return false;
    }
    final SemanticProperty prop = state.getSemanticPropertyByName(semanticPropertyName);
    return prop != null;
  }

  /**
   * Gets the current state from the internal ObjectState object.
   *
   * @param object IStatefulObject
   * @param fsmRelationShip String
   * @return the current object state
   */
  private static ObjectState getCurrentObjectState(final IStatefulObject object,
      final String fsmRelationShip) {
    // Non-Keyed objects are rejected here. This lets getCurrentStateNotNull cast to Keyed when it
    // builds its error message.
    if (!(object instanceof Keyed)) {
      throw new IllegalArgumentException(object + " must be instance of Keyed"); //$NON-NLS-1$
    }
    return object.getCurrentState(fsmRelationShip);
  }

  /**
   * Returns FSM that the object is attached currently to.
   *
   * @param object IStatefulObject
   * @param fsmRelationShip String
   * @return the FlexibleStaeModel to which the object current is attached to
   */
  public static FlexibleStateModel getCurrentFSM(final IStatefulObject object,
      final String fsmRelationShip) {
    final ObjectState state = getCurrentObjectState(object, fsmRelationShip);
    return state == null ? null : state.getFlexibleStateModel();
  }

  /**
   * Get current state of an object on a FSM with given relationship.
   *
   * @param object object to check
   * @param fsmRelationShip relationship name of current FSM
   * @return current state of the object on the given relationship
   */
  public static State getCurrentState(final IStatefulObject object, final String fsmRelationShip) {
    final ObjectState state = getCurrentObjectState(object, fsmRelationShip);
      // Null means the object has no state on this relationship.
      return state == null ? null : state.getState();
  }

  /**
   * Get current state of object on given relationship.
   *
   * @param object object to check status
   * @param fsmRelationShip relationship name of FSM
   * @return current state of object
   */
  public static State getCurrentStateNotNull(final IStatefulObject object, final String fsmRelationShip) {
    final State state = getCurrentState(object, fsmRelationShip);

    if (state == null) {
      // e.g. "Batch B1 has no Status FSM relationship attached." Uses the class simple name and
      // the object's name.
      throw new MESRuntimeException(
          String.format("%s %s has no %s FSM relationship attached.", //$NON-NLS-1$
              object.getClass().getSimpleName(), ((Keyed) object).getName(), fsmRelationShip));
    }

    return state;
  }

  /**
   * Get the next stated based on a transition in current state of an object.
   *
   * @param object object to check current state from
   * @param fsmRelationShip relationship to get stated FSM
   * @param transitionName name of transition
   * @return next state
   */
  @SuppressWarnings("unchecked")
  public static State getNextState(final IStatefulObject object, final String fsmRelationShip,
      final String transitionName) {
    final State currentState = getCurrentState(object, fsmRelationShip);

    if (currentState == null) {
      return null;
    }
    
    final FlexibleStateModel parent = (FlexibleStateModel) (Object) currentState.getParent();
    // Scans every transition instance of the state's FSM. The first one that starts at the current
    // state and uses the named transition wins. The result is null if there is no current state or
    // no instance matches.
    for (final TransitionInstance instance : parent.getTransitionInstances()) {
      if (instance.getCurrentState().equals(currentState)) {
        final Transition trans = instance.getCurrentTransition();
        if (trans.getName().equals(transitionName)) {
          return instance.getNextState();
        }
      }
    }
    return null;
  }

  /**
   * Get a given object by their name - the object is uniq only in a FSM.
   *
   * @param fsmName fsm name
   * @param stateName name of state
   * @return state
   */
  public static State getStateByName(final String fsmName, final String stateName) {
    final FlexibleStateModel fsm = PCContext.getFunctions().getFlexibleStateModelByName(fsmName);

    if (fsm == null) {
      throw new IllegalArgumentException("No such FSM " + fsmName); //$NON-NLS-1$
    }

    final State state = fsm.getStateByName(stateName);

    if (state == null) {
      throw new IllegalArgumentException(
          "No such state " + stateName + " for FSM " + fsmName); //$NON-NLS-1$ //$NON-NLS-2$
    }

    return state;
  }

  /**
   * Get the default state for an object - the first state for FSM attached.
   *
   * @param object object to check
   * @param fsmRelationShip relationship for FSM
   * @return default state
   */
  public static State getDefaultState(final IStatefulObject object, final String fsmRelationShip) {
    // Assumes the object has an FSM for the relationship. Without one this throws
    // NullPointerException.
    return object.getFlexibleStateModel(fsmRelationShip).getDefaultState();
  }

  /**
   * Generate list of FSM states for certain object type.
   *
   * @param objectType type to check
   * @param relationShipName relationship name
   * @return list of states
   */
  public static List<State> getFsmStatesByObjectType(final short objectType,
      final String relationShipName) {
    return getFsmStatesByObjectType(objectType, relationShipName, null);
  }

  /**
   * Generate list of FSM states for certain object type.
   *
   * @param objectType type to check
   * @param relationShipName relationship name
   * @param fsmName the name of the FSM
   * @return list of states
   */
  public static List<State> getFsmStatesByObjectType(final short objectType,
      final String relationShipName, final String fsmName) {
    final FlexibleStateModel fsm =
        FSMConfigHelper.getFsmModelByObjectType(objectType, relationShipName, fsmName);
    // A missing FSM is logged and then thrown here. getStatusByName only logs and returns null.
    if (null == fsm) {
      final String objectTypeDisplayName = MesClassUtility.getDisplayName(objectType);
      final String warning = "FSM-model not found for relationship '" + //$NON-NLS-1$
          relationShipName + "' and type '" + objectTypeDisplayName + "'."; //$NON-NLS-1$ //$NON-NLS-2$
      LOGGER.warn(warning);
      throw new MESRuntimeException(warning);
    }
    return fsm.getStates();
  }

  /**
   * Fetches the current versioning state from a version entity.
   *
   * @param versionObj of IVPVersionObject
   * @return current object state as versioning state
   */
  private static ObjectState getCurrentVersioningState(final IVPVersionObject versionObj) {
    return versionObj.getCurrentVersioningState();
  }

  /**
   * Get the current Versioning state from an arbitrary object.
   *
   * @param bean arbitrary object
   * @return object state
   */
  public static ObjectState getCurrentVersioningState(final Object bean) {
    // Unlike the IVPVersionObject overload, any other type yields null instead of failing.
    if (!(bean instanceof IVPVersionObject)) {
      return null;
    }
    return getCurrentVersioningState((IVPVersionObject) bean);
  }

  /**
   * Returns FSM that the object is attached currently to. Can be NULL.
   *
   * @param versionObj of IVPVersionObject
   * @return FlexibleStateModel (FSM)
   */
  public static FlexibleStateModel getCurrentVersioningFSM(final IVPVersionObject versionObj) {
    final ObjectState state = getCurrentVersioningState(versionObj);
    return state == null ? null : state.getFlexibleStateModel();
  }

  /**
   * Detect if given bean is version controlled. For a persistent object this is fetched from the
   * versioning state from DB. For a transient object this is fetched from FSM configuration
   * entities.
   *
   * @param bean bean to check
   * @return true if object is version controlled
   */
  public static boolean isVersionControlled(final Object bean) {

    // Check if object transient.
    if ((bean instanceof Keyed) && ((Keyed) bean).isNew()) {
      // A new object has no versioning state in the database yet, so the FSM configuration for its
      // class decides.
      final Class<?> beanClass = bean.getClass();
      return FSMConfigHelper.isVersionControlled(beanClass);
    }

    // A persisted object is version controlled only if it has a versioning state. Beans that are
    // not IVPVersionObject get null here and so report false.
    final ObjectState state = getCurrentVersioningState(bean);

    return null != state;
  }

  /**
   * Get editable status information for given object.
   *
   * @param bean Object
   * @return object is editable or not
   */
  public static boolean isVersionObjectEditable(final Object bean) {

    final ObjectState state = getCurrentVersioningState(bean);

    // Objects without a versioning state are always treated as editable.
    if (state == null) {
      return true;
    }
    final Object value = FSMSemanticPropertyHelper
        .getSemanticPropertyValueWithDefault(state.getState(), "mes.versioning.Editable"); //$NON-NLS-1$

    // Only Boolean.TRUE makes the object editable. A null, a false or a non-Boolean value means
    // not editable.
    return Boolean.TRUE.equals(value);
  }

  /**
   * Get a state object from internal state table.
   *
   * @param objectType short
   * @param relationShipName String
   * @param statusName String
   * @return state
   */
  public static State getStatus(final short objectType, final String relationShipName,
      final String statusName) {

    final State state = getStatusByName(objectType, relationShipName, statusName);

    // getStatus turns a missing FSM or state into an exception. Use getStatusByName to get null
    // instead.
    if (state == null) {
      final String objectTypeDisplayName = MesClassUtility.getDisplayName(objectType);
      final String warning = "Status with name '" + statusName + //$NON-NLS-1$
          "' not found for relationship '" + relationShipName + //$NON-NLS-1$
          "' and type '" + objectTypeDisplayName + "'."; //$NON-NLS-1$ //$NON-NLS-2$
      LOGGER.warn(warning);
      throw new MESRuntimeException(warning);
    }
    return state;
  }

  /**
   * Gets state object by name from FSM object.
   *
   * @param objectType Object to fetch the relationship from
   * @param relationshipName Relationship to find the FSM
   * @param stateName Name of state to find.
   * @return The state for the current relationship or null.
   */
  public static State getStatusByName(final short objectType, final String relationshipName, final String stateName) {
    final FlexibleStateModel fsm =
        FSMConfigHelper.getFsmModelByObjectType(objectType, relationshipName);
    // A missing FSM is only logged, and null is returned the same as for a missing state.
    if (fsm == null) {
      final String className = MesClassUtility.getDisplayName(objectType);
      final String warning = "No FSM for type '" + className + "' and relationship '" + //$NON-NLS-1$ //$NON-NLS-2$
          relationshipName + "' found."; //$NON-NLS-1$
      LOGGER.warn(warning);
      return null;
    }
    return fsm.getStateByName(stateName);
  }

  /**
   * Get first state in all available FlexibleStateModels in the FSM configuration of objectType
   * with the given state name at relationship - if nothing has been found, null will be returned.
   *
   * @param objectType the MOMBJ object type
   * @param relationshipName the FSM relationship
   * @param stateName the name of the state - has to be uniq inside FSMs
   * @return the first State found in FSM configuration for the object type.
   */
  public static State getSomeStateByName(final short objectType, final String relationshipName, final String stateName) {
    // FSMs are tried in configuration order, and the first one that has a state with this name
    // wins.
    for (final FlexibleStateModel fsm : FSMConfigHelper.getFlexibleStateModelsByRelationship(
        FSMConfigHelper.getFsmConfigurationByObjectType(objectType), relationshipName)) {
      final State state = fsm.getStateByName(stateName);
      if (state != null) {
        return state;
      }
    }
    return null;
  }
  
  /**
   * Get a state object from internal state table in localized language representation.
   *
   * @param objectType short
   * @param relationShipName String
   * @param statusName String
   * @return state
   */
  public static String getLocalizedStatusName(final short objectType, final String relationShipName,
      final String statusName) {

    final State state = getStatus(objectType, relationShipName, statusName);

    // No null check is needed because getStatus throws instead of returning null.
    return state.getLocalizedName();
  }

  /**
   * Get status repository for a MOMBJTypes.
   *
   * @param objectType mombj type to check
   * @param relationShipName relationship name for FSM
   * @return List of Strings - one for each state
   */
  public static List<String> getFsmStatusNames(final short objectType, final String relationShipName) {
    final List<State> states = FSMStatusHelper.getFsmStatesByObjectType(objectType, relationShipName);
    final List<String> statusNames = new Vector<>();
    for (final State status : states) {
      statusNames.add(status.getName());
    }
    return statusNames;
  }

  /**
   * Get a hash map of object's states on there relationships.
   *
   * @param stateful object to check
   * @return hash map with key = relationship name, value = the localized name of the current state
   */
  @SuppressWarnings("unchecked")
  public static Map<String, String> getStatusValues(final IStatefulObject stateful) {
    final Map<String, String> relationshipStateValueMap = new HashMap<>();
    for (final ObjectState objState : (Vector<ObjectState>) stateful.getCurrentStates()) {
      // Null entries are skipped. If two entries share a relationship name, the later one
      // overwrites the earlier.
      if (null != objState) {
        final String stateValue = objState.getState().getLocalizedName();
        relationshipStateValueMap.put(objState.getRelationshipName(), stateValue);
      }
    }
    return relationshipStateValueMap;
  }
}
