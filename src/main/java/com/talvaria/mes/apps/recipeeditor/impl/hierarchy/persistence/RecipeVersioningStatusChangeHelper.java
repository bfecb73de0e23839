/*
 * Changes the lifecycle status of a version-controlled master recipe or workflow and, when the new
 * version comes into effect, also moves the currently valid old version into a matching status and
 * effectivity period. Entry calls first reject transitions that an invalid structure may not take,
 * require an expanded representation, and reject a validity end past the end of time. Inside one
 * transaction they build the version tree, collect the primary proposal and an optional
 * side-effect proposal for the old version, check violations, capture the old states, apply all
 * change requests together, unlock, and save signatures. After the transaction returns,
 * notification mails are sent from the applied requests and captured states, and the headers of
 * side-affected structures go back to the caller. The enum handler supplies the per-type tree,
 * proposal and apply operations, and a small computer derives the old version's target status and
 * shortened period.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.persistence;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.IVPVersionObject;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.ObjectState;
import com.datasweep.compatibility.client.ProposalResult;
import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.client.StateChangeResponse;
import com.datasweep.compatibility.client.Transition;
import com.datasweep.compatibility.client.TransitionInstance;
import com.datasweep.compatibility.client.VersioningStateChangeRequest;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureHeader;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.exception.MESStatusTransitionNotAllowedException;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.exception.MESVersioningException;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.exception.MESVersioningViolationsException;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.RecipeStructureHeaderBase;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;
import com.talvaria.mes.commons.base.ifc.functional.MESTimeRange;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.base.ifc.utility.IMESDateFormatConfig;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.versioning.ifc.IVersionTreeHeader;
import com.talvaria.mes.commons.versioning.ifc.IVersioningConstraintViolation;
import com.talvaria.mes.commons.versioning.ifc.IVersioningService;
import com.talvaria.mes.commons.versioning.ifc.VersioningDateTimeUtility;
import com.talvaria.mes.commons.versioning.ifc.VersioningUtility;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.IS88RootEntity;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureHeader;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMasterRecipe;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds only static methods; the versioning and S88 recipe services are looked up through
 * ServiceFactory on every use rather than kept in fields.
 */
public class RecipeVersioningStatusChangeHelper {

    /**
     * Used for the debug dump of the version tree and for failures while refreshing side-affected
     * recipes.
     */
    private static final Log LOGGER = LogFactory.getLog(RecipeVersioningStatusChangeHelper.class);

    /**
     * Returns the headers of structures whose status changed as a side effect, or an empty list
     * when there were none; notification mails are always requested on this path.
     */
    public static List<IRecipeStructureHeader> changeStatusOfVersionControlledRecipeStructure(IRecipeStructureModel recipeStructureModel, Transition transition,
            Time validFrom, Time validTo, IESignatureExecutor signatureExecutor, boolean enableSideEffects) throws DatasweepException, MESException {

        IS88RootEntity rootEntity = getRootEntity(recipeStructureModel);
        // An invalid structure may still change status, but only through transitions whose target
        // is neither an in-verification nor an effective state.
        if (!recipeStructureModel.isValid()) {
            checkIfTransitionIsAllowedForInvalidStructure(rootEntity, transition);
        }
        // Runs after the transition check, so for an invalid structure a forbidden transition is
        // reported before a missing expansion.
        if (!RecipePersistenceHelperExpandedModel.hasExpandedRepresentation(recipeStructureModel)) {
            throw new MESRuntimeException("master recipe or workflow must be expanded for status change");
        }
        return changeStatusOfRootEntityOnRecipeLevel(rootEntity, transition, new MESTimeRange(validFrom, validTo), signatureExecutor, true, enableSideEffects);
    }

    /**
     * The cast assumes the root element's entity implements IS88RootEntity; any other entity fails
     * here with a ClassCastException.
     */
    private static IS88RootEntity getRootEntity(IRecipeStructureModel recipeStructureModel) {
        return (IS88RootEntity) EntityAccessorPersistence.getEntity(recipeStructureModel.getRootElement());
    }

    /**
     * The transition is resolved against the root's current state to find the state it would lead
     * to; that target state alone decides whether the exception is thrown.
     */
    private static void checkIfTransitionIsAllowedForInvalidStructure(IS88RootEntity rootEntity, Transition transition) throws MESStatusTransitionNotAllowedException {
        RecipeVersioningHandler versioningHandler = getVersioningHandlerForRootEntity(rootEntity);
        TransitionInstance transitionInstance = versioningHandler.getTransitionInstance(rootEntity, transition);
        State nextState = transitionInstance.getNextState();
        if (VersioningUtility.isStateInVerification(nextState) || VersioningUtility.isStateEffective(nextState)) {
            throw new MESStatusTransitionNotAllowedException(transitionInstance);
        }
    }

    /**
     * Only the BATCH and WORKFLOW processing types are supported, and both map to the same
     * handler; any other type raises IllegalArgumentException before any transaction is opened.
     */
    private static RecipeVersioningHandler getVersioningHandlerForRootEntity(IS88RootEntity rootEntity) {
        IS88StructureHeader recipeStructureHeader = rootEntity.getStructureHeader();
        switch (recipeStructureHeader.getProcessingType()) {
        case BATCH:
        case WORKFLOW:
            return RecipeVersioningHandler.MASTER_RECIPE;
        default:
            throw new IllegalArgumentException("master recipe or workflow expected");
        }
    }

    /**
     * Also callable with a root entity directly, skipping the model checks; sendNotificationEmails
     * controls whether mails go out once the status change has completed.
     */
    public static List<IRecipeStructureHeader> changeStatusOfRootEntityOnRecipeLevel(IS88RootEntity rootEntity, Transition transition,
            MESTimeRange effectivityPeriod, IESignatureExecutor signatureExecutor, boolean sendNotificationEmails, boolean enableSideEffects)
                    throws DatasweepException, MESException {

        RecipeVersioningHandler versioningHandler = getVersioningHandlerForRootEntity(rootEntity);

        // An effectivity end beyond the versioning end of time is rejected up front, with both
        // timestamps formatted in the versioning validity date format for the message.
        Time maxAllowedValidTo = VersioningDateTimeUtility.getEndOfTime();
        if (effectivityPeriod.endsAfter(maxAllowedValidTo)) {
            String localizedValidToInput = getLocalizedTimestamp(effectivityPeriod.getEnd());
            String localizedMaxAllowedValidTo = getLocalizedTimestamp(maxAllowedValidTo);
            throw new MESVersioningException("srv_versioning", "ValidToIsLaterThanMaxAllowed_ErrorMsg", new Object[] {localizedValidToInput, localizedMaxAllowedValidTo});
        }

        // Mails below are reached only when this call returns normally, so a failed or rolled-back
        // change sends none.
        StatusChangeResult result = performStatusChangeInTransaction(versioningHandler, rootEntity, transition, effectivityPeriod, signatureExecutor,
                enableSideEffects);

        if (sendNotificationEmails) {
            // The map of previous states was filled before the requests were applied, so mails can
            // report the state each object had before this change.
            getVersioningService().sendNotificationMails(result.getAppliedChangeRequests(), result.getOldStateOfObject());
        }
        return result.getAdditionalAffectedStructures();
    }

    private static String getLocalizedTimestamp(Time timestamp) {
        return MESDateUtility.getLocalizedDateTime(timestamp, IMESDateFormatConfig.VERSIONING_VALIDITY_DATE);
    }

    /**
     * Typed versioning and Datasweep exceptions are rethrown unchanged so callers can handle them;
     * any other exception, runtime ones included, is wrapped in MESRuntimeException.
     */
    private static StatusChangeResult performStatusChangeInTransaction(final RecipeVersioningHandler versioningHandler, final IS88RootEntity rootEntity,
            final Transition transition, final MESTimeRange effectivityPeriod, final IESignatureExecutor signatureExecutor, final boolean enableSideEffects)
                    throws MESVersioningException, MESVersioningViolationsException, DatasweepException {
        try {
            return TransactionInterceptor.callInTransactionImpl(new Callable<StatusChangeResult>() {
                @Override
                public StatusChangeResult call() throws MESVersioningException, MESVersioningViolationsException, DatasweepException {
                    return performStatusChange(versioningHandler, rootEntity, transition, effectivityPeriod, signatureExecutor, enableSideEffects);
                }
            });
        } catch (MESVersioningException | MESVersioningViolationsException | DatasweepException e) {
            throw e;
        } catch (Exception e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Order matters: the side-effect proposal runs after the primary proposal and before the
     * violation check, old states are captured before apply, and unlocking, signatures and refresh
     * happen only after apply reported no violations.
     */
    private static StatusChangeResult performStatusChange(RecipeVersioningHandler versioningHandler, IS88RootEntity rootEntity, Transition transition,
            final MESTimeRange effectivityPeriod, IESignatureExecutor signatureExecutor, boolean enableSideEffects)
                    throws MESVersioningException, MESVersioningViolationsException, DatasweepException {

        // The tree is built from the root's MasterRecipe by the versioning service and is reused
        // for the proposal, the violation check and the final unlock.
        IVersionTreeHeader header = versioningHandler.buildObjectTree(rootEntity);
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Tree header: " + header.dump());
        }

        ProposalResult proposalResult;
        try {
            Time min = effectivityPeriod.getMin();
            Time max = effectivityPeriod.getMax();
            // The proposal uses the range's min and max, whereas the side-effect decision further
            // down uses its start.
            proposalResult = getVersioningService().getProposalResult(header, min, max, transition);
        } catch (MESException e) {
            // Checked MES exceptions from the proposal are rewrapped so that this method only
            // throws versioning or Datasweep exceptions.
            throw MESVersioningException.wrap(e);
        }

        // With side effects disabled an empty pair is used: a null proposal skips the merge and
        // the empty list makes the refresh a no-op.
        ProposalResultWithSideEffects additionalProposal;
        if (enableSideEffects) {
            additionalProposal = versioningHandler.additionalProposal(rootEntity, transition, header, effectivityPeriod);
        } else {
            additionalProposal = new ProposalResultWithSideEffects();
        }
        // Checked after the side-effect proposal, which has by then locked the old version inside
        // this same tree.
        checkViolationsAndThrowExc(header);

        // The primary proposal's list is extended in place and from here on is the single list of
        // requests, primary ones first, then those for the old version.
        List<VersioningStateChangeRequest> listSCRs = proposalResult.getVersioningStateChangeRequest();
        if (additionalProposal.getFirst() != null) {
            listSCRs.addAll(additionalProposal.getFirst().getVersioningStateChangeRequest());
        }

        // Requests whose associated object is not an IVPVersionObject get no entry; an object
        // named by several requests is stored once with its current state.
        Map<IVPVersionObject, ObjectState> oldStateOfObject = new HashMap<IVPVersionObject, ObjectState>();
        for (VersioningStateChangeRequest changeRequest : listSCRs) {
            Keyed associatedObject = changeRequest.getAssociatedObject();
            if (associatedObject instanceof IVPVersionObject) {
                IVPVersionObject versioningObject = (IVPVersionObject) associatedObject;
                oldStateOfObject.put(versioningObject, versioningObject.getCurrentVersioningState());
            }
        }

        // All requests, including the old version's, are applied in one call on the root entity,
        // so both status changes share this transaction.
        StateChangeResponse stateChangeResult = versioningHandler.applyVersioningStateChangeRequests(rootEntity, listSCRs);

        List violations = stateChangeResult.getVersioningViolation();
        // Violations reported by apply abort the change with an exception that leaves the
        // transaction callable.
        if (!violations.isEmpty()) {
            throw new MESVersioningViolationsException(violations, header.getVersionHierarchyRoot());
        }
        // Locks on the primary tree are released only after a successful apply.
        getVersioningService().unlockAllObjects(header);
        // The signature executor is optional; each request's associated object becomes a signature
        // context before a single save.
        if (signatureExecutor != null) {
            for (VersioningStateChangeRequest changeRequest : listSCRs) {
                signatureExecutor.addContext(changeRequest.getAssociatedObject());
            }
            signatureExecutor.save();
        }

        List<IRecipeStructureHeader> additionalAffectedStructures = additionalProposal.getSecond();
        // Always called; with an empty list no object is refreshed.
        versioningHandler.refreshStatusOfSideEffects(additionalAffectedStructures);

        return new StatusChangeResult(listSCRs, oldStateOfObject, additionalAffectedStructures);
    }

    /**
     * Tree-wide violations and constraint violations are combined into one exception that also
     * carries the hierarchy root; an empty pair of lists lets the change proceed.
     */
    private static void checkViolationsAndThrowExc(IVersionTreeHeader treeHeader) throws MESVersioningViolationsException {
        List multiEquipVersViol = treeHeader.getAllViolations();
        List<IVersioningConstraintViolation> constrVers = treeHeader.getConstraintViolations();
        if (!multiEquipVersViol.isEmpty() || !constrVers.isEmpty()) {
            throw new MESVersioningViolationsException(multiEquipVersViol, constrVers, treeHeader.getVersionHierarchyRoot());
        }
    }

    /**
     * Determine whether status change of old version must be started automatically when
     * a new version {@code masterRecipeOrWorkflow} goes into {@code desiredTransition} with {@code desiredEffectiveDateOfCurrentVersion}.
     * Reads the versions of masterRecipeOrWorkflow in effective state.
     */
    public static boolean checkForAutomaticStatusChangeOfOldVersion(IMESMasterRecipe masterRecipeOrWorkflow, Transition desiredTransition,
            Time desiredEffectiveDateOfCurrentVersion) {
        // Only transitions whose target is an effective state can require the old version to
        // change.
        if (!VersioningUtility.isTransitionTargetIsEffective(masterRecipeOrWorkflow.getMasterRecipe(), desiredTransition)) {
            return false;    // new version is not going to go into effective state
        }

        IS88RecipeService s88RecipeService = getS88RecipeService();
        // The returned list is modified in place: the new version itself is removed so only other
        // versions in effective state are considered.
        List<IMESMasterRecipe> versionsInEffectiveState = s88RecipeService.getMasterWorkflowsOrRecipesInEffectiveState(masterRecipeOrWorkflow);
        versionsInEffectiveState.remove(masterRecipeOrWorkflow);

        return checkForAutomaticStatusChangeOfOldVersion(masterRecipeOrWorkflow, versionsInEffectiveState, desiredTransition, desiredEffectiveDateOfCurrentVersion);
    }

    /**
     * Determine whether status change of old version must be started automatically
     * before a new version {@code masterRecipeOrWorkflow} goes into {@code desiredTransition} with {@code desiredEffectiveDateOfCurrentVersion}.
     * Use a list of versions in {@code versionsInEffectiveState}, which must have a status of <b>Valid</b> or <b>Scheduled</b>.
     * If the list contains a <b>Scheduled</b> version or no <b>Valid</b> version, return false.
     * Otherwise return true if the new version does not go into <b>Scheduled</b> state, or if the effectivity
     * of the valid version ends after the desired effective date of the new version.
     */
    public static boolean checkForAutomaticStatusChangeOfOldVersion(IMESMasterRecipe masterRecipeOrWorkflow,
            List<IMESMasterRecipe> versionsInEffectiveState, Transition desiredTransition, Time desiredEffectiveDateOfCurrentVersion) {
        // States that are neither valid nor scheduled are ignored; if several versions are valid,
        // the last one in list order is kept in valid.
        boolean oneIsValid = false;
        boolean oneIsScheduled = false;
        IMESMasterRecipe valid = null;
        for (IMESMasterRecipe version : versionsInEffectiveState) {
            State state = version.getState();
            if (VersioningUtility.isStateValid(state)) {
                oneIsValid = true;
                valid = version;
            } else if (VersioningUtility.isStateScheduled(state)) {
                oneIsScheduled = true;
            }
        }

        // For example, a list with one valid and one scheduled version yields false, and a list
        // with only a scheduled version yields false as well.
        boolean onlyValidOnInEffectiveState = oneIsValid && !oneIsScheduled;
        if (!onlyValidOnInEffectiveState) {
            return false;
        }

        // Only in this scheduled case does the date matter; the valid variable is non-null here
        // because oneIsValid was set together with it.
        boolean targetStateIsScheduled = VersioningUtility.isTransitionToScheduledState(masterRecipeOrWorkflow.getMasterRecipe(), desiredTransition);
        if (!targetStateIsScheduled) {
            return true;    // new version is going into valid state immediately; thus, the valid version must change status automatically
        }

        // Example: a valid version effective until day 20 and a new version scheduled from day 10
        // gives true; if the valid version ends on day 5 it gives false.
        boolean necessaryAutomaticStatusChangeForValid = valid.getEffectivityPeriod().endsAfter(desiredEffectiveDateOfCurrentVersion);
        return necessaryAutomaticStatusChangeForValid;
    }

    /**
     * Strategy per processing type with a single constant; the base methods assume no side
     * effects, and MASTER_RECIPE overrides them to handle the old version.
     */
    private enum RecipeVersioningHandler {
        MASTER_RECIPE {
            @Override
            public TransitionInstance getTransitionInstance(IS88RootEntity rootEntity, Transition transition) {
                // Assumes the root entity of a BATCH or WORKFLOW structure implements
                // IMESMasterRecipe.
                IMESMasterRecipe mrw = (IMESMasterRecipe) rootEntity;
                return FSMHelper.getTransitionInstance(mrw.getState(), transition);
            }

            @Override
            public IVersionTreeHeader buildObjectTree(IS88RootEntity rootEntity) {

                IMESMasterRecipe mrw = (IMESMasterRecipe) rootEntity;
                MasterRecipe theRecipe = mrw.getMasterRecipe();

                return getVersioningService().buildObjectTree(theRecipe);
            }

            @Override
            public StateChangeResponse applyVersioningStateChangeRequests(IS88RootEntity rootEntity, List<VersioningStateChangeRequest> listSCRs)
                    throws DatasweepException {
                IMESMasterRecipe mrw = (IMESMasterRecipe) rootEntity;
                return mrw.applyVersioningStateChangeRequests(listSCRs);
            }

            @Override
            public ProposalResultWithSideEffects additionalProposal(IS88RootEntity rootEntity, Transition transition, IVersionTreeHeader treeHeader,
                    MESTimeRange desiredEffectivityPeriod) throws MESVersioningException, MESVersioningViolationsException, DatasweepException {

                IMESMasterRecipe newVersionOfMasterRecipeOrWorkflow = (IMESMasterRecipe) rootEntity;
                // The decision uses the start of the desired period as the effective date of the
                // new version.
                if (!checkForAutomaticStatusChangeOfOldVersion(newVersionOfMasterRecipeOrWorkflow, transition, desiredEffectivityPeriod.getStart())) {
                    return new ProposalResultWithSideEffects();
                }

                // new version is going into effective state; thus, the old version has to change its status as well
                IMESMasterRecipe oldVersion = getS88RecipeService().getValidMasterWorkflowOrRecipe(newVersionOfMasterRecipeOrWorkflow);

                // No side effect when no valid old version exists or when it has the same key as
                // the new version.
                if (oldVersion == null || newVersionOfMasterRecipeOrWorkflow.getKey() == oldVersion.getKey()) {
                    return new ProposalResultWithSideEffects();
                }

                // The old version gets its own proposal on a separate tree, built from the status
                // and period derived for it.
                ProposalResult proposal = getProposalResultForOldVersion(oldVersion, transition, treeHeader, desiredEffectivityPeriod);

                MasterRecipe theRecipe = oldVersion.getMasterRecipe();
                // The old version's header is returned so that it can be refreshed after commit
                // and reported back to the caller.
                IRecipeStructureHeader header = RecipeStructureHeaderBase.createHeader(theRecipe);
                return new ProposalResultWithSideEffects(proposal, Collections.singletonList(header));
            }

            private ProposalResult getProposalResultForOldVersion(IMESMasterRecipe oldMROrWF, Transition newVersionTransition,
                    IVersionTreeHeader rootTreeHeader, MESTimeRange desiredEffectivityPeriodOfNewMROrWF) throws MESVersioningException,
                    MESVersioningViolationsException, DatasweepException {

                // compute must run before the getters below, which otherwise return null.
                TargetStatusAndEffectivityPeriodComputerForOldVersion targetStatusAndEffectivityPeriodComputerForOldVersion =
                        new TargetStatusAndEffectivityPeriodComputerForOldVersion (oldMROrWF, desiredEffectivityPeriodOfNewMROrWF.getStart());
                targetStatusAndEffectivityPeriodComputerForOldVersion.compute();

                IVersioningService versioningService = getVersioningService();
                IVersionTreeHeader treeForOldVersion = versioningService.buildObjectTree(oldMROrWF.getMasterRecipe());

                Transition transitionForOldVersion = targetStatusAndEffectivityPeriodComputerForOldVersion.getTransitionForOldVersion();

                MESTimeRange newEffectivityPeriodOfOldVersion = targetStatusAndEffectivityPeriodComputerForOldVersion.getNewEffectivityPeriodOfOldVersion();
                Time start = newEffectivityPeriodOfOldVersion.getStart();
                Time end = newEffectivityPeriodOfOldVersion.getEnd();

                ProposalResult proposal = null;
                try {

                    // lock the old version in the tree of the new version
                    rootTreeHeader.lockObject(oldMROrWF.getMasterRecipe());

                    proposal = versioningService.getProposalResult(treeForOldVersion, start, end, transitionForOldVersion);
                } catch (MESException e) {
                    throw MESVersioningException.wrap(e);
                }

                // Violations in the old version's tree abort the whole change before any request
                // is applied.
                checkViolationsAndThrowExc(treeForOldVersion);
                // Only the old version's tree is unlocked here; the primary tree stays locked
                // until its requests are applied.
                treeForOldVersion.unlockAllObjects(); // release all locks on all objects

                return proposal;
            }

            @Override
            public void refreshStatusOfSideEffects(List<IRecipeStructureHeader> additionalAffectedStructures) {
                // Each header object is rewrapped as an IMESMasterRecipe to reload its status; a
                // failed refresh is logged and not thrown, so the committed status change stands.
                for (IRecipeStructureHeader structure : additionalAffectedStructures) {
                    MasterRecipe headerObject = (MasterRecipe) structure.getHeaderObject();
                    IMESMasterRecipe createMasterRecipe = getS88RecipeService().createMasterRecipe(headerObject);
                    try {
                        createMasterRecipe.refreshStatus();
                    } catch (DatasweepException e) {
                        String message = MESRuntimeException.buildMessage("Cannot refresh status of side affected master recipe/workflow.", e);
                        LOGGER.error(message, e);
                    }
                }
            }
        }
        /**
         * Ends the constant list so that the abstract and default methods can follow.
         */
        ;

        public abstract TransitionInstance getTransitionInstance(IS88RootEntity rootEntity, Transition transition);

        public abstract IVersionTreeHeader buildObjectTree(IS88RootEntity rootEntity);

        public abstract StateChangeResponse applyVersioningStateChangeRequests(IS88RootEntity rootEntity, List<VersioningStateChangeRequest> listSCRs)
                throws DatasweepException;

        /**
         * Check, whether additional change of some other object is necessary to guarantee consistency of
         * states in the object hierarchy.
         * This is the case if one object comes into effect, but another one must change its status as a consequence.
         * The ProposalResultWithSideEffects's second parameter contains a reference to the structure, whose
         * status has been automatically modified as a side effect, in order to update the UI after the primary status commit.
         */
        public ProposalResultWithSideEffects additionalProposal(IS88RootEntity rootEntity, Transition transition, IVersionTreeHeader treeHeader,
                MESTimeRange desiredEffectivityPeriod) throws MESVersioningException, MESVersioningViolationsException, DatasweepException {
            // Default: no side effect, given as a null proposal with an empty list of structures.
            return new ProposalResultWithSideEffects();
        }

        /**
         * Force refresh of the status of all recipes whose life cycle state or effectivity period
         * have been modified as a consequence of this change process.
         *
         * @param additionalAffectedStructures the structures affected as a side effect
         */
        public void refreshStatusOfSideEffects(List<IRecipeStructureHeader> additionalAffectedStructures) {
            // By default any side effect is unexpected, since the default proposal never reports
            // one.
            if (!additionalAffectedStructures.isEmpty()) {
                throw new MESRuntimeException("Unexpected side effects.");
            }
        }
    }

    /**
     * First is the extra proposal or null; second is the list of side-affected structure headers,
     * empty when there are none.
     */
    static class ProposalResultWithSideEffects extends Pair<ProposalResult, List<IRecipeStructureHeader>> {
        public ProposalResultWithSideEffects(ProposalResult proposalResult, List<IRecipeStructureHeader> recipeStructureHeaders) {
            super(proposalResult, recipeStructureHeaders);
        }

        public ProposalResultWithSideEffects() {
            // The empty list is shared and immutable, so callers must not add to the second
            // element of a default instance.
            super(null, Collections.<IRecipeStructureHeader>emptyList());
        }
    }

    /**
     * Holds its inputs, the old version's original state and period, and the results; compute
     * fills the results, which the getters then return.
     */
    private static class TargetStatusAndEffectivityPeriodComputerForOldVersion {

        private IMESMasterRecipe oldVersion;
        private Time effectiveDateOfNewVersion;
        /**
         * True only when the start equals the value returned by MESDateUtility.getToday at
         * construction.
         */
        private boolean isEffectiveDateOfNewVersionToday;

        private State originalStatusOfOldVersion;
        private MESTimeRange originalEffectivityPeriodOfOldVersion;
        /**
         * True when containsInInterior reports the new version's start within the old version's
         * period, meaning the old period must be cut short rather than ended.
         */
        private boolean splitEffectivityPeriodOfOldVersion;

        private MESTimeRange newEffectivityPeriodOfOldVersion;
        private Transition transitionForOldVersion;

        public TargetStatusAndEffectivityPeriodComputerForOldVersion (IMESMasterRecipe theOldVersion, Time specifiedEffectiveDateOfNewVersion) {

            this.oldVersion = theOldVersion;
            this.effectiveDateOfNewVersion = specifiedEffectiveDateOfNewVersion;
            this.isEffectiveDateOfNewVersionToday = effectiveDateOfNewVersion.equals(getToday());
        }

        public void compute() {

            originalStatusOfOldVersion = oldVersion.getState();
            originalEffectivityPeriodOfOldVersion = oldVersion.getEffectivityPeriod();

            // Captured once at compute time and read by both the status and the period decision.
            splitEffectivityPeriodOfOldVersion = originalEffectivityPeriodOfOldVersion.containsInInterior(effectiveDateOfNewVersion);

            computeNewStatusAndNewEffectivityPeriodForOldVersion();
        }

        private Time getToday() {
            return MESDateUtility.getToday();
        }

        private void computeNewStatusAndNewEffectivityPeriodForOldVersion() {

            // The status is decided first because the period adjustment depends on it; the clamp
            // then keeps the end within the end of time.
            String newStatusOfOldVersion = determineNewStatusForOldVersion();
            newEffectivityPeriodOfOldVersion = adjustEffectivityEndForOldVersion(newStatusOfOldVersion);
            newEffectivityPeriodOfOldVersion = ensureEndOfRangeNotAfterEndOfTime(newEffectivityPeriodOfOldVersion);
            // The transition is looked up by the target state name on the old version's
            // MasterRecipe.
            transitionForOldVersion =  VersioningUtility.getTransitionToState(oldVersion.getMasterRecipe(), newStatusOfOldVersion);
        }

        /**
         * Example: new start inside the old period and not today keeps the old state name and only
         * shortens the period; a scheduled old version otherwise becomes "Obsolete", and any other
         * becomes "Archived".
         */
        private String determineNewStatusForOldVersion() {
            if (splitEffectivityPeriodOfOldVersion && !isEffectiveDateOfNewVersionToday) {
                return originalStatusOfOldVersion.getName();
            }

            if (VersioningUtility.isStateScheduled(originalStatusOfOldVersion)) {
                return "Obsolete";
            }

            return "Archived";
        }

        private MESTimeRange adjustEffectivityEndForOldVersion(String newStatusOfOldVersion) {
            MESTimeRange newEffectivityPeriodOfOldVersion;
            if ("Archived".equals(newStatusOfOldVersion)) {
                // An archived old version has its period end moved to today.
                newEffectivityPeriodOfOldVersion = originalEffectivityPeriodOfOldVersion.adjustEnd(getToday());
            }

            else if (splitEffectivityPeriodOfOldVersion) {
                // Example: a new version starting on day 10 makes the old version end at the end
                // of day 9, so the two periods do not overlap.
                Time yesterday = effectiveDateOfNewVersion.addDays(-1);
                Time theDayBeforeNewEffectiveDate = VersioningDateTimeUtility.getEndTimeOfDay(yesterday);
                newEffectivityPeriodOfOldVersion = originalEffectivityPeriodOfOldVersion.adjustEnd(theDayBeforeNewEffectiveDate);
            }

            else {
                // Covers the "Obsolete" case and a split period that keeps its state name only
                // when not archived and not split, leaving the original period unchanged.
                newEffectivityPeriodOfOldVersion = originalEffectivityPeriodOfOldVersion;
            }

            return newEffectivityPeriodOfOldVersion;
        }

        /**
         * Clamps the end to the versioning end of time, which the primary request also may not
         * exceed.
         */
        private static MESTimeRange ensureEndOfRangeNotAfterEndOfTime(MESTimeRange period) {
            Time endOfTime = VersioningDateTimeUtility.getEndOfTime();
            if (period.endsAfter(endOfTime)) {
                period = period.adjustEnd(endOfTime);
            }
            return period;
        }

        public MESTimeRange getNewEffectivityPeriodOfOldVersion() {
            return newEffectivityPeriodOfOldVersion;
        }

        public Transition getTransitionForOldVersion() {
            return transitionForOldVersion;
        }
    }

    /**
     * Carries the applied requests and the captured old states out of the transaction for the
     * notification mails, together with the side-affected headers returned to the caller.
     */
    private static class StatusChangeResult {

        private final List<VersioningStateChangeRequest> appliedChangeRequests;
        private final Map<IVPVersionObject, ObjectState> oldStateOfObject;
        private final List<IRecipeStructureHeader> additionalAffectedStructures;

        public StatusChangeResult(List<VersioningStateChangeRequest> appliedChangeRequests,
                Map<IVPVersionObject, ObjectState> oldStateOfObject, List<IRecipeStructureHeader> additionalAffectedStructures) {
            this.appliedChangeRequests = appliedChangeRequests;
            this.oldStateOfObject = oldStateOfObject;
            this.additionalAffectedStructures = additionalAffectedStructures;
        }

        public List<VersioningStateChangeRequest> getAppliedChangeRequests() {
            return appliedChangeRequests;
        }

        public Map<IVPVersionObject, ObjectState> getOldStateOfObject() {
            return oldStateOfObject;
        }

        public List<IRecipeStructureHeader> getAdditionalAffectedStructures() {
            return additionalAffectedStructures;
        }
    }

    /**
     * Looked up on every call, so no service reference is held between calls.
     */
    private static IVersioningService getVersioningService() {
        return ServiceFactory.getService(IVersioningService.class);
    }

    private static IS88RecipeService getS88RecipeService() {
        return ServiceFactory.getService(IS88RecipeService.class);
    }

    // utility class must not be instantiated
    private RecipeVersioningStatusChangeHelper() {
    }
}
