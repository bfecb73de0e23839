/*
 * Finds runtime S88 entities that completed but never led to a next step in their SFC workflow,
 * and forces a chosen transition so execution can go on. The query walks each control recipe level
 * by level (procedure, unit procedure, operation), wraps each container and checks its children's
 * activity set steps for a created successor, a later instance of the same step and unfinished
 * join partners. Each result pairs a container with its last completed child, or with no child
 * when nothing has started, and getOutgoingTransitions turns either form into candidate
 * transitions. forceTransition re-checks the runtime activity set before forcing preparation and
 * commenting on an exception record, while the send methods route a request or a test through a
 * message factory and reply listener.
 */
package com.talvaria.mes.services.s88.impl.execution.forcetransition;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.ActivitySetTransition;
import com.datasweep.compatibility.client.Categorical;
import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.activityset.ActivitySetUtility;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAActivitySetTransition;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectManager;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.Transactional;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;
import com.talvaria.mes.commons.deviation.ifc.IExceptionRecordingService;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionComment;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.IS88ExceptionRecordingService;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOpStation2RAS;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.PhaseTerminationReason;
import com.talvaria.mes.services.s88.ifc.execution.S88RuntimeEntityState;
import com.talvaria.mes.services.s88.ifc.execution.forcetransition.IForceTransitionResult;
import com.talvaria.mes.services.s88.ifc.execution.forcetransition.IForceTransitionUIListener;
import com.talvaria.mes.services.s88.ifc.execution.forcetransition.IRtDispenseOperation;
import com.talvaria.mes.services.s88.ifc.execution.forcetransition.ISFCForceTransitionService;
import com.talvaria.mes.services.s88.ifc.execution.forcetransition.IStaleRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.forcetransition.SFCForceTransitionMessage;
import com.talvaria.mes.services.s88.ifc.execution.forcetransition.SFCForceTransitionMessageFactory;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IRecipeEntityWithinWorkflow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Vector;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Stateless apart from the shared static logger and comparator, so every query reads the current
 * runtime data afresh and nothing is cached between calls.
 */
public class SFCForceTransitionService implements ISFCForceTransitionService {

    private static final Log LOGGER = LogFactory.getLog(SFCForceTransitionService.class);
    /**
     * Orders runtime entities by creation, so index-based successor checks can treat "later in the
     * list" as "created later"; entities sharing the same creation time fall back to their
     * creation sequence index.
     */
    private static final Comparator<IRuntimeEntity> RUNTIME_ENTITY_CREATION_TIME_COMPARATOR = new Comparator<IRuntimeEntity>() {

        @Override
        public int compare(final IRuntimeEntity o1, final IRuntimeEntity o2) {
            final int result = o1.getCreationTime().compareTo(o2.getCreationTime());
            if (result != 0) {
                return result;
            }
            // Tie-breaker for entities created within the same timestamp; without it their
            // relative order after sorting would be undefined.
            return o1.getCreationSequenceIndex().compareTo(o2.getCreationSequenceIndex());
        }
    };

    @Override
    public Set<IStaleRuntimeEntity> getCompletedRuntimeEntitiesWithoutSuccessor(final ProcessOrderItem processOrderItem)
            throws DatasweepException {
        // Only the first runtime recipe of the item is examined.
        final Categorical runtimeRecipe = processOrderItem.getRuntimeRecipe(0);
        // A null runtime recipe also fails this instanceof test, so items without a control recipe
        // end up in the warning branch and yield an empty set instead of an exception.
        if (runtimeRecipe instanceof ControlRecipe) {
            final IS88RecipeService recipeService = ServiceFactory.getService(IS88RecipeService.class);
            final IMESControlRecipe controlRecipe = recipeService.createControlRecipe((ControlRecipe) runtimeRecipe);
            return getCompletedRuntimeEntitiesWithoutSuccessor(controlRecipe);
        }
        LOGGER.warn("ProcessOrderItem: " + processOrderItem + " has no control recipe");
        return Collections.emptySet();
    }

    @Override
    public Set<IStaleRuntimeEntity> getCompletedRuntimeEntitiesWithoutSuccessor(final IMESControlRecipe controlRecipe)
            throws DatasweepException {
        // Filled by the collect methods below; each level adds into this same set rather than
        // returning its own.
        final Set<IStaleRuntimeEntity> result = new HashSet<IStaleRuntimeEntity>();
        @SuppressWarnings("unchecked")
        final List<IMESRtProcedure> allRtProcedures = controlRecipe.getAllRtProcedures();
        for (final IMESRtProcedure procedure : allRtProcedures) {
            // Every procedure is passed to the collector, but the collector itself only inspects
            // active wrappers; the nested loops still descend into children of inactive parents,
            // so an active operation under an inactive unit procedure is still examined.
            final IRtEntityWrapper procedureSupport = RtEntitySupportEnum.RtProcedure.createRtEntitySupport(procedure);
            collectCompletedRtUnitProceduresWithoutSuccessor(procedureSupport, result);
            for (final IRuntimeEntity rtUnitProcedure : procedureSupport.getAllRtChildren()) {
                final IRtEntityWrapper rtUnitProcedureSupport = RtEntitySupportEnum.RtUnitProcedure
                        .createRtEntitySupport(rtUnitProcedure);
                collectCompletedRtOperationsWithoutSuccessor(rtUnitProcedureSupport, result);
                for (final IRuntimeEntity rtOperation : rtUnitProcedureSupport.getAllRtChildren()) {
                    // The wrapper type is chosen from the operation's runtime type, so regular
                    // operations, dispense operations and operation templates each get their own
                    // child handling.
                    collectCompletedRtPhasesWithoutSuccessor(RtEntitySupportEnum.valueOf(rtOperation)
                            .createRtEntitySupport(rtOperation), result);
                }
            }
        }
        return result;
    }

    private void collectCompletedRtUnitProceduresWithoutSuccessor(final IRtEntityWrapper rtProcedureSupport,
            final Set<IStaleRuntimeEntity> result)
            throws DatasweepException {
        collectCompletedRtEntitiesWithoutSuccessor(rtProcedureSupport, result);
    }

    /**
     * Unit procedures need their own variant because their children are regular operations plus
     * operation templates, which must be merged and sorted before the index-based successor checks
     * work.
     */
    private void collectCompletedRtOperationsWithoutSuccessor(final IRtEntityWrapper rtEntityWrapper,
            final Set<IStaleRuntimeEntity> resultSet)
            throws DatasweepException {
        if (rtEntityWrapper.isActive()) {
            final IMESRtUnitProcedure rtUnitProcedure = (IMESRtUnitProcedure) rtEntityWrapper.getRtEntity();
            final List<? extends IRuntimeEntity> allRtChildren = getAllRtOperationWithTemplates(rtUnitProcedure);
            determineResultSet(rtEntityWrapper, allRtChildren, resultSet);
        }
    }

    /**
     * Merges the two operation sources into one list sorted by
     * RUNTIME_ENTITY_CREATION_TIME_COMPARATOR; hasSuccessor and hasOtherActive depend on this
     * order because they look only at entries after the entity's index.
     */
    private List<IRuntimeEntity> getAllRtOperationWithTemplates(final IMESRtUnitProcedure rtUnitProcedure)
            throws DatasweepException {
        final List<IRuntimeEntity> result = new ArrayList<IRuntimeEntity>();
        result.addAll(rtUnitProcedure.getAllRtOperationsRegular());
        result.addAll(rtUnitProcedure.getAllOperationRtTemplates());
        Collections.sort(result, RUNTIME_ENTITY_CREATION_TIME_COMPARATOR);
        return result;
    }

    private void collectCompletedRtPhasesWithoutSuccessor(final IRtEntityWrapper rtOperationSupport,
            final Set<IStaleRuntimeEntity> result)
            throws DatasweepException {
        collectCompletedRtEntitiesWithoutSuccessor(rtOperationSupport, result);
    }

    private void collectCompletedRtEntitiesWithoutSuccessor(final IRtEntityWrapper rtEntityWrapper,
            final Set<IStaleRuntimeEntity> resultSet)
            throws DatasweepException {
        // Inactive containers are skipped entirely, so only a container that is still running can
        // report a stale child.
        if (rtEntityWrapper.isActive()) {
            final List<? extends IRuntimeEntity> allRtChildren = rtEntityWrapper.getAllRtChildren();
            determineResultSet(rtEntityWrapper, allRtChildren, resultSet);
        }
    }

    @SuppressWarnings("unchecked")
    private void determineResultSet(final IRtEntityWrapper rtEntityWrapper,
            final List<? extends IRuntimeEntity> allRtChildren,
            final Set<IStaleRuntimeEntity> resultSet)
            throws DatasweepException {
        // An active container with no children at all is itself stale: it is recorded without a
        // completed child, which getOutgoingTransitions later maps to the transitions leaving the
        // activity set's initial step.
        if (allRtChildren.isEmpty()) {
            resultSet.add(new StaleRuntimeEntity(rtEntityWrapper));
        } else {
            // The wrapper decides which completed children are relevant; every one of them must
            // pass all three checks below to be reported.
            final List<? extends IRuntimeEntity> allCompletedChildren = rtEntityWrapper
                    .getAllRelevantCompletedChildren((List<IRuntimeEntity>) allRtChildren);
            for (final IRuntimeEntity completedRtChild : allCompletedChildren) {
                // A completed child is stale only when no successor step was created after it, no
                // later entity runs the same step, and, if its step feeds a join, all join
                // partners have completed consistently.
                if (!hasSuccessor(completedRtChild, allRtChildren)
                        && !hasOtherActive(completedRtChild, allRtChildren)
                        && allAndSiblingsCompleted(completedRtChild, allRtChildren)) {
                    resultSet.add(new StaleRuntimeEntity(rtEntityWrapper, completedRtChild));
                }
            }
        }
    }

    /**
     * Only applies to unit procedures: returns true when any entity after this one in the list
     * belongs to the same activity set step, meaning the step was run again later. Every other
     * runtime type returns false.
     */
    private boolean hasOtherActive(final IRuntimeEntity rtEntity, final List<? extends IRuntimeEntity> allRtEntities) {
        if (rtEntity instanceof IMESRtUnitProcedure) {
            final ActivitySetStep activitySetStep = getActivitySetStep(rtEntity);
            final IMESRtUnitProcedure rtUnitProcedure = (IMESRtUnitProcedure) rtEntity;
            final int indexOfRtUnitProcedure = allRtEntities.indexOf(rtUnitProcedure);
            // Only entries after the unit procedure are examined, so the list must be in creation
            // order for "later" to mean "created later".
            final List<? extends IRuntimeEntity> subList = allRtEntities.subList(indexOfRtUnitProcedure + 1, allRtEntities.size());
            for (final IRuntimeEntity rtEntityToCheck : subList) {
                final ActivitySetStep activitySetStep2 = getActivitySetStep(rtEntityToCheck);
                if (Objects.equals(activitySetStep, activitySetStep2)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * When the completed entity's step has exactly one outgoing transition, every step feeding
     * that transition is a sibling that must finish before it can fire. If there are no siblings
     * the check passes; otherwise each sibling entity in the list must be completed, and the
     * gathered instance counts and abort flags decide through SiblingInfo.isConsistent.
     */
    private boolean allAndSiblingsCompleted(final IRuntimeEntity rtEntity, final List<? extends IRuntimeEntity> allRtEntities) {
        final Set<SiblingInfo> siblingInfos = getSiblingInfos(rtEntity);
        if (siblingInfos.isEmpty()) {
            return true;
        }
        if (rtEntity instanceof IMESRtUnitProcedure) {
            return updateSiblingInfosRtUnitProcedure(siblingInfos, allRtEntities);
        }
        for (final IRuntimeEntity rtEntityToCheck : allRtEntities) {
            // Entities whose step is not a sibling step return null here and are ignored.
            final SiblingInfo siblingInfo = SiblingInfo.get(siblingInfos, getActivitySetStep(rtEntityToCheck));
            if (siblingInfo != null) {
                // A single running sibling blocks the whole join, so the method returns false
                // immediately.
                if (!rtEntityToCheck.isCompleted()) {
                    return false;
                }
                // update returns a new SiblingInfo carrying the entity's instance count and abort
                // flag, so the old element is taken out and the new one added in its place.
                final SiblingInfo updatedSiblingInfo = siblingInfo.update(rtEntityToCheck.getInstanceCount(), isAborted(rtEntityToCheck));
                siblingInfos.remove(siblingInfo);
                siblingInfos.add(updatedSiblingInfo);
            }
        }
        return SiblingInfo.isConsistent(siblingInfos);
    }

    /**
     * Unit-procedure variant of the sibling check: aborted unit procedures are skipped entirely,
     * and each remaining sibling is recorded as one instance that was not aborted.
     */
    private boolean updateSiblingInfosRtUnitProcedure(final Set<SiblingInfo> siblingInfos,
            final List<? extends IRuntimeEntity> allRtEntities) {
        for (final IRuntimeEntity rtEntityToCheck : allRtEntities) {
            if (!isAborted(rtEntityToCheck)) {
                final SiblingInfo siblingInfo = SiblingInfo.get(siblingInfos, getActivitySetStep(rtEntityToCheck));
                if (siblingInfo != null) {
                    if (!rtEntityToCheck.isCompleted()) {
                        return false;
                    }
                    final SiblingInfo updatedSiblingInfo = siblingInfo.update(1L, false); // always single instance,if
                                                                                          // ever to be configurable
                                                                                          // ignore here
                    siblingInfos.remove(siblingInfo);
                    siblingInfos.add(updatedSiblingInfo);
                }
            }
        }
        return SiblingInfo.isConsistent(siblingInfos);
    }

    /**
     * Decides abort per runtime type: phases by their termination reason, operations, dispense
     * operations and unit procedures by their runtime state. Operation templates are never treated
     * as aborted, and any other type throws IllegalArgumentException.
     */
    private boolean isAborted(final IRuntimeEntity rtEntity) {
        if (rtEntity instanceof IMESRtPhase) {
            final IMESRtPhase rtPhase = (IMESRtPhase) rtEntity;
            return rtPhase.getTerminateReason() == PhaseTerminationReason.ABORTED;
        } else if (rtEntity instanceof IMESRtOperation) {
            final IMESRtOperation rtOperation = (IMESRtOperation) rtEntity;
            return rtOperation.getRuntimeState() == S88RuntimeEntityState.ABORTED;
        } else if (rtEntity instanceof IRtDispenseOperation) {
            final IRtDispenseOperation rtDispenseOperation = (IRtDispenseOperation) rtEntity;
            return rtDispenseOperation.getRuntimeState() == S88RuntimeEntityState.ABORTED;
        } else if (rtEntity instanceof IMESOperationRtTemplate) {
            return false;
        } else if (rtEntity instanceof IMESRtUnitProcedure) {
            final IMESRtUnitProcedure rtUnitProcedure = (IMESRtUnitProcedure) rtEntity;
            return rtUnitProcedure.getRuntimeState() == S88RuntimeEntityState.ABORTED;
        } else {
            throw new IllegalArgumentException("Unsupported runtime entity type: " + rtEntity);
        }
    }

    /**
     * Builds sibling infos for a join. Example: if step A's only outgoing transition T has
     * incoming steps A and B, the result holds infos for both A and B, including A itself. With
     * zero or several outgoing transitions the result is empty, and the sibling check then passes.
     */
    private Set<SiblingInfo> getSiblingInfos(final IRuntimeEntity rtEntity) {
        final ActivitySetStep activitySetStep = getActivitySetStep(rtEntity);
        final ActivitySet activitySet = activitySetStep.getParent();
        final Set<SiblingInfo> result = new HashSet<SiblingInfo>();
        // The transitions are copied into a HashSet, so a count of exactly one means one distinct
        // transition.
        final Set<ActivitySetTransition> outgoingTransitions = getOutgoingTransitions(activitySet, activitySetStep);
        if (outgoingTransitions.size() == 1) {
            final ActivitySetTransition activitySetTransition = outgoingTransitions.iterator().next();
            @SuppressWarnings("unchecked")
            final List<ActivitySetStep> incomingSteps = activitySet.getIncomingSteps(activitySetTransition);
            result.addAll(incomingSteps.stream().map(step -> new SiblingInfo(step)).collect(Collectors.toSet()));
        }
        return result;
    }

    @Override
    public Set<ActivitySetTransition> getOutgoingTransitions(final IStaleRuntimeEntity staleRuntimeEntity) {
        final IRuntimeEntity completedRtEntityWithoutSuccessor = staleRuntimeEntity
                .getCompletedRtEntityWithoutSuccessor();
        final ActivitySet activitySet;
        final ActivitySetStep activitySetStep;
        if (completedRtEntityWithoutSuccessor != null) {
            activitySetStep = getActivitySetStep(completedRtEntityWithoutSuccessor);
            activitySet = activitySetStep.getParent();
        } else {
            final IRuntimeEntity containerRtEntity = staleRuntimeEntity.getContainerRtEntity();
            // The container's recipe entity must be an operation, unit procedure or procedure,
            // otherwise getActivitySet throws.
            final IRecipeEntity containerRecipeEntity = containerRtEntity.getRecipeEntity();
            activitySet = getActivitySet(containerRecipeEntity);
            activitySetStep = activitySet.getInitialStep();
        }
        return getOutgoingTransitions(activitySet, activitySetStep);
    }

    @SuppressWarnings("unchecked")
    private Set<ActivitySetTransition> getOutgoingTransitions(final ActivitySet as, final ActivitySetStep asStep) {
        // The Vector returned by the activity set is copied into a HashSet, so callers get
        // distinct transitions and fast contains checks.
        final Vector<ActivitySetTransition> outgoingTransitions = as.getOutgoingTransitions(asStep);
        return new HashSet<ActivitySetTransition>(outgoingTransitions);
    }

    private ActivitySet getActivitySet(final IRecipeEntity recipeEntity) {
        if (recipeEntity instanceof IMESOperation) {
            return ((IMESOperation) recipeEntity).getActivitySet();
        } else if (recipeEntity instanceof IMESUnitProcedure) {
            return ((IMESUnitProcedure) recipeEntity).getActivitySet();
        } else if (recipeEntity instanceof IMESProcedure) {
            return ((IMESProcedure) recipeEntity).getActivitySet();
        }
        throw new IllegalArgumentException("Unsupported recipe entity type: " + recipeEntity);
    }

    /**
     * Looks up the siblings from the entity's container on demand, used by forceTransition to
     * re-check against current data. A null entity, meaning the container has not started any
     * child, counts as having no successor.
     */
    private boolean hasSuccessor(final IRuntimeEntity rtEntity) throws DatasweepException {
        if (rtEntity == null) {
            return false;
        }
        final List<? extends IRuntimeEntity> allRtSiblingEntities = getAllSiblingRtEntities(rtEntity);
        return hasSuccessor(rtEntity, allRtSiblingEntities);
    }

    private List<? extends IRuntimeEntity> getAllSiblingRtEntities(final IRuntimeEntity rtEntity)
            throws DatasweepException {
        // in case of RtUnitProcedure the containing parent is IMESRtProcedure
        final IRuntimeEntity containerRtEntity = getContainerRtEntity(rtEntity);
        return getAllChildrenRtEntities(containerRtEntity);
    }

    /**
     * Maps each runtime type to the container that holds it and its siblings: phases to their
     * operation, operations and dispense operations to their parent, templates to their unit
     * procedure. Any other type throws IllegalArgumentException.
     */
    private IRuntimeEntity getContainerRtEntity(final IRuntimeEntity rtEntity) {
        if (rtEntity instanceof IMESRtPhase) {
            return ((IMESRtPhase) rtEntity).getParent();
        } else if (rtEntity instanceof IMESRtOperation) {
            return (IRuntimeEntity) ((IMESRtOperation) rtEntity).getParent();
        } else if (rtEntity instanceof IRtDispenseOperation) {
            return (IRuntimeEntity) ((IRtDispenseOperation) rtEntity).getParent();
        } else if (rtEntity instanceof IMESOperationRtTemplate) {
            return (IRuntimeEntity) ((IMESOperationRtTemplate) rtEntity).getRtUnitProcedure();
        } else if (rtEntity instanceof IMESRtUnitProcedure) {
            return ((IMESRtUnitProcedure) rtEntity).getParent();
        }
        throw new IllegalArgumentException("Unsupported type: " + rtEntity);
    }

    /**
     * Returns the child list matching the container type. Unit-procedure children use the same
     * merged and sorted list as the stale-entity query, so both paths see the same order.
     */
    private List<? extends IRuntimeEntity> getAllChildrenRtEntities(final IRuntimeEntity rtEntity)
            throws DatasweepException {
        if (rtEntity instanceof IMESRtOperation) {
            return ((IMESRtOperation) rtEntity).getAllRtPhases();
        } else if (rtEntity instanceof IRtDispenseOperation) {
            return ((IRtDispenseOperation) rtEntity).getAllRtPhases();
        } else if (rtEntity instanceof IMESRtUnitProcedure) {
            return getAllRtOperationWithTemplates((IMESRtUnitProcedure) rtEntity);
        } else if (rtEntity instanceof IMESRtProcedure) {
            return ((IMESRtProcedure) rtEntity).getAllRtUnitProcedures();
        }
        throw new IllegalArgumentException("Unsupported type: " + rtEntity);
    }

    /**
     * The entity must be in the list, otherwise IllegalStateException is thrown. Unit procedures
     * count any other entity in a follow-on step. For all other types, a successor must come later
     * in the list, belong to the same execution stream, sit on a follow-on step, and have been
     * created no earlier than this entity completed.
     */
    private boolean hasSuccessor(final IRuntimeEntity rtEntity, final List<? extends IRuntimeEntity> allRtEntities) {
        final int indexOfRtEntity = allRtEntities.indexOf(rtEntity);
        if (indexOfRtEntity < 0) {
            throw new IllegalStateException("RuntimeEntity not found in collection of all runtime entities");
        }
        final Set<ActivitySetStep> outgoingActivitySetSteps = getOutgoingSteps(rtEntity);
        if (rtEntity instanceof IMESRtUnitProcedure) {
            return hasRtUnitProcedureSuccessor((IMESRtUnitProcedure) rtEntity, outgoingActivitySetSteps, allRtEntities);
        } else {
            final List<? extends IRuntimeEntity> successors = allRtEntities.subList(indexOfRtEntity + 1,
                    allRtEntities.size());
            final Time rtEntityCompleteTime = rtEntity.getCompleted();
            for (final IRuntimeEntity successor : successors) {
                if (belongsToSameExecutionStream(successor, rtEntity)) {
                    final ActivitySetStep successorStep = getActivitySetStep(successor);
                    if (outgoingActivitySetSteps.contains(successorStep)) {
                        final Time successorCreationTime = successor.getCreationTime();
                        // Example: a phase completed at 10:05 and a follow-on phase created at
                        // 10:04 gives a positive result, so that entity is not counted; one
                        // created at 10:05 or later gives a result of zero or less and counts as a
                        // successor.
                        final int result = rtEntityCompleteTime.compareTo(successorCreationTime);
                        if (result <= 0) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
    }

    /**
     * Ignores list order and times: any other entity in the list whose step follows the unit
     * procedure's step counts as its successor.
     */
    private boolean hasRtUnitProcedureSuccessor(final IMESRtUnitProcedure rtUnitProcedure,
            final Set<ActivitySetStep> outgoingActivitySetSteps, final List<? extends IRuntimeEntity> successors) {
        for (final IRuntimeEntity successor : successors) {
            if (!Objects.equals(successor, rtUnitProcedure)) { // avoid check on itself
                final ActivitySetStep successorStep = getActivitySetStep(successor);
                if (outgoingActivitySetSteps.contains(successorStep)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Phases are in the same stream only when their operation-station references are equal, and
     * Objects.equals makes two null references equal as well. Any pair that is not two phases
     * always counts as the same stream.
     */
    private boolean belongsToSameExecutionStream(final IRuntimeEntity successor, final IRuntimeEntity rtEntity) {
        if (rtEntity instanceof IMESRtPhase && successor instanceof IMESRtPhase) {
            return Objects.equals(((IMESRtPhase) successor).getRtOpStationRef(),
                    ((IMESRtPhase) rtEntity).getRtOpStationRef());
        } else {
            return true;
        }
    }

    /**
     * Collects the steps directly reachable from the entity's step through its outgoing
     * transitions, as a set for contains checks.
     */
    private Set<ActivitySetStep> getOutgoingSteps(final IRuntimeEntity rtEntity) {
        final ActivitySetStep activitySetStep = getActivitySetStep(rtEntity);
        final ActivitySet activitySet = activitySetStep.getParent();
        @SuppressWarnings("unchecked")
        final Vector<ActivitySetStep> outgoingSteps = activitySet.getOutgoingSteps(activitySetStep);
        return new HashSet<ActivitySetStep>(outgoingSteps);
    }

    /**
     * Every runtime entity checked here must have a recipe entity placed in a workflow; any other
     * recipe entity throws IllegalArgumentException, which ends the whole query or force call.
     */
    private ActivitySetStep getActivitySetStep(final IRuntimeEntity rtEntity) {
        final IRecipeEntity recipeEntity = rtEntity.getRecipeEntity();
        if (recipeEntity instanceof IRecipeEntityWithinWorkflow) {
            return ((IRecipeEntityWithinWorkflow) recipeEntity).getActivitySetStep();
        }
        throw new IllegalArgumentException("Unsupported runtime entity type: " + rtEntity);
    }

    @Override
    @Transactional
    public void forceTransition(final IRuntimeEntity containerRtEntity, final IRuntimeEntity lastCompletedRtEntity,
            final RuntimeActivitySet runtimeActivitySet, final ActivitySetTransition transition,
            final IMESExceptionRecord exceptionRecord)
            throws DatasweepException {
        // The guards run in order: the transition must be active in the runtime activity set, the
        // last completed entity must still have no successor, and the activity set must not be
        // terminated. Failing any guard only logs a warning, without changing state or writing a
        // comment.
        if (isTransitionActive(runtimeActivitySet, transition)) {
            // Re-evaluated here from current sibling data, because a successor may have been
            // created since the stale entities were listed.
            if (hasSuccessor(lastCompletedRtEntity)) {
                LOGGER.warn("forceTransition: " + transitionInfo(transition) +
                        " ignored, because last completed runtime entity: " + lastCompletedRtEntity +
                        " has a successor");
            } else if (isTerminated(runtimeActivitySet)) {
                LOGGER.warn("forceTransition: " + transitionInfo(transition) +
                        " ignored, because runtimeActivitySet is terminated.");
            } else {
                // The boolean result only chooses between the success and failure comment; a false
                // result does not stop processing or throw.
                final boolean result = runtimeActivitySet.forcePreparation(transition);
                // Without an exception record the transition is still forced, but no comment is
                // written.
                if (exceptionRecord != null) {
                    final IS88ExceptionRecordingService s88ExceptionRecordingService = ServiceFactory
                            .getService(IS88ExceptionRecordingService.class);
                    final IExceptionRecordingService exceptionRecordingService = ServiceFactory
                            .getService(IExceptionRecordingService.class);
                    final String transitionID = getTransitionID(transition);
                    // Example: if the transition ID is "T5", the chosen message from the
                    // srv_s88.forcetransition bundle gets "T5" as its single argument.
                    final String message = I18nMessageUtility.getLocalizedMessage("srv_s88.forcetransition",
                            (result ? "ForceTransition_Success_Comment_Msg"
                                    : "ForceTransition_Failure_Comment_Msg"),
                            new Object[] { transitionID });
                    final IMESExceptionComment comment = exceptionRecordingService.createExceptionComment(exceptionRecord);
                    comment.setComment(message);
                    s88ExceptionRecordingService.addExceptionCommentWithoutSignatureAndBroadcast(comment, exceptionRecord);
                }
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("forcePreparation: " + transitionInfo(transition) + " result: " + result);
                }
            }
        } else {
            LOGGER.warn("forceTransition: " + transitionInfo(transition) +
                    " ignored, because transition is not active.");
        }
    }

    @Override
    public IForceTransitionResult sendForceTransitionMessage(final IRuntimeEntity containerRtEntity,
            final IRuntimeEntity lastCompletedRtEntity, final ActivitySetTransition transition,
            final IMESExceptionRecord exceptionRecord, final IForceTransitionUIListener uiListener) {
        // The factory is chosen from the container entity and builds the message that carries the
        // container, last completed entity, transition and exception record.
        final SFCForceTransitionMessageFactory messageFactory = SFCForceTransitionMessageFactory
                .valueof(containerRtEntity);
        final SFCForceTransitionMessage message = messageFactory
                .createMessage(containerRtEntity, lastCompletedRtEntity, transition, exceptionRecord);
        final SFCForceTransitionReplyListener replyListener = new SFCForceTransitionReplyListener(messageFactory,
                uiListener);
        // The result comes from the reply listener; the UI listener passed in is handed to it
        // together with the factory.
        return replyListener.sendAndListen4Reply(message);
    }

    /**
     * Prefers the transition's named UDA ID; a null or empty ID falls back to the transition's
     * name.
     */
    private String getTransitionID(final ActivitySetTransition transition) {
        final String transitionID = MESNamedUDAActivitySetTransition.getId(transition);
        return StringUtils.isNotEmpty(transitionID) ? transitionID : transition.getName();
    }

    @Override
    public IForceTransitionResult sendForceTransitionTestMessage(final IRuntimeEntity containerRtEntity,
            final IRuntimeEntity lastCompletedRtEntity) {
        final SFCForceTransitionMessageFactory messageFactory = SFCForceTransitionMessageFactory
                .valueof(containerRtEntity);
        // Test messages carry only the container and last completed entity; no transition or
        // exception record is involved.
        final SFCForceTransitionMessage message = messageFactory.createTestMessage(containerRtEntity,
                lastCompletedRtEntity);
        final SFCForceTransitionTestReplyListener replyListener = new SFCForceTransitionTestReplyListener(
                messageFactory);
        return replyListener.sendAndListen4Reply(message);
    }

    /**
     * Formats a transition for logging as "name:id" plus " - description" when a description is
     * present. Example: name T1, ID 42 and description Skip give "T1:42 - Skip"; a null ID prints
     * as "null".
     */
    private String transitionInfo(final ActivitySetTransition transition) {
        if (transition == null) {
            return "<null>";
        } else {
            final String transitionID = MESNamedUDAActivitySetTransition.getId(transition);
            String result = String.format("%s:%s", transition.getName(), transitionID);
            final String description = MESNamedUDAActivitySetTransition.getEdDescription(transition);
            if (StringUtils.isNotEmpty(description)) {
                result += " - " + description;
            }
            return result;
        }
    }

    private boolean isTransitionActive(final RuntimeActivitySet runtimeActivitySet,
            final ActivitySetTransition transition) {
        final Set<ActivitySetTransition> activeTransitions = getActiveTransitions(runtimeActivitySet);
        return activeTransitions.contains(transition);
    }

    /**
     * A null runtime activity set yields an empty set. Otherwise every transition defined on the
     * activity set is looked up in the runtime transition-instance map; a transition counts as
     * active only when it has an instance and that instance reports itself active.
     */
    private Set<ActivitySetTransition> getActiveTransitions(final RuntimeActivitySet runtimeActivitySet) {
        final Set<ActivitySetTransition> result = new HashSet<ActivitySetTransition>();
        if (runtimeActivitySet != null) {
            @SuppressWarnings("unchecked")
            final List<ActivitySetTransition> transitions = runtimeActivitySet.getActivitySet().getTransitions();
            final Map<ActivitySetTransition, RuntimeActivitySet.TransitionInstance> transitionInstanceMap = getTransitionInstanceMap(
                    runtimeActivitySet);
            for (final ActivitySetTransition transition : transitions) {
                final RuntimeActivitySet.TransitionInstance transitionInstance = transitionInstanceMap.get(transition);
                if ((transitionInstance != null) && transitionInstance.isActive()) {
                    result.add(transition);
                }
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private Map<ActivitySetTransition, RuntimeActivitySet.TransitionInstance> getTransitionInstanceMap(
            final RuntimeActivitySet runtimeActivitySet) {
        // the map is not exposed by RuntimeActivitySet, so it is read via reflection
        return (Map<ActivitySetTransition, RuntimeActivitySet.TransitionInstance>) ReflectionUtility.getFieldValue(runtimeActivitySet,
                        "transInstanceMap");
    }

    /**
     * Decided solely from the persistent state of the runtime activity set.
     */
    private boolean isTerminated(final RuntimeActivitySet runtimeActivitySet) {
        return ActivitySetUtility.isTerminalState(runtimeActivitySet.getPersistentState());
    }

    @Override
    public String getWorkCenterName(final IRuntimeEntity rtEntity) {
        WorkCenter workCenter = null;
        if (rtEntity instanceof IMESRtPhase) {
            final IMESRtPhase rtPhase = (IMESRtPhase) rtEntity;
            final Long rtOpStationRef = rtPhase.getRtOpStationRef();
            if (rtOpStationRef != null) {
                final IMESRtOpStation2RAS rtOpStation2RAS = MESATObjectManager.getRefreshedInstance(
                        IMESRtOpStation2RAS.class, rtOpStationRef.longValue());
                if (rtOpStation2RAS != null) {
                    workCenter = rtOpStation2RAS.getWorkCenter();
                    // Returns here only when the station record was found; otherwise control falls
                    // through to the final return null.
                    return workCenter != null ? workCenter.getName() : null;
                }
            }
        } else if (rtEntity instanceof IMESRtOperation) {
            return getWorkCenterName((IRuntimeEntity) ((IMESRtOperation) rtEntity).getParent());
        } else if (rtEntity instanceof IRtDispenseOperation) {
            final IRtDispenseOperation rtDispenseOperation = (IRtDispenseOperation) rtEntity;
            workCenter = rtDispenseOperation.getWorkCenter();
            return workCenter != null ? workCenter.getName() : null;
        } else if (rtEntity instanceof IMESOperationRtTemplate) {
            return getWorkCenterName((IRuntimeEntity) ((IMESOperationRtTemplate) rtEntity).getRtUnitProcedure());
        } else if (rtEntity instanceof IMESRtUnitProcedure) {
            final IMESRtUnitProcedure rtUnitProcedure = (IMESRtUnitProcedure) rtEntity;
            workCenter = rtUnitProcedure.getWorkCenter();
            return workCenter != null ? workCenter.getName() : null;
        }
        return null;
    }
}
