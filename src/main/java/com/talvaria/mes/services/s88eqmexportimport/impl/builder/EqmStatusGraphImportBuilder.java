/*
 * Imports a status graph from its B2MML XML form into a graph object, which may already exist or
 * be newly created. It also renders a stored graph back to XML so that it can be compared. build
 * first copies the scalar attributes. It then copies property-type references, states, triggers,
 * and transitions with their actions, matching each child by identifier and creating any that is
 * missing, and finally deletes every child whose identifier the XML no longer lists. States and
 * triggers are filled before transitions because transitions look them up by identifier, and the
 * field idsOfImportedTransitions carries the transitions seen in setTransitions over to
 * removeObsoleteTransitions. After filling, expression and completeness problems only become
 * warnings, while a non-unique purpose aborts the import.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl.builder;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.batchrecord.ifc.XMLErrorUtil;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentExportException;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentImportException;
import com.talvaria.mes.services.s88eqmexportimport.ifc.IEquipmentImportConfigurationBuilder;
import com.talvaria.mes.services.s88eqmexportimport.ifc.aggregator.IEquipmentStatusGraphDataAggregator;
import com.talvaria.mes.services.s88eqmexportimport.ifc.builder.IEqmImportBuilderResult;
import com.talvaria.mes.services.s88eqmexportimport.ifc.builder.IEqmStatusGraphImportBuilder;
import com.talvaria.mes.services.s88eqmexportimport.impl.EqmImportExportLogHelper;
import com.talvaria.mes.services.s88eqmexportimport.impl.importer.ImportBuilderHelper;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;
import com.talvaria.mes.services.s88equipment.ifc.MESS88EquipmentPropertyUiCategories;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESRefPropTypeOfStatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphState;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTransition;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTrigger;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTrnsAction;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IS88StatusGraphService;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.MESS88StatusGraphCannotDeleteObjectReferencedByTransitionException;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.mesa.xml.b2MMLV0600.IdentifierType;
import org.mesa.xml.b2MMLV0600.PharmaSuiteEquipmentStatusGraphDocument;
import org.mesa.xml.b2MMLV0600.PharmaSuiteEquipmentStatusGraphPropertyTypeReferenceType;
import org.mesa.xml.b2MMLV0600.PharmaSuiteEquipmentStatusGraphStatusType;
import org.mesa.xml.b2MMLV0600.PharmaSuiteEquipmentStatusGraphTransitionActionType;
import org.mesa.xml.b2MMLV0600.PharmaSuiteEquipmentStatusGraphTransitionType;
import org.mesa.xml.b2MMLV0600.PharmaSuiteEquipmentStatusGraphTriggerType;
import org.mesa.xml.b2MMLV0600.PharmaSuiteEquipmentStatusGraphType;

/**
 * Checks the properties in the status graph XML definition and adjusts the status graph object.
 */
public class EqmStatusGraphImportBuilder extends
        AbstractEqmTopLevelObjectImportBuilder<IMESS88StatusGraph, PharmaSuiteEquipmentStatusGraphType> implements
        IEqmStatusGraphImportBuilder {

    /**
     * Obtained once when the class loads and shared by all builder instances; used for the
     * existence check and for loading a stored graph by identifier.
     */
    private static final IS88StatusGraphService STATUS_GRAPH_SERVICE = ServiceFactory
            .getService(IS88StatusGraphService.class);

    /**
     * Used only to resolve the property types named in the XML's property-type references.
     */
    private static final IS88EquipmentService S88EQUIPMENT_SERVICE = ServiceFactory
            .getService(IS88EquipmentService.class);

    /**
     * Stateless comparator shared by every builder; sorting with it also rejects duplicate
     * transition IDs.
     */
    private static final EqmStatusGraphImportBuilder.B2MMLTransitionComparator B2MML_TRANSITION_COMPARATOR;

    static {
        B2MML_TRANSITION_COMPARATOR = new EqmStatusGraphImportBuilder.B2MMLTransitionComparator();
    }

    /**
     * Stateless comparator shared by every builder; sorting with it also rejects duplicate action
     * IDs within one transition.
     */
    private static final EqmStatusGraphImportBuilder.B2MMLActionComparator B2MML_ACTION_COMPARATOR;

    static {
        B2MML_ACTION_COMPARATOR = new EqmStatusGraphImportBuilder.B2MMLActionComparator();
    }

    /**
     * Identifiers of the transitions written by the last setTransitions call. It is null until
     * that call and replaced on every call, and removeObsoleteTransitions deletes each graph
     * transition not listed here.
     */
    private List<String> idsOfImportedTransitions;

    public EqmStatusGraphImportBuilder(IEquipmentImportConfigurationBuilder configurationBuilder) {
        super(configurationBuilder);
    }

    @Override
    public boolean exists(PharmaSuiteEquipmentStatusGraphType b2mmlStatusGraph) {
        // Existence is decided by the XML ID's string value alone, so a stored graph with the same
        // identifier counts as existing whatever its content.
        IdentifierType id = b2mmlStatusGraph.getID();
        return STATUS_GRAPH_SERVICE.existsGraph(id.getStringValue());
    }

    @Override
    protected PharmaSuiteEquipmentStatusGraphType createXML(String identifier) {
        // Loads the stored graph by identifier and converts it with the overload below, so
        // conversion failures surface as MESRuntimeException.
        return createXML(STATUS_GRAPH_SERVICE.loadGraphFromDB(identifier));
    }

    @Override
    public PharmaSuiteEquipmentStatusGraphType createXML(final IMESS88StatusGraph statusGraph) {
        // XMLErrorUtil.getErrors() is one shared list. Clearing it first keeps errors left from
        // earlier work from being counted against this graph, and the validate call below appends
        // to the same list.
        XMLErrorUtil.getErrors().clear();
        // The aggregator is created reflectively through its one-argument constructor that takes
        // the graph.
        IEquipmentStatusGraphDataAggregator aggregator = ObjectFactory
                .getInstance().createObject(IEquipmentStatusGraphDataAggregator.class,
                        new Class[] { IMESS88StatusGraph.class }, new Object[] { statusGraph });
        PharmaSuiteEquipmentStatusGraphDocument equipmentStatusGraph;
        try {
            equipmentStatusGraph = aggregator.getEquipmentStatusGraph(true);
        } catch (EquipmentExportException e) {
            // Export failures are logged and rethrown unchecked with the cause attached, so
            // callers need not declare EquipmentExportException.
            logger().error(
                    "Failed to create XML representation for existing status graph: " + statusGraph.getIdentifier());
            throw new MESRuntimeException("Failed to create XML representation for existing status graph: "
                    + statusGraph.getIdentifier(), e);
        }

        // Validation does not throw here; it reports problems by adding them to the shared error
        // list.
        aggregator.validate(equipmentStatusGraph, XMLErrorUtil.getErrors());

        // Any validation error makes the XML unusable for comparison. The errors are logged and
        // the call fails instead of returning a partly valid document.
        if (!(XMLErrorUtil.getErrors().isEmpty())) {
            EqmImportExportLogHelper.logXmlErrors(logger(), XMLErrorUtil.getErrors());
            throw new MESRuntimeException("Cannot compare equipment status graph: " + statusGraph.getIdentifier());
        }

        // Only the graph element is returned, not the enclosing document.
        return equipmentStatusGraph.getPharmaSuiteEquipmentStatusGraph();
    }

    @Override
    public String getIdentifier(PharmaSuiteEquipmentStatusGraphType b2mmlStatusGraph) {
        // Same key as exists uses, so lookups and reported identifiers agree.
        return b2mmlStatusGraph.getID().getStringValue();
    }

    @Override
    public void build(IMESS88StatusGraph graph, IEqmImportBuilderResult importResult,
            PharmaSuiteEquipmentStatusGraphType b2mmlEqmStatusGraph) throws EquipmentImportException {
        // Filling must come first, because all the checks below run against the updated in-memory
        // graph.
        fillStatusGraphFromXML(graph, b2mmlEqmStatusGraph);
        // Only produces warnings; the import continues even when expressions or transitions are
        // flagged.
        checkValidityOfGraph(importResult, graph);
        // Both purpose checks throw EquipmentImportException on failure, so if the class check
        // fails the entity check never runs.
        performClassUniquePurposeValidation(importResult, graph);
        performEntityUniquePurposeValidation(importResult, graph);
    }
    private void fillStatusGraphFromXML(IMESS88StatusGraph statusGraph,
            PharmaSuiteEquipmentStatusGraphType b2mmlStatusGraph) throws EquipmentImportException {
        // Scalar attributes come first, since none of them depend on the child objects.
        setPurpose(statusGraph, b2mmlStatusGraph);
        setDescriptionAndShortDescription(statusGraph, b2mmlStatusGraph);
        setDisplayName(statusGraph, b2mmlStatusGraph);
        setUIAttributes(statusGraph, b2mmlStatusGraph);
        // Property-type references are reconciled completely in this step, including removal of
        // those the XML no longer lists.
        setPropertyTypeReferences(statusGraph, b2mmlStatusGraph);
        // States and triggers must exist before setTransitions, which resolves a transition's
        // endpoints and trigger by identifier. An ID that cannot be found would leave that link
        // null.
        setStates(statusGraph, b2mmlStatusGraph);
        setTriggers(statusGraph, b2mmlStatusGraph);
        setTransitions(statusGraph, b2mmlStatusGraph);
        // Deletion comes last, so that imported transitions have already been re-pointed to
        // current states and triggers before obsolete children are removed.
        removeObsoleteDependentObjects(statusGraph, b2mmlStatusGraph);
    }

    private void setPurpose(IMESS88StatusGraph statusGraph, PharmaSuiteEquipmentStatusGraphType b2mmlStatusGraph) {
        // The purpose is read without an isSet check, so this step expects every imported graph to
        // carry one; only its meaning is stored.
        statusGraph.setPurposeAsMeaning(b2mmlStatusGraph.getPurpose().getMeaning());
    }

    private void setDescriptionAndShortDescription(IMESS88StatusGraph statusGraph,
            PharmaSuiteEquipmentStatusGraphType b2mmlStatusGraph) {
        // Optional fields follow one rule. A value present in the XML overwrites the stored one,
        // and an absent value clears the stored one to null, but the setter is skipped when the
        // stored value is already empty. For example, a stored description "Old" with no
        // description in the XML becomes null, while a null stored description is left untouched.
        if (b2mmlStatusGraph.isSetDescription()) {
            statusGraph.setDescription(b2mmlStatusGraph.getDescription().getStringValue());
        } else if (StringUtilsEx.isNotEmpty(statusGraph.getDescription())) {
            statusGraph.setDescription(null);
        }

        // The short description is handled independently of the description, so either may be
        // present without the other.
        if (b2mmlStatusGraph.isSetShortDescription()) {
            statusGraph.setShortDescription(b2mmlStatusGraph.getShortDescription().getStringValue());
        } else if (StringUtilsEx.isNotEmpty(statusGraph.getShortDescription())) {
            statusGraph.setShortDescription(null);
        }
    }

    private void setDisplayName(IMESS88StatusGraph statusGraph, PharmaSuiteEquipmentStatusGraphType b2mmlStatusGraph) {
        // Same rule: a present value overwrites the stored one, and an absent value clears it.
        if (b2mmlStatusGraph.isSetDisplayName()) {
            statusGraph.setDisplayName(b2mmlStatusGraph.getDisplayName());
        } else if (StringUtilsEx.isNotEmpty(statusGraph.getDisplayName())) {
            statusGraph.setDisplayName(null);
        }
    }

    private void setUIAttributes(IMESS88StatusGraph statusGraph, PharmaSuiteEquipmentStatusGraphType b2mmlStatusGraph) {
        // The XML tile colors map to the graph's background and foreground colors, and
        // ImportBuilderHelper.getColor converts the XML value. When the XML has no value, a stored
        // color is cleared; the check is against null because colors are not strings.
        if (b2mmlStatusGraph.isSetUiTileColor()) {
            statusGraph.setUiBackgroundColor(ImportBuilderHelper.getColor(b2mmlStatusGraph.getUiTileColor()));
        } else if (statusGraph.getUiBackgroundColor() != null) {
            statusGraph.setUiBackgroundColor(null);
        }

        if (b2mmlStatusGraph.isSetUiTileTextColor()) {
            statusGraph.setUiForegroundColor(ImportBuilderHelper.getColor(b2mmlStatusGraph.getUiTileTextColor()));
        } else if (statusGraph.getUiForegroundColor() != null) {
            statusGraph.setUiForegroundColor(null);
        }
    }

    private void setPropertyTypeReferences(IMESS88StatusGraph statusGraph,
            PharmaSuiteEquipmentStatusGraphType b2mmlStatusGraph) {
        // Each reference in the XML is matched by property-type identifier. An existing reference
        // is updated in place, and a missing one is added for the loaded property type.
        for (PharmaSuiteEquipmentStatusGraphPropertyTypeReferenceType b2mmlPropTypeReference : b2mmlStatusGraph
                .getPropertyTypeRefList()) {
            String propertyTypeIdentifier = b2mmlPropTypeReference.getPropertyTypeID().getStringValue();
            // The property type is loaded on every iteration, even when a reference already
            // exists, because addPropertyType below needs it on the creation path.
            IMESEquipmentPropertyType referencedPropertyType = S88EQUIPMENT_SERVICE
                    .loadEquipmentPropertyTypeByIdentifier(propertyTypeIdentifier);

            IMESRefPropTypeOfStatusGraph propertyTypeReference =
                    getPropertyTypeReference(statusGraph, propertyTypeIdentifier);
            if (propertyTypeReference == null) {
                propertyTypeReference = statusGraph.addPropertyType(referencedPropertyType);
            }

            // valueOf requires the XML category to match an enum constant name exactly; any other
            // text throws IllegalArgumentException and stops the import.
            propertyTypeReference.setUiTabCategory(MESS88EquipmentPropertyUiCategories.valueOf(b2mmlPropTypeReference
                .getUiCategory()));
            // The display flag and tab position are always overwritten from the XML; they have no
            // absent case in this code.
            propertyTypeReference.setUiShowOnTile(b2mmlPropTypeReference.getUiDisplayOnTile());
            propertyTypeReference.setUiTabPosition(b2mmlPropTypeReference.getUiPosition());
        }

        // Removal reads the XML list again, so any reference the graph holds whose identifier the
        // XML does not list is dropped.
        removeObsoletePropertyTypeReferences(statusGraph, b2mmlStatusGraph);
    }

    private IMESRefPropTypeOfStatusGraph getPropertyTypeReference(IMESS88StatusGraph statusGraph,
            String propertyTypeIdentifier) {
        // getReferencedPropertyType serves as a quick existence check. The reference list is
        // scanned for the matching reference object only when that check finds something.
        if (statusGraph.getReferencedPropertyType(propertyTypeIdentifier) == null) {
            return null;
        }

        for (IMESRefPropTypeOfStatusGraph reference : statusGraph.getReferencedPropertyTypes()) {
            if (reference.getIdentifier().equals(propertyTypeIdentifier)) {
                return reference;
            }
        }
        // Reached only if the quick check and the list disagree; the caller then adds a new
        // reference.
        return null;
    }

    private void setStates(IMESS88StatusGraph statusGraph, PharmaSuiteEquipmentStatusGraphType b2mmlStatusGraph) {
        // States are matched by ID and created when missing; an existing state object is updated
        // in place rather than replaced.
        for (PharmaSuiteEquipmentStatusGraphStatusType b2mmlState : b2mmlStatusGraph.getStatusList()) {
            String stateIdentifier = b2mmlState.getID().getStringValue();
            IMESS88StatusGraphState state = statusGraph.getStateWithIdentifier(stateIdentifier);
            if (state == null) {
                state = statusGraph.addState(stateIdentifier);
            }

            if (b2mmlState.isSetDescription()) {
                state.setDescription(b2mmlState.getDescription().getStringValue());
            } else if (StringUtilsEx.isNotEmpty(state.getDescription())) {
                state.setDescription(null);
            }

            if (b2mmlState.isSetDisplayName()) {
                state.setDisplayName(b2mmlState.getDisplayName());
            } else if (StringUtilsEx.isNotEmpty(state.getDisplayName())) {
                state.setDisplayName(null);
            }

            // The expiry and default flags are always copied from the XML, with no absent case
            // here.
            state.setCanExpire(b2mmlState.getCanExpire());
            state.setDefaultState(b2mmlState.getIsDefaultState());
        }
    }

    private void setTriggers(IMESS88StatusGraph statusGraph, PharmaSuiteEquipmentStatusGraphType b2mmlStatusGraph) {
        // Triggers follow the same match-or-create and overwrite-or-clear rules as states.
        for (PharmaSuiteEquipmentStatusGraphTriggerType b2mmlTrigger : b2mmlStatusGraph.getTriggerList()) {
            String triggerIdentifier = b2mmlTrigger.getID().getStringValue();
            IMESS88StatusGraphTrigger trigger = statusGraph.getTriggerWithIdentifier(triggerIdentifier);
            if (trigger == null) {
                trigger = statusGraph.addTrigger(triggerIdentifier);
            }

            if (b2mmlTrigger.isSetDescription()) {
                trigger.setDescription(b2mmlTrigger.getDescription().getStringValue());
            } else if (StringUtilsEx.isNotEmpty(trigger.getDescription())) {
                trigger.setDescription(null);
            }

            if (b2mmlTrigger.isSetDisplayName()) {
                trigger.setDisplayName(b2mmlTrigger.getDisplayName());
            } else if (StringUtilsEx.isNotEmpty(trigger.getDisplayName())) {
                trigger.setDisplayName(null);
            }

            // The system-created flag is taken from the XML as it is.
            trigger.setSystemCreated(b2mmlTrigger.getIsSystemCreated());
        }
    }

    private void setTransitions(IMESS88StatusGraph statusGraph, PharmaSuiteEquipmentStatusGraphType b2mmlStatusGraph) {
        // Reset on every call so that only this import's transitions are listed;
        // removeObsoleteTransitions relies on this list being filled.
        idsOfImportedTransitions = new ArrayList<String>();
        // A copy is sorted, so the XML's own list is not reordered.
        List<PharmaSuiteEquipmentStatusGraphTransitionType> sortedB2MMLTransitions = new ArrayList<PharmaSuiteEquipmentStatusGraphTransitionType>(
                b2mmlStatusGraph.getTransitionList());
        // Sorting by ID fixes the order in which new transitions are added. Through the
        // comparator, it also throws MESRuntimeException if two transitions share an ID.
        Collections.sort(sortedB2MMLTransitions, B2MML_TRANSITION_COMPARATOR);

        for (PharmaSuiteEquipmentStatusGraphTransitionType b2mmlTransition : sortedB2MMLTransitions) {
            // An existing transition is reused by ID and re-pointed; a new one is created with the
            // XML ID.
            IMESS88StatusGraphTransition transition = getOrCreateTransition(statusGraph, b2mmlTransition);
            if (b2mmlTransition.isSetUiCondition()) {
                transition.setUiCondition(b2mmlTransition.getUiCondition());
            } else if (StringUtilsEx.isNotEmpty(transition.getUiCondition())) {
                transition.setUiCondition(null);
            }

            if (b2mmlTransition.isSetConditionDescription()) {
                transition.setConditionDescription(b2mmlTransition.getConditionDescription().getStringValue());
            } else if (StringUtilsEx.isNotEmpty(transition.getConditionDescription())) {
                transition.setConditionDescription(null);
            }

            // Actions are reconciled for each transition before its ID is recorded.
            setActionsOfTransition(transition, b2mmlTransition);
            // For a found transition, this identifier equals the XML ID because of the match in
            // findTransition.
            idsOfImportedTransitions.add(transition.getIdentifier());
        }

        // Set once, after all transitions have been processed.
        setNextTransitionID(statusGraph, b2mmlStatusGraph);
    }

    protected void setNextTransitionID(IMESS88StatusGraph statusGraph,
            PharmaSuiteEquipmentStatusGraphType b2mmlStatusGraph) {
        // The counter is written straight into the X_nextTransitionId column of the graph's row
        // instead of through a typed setter; being protected, this step can be overridden by
        // subclasses.
        long nextTransitionID = b2mmlStatusGraph.getNextTransitionID();
        statusGraph.getATRow().setValue("X_nextTransitionId", nextTransitionID);
    }

    private IMESS88StatusGraphTransition getOrCreateTransition(IMESS88StatusGraph statusGraph,
            PharmaSuiteEquipmentStatusGraphTransitionType b2mmlTransition) {

        // Any of trigger, from-state and to-state that the XML leaves unset stays null. So does
        // one whose ID the graph does not contain.
        IMESS88StatusGraphTrigger trigger = null;
        IMESS88StatusGraphState fromState = null;
        IMESS88StatusGraphState toState = null;

        if (b2mmlTransition.isSetTriggerID()) {
            trigger = statusGraph.getTriggerWithIdentifier(b2mmlTransition.getTriggerID().getStringValue());
        }
        if (b2mmlTransition.isSetFromStatusID()) {
            fromState = statusGraph.getStateWithIdentifier(b2mmlTransition.getFromStatusID().getStringValue());
        }
        if (b2mmlTransition.isSetToStatusID()) {
            toState = statusGraph.getStateWithIdentifier(b2mmlTransition.getToStatusID().getStringValue());
        }

        IMESS88StatusGraphTransition transition = findTransition(statusGraph, b2mmlTransition.getID().getStringValue());
        // For an existing transition all three links are overwritten, including with null, so a
        // link dropped from the XML is also dropped from the graph.
        if (transition == null) {
            transition = statusGraph.addTransitionWithIdentifier(trigger, fromState, toState, b2mmlTransition.getID().getStringValue());
        } else {
            transition.setTrigger(trigger);
            transition.setFromState(fromState);
            transition.setToState(toState);
        }

        return transition;
    }

    private IMESS88StatusGraphTransition findTransition(IMESS88StatusGraph statusGraph, String transitionID) {
        // Linear scan by identifier. A null result tells getOrCreateTransition to create the
        // transition.
        for (IMESS88StatusGraphTransition transition : statusGraph.getTransitions()) {
            if (transition.getIdentifier().equals(transitionID)) {
                return transition;
            }
        }
        return null;
    }

    private void setActionsOfTransition(IMESS88StatusGraphTransition transition,
            PharmaSuiteEquipmentStatusGraphTransitionType b2mmlTransition) {
        // Collects the IDs of the actions kept for this transition; removeObsoleteActions deletes
        // all the others.
        List<String> actionIDsOfTransition = new ArrayList<String>();
        List<PharmaSuiteEquipmentStatusGraphTransitionActionType> sortedB2MMLActions =
                new ArrayList<PharmaSuiteEquipmentStatusGraphTransitionActionType>(b2mmlTransition.getActionList());
        // Actions are sorted by ID like transitions, and duplicate action IDs throw. Each
        // transition's list is sorted separately, so action IDs need to be unique only within one
        // transition.
        Collections.sort(sortedB2MMLActions, B2MML_ACTION_COMPARATOR);
        for (PharmaSuiteEquipmentStatusGraphTransitionActionType b2mmlAction : sortedB2MMLActions) {
            IMESS88StatusGraphTrnsAction action = getOrCreateAction(transition, b2mmlAction);
            if (b2mmlAction.isSetUiExpression()) {
                action.setUiExpression(b2mmlAction.getUiExpression());
            } else if (StringUtilsEx.isNotEmpty(action.getUiExpression())) {
                action.setUiExpression(null);
            }

            if (b2mmlAction.isSetDescription()) {
                action.setDescription(b2mmlAction.getDescription().getStringValue());
            } else if (StringUtilsEx.isNotEmpty(action.getDescription())) {
                action.setDescription(null);
            }

            // The sort index is copied from the XML and does not depend on the ID order used for
            // processing.
            action.setSortIndex(b2mmlAction.getSortIndex());

            actionIDsOfTransition.add(action.getIdentifier());
        }

        // The action counter is stored in the transition's X_nextActionId column before obsolete
        // actions are deleted.
        setNextActionID(transition, b2mmlTransition);
        removeObsoleteActions(transition, actionIDsOfTransition);
    }

    private void setNextActionID(IMESS88StatusGraphTransition transition,
            PharmaSuiteEquipmentStatusGraphTransitionType b2mmlTransition) {
        long nextActionID = b2mmlTransition.getNextActionID();
        transition.getATRow().setValue("X_nextActionId", nextActionID);
    }

    private IMESS88StatusGraphTrnsAction getOrCreateAction(IMESS88StatusGraphTransition transition,
            PharmaSuiteEquipmentStatusGraphTransitionActionType b2mmlAction) {

        // Actions are matched only within this transition, so equal action IDs on different
        // transitions never collide.
        IMESS88StatusGraphTrnsAction action =
                findAction(transition, b2mmlAction.getID().getStringValue());
        if (action == null) {
            action = transition.addActionWithIdentifier(b2mmlAction.getID().getStringValue());

        }

        return action;
    }

    private IMESS88StatusGraphTrnsAction findAction(IMESS88StatusGraphTransition transition,
            String actionID) {
        for (IMESS88StatusGraphTrnsAction action : transition.getActions()) {
            if (action.getIdentifier().equals(actionID)) {
                return action;
            }
        }
        return null;
    }

    private void removeObsoleteActions(IMESS88StatusGraphTransition transition,
            List<String> actionIDsOfImportedTransition) {
        // Obsolete actions are collected first and deleted in a second loop, so the action
        // collection is not modified while it is being iterated. For example, stored actions A1,
        // A2 and A3, with only A1 and A3 imported, leave A2 to delete.
        List<IMESS88StatusGraphTrnsAction> obsoleteActions = new ArrayList<IMESS88StatusGraphTrnsAction>();
        for (IMESS88StatusGraphTrnsAction action : transition.getActions()) {
            if (!(actionIDsOfImportedTransition.contains(action.getIdentifier()))) {
                obsoleteActions.add(action);
            }
        }
        for (IMESS88StatusGraphTrnsAction action : obsoleteActions) {
            transition.deleteAction(action);
        }
    }

    private void removeObsoletePropertyTypeReferences(IMESS88StatusGraph statusGraph,
            PharmaSuiteEquipmentStatusGraphType b2mmlStatusGraph) {
        // Gathers the XML's property-type IDs; any graph reference whose identifier is missing
        // from this list is removed.
        List<String> b2mmlPropertyTypeRefs = new ArrayList<String>();
        for (PharmaSuiteEquipmentStatusGraphPropertyTypeReferenceType b2mmlPropertyTypeRef : b2mmlStatusGraph
                .getPropertyTypeRefList()) {
            b2mmlPropertyTypeRefs.add(b2mmlPropertyTypeRef.getPropertyTypeID().getStringValue());
        }

        // Removal goes by property type rather than by reference object, matching
        // removePropertyType's parameter, and happens only after the scan ends.
        List<IMESEquipmentPropertyType> propertyTypesToBeRemoved = new ArrayList<IMESEquipmentPropertyType>();
        for (IMESRefPropTypeOfStatusGraph propertyTypeRef : statusGraph.getReferencedPropertyTypes()) {
            if (!b2mmlPropertyTypeRefs.contains(propertyTypeRef.getIdentifier())) {
                propertyTypesToBeRemoved.add(propertyTypeRef.getEquipmentPropertyType());
            }
        }

        for (IMESEquipmentPropertyType propertyType : propertyTypesToBeRemoved) {
            statusGraph.removePropertyType(propertyType);
        }
    }

    private void removeObsoleteDependentObjects(IMESS88StatusGraph statusGraph,
            PharmaSuiteEquipmentStatusGraphType b2mmlStatusGraph) throws EquipmentImportException {
        // Transitions go first. A state or trigger still referenced by a transition cannot be
        // deleted, so dropping obsolete transitions first lets states and triggers used only by
        // them be removed.
        removeObsoleteTransitions(statusGraph);
        removeObsoleteStates(statusGraph, b2mmlStatusGraph);
        removeObsoleteTriggers(statusGraph, b2mmlStatusGraph);
    }

    private void removeObsoleteTransitions(IMESS88StatusGraph statusGraph) {
        List<IMESS88StatusGraphTransition> obsoleteTransitions = new ArrayList<IMESS88StatusGraphTransition>();
        for (IMESS88StatusGraphTransition transition : statusGraph.getTransitions()) {
            // Relies on idsOfImportedTransitions having been filled by setTransitions. Every graph
            // transition not imported in this run is deleted.
            if (!(idsOfImportedTransitions.contains(transition.getIdentifier()))) {
                obsoleteTransitions.add(transition);
            }
        }
        for (IMESS88StatusGraphTransition transition : obsoleteTransitions) {

            // A transition's actions are deleted before the transition itself is removed from the
            // graph.
            for (IMESS88StatusGraphTrnsAction action : transition.getActions()) {
                transition.deleteAction(action);
            }
            statusGraph.removeTransition(transition);
        }
    }

    private void removeObsoleteStates(IMESS88StatusGraph statusGraph,
            PharmaSuiteEquipmentStatusGraphType b2mmlStatusGraph) throws EquipmentImportException {
        // Collects the XML state IDs. For example, stored states OPEN, CLOSED and LOCKED against
        // XML states OPEN and CLOSED mark LOCKED for removal.
        List<String> b2mmlStatusIdentifiers = new ArrayList<String>();
        for (PharmaSuiteEquipmentStatusGraphStatusType b2mmlStatus : b2mmlStatusGraph.getStatusList()) {
            b2mmlStatusIdentifiers.add(b2mmlStatus.getID().getStringValue());
        }

        List<IMESS88StatusGraphState> statesToBeRemoved = new ArrayList<IMESS88StatusGraphState>();
        for (IMESS88StatusGraphState state : statusGraph.getStates()) {
            if (!b2mmlStatusIdentifiers.contains(state.getIdentifier())) {
                statesToBeRemoved.add(state);
            }
        }

        for (IMESS88StatusGraphState state : statesToBeRemoved) {
            try {
                // A state still referenced by a remaining transition cannot be removed. The
                // graph's exception is rethrown as EquipmentImportException with the same message,
                // which stops the import at the first such state.
                statusGraph.removeState(state);
            } catch (MESS88StatusGraphCannotDeleteObjectReferencedByTransitionException e) {
                throw new EquipmentImportException(e.getMessage());
            }
        }
    }

    private void removeObsoleteTriggers(IMESS88StatusGraph statusGraph,
            PharmaSuiteEquipmentStatusGraphType b2mmlStatusGraph) throws EquipmentImportException {
        // Same collect-then-remove pattern as for states, applied to triggers.
        List<String> b2mmlTriggerIDs = new ArrayList<String>();
        for (PharmaSuiteEquipmentStatusGraphTriggerType b2mmlTrigger : b2mmlStatusGraph.getTriggerList()) {
            b2mmlTriggerIDs.add(b2mmlTrigger.getID().getStringValue());
        }

        List<IMESS88StatusGraphTrigger> triggersToBeRemoved = new ArrayList<IMESS88StatusGraphTrigger>();
        for (IMESS88StatusGraphTrigger trigger : statusGraph.getTriggers()) {
            if (!b2mmlTriggerIDs.contains(trigger.getIdentifier())) {
                triggersToBeRemoved.add(trigger);
            }
        }

        for (IMESS88StatusGraphTrigger trigger : triggersToBeRemoved) {
            try {
                // A trigger still used by a remaining transition fails the import with the graph's
                // message, just as for states.
                statusGraph.removeTrigger(trigger);
            } catch (MESS88StatusGraphCannotDeleteObjectReferencedByTransitionException e) {
                throw new EquipmentImportException(e.getMessage());
            }
        }
    }

    private void checkValidityOfGraph(IEqmImportBuilderResult importResult, IMESS88StatusGraph statusGraph) {

        // A non-null result from a validate method signals a problem. The result itself is not
        // inspected; only a localized message naming the graph is reported.
        if ((statusGraph.validateExpressions()) != null) {
            String msg = EqmImportExportLogHelper.getLocalizedMsg(
                "statusGraphHasInvalidExpressions_logMsg", new Object[] { statusGraph.getIdentifier() });
            // Logged and added to the import result as a warning, while the graph stays as filled.
            logger().warn(msg);
            importResult.addWarning(msg);
        }

        // Completeness is checked independently, so one graph can collect both warnings.
        if ((statusGraph.validateTransitionCompleteness()) != null) {
            String msg = EqmImportExportLogHelper.getLocalizedMsg(
                "statusGraphHasIncompleteTransitions_logMsg", new Object[] { statusGraph.getIdentifier() });
            logger().warn(msg);
            importResult.addWarning(msg);
        }
    }

    private void performClassUniquePurposeValidation(IEqmImportBuilderResult importResult, IMESS88StatusGraph statusGraph) throws EquipmentImportException {
        // Unlike the checks above, a non-unique purpose among class graphs is fatal.
        if ((statusGraph.validateClassPurposeUnique()) != null) {
            // The graph is refreshed only when it carries changes, and this happens before the
            // error is reported.
            if (statusGraph.isChanged()) {
                statusGraph.refresh();
            }
            String msg =
                EqmImportExportLogHelper.getLocalizedMsg("statusGraphPurposeOfClassesStatusGraphNotUnique_logMsg",
                    new Object[] { statusGraph.getIdentifier() });
            logger().error(msg);
            // The message is added to the result as a warning and also thrown, so the result
            // carries it even though the import fails.
            importResult.addWarning(msg);
            throw new EquipmentImportException(msg);
        }

    }

    private void performEntityUniquePurposeValidation(IEqmImportBuilderResult importResult, IMESS88StatusGraph statusGraph) throws EquipmentImportException {
        // Same handling as the class check, applied to entity graphs.
        if ((statusGraph.validateEntityPurposeUnique()) != null) {
            if (statusGraph.isChanged()) {
                statusGraph.refresh();
            }
            String msg =
                EqmImportExportLogHelper.getLocalizedMsg("statusGraphPurposeOfEntitiesStatusGraphNotUnique_logMsg",
                    new Object[] { statusGraph.getIdentifier() });
            logger().error(msg);
            importResult.addWarning(msg);
            throw new EquipmentImportException(msg);
        }
    }

    @Override
    public boolean isExistingObjectEqualApartFromAssignments(PharmaSuiteEquipmentStatusGraphType b2mmlEqmStatusGraph) {
        // Delegates to the full equality check, so both questions get the same answer for status
        // graphs.
        return isExistingObjectEqual(b2mmlEqmStatusGraph);
    }

    /**
     * Orders transitions by their ID strings, and a null element sorts after every non-null one.
     * Equal IDs are treated as an error rather than a tie, so any sort using this comparator fails
     * on duplicate IDs.
     */
    @SuppressFBWarnings(value = "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE", justification = "serialization not supported")
    private static class B2MMLTransitionComparator implements
            Comparator<PharmaSuiteEquipmentStatusGraphTransitionType> {

        @Override
        public int compare(PharmaSuiteEquipmentStatusGraphTransitionType transition1,
                PharmaSuiteEquipmentStatusGraphTransitionType transition2) {
            if (transition1 == null) {
                return 1;
            }
            if (transition2 == null) {
                return -1;
            }

            int result = ObjectUtilsEx.compare(transition1.getID().getStringValue(), transition2.getID().getStringValue());
            if (result == 0) {
                // Throwing from inside the comparator aborts Collections.sort and, with it, the
                // whole import through an unchecked exception.
                throw new MESRuntimeException("found two identical transition IDs in BML file");
            }

            return result;
        }
    }

    /**
     * Same ordering, null placement and duplicate rule, applied to the actions of a single
     * transition.
     */
    @SuppressFBWarnings(value = "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE", justification = "serialization not supported")
    private static class B2MMLActionComparator implements
            Comparator<PharmaSuiteEquipmentStatusGraphTransitionActionType> {

        @Override
        public int compare(PharmaSuiteEquipmentStatusGraphTransitionActionType action1,
                PharmaSuiteEquipmentStatusGraphTransitionActionType action2) {
            if (action1 == null) {
                return 1;
            }
            if (action2 == null) {
                return -1;
            }

            int result = ObjectUtilsEx.compare(action1.getID().getStringValue(), 
                    action2.getID().getStringValue());
            if (result == 0) {
                throw new MESRuntimeException("found two identical action IDs for the same transition in BML file");
            }

            return result;
        }
    }
}
