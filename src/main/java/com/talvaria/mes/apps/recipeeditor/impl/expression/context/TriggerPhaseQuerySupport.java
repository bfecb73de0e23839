package com.talvaria.mes.apps.recipeeditor.impl.expression.context;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.RecipeElementWithContextInfo;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.SFCStepWithContextInfo;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCNonBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCRegularStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.ILibraryEntity;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLib;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Helper class for trigger phase expression entry dialog, helping to
 * calculate all possible trigger phases and the context info objects
 * belonging to them.
 */
public class TriggerPhaseQuerySupport extends RecipeElementQuerySupport {

  /**
   * Keyed by step name; a step with the same name replaces the earlier entry.
   */
  private final Map<String, SFCStepWithContextInfo> possibleChildElementsOfSourcePhaseLevel =
      new HashMap<String, SFCStepWithContextInfo>();
  /**
   * Cache of operation-level parallels. It is filled on the first request after a source change
   * and cleared by refresh.
   */
  private final Map<String, SFCStepWithContextInfo> possibleParallelElementsOfSourceOperationLevel =
      new HashMap<String, SFCStepWithContextInfo>();

  /**
   * Constructor.
   */
  public TriggerPhaseQuerySupport(
      final ISFCNonBranchingPoint vertex,
      final IRecipeElementContainer parentElementContainer) {
    super(vertex, parentElementContainer);
  }

  /**
   * Constructor based on a specified recipe element.
   * 
   * @param recipeElement
   *          The recipe element to which the SFC expression belongs.
   */
  public TriggerPhaseQuerySupport(
      final IRecipeElement recipeElement) {
    super(recipeElement);
  }

  /**
   * Rejects a source whose container does not hold operations. A null vertex or container, as from
   * clear(), passes. Because this also runs from the super constructor, an invalid source fails
   * construction. The method is final, so subclasses cannot loosen the check.
   */
  @Override
  public final void setSource(
      final ISFCNonBranchingPoint vertex,
      final IRecipeElementContainer parentElementContainer) {
    if (vertex != null && parentElementContainer != null
        && !HierarchyLevel.OPERATION
            .equals(parentElementContainer.getLevelOfContainedElements())) {
      throw new MESRuntimeException(
          "Available trigger phases can only be determined starting at operation level (even more specific, an ETO!), but "
              + parentElementContainer.getLevelOfContainedElements()
              + " level found.");
    }
    super.setSource(vertex, parentElementContainer);
  }

  @Override
  public final void refresh() {
    // The null checks are needed because refresh first runs from the super constructor, before
    // these final fields are assigned.
    if (this.possibleChildElementsOfSourcePhaseLevel != null) {
      this.possibleChildElementsOfSourcePhaseLevel.clear();
    }
    if (this.possibleParallelElementsOfSourceOperationLevel != null) {
      this.possibleParallelElementsOfSourceOperationLevel.clear();
    }
  }

  /**
   * Determines the possible trigger phases in regard to the source of the
   * given hierarchy level. On phase level these are the children of the
   * source element containing a trigger phase; on operation level these are
   * the parallel steps of the source containing a trigger phase.
   * 
   * @param hierarchyLevel
   *          The level (either operation or phase level) for which the possible
   *          starting elements shall be determined.
   * @return Collection object with contained {@link RecipeElementWithContextInfo}s giving context
   *         information regarding each feasible start element for the SFC
   *         expression.
   */
  public List<RecipeElementWithContextInfo> getPossibleTriggerPhaseRecipeElements(final HierarchyLevel hierarchyLevel) {

    switch (hierarchyLevel) {

    case PHASE:
      return getPossiblePhaseLevelTriggerPhases();

    case OPERATION:

      Map<String, SFCStepWithContextInfo> parallelElementsOfSource =
          this.possibleParallelElementsOfSourceOperationLevel;

      IRecipeElementContainer sourceContainer =
          getContainerOfSourceVertex()
              .getAncestorContainerWithStepsOnLevel(hierarchyLevel);
      // With no ancestor container on the requested level, or when that ancestor is the top
      // component view, there is nothing to offer.
      if (sourceContainer == null
          || sourceContainer.getGraphViewType() == IRecipeElementContainer.GraphViewType.TOP_COMPONENT_VIEW) {
        return Collections.emptyList();
      }

      // Only an empty map is recomputed, so a source without parallels is recalculated on every
      // call.
      if (parallelElementsOfSource.isEmpty()) {
        calculatePossibleParallelStepsOfSource(hierarchyLevel,
            parallelElementsOfSource);
      }

      List<RecipeElementWithContextInfo> result =
          new ArrayList<RecipeElementWithContextInfo>();

      for (SFCStepWithContextInfo sfcStepWithContext : parallelElementsOfSource
          .values()) {
        IRecipeElement recipeElement =
            sourceContainer.getAttachedRecipeElement(sfcStepWithContext
                .getSfcStep());
        // Parallel steps without an attached recipe element are dropped.
        if (recipeElement != null) {
          result.add(new RecipeElementWithContextInfo(recipeElement,
              sfcStepWithContext));
        }
      }

      return result;

    default:
      return Collections.emptyList();
    }

  }

  /**
   * Determine the possible trigger phases on phase level. The context info is
   * not initialized for the elements.
   * 
   * @return List of {@link RecipeElementWithContextInfo} with the children of
   *         the source element that contain a trigger phase.
   */
  private List<RecipeElementWithContextInfo> getPossiblePhaseLevelTriggerPhases() {
    // Only a regular step carries a recipe element; other vertices yield an empty list.
    if (getSourceVertex() instanceof ISFCRegularStep) {
      IRecipeElement userElement = getContainerOfSourceVertex().getAttachedRecipeElement((ISFCStep) getSourceVertex());
      List<RecipeElementWithContextInfo> result = new ArrayList<>();
      // Uses this class's filter, so only non-distributed children containing a trigger phase are
      // offered.
      List<IRecipeElement> allElements = getPossibleRecipeElementsForContinuingReferencePath(userElement);
      for (IRecipeElement re : allElements) {
        result.add(new RecipeElementWithContextInfo(re, false, false));
      }
      return result;
    }
    return Collections.emptyList();
  }

  /**
   * Calculates the possible parallels of the source vertex up and to the
   * highest component (e.g. a recipe) for which the parallels should be
   * calculated or the top level visible component is reached.
   */
  private void calculatePossibleParallelStepsOfSource(
      final HierarchyLevel hierarchyLevel,
      final Map<String, SFCStepWithContextInfo> possibleParallelElementsOfSource) {
    ISFCNonBranchingPoint source = getSourceVertex();
    IRecipeElementContainer sourceContainer = getContainerOfSourceVertex();

    HierarchyLevel currentHierarchyLevel =
        getContainerOfSourceVertex().getLevelOfContainedElements();
    // Walks up one container per pass. It stops when the contained level rises above the target or
    // the top component view is reached. Parallels are gathered only where the contained level
    // equals the target. For example, with the source in an operation container and the target
    // OPERATION, parallels are gathered once; the walk then moves to the unit procedure container
    // and ends.
    while (currentHierarchyLevel.isBelowOrEqual(hierarchyLevel)) {
      // Determine parallel recipe elements
      if (sourceContainer
          .getGraphViewType() == IRecipeElementContainer.GraphViewType.TOP_COMPONENT_VIEW) {
        return; // exit because exceeded level
      }

      if (currentHierarchyLevel.equals(hierarchyLevel)) {
        calculatePossibleParallelStepsOfSource(source, sourceContainer,
            possibleParallelElementsOfSource);
      }

      source = sourceContainer.getStepInParent();
      sourceContainer = sourceContainer.getContainer();
      currentHierarchyLevel = sourceContainer.getLevelOfContainedElements();
    }
  }

  /**
   * Calculates the parallels of a given source in its container.
   */
  private void calculatePossibleParallelStepsOfSource(
      final ISFCNonBranchingPoint source,
      final IRecipeElementContainer sourceContainer,
      final Map<String, SFCStepWithContextInfo> possibleParallelElementsOfSource) {
    // A null step or container contributes nothing, for example at the top of the walk.
    if (source == null || sourceContainer == null) {
      return;
    }

    determineAndAddParallelVertices(source, sourceContainer,
        sourceContainer.getGraphView().getModel(),
        possibleParallelElementsOfSource);
  }

  /**
   * Determines all parallel vertices for the given source and graph model.
   */
  private void determineAndAddParallelVertices(
      final ISFCNonBranchingPoint source,
      final IRecipeElementContainer sourceContainer,
      final ISFCGraphModel graphModel,
      final Map<String, SFCStepWithContextInfo> possibleParallelElementsOfSource) {
    Collection<ISFCRegularStep> parallelSteps =
        determineParallelRegularSteps(source, sourceContainer,
            graphModel, possibleParallelElementsOfSource);

    for (ISFCRegularStep parallelStep : parallelSteps) {
      IRecipeElement parallelElement =
          sourceContainer.getAttachedRecipeElement(parallelStep);

      // Distributed elements and elements without a trigger phase are not offered.
      if (isDistributedExecution(parallelElement)
          || !containsTriggerPhase(parallelElement)) {
        continue;
      }

      possibleParallelElementsOfSource.put(graphModel.getName(parallelStep),
          new SFCStepWithContextInfo(parallelStep, true));
    }
  }

  /**
   * Determines the possible trigger phases which follows the last element in a
   * not yet complete reference path.
   * 
   * @param lastElement
   *          The last element of an already existing path.
   * @return {@link ArrayList} of recipe elements which can succeed the last
   *         element in its container.
   */
  public List<IRecipeElement> getPossibleRecipeElementsForContinuingReferencePath(
      final IRecipeElement lastElement) {
    List<IRecipeElement> result = new ArrayList<IRecipeElement>();
    // lastElement must not be null, and its level is not checked. Operations and phases are both
    // accepted, but a child on any other level makes containsTriggerPhase throw.
    for (IRecipeElement elementInPhase : (List<IRecipeElement>) (List) lastElement.getChildren()) {
      if (!isDistributedExecution(elementInPhase)
          && containsTriggerPhase(elementInPhase)) {
        result.add(elementInPhase);
      }
    }
    return result;
  }

  /**
   * Determines whether the given recipe element is or contains a trigger phase.
   * 
   * @param recipeElement
   *          The element on operation or phase level.
   * @return true if a trigger phase is found.
   */
  public static boolean containsTriggerPhase(final IRecipeElement recipeElement) {
    if (recipeElement != null) {
      // A phase is checked directly, and an operation is true if any child contains a trigger
      // phase. Any other level throws; null returns false.
      switch (recipeElement.getLevel()) {
      case PHASE:
        return isTriggerPhase(recipeElement);

      case OPERATION:
        for (IRecipeElement child : (List<IRecipeElement>) (List) recipeElement.getChildren()) {
          if (containsTriggerPhase(child)) {
            return true;
          }
        }
        break;

      default:
        throw new MESRuntimeException(
            "Invalid hierarchy level to check for trigger phase: "
                + recipeElement.getLevel());
      }
    }
    return false;
  }

  /**
   * Determines if the selected recipe element is a trigger phase.
   * 
   * @param recipeElement
   *          The recipe element to be checked.
   * @return '<tt>true</tt>' if it is a trigger phase.
   */
  public static boolean isTriggerPhase(final IRecipeElement recipeElement) {
    if (recipeElement != null
        && recipeElement.getLevel() == HierarchyLevel.PHASE) {
      ILibraryEntity libraryEntity = recipeElement.getAssignedLibraryEntity();
      if (libraryEntity != null) {
        // The library entity of a phase is cast to IMESPhaseLib, and a null flag counts as false.
        return Boolean.TRUE
            .equals(((IMESPhaseLib) libraryEntity).getIsETOTriggerPhase());
      }
    }
    return false;
  }

}
