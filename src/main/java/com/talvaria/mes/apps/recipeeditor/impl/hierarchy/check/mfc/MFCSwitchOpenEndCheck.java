/*
 * Finds MFC switches that, on some execution path, have no link on their open side (open end,
 * 0138RS) or more than one (multi-merge, 0139RS). An OUT switch is judged by its outgoing links
 * and an IN switch by its incoming links. The analysis step fills two maps from the
 * execution-path-specific MFC structures, and the report steps then read those maps, so analysis
 * must run first. Changes that may affect execution paths trigger a full recheck. A transition
 * rename in the procedure only rebuilds open-end messages, because the open-end map is kept
 * between runs for that purpose.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IElementContainerGraphModelChangedEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractMFCStructureCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IExecutionPath;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IExecutionPathSpecificMFCStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCNode;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructureChangeEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCSwitch;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.IterationUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;

/**
 * Check for MFC switches with open ends or multiple merging links
 * 
 *
 */
public class MFCSwitchOpenEndCheck extends AbstractMFCStructureCheck {

    /**
     * Message key out
     */
    static final String ERROR_MSG_OPEN_END_OUT = "mfcSwitchOpenEndOut_ErrorMsg";

    /**
     * Message key in
     */
    static final String ERROR_MSG_OPEN_END_IN = "mfcSwitchOpenEndIn_ErrorMsg";

    /**
     * Multi merge out message key
     */
    static final String ERROR_MSG_MULTI_MERGE_OUT = "mfcSwitchMultiMergeOut_ErrorMsg";

    /**
     * Multi merge in message key
     */
    static final String ERROR_MSG_MULTI_MERGE_IN = "mfcSwitchMultiMergeIn_ErrorMsg";

    /**
     * Stores the corresponding execution paths for all open-end MFC switches
     */
    private final Map<IMFCSwitch, IExecutionPath> openEndMap = new HashMap<>();

    /**
     * Stores the multi-merge points for all MFC switches
     */
    private final Map<IMFCSwitch, IExecutionPathSpecificMFCStructure> multiMergeMap = new HashMap<>();

    @Override
    public boolean isApplicableForRecipeStructureModel(IRecipeStructureModel recipeStructureModel) {
        // The base class's conditions must hold first.
        if (!super.isApplicableForRecipeStructureModel(recipeStructureModel)) {
            return false;
        }

        IMFCStructure mfcStructure = recipeStructureModel.getMFCStructure();
        // The check applies only to structures that allow merging.
        return mfcStructure.isMergingAllowed();
    }

    @Override
    public void elementGraphModelChanged(IElementContainerGraphModelChangedEvent changeEvent) {
        // The order of the branches matters: a change that may alter execution paths gets a full
        // recheck even if it also renames transitions.
        if (BOMPositionsPathSpecificUsageCheck.mayAffectExecutionPathsInProcedureGraph(changeEvent)) {
            checkRecipeStructureModelCompletely();
        } else if (changeEvent.getLevelOfAddedOrRemovedElements() == HierarchyLevel.UNIT_PROCEDURE
                && changeEvent.containsNameChange(ISFCTransition.class)) {
            // A transition rename at unit procedure level changes only message text, so the stored
            // analysis is reused instead of recomputing paths.
            handleRenameOfTransitionsInProcedure();
        } else {
            super.elementGraphModelChanged(changeEvent);
        }
    }

    private void handleRenameOfTransitionsInProcedure() {
        // Open-end messages quote the selection transition names, so they are re-created from the
        // kept openEndMap. This happens only when removeAllWithType returns true. Multi-merge
        // messages quote no names and are left as they are.
        if (getCheckMessagesModel().removeAllWithType(this, "0138RS")) {
            reportOpenEndErrors();
        }
    }

    @Override
    protected boolean isRelevantMFCChange(IMFCStructureChangeEvent mfcStructureChangeEvent) {
        // Only combinatorial changes to the MFC structure cause a recheck; name-only changes do
        // not.
        return mfcStructureChangeEvent.containsCombinatorialChange();
    }

    protected void checkMFCStructure(IMFCStructure mfcStructure) {
        // The openEndMap filled here stays populated after this method returns, so that a later
        // transition rename can rebuild its messages.
        analyzeExecutionPathSpecificMFCStructures();
        reportOpenEndErrors();
        reportMultiMergeErrors();
        // Free the stored references on objects
        multiMergeMap.clear();
    }

    private void analyzeExecutionPathSpecificMFCStructures() {
        // Both maps are reset, so a switch fixed since the last run is not reported again.
        openEndMap.clear();
        multiMergeMap.clear();
        List<IExecutionPathSpecificMFCStructure> executionPathSpecificMFCStructures = getMFCStructure()
                .getExecutionPathSpecificMFCStructures();
        for (IExecutionPathSpecificMFCStructure executionPathSpecificMFCStructure : executionPathSpecificMFCStructures) {
            analyzeExecutionPathSpecificMFCStructure(executionPathSpecificMFCStructure);
        }
    }

    private void analyzeExecutionPathSpecificMFCStructure(IExecutionPathSpecificMFCStructure pathSpecificMFCStruct) {
        // putIfAbsent keeps the first path found for a switch. If a switch is open in paths A and
        // B, only A is stored, and the message lists only A's selection transitions.
        for (IMFCSwitch mfcSwitch : pathSpecificMFCStruct.getSwitches()) {
            switch (mfcSwitch.getSubType()) {
            case OUT:
                // Degree 1 is the valid case. Degree 0 marks an open end, and a degree greater
                // than 1 marks a multi-merge.
                int outDegree = pathSpecificMFCStruct.getOutDegree(mfcSwitch);
                if (outDegree == 0) {
                    openEndMap.putIfAbsent(mfcSwitch, pathSpecificMFCStruct.getExecutionPath());
                } else if (outDegree > 1) {
                    multiMergeMap.putIfAbsent(mfcSwitch, pathSpecificMFCStruct);
                }
                break;
            case IN:
                int inDegree = pathSpecificMFCStruct.getInDegree(mfcSwitch);
                if (inDegree == 0) {
                    openEndMap.putIfAbsent(mfcSwitch, pathSpecificMFCStruct.getExecutionPath());
                } else if (inDegree > 1) {
                    multiMergeMap.putIfAbsent(mfcSwitch, pathSpecificMFCStruct);
                }
                break;
            default:
                // A switch subtype other than OUT or IN is not expected and aborts the check.
                throw new MESRuntimeException("Unexpected sub-type for switch: " + mfcSwitch.getSubType());
            }
        }
    }

    private void reportOpenEndErrors() {
        for (IMFCSwitch mfcSwitch : openEndMap.keySet()) {
            reportOpenEndError(mfcSwitch);
        }
    }

    private void reportOpenEndError(IMFCSwitch mfcSwitch) {
        // The path stored during analysis decides which transitions the message names.
        IExecutionPath executionPath = openEndMap.get(mfcSwitch);
        IRecipeElement procedure = getMFCStructure().getProcedure();
        String transitionNamesString = getSelectionTransitionNames(executionPath, procedure);
        // The message key follows the switch subtype. OUT selects the out-side text and anything
        // else the in-side text; analysis admits only IN as the other subtype.
        String errorMessage = getLocalizedMessage(mfcSwitch.getSubType() == IMFCNode.NodeSubType.OUT
                ? ERROR_MSG_OPEN_END_OUT : ERROR_MSG_OPEN_END_IN, transitionNamesString);
        // The message is attached to the switch within its own unit procedure.
        addMFCElementRelatedMessage(errorMessage, "0138RS", mfcSwitch.getUnitProcedure(), mfcSwitch);

    }

    /**
     * Returns all selection transition names as a comma separated list.
     * 
     * @param executionPath
     *            The execution path to retrieve all transitions from
     * @param procedure
     *            The procedure describing the execution path, in which transitions can be retrieved for their names.
     * @return The list of all transition names as a description.
     */
    static String getSelectionTransitionNames(IExecutionPath executionPath, IRecipeElement procedure) {
        // The transitions come from the path, but their names are looked up in the procedure's
        // graph model.
        List<ISFCTransition> selectionTransitions = executionPath.getSelectionTransitions();
        ISFCGraphModel graphModel = procedure.getGraphModel();
        // @formatter:off
        Stream<String> transitionStream = selectionTransitions.stream()
                .map((ISFCTransition transition) -> {
                    String trName = graphModel.getName(transition);
                    // A transition with a null or empty name is shown with a localized placeholder
                    // label, so the list has no blank entries.
                    if (StringUtils.isEmpty(trName)) {
                        // Transition identifier hasn't been defined yet
                        trName = getLocalizedMessage("TransitionIdentifierNotDefinedYet_Label");
                    }
                    return trName;
                });
        // The lazily mapped stream is consumed once here, when it is turned into the
        // comma-separated text.
        return StringUtilsEx.buildCommaSeparatedListForUI(IterationUtility.getStreamAsIterable(transitionStream));
        // @formatter:on
    }

    private void reportMultiMergeErrors() {
        for (IMFCSwitch mfcSwitch : multiMergeMap.keySet()) {
            reportMultiMergeError(mfcSwitch);
        }
    }

    private void reportMultiMergeError(IMFCSwitch mfcSwitch) {
        // The switch goes first in the reference list, followed by each link counted toward the
        // merge.
        List<IMFCElement> elements = new ArrayList<>();
        elements.add(mfcSwitch);
        IExecutionPathSpecificMFCStructure pathSpecificMFCStruct = multiMergeMap.get(mfcSwitch);
        // The merging links are added as additional elements to the error reference
        if (mfcSwitch.getSubType() == IMFCNode.NodeSubType.OUT) {
            // For an OUT switch, the offending links are its outgoing links in the stored
            // path-specific structure.
            elements.addAll(pathSpecificMFCStruct.getOutgoingLinks(mfcSwitch));
        } else {
            // For an IN switch, the offending links are its incoming links.
            elements.addAll(pathSpecificMFCStruct.getIncomingLinks(mfcSwitch));
        }
        // Unlike the open-end text, this message takes no arguments.
        String errorMessage = getLocalizedMessage(mfcSwitch.getSubType() == IMFCNode.NodeSubType.OUT
                ? ERROR_MSG_MULTI_MERGE_OUT : ERROR_MSG_MULTI_MERGE_IN);
        // All collected elements, the switch plus its merging links, are referenced by the single
        // message.
        addMFCElementsRelatedError(errorMessage, "0139RS", mfcSwitch.getUnitProcedure(), elements);
    }
}
