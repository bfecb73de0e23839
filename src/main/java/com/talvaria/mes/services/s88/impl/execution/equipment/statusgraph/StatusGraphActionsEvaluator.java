/*
 * Runs the actions of one status graph transition against an equipment status graph assignment and
 * then applies their outcome. evaluate prepares the inherited Pnuts context from the actions'
 * references. It evaluates each action in order, collects the value for each written variable in
 * evaluationResults and records an archive request in a flag. updateProperties writes the
 * collected expiry date and property attribute values, creates logbook entries and saves
 * everything in one bulk call. changeStatusOfEntityToArchivedIfNecessary applies the archive
 * request. Both of these read only state that evaluate fills, so they must be called after it.
 */
package com.talvaria.mes.services.s88.impl.execution.equipment.statusgraph;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.AdditionalLogbookData;
import com.talvaria.mes.services.s88.ifc.IS88EquipmentLogbookService;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.equipment.IMESS88EquipmentLogbook;
import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.IEqmStatusGraphTransitionLogbookContext;
import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.S88StatusGraphFireTriggerResultCode;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.S88UnknownAttribute;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTransition;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTrnsAction;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.ActionCommandType;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.PropertyTypeAttributeReference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import pnuts.lang.Pnuts;

public class StatusGraphActionsEvaluator extends AbstractStatusGraphExpressionEvaluator {

    private static final Log LOGGER = LogFactory.getLog(StatusGraphActionsEvaluator.class);

    private static final String STATE_ARCHIVED = "Archived";

    /**
     * Shared result for a fully successful evaluation; its action is null because no action caused
     * an issue.
     */
    public static final ActionsEvaluationResult ACTIONS_EVALUATION_RESULT_OK = new ActionsEvaluationResult(null,
            S88StatusGraphFireTriggerResultCode.OK);

    private static final IS88EquipmentLogbookService LOGBOOK_SERVICE = ServiceFactory
            .getService(IS88EquipmentLogbookService.class);

    /**
     * Maps each written Pnuts variable to its evaluated value. The value is null for a CLEAR
     * action or a blank string result, and a later action writing the same variable replaces the
     * earlier value.
     */
    private Map<String, Object> evaluationResults = new HashMap<String, Object>();
    /**
     * Set once an ARCHIVE action has been evaluated and never reset in this class.
     */
    private boolean setOwningEntityToArchived = false;
    private IRuntimeEntity runtimeContext;

    private final AdditionalLogbookData additionalLogbookData;

    public StatusGraphActionsEvaluator(IMESS88StatusGraphTransition theTransition,
            IMESS88StatusGraphAssignment graphAssignment, Time frozenNow, IRuntimeEntity context,
            AdditionalLogbookData theAdditionalLogbookData) {
        super(theTransition, graphAssignment, frozenNow);
        this.runtimeContext = context;
        this.additionalLogbookData = theAdditionalLogbookData;
    }

    public ActionsEvaluationResult evaluate() {

        this.initializePnutsContextForActionEvaluation();

        // Actions run in the transition's order, and the first non-OK code ends evaluation. Later
        // actions are then not evaluated, and their variables stay absent from evaluationResults.
        for (IMESS88StatusGraphTrnsAction action : (List<IMESS88StatusGraphTrnsAction>) (List) this.transition
                .getActions()) {
            S88StatusGraphFireTriggerResultCode code = evaluateAction(action);
            if (code != S88StatusGraphFireTriggerResultCode.OK) {
                return new ActionsEvaluationResult(action, code);
            }
        }
        return ACTIONS_EVALUATION_RESULT_OK;
    }

    private void initializePnutsContextForActionEvaluation() {

        StringBuilder usedActionReferences = new StringBuilder();

        for (IMESS88StatusGraphTrnsAction action : (List<IMESS88StatusGraphTrnsAction>) (List) this.transition
                .getActions()) {
            if (StringUtilsEx.isEmpty(action.getUsedActionReferences())) {
                break;
            }
            usedActionReferences.append(action.getUsedActionReferences());
        }

        // The concatenated reference strings go to the inherited initializePnutsContext, so all
        // actions of the transition are evaluated against one shared context.
        initializePnutsContext(usedActionReferences.toString());
    }

    private S88StatusGraphFireTriggerResultCode evaluateAction(IMESS88StatusGraphTrnsAction action) {
        // ARCHIVE only sets the flag; its expression is not evaluated and nothing is stored in
        // evaluationResults.
        if (ActionCommandType.ARCHIVE.equals(action.getCommandType())) {
            this.setOwningEntityToArchived = true;
            return S88StatusGraphFireTriggerResultCode.OK;
        }

        String pnutsExpression = action.getPnutsExpression();

        Object o;
        try {
            // Blank string results become null, so SET treats them like a missing value. Example:
            // a SET action whose expression returns "  " yields
            // TRANSITION_ACTION_EVALUATION_FAILED.
            o = mapBlankStringToNull(Pnuts.eval(pnutsExpression, this.pnutsContext));
        } catch (RuntimeException e) {
            LOGGER.error("error during evaluation of action", e);
            return S88StatusGraphFireTriggerResultCode.TRANSITION_ACTION_EVALUATION_FAILED;
        }

        switch (action.getCommandType()) {
            case CLEAR:
                break;
            case SET:
                // SET needs a non-null value, while CLEAR accepts null and stores it so the
                // attribute is later written as null. Any other command type throws
                // MESRuntimeException.
                if (o == null) {
                    return S88StatusGraphFireTriggerResultCode.TRANSITION_ACTION_EVALUATION_FAILED;
                }
                break;
            default:
                throw new MESRuntimeException("Unsupported command type " + action.getCommandType()
                        + " for evaluate action.");
        }

        this.evaluationResults.put(action.getWrittenPnutsVariable(), o);
        return S88StatusGraphFireTriggerResultCode.OK;
    }

    /**
     * Acts only after evaluate has seen an ARCHIVE action. An assignment without an equipment
     * entity is logged and skipped without error, while a failed state change is logged and throws
     * MESRuntimeException.
     */
    public void changeStatusOfEntityToArchivedIfNecessary() {
        if (!this.setOwningEntityToArchived) {
            return;
        }
        IMESS88Equipment equipment = this.statusGraphAssignment.getEquipmentEntity();
        if (equipment == null) {
            StatusGraphActionsEvaluator.LOGGER
                    .error("staus graph assignment does not belong to an entity");
            return;
        }

        if (equipment.getStateProxy()
                .changeState(null, "s88EquipmentEntityStatus", "Archived", null, PCContext.getDefaultAccessPrivilege())
                .isError()) {
            String msg = "enforcing status of entity <" + equipment.getIdentifier() + "> to archived failed";
            StatusGraphActionsEvaluator.LOGGER.error(msg);
            throw new MESRuntimeException(msg);
        }
    }

    /**
     * @param object the evaluated value
     * @return null for blank strings, otherwise the original value
     */
    private static Object mapBlankStringToNull(Object object) {
        if (object instanceof CharSequence && StringUtils.isBlank((CharSequence) object)) {
            return null;
        }
        return object;
    }

    /**
     * actually writes all evaluation results into the according properties or the
     * logbook.
     */
    public void updateProperties() {
        // The list is raw because it mixes the assignment with property objects for one bulk save.
        List objectsToSave = new ArrayList();
        // A "vED" value is written as the expiry date, and it may be null from a CLEAR action.
        // When no action wrote "vED", any existing expiry date is removed.
        if (this.evaluationResults.containsKey("vED")) {
            updateExpiryDate((Time) this.evaluationResults.get("vED"));
        } else if (this.statusGraphAssignment.getExpiryDate() != null) {
            // remove it
            updateExpiryDate(null);
        }
        // The assignment is saved even when its expiry date did not change.
        objectsToSave.add(this.statusGraphAssignment);

        // Variables come in the order of their last writing action, and each one yields an updated
        // property for the same bulk save.
        for (String writtenVariable : getWrittenVariablesForPropertyAttributes()) {
            IMESEquipmentProperty property = updatePropertyAttribute(writtenVariable,
                    this.evaluationResults.get(writtenVariable));
            objectsToSave.add(property);
        }

        try {
            // All changed objects go through one save call, and a DatasweepException is rethrown
            // unchecked.
            BulkSaveableMESATObject.saveOptimized(objectsToSave);
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Returns each variable written to a property attribute once, at the position of the last
     * action that writes it. Example: actions writing a, b, a give [b, a].
     */
    private List<String> getWrittenVariablesForPropertyAttributes() {

        // keep positions
        List<String> orderedWrittenVariables = new ArrayList<String>();
        for (IMESS88StatusGraphTrnsAction action : (List<IMESS88StatusGraphTrnsAction>) (List) this.transition
                .getActions()) {
            if (action.isPropertyTypeAttributeWritten()) {
                // make sure that a property written in some action later has to
                // be sorted on
                // it's last position
                String writtenPnutsVariable = action.getWrittenPnutsVariable();
                // remove drops an earlier occurrence if there is one, so the following add moves
                // the variable to the end.
                orderedWrittenVariables.remove(writtenPnutsVariable);
                orderedWrittenVariables.add(writtenPnutsVariable);
            }
        }

        return orderedWrittenVariables;
    }

    /**
     * Resolves the variable to its property type attribute through the inherited
     * referenceToVariableMapping. An unmapped variable throws, with the mapping included in the
     * message.
     */
    private IMESEquipmentProperty updatePropertyAttribute(final String writtenVariable, final Object value) {
        PropertyTypeAttributeReference reference =
                this.referenceToVariableMapping.getReferenceForVariable(writtenVariable);
        if (reference == null) {
            throw new MESRuntimeException("No reference for variable " + writtenVariable + " / "
                    + this.referenceToVariableMapping);
        }
        return updatePropertyAttribute(reference, value);
    }

    private IMESEquipmentProperty updatePropertyAttribute(PropertyTypeAttributeReference attrRef, Object value) {

        IMESEquipmentProperty property = getProperty(attrRef.getPropertyTypeIdentifier());
        try {
            // The old value is read before the set so the logbook context can record both the old
            // and the new value.
            Object attributeValue = property.getAttributeValue(attrRef.getAttributeIdentifier());
            property.setAttributeValue(attrRef.getAttributeIdentifier(), value);
            IEqmStatusGraphTransitionLogbookContext logbookContext = EqmStatusGraphTransitionLogbookContext
                    .createForSuccessfulAction(property, attrRef,
                            this.transition, attributeValue, value);
            // The logbook service may return null, and then no entry is registered with the
            // entity.
            IMESS88EquipmentLogbook logbookEntry = LOGBOOK_SERVICE.createExtLogbookEntryOfCategoryStatusGraph(getEntity(),
                    this.runtimeContext, logbookContext, this.additionalLogbookData);
            if (logbookEntry != null) {
                Object changedObject = property;
                String propattid = logbookContext.getPropertyAttributeIdentifier();
                // With an attribute identifier the entry is keyed by "<property
                // identifier>-<attribute identifier>"; otherwise it is keyed by the property
                // object itself.
                if (propattid != null && !propattid.isEmpty()) {
                    changedObject = property.getIdentifier() + "-" + propattid;
                }
                getEntity().getLogbookCreator().addLogbookEntry(changedObject, "propertyValueSet",
                        logbookEntry);
            }
        } catch (S88UnknownAttribute e) {
            // An unknown attribute is rethrown as an unchecked exception.
            throw new MESRuntimeException(e);
        }

        return property;
    }

    private void updateExpiryDate(final Time expiryDate) {
        // Only a non-null date requires the target state to allow expiry; clearing with null is
        // always accepted.
        if (expiryDate != null && !this.transition.getToState().getCanExpire()) {
            throw new MESRuntimeException("Cannot write expiry date - the to state cannot expire!");
        }
        // Captured before the set so the logbook records both the old and the new date.
        Time oldExpiryDate = this.statusGraphAssignment.getExpiryDate();
        this.statusGraphAssignment.setExpiryDate(expiryDate);
        IEqmStatusGraphTransitionLogbookContext logbookContext = EqmStatusGraphTransitionLogbookContext
                .createForExpiryDateUpdateInAction(this.transition, oldExpiryDate, expiryDate);
        IMESS88EquipmentLogbook logbookEntry = LOGBOOK_SERVICE.createExtLogbookEntryOfCategoryStatusGraph(getEntity(), this.runtimeContext,
                logbookContext, this.additionalLogbookData);
        if (logbookEntry != null) {
            getEntity().getLogbookCreator().addLogbookEntry(this.statusGraphAssignment,
                    "expiryDateSet", logbookEntry);
        }
    }

    /**
     * Pair of the failing action and its result code; the action is null for the OK result.
     */
    public static class ActionsEvaluationResult extends
            Pair<IMESS88StatusGraphTrnsAction, S88StatusGraphFireTriggerResultCode> {

        private static final long serialVersionUID = 1L;

        public ActionsEvaluationResult(IMESS88StatusGraphTrnsAction action, S88StatusGraphFireTriggerResultCode result) {
            super(action, result);
        }

        public IMESS88StatusGraphTrnsAction getAction() {
            return getFirst();
        }

        public S88StatusGraphFireTriggerResultCode getResultCode() {
            return getSecond();
        }
    }
}
