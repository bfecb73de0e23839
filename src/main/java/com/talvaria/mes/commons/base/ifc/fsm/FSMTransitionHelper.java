package com.talvaria.mes.commons.base.ifc.fsm;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.FlexibleStateModel;
import com.datasweep.compatibility.client.IStatefulObject;
import com.datasweep.compatibility.client.IVPVersionObject;
import com.datasweep.compatibility.client.ObjectState;
import com.datasweep.compatibility.client.SemanticProperty;
import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.client.Transition;
import com.datasweep.compatibility.client.TransitionInstance;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper class for handling FSM transition instance related operations
 */
class FSMTransitionHelper {

    private static final Log LOGGER = LogFactory.getLog(FSMTransitionHelper.class);

    //preventing instantiation
    private FSMTransitionHelper() {
    }

    /**
     * Returns the localized name of the transition with the given name in the given FSM. If the FSM is null or
     * has no such transition, the given name is returned unchanged.
     */
    static String getLocalizedTransitionName(FlexibleStateModel fsm, String transitionName) {
        // A null FSM is tolerated and falls back to the given name, so callers always get
        // something to display.
        Transition transition = fsm != null ? fsm.getTransitionByName(transitionName) : null;
        return transition == null ? transitionName : transition.getLocalizedName();
    }

    /**
     * @param transitions
     *            - collection of transitions
     * @return list of localized names of passed transitions.
     */
    public static Collection<String> toLocalizedTransitionNames(Collection<Transition> transitions) {
        // Keeps the iteration order of transitions; an empty collection gives an empty list and a
        // null collection throws NullPointerException.
        Collection<String> result = new ArrayList<String>();
        for (Transition trans : transitions) {
            result.add(trans.getLocalizedName());
        }
        return result;
    }

    /**
     * @param transitions
     *            - collection of transitions
     * @return list of names of passed transitions.
     */
    public static Collection<String> toTransitionNames(Collection<Transition> transitions) {
        Collection<String> result = new ArrayList<String>();
        for (Transition trans : transitions) {
            result.add(trans.getName());
        }
        return result;
    }

    /**
     * Checks whether a transition with the given name is valid from the current state of the stateful object for the
     * given FSM relationship.
     *
     * @param statefulObj
     * @param fsmRelationShip
     * @param transName
     * @return boolean
     */
    public static boolean canApplyTransition(IStatefulObject statefulObj, String fsmRelationShip, String transName) {
        // Without a current state for this relationship no transition can apply.
        State currentState = FSMStatusHelper.getCurrentState(statefulObj, fsmRelationShip);
        if (currentState == null) {
            return false;
        }
        List<Transition> transitions = currentState.getValidTransitions();
        for (Transition transition : transitions) {
            // Matches internal names, not localized ones; a null transName never matches.
            if (transition.getName().equals(transName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike the lookups taking a stateful object, this one throws instead of returning null. It
     * does not check that the transition leaves any particular state.
     */
    public static Transition getTransitionByName(String fsmName, String trName) {
        FlexibleStateModel fsm = PCContext.getFunctions().getFlexibleStateModelByName(fsmName);
        if (fsm == null) {
            throw new IllegalArgumentException("No such FSM " + fsmName);
        }
        Transition t =fsm.getTransitionByName(trName);
        if (t==null){
            throw new IllegalArgumentException("No such transition " + trName + " for FSM " + fsmName);
        };
        return t;

    }

    /**
     * Returns the Transition by provided transition name (NLS or FSM internal format). If the transition name is
     * NLS compatible, isLocalized should be true; for the FSM Designer internal format it should be false.
     */
    public static Transition getTransitionByName(IStatefulObject statefulObj, String fsmRelationShip,
            String transitionName, boolean isLocalized) {
        // Bad input is logged and answered with null rather than an exception; the overload taking
        // a relationship name and a flag turns that null into a MESRuntimeException.
        if (statefulObj == null) {
            LOGGER.warn("statefulObj is null!");
            return null;
        }

        if (StringUtils.isEmpty(transitionName)) {
            LOGGER.warn("transition name is emtpy");
            return null;
        }

        // The current state must not be null, since the ObjectState overload dereferences it.
        ObjectState currObjState = statefulObj.getCurrentState(fsmRelationShip);

        return getTransitionByName(currObjState, transitionName, isLocalized);
    }

    /**
     * Returns the Transition by provided transition name (NLS or FSM internal format). If the transition name is in
     * NLS format, isLocalized should be true; for the FSM Designer internal format it should be false.
     */
    public static Transition getTransitionByName(ObjectState objState, String transitionName, boolean isLocalized) {
        return getTransitionByName(objState.getState(), transitionName, isLocalized);
    }

    /**
     * Returns the Transition by provided transition name (NLS or FSM internal format). If the transition name is in
     * NLS format, isLocalized should be true; for the FSM Designer internal format it should be false.
     */
    private static Transition getTransitionByName(State state, String transitionName, boolean isLocalized) {
        // Only transitions valid from this state are searched, so an FSM transition that does not
        // leave this state yields null.
        List<Transition> transitions = state.getValidTransitions();
        if (transitions == null) {
            LOGGER.debug("No transitions found for state " + state);
            return null;
        }

        for (Transition trans : transitions) {
            // If several transitions share a name, the first one in list order wins.
            String nameToCheck = isLocalized ? trans.getLocalizedName() : trans.getName();

            // StringUtils.equals is null-safe, so a null name on either side does not throw.
            if (StringUtils.equals(nameToCheck, transitionName)) {
                return trans;
            }
        }
        LOGGER.warn("No transitions found for state " + state + " and transition " + transitionName);
        return null;
    }

    /**
     * The FSM, the transition and the instance at state0 must all exist; each missing one raises
     * IllegalArgumentException naming what was looked up.
     */
    public static TransitionInstance getTransitionInstanceByName(String fsmName, String state0, String trName) {
        FlexibleStateModel fsm = PCContext.getFunctions().getFlexibleStateModelByName(fsmName);
        if (fsm == null) {
            throw new IllegalArgumentException("No such FSM " + fsmName);
        }
        State cs = FSMStatusHelper.getStateByName(fsmName, state0);
        Transition t =fsm.getTransitionByName(trName);
        if (t==null){
            throw new IllegalArgumentException("No such transition " + trName + " for FSM " + fsmName);
        };
        TransitionInstance ti = fsm.getTransitionInstanceAt(cs, t);
        if (ti==null){
            throw new IllegalArgumentException("No transition instance for state " + state0+" and transition " + trName + " for FSM " + fsmName);
        };
        return ti;
    }

    /**
     * Returns the Transition instance by provided transition name
     */
    public static TransitionInstance getTransitionInstanceByName(IVPVersionObject versObj, String transitionName,
            boolean isLocalized) {
        // Uses the versioning state of the object rather than a named relationship.
        return getTransitionInstanceByName(versObj.getCurrentVersioningState(), transitionName, isLocalized);
    }

    /**
     * Returns the Transition instance by provided transition name
     */
    public static TransitionInstance getTransitionInstanceByName(ObjectState objState, String transitionName,
            boolean isLocalizedName) {
        // Returns null when no valid transition matches, without throwing.
        TransitionInstance transInstance = null;
        Transition trans = getTransitionByName(objState, transitionName, isLocalizedName);
        if (trans != null) {
            transInstance = getTransitionInstance(objState, trans);
        }
        return transInstance;
    }

    /**
     * Returns the Transition instance by provided transition name
     */
    public static TransitionInstance getTransitionInstanceByName(State state, String transitionName,
            boolean isLocalizedName) {
        TransitionInstance transInstance = null;
        Transition trans = getTransitionByName(state, transitionName, isLocalizedName);
        if (trans != null) {
            transInstance = getTransitionInstance(state, trans);
        }
        return transInstance;
    }

    /**
     * Returns the Transition instance by provided localized transition name
     */
    public static TransitionInstance getTransitionInstanceByName(IStatefulObject statefulObj, String fsmRelationShip,
            String transitionName) {
        // Defaults to matching the localized name.
        return getTransitionInstanceByName(statefulObj, fsmRelationShip, transitionName, true);
    }

    /**
     * Returns the Transition instance by provided transition name(NLS or FSM format)
     */
    public static TransitionInstance getTransitionInstanceByName(IStatefulObject statefulObj, String fsmRelationShip,
            String transitionName, boolean isLocalized) {

        // Any null from the lookup (null object, empty name or no valid match) becomes an
        // exception here.
        Transition trans = getTransitionByName(statefulObj, fsmRelationShip, transitionName, isLocalized);
        if (trans == null) {
            throw new MESRuntimeException("Version transition with " + (isLocalized ? "localized " : "") + "name'"
                    + transitionName + "' for object '" + statefulObj + "' not found or allowed from current state.");
        }
        return getTransitionInstance(statefulObj, fsmRelationShip, trans);
    }

    /**
     * Returns the Transition instance for provided state and transition
     */
    public static TransitionInstance getTransitionInstance(IStatefulObject statefulObj, String fsmRelationShip,
            Transition fsmTrans) {
        // The current state is read again here, not reused from the name lookup.
        ObjectState objState = statefulObj.getCurrentState(fsmRelationShip);
        return getTransitionInstance(objState, fsmTrans);

    }

    /**
     * Returns the Transition instance for provided state and transition
     */
    public static TransitionInstance getTransitionInstance(IVPVersionObject versObj, Transition fsmTrans) {
        ObjectState objState = versObj.getCurrentVersioningState();
        return getTransitionInstance(objState, fsmTrans);

    }

    /**
     * Returns the Transition instance for provided state and transition
     */
    public static TransitionInstance getTransitionInstance(ObjectState objState, Transition fsmTrans) {
        State currentState = objState.getState();
        return getTransitionInstance(currentState, fsmTrans);
    }

    /**
     * Returns the Transition instance for provided state and transition
     */
    public static TransitionInstance getTransitionInstance(State currentState, Transition fsmTrans) {
        // The instance is taken from the FSM that owns the transition, so the state must belong to
        // that same model.
        FlexibleStateModel parent = (FlexibleStateModel) fsmTrans.getParent();
        return parent.getTransitionInstanceAt(currentState, fsmTrans);
    }

    /**
     * Get access privilege from semantic property for a given transition.
     *
     * @param ti
     *            Desired transition; may be null
     * @param spName
     *            a name of SemanticProperty; may be null or empty
     * @return AccessPrivilege specified for a transition's semantic property provided by name
     */
    public static AccessPrivilege getTransitionPrivilegeBySemanticPropertyName(TransitionInstance ti, String spName) {
        // Stays null for a null instance, an empty name, an unknown property, or when neither the
        // instance nor the property holds a value.
        AccessPrivilege pl = null;
        if (null != ti && !StringUtils.isEmpty(spName)) {
            SemanticProperty sp = ti.getSemanticPropertyByName(spName);
            if (null != sp) {
                // A value set on the transition instance takes precedence; the property's own
                // value is only the fallback.
                pl = (AccessPrivilege) ti.getValue(sp);
                if (null == pl) {
                    pl = (AccessPrivilege) sp.getValue();
                }
            }
        }
        return pl;
    }
}
