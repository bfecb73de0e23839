/*
 * Turns an equipment status graph into its B2MML export element. convert creates an empty target
 * and fills it through a fixed chain of protected setters, one per group of fields. The collection
 * setters call the overloaded convert methods to build each property type reference, state,
 * trigger and transition, and each transition's nested actions. Identifiers go through the shared
 * ID converter and texts through the shared description converter. Transitions and actions are
 * copied and sorted by identifier before output, and two entries with equal identifiers abort the
 * export with a runtime exception. A next-ID counter that is not a Long, on the graph or on a
 * transition, raises EquipmentExportException.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl.converter;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.services.batchrecord.ifc.converter.IChoiceElementConverter;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentExportException;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IDescriptionConverterForEQM;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IEquipmentStatusGraphConverter;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IIDConverterForEQM;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESRefPropTypeOfStatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphState;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTransition;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTrigger;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTrnsAction;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.mesa.xml.b2MMLV0600.PharmaSuiteEquipmentStatusGraphPropertyTypeReferenceType;
import org.mesa.xml.b2MMLV0600.PharmaSuiteEquipmentStatusGraphStatusType;
import org.mesa.xml.b2MMLV0600.PharmaSuiteEquipmentStatusGraphTransitionActionType;
import org.mesa.xml.b2MMLV0600.PharmaSuiteEquipmentStatusGraphTransitionType;
import org.mesa.xml.b2MMLV0600.PharmaSuiteEquipmentStatusGraphTriggerType;
import org.mesa.xml.b2MMLV0600.PharmaSuiteEquipmentStatusGraphType;

/**
 * Converter for status graphs of the international B2MML standard for equipment information
 */
public class EquipmentStatusGraphConverter implements IEquipmentStatusGraphConverter {
    /**
     * Both comparators keep no state, so one static instance of each is reused by every sort in
     * this class.
     */
    private static final TransitionComparator TRANSITION_COMPARATOR = new TransitionComparator();
    private static final ActionComparator ACTION_COMPARATOR = new ActionComparator();

    /**
     * Both converters are looked up through ServiceFactory once, when the class is initialized,
     * and are shared by all instances; setPurpose instead looks up its converter on each call.
     */
    protected final static IDescriptionConverterForEQM DESCRIPTION_CONVERTER = ServiceFactory.getService(IDescriptionConverterForEQM.class);
    protected final static IIDConverterForEQM EQM_ID_CONVERTER = ServiceFactory.getService(IIDConverterForEQM.class);

    @Override
    public PharmaSuiteEquipmentStatusGraphType convert(IMESS88StatusGraph statusGraph) throws EquipmentExportException {
        // Each setter writes only its own fields of this fresh instance; if one throws, the
        // exception leaves convert and the partly filled object is never returned.
        final PharmaSuiteEquipmentStatusGraphType b2mmlStatusGraph = PharmaSuiteEquipmentStatusGraphType.Factory.newInstance();

        setID(b2mmlStatusGraph, statusGraph);
        setDescriptionAndShortDescription(b2mmlStatusGraph, statusGraph);
        setDisplayName(b2mmlStatusGraph, statusGraph);
        setPurpose(b2mmlStatusGraph, statusGraph);
        setUIAttributes(b2mmlStatusGraph, statusGraph);
        // This is the first setter that can throw EquipmentExportException, so a graph with a bad
        // counter fails here before any property reference, state, trigger or transition is added.
        setNextTransitionID(b2mmlStatusGraph, statusGraph);
        setPropertyTypeReferences(b2mmlStatusGraph, statusGraph);
        setStates(b2mmlStatusGraph, statusGraph);
        setTriggers(b2mmlStatusGraph, statusGraph);
        setTransitions(b2mmlStatusGraph, statusGraph);

        return b2mmlStatusGraph;
    }

    protected void setID(PharmaSuiteEquipmentStatusGraphType b2mmlStatusGraph, IMESS88StatusGraph statusGraph) {
        b2mmlStatusGraph.setID(EQM_ID_CONVERTER.convert(statusGraph));
    }

    /**
     * Both texts come from the same converter call on the whole graph, with false for the
     * description and true for the short description; each is written only when the graph's own
     * text is neither null nor empty.
     */
    protected void setDescriptionAndShortDescription(PharmaSuiteEquipmentStatusGraphType b2mmlStatusGraph, IMESS88StatusGraph statusGraph) {
        if (StringUtils.isNotEmpty(statusGraph.getDescription())) {
            b2mmlStatusGraph.setDescription(DESCRIPTION_CONVERTER.convert(statusGraph, false));
        }
        if (StringUtils.isNotEmpty(statusGraph.getShortDescription())) {
            b2mmlStatusGraph.setShortDescription(DESCRIPTION_CONVERTER.convert(statusGraph, true));
        }
    }

    protected void setDisplayName(PharmaSuiteEquipmentStatusGraphType b2mmlStatusGraph, IMESS88StatusGraph statusGraph) {
        final String displayName = statusGraph.getDisplayName();
        if (StringUtils.isNotEmpty(displayName)) {
            b2mmlStatusGraph.setDisplayName(displayName);
        }
    }

    protected void setPurpose(PharmaSuiteEquipmentStatusGraphType b2mmlStatusGraph, IMESS88StatusGraph statusGraph) {
        // Resolved on each call rather than held in a static field like the ID and description
        // converters.
        final IChoiceElementConverter choiceElementConverter = ServiceFactory.getService(IChoiceElementConverter.class);
        b2mmlStatusGraph.setPurpose(choiceElementConverter.convert(statusGraph.getPurpose()));
    }

    protected void setUIAttributes(PharmaSuiteEquipmentStatusGraphType b2mmlStatusGraph, IMESS88StatusGraph statusGraph) {
        final Color uiBackgroundColor = statusGraph.getUiBackgroundColor();
        if (uiBackgroundColor != null) {
            // Color.getRGB packs alpha, red, green and blue into one int, so opaque red becomes
            // 0xFFFF0000, which is -65536 as a signed int; a null color leaves the tile attribute
            // absent.
            b2mmlStatusGraph.setUiTileColor(uiBackgroundColor.getRGB());
        }
        final Color uiForegroundColor = statusGraph.getUiForegroundColor();
        if (uiForegroundColor != null) {
            b2mmlStatusGraph.setUiTileTextColor(uiForegroundColor.getRGB());
        }
    }

    protected void setNextTransitionID(PharmaSuiteEquipmentStatusGraphType b2mmlStatusGraph, IMESS88StatusGraph statusGraph) throws EquipmentExportException {
        // The counter is read straight from the underlying row column rather than through a typed
        // getter; null or any non-Long value, such as an Integer, throws and ends the export of
        // this graph.
        Object value = statusGraph.getATRow().getValue("X_nextTransitionId");
        if (value instanceof Long) {
            b2mmlStatusGraph.setNextTransitionID((long) value);
        } else {
            throw new EquipmentExportException("next transition ID is no instance of Long");
        }
    }

    protected void setPropertyTypeReferences(PharmaSuiteEquipmentStatusGraphType b2mmlStatusGraph, IMESS88StatusGraph statusGraph) {
        // Entries are added in the order the graph returns them; unlike transitions and actions,
        // references, states and triggers are not sorted.
        for (IMESRefPropTypeOfStatusGraph propTypeRef : statusGraph.getReferencedPropertyTypes()) {
            final PharmaSuiteEquipmentStatusGraphPropertyTypeReferenceType b2mmlPropTypeRef = convert(propTypeRef);
            b2mmlStatusGraph.getPropertyTypeRefList().add(b2mmlPropTypeRef);
        }
    }

    protected PharmaSuiteEquipmentStatusGraphPropertyTypeReferenceType convert(IMESRefPropTypeOfStatusGraph propTypeRef) {
        final PharmaSuiteEquipmentStatusGraphPropertyTypeReferenceType b2mmlPropTypeRef = PharmaSuiteEquipmentStatusGraphPropertyTypeReferenceType.Factory.newInstance();

        b2mmlPropTypeRef.setPropertyTypeID(EQM_ID_CONVERTER.convert(propTypeRef.getEquipmentPropertyType()));
        // Stores the category constant's name as plain text.
        b2mmlPropTypeRef.setUiCategory(propTypeRef.getUiTabCategory().name());
        b2mmlPropTypeRef.setUiPosition(propTypeRef.getUiTabPosition());
        b2mmlPropTypeRef.setUiDisplayOnTile(propTypeRef.getUiShowOnTile());

        return b2mmlPropTypeRef;
    }

    protected void setStates(PharmaSuiteEquipmentStatusGraphType b2mmlStatusGraph, IMESS88StatusGraph statusGraph) {
        for (IMESS88StatusGraphState state : statusGraph.getStates()) {
            PharmaSuiteEquipmentStatusGraphStatusType b2mmlState = convert(state);
            b2mmlStatusGraph.getStatusList().add(b2mmlState);
        }
    }

    protected PharmaSuiteEquipmentStatusGraphStatusType convert(IMESS88StatusGraphState state) {
        PharmaSuiteEquipmentStatusGraphStatusType b2mmlState = PharmaSuiteEquipmentStatusGraphStatusType.Factory.newInstance();

        // States, triggers, transitions and actions get their IDs from the plain string overload,
        // which sets no scheme version, whereas the graph itself gets one.
        b2mmlState.setID(EQM_ID_CONVERTER.convert(state.getIdentifier()));
        if (StringUtils.isNotEmpty(state.getDescription())) {
            b2mmlState.setDescription(DESCRIPTION_CONVERTER.convert(state.getDescription()));
        }
        if (StringUtils.isNotEmpty(state.getDisplayName())) {
            b2mmlState.setDisplayName(state.getDisplayName());
        }
        // Null flags are exported as false, so these boolean attributes are always written; the
        // same holds for the trigger's system-created flag.
        b2mmlState.setCanExpire(state.getCanExpire() != null ? state.getCanExpire() : false);
        b2mmlState.setIsDefaultState(state.getDefaultState() != null ? state.getDefaultState() : false);

        return b2mmlState;
    }

    protected void setTriggers(PharmaSuiteEquipmentStatusGraphType b2mmlStatusGraph, IMESS88StatusGraph statusGraph) {
        for (IMESS88StatusGraphTrigger trigger : statusGraph.getTriggers()) {
            PharmaSuiteEquipmentStatusGraphTriggerType b2mmlTrigger = convert(trigger);
            b2mmlStatusGraph.getTriggerList().add(b2mmlTrigger);
        }
    }

    protected PharmaSuiteEquipmentStatusGraphTriggerType convert(IMESS88StatusGraphTrigger trigger) {
        PharmaSuiteEquipmentStatusGraphTriggerType b2mmlTrigger = PharmaSuiteEquipmentStatusGraphTriggerType.Factory.newInstance();

        b2mmlTrigger.setID(EQM_ID_CONVERTER.convert(trigger.getIdentifier()));
        if (StringUtils.isNotEmpty(trigger.getDescription())) {
            b2mmlTrigger.setDescription(DESCRIPTION_CONVERTER.convert(trigger.getDescription()));
        }
        if (StringUtils.isNotEmpty(trigger.getDisplayName())) {
            b2mmlTrigger.setDisplayName(trigger.getDisplayName());
        }
        b2mmlTrigger.setIsSystemCreated(trigger.getSystemCreated() != null ? trigger.getSystemCreated() : false);

        return b2mmlTrigger;
    }

    protected void setTransitions(PharmaSuiteEquipmentStatusGraphType b2mmlStatusGraph, IMESS88StatusGraph statusGraph) throws EquipmentExportException {
        // sort the transitions based on their IDs
        final List<IMESS88StatusGraphTransition> sortedTransitions = new ArrayList<>(statusGraph.getTransitions());
        // Sorting a copy leaves the graph's own collection untouched and fixes the output order by
        // identifier; nulls sort last, and equal identifiers throw MESRuntimeException instead of
        // comparing as equal.
        Collections.sort(sortedTransitions, TRANSITION_COMPARATOR);

        for (IMESS88StatusGraphTransition transition : sortedTransitions) {
            PharmaSuiteEquipmentStatusGraphTransitionType b2mmlTransition = convert(transition);
            b2mmlStatusGraph.getTransitionList().add(b2mmlTransition);
        }
    }

    protected PharmaSuiteEquipmentStatusGraphTransitionType convert(IMESS88StatusGraphTransition transition) throws EquipmentExportException {
        PharmaSuiteEquipmentStatusGraphTransitionType b2mmlTransition = PharmaSuiteEquipmentStatusGraphTransitionType.Factory.newInstance();

        b2mmlTransition.setID(EQM_ID_CONVERTER.convert(transition.getIdentifier()));
        // Each reference is optional: a missing trigger, source state or target state leaves its
        // ID unset instead of failing, and only the referenced object's identifier is exported,
        // not the object itself.
        if (transition.getTrigger() != null) {
            b2mmlTransition.setTriggerID(EQM_ID_CONVERTER.convert(transition.getTrigger().getIdentifier()));
        }
        if (transition.getFromState() != null) {
            b2mmlTransition.setFromStatusID(EQM_ID_CONVERTER.convert(transition.getFromState().getIdentifier()));
        }
        if (transition.getToState() != null) {
            b2mmlTransition.setToStatusID(EQM_ID_CONVERTER.convert(transition.getToState().getIdentifier()));
        }
        if (StringUtils.isNotEmpty(transition.getUiCondition())) {
            b2mmlTransition.setUiCondition(transition.getUiCondition());
        }
        if (StringUtils.isNotEmpty(transition.getConditionDescription())) {
            b2mmlTransition.setConditionDescription(DESCRIPTION_CONVERTER.convert(transition.getConditionDescription()));
        }
        // Can throw EquipmentExportException, which propagates through setTransitions to convert;
        // actions are added only after the counter has been read.
        setNextActionID(b2mmlTransition, transition);
        setActions(b2mmlTransition, transition);

        return b2mmlTransition;
    }

    private void setNextActionID(PharmaSuiteEquipmentStatusGraphTransitionType b2mmlTransition, IMESS88StatusGraphTransition transition) throws EquipmentExportException {
        // Works like setNextTransitionID, but reads the transition's own row column; null or any
        // non-Long value throws.
        Object value = transition.getATRow().getValue("X_nextActionId");
        if (value instanceof Long) {
            b2mmlTransition.setNextActionID((long) value);
        } else {
            throw new EquipmentExportException("next action ID is no instance of Long");
        }
    }

    protected void setActions(PharmaSuiteEquipmentStatusGraphTransitionType b2mmlTransition, IMESS88StatusGraphTransition transition) {
        // sort the actions based on their IDs
        final List<IMESS88StatusGraphTrnsAction> sortedActions = new ArrayList<>(transition.getActions());
        // Same scheme as for transitions: copied, sorted by identifier with nulls last, and
        // duplicate identifiers throw; the list order follows the identifier, while each action's
        // sort index is written separately as an attribute.
        Collections.sort(sortedActions, ACTION_COMPARATOR);

        for (IMESS88StatusGraphTrnsAction action : sortedActions) {
            PharmaSuiteEquipmentStatusGraphTransitionActionType b2mmlAction = convert(action);
            b2mmlTransition.getActionList().add(b2mmlAction);
        }
    }

    protected PharmaSuiteEquipmentStatusGraphTransitionActionType convert(IMESS88StatusGraphTrnsAction action) {
        PharmaSuiteEquipmentStatusGraphTransitionActionType b2mmlAction = PharmaSuiteEquipmentStatusGraphTransitionActionType.Factory.newInstance();

        b2mmlAction.setID(EQM_ID_CONVERTER.convert(action.getIdentifier()));
        if (StringUtils.isNotEmpty(action.getDescription())) {
            b2mmlAction.setDescription(DESCRIPTION_CONVERTER.convert(action.getDescription()));
        }
        if (StringUtils.isNotEmpty(action.getUiExpression())) {
            b2mmlAction.setUiExpression(action.getUiExpression());
        }
        // Copied as is; it plays no part in the order of the action list.
        b2mmlAction.setSortIndex(action.getSortIndex());

        return b2mmlAction;
    }

    @SuppressFBWarnings(value = "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE", justification = "serialization not supported")
    private static class ActionComparator implements Comparator<IMESS88StatusGraphTrnsAction> {
        @Override
        public int compare(IMESS88StatusGraphTrnsAction action1, IMESS88StatusGraphTrnsAction action2) {
            if (action1 == null) {
                return 1;
            }
            if (action2 == null) {
                return -1;
            }
            final int compare = ObjectUtilsEx.compare(action1.getIdentifier(), action2.getIdentifier());
            if (compare == 0) {
                // A zero result is treated as an error rather than as equality; the message names
                // the transition that owns the first action.
                throw new MESRuntimeException("found two identical action IDs for transition " + action1.getStatusGraphTransition().getIdentifier());
            }
            return compare;
        }
    }

    @SuppressFBWarnings(value = "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE", justification = "serialization not supported")
    private static class TransitionComparator implements Comparator<IMESS88StatusGraphTransition> {
        @Override
        public int compare(IMESS88StatusGraphTransition transition1, IMESS88StatusGraphTransition transition2) {
            if (transition1 == null) {
                return 1;
            }
            if (transition2 == null) {
                return -1;
            }
            final int compare = ObjectUtilsEx.compare(transition1.getIdentifier(), transition2.getIdentifier());
            if (compare == 0) {
                throw new MESRuntimeException("found two identical transition IDs");
            }
            return compare;
        }
    }
}
