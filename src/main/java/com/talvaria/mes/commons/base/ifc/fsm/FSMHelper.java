package com.talvaria.mes.commons.base.ifc.fsm;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.FlexibleStateModel;
import com.datasweep.compatibility.client.IStatefulObject;
import com.datasweep.compatibility.client.IVPVersionObject;
import com.datasweep.compatibility.client.ObjectState;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.SemanticProperty;
import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.client.StateProxy;
import com.datasweep.compatibility.client.Transition;
import com.datasweep.compatibility.client.TransitionInstance;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.MESError;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Static facade over FSMStatusHelper, FSMTransitionHelper, FSMSemanticPropertyHelper and
 * FSMTransitiveClosureHelper. Most methods only delegate. The few with their own logic combine
 * those helpers and turn configuration problems into MESRuntimeException with a common prefix. The
 * class is not instantiable.
 */
public class FSMHelper {
   private static final Log LOGGER = LogFactory.getLog( FSMHelper.class );

   /**
    * Separator for multi-value semantic property values. Split items keep surrounding blanks until
    * the caller trims them.
    */
   private static final String LIST_SEPARATOR = ",";
   /**
    * Prefix of exception messages about FSM configuration; a line break always follows it.
    */
   private static final String CONFIGURATION_ERROR = "Configuration error:";

   /**
    * Fragment meant to be appended after a FROM clause, which is why it starts with a space. The
    * placeholders {stateTab}, {objectTab}, {objectKey}, {objectType} and {fsmName} must be
    * replaced before use. {stateTab} prefixes every alias, so it has to differ for each use within
    * one statement. {fsmName} ends up inside single quotes as a text literal. The outer join
    * leaves nulls for objects without a matching OBJECT_STATE row, and the inner joins on those
    * nulls drop such rows. Only objects that have a state in the named FSM remain.
    */
   public static final String FSM_SQL_STATEMENT = " left outer join OBJECT_STATE {stateTab}_OBJ on ({objectTab}."
         + "{objectKey} = {stateTab}_OBJ.object_key and {stateTab}_OBJ.object_type = {objectType}) inner join STATE "
         + "{stateTab} on ({stateTab}.state_key = {stateTab}_OBJ.state_key) inner join FSM {stateTab}_FSM on ("
         + "{stateTab}_FSM.fsm_key = {stateTab}_OBJ.fsm_key and {stateTab}_FSM.fsm_name = '{fsmName}') inner join MESSAGE_PACK {stateTab}_MSGPACK on ({stateTab}_MSGPACK.message_pack_key = {stateTab}_FSM.message_pack_key)";
   /**
    * Semantic property names offered to callers as keys; nothing in this class reads them.
    */
   public static final String VERSION_IS_EDITABLE = "mes.versioning.Editable";

   public static final String SEMANTIC_PROPERTY_TRANSITION_SIGNATURE = "mes.value.TransitionSignature";

   /**
    * Prevents instanciation of a helper class
    */
   private FSMHelper() {
      // Nothing to do here
   }

   /**
    * Return a list of all source states of the FSM of the given relationship that have a transition with the given
    * name.
    *
    * @param fsmRelationshipName name of the fsm relationship to search
    * @param transitionName name of the transition
    *
    * @return a list containing all source states that have the transition defined.
    */
   public static Collection<State> getValidSourceStates(String fsmRelationshipName, String transitionName) {
      return FSMStatusHelper.getValidSourceStates(fsmRelationshipName, transitionName);
   }

   /**
    * Collect and return all states that have a transition to the given transitio name.
    *
    * @param fsm the FlexibleStateModel (FSM) to search in
    * @param transitionName the name of the transition
    * @return a collection of states that have a transition with the given name to another state
    *
    * @see #getValidSourceStates(String, String)
    */
   public static Collection<State> getValidSourceStates(FlexibleStateModel fsm, String transitionName) {
      return FSMStatusHelper.getValidSourceStates(fsm, transitionName);
   }

   /**
    * Returns a string of coma separated localized names of the given states.
    *
    * @param states a collection of states
    * @return a string of coma separated localized names
    */
   public static String getLocalizedMessage(Collection<State> states) {
      return FSMStatusHelper.getLocalizedMessage(states);
   }

   /**
    * Returns a string of coma separated localized names of the given states.
    *
    * @param states a collection of states
    * @param messagePack the location of the message pack for localization
    * @param messageKey the key of the message in the message pack
    * @return a string of coma separated localized names
    */
   public static String getLocalizedMessage(Collection<State> states, String messagePack, String messageKey) {
      return FSMStatusHelper.getLocalizedMessage(states, messagePack, messageKey);
   }

   /**
    * Checks the current state of the given object against the indicated semantic property.
    *
    * @param statefulObj the object with a FSM state
    * @param fsmRelationShipName the name of the FSM relation
    * @param semanticPropertyName the name of the semantic property
    *
    * @return true if the check succeeds, otherwise false
    */
   public static boolean isInState(IStatefulObject statefulObj, String fsmRelationShipName,
         String semanticPropertyName) {
      return FSMStatusHelper.isInState(statefulObj, fsmRelationShipName, semanticPropertyName);
   }

   /**
    * Retrieves the current state of the given object.<br>
    * If the object defines more than one FSM, the correct FSM has to be indicated in dependency of the relation name.
    *
    * @param statefulObj the object with a FSM state
    * @param fsmRelationShipName the name of the FSM relation
    *
    * @return a state object of the given object or null if there is not current state defined
    *
    * @see FSMStatusHelper#getCurrentState(IStatefulObject, String)
    */
   public static State getCurrentState(IStatefulObject statefulObj, String fsmRelationShipName) {
      return FSMStatusHelper.getCurrentState(statefulObj, fsmRelationShipName);
   }

   /**
    * Retrieves the current state of the given object.<br>
    * If the object defines more than one FSM, the correct FSM has to be indicated in dependency of the relation name.
    *
    * @param statefulObj the object with a FSM state
    * @param fsmRelationShipName the name of the FSM relation
    *
    * @return a state object of the given object
    *
    * @exception MESRuntimeException thrown when the state is missing
    */
   public static State getCurrentStateNotNull(IStatefulObject statefulObj, String fsmRelationShipName) {
      return FSMStatusHelper.getCurrentStateNotNull(statefulObj, fsmRelationShipName);
   }

   /**
    * Retrieves the next state of the given object.<br>
    * If the object defines more than one FSM, the correct FSM has to be indicated in dependency of the relation name.
    *
    * @param statefulObj the object with a FSM state
    * @param fsmRelationShipName the name of the FSM relation
    * @param transitionName the name of the transition
    *
    * @return a state object of the given object or null if there is not current state defined
    *
    * @see FSMStatusHelper#getNextState(IStatefulObject, String, String)
    */
   public static State getNextState(IStatefulObject statefulObj, String fsmRelationShipName, String transitionName) {
      return FSMStatusHelper.getNextState(statefulObj, fsmRelationShipName, transitionName);
   }

   /**
    * Retrieves the default state of the given objects FSM.
    *
    * @param statefulObj the object with a FSM state
    * @param fsmRelationShipName the name of the FSM relation
    *
    * @return a state object of the default state or null if there is not current state defined
    *
    * @see FSMStatusHelper#getDefaultState(IStatefulObject, String)
    */
   public static State getDefaultState(IStatefulObject statefulObj, String fsmRelationShipName) {
      return FSMStatusHelper.getDefaultState(statefulObj, fsmRelationShipName);
   }

   /**
    * Find the state search by name.
    *
    * @param fsmName scope of the names
    * @param stateName name of the state
    * @return a state having the given name
    *
    * @see FSMStatusHelper#getStateByName(String, String)
    */
   public static State getStateByName(String fsmName, String stateName) {
      return FSMStatusHelper.getStateByName(fsmName, stateName);
   }

   /**
    * Finds a state of a FSM that has a given semantic property defined and returns it. The expectation is, that the
    * state is unique in the FSM.
    *
    * @param fsm the state machine in which the state has to be searched
    * @param semanticPropertyName the name of the semantic property to find
    *
    * @return the state that has defined the semantic property
    *
    * @throws MESRuntimeException if no state or more than one state defines the semantic property
    */
   public static State getSingleStateWithSemanticProperty(FlexibleStateModel fsm, String semanticPropertyName) {
      List<State> states = FSMStatusHelper.getStatesBySemanticProperty(fsm, semanticPropertyName);

      String errorMessage = CONFIGURATION_ERROR + StringConstants.LINE_BREAK;
      String fsmName = fsm.getName();
      // Zero matches and several matches are both configuration errors; only exactly one match is
      // returned. The message prefix is built before the switch and only the reason differs.
      switch (states.size()) {
         case 0:
            errorMessage += String.format("FSM %s does not define a state with semantic property %s.", fsmName,
                  semanticPropertyName);
            throw new MESRuntimeException(errorMessage);
         case 1:
            return states.get(0);
         // Covers every size above one.
         default:
            errorMessage += String.format("FSM %s contains more than one state with semantic property %s.", fsmName,
                  semanticPropertyName);
            throw new MESRuntimeException(errorMessage);
      }
   }

   /**
    * Searches all states of the given fsm that have defined the given semantic property.
    *
    * @param fsm state the machine to be searched in
    * @param semanticPropertyName name of the semantic property to search
    * @return a list containing none to many states that have the indicated semantic property
    */
   public static List<State> getStatesWithSemanticProperty(FlexibleStateModel fsm, String semanticPropertyName) {
      return FSMStatusHelper.getStatesBySemanticProperty(fsm, semanticPropertyName);
   }

   /**
    * Checks if a given transition can be applied to a given object
    *
    * @param statefulObj the object with a FSM state
    * @param fsmRelationShipName the name of the FSM relation
    * @param transitionName the name of the FSM transition so check
    *
    * @return returns true when the transition can be applied, otherwise false
    *
    * @see FSMTransitionHelper#canApplyTransition(IStatefulObject, String, String)
    */
   public static boolean canApplyTransition(IStatefulObject statefulObj, String fsmRelationShipName,
         String transitionName) {
      return FSMTransitionHelper.canApplyTransition(statefulObj, fsmRelationShipName, transitionName);
   }

   /**
    * Returns the state with the given name. The fsm has to have the given fsm relation.
    *
    * @param objectType the persistable object type of the FSM owner
    * @param relationShipName the relation name to indentify the FSM to ask
    * @param statusName the name of the state that should be returned
    * @return the searched state object
    *
    * @see FSMStatusHelper#getStatus(short, String, String)
    */
   public static State getStatus(short objectType, String relationShipName, String statusName) {
      return FSMStatusHelper.getStatus(objectType, relationShipName, statusName);
   }

   /**
    * Compares the state names of the FSM and returns the one that matches. For multiple state names, comma separated
    * can be provided. At any step (FSM respresentations) the first matching known state will be returned. The
    * configured state takes precedence over other states in the list. If no status exists in the state model it will use
    * the provided value as status anyway (when using single property mode) or it will report an error accordingly when
    * using a list of property statuses.
    *
    * @param objectType the persistable object type of the FSM owner
    * @param relationShipName the relation name to indentify the FSM to ask
    * @param stateName comman separated list of states to look for
    * @return the matching state inside the state model
    */
   public static State getStatusByName(short objectType, String relationShipName, String stateName) {
      return FSMStatusHelper.getStatusByName(objectType, relationShipName, stateName);
   }

   /**
    * Returns an "some" state identified by its state name. Some, because there is no guarantee, that the state name is
    * unique. Use {@link #getStatusByName(short, String, String)} instead.
    *
    * @param objectType the persistable object type of the FSM owner
    * @param relationshipName the relation name of the FSM
    * @param stateName the name of the state to look for
    * @return the matching state inside the state model
    */
   public static State getSomeStateByName(short objectType, String relationshipName, String stateName) {
      return FSMStatusHelper.getSomeStateByName(objectType, relationshipName, stateName);
   }

   /**
    * Returns the localized state name of an fsm state.
    *
    * @param objectType the persistable object type of the state FSM owner
    * @param relationShipName the relation name of the FSM-object pair
    * @param statusName the state key of the searched state
    * @return The stated name as defined in the state model. If no status exists in the state model it will use the
    *         provided value as status name. If the message pack is not available then the message keys are returned
    *         instead
    */
   public static String getLocalizedStatusName(short objectType, String relationShipName, String statusName) {
      return FSMStatusHelper.getLocalizedStatusName(objectType, relationShipName, statusName);
   }

   /**
    * Builds a list with the internal status names. In case that no FSM can be found an empty list is returned.
    *
    * @param objectType the persistent object type of the state FSM owner
    * @param fsmRelation the relation name of the FSM-owner object pair
    * @return the list of status names or an empty list, never null
    */
   public static List<String> getFsmStatusNames(short objectType, String fsmRelation) {
      return FSMStatusHelper.getFsmStatusNames(objectType, fsmRelation);
   }

   /**
    * Returns the list of all known states for the given FSM-object pair.
    *
    * @param objectType the persistent object type of the state FSM owner
    * @param relationName the relation name of the FSM-object pair
    * @return list of all defined states in the FSM. Never null.
    */
   public static List<State> getFsmStatesByObjectType(short objectType, String relationName) {
      return FSMStatusHelper.getFsmStatesByObjectType(objectType, relationName);
   }

   /**
    * Returns a list with all states that are defined for a specific FSM. The FSM is identified either by the fsmName or
    * if blank the first FSM of the objectType is returned.
    *
    * @param objectType the persistent object type of the state FSM owner
    * @param relationName the relation name of the FSM-object pair
    * @param fsmName the search FSM name, can be empty or null
    * @return list of all defined states in the FSM. Never null.
    */
   public static List<State> getFsmStatesByObjectType(short objectType, String relationName, String fsmName) {
      return FSMStatusHelper.getFsmStatesByObjectType(objectType, relationName, fsmName);
   }

   /**
    * Returns a unordered mapping of displayname to state value for an object.
    *
    * @param fsmManaged The object to return status values for.
    * @return Unorderd mapping of display name to state value for an object.
    */
   public static Map<String, String> getStatusValues(IStatefulObject fsmManaged) {
      return FSMStatusHelper.getStatusValues(fsmManaged);
   }

   /**
    * Returns an ObjectState for a bean which defines a versioning FSM.
    *
    * @param versionBean Versioning Bean
    * @return ObjectState which represents the current state
    * @see FSMStatusHelper#getCurrentVersioningState(Object)
    */
   public static ObjectState getCurrentVersioningState(Object versionBean) {
      return FSMStatusHelper.getCurrentVersioningState(versionBean);
   }

   /**
    * Defines whether an object supports Versioning
    *
    * @param versionBean object to check
    * @return boolean supports or not
    * @see FSMStatusHelper#isVersionControlled(Object)
    */
   public static boolean isVersionControlled(Object versionBean) {
      return FSMStatusHelper.isVersionControlled(versionBean);
   }

   /**
    * Returns whether or not an object is editable based on its state
    *
    * @param versionBean Object to check
    * @return true if object is editable otherwise false
    * @see FSMStatusHelper#isVersionObjectEditable(Object)
    */
   public static boolean isVersionObjectEditable(Object versionBean) {
      return FSMStatusHelper.isVersionObjectEditable(versionBean);
   }

   /**
    * Converts a list of {@link Transition} objects to a list of {@code String} objects of the localized transition
    * names
    *
    * @param transitions the {@link Transition} object
    * @return the list of {@code String} objects with the names of the transition objects
    *
    * @see FSMTransitionHelper#toTransitionNames(Collection)
    */
   public static Collection<String> toTransitionNames(Collection<Transition> transitions) {
      return FSMTransitionHelper.toTransitionNames(transitions);
   }

   /**
    * Returns the localized name of the given transition of the given FSM.
    *
    * @see FSMTransitionHelper#getLocalizedTransitionName(FlexibleStateModel, String)
    */
   static String getLocalizedTransitionName(FlexibleStateModel fsm, final String transitionName) {
      // Package-private, so only classes in this package can use it.
      return FSMTransitionHelper.getLocalizedTransitionName(fsm, transitionName);
   }

   /**
    * Returns the first transition of the object AND its state, that matches the given transitionName, or null if none
    * can be found.
    *
    * @param statefulObj The stateful object which owns the transition
    * @param fsmRelationShipName The name of the tracked relation
    * @param transitionName The name of the transition
    * @param isLocalized A flag that determines whether transitionName is localized or not.
    *
    * @return The the first transition matching a given transitionName AND its state, or null if none can be found.
    *
    * @see FSMTransitionHelper#getTransitionByName(IStatefulObject, String, String, boolean)
    */
   public static Transition getTransitionByName(IStatefulObject statefulObj, String fsmRelationShipName,
         String transitionName, boolean isLocalized) {
      return FSMTransitionHelper.getTransitionByName(statefulObj, fsmRelationShipName, transitionName, isLocalized);
   }

   /**
    * Return the transition instance of the given statefulObj for the specified fsmName and transition name.
    *
    * @param statefulObj The stateful object which owns the transition
    * @param fsmRelationShipName The name of the tracked relation
    * @param transitionName The name of the transition to look for
    * @param isLocalized A flag that determines whether transitionName is localized or not.
    *
    * @return The TransitionInstance for the relation and name
    * @see FSMTransitionHelper#getTransitionInstanceByName(IStatefulObject, String, String, boolean)
    */
   public static TransitionInstance getTransitionInstanceByName(IStatefulObject statefulObj, String fsmRelationShipName,
         String transitionName, boolean isLocalized) {
      return FSMTransitionHelper.getTransitionInstanceByName(statefulObj, fsmRelationShipName, transitionName,
            isLocalized);
   }

   /**
    * Searches a transition in all states of the given FSM that matches by name, or null if none can be found.
    *
    * @param fsmName name of the FSM to search in
    * @param transitionName name of the transition to find
    *
    * @return The transition inside the FSM
    *
    * @see FSMTransitionHelper#getTransitionByName(String, String)
    */
   public static Transition getTransitionByName(String fsmName, String transitionName) {
      return FSMTransitionHelper.getTransitionByName(fsmName, transitionName);
   }

   /**
    * Returns the privilege of a transition instance.
    *
    * @param transitionInstance The instance of the transition which holds the state
    * @param semanticPropertyName The name of the Semantic Property to retrieve the privilege for
    *
    * @return The role based privileges for the transition instance or null if not defined
    *
    * @see FSMTransitionHelper#getTransitionPrivilegeBySemanticPropertyName(TransitionInstance, String)
    */
   public static AccessPrivilege getTransitionPrivilegeBySemanticPropertyName(TransitionInstance transitionInstance,
         String semanticPropertyName) {
      return FSMTransitionHelper.getTransitionPrivilegeBySemanticPropertyName(transitionInstance, semanticPropertyName);
   }

   /**
    * Return the transition instance using a hierarchical search.
    *
    * @param fsmName name of the state model
    * @param stateName name of the current state
    * @param transitionName name of the event
    * @return the transaction instance if found, otherwise null
    * @see FSMTransitionHelper#getTransitionInstanceByName(String, String, String)
    */
   public static TransitionInstance getTransitionInstanceByName(String fsmName, String stateName,
         String transitionName) {
      return FSMTransitionHelper.getTransitionInstanceByName(fsmName, stateName, transitionName);
   }

   /**
    * Returns the first transition of the object AND its state, that matches the given transitionName, or null if none
    * can be found.
    *
    * @param objectState the state of the stateful object
    * @param transitionName The name of the transition
    * @param isLocalized A flag that determines whether transitionName is localized or not.
    * @return The the first transition matching a given transitionName AND its state, or null if none can be found.
    *
    * @see FSMTransitionHelper#getTransitionByName(ObjectState, String, boolean)
    */
   public static Transition getTransitionByName(ObjectState objectState, String transitionName, boolean isLocalized) {
      return FSMTransitionHelper.getTransitionByName(objectState, transitionName, isLocalized);
   }

   /**
    * Returns the transition instance (of the active version of the given version object) indicated by the transition
    * name.
    *
    * @param versionObject a version object with FSM
    * @param transitionName a transition (instance) of the FSM
    * @param isLocalized A flag that determines whether transitionName is localized or not.
    * @return the transition instance of the object state
    *
    * @see FSMTransitionHelper#getTransitionInstanceByName(IVPVersionObject, String, boolean)
    */
   public static TransitionInstance getTransitionInstanceByName(IVPVersionObject versionObject, String transitionName,
         boolean isLocalized) {
      return FSMTransitionHelper.getTransitionInstanceByName(versionObject, transitionName, isLocalized);
   }

   /**
    * Returns the transition instance of the object state that matches the given transition name.
    *
    * @param objectState the object state to search on
    * @param transitionName The name of the transition. If the transition is defined localized, the
    *           <code>isLocalized</code> is true else false.
    * @param isLocalized A flag that determines whether transitionName is localized or not.
    * @return Returns the transition instance of the object state
    *
    * @see FSMTransitionHelper#getTransitionInstanceByName(ObjectState, String, boolean)
    */
   public static TransitionInstance getTransitionInstanceByName(ObjectState objectState, String transitionName,
         boolean isLocalized) {
      return FSMTransitionHelper.getTransitionInstanceByName(objectState, transitionName, isLocalized);
   }

   /**
    * Returns the transition instance of the state that matches the given transition name.
    *
    * @param state the state to search on
    * @param transitionName The name of the transition. If the transition is defined localized, the
    *           <code>isLocalized</code> is true else false.
    * @param isLocalized A flag that determines whether transitionName is localized or not.
    * @return Returns the transition instance of the state
    *
    * @see FSMTransitionHelper#getTransitionInstanceByName(State, String, boolean)
    */
   public static TransitionInstance getTransitionInstanceByName(State state, String transitionName,
         boolean isLocalized) {
      return FSMTransitionHelper.getTransitionInstanceByName(state, transitionName, isLocalized);
   }

   /**
    * Returns the transition instance matching the given localized transition name.
    *
    * @param statefulObj The stateful object which owns the transition
    * @param fsmRelationShipName The name of the tracked relation
    * @param localizedTransitionName The localized name of the transition
    *
    * @return The the first transition matching a given name AND its state, or null if none can be found
    *
    * @see FSMTransitionHelper#getTransitionInstanceByName(IStatefulObject, String, String)
    */
   public static TransitionInstance getTransitionInstanceByName(IStatefulObject statefulObj, String fsmRelationShipName,
         String localizedTransitionName) {
      return FSMTransitionHelper.getTransitionInstanceByName(statefulObj, fsmRelationShipName, localizedTransitionName);
   }

   /**
    * Returns the transition instance based on its transition definition
    *
    * @param statefulObj The stateful object which owns the transition
    * @param fsmRelationShipName The name of the tracked relation
    * @param transition The transition to extract the instance
    * @return the transition instance
    *
    * @see FSMTransitionHelper#getTransitionInstance(IStatefulObject, String, Transition)
    */
   public static TransitionInstance getTransitionInstance(IStatefulObject statefulObj, String fsmRelationShipName,
         Transition transition) {
      return FSMTransitionHelper.getTransitionInstance(statefulObj, fsmRelationShipName, transition);
   }

   /**
    * Returns the transition instance based on its transition definition
    *
    * @param versionObject The version object which owns the transition
    * @param transition The transition to extract the instance
    * @return the transition instance
    *
    * @see FSMTransitionHelper#getTransitionInstance(IVPVersionObject, Transition)
    */
   public static TransitionInstance getTransitionInstance(IVPVersionObject versionObject, Transition transition) {
      return FSMTransitionHelper.getTransitionInstance(versionObject, transition);
   }

   /**
    * Returns the transition instance which is defined for the state.
    *
    * @param state The state to search on
    * @param transition The transition to search for
    * @return the transition instance
    *
    * @see FSMTransitionHelper#getTransitionInstance(ObjectState, Transition)
    */
   public static TransitionInstance getTransitionInstance(ObjectState state, Transition transition) {
      return FSMTransitionHelper.getTransitionInstance(state, transition);
   }

   /**
    * Returns the transition instance which is defined for the state.
    *
    * @param state The state to search on
    * @param transition The transition to search for
    * @return the transition instance
    *
    * @see FSMTransitionHelper#getTransitionInstance(State, Transition)
    */
   public static TransitionInstance getTransitionInstance(State state, Transition transition) {
      return FSMTransitionHelper.getTransitionInstance(state, transition);
   }

   /**
    * Returns the semantic property for the current state, that an object has, or null if the object does not have a
    * current state.
    *
    * @param statefulObj the object that holds the state
    * @param fsmRelationShipName the FSM relation ship which defines the FSM
    * @param semanticPropertyName name of the semantic property to query
    *
    * @return The semantic property object, or null if the object does not have the requested semantic property
    *
    * @see FSMSemanticPropertyHelper#getSemanticProperty(IStatefulObject, String, String)
    */
   public static SemanticProperty getSemanticProperty(IStatefulObject statefulObj, String fsmRelationShipName,
         String semanticPropertyName) {
      return FSMSemanticPropertyHelper.getSemanticProperty(statefulObj, fsmRelationShipName, semanticPropertyName);
   }

   /**
    * Checks if an object has a current state and if the current state defines the indicated semantic property.
    *
    * @param statefulObj the object that holds the state
    * @param fsmRelationShipName the FSM relation ship which defines the FSM
    * @param semanticPropertyName name of the semantic property to query
    *
    * @return returns true if the object and its state define the requested semantic property. otherwise false
    */
   public static boolean hasSemanticProperty(IStatefulObject statefulObj, String fsmRelationShipName,
         String semanticPropertyName) {
      // Without a current state there is nothing to query, so false is returned before the
      // semantic property helper is called.
      State currentState = getCurrentState(statefulObj, fsmRelationShipName);
      if (currentState == null) {
         return false;
      }
      SemanticProperty semanticProperty = FSMSemanticPropertyHelper.getSemanticProperty(statefulObj,
            fsmRelationShipName, semanticPropertyName);
      // Only the presence of the property is checked. A property that exists with an unset value
      // still counts as present.
      return semanticProperty != null;
   }

   /**
    * Returns the value of a {@link SemanticProperty} of an object that has a current state.
    *
    * @param statefulObj the object that holds the state
    * @param fsmRelationShipName the FSM relation ship which defines the FSM
    * @param semanticPropertyName name of the semantic property to query
    * @return the value of the assigned property.
    *
    * @throws MESRuntimeException if there is no such current state or semantic property.
    */
   public static <T> T getSemanticPropertyValue(IStatefulObject statefulObj, String fsmRelationShipName,
         String semanticPropertyName) {
      return FSMSemanticPropertyHelper.getSemanticPropertyValue(statefulObj, fsmRelationShipName,
            semanticPropertyName);
   }

   /**
    * Returns the value of a {@link SemanticProperty} of the indicated state. In contrast to the unsafe
    * {@link #getSemanticPropertyOptionalValue(State, String)}, this method does not allow for the semantic property to
    * have no value.
    *
    * @param state the {@code State} with a semantic property
    * @param semanticPropertyName name of the semantic property to query
    * @return the value of the assigned property.
    *
    * @throws MESRuntimeException if there is no such semantic property or its value is not set
    *
    * @see FSMSemanticPropertyHelper#getSemanticPropertyValue(State, String)
    */
   public static <T> T getSemanticPropertyValue(State state, String semanticPropertyName) {
      return FSMSemanticPropertyHelper.getSemanticPropertyValue(state, semanticPropertyName);
   }

   /**
    * Returns the value of a {@link SemanticProperty} of the indicated state. In contrast to the save
    * {@link #getSemanticPropertyValue(State, String)}, this method may return {@code null} of the semantic property has
    * no value.
    *
    * @param state the {@code State} with a semantic property
    * @param semanticPropertyName name of the semantic property to query
    * @return the value of the assigned property might be {@code null}
    *
    * @throws MESRuntimeException if there is no such semantic property
    *
    * @see FSMSemanticPropertyHelper#getSemanticPropertyOptionalValue(State, String)
    */
   public static <T> T getSemanticPropertyOptionalValue(State state, String semanticPropertyName) {
      return FSMSemanticPropertyHelper.getSemanticPropertyOptionalValue(state, semanticPropertyName);
   }

   /**
    * Retrieves the value of a configured boolean based semantic property
    *
    * @param state the {@code State} with a semantic property
    * @param semanticPropertyName name of the semantic property to query
    * @return the value of the semantic property, or false if configured value is null
    *
    * @throws MESRuntimeException if there is no such semantic property
    */
   public static boolean getBooleanProperty(State state, String semanticPropertyName) {
      // A property that exists but has no value gives false. A missing property throws
      // MESRuntimeException from getSemanticPropertyOptionalValue.
      Boolean semanticValue = getSemanticPropertyOptionalValue(state, semanticPropertyName);
      return MesClassUtility.toBoolean(semanticValue, false);
   }

   /**
    * Returns the value of a {@link SemanticProperty} of a transition instance.
    *
    * @param transitionInstance the transition instance with a semantic property
    * @param semanticProperty the semantic property
    * @return the value of the assigned property.
    *
    * @throws MESRuntimeException if there is no such semantic property or its value is not set
    */
   public static <T> T getSemanticPropertyValue(TransitionInstance transitionInstance,
         SemanticProperty semanticProperty) {
      return FSMSemanticPropertyHelper.getSemanticPropertyValue(transitionInstance, semanticProperty);
   }

   /**
    * Returns the value of a {@link SemanticProperty} of a transition instance.
    *
    * @param transitionInstance the transition instance with a semantic property
    * @param semanticPropertyName the name of the semantic property
    * @return the value of the assigned property.
    *
    * @throws MESRuntimeException if there is no such semantic property or its value is not set
    *
    * @see FSMSemanticPropertyHelper#getSemanticPropertyValue(TransitionInstance, String)
    */
   public static <T> T getSemanticPropertyValue(TransitionInstance transitionInstance, String semanticPropertyName) {
      // The value is returned as the caller's T without a check.
      return (T) FSMSemanticPropertyHelper.getSemanticPropertyValue(transitionInstance, semanticPropertyName);
   }

   /**
    * Instantiates an instance of the given class name of the given transition listener (call back), if it is a Class
    * with default constructor.
    *
    * @param className name of the class to instantiate
    * @param transitionName name of the transition the callback is registered to
    * @return the instantiated object.
    *
    * @throws MESRuntimeException if an exception occurs during instantiation.
    */
   public static IFSMCallback getFSMCallback(String className, String transitionName) {
      IFSMCallback instance;
      try {
         instance = ReflectionUtility.getInstance(IFSMCallback.class, className);
      } catch (MESException e) {
         // The cause is preferred so that the log and the thrown exception point at the actual
         // instantiation failure; the MESException itself is the fallback. Unlike
         // getFSMInitializer, the MESException message is never appended.
         Throwable cause = (e.getCause() != null) ? e.getCause() : e;

         String errorMessage = StringConstants.LINE_BREAK + CONFIGURATION_ERROR + StringConstants.LINE_BREAK;
         String msg = "Cannot instantiate the configured listener '%s' of the transition '%s'.";
         errorMessage += String.format(msg, className, transitionName);
         LOGGER.error(errorMessage, cause);
         throw new MESRuntimeException(errorMessage, cause);
      }

      return instance;
   }

   /**
    * Instantiates the class named by the given semantic property of the default state of the given stateful object's
    * FSM with the given relation name.<br>
    * If the semantic property has no value, then null is returned.
    *
    * @param statefulObj The stateful object which owns the FSM
    * @param fsmRelationShipName name of the tracked fsm relation
    * @param fsmInitializerName Name of the semantic property that identifies the fsm initializer
    *
    * @return Returns the fsm initializer or null of none can be found.
    *
    * @throws MESRuntimeException if an exception occurs during instantiation.
    */
   public static IFSMInitializer getFSMInitializer(IStatefulObject statefulObj, String fsmRelationShipName,
         String fsmInitializerName) {
      // The initializer class name is read from the FSM's default state, not from the state the
      // object holds now. The same initializer is therefore found whatever state the object is in.
      State currentState = FSMStatusHelper.getDefaultState(statefulObj, fsmRelationShipName);
      String callbackName = FSMSemanticPropertyHelper.getSemanticPropertyOptionalValue(currentState,
            fsmInitializerName);

      // Null and "" both mean "no initializer configured" and give null. runFSMInitializer treats
      // that as a skip, not an error.
      if (StringUtils.isEmpty(callbackName)) {
         return null;
      }

      IFSMInitializer instance;
      try {
         instance = ReflectionUtility.getInstance(IFSMInitializer.class, callbackName);
      } catch (MESException e) {
         // When instantiation failed with an underlying cause, that cause is logged and chained so
         // its stack trace is kept. The message then names only the class and the relation.
         if (e.getCause() != null) {
            String errorMessage = StringConstants.LINE_BREAK + CONFIGURATION_ERROR + StringConstants.LINE_BREAK;
            String msg = "Cannot instantiate the configured fsm initializer '%s' of the fsm relation '%s'.";
            errorMessage += String.format(msg, callbackName, fsmRelationShipName);

            LOGGER.error(errorMessage, e.getCause());
            throw new MESRuntimeException(errorMessage, e.getCause());
         }

         // Without a cause, the MESException message is the only detail, so it is appended after a
         // line break and no throwable is chained.
         String errorMessage = StringConstants.LINE_BREAK + CONFIGURATION_ERROR + StringConstants.LINE_BREAK;
         String msg = "Cannot instantiate the configured fsm initializer '%s' of the fsm relation '%s':";
         errorMessage += String.format(msg, callbackName, fsmRelationShipName) + StringConstants.LINE_BREAK
               + e.getMessage();
         LOGGER.error(errorMessage);
         throw new MESRuntimeException(errorMessage);
      }

      return instance;
   }

   /**
    * If the indicated response has an error then throw a FSMException. If one of the errors is a {@link MESError}, its
    * throwable becomes the cause, otherwise the first error message is used.
    *
    * @param response the initialized response object containing an exception
    * @throws FSMException the new created FSMException
    */
   public static void throwFSMExceptionOfErrorInResponse(Response response) throws FSMException {
      // A response without errors returns normally, so the method can be called unconditionally
      // after every request.
      if (response.isError()) {
         // Errors are scanned in list order and the first MESError wins, even if other errors come
         // before it. Its throwable, not its message, becomes the cause of the FSMException.
         for (com.datasweep.compatibility.client.Error ex : response.getErrors()) {
            if (ex instanceof MESError) {
               Throwable throwable = ((MESError) ex).getThrowable();
               throw new FSMException(throwable);
            }
         }

         // else throw FSMException with error message
         throw new FSMException(response.getFirstErrorMessage());
      }
   }

   /**
    * Runs the {@link IFSMInitializer} configured for each current state relationship of the given object. If no FSM
    * initializer is defined for a relationship, it is skipped.
    *
    * @param stateProxy the object whose current states are initialized
    * @param initializerPropertyName name of the semantic property that identifies a FSM initializer
    *
    * @throws DatasweepException in case that the FSMInitializer does not properly work
    *
    * @see #getFSMInitializer(IStatefulObject, String, String)
    */
   public static void runFSMInitializer(StateProxy stateProxy, String initializerPropertyName)
         throws DatasweepException {
      Collection<ObjectState> objectStates = stateProxy.getCurrentStates();
      for (ObjectState objectState : objectStates) {
         // Each relationship is looked up on its own, so an object tracked by several FSMs may run
         // several initializers. Configuration errors while instantiating surface as
         // MESRuntimeException and are not wrapped into DatasweepException.
         IFSMInitializer fsmInitializer = getFSMInitializer(stateProxy,
               objectState.getRelationshipName(), initializerPropertyName);
         if (fsmInitializer == null) {
            continue;
         }
         // Initializers run in the order getCurrentStates returns the relationships. A failure
         // stops the loop, and initializers that already ran are not undone here.
         try {
            fsmInitializer.changeToInitialState(stateProxy);
         } catch (FSMException e) {
            // The FSMException travels inside a MESError in a Response so it can cross the
            // DatasweepException boundary. throwFSMExceptionOfErrorInResponse can take the same
            // throwable back out of such a response.
            Response response = new Response();
            response.addError(new MESError(e, stateProxy.getServerImpl()));
            throw new DatasweepException(response);
         }
      }
   }

   /**
    * Gets the current FlexibleStateModel of the given stateful object by fsmRelationShipName
    *
    * @param statefulObject the object which has the FSM
    * @param fsmRelationShipName the relation name, if more than one fsmRelation is attached to the object
    * @return the current FlexibleStateModel of the given stateful object or null if there is no current state
    */
   public static FlexibleStateModel getCurrentFSM(IStatefulObject statefulObject, String fsmRelationShipName) {
      return FSMStatusHelper.getCurrentFSM(statefulObject, fsmRelationShipName);
   }

   /**
    * Gets the current versioning FlexibleStateModel of the given version object
    *
    *
    * @param object the version object with versioning FSM attached
    * @return the current versioning FSM of the given version object
    */
   public static FlexibleStateModel getCurrentVersioningFSM(IVPVersionObject object) {
      return FSMStatusHelper.getCurrentVersioningFSM(object);
   }

   /**
    * Get the State Name that the FSMHelper is in when the desired transition is applied.
    *
    * @param inputState a state of the FSM to search in
    * @param transitionName The name of the transition
    *
    * @return resultant state for the target transition
    *
    * @see #getStateForInputTransition(FlexibleStateModel, String)
    */
   public static String getStateForInputTransition(State inputState, final String transitionName) {
      // Only the parent model of the given state is used; the state itself does not narrow the
      // search. The cast throws ClassCastException if the parent is not a FlexibleStateModel.
      FlexibleStateModel fsm = (FlexibleStateModel) inputState.getParent();

      return getStateForInputTransition(fsm, transitionName);
   }

   /**
    * Get the State Name that the FSMHelper is in when the desired transition is applied. If the transition leads to two
    * different states an exception is thrown.
    *
    * @param fsm the state model to search in
    * @param transitionName The name of the transition
    *
    * @return resultant state for the target transition
    *
    * @throws MESRuntimeException when the resulting state for the requested transitionName is not unique or not found
    */
   public static String getStateForInputTransition(final FlexibleStateModel fsm, final String transitionName) {
      String targetStateName = null;

      // All transition instances of the whole FSM are scanned, not only those leaving one source
      // state. The result is the target of this transition name from anywhere in the model.
      @SuppressWarnings( "unchecked" )
      Vector<TransitionInstance> transitionInstances = fsm.getTransitionInstances();
      for (TransitionInstance instance : transitionInstances) {
         if (instance.getCurrentTransition().getName().equals(transitionName)) {
            State nextState = instance.getNextState();
            // Several instances with the same transition name are accepted as long as they lead to
            // states with the same name. Example: "approve" from Draft to Released and from Review
            // to Released gives "Released". If one of them led to Rejected instead, the mismatch
            // is thrown.
            if (targetStateName == null) {
               targetStateName = nextState.getName();
            } else if (!targetStateName.equals(nextState.getName())) {
               throw new MESRuntimeException(
                     "State not unique for transition '" + transitionName + "' : " + targetStateName  + ", " + nextState.getName());
            }
         }
      }

      // No instance matched, so the method throws instead of returning null. A null transitionName
      // never matches, because equals is called on the stored name.
      if (targetStateName == null) {
         throw new MESRuntimeException("State not found for transition '" + transitionName + "'");
      }

      return targetStateName;
   }

   /**
    * Retrieve all reachable states from a given State.
    *
    * @param state A reference to a State to evaluate.
    * @return A {@link Set} of {@link String} representing the State names that are reachable.
    *
    * @see FSMTransitiveClosureHelper#getTransitiveClosure(Set)
    */
   public static Set<String> getAllReachableStates(State state) {
      // State names, not State objects, are collected, so reachable states sharing a name collapse
      // into one entry.
      Set<String> states = new HashSet<>();
      Set<State> validStates = new HashSet<>();

      // add the transition state as a valid one
      validStates.add(state);

      for (State destination : FSMTransitiveClosureHelper.getTransitiveClosure(validStates)) {
         states.add(destination.getName());
      }
      return states;
   }

   /**
    * Retrieve all reachable states from a given State.
    *
    * @param currentState A reference to a State to evaluate.
    * @param fsm the FlexibleStateModel, not used
    * @return A {@link Set} of {@link String} representing the State names that are reachable.
    *
    * @deprecated replaced by {@link #getAllReachableStates(State)}.
    */
   @Deprecated
   public static Set<String> getAllReachableStates(FlexibleStateModel fsm, State currentState) {
      // The fsm argument is ignored; the result depends only on currentState.
      return FSMHelper.getAllReachableStates(currentState);
   }

   /**
    * Check to see if the Semantic Property value for the current state contains the indicated fsm property. Using this
    * method saves the needues invocation of
    * {@link #getSemanticPropertyValue(IStatefulObject, String, String)}. If the semantic property value is empty, this
    * method returns true. If the value can not be found, then it return false. If the value consits of a list of
    * values, these items can be separated by ","... like "item1, item2,item3".
    *
    * @param statefulKeyed an object managed with a FSM
    * @param fsmRelationShipName name of the fsmRelationship resp. fsm
    * @param semanticPropertyName Name of the semantic property that was set
    * @param propertyValueToFind the value within the property to search for.
    *
    * @return return true when the current state define the indicated value, otherwise false
    */
   public static boolean doesSemanticPropertyContainValue(IStatefulObject statefulKeyed, String fsmRelationShipName,
         String semanticPropertyName, String propertyValueToFind) {
      // First try to check if the semantic is defined for the current state.
      if (!hasSemanticProperty(statefulKeyed, fsmRelationShipName, semanticPropertyName)) {
         // No current state or no such property gives false here. This comes before
         // getSemanticPropertyValue below, which throws MESRuntimeException in those cases.
         return false;
      }

      // The generic result is inferred as String, so a stored value of another type fails with
      // ClassCastException at this assignment.
      String propertyValues = FSMHelper.getSemanticPropertyValue(statefulKeyed, fsmRelationShipName,
            semanticPropertyName);
      // An empty or null value means no restriction, so every propertyValueToFind matches.
      if (StringUtils.isEmpty(propertyValues)) {
         return true;
      }

      // Example: "item1, item2,item3" splits into "item1", " item2", "item3" and is trimmed to
      // "item1", "item2", "item3".
      String[] splittedPropertyValues = StringUtilsEx.splitByWholeSeparator(propertyValues, LIST_SEPARATOR);
      for (int i = 0; i < splittedPropertyValues.length; i++) {
         // split will not remove leading and trailing white space
         splittedPropertyValues[i] = splittedPropertyValues[i].trim();
      }

      // Comparison uses equals and is exact and case-sensitive. Only the stored items are trimmed,
      // so looking up " item2" or "Item2" in the example above returns false.
      return ArrayUtils.contains(splittedPropertyValues, propertyValueToFind);
   }

}
