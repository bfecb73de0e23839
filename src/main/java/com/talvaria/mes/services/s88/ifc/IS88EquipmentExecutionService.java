package com.talvaria.mes.services.s88.ifc;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.EnumSortingOrder;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.inventory.ifc.TransactionSubtype;
import com.talvaria.mes.services.inventory.ifc.checks.IIdentificationCheckSuite;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESQuantityExceedsAvailableQuantityException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESQuantityMustNotBeNegativeException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESSublotOperationNotAllowedException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESSublotSplitPreconditionException;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.equipment.IEquipmentEntityGenerationFromMaterialResult;
import com.talvaria.mes.services.s88.ifc.execution.equipment.IMESEqmExpiryChangeError;
import com.talvaria.mes.services.s88.ifc.execution.equipment.query.EquipmentQueryColumnDefinition;
import com.talvaria.mes.services.s88.ifc.execution.equipment.query.EquipmentQueryPropertyKind;
import com.talvaria.mes.services.s88.ifc.execution.equipment.query.EquipmentQueryResult;
import com.talvaria.mes.services.s88.ifc.execution.equipment.query.IEquipmentPropertyListItemDescriptor;
import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.IS88StatusGraphFireTriggerResult;
import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.MESFireStatusGraphTriggerFailedException;
import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.MESFireStatusGraphTriggersFailedException;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentReqParameter;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IS88TemplateEntity;
import com.talvaria.mes.services.s88equipment.ifc.MESS88TemplateEntityArchivedException;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * Interface class of MESV8 Equipment Execution Service implementation.
 * </p>
 */
public interface IS88EquipmentExecutionService extends IS88EquipmentBaseExecutionService {


    /**
     * Performs a transition on a status graph (also with pre-action)
     *
     * @param entity                equipment container for the graph to be fired
     * @param transition            choice element (BUD) for the graph transition
     * @param origin                origin of the trigger (BUD)
     * @param packCtx               the runtime context in which the transition is performed
     * @param signature             Custom signature object
     * @return an object containing information about the executed transition
     */
    public IS88StatusGraphFireTriggerResult fireGraphTrigger(IMESS88Equipment entity,
                                                                    String transition, String origin,
                                                                    IRuntimeEntity packCtx,
                                                                    IMESSignature signature)
        throws MESFireStatusGraphTriggerFailedException;

    /**
     * Performs a transition on a status graph (also with pre-action)
     *
     * @param entity                equipment container for the graph to be fired
     * @param transition            choice element (BUD) for the graph transition
     * @param origin                origin of the trigger (BUD)
     * @param signature             Custom signature object
     * @return an object containing information about the executed transition
     */
    public IS88StatusGraphFireTriggerResult fireGraphTrigger(IMESS88Equipment entity,
                                                                    String transition, String origin,
                                                                    IMESSignature signature)
        throws MESFireStatusGraphTriggerFailedException;

    /**
     * Performs a transition on a status graph (also with pre-action)
     *
     * @param entity                equipment container for the graph to be fired
     * @param transition            choice element (BUD) for the graph transition
     * @param origin                origin of the trigger (BUD)
     * @param packCtx               the runtime context in which the transition is performed
     * @param signature             Custom signature object
     * @return an object containing information about the executed transition
     */

    public IS88StatusGraphFireTriggerResult fireGraphTrigger(IMESS88Equipment entity,
                                                                    IMESChoiceElement transition,
                                                                    String origin, IRuntimeEntity packCtx,
                                                                    IMESSignature signature)
        throws MESFireStatusGraphTriggerFailedException;


    /**
     * Performs a transition on a status graph, with an additional choice for extended logbook
     *
     * @param entity                equipment container for the graph to be fired
     * @param transition            choice element (BUD) for the graph transition
     * @param origin                origin of the trigger (BUD)
     * @param packCtx               the runtime context in which the transition is performed
     * @param logbookData           package of data for the extended logbook
     * @return an object containing information about the executed transition
     */

    public IS88StatusGraphFireTriggerResult fireGraphTriggerExtendedLogbook(IMESS88Equipment entity,
                                                                    IMESChoiceElement transition,
                                                                    String origin, IRuntimeEntity packCtx, final AdditionalLogbookData logbookData)
        throws MESFireStatusGraphTriggerFailedException;

    /**
     * Performs a forced transition on a status graph (also with pre-action)
     *
     * @param entity                equipment container for the graph to be fired
     * @param transition            choice element (BUD) for the graph transition
     * @param origin                origin of the trigger (BUD)
     * @param signatureExecutor     a signature executor which is executed to obtain signature data for force action
     * @return an object containing information about the executed transition
     */

    public IS88StatusGraphFireTriggerResult forceGraphTrigger(IMESS88Equipment entity,
                                                                     IMESChoiceElement transition,
                                                                     String origin,
                                                                     IESignatureExecutor signatureExecutor)
        throws MESFireStatusGraphTriggerFailedException;

    /**
     * Performs a forced transition on a status graph (also with pre-action) for all entities contained in a group
     *
     * @param entity                equipment container for the graph to be fired
     * @param transition            choice element (BUD) for the graph transition
     * @param origin                origin of the trigger (BUD)
     * @param signatureExecutor     a signature executor which is executed to obtain signature data for force action
     * @return an object containing information about the executed transition
     */

    public List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> forceGraphTriggerOnGroup(
        IMESS88Equipment entity,
        IMESChoiceElement transition,
        String origin,
        IESignatureExecutor signatureExecutor)
        throws MESFireStatusGraphTriggersFailedException;

    /**
     * Performs a transition on a status graph (also with pre-action)
     *
     * @param entity                equipment container for the graph to be fired
     * @param transition            choice element (BUD) for the graph transition
     * @param origin                origin of the trigger (BUD)
     * @param signature             Custom signature object
     * @return an object containing information about the executed transition
     */
    public IS88StatusGraphFireTriggerResult fireGraphTrigger(IMESS88Equipment entity,
                                                                    IMESChoiceElement transition,
                                                                    String origin,
                                                                    IMESSignature signature)
        throws MESFireStatusGraphTriggerFailedException;


    /**
     * Performs a transition on a status graph (also with pre-action) for all entities contained in a group
     *
     * @param entity                equipment container for the graph to be fired
     * @param transition            choice element (BUD) for the graph transition
     * @param origin                origin of the trigger (BUD)
     * @param packCtx               the runtime context in which the transition is performed
     * @param signature             Custom signature object
     * @return an object containing information about the executed transition
     */

    public List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> fireGraphTriggerOnGroup(
        IMESS88Equipment entity,
        String transition, String origin,
        IRuntimeEntity packCtx,
        IMESSignature signature)
        throws MESFireStatusGraphTriggersFailedException;

    /**
     * Performs a transition on a status graph (also with pre-action) for all entities contained in a group
     *
     * @param entity                equipment container for the graph to be fired
     * @param transition            choice element (BUD) for the graph transition
     * @param origin                origin of the trigger (BUD)
     * @param signature             Custom signature object
     * @return an object containing information about the executed transition
     */
    public List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> fireGraphTriggerOnGroup(
        IMESS88Equipment entity,
        String transition, String origin,
        IMESSignature signature)
        throws MESFireStatusGraphTriggersFailedException;

    /**
     * Performs a transition on a status graph (also with pre-action) for all entities contained in a group
     *
     * @param entity                equipment container for the graph to be fired
     * @param transition            choice element (BUD) for the graph transition
     * @param origin                origin of the trigger (BUD)
     * @param packCtx               the runtime context in which the transition is performed
     * @param signature             Custom signature object
     * @return an object containing information about the executed transition
     */
    public List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> fireGraphTriggerOnGroup(
        IMESS88Equipment entity,
        IMESChoiceElement transition, String origin,
        IRuntimeEntity packCtx,
        IMESSignature signature)
        throws MESFireStatusGraphTriggersFailedException;

    /**
     * Performs a transition on a status graph for all entities contained in a group, writing on the extended logbook
     *
     * @param entity                equipment container for the graph to be fired
     * @param transition            choice element (BUD) for the graph transition
     * @param origin                origin of the trigger (BUD)
     * @param packCtx               the runtime context in which the transition is performed
     * @param logbookData           package of data for the extended logbook
     * @return the executed transitions per status graph assignment
     */
    public List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> fireGraphTriggerOnGroupExtendedLogbook(
        IMESS88Equipment entity,
        IMESChoiceElement transition, String origin,
        IRuntimeEntity packCtx,
        final AdditionalLogbookData logbookData)
        throws MESFireStatusGraphTriggersFailedException;

    /**
     * Performs a transition on a status graph (also with pre-action) for all entities contained in a group
     *
     * @param entity                equipment container for the graph to be fired
     * @param transition            choice element (BUD) for the graph transition
     * @param origin                origin of the trigger (BUD)
     * @param signature             Custom signature object
     * @return an object containing information about the executed transition
     */
    public List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> fireGraphTriggerOnGroup(
        IMESS88Equipment entity,
        IMESChoiceElement transition, String origin,
        IMESSignature signature)
        throws MESFireStatusGraphTriggersFailedException;

    /**
     * Performs a transition on a all related status graphs (also with pre-action) for all entities contained in a group
     *
     * @param entity                equipment container for the graph to be fired
     * @param origin                origin of the trigger (BUD)
     * @param packCtx               the runtime context in which the transition is performed
     * @param signature             Custom signature object
     * @return an object containing information about the executed transition
     */
    public List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> fireGraphTriggerOnAllGraphs(
        IMESS88Equipment entity,
                                               String origin,
                                               IRuntimeEntity packCtx,
                                               IMESSignature signature)
        throws MESFireStatusGraphTriggersFailedException;

    /**
     * Performs a transition on a all related status graphs (also with pre-action) for all entities contained in a group
     *
     * @param entity                equipment container for the graph to be fired
     * @param origin                origin of the trigger (BUD)
     * @param signature             Custom signature object
     * @return an object containing information about the executed transition
     */

    public List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> fireGraphTriggerOnAllGraphs(
        IMESS88Equipment entity,
                                               String origin,
                                               IMESSignature signature)
        throws MESFireStatusGraphTriggersFailedException;

    /**
     * Performs a transition on a status graph (also with pre-action)
     *
     * @param entity                equipment container for the graph to be fired
     * @param transition            choice element (BUD) for the graph transition
     * @param origin                origin of the trigger (BUD)
     * @param packCtx               the runtime context in which the transition is performed
     * @param signature             Custom signature object
     * @return an object containing information about the executed transition
     */
    public IS88StatusGraphFireTriggerResult simulateFireGraphTrigger(IMESS88Equipment entity,
                                                                            String transition, String origin,
                                                                            IRuntimeEntity packCtx,
                                                                            IMESSignature signature);

    /**
     * 
     * Performs a transition on a status graph (also with pre-action)
     * 
     * @param entity
     *            containing the graph
     * @param transition
     *            BUD for the graph transition
     * @param origin
     *            origin of the trigger (BUD)
     * @param signature
     *            Custom signature object
     * @return an object containing information about the executed transition
     */
    public IS88StatusGraphFireTriggerResult simulateFireGraphTrigger(IMESS88Equipment entity,
                                                                            String transition, String origin,
                                                                            IMESSignature signature);
    
    /**
     * Performs a transition on a status graph (also with pre-action)
     *
     * @param entity                equipment container for the graph to be fired
     * @param transition            choice element (BUD) for the graph transition
     * @param origin                origin of the trigger (BUD)
     * @param packCtx               the runtime context in which the transition is performed
     * @param signature             Custom signature object
     * @return an object containing information about the executed transition
     */
    public IS88StatusGraphFireTriggerResult simulateFireGraphTrigger(IMESS88Equipment entity,
                                                                            IMESChoiceElement transition,
                                                                            String origin, IRuntimeEntity packCtx,
                                                                            IMESSignature signature);

    /**
     * Performs a transition on a status graph (also with pre-action)
     *
     * @param entity                equipment container for the graph to be fired
     * @param transition            choice element (BUD) for the graph transition
     * @param origin                origin of the trigger (BUD)
     * @param signature             Custom signature object
     * @return an object containing information about the executed transition
     */
    public IS88StatusGraphFireTriggerResult simulateFireGraphTrigger(IMESS88Equipment entity,
                                                                            IMESChoiceElement transition,
                                                                            String origin, IMESSignature signature);

    /**
     * Performs a transition on a status graph (also with pre-action) for all entities contained in a group
     *
     * @param entity                equipment container for the graph to be fired
     * @param transition            choice element (BUD) for the graph transition
     * @param origin                origin of the trigger (BUD)
     * @param packCtx               the runtime context in which the transition is performed
     * @param signature             Custom signature object
     * @return an object containing information about the executed transition
     */
    public List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>>  simulateFireGraphTriggerOnGroup(
        IMESS88Equipment entity,
        String transition, String origin,
        IRuntimeEntity packCtx,
        IMESSignature signature)
        throws MESFireStatusGraphTriggersFailedException;

    /**
     * Performs a transition on a status graph (also with pre-action) for all entities contained in a group
     *
     * @param entity                equipment container for the graph to be fired
     * @param transition            choice element (BUD) for the graph transition
     * @param origin                origin of the trigger (BUD)
     * @param signature             Custom signature object
     * @return an object containing information about the executed transition
     */
    public List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> simulateFireGraphTriggerOnGroup(
        IMESS88Equipment entity,
        String transition, String origin,
        IMESSignature signature)
        throws MESFireStatusGraphTriggersFailedException;

    /**
     * Performs a transition on a status graph (also with pre-action) for all entities contained in a group
     *
     * @param entity                equipment container for the graph to be fired
     * @param transition            choice element (BUD) for the graph transition
     * @param origin                origin of the trigger (BUD)
     * @param packCtx               the runtime context in which the transition is performed
     * @param signature             Custom signature object
     * @return an object containing information about the executed transition
     */
    public List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>>  simulateFireGraphTriggerOnGroup(
        IMESS88Equipment entity,
        IMESChoiceElement transition, String origin,
        IRuntimeEntity packCtx,
        IMESSignature signature)
        throws MESFireStatusGraphTriggersFailedException;

    /**
     * Performs a transition on a status graph (also with pre-action) for all entities contained in a group
     *
     * @param entity                equipment container for the graph to be fired
     * @param transition            choice element (BUD) for the graph transition
     * @param origin                origin of the trigger (BUD)
     * @param signature             Custom signature object
     * @return an object containing information about the executed transition
     */
    public List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> simulateFireGraphTriggerOnGroup(
        IMESS88Equipment entity,
        IMESChoiceElement transition, String origin,
        IMESSignature signature)
        throws MESFireStatusGraphTriggersFailedException;

    /**
     * Performs a transition on a all related status graphs (also with pre-action) for all entities contained in a group
     *
     * @param entity                equipment container for the graph to be fired
     * @param origin                origin of the trigger (BUD)
     * @param packCtx               the runtime context in which the transition is performed
     * @param signature             Custom signature object
     * @return an object containing information about the executed transition
     */
    public List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> simulateFireGraphTriggerOnAllGraphs(
        IMESS88Equipment entity,
                                                               String origin,
                                                               IRuntimeEntity packCtx,
                                                               IMESSignature signature);

    /**
     * Performs a transition on a all related status graphs (also with pre-action) for all entities contained in a group
     *
     * @param entity                equipment container for the graph to be fired
     * @param origin                origin of the trigger (BUD)
     * @param signature             Custom signature object
     * @return an object containing information about the executed transition
     */

    public List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>>  simulateFireGraphTriggerOnAllGraphs(
        IMESS88Equipment entity,
                                                               String origin,
                                                               IMESSignature signature);

    /**
     * Forces a status on a status graph of the entity.
     *
     * @param entity
     *            containing the graph
     * @param origin
     *            of the graph
     * @param status
     *            status to force
     * @param packCtx
     *            current runtime context
     * @param signature
     *            Custom signature object
     */
    public void forceGraphStatus(IMESS88Equipment entity, String origin, String status,
                                 IRuntimeEntity packCtx, IMESSignature signature);
    
    /**
     * Forces a status on a status graph of the entity.
     *
     * @param entity
     *            containing the graph
     * @param origin
     *            of the graph
     * @param status
     *            status to force
     * @param signature
     *            Custom signature object
     */
    public void forceGraphStatus(IMESS88Equipment entity, String origin, String status,
                                 IMESSignature signature);

    /**
     * Check if expiry on all graphs of entity is reached
     *
     * @param entity entity to be checked
     */

    public boolean checkExpiryOnAllGraphs(IMESS88Equipment entity);

    /**
     * Check if expiry is reached.
     *
     * @param entity entity to be checked
     * @param origin origin of the trigger (BUD)
     */
    public boolean checkExpiry(IMESS88Equipment entity, String origin);

    /**
     * Check if expiry is reached.
     *
     * @param entity                containing the graph
     * @param transition            choice element (BUD) for the graph transition
     */
    public boolean checkExpiry(IMESS88Equipment entity, IMESChoiceElement transition);

    /**
     * Check if expiry on all graphs of entity and its group is reached
     *
     * @param entity entity to be checked
     */
    public boolean checkExpiryOnAllGraphsOnGroup(IMESS88Equipment entity);

    /**
     * Check if expiry is reached.
     *
     * @param entity entity to be checked
     * @param origin origin of the trigger (BUD)
     */
    public boolean checkExpiryOnGroup(IMESS88Equipment entity, String origin);

    /**
     * Check if expiry is reached.
     *
     * @param entity                containing the graph
     * @param transition            choice element (BUD) for the graph transition
     */
    public boolean checkExpiryOnGroup(IMESS88Equipment entity, IMESChoiceElement transition);

    /**
     * Updates all expiry statuses of all graphs of an entity
     *
     * @param entity reference to equipment to be checked
     *
     * @return a map containing a reference to the status graph and the result of the firing transition
     */
    public Map<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult> updateExpiryOnAllGraphs(IMESS88Equipment entity);

    /**
     * Updates all expiry statuses of all graphs of an entity, and writes the logbook entries
     * in the runtime context specified
     *
     * @param entity reference to equipment to be checked
     * @param packCtx current context
     *
     * @return a map containing a reference to the status graph and the result of the firing transition
     */
    public Map<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult> updateExpiryOnAllGraphs(IMESS88Equipment entity, IRuntimeEntity packCtx);

    /**
     * Updates all expiry statuses of all graphs of an entity group
     *
     * @param entity reference to equipment to be checked
     *
     * @return a map containing a reference to the status graph and the result of the firing transition
     */
    public Map<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult> updateExpiryOnAllGraphsOnGroup(IMESS88Equipment entity);

    /**
     * Updates all expiry statuses of all graphs of an entity group, and writes the logbook entries
     * in the runtime context specified
     *
     * @param entity reference to equipment to be checked
     * @param packCtx current context
     *
     * @return a map containing a reference to the status graph and the result of the firing transition
     */
    public Map<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult> updateExpiryOnAllGraphsOnGroup(IMESS88Equipment entity, IRuntimeEntity packCtx);

    /**
     * Changes the parent equipment of a child equipment
     *
     * @param child        the child entity whose parent is changed
     * @param newParent    A reference to the entity that will be the child entity new parent
     * @param packCtx      the context involved
     *
     * @throws DatasweepException
     */
    public void changeParentOfChildEntity(IMESS88Equipment child,
        IMESS88Equipment newParent, IMESRtPhase packCtx) throws DatasweepException;

    /**
     * Separates equipment entities from an equipment group.
     *
     * @param rootEntity
     *            the root entity of the group
     * @param childEquipment
     *            the child equipment to be separated
     * @param packCtx
     *            the runtime context involved
     * @param allChildren
     *            specifies if subgroups are separated as a whole instead of entity by entity
     * @param keepEquipmentBinding
     *            specifies if the separated entities keep their equipment binding
     * @return the equipment entities resulting from the separation
     *
     * @throws MESReleaseGroupException
     * @throws DatasweepException
     */

    public List<IMESS88Equipment> separateGroup(
        IMESS88Equipment rootEntity,
        IMESS88Equipment childEquipment, IMESRtPhase packCtx,
        Boolean allChildren, Boolean keepEquipmentBinding)
        throws MESReleaseGroupException, DatasweepException;

    /**
     * Generates an array of equipment entities based on an equipment template entity. If the template is archived or the
     * generation fails, an exception will be thrown.
     * If the template is archived, the generation will be impossible.
     *
     * @param template equipment template entity
     * @param quantity number of entities to be created
     * @param isManual true if the generate entity GUI will be called instead of automatic physical sublot creation
     *
     *
     * @throws MESS88TemplateEntityArchivedException template is archived
     */
     public List<IMESS88Equipment> generateEntitiesFromTemplate(IS88TemplateEntity template, long quantity,
         boolean isManual)
                throws MESS88TemplateEntityArchivedException;

    /**
     * Creates an equipment entity based on a template that contains properties which form the class, and consuming the
     * initial sublot with immediate consumption, that is the quantity of the source sublot will be updated.
     *
     * @param baseSublot sublot to create the equipment entities from
     * @param numberToCreate quantity to create
     * @param numberToConsume quantity to consume
     * @param identificationCheckSuite identification check filter
     * @param signatureExecutor callback to retrieve signature parameters of the entity to update
     * @param transactionType inventory transaction subtype
     * @param lastSublot if true, the flag indicates if the base sublot will be the parent of the new entity
     * @param packCtx the runtime context involved
     *
     * @throws MESIncompatibleUoMException not the same UoM between sublot and measured value
     * @throws MESQuantityMustNotBeNegativeException the quantity is negative
     * @throws MESSublotOperationNotAllowedException the sublot is already a SSU representative
     * @throws MESS88TemplateEntityArchivedException template is archived
     */
    IEquipmentEntityGenerationFromMaterialResult generateEntitiesFromMaterialWithImmediateConsumptionOfBaseSublot(
        Sublot baseSublot,
        long numberToCreate,
        MeasuredValue numberToConsume,
        IIdentificationCheckSuite identificationCheckSuite,
        IESignatureExecutor signatureExecutor,
        TransactionSubtype transactionType,
        boolean lastSublot,
        IMESRtPhase packCtx)
            throws MESIncompatibleUoMException,
            MESQuantityMustNotBeNegativeException,
            MESSublotOperationNotAllowedException,
            MESS88TemplateEntityArchivedException;

    /**
     * Creates an equipment entity based on a template that contains properties which form the class, and consuming the
     * initial sublot with split, that is the quantity of the source sublot will not be updated.
     *
     * @param baseSublot sublot to create the equipment entities from
     * @param numberToCreate quantity to create
     * @param numberToConsume quantity to consume
     * @param identificationCheckSuite identification check filter
     * @param signatureExecutor callback to retrieve signature parameters of the entity to update
     * @param transactionType inventory transaction subtype
     * @param lastSublot if true, the flag indicates if the base sublot will be the parent of the new entity
     * @param packCtx the runtime context involved
     *
     * @throws MESQuantityExceedsAvailableQuantityException the parent sublot has not enough quantity for the required quantity
     * @throws MESIncompatibleUoMException not the same UoM between sublot and measured value
     * @throws MESQuantityMustNotBeNegativeException the quantity is negative
     * @throws MESSublotOperationNotAllowedException the sublot is already a SSU representative
     * @throws MESSublotSplitPreconditionException
     * @throws MESS88TemplateEntityArchivedException template is archived
     */
    IEquipmentEntityGenerationFromMaterialResult generateEntitiesFromMaterialWithSplitOfBaseSublot(
        Sublot baseSublot,
        long numberToCreate,
        MeasuredValue numberToConsume,
        IIdentificationCheckSuite identificationCheckSuite,
        IESignatureExecutor signatureExecutor,
        TransactionSubtype transactionType,
        boolean lastSublot,
        IMESRtPhase packCtx)
            throws MESSublotOperationNotAllowedException,
            MESIncompatibleUoMException,
            MESQuantityMustNotBeNegativeException,
            MESQuantityExceedsAvailableQuantityException,
            MESSublotSplitPreconditionException,
            MESS88TemplateEntityArchivedException;

    /**
     * Performs a transition to entering status of status graph for equipment entities where the timeout (specified in timeout field of status graph assignment) is exceeded.
     *
     */
    void enforceTransitionForTimedOutExpiryDateOnEntities();

    /**
     * Finds all entities containing the graph with name <a>EXPIRED</a>.
     *
     */
    List<String> getAllEntitiesWithExpiredStatusGraph();

    /**
     * Returns a collection of equipment context map objects from the expiry date failed errors table.
     *
     */
    List<IMESEqmExpiryChangeError> getAllErrorsFromExpiryFailedLoggingTable(boolean orderByEqmIdentAscending);

    /**
     * Run the equipment query and fetch the results for specified distinct property list.
     * Heavily used query, that's why it must be as quick as possible, it will run against a view, not a table,
     * to act as a intermediary, so the query will run only against a few columns instead of the whole database table.
     *
     * @param entityContext top entity in the query hierarchy
     * @param columns List of {@link EquipmentQueryColumnDefinition} expected as the result.
     * @param limit limit the number of the rows for the bigger performance (any number bigger than 0).
     * @return the result of the equipment query.
     */
    EquipmentQueryResult getEquipmentQueryResult(IMESRtPhase entityContext, List<EquipmentQueryColumnDefinition> columns, int limit);

    /**
     * A simple lookup of a new class of Equipment Query
     *
     * @param requirement  the equipment requirement containing the information for lookup the query criteria
     * @param entityContext the entity context corresponding to the query
     * @param columns       list of columns to be shown
     * @param limit         limit the number of the rows for the bigger performance (any number bigger than 0).
     */
    EquipmentQueryResult getEquipmentQueryResult(final IMESEquipmentReqParameter requirement,
                                                 final IMESRtPhase entityContext,
                                                 final List<EquipmentQueryColumnDefinition> columns,
                                                 final int limit);

    /**
     * Returns the property list rows of the equipment for the specified columns.
     *
     * @param equipment equipment entity
     * @param columns list of columns to be fetched
     * @return the property list rows
     */
    List<EquipmentPropertyListRowModel> getEquipmentPropertyList(IMESS88Equipment equipment,List<EquipmentQueryColumnDefinition> columns);

    /**
     * Create a new class of  <b>{@link EquipmentQueryColumnDefinition}</b>  Equipment Query.
     *
     * @param propertyPosition column position.
     * @param propertyName a query attribute to show.
     * @param propertyTitle Custom name or nil if property name is to be used.
     * @param propertyKind  The kind of property.
     * @param sortingOrder sorting order please see {@link com.talvaria.mes.commons.base.ifc.EnumSortingOrder}
     * @return New class of  Equipment Query {@link EquipmentQueryColumnDefinition}
     */
    EquipmentQueryColumnDefinition createEquipmentQueryColumnDefinition(int propertyPosition,
                                                                        String propertyName,
                                                                        String propertyTitle,
                                                                        EquipmentQueryPropertyKind propertyKind,
                                                                        EnumSortingOrder sortingOrder);

    /**
     * Create a new class of  <b>{@link EquipmentQueryColumnDefinition}</b>  Equipment Query by using IEquipmentPropertyListItemDescriptor.
     * @param descriptor IEquipmentPropertyListItemDescriptor
     * @return New class of  Equipment Query {@link EquipmentQueryColumnDefinition} or null
     */
    EquipmentQueryColumnDefinition createEquipmentQueryColumnDefinition(IEquipmentPropertyListItemDescriptor descriptor);

}
