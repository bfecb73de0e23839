package com.talvaria.mes.services.s88.ifc;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.TransitionReturnData;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.eqm.ifc.GxPContextMap;
import com.talvaria.mes.services.eqm.ifc.exceptions.GxpContextSetVetoException;
import com.talvaria.mes.services.s88.ifc.execution.IExecuteInBoundContextCallable;
import com.talvaria.mes.services.s88.ifc.execution.IExecuteInBoundContextConfiguration;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.equipment.EquipmentClassStatusValidationErrorResult;
import com.talvaria.mes.services.s88.ifc.execution.equipment.EquipmentEntityStatusValidationErrorResult;
import com.talvaria.mes.services.s88.ifc.execution.equipment.EquipmentIdentificationResult;
import com.talvaria.mes.services.s88.ifc.execution.equipment.EquipmentReqValidationErrorResult;
import com.talvaria.mes.services.s88.ifc.execution.equipment.EquipmentStatusValidationErrorResult;
import com.talvaria.mes.services.s88.ifc.execution.equipment.EquipmentTemplateEntityStatusValidationErrorResult;
import com.talvaria.mes.services.s88.ifc.execution.equipment.IMESS88EquBindingContext;
import com.talvaria.mes.services.s88equipment.ifc.IMESFSMEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.IS88TemplateEntity;

import java.beans.PropertyVetoException;
import java.util.List;

/**
 * 
 *         <code>IS88EquipmentBaseExecutionService</code>
 * 
 *         Provides basic functionality for the execution of equipment status transitions, binding of equipment to runtime entities and handling of the GxP
 *         context of equipment.
 * 
 */
public interface IS88EquipmentBaseExecutionService extends IMESService {

    /**
     * Returns a new BindingContext for the IMES Equipment entity.
     * 
     * @param equipment
     *            the IMES equipment entity
     */
    public IMESS88EquBindingContext createBindingContext(IMESS88Equipment equipment);

    /**
     * Returns the BindingContext for the IMES Equipment entity.
     * 
     * @param equipment
     *            the IMES equipment entity
     */
    public IMESS88EquBindingContext getBindingContext(IMESS88Equipment equipment);

    /**
     * @param processOrderItem
     *            the process order item
     * @return a list of binding contexts for the given process order item.
     */
    public List<IMESS88EquBindingContext> getBindingContext(ProcessOrderItem processOrderItem);

    /**
     * Checks whether the binding context equals the given environment
     * 
     * @return <code>true</code> if assignable.
     */
    public boolean isContextForRtEntity(IMESS88EquBindingContext context, IMESS88Equipment equipment, IRuntimeEntity refEntityIf, boolean includeGroup);

    /**
     * Checks whether the binding context equals the given environment, optionally ignoring the process order.
     * 
     * @return <code>true</code> if assignable.
     */
    public boolean isContextForRtEntity(IMESS88EquBindingContext context, IMESS88Equipment equipment, IRuntimeEntity refEntityIf, boolean includeGroup,
            boolean ignoreProcessOrder);

    /**
     * @return <code>true</code> if the equipment is bound to the given entity.
     */
    public boolean isBound(final IMESS88Equipment equipment, final IRuntimeEntity ref);

    /**
     * Identify the given equipment.
     * 
     * @param equipment
     *            the equipment that should be identified
     * @param phase
     *            the phase the user is working in
     * @return the identification result
     */
    public EquipmentIdentificationResult identifyEquipment(IMESS88Equipment equipment, IMESRtPhase phase) throws MESTransitionFailedException;

    /**
     * Overload of identifyEquipment that also passes a transition comment for the status change.
     * Unlike identifyEquipmentOnly, this variant binds the equipment as well as identifying it.
     * Choose this overload when the transition must carry a comment. It throws
     * MESTransitionFailedException when the transition cannot be performed, as the variant without
     * a comment does.
     */
    public EquipmentIdentificationResult identifyEquipment(IMESS88Equipment equipment, IMESRtPhase phase, String transitionComment) throws MESTransitionFailedException;

    /**
     * Identify only assigned equipment (do not bind).
     * 
     * @param equipment
     *            the equipment entity to identify.
     * @param phase
     *            the phase the user is working in
     */
    public EquipmentIdentificationResult identifyEquipmentOnly(IMESS88Equipment equipment, IMESRtPhase phase) throws MESTransitionFailedException;

    /**
     * Overload of identifyEquipmentOnly that also passes a transition comment. The equipment is
     * only identified and stays unbound, so a later bind needs a separate call such as bindExc.
     * Failure is reported through MESTransitionFailedException.
     */
    public EquipmentIdentificationResult identifyEquipmentOnly(IMESS88Equipment equipment, IMESRtPhase phase, String transitionComment)
            throws MESTransitionFailedException;

    /**
     * Identify the given equipment.
     * 
     * @param equipment
     *            the equipment that should be identified
     * @param phase
     *            the phase the user is working in
     * @param checkOnly
     *            <code>true</code> forces method to validate state transition without actually executing it.
     */
    public EquipmentIdentificationResult identifyEquipment(IMESS88Equipment equipment, IMESRtPhase phase, boolean checkOnly) throws MESTransitionFailedException;

    /**
     * Overload with both checkOnly and a transition comment. With checkOnly set to true, the
     * transition is validated without being executed. A caller that checks first and then performs
     * must call again with false. The result of the check call does not change the equipment
     * status.
     */
    public EquipmentIdentificationResult identifyEquipment(IMESS88Equipment equipment, IMESRtPhase phase, boolean checkOnly, String transitionComment)
            throws MESTransitionFailedException;

    /**
     * Identify the given equipment exclusively.
     */
    public TransitionReturnData identifyExc(IMESS88Equipment equipment, IMESRtPhase phase) throws MESTransitionFailedException;

    /**
     * Identify only assigned equipment (do not bind).
     */
    public TransitionReturnData identifyOnlyExc(IMESS88Equipment equipment, IMESRtPhase phase) throws MESTransitionFailedException;

    /**
     * Identify only assigned equipment (do not bind).
     * 
     * @param equipment
     *            the equipment or equipment group master instance.
     * @param phase
     *            the phase the user is working in
     * @param transitionComment
     *            the transition comment
     */
    public TransitionReturnData identifyOnlyExc(IMESS88Equipment equipment, IMESRtPhase phase, String transitionComment) throws MESTransitionFailedException;

    /**
     * Identify only assigned equipment (do not bind) with additional logbook data.
     */
    public TransitionReturnData identifyOnlyExcExtendedLogbook(IMESS88Equipment equipment, IMESRtPhase phase, AdditionalLogbookData additionalLogbookData)
            throws MESTransitionFailedException;

    /**
     * Identifies all equipment that is part of the same group.
     * <p>
     * Returns a list of identification results for each updated equipment.
     */
    public List<Pair<IMESS88Equipment, EquipmentIdentificationResult>> identifyEquipmentGroup(IMESS88Equipment equipment, IMESRtPhase phase, boolean setBusy)
            throws MESTransitionFailedException;

    /**
     * Group overload that also takes a transition comment and a signature. The result has one pair
     * per updated equipment, not one per group member, so members that were not updated have no
     * entry. The setBusy flag is passed through exactly as in the shorter overload.
     */
    public List<Pair<IMESS88Equipment, EquipmentIdentificationResult>> identifyEquipmentGroup(IMESS88Equipment equipment, IMESRtPhase phase, boolean setBusy,
            String transitionComment, IMESSignature signature) throws MESTransitionFailedException;

    /**
     * Does bind the given equipment.
     * 
     * @param equipment
     * @param phase
     * @return the transition result.
     */
    public TransitionReturnData bindExc(IMESS88Equipment equipment, IMESRtPhase phase) throws MESTransitionFailedException;

    /**
     * Does bind the given equipment.
     * 
     * @param equipment
     * @param phase
     * @return the transition result.
     */
    public TransitionReturnData bindExc(IMESS88Equipment equipment, IMESRtPhase phase, String transitionComment, IMESSignature signature)
            throws MESTransitionFailedException;

    /**
     * Binds the given equipment with additional logbook data.
     * 
     * @param equipment
     * @param phase
     * @return the transition result.
     */
    public TransitionReturnData bindExcExtendedLogbook(IMESS88Equipment equipment, IMESRtPhase phase, AdditionalLogbookData additionalLogbookTransitionData)
            throws MESTransitionFailedException;

    /**
     * Binds the equipment and sets the given GxP context for it.
     * 
     * @param equipment
     *            , the equipment to be assigned
     * @param phase
     *            the phase the user is working in,
     * @param gxPContextMap
     *            GxP context assigned to equipment
     * @return data to do the logbook entry, that defines which transition has been done
     * @throws MESTransitionFailedException
     */
    public TransitionReturnData bindExc(IMESS88Equipment equipment, IMESRtPhase phase, GxPContextMap gxPContextMap) throws MESTransitionFailedException;

    /**
     * Binds the equipment and sets the given GxP context, passing a transition comment and a
     * signature. The returned data defines which transition was done and is used for the logbook
     * entry. Failure is reported through MESTransitionFailedException, not through the returned
     * data.
     */
    public TransitionReturnData bindExc(IMESS88Equipment equipment, IMESRtPhase phase, GxPContextMap gxPContextMap, String transitionComment,
            IMESSignature signature) throws MESTransitionFailedException;

    /**
     * Unbinds the given equipment of a group.
     * <p>
     * Returns a list of equipment transition result for each updated equipment.
     */
    public List<Pair<IMESS88Equipment, TransitionReturnData>> releaseExcSeparatedEntitiesOfGroup(String eqmGroupIdentifier, List<IMESS88Equipment> equipment,
            IMESRtPhase phase) throws MESReleaseGroupException;

    /**
     * Unbinds ALL equipment that is part of the same group (without logbook comment input).
     * <p>
     * Returns a list of equipment transition result for each updated equipment.
     */
    public List<Pair<IMESS88Equipment, TransitionReturnData>> releaseExcGroup(IMESS88Equipment equipment, IMESRtPhase phase) throws MESReleaseGroupException;

    /**
     * Binds all equipment that is part of the same group.
     * <p>
     * Returns a list of equipment transition result for each updated equipment.
     */
    public List<Pair<IMESS88Equipment, TransitionReturnData>> bindExcGroup(IMESS88Equipment equipment, IMESRtPhase phase) throws MESTransitionFailedException;

    /**
     * Group bind with a transition comment and a signature. The result has one pair per updated
     * equipment. Failure here raises MESTransitionFailedException, whereas the group release
     * methods raise MESReleaseGroupException. A catch written for one kind of group call does not
     * cover the other.
     */
    public List<Pair<IMESS88Equipment, TransitionReturnData>> bindExcGroup(IMESS88Equipment equipment, IMESRtPhase phase, String transitionComment, IMESSignature signature)
            throws MESTransitionFailedException;

    /**
     * Ends binding between the given equipment and the phase.
     */
    public TransitionReturnData releaseExc(IMESS88Equipment equipment, IMESRtPhase phase) throws MESTransitionFailedException;

    /**
     * Ends the binding of the equipment without naming a phase. To end the binding to one specific
     * phase, use the overload that takes an IMESRtPhase.
     */
    public TransitionReturnData releaseExc(IMESS88Equipment equipment) throws MESTransitionFailedException;

    /**
     * Ends binding of the given equipment with the given transition comment.
     */
    public TransitionReturnData releaseExc(IMESS88Equipment equipment, String transitionComment) throws MESTransitionFailedException;

    /**
     * Phase-less release that also passes a transition comment and a signature. The comment and
     * signature apply to this single release transition. Failure is reported through
     * MESTransitionFailedException.
     */
    public TransitionReturnData releaseExc(IMESS88Equipment equipment, String transitionComment, IMESSignature signature) throws MESTransitionFailedException;

    /**
     * Ends binding of the given equipment with additional logbook data.
     */
    public TransitionReturnData releaseExcExtendedLogbook(IMESS88Equipment equipment, AdditionalLogbookData additionalLogbookTransitionData)
            throws MESTransitionFailedException;

    /**
     * Ends binding between the given equipment and the phase with the given transition comment.
     */
    public TransitionReturnData releaseExc(IMESS88Equipment equipment, IMESRtPhase phase, String transitionComment) throws MESTransitionFailedException;

    /**
     * Ends binding of all equipment assigned to the given unit procedure.
     */
    public Response releaseAllEquipmentFor(IMESRtUnitProcedure rtUnitProcedure);

    /**
     * Ends binding of all equipment assigned to the given process order item.
     */
    public Response releaseAllEquipmentFor(ProcessOrderItem poItem);

    /**
     * Performs a transition at the state machine.
     * 
     * @param equipment
     *            the target equipment
     * @param phase
     *            the phase the user is working in
     * @param actionName
     *            the name of the transition
     * 
     * @return the response of the transition.
     * 
     */
    @Deprecated
    public Response applyTransition(IMESFSMEquipmentProperty equipment, IMESRtPhase phase, String actionName);

    /**
     * Performs a status transition at the state machine.
     * 
     * @param equipment
     *            the target equipment
     * @param phase
     *            the phase the user is working in
     * @param actionName
     *            the name of the transition
     * 
     * @return a transition result object; the errors should be checked by the caller.
     * 
     */
    public TransitionReturnData applyStatusTransition(IMESFSMEquipmentProperty equipment, IMESRtPhase phase, String actionName) throws MESTransitionFailedException;

    /**
     * Changes the state of the given equipment.
     * 
     * @param equipment
     *            the target equipment
     * @param phase
     *            the phase the user is working in
     * @param newStateName
     *            the name of the new state
     * 
     */
    public Response changeState(IMESFSMEquipmentProperty equipment, IMESRtPhase phase, String newStateName);

    /**
     * Check validation on the given transition for the given equipment.
     * 
     * @param equipment
     *            the target equipment
     * @param phase
     *            the phase the user is working in
     * @param actionName
     *            the name of the transition
     * 
     * @return the response of the check.
     * 
     */
    @Deprecated
    public Response checkTransition(IMESFSMEquipmentProperty equipment, IMESRtPhase phase, String actionName);

    /**
     * Check validation on the given transition for the given equipment. Returns a list of errors
     * 
     * @param equipment
     *            the target equipment
     * @param phase
     *            the phase the user is working in
     * @param actionName
     *            the name of the transition
     * 
     * @return list of error objects.
     * 
     */
    public List<com.datasweep.compatibility.client.Error> checkTransition2(IMESFSMEquipmentProperty equipment, IMESRtPhase phase, String actionName);

    // ---------------------------------------------------------------------------------------------
    // New validation methods
    // ---------------------------------------------------------------------------------------------

    /**
     * Checks whether the equipment meets the requirements of the given phase.
     * 
     * @param equipment
     *            the target equipment
     * @param phase
     *            the phase the user is working in
     */
    public EquipmentReqValidationErrorResult checkRequirements(IMESS88Equipment equipment, IMESRtPhase phase);

    /**
     * Checks the states of the given equipment.
     * 
     * @param equipment
     *            the target equipment
     * @param phase
     *            the phase the user is working in
     * 
     * @return the error result.
     */
    public EquipmentStatusValidationErrorResult checkStates(IMESS88Equipment equipment, IMESRtPhase phase);

    /**
     * 
     * @param equipment
     *            s88 equipment object
     * @param phase
     *            the phase the user is working in
     * @param classMinState
     *            the name of the minimum class state.
     * @return the s88 equipment class object incl. error information depending on which error check failed
     */
    public EquipmentClassStatusValidationErrorResult checkClassState(IMESS88Equipment equipment, IMESRtPhase phase, String classMinState);

    /**
     * 
     * @param equipment
     *            s88 equipment object
     * @param phase
     *            the phase the user is working in
     * @param classMinState
     *            the name of the minimum class state.
     * @return the s88 equipment class objects incl. error information depending on which error check failed
     */
    public List<EquipmentClassStatusValidationErrorResult> checkClassStateExtended(IMESS88Equipment equipment, IMESRtPhase phase, String classMinState);

    /**
     * 
     * @param equipment
     *            s88 equipment instance object
     * @param phase
     *            the phase the user is working in
     * @param entityMinState
     *            the name of the minimum entity state.
     * @return the equipment incl. error information
     */
    public EquipmentEntityStatusValidationErrorResult checkEntityState(IMESS88Equipment equipment, IMESRtPhase phase, final String entityMinState);

    /**
     * 
     * @param templateEntity
     *            the template entity to check
     * @param phase
     *            the phase the user is working in
     * @param entityMinState
     *            the name of the minimum entity state.
     * 
     * @return the validation error result
     */
    public EquipmentTemplateEntityStatusValidationErrorResult checkTemplateEntityState(IS88TemplateEntity templateEntity, IMESRtPhase phase, String entityMinState);

    /**
     * Checks the class requirements of the given equipment.
     * 
     * @param equipment
     *            the target equipment
     * @param phase
     *            the phase the user is working in
     * 
     * @return the check result.
     */
    public EquipmentReqValidationErrorResult checkClassRequirements(IMESS88Equipment equipment, IMESRtPhase phase);

    /**
     * Checks the property requirements of the given equipment.
     * 
     * @param equipment
     *            the target equipment
     * @param phase
     *            the phase the user is working in
     * 
     * @return the check result.
     */
    public EquipmentReqValidationErrorResult checkPropertyRequirements(IMESS88Equipment equipment, IMESRtPhase phase);

    /**
     * Writes a logbook entry about a denial caused by class requirements.
     * 
     * @param equipment
     *            the target equipment
     * @param phase
     *            the phase being transited.
     */
    public void writeLogbookEntryDenialClassReqs(IMESS88Equipment equipment, IMESRtPhase phase);

    /**
     * Writes a logbook entry about a denial caused by the entity status.
     * 
     * @param equipment
     *            the target equipment
     * @param phase
     *            the phase being transited.
     */
    public void writeLogbookEntryDenialEntityStatus(IMESS88Equipment equipment, IMESRtPhase phase);

    /**
     * Writes a logbook entry about a denial caused by the class status.
     * 
     * @param equipment
     *            the target equipment
     * @param equipmentClass
     *            the equipment class
     * @param phase
     *            the phase being transited.
     */
    public void writeLogbookEntryDenialClassStatus(IMESS88Equipment equipment, IMESS88EquipmentClass equipmentClass, IMESRtPhase phase);

    /**
     * Writes a logbook entry about a denial caused by property requirements.
     * 
     * @param equipment
     *            the target equipment
     * @param phase
     *            the phase being transited.
     */
    public void writeLogbookEntryDenialPropertyReqs(IMESS88Equipment equipment, IMESRtPhase phase);

    // -------------------------------------------------------------------------------------------------------------------------------------------------------
    // GxPContext
    // -------------------------------------------------------------------------------------------------------------------------------------------------------

    /**
     * Executes the given callable in the bound context of the equipment.
     * 
     * @throws PropertyVetoException
     */
    public void executeInBoundContext(final IMESS88Equipment equipment, final IRuntimeEntity ref, final GxPContextMap gxpContext,
            IExecuteInBoundContextCallable<PropertyVetoException> callable) throws MESTransitionFailedException, PropertyVetoException;

    /**
     * Sets the gxp context on the given equipment.
     * 
     * @param configuration
     *            object containing the configuration information which context should be evaluated
     * @throws GxpContextSetVetoException
     *             if the context cannot be set
     */
    public void setGxPContext(final IMESS88Equipment equipment, final IRuntimeEntity runtimeEntity, final GxPContextMap contextMap,
            final IExecuteInBoundContextConfiguration configuration, final boolean refreshContextForEntireGroup) throws GxpContextSetVetoException;

    /**
     * Overload of setGxPContext that also passes a transition comment and a signature.
     * refreshContextForEntireGroup has the same meaning as in the shorter overload. If the context
     * cannot be set, GxpContextSetVetoException is thrown instead of a result being returned.
     */
    public void setGxPContext(final IMESS88Equipment equipment, final IRuntimeEntity runtimeEntity, final GxPContextMap contextMap,
            final IExecuteInBoundContextConfiguration configuration, final boolean refreshContextForEntireGroup, String transitionComment, IMESSignature signature)
            throws GxpContextSetVetoException;

    /**
     * Sets the gxp context on all members of the group of the given equipment.
     * 
     * @param configuration
     *            object containing the configuration information which context(s) should be re-evaluated
     * 
     * @throws GxpContextSetVetoException
     *             if the context cannot be set
     */
    public void setGxPContextOnGroup(final IMESS88Equipment equipment, final IRuntimeEntity runtimeEntity, final GxPContextMap contextMap,
            final IExecuteInBoundContextConfiguration configuration, final boolean refreshContextForEntireGroup) throws GxpContextSetVetoException;

    /**
     * Overload of setGxPContextOnGroup that also passes a transition comment and a signature. It
     * applies to all members of the equipment's group. It throws GxpContextSetVetoException if the
     * context cannot be set.
     */
    public void setGxPContextOnGroup(final IMESS88Equipment equipment, final IRuntimeEntity runtimeEntity, final GxPContextMap contextMap,
            final IExecuteInBoundContextConfiguration configuration, final boolean refreshContextForEntireGroup, String transitionComment, IMESSignature signature)
            throws GxpContextSetVetoException;

    /**
     * Resets the gxp context on the given equipment.
     * 
     * @throws GxpContextSetVetoException
     *             if the context cannot be reset
     */
    public void resetGxPContext(IMESS88Equipment equipment, GxPContextMap contextMap, IRuntimeEntity runtimeEntity, ProcessOrderItem processOrderItem,
            IExecuteInBoundContextConfiguration configuration) throws GxpContextSetVetoException;

    /**
     * Overload of resetGxPContext that also passes a transition comment and a signature. The
     * argument order differs from setGxPContext: contextMap comes before runtimeEntity, and a
     * ProcessOrderItem follows. Keep the order straight when switching between set and reset
     * calls. It throws GxpContextSetVetoException if the context cannot be reset.
     */
    public void resetGxPContext(IMESS88Equipment equipment, GxPContextMap contextMap, IRuntimeEntity runtimeEntity, ProcessOrderItem processOrderItem,
            IExecuteInBoundContextConfiguration configuration, String transitionComment, IMESSignature signature) throws GxpContextSetVetoException;

    /**
     * Resets the gxp context on all members of the group of the given equipment.
     * 
     * @param equipment
     *            the equipment of the group
     * @throws GxpContextSetVetoException
     *             if the context cannot be reset
     */
    public void resetGxPContextOnGroup(IMESS88Equipment equipment, GxPContextMap contextMap, IRuntimeEntity runtimeEntity, ProcessOrderItem processOrderItem,
            IExecuteInBoundContextConfiguration configuration) throws GxpContextSetVetoException;

    /**
     * Group reset with a transition comment and a signature. It uses the same argument order as
     * resetGxPContext, with contextMap before runtimeEntity and then the ProcessOrderItem, and it
     * applies to all members of the group. It throws GxpContextSetVetoException if the context
     * cannot be reset.
     */
    public void resetGxPContextOnGroup(IMESS88Equipment equipment, GxPContextMap contextMap, IRuntimeEntity runtimeEntity, ProcessOrderItem processOrderItem,
            IExecuteInBoundContextConfiguration configuration, String transitionComment, IMESSignature signature) throws GxpContextSetVetoException;

    /**
     * @param equipment
     * 
     * @return <code>true</code> if the equipment is bound in the unit procedure context of the given phase
     */
    public boolean isBoundInCurrentUnitProcedureContext(IMESS88Equipment equipment, IMESRtPhase phase);

}
