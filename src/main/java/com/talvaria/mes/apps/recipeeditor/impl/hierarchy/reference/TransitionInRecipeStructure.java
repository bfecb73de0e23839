/*
 * Wraps an SFC transition together with the recipe element whose graph contains it. The
 * transition's name, condition, description, lock and freeze data are read and written through
 * that parent's graph builder or model, so the wrapper keeps no state beyond the pair. Edits go
 * straight into the graph. The condition string also serves as the expression for reference
 * extraction, renaming and external-reference marking. Lock freezing is delegated to
 * LockFreezeHelper, which is given method references that read and write the transition's stored
 * freeze level and depth.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.reference;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.PathToRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.HierarchyLevelAndStructureTypeTraits;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.ILockableRecipeStructureComponent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.LockFreezeHelper;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.StepInRecipeStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.ISFCNonBranchingPointInRecipeStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.reference.IOutputReference;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.reference.IRecipeStructureReferenceSource;
import com.talvaria.mes.apps.recipeeditor.impl.expression.context.RDExpressionContextForTransitionConditionChecking;
import com.talvaria.mes.apps.recipeeditor.impl.expression.processing.ExpressionToPnutsTranslator;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.helper.SFCTransitionAttributes;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCReadableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building.ISFCGraphBuilder;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.IGraphView;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.recipe.LockFreezeLevelAndDepth;
import com.talvaria.mes.services.s88.ifc.utility.InputExpressionUtility;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

@SuppressWarnings("nls")
public class TransitionInRecipeStructure extends Pair<ISFCTransition, IRecipeElement> implements
                                                                                     ISFCNonBranchingPointInRecipeStructure<ISFCTransition>,
                                                                                     IRecipeStructureReferenceSourceWithExpression,
                                                                                                                       ILockableRecipeStructureComponent {

  public TransitionInRecipeStructure(ISFCTransition transition, IRecipeElement parentElement) {
    super(transition, parentElement);

    // The checks run after the super call because that call must come first. Both halves must be
    // non-null, since every accessor goes through the transition and the parent's graph view.
    Objects.requireNonNull(transition);
    Objects.requireNonNull(parentElement);
  }

  @Override
  public IRecipeStructureReferenceSource.SourceKind getKind() {
    return IRecipeStructureReferenceSource.SourceKind.TRANSITION;
  }

  @Override
  public String getName() {
    return this.getGraphBuilderOfParentElement().getName(this.getTransition());
  }

  private ISFCGraphBuilder getGraphBuilderOfParentElement() {
    // The builder is looked up again on each call through the parent's current graph view, so
    // every accessor works on whatever builder that view holds at the time.
    return this.getParentElement().getGraphView().getGraphBuilder();
  }

  public void setName(String name) {
    this.getGraphBuilderOfParentElement().setName(this.getTransition(), name);
  }

  @Override
  public IRecipeElement getParentElement() {
    return this.getSecond();
  }

  public ISFCTransition getTransition() {
    return this.getFirst();
  }

  @Override
  public Collection<IOutputReference> extractReferences() {
    return OutputReferencesInExpressionHelper.extractReferences(this);
  }

  @Override
  public void renameReferences(PathToRecipeElement oldPathToRenamedElement, String newElementName) {
    OutputReferencesInExpressionHelper.renameReferences(this, oldPathToRenamedElement, newElementName);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void markAsHavingExternalReference() {
    // Reads the stored condition, applies the external-reference mark through
    // InputExpressionUtility and writes the result back. isMarkedAsHavingExternalReference checks
    // that same stored condition.
    this.setExpression(InputExpressionUtility.markExternalReference(this.getExpression()));
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isMarkedAsHavingExternalReference() {
    return InputExpressionUtility.isMarkedAsExternalReference(this.getExpression());
  }

  @Override
  public String getExpression() {
    return this.getGraphBuilderOfParentElement().getTransitionCondition(this.getTransition());
  }

  @Override
  public void setExpression(String expression) {
    this.getGraphBuilderOfParentElement().setTransitionCondition(this.getTransition(), expression);
  }

  @Override
  public void setAutomaticallyResolvedExpression(String expression) {
    this.setExpression(expression);
    // The flag is kept as a graph attribute of the transition. Plain setExpression leaves it
    // unchanged, so only this path records that the resolution was automatic.
    this.setHasResolvedReference(true);
  }

  public boolean hasResolvedReference() {
    Object obj = this.getAttribute("hasResolvedReference");
    // A missing attribute reads as false.
    return obj != null ? (boolean) obj : false;
  }

  private Object getAttribute(String attribute) {
    return this.getGraphBuilderOfParentElement().getAttribute(this.getTransition(), attribute);
  }

  public void setHasResolvedReference(boolean hasResolvedReference) {
    this.setAttribute("hasResolvedReference", hasResolvedReference);
  }

  @Override
  public boolean resolveExternalReference(boolean resolveAutomatically) {
    // The mark is stripped first, and the bare condition is checked in a transition-condition
    // context. If no errors come back, the unmarked expression is written back, flagged when
    // resolveAutomatically is set, and true is returned. Otherwise the stored, still-marked
    // condition is left as it was and false is returned.
    String expressionWithoutExtRefPrefix = InputExpressionUtility.unmarkExternalReference(this.getExpression());
    RDExpressionContextForTransitionConditionChecking context = new RDExpressionContextForTransitionConditionChecking(this);
    ExpressionToPnutsTranslator translator = new ExpressionToPnutsTranslator(context);
    Collection<?> errors = translator.checkExpression(expressionWithoutExtRefPrefix);
    if (errors.isEmpty()) {
      // there were no errors, thus the external reference could be resolved
      if (resolveAutomatically) {
        this.setAutomaticallyResolvedExpression(expressionWithoutExtRefPrefix);
      } else {
        this.setExpression(expressionWithoutExtRefPrefix);
      }
      return true;
    }
    return false;
  }

  @Override
  public final ISFCTransition getVertex() {
    return this.getTransition();
  }

  @Override
  public final IRecipeElementContainer getRecipeElementContainer() {
    return this.getParentElement();
  }

  /**
   * @return the step containing this transition, or null if the container is not a recipe element
   */
  @Override
  public StepInRecipeStructure getParent() {
    if (this.getRecipeElementContainer() instanceof IRecipeElement) {
      IRecipeElement parentElement = (IRecipeElement) this.getRecipeElementContainer();
      // A new step wrapper is built around the parent element on each call.
      return new StepInRecipeStructure(parentElement);
    } else {
      return null;
    }
  }

  @Override
  public IRecipeStructureModel getRecipeStructureModel() {
    return this.getRecipeElementContainer().getRecipeStructureModel();
  }

  @Override
  public HierarchyLevel getLevel() {
    // The level comes from the elements contained in the parent, not from the parent's own level.
    return this.getRecipeElementContainer().getLevelOfContainedElements();
  }

  public String getDescription() {
    return this.getGraphBuilderOfParentElement().getDescription(this.getTransition());
  }

  public void setDescription(String value) {
    this.getGraphBuilderOfParentElement().setDescription(this.getTransition(), value);
  }

  @Override
  public boolean isLocked() {
    // The lock state is read from the readable graph model through SFCTransitionAttributes, while
    // setLocked writes a Boolean "locked" attribute through the builder.
    return SFCTransitionAttributes.isTransitionLocked(this.getGraphModelOfParentElement(), this.getTransition());
  }

  private ISFCReadableGraphModel getGraphModelOfParentElement() {
    return this.getGraphBuilderOfParentElement().getModel();
  }

  @Override
  public void setLocked(boolean isLocked) {
    this.setAttribute("locked", Boolean.valueOf(isLocked));
  }

  private void setAttribute(String key, Object value) {
    this.getGraphBuilderOfParentElement().setAttribute(this.getTransition(), key, value);
  }

  public SFCTransitionAttributes getAttributes() {
    // Takes a snapshot of all transition attributes from the model. setAttributes writes a whole
    // snapshot back through the builder.
    return SFCTransitionAttributes.readAttributes(this.getGraphModelOfParentElement(), this.getTransition());
  }

  public void setAttributes(SFCTransitionAttributes values) {
    SFCTransitionAttributes.writeTransitionAttributes(values, this.getGraphBuilderOfParentElement(), this.getTransition());
  }

  private LockFreezeLevelAndDepth getLevelAndDepthOfLockFreeze() {
    return SFCTransitionAttributes.getLockFreezeLevelAndDepth(this.getGraphBuilderOfParentElement().getModel(), this.getTransition());
  }

  private void setLockFreezeLevelAndDepth(LockFreezeLevelAndDepth newFreezeLevelAndDepth) {
    SFCTransitionAttributes.setLockFreezeLevelAndDepth(this.getGraphBuilderOfParentElement(), this.getTransition(),
                                                       newFreezeLevelAndDepth);
  }

  /**
   * @return true if the lock of this transition is frozen
   */
  @Override
  public boolean isLockFrozen() {
    // Passing a method reference lets the helper read the stored level and depth only when it
    // needs them.
    return LockFreezeHelper.isLockFrozen(this::getLevelAndDepthOfLockFreeze);
  }

  /**
   * @return the level of the approved CBB causing the lock to freeze
   */
  @Override
  public HierarchyLevel getApprovalLevelCausingLockToFreeze() {
    return LockFreezeHelper.getLevelOfApprovedCBBCausingLockToFreeze(this::getLevelAndDepthOfLockFreeze);
  }

  @Override
  public void freezeLock(HierarchyLevel levelOfApprovedCBB) {
    // The helper gets both accessors so it can read the current freeze level and depth and write
    // the adjusted value back.
    LockFreezeHelper.freezeLock(levelOfApprovedCBB, this::getLevelAndDepthOfLockFreeze, this::setLockFreezeLevelAndDepth);
  }

  @Override
  public void unfreezeLockCompletely() {
    LockFreezeHelper.unfreezeLockCompletely(this::setLockFreezeLevelAndDepth);
  }

  @Override
  public void unfreezeLock(int unfreezeDepthDelta) {
    LockFreezeHelper.unfreezeLock(unfreezeDepthDelta, this::getLevelAndDepthOfLockFreeze, this::setLockFreezeLevelAndDepth);
  }

  public boolean areAttributesEditable() {
    // editable only if the lock is not frozen, the model is not read-only and the level allows editing conditions
    if (this.isLockFrozen() || this.getRecipeStructureModel().isReadOnly()) {
      return false;
    }
    if (!HierarchyLevelAndStructureTypeTraits.areTransitionConditionsEditable(this.getRecipeStructureModel().getStructureType(),
                                                                              this.getLevel())) {
      return false;
    }
    return true;
  }

  public boolean isIdentifierFrozen() {
    if (!areAttributesEditable()) {
      return true;
    }
    IRecipeElement first = this.getParentElement();
    IGraphView graphView = first.getGraphView();
    // does the edit mode of the graph view allow renaming?
    IGraphView.GraphEditMode editMode = graphView.getEditMode();
    // Renaming needs an edit mode at least as liberal as CELL_RENAMES_ONLY. A stricter mode
    // freezes the identifier even when the attributes are editable.
    if (!editMode.isAtLeastAsLiberalAs(IGraphView.GraphEditMode.CELL_RENAMES_ONLY)) {
      return true;
    }
    return false;
  }

  @Override
  public String toString() {
    // Joins the names on the parent's path from the root with backslashes, then appends "#" and
    // the transition. For example, parents named Root and Unit give "Root\Unit#" followed by the
    // transition's own string form.
    StringBuilder path = new StringBuilder();
    for (IRecipeElement re : this.getParentElement().getPathFromRoot()) {
      if (path.length() > 0) {
        path.append("\\");
      }
      path.append(re.getName());
    }
    path.append("#").append(this.getTransition());

    return path.toString();
  }
}
