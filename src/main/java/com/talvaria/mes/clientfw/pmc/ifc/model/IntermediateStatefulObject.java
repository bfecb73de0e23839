/*
 * Wraps a stateful object and one finite-state-model relationship so that a table or wrapper can
 * show the object's current state, list the states it can take, change its state and read its
 * status history. The current state is read from the object every time it is asked for. The lists
 * of states are built from that state's model on first use and then cached in two private fields;
 * nothing in this class clears them afterwards. Equality and hash code depend only on the
 * relationship name and the wrapped object.
 */
package com.talvaria.mes.clientfw.pmc.ifc.model;

import com.datasweep.compatibility.client.ClassUtility;
import com.datasweep.compatibility.client.IStatefulObject;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.ObjectState;
import com.datasweep.compatibility.client.ObjectStateHistory;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.State;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.versioning.ifc.fsm.helper.ObjectStateHistoryHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.Vector;

import org.apache.commons.lang3.StringUtils;

/**
 * Generic implementation of a model class usable directly with tables/wrappers to display detailed information about a
 * stateful object and to apply status changes to it.
 */
public abstract class IntermediateStatefulObject extends AbstractIntermediateObjectWithState implements IIntermediateStatefulObject {

    /**
     * Message table that contains localized relation ships.
     */
    public static final String PMC_FSM_RELATIONSHIPS_MSG_CAT = "pmc_FSMRelationships";

    /**
     * The stateful object of this intermediate stateful object model.
     */
    private final IStatefulObject statefulObject;

    /**
     * Name of the finite state model's relationship.
     */
    private final String relationShipName;

    /**
     * Maps each localized state name to its state. It is a TreeMap, so keys are sorted, and a
     * later state with the same localized name replaces an earlier one.
     */
    private Map<String, State> states;
    /**
     * Holds the localized names in the model's order, keeping duplicates.
     */
    private List<String> stateNames;

    /**
     * Constructor.
     *
     * @param pStatefulObject must not be <code>null</code>
     * @param pRelationShip   name of the finite state model's relationship
     */
    public IntermediateStatefulObject(final IStatefulObject pStatefulObject, final String pRelationShip) {
        statefulObject = pStatefulObject;
        relationShipName = pRelationShip;
    }

    @Override
    public IStatefulObject getStatefulObject() {
        return statefulObject;
    }

    @Override
    public String getRelationShipName() {
        return relationShipName;
    }

    @Override
    public ObjectState getCurrentState() {
        return statefulObject.getCurrentState(getRelationShipName());
    }

    /**
     * Initializes {@link #states}.
     *
     * @return {@code true} if everything went fine
     */
    private boolean loadStates() {
        if (states != null) {
            return true;
        }
        final ObjectState lCur = getCurrentState();
        // With no current state, an empty collection is cached. Because the cache is then
        // non-null, later calls return true with that empty result even if a state exists by then.
        if (lCur == null) {
            states = Collections.emptyMap();
            return false;
        }
        states = new TreeMap<>();
        final Vector<State> lStates = lCur.getFlexibleStateModel().getStates();
        for (final State state : lStates) {
            states.put(state.getLocalizedName(), state);
        }
        return true;
    }

    /**
     * Initializes {@link #stateNames}.
     *
     * @return {@code true} if everything went fine
     */
    private boolean loadStateNames() {
        if (stateNames != null) {
            return true;
        }
        final ObjectState lCur = getCurrentState();
        if (lCur == null) {
            stateNames = Collections.emptyList();
            return false;
        }
        stateNames = new ArrayList<String>();
        final Vector<State> lStates = lCur.getFlexibleStateModel().getStates();
        for (final State state : lStates) {
            stateNames.add(state.getLocalizedName());
        }
        return true;
    }

    @Override
    public String[] getLocalizedStateNames() {
        loadStateNames();
        // The array has the cached list's order. It is empty when there was no current state at
        // first load.
        return stateNames.toArray(new String[stateNames.size()]);
    }

    @Override
    public final Response changeState(final String localizedStateName, final IESignatureExecutor signatureExecutor) {
        loadStates();
        // The name must be one of the names from getLocalizedStateNames. The lookup turns it back
        // into the state whose internal name is passed to changeState.
        final State to = states.get(localizedStateName);
        final Response lRes =
            getStatefulObject().changeState(null, getRelationShipName(), to.getName(), "", PCContext.getDefaultAccessPrivilege());
        // Refreshing and adding signature context happen only on success. A failed response is
        // returned unchanged.
        if (lRes.isOk()) {
            refresh();

            if (signatureExecutor != null) {
                signatureExecutor.addContext(getAffectedKeyed());
                // Reads the current state again after the change, so the history added is that of
                // the state just reached.
                signatureExecutor.addContext(getCurrentState().getObjectStateHistory());
            }
        }
        return lRes;
    }

    @Override
    public Collection<ObjectHistoryStatusModel> getObjectStatusHistory() {
        Collection<ObjectHistoryStatusModel> result = null;
        // History is looked up by the object's key and type, filtered to this relationship.
        final Collection<ObjectStateHistory> lStateHistories = ObjectStateHistoryHelper.retrieveObjectStateHistory(getAffectedKeyed().getKey(),
            ClassUtility.toObjectType(getAffectedKeyed()), getRelationShipName(), false);

        result = fillObjectStatusHistory(lStateHistories);

        return result;
    }

    @Override
    public String getLocalizedRelationshipLabel() {

        return getLocalizedRelationshipLabel(relationShipName);

    }

    /**
     * Determines the localized relationship label for the given relationship.
     *
     * @param pRelationShip a relationship name
     * @return localized version of the given relationship name
     */
    public static String getLocalizedRelationshipLabel(final String pRelationShip) {
        // Uses the relationship name as the message key in the relationship catalog.
        return I18nMessageUtility.getLocalizedMessage(PMC_FSM_RELATIONSHIPS_MSG_CAT, pRelationShip);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        // Seeds with 31 instead of 1. It uses the same two fields as equals, so equal objects hash
        // alike.
        int result = prime;
        result = prime * result + ((relationShipName == null) ? 0 : relationShipName.hashCode());
        result = prime * result + ((statefulObject == null) ? 0 : statefulObject.hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object pObj) {
        if (this == pObj) {
            return true;
        }
        if (null == pObj) {
            return false;
        }
        // Compares exact classes, so two different subclasses that wrap the same object are not
        // equal.
        if (getClass() != pObj.getClass()) {
            return false;
        }
        final IntermediateStatefulObject other = (IntermediateStatefulObject) pObj;

        return StringUtils.equals(relationShipName, other.relationShipName) && Objects.equals(statefulObject, other.statefulObject);
    }

    @Override
    protected Keyed getAffectedKeyed() {
        // The wrapped stateful object must also implement Keyed, or this cast throws
        // ClassCastException.
        return (Keyed) statefulObject;
    }

    @Override
    public String getName() {
        return getAffectedKeyed().getName();
    }

    @Override
    public String toString() {
        return statefulObject.toString();
    }

}
