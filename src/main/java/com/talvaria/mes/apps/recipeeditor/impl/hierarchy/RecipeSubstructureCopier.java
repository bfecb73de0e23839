/*
 * Copies recipe element hierarchies together with their SFC graphs, either into an existing parent
 * graph or into a new substructure or custom building block model, and can then carry over the MFC
 * parameter connections. Each graph copy uses a cell value copier from createRecursiveValueCopier,
 * which calls copySubstructure for every recipe element found on a step. Nested elements are
 * therefore copied depth-first, and each entity is copied before its own graph. MFC copying always
 * runs after both structure models exist, because it maps parameters between the two models by
 * matching element names.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IBuildingBlockRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementGroup;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCConfluence;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCLink;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCSingleMaterialNode;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructure;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.helper.RecipeStructureMapping;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.persistence.BuildingBlockDoubleRootEntity;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.persistence.IBuildingBlockRootEntity;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphModelCopier;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.SFCGraphModelCopier;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.SFCGraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.mapping.ISFCGraphModelToSFCGraphModelMapping;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.IGraphBuilderModification;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCElement;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCNonBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCReadableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertexOrGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building.ISFCGraphBuilder;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.IS88LibraryService;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.SourceCustomBuildingBlockInfo;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;
import com.talvaria.mes.services.s88.ifc.recipe.IRecipeEntityWithWorkFlow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Stateless holder of static methods; the private constructor at the end keeps it from being
 * instantiated.
 */
public class RecipeSubstructureCopier {

  /**
   * Copies only the root element of the model, including its whole graph, and does not create a
   * structure model. Parent and step may be null, as
   * transformTemporaryStructureIntoCustomBuildingBlock passes them, which gives a detached copy.
   */
  public static IRecipeElementImpl copyRecipeStructureModelForInsertion(IRecipeStructureModel originalModel,
                                                                        IRecipeElement parentOfCopiedElement,
                                                                        ISFCStep stepInParentOfCopiedElement,
                                                                        boolean belongsToBBTemplate) {
    return copySubstructure(originalModel.getRootElement(), parentOfCopiedElement, stepInParentOfCopiedElement, belongsToBBTemplate);
  }

  /**
   * Copies the content of the model {@code originalBBGroupModel} (without its start and end steps and their transitions) to the recipe
   * element graph of {@code parentOfCopiedGroupElements}.
   *
   * @param originalBBGroupModel
   *     model of a building block group (system or custom)
   * @param parentOfCopiedGroupElements
   *     element that serves as a graph (of direct child elements) parent of the resulting copied group elements
   * @return list of copied top level elements, starting with the entry and ending with the exit vertex or group
   */
  public static List<ISFCElement> copyBuildingBlockGroupIntoParentGraph(IRecipeStructureModel originalBBGroupModel,
                                                                        IRecipeElement parentOfCopiedGroupElements) {

    // The custom building block marker on the copies follows the target's model, not the source
    // group's model.
    boolean belongsToBBTemplate = parentOfCopiedGroupElements.getRecipeStructureModel().isCustomBuildingBlock();

    // Only the root element's graph is copied here; the source model's MFC structure is left
    // untouched.
    ISFCGraphModel modelToCopyFrom = originalBBGroupModel.getRootElement().getGraphModel();

    // prepare entry and exit steps and transitions for mapping

    ISFCStep entryStep = SFCGraphUtil.getStartStep(modelToCopyFrom);
    // Expects the start step to be followed by one transition. The step after that transition is
    // lifted with GraphUtil.getRoot to the vertex or group that counts as the group's entry.
    ISFCTransition entryTransition = SFCGraphUtil.getSequenceSuccessorTransition(modelToCopyFrom, entryStep);
    final ISFCVertexOrGroup entryVertexOrGroup =
        (ISFCVertexOrGroup) GraphUtil.getRoot(modelToCopyFrom, (ISFCStep) GraphUtil.getSuccessor(modelToCopyFrom, entryTransition));
    // A null root aborts the copy before any cell has been created in the target graph.
    if (entryVertexOrGroup == null) {
      throw new MESRuntimeException("No unique entry vertex of group found!");
    }

    ISFCStep exitStep = SFCGraphUtil.getEndStep(modelToCopyFrom);
    // Mirrors the entry lookup: the step before the end step's predecessor transition, lifted with
    // getRoot, is the exit.
    ISFCTransition exitTransition = SFCGraphUtil.getSequencePredecessorTransition(modelToCopyFrom, exitStep);
    final ISFCVertexOrGroup exitVertexOrGroup =
        (ISFCVertexOrGroup) GraphUtil.getRoot(modelToCopyFrom, (ISFCStep) GraphUtil.getPredecessor(modelToCopyFrom, exitTransition));
    if (exitVertexOrGroup == null) {
      throw new MESRuntimeException("No unique exit vertex of group found!");
    }

    // exclude start and end steps and both transitions from copying

    List<ISFCNonBranchingPoint> cellsToExclude = Arrays.asList(entryStep, entryTransition, exitStep, exitTransition);

    // convert value for each copied cell and execute copying

    GraphModelCopier.ICellValueCopier valueCopier = createRecursiveValueCopier(parentOfCopiedGroupElements, belongsToBBTemplate);

    // The builder of the parent's view adds the copies into the parent's existing graph. The four
    // excluded cells are not copied, so the copied entry and exit lose their links to the start
    // and end frame.
    ISFCGraphBuilder targetBuilder = parentOfCopiedGroupElements.getGraphView().getGraphBuilder();
    // The returned mapping ties each source cell to its copy. The value copier creates new recipe
    // elements with parentOfCopiedGroupElements as their parent.
    ISFCGraphModelToSFCGraphModelMapping mapping = targetBuilder.copyFromWithExclusion(modelToCopyFrom, cellsToExclude, valueCopier);

    ISFCReadableGraphModel targetModel = targetBuilder.getModel();
    // Keeps only copies with no parent in the target model, which are the top-level cells. Cells
    // nested inside a copied group are not listed separately. The order follows
    // getMappedTargetCells.
    List<ISFCElement> orderedElements = mapping.getMappedTargetCells().stream()
        .filter(cell -> targetModel.getParent(cell) == null)
        .map(cell -> (ISFCElement) cell)
        .collect(Collectors.toList());

    // move entry and exit vertices to the beginning/end of ordered cell list

    ISFCVertexOrGroup mappedEntryVertexOrGroup = mapping.getMappedVertexOrGroup(entryVertexOrGroup);
    // Remove-then-insert moves the entry to the front without duplicating it; for example, [B, A,
    // C] with entry A becomes [A, B, C].
    orderedElements.remove(mappedEntryVertexOrGroup);
    orderedElements.add(0, mappedEntryVertexOrGroup);

    // The exit is moved to the end the same way; for example, [A, C, B] with exit C becomes [A, B,
    // C]. If entry and exit are the same element, this step moves it from first to last.
    ISFCVertexOrGroup mappedExitVertexOrGroup = mapping.getMappedVertexOrGroup(exitVertexOrGroup);
    orderedElements.remove(mappedExitVertexOrGroup);
    orderedElements.add(mappedExitVertexOrGroup);

    return orderedElements;
  }

  /**
   * Copies with the template flag set to true and with no parent or step, so the copy is detached.
   * The copy is then wrapped in a new substructure model. The MFC copy runs only after that model
   * exists, because it maps parameters between both models.
   */
  public static IRecipeStructureModel createRecipeStructureModelFromSubstructure(IRecipeElement rootOfSubstructureToCopy) {
    IRecipeElementImpl copiedSubstructure = copySubstructure(rootOfSubstructureToCopy, null, null, true);
    IRecipeStructureModel copiedModel = RecipeStructureModelFactory.createSubstructureModel(copiedSubstructure);
    copyMFCStructureOfSubstructure(rootOfSubstructureToCopy, copiedModel);
    return copiedModel;
  }

  /**
   * Deep copies an element and all of its child elements.
   *
   * @param elementToCopy
   *     recipe element to copy
   * @param parentOfCopiedElement
   *     parent of the copied element, may be {@code null}
   * @param stepInGraphParentOfCopiedElement
   *     step into which the copied element is to be inserted
   * @param belongsToBBTemplate
   *     value of the custom building block marker set on the copied entities
   * @return new element
   */
  private static IRecipeElementImpl copySubstructure(IRecipeElement elementToCopy,
                                                     IRecipeElement parentOfCopiedElement,
                                                     ISFCStep stepInGraphParentOfCopiedElement,
                                                     boolean belongsToBBTemplate) {

    // copy entity

    IRecipeEntity copiedEntityOfBuildingBlock = copyEntityOfRecipeElement(elementToCopy, parentOfCopiedElement);
    // The flag is set on every copied entity, including nested ones, because the recursion passes
    // it down unchanged.
    BuildingBlockDoubleRootEntity.setCustomBBMarker(copiedEntityOfBuildingBlock, belongsToBBTemplate);

    // on this copied entity the new recipe element is created

    IRecipeElementImpl copiedElement = RecipeStructureModel.createRecipeElement(copiedEntityOfBuildingBlock, parentOfCopiedElement,
        stepInGraphParentOfCopiedElement);

    // copy SFC Graph with deep "copy" (recursion) of all IRecipeElements on graph steps

    copySFCGraphWithDeepCopyOfRecipeElementsAttachedToSFCSteps(elementToCopy.getGraphModel(), copiedElement, belongsToBBTemplate);

    return copiedElement;
  }

  private static IRecipeEntity copyEntityOfRecipeElement(IRecipeElement elementToCopy, IRecipeElement parentOfCopiedElement) {
    IRecipeEntity entityToBeCopied = EntityAccessor.getRecipeEntity(elementToCopy);
    // A null parent element gives a null parent entity, so the copied entity becomes a root
    // entity.
    IRecipeEntity parentOfCopiedEntity = parentOfCopiedElement != null ? EntityAccessor.getRecipeEntity(parentOfCopiedElement) : null;

    IRecipeEntity copiedRecipeEntity;
    try {
      copiedRecipeEntity = (IRecipeEntity) entityToBeCopied.copy(parentOfCopiedEntity);
    } catch (DatasweepException e) {
      // A DatasweepException from copy() is rethrown unchecked, with the element's name in the
      // message.
      throw new MESRuntimeException("Error when copying recipe entity: " + elementToCopy.getName(), e);
    }
    // On entities with a workflow, the copy's activity set is reset to null, so whatever copy()
    // carried over is dropped.
    if (copiedRecipeEntity instanceof IRecipeEntityWithWorkFlow) {
      ((IRecipeEntityWithWorkFlow) copiedRecipeEntity).setActivitySet(null);
    }
    return copiedRecipeEntity;
  }

  /**
   * Recursively creates copies of all embedded {@link IRecipeElement}s that are assigned to the steps of {@code graphModelToCopy} and adds them into {@code
   * targetElement}'s graph model.
   * <p>
   * {@code graphModelToCopy} maybe {@code null}, doesn't throw an exception.
   */
  private static void copySFCGraphWithDeepCopyOfRecipeElementsAttachedToSFCSteps(ISFCGraphModel graphModelToCopy,
                                                                                 IRecipeElement targetElement,
                                                                                 boolean belongsToBBTemplate) {
    // With no graph, nothing is copied and the view is not rebuilt.
    if (graphModelToCopy == null) {
      return;
    }

    // Nested copies get targetElement as their parent, so each recursion level hangs its copies
    // one level deeper.
    GraphModelCopier.ICellValueCopier recursiveValueCopier = createRecursiveValueCopier(targetElement, belongsToBBTemplate);
    SFCGraphModelCopier copier = new SFCGraphModelCopier();
    // Copies straight into targetElement's graph model instead of going through its graph builder.
    // The view is rebuilt only after the whole copy, including all nested recursive copies, has
    // finished.
    copier.copy(graphModelToCopy, targetElement.getGraphModel(), recursiveValueCopier);

    targetElement.getGraphView().rebuild();
  }

  private static GraphModelCopier.ICellValueCopier createRecursiveValueCopier(IRecipeElement parentOfCopiedChildElements,
                                                                              boolean belongsToBBTemplate) {
    // Called once per copied cell. The returned value becomes the value of copiedSFCCell. Parent
    // and flag are captured from the enclosing call.
    return (originalCellValue, originalSFCCell, copiedSFCCell) -> {
      // Null and String values are reused as they are, since strings cannot be changed.
      if (originalCellValue == null || originalCellValue instanceof String) {
        return originalCellValue;
      }
      if (originalCellValue instanceof IRecipeElement) {
        // A recipe element value is copied recursively and attached to the copied cell, which is
        // cast to a step. Recipe elements are therefore expected only on steps.
        return copySubstructure((IRecipeElement) originalCellValue, parentOfCopiedChildElements, (ISFCStep) copiedSFCCell, belongsToBBTemplate);
      }
      // A group gets a new RecipeElementGroup over the copied SFC group, with the same source
      // group info. Its member cells are copied through their own values.
      if (originalCellValue instanceof IRecipeElementGroup) {
        IRecipeElementGroup originalElementGroup = (IRecipeElementGroup) originalCellValue;
        ISFCGroup copy = (ISFCGroup) copiedSFCCell;
        SourceCustomBuildingBlockInfo sourceGroupInfo = originalElementGroup.getSourceGroupInfo();
        return new RecipeElementGroup(parentOfCopiedChildElements, copy, sourceGroupInfo);
      }

      // Any other value type aborts the whole copy, because the exception leaves the copier call.
      throw new MESRuntimeException("Don't know how to copy " + originalCellValue + " of type " + originalCellValue.getClass());
    };
  }

  private static void copyMFCStructureOfSubstructure(IRecipeElement rootOfSourceSubstructure, IRecipeStructureModel targetRSModel) {

    // Only procedure-level roots have their MFC structure copied; other levels return without
    // copying.
    if (HierarchyLevel.PROCEDURE != rootOfSourceSubstructure.getLevel()) {
      return;
    }

    IRecipeStructureModel sourceRSModel = rootOfSourceSubstructure.getRecipeStructureModel();
    IMFCStructure sourceMFCStructure = sourceRSModel.getMFCStructure();

    IMFCStructure targetMFCStructure = targetRSModel.getMFCStructure();

    copyMFCStructure(sourceMFCStructure, targetMFCStructure);

  }

  /**
   * Creates a new substructure model from copies of a set of existing recipe elements.
   *
   * @param parentContainerOfElementsToCopy
   *     container holding {@code elementsToCopy}
   * @param elementsToCopy
   *     some recipe elements to be copied from {@code parentContainerOfElementsToCopy} to a new substructure model
   * @return result substructure model
   */
  public static IRecipeStructureModel createRecipeStructureModelFromSubstructure(IRecipeElementContainer parentContainerOfElementsToCopy,
                                                                                 Collection<? extends ISFCElement> elementsToCopy) {
    // The selected cells come from the container's own graph model, so they must belong to it.
    ISFCGraphModel readableModel = parentContainerOfElementsToCopy.getGraphView().getModel();

    HierarchyLevel levelOfContainedElements = parentContainerOfElementsToCopy.getLevelOfContainedElements();
    // The new root is created one level above the contained elements, so the copied selection
    // becomes its direct children.
    HierarchyLevel parentLevel = levelOfContainedElements.getLevelAbove();

    IS88RecipeService recipeService = ServiceFactory.getService(IS88RecipeService.class);
    IRecipeEntity rootEntityOfResultingStructureModel = recipeService.createRecipeEntity(parentLevel);
    IRecipeElement rootElement = RecipeElementFactory.createRootElement(rootEntityOfResultingStructureModel);

    // Fixed to true: every element in the resulting substructure is marked as belonging to a
    // template.
    boolean belongsToBBTemplate = true;

    // copy elementsToCopy to new root element
    ISFCGraphBuilder builder = rootElement.getGraphView().getGraphBuilder();
    // All builder changes below happen within one modification, which the try-with-resources block
    // closes on exit.
    try (IGraphBuilderModification modification = builder.newModification()) {
      GraphModelCopier.ICellValueCopier recursiveValueCopier = createRecursiveValueCopier(rootElement, belongsToBBTemplate);
      ISFCGraphModelToSFCGraphModelMapping mapping = builder.copyFrom(readableModel, elementsToCopy, recursiveValueCopier);
      List<ISFCElement> sourceElements = new ArrayList<>(elementsToCopy);
      // The mapping translates the selected source elements to their copies, and read-only
      // attributes are removed only from those copies.
      builder.removeReadOnlyAttributesAfterUngrouping(mapping.getMappedSFCElements(sourceElements));

      // add start and end step to new substructure
      ISFCReadableGraphModel modelOfElementCopy = builder.getModel();
      // Assumes the copied selection forms a graph with exactly one source step and exactly one
      // sink step.
      ISFCStep modelOfElementsEntryStep = (ISFCStep) CollectionUtility.getSingletonElement(GraphUtil.getSources(modelOfElementCopy));
      ISFCStep modelOfElementsExitStep = (ISFCStep) CollectionUtility.getSingletonElement(GraphUtil.getSinks(modelOfElementCopy));
      // Adds start step plus transition above the entry, and transition plus end step below the
      // exit. This gives the same frame that copyBuildingBlockGroupIntoParentGraph strips off.
      ISFCStep startStep = builder.createStartStep(null);
      ISFCTransition arbitraryTransition = builder.createTransition(null, null);
      builder.placeConnectedChainAbove(modelOfElementsEntryStep, Arrays.asList(startStep, arbitraryTransition));
      ISFCStep endStep = builder.createEndStep(null);
      ISFCTransition arbitraryTransition2 = builder.createTransition(null, null);
      builder.placeConnectedChainBelow(modelOfElementsExitStep, Arrays.asList(arbitraryTransition2, endStep));
    }

    // The model is created only after the modification has closed. This overload does not copy any
    // MFC structure.
    return RecipeStructureModelFactory.createSubstructureModel(rootElement);
  }

  /**
   * Copies all parameter connections from {@code sourceMFCStructure} to {@code targetMFCStructure}.
   *
   * @param sourceMFCStructure
   *     source {@link IMFCStructure}
   * @param targetMFCStructure
   *     target {@link IMFCStructure}
   */
  public static void copyMFCStructure(IMFCStructure sourceMFCStructure, IMFCStructure targetMFCStructure) {

    // A null source means there is nothing to copy; the target is left unchanged.
    if (sourceMFCStructure == null) {
      return;
    }

    // A target that refuses merging is left unchanged, even when the source has connections.
    if (!targetMFCStructure.isMergingAllowed()) {
      // no merging allowed in target
      return;
    }

    IRecipeStructureModel rsModelOfSourceMFCStructure = sourceMFCStructure.getRecipeStructureModel();
    IRecipeStructureModel rsModelOfTargetMFCStructure = targetMFCStructure.getRecipeStructureModel();

    // Parameters are paired by matching element names between the two structure models. Ambiguous
    // matches are tolerated only for non-material resource parameters.
    RecipeStructureMapping parameterMapping = new RecipeStructureMapping(rsModelOfSourceMFCStructure, rsModelOfTargetMFCStructure);
    parameterMapping.setAllowAmbiguitiesForNonMaterialResourceParameters(true);
    parameterMapping.buildMFCStructureMappingByMatchingElementNames();

    // Confluences are merged before transfer links, so the links are resolved against nodes that
    // already reflect the merges.
    try (IGraphBuilderModification modification = targetMFCStructure.getGraphBuilder().newModification()) {
      try {
        // Now, copy the MFC Structure
        // 1st: merge inputs
        copyMFCConfluences(parameterMapping, sourceMFCStructure, targetMFCStructure);
        // 2nd: copy connections between inputs and outputs
        copyMFCTransferLinks(parameterMapping, sourceMFCStructure, targetMFCStructure);
      } catch (RuntimeException e) {
        // On any runtime failure the modification is cancelled before rethrowing, so partially
        // applied merges are not kept.
        modification.cancel();
        throw e;
      }
    }
  }

  private static void copyMFCConfluences(RecipeStructureMapping rsMapping,
                                         IMFCStructure sourceMFCStructure,
                                         IMFCStructure targetMFCStructure) {
    for (IMFCConfluence sourceConfluence : (Collection<IMFCConfluence>) (Collection) sourceMFCStructure.getConfluences()) {
      copyMFCConfluence(sourceConfluence, rsMapping, sourceMFCStructure, targetMFCStructure);
    }
  }

  private static void copyMFCConfluence(IMFCConfluence sourceConfluence,
                                        RecipeStructureMapping rsMapping,
                                        IMFCStructure sourceMFCStructure,
                                        IMFCStructure targetMFCStructure) {

    // Get the corresponding target material parameters
    List<IMaterialParameter> sourceMaterialParametersOfConfluence = sourceMFCStructure.getAllParameters(sourceConfluence);
    // Translates every source parameter of the confluence to its counterpart in the target model.
    List<IMaterialParameter> targetMaterialParameters = rsMapping.getMappedParameters(sourceMaterialParametersOfConfluence);

    // Merge target InNodes
    if (sourceConfluence.isMergedWithProductOutput()) {
      // The confluence kind decides the target operation: merging with the product output, or
      // merging confluences with one another.
      mergeCorrespondingConfluencesWithProductOutput(targetMaterialParameters, targetMFCStructure);
    } else {
      mergeCorrespondingConfluences(targetMaterialParameters, targetMFCStructure);
    }
  }

  /**
   * Collects the target confluence of every mapped parameter first, then merges them in one call.
   * A missing confluence throws before any merge, so source parameters P1 and P2 lead to merging
   * the target confluences of P1' and P2'.
   */
  private static void mergeCorrespondingConfluences(List<IMaterialParameter> targetMaterialParameters, IMFCStructure targetMFCStructure) {
    Collection<IMFCConfluence> inNodesToMerge = new ArrayList<IMFCConfluence>();
    for (IMaterialParameter targetMP : targetMaterialParameters) {
      IMFCConfluence confluenceToAdd = targetMFCStructure.getConfluence(targetMP);
      if (confluenceToAdd != null) {
        inNodesToMerge.add(confluenceToAdd);
      } else {
        throw new MESRuntimeException("no matching confluence found " + targetMP);
      }
    }
    targetMFCStructure.getGraphBuilder().mergeConfluences(inNodesToMerge);
  }

  private static void mergeCorrespondingConfluencesWithProductOutput(List<IMaterialParameter> targetMaterialParameters,
                                                                     IMFCStructure targetMFCStructure) {
    // Unlike mergeCorrespondingConfluences, this merges each confluence individually. A missing
    // one throws after earlier ones have already been merged, which is left to the caller's
    // cancel.
    for (IMaterialParameter targetMP : targetMaterialParameters) {
      IMFCConfluence confluenceToAdd = targetMFCStructure.getConfluence(targetMP);
      if (confluenceToAdd != null) {
        targetMFCStructure.mergeWithProductOutput(confluenceToAdd);
      } else {
        throw new MESRuntimeException("no matching confluence found " + targetMP);
      }
    }
  }

  private static void copyMFCTransferLinks(RecipeStructureMapping rsMapping,
                                           IMFCStructure sourceMFCStructure,
                                           IMFCStructure targetMFCStructure) {
    // For each link, the target out node of the mapped source parameter is merged with the target
    // in node of the mapped target parameter.
    for (IMFCLink sourceMFCLink : (Collection<IMFCLink>) (Collection) sourceMFCStructure.getTransferLinks()) {
      IMFCSingleMaterialNode targetOutNode = targetMFCStructure
          .getOutNode(rsMapping.getMappedParameter(sourceMFCLink.getSourceParameter()));

      IMFCSingleMaterialNode targetInNode = targetMFCStructure
          .getInNode(rsMapping.getMappedParameter(sourceMFCLink.getTargetParameter()));

      targetMFCStructure.getGraphBuilder().mergeOutNodeWithInNode(targetOutNode, targetInNode);
    }
  }

  public static IBuildingBlockRecipeStructureModel transformTemporaryStructureIntoCustomBuildingBlock(IRecipeStructureModel structure,
                                                                                                      IBuildingBlockTemplate bbTemplate) {
    // Only SUBSTRUCTURE models are accepted; every other structure type is rejected before
    // anything is copied.
    if (structure.getStructureType() != RecipeStructureType.SUBSTRUCTURE) {
      throw new IllegalArgumentException("structure must be temporary");
    }

    // copy content of root
    IRecipeElementImpl contentCopy = copyRecipeStructureModelForInsertion(structure, null, null, true);

    // copy header attributes onto recipe entity
    IRecipeEntity rootEntityCopy = EntityAccessor.getRecipeEntity(contentCopy);
    // Copies the template's header attributes onto the copied root entity before it is wrapped.
    ServiceFactory.getService(IS88LibraryService.class).copyHeaderAttributes(rootEntityCopy, bbTemplate);

    // set double root entity as entity
    IBuildingBlockRootEntity bbRootEntity = BuildingBlockDoubleRootEntity.createForCustomBuildingBlock(bbTemplate, rootEntityCopy);
    // custom building blocks must not reference a BB group
    bbRootEntity.setSourceGroupInfo(null);
    ((RecipeElement) contentCopy).replaceEntity(bbRootEntity);

    // create RS model
    IBuildingBlockRecipeStructureModel newModel = new BuildingBlockRecipeStructureModel(contentCopy);

    // copy MFC structure to RS model (root entity is now of type bb entity)
    copyMFCStructure(structure.getMFCStructure(), newModel.getMFCStructure());

    return newModel;
  }

  /**
   * Prevents instantiation; all methods are static.
   */
  private RecipeSubstructureCopier() {
  }
}
