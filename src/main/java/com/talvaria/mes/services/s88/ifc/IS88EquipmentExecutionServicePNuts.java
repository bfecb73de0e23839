package com.talvaria.mes.services.s88.ifc;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.EnumSortingOrder;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.inventory.ifc.TransactionSubtype;
import com.talvaria.mes.services.inventory.ifc.checks.IIdentificationCheckSuite;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.equipment.query.EquipmentQueryPropertyKind;
import com.talvaria.mes.services.s88.ifc.execution.equipment.query.IEquipmentPropertyListItemDescriptor;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentReqParameter;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IS88TemplateEntity;

import java.util.List;

/**
 * PNuts execution service on S88 equipment.
 *
 */
public interface IS88EquipmentExecutionServicePNuts extends IS88EquipmentBaseExecutionServicePNuts {

    /**
     * Generate entities from a template.
     *
     * @param parent template entity of created entities
     * @param createdQuantity count of created entities
     * @param state boolean flag passed to the generation
     * @return the response
     */
    public Response generateEntitiesFromTemplate(final IS88TemplateEntity parent, long createdQuantity, boolean state);

    /**
     * Create a column definition for an equipment query.
     *
     * @param columnDefinition descriptor of the column
     * @return the response
     */
    public Response createEquipmentQueryColumnDefinition(IEquipmentPropertyListItemDescriptor columnDefinition);

    /**
     * Create a column definition for an equipment query.
     *
     * @param id column id
     * @param name column name
     * @param label column label
     * @param kind kind of the property
     * @param sortingOrder sorting order of the column
     * @return the response
     */
    public Response createEquipmentQueryColumnDefinition(int id, String name, String label, EquipmentQueryPropertyKind kind, EnumSortingOrder sortingOrder);

    /**
     * Get results for a specified equipment query
     *
     * @param reqParam The equipment property requirements
     * @param phase The current running segment, requesting results
     * @param filterInOutItems Scanned in items which are used to make the query more specific
     * @param maxRowCount maximum number of rows
     * @return The query results
     */
    public Response getEquipmentQueryResult(IMESEquipmentReqParameter reqParam, IMESRtPhase phase, final List filterInOutItems, final int maxRowCount);

    /**
     * Get results for a specified equipment query
     *
     * @param phase The current running segment, requesting results
     * @param filterInOutItems Scanned in items which are used to make the query more specific
     * @param maxRowCount maximum number of rows
     * @return The query results
     */
    public Response getEquipmentQueryResult(IMESRtPhase phase, final List filterInOutItems, final int maxRowCount);

    /**
     * Fire graph event
     *
     * @param equipment
     * @param graphName
     * @param event
     * @param signature
     * @return
     */
    public Response fireGraphTrigger(IMESS88Equipment equipment, IMESChoiceElement graphName, String event, IMESSignature signature);

    /**
     * Fire graph event
     *
     * @param equipment
     * @param graphName
     * @param event
     * @param signature
     * @return
     */
    public Response fireGraphTrigger(IMESS88Equipment equipment, String graphName, String event, IMESSignature signature);

    /**
     * Fire graph event. Log entity Id into logbook in comment.
     *
     * @param equipment
     * @param graphName
     * @param event
     * @param entity
     * @param signature
     * @return
     */
    public Response fireGraphTrigger(IMESS88Equipment equipment, IMESChoiceElement graphName, String event, IRuntimeEntity entity, IMESSignature signature);

    /**
     * Fire graph event. Log entity Id into logbook in comment.
     *
     * @param equipment
     * @param graphName
     * @param event
     * @param entity
     * @param signature
     * @return
     */
    public Response fireGraphTrigger(IMESS88Equipment equipment, String graphName, String event, IRuntimeEntity entity, IMESSignature signature);

    /**
     * Force the trigger with a electronic signature
     *
     * @param equipment
     * @param graphName
     * @param event
     * @param signatureExecutor
     * @return
     */
    public Response forceGraphTrigger(IMESS88Equipment equipment, IMESChoiceElement graphName, final String event, IESignatureExecutor signatureExecutor);

    /**
     * Simulate the firing of the trigger
     *
     * @param equipment
     * @param graphName
     * @param event
     * @param signature
     * @return
     */
    public Response simulateFireGraphTrigger(IMESS88Equipment equipment, IMESChoiceElement graphName, String event, IMESSignature signature);

    /**
     * Simulate the firing of the trigger
     *
     * @param equipment
     * @param graphName
     * @param event
     * @param signature
     * @return
     */
    public Response simulateFireGraphTrigger(IMESS88Equipment equipment, String graphName, String event, IMESSignature signature);

    /**
     * Simulate the firing of the trigger logs Entity ID in the comment
     *
     * @param equipment
     * @param graphName
     * @param event
     * @param entity
     * @param signature
     * @return
     */
    public Response simulateFireGraphTrigger(IMESS88Equipment equipment, IMESChoiceElement graphName, String event, IRuntimeEntity entity, IMESSignature signature);

    /**
     * Simulate the firing of the trigger logs Entity ID in the comment
     *
     * @param equipment
     * @param graphName
     * @param event
     * @param entity
     * @param signature
     * @return
     */
    public Response simulateFireGraphTrigger(IMESS88Equipment equipment, String graphName, String event, IRuntimeEntity entity, IMESSignature signature);

    /**
     * Fire graph event on all graphs of the entity
     *
     * @param equipment
     * @param event
     * @param signature
     * @return
     */
    public Response fireGraphTriggerOnAllGraphs(IMESS88Equipment equipment, String event, IMESSignature signature);

    /**
     * Fire graph event on all graphs of the entity
     *
     * @param equipment
     * @param event
     * @param entity
     * @param signature
     * @return
     */
    public Response fireGraphTriggerOnAllGraphs(IMESS88Equipment equipment, String event, IRuntimeEntity entity, IMESSignature signature);

    /**
     * Simulate the firing of the trigger on all graphs of the entity
     *
     * @param equipment
     * @param event
     * @param signature
     * @return
     */
    public Response simulateFireGraphTriggerOnAllGraphs(IMESS88Equipment equipment, String event, IMESSignature signature);

    /**
     * Simulate the firing of the trigger on all graphs of the entity
     *
     * @param equipment
     * @param event
     * @param entity
     * @param signature
     * @return
     */
    public Response simulateFireGraphTriggerOnAllGraphs(IMESS88Equipment equipment, String event, IRuntimeEntity entity, IMESSignature signature);

    /**
     * Update the expiration date on all graphs.
     *
     * @param equipment of an entity
     * @return OK, or Error
     */
    public Response updateExpiryOnAllGraphs(IMESS88Equipment equipment);

    /**
     * Update the expiration date on all graphs.
     *
     * @param equipment of an entity
     * @param entity Migrated entity
     * @return OK, or Error
     */
    public Response updateExpiryOnAllGraphs(IMESS88Equipment equipment, IRuntimeEntity entity);

    /**
     * Check expiration date on all graphs.
     *
     * @param equipment of an entity
     * @return check result
     */
    public Response checkExpiryOnAllGraphs(IMESS88Equipment equipment);

    /**
     * Check expiration date on group.
     *
     * @param equipment of an entity
     * @param graphName name of the graph
     * @return check result
     */
    public Response checkExpiryOnGroup(IMESS88Equipment equipment, IMESChoiceElement graphName);

    /**
     * Check expiration date on group.
     *
     * @param equipment of an entity
     * @param graphName name of the graph
     * @return check result
     */
    public Response checkExpiryOnGroup(IMESS88Equipment equipment, String graphName);

    /**
     * Check expiration date of a graph.
     *
     * @param equipment of an entity
     * @param graphName name of the graph
     * @return check result
     */
    public Response checkExpiry(IMESS88Equipment equipment, String graphName);

    /**
     * Check expiration date of a graph.
     *
     * @param equipment of an entity
     * @param graphName name of the graph
     * @return check result
     */
    public Response checkExpiry(IMESS88Equipment equipment, IMESChoiceElement graphName);

    /**
     * Check expiration date on all graphs of the surrounding group.
     *
     * @param equipment of an entity
     * @return check result
     */
    public Response checkExpiryOnAllGraphsOnGroup(IMESS88Equipment equipment);

    /**
     * Update the expiration date on all graphs of the surrounding group.
     *
     * @param equipment of an entity
     * @return OK, or Error
     */
    public Response updateExpiryOnAllGraphsOnGroup(IMESS88Equipment equipment);

    /**
     * Update the expiration date on all graphs of the surrounding group.
     *
     * @param equipment of an entity
     * @param entity Migrated entity
     * @return OK, or Error
     */
    public Response updateExpiryOnAllGraphsOnGroup(IMESS88Equipment equipment, IRuntimeEntity entity);

    /**
     * Fire graph event on a the surrounding group
     *
     * @param equipment
     * @param graphName
     * @param event
     * @param signature
     * @return
     */
    public Response fireGraphTriggerOnGroup(IMESS88Equipment equipment, IMESChoiceElement graphName, String event, IMESSignature signature);

    /**
     * Fire graph event on a the surrounding group
     *
     * @param equipment
     * @param graphName
     * @param event
     * @param signature
     * @return
     */
    public Response fireGraphTriggerOnGroup(IMESS88Equipment equipment, String graphName, String event, IMESSignature signature);

    /**
     * Fire graph event on the surrounding group of the entity
     *
     * @param equipment
     * @param graphName
     * @param event
     * @param entity
     * @param signature
     * @return
     */
    public Response fireGraphTriggerOnGroup(IMESS88Equipment equipment, IMESChoiceElement graphName, String event, IRuntimeEntity entity, IMESSignature signature);

    /**
     * Fire graph event on the surrounding group of the entity
     *
     * @param equipment
     * @param graphName
     * @param event
     * @param entity
     * @param signature
     * @return
     */
    public Response fireGraphTriggerOnGroup(IMESS88Equipment equipment, String graphName, String event, IRuntimeEntity entity, IMESSignature signature);

    /**
     * Force the trigger on the surrounding group with a electronic signature
     *
     * @param equipment
     * @param graphName
     * @param event
     * @param signatureExecutor
     * @return
     */
    public Response forceGraphTriggerOnGroup(IMESS88Equipment equipment, IMESChoiceElement graphName, final String event, IESignatureExecutor signatureExecutor);

    /**
     * Simulate the firing of the trigger on the surrounding group
     *
     * @param equipment
     * @param graphName
     * @param event
     * @param signature
     * @return
     */
    public Response simulateFireGraphTriggerOnGroup(IMESS88Equipment equipment, IMESChoiceElement graphName, String event, IMESSignature signature);

    /**
     * Simulate the firing of the trigger on the surrounding group
     *
     * @param equipment
     * @param graphName
     * @param event
     * @param signature
     * @return
     */
    public Response simulateFireGraphTriggerOnGroup(IMESS88Equipment equipment, String graphName, String event, IMESSignature signature);

    /**
     * Simulate the firing of the trigger on the surrounding group of the entity
     *
     * @param equipment
     * @param graphName
     * @param event
     * @param entity
     * @param signature
     * @return
     */
    public Response simulateFireGraphTriggerOnGroup(IMESS88Equipment equipment, IMESChoiceElement graphName, String event, IRuntimeEntity entity, IMESSignature signature);

    /**
     * Simulate the firing of the trigger on the surrounding group of the entity
     *
     * @param equipment
     * @param graphName
     * @param event
     * @param entity
     * @param signature
     * @return
     */
    public Response simulateFireGraphTriggerOnGroup(IMESS88Equipment equipment, String graphName, String event, IRuntimeEntity entity, IMESSignature signature);

    /**
     * Fire graph event and log entity and additional data into logbook entry
     *
     * @param equipment
     * @param graphName
     * @param event
     * @param entity
     * @param logbook Additional content for logbook
     * @return
     */
    public Response fireGraphTriggerExtendedLogbook(IMESS88Equipment equipment, IMESChoiceElement graphName, String event, IRuntimeEntity entity, AdditionalLogbookData logbook);

    /**
     * Fire graph event on the surrounding group and log entity and additional data into logbook entry
     * @param equipment
     * @param graphName
     * @param event
     * @param entity
     * @param logbook Additional content for logbook
     * @return
     */
    public Response fireGraphTriggerOnGroupExtendedLogbook(IMESS88Equipment equipment, IMESChoiceElement graphName, String event, IRuntimeEntity entity, AdditionalLogbookData logbook);

    /**
     * Change parent of an entity.
     *
     * @param entity The entity to be moved
     * @param newParent New parent of the entity
     * @param phase The current running phase
     * @return the response
     */
    public Response changeParentOfChildEntity(IMESS88Equipment entity, IMESS88Equipment newParent, IMESRtPhase phase);

    /**
     * Generate entities as children from a sublot with immediate consumption of the base sublot.
     *
     * @param parent base sublot of created entities
     * @param createdQuantity count of created entities
     * @param numberToConsume quantity to consume
     * @param checkSuite identification check suite
     * @param signatureExecutor signature executor
     * @param transaction transaction subtype
     * @param toAutomaticConsumption Consume parents to zero
     * @param phase the current running phase
     * @return the response
     */
    public Response generateEntitiesFromMaterialWithImmediateConsumptionOfBaseSublot(Sublot parent, long createdQuantity, MeasuredValue numberToConsume, IIdentificationCheckSuite checkSuite,
        IESignatureExecutor signatureExecutor, TransactionSubtype transaction, boolean toAutomaticConsumption, IMESRtPhase phase);

    /**
     * Generate entities as children from a sublot with split of the base sublot.
     *
     * @param parent base sublot of created entities
     * @param createdQuantity count of created entities
     * @param numberToConsume quantity to consume
     * @param checkSuite identification check suite
     * @param signatureExecutor signature executor
     * @param transaction transaction subtype
     * @param toAutomaticSplit split flag
     * @param phase the current running phase
     * @return the response
     */
    public Response generateEntitiesFromMaterialWithSplitOfBaseSublot(Sublot parent, long createdQuantity, MeasuredValue numberToConsume, IIdentificationCheckSuite checkSuite,
        IESignatureExecutor signatureExecutor, TransactionSubtype transaction, boolean toAutomaticSplit, final IMESRtPhase phase);

    /**
     * Separate subgroup/entity from a group.
     *
     * @param parent the group
     * @param child the subgroup or entity to be separated
     * @param phase Used segment for group
     * @param allChildren separate subgroups as a whole instead of entity by entity
     * @param keepEquipmentBinding keep the equipment binding of the separated entities
     * @return the response
     */
    public Response separateGroup(IMESS88Equipment parent, IMESS88Equipment child, IMESRtPhase phase, Boolean allChildren, Boolean keepEquipmentBinding);

    /**
     * Get the property list items (including the values) for a requested equipment
     *
     * @param s88Equipment S88 equipment
     * @param s88PropertyList Requested properties of that S88 equipment
     *
     * @return Response containing a string representation of the list of the properties
     */
    public Response getEquipmentPropertyList(IMESS88Equipment s88Equipment, List s88PropertyList);

    /**
     * Manually set the state of a graph on an entity
     *
     * @param equipment
     * @param graphName
     * @param state new state label
     * @param signature
     * @return
     */
    public Response forceGraphStatus(IMESS88Equipment equipment, String graphName, String state, IMESSignature signature);

    /**
     * Manually set the state of a graph on an entity
     *
     * @param equipment
     * @param graphName
     * @param state new state label
     * @param logbookEntity entity, linked to logbook entry
     * @param signature
     * @return
     */
    public Response forceGraphStatus(IMESS88Equipment equipment, String graphName, String state, IRuntimeEntity logbookEntity, IMESSignature signature);

    /**
     * Check "expired" for all entities having a state tag and update the state tag when "expired".
     * 
     *  @return the count of entities on "expired" status.
     */
    public Response enforceTransitionForTimedOutExpiryDateOnEntities();

    /**
     * Get all entities with status "expired"
     *
     *  @return the list of entities.
     */
    public Response getAllEntitiesWithExpiredStatusGraph();

    /**
     * Read the errors from the expiry failed logging table.
     *
     *  @param orderByEqmIdentAscending true: sorted by equipment identifier ascending, false: descending
     *  @return the errors
     */
    public Response getAllErrorsFromExpiryFailedLoggingTable(boolean orderByEqmIdentAscending);
}
