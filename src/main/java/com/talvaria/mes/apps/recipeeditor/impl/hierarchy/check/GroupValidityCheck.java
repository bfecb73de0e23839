/*
 * Validates the boundary shape of the top-level SFC graph for building blocks that allow GROUP
 * usage. The start step must not be followed by a branching point, and the end step must not be
 * preceded by one. A transition found directly after the start step or directly before the end
 * step must have no condition expression. That transition also must not link to a branching point
 * on its far side. Each finding is an ERROR with code "0151RS", and the checks rerun on
 * graph-structure changes, "transitionCondition" changes and "allowedUsageTypes" changes.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.HierarchyLevelAndStructureTypeTraits;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IBuildingBlockRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IElementContainerGraphModelChangedEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureGraphCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.helper.SFCTransitionAttributes;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertex;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockUsageType;

import java.beans.PropertyChangeEvent;
import java.util.Collections;

import org.apache.commons.lang3.StringUtils;

/**
 * Checks the start and end of the top-level graph of building blocks that may be used as group.
 */
public class GroupValidityCheck extends AbstractRecipeStructureGraphCheck {

    @Override
    public boolean isApplicableForRecipeStructureModel(IRecipeStructureModel recipeStructureModel) {
        // Both conditions must hold: the root level must support group usage, and the model must
        // be a building-block model, which is the type getRecipeStructureModel narrows to.
        return HierarchyLevelAndStructureTypeTraits.isUsageAsGroupSupported(recipeStructureModel.getRootLevel()) &&
                (recipeStructureModel instanceof IBuildingBlockRecipeStructureModel);
    }

    @Override
    public IBuildingBlockRecipeStructureModel getRecipeStructureModel() {
        // The cast throws ClassCastException if the base class holds a model that is not a
        // building-block model.
        return (IBuildingBlockRecipeStructureModel) super.getRecipeStructureModel();
    }

    protected boolean isRelevantChange(IElementContainerGraphModelChangedEvent event) {
        // The checks look only at which kinds of vertices neighbour the start and end steps and at
        // transition expressions, so only structural changes or edits of "transitionCondition" can
        // change the result.
        return ((event.containsCombinatorialChange()) || (event
                .containsAttributeChange(Collections.singleton("transitionCondition")))); //$NON-NLS-1$
    }

    protected void checkGraphOfRecipeElement(IRecipeElement recipeElement) {
        IBuildingBlockRecipeStructureModel recipeStructureModel = getRecipeStructureModel();
        // Only the root-level element owns the top-level graph; elements of nested levels are
        // ignored here.
        if (recipeStructureModel.getRootLevel() != recipeElement.getLevel()) {
            return;
        }
        // If GROUP is not among the allowed usage types, nothing is checked and no message is
        // added.
        if (recipeStructureModel.getAllowedUsageTypes().contains(BuildingBlockUsageType.GROUP)) {
            checkStartOfTopLevelGraph(recipeElement);
            checkEndOfTopLevelGraph(recipeElement);
        }
    }

    private void checkStartOfTopLevelGraph(IRecipeElement recipeElement) {
        // A null result means no transition to check: there is no successor, a branching point was
        // already reported, or the successor is some other vertex kind.
        ISFCTransition transition = checkIfSuccessorVertexOfStartStepIsATransition(recipeElement, recipeElement
                .getStartStep());
        if (transition != null) {
            checkIfTransitionHasExpression(recipeElement, transition,
                    "groupErrTransitionAfterStartStepHasCondition_ErrorMsg"); //$NON-NLS-1$
            checkIfSuccessorOfTransitionIsARegularStep(recipeElement, transition);
        }
    }

    /**
     * Checks if group validity at start is ok (START step => TRANSITION [=> SEQUENTIAL_STEP]).
     * 
     * @return the transition following the start step, or null
     */
    private ISFCTransition checkIfSuccessorVertexOfStartStepIsATransition(IRecipeElement recipeElement,
            ISFCStep startStep) {
        @SuppressWarnings("unchecked")
        ISFCVertex successor = (ISFCVertex) GraphUtil.getSuccessor(recipeElement.getGraphModel(), startStep);
        if (successor == null) {
            return null;
        }
        // The error is attached to the start step rather than to the branching point.
        if (successor instanceof ISFCBranchingPoint) {
            String localizedMessage = getLocalizedMessage(
                    "groupErrSuccessorOfStartStepMustNotBeABranchingPoint_ErrorMsg");//$NON-NLS-1$
            getCheckMessagesModel().addSFCElementRelatedMessage(localizedMessage,
                    "0151RS", CheckMessageLevel.ERROR, //$NON-NLS-1$
                    recipeElement, Collections.singleton(startStep), this);
            return null;
        }
        if (successor instanceof ISFCTransition) {
            return ((ISFCTransition) successor);
        }
        // Any other vertex kind, such as a step directly after the start step, passes without a
        // message.
        return null;
    }

    /**
     * Checks if transition before has a correct "format" (START step => TRANSITION [=> SEQUENTIAL_STEP]).
     */
    private void checkIfSuccessorOfTransitionIsARegularStep(IRecipeElement recipeElement, ISFCTransition transition) {
        @SuppressWarnings("unchecked")
        ISFCVertex successor = (ISFCVertex) GraphUtil.getSuccessor(recipeElement.getGraphModel(), transition);
        if (successor == null) {
            return;
        }
        // Only a branching point after the transition is an error, and the message is attached to
        // the transition itself.
        if (successor instanceof ISFCBranchingPoint) {
            String localizedMessage = getLocalizedMessage(
                    "groupErrTransitionAfterStartStepHasInvalidSuccessor_ErrorMsg"); //$NON-NLS-1$
            getCheckMessagesModel().addSFCElementRelatedMessage(localizedMessage,
                    "0151RS", CheckMessageLevel.ERROR, //$NON-NLS-1$
                    recipeElement, Collections.singleton(transition), this);
            return;
        }
    }

    private void checkEndOfTopLevelGraph(IRecipeElement recipeElement) {
        // This mirrors the start check, walking predecessors from the end step instead of
        // successors from the start step.
        ISFCTransition transition = checkIfPredecessorVertexOfEndStepIsATransition(recipeElement, recipeElement
                .getEndStep());
        if (transition != null) {
            checkIfTransitionHasExpression(recipeElement, transition,
                    "groupErrTransitionBeforeEndStepHasCondition_ErrorMsg"); //$NON-NLS-1$
            checkIfPredecessorOfTransitionIsARegularStep(recipeElement, transition);
        }
    }

    /**
     * Checks if group validity at end is ok (SEQUENTIAL_STEP [=> TRANSITION =>] END step).
     * 
     * @return the transition preceding the end step, or null
     */
    private ISFCTransition checkIfPredecessorVertexOfEndStepIsATransition(IRecipeElement recipeElement, ISFCStep endStep) {
        @SuppressWarnings("unchecked")
        ISFCVertex predecessor = (ISFCVertex) GraphUtil.getPredecessor(recipeElement.getGraphModel(), endStep);
        if (predecessor == null) {
            return null;
        }
        // The error is attached to the end step rather than to the branching point.
        if (predecessor instanceof ISFCBranchingPoint) {
            String localizedMessage = getLocalizedMessage(
                    "groupErrPredecessorOfEndStepMustNotBeABranchingPoint_ErrorMsg");//$NON-NLS-1$
            getCheckMessagesModel().addSFCElementRelatedMessage(localizedMessage,
                    "0151RS", CheckMessageLevel.ERROR, //$NON-NLS-1$
                    recipeElement, Collections.singleton(endStep), this);
            return null;
        }
        if (predecessor instanceof ISFCTransition) {
            return ((ISFCTransition) predecessor);
        }
        return null;
    }

    /**
     * Checks if transition before the end step has a correct "format" (SEQUENTIAL_STEP [=> TRANSITION =>] END step).
     */
    private void checkIfPredecessorOfTransitionIsARegularStep(IRecipeElement recipeElement, ISFCTransition transition) {
        @SuppressWarnings("unchecked")
        ISFCVertex predecessor = (ISFCVertex) GraphUtil.getPredecessor(recipeElement.getGraphModel(), transition);
        if (predecessor == null) {
            return;
        }
        // The message is attached to the transition, not to the branching point before it.
        if (predecessor instanceof ISFCBranchingPoint) {
            String localizedMessage = getLocalizedMessage(
                    "groupErrTransitionBeforeEndStepHasInvalidPredecessor_ErrorMsg"); //$NON-NLS-1$
            getCheckMessagesModel().addSFCElementRelatedMessage(localizedMessage,
                    "0151RS", CheckMessageLevel.ERROR, //$NON-NLS-1$
                    recipeElement, Collections.singleton(transition), this);
            return;
        }
    }

    /**
     * Checks if an expression exists for the given transition; if this is the case, reports an error message with the
     * given Id.
     */
    private void checkIfTransitionHasExpression(IRecipeElement recipeElement, ISFCTransition transition,
            String errorMsgId) {
        SFCTransitionAttributes attributes = SFCTransitionAttributes.readAttributes(recipeElement.getGraphModel(),
                transition);
        // StringUtils.isNotEmpty tests only for null or zero length, so an expression of " "
        // counts as a condition and is reported.
        if (StringUtils.isNotEmpty(attributes.getExpression())) {
            String localizedMessage = getLocalizedMessage(errorMsgId);
            // This uses the transition-condition message form with the key supplied by the caller,
            // so start and end report different texts under the same code.
            getCheckMessagesModel().addTransitionConditionRelatedMessage(localizedMessage,
                    "0151RS", CheckMessageLevel.ERROR, //$NON-NLS-1$
                    recipeElement, transition, this);
        }
    }

    @Override
    public void structurePropertyChanged(IRecipeStructureModel recipeStructureModel, PropertyChangeEvent e) {
        // Adding or removing GROUP decides whether checkGraphOfRecipeElement checks anything, so
        // the whole top-level graph is checked again from the root element.
        if ("allowedUsageTypes".equals(e.getPropertyName())) { //$NON-NLS-1$
            // with UsageTypes changes, also the need to check groups for this relation changes
            checkGraphOfRecipeElementAgain(recipeStructureModel.getRootElement());
        }
    }
}
