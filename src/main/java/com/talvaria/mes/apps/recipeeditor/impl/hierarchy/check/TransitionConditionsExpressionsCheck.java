/*
 * Checks the condition expression of transitions in the recipe structure and records ERROR,
 * WARNING or INFO messages against the transition concerned. A full check clears all of this
 * check's messages and then walks each element that has a graph model. Incremental graph events
 * remove, add or recheck messages only for the transitions they touch, and reference changes come
 * back through the ReferencesCheckHelper callbacks. The per-transition methods read the field
 * currentRecipeElement, so it must hold the owning element before checkTransitionCondition runs.
 * Conditions marked as external references get message 0037RS; a quick fix for it is registered at
 * class load when external reference resolution is enabled.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IElementContainerGraphModelChangedEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementOutputsListChange;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractCheckMessageQuickFix;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessage;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessageReference;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.StepInRecipeStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.reference.IRecipeStructureReferenceSource;
import com.talvaria.mes.apps.recipeeditor.impl.expression.context.RDExpressionContextForTransitionConditionChecking;
import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.ExpressionToPnutsTranslator;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.fw.CheckMessageQuickFixRegistry;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.reference.TransitionInRecipeStructure;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphSortUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCElement;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.IExpressionRecognitionError;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.services.s88.ifc.utility.InputExpressionUtility;

import java.beans.PropertyChangeEvent;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Checks expressions appearing in ISFCTransition of all recipe elements contained in recipe structure model.
 */
public class TransitionConditionsExpressionsCheck extends AbstractRecipeStructureCheck implements ReferencesCheckHelper
    .IReferencesCheck {

  // message ids for messages defined here
  static final String NON_REF_ERROR_MSG_SINGULAR = "transitionConditionNonReferenceError_ErrorMsg";
  static final String NON_REF_ERROR_MSG_PLURAL = "transitionConditionNonReferenceErrors_ErrorMsg";
  static final String REF_ERROR_MSG_SINGULAR = "transitionConditionReferenceError_ErrorMsg";
  static final String REF_ERROR_MSG_PLURAL = "transitionConditionReferenceErrors_ErrorMsg";
  static final String REF_TO_EXTERNAL_ELEMENT_ERROR_MSG = "transitionConditionRefToExternalElement_ErrorMsg";
  static final String RESOLVED_REF_INFO_MSG = "transitionConditionRefToExternalElementResolvedRef_ErrorMsg";

  /**
   * A null condition is normalized to this value, and a condition equal to it is skipped.
   */
  private static final String DEFAULT_TRANSITION_CONDITION = "";
  /**
   * A change to any of these attributes triggers a recheck. Locked counts because it decides
   * between ERROR and WARNING for external references.
   */
  private static final Collection<String> ATTRIBUTES_TRANSITIONS = Arrays.asList("transitionCondition", "locked",
                                                                                 "value");

  /**
   * The helper gets this check as its IReferencesCheck, so it can call back getSourceKind and
   * checkReferencesOfSourceAgain.
   */
  private final ReferencesCheckHelper expressionsCheckHelper = new ReferencesCheckHelper(this);

  static {
    TransitionConditionsExpressionsCheckQuickFix quickFix = new TransitionConditionsExpressionsCheckQuickFix();
    // This is evaluated once at class load. If resolution is disabled at that moment, 0037RS has
    // no registered quick fix from this class.
    if (InputExpressionUtility.resolveExternalReferencesEnabled()) {
      CheckMessageQuickFixRegistry.register("0037RS", quickFix);
    }
  }

  /**
   * The element that owns the transitions currently being checked. A whole-graph pass sets it and
   * clears it back to null afterwards.
   */
  private IRecipeElement currentRecipeElement;

  @Override
  public void checkRecipeStructureModelCompletely() {
    // All earlier messages of this check are dropped first, so a full pass never leaves duplicates
    // or stale entries.
    getCheckMessagesModel().removeAll(this);

    for (IRecipeElement recipeElement : getRecipeStructureModel().getAllElements()) {
      // Elements without a graph model have no transitions and are skipped.
      if (recipeElement.getGraphModel() == null) {
        continue;
      }
      checkTransitionsInGraphOfRecipeElement(recipeElement);
    }
  }

  private void checkTransitionsInGraphOfRecipeElement(IRecipeElement recipeElement) {
    currentRecipeElement = recipeElement;
    ISFCGraphModel graphModel = recipeElement.getGraphModel();
    List<ISFCTransition> transitions = GraphUtil.getVertices(graphModel, ISFCTransition.class);
    // Transitions are visited top-down and left-to-right, so their messages are added in layout
    // order.
    Collections.sort(transitions, new GraphSortUtil.TopDownLeftToRightComparator(graphModel));
    for (ISFCTransition transition : transitions) {
      checkTransitionCondition(transition);
    }
    // Cleared so that later calls cannot act on an element from an earlier pass.
    currentRecipeElement = null;
  }

  private void checkTransitionCondition(ISFCTransition transition) {
    // The graph model is read from currentRecipeElement, which must already be set by the caller.
    String transitionCondition = currentRecipeElement.getGraphModel().getTransitionCondition(transition);
    if (transitionCondition == null) {
      transitionCondition = DEFAULT_TRANSITION_CONDITION;
    }

    if (DEFAULT_TRANSITION_CONDITION.equals(transitionCondition)) {
      // empty transition conditions are not checked
    } else if (InputExpressionUtility.isMarkedAsExternalReference(transitionCondition)) {
      reportExternalReferenceError(transition);
    } else {
      RDExpressionContextForTransitionConditionChecking expressionContext =
          new RDExpressionContextForTransitionConditionChecking(currentRecipeElement, transition);
      ExpressionToPnutsTranslator translator = new ExpressionToPnutsTranslator(expressionContext);
      // The expression is parsed against a context built from the owning element and this
      // transition. Every recognition error is collected and counted below.
      List<IExpressionRecognitionError> errors = translator.checkExpression(transitionCondition);
      reportCheckErrors(transition, errors);
      TransitionInRecipeStructure reference = new TransitionInRecipeStructure(transition, currentRecipeElement);
      // The INFO message for a resolved reference is added even when the parse errors above were
      // already reported.
      if (reference.hasResolvedReference()) {
        reportResolvedReferenceInformation(transition);
      }
    }

  }

  private void reportExternalReferenceError(ISFCTransition transition) {
    String transitionName = currentRecipeElement.getGraphModel().getName(transition);
    String message = getLocalizedMessage(REF_TO_EXTERNAL_ELEMENT_ERROR_MSG, transitionName);

    TransitionInRecipeStructure reference = new TransitionInRecipeStructure(transition, currentRecipeElement);
    CheckMessageLevel level = CheckMessageLevel.ERROR;
    // The level drops to WARNING only inside a building block. For example, an unlocked transition
    // gives WARNING; a locked one gives WARNING only when resolution is enabled, and ERROR
    // otherwise.
    if (reference.getRecipeStructureModel().isBuildingBlock() &&
        (!reference.isLocked() || InputExpressionUtility.resolveExternalReferencesEnabled())) {
      level = CheckMessageLevel.WARNING;
    }
    getCheckMessagesModel().addTransitionConditionRelatedMessage(message, "0037RS",
                                                                 level, currentRecipeElement, transition, this);
  }

  private void reportResolvedReferenceInformation(ISFCTransition transition) {
    String transitionName = currentRecipeElement.getGraphModel().getName(transition);
    String message = getLocalizedMessage(RESOLVED_REF_INFO_MSG, transitionName);
    getCheckMessagesModel().addTransitionConditionRelatedMessage(message,
                                                                 "0143RS",
                                                                 CheckMessageLevel.INFO,
                                                                 currentRecipeElement, transition, this);
  }

  // adds messages for check issues found in errors using getCheckMessagesModel, one message for reference errors
  // and one for all other errors
  private void reportCheckErrors(ISFCTransition transition, List<IExpressionRecognitionError> errors) {
    if (errors.isEmpty()) {
      return;
    }

    // Errors are split into two messages. For example, 3 errors with 1 reference error give a
    // plural 0031RS message for the 2 others and a singular 0038RS message for the reference
    // error.
    int referenceErrors = ReferencesCheckHelper.countReferenceErrors(errors);
    int nonReferenceErrors = errors.size() - referenceErrors;

    String transitionName = currentRecipeElement.getGraphModel().getName(transition);

    if (nonReferenceErrors > 0) {
      String messageIssue = nonReferenceErrors == 1 ? NON_REF_ERROR_MSG_SINGULAR : NON_REF_ERROR_MSG_PLURAL;
      String message =
          getLocalizedMessage(messageIssue, transitionName);
      getCheckMessagesModel()
          .addTransitionConditionRelatedMessage(message, "0031RS",
                                                CheckMessageLevel.ERROR, currentRecipeElement,
                                                transition, this);
    }
    if (referenceErrors > 0) {
      String messageId = referenceErrors == 1 ? REF_ERROR_MSG_SINGULAR : REF_ERROR_MSG_PLURAL;
      String message =
          getLocalizedMessage(messageId, transitionName);

      getCheckMessagesModel()
          .addTransitionConditionRelatedMessage(message, "0038RS",
                                                CheckMessageLevel.ERROR, currentRecipeElement,
                                                transition, this);
    }
  }

  @Override
  public void elementGraphModelChanged(IElementContainerGraphModelChangedEvent event) {
    // Per-transition handling only applies when the event source is a recipe element; it also sets
    // currentRecipeElement for the calls that follow.
    if (event.getSource() instanceof IRecipeElement) {
      currentRecipeElement = (IRecipeElement) event.getSource();
      if (event.containsCombinatorialChange()) {
        // Messages of removed transitions are removed first, so no message keeps pointing at a
        // deleted transition.
        for (ISFCTransition transition : event.getRemovedSFCElements(ISFCTransition.class)) {
          getCheckMessagesModel().removeAll(this, currentRecipeElement, transition);
        }
        for (ISFCTransition transition : event.getAddedSFCElements(ISFCTransition.class)) {
          checkTransitionCondition(transition);
        }
      }
      if (event.containsAttributeChange(ATTRIBUTES_TRANSITIONS)) {
        // Transitions whose condition, locked flag or value changed are rechecked from scratch.
        for (ISFCTransition transition : event.getSFCElementsWithAttributeChange(ISFCTransition.class, ATTRIBUTES_TRANSITIONS)) {
          checkTransitionConditionAgain(transition);
        }
      }
    }
    // Newly added elements, including their descendants, get a full pass over all their
    // transitions.
    for (IRecipeElement element : event.getAddedElementsIncludingTheirDescendants()) {
      if (element.getGraphModel() == null) {
        continue;
      }
      checkTransitionsInGraphOfRecipeElement(element);
    }
    // The references helper sees the event before the superclass does.
    expressionsCheckHelper.handleElementGraphModelChanged(event);
    super.elementGraphModelChanged(event);
  }

  private void checkTransitionConditionAgain(ISFCTransition transition) {
    // Old messages for the transition are removed before it is checked again; without this step
    // each recheck would add duplicates.
    getCheckMessagesModel().removeAll(this, currentRecipeElement, transition);
    checkTransitionCondition(transition);
  }

  @Override
  public void elementOutputsListChanged(IRecipeElementOutputsListChange event) {
    expressionsCheckHelper.handleElementOutputsListChanged(event);
    super.elementOutputsListChanged(event);
  }

  @Override
  public void elementPropertyChanged(IRecipeElement element, PropertyChangeEvent event) {
    expressionsCheckHelper.handleElementPropertyChanged(element, event);
    super.elementPropertyChanged(element, event);
  }

  @Override
  public IRecipeStructureReferenceSource.SourceKind getSourceKind() {
    return IRecipeStructureReferenceSource.SourceKind.TRANSITION;
  }

  @Override
  public void checkReferencesOfSourceAgain(IRecipeStructureReferenceSource source) {
    // The cast relies on the source being a TransitionInRecipeStructure, which matches the
    // TRANSITION kind returned by getSourceKind.
    TransitionInRecipeStructure transition = (TransitionInRecipeStructure) source;
    currentRecipeElement = transition.getParentElement();
    checkTransitionConditionAgain(transition.getTransition());
  }

  private static class TransitionConditionsExpressionsCheckQuickFix extends AbstractCheckMessageQuickFix {
    @Override
    public boolean fix(ICheckMessage checkMessage) {
      ICheckMessageReference reference = checkMessage.getReference();
      //noinspection ConstantConditions
      IRecipeElement parentElement = reference.getPrimaryReference().getRecipeElementOfStep();
      // The fix handles exactly one referenced SFC element. More than one is rejected with an
      // exception.
      if (reference.getReferencedSFCElements().size() > 1) {
        throw new MESRuntimeException("Unexpected number of references found for message: " + checkMessage);
      }

      ISFCElement theTransitionElement =
          CollectionUtility.getSingletonElement(reference.getReferencedSFCElements());
      if (theTransitionElement instanceof ISFCTransition) {
        TransitionInRecipeStructure theTransition =
            new TransitionInRecipeStructure((ISFCTransition) theTransitionElement, parentElement);
        // The result of resolveExternalReference(false) is returned directly as the fix result.
        return theTransition.resolveExternalReference(false);

      } else {
        throw new MESRuntimeException(theTransitionElement + " is not a transition");
      }
    }
  }
}
