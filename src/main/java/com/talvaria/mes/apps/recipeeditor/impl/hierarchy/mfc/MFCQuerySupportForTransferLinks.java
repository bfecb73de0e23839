package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.mfc;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphSortUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.SimultaneousBranchDecomposition;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertex;
import com.talvaria.mes.commons.base.ifc.utility.ArrayMap;

import java.util.Collection;
import java.util.Map;

/**
 * Support for checking and merging of out-nodes with in-nodes in the procedure level.
 */
class MFCQuerySupportForTransferLinks {

    /**
     * Set again on every consistency check, while the successor and decomposition caches are never
     * reset. One instance should therefore only be used for unit procedures of a single procedure.
     */
    private ISFCGraphModel procedureGraphModel;
    /**
     * Caches the possible successors per source step, so repeated checks from the same out unit
     * procedure walk the graph only once.
     */
    private final Map<ISFCStep, Collection<ISFCVertex>> successorsOfUnitProcedureSteps = new ArrayMap();
    private SimultaneousBranchDecomposition simultaneousBranchDecompositionOfProcedureGraph;

    /**
     * Constructs a new instance.
     */
    public MFCQuerySupportForTransferLinks() {}

    /**
     * Checks whether a transfer link from a given unit procedure to another
     * is consistent with the control flow in the procedure, i.e.
     * the outUnitProcedure must be executed before the inUnitProcedure.
     *
     * @param outUnitProcedure The source unit procedure.
     * @param inUnitProcedure The target unit procedure.
     * @return True if the source unit procedure precedes the target, or runs parallel to it and is located to its upper left.
     */
    public boolean isTransferLinkConsistentWithProcedureSFC(IRecipeElement outUnitProcedure, IRecipeElement inUnitProcedure) {
        procedureGraphModel = outUnitProcedure.getParent().getGraphModel();
        ISFCStep stepInProcedureForOutUnitProcedure = outUnitProcedure.getStepInParent();
        ISFCStep stepInProcedureForInUnitProcedure = inUnitProcedure.getStepInParent();

        // The predecessor test runs first. The parallel test covers steps on simultaneous
        // branches, where neither step precedes the other, by requiring a fixed layout order.
        if (isSourceSFCPredecessorOfTarget(stepInProcedureForOutUnitProcedure, stepInProcedureForInUnitProcedure)
                ||
            isSourceParallelToTargetAndLocatedToUpperLeft(stepInProcedureForOutUnitProcedure, stepInProcedureForInUnitProcedure)) {
            return true;
        }

        return false;
    }

    private boolean isSourceSFCPredecessorOfTarget(ISFCStep unitProcedureStepOut,
                                                   ISFCStep unitProcedureStepIn) {
        Collection<ISFCVertex> possibleSuccessors = successorsOfUnitProcedureSteps.get(unitProcedureStepOut);
        if (possibleSuccessors == null) {
            possibleSuccessors = ReachabilityQuerySupport.getPossibleSuccessors(unitProcedureStepOut,
                                                                                  procedureGraphModel);
            successorsOfUnitProcedureSteps.put(unitProcedureStepOut, possibleSuccessors);
        }
        return possibleSuccessors.contains(unitProcedureStepIn);
    }

    private boolean isSourceParallelToTargetAndLocatedToUpperLeft(ISFCStep stepInProcedureForOutUnitProcedure,
                                                                  ISFCStep stepInProcedureForInUnitProcedure) {
        return areParallel(stepInProcedureForOutUnitProcedure, stepInProcedureForInUnitProcedure) &&
               isFirstStepLocatedToUpperLeftOfSecondStep(stepInProcedureForOutUnitProcedure, stepInProcedureForInUnitProcedure);
    }

    private boolean areParallel(ISFCStep stepInProcedureForOutUnitProcedure,
                                ISFCStep stepInProcedureForInUnitProcedure) {
        // A result that cannot be determined counts as not parallel.
        return getSimultaneousBranchDecompositionOfProcedureGraph().areParallel(stepInProcedureForOutUnitProcedure,
                                                                                         stepInProcedureForInUnitProcedure).
                                                                               orElse(false);
    }

    private SimultaneousBranchDecomposition getSimultaneousBranchDecompositionOfProcedureGraph() {
        // Built lazily once per instance from the graph model that is current at the first call.
        if (simultaneousBranchDecompositionOfProcedureGraph == null) {
            simultaneousBranchDecompositionOfProcedureGraph = new SimultaneousBranchDecomposition();
            simultaneousBranchDecompositionOfProcedureGraph.run(procedureGraphModel);
        }
        return simultaneousBranchDecompositionOfProcedureGraph;
    }

    private boolean isFirstStepLocatedToUpperLeftOfSecondStep(ISFCStep firstStep,
                                                              ISFCStep secondStep) {
        // Strictly less than zero, so two steps at an equal position are not considered upper-left
        // of each other.
        GraphSortUtil.TopDownLeftToRightComparator topDownLeftToRightComparator = new GraphSortUtil.TopDownLeftToRightComparator(procedureGraphModel);
        return topDownLeftToRightComparator.compare(firstStep, secondStep) < 0;
    }

    /**
     * Checks whether the given two unit procedures are parallel.
     *
     * @param unitProcedure1 One unit procedure.
     * @param unitProcedure2 The other unit procedure.
     * @return True if the two unit procedures are parallel.
     */
    public boolean areParallel(IRecipeElement unitProcedure1, IRecipeElement unitProcedure2) {
        // Uses the procedure graph model set by a previous
        // isTransferLinkConsistentWithProcedureSFC call, as does
        // isFirstUPLocatedToUpperLeftOfSecondUP.
        return areParallel(unitProcedure1.getStepInParent(),
                unitProcedure2.getStepInParent());
    }

    /**
     * Checks whether the first unit procedure is located to the upper left of the second.
     *
     * @param unitProcedure1 One unit procedure.
     * @param unitProcedure2 The other unit procedure.
     * @return True if the first unit procedure is located to the upper left of the second.
     */
    public boolean isFirstUPLocatedToUpperLeftOfSecondUP(IRecipeElement unitProcedure1,
            IRecipeElement unitProcedure2) {
        return isFirstStepLocatedToUpperLeftOfSecondStep(unitProcedure1.getStepInParent(),
                                                         unitProcedure2.getStepInParent());
    }
}
