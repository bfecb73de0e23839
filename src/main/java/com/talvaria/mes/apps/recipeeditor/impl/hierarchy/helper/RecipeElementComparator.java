package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.helper;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.StepInRecipeStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.ISFCNonBranchingPointInRecipeStructure;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphSortUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertex;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Comparator;

/**
 * This is a static comparator for comparing recipe elements and their vertices at technical view.
 */
@SuppressFBWarnings(value = "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE", justification="serializablity not supported")
public class RecipeElementComparator implements Comparator<IRecipeElement>
{
   @Override
   public int compare(IRecipeElement elem1, IRecipeElement elem2)
   {
      return compareRecipeElements(elem1, elem2);
   }

   /**
    * Identical elements give 0, and an ancestor sorts before its own descendants. Otherwise both
    * ancestor chains are climbed until they share a container, whose graph then orders them
    * top-down, left-to-right.
    */
   public static int compareRecipeElements(IRecipeElement elem1,
                                           IRecipeElement elem2)
   {
      // if the recipe elements to compare are same then return 0
      if(ObjectUtilsEx.isSame(elem1, elem2))
      {
         return 0;
      }

      // calculate and get the two recipe ancestors (anc1 and anc2)
      // of the given elements on the lower hierarchy level
      HierarchyLevel levelOfElem1 = elem1.getLevel();
      HierarchyLevel levelOfElem2 = elem2.getLevel();

      IRecipeElement anc1;
      IRecipeElement anc2;
      // if elem1's level is above elem2's level then
      if(levelOfElem1.isAboveOrEqual(levelOfElem2))
      {
         // assign anc1 as elem1
         anc1 = elem1;

         // get elem2's ancestor for anc2 on elem1's level
         anc2 = elem2.getAncestorOnLevel(levelOfElem1);

         // if anc2 and anc1 are same and then return -1
         if(ObjectUtilsEx.isSame(anc1, anc2))
         {
            // elem2 lies below elem1, so the ancestor sorts first.
            return -1;
         }
      }
      else
      {
         // assign anc2 as elem2
         anc2 = elem2;

         // get elem1's ancestor for anc1 on elem2's level
         anc1 = elem1.getAncestorOnLevel(levelOfElem2);

         // if anc1 and anc2 are same, then return 1
         if(ObjectUtilsEx.isSame(anc2, anc1))
         {
            // elem1 lies below elem2, so the descendant sorts after its ancestor.
            return 1;
         }
      }

      // walk up both ancestor chains until a common parent is found
      while (true)
      {
         // get the containers of anc1 and anc2
         IRecipeElementContainer contOfAnc1 = anc1.getContainer();
         IRecipeElementContainer contOfAnc2 = anc2.getContainer();

         // if containers of ancestors are same then
         if(ObjectUtilsEx.isSame(contOfAnc1, contOfAnc2))
         {
            // both the elements have related common parent.
            return compareVerticesWithCommonParent(contOfAnc1, anc1.getStepInParent(), anc2.getStepInParent());
         }

         // no common parent found yet, so continue with the parents
         anc1 = (IRecipeElement) contOfAnc1;
         anc2 = (IRecipeElement) contOfAnc2;
      }
   }

   /**
    * Compares two containers. If the containers are same then 0 is returned,
    * if container1 is the top component view then -1 is returned,
    * if container2 is the top component view then +1 is returned,
    * otherwise, container1 and container2 are compared as recipe elements.
    */
   public static int compareRecipeElementContainers(IRecipeElementContainer container1,
                                                    IRecipeElementContainer container2)
   {
      if(ObjectUtilsEx.isSame(container1, container2))
      {
         return 0;
      }

      // The top component view sorts before any other container. It is checked before the casts to
      // IRecipeElement below.
      if(container1.getGraphViewType() == IRecipeElementContainer.GraphViewType.TOP_COMPONENT_VIEW)
      {
         return -1;
      }

      if (container2.getGraphViewType() == IRecipeElementContainer.GraphViewType.TOP_COMPONENT_VIEW)
      {
         return 1;
      }

      // Neither container is the top component view here, and both are cast to recipe elements.
      return compareRecipeElements((IRecipeElement)container1, (IRecipeElement)container2);
   }

   /**
    * This is a method to compare steps, including null steps. If one of the steps is a null step,
    * the steps are compared as vertices in the recipe structure.
    */
   public static int compareStepsInRecipe(StepInRecipeStructure step1, StepInRecipeStructure step2)
   {
      // A null step has no recipe element, so both steps are compared by vertex position instead.
      // This cast needs the steps to implement ISFCNonBranchingPointInRecipeStructure.
      if(step1.isNullStep() || step2.isNullStep())
      {
         return compareVerticesInRecipeStructure((ISFCNonBranchingPointInRecipeStructure) step1,
                 (ISFCNonBranchingPointInRecipeStructure) step2);
      }

      IRecipeElement recipeElement1 = step1.getRecipeElementOfStep();
      IRecipeElement recipeElement2 = step2.getRecipeElementOfStep();

      return compareRecipeElements(recipeElement1, recipeElement2);
   }

   /**
    * Compares the given two vertices of recipe structures. This comparison support is useful to support when
    * nulls are involved such as pointing to start/end steps, branching point etc., in recipe structure.
    */
   public static int compareVerticesInRecipeStructure(ISFCNonBranchingPointInRecipeStructure vertexInRecipeStructure1,
                                                      ISFCNonBranchingPointInRecipeStructure vertexInRecipeStructure2)
   {
      // Uses equality rather than identity, so two equal vertex wrappers give 0.
      if(ObjectUtilsEx.areEqual(vertexInRecipeStructure1, vertexInRecipeStructure2))
      {
         return 0;
      }

      IRecipeElementContainer container1 = vertexInRecipeStructure1.getRecipeElementContainer();
      IRecipeElementContainer container2 = vertexInRecipeStructure2.getRecipeElementContainer();
      if(ObjectUtilsEx.isSame(container1, container2))
      {
         return compareVerticesWithCommonParent(container1, vertexInRecipeStructure1.getVertex(), vertexInRecipeStructure2.getVertex());
      }

      // if container1 is an ancestor of container2 then return -1, if container2 is an ancestor of container1 then return 1
      if(container1.isAncestorOf(container2))
      {
         // find the parent of container2 from which comparison will start
          IRecipeElement anc2 = ((IRecipeElement)container2).getAncestorOnLevel(vertexInRecipeStructure1.getRecipeElementContainer().getLevelOfContainedElements());
         // compare step in parent of container1 and parent found above and return the same if not equal
         int compare = compareVerticesWithCommonParent(container1, vertexInRecipeStructure1.getVertex(), anc2.getStepInParent());
         // A tie means vertex1 is the very step that contains container2. The outer vertex is then
         // placed first.
         if (compare != 0)
            return compare; // return only if not zero
         // if it is equal then container1 is considered to precede anc2
         return -1;
      }
      else if(container2.isAncestorOf(container1))
      {
         // find the parent of container1 from which comparison will start
         IRecipeElement anc1 = ((IRecipeElement)container1).getAncestorOnLevel(vertexInRecipeStructure2.getRecipeElementContainer().getLevelOfContainedElements());
         // compare step in parent of container2 and parent found above and return the same if not equal
         int compare = compareVerticesWithCommonParent(container2, anc1.getStepInParent(), vertexInRecipeStructure2.getVertex());
         // A tie means vertex2 is the step that contains container1, so the nested vertex is
         // placed after it.
         if (compare != 0)
            return compare; // return only if not zero
         // if it is equal then container2 is considered to precede anc1
         return 1;
      }

      // if no common parent has been found to compare then
      // compare the elements in parents of container1 and container2
      return compareRecipeElementContainers(container1,container2);
   }

    /**
     * Get the lowest common ancestor recipe element of the given two elements.
     * If both the recipe elements are same, then the same recipe element will be returned.
     *
     * @param element1 First recipe element
     * @param element2 Second recipe element
     *
     * @return The lowest common ancestor element of both the given elements in the
     * recipe structure
     */
    public static IRecipeElement getLowestCommonAncestor(IRecipeElement element1, IRecipeElement element2)
    {
        if(ObjectUtilsEx.isSame(element1, element2))
        {
            return element1;
        }

        // Both elements are first brought to one common level, the one chosen by
        // HierarchyLevel.max.
        HierarchyLevel lowestCommonHierarchyLevel = HierarchyLevel.max(element1.getLevel(), element2.getLevel());
        IRecipeElement anc1 = element1.getAncestorOnLevel(lowestCommonHierarchyLevel);
        IRecipeElement anc2 = element2.getAncestorOnLevel(lowestCommonHierarchyLevel);
        // Both chains climb one parent per pass until they meet. This relies on the two elements
        // sharing an ancestor.
        while (!ObjectUtilsEx.isSame(anc1, anc2))
        {
            anc1 = anc1.getParent();
            anc2 = anc2.getParent();
        }

        return anc1;
    }

   /**
    * Compares the given vertices top down, left to right within the graph of the common parent.
    */
   private static int compareVerticesWithCommonParent(IRecipeElementContainer commonParent,
                                                     ISFCVertex vertex1,
                                                     ISFCVertex vertex2)
   {
      // A fresh comparator over the common parent's graph model is built on each call.
      return new GraphSortUtil.TopDownLeftToRightComparator(commonParent.getGraphView().getModel()).compare(vertex1, vertex2);
   }
}
