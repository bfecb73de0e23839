package com.talvaria.mes.commons.versioning.ifc;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.FSMConfigurationItem;
import com.datasweep.compatibility.client.FlexibleStateModel;
import com.datasweep.compatibility.client.IVPVersionObject;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.SemanticProperty;
import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.client.Transition;
import com.datasweep.compatibility.client.TransitionInstance;
import com.talvaria.mes.commons.base.ifc.comparators.MESComparableToComparatorAdapter;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fsm.FSMConfigHelper;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.Vector;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Utility class for the versioning framework
 *
 */
public class VersioningUtility
{
   /**
    * Used only to log refresh failures in clearObjectCacheForObject, which returns null instead of
    * throwing.
    */
   private static final Log LOGGER = LogFactory.getLog(VersioningUtility.class);

   /**
    * name used for all valid states of all FSMs configured for IVPVersionObject
    */
   public static final String ALL_VALID_STATES_NAME = "AllValidStates";

   /**
    * relationship type that matches every FSM relationship type
    */
   public static final short ALL_FSM_RELATIONSHIP_TYPES = 0;

   private VersioningUtility()
   {
      // Do not instantiate this class
   }

   /**
    * Test, if the transition leads to an archived state
    *
    * @param versionObject
    *           the versioned object
    * @param transition
    *           the proposed transition
    * @return true for an archived state, else false
    */
   public static boolean isTransitionToArchivedState(IVPVersionObject versionObject, Transition transition)
   {
      // An empty result means the current state has no instance of this transition, so the answer
      // is false rather than an exception.
      final Optional<State> nextState = getNextState(versionObject, transition);
      return nextState.isPresent() && isStateArchived(nextState.get());
   }

   private static Optional<State> getNextState(IVPVersionObject versionObject, Transition transition)
   {
      // The lookup starts from the object's current versioning state. A transition without an
      // instance there yields an empty Optional instead of a null next state.
      final Optional<State> nextState = Optional.ofNullable(
         FSMHelper.getTransitionInstance(versionObject.getCurrentVersioningState().getState(),
            transition))
         .map(TransitionInstance::getNextState);
      return nextState;
   }

   /**
    * Test, if the transition leads to a scheduled state.
    * 
    * @param versionObject
    *           the versioned object
    * @param transition
    *           the proposed transition
    * 
    * @return true, if the transition leads to a scheduled state, else false
    */
   public static boolean isTransitionToScheduledState(IVPVersionObject versionObject, Transition transition)
   {
      // Same rule as the archived check: no transition instance in the current state gives false.
      final Optional<State> nextState = getNextState(versionObject, transition);
      return nextState.isPresent() && isStateScheduled(nextState.get());
   }


   /**
    * Get the transition to the archived state
    *
    * @param versionObject
    *           the versioned object
    * @return transition to archived state, null if no valid transition leads to the archived state
    */
   @Deprecated
   public static Transition getTransitionToArchivedState(IVPVersionObject versionObject)
   {
      final State currentState = versionObject.getCurrentVersioningState().getState();
      // Returns the first valid transition whose target is named "Archived", in the order
      // getValidTransitions() delivers them. Every valid transition must have an instance in the
      // current state, because getNextState() is called on it without a null check.
      for (Transition transition : (Vector<Transition>) (Vector) currentState.getValidTransitions())
      {
         if (isStateArchived(FSMHelper.getTransitionInstance(currentState, transition).getNextState()))
         {
            return transition;
         }
      }
      return null;
   }

   /**
    * Get the transition that leads to a state with the given name.
    * 
    * @param versionedObject
    *           Versioned object.
    * @param targetStateName
    *           Target state name.
    * @return Transition or null if none is found.
    */
   public static Transition getTransitionToState(IVPVersionObject versionedObject, String targetStateName)
   {
      final State currentState = versionedObject.getCurrentVersioningState().getState();
      // The first matching valid transition wins. The target name must be non-null, since equals
      // is called on it. The match is exact and case-sensitive against the internal state name,
      // not the localized one.
      for (Transition transition : (Vector<Transition>) (Vector) currentState.getValidTransitions())
      {
         final State transitionTargetState = FSMHelper.getTransitionInstance(currentState, transition).getNextState();
         if (targetStateName.equals(transitionTargetState.getName()))
         {
            return transition;
         }
      }
      return null;
   }

   /**
    * Test if the state is effective state or not without VersioningState.
    *
    * @param state
    *           the state to test
    * @return true, if is effective then true else false
    */
   public static boolean analyseIfStateIsEffective(State state)
   {
      return isStateEffective(state);
   }

   /**
    * Test, if the next state of the transition is an effective state. The transition is not necessarily a valid transition in
    * the current state of the version!
    *
    * @param versionObject
    *           The version object and the state it is in.
    * @param transition
    *           The proposed transition.
    * @return true, if the target state is an effective state, else false.
    */
   public static boolean isTransitionTargetIsEffective(IVPVersionObject versionObject, Transition transition)
   {
      // Unlike the archived and scheduled checks, the transition is resolved by name across the
      // object's FSM, so it need not be valid in the current state.
      return analyseIfStateIsEffective(
         FSMHelper.getTransitionInstanceByName(versionObject, transition.getName(), false).getNextState());
   }

   /**
    * gets the boolean property of given property name for the given state
    */
   public static boolean getBooleanProperty(final State state, final String propName)
   {
      // A missing property reads as false. A present property must hold a Boolean, or the cast
      // throws ClassCastException.
      return MesClassUtility
         .toBoolean((Boolean) FSMHelper.getSemanticPropertyOptionalValue(state, propName), false);
   }

   /**
    * refreshes the cached keyed object of the given class and key
    *
    * @return the refreshed object, or null if the refresh failed
    */
   public static Object clearObjectCacheForObject(Class classOfObjectForRefresh, long keyOfBOForRefresh)
   {
      try
      {
         // The object is loaded and then refreshed through the object manager of the same class,
         // so class and key must match an existing object.
         final Keyed keyed =
            PCContext.getFunctions().getObject(classOfObjectForRefresh, keyOfBOForRefresh);
         PCContext.getServerImpl().getObjectManager(classOfObjectForRefresh).refresh(keyed);
         return keyed;
      }
      catch (DatasweepException e)
      {
         // A refresh failure is logged and turned into a null return. Callers must check for null
         // instead of catching an exception.
         final String message =
            MESRuntimeException.buildMessage("Failed to refresh keyed-object with key '" + keyOfBOForRefresh + "' of class '"
               + classOfObjectForRefresh + ".", e);
         LOGGER.error(message, e);
         return null;
      }
   }

   /**
    * returns the "Localized Name" of a State, or an empty string if the state is null.
    */
   public static String getLocalizedStateName(State state)
   {
      String stateLabel = "";
      if (state != null)
      {
         stateLabel = state.getLocalizedName();
      }
      return stateLabel;
   }

   /**
    * gets whether the state has semprop mes.versioning.Editable
    */
   public static boolean isStateEditable(State state)
   {
      return getBooleanProperty(state, "mes.versioning.Editable");
   }


   /**
    * Compares internal state names with the states that have mes.versioning.Editable set, so a
    * localized name never matches.
    */
   public static boolean isStateEditable(FlexibleStateModel stateModel, String stateName)
   {
      final List<State> editStatesOfFSM = getEditStatesOfFSM(stateModel);
      for (State state : editStatesOfFSM)
      {
         if (state.getName().equals(stateName))
         {
            return true;
         }
      }
      return false;
   }

   /**
    * gets whether the state has semprop mes.versioning.InVerification
    */
   public static boolean isStateInVerification(State state)
   {
      return getBooleanProperty(state, "mes.versioning.InVerification");
   }

   /**
    * gets whether the state has semprop sys.versioning.stateIsEffective
    */
   public static boolean isStateEffective(State state)
   {
      // Only the presence of the property counts; its value is not read, unlike the boolean
      // properties above.
      return state.getSemanticPropertyByName("sys.versioning.stateIsEffective") != null;
   }

   /**
    * gets whether the state has semprop mes.versioning.Retired
    */
   public static boolean isStateRetired(State state)
   {
      // Fall back to the status-controlled retired property
      SemanticProperty semProp = state.getSemanticPropertyByName("mes.versioning.Retired");
      // The status-controlled property is read only when the versioning one is absent. Either one
      // marks the state as retired.
      if (semProp == null)
      {
         semProp = state.getSemanticPropertyByName("mes.statusControlled.Retired");
      }
      return (semProp != null);
   }

   /**
    * These checks compare the internal state name exactly, and they throw if the state is null.
    */
   public static boolean isStateValid(final State stateToTest)
   {
      return stateToTest.getName().equals("Valid");
   }

   public static boolean isStateScheduled(final State stateToTest)
   {
      return stateToTest.getName().equals("Scheduled");
   }

   public static boolean isStateArchived(final State stateToTest)
   {
      return stateToTest.getName().equals("Archived");
   }

   /**
    * gets all states of the FSM, sorted by their ui sort order.
    */
   public static List<State> getAllStatesOfFSM(FlexibleStateModel fsm)
   {
      if (null == fsm)
      {
         throw new IllegalArgumentException("fsm must not be null");
      }
      // The list returned by getStates() is sorted in place, and that same list is returned.
      final Vector<State> resultList = fsm.getStates();
      // sort the list using the ui-sort order 
      sortStates(resultList);
      return resultList;
   }

   /**
    * sort the statuses after their ui-sort order
    * @param toSort 
    */
   private static void sortStates(List<State> toSort)
   {
      // Collections.sort is stable, so states with equal or missing sort orders keep their FSM
      // order. States without a sort order sort before all others.
      Collections.sort(toSort, (state1, state2) -> {
         final Integer uiSortOrder1 = getUISortOrder(state1);
         final Integer uiSortOrder2 = getUISortOrder(state2);
         if (null == uiSortOrder1)
         {
            return (null == uiSortOrder2) ? 0 : -1;
         }

         if (null == uiSortOrder2)
         {
            return 1;
         }

         return uiSortOrder1.compareTo(uiSortOrder2);
      });
   }

   /**
    * gets all edit states of the FSM, sorted by their ui sort order.
    */
   public static List<State> getEditStatesOfFSM(FlexibleStateModel fsm)
   {
      // The filter keeps the UI sort order of getAllStatesOfFSM.
      return filterStatesBySemanticProperty(getAllStatesOfFSM(fsm), "mes.versioning.Editable");
   }

   private static List<State> filterStatesBySemanticProperty(final List<State> statesToFilter, final String semanticPropertyName)
   {
      List<State> editStates = new ArrayList<>();
      for (State state : statesToFilter)
      {
         if (VersioningUtility.getBooleanProperty(state, semanticPropertyName))
         {
            editStates.add(state);
         }
      }
      return editStates;
   }

   /**
    * gets all verification states of the FSM, sorted by their ui sort order.
    */
   public static List<State> getVerificationStatesOfFSM(FlexibleStateModel fsm)
   {
      return filterStatesBySemanticProperty(getAllStatesOfFSM(fsm), "mes.versioning.InVerification");
   }


   /**
    * gets the single state which has the given semantic property
    * 
    * @param fsm
    *           - the FlexibleStateModel
    * @param semPropName
    *           - the name of the semantic property
    * @return the state
    * @throws MESRuntimeException
    *            if no state or more than one state has the semantic property
    */
   public static State getStateWithSemanticProperty(FlexibleStateModel fsm, String semPropName)
   {
      State state = null;
      // Exactly one state may have the property set to true. A second match fails at once; finding
      // none fails after the loop.
      for (State tmpState : getAllStatesOfFSM(fsm))
      {
         if (VersioningUtility.getBooleanProperty(tmpState, semPropName))
         {
            if (state == null)
            {
               state = tmpState;
            }
            else
            {
               throw new MESRuntimeException(
                  "There are more states with semantic property '" + semPropName + "'in FSM '" + fsm.getName() + "'.");
            }
         }
      }
      if (state == null)
      {
         throw new MESRuntimeException(
            "There is no state with semantic property '" + semPropName + "'in FSM '" + fsm.getName() + "'.");
      }
      return state;
   }

   /**
    * get the ui sort order of the given state
    */
   public static Integer getUISortOrder(State state)
   {
      // Returns null when the state has no such property. A present value must be an Integer.
      return (Integer) FSMHelper.getSemanticPropertyOptionalValue(state, "mes.value.StatusUISortOrder");
   }

   /**
    * Returns the UI Sort order of the target state of the given transition for the current state
    * 
    * @param currentState
    *           current state the transition is invoked in
    * @param trans
    *           the transition
    * @return the UI Sort order of the target state of the given transition
    */
   public static Integer getUISortOrderOfTargetState(State currentState, Transition trans)
   {
      return getUISortOrder(FSMHelper.getTransitionInstance(currentState, trans).getNextState());
   }

   /**
    * sorts the transitions so they are in the same order as the target states
    */
   public static void sortTransitions(final State currentState, List<Transition> transitionList)
   {
      // Each comparison looks up the target state through getTransitionInstance, so every listed
      // transition needs an instance in currentState.
      Collections.sort(transitionList, (trans1, trans2) -> {

         final Integer sortOrder1 = getUISortOrderOfTargetState(currentState, trans1);
         final Integer sortOrder2 = getUISortOrderOfTargetState(currentState, trans2);

         if (null == sortOrder1)
         {
            return (null == sortOrder2) ? 0 : Integer.valueOf(0).compareTo(sortOrder2);
         }
         else
         {
            if (null == sortOrder2)
            {
               return sortOrder1.compareTo(0);
            }
            else
            {
               return sortOrder1.compareTo(sortOrder2);
            }
         }
      });
   }

   public static FlexibleStateModel getAutomaticFSM(final String configurationName)
   {
      // Passes relationship type 1 instead of the wildcard, so only a configuration item of that
      // type is accepted.
      return getConfiguredFSM(configurationName, (short) 1);
   }

   public static FlexibleStateModel getConfiguredFSM(final String configurationName)
   {
      return getConfiguredFSM(configurationName, ALL_FSM_RELATIONSHIP_TYPES);
   }

   public static FlexibleStateModel getConfiguredFSM(final String configurationName, final short relationshipType)
   {
      FlexibleStateModel result = null;
      // Fails if no FSM configuration exists under this name.
      List configItems = PCContext.getFunctions().getFSMConfigurationByName(configurationName).getConfigurationItems();
      for (Iterator iter = configItems.iterator(); iter.hasNext();)
      {
         FSMConfigurationItem configItem = (FSMConfigurationItem) iter.next();
         // Only the first item with the versioning relationship is examined. If its type does not
         // match, the loop still stops and null is returned.
         if (configItem.getFSMRelationshipName().equals(VersionControlUtility.VV_RELATION_SHIP))
         {
            short configuredFsmRelationShipType = configItem.getFSMRelationshipType();

            // ALL_FSM_RELATIONSHIP_TYPES (0) accepts the item whatever its configured type.
            if (relationshipType == ALL_FSM_RELATIONSHIP_TYPES || relationshipType == configuredFsmRelationShipType)
            {
               result = configItem.getFlexibleStateModel();
            }

            break;
         }
      }
      return result;
   }

   /**
    * Returns all effective states of the given {@link FlexibleStateModel}.
    * 
    * @param fsm
    *           fsm to search effective states in.
    * 
    * @return effective states of the given {@link FlexibleStateModel}.
    */
   public static List<State> getEffectiveStates(final FlexibleStateModel fsm)
   {
      List<State> result = new ArrayList<State>();
      for (State iState : (Vector<State>) (Vector) fsm.getStates())
      {
         if (VersioningUtility.isStateEffective(iState))
         {
            result.add(iState);
         }
      }
      return result;
   }

   /**
    * Returns the keys of all effective states of the given {@link FlexibleStateModel}.
    *
    * @param fsm
    *           fsm to search effective states in.
    *
    * @return keys of the effective states of the given {@link FlexibleStateModel}.
    */
   public static List<Long> getEffectiveStateKeys(final FlexibleStateModel fsm)
   {
      List<Long> result = new ArrayList<>();
      for (State iState : (Vector<State>) (Vector) fsm.getStates())
      {
         if (VersioningUtility.isStateEffective(iState))
         {
            // State keys are boxed as Long, in the order of getStates().
            result.add(Long.valueOf(iState.getKey()));
         }
      }
      return result;
   }

   /**
    * Returns the keys of all effective states of the given {@link FlexibleStateModel} as a comma separated string.
    *
    * @param fsm
    *           fsm to search effective states in.
    *
    * @return comma separated keys of the effective states of the given {@link FlexibleStateModel}.
    */
   public static String getEffectiveStateKeysForInClause(final FlexibleStateModel fsm)
   {
      // Keys 12 and 15 give "12,15", ready to place inside an SQL IN (...).
      return StringUtils.join(getEffectiveStateKeys(fsm), ',');
   }

   /**
    * Returns all names of the states within the given categories of the FSM associated with given bean class through given
    * relationship name.
    * 
    * If multiple FSMs associated with the given bean class through given relationship name, all states within the given set
    * of categories for each FSM are returned.
    * 
    * @param beanClass
    *           bean class to use for fsm search.
    * @param fsmRelationshipName
    *           relationship name to use for fsm search.
    * @param acceptedCategories
    *           accepted categories to filter states with.
    * @return set of all state names within given categories of FSMs in given relationship name.
    */
   public static Set<String> getNamesOfStatesWithinCategory(final Class<?> beanClass, final String fsmRelationshipName,
      final Collection<VersioningStatusCategory> acceptedCategories)
   {
      final List<State> resultList = new ArrayList<>();

      for (final FlexibleStateModel iFSM : (List<FlexibleStateModel>) (List) FSMConfigHelper
         .getFlexibleStateModelsByRelationship(beanClass, fsmRelationshipName))
      {
         for (final State iState : (Vector<State>) (Vector) iFSM.getStates())
         {
            if (acceptedCategories.contains(VersioningStatusCategory.getCategory(iState)))
            {
               resultList.add(iState);
            }
         }
      }

      // Names go into a Set, so a state name used in several FSMs appears only once.
      return resultList.stream().map(Keyed::getName).collect(Collectors.toSet());
   }

   /** @return all possible statuses for the given beanClass and the underlying relationship
    * the returned list is already ordered  */
   public static List<VersioningStatusCategory> getPossibleStatusCategories(final Class<? extends IVPVersionObject> beanClass)
   {
      final String relationshipName = VersionControlUtility.VV_RELATION_SHIP;

      // The EnumSet removes categories that occur in several states or FSMs before they are
      // sorted.
      final Set<VersioningStatusCategory> categories =
         EnumSet.noneOf(VersioningStatusCategory.class);
      final List<FlexibleStateModel> fsms = (List<FlexibleStateModel>) (List) FSMConfigHelper
         .getFlexibleStateModelsByRelationship(beanClass, relationshipName);
      for (final FlexibleStateModel model : fsms)
      {
         for (final State state : (Vector<State>) (Vector) model.getStates())
         {
            categories.add(VersioningStatusCategory.getCategory(state));
         }
      }
      final List<VersioningStatusCategory> result = new ArrayList<VersioningStatusCategory>(categories);
      // The order comes from the categories' own compareTo, applied through the adapter.
      result.sort(MESComparableToComparatorAdapter.getInstance());
      return result;
   }
}
