/*
 * Models an editable status graph of states, triggers and transitions (each transition joins a
 * trigger, a from-state and a to-state), plus references to equipment property types, on top of a
 * generated persistent row. Four dependent-object stores hold these collections and load them
 * through filters on this graph. They report every addition, removal and property change to the
 * registered change listeners through fireChangeEvent. Mutators check that objects belong to this
 * graph and refuse to remove states or triggers still used by a transition. Save and Delete both
 * run through the bulk database support: beforeBulkSave validates identifiers and purpose, checks
 * states pending deletion and translates expressions, the stores register their objects by level,
 * and afterBulkSave executes pending deletions and saves change history.
 */
package com.talvaria.mes.services.s88equipment.impl.statusgraph;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.client.StateProxy;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.objects.BulkDatabaseOperationSupportForMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.IBulkDeleteableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.IBulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.IPropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.utility.SortedMultiMap;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.base.ifc.validation.IValidatableBean;
import com.talvaria.mes.commons.base.ifc.validation.IValidationError;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;
import com.talvaria.mes.commons.base.ifc.validation.StandardValidationMessage;
import com.talvaria.mes.commons.versioning.ifc.fsm.StatusControlledObjectManager;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTechnicalType;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityBase;
import com.talvaria.mes.services.s88equipment.ifc.MESS88EquipmentPropertyUiCategories;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.EquipmentEntityRequiredStatusValidationErrorResult;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.EquipmentObjectUniquePurposeValidationErrorResult;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESRefPropTypeOfStatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESRefPropTypeOfStatusGraphFilter;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphDependent;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphState;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphStateFilter;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTransition;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTransitionFilter;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTrigger;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTriggerFilter;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTrnsAction;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IS88StatusGraphChangeListener;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.MESS88StatusGraphCannotDeleteObjectReferencedByTransitionException;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.S88StatusGraphErrorCode;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.S88StatusGraphIdentifierValidationResult;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.S88StatusGraphSystemCreatedTrigger;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.IStatusGraphExpressionLanguageBase;
import com.talvaria.mes.services.s88equipment.ifc.utils.EquipmentPropertyTypeAttributesHelper;
import com.talvaria.mes.services.s88equipment.impl.EquipmentClassPurposeUniqueValidator;
import com.talvaria.mes.services.s88equipment.impl.EquipmentEntityPurposeUniqueValidator;
import com.talvaria.mes.services.s88equipment.impl.EquipmentTemplateEntityPurposeUniqueValidator;
import com.talvaria.mes.services.s88equipment.impl.RequiredEntityStatusValidator;
import com.talvaria.mes.services.s88equipment.impl.statusgraph.expression.StatusGraphExpressionTranslator;
import com.talvaria.mes.services.s88equipment.impl.statusgraph.expression.context.StatusGraphExpressionContextForConditions;
import com.talvaria.mes.services.s88equipment.impl.statusgraph.expression.language.StatusGraphExpressionLanguageBase;
import com.talvaria.mes.services.s88equipment.impl.statusgraph.generated.MESGeneratedS88StatusGraph;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.event.EventListenerSupport;

/**
 * Besides the generated row accessors, the class implements the bulk save and bulk delete
 * interfaces and bean validation; their methods further down are where dependent objects,
 * deletions and change history are tied into those database operations.
 */
public class MESS88StatusGraph extends MESGeneratedS88StatusGraph implements IMESS88StatusGraphImpl,
        IBulkSaveableMESATObject, IBulkDeleteableMESATObject, IValidatableBean {
    /**
     * Shared stateless comparators: TRANSITION_COMPARATOR orders the transitions loaded by
     * TransitionStore, PROP_TYPE_REF_COMPARATOR orders the property-type references loaded by
     * ReferencedPropertyTypeStore.
     */
    private static final TransitionComparator TRANSITION_COMPARATOR = new TransitionComparator();

    private static final PropertyTypeReferenceComparator PROP_TYPE_REF_COMPARATOR = new PropertyTypeReferenceComparator();

    /**
     * Localized prefix for generated transition identifiers, resolved once when the class loads;
     * getNextTransitionIdentifier substitutes an empty string if it is null.
     */
    private static final String TRANSITION_ID_PREFIX = I18nMessageUtility
            .getLocalizedMessage("srv_s88equipment.statusgraph", "TransitionIdPrefix");

    /**
     * Each store receives this graph as owner, loads its objects through the owner's filter in
     * fetchObjectsFromDB, and reports additions, removals and property changes back through
     * fireChangeEvent. isChanged, refresh, the copy code and the bulk save and delete methods all
     * work across these four stores.
     */
    private final StateStore stateStore = new StateStore(this);
    private final TriggerStore triggerStore = new TriggerStore(this);
    private final TransitionStore transitionStore = new TransitionStore(this);
    private final ReferencedPropertyTypeStore referencedPropertyTypesStore = new ReferencedPropertyTypeStore(this);

    /**
     * fire() of commons-lang EventListenerSupport returns a proxy implementing
     * IS88StatusGraphChangeListener that forwards each call to every registered listener.
     */
    private final EventListenerSupport<IS88StatusGraphChangeListener> changeListenerSupport =
            new EventListenerSupport<>(IS88StatusGraphChangeListener.class);

    /**
     * A negative key marks a graph that is not yet persisted, so only then is init told to create
     * a new state proxy; the next-transition counter is left as it comes from the row.
     */
    public MESS88StatusGraph(long key) {
        super(key);
        init(key < 0, false);
    }

    /**
     * Copy constructor used by createCopy: it always gets a new state proxy, and the transition
     * counter is not seeded here but copied later in copyTransitions.
     */
    public MESS88StatusGraph(MESS88StatusGraph source) {
        super(source);
        init(true, false);
    }

    /**
     * Wraps an existing database row, so the existing state proxy is kept (newStateProxy is
     * false).
     */
    public MESS88StatusGraph(ATRow baseATRow) {
        super(baseATRow);
        init(false, false);
    }

    /**
     * Brand-new graph: a new state proxy, and the transition counter starts at 1, so the first
     * generated transition identifier ends in 01.
     */
    public MESS88StatusGraph() {
        init(true, true);
    }

    /**
     * Shared constructor tail. The anonymous listener turns every property change of the graph
     * itself into graphPropertyChanged on the change listeners. The three-argument init installs
     * S88StatusGraphChangeHistoryCreator, which hasGraphPropertyChanged and the copy-history
     * methods later cast back from getChangeHistoryCreator.
     */
    private void init(boolean newStateProxy, boolean initializeNextTransitionId) {
        this.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                MESS88StatusGraph.this.fireChangeEvent().graphPropertyChanged(MESS88StatusGraph.this, evt);
            }
        });

        if (initializeNextTransitionId) {
            setNextTransitionId(1L);
        }
        init(newStateProxy, new S88StatusGraphChangeHistoryCreator(this), null);
    }

    public String getDisplayString() {
        // Uses the display name when it is neither null nor empty, otherwise the identifier; for
        // example, display name "" and identifier "SG1" give "SG1".
        return StringUtils.defaultIfEmpty(getDisplayName(), getIdentifier());
    }

    /**
     * The tile color is stored as a Long holding Color.getRGB(), and intValue restores the packed
     * ARGB int. new Color(int) ignores the alpha byte, so the returned color is always opaque.
     * Returns null when no color is stored.
     */
    public Color getUiBackgroundColor() {
        Long tileColor = getTileColor();
        if (tileColor != null) {
            return new Color(tileColor.intValue());
        }
        return null;
    }

    /**
     * getRGB packs alpha, red, green and blue into an int, which is sign-extended into the Long;
     * opaque red 0xFFFF0000 is stored as -65536. Passing null clears the stored color.
     */
    public void setUiBackgroundColor(Color backgroundColor) {
        if (backgroundColor != null) {
            setTileColor((long) backgroundColor.getRGB());
        } else {
            setTileColor(null);
        }
    }

    /**
     * Same encoding as the background color, read from the tile text color column.
     */
    public Color getUiForegroundColor() {
        Long tileTextColor = getTileTextColor();
        if (tileTextColor != null) {
            return new Color(tileTextColor.intValue());
        }
        return null;
    }

    /**
     * Mirrors setUiBackgroundColor for the text color: a non-null color is stored as its
     * sign-extended getRGB value, and null clears the column.
     */
    public void setUiForegroundColor(Color foregroundColor) {
        if (foregroundColor != null) {
            setTileTextColor((long) foregroundColor.getRGB());
        } else {
            setTileTextColor(null);
        }
    }

    @Override
    public List<IMESS88StatusGraphState> getStates() {
        return stateStore.getObjects();
    }

    @Override
    public IMESS88StatusGraphState getStateWithIdentifier(final String identifier) {
        // Delegates to the state store's identifier lookup; getStatesWithIdentifier returns all
        // matches, which checkStateIdentifier uses to detect duplicates.
        return stateStore.getObjectWithIdentifier(identifier);
    }

    @Override
    public List<IMESS88StatusGraphState> getStatesWithIdentifier(final String identifier) {
        return stateStore.getObjectsWithIdentifier(identifier);
    }

    /**
     * Validates a state identifier in three steps: the common syntax rules, no clash with any
     * system-created trigger identifier, and at most one state of this graph carrying it.
     * checkStateIdentifiers calls it for every stored state before saving.
     */
    public S88StatusGraphErrorCode checkStateIdentifier(final String identifier) {
        final S88StatusGraphErrorCode identifierCheck = checkIdentifierCommon(identifier);
        if (identifierCheck != S88StatusGraphErrorCode.NO_ERROR) {
            return identifierCheck;
        }
        // A state may never take a system-created trigger identifier, whether or not such a
        // trigger exists in this graph.
        if (collidesWithIdentifierOfSystemCreatedTrigger(identifier)) {
            return S88StatusGraphErrorCode.INVALID_IDENTIFIER;
        }
        // When a stored state is checked, a count of 1 is that state itself, so only counts above
        // 1 are duplicates.
        if (getStatesWithIdentifier(identifier).size() > 1) {
            return S88StatusGraphErrorCode.STATUS_IDENTITIFER_NOT_UNIQUE;
        }
        return S88StatusGraphErrorCode.NO_ERROR;
    }

    /**
     * Syntax rules shared by states and triggers. StringUtilsEx.isEmpty decides EMPTY_IDENTIFIER;
     * a non-empty identifier of whitespace only, such as "  ", fails StringUtils.isBlank and
     * becomes INVALID_IDENTIFIER. Since any identifier with a brace fails here, the "{"-prefixed
     * temporary names that the stores give to removed states and triggers cannot equal an
     * identifier that passed this check.
     */
    private S88StatusGraphErrorCode checkIdentifierCommon(final String identifier) {
        if (StringUtilsEx.isEmpty(identifier)) {
            return S88StatusGraphErrorCode.EMPTY_IDENTIFIER;
        }

        if (StringUtils.isBlank(identifier)) {
            return S88StatusGraphErrorCode.INVALID_IDENTIFIER;
        }

        if (identifier.contains("{")) {
            return S88StatusGraphErrorCode.INVALID_IDENTIFIER;
        }

        if (identifier.contains("}")) {
            return S88StatusGraphErrorCode.INVALID_IDENTIFIER;
        }

        return S88StatusGraphErrorCode.NO_ERROR;
    }

    /**
     * Creates the state through ObjectFactory, sets only its identifier and adds it to the store.
     * The identifier is not checked here, so duplicate or invalid values show up later in
     * checkStateIdentifier and in beforeBulkSave.
     */
    public IMESS88StatusGraphState addState(String identifier) {
        IMESS88StatusGraphState state = ObjectFactory.getInstance().createObject(IMESS88StatusGraphState.class);
        state.setIdentifier(identifier);
        addStateInternal(state);
        return state;
    }

    private void addStateInternal(IMESS88StatusGraphState state) {
        stateStore.addObject(state);
    }

    /**
     * Refuses a state still used as from-state or to-state by any transition, so those transitions
     * have to be removed first with removeTransition. checkOwnerIsThisGraph throws if the state
     * belongs to another graph.
     */
    public void removeState(final IMESS88StatusGraphState state) throws MESS88StatusGraphCannotDeleteObjectReferencedByTransitionException {
        checkOwnerIsThisGraph(state);
        final List<IMESS88StatusGraphTransition> incidentTransitions = state.getIncidentTransitions();
        if (!incidentTransitions.isEmpty()) {
            throw new MESS88StatusGraphCannotDeleteObjectReferencedByTransitionException(
                    "cannot remove state, it is still referenced by at least one transition");
        }
        stateStore.removeObject(state);
    }

    /**
     * Returns false when no state has the identifier. With several matches, only the one returned
     * by getStateWithIdentifier is removed, and the call still throws when that state has incident
     * transitions.
     */
    public boolean removeStateWithIdentifier(String identifier) throws MESS88StatusGraphCannotDeleteObjectReferencedByTransitionException {
        IMESS88StatusGraphState stateWithIdentifier = getStateWithIdentifier(identifier);
        if (stateWithIdentifier == null) {
            return false;
        } else {
            removeState(stateWithIdentifier);
            return true;
        }
    }

    @Override
    public IMESS88StatusGraphState getInitialState() {
        // Scans in store order and returns the first state whose isInitialState is true, or null
        // if no state is flagged.
        for (IMESS88StatusGraphState state : getStates()) {
            if (state.isInitialState()) {
                return state;
            }
        }
        return null;
    }

    /**
     * Flags the given state via setDefaultState(true) but leaves the flags of other states
     * untouched, so several states can be flagged; getInitialState then returns the first of them
     * in store order. Passing null clears every flag.
     */
    public void setInitialState(IMESS88StatusGraphState state) {
        if (state == null) {
            clearInitialState();
        } else {
            checkOwnerIsThisGraph(state);
            state.setDefaultState(true);
        }
    }

    /**
     * A null argument, or an object whose getStatusGraph() is null, passes. Only an object
     * attached to a different graph instance, compared by ObjectUtilsEx.isSame, causes a
     * MESRuntimeException.
     */
    private void checkOwnerIsThisGraph(IMESS88StatusGraphDependent dependentObject) {
        IMESS88StatusGraph graph = dependentObject != null ? dependentObject.getStatusGraph() : null;
        if (graph != null && !ObjectUtilsEx.isSame(this, graph)) {
            throw new MESRuntimeException("dependent object does not belong to this graph");
        }
    }

    @Override
    public void clearInitialState() {
        // Resets the default-state flag on every state, which leaves the graph with no initial
        // state.
        for (IMESS88StatusGraphState state : getStates()) {
            state.setDefaultState(false);
        }
    }

    @Override
    public List<IMESS88StatusGraphTrigger> getTriggers() {
        return triggerStore.getObjects();
    }

    @Override
    public IMESS88StatusGraphTrigger getTriggerWithIdentifier(String identifier) {
        return triggerStore.getObjectWithIdentifier(identifier);
    }

    @Override
    public List<IMESS88StatusGraphTrigger> getTriggersWithIdentifier(String identifier) {
        return triggerStore.getObjectsWithIdentifier(identifier);
    }

    /**
     * Trigger counterpart of checkStateIdentifier. Two or more triggers with the identifier give
     * TRIGGER_IDENTIFIER_NOT_UNIQUE. When exactly one trigger holds the identifier, a
     * system-created identifier is accepted only if that trigger is itself flagged system-created.
     * When no trigger holds it yet, only the common syntax rules apply.
     */
    public S88StatusGraphErrorCode checkTriggerIdentifier(String identifier) {
        final S88StatusGraphErrorCode identifierCheck = checkIdentifierCommon(identifier);
        if (identifierCheck != S88StatusGraphErrorCode.NO_ERROR) {
            return identifierCheck;
        }

        List<IMESS88StatusGraphTrigger> listTriggers = getTriggersWithIdentifier(identifier);
        if (listTriggers.size() > 1) {
            return S88StatusGraphErrorCode.TRIGGER_IDENTIFIER_NOT_UNIQUE;
        }

        if (listTriggers.size() == 1) {
            // Only a system-created trigger may use the identifier of a system-created trigger.
            boolean systemCreated = listTriggers.get(0).getSystemCreated();
            if (!systemCreated && collidesWithIdentifierOfSystemCreatedTrigger(identifier)) {
                return S88StatusGraphErrorCode.INVALID_IDENTIFIER;
            }
        }
        return S88StatusGraphErrorCode.NO_ERROR;
    }

    /**
     * Compares the identifier with the identifier of every S88StatusGraphSystemCreatedTrigger
     * constant. Objects.deepEquals on two strings is a plain null-safe equals, so the match is
     * case-sensitive. Both callers run checkIdentifierCommon first, so a null identifier never
     * reaches this method.
     */
    private boolean collidesWithIdentifierOfSystemCreatedTrigger(final String identifier) {
        final S88StatusGraphSystemCreatedTrigger[] values = S88StatusGraphSystemCreatedTrigger.values();
        for (S88StatusGraphSystemCreatedTrigger systemCreatedTrigger : values) {
            if (Objects.deepEquals(identifier, systemCreatedTrigger.getIdentifier())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds a user trigger; as with addState, the identifier is not validated at this point.
     */
    public IMESS88StatusGraphTrigger addTrigger(String identifier) {
        IMESS88StatusGraphTrigger trigger = ObjectFactory.getInstance().createObject(IMESS88StatusGraphTrigger.class);
        trigger.setIdentifier(identifier);
        addTriggerInternal(trigger);
        return trigger;
    }

    /**
     * Copies identifier, display string and description from the enum constant and marks the
     * trigger as system-created, which is what lets checkTriggerIdentifier accept the reserved
     * identifier for it.
     */
    public IMESS88StatusGraphTrigger addSystemCreatedTrigger(S88StatusGraphSystemCreatedTrigger triggerType) {
        IMESS88StatusGraphTrigger trigger = ObjectFactory.getInstance().createObject(IMESS88StatusGraphTrigger.class);
        trigger.setIdentifier(triggerType.getIdentifier());
        trigger.setDisplayName(triggerType.getDisplayString());
        trigger.setDescription(triggerType.getDescription());
        trigger.setSystemCreated(true);
        addTriggerInternal(trigger);
        return trigger;
    }

    private void addTriggerInternal(IMESS88StatusGraphTrigger trigger) {
        triggerStore.addObject(trigger);
    }

    /**
     * Same guard as removeState: a trigger still used by any transition cannot be removed, and a
     * trigger owned by another graph throws.
     */
    public void removeTrigger(final IMESS88StatusGraphTrigger trigger) throws MESS88StatusGraphCannotDeleteObjectReferencedByTransitionException {
        checkOwnerIsThisGraph(trigger);
        List<IMESS88StatusGraphTransition> withTrigger = trigger.getTransitions();
        if (!withTrigger.isEmpty()) {
            throw new MESS88StatusGraphCannotDeleteObjectReferencedByTransitionException(
                    "cannot remove trigger, it is still referenced by at least one transition");
        }
        triggerStore.removeObject(trigger);
    }

    /**
     * Returns false when no trigger has the identifier; otherwise it removes the match from
     * getTriggerWithIdentifier and may throw as removeTrigger does.
     */
    public boolean removeTriggerWithIdentifier(String identifier) throws MESS88StatusGraphCannotDeleteObjectReferencedByTransitionException {
        IMESS88StatusGraphTrigger triggerWithIdentifier = getTriggerWithIdentifier(identifier);
        if (triggerWithIdentifier == null) {
            return false;
        } else {
            removeTrigger(triggerWithIdentifier);
            return true;
        }
    }

    @Override
    public List<IMESS88StatusGraphTransition> getTransitions() {
        return transitionStore.getObjects();
    }

    /**
     * The four transition queries each scan all transitions, compare by ObjectUtilsEx.isSame and
     * return a new unmodifiable list, empty when nothing matches. Ownership is checked first, so a
     * trigger of another graph throws instead of yielding an empty list.
     */
    @Override
    public List<IMESS88StatusGraphTransition> getTransitionsOfTrigger(IMESS88StatusGraphTrigger trigger) {
        checkOwnerIsThisGraph(trigger);
        List<IMESS88StatusGraphTransition> result = new ArrayList<IMESS88StatusGraphTransition>();
        for (IMESS88StatusGraphTransition transition : getTransitions()) {
            if (ObjectUtilsEx.isSame(transition.getTrigger(), trigger)) {
                result.add(transition);
            }
        }
        return Collections.unmodifiableList(result);
    }

    @Override
    public List<IMESS88StatusGraphTransition> getTransitionsFromOrToState(IMESS88StatusGraphState state) {
        // A self-loop, whose from-state and to-state are both this state, appears once because
        // each transition is tested a single time.
        checkOwnerIsThisGraph(state);
        List<IMESS88StatusGraphTransition> result = new ArrayList<IMESS88StatusGraphTransition>();
        for (IMESS88StatusGraphTransition transition : getTransitions()) {
            if (ObjectUtilsEx.isSame(transition.getFromState(), state)
                    || ObjectUtilsEx.isSame(transition.getToState(), state)) {
                result.add(transition);
            }
        }
        return Collections.unmodifiableList(result);
    }

    @Override
    public List<IMESS88StatusGraphTransition> getTransitionsFromState(IMESS88StatusGraphState state) {
        checkOwnerIsThisGraph(state);
        List<IMESS88StatusGraphTransition> result = new ArrayList<IMESS88StatusGraphTransition>();
        for (IMESS88StatusGraphTransition transition : getTransitions()) {
            if (ObjectUtilsEx.isSame(transition.getFromState(), state)) {
                result.add(transition);
            }
        }
        return Collections.unmodifiableList(result);
    }

    @Override
    public List<IMESS88StatusGraphTransition> getTransitionsToState(IMESS88StatusGraphState state) {
        checkOwnerIsThisGraph(state);
        List<IMESS88StatusGraphTransition> result = new ArrayList<IMESS88StatusGraphTransition>();
        for (IMESS88StatusGraphTransition transition : getTransitions()) {
            if (ObjectUtilsEx.isSame(transition.getToState(), state)) {
                result.add(transition);
            }
        }
        return Collections.unmodifiableList(result);
    }

    public IMESS88StatusGraphTransition addTransition(IMESS88StatusGraphTrigger trigger,
            IMESS88StatusGraphState fromState, IMESS88StatusGraphState toState) {
        // Passing a null identifier makes addTransitionWithIdentifier generate the next numbered
        // one.
        return addTransitionWithIdentifier(trigger, fromState, toState, null);
    }

    public IMESS88StatusGraphTransition addTransitionWithIdentifier(IMESS88StatusGraphTrigger trigger,
            IMESS88StatusGraphState fromState, IMESS88StatusGraphState toState, String transitionId) {
        // All three endpoints are checked for ownership before anything is created, so a foreign
        // trigger or state leaves the graph unchanged. A null or empty transitionId uses up a
        // counter value via getNextTransitionIdentifier. An explicit one leaves the counter as it
        // is and is not checked for uniqueness. The transition joins the store before its trigger
        // and states are set, and null endpoints are accepted; validateTransitionCompleteness
        // reports them later.
        checkOwnerIsThisGraph(trigger);
        checkOwnerIsThisGraph(fromState);
        checkOwnerIsThisGraph(toState);
        IMESS88StatusGraphTransitionImpl transition = (IMESS88StatusGraphTransitionImpl) ObjectFactory.getInstance()
                .createObject(IMESS88StatusGraphTransition.class);
        if (StringUtils.isEmpty(transitionId)) {
            transition.setIdentifier(getNextTransitionIdentifier());
        } else {
            transition.setIdentifier(transitionId);
        }
        addTransitionInternal(transition);
        transition.setTrigger(trigger);
        transition.setFromState(fromState);
        transition.setToState(toState);
        return transition;
    }

    @Override
    public void addTransitionInternal(IMESS88StatusGraphTransition transition) {
        transitionStore.addObject(transition);
    }

    /**
     * Reads and advances the persisted counter, then formats the old value with at least two
     * digits. Counter 7 gives the prefix followed by "07", and counter 123 gives the prefix
     * followed by "123". The counter is only ever increased here, so removing transitions does not
     * make a generated number available again.
     */
    private String getNextTransitionIdentifier() {
        long id = getNextTransitionId();
        setNextTransitionId(id + 1L);
        return String.format("%s%02d", TRANSITION_ID_PREFIX != null ? TRANSITION_ID_PREFIX : "", id);
    }

    public void removeTransition(IMESS88StatusGraphTransition transition) {
        // Unlike states and triggers, a transition can always be removed; only ownership is
        // checked.
        checkOwnerIsThisGraph(transition);
        transitionStore.removeObject(transition);
    }

    public IMESRefPropTypeOfStatusGraph addPropertyType(IMESEquipmentPropertyType propType) {
        // Throws MESRuntimeException when isReferenceToPropertyTypeAllowed rejects the type. The
        // new reference starts hidden on the tile and in the PropertyType tab category; with three
        // references already stored it gets tab position 4.
        if (!isReferenceToPropertyTypeAllowed(propType)) {
            throw new MESRuntimeException("property type of type " + propType.getTechnicalType() + " is not allowed");
        }
        IMESRefPropTypeOfStatusGraph propTypeRef = ObjectFactory.getInstance()
                .createObject(IMESRefPropTypeOfStatusGraph.class);
        propTypeRef.setEquipmentPropertyType(propType);
        propTypeRef.setUiShowOnTile(Boolean.FALSE);
        propTypeRef.setUiTabCategory(MESS88EquipmentPropertyUiCategories.PropertyType);
        // the new reference is placed after all existing ones
        propTypeRef.setUiTabPosition(referencedPropertyTypesStore.size() + 1);
        addPropertyTypeReference(propTypeRef);
        return propTypeRef;
    }

    private void addPropertyTypeReference(IMESRefPropTypeOfStatusGraph propTypeRef) {
        referencedPropertyTypesStore.addObject(propTypeRef);
    }

    public void removePropertyType(IMESEquipmentPropertyType propType) {
        // Finds the reference by equals on the property type; a type that is not referenced is
        // ignored without error.
        IMESRefPropTypeOfStatusGraph ref = referencedPropertyTypesStore.lookupMapping(propType);
        if (ref != null) {
            referencedPropertyTypesStore.removeObject(ref);
        }
    }

    @Override
    public List<IMESRefPropTypeOfStatusGraph> getReferencedPropertyTypes() {
        return referencedPropertyTypesStore.getObjects();
    }

    @Override
    public IMESEquipmentPropertyType getReferencedPropertyType(final String identifier) {
        // Linear scan comparing identifiers with StringUtilsEx.equals; returns the first matching
        // property type, or null if none matches.
        for (IMESRefPropTypeOfStatusGraph propTypeRef : referencedPropertyTypesStore.getObjects()) {
            if (StringUtilsEx.equals(identifier, propTypeRef.getEquipmentPropertyType().getIdentifier())) {
                return propTypeRef.getEquipmentPropertyType();
            }
        }
        return null;
    }

    /**
     * Returns if it is allowed to reference the given property type from this status
     * graph. Only references that have explicitly been added with
     * <code>addPropertyType</code> are part of the status graph.
     */
    public boolean isReferenceToPropertyTypeAllowed(final IMESEquipmentPropertyType<?> propertyType) {
        // Only specification and runtime property types are allowed.
        if (!(propertyType.isSpecificationPropertyType()) && !(propertyType.isRuntimePropertyType())) {
            return false;
        }
        // System properties are not allowed.
        if (!isPropertyTypeIdentifierValid(propertyType.getIdentifier())) {
            return false;
        }
        // Property types without attribute descriptors are not allowed.
        if (EquipmentPropertyTypeAttributesHelper.getAttributeDescriptors(propertyType).isEmpty()) {
            return false;
        }
        // FLEXIBLE_STATE_MODEL is compared through its choice element, so a type with that
        // technical type is refused even when it passed every earlier check.
        IMESChoiceElement technicalType = propertyType.getTechnicalType();
        if (EnumEqmPropertyTechnicalType.FLEXIBLE_STATE_MODEL.getChoiceElement().equals(technicalType)) {
            return false;
        }
        return true;
    }

    /**
     * The brace rule matches the one checkIdentifierCommon applies to state and trigger
     * identifiers; the "ExpiryDate" comparison is exact and case-sensitive.
     */
    private boolean isPropertyTypeIdentifierValid(String propTypeIdentifier) {
        // identifiers containing braces are not allowed
        if (propTypeIdentifier.contains("{") || propTypeIdentifier.contains("}")) {
            return false;
        }
        if (propTypeIdentifier.equals("ExpiryDate")) {
            return false;
        }
        return true;
    }

    /**
     * Narrows getAllEntitiesWithAssignedGraph to IMESS88Equipment; entities of other kinds are
     * dropped by the instanceof test.
     */
    public List<IMESS88Equipment> getEntitiesWithAssignedGraph() {
        List<IMESS88Equipment> result = new ArrayList<IMESS88Equipment>();
        for (IS88EquipmentEntityBase entity : this.<IS88EquipmentEntityBase> getAllEntitiesWithAssignedGraph()) {
            if (entity instanceof IMESS88Equipment) {
                result.add((IMESS88Equipment) entity);
            }
        }
        return result;
    }

    @Override
    public <T extends IS88EquipmentEntityBase> List<T> getAllEntitiesWithAssignedGraph() {
        // Queries all assignment rows that point at this graph. Assignments without an actual
        // entity are skipped, and for the rest the entity's getActualObject() is returned. The
        // cast to T is unchecked because of erasure, so a wrong T only fails where the caller
        // reads an element.
        MESS88StatusGraphAssignmentFilter mesS88StatusGraphAssignmentFilter = new MESS88StatusGraphAssignmentFilter();
        try {
            mesS88StatusGraphAssignmentFilter.forStatusGraphEqualTo(this);
        } catch (DatasweepException e) {
            throw new MESRuntimeException("Retrieving status graphs for equipment entity failed.", e);
        }
        List<IMESS88StatusGraphAssignment> list = mesS88StatusGraphAssignmentFilter.getFilteredObjects();

        List<T> result = new ArrayList<T>();
        for (IMESS88StatusGraphAssignment assignment : list) {
            IS88EquipmentEntityBase actualEntity = assignment.getActualEntity();
            if (actualEntity != null) {
                result.add((T) actualEntity.getActualObject());
            }
        }
        return result;
    }

    @Override
    public List<IMESS88EquipmentClass> getClassesWithAssignedGraph() {
        // Same assignment query as getAllEntitiesWithAssignedGraph, but keeps the equipment class
        // of each assignment that has one. A DatasweepException while building the filter is
        // rethrown unchecked.
        MESS88StatusGraphAssignmentFilter mesS88StatusGraphAssignmentFilter = new MESS88StatusGraphAssignmentFilter();
        try {
            mesS88StatusGraphAssignmentFilter.forStatusGraphEqualTo(this);
        } catch (DatasweepException e) {
            throw new MESRuntimeException("Retrieving status graphs for equipment class failed.", e);
        }
        List<IMESS88StatusGraphAssignment> list = mesS88StatusGraphAssignmentFilter.getFilteredObjects();

        List<IMESS88EquipmentClass> result = new ArrayList<IMESS88EquipmentClass>();
        for (IMESS88StatusGraphAssignment assignment : list) {
            IMESS88EquipmentClass equipmentClass = assignment.getEquipmentClass();
            if (equipmentClass != null) {
                result.add(equipmentClass);
            }
        }
        return result;

    }

    @Override
    public boolean isChanged() {
        // The graph counts as changed when its own row changed or any store reports modifications,
        // so adding only a state still makes isChanged true.
        return super.isChanged() || stateStore.isModified() || triggerStore.isModified()
                || transitionStore.isModified() || referencedPropertyTypesStore.isModified();
    }

    public boolean hasGraphPropertyChanged(String propertyName) {
        // Asks the change history creator installed in init whether a change event for the named
        // graph property has been recorded; synchronizeAfterATRowRefresh clears those events.
        S88StatusGraphChangeHistoryCreator changeHistoryCreator = (S88StatusGraphChangeHistoryCreator) getChangeHistoryCreator();
        return changeHistoryCreator.hasChangeEventForGraphProperty(propertyName);
    }

    @Override
    protected void synchronizeAfterATRowRefresh() {
        // After the row is reloaded, the recorded change events no longer describe pending edits,
        // so they are cleared; hasGraphPropertyChanged then reports only changes made after the
        // refresh.
        super.synchronizeAfterATRowRefresh();
        clearMonitoredChangeHistoryEvents();
    }

    @Override
    public boolean refresh() {
        // Reloads the graph row first, then every store; the return value reflects only
        // super.refresh().
        boolean result = super.refresh();
        stateStore.refreshObjects();
        triggerStore.refreshObjects();
        transitionStore.refreshObjects();
        referencedPropertyTypesStore.refreshObjects();
        return result;
    }

    @Override
    public IMESS88StatusGraph createCopy(final String newIdentifier) {
        // States and triggers are copied before transitions, whose copies are built against the
        // copied graph. createEntriesForCopyOfHistoryOwnerEvent(true) records the copy event for
        // the graph itself before any dependent object is added.
        MESS88StatusGraph copy = new MESS88StatusGraph(this);
        copy.setIdentifier(newIdentifier);
        copy.createEntriesForCopyOfHistoryOwnerEvent(true);
        copyStates(this, copy);
        copyTriggers(this, copy);
        copyTransitions(this, copy);
        copyPropertyTypeReferences(this, copy);

        // The change history entries are created after all states, triggers and
        // transitions have been copied.
        copy.createChangeHistoryEntriesForUpdatesOfDependentObjectsDuringCopy();

        // The copy is not saved here; the caller saves it explicitly.
        return copy;
    }

    private void copyStates(final MESS88StatusGraph source, final MESS88StatusGraph copy) {
        // Each state is copied with the MESS88StatusGraphState copy constructor, so the source
        // state has to be that concrete class; otherwise the cast throws ClassCastException.
        for (final IMESS88StatusGraphState state : source.getStates()) {
            copy.addStateInternal(new MESS88StatusGraphState(((MESS88StatusGraphState) state), copy));
        }
    }

    private void copyTriggers(final MESS88StatusGraph source, final MESS88StatusGraph copy) {
        // Same pattern as copyStates, using the MESS88StatusGraphTrigger copy constructor.
        for (final IMESS88StatusGraphTrigger trigger : source.getTriggers()) {
            copy.addTriggerInternal(new MESS88StatusGraphTrigger((MESS88StatusGraphTrigger) trigger, copy));
        }
    }

    private void copyTransitions(final MESS88StatusGraph source, final MESS88StatusGraph copy) {
        // Each transition copy is built with the target graph but, unlike states and triggers, is
        // not passed to addTransitionInternal here. Copying nextTransitionId afterwards lets
        // generated identifiers in the copy continue from the source's counter: with a source
        // counter of 5, the copy's next generated number is 05.
        for (final IMESS88StatusGraphTransition transition : source.getTransitions()) {
            new MESS88StatusGraphTransition((MESS88StatusGraphTransition) transition, copy);
        }
        copy.setNextTransitionId(source.getNextTransitionId());
    }

    private void copyPropertyTypeReferences(final MESS88StatusGraph source, final MESS88StatusGraph copy) {
        // Property-type references are copied as well, but
        // createChangeHistoryEntriesForUpdatesOfDependentObjectsDuringCopy writes no history
        // entries for them.
        for (IMESRefPropTypeOfStatusGraph propTypeRef : source.getReferencedPropertyTypes()) {
            copy.addPropertyTypeReference(new MESRefPropTypeOfStatusGraph((MESRefPropTypeOfStatusGraph) propTypeRef, copy));
        }
    }

    private void createChangeHistoryEntriesForUpdatesOfDependentObjectsDuringCopy() {
        // Covers states, triggers and transitions in that order, with one history call per object.
        createChangeHistoryEntriesForUpdatesOfStates();
        createChangeHistoryEntriesForUpdatesOfTriggers();
        createChangeHistoryEntriesForUpdatesOfTransitions();
    }

    private void createChangeHistoryEntriesForUpdatesOfStates() {
        S88StatusGraphChangeHistoryCreator changeHistoryCreator = (S88StatusGraphChangeHistoryCreator) getChangeHistoryCreator();
        for (IMESS88StatusGraphState state : getStates()) {
            changeHistoryCreator.createChangeHistoryEntriesForUpdateOfStateDuringCopy(state);
        }
    }

    private void createChangeHistoryEntriesForUpdatesOfTriggers() {
        S88StatusGraphChangeHistoryCreator changeHistoryCreator = (S88StatusGraphChangeHistoryCreator) getChangeHistoryCreator();
        for (IMESS88StatusGraphTrigger trigger : getTriggers()) {
            changeHistoryCreator.createChangeHistoryEntriesForUpdateOfTriggerDuringCopy(trigger);
        }
    }

    private void createChangeHistoryEntriesForUpdatesOfTransitions() {
        S88StatusGraphChangeHistoryCreator changeHistoryCreator = (S88StatusGraphChangeHistoryCreator) getChangeHistoryCreator();
        for (IMESS88StatusGraphTransition transition : getTransitions()) {
            changeHistoryCreator.createChangeHistoryEntriesForUpdateOfTransitionDuringCopy(transition);
        }
    }

    @Override
    public final IPropertyChangeSupport getPropertyChangeEventSupport() {
        return getPropertyChangeSupport();
    }

    public List<IValidationMessage> validate() {
        // Public entry point for bean validation; it applies the same rule set that beforeBulkSave
        // enforces.
        return validateBeforeSave();
    }

    private List<IValidationMessage> validateBeforeSave() {

        // The only rule is a mandatory purpose. Without a purpose, the list holds one message from
        // the ui_MasterDataEditor pack with the graph identifier as argument; otherwise the list
        // is empty.
        List<IValidationMessage> result = new ArrayList<IValidationMessage>();

        if (this.getPurpose() == null) {
            String[] messageArgs = { getIdentifier() };
            StandardValidationMessage svm = new StandardValidationMessage();
            svm.setMessagePackName("ui_MasterDataEditor");
            svm.setMessageID("StatusGraphPurposeMandatory_ErrorMsg", messageArgs);
            result.add(svm);

            return result;
        }
        return result;
    }

    @Override
    @SuppressWarnings("nls")
    public S88StatusGraphIdentifierValidationResult validateIdentifiers() {
        // Returns null when every state and trigger identifier is valid, otherwise one result
        // listing each offending identifier once.
        return checkIdentifiers();
    }

    private S88StatusGraphIdentifierValidationResult checkIdentifiers() {
        // State results are computed first and handed to the trigger check, which either adds to
        // that same result object or creates one.
        S88StatusGraphIdentifierValidationResult intermediateResult = checkStateIdentifiers();
        return checkTriggerIdentifiers(intermediateResult);
    }

    private S88StatusGraphIdentifierValidationResult checkStateIdentifiers() {
        // Duplicates collapse to one entry: two states named "Idle" both fail with
        // STATUS_IDENTITIFER_NOT_UNIQUE, but "Idle" is listed only once.
        List<String> invalidStateIdentifiers = new ArrayList<String>();
        for (IMESS88StatusGraphState state : this.getStates()) {
            String identifier = state.getIdentifier();
            if (checkStateIdentifier(identifier) != S88StatusGraphErrorCode.NO_ERROR) {
                if (!invalidStateIdentifiers.contains(identifier)) {
                    invalidStateIdentifiers.add(identifier);
                }
            }
        }
        if (invalidStateIdentifiers.isEmpty()) {
            return null;
        } else {
            S88StatusGraphIdentifierValidationResult result = new S88StatusGraphIdentifierValidationResult(
                    S88StatusGraphIdentifierValidationResult.ResultType.DEPENDENT_OBJECT_IDENTIFIERS_INVALID);
            for (String id : invalidStateIdentifiers) {
                result.addStateIdentifier(id);
            }
            return result;
        }
    }

    private S88StatusGraphIdentifierValidationResult checkTriggerIdentifiers(
            S88StatusGraphIdentifierValidationResult intermediateResult) {
        // Returns intermediateResult unchanged, possibly null, when all triggers pass. Otherwise
        // it appends the invalid trigger identifiers to it, or to a new
        // DEPENDENT_OBJECT_IDENTIFIERS_INVALID result if the state check found nothing.
        List<String> invalidTriggerIdentifiers = new ArrayList<String>();
        for (IMESS88StatusGraphTrigger trigger : this.getTriggers()) {
            String identifier = trigger.getIdentifier();
            if (checkTriggerIdentifier(identifier) != S88StatusGraphErrorCode.NO_ERROR) {
                if (!invalidTriggerIdentifiers.contains(identifier)) {
                    invalidTriggerIdentifiers.add(identifier);
                }
            }
        }
        if (invalidTriggerIdentifiers.isEmpty()) {
            return intermediateResult;
        } else {
            S88StatusGraphIdentifierValidationResult result = intermediateResult != null ? intermediateResult
                    : new S88StatusGraphIdentifierValidationResult(
                            S88StatusGraphIdentifierValidationResult.ResultType.DEPENDENT_OBJECT_IDENTIFIERS_INVALID);
            for (String id : invalidTriggerIdentifiers) {
                result.addTriggerIdentifier(id);
            }
            return result;
        }
    }


    public String getI18nErrorMessage(final IMESS88StatusGraph reqValue, final IMESS88StatusGraph actValue) {

        // Builds the mismatch message from the required and actual graphs passed in, not from this
        // instance. A null actual graph falls back to the no-status-graph message. reqValue must
        // not be null, because its identifier is read on both paths.
        if (actValue == null) {
            return getI18nErrorMessageNoStatusGraph(reqValue);
        }

        String reqIdentifier = reqValue.getIdentifier();
        String reqDisplayName = reqValue.getDisplayName();
        String actDisplayName = actValue.getDisplayName();

        @SuppressWarnings("nls")
        String result = I18nMessageUtility.getLocalizedMessage("eqm.validation",
                "eqmStatusGraphNotMatch_ErrorMsg",
                new String[] { reqIdentifier, reqDisplayName, actDisplayName });
        return result;
    }

    public String getI18nErrorMessageNoStatusGraph(final IMESS88StatusGraph reqValue) {
        // Message naming only the required graph's identifier, taken from the eqm.validation pack.
        String reqIdentifier = reqValue.getIdentifier();
        @SuppressWarnings("nls")
        String result = I18nMessageUtility.getLocalizedMessage("eqm.validation",
                "eqmNoStatusGraph_ErrorMsg",
                new String[] { reqIdentifier });
        return result;
    }

    public IValidationError validateTransitionCompleteness() {
        // Collects transitions that lack a trigger, a from-state or a to-state into separate
        // lists, so one transition missing two parts appears in two lists. Returns null only when
        // all three lists are empty.
        List<IMESS88StatusGraphTransition> missingTriggerList = new ArrayList<>();
        List<IMESS88StatusGraphTransition> missingFromStateList = new ArrayList<>();
        List<IMESS88StatusGraphTransition> missingToStateList = new ArrayList<>();

        for (IMESS88StatusGraphTransition transition : getTransitions()) {
            if (transition.getTrigger() == null) {
                missingTriggerList.add(transition);
            }
            if (transition.getFromState() == null) {
                missingFromStateList.add(transition);
            }
            if (transition.getToState() == null) {
                missingToStateList.add(transition);
            }
        }
        if (missingTriggerList.isEmpty() && missingFromStateList.isEmpty() && missingToStateList.isEmpty()) {
            return null;
        } else {
            return new S88StatusGraphTransitionsIncompleteError(this, missingTriggerList, missingFromStateList,
                    missingToStateList);
        }
    }



    public IValidationError validateExpressions() {
        // Records only whether any condition or any action expression reported an error, not which
        // transition did. Returns null when neither did. The double cast of getActions turns its
        // declared list type into a list of IMESS88StatusGraphTrnsAction without a runtime check.
        boolean conditionErrorFound = false;
        boolean actionErrorFound = false;
        for (IMESS88StatusGraphTransition transition : getTransitions()) {
            if (!transition.checkCondition().isEmpty()) {
                conditionErrorFound = true;
            }
            for (IMESS88StatusGraphTrnsAction action : (List<IMESS88StatusGraphTrnsAction>) (List) transition.getActions()) {
                if (!action.checkExpression().isEmpty()) {
                    actionErrorFound = true;
                }
            }
        }

        if (!conditionErrorFound && !actionErrorFound) {
            return null;
        } else {
            return new S88StatusGraphExpressionValidationError(this, conditionErrorFound, actionErrorFound);
        }
    }

    public EquipmentEntityRequiredStatusValidationErrorResult validateRequiredEntityStatus(State targetState) {
        // This and the three purpose validators below each get this graph and do their own
        // checking; this class only returns their result.
        return new RequiredEntityStatusValidator(this, targetState).validate();
    }

    public EquipmentObjectUniquePurposeValidationErrorResult validateEntityPurposeUnique() {
        return new EquipmentEntityPurposeUniqueValidator(this).validate();

    }

    public EquipmentObjectUniquePurposeValidationErrorResult validateTemplateEntityPurposeUnique() {
        return new EquipmentTemplateEntityPurposeUniqueValidator(this).validate();
    }

    public EquipmentObjectUniquePurposeValidationErrorResult validateClassPurposeUnique() {
        return new EquipmentClassPurposeUniqueValidator(this).validate();
    }

    public IStatusGraphExpressionLanguageBase getExpressionLanguageForCondition(
            IMESS88StatusGraphTransition transition) {
        // A new condition context bound to this graph and the given transition is built on every
        // call.
        StatusGraphExpressionContextForConditions conditionContext = new StatusGraphExpressionContextForConditions(this, transition);
        return new StatusGraphExpressionLanguageBase(conditionContext);
    }

    @Override
    public void addStatusGraphChangeListener(final IS88StatusGraphChangeListener listener) {
        // EventListenerSupport rejects a null listener with a NullPointerException.
        changeListenerSupport.addListener(listener);
    }

    @Override
    public void removeStatusGraphChangeListener(final IS88StatusGraphChangeListener listener) {
        changeListenerSupport.removeListener(listener);
    }

    @Override
    public final IS88StatusGraphChangeListener fireChangeEvent() {
        // Returns the forwarding proxy; callers invoke a listener method on it, as the stores'
        // observe methods and the constructor's property listener do.
        return changeListenerSupport.fire();
    }

    protected StateProxy createStateProxy() {
        // Status handling for the graph is delegated to S88StatusGraphStatusManager; the manager
        // below is built from getStateProxy().
        return S88StatusGraphStatusManager.createStateProxy();
    }

    protected StatusControlledObjectManager createStatusManager(final StateProxy proxy) {
        return new S88StatusGraphStatusManager(getStateProxy());
    }

    @Override
    @SuppressFBWarnings(justification = "super class", value = "NM_METHOD_NAMING_CONVENTION")
    public final void Save(Time time, String comment, AccessPrivilege access) throws DatasweepException {
        // A single save goes through saveOptimized with a one-element list, so single saves and
        // bulk saves share one path; time, comment and access are passed on.
        BulkDatabaseOperationSupportForMESATObject.saveOptimized(Collections.singletonList(this), time,
                comment, access);
    }

    public void beforeBulkSave() throws DatasweepException {
        // Ordered checks before any row is written: identifier validity (MESRuntimeException with
        // the localized message), the purpose rule (IllegalStateException), and states pending
        // deletion that are still referenced by entities (DatasweepException). Expression
        // translation runs last, only once all checks have passed.
        S88StatusGraphIdentifierValidationResult checkIdentifiers = this.checkIdentifiers();
        if (checkIdentifiers != null) {
            throw new MESRuntimeException("checkIdentifiers() failed: " + checkIdentifiers.getI18nErrorMessage());
        }
        if (!validateBeforeSave().isEmpty()) {
            throw new IllegalStateException("save impossible due to validation errors");
        }
        checkPossibleStateDeletions();
        translateExpressions();
    }

    private void checkPossibleStateDeletions() throws DatasweepException {
        // Passes every state awaiting deletion to S88StatusGraphHelper; an error arises only when
        // the first list of the returned pair is non-empty. The inner message takes the second
        // list, then the first, each joined by buildCommaSeparatedListForUI. It is wrapped as the
        // single argument of a Datasweep Error tied to this graph's row.
        List<IMESS88StatusGraphState> pendingStateDeletions = stateStore.getPendingDeletions();
        if (!pendingStateDeletions.isEmpty()) {
            Pair<List<String>, List<String>> referencingEntities = S88StatusGraphHelper.getEntitiesReferencingStates(pendingStateDeletions);
            List<String> first = referencingEntities.getFirst();
            if (!first.isEmpty()) {
                List<String> second = referencingEntities.getSecond();
                String entities = I18nMessageUtility.getLocalizedMessage("ui_MasterDataEditor",
                        "DeletedStateReferencedByEntitiesInner_errorMsg",
                        new String[] { StringUtilsEx.buildCommaSeparatedListForUI(second),
                                StringUtilsEx.buildCommaSeparatedListForUI(first) });
                String[] messageArgs = new String[] { entities };
                com.datasweep.compatibility.client.Error error = new com.datasweep.compatibility.client.Error(
                        getATRow(), "DeletedStateReferencedByEntities_errorMsg", messageArgs);
                Response response = new Response(error);
                throw new DatasweepException(response);
            }
        }
    }

    private void translateExpressions() {
        // Runs StatusGraphExpressionTranslator over the whole graph; it is called last in
        // beforeBulkSave.
        StatusGraphExpressionTranslator statusGraphTranslator = new StatusGraphExpressionTranslator(this);
        statusGraphTranslator.run();
    }

    public void addDependentObjectsForBulkSave(SortedMultiMap<Integer, IMESATObject> dependentObjects)
            throws DatasweepException {
        // Transitions are registered at level 1; states, triggers and property-type references are
        // registered at level 0, which keeps transitions apart from the objects they point to.
        // StateStore and TriggerStore also register renamed pending deletions at level -1.
        transitionStore.addObjectsAsDependentObjectsForBulkSave(dependentObjects, 1);
        stateStore.addObjectsAsDependentObjectsForBulkSave(dependentObjects, 0);
        triggerStore.addObjectsAsDependentObjectsForBulkSave(dependentObjects, 0);
        referencedPropertyTypesStore.addObjectsAsDependentObjectsForBulkSave(dependentObjects, 0);
    }

    private void executePendingDeletionsOfDependentObjects() {
        // Transitions are deleted first, then states, triggers and references, so no state or
        // trigger is deleted before a transition that may still point to it. A DatasweepException
        // is rethrown unchecked and stops the stores not yet processed.
        try {
            transitionStore.executePendingDeletions();
            stateStore.executePendingDeletions();
            triggerStore.executePendingDeletions();
            referencedPropertyTypesStore.executePendingDeletions();
        } catch (DatasweepException dse) {
            throw new MESRuntimeException(dse);
        }
    }

    public void addDependentObjectsForBulkDelete(SortedMultiMap<Integer, IMESATObject> referencedObjectsByLevel)
            throws DatasweepException {
        // Same level split as addDependentObjectsForBulkSave; each store also executes its pending
        // deletions while registering.
        transitionStore.addObjectsAsDependentObjectsForBulkDeleteAndExecutePendingDeletions(
                referencedObjectsByLevel, 1);
        stateStore.addObjectsAsDependentObjectsForBulkDeleteAndExecutePendingDeletions(referencedObjectsByLevel, 0);
        triggerStore.addObjectsAsDependentObjectsForBulkDeleteAndExecutePendingDeletions(referencedObjectsByLevel, 0);
        referencedPropertyTypesStore.addObjectsAsDependentObjectsForBulkDeleteAndExecutePendingDeletions(
                referencedObjectsByLevel, 0);
    }

    public final Response prepareATRowForSave(boolean isBulkSave) {
        // The bulk flag is ignored; both kinds of save prepare the row the same way.
        return prepareATRowForSave();
    }

    public void addReferencedObjectsForBulkSave(SortedMultiMap<Integer, IMESATObject> referencedObjectsByLevel)
            throws DatasweepException {
        // Ignores the level map and saves referenced objects directly, with the default access
        // privilege from PCContext.
        saveReferencedObjects(null, null, PCContext.getDefaultAccessPrivilege());
    }

    public void afterBulkSave() {
        // Runs the stores' pending deletions first, then saves the collected change history.
        executePendingDeletionsOfDependentObjects();
        saveChangeHistory();
    }

    //
    // IBulkDeleteableMESATObject Implementation
    // -------------------------------------------------------------------------------------------
    @SuppressFBWarnings(justification = "super class", value = "NM_METHOD_NAMING_CONVENTION")
    public final void Delete(Time time, String comment, AccessPrivilege access) throws DatasweepException {
        // Only this graph is passed to deleteOptimized; time, comment and access are not
        // forwarded.
        BulkDatabaseOperationSupportForMESATObject.deleteOptimized(Collections.singleton(this));
    }

    public void beforeBulkDelete() throws DatasweepException {
        // The history entry for the deletion is created before any row is removed.
        createEntryForDeletionOfHistoryOwnerEvent();
    }

    public void addReferencedObjectsForBulkDelete(SortedMultiMap<Integer, IMESATObject> referencedObjectsByLevel)
            throws DatasweepException {
        // Nothing to do here.
    }

    public void afterBulkDelete() throws DatasweepException {
        // Referenced objects are deleted with the default access privilege, then the collected
        // change history is saved.
        deleteReferencedObjects(null, null, PCContext.getDefaultAccessPrivilege());
        saveChangeHistory();
    }

    @Override
    public String toString() {
        // Identifier "SG1" and display name "Main" give "Status graph: SG1 (Main)"; a blank
        // display name drops the parentheses.
        final String commonName = getIdentifier();
        final String suffix = getDisplayName();
        return "Status graph: " + commonName + (!StringUtils.isBlank(suffix) ? " (" + suffix + ")" : "");
    }

    //
    // Inner classes
    // -------------------------------------------------------------------------------------------
    //

    @SuppressFBWarnings(value = "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE",
            justification = "serialization not supported")
    private static class PropertyTypeReferenceComparator implements Comparator<IMESRefPropTypeOfStatusGraph> {
        @Override
        public int compare(final IMESRefPropTypeOfStatusGraph ref1, final IMESRefPropTypeOfStatusGraph ref2) {
            // Null references sort after all others. Non-null references are ordered by ascending
            // tab position, with ties broken by property type identifier: positions 2 and 5 give a
            // negative result, and two references at position 3 are compared by identifier.
            if (ref1 == null) {
                return 1;
            } else if (ref2 == null) {
                return -1;
            }
            int result = ref1.getUiTabPosition() - ref2.getUiTabPosition();
            if (result == 0) {
                // just to have a stable sorting
                result = ObjectUtilsEx.compare(ref1.getEquipmentPropertyType().getIdentifier(),
                        ref2.getEquipmentPropertyType().getIdentifier());
            }
            return result;
        }
    }

    @SuppressFBWarnings(value = "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE",
            justification = "serialization not supported")
    private static class TransitionComparator implements Comparator<IMESS88StatusGraphTransition> {
        @Override
        public int compare(IMESS88StatusGraphTransition trans1, IMESS88StatusGraphTransition trans2) {
            // Null transitions sort last. Others are ordered by trigger display string, then
            // from-state, then to-state display string, with null passed into
            // ObjectUtilsEx.compare for a missing endpoint. If all three are equal, the key
            // difference narrowed to int decides.
            if (trans1 == null) {
                return 1;
            } else if (trans2 == null) {
                return -1;
            }
            int result = ObjectUtilsEx.compare(
                    (trans1.getTrigger() != null) ? trans1.getTrigger().getDisplayString() : null,
                    (trans2.getTrigger() != null) ? trans2.getTrigger().getDisplayString() : null);
            if (result != 0) {
                return result;
            }
            result = ObjectUtilsEx.compare(
                    (trans1.getFromState() != null) ? trans1.getFromState().getDisplayString() : null,
                    (trans2.getFromState() != null) ? trans2.getFromState().getDisplayString() : null);
            if (result != 0) {
                return result;
            }
            result = ObjectUtilsEx.compare(
                    (trans1.getToState() != null) ? trans1.getToState().getDisplayString() : null,
                    (trans2.getToState() != null) ? trans2.getToState().getDisplayString() : null);
            if (result != 0) {
                return result;
            }
            return (int) (trans1.getKey() - trans2.getKey());
        }
    }

    /**
     * Holds the graph's property-type references; loaded rows are sorted by tab position through
     * PROP_TYPE_REF_COMPARATOR.
     */
    private static class ReferencedPropertyTypeStore
            extends AbstractS88StatusGraphDependentObjectStore<IMESRefPropTypeOfStatusGraph> {
        public ReferencedPropertyTypeStore(final IMESS88StatusGraphImpl owningGraph) {
            super(owningGraph, "propertyTypes");
        }

        @Override
        protected List<IMESRefPropTypeOfStatusGraph> fetchObjectsFromDB(final IMESS88StatusGraphImpl owner) {
            IMESRefPropTypeOfStatusGraphFilter filter = ObjectFactory.getInstance().createObject(IMESRefPropTypeOfStatusGraphFilter.class);
            try {
                filter.forS88StatusGraphEqualTo(owner);
            } catch (DatasweepException dse) {
                throw new MESRuntimeException(dse);
            }
            List<IMESRefPropTypeOfStatusGraph> result = new ArrayList<IMESRefPropTypeOfStatusGraph>(
                    filter.getFilteredObjects());
            Collections.sort(result, PROP_TYPE_REF_COMPARATOR);
            return result;
        }

        /**
         * Returns the first reference whose property type equals propType, or null. propType must
         * not be null, since equals is called on it.
         */
        private IMESRefPropTypeOfStatusGraph lookupMapping(final IMESEquipmentPropertyType propType) {
            for (IMESRefPropTypeOfStatusGraph propTypeRef : getObjects()) {
                if (propType.equals(propTypeRef.getEquipmentPropertyType())) {
                    return propTypeRef;
                }
            }
            return null;
        }

        @Override
        protected void observeObjectAdded(final IMESRefPropTypeOfStatusGraph addedObject) {
            // The three observe methods forward store events to the graph's change listeners as
            // property-type reference events.
            getOwner().fireChangeEvent().propertyTypeReferenceAdded(addedObject);
        }

        @Override
        protected void observeObjectRemoved(final IMESRefPropTypeOfStatusGraph removedObject) {
            getOwner().fireChangeEvent().propertyTypeReferenceRemoved(removedObject);
        }

        @Override
        protected void observeObjectChanged(final IMESRefPropTypeOfStatusGraph changedObject,
                final PropertyChangeEvent changeEvent) {
            getOwner().fireChangeEvent().propertyTypeReferencePropertyChanged(changedObject, changeEvent);
        }
    }

    private static class TransitionStore
            extends AbstractS88StatusGraphDependentObjectStore<IMESS88StatusGraphTransition> {
        public TransitionStore(IMESS88StatusGraphImpl owningGraph) {
            super(owningGraph, "transitions");
        }

        @Override
        protected List<IMESS88StatusGraphTransition> fetchObjectsFromDB(IMESS88StatusGraphImpl owner) {
            IMESS88StatusGraphTransitionFilter filter = ObjectFactory.getInstance().createObject(IMESS88StatusGraphTransitionFilter.class);
            try {
                filter.forStatusGraphEqualTo(owner);
            } catch (DatasweepException dse) {
                throw new MESRuntimeException(dse);
            }
            List<IMESS88StatusGraphTransition> result = new ArrayList<IMESS88StatusGraphTransition>(
                    filter.getFilteredObjects());
            Collections.sort(result, TRANSITION_COMPARATOR);
            return result;
        }

        @Override
        protected void updateReferences(List<IMESS88StatusGraphTransition> objectsToUpdate) {
            super.updateReferences(objectsToUpdate);
            List<IMESS88StatusGraphState> allStates = getOwner().getStates();
            List<IMESS88StatusGraphTrigger> allTriggers = getOwner().getTriggers();
            for (IMESS88StatusGraphTransition transition : objectsToUpdate) {
                IMESS88StatusGraphTrigger trigger = transition.getTrigger();
                if (trigger != null) {
                    transition.setTrigger(allTriggers.get(allTriggers.indexOf(trigger)));
                }
                IMESS88StatusGraphState fromState = transition.getFromState();
                if (fromState != null) {
                    transition.setFromState(allStates.get(allStates.indexOf(fromState)));
                }
                IMESS88StatusGraphState toState = transition.getToState();
                if (toState != null) {
                    transition.setToState(allStates.get(allStates.indexOf(toState)));
                }
            }
        }

        @Override
        public void refreshObjects() {
            super.refreshObjects();
            for (IMESS88StatusGraphTransition transition : getObjects()) {
                transition.refresh();
            }
        }

        @Override
        protected void observeObjectAdded(final IMESS88StatusGraphTransition addedObject) {
            getOwner().fireChangeEvent().transitionAdded(addedObject);
        }

        @Override
        protected void observeObjectRemoved(final IMESS88StatusGraphTransition removedObject) {
            getOwner().fireChangeEvent().transitionRemoved(removedObject);
        }

        @Override
        protected void observeObjectChanged(final IMESS88StatusGraphTransition changedObject,
                final PropertyChangeEvent changeEvent) {
            getOwner().fireChangeEvent().transitionPropertyChanged(changedObject, changeEvent);
        }
    }

    private static class TriggerStore extends AbstractS88StatusGraphDependentObjectStore<IMESS88StatusGraphTrigger> {
        public TriggerStore(IMESS88StatusGraphImpl owningGraph) {
            super(owningGraph, "triggers");
        }

        @Override
        protected List<IMESS88StatusGraphTrigger> fetchObjectsFromDB(IMESS88StatusGraphImpl owner) {
            IMESS88StatusGraphTriggerFilter filter = ObjectFactory.getInstance().createObject(IMESS88StatusGraphTriggerFilter.class);
            try {
                filter.forStatusGraphEqualTo(owner).addOrderByIdentifierAscending();
            } catch (DatasweepException dse) {
                throw new MESRuntimeException(dse);
            }
            return filter.getFilteredObjects();
        }

        @Override
        protected void observeObjectAdded(final IMESS88StatusGraphTrigger addedObject) {
            getOwner().fireChangeEvent().triggerAdded(addedObject);
        }

        @Override
        protected void observeObjectRemoved(final IMESS88StatusGraphTrigger removedObject) {
            getOwner().fireChangeEvent().triggerRemoved(removedObject);
        }

        @Override
        protected void observeObjectChanged(final IMESS88StatusGraphTrigger changedObject,
                final PropertyChangeEvent changeEvent) {
            getOwner().fireChangeEvent().triggerPropertyChanged(changedObject, changeEvent);
        }

        @Override
        public void addObjectsAsDependentObjectsForBulkSave(SortedMultiMap<Integer, IMESATObject> dependentObjects,
                int level) throws DatasweepException {
            super.addObjectsAsDependentObjectsForBulkSave(dependentObjects, level);

            // create temporary identifiers for removed objects to prevent any conflict while storing
            int index = 0;
            for (IMESS88StatusGraphTrigger removedTrigger : getPendingDeletions()) {
                if (getObjectWithIdentifier(removedTrigger.getIdentifier()) != null) {
                    removedTrigger.setIdentifier("{" + index++);
                    dependentObjects.add(level - 1, removedTrigger);
                }
            }
        }
    }

    private static class StateStore extends AbstractS88StatusGraphDependentObjectStore<IMESS88StatusGraphState> {
        public StateStore(IMESS88StatusGraphImpl owningGraph) {
            super(owningGraph, "states");
        }

        @Override
        protected List<IMESS88StatusGraphState> fetchObjectsFromDB(IMESS88StatusGraphImpl owner) {
            IMESS88StatusGraphStateFilter filter = ObjectFactory.getInstance().createObject(IMESS88StatusGraphStateFilter.class);
            try {
                filter.forStatusGraphEqualTo(owner).addOrderByIdentifierAscending();
            } catch (DatasweepException dse) {
                throw new MESRuntimeException(dse);
            }
            return filter.getFilteredObjects();
        }

        @Override
        protected void observeObjectAdded(final IMESS88StatusGraphState addedObject) {
            getOwner().fireChangeEvent().stateAdded(addedObject);
        }

        @Override
        protected void observeObjectRemoved(final IMESS88StatusGraphState removedObject) {
            getOwner().fireChangeEvent().stateRemoved(removedObject);
        }

        @Override
        protected void observeObjectChanged(final IMESS88StatusGraphState changedObject,
                final PropertyChangeEvent changeEvent) {
            getOwner().fireChangeEvent().statePropertyChanged(changedObject, changeEvent);
        }

        @Override
        public void addObjectsAsDependentObjectsForBulkSave(SortedMultiMap<Integer, IMESATObject> dependentObjects,
                int level) throws DatasweepException {
            super.addObjectsAsDependentObjectsForBulkSave(dependentObjects, level);

            // create temporary identifiers for removed objects to prevent any conflict while storing
            int index = 0;
            for (IMESS88StatusGraphState removedState : getPendingDeletions()) {
                if (getObjectWithIdentifier(removedState.getIdentifier()) != null) {
                    removedState.setIdentifier("{" + index++);
                    dependentObjects.add(level - 1, removedState);
                }
            }
        }
    }
}
