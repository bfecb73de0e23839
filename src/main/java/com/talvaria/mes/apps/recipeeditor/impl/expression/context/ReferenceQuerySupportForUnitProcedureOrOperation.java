package com.talvaria.mes.apps.recipeeditor.impl.expression.context;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.RecipeElementWithContextInfo;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCNonBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCRegularStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Helper class for reference path expression entry dialog, helping calculate
 * the available starting elements (unit procedure level) and belonging
 * operations for a given step within a component (e.g. recipe).
 */
public class ReferenceQuerySupportForUnitProcedureOrOperation extends RecipeElementQuerySupport {

  public ReferenceQuerySupportForUnitProcedureOrOperation(final ISFCNonBranchingPoint vertex,
      final IRecipeElementContainer parentElementContainer) {
    super(vertex, parentElementContainer);
  }

  /**
   * Constructor based on a specified recipe element.
   * 
   * @param recipeElement
   *          The recipe element to which the query belongs.
   */
  public ReferenceQuerySupportForUnitProcedureOrOperation(
      final IRecipeElement recipeElement) {
    super(recipeElement);
  }

  /**
   * Nothing is cached, so a source change needs no reset.
   */
  @Override
  public void refresh() {
    // Currently no caching necessary
  }

  /**
   * Determines the recipe elements on a given hierarchy level with which a new
   * reference path can be started. For the unit procedure level all unit
   * procedures of the whole recipe structure are returned if the source vertex
   * is a regular step; otherwise the result is empty.
   * 
   * @param hierarchyLevel
   *          The level for which the possible starting elements shall be
   *          determined.
   * @return Collection object with contained {@link RecipeElementWithContextInfo} objects giving
   *         context information regarding each feasible start element.
   */
  public List<RecipeElementWithContextInfo> getAvailableRecipeElementsForStartingReferencePath(final HierarchyLevel hierarchyLevel) {
    // Only the unit procedure level with a regular-step source yields elements. Any other level or
    // vertex kind returns an immutable empty list.
    if (HierarchyLevel.UNIT_PROCEDURE == hierarchyLevel && getSourceVertex() instanceof ISFCRegularStep) {
      // The attached element serves only to reach the structure model. All unit procedures of the
      // whole structure are returned, not just those related to the source.
      IRecipeElement userElement = getContainerOfSourceVertex().getAttachedRecipeElement((ISFCStep) getSourceVertex());
      List<RecipeElementWithContextInfo> result = new ArrayList<>();
      List<IRecipeElement> allElements =
          (List<IRecipeElement>) (List) userElement.getRecipeStructureModel().getAllElements(HierarchyLevel.UNIT_PROCEDURE);
      for (IRecipeElement re : allElements) {
        result.add(new RecipeElementWithContextInfo(re, false, false));
      }
      return result;
    }
    // This list is immutable, unlike the ArrayList returned above, so callers must not add to it.
    return Collections.emptyList();
  }

  /**
   * Determines the possible further recipe elements of the operation level
   * which follow the last element in a not yet complete reference path.
   * 
   * @param lastElement
   *          The last element of an already existing path.
   * 
   * @return {@link ArrayList} of the operations among the children of the last
   *         element if it is a unit procedure, otherwise an empty list.
   */
  public List<IRecipeElement> getPossibleRecipeElementsForContinuingReferencePath(final IRecipeElement lastElement) {
    List<IRecipeElement> result = new ArrayList<>();

    // A null element or one on another level yields an empty but modifiable list.
    if (!isOnLevel(lastElement, HierarchyLevel.UNIT_PROCEDURE)) {
      return result;
    }

    List<IRecipeElement> children = (List<IRecipeElement>) (List) lastElement.getChildren();
    for (IRecipeElement element : children) {
      if (isOnLevel(element, HierarchyLevel.OPERATION)) {
        result.add(element);
      }
    }

    return result;
  }

  /**
   * Null-safe: a null element is on no level.
   */
  public boolean isOnLevel(final IRecipeElement recipeElement, final HierarchyLevel hierarchyLevel) {
    if (recipeElement == null) {
      return false;
    }
    HierarchyLevel level = recipeElement.getLevel();
    return level == hierarchyLevel;
  }
}
