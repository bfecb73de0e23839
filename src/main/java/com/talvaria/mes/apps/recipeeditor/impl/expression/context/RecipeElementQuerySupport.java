package com.talvaria.mes.apps.recipeeditor.impl.expression.context;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.SFCStepWithContextInfo;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.EntityAccessor;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.SFCGraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.SimultaneousBranchDecomposition;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCNonBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCRegularStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertex;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;

import java.util.Collection;
import java.util.Map;
import java.util.Optional;

/**
 * Base class for queries regarding the recipe hierarchy/structure.
 * 
 * There are underlying data structures that can be used to determine
 * additional information about the specified element / vertex.
 */
abstract class RecipeElementQuerySupport {

  /**
   * Both are null after clear().
   */
  private ISFCNonBranchingPoint sourceVertex;
  private IRecipeElementContainer sourceParentElementContainer;

  /**
   * Constructor
   * 
   * @param vertex
   *          Vertex to which the query belongs.
   * @param parentElementContainer
   *          Component containing the vertex.
   */
  public RecipeElementQuerySupport(final ISFCNonBranchingPoint vertex,
      final IRecipeElementContainer parentElementContainer) {
    // setSource and refresh run during construction, before subclass field initializers. Subclass
    // overrides must therefore tolerate fields that are still null.
    setSource(vertex, parentElementContainer);
  }

  /**
   * Constructor
   * 
   * @param recipeElement
   *          The element to which the QuerySupport instance belongs.
   */
  public RecipeElementQuerySupport(final IRecipeElement recipeElement) {
    setSource(recipeElement);
  }

  /**
   * Sets the new query source's vertex that shall be considered. Calls
   * {@link #refresh()} to react to the change.
   * 
   * @param vertex
   *          Vertex to which the query belongs.
   * @param parentElementContainer
   *          Component containing the vertex.
   */
  public void setSource(final ISFCNonBranchingPoint vertex,
      final IRecipeElementContainer parentElementContainer) {
    // Only the vertex is compared. Passing the same vertex with another container keeps the old
    // container and skips refresh.
    if (ObjectUtilsEx.isSame(vertex, this.sourceVertex)) {
      return;
    }
    this.sourceVertex = vertex;
    this.sourceParentElementContainer = parentElementContainer;
    refresh();
  }

  /**
   * Sets the new query source's vertex that shall be considered.
   * 
   * @param recipeElement
   *          The element to which the QuerySupport instance belongs.
   */
  public void setSource(final IRecipeElement recipeElement) {
    // recipeElement must not be null. Its step in the parent and its container become the source.
    setSource(recipeElement.getStepInParent(), recipeElement.getContainer());
  }

  public ISFCNonBranchingPoint getSourceVertex() {
    return sourceVertex;
  }

  public IRecipeElementContainer getContainerOfSourceVertex() {
    return sourceParentElementContainer;
  }

  /**
   * Requires a source; after clear() the container is null.
   */
  public IRecipeStructureModel getRecipeStructureModel() {
    return this.sourceParentElementContainer.getRecipeStructureModel();
  }

  public abstract void refresh();

  /**
   * Clears the data contained within this instance. The object has to be
   * refreshed before it can be used again.
   */
  public void clear() {
    // If the vertex is already null, nothing happens; otherwise refresh runs.
    setSource(null, null);
  }

  /**
   * Only operations count here. Unit procedures are covered by isDistributedExecution.
   */
  protected static boolean isDistributedOperation(
      final IRecipeElement recipeElement) {
    if (recipeElement != null && recipeElement.getLevel() == HierarchyLevel.OPERATION) {
      return ((IMESOperation) (IRecipeEntity) EntityAccessor.getEntity(recipeElement))
          .getIsMultipleExecAllowed();
    }
    return false;
  }

  /**
   * Determines whether the given recipe element is distributed or not.
   * 
   * @param recipeElement
   *          The distributed element to be checked.
   * @return true if the element is distributed (regardless of the number of
   *         distributed instances).
   */
  public static boolean isDistributedExecution(
      final IRecipeElement recipeElement) {
    // A null element, a null entity or a level other than operation or unit procedure all yield
    // false.
    if (recipeElement != null) {
      IRecipeEntity recipeEntity = (IRecipeEntity) EntityAccessor.getEntity(recipeElement);
      if (recipeEntity != null) {
        switch (recipeElement.getLevel()) {
        case OPERATION:
          return ((IMESOperation) recipeEntity).getIsMultipleExecAllowed();
        case UNIT_PROCEDURE:
          return ((IMESUnitProcedure) recipeEntity).getIsMultipleExecAllowed();
        default:
          return false;
        }
      }
    }
    return false;
  }

  /**
   * Determines the parallel steps for the specified source vertex. If the
   * source container contains phases and the predecessor of the source vertex
   * is a simultaneous fork, the parallels of that fork are determined instead.
   * 
   * @param source
   *          Specified source vertex of the parallel steps to be determined.
   * @param sourceContainer
   *          Component containing the source vertex.
   * @param graphModel
   *          The graph model specifying the source vertex's parallel steps.
   * @param possiblePredecessorsOfSource
   *          Map with the possible predecessors of the source vertex for which
   *          the additional context info regarding parallel steps shall be set.
   * @return A subset of all {@link ISFCRegularStep}s that are parallel to the
   *         specified source vertex.
   */
  Collection<ISFCRegularStep> determineParallelRegularSteps(
      final ISFCNonBranchingPoint source,
      final IRecipeElementContainer sourceContainer,
      final ISFCGraphModel graphModel,
      final Map<String, SFCStepWithContextInfo> possiblePredecessorsOfSource) {

    // The decomposition must run first. It also sets the parallel and successor flags on the map
    // entries, and the parallel vertices below are read from it.
    SimultaneousBranchDecomposition decomposition =
        markParallelVertices(
            source, graphModel, possiblePredecessorsOfSource);

    // In a container of phases, a source directly after a simultaneous fork is treated like the
    // fork itself.
    boolean inPhase =
        sourceContainer.getLevelOfContainedElements() == HierarchyLevel.PHASE;

    Collection<ISFCRegularStep> parallelVertices =
        getParallelVertices(decomposition, graphModel, source,
            ISFCRegularStep.class, inPhase);

    return parallelVertices;
  }

  /**
   * Determines the parallel vertices for the source vertex by decomposing the
   * map into simultaneous branches and merges. For each of the specified
   * possible predecessors it is determined if it is parallel to the specified
   * source vertex. If so it is flagged as parallel in its context info object.
   * 
   * @param source
   *          Specified source vertex of the parallel steps to be determined.
   * @param graphModel
   *          The graph model specifying the source vertex's parallel steps.
   * @param possiblePredecessorsOfSource
   *          Map with the possible predecessors of the source vertex for which
   *          the additional context info regarding parallel steps shall be set.
   * @return Belonging {@link SimultaneousBranchDecomposition} instance.
   */
  private SimultaneousBranchDecomposition markParallelVertices(
      final ISFCNonBranchingPoint source,
      final ISFCGraphModel graphModel,
      final Map<String, SFCStepWithContextInfo> possiblePredecessorsOfSource) {

    SimultaneousBranchDecomposition branchDecomposition =
        new SimultaneousBranchDecomposition();
    branchDecomposition.run(graphModel);

    // Flags are only set to true here, never reset, so an entry kept from an earlier run keeps its
    // flags.
    for (SFCStepWithContextInfo sfcStepWithContext : possiblePredecessorsOfSource
        .values()) {
      Optional<Boolean> isParallel =
          branchDecomposition.areParallel(source, sfcStepWithContext.getSfcStep());
      // An empty Optional counts as not parallel.
      if (isParallel.orElse(false)) {
        sfcStepWithContext.setParallel(true);
      }
      // The successor flag is set independently of the parallel result, for every entry not
      // reached by an upward edge from the source.
      if (!GraphUtil.isUpwardEdge(graphModel, source, sfcStepWithContext.getSfcStep())) {
        sfcStepWithContext.setSuccessor(true);
      }
    }

    return branchDecomposition;
  }

  private static <V extends ISFCVertex> Collection<V> getParallelVertices(
      final SimultaneousBranchDecomposition branchDecomposition,
      final ISFCGraphModel graphModel,
      final ISFCVertex vertex,
      final Class<V> vertexType,
      final boolean ignoreSameSimultaneousFork) {
    // When the predecessor is a simultaneous fork, the parallels of the whole fork are returned
    // instead of those of the vertex.
    if (ignoreSameSimultaneousFork) {
      ISFCVertex predecessor = GraphUtil.getPredecessor(graphModel, vertex);
      if (SFCGraphUtil.isSimultaneousFork(predecessor)) {
        return branchDecomposition.getParallelVertices(predecessor, vertexType);
      }
    }
    return branchDecomposition.getParallelVertices(vertex, vertexType);
  }

  @Override
  public String toString() {
    // Requires both source parts; fails after clear().
    return sourceParentElementContainer.toString() + "/"
        + sourceVertex.toString();
  }
}
