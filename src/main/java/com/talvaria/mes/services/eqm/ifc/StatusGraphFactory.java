/*
 * Gives the status graphs for scale testing, scale calibration, room cleaning and container
 * cleaning. Each public graph getter passes a default definition to loadOrCreateGraph. That method
 * returns the graph stored under the definition's identifier. If none is stored, it builds one in
 * memory from the definition (property types first, then states, triggers and transitions), saves
 * it, validates it, and applies "verify" and then "approve" only if validation found nothing. The
 * transition getters return the definition's transition list and do not touch the database.
 */
package com.talvaria.mes.services.eqm.ifc;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.validation.IValidationError;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.EquipmentObjectUniquePurposeValidationErrorResult;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphState;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTransition;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTrigger;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IS88StatusGraphService;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.S88StatusGraphSystemCreatedTrigger;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class StatusGraphFactory
{
    private static final Log LOGGER = LogFactory.getLog(StatusGraphFactory.class);

    /**
     * The graph made here is not saved yet; loadOrCreateGraph saves it only after createGraph has
     * filled it in.
     */
    private static IMESS88StatusGraph createTransientGraph(String identifier)
    {
        IS88StatusGraphService statusGraphService = ServiceFactory.getService(IS88StatusGraphService.class);
        IMESS88StatusGraph statusGraph = statusGraphService.createGraph(identifier);
        return statusGraph;
    }

    /** Load graph from the database or create a new one using {@link #createGraph}
     * if not found.
     */
    private static IMESS88StatusGraph loadOrCreateGraph(GraphDefinition graphDefinition)
    {
        IS88StatusGraphService statusGraphService = ServiceFactory.getService(IS88StatusGraphService.class);
        IMESS88StatusGraph statusGraph = statusGraphService.loadGraphFromDB(graphDefinition.getIdentifier());

        // A stored graph is returned as it is. It is not checked against the definition, so later
        // changes to a default definition never reach a graph that already exists.
        if (statusGraph != null)
            return statusGraph;

        statusGraph = createGraph(graphDefinition);

        try
        {
            // The graph is saved before validation, so a graph that fails validation still stays
            // stored, just without the two status transitions below.
            statusGraph.save();

            //Actually do activation of graph:
            String errMsg = validate(statusGraph);
            if (StringUtils.isEmpty(errMsg))
            {
                // Because "approve" follows "verify", the second transition runs only after the
                // first one succeeds. If either throws, the save above has already happened.
                statusGraph.applyStatusTransition("verify", null);
                statusGraph.applyStatusTransition("approve", null);
            }
        }
        catch (DatasweepException | MESTransitionFailedException ex)
        {
            // Checked storage and transition failures are wrapped as unchecked, so the public
            // getters declare no exceptions.
            throw new MESRuntimeException(ex);
        }

        return statusGraph;
    }

    /**
     * Runs five validators; a null result means that check passed. The text returned is empty only
     * when all five pass, which is the one thing the caller tests. With two failures "A" and "B",
     * the messages are collected as "[A][B]" before the failure is logged.
     */
    private static String validate(IMESS88StatusGraph statusGraph)
    {
        StringBuilder validationErrors = new StringBuilder();
        ArrayList<IValidationError> errors = new ArrayList<>();

        IValidationError errIdent = statusGraph.validateIdentifiers();
        if (errIdent != null)
            errors.add(errIdent);

        EquipmentObjectUniquePurposeValidationErrorResult errPurposeInst = statusGraph.validateEntityPurposeUnique();
        if (errPurposeInst != null)
            errors.add(errPurposeInst);

        EquipmentObjectUniquePurposeValidationErrorResult errPurposeClass = statusGraph.validateClassPurposeUnique();
        if (errPurposeClass != null)
            errors.add(errPurposeClass);

        IValidationError errExpression = statusGraph.validateExpressions();
        if (errExpression != null)
            errors.add(errExpression);

        IValidationError errCompleteness = statusGraph.validateTransitionCompleteness();
        if (errCompleteness != null)
            errors.add(errCompleteness);

        if (!errors.isEmpty())
        {
            for (IValidationError err: errors)
            {
                validationErrors.append("[");
                validationErrors.append(err.getI18nErrorMessage());
                validationErrors.append("]");
            }

            // The logged line is the bracketed messages followed by the failure sentence, with the
            // graph identifier put in place of %s.
            LOGGER.error(String.format(
                            validationErrors.append("Graph validation failed for graph [%s]. Graph status transitions will not be performed. Graph status will be 'Draft'").toString(),
                            statusGraph.getIdentifier()));
        }

        return validationErrors.toString();
    }

    private static IMESS88StatusGraph createGraph(GraphDefinition graphDefinition)
    {
        IMESS88StatusGraph statusGraph = createTransientGraph(graphDefinition.getIdentifier());
        statusGraph.setDisplayName(graphDefinition.getDisplayString());
        statusGraph.setDescription(graphDefinition.getDescription());
        statusGraph.setShortDescription(graphDefinition.getShortDescription());
        // Purpose is set only when the definition has one; otherwise the graph keeps whatever
        // purpose it was created with.
        if (graphDefinition.getPurpose() != null)
            statusGraph.setPurpose(graphDefinition.getPurpose());

        // Property types are added before transitions, because the action expressions added later
        // refer to them.
        addPropertyTypes(graphDefinition, statusGraph);

        addTransitions(graphDefinition, statusGraph);

        return statusGraph;
    }

    private static void addPropertyTypes(GraphDefinition graphDefinition, IMESS88StatusGraph statusGraph)
    {
        for (GraphDefinition.PropertyType myPropertyType : graphDefinition.getPropertyTypes())
        {
            IS88EquipmentService eqmService = ServiceFactory.getService(IS88EquipmentService.class);
            IMESEquipmentPropertyType propertyType = eqmService.loadEquipmentPropertyTypeByIdentifier(myPropertyType.getIdentifier());
            // If a property type is not found, it is skipped with a warning instead of stopping
            // the build. Expressions that use it will show errors, and validation may then keep
            // the graph out of approval.
            if (propertyType == null)
            {
                LOGGER.warn(String.format("Property type %s does not exist on target system. "
                                + "The graph action expressions referencing that property type will contain expression errors.",
                                myPropertyType.getIdentifier()));
                continue;
            }

            statusGraph.addPropertyType(propertyType);
        }
    }

    private static void addTransitions(GraphDefinition graphDefinition, IMESS88StatusGraph statusGraph)
    {
        for (GraphDefinition.Transition myTrans : graphDefinition.getTransitions())
        {
            // States are looked up by identifier first, so a state used by several transitions is
            // created only once. Its display name and expiry flag come from the first transition
            // that mentions it.
            IMESS88StatusGraphState stateFrom = statusGraph.getStateWithIdentifier(myTrans.getStateFrom().getIdentifier());

            if (stateFrom == null)
            {
                stateFrom = statusGraph.addState(myTrans.getStateFrom().getIdentifier());
                // The first added state marked as initial becomes the graph's initial state
                if (statusGraph.getInitialState() == null && myTrans.getStateFrom().isInitial())
                    statusGraph.setInitialState(stateFrom);
                stateFrom.setDisplayName(myTrans.getStateFrom().getDisplayString());
                stateFrom.setCanExpire(myTrans.getStateFrom().isCanExpire());
            }

            IMESS88StatusGraphState stateTo = statusGraph.getStateWithIdentifier(myTrans.getStateTo().getIdentifier());

            if (stateTo == null)
            {
                stateTo = statusGraph.addState(myTrans.getStateTo().getIdentifier());
                // The first added state marked as initial becomes the graph's initial state
                if (statusGraph.getInitialState() == null && myTrans.getStateTo().isInitial())
                    statusGraph.setInitialState(stateTo);
                stateTo.setDisplayName(myTrans.getStateTo().getDisplayString());
                stateTo.setCanExpire(myTrans.getStateTo().isCanExpire());
            }

            IMESS88StatusGraphTrigger statusGraphTrigger;
            // The system EXPIRED trigger is added only when the definition uses "Expired (RS)" and
            // no trigger with EXPIRED's identifier exists yet. Otherwise the else branch looks the
            // trigger up by the definition's identifier and creates a plain trigger if nothing
            // matches.
            if ("Expired (RS)".equals(myTrans.getTrigger().getIdentifier()) &&
                            statusGraph.getTriggerWithIdentifier(S88StatusGraphSystemCreatedTrigger.EXPIRED.getIdentifier()) == null)
            {
                statusGraphTrigger = statusGraph.addSystemCreatedTrigger(S88StatusGraphSystemCreatedTrigger.EXPIRED);
            }
            else
            {
                statusGraphTrigger = statusGraph.getTriggerWithIdentifier(myTrans.getTrigger().getIdentifier());
                if (statusGraphTrigger == null)
                    statusGraphTrigger = statusGraph.addTrigger(myTrans.getTrigger().getIdentifier());
            }
            // This runs on every transition, even when the trigger already existed, so the last
            // transition that uses a trigger decides its display name.
            statusGraphTrigger.setDisplayName(myTrans.getTrigger().getDisplayString());

            //Add transition

            IMESS88StatusGraphTransition transition = statusGraph.addTransition(statusGraphTrigger, stateFrom, stateTo);
            //add actions
            for (GraphDefinition.Action action : myTrans.getActions())
            {
                // Actions with a null or empty expression are dropped, and their description is
                // dropped with them.
                if (!StringUtils.isEmpty(action.getActionExpression()))
                {
                    transition.addAction(action.getActionExpression()).setDescription(action.getActionDescription());
                }
            }
            //add condition
            if (!StringUtils.isEmpty(myTrans.getTransitionExpression()))
            {
                // The condition and its description are set only when a condition expression is
                // present; otherwise the transition has no UI condition.
                transition.setUiCondition(myTrans.getTransitionExpression());
                transition.setConditionDescription(myTrans.getTransitionDescription());
            }
        }
    }

    /**
     * Every call goes to the database. Only the first call on a system where the graph is missing
     * creates, saves and may approve it.
     */
    public static IMESS88StatusGraph getTestStatusGraph()
    {
        return loadOrCreateGraph(DefaultGraphDefinition.SCALE_TESTING.getGraph());
    }

    public static IMESS88StatusGraph getCalibrationStatusGraph()
    {
        return loadOrCreateGraph(DefaultGraphDefinition.SCALE_CALIBRATION.getGraph());
    }

    public static IMESS88StatusGraph getRoomCleaningStatusGraph()
    {
        return loadOrCreateGraph(DefaultGraphDefinition.ROOM_CLEANING.getGraph());
    }

    public static IMESS88StatusGraph getContainerCleaningStatusGraph()
    {
        return loadOrCreateGraph(DefaultGraphDefinition.CONTAINER_CLEANING.getGraph());
    }

    /**
     * Returns the transitions straight from the definition without loading a graph, so it works
     * even if the graph was never created.
     */
    public static List<GraphDefinition.Transition> getTestStatusGraphTransitions()
    {
        return DefaultGraphDefinition.SCALE_TESTING.getTransitions();
    }

    public static List<GraphDefinition.Transition> getCalibrationStatusGraphTransitions()
    {
        return DefaultGraphDefinition.SCALE_CALIBRATION.getTransitions();
    }

    public static List<GraphDefinition.Transition> getRoomCleaningStatusGraphTransitions()
    {
        return DefaultGraphDefinition.ROOM_CLEANING.getTransitions();
    }

    public static List<GraphDefinition.Transition> getContainerCleaningStatusGraphTransitions()
    {
        return DefaultGraphDefinition.CONTAINER_CLEANING.getTransitions();
    }
}
