package com.talvaria.mes.services.s88.impl;

import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.IStatefulObject;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.client.TransitionReturnData;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.base.ifc.fsm.FSMBroker;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectManager;
import com.talvaria.mes.commons.base.ifc.services.AfterRollbackRunnable;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.base.ifc.services.Transactional;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.commons.ifc.order.ProcessOrderHelper;
import com.talvaria.mes.services.eqm.ifc.GxPContextItemClass;
import com.talvaria.mes.services.eqm.ifc.GxPContextMap;
import com.talvaria.mes.services.eqm.ifc.IGxPContextManager;
import com.talvaria.mes.services.eqm.ifc.exceptions.GxpContextSetVetoException;
import com.talvaria.mes.services.s88.ifc.AdditionalLogbookData;
import com.talvaria.mes.services.s88.ifc.IS88EquipmentBaseExecutionService;
import com.talvaria.mes.services.s88.ifc.IS88EquipmentExecutionService;
import com.talvaria.mes.services.s88.ifc.IS88EquipmentLogbookService;
import com.talvaria.mes.services.s88.ifc.IS88OrderAppendService;
import com.talvaria.mes.services.s88.ifc.MESReleaseGroupException;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.execution.IExecuteInBoundContextCallable;
import com.talvaria.mes.services.s88.ifc.execution.IExecuteInBoundContextConfiguration;
import com.talvaria.mes.services.s88.ifc.execution.IMESOrderToRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.equipment.EquipmentBindingFSMTransitionRequest;
import com.talvaria.mes.services.s88.ifc.execution.equipment.EquipmentBindingTransitionContext;
import com.talvaria.mes.services.s88.ifc.execution.equipment.EquipmentClassStatusValidationErrorResult;
import com.talvaria.mes.services.s88.ifc.execution.equipment.EquipmentEntityStatusValidationErrorResult;
import com.talvaria.mes.services.s88.ifc.execution.equipment.EquipmentIdentificationResult;
import com.talvaria.mes.services.s88.ifc.execution.equipment.EquipmentReqValidationErrorResult;
import com.talvaria.mes.services.s88.ifc.execution.equipment.EquipmentStatusValidationErrorResult;
import com.talvaria.mes.services.s88.ifc.execution.equipment.EquipmentTemplateEntityStatusValidationErrorResult;
import com.talvaria.mes.services.s88.ifc.execution.equipment.IMESS88EquBindingContext;
import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.IS88StatusGraphFireTriggerResult;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentReqParameter;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESEquipmentPropertyReq;
import com.talvaria.mes.services.s88.impl.execution.equipment.MESS88EquBindingContextFilter;
import com.talvaria.mes.services.s88.impl.listener.equipment.CommonEquipmentBindingTransitionListener;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyReqType;
import com.talvaria.mes.services.s88equipment.ifc.EquipmentStateFSMTransitionRequest;
import com.talvaria.mes.services.s88equipment.ifc.EquipmentStateTransitionContext;
import com.talvaria.mes.services.s88equipment.ifc.EquipmentValidationErrorResult;
import com.talvaria.mes.services.s88equipment.ifc.IMESFSMEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;
import com.talvaria.mes.services.s88equipment.ifc.IS88TemplateEntity;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;

import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implements the common functionality for the binding execution services (runtime).
 */
public class S88EquipmentBaseExecutionService implements IS88EquipmentBaseExecutionService
{
    private static final Log LOGGER = LogFactory.getLog(S88EquipmentBaseExecutionService.class);

    /**
     * Resolved once at construction. Only the property and class requirement denial methods use
     * this field; all other methods look the service up on each call.
     */
    private final IS88EquipmentLogbookService eqmS88LogbuchService = ServiceFactory.getService(IS88EquipmentLogbookService.class);

    @Transactional
    public EquipmentIdentificationResult identifyEquipment(final IMESS88Equipment eqm, final IMESRtPhase phase)
            throws MESTransitionFailedException
    {
        // null resolves to the String overload, since the boolean overload cannot take null.
        return identifyEquipment(eqm, phase, null);
    }

    @Transactional
    @Override
    public EquipmentIdentificationResult identifyEquipment(IMESS88Equipment equipment, IMESRtPhase context, String information) throws MESTransitionFailedException
    {
        return identifyEquipmentInternal(equipment, context, false,
                 new AdditionalLogbookData().setInformation(information), true);
    }

    @Transactional
    @Override
    public EquipmentIdentificationResult identifyEquipmentOnly(IMESS88Equipment equipment, IMESRtPhase context) throws MESTransitionFailedException
    {
        return identifyEquipmentOnly(equipment, context, null);
    }

    @Transactional
    @Override
    public EquipmentIdentificationResult identifyEquipmentOnly(IMESS88Equipment equipment, IMESRtPhase context,
                                                                String information) throws MESTransitionFailedException
    {
        return identifyEquipmentInternal(equipment, context, false,
                new AdditionalLogbookData().setInformation(information), false);
    }

    @Transactional
    @Override
    public EquipmentIdentificationResult identifyEquipment(IMESS88Equipment equipment, IMESRtPhase context, boolean allowDifferentRtPhase)
            throws MESTransitionFailedException
    {
        return identifyEquipment(equipment, context, allowDifferentRtPhase, null);
    }

    @Transactional
    @Override
    public EquipmentIdentificationResult identifyEquipment(IMESS88Equipment equipment, IMESRtPhase context, boolean allowDifferentRtPhase,
                                                   String information) throws MESTransitionFailedException
    {
        return identifyEquipmentInternal(equipment, context, allowDifferentRtPhase,
                new AdditionalLogbookData().setInformation(information), true);
    }

    @Override
    @Transactional
    public List<Pair<IMESS88Equipment, EquipmentIdentificationResult>> identifyEquipmentGroup(IMESS88Equipment equipment, IMESRtPhase context,
            boolean allowDifferentRtPhase) throws MESTransitionFailedException
    {
        return identifyEquipmentGroup(equipment, context, allowDifferentRtPhase, null, null);
    }

    @Transactional
    @Override
    public List<Pair<IMESS88Equipment, EquipmentIdentificationResult>> identifyEquipmentGroup(IMESS88Equipment equipment, IMESRtPhase context,
            boolean allowDifferentRtPhase, String information, IMESSignature signature) throws MESTransitionFailedException
    {
        // Only the entity passed in is checked here. Each member is checked again inside
        // identifyEquipmentInternal.
        checkForTemplateEntity(equipment);

        List<Pair<IMESS88Equipment, EquipmentIdentificationResult>> identifyTrResultList = new ArrayList<>();

        List<IMESS88Equipment> eqmGroup = equipment.getGroup();

        // Members are processed in group order. The first failure propagates, the remaining
        // members are left unidentified, and the results collected so far are not returned.
        for (final IMESS88Equipment eqm : eqmGroup)
        {
            EquipmentIdentificationResult identResult = identifyEquipmentInternal(eqm, context, allowDifferentRtPhase,
                    new AdditionalLogbookData().setInformation(information).setSignature(signature),true);
            identifyTrResultList.add(new Pair<IMESS88Equipment, EquipmentIdentificationResult>(eqm, identResult));
        }

        return identifyTrResultList;
    }

    private EquipmentIdentificationResult identifyEquipmentInternal(final IMESS88Equipment eqm, final IMESRtPhase phase, boolean allowDifferentRtPhase,
                        AdditionalLogbookData additionalLogbookData, final boolean checkAndUpdateExpiry) throws MESTransitionFailedException
    {
        checkForTemplateEntity(eqm);

        // Refreshed before isIdentified and isBound are read, so changes pending in the
        // transaction cache are taken into account by the checks below.
        eqm.refreshStateProxy();

        IMESS88EquBindingContext bindingContext = getBindingContext(eqm);
        if (bindingContext != null)
        {
            boolean isBindingContextApplicable = isContextForRtEntity(bindingContext, eqm, phase, true, allowDifferentRtPhase);
            if (!isBindingContextApplicable)
            {
                // The denial entry is registered to run after the rollback that the throw below
                // causes, so it is not lost together with the rolled-back work.
                new AfterRollbackRunnable()
                {
                    @Override
                    public void run()
                    {
                        writeLogbookEntryDenialIdentify(eqm, phase);
                    }
                }.execute();

                // A descendant entity gets its own message key, and the exception is built for the
                // root entity rather than for the descendant.
                String identEntityKey = (eqm.getParentEntity() == null)
                        ? "identifyNotAllowedOwnedByOther_ErrorMsg"
                        : "identifyDescendantNotAllowedOwnedByOther_ErrorMsg";

                throw CommonEquipmentBindingTransitionListener.createTransitionException(
                        (eqm.getParentEntity() == null) ? eqm : eqm.getRootEntity(), identEntityKey, bindingContext);
            }

            // Already identified: returns without a transition, a logbook entry or an expiry
            // update. The identify*Exc methods turn this result into null.
            if (eqm.isIdentified())
            {
                return EquipmentIdentificationResult.createEquipmentIdentificationResultAlreadyIdentified();
            }

            // The context already passed the applicability check above. In this mode no identify
            // transition is fired at all. A bound entity only gets a re-identify logbook entry,
            // and an unbound one is rejected.
            if (allowDifferentRtPhase)
            {
                if (eqm.isBound())
                {
                    writeReidentifyExtLogbookEntryOfCategoryBinding(bindingContext,
                                       eqm, phase, additionalLogbookData);

                    return EquipmentIdentificationResult.createEquipmentIdentificationResultAlreadyIdentified();
                }
                else
                {
                    String identEntityKey = "identifyNotAllowedIncompatibleBindingContext_ErrorMsg";

                    throw CommonEquipmentBindingTransitionListener.createTransitionException(eqm, identEntityKey, bindingContext);
                }

            }
        }

        // Without any binding context, allowDifferentRtPhase still requires a bound entity.
        // Otherwise this falls through to a normal identify transition.
        if (allowDifferentRtPhase && !eqm.isBound())
        {
            String identEntityKey = (eqm.getParentEntity() == null)
                    ? "identifyNotAllowedIncompatibleBindingContext_ErrorMsg"
                    : "identifyDescendantNotAllowedIncompatibleBindingContext_ErrorMsg";

            throw CommonEquipmentBindingTransitionListener.createTransitionException(
                    (eqm.getParentEntity() == null) ? eqm : eqm.getRootEntity(), identEntityKey);
        }

        // No second refresh is needed because the proxy was refreshed at the start of this method.
        TransitionReturnData identifyRetData =
                applyBindingTransitionWithoutRefreshExc(eqm, phase, "identify", (GxPContextMap) null, additionalLogbookData);

        Map<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult> expiryResultMap;
        // False for the identifyEquipmentOnly paths, which then return an empty map. Expiry is
        // only updated after a successful identify transition, since a failing transition throws
        // first.
        if (checkAndUpdateExpiry)
        {
            expiryResultMap = updateExpiry(eqm, phase);
        }
        else
        {
            expiryResultMap = Collections.emptyMap();
        }

        return new EquipmentIdentificationResult(identifyRetData, expiryResultMap);
    }


    private void writeReidentifyExtLogbookEntryOfCategoryBinding(final IMESS88EquBindingContext eqmBindingContext,
                                                                        final IMESS88Equipment equipment,
                                                                        final IMESRtPhase rtPhase,
                                                                        AdditionalLogbookData additionalLogbookData)
    {
        // Writes nothing unless the context belongs to an order to which this workflow is
        // appended. A re-identify under the same unit procedure leaves no entry.
        if (isReferencedFromAppendedWorkflow(eqmBindingContext, rtPhase))
        {
            // The action name is null and no transition is fired with this request. It only
            // carries the data for the logbook entry, flagged as a re-identify.
            EquipmentBindingFSMTransitionRequest fsmTrRequest = new EquipmentBindingFSMTransitionRequest(null, equipment.getStateProxy(),
                                                    "binding", equipment, rtPhase);
            fsmTrRequest.setIsReidentify(true);
            IS88EquipmentLogbookService eqmLogbookService = ServiceFactory.getService(IS88EquipmentLogbookService.class);

            eqmLogbookService.writeExtLogbookEntryOfCategoryBinding(equipment, rtPhase, fsmTrRequest, null, additionalLogbookData);
        }
    }

    private Map<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult> updateExpiry(final IMESS88Equipment eqm, final IMESRtPhase phase)
    {
        IS88EquipmentExecutionService s88EquipmentExecutionService = ServiceFactory.getService(IS88EquipmentExecutionService.class);
        return s88EquipmentExecutionService.updateExpiryOnAllGraphs(eqm, phase);
    }

    /**
     * Identifies the equipment entity.
     *
     * @param eqm the equipment to identify.
     * @param phase the procedure element that requires the equipment entity.
     * @return the transition result (only in case of a transition)
     *
     * @throws MESTransitionFailedException
     */
    @Transactional
    public final TransitionReturnData identifyExc(final IMESS88Equipment eqm, final IMESRtPhase phase)
            throws MESTransitionFailedException
    {
        EquipmentIdentificationResult identificationResult = identifyEquipment(eqm, phase);
        // null is returned both for a null result and for an already identified entity. A
        // transition result is returned only when an identify transition actually ran.
        return (identificationResult == null || identificationResult.isAlreadyIdentified())
                ? null
                : identificationResult.getIdentificationTransitionResult();
    }

    /**
     * Identifies the equipment entity without updating the runtime expiry status of the status graphs.
     *
     * @param equipment the equipment to identify.
     * @param phase the procedure element that requires the equipment entity.
     * @return the transition result (only in case of a transition)
     * @throws MESTransitionFailedException
     */
    @Transactional
    public final TransitionReturnData identifyOnlyExc(final IMESS88Equipment equipment, final IMESRtPhase phase)
            throws MESTransitionFailedException
    {
        return identifyOnlyExcExtendedLogbook(equipment, phase, new AdditionalLogbookData());
    }

    /**
     * Identifies the equipment entity without updating the runtime expiry status of the status graphs.
     *
     * @param equipment the equipment to identify.
     * @param phase the procedure element that requires the equipment entity.
     * @param information additional information from the caller.
     * @return the transition result (only in case of a transition)
     * @throws MESTransitionFailedException
     */
    @Transactional
    @Override
    public final TransitionReturnData identifyOnlyExc(final IMESS88Equipment equipment,
                                                                                                final IMESRtPhase phase, final String information)
            throws MESTransitionFailedException
    {
        EquipmentIdentificationResult identificationResult = identifyEquipmentOnly(equipment, phase, information);
        return (identificationResult == null || identificationResult.isAlreadyIdentified())
                ? null
                : identificationResult.getIdentificationTransitionResult();
    }

    /**
     * Identifies the equipment entity without updating the runtime expiry status of the status graphs.
     *
     * @param equipment the equipment to identify.
     * @param phase the procedure element that requires the equipment entity.
     * @param additionalLogbookData additional information from the caller with optional signature.
     * @return the transition result (only in case of a transition)
     * @throws MESTransitionFailedException
     */
    @Override
    public TransitionReturnData identifyOnlyExcExtendedLogbook(IMESS88Equipment equipment, IMESRtPhase phase,
                                                                    AdditionalLogbookData additionalLogbookData)
            throws MESTransitionFailedException
    {
        // Expiry is not updated on this path, unlike identifyExc.
        EquipmentIdentificationResult identificationResult = identifyEquipmentInternal(equipment, phase, false, additionalLogbookData,false);
        return (identificationResult == null || identificationResult.isAlreadyIdentified())
                ? null
                : identificationResult.getIdentificationTransitionResult();
    }

    /**
     * Binds the equipment for the runtime phase.
     *
     * @param equipment the equipment to bind.
     * @param rtPhase the procedure element that requires the equipment entity.
     * @return the transition result
     * @throws MESTransitionFailedException
     */
    @Transactional
    public TransitionReturnData bindExc(final IMESS88Equipment equipment, final IMESRtPhase rtPhase)
            throws MESTransitionFailedException
    {
        // Resolves to the five-argument overload taking GxPContextMap, information and signature,
        // with all three null.
        return bindExc(equipment, rtPhase, null, null, null);
    }

    /**
     * Binds the equipment for the runtime phase using the corresponding comment and signature.
     * @param equipment equipment to bind.
     * @param rtPhase the procedure element that requires the equipment entity.
     * @param information additional information from the caller.
     * @param signature signature specified by user
     * @return the transition result
     * @throws MESTransitionFailedException
     */
    @Transactional
    @Override
    public TransitionReturnData bindExc(final IMESS88Equipment equipment,
                                        final IMESRtPhase rtPhase, String information, IMESSignature signature)
            throws MESTransitionFailedException
    {
        // The null GxP context map makes this the same five-argument overload as the two-argument
        // variant.
        return bindExc(equipment, rtPhase, null, information, signature);
    }

    /**
     * Binds the equipment using the corresponding additional logbook info with optional signature
     * @param equipment the equipment to bind.
     * @param rtPhase the procedure element that requires the equipment entity.
     * @param additionalLogbookData the information from the caller along with signature
     * @return the transition result
     * @throws MESTransitionFailedException
     */
    @Transactional
    @Override
    public TransitionReturnData bindExcExtendedLogbook(IMESS88Equipment equipment, IMESRtPhase rtPhase,
                                                       AdditionalLogbookData additionalLogbookData)
            throws MESTransitionFailedException
    {
        return bindExcInternally(equipment, rtPhase, null, additionalLogbookData);
    }

    /**
     * Binds the equipment for the runtime phase.
     *
     * @param equipment the equipment to bind.
     * @param rtPhase the procedure element that requires the equipment entity.
     * @param gxpContextMap the set of GxP context
     * @return the transition result
     * @throws MESTransitionFailedException
     */
    @Transactional
    @Override
    public TransitionReturnData bindExc(final IMESS88Equipment equipment, final IMESRtPhase rtPhase,
                                            final GxPContextMap gxpContextMap) throws MESTransitionFailedException
    {
        return bindExcInternally(equipment, rtPhase, gxpContextMap, new AdditionalLogbookData());
    }

    /**
     * Binds the equipment for the runtime phase using the corresponding comment and signature.
     *
     * @param equipment the equipment to bind.
     * @param rtPhase the procedure element that requires the equipment entity.
     * @param gxpContextMap the set of GxP context
     * @param information the user comment
     * @param signature the signature specified by user
     * @return the transition result
     * @throws MESTransitionFailedException
     */
    @Override
    @Transactional
    public TransitionReturnData bindExc(final IMESS88Equipment equipment, final IMESRtPhase rtPhase,
                                              final GxPContextMap gxpContextMap, String information,
                                              IMESSignature signature) throws MESTransitionFailedException
    {
        return bindExcInternally(equipment, rtPhase, gxpContextMap, new AdditionalLogbookData()
                .setInformation(information).setSignature(signature));
    }

    private TransitionReturnData bindExcInternally(final IMESS88Equipment equipment, final IMESRtPhase rtPhase,
                                            final GxPContextMap gxpContextMap, AdditionalLogbookData additionalLogbookData)
            throws MESTransitionFailedException
    {
        checkForTemplateEntity(equipment);

        equipment.refreshStateProxy(); // Refresh the state proxy since there could be modifications on the transaction cache

        String notAllowedOwnedByOther = "bindNotAllowedOwnedByOther_ErrorMsg";
        // Rejects binding when the equipment's context belongs to another runtime entity. The key
        // names the message used for that case.
        CommonEquipmentBindingTransitionListener.checkCorrectContextOnEquipment(equipment, rtPhase, notAllowedOwnedByOther);

        return applyBindingTransitionWithoutRefreshExc(equipment, rtPhase, "bind", gxpContextMap, additionalLogbookData);
    }

    @Override
    @Transactional
    public List<Pair<IMESS88Equipment, TransitionReturnData>> bindExcGroup(final IMESS88Equipment equipment,
            final IMESRtPhase rtPhase) throws MESTransitionFailedException
    {
        return bindExcGroup(equipment, rtPhase, null, null);
    }

    @Override
    @Transactional
    public List<Pair<IMESS88Equipment, TransitionReturnData>> bindExcGroup(final IMESS88Equipment equipment,
            final IMESRtPhase rtPhase, String information, IMESSignature signature) throws MESTransitionFailedException
    {
        checkForTemplateEntity(equipment);

        List<Pair<IMESS88Equipment, TransitionReturnData>> bindTrResultList = new ArrayList<>();

        List<IMESS88Equipment> eqmGroup = equipment.getGroup();

        // Same order and failure behaviour as the identify loop: the first failing member stops
        // the loop.
        for (final IMESS88Equipment eqm : eqmGroup)
        {
            TransitionReturnData transitionResult = bindExc(eqm, rtPhase, information, signature);
            bindTrResultList.add(new Pair<IMESS88Equipment, TransitionReturnData>(eqm, transitionResult));
        }

        return bindTrResultList;
    }

    /**
     * Removes the binding between the equipment and the runtime phase.
     *
     * @param equipment the equipment to release
     * @param rtPhase the phase that no longer needs the equipment
     * @return the transition result
     * @throws MESTransitionFailedException
     */
    @Transactional
    public TransitionReturnData releaseExc(final IMESS88Equipment equipment, final IMESRtPhase rtPhase)
            throws MESTransitionFailedException
    {
        return releaseExc(equipment, rtPhase, null);
    }

    /**
     * Removes the binding between the equipment and the runtime phase.
     *
     * @param equipment the equipment to release
     * @param rtPhase the phase that no longer needs the equipment
     * @param information additional information from the caller.
     * @return the transition result
     * @throws MESTransitionFailedException
     */
    @Transactional
    @Override
    public TransitionReturnData releaseExc(final IMESS88Equipment equipment, final IMESRtPhase rtPhase,
            String information) throws MESTransitionFailedException
    {
        checkForTemplateEntity(equipment);

        equipment.refreshStateProxy(); // Refresh the state proxy since there could be modifications on the transaction cache

        String NOT_ALLOWED_OWNED_BY_OTHER = "releaseNotAllowedOwnedByOther_ErrorMsg";
        CommonEquipmentBindingTransitionListener.checkCorrectContextOnEquipment(equipment, rtPhase, NOT_ALLOWED_OWNED_BY_OTHER);

        GxPContextMap gxpContextMap = GxPContextItemClass.getGxPContextMap(equipment);

        // A non-empty GxP context is reset in the scope of the phase before the release. The
        // logbook then receives null instead of the map that was read before the reset. With an
        // empty map, that empty map is passed on.
        if (gxpContextMap.isNotEmpty())
        {
            resetGxPContext(equipment, rtPhase);
            gxpContextMap = null;
        }

        return applyBindingTransitionWithoutRefreshExc(equipment, rtPhase, "release", gxpContextMap,
                new AdditionalLogbookData().setInformation(information));
    }

    @Override
    @Transactional
    public List<Pair<IMESS88Equipment, TransitionReturnData>> releaseExcGroup(IMESS88Equipment equipment, IMESRtPhase rtPhase)
            throws MESReleaseGroupException
    {
        // The group identifier reported in a MESReleaseGroupException is the identifier of the
        // entity passed in.
        return releaseEntities(equipment.getIdentifier(), equipment.getGroup(), rtPhase);
    }

    @Override
    @Transactional
    public List<Pair<IMESS88Equipment, TransitionReturnData>> releaseExcSeparatedEntitiesOfGroup(String eqmGroupIdentifier,
            List<IMESS88Equipment> equipment, IMESRtPhase rtPhase) throws MESReleaseGroupException
    {
        return releaseEntities(eqmGroupIdentifier, equipment, rtPhase);
    }

    private List<Pair<IMESS88Equipment, TransitionReturnData>> releaseEntities(String eqmGroupIdentifier,
                                                                               List<IMESS88Equipment> equipment, IMESRtPhase rtPhase)
            throws MESReleaseGroupException
    {
        List<Pair<IMESS88Equipment, TransitionReturnData>> releaseTrResultList = new ArrayList<>();
        List<Pair<IMESS88Equipment, String>> releaseGroupFailures = new ArrayList<>();

        for (final IMESS88Equipment eqm : equipment)
        {
            // This check sits outside the try block. A template entity aborts the whole loop with
            // UnsupportedOperationException instead of being collected as a failure.
            checkForTemplateEntity(eqm);

            try
            {
                TransitionReturnData transitionResult = releaseExc(eqm, rtPhase);
                releaseTrResultList.add(new Pair<IMESS88Equipment, TransitionReturnData>(eqm, transitionResult));
            }
            catch (IllegalStateException e)
            {
                // An IllegalStateException is reported with the fixed "not bound" message instead
                // of its own text.
                String errorMsg = I18nMessageUtility.getLocalizedMessage("srv_s88equipment.exceptions", "releaseNotAllowedEntityNotBound_ErrorMsg");
                releaseGroupFailures.add(new Pair<IMESS88Equipment, String>(eqm, errorMsg));
            }
            catch (Exception e)
            {
                // Any other failure contributes its localized message, which may be null.
                String errorMsg = e.getLocalizedMessage();
                releaseGroupFailures.add(new Pair<IMESS88Equipment, String>(eqm, errorMsg));
            }
        }

        // Thrown only after every entity has been tried. When any entity failed, the successful
        // results are not returned.
        if (!releaseGroupFailures.isEmpty())
        {
            throw new MESReleaseGroupException(eqmGroupIdentifier, releaseGroupFailures);
        }

        return releaseTrResultList;
    }

    private void resetGxPContext(IMESS88Equipment equipment)
    {
        IGxPContextManager.FACTORY.createGxPContextManager(equipment, true).resetCompleteGxPContext();
    }

    private void resetGxPContext(IMESS88Equipment equipment, IMESRtPhase rtPhase)
    {
        IGxPContextManager.FACTORY.createGxPContextManager(equipment, true, rtPhase).resetCompleteGxPContext();
    }

    /**
     * Applies the given transition to the binding status of a equipment entity
     *
     * @param equipment
     * @param rtPhase
     * @param actionName the name of the transition
     * @param gxpContextMap the GxP context to write into the logbook entry of the binding transition
     * @return the transition result
     * @throws MESTransitionFailedException
     */
    @Transactional
    public TransitionReturnData applyBindingStatusTransition(final IMESS88Equipment equipment,
            final IMESRtPhase rtPhase, final String actionName, final GxPContextMap gxpContextMap)
            throws MESTransitionFailedException
    {
        checkForTemplateEntity(equipment);

        // Refreshed here because applyBindingTransitionWithoutRefreshExc uses the proxy without
        // refreshing it.
        equipment.refreshStateProxy(); // Refresh the state proxy since there could be modifications on the transaction cache

        return applyBindingTransitionWithoutRefreshExc(equipment, rtPhase, actionName, gxpContextMap,
                new AdditionalLogbookData());
    }

    /**
     * Callers must refresh the equipment state proxy before calling this method, since it uses the
     * proxy as it is.
     */
    private TransitionReturnData applyBindingTransitionWithoutRefreshExc(final IMESS88Equipment equipment,
            final IMESRtPhase rtPhase, final String actionName, final GxPContextMap gxpContextMap,
            AdditionalLogbookData additionalLogbookData) throws MESTransitionFailedException
    {
        // apply the transition and write the logbook entry within one transaction
        try
        {
            // The transition and its logbook entry run inside one transaction call, so they
            // succeed or fail together.
            return TransactionInterceptor.callInTransactionImpl(new Callable<TransitionReturnData>()
            {
                        @Override
                        public TransitionReturnData call() throws MESTransitionFailedException
                        {
                            final EquipmentBindingFSMTransitionRequest equipmentBindingFSMTransitionRequest =
                                    new EquipmentBindingFSMTransitionRequest(actionName, equipment.getStateProxy(), "binding", equipment, rtPhase);

                            TransitionReturnData transitionRetData = FSMBroker.applyStatusTransition(equipmentBindingFSMTransitionRequest);

                            IS88EquipmentLogbookService eqmLogbookService = ServiceFactory.getService(IS88EquipmentLogbookService.class);
                            eqmLogbookService.writeExtLogbookEntryOfCategoryBinding(equipment, rtPhase, equipmentBindingFSMTransitionRequest, gxpContextMap, additionalLogbookData);
                            return transitionRetData;
                        }
                    });
        }
        catch (MESTransitionFailedException e)
        {
            // MESTransitionFailedException passes through unchanged so callers can catch it. Every
            // other exception, including runtime ones, is wrapped in MESRuntimeException.
            throw e;
        }
        catch (Exception e)
        {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Returns a created binding context.
     *
     * @param eqm
     * @return binding context
     */
    @Override
    public IMESS88EquBindingContext createBindingContext(final IMESS88Equipment eqm)
    {
        checkForTemplateEntity(eqm);

        // Only creates the object and links the equipment. Nothing is saved in this method.
        final IMESS88EquBindingContext bndContext = MESATObjectManager.createInstance(
                IMESS88EquBindingContext.class);
        bndContext.setS88Equipment(eqm);

        return bndContext;
    }

    /**
     * Returns the binding context for this equipment.
     *
     * @param eqm the equipment to use
     * @return the binding context or {@code null} if none.
     */
    @Override
    public IMESS88EquBindingContext getBindingContext(final IMESS88Equipment eqm)
    {
        checkForTemplateEntity(eqm);

        // No query is run for new or deleted entities, and null is returned as "no context".
        if (eqm.isNew() || eqm.isDeleted())
        {
            return null;
        }

        MESS88EquBindingContextFilter filter = new MESS88EquBindingContextFilter();

        try
        {
            filter.forS88EquipmentEqualTo(eqm);
        }
        catch (DatasweepException e)
        {
            throw new MESRuntimeException("Error when filtering EQM binding context of EQM entity", e);
        }

        List<IMESS88EquBindingContext> results = filter.getFilteredObjects();

        // Each entity may have at most one binding context. More than one is not resolved and
        // fails hard.
        if (results.size() > 1)
        {
            throw new MESRuntimeException("Each S88 equipment entity shall have one binding context, but has: " + results.size());
        }
        else
        {
            return results.isEmpty() ? null : results.get(0);
        }
    }

    /**
     * Removes the binding between the equipment and its runtime context.
     *
     * @param equipment the equipment to release
     * @return the transition result
     * @throws MESTransitionFailedException
     */
    @Transactional
    @Override
    public TransitionReturnData releaseExc(final IMESS88Equipment equipment) throws MESTransitionFailedException
    {
        // The cast selects the (equipment, String) overload. A bare null would be ambiguous with
        // (equipment, IMESRtPhase).
        return releaseExc(equipment, (String)null);
    }

    /**
     * Removes the binding between the equipment and its runtime context.
     *
     * @param equipment the equipment to release
     * @param information additional information from the caller.
     * @return the transition result
     * @throws MESTransitionFailedException
     */
    @Transactional
    @Override
    public TransitionReturnData releaseExc(final IMESS88Equipment equipment, String information) throws MESTransitionFailedException
    {
        // With a String second argument, this resolves to the (equipment, String, IMESSignature)
        // overload and not to the phase overload.
        return releaseExc(equipment, information, null);
    }

    private String getLocalizedBindingMessage(String msgKeyId, Object... args)
    {
        String localizedNotAllowedMessage = I18nMessageUtility.getLocalizedMessage(
                "fsm_S88EquipmentBinding", msgKeyId, args);
        return localizedNotAllowedMessage;
    }

    /**
    * Releases existing Binding Context of Equipment. Resets GxPs on the Equipment
    * and writes the logbook entry.
    */
    @Transactional
    @Override
    public TransitionReturnData releaseExc(final IMESS88Equipment equipment, String userComment, IMESSignature signature) throws MESTransitionFailedException
    {
        return releaseExcExtendedLogbook(equipment,
                new AdditionalLogbookData().setInformation(userComment).setSignature(signature));
    }

    /**
     * Releases existing Binding Context of Equipment. Resets GxPs on the Equipment
     * and writes the logbook entry.
     * @param equipment
     * @param additionalLogbookData
     * @throws MESTransitionFailedException
     * @return
     */
    @Override
    public TransitionReturnData releaseExcExtendedLogbook(IMESS88Equipment equipment,
                                        AdditionalLogbookData additionalLogbookData) throws MESTransitionFailedException
    {
        checkForTemplateEntity(equipment);

        equipment.refreshStateProxy();
        IMESS88EquBindingContext bndContext = getBindingContext(equipment);
        // Releasing without a phase requires an existing binding context. A missing context is
        // reported as IllegalStateException with a localized message.
        if (bndContext == null)
        {
            String localizedNotAllowedMessage = getLocalizedBindingMessage("releaseNotAllowedNoBindingContext_ErrorMsg");
            throw new IllegalStateException(localizedNotAllowedMessage);
        }

        GxPContextMap gxpMap = GxPContextItemClass.getGxPContextMap(equipment);
        if (gxpMap.isNotEmpty())
        {
            // The reset is not scoped to a phase here, unlike the release that takes a phase.
            resetGxPContext(equipment);
        }

        // The release is driven by the binding context itself. No ownership check against a phase
        // is made, unlike releaseExc with a phase.
        return applyReleaseBindingTransitionExc(bndContext, additionalLogbookData);
    }

    private TransitionReturnData applyReleaseBindingTransitionExc(final IMESS88EquBindingContext context,
                                            AdditionalLogbookData additionalLogbookData) throws MESTransitionFailedException
    {
        EquipmentBindingFSMTransitionRequest fsmTrRequest = new EquipmentBindingFSMTransitionRequest(
                "release", "binding", context);

        TransitionReturnData retValue = FSMBroker.applyStatusTransition(fsmTrRequest);

        IMESS88Equipment equipment = context.getS88Equipment();
        IS88EquipmentLogbookService eqmLogbookService = ServiceFactory.getService(IS88EquipmentLogbookService.class);
        // No order item is passed to the logbook for this kind of release.
        eqmLogbookService.writeExtLogbookEntryOfCategoryBinding(equipment, (ProcessOrderItem) null,
                                fsmTrRequest, additionalLogbookData);

        return retValue;
    }

    /**
     * Releases all {@link IMESS88Equipment} for the given {@link IMESRtUnitProcedure}.
     *
     * @param rtUnitProcedure
     * @return operation completion status.
     */
    @Override
    public Response releaseAllEquipmentFor(final IMESRtUnitProcedure rtUnitProcedure)
    {
        // A null unit procedure returns a fresh Response without querying any binding context.
        if (rtUnitProcedure == null)
        {
            // there can't be any equipment for a null rtUnitProcedure, so we return an OK response here
            return new Response();
        }
        List<IMESS88EquBindingContext> bindingContexts = getBindingContext(rtUnitProcedure);
        return releaseAllEquipmentFor(bindingContexts);
    }

    /**
     * Releases all {@link IMESS88Equipment} for {@link ProcessOrderItem}.
     *
     * @param poi
     * @return operation completion status.
     */
    @Override
    public Response releaseAllEquipmentFor(final ProcessOrderItem poi)
    {
        List<IMESS88EquBindingContext> bindingContexts = getBindingContext(poi);
        return releaseAllEquipmentFor(bindingContexts);
    }

    /**
     * Releases all {@link IMESS88Equipment} for the given {@link IMESS88EquBindingContext} list.
     *
     * @param contextsList
     * @return operation completion status.
     */
    private Response releaseAllEquipmentFor(final List<IMESS88EquBindingContext> contextsList)
    {
        Response response = new Response();

        // Every context is processed even when earlier releases fail. The returned response holds
        // only the last failure; earlier failures are only logged. An empty list yields the fresh
        // Response.
        for (final IMESS88EquBindingContext context : contextsList)
        {
            IMESS88Equipment equipment = context.getS88Equipment();
            equipment.refreshStateProxy();

            GxPContextMap gxpMap = GxPContextItemClass.getGxPContextMap(equipment);
            if (gxpMap.isNotEmpty())
            {
                // The reset uses the context's order item and no runtime entity. For workflow
                // orders, doResetGxPContext skips the reset.
                doResetGxPContext(equipment, context.getProcessOrderItem(), null, gxpMap, null, null);
            }

            Response releaseTrResponse = applyReleaseBindingTransition(context);
            if (releaseTrResponse.isError())
            {
                LOGGER.error("Release equipment fails: " + releaseTrResponse.getFirstErrorMessage());
                response = releaseTrResponse;
            }
        }

        return response;
    }

    /**
     * Releases the binding context on the {@link IMESS88Equipment}
     *
     * @param context
     *            the binding context.
     * @return status of the transaction
     */
    @Deprecated
    private Response applyReleaseBindingTransition(final IMESS88EquBindingContext context)
    {
        EquipmentBindingTransitionContext trContext = new EquipmentBindingTransitionContext("release",
                "binding", context, false);

        // A null response counts as success below, as does an OK response.
        Response response = FSMBroker.applyTransition(trContext);

        // write to the logbook
        if (response == null || response.isOk())
        {
            IMESS88Equipment equipment = context.getS88Equipment();
            IS88EquipmentLogbookService eqmLogbookService = ServiceFactory.getService(IS88EquipmentLogbookService.class);
            ProcessOrderItem bndProcOrdIt = context.getProcessOrderItem();
            // Checked only after the transition was applied. The logbook entry for this release
            // needs the order item.
            if (bndProcOrdIt == null)
            {
                throw new MESRuntimeException("No Process Order Item set in binding context.");
            }
            eqmLogbookService.writeLogbookEntryOfCategoryBinding(equipment, bndProcOrdIt, trContext);
        }

        return response;
    }

    /**
     * Gets the binding context for the process order item.
     *
     * @param poi
     * @return the binding context.
     */
    @Override
    public List<IMESS88EquBindingContext> getBindingContext(final ProcessOrderItem poi)
    {
        MESS88EquBindingContextFilter filter = new MESS88EquBindingContextFilter();

        try
        {
            filter.forProcessOrderItemEqualTo(poi);
        }
        catch (DatasweepException e)
        {
            throw new MESRuntimeException("Error when filtering process order items", e);
        }

        return filter.getFilteredObjects();
    }

    /**
     * Gets the binding context for the given {@link IMESRtUnitProcedure run time unit procedure}.
     *
     * @param rtUnitProcedure
     * @return the binding context.
     */
    private List<IMESS88EquBindingContext> getBindingContext(final IMESRtUnitProcedure rtUnitProcedure)
    {
        MESS88EquBindingContextFilter filter = new MESS88EquBindingContextFilter();

        try
        {
            filter.forRtUnitProcedureEqualTo(rtUnitProcedure);
        }
        catch (DatasweepException e)
        {
            throw new MESRuntimeException("Error when filtering runtime unit procedures", e);
        }

        return filter.getFilteredObjects();
    }

    /**
     * @param equipmentProperty
     * @param rtPhase
     * @param actionName the name of the transition
     * @return
     * @deprecated use {@link #applyStatusTransition(IMESFSMEquipmentProperty, IMESRtPhase, String)} instead
     */
    @Transactional
    @Deprecated
    public Response applyTransition(final IMESFSMEquipmentProperty equipmentProperty, final IMESRtPhase rtPhase,
            final String actionName)
    {
        final IMESS88Equipment eqm = equipmentProperty.getParentEquipment();
        eqm.refreshStateProxy(); // before transitions so this we can trust the requirement check

        // The final false distinguishes this from checkTransition, which builds the same context
        // with true and writes no logbook entry.
        final EquipmentStateTransitionContext trContext = new EquipmentStateTransitionContext(actionName,
                equipmentProperty.getStateProxy(), equipmentProperty.getEquipmentPropertyType(), false);

        final Response response = FSMBroker.applyTransition(trContext);

        // write to the logbook
        if (response == null || response.isOk())
        {
            IS88EquipmentLogbookService eqmLogbookService = ServiceFactory.getService(IS88EquipmentLogbookService.class);
            eqmLogbookService.writeLogbookEntryOfCategoryFSMProperty(eqm, rtPhase, trContext);
        }

        return response;
    }

    /**
     *
     * @param equipmentProperty
     * @param rtPhase
     * @param actionName the name of the transition
     * @return
     * @throws MESTransitionFailedException
     */
    @Transactional
    @Override
    public TransitionReturnData applyStatusTransition(final IMESFSMEquipmentProperty equipmentProperty,
            final IMESRtPhase rtPhase, final String actionName) throws MESTransitionFailedException
    {
        final IMESS88Equipment eqm = equipmentProperty.getParentEquipment();
        eqm.refreshStateProxy(); // before transitions so this we can trust the requirement check

        final EquipmentStateFSMTransitionRequest fsmTrRequest = new EquipmentStateFSMTransitionRequest(actionName,
                equipmentProperty.getStateProxy(), equipmentProperty.getEquipmentPropertyType());

        // The logbook entry below is written only when this call returns normally.
        TransitionReturnData retValue = FSMBroker.applyStatusTransition(fsmTrRequest);

        IS88EquipmentLogbookService eqmLogbookService = ServiceFactory.getService(IS88EquipmentLogbookService.class);
        eqmLogbookService.writeLogbookEntryOfCategoryFSMProperty(eqm, rtPhase, fsmTrRequest);

        return retValue;
    }

    /**
     * @param equipmentProperty
     * @param rtPhase
     * @param newStateName null is not allowed.
     * @return
     */
    @Transactional
    @Override
    public Response changeState(final IMESFSMEquipmentProperty equipmentProperty, final IMESRtPhase rtPhase,
            final String newStateName)
    {
        final IMESS88Equipment eqm = equipmentProperty.getParentEquipment();
        eqm.refreshStateProxy();

        final IStatefulObject proxy = equipmentProperty.getStateProxy();
        final EquipmentStateFSMTransitionRequest trContext = new EquipmentStateFSMTransitionRequest(null, proxy,
                equipmentProperty.getEquipmentPropertyType());

        // Sets the named state directly on the proxy instead of firing a transition action. The
        // request object is built with a null action only to supply the relationship name and the
        // logbook data.
        final Response response = proxy.changeState(null, trContext.getRelationshipName(), newStateName, null,
                PCContext.getDefaultAccessPrivilege());

        // write to the logbook
        if (response == null || response.isOk())
        {
            // Logbook only on a null or OK response. A failing response is returned without an
            // entry.
            IS88EquipmentLogbookService eqmLogbookService = ServiceFactory.getService(IS88EquipmentLogbookService.class);
            eqmLogbookService.writeLogbookEntryOfCategoryFSMProperty(eqm, rtPhase, trContext);
        }

        return response;
    }

    /**
     * @param equipmentProperty
     * @param rtPhase
     * @param actionName the name of the transition
     * @deprecated use {@link #checkTransition2(IMESFSMEquipmentProperty, IMESRtPhase, String)} instead
     * @return null if success otherwise returns the error.
     */
    @Deprecated
    public Response checkTransition(final IMESFSMEquipmentProperty equipmentProperty, final IMESRtPhase rtPhase,
            final String actionName)
    {
        final IMESS88Equipment eqm = equipmentProperty.getParentEquipment();
        eqm.refreshStateProxy(); // before transitions so this we can trust the requirement check
        // Same context as applyTransition except for the final flag. The response is returned
        // without a logbook entry.
        final EquipmentStateTransitionContext trContext = new EquipmentStateTransitionContext(actionName,
                equipmentProperty.getStateProxy(), equipmentProperty.getEquipmentPropertyType(), true);
        return FSMBroker.applyTransition(trContext);
    }

    /**
     * @param equipmentProperty
     * @param rtPhase
     * @param actionName
     * @return errors, empty list for none
     */
    @Override
    public List<com.datasweep.compatibility.client.Error> checkTransition2(final IMESFSMEquipmentProperty equipmentProperty,
                                        final IMESRtPhase rtPhase, final String actionName)
    {
        final IMESS88Equipment eqm = equipmentProperty.getParentEquipment();
        eqm.refreshStateProxy(); // before transitions so this we can trust the requirement check
        final EquipmentStateFSMTransitionRequest request = new EquipmentStateFSMTransitionRequest(actionName,
                equipmentProperty.getStateProxy(), equipmentProperty.getEquipmentPropertyType());
        // Tests the transition only. No state change and no logbook entry. An empty list means the
        // transition is allowed.
        return FSMBroker.testStatusTransition(request);
    }

    /**
     * Checks all requirements of all requirement parameters of a phase.
     *
     * Requirements checked:
     * 1.) whole class requirements given by an EquipmentClassRequirement
     * 2.) property requirements (specified for class or equipment)
     *
     * @return null if phase contains no (invalid) equipment requirements.
     */
    @Override
    public EquipmentReqValidationErrorResult checkRequirements(final IMESS88Equipment eq, final IMESRtPhase rtPhase)
    {
        checkForTemplateEntity(eq);
        final List<IMESEquipmentReqParameter> parms = rtPhase.getPhase().getEquipmentReqParameters();
        // For each parameter, class requirements are checked before property requirements, and the
        // first failure ends the loop. An empty parameter list yields null.
        for (final IMESEquipmentReqParameter parm : parms)
        {
            EquipmentReqValidationErrorResult parmCheckResult = parm.isFulFilledByClassOrEntity(eq);

            // logged and provide denial.
            if (parmCheckResult != null)
            {
                writeLogbookEntryDenialClassReqs(eq, rtPhase);
                return parmCheckResult;
            }

            // Property requirements of a parameter are evaluated only after its class requirements
            // passed.
            parmCheckResult = parm.isFulFilledByPropertyReqs(eq, rtPhase);

            // logged and provide denial.
            if (parmCheckResult != null)
            {
                writeLogbookEntryDenialPropertyReqs(eq, rtPhase);
                return parmCheckResult;
            }
        }

        // all rights granted.
        return null;
    }

    /**
     * Check class requirements only
     */
    @Override
    public EquipmentReqValidationErrorResult checkClassRequirements(final IMESS88Equipment eq, final IMESRtPhase rtPhase)
    {
        checkForTemplateEntity(eq);
        final List<IMESEquipmentReqParameter> parms = rtPhase.getPhase().getEquipmentReqParameters();
        for (final IMESEquipmentReqParameter parm : parms)
        {
            // validate only class requirements
            EquipmentReqValidationErrorResult parmCheckResult = parm.isFulFilledByClassOrEntity(eq);

            // Writes the same class denial entry as checkRequirements.
            if (parmCheckResult != null)
            {
                writeLogbookEntryDenialClassReqs(eq, rtPhase);
                return parmCheckResult;
            }
        }
        // no error found
        return null;
    }

    /**
     * Check property requirements only
     */
    @Override
    public EquipmentReqValidationErrorResult checkPropertyRequirements(final IMESS88Equipment eq, final IMESRtPhase rtPhase)
    {
        checkForTemplateEntity(eq);
        final List<IMESEquipmentReqParameter> parms = rtPhase.getPhase().getEquipmentReqParameters();
        for (final IMESEquipmentReqParameter parm : parms)
        {
            // validate only property requirements
            EquipmentReqValidationErrorResult parmCheckResult = parm.isFulFilledByPropertyReqs(eq, rtPhase);
            // Unlike checkRequirements, a property failure here writes no denial logbook entry.
            if (parmCheckResult != null)
            {
                return parmCheckResult;
            }
        }
        // no error found
        return null;
    }




    /**
     * Check prerequisites for binding entity.
     * First check the status of entity
     * Then check the status of the classes of all requirement parameters of a phase.
     * Retired classes are accepted.
     *
     * @return null if phase contains no (invalid) equipment requirements.
     */
    @Override
    public EquipmentStatusValidationErrorResult checkStates(final IMESS88Equipment eq, final IMESRtPhase rtPhase)
    {
        checkForTemplateEntity(eq);
        // The entity itself must be active. Only classes may also be retired.
        if (eq.isActive()==false)
        {
            writeLogbookEntryDenialEntityStatus(eq, rtPhase);
            return new EquipmentStatusValidationErrorResult(EquipmentValidationErrorResult.EqmValidationFailureType.EQM_INVALID_ENTITY_STATUS, eq);
        }
        final List<IMESEquipmentReqParameter> parms = rtPhase.getPhase().getEquipmentReqParameters();

        Set<IMESS88EquipmentClass> foundClasses = new HashSet<IMESS88EquipmentClass>();

        for (final IMESEquipmentReqParameter  parm : parms)
        {
            IMESS88EquipmentClass eqClass = parm.getS88EquipmentClass();
            // Each class is refreshed once per call, even when several parameters share it.
            if (!foundClasses.contains(eqClass))
            {
                eqClass.refresh();
                foundClasses.add(eqClass);
            }
            // A class passes when it is either active or retired. The first class in neither state
            // ends the check.
            if (!(eqClass.isActive() || eqClass.isRetired()))
            {
                writeLogbookEntryDenialClassStatus(eq, eqClass, rtPhase);
                return new EquipmentStatusValidationErrorResult(EquipmentValidationErrorResult.EqmValidationFailureType.EQM_INVALID_CLASS_STATUS, eq, eqClass);
            }
        }

        return null;
    }

    /**
     * Check that classes on requirement parameters have minimum equipment classes.
     * This is meant if  a workflow requires a certain class state only (RUO).
     *
     */
    @Override
    public EquipmentClassStatusValidationErrorResult checkClassState(final IMESS88Equipment eq, final IMESRtPhase rtPhase,
            final String classMinState)
    {
        checkForTemplateEntity(eq);
        final List<IMESEquipmentReqParameter> parms = rtPhase.getPhase().getEquipmentReqParameters();
        // The minimum state is looked up by name in the entity status graph and then applied to
        // the classes as well.
        State minState = FSMHelper.getStateByName("S88EquipmentEntityStatusGraph", classMinState);
        Set<IMESS88EquipmentClass> foundClasses = new HashSet<IMESS88EquipmentClass>();

        for (final IMESEquipmentReqParameter  parm : parms)
        {
            IMESS88EquipmentClass eqClass = parm.getS88EquipmentClass();
            if (!foundClasses.contains(eqClass))
            {
                eqClass.refresh();
                foundClasses.add(eqClass);
            }

            // The first class below the minimum state is returned, without a logbook entry.
            if (eqClass.isAllowedForIdentification(minState) == false )
            {
                return new EquipmentClassStatusValidationErrorResult(EquipmentValidationErrorResult.EqmValidationFailureType.EQM_INVALID_CLASS_STATUS, eq, eqClass);
            }
        }
        return null;
    }

    /**
     * Checks the minimum class state of the classes of the requirement parameters and of all classes
     * referenced in rule related property requirements.
     *
     * @return An error list, which  might contain multiple issues.
     * The first error, if present, is the one produced by {@link #checkClassState(IMESS88Equipment, IMESRtPhase, String)}.
     * The other entries are failures of the classes referenced in rule related property requirements.
     * For those referenced classes, which are unknown to the MES
     * system, the method will not report a failure but rather logs those class names.
     */
    @Override
    public List<EquipmentClassStatusValidationErrorResult> checkClassStateExtended(final IMESS88Equipment eq, final IMESRtPhase rtPhase,
            final String classMinState)
    {
        checkForTemplateEntity(eq);
        List<EquipmentClassStatusValidationErrorResult> errors = new ArrayList<EquipmentClassStatusValidationErrorResult>();

        // Added first, so the documented order holds: the requirement-parameter failure precedes
        // all failures of referenced classes.
        EquipmentClassStatusValidationErrorResult checkClass =
                checkClassState(eq, rtPhase, classMinState);

        if (checkClass != null)
        {
            errors.add(checkClass);
        }

        // parse class names from all rule related property requirements.
        Set<String> parseEquipmentClasses = parseClassNamesFromRequirementsWithRules(rtPhase);
        // resolve class names,
        State minStateResolved = FSMHelper.getStateByName("S88EquipmentEntityStatusGraph", classMinState);
        Set<IMESS88EquipmentClass> checkedClasses = new HashSet<IMESS88EquipmentClass>();

        // The names come from a HashSet, so the order of the following errors is not defined.
        for (String className : parseEquipmentClasses)
        {
            IS88EquipmentService classService =
                    ServiceFactory.getService(IS88EquipmentService.class);
            IMESS88EquipmentClass eqClass = classService.loadEquipmentClassByIdentifier(className);
            // A class that cannot be loaded is only logged and yields no error entry.
            if (eqClass == null)
            {
                LOGGER.error(String.format("Cannot check status of class '%s', because it is not in the system anymore.",
                        className));
                continue;
            }

            // Refreshed once per class, even if two names resolve to the same class.
            if (!checkedClasses.contains(eqClass))
            {
                eqClass.refresh();
                checkedClasses.add(eqClass);
            }

            // check state validity
            if (!eqClass.isAllowedForIdentification(minStateResolved))
            {
                EquipmentClassStatusValidationErrorResult currentErrResult =
                        new EquipmentClassStatusValidationErrorResult(
                                EquipmentValidationErrorResult.EqmValidationFailureType.EQM_INVALID_CLASS_STATUS_REFERENCED, eq, eqClass);
                // in general do not report same error twice
                // if errResult appears twice, then only take first.
                if (!errors.contains(currentErrResult))
                {
                    errors.add(currentErrResult);
                }
            }
        }

        return errors;
    }

    private Set<String> parseClassNamesFromRequirementsWithRules(final IMESRtPhase rtPhase)
    {
        final List<IMESEquipmentReqParameter> parms = rtPhase.getPhase().getEquipmentReqParameters();
        Set<String> parseEquipmentClasses = new HashSet<String>();
        for (final IMESEquipmentReqParameter  parm : parms)
        {
            final List<IMESEquipmentPropertyReq<?>> props = parm.getPropertyRequirements();
            for (final IMESEquipmentPropertyReq prop : props)
            {
                if (prop.isRuleRelated())
                {
                    // Only CONDITIONAL_RULE is parsed as flexible. Every other rule-related type
                    // is parsed with isFlexible false.
                    final boolean isFlexible = EnumEqmPropertyReqType.CONDITIONAL_RULE.equals(prop.getType());

                    LOGGER.debug(String.format("Flexible rule/Conditional rule '%s' found, will be parsed against "
                            + "occurences of classes in method calls of equipmentIsMemberOfClass()", prop.getIdentifier()));

                    String ruleAsRawExpr = prop.getEquipmentRuleExpression().getRawUiExpression();
                        // Names are collected in a set, so a class referenced by several
                        // requirements is checked once.
                        parseEquipmentClasses.addAll(
                                      S88EquipmentClassParserHelper.parseClassNamesFromExpressionWithAnnotatedMethodCall(
                                   ruleAsRawExpr, isFlexible
                                 ));

                }
            }
        }
        return parseEquipmentClasses;
    }

    /**
     * Check that entity has minimum entity state.
     */
    @Override
    public EquipmentEntityStatusValidationErrorResult checkEntityState(final IMESS88Equipment eq, final IMESRtPhase rtPhase,
            final String entityMinState)
    {
        checkForTemplateEntity(eq);
        State minState = FSMHelper.getStateByName("S88EquipmentEntityStatusGraph", entityMinState);
        if (eq.isAllowedForIdentification(minState) == false)
        {
            return new EquipmentEntityStatusValidationErrorResult(EquipmentValidationErrorResult.EqmValidationFailureType.EQM_INVALID_ENTITY_STATUS, eq);
        }
        return null;
    }


    /**
     * Check that template entity has minimum entity state for generation of generic entities.
     *
     * @param ent the template entity
     * @param rtPhase the runtime phase context (not used)
     * @param entityMinState the minimal state required
     */
    @Override
    public EquipmentTemplateEntityStatusValidationErrorResult checkTemplateEntityState(final IS88TemplateEntity ent, final IMESRtPhase rtPhase,
                                                                                       final String entityMinState)
    {
        // The inverse guard: this method refuses normal entities and accepts only template
        // entities or null.
        checkForEntity(ent);
        State minState = FSMHelper.getStateByName("S88EquipmentEntityStatusGraph", entityMinState);
        // The minimum state comes from the same entity status graph as for normal entities.
        if (ent.isAllowedForGeneration(minState) == false)
        {
            return new EquipmentTemplateEntityStatusValidationErrorResult(
                    EquipmentValidationErrorResult.EqmValidationFailureType.EQM_INVALID_TEMPLATE_ENTITY_STATUS, ent);
        }
        return null;
    }


   /**
    * Write Logbook entry, that entity validation of minimum
    * entity status failed.
    * @param eq
    * @param rtPhase
    */
    @Override
    public void writeLogbookEntryDenialEntityStatus(final IMESS88Equipment eq, final IMESRtPhase rtPhase)
    {
        String msg = getLocalizedBindingMessage("EntityStatusInvalidLogbookDenial_InfoMsg",
                                                        eq.getStatus().getLocalizedName());
        final IS88EquipmentLogbookService eqmLogbookService = ServiceFactory.getService(IS88EquipmentLogbookService.class);
        eqmLogbookService.writeLogbookEntryOfCategoryDenial(eq, rtPhase, msg);
    }

    /**
     * Adds a logbook entry for class status validation failure
     *
     * @param eq
     * @param eqClass
     * @param rtPhase
     */
    @Override
    public void writeLogbookEntryDenialClassStatus(final IMESS88Equipment eq, final IMESS88EquipmentClass eqClass, final IMESRtPhase rtPhase)
    {
        String msg = getLocalizedBindingMessage("ClassStatusInvalidLogbookDenial_InfoMsg",
                                                          eqClass.getStatus().getLocalizedName(),
                                                          eqClass.getIdentifier());
        final IS88EquipmentLogbookService eqmLogbookService = ServiceFactory.getService(IS88EquipmentLogbookService.class);
        eqmLogbookService.writeLogbookEntryOfCategoryDenial(eq, rtPhase, msg);
    }

    private void writeLogbookEntryDenialIdentify(final IMESS88Equipment eq, final IMESRtPhase rtPhase)
    {
        String msg = getLocalizedBindingMessage("identifyLogbookDenial_InfoMsg");
        final IS88EquipmentLogbookService eqmLogbookService = ServiceFactory.getService(IS88EquipmentLogbookService.class);
        eqmLogbookService.writeLogbookEntryOfCategoryDenial(eq, rtPhase, msg);
    }
    /**
     * Adds a logbook entry for property requirement failure
     *
     * @param eq
     * @param rtPhase
     */
    @Override
    public void writeLogbookEntryDenialPropertyReqs(final IMESS88Equipment eq, final IMESRtPhase rtPhase)
    {
        String msg = getLocalizedBindingMessage("PropertyReqViolatedLogbookDenial_InfoMsg");
        eqmS88LogbuchService.writeLogbookEntryOfCategoryDenial(eq, rtPhase, msg);
    }

    /**
     * Adds a logbook entry for class requirement failure
     *
     * @param eq
     * @param rtPhase
     */
    @Override
    public void writeLogbookEntryDenialClassReqs(final IMESS88Equipment eq, final IMESRtPhase rtPhase)
    {
        String msg = getLocalizedBindingMessage("ClassReqViolatedLogbookDenial_InfoMsg");
        eqmS88LogbuchService.writeLogbookEntryOfCategoryDenial(eq, rtPhase, msg);
    }

    /**
     *
     * Checks if the equipment is bound for the runtime entity or at least one of its
     * parent runtime units is bound for the equipment.
     *
     * @param equipment
     * @param rtEntity
     * @return
     */
    @Override
    public boolean isBound(final IMESS88Equipment equipment, final IRuntimeEntity rtEntity)
    {
        // Fast path: no binding context is queried when the entity is not bound.
        if (!equipment.isBound())
        {
            return false;
        }
        final IMESS88EquBindingContext eqmBindingContext = getBindingContext(equipment);
        if (eqmBindingContext == null)
        {
            return false;
        }
        // forIdentification is false, so matching unit procedure, procedure and order item keys is
        // sufficient.
        return isContextForRtEntity(eqmBindingContext, equipment, rtEntity, false);

    }

    /**
     * Checks if the certain equipment can be used for the runtime entity during
     * the identification or already has identification binding context.
     *
     * First checks the parent RtUnitProcedure of the binding context and the rtEntity.
     * Then will allow binding only for the same or parent runtime entities, like for example
     * runtime phase if the binding context is for runtime unit procedure and etc.
     *
     * @param eqmBindingContext
     * @param equipment
     * @param rtEntity
     * @param forIdentification - used for the identification check
     * @return
     */
    @Override
    public boolean isContextForRtEntity(final IMESS88EquBindingContext eqmBindingContext, final IMESS88Equipment equipment,
                      final IRuntimeEntity rtEntity, final boolean forIdentification)
    {
        return isContextForRtEntityInternal(eqmBindingContext, equipment, rtEntity, forIdentification, false);
    }

    @Override
    public boolean isContextForRtEntity(IMESS88EquBindingContext eqmBindingContext, IMESS88Equipment equipment,
                                        IRuntimeEntity rtEntity, boolean forIdentification, boolean allowDifferentRtPhase)
    {
        return isContextForRtEntityInternal(eqmBindingContext, equipment, rtEntity, forIdentification, allowDifferentRtPhase);
    }

    private boolean isContextForRtEntityInternal(final IMESS88EquBindingContext eqmBindingContext, final IMESS88Equipment equipment,
                                                 final IRuntimeEntity rtEntity, final boolean forIdentification,
                                                 boolean allowMultipleContextsOrFromAppendedWF)
    {
        checkForTemplateEntity(equipment);

        // A context of another equipment entity never matches.
        if (eqmBindingContext.getS88EquipmentKey().longValue() != equipment.getKey())
        {
            return false;
        }

        // get the parent unit procedure for the current binding context
        final IMESRtUnitProcedure rtUnitProcedure = getRtUnitProcedure(rtEntity);

        // For a plain bound check (forIdentification false), matching the unit procedure,
        // procedure and order item keys is enough. For identification, one narrower match must
        // also hold. The context may name this very phase, unit procedure or procedure. It may
        // carry no runtime keys while no runtime entity was given. Or multiple contexts may be
        // allowed while the entity is a phase. Example: a context with unit procedure key U1 and
        // phase key Ph1. Identifying from phase Ph2 under U1 passes the key comparison but no
        // narrower match, so it is allowed only when allowMultipleContextsOrFromAppendedWF is
        // true.
        boolean allowBinding = checkRtUnitProcedure(eqmBindingContext, rtEntity, rtUnitProcedure)
                && (!forIdentification || (allowMultipleContextsOrFromAppendedWF && (rtEntity instanceof IMESRtPhase))
                    || isContextForRtPhase(eqmBindingContext, rtEntity)
                    || isContextForRtUnitProcedure(eqmBindingContext, rtEntity)
                    || isContextForRtProcedure(eqmBindingContext, rtEntity)
                    || isNullContext(eqmBindingContext, rtEntity));

        // Fallback when the direct match fails: with the flag set, a context that belongs to a
        // unit procedure from which this order is appended still counts as applicable.
        return allowBinding ? true : allowMultipleContextsOrFromAppendedWF && isReferencedFromAppendedWorkflow(eqmBindingContext, rtEntity);
    }

    private boolean checkRtUnitProcedure(final IMESS88EquBindingContext eqmBindingContext, final IRuntimeEntity rtEntity, final IMESRtUnitProcedure rtUnitProcedure)
    {
        // When no unit procedure can be derived, the procedure is taken from the entity only if
        // the entity is itself a procedure. For a null entity, all three keys are compared against
        // null.
        final IMESRtProcedure rtProcedure = rtUnitProcedure != null ? rtUnitProcedure.getParent() : getRtProcedure(rtEntity);

        // get the parent process order item for the current binding context
        final ProcessOrderItem poi = rtProcedure != null ? rtProcedure.getControlRecipe().getProcessOrderItem() : null;

        // Each of the three keys must either be null on both sides or be equal. So a context
        // without a unit procedure key never matches an entity that resolves to a unit procedure,
        // and the reverse holds as well.
        return (rtUnitProcedure == null && eqmBindingContext.getRtUnitProcedureKey() == null
                || rtUnitProcedure != null && Objects.equals(eqmBindingContext.getRtUnitProcedureKey(), rtUnitProcedure.getKey()))
            && (rtProcedure == null && eqmBindingContext.getRtProcedureKey() == null
                || rtProcedure != null && Objects.equals(eqmBindingContext.getRtProcedureKey(), rtProcedure.getKey()))
            // process order item can be null, for example in the navigators
            && (poi == null && eqmBindingContext.getProcessOrderItemKey() == null
                || poi != null && poi.getKey() == eqmBindingContext.getProcessOrderItemKey());
    }

    private boolean isReferencedFromAppendedWorkflow(final IMESS88EquBindingContext eqmBindingContext, final IRuntimeEntity context)
    {
        IMESRtUnitProcedure contextRtUnitProcedure = getRtUnitProcedure(context);
        // The appended-workflow match is tried only if all of these hold: the context entity
        // resolves to a unit procedure, the configuration switch is on, the binding context has a
        // unit procedure, and that unit procedure differs from the entity's. A context under the
        // same unit procedure therefore never takes this path.
        if (contextRtUnitProcedure != null
                    && isIdentifyAlreadyBoundEqmFromAppendedWorkflowEnabled()
                    && eqmBindingContext.getRtUnitProcedureKey() != null
                    && !Objects.equals(eqmBindingContext.getRtUnitProcedureKey(), contextRtUnitProcedure.getKey()))
        {
            boolean isBindingContextReferencedFromAppendedWorkflow = false;
            List<IMESRtUnitProcedure> rtUnitProceduresFromWhereOrderIsAppended = getAppendedToRtUnitProcedures(contextRtUnitProcedure);
            // Every unit procedure from which this order is appended is tried. Any match makes the
            // result true, and once it is true the || skips the remaining checkRtUnitProcedure
            // calls.
            for (IMESRtUnitProcedure rtUnitProcedureFromWhereOrderIsAppended : rtUnitProceduresFromWhereOrderIsAppended)
            {
                isBindingContextReferencedFromAppendedWorkflow =
                        isBindingContextReferencedFromAppendedWorkflow
                                || checkRtUnitProcedure(eqmBindingContext, context, rtUnitProcedureFromWhereOrderIsAppended);
            }
            return isBindingContextReferencedFromAppendedWorkflow;
        }
        return false;
    }

    private List<IMESRtUnitProcedure> getAppendedToRtUnitProcedures(final IMESRtUnitProcedure contextRtUnitProcedure)
    {
        return ServiceFactory.getService(IS88OrderAppendService.class).getAllRtUPAssignmentsWhereOrderIsAppended(contextRtUnitProcedure.getProcessOrderItem()).stream()
                .map(IMESOrderToRtUnitProcedure::getRtUnitProcedure).collect(Collectors.toList());
    }

    private boolean isIdentifyAlreadyBoundEqmFromAppendedWorkflowEnabled()
    {
        // Read on each call. Switches both the appended-workflow fallback of the applicability
        // check and the re-identify logbook entry.
        return MESConfiguration.getMESConfiguration().getBoolean(
                "LibraryHolder/services-s88-impl.jar/IdentifyAlreadyBoundEqmFromAppendedWorkflow",
                true,
                "Allow equipment identification if the equipment is bound to an order to which the wrokflow is appended.");
    }

    private boolean isContextForRtPhase(final IMESS88EquBindingContext eqmBindingContext, final IRuntimeEntity rtEntity)
    {
        if (rtEntity instanceof IMESRtPhase)
        {
            final IMESRtPhase rtPhase = (IMESRtPhase) rtEntity;
            return Objects.equals(eqmBindingContext.getRuntimePhaseKey(), rtPhase.getKey());
        }

        return false;
    }

    private boolean isContextForRtUnitProcedure(final IMESS88EquBindingContext eqmBindingContext, final IRuntimeEntity rtEntity)
    {
        if (rtEntity instanceof IMESRtUnitProcedure)
        {
            final IMESRtUnitProcedure runtimeUnitProcedure = (IMESRtUnitProcedure) rtEntity;
            return Objects.equals(eqmBindingContext.getRtUnitProcedureKey(), runtimeUnitProcedure.getKey());
        }

        return false;
    }

    private boolean isContextForRtProcedure(final IMESS88EquBindingContext eqmBindingContext, final IRuntimeEntity rtEntity)
    {
        if (rtEntity instanceof IMESRtProcedure)
        {
            final IMESRtProcedure runtimeProcedure = (IMESRtProcedure) rtEntity;
            return Objects.equals(eqmBindingContext.getRtProcedureKey(), runtimeProcedure.getKey());
        }

        return false;
    }

    private boolean isNullContext(final IMESS88EquBindingContext eqmBindingContext, final IRuntimeEntity rtEntity)
    {
        if (rtEntity == null)
        {
            // Applies only to a null runtime entity. The context must then have no phase, unit
            // procedure or procedure key.
            return eqmBindingContext.getRuntimePhaseKey() == null
                && eqmBindingContext.getRtUnitProcedureKey() == null
                && eqmBindingContext.getRtProcedureKey() == null;
        }

        return false;
    }

    /**
     * A phase resolves through its operation, and an operation resolves directly to its unit
     * procedure. A unit procedure is returned as it is.
     */
    private IMESRtUnitProcedure getRtUnitProcedure(final IRuntimeEntity rtEntity)
    {
        IMESRtOperation rtOperation = null;

        // compute the parent unit procedure based on currently executed procedure element
        if (rtEntity instanceof IMESRtPhase)
        {
            IMESRtPhase rtPhase = (IMESRtPhase)rtEntity;
            rtOperation = rtPhase.getParent();
        }
        else if (rtEntity instanceof IMESRtOperation)
        {
            rtOperation = (IMESRtOperation)rtEntity;
        }
        else if (rtEntity instanceof IMESRtUnitProcedure)
        {
            IMESRtUnitProcedure rtUnitProcedure = (IMESRtUnitProcedure) rtEntity;
            return rtUnitProcedure;
        }

        // A procedure, null or any other entity type yields null.
        return (rtOperation != null) ? rtOperation.getParent() : null;
    }

    private IMESRtProcedure getRtProcedure(final IRuntimeEntity rtEntity)
    {
        return (rtEntity instanceof IMESRtProcedure) ? (IMESRtProcedure) rtEntity : null;
    }

    /**
    * Executes the given callable in the bound context of the equipment.
    * Depending on the configuration the equipment is identified and bound before
    * and released after the execution.
    *
    * @param eqm
    * @param rtEntity
    * @param gxpContext
    * @param service
    * @throws PropertyVetoException
    * @throws MESTransitionFailedException
    */
    @Override
    @Transactional
    public void executeInBoundContext(IMESS88Equipment eqm, IRuntimeEntity rtEntity, GxPContextMap gxpContext,
            IExecuteInBoundContextCallable<PropertyVetoException> service)
            throws PropertyVetoException, MESTransitionFailedException
    {
        checkForTemplateEntity(eqm);

        IExecuteInBoundContextConfiguration config = service.getExecutionConfiguration();
        // Both are required. Binding before or releasing after additionally casts rtEntity to
        // IMESRtPhase, so it must then be a phase.
        if (config == null || rtEntity == null)
        {
            throw new IllegalArgumentException("Execution in bound context: configuration or runtime entity must not be null.");
        }

        boolean expectsBindingContextsBefore = config.expectsBindingContextsBefore();
        boolean bindBefore = config.bindBefore();

        boolean currentlyBound = isBound(eqm, rtEntity);
        // When a binding context is expected but missing, only migrated equipment proceeds, by
        // being bound here.
        if (expectsBindingContextsBefore && ! currentlyBound)
        {
            if (Boolean.TRUE.equals(eqm.getIsMigrated()))
            {
                bindBefore = true;
            }
            else
            {
                throw new IllegalStateException("Execution in bound context: binding context is expected.");
            }
        }

        // When no binding was requested and none exists, only migrated equipment proceeds, also by
        // being bound.
        if (! bindBefore && ! currentlyBound)
        {
            if (Boolean.TRUE.equals(eqm.getIsMigrated()))
            {
                bindBefore = true;
            }
            else
            {
                throw new IllegalStateException("Execution in bound context: equipment must be bound.");
            }
        }

        if (bindBefore && ! currentlyBound)
        {
            // Identify must come before bind. identifyExc returns null when the entity is already
            // identified and still proceeds to bind.
            IMESRtPhase rtPhase = (IMESRtPhase) rtEntity;
            identifyExc(eqm, rtPhase);
            bindExc(eqm, rtPhase, gxpContext);
        }

        PropertyVetoException e;
        try
        {
            // The callable reports a veto by returning it. Anything it throws is wrapped in
            // MESRuntimeException.
            e = service.call();
        }
        catch (Exception callException)
        {
            throw new MESRuntimeException(callException);
        }
        if (e != null)
        {
            // A returned veto is rethrown before the release step, so the equipment stays bound in
            // that case.
            throw e;
        }

        if (config.releaseAfter())
        {
            // The callable must have cleared the GxP context before the release. A remaining
            // context aborts with IllegalStateException instead of releasing.
            GxPContextMap currentGxPContext = GxPContextItemClass.getGxPContextMap(eqm);
            if (currentGxPContext.isNotEmpty())
            {
                throw new IllegalStateException("Current GxPContext is should be reset completely after release. But is: " + currentGxPContext);
            }
            releaseExc(eqm, (IMESRtPhase) rtEntity);
        }
    }

    /**
     * Set GxP context on the {@link IMESS88Equipment}.
     * The MESRtUnitProcedure is required for binding when using this method.
     *
     * @param eqm
     * @param rtEntity The RtPhase in which the GxPContext is specified
     * @param gxpContextMap The GxP context map of GxPContext items with names and values
     * @param usage Execution details.
     * @param execute Should be true if the GxP context is set prior to execute a module.
     *            This results in the usage of identify/bind. False should be set in case of post-setting the
     *            GxP context ror example in a Human Step.
     * @throws MESRuntimeException if a transition fails.
     */
    @Transactional
    @Override
    public void setGxPContext(final IMESS88Equipment eqm, final IRuntimeEntity rtEntity, final GxPContextMap gxpContextMap,
        final IExecuteInBoundContextConfiguration usage, final boolean execute) throws GxpContextSetVetoException
    {
        setGxPContext(eqm, rtEntity, gxpContextMap, usage, execute, null, null);
    }

    /**
     * Set GxP context on the {@link IMESS88Equipment}.
     * The MESRtUnitProcedure is required for binding when using this method.
     *
     * @param eqm
     * @param rtEntity The RtPhase in which the GxPContext is specified
     * @param gxpContextMap The GxP context map of GxPContext items with names and values
     * @param usage Execution details.
     * @param execute Should be true if the GxP context is set prior to execute a module.
     *               This results in the usage of identify/bind. False should be set in case of post-setting the
     *               GxP context ror example in a Human Step.
     * @throws MESRuntimeException if a transition fails.
     */
    @Transactional
    @Override
    public void setGxPContext(final IMESS88Equipment eqm, final IRuntimeEntity rtEntity, final GxPContextMap gxpContextMap,
            final IExecuteInBoundContextConfiguration usage, final boolean execute, String userComment, IMESSignature signature) throws GxpContextSetVetoException
    {
        checkForTemplateEntity(eqm);

        // Workflow orders return here silently, without a veto and without identify or bind.
        if (!isSetOrResetGxPContextApplicable(rtEntity))
        {
            return;
        }

        // first check that preconditions are met
        ensurePreconditions(eqm, rtEntity, execute);

        // The identify, bind and release handling is used only when both a runtime entity and a
        // usage are given. Otherwise the context is set directly.
        if (rtEntity != null && usage != null)
        {
            refreshIfNeeded(eqm, usage);

            IExecuteInBoundContextCallable<GxpContextSetVetoException> setGxPService = new IExecuteInBoundContextCallable<GxpContextSetVetoException>()
            {
                @Override
                public GxpContextSetVetoException call()
                {
                    return doSetGxPContext(eqm, rtEntity, gxpContextMap, execute, userComment, signature);
                }

                @Override
                public IExecuteInBoundContextConfiguration getExecutionConfiguration()
                {
                    return usage;
                }
            };

            try
            {
                // Raw cast, because executeInBoundContext is typed for PropertyVetoException
                // callables.
                executeInBoundContext(eqm, rtEntity, gxpContextMap, (IExecuteInBoundContextCallable) setGxPService);
            }
            catch (MESTransitionFailedException e)
            {
                LOGGER.error("MESTransitionFailedException", e);
                // A failed transition is reported to the caller as a veto that carries the
                // transition message.
                throw new GxpContextSetVetoException(e.getLocalizedMessage(), null);
            }
            catch (PropertyVetoException e)
            {
                // This cast holds because the callable above only ever returns
                // GxpContextSetVetoException.
                throw (GxpContextSetVetoException) e;
            }
        }
        else
        {
            GxpContextSetVetoException vetoException = doSetGxPContext(eqm, rtEntity, gxpContextMap, execute,
                    userComment, signature);
            if (vetoException != null)
            {
                throw vetoException;
            }
        }
    }

    /**
     * Set equipment(s) lock of GxP context for whole group of equipments of equipment.
     * The MESRtUnitProcedure is required for binding when using this method.
     *
     * @see {@link #setGxPContext(IMESS88Equipment, IRuntimeEntity, GxPContextMap, IExecuteInBoundContextConfiguration, boolean)}
     */
    @Transactional
    @Override
    public void setGxPContextOnGroup(IMESS88Equipment eqm, IRuntimeEntity rtEntity, GxPContextMap gxpContextMap,
            IExecuteInBoundContextConfiguration usage, boolean execute) throws GxpContextSetVetoException
    {
        checkForTemplateEntity(eqm);

        List<IMESS88Equipment> eqmGroup = eqm.getGroup();

        for (final IMESS88Equipment loopEqm : eqmGroup)
        {
            setGxPContext(loopEqm, rtEntity, gxpContextMap, usage, execute);
        }
    }

    /**
     * Set equipment(s) lock of GxP context for whole group of equipments of equipment.
     * The MESRtUnitProcedure is required for binding when using this method.
     *
     * @see {@link #setGxPContext(IMESS88Equipment, IRuntimeEntity, GxPContextMap, IExecuteInBoundContextConfiguration, boolean)}
     */
    @Transactional
    @Override
    public void setGxPContextOnGroup(IMESS88Equipment eqm, IRuntimeEntity rtEntity, GxPContextMap gxpContextMap,
            IExecuteInBoundContextConfiguration usage, boolean execute, String userComment, IMESSignature signature) throws GxpContextSetVetoException
    {
        checkForTemplateEntity(eqm);

        // Unlike the five-argument overload, the workflow check is made once for the whole group.
        // Each member is still checked again in setGxPContext.
        if (!isSetOrResetGxPContextApplicable(rtEntity))
        {
            return;
        }

        List<IMESS88Equipment> eqmGroup = eqm.getGroup();

        for (final IMESS88Equipment loopEqm : eqmGroup)
        {
            setGxPContext(loopEqm, rtEntity, gxpContextMap, usage, execute, userComment, signature);
        }
    }

    /**
     * Checks preconditions for setGxPContext.
     *
     * @param eqm
     * @param rtEntity
     * @param execute
     */
    private void ensurePreconditions(final IMESS88Equipment eqm, IRuntimeEntity rtEntity, boolean execute)
    {
        // Equipment with unsaved changes is refused before any GxP context work starts.
        if (eqm.isChanged())
        {
            throw new IllegalStateException("Equipment must not be changed before setting GxPContext. " + eqm.getIdentifier()) ;
        }

        // Only a warning: without a runtime entity, setGxPContext skips identify and bind and sets
        // the context directly.
        if (execute && rtEntity == null)
        {
            LOGGER.warn("Skip identify and bind of equipment: " + eqm.getIdentifier() + " because no runtime context given. "
                    + "Allowed for test data only!");
        }
    }

    private void refreshIfNeeded(IMESS88Equipment eqm, IExecuteInBoundContextConfiguration usage)
    {
        // The equipment is reloaded only when binding happens before execution.
        if (usage.bindBefore())
        {
            // get current GxP context before execute of module
            eqm.refresh();
        }
    }

    /**
     * Sets the GxP context on the equipment.
     *
     * @param eqm
     * @param rtEntity The RtPhase in which the GxPContext is specified
     * @param gxpContextMap The GxP context map of GxPContext items with names and values
     * @param execute Should be true if the GxP context is set prior to execute a module.
     *            This results in the usage of identify/bind. False should be set in case of post-setting the
     *            GxP context. for example in a Human Step.
     * @param userComment - optional
     * @param signature - optional
     * @return the veto exception or {@code null}
     */
    private static GxpContextSetVetoException doSetGxPContext(final IMESS88Equipment eqm, final IRuntimeEntity rtEntity,
            final GxPContextMap gxpContextMap, final boolean execute,
            String userComment, IMESSignature signature)
    {
        IGxPContextManager gxPContextManager =
            IGxPContextManager.FACTORY.createGxPContextManager(eqm, execute, rtEntity);

        // The veto is returned rather than thrown. The callers decide whether to rethrow it.
        return gxPContextManager.setGxPContext(gxpContextMap, execute, userComment, signature);
    }

    /**
     * Reset GxP context of the {@link IMESS88Equipment}.
     *
     * @throws GxpContextSetVetoException
     */
    @Transactional
    @Override
    public void resetGxPContext(final IMESS88Equipment eqm, final GxPContextMap gxpContextMap, final IRuntimeEntity rtEntity,
        final ProcessOrderItem processOrderItem, final IExecuteInBoundContextConfiguration usage)
    throws GxpContextSetVetoException
    {
        resetGxPContext(eqm, gxpContextMap, rtEntity, processOrderItem, usage, null, null);
    }

    /**
     * Reset GxP context of the {@link IMESS88Equipment}.
     *
     * @throws GxpContextSetVetoException
     */
    @Override
    @Transactional
    public void resetGxPContext(final IMESS88Equipment eqm, final GxPContextMap gxpContextMap, final IRuntimeEntity rtEntity,
            final ProcessOrderItem processOrderItem, final IExecuteInBoundContextConfiguration usage,
            String userComment, IMESSignature signature) throws GxpContextSetVetoException
    {
        checkForTemplateEntity(eqm);

        // Same split as in setGxPContext. The workflow check happens inside doResetGxPContext, so
        // a skipped reset reports no veto.
        if (rtEntity != null && usage != null)
        {
            IExecuteInBoundContextCallable<GxpContextSetVetoException> resetGxPService = new IExecuteInBoundContextCallable<GxpContextSetVetoException>()
            {
                @Override
                public GxpContextSetVetoException call()
                {
                    return doResetGxPContext(eqm, processOrderItem, rtEntity, gxpContextMap, userComment, signature);
                }

                @Override
                public IExecuteInBoundContextConfiguration getExecutionConfiguration()
                {
                    return usage;
                }
            };

            try
            {
                executeInBoundContext(eqm, rtEntity, gxpContextMap, (IExecuteInBoundContextCallable) resetGxPService);
            }
            catch (MESTransitionFailedException e)
            {
                LOGGER.error("MESTransitionFailedException", e);
                throw new GxpContextSetVetoException(e.getLocalizedMessage(), null);
            }
            catch (PropertyVetoException e)
            {
                throw (GxpContextSetVetoException) e;
            }
        }
        else
        {
            GxpContextSetVetoException vetoException = doResetGxPContext(eqm, processOrderItem,
                    rtEntity, gxpContextMap, userComment, signature);
            if (vetoException != null)
            {
                throw vetoException;
            }
        }
    }

    /**
     * Resets equipment(s) lock of GxP context for whole group of equipments of equipment.
     * <br>
     * The MESRtUnitProcedure is required for binding when using this method.
     *
     * @throws GxpContextSetVetoException
     * @see {@link #resetGxPContext(IMESS88Equipment, GxPContextMap, IRuntimeEntity, ProcessOrderItem, IExecuteInBoundContextConfiguration)}
     */
    @Transactional
    @Override
    public void resetGxPContextOnGroup(IMESS88Equipment eqm, GxPContextMap gxpContext, IRuntimeEntity rtEntity,
        ProcessOrderItem processOrderItem, IExecuteInBoundContextConfiguration usage) throws GxpContextSetVetoException
    {
        resetGxPContextOnGroup(eqm, gxpContext, rtEntity, processOrderItem, usage, null, null);
    }

    /**
     * Resets equipment(s) lock of GxP context for whole group of equipments of equipment.
     * <br>
     * The MESRtUnitProcedure is required for binding when using this method.
     *
     * @throws GxpContextSetVetoException
     * @see {@link #resetGxPContext(IMESS88Equipment, GxPContextMap, IRuntimeEntity, ProcessOrderItem, IExecuteInBoundContextConfiguration)}
     */
    @Transactional
    @Override
    public void resetGxPContextOnGroup(IMESS88Equipment eqm, GxPContextMap gxpContext, IRuntimeEntity rtEntity,
                        ProcessOrderItem processOrderItem, IExecuteInBoundContextConfiguration usage,
                        String userComment, IMESSignature signature) throws GxpContextSetVetoException
    {
        checkForTemplateEntity(eqm);

        // No group-level workflow check. Each member decides in doResetGxPContext.
        List<IMESS88Equipment> eqmGroup = eqm.getGroup();

        for (final IMESS88Equipment loopEqm : eqmGroup)
        {
            resetGxPContext(loopEqm, gxpContext, rtEntity, processOrderItem, usage, userComment, signature);
        }
    }

    private GxpContextSetVetoException doResetGxPContext(IMESS88Equipment eqm, ProcessOrderItem processOrderItem,
                                        IRuntimeEntity rtEntity, GxPContextMap gxpContextMap,
                                        String userComment, IMESSignature signature)
    {
        // When an order item is given, it takes precedence over the runtime entity for the
        // workflow check.
        if (processOrderItem != null)
        {
            if (!isSetOrResetGxPContextApplicableForProcessOrderItem(processOrderItem))
            {
                // Returning null means "no veto" to the callers, so a skipped reset looks the same
                // as a successful one.
                return null; // doResetGxPContext is forbidden
            }
        }
        else
        {
            if (!isSetOrResetGxPContextApplicable(rtEntity))
            {
                return null; // doResetGxPContext is forbidden
            }
        }

        IGxPContextManager gxPContextManager =
            IGxPContextManager.FACTORY.createGxPContextManager(
                                        eqm, true, processOrderItem, rtEntity);

        return gxPContextManager.resetGxPContext(gxpContextMap, userComment, signature);
    }

    @Override
    public boolean isBoundInCurrentUnitProcedureContext(IMESS88Equipment eqm, IMESRtPhase rtPhase) {
        if (eqm == null) {
            return false;
        }
        IMESS88EquBindingContext eqmBindingContext = getBindingContext(eqm);
        if (eqmBindingContext == null) {
            return false;
        }
        // True only when the entity is bound and its context lies in the phase's unit procedure. A
        // phase in another unit procedure gives false.
        return eqm.isBound() && (
                eqmBindingContext.getRtUnitProcedure().getKey() == rtPhase.getRtUnitProcedure().getKey());
    }

    /*
    / Block set/reset GxPContext
    */

    private boolean isSetOrResetGxPContextApplicable(IRuntimeEntity rtEntity)
    {
        // Without a runtime entity there is no order to examine, and set or reset is allowed.
        if (rtEntity != null)
        {
            ProcessOrderItem processOrderItem = getProcessOrderItem(rtEntity);
            return isSetOrResetGxPContextApplicableForProcessOrderItem(processOrderItem);
        }
        return true;
    }

    private boolean isSetOrResetGxPContextApplicableForProcessOrderItem(ProcessOrderItem processOrderItem)
    {
        if (processOrderItem != null)
        {
            // GxP context changes are skipped for orders with the workflow processing type.
            if (ProcessOrderHelper.hasProcessingType(processOrderItem, S88ProcessingType.WORKFLOW.getChoiceElement()))
            {
                LOGGER.debug("Skipping modification of GxPContext for workflow: " + processOrderItem.getOrderName());
                return false;
            }
        }
        return true;
    }

    private ProcessOrderItem getProcessOrderItem(IRuntimeEntity rtEntity)
    {
        ProcessOrderItem processOrderItem = null;
        if (rtEntity instanceof IMESRtPhase)
        {
            processOrderItem = ((IMESRtPhase) rtEntity).getProcessOrderItem();
        }
        else if (rtEntity instanceof IMESRtOperation)
        {
            processOrderItem = ((IMESRtOperation) rtEntity).getProcessOrderItem();
        }
        else if (rtEntity instanceof IMESRtUnitProcedure)
        {
            processOrderItem = ((IMESRtUnitProcedure) rtEntity).getProcessOrderItem();
        }
        else if (rtEntity instanceof IMESRtProcedure)
        {
            // For a procedure, the order item is reached through its control recipe. Without a
            // control recipe the result stays null.
            ControlRecipe controlRecipe = ((IMESRtProcedure) rtEntity).getControlRecipe();
            if (controlRecipe != null)
            {
                processOrderItem = controlRecipe.getProcessOrderItem();
            }
        }
        return processOrderItem;
    }

    protected void checkForTemplateEntity(IMESS88Equipment eq)
    {
        // null passes this check, and an unset template flag counts as a normal entity.
        if (eq!=null && eq.getIsTemplate()!= null && eq.getIsTemplate() )
        {
            throw new UnsupportedOperationException("method only available for normal entities");
        }
    }

    protected void checkForEntity(IS88TemplateEntity eq)
    {
        // null passes this check, and an unset template flag counts as a template entity, the
        // inverse of checkForTemplateEntity.
        if (eq!=null && eq.getIsTemplate()!=null && eq.getIsTemplate()==false)
        {
            throw new UnsupportedOperationException("method only available for template entities");
        }
    }

}
