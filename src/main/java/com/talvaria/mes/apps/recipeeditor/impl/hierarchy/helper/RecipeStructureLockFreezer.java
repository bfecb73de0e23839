package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.helper;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.ILockableRecipeStructureComponent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementGroup;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementOrGroup;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.reference.TransitionInRecipeStructure;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Utility methods to freeze and unfreeze the locks of parameters and transitions in recipe structures.
 */
public class RecipeStructureLockFreezer {

  /**
   * Freezes locks of an inserted building block if necessary.
   * @param rootOfInsertedCBB The root element of an inserted custom building block.
   * @param originalCBBToInsert The original structure of the inserted custom building block.
   */
  public static void freezeLocksIfNecessary(IRecipeElement rootOfInsertedCBB,
      IRecipeStructureModel originalCBBToInsert) {
    // Only a block derived from a read-only building block gets its locks frozen, and only when
    // the original is not a substructure.
    if (rootOfInsertedCBB.hasBeenDerivedFromReadOnlyCustomBuildingBlock() &&
        originalCBBToInsert.getStructureType() != RecipeStructureType.SUBSTRUCTURE) {
      // Derived from a read-only CBB that is no substructure: freeze all existing locks
      HierarchyLevel approvalLevel = getApprovalLevelForElement(rootOfInsertedCBB);
      freezeLockedParametersAndTransitionsOfElementAndDescendants(rootOfInsertedCBB, approvalLevel);
    }
  }

  /**
   * The approval level of an inserted element is the element's own level.
   */
  private static HierarchyLevel getApprovalLevelForElement(IRecipeElement rootOfSubStructure) {
    return rootOfSubStructure.getLevel();
  }

  private static void freezeLockedParametersAndTransitionsOfElementAndDescendants(IRecipeElement element,
      HierarchyLevel approvalLevel) {
    // All elements returned here get their parameter locks and transition locks frozen at the same
    // approval level.
    for (IRecipeElement descendant : element.getDescendants(true)) {
      freezeLockedParametersOfElement(descendant, approvalLevel);
      freezeLockedTransitionsOfElement(descendant, approvalLevel);
    }
  }

  private static void freezeLockedParametersOfElement(IRecipeElement element, HierarchyLevel approvalLevel) {
    for (ParameterType parameterType : ParameterType.values()) {
      for (IParameter parameter : element.getParameters(parameterType)) {
        handleFreezeOfLockableComponent(parameter, approvalLevel);
      }
    }
  }

  private static void handleFreezeOfLockableComponent(ILockableRecipeStructureComponent lockableComponent,
      HierarchyLevel approvalLevel) {
    // && binds tighter than ||. So a locked component is frozen when it is not frozen yet, or when
    // it is already frozen at this same level. A lock frozen by a different level keeps that
    // level.
    if (lockableComponent.isLocked() && (!lockableComponent.isLockFrozen() || lockableComponent.isLockFrozen() &&
        lockableComponent.getApprovalLevelCausingLockToFreeze() == approvalLevel)) {
      lockableComponent.freezeLock(approvalLevel);
    }
  }

  private static void freezeLockedTransitionsOfElement(IRecipeElement element, HierarchyLevel approvalLevel) {
    freezeLockedTransitions(getTransitions(element), element, approvalLevel);
  }

  private static List<ISFCTransition> getTransitions(IRecipeElement element) {
    // A black box contributes no transitions, and its graph model is not read.
    return element.isBlackBox() ?
        Collections.<ISFCTransition>emptyList() :
        GraphUtil.getVertices(element.getGraphModel(), ISFCTransition.class);
  }

  private static void freezeLockedTransitions(Collection<ISFCTransition> transitions, IRecipeElement element,
      HierarchyLevel approvalLevel) {
    for (ISFCTransition transition : transitions) {
      // A new wrapper is made for each transition to expose the lockable interface. It carries the
      // element whose graph holds the transition.
      ILockableRecipeStructureComponent lockableComponent = new TransitionInRecipeStructure(transition, element);
      handleFreezeOfLockableComponent(lockableComponent, approvalLevel);
    }
  }

  /**
   * Freezes locks of the transitions and contained elements of a group unless the group is temporary.
   * @param group The group whose locks are to be frozen.
   */
  public static void freezeLocksIfNecessary(IRecipeElementGroup group) {
    if (group.isTemporary()) {
      // Don't do anything if the group is only temporary
      return;
    }

    HierarchyLevel approvalLevel = getApprovalLevelForGroup(group);

    // Group transitions are wrapped with the group's parent element rather than with the group.
    freezeLockedTransitions(group.getTransitions(), group.getParent(), approvalLevel);

    for (IRecipeElement child : group.getChildren()) {
      freezeLockedParametersAndTransitionsOfElementAndDescendants(child, approvalLevel);
    }
  }

  private static HierarchyLevel getApprovalLevelForGroup(IRecipeElementGroup rootOfSubstructure) {
    // A group's approval level is the level of the elements it contains.
    return rootOfSubstructure.getLevelOfContainedElements();
  }

  /**
   * <p>
   * Unfreezes frozen locks in a substructure at the level of its root. Nothing is done if the root level is RECIPE.
   * </p>
   * @param substructure The structure whose frozen locks are to be unfrozen.
   * @param unfreezeDepthDeltaForRootLevel The change of the unfreeze depth for locks frozen at the root level.
   */
  public static void unfreezeLocksWhereNecessary(IRecipeStructureModel substructure, int unfreezeDepthDeltaForRootLevel) {
    HierarchyLevel unfreezeLevel = substructure.getRootLevel();
    // Locks in a structure rooted at RECIPE are left untouched.
    if (unfreezeLevel == HierarchyLevel.RECIPE) {
      return;
    }

    unfreezeLocksWhereNecessary(substructure, unfreezeLevel, unfreezeDepthDeltaForRootLevel);
  }

  /**
   * <p>
   * Unfreezes frozen locks of all elements in a substructure. Locks frozen by a level above the unfreeze level are
   * unfrozen completely, locks frozen at the unfreeze level are unfrozen by the given depth delta.
   * </p>
   * @param substructure The structure whose frozen locks are to be unfrozen.
   * @param unfreezeLevel The level of hierarchy to unfreeze locks at.
   * @param unfreezeDepthDelta The change of the unfreeze depth for locks frozen at the unfreeze level.
   */
  public static void unfreezeLocksWhereNecessary(IRecipeStructureModel substructure, HierarchyLevel unfreezeLevel,
      int unfreezeDepthDelta) {
    for (IRecipeElement singleElement : substructure.getAllElements()) {
      unfreezeLockedParametersOfElementWhereNecessary(singleElement, unfreezeLevel, unfreezeDepthDelta);

      unfreezeLockedTransitionsOfElementWhereNecessary(singleElement, unfreezeLevel, unfreezeDepthDelta);
    }
  }

  private static void unfreezeLockedParametersOfElementWhereNecessary(IRecipeElement element,
      HierarchyLevel unfreezeLevel, int unfreezeDepthDelta) {
    for (ParameterType parameterType : ParameterType.values()) {
      for (IParameter parameter : element.getParameters(parameterType)) {
        handleUnfreezeOfLockableComponent(parameter, unfreezeLevel, unfreezeDepthDelta);
      }
    }
  }

  private static void handleUnfreezeOfLockableComponent(ILockableRecipeStructureComponent lockableComponent,
      HierarchyLevel unfreezeLevel, int unfreezeDepthDelta) {
    if (lockableComponent.isLockFrozen()) {
      HierarchyLevel approvalLevelCausingLockToFreeze = lockableComponent.getApprovalLevelCausingLockToFreeze();
      // A lock frozen above the unfreeze level is released fully. A lock frozen at that level
      // changes only by the depth delta. A lock frozen below it is left as it is.
      if (approvalLevelCausingLockToFreeze.isAbove(unfreezeLevel)) {
        // Frozen by a level above the unfreeze level: unfreeze completely
        lockableComponent.unfreezeLockCompletely();
      } else if (approvalLevelCausingLockToFreeze == unfreezeLevel) {
        lockableComponent.unfreezeLock(unfreezeDepthDelta);
      }
    }
  }

  private static void unfreezeLockedTransitionsOfElementWhereNecessary(IRecipeElement element,
      HierarchyLevel unfreezeLevel, int unfreezeDepthDelta) {
    for (ISFCTransition transition : getTransitions(element)) {
      ILockableRecipeStructureComponent lockableComponent = new TransitionInRecipeStructure(transition, element);
      handleUnfreezeOfLockableComponent(lockableComponent, unfreezeLevel, unfreezeDepthDelta);
    }
  }

  /**
   * Unfreezes and unlocks the merged target component if the lock of the source component is frozen by an approval
   * level at or below the approval level of the given substructure root.
   * @param sourceComponent The component whose frozen lock is checked.
   * @param mergedTargetComponent The corresponding component of the merged structure, which is unfrozen and unlocked
   *                              if necessary.
   * @param sourceRootOfSubStructure The root of the substructure determining the approval level.
   */
  public static void removeFrozenLockOriginatedFromOldCBB(
      ILockableRecipeStructureComponent sourceComponent, ILockableRecipeStructureComponent mergedTargetComponent,
      IRecipeElementOrGroup sourceRootOfSubStructure) {
    // Only a frozen lock from the root's level or below is removed. The merged target is then both
    // unfrozen and unlocked, while the source stays unchanged.
    if (sourceComponent.isLocked() && sourceComponent.isLockFrozen() &&
        sourceComponent.getApprovalLevelCausingLockToFreeze()
            .isBelowOrEqual(getApprovalLevel(sourceRootOfSubStructure))) {
      mergedTargetComponent.unfreezeLockCompletely();
      mergedTargetComponent.setLocked(false);
    }
  }

  private static HierarchyLevel getApprovalLevel(IRecipeElementOrGroup rootOfSubstructure) {
    // Anything that is not an element is cast to a group. Any other implementation of
    // IRecipeElementOrGroup throws a ClassCastException.
    if (rootOfSubstructure instanceof IRecipeElement) {
      return getApprovalLevelForElement((IRecipeElement) rootOfSubstructure);
    } else {
      return getApprovalLevelForGroup((IRecipeElementGroup) rootOfSubstructure);
    }
  }

  private RecipeStructureLockFreezer() {
    // No instances
  }
}
