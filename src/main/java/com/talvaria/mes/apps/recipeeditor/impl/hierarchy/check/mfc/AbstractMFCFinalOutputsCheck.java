package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IElementContainerGraphModelChangedEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractMFCStructureCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessage;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IExecutionPath;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IExecutionPathSpecificMFCStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCConfluence;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCOutput;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructureChangeEvent;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

/**
 * Is an abstract base class for checks that require that either for the MFC structure or for each execution path 
 * a certain property must hold for the final material output of the MFC structure.
 * This check also contains the logic to search for the final material outputs for MFC structures and execution paths
 * and handles their deletion and invocation of the functionality that creates the execution paths.
 */
public abstract class AbstractMFCFinalOutputsCheck extends AbstractMFCStructureCheck {

    /**
     * Message resource keys; the singular or plural key for non-final outputs is chosen by how
     * many outputs the unit procedure has.
     */
    static final String ERROR_MSG_NON_FINAL_OUTPUT_IN_UP = "mfcNonFinalOutputInUnitProcedure_ErrorMsg"; 

    static final String ERROR_MSG_NON_FINAL_OUTPUTS_IN_UP = "mfcNonFinalOutputsInUnitProcedure_ErrorMsg"; 

    static final String ERROR_MSG_NO_FINAL_OUTPUT_GLOBALLY = "mfcNoOutputAtAll_ErrorMsg"; 

    static final String ERROR_MSG_NO_FINAL_OUTPUT_PATH_SPECIFIC = "mfcNoOutputOnExecutionPath_ErrorMsg";

    /**
     * The outputs of the currently registered MFC structure that are assigned to the unit procedure.
     * For each unit procedure with outputs, this index acts as index from IRecipeElement to Collection of IMFCOutput.
     * Never null.
     */
    private MultiMap<IRecipeElement, IMFCOutput> mfcOutputsOfUnitProcedure;

    /**
     * An execution path without outputs, if there is one.
     * null, if either no procedural element with outputs exists or
     * no execution path without outputs has been found.
     */
    private IExecutionPath executionPathWithoutMFCOutputs;

    /**
     * The set of unit procedures of the currently registered MFC structure 
     * that have exactly one output that is technically the final output (not overridden by another output on later positions)
     * on all execution paths on which outputs of the unit procedure occur. 
     * Never null.
     */
    private Set<IRecipeElement> unitProceduresWithFinalOutput;

    /**
     * The unit procedures of the currently registered MFC structure 
     * that have anywhere (on any execution path) several outputs or an output that is overridden by an output at a later position.
     * Never null.
     */
    private Set<IRecipeElement> unitProceduresWithNonFinalOutputs;


    @Override
    public boolean isApplicableForRecipeStructureModel(IRecipeStructureModel model) {
        // When MFC-relevant material output parameters are forbidden for the model, this check
        // does not apply at all.
        return super.isApplicableForRecipeStructureModel(model) &&
               !NoMFCOutputInInputOnlyMFCStructureCheck.areMFCRelevantMaterialOutputParametersForbidden(model);
    }

    @Override
    public void setRecipeStructureModel(IRecipeStructureModel recipeStructureModel) {
        // Drop the analysis of the previous model before the superclass registers the new one, so
        // no stale outputs or paths are reported for it.
        clearDataStructures();
        super.setRecipeStructureModel(recipeStructureModel);
    }

    /**
     * Resets all data structures to make them ready for a new MFC structure.
     */
    private void clearDataStructures() {
        // Empty values keep the never-null rule. determineMFCOutputsOfUnitProcedures puts a new
        // map here before anything is added, and analyzeMFCOutputsOfMFCStructure puts new sets
        // here before anything is added.
        mfcOutputsOfUnitProcedure = MultiMap.EMPTY;
        executionPathWithoutMFCOutputs = null;
        unitProceduresWithFinalOutput = Collections.emptySet();
        unitProceduresWithNonFinalOutputs = Collections.emptySet();
    }

    @Override
    protected boolean isRelevantMFCChange(IMFCStructureChangeEvent event) {
        // Combinatorial and layout changes can change which unit procedures lie on which execution
        // path, so both require a new analysis.
        return event.containsCombinatorialChange() || event.containsLayoutChange();
    }


    // ================================================================================
    // Check
    // ================================================================================

    @Override
    protected void checkMFCStructure(IMFCStructure mfcStructure) {
        // Skipped if every confluence belongs to a dispense unit procedure, and also if there are
        // no confluences.
        if (isStandAloneDispenseRecipeStructureOrHasNoMFCAtAll()) {
            return;
        }
        analyzeMFCOutputsOfMFCStructure();
        // With no outputs anywhere, only the single global message is reported. Path and
        // final-output checks would only repeat it.
        if (!hasMFCOutputs()) {
            reportNoMFCOutputAtAll();
            return;
        }

        // Only the first execution path found without outputs is reported.
        if (executionPathWithoutMFCOutputs != null) {
            reportNoMFCOutputOnExecutionPath();
        }
        reportNonFinalOutputsOfUnitProcedures();
        checkAllFinalMFCOutputs();
    }

    /**
     * @return true, iff the currently registered recipe structure model is for a stand-alone Dispense (SSS) recipe hierarchy
     * or no valid automation relevant MFC structure exists.
     */
    private boolean isStandAloneDispenseRecipeStructureOrHasNoMFCAtAll() {
        // One non-dispense unit procedure is enough to run the check.
        for (IMFCConfluence conf : getMFCStructure().getConfluences()) {
            if (!conf.getUnitProcedure().isDispense()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Analyzes the outputs of the MFC structure to find out whether there are MFC structures without outputs and 
     * for which unit procedure there is a final output. 
     */
    private void analyzeMFCOutputsOfMFCStructure() {
        clearDataStructures();
        determineMFCOutputsOfUnitProcedures();
        if (!hasMFCOutputs()) {
            // Super special case. (Nothing more to do.)
            return;
        }

        executionPathWithoutMFCOutputs = null;
        // Replace the immutable empty sets from clearDataStructures with mutable ones before the
        // paths add to them.
        unitProceduresWithFinalOutput = new HashSet<>();
        unitProceduresWithNonFinalOutputs = new HashSet<>();
        for (IExecutionPathSpecificMFCStructure path : getMFCStructure().getExecutionPathSpecificMFCStructures()) {
            analyzeExecutionPathSpecificMFCStructure(path);
        }
    }

    /**
     * Determines the outputs of the individual unit procedures in the MFC structure.
     */
    private void determineMFCOutputsOfUnitProcedures() {
        mfcOutputsOfUnitProcedure = new MultiMap<>();
        for (IMFCOutput output : getMFCStructure().getOutputs()) {
            mfcOutputsOfUnitProcedure.add(output.getUnitProcedure(), output);
        }
    }

    /**
     * Analyzes whether in the given execution path specific MFC structure, 
     * there are for which unit procedures at the end no outputs occur.
     * @param pathSpecificMFCStructure The MFC structure for a certain execution path to be analyzed.
     */
    private void analyzeExecutionPathSpecificMFCStructure(IExecutionPathSpecificMFCStructure pathSpecificMFCStructure) {
        // Walk the path from its last unit procedure backwards. The first one with outputs is the
        // candidate for the final output, and every earlier one is overridden. The output count is
        // taken over the whole MFC structure, not per path. Example: path A, B, C with one output
        // each on A and C; C becomes final and A non-final.
        List<IRecipeElement> unitProcedures = pathSpecificMFCStructure.getUnitProcedures();
        boolean laterOutputFound = false;
        ListIterator<IRecipeElement> iterator = unitProcedures.listIterator(unitProcedures.size());
        while (iterator.hasPrevious()) {
            IRecipeElement up = iterator.previous();
            if (hasMFCOutput(up)) {
                if (!laterOutputFound && getNumberOfMFCOutputsOf(up) == 1) {
                    // Non-final on any path wins. A unit procedure already marked non-final is
                    // never added back, whatever order the paths are visited in.
                    if (!unitProceduresWithNonFinalOutputs.contains(up)) {
                        unitProceduresWithFinalOutput.add(up);
                    }
                }
                else {
                    unitProceduresWithNonFinalOutputs.add(up);
                    unitProceduresWithFinalOutput.remove(up);
                }
                laterOutputFound = true;
            }
        }
        // No unit procedure on this path has an output. Only the first such path is kept.
        if (!laterOutputFound && executionPathWithoutMFCOutputs == null) {
            executionPathWithoutMFCOutputs = pathSpecificMFCStructure.getExecutionPath();
        }
    }

    /**
     * @return Returns true, iff there is at least one output in the MFC structure.
     */
    private boolean hasMFCOutputs() {
        return !mfcOutputsOfUnitProcedure.isEmpty();
    }

    /**
     * @param unitProcedure The unit procedure for which to check whether the check has outputs.
     * @return Returns true, iff the unit procedure has at least one material output.
     */
    private boolean hasMFCOutput(IRecipeElement unitProcedure) {
        return mfcOutputsOfUnitProcedure.containsKey(unitProcedure);
    }

    /**
     * @param unitProcedure A unit procedure.
     * @return The number of outputs of the given unit procedure.
     */
    private int getNumberOfMFCOutputsOf(IRecipeElement unitProcedure) {
        return mfcOutputsOfUnitProcedure.getValueCount(unitProcedure);
    }

    /**
     * @param unitProcedure A unit procedure.
     * @return The MFC outputs of the unit procedure.
     */
    private Collection<IMFCOutput> getMFCOutputs(IRecipeElement unitProcedure) {
        return mfcOutputsOfUnitProcedure.get(unitProcedure);
    }

    /**
     * Reports the error that the MFC structure has no outputs at all.
     */
    private void reportNoMFCOutputAtAll() {
        IRecipeElement recipeProcedure = getMFCStructure().getProcedure();
        String msg = getLocalizedMessage(ERROR_MSG_NO_FINAL_OUTPUT_GLOBALLY);
        // Type "0117RS" is shared with the path-specific message.
        // handleRenameOfTransitionsInProcedure removes messages by this type.
        getCheckMessagesModel().addElementRelatedMessage(msg, "0117RS", getStructureTypeDependentMessageLevel(), recipeProcedure, null, this);
    }

    /**
     * Reports that there is an execution path without outputs. 
     */
    private void reportNoMFCOutputOnExecutionPath() {
        IRecipeElement recipeProcedure = getMFCStructure().getProcedure();
        // The selection transition names identify the path without outputs to the user.
        String transitionNames = MFCSwitchOpenEndCheck.getSelectionTransitionNames(executionPathWithoutMFCOutputs, recipeProcedure);
        String msg = getLocalizedMessage(ERROR_MSG_NO_FINAL_OUTPUT_PATH_SPECIFIC, transitionNames);
        getCheckMessagesModel().addSFCElementRelatedMessage(msg, "0117RS", getStructureTypeDependentMessageLevel(), recipeProcedure, executionPathWithoutMFCOutputs.getSelectionTransitions(), this);
    }

    /**
     * Reports the errors that some unit procedures in the MFC structure have several outputs or an output that is overridden by another output in later positions.
     */
    private void reportNonFinalOutputsOfUnitProcedures() {
        for (IRecipeElement unitProcedureWithNonFinalOutputs : unitProceduresWithNonFinalOutputs) {
            reportNonFinalOutputsOfUnitProcedure(unitProcedureWithNonFinalOutputs);
        }
    }

    /**
     * Reports that the given unit procedure has several outputs or an output that is overridden by another output in later positions.
     */
    private void reportNonFinalOutputsOfUnitProcedure(IRecipeElement unitProcedureWithNonFinalOutputs) {
        Collection<IMFCOutput> outputs = getMFCOutputs(unitProcedureWithNonFinalOutputs);
        // A single output can still be non-final when a later unit procedure on some path also has
        // outputs.
        String msgKey = (outputs.size() == 1) ? ERROR_MSG_NON_FINAL_OUTPUT_IN_UP : ERROR_MSG_NON_FINAL_OUTPUTS_IN_UP;
        List<String> outputIds = new ArrayList<>();
        for (IMFCOutput output : outputs) {
            outputIds.add(output.getMFCId());
        }
        // Sorted IDs give the same message text however the outputs are ordered.
        java.util.Collections.sort(outputIds);
        String msgContent = getLocalizedMessage(msgKey, unitProcedureWithNonFinalOutputs.getName(), StringUtilsEx.buildCommaSeparatedListForUI(outputIds));
        // elementRenamed finds this message by type "0062RS" and by the unit procedure as primary
        // reference.
        addMFCElementsRelatedMessage(msgContent, "0062RS", unitProcedureWithNonFinalOutputs, outputs);
    }

    /**
     * Runs the checkFinalMFCOutputs() for all final MFC outputs.
     */
    protected final void checkAllFinalMFCOutputs() {
        // Each unit procedure here has exactly one output, so subclasses receive a single-element
        // collection per call.
        for (IRecipeElement unitProcedureWithFinalOutput : unitProceduresWithFinalOutput) {
            checkFinalMFCOutputs(getMFCOutputs(unitProcedureWithFinalOutput));
        }
    }

    /**
     * Checks the final outputs for a certain condition.
     * Is the template method for the checks of the final outputs.
     * @param finalMFCOutputs The set of outputs, whose relationship is to be checked in combination.
     */
    protected void checkFinalMFCOutputs(Collection<IMFCOutput> finalMFCOutputs) {
        // Do nothing.
    }

    /**
     * @param output An MFC output.
     * @return Returns true, iff the output is a final output for the MFC structure.
     */
    protected final boolean isFinalOutput(IMFCOutput output) {
        return unitProceduresWithFinalOutput.contains(output.getUnitProcedure());
    }


    // ================================================================================
    // Observers
    // ================================================================================

    @Override
    public void elementPropertyChanged(IRecipeElement recipeElement, PropertyChangeEvent e) {
        // The dispense flag decides whether the check runs at all, so a full recheck is needed.
        if (recipeElement.getLevel() == HierarchyLevel.UNIT_PROCEDURE && "isWeighAndDispense".equals(e.getPropertyName())) {
            checkMFCStructureCompletely();
        } else {
            super.elementPropertyChanged(recipeElement, e);
        }
    }

    /**
     * Handles layout changes with impacts on the execution paths.
     */
    @Override
    public void elementGraphModelChanged(IElementContainerGraphModelChangedEvent event) {
        // Changes that may alter execution paths need the whole analysis again. A transition
        // rename needs only the message text refreshed.
        if (BOMPositionsPathSpecificUsageCheck.mayAffectExecutionPathsInProcedureGraph(event)) {
            checkRecipeStructureModelCompletely();
        }
        else if (event.getLevelOfAddedOrRemovedElements() == HierarchyLevel.UNIT_PROCEDURE && event.containsNameChange(ISFCTransition.class)) {
            handleRenameOfTransitionsInProcedure();
        }
        else {
            super.elementGraphModelChanged(event);
        }
    }

    /**
     * Handles the rename of a transition in a unit procedure.
     */
    private void handleRenameOfTransitionsInProcedure() {
        // If the structure had no outputs at all, this field stays null, so the global "0117RS"
        // message is never removed here.
        if (executionPathWithoutMFCOutputs != null) {
            // The execution path without outputs contains the transitions that are to be rewritten in the error message.
            // Always recreate the error message with the new transition names, if there is already an error message for the path.
            if (getCheckMessagesModel().removeAllWithType(this, "0117RS")) {
                reportNoMFCOutputOnExecutionPath();
            }
        }
    }

    /**
     * Reacts on renames of UPs that have several output parameters. 
     */
    @Override
    protected void elementRenamed(IRecipeElement recipeElement, String oldName, String newName) {
        if (recipeElement.getLevel() == HierarchyLevel.UNIT_PROCEDURE) {
            // Recreate any corresponding message about several outputs, if it exists with the old name.
            if (getCheckMessagesModel().removeFilteredMessages(message -> {
                // Only this check's "0062RS" messages for the renamed unit procedure are replaced,
                // so the message shows the new name.
                ICheckMessage checkMessage = message;
                return ObjectUtilsEx.isSame(checkMessage.getCheck(), AbstractMFCFinalOutputsCheck.this) &&
                        checkMessage.getType().equals("0062RS") &&
                        ObjectUtilsEx.isSame(checkMessage.getPrimaryReference().getRecipeElementOfStep(), recipeElement);
            })) {
                reportNonFinalOutputsOfUnitProcedure(recipeElement);
            }
        }
        else {
          super.elementRenamed(recipeElement, oldName, newName);
        }
    }
}
