package com.talvaria.mes.services.s88.ifc;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.eqm.ifc.GxPContextMap;
import com.talvaria.mes.services.s88.ifc.execution.IExecuteInBoundContextCallable;
import com.talvaria.mes.services.s88.ifc.execution.IExecuteInBoundContextConfiguration;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.equipment.IMESS88EquBindingContext;
import com.talvaria.mes.services.s88equipment.ifc.IMESFSMEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.IS88TemplateEntity;

import java.util.List;

/**
 * PNuts variant of the S88 equipment base execution service. Every operation returns its result wrapped in a
 * {@link Response}.
 */
public interface IS88EquipmentBaseExecutionServicePNuts extends IMESServicePNuts {

    /**
     * Checks the binding (IS88ExecutionService#bindExc) status of equipment entity
     *
     * @param equipment       equipment entity
     * @param runtimeEntity   current runtime entity
     * @return true if bound
     */
    public Response isBound(final IMESS88Equipment equipment, final IRuntimeEntity runtimeEntity);

    /**
     * Checks the binding (IS88ExecutionService#bindExc) status of equipment entity in current unit procedure context
     *
     * @param equipment   equipment entity
     * @param packCtx     current pack context
     * @return true if bound in current unit procedure context
     */
    public Response isBoundInCurrentUnitProcedureContext(final IMESS88Equipment equipment, IMESRtPhase packCtx);

    /**
     * Checks if a binding context is the runtime context of the given runtime entity for the equipment.
     *
     * @param context binding context to be checked
     * @param equipment equipment to be checked for runtime context
     * @param pack runtime entity to be checked for runtime context
     * @param onlyCheckIfCtxReferencesUnitProcedure if true, only checks whether the context references the unit procedure
     *
     * @return true if the context belongs to the runtime entity
     */
    public Response isContextForRtEntity(final IMESS88EquBindingContext context, final IMESS88Equipment equipment,
                                         final IRuntimeEntity pack, final boolean onlyCheckIfCtxReferencesUnitProcedure);

    /**
     * Checks if a binding context is the runtime context of the given runtime entity for the equipment.
     *
     * @param context binding context to be checked
     * @param equipment equipment to be checked for runtime context
     * @param pack runtime entity to be checked for runtime context
     * @param onlyCheckIfCtxReferencesUnitProcedure if true, only checks whether the context references the unit procedure
     * @param checkForGroupingCandidates if true, grouping candidates are taken into consideration
     *
     * @return true if the context belongs to the runtime entity
     */
    public Response isContextForRtEntity(final IMESS88EquBindingContext context, final IMESS88Equipment equipment,
                                         final IRuntimeEntity pack, final boolean onlyCheckIfCtxReferencesUnitProcedure,
                                         boolean checkForGroupingCandidates);

    /**
     * Applies a FSM transition on a equipment property
     *
     * @param property
     *            FSM property
     * @param transitionName
     *            transition name to apply
     * @param packCtx
     *            the pack context
     */
    public Response applyTransition(IMESFSMEquipmentProperty property, IMESRtPhase packCtx, String transitionName);

    /**
     * Applies a FSM transition on a equipment property
     *
     * @param property
     *            FSM property
     * @param transitionName
     *            transition name to apply
     * @param packCtx
     *            the pack context
     * @return the state after transition application.
     */
    public Response changeState(IMESFSMEquipmentProperty property, IMESRtPhase packCtx, String transitionName);

    /**
     * Returns true if a FSM transition can be applied on a equipment property.
     *
     * @param property
     *            FSM property
     * @param transitionName
     *            transition name to apply
     * @param packCtx
     *            the pack context
     *
     * @return true if the application of {@code transitionName} on {@code property} is possible.
     */
    public Response checkTransition(IMESFSMEquipmentProperty property, IMESRtPhase packCtx, String transitionName);

    /**
     * Releases all equipment according the process order context
     *
     * @param poi
     *            process order item with which the context must be related
     */
    public Response releaseAllEquipmentFor(ProcessOrderItem poi);

    /**
     * Release all equipment entities of specified unit procedure
     *
     * @param unitProcedure unit procedure to release the equipment entitites from
     */
    public Response releaseAllEquipmentFor(IMESRtUnitProcedure unitProcedure);

    /**
     * Applies a Binding / Reservation context status transition on a equipment entity.
     *
     * @param equipment equipment entity
     * @param packCtx the pack context
     * @param transitionName transitionName to apply
     * @param context the context to change
     * @return the state after transition application
     */

    public Response applyBindingStatusTransition(IMESS88Equipment equipment, IMESRtPhase packCtx, String transitionName,
                                                          GxPContextMap context);

    /**
     * Applies a Equipment status transition on an equipment entity.
     *
     * @param property equipment property to be affected by the transition
     * @param packCtx the pack context
     * @param transitionName transition name to apply
     */

    public Response applyStatusTransition(IMESFSMEquipmentProperty property, IMESRtPhase packCtx, String transitionName);

    /**
     * Performs a QUICK full binding (reservation + lock + putOnUse) for the
     * provided equipment entity
     *
     * @param equipment equipment entity to bind
     * @param packCtx the pack context
     */
    public Response bindExc(IMESS88Equipment equipment, IMESRtPhase packCtx);

    /**
     *  Performs a binding with a custom S88 GxP context transition
     * @param equipment the equipment
     * @param ctx the current context
     * @param gmpContextMap the GxP context transition specifying which GxP context logic should be used
     * @return an execution result
     */
    public Response bindExc(IMESS88Equipment equipment, IMESRtPhase ctx, GxPContextMap gmpContextMap);

    /**
     *  Performs a binding with a custom S88 GxP context transition and custom signature dialog parameters
     * @param equipment the equipment
     * @param ctx the current context
     * @param gxpContextMap the GxP context transition specifying which GxP context logic should be used
     * @param transitionComment comment for the logbook entry
     * @param signature  Custom signature object
     * @return an execution result
     */
    public Response bindExc(IMESS88Equipment equipment, IMESRtPhase ctx, GxPContextMap gxpContextMap,
                                       String transitionComment, IMESSignature signature);

    /**
     * Performs a binding of a single equipment with a custom signature dialog parameters (supposing the equipment is part of a group).
     * If the equipment is not part of a group nothing happens.
     *
     * @param equipment equipment to bind
     * @param packCtx the current pack context
     * @param transitionComment comment for the logbook entry
     * @param signature  Custom signature object
     * @return  an execution result
     */
    public Response bindExc(IMESS88Equipment equipment, IMESRtPhase packCtx, String transitionComment,
                                       IMESSignature signature);

    /**
     * Performs a QUICK full binding (reservation + lock + putOnUse) for the
     * provided equipment entity, writing on extended logbook of specified entity
     *
     * @param equipment equipment entity to bind
     * @param packCtx the pack context
     * @param extLogbookData additional logbook data
     */
    public Response bindExcExtendedLogbook(IMESS88Equipment equipment, IMESRtPhase packCtx,
        AdditionalLogbookData extLogbookData);

    /**
     * Performs a QUICK identification (reservation) for the provided equipment
     * entity
     *
     * @param equipment equipment entity to identify
     * @param packCtx the pack context
     */
    public Response identifyExc(IMESS88Equipment equipment, IMESRtPhase packCtx);

    /**
     * Performs a QUICK identification (reservation) only for the provided
     * equipment entity (not for group entities)
     *
     * @param entity equipment entity to identify
     * @param packCtx the pack context
     */
    public Response identifyOnlyExc(IMESS88Equipment entity, IMESRtPhase packCtx);

    /**
     * Performs a QUICK identification (reservation) only for the provided
     * equipment entity (not for group entities)
     *
     * @param entity equipment entity to identify
     * @param packCtx the pack context
     * @param operationOrigin origin of the operation
     */
    public Response identifyOnlyExc(IMESS88Equipment entity, IMESRtPhase packCtx, String operationOrigin);

    /**
     * Performs a QUICK identification (reservation) only for the provided
     * equipment entity (not for group entities), writing on extended logbook of
     * specified entity
     *
     * @param equipment equipment entity to identify
     * @param packCtx the pack context
     * @param extLogbookData additional logbook data
     */
    public Response identifyOnlyExcExtendedLogbook(IMESS88Equipment equipment, IMESRtPhase packCtx,
        AdditionalLogbookData extLogbookData);

    /**
     * Performs a QUICK release (reservation clearance) for the provided
     * equipment entity
     *
     * @param equipment equipment entity to release
     */
    public Response releaseExc(IMESS88Equipment equipment);

    /**
     * Performs the release of a single equipment (supposing the equipment is part of a group).
     *
     * @param equipment equipment entity to release
     * @param packCtx the pack context
     */
    public Response releaseExc(IMESS88Equipment equipment, IMESRtPhase packCtx);

    /**
     * Performs the release of a single equipment (supposing the equipment is part of a group).
     *
     * @param equipment equipment entity to release
     * @param packCtx the pack context
     * @param reason defines the origin of the reject and for the MESV8-sided processing of exception handling
     */
    public Response releaseExc(IMESS88Equipment equipment, IMESRtPhase packCtx,
                                                         String reason);

    /**
     * Performs the release of a single equipment (supposing the equipment is part of a group).
     *
     * @param equipment equipment entity to release
     * @param reason defines the origin of the reject and for the MESV8-sided processing of exception handling
     */
    public Response releaseExc(IMESS88Equipment equipment, String reason);

    /**
     * Performs the release of a single equipment (supposing the equipment is part of a group).
     *
     * @param equipment equipment entity to release
     * @param transitionComment comment for the logbook entry
     * @param signature Custom signature object
     */
    public Response releaseExc(IMESS88Equipment equipment,
                                                         String transitionComment, IMESSignature signature);

    /**
     * Performs the release of a single equipment (supposing the equipment is part of a group), writing on extended logbook
     * of specified entity
     *
     * @param equipment equipment entity to release
     * @param extLogbookData additional logbook data
     */
    public Response releaseExcExtendedLogbook(IMESS88Equipment equipment,
                                                                                AdditionalLogbookData extLogbookData);

    /**
     * Checks if equipment is in specified state
     *
     * @param equipment
     *            equipment to be checked
     * @param pack
     *            current context
     * @param state
     *            expected state
     */
    public Response checkClassState(IMESS88Equipment equipment, IMESRtPhase pack, String state);

    /**
     * Checks if equipment is in specified state
     *
     * @param equipment
     *            equipment to be checked
     * @param pack
     *            current context
     * @param state
     *            expected state
     */
    public Response checkEntityState(IMESS88Equipment equipment, IMESRtPhase pack, String state);

    /**
     * Check if equipment can be reserved for specified context or not
     *
     * @param equipment
     *            equipment to be checked
     * @param packCtx
     *            current runtime context
     * @param groupEntitiesCompatibility
     *            if equipment is a group
     */
    public Response identifyEquipment(IMESS88Equipment equipment, IMESRtPhase packCtx,
        boolean groupEntitiesCompatibility);

    /**
     * Check if equipment can be reserved for specified context or not
     *
     * @param equipment
     *            equipment to be checked
     * @param packCtx
     *            current runtime context
     * @param groupEntitiesCompatibility
     *            if equipment is a group
     * @param operationOrigin
     *            for logbook entries
     *            Optional
     */
    public Response identifyEquipment(IMESS88Equipment equipment, IMESRtPhase packCtx,
        boolean groupEntitiesCompatibility, String operationOrigin);

    /**
     * Check if equipment can be reserved for specified context or not
     *
     * @param equipment
     *            equipment to be checked
     * @param packCtx
     *            current runtime context
     */
    public Response identifyEquipment(IMESS88Equipment equipment, IMESRtPhase packCtx);

    /**
     * Check if equipment can be reserved for specified context or not
     *
     * @param equipment
     *            equipment to be checked
     * @param packCtx
     *            current runtime context
     * @param operationOrigin
     *            string message for logbook and exceptions
     */
    public Response identifyEquipment(IMESS88Equipment equipment, IMESRtPhase packCtx, String operationOrigin);

    /**
     * Check if only the provided equipment can be reserved for specified
     * context or not, does not check if the equipment is part of a group
     *
     * @param equipment
     *            equipment to be checked
     * @param packCtx
     *            current runtime context
     */
    public Response identifyEquipmentOnly(IMESS88Equipment equipment, IMESRtPhase packCtx);

    /**
     * Check if only the provided equipment can be reserved for specified
     * context or not, does not check if the equipment is part of a group
     *
     * @param equipment
     *            equipment to be checked
     * @param packCtx
     *            current runtime context
     * @param operationOrigin
     *            for logbook entries
     */
    public Response identifyEquipmentOnly(IMESS88Equipment equipment, IMESRtPhase packCtx,
        String operationOrigin);

    /**
     * Checks if runtime context complies with equipment class requirements
     *
     * @param equipment
     *            equipment to be checked
     * @param pack
     *            current runtime context
     */
    public Response checkClassRequirements(IMESS88Equipment equipment, IMESRtPhase pack);

    /**
     * Checks if runtime context complies with equipment property requirements
     *
     * @param equipment
     *            equipment to be checked
     * @param pack
     *            current runtime context
     */
    public Response checkPropertyRequirements(IMESS88Equipment equipment, IMESRtPhase pack);

    /**
     * Checks if runtime context complies with equipment requirements
     *
     * @param equipment
     *            equipment to be checked
     * @param pack
     *            current runtime context
     */
    public Response checkRequirements(IMESS88Equipment equipment, IMESRtPhase pack);

    /**
     * Checks if runtime context complies with equipment state requirements
     *
     * @param equipment
     *            equipment to be checked
     * @param pack
     *            current runtime context
     */
    public Response checkStates(IMESS88Equipment equipment, IMESRtPhase pack);

    /**
     * Checks if equipment is a compatible for runtime context assignment
     *
     * @return true if equipment is compatible
     */
    public Response checkTemplateEntityState(IS88TemplateEntity equipment, IMESRtPhase pack, String state);

    /**
     * Creates a equipment binding context
     *
     * @param packEntity
     *            the presumed runtime entity
     * @return a {@link IMESS88EquBindingContext} to bind a equipment. If {@code packEntity} is already bound, then the current
     *         binding context is returned.
     */
    public Response createBindingContext(IMESS88Equipment packEntity);

    /**
     * Returns a {@link IMESS88EquBindingContext} to which the {@code packEntity} parameter is bound. If no context is found
     * {@code null} is returned
     * 
     * @param packEntity
     *            the presumed runtime entity
     */
    public Response getBindingContext(IMESS88Equipment packEntity);

    /**
     * Performs a full binding (reservation + lock + putOnUse) for the provided
     * equipment entity group, without check the MESV7 equipment grouping feature.
     *
     * N.B. it is responsibility of the caller to check if the entity is actually a group.
     * The service will not perform such check automatically
     *
     * @param equipment entity group
     * @param packCtx
     *            the runtime entity to which the group is assigned to
     *
     */
    public Response bindExcGroup(IMESS88Equipment equipment, IMESRtPhase packCtx);

    /**
     * Performs a full binding (reservation + lock + putOnUse) for the provided
     * equipment entity group, with custom signature dialog parameters, without check the MESV7 equipment grouping feature.
     *
     * N.B. it is responsibility of the caller to check if the entity is actually a group.
     * The service will not perform such check automatically
     *
     * @param equipment entity group
     * @param ctx
     *            the current runtime entity
     * @param transitionComment comment for the logbook entry
     * @param signature  Custom signature object
     *
     */
    public Response bindExcGroup(IMESS88Equipment equipment, IMESRtPhase ctx,
                             String transitionComment, IMESSignature signature);

    /**
     * Checks if equipment is in specified state
     *
     * @param equipment
     *            equipment to be checked
     * @param pack
     *            current context
     * @param state
     *            expected state
     */
    public Response checkClassStateExtended(IMESS88Equipment equipment, IMESRtPhase pack, String state);

    /**
     * Applies a FSM transition on a equipment property checking if the current status of the transition graph complies with the specified mnemonic status.
     *
     * @param property property to be checked
     * @param packCtx pack context to be used
     * @param transitionName transition to be applied
     * @return execution result
     */
    public Response checkTransition2(IMESFSMEquipmentProperty property, IMESRtPhase packCtx,
                                                          String transitionName);

    /**
     * Checks if a context has already a reservation (identification) done, no matter what pack has done it
     * In case of chained grouped entities, the responsibility to perform the check of the whole group is demanded to the caller
     * @param context process order item to be checked
     * @return a boolean value
     */
    Response getBindingContext(ProcessOrderItem context);

    /**
     * Identifies a group of equipment entities with the corresponding Class
     *
     * @param equipment The equipment that may have grouped entities
     * @param packCtx The context of the process related to the grouped entities identification
     * @param groupEntitiesCompatibility The switch that indicates if the group equipment should be identified along with it's grouped entities. If the parameter is set to false then this method
     * identifies only the equipment with its class, the grouped entities(if any) will not be taken into consideration
     *
     * @return The result url corresponding to the object that was called
     */
    Response identifyEquipmentGroup(IMESS88Equipment equipment, IMESRtPhase packCtx,
        boolean groupEntitiesCompatibility);

    /**
     * Identifies a group of equipment entities with the corresponding Class
     *
     * @param equipment The equipment that may have grouped entities
     * @param packCtx The context of the process related to the grouped entities identification
     * @param groupEntitiesCompatibility The switch that indicates if the group equipment should be identified along with it's grouped entities. If the parameter is set to false then this method
     * identifies only the equipment with its class, the grouped entities(if any) will not be taken into consideration
     * @param groupId Equipment group ID
     * @param additionalParametersCheckSignature Additional parameters check signature
     *
     * @return The result url corresponding to the object that was called
     */
    Response identifyEquipmentGroup(IMESS88Equipment equipment, IMESRtPhase packCtx,
        boolean groupEntitiesCompatibility, String groupId, IMESSignature additionalParametersCheckSignature);

    /**
     * Releases an Equipment Group with the corresponding equipment Class
     *
     * @param equipment the equipment to be released (plus all its group members)
     * @param packCtx the pack context related to this current operation
     *
     * @return The result url corresponding to the object that was called
     */
    Response releaseExcGroup(IMESS88Equipment equipment, IMESRtPhase packCtx);

    /**
     * Releases specified entities from a group, namely removing them from group
     *
     * @param groupId the group ID
     * @param equipments equipment of group to be released
     * @param packCtx Process context from which the operation is triggered
     *
     * @return The Response object containing the URL corresponding of the released entities
     */
    Response releaseExcSeparatedEntitiesOfGroup(String groupId, List equipments, IMESRtPhase packCtx);

    /**
     * Executes a code block on a G_XP capable entity
     *
     * @param equipmentEntity G_XP capable entity
     * @param context current context (on Unit Procedure or Recipe level)
     * @param gmpContextMap new G_XP context
     * @param callable the piece of code implementing G_XP logic transition
     * @return execution result
     **/
    Response executeInBoundContext(IMESS88Equipment equipmentEntity, IRuntimeEntity context, GxPContextMap gmpContextMap,
        IExecuteInBoundContextCallable callable);

    /**
     * Reset the S88 GxP context transition status of the G_XP capable entity
     *
     * @param equipment G_XP capable equipment entity
     * @param gmpContextMap  GxP context map specifying which GxP context logic should be used
     * @param context current context (on Unit Procedure or Recipe level)
     * @param processOrderItem Process Order Item on which process the equipment is used
     * @param configuration Refer to {@link IExecuteInBoundContextConfiguration} for further details
     *
     * @return an execution result
     */
    Response resetGxPContext(IMESS88Equipment equipment, GxPContextMap gmpContextMap, IRuntimeEntity context, ProcessOrderItem processOrderItem, IExecuteInBoundContextConfiguration configuration);

    /**
     * Reset the S88 GxP context transition status of the G_XP capable entity
     *
     * @param equipment G_XP capable equipment entity
     * @param gmpContextMap  GxP context map specifying which GxP context logic should be used
     * @param context current context (on Unit Procedure or Recipe level)
     * @param processOrderItem Process Order Item on which process the equipment is used
     * @param configuration Refer to {@link IExecuteInBoundContextConfiguration} for further details
     * @param transitionComment comment for the logbook entry
     * @param signature  Custom signature object
     *
     * @return an execution result
     */
    Response resetGxPContext(IMESS88Equipment equipment, GxPContextMap gmpContextMap, IRuntimeEntity context, ProcessOrderItem processOrderItem, IExecuteInBoundContextConfiguration configuration, String transitionComment, IMESSignature signature);

    /**
     * Reset the S88 GxP context transition status of the G_XP capable entity and all its group in a recursive way
     *
     * @param equipment G_XP capable equipment entity
     * @param gmpContextMap  GxP context map specifying which GxP context logic should be used
     * @param context current context (on Unit Procedure or Recipe level)
     * @param processOrderItem Process Order Item on which process the equipment is used
     * @param configuration Refer to {@link IExecuteInBoundContextConfiguration} for further details
     *
     * @return an execution result
     */
    Response resetGxPContextOnGroup(IMESS88Equipment equipment, GxPContextMap gmpContextMap, IRuntimeEntity context, ProcessOrderItem processOrderItem, IExecuteInBoundContextConfiguration configuration);

    /**
     * Reset the S88 GxP context transition status of the G_XP capable entity and all its group in a recursive way
     *
     * @param equipment G_XP capable equipment entity
     * @param gmpContextMap  GxP context map specifying which GxP context logic should be used
     * @param context current context (on Unit Procedure or Recipe level)
     * @param processOrderItem Process Order Item on which process the equipment is used
     * @param configuration Refer to {@link IExecuteInBoundContextConfiguration} for further details
     * @param transitionComment comment for the logbook entry
     * @param signature  Custom signature object
     *
     * @return an execution result
     */
    Response resetGxPContextOnGroup(IMESS88Equipment equipment, GxPContextMap gmpContextMap, IRuntimeEntity context, ProcessOrderItem processOrderItem, IExecuteInBoundContextConfiguration configuration, String transitionComment, IMESSignature signature);

    /**
     * Transition the G_XP context of the corresponding entity
     *
     * @param equipment G_XP capable equipment entity
     * @param context current context (on Unit Procedure or Recipe level)
     * @param gmpContextMap  GxP context map specifying which GxP context logic should be used
     * @param configuration Refer to {@link IExecuteInBoundContextConfiguration} for further details on how to configure the context transition
     * @param executeNext flag used to determine if the transition is to be done before execute the context environment
     *
     * @return a context execution result
     */
    Response setGxPContext(IMESS88Equipment equipment, IRuntimeEntity context, GxPContextMap gmpContextMap, IExecuteInBoundContextConfiguration configuration, boolean executeNext);

    /**
     * Transition the G_XP context of the corresponding entity
     *
     * @param equipment G_XP capable equipment entity
     * @param context current context (on Unit Procedure or Recipe level)
     * @param gmpContextMap  GxP context map specifying which GxP context logic should be used
     * @param configuration Refer to {@link IExecuteInBoundContextConfiguration} for further details on how to configure the context transition
     * @param executeNext flag used to determine if the transition is to be done before execute the context environment
     * @param transitionComment comment for the logbook entry
     * @param signature  Custom signature object
     *
     * @return a context execution result
     */
    Response setGxPContext(IMESS88Equipment equipment, IRuntimeEntity context, GxPContextMap gmpContextMap, IExecuteInBoundContextConfiguration configuration, boolean executeNext, String transitionComment, IMESSignature signature);

    /**
     * Transition the G_XP context of all entities of the {@code group}
     *
     * @param group G_XP capable group of equipment entities
     * @param context current context (on Unit Procedure or Recipe level)
     * @param gmpContextMap GxP context map specifying which GxP context logic should be used
     * @param configuration Refer to {@link IExecuteInBoundContextConfiguration} for further details on how to configure the context transition
     * @param executeNext flag used to determine if the transition is to be done before execute the context environment
     *
     * @return a context execution result
     */
    Response setGxPContextOnGroup(IMESS88Equipment group, IRuntimeEntity context, GxPContextMap gmpContextMap, IExecuteInBoundContextConfiguration configuration, boolean executeNext);

    /**
     * Transition the G_XP context of all entities of the {@code group}
     *
     * @param group G_XP capable group of equipment entities
     * @param context current context (on Unit Procedure or Recipe level)
     * @param gmpContextMap GxP context map specifying which GxP context logic should be used
     * @param configuration Refer to {@link IExecuteInBoundContextConfiguration} for further details on how to configure the context transition
     * @param executeNext flag used to determine if the transition is to be done before execute the context environment
     * @param transitionComment comment for the logbook entry
     * @param signature  Custom signature object
     *
     * @return a context execution result
     */
    Response setGxPContextOnGroup(IMESS88Equipment group, IRuntimeEntity context, GxPContextMap gmpContextMap, IExecuteInBoundContextConfiguration configuration, boolean executeNext, String transitionComment, IMESSignature signature);

    /**
     * Checks the whole equipment entity for meeting class and property requirements required by the context.<br>
     * If one single equipment entity associated to this context is not meeting the equipment requirements, the EXCR entry will be written only once.
     * The multiple entities involved in the failed validation of the property and class requirements won't be logged.<br>
     * In case the first entity checked doesn't meet the property requirements, or class regardless if meets or not the property requirements,
     * a signature is triggered to capture the reason of the logbook entry
     *
     * @param equipment   equipment entity
     * @param packCtx     current runtime context
     * @return an execution result
     */
    Response writeLogbookEntryDenialClassReqs(IMESS88Equipment equipment, IMESRtPhase packCtx);

    /**
     *  Write a transaction into the logbook that denies the request to the class requirement for the specified context and groups
     *
     * @param equipment require an equipment entity instead of the {@code equipmentClass} because S88EquipmentClass is abstract
     * @param equipmentClass class of the equipment for which the validation on the class requirements is failed
     * @param ctx process context from where the request for the write in the logbook is made
     * @return  an execution result
     */
    Response writeLogbookEntryDenialClassStatus(IMESS88Equipment equipment, IMESS88EquipmentClass equipmentClass, IMESRtPhase ctx);

    /**
     * Write a transaction into the logbook that denies the request to the equipment for the specified context and groups
     *
     * @param equipment Entity with failed state for which the request to be achieved
     * @param ctx Process context from where the request for the write in the logbook is made
     * @return an execution result
     */
    Response writeLogbookEntryDenialEntityStatus(IMESS88Equipment equipment,IMESRtPhase ctx);

    /**
     * Write a transaction into the logbook that denies the request to the property requirement for the specified context and groups
     *
     * @param equipment Entity with failed state for which the request to be achieved
     * @param ctx Process context from where the request for the write in the logbook is made
     * @return an execution result
     */
    Response writeLogbookEntryDenialPropertyReqs(IMESS88Equipment equipment,IMESRtPhase ctx);
}
