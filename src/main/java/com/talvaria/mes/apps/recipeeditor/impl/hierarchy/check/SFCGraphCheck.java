/*
 * Validates the SFC graph of a recipe element and reports each problem as a localized message in
 * the check messages model. It runs only for combinatorial changes or step renames, and skips
 * empty graphs. Three passes run in a fixed order: a depth-first search from the start step, then
 * the simultaneous branch decomposition, then a strongly-connected-component pass toward the end
 * step. The first pass must run first because the vertices it cannot reach are passed to the
 * second, which leaves them out of its unlabeled-step warning. Each message carries a type code
 * such as "0019RS" and the SFC elements it concerns.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.HierarchyLevelAndStructureTypeTraits;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IElementContainerGraphModelChangedEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureGraphCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.SFCExplorableEmbeddedGraphModelWithSortedIteration;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.SimultaneousBranchDecomposition;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.SimultaneousBranchDecomposition.ErrorCode;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.SimultaneousBranchDecomposition.SBDError;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCRegularStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertex;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.graphalg.DepthFirstSearch;
import com.talvaria.mes.commons.base.ifc.graphalg.SCCGraphAdapter;
import com.talvaria.mes.commons.base.ifc.graphalg.SCCGraphAdapter.SCCGraphAdapterVertex;
import com.talvaria.mes.commons.base.ifc.graphalg.StronglyConnectedComponents.SCC;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.HierarchyLevelHelper.LetterCase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Reports reachability and branching problems in a recipe element's SFC graph, with one message
 * type code per kind of problem.
 */
public class SFCGraphCheck extends AbstractRecipeStructureGraphCheck {
    static final String STARTSTEP_MISSING_OUTGOING_EDGE_ERROR_MSG = "sfcGraphStartStepNeedsOutgoingEdges_ErrorMsg";
    static final String TRANSITION_MISSING_OUTGOING_EDGE_ERROR_MSG = "sfcGraphTransitionNeedsOutgoingEdges_ErrorMsg";
    static final String BRANCHING_POINT_MISSING_OUTGOING_EDGE_ERROR_MSG = "sfcGraphBranchingPointNeedsOutgoingEdges_ErrorMsg";
    static final String STEP_MISSING_OUTGOING_EDGE_ERROR_MSG = "sfcGraphStepNeedsOutgoingEdges_ErrorMsg";

    /**
     * Maps each reportable decomposition error code to its message type code. It must hold the
     * same keys as MSG_ID_FOR_ERROR_CODE. Any code missing from both, apart from UNEXPECTED_SINK
     * and UNLABELED_STEP which are handled earlier, makes reportDecompositionError throw.
     */
    private static final Map<ErrorCode, String> CHECK_MESSAGE_TYPE_FOR_ERROR_CODE = new EnumMap<ErrorCode, String>(ErrorCode.class);
    static {
        CHECK_MESSAGE_TYPE_FOR_ERROR_CODE.put(ErrorCode.STEPS_OF_SAME_BRANCH_JOINED, "0015RS");
        CHECK_MESSAGE_TYPE_FOR_ERROR_CODE.put(ErrorCode.BRANCH_ALREADY_JOINED, "0004RS");
        CHECK_MESSAGE_TYPE_FOR_ERROR_CODE.put(ErrorCode.DIFFERENT_IN_BRANCHES_AT_SELECTION_JOIN, "0014RS");
        CHECK_MESSAGE_TYPE_FOR_ERROR_CODE.put(ErrorCode.ROOT_BRANCH_JOINED, "0016RS");

        CHECK_MESSAGE_TYPE_FOR_ERROR_CODE.put(ErrorCode.END_STEP_NOT_ON_ROOT_BRANCH, "0013RS");
        CHECK_MESSAGE_TYPE_FOR_ERROR_CODE.put(ErrorCode.UNRESOLVED_JOIN, "0017RS");
    }

    /**
     * Maps the same error codes to message resource ids passed to getLocalizedMessage.
     */
    private static final Map<ErrorCode, String> MSG_ID_FOR_ERROR_CODE = new EnumMap<ErrorCode, String>(ErrorCode.class);
    static {
        MSG_ID_FOR_ERROR_CODE.put(ErrorCode.STEPS_OF_SAME_BRANCH_JOINED, "sfcGraphANDJoinForDifferentXORBranches_ErrorMsg");
        MSG_ID_FOR_ERROR_CODE.put(ErrorCode.BRANCH_ALREADY_JOINED, "sfcGraphANDJoinedTwice_ErrorMsg");
        MSG_ID_FOR_ERROR_CODE.put(ErrorCode.DIFFERENT_IN_BRANCHES_AT_SELECTION_JOIN, "sfcGraphXORJoinForDifferentANDBranches_ErrorMsg");
        MSG_ID_FOR_ERROR_CODE.put(ErrorCode.ROOT_BRANCH_JOINED, "sfcGraphANDJoinForRootBranch_ErrorMsg");

        MSG_ID_FOR_ERROR_CODE.put(ErrorCode.END_STEP_NOT_ON_ROOT_BRANCH, "sfcGraphStartAndEndStepOnDifferentBranches_ErrorMsg");
        MSG_ID_FOR_ERROR_CODE.put(ErrorCode.UNRESOLVED_JOIN, "sfcGraphUnresolvedANDJoin_ErrorMsg");
    }

    /**
     * Only check combinatorial changes and changes in SFC step names.
     */
    @Override
    protected boolean isRelevantChange(IElementContainerGraphModelChangedEvent e) {
        return e.containsCombinatorialChange()
                || e.containsNameChange(ISFCStep.class);
    }

    @Override
    protected void checkGraphOfRecipeElement(IRecipeElement recipeElement) {
        // An empty graph produces no messages at all, not even the start-step or end-step checks.
        if (GraphUtil.isEmpty(recipeElement.getGraphModel())) {
            return;
        }

        Collection<ISFCVertex> verticesThatCannotBeReachedFromStart = checkStartStepCanReachEverything(recipeElement);

        checkBranchingStructure(recipeElement, verticesThatCannotBeReachedFromStart);
        checkEverythingCanReachEndStep(recipeElement);
    }

    private void checkBranchingStructure(IRecipeElement recipeElement,
            Collection<ISFCVertex> verticesThatCannotBeReachedFromStart) {
        // The cross-check flag is read through FieldHolder, so the configuration is only read when
        // a non-empty graph is first checked.
        SimultaneousBranchDecomposition branchDecomposition =
                new SimultaneousBranchDecomposition(FieldHolder.CROSS_CHECK_ENABLED);
        ISFCGraphModel model = recipeElement.getGraphModel();
        SFCExplorableEmbeddedGraphModelWithSortedIteration sortedModel =
                new SFCExplorableEmbeddedGraphModelWithSortedIteration(model);
        branchDecomposition.run(sortedModel);
        // Unlabeled steps from all errors are gathered here so they end up in a single warning
        // instead of one per error.
        List<ISFCRegularStep> notValidatedRegularSteps = new ArrayList<ISFCRegularStep>();
        for (SBDError error : branchDecomposition.getErrors()) {
            reportDecompositionError(error, verticesThatCannotBeReachedFromStart, recipeElement,
                    notValidatedRegularSteps);
        }
        reportUnlabeledRegularSteps(notValidatedRegularSteps, recipeElement);
    }

    private void reportDecompositionError(SBDError error, Collection<ISFCVertex> verticesThatCannotBeReachedFromStart,
            IRecipeElement recipeElement, List<ISFCRegularStep> notValidatedRegularSteps) {
        ErrorCode errorCode = error.getCode();
        // Not reported here. A vertex with no outgoing edges, other than the end step, forms a
        // sink component and is reported by checkEverythingCanReachEndStep.
        if (errorCode == ErrorCode.UNEXPECTED_SINK) {
            return;
        }
        if (errorCode == ErrorCode.UNLABELED_STEP) {
            ISFCVertex vertex = error.getMainVertex();
            // Vertices already reported as unreachable from the start step are not warned about
            // again. Of the rest, only regular steps are kept.
            if (!verticesThatCannotBeReachedFromStart.contains(vertex)) {
                if (vertex instanceof ISFCRegularStep) {
                    notValidatedRegularSteps.add((ISFCRegularStep)vertex);
                }
            }
            return;
        }

        String checkMessageTypeString = CHECK_MESSAGE_TYPE_FOR_ERROR_CODE.get(errorCode);

        // Any other code must have entries in both maps; a missing entry ends the check with
        // MESRuntimeException instead of being silently dropped.
        if (checkMessageTypeString == null) {
            throw new MESRuntimeException("Unknown type for error code " + errorCode);
        }

        String msgId = MSG_ID_FOR_ERROR_CODE.get(errorCode);

        if (msgId == null) {
            throw new MESRuntimeException("Unknown msg id for error code " + errorCode);
        }

        String msg = getLocalizedMessage(msgId);
        // The error's illustrating elements are attached to the message so they can be linked to
        // it.
        getCheckMessagesModel().addSFCElementRelatedMessage(msg, checkMessageTypeString, CheckMessageLevel.ERROR,
                recipeElement, error.getIllustratingSFCElements(), this);
    }

    private void reportUnlabeledRegularSteps(List<ISFCRegularStep> notValidatedRegularSteps,
            IRecipeElement recipeElement) {
        if (notValidatedRegularSteps.isEmpty()) {
            return;
        }

        HierarchyLevel elementLevel = recipeElement.getLevelOfContainedElements();

        String message;
        // With exactly one step, the warning names it and the level; with several, only the level
        // name is used. The boolean passed to getLocalizedName differs between the two branches.
        if (notValidatedRegularSteps.size() == 1) {
            ISFCStep vertex = notValidatedRegularSteps.get(0);
            String vertexName = recipeElement.getGraphModel().getName(vertex);
            String elementLevelString =
                    HierarchyLevelAndStructureTypeTraits.getLocalizedName(elementLevel, LetterCase.LOWER_CASE, true);

            message = getLocalizedMessage("sfcGraphStepNotValidated_WarningMsg",
                    vertexName, elementLevelString);
        } else {
            String elementLevelString =
                    HierarchyLevelAndStructureTypeTraits.getLocalizedName(elementLevel, LetterCase.LOWER_CASE, false);
            message = getLocalizedMessage("sfcGraphStepsNotValidated_WarningMsg", elementLevelString);
        }
        // All unlabeled steps share one "0018RS" warning, raised at WARNING level rather than
        // ERROR.
        getCheckMessagesModel().addSFCElementRelatedMessage(message, "0018RS", CheckMessageLevel.WARNING,
                recipeElement, notValidatedRegularSteps, this);
    }

    private Collection<ISFCVertex> checkStartStepCanReachEverything(IRecipeElement recipeElement) {
        DepthFirstSearch dfs = new DepthFirstSearch();
        ISFCGraphModel model = recipeElement.getGraphModel();
        ISFCStep startStep = recipeElement.getStartStep();

        // Every vertex the search from the start step does not visit is unreachable.
        dfs.run(model, startStep);
        // The returned list also feeds checkBranchingStructure. For example, if two of seven
        // vertices are unreachable, the plural message is raised once listing both, and both are
        // left out of the unlabeled-step warning.
        Collection<ISFCVertex> nonReachableVertices = new ArrayList<ISFCVertex>(dfs.getUnreachedVertices());

        if (!nonReachableVertices.isEmpty()) {
            String msg;
            if (nonReachableVertices.size() == 1) {
                msg = getLocalizedMessage("sfcGraphVertexNotReachableFromStartStep_ErrorMsg");
            } else {
                msg = getLocalizedMessage("sfcGraphVerticesNotReachableFromStartStep_ErrorMsg");
            }
            getCheckMessagesModel().addSFCElementRelatedMessage(msg, "0019RS", CheckMessageLevel.ERROR,
                    recipeElement, nonReachableVertices, this);
        }
        return nonReachableVertices;
    }

    /**
     * Works on the condensation of the graph into strongly connected components. Every vertex can
     * reach the end step only if the sole component without outgoing edges is the end step's own.
     * Each other sink component is reported. For example, a step and transition looping only into
     * each other form a two-vertex sink and get "0020RS".
     */
    private void checkEverythingCanReachEndStep(IRecipeElement recipeElement) {
        ISFCGraphModel model = recipeElement.getGraphModel();
        ISFCStep endStep = recipeElement.getEndStep();

        SCCGraphAdapter sccGraphAdapter = new SCCGraphAdapter(model);

        for (SCCGraphAdapterVertex adapterVertex : (List<SCCGraphAdapterVertex>) GraphUtil.getVertices(sccGraphAdapter)) {
            int neighbourCount = GraphUtil.getOutDegree(sccGraphAdapter, adapterVertex);
            if (neighbourCount == 0) {
                SCC scc = sccGraphAdapter.getCorrespondingSCCInOriginalModel(adapterVertex);
                // The end step is detected by comparing it with the component's first vertex.
                Object sccRepresentant = scc.getVertices().get(0);
                if (sccRepresentant != endStep) {
                    reportErrorForSCCWithoutOutEdges(recipeElement, scc);
                }
            }
        }
    }

    private void reportErrorForSCCWithoutOutEdges(IRecipeElement recipeElement, SCC scc) {
        // A single vertex gets a message chosen by its kind: start step, regular step (named, with
        // its level), transition, or otherwise a branching-point message. All of these share type
        // "0012RS".
        if (scc.isSingleton()) {
            ISFCVertex vertex = (ISFCVertex)scc.getVertices().get(0);
            String msg;
            if (vertex == recipeElement.getStartStep()) {
                msg = getLocalizedMessage(STARTSTEP_MISSING_OUTGOING_EDGE_ERROR_MSG);
            } else if (vertex instanceof ISFCRegularStep) {
                String vertexName = recipeElement.getGraphModel().getName(vertex);
                String levelName = HierarchyLevelAndStructureTypeTraits.getLocalizedName(recipeElement
                        .getLevelOfContainedElements(), LetterCase.LOWER_CASE);
                msg = getLocalizedMessage(STEP_MISSING_OUTGOING_EDGE_ERROR_MSG, vertexName, levelName);
            } else if (vertex instanceof ISFCTransition) {
                msg = getLocalizedMessage(TRANSITION_MISSING_OUTGOING_EDGE_ERROR_MSG);
            } else {
                msg = getLocalizedMessage(BRANCHING_POINT_MISSING_OUTGOING_EDGE_ERROR_MSG);
            }
            getCheckMessagesModel().addSFCElementRelatedMessage(msg, "0012RS", CheckMessageLevel.ERROR,
                    recipeElement, Collections.singleton(vertex), this);
        } else {
            String msg = getLocalizedMessage("sfcGraphVerticesCannotReachEndStep_ErrorMsg");
            List<ISFCVertex> vertices = new ArrayList<ISFCVertex>(scc.getVertices());
            getCheckMessagesModel().addSFCElementRelatedMessage(msg, "0020RS", CheckMessageLevel.ERROR,
                    recipeElement, vertices, this);
        }
    }

    /**
     * Holder class: its static initializer runs on first access to CROSS_CHECK_ENABLED, so the
     * configuration is read once, and defaults to true when the key is not set.
     */
    private static class FieldHolder {
        private static final boolean CROSS_CHECK_ENABLED;
        static {
            final String checkSuiteConfigKey = "LibraryHolder/apps-recipeeditor-impl.jar/SFCGraphCheckEnableCrossChecking";
            CROSS_CHECK_ENABLED = MESConfiguration.getMESConfiguration().getBoolean(checkSuiteConfigKey, true,
                    "Cross-check the simultaneous branch decomposition algorithm and throw a runtime exception in case of failure.");
        }
    }
}
