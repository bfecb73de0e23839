/*
 * Decides whether two recipe structures correspond one to one under the element mapping held by a
 * wrapped RecipeStructureMapping, whose lookups the private accessors forward. isIsomorphism runs
 * its checks in a fixed order: levels, parents, step positions, library entities and parameter
 * counts first, then an SFC graph test per mapped container, then names, descriptions, parameter
 * children and input expressions, and last the MFC structure. It returns false at the first
 * mismatch. SFC graph mappings per source container are built lazily and cached in a map that is
 * emptied whenever the element mapping is cleared.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.helper;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IHierarchicalParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChild;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IProcessParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.IRecipeStructureComparisonResultsCollector;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCConfluence;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructure;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.EntityAccessor;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.mapping.IMappingCollector;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.mapping.IRecipeStructureMappingRoot;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.mapping.RecipeStructureParameterChildrenMapper;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.mapping.GraphMappingUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.mapping.ISFCGraphModelToSFCGraphModelMapping;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.mapping.SFCGraphMappingUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.sfc.ISFCGraphView;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.recipe.InputExpressionContainer;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Checks whether a source and a target recipe structure are isomorphic with respect to the mapping of their elements.
 * buildFullMappingByMatchingElementNames() builds a full mapping based on matching element names.
 */
public class RecipeStructureIsomorphismChecker {

  /**
   * Cache of SFC graph mappings keyed by source container, filled by getGraphMapping; entries stay
   * valid only as long as the element mapping they were derived from.
   */
  private final Map<IRecipeElementContainer, ISFCGraphModelToSFCGraphModelMapping> sfcGraphModelMappingForSourceElement =
      new HashMap<>();
  /**
   * Holds the source-to-target mapping of elements, parameters and MFC elements that every check
   * here reads.
   */
  private final RecipeStructureMapping recipeStructureMapping;

  /**
   * Initializes a new instance of {@link RecipeStructureIsomorphismChecker}.
   * @param sourceModel  The source recipe structure to compare.
   * @param targetModel  The target recipe structure to compare.
   */
  public RecipeStructureIsomorphismChecker(IRecipeStructureModel sourceModel,
      IRecipeStructureModel targetModel) {
    // The override empties the graph mapping cache in the same call that clears the element
    // mapping, so no cached graph mapping can refer to a replaced element pairing.
    recipeStructureMapping = new RecipeStructureMapping(sourceModel, targetModel) {
      @Override
      protected void clear() {
        super.clear();
        sfcGraphModelMappingForSourceElement.clear();
      }
    };
  }

  /**
   * These private accessors only forward to recipeStructureMapping, so every check reads the same
   * mapping instance.
   */
  private Collection<IRecipeElement> getMappedSourceElements() {
    return recipeStructureMapping.getMappedSourceElements();
  }

  private IRecipeElementContainer getMappedContainer(IRecipeElementContainer source) {
    return recipeStructureMapping.getMappedContainer(source);
  }

  private IRecipeElement getMappedElement(IRecipeElement source) {
    return recipeStructureMapping.getMappedElement(source);
  }

  private <ParamType extends IParameter> ParamType getMappedParameter(ParamType sourceParameter) {
    return recipeStructureMapping.getMappedParameter(sourceParameter);
  }

  private IMFCStructure getSourceMFCStructure() {
    return recipeStructureMapping.getSourceMFCStructure();
  }

  private IMFCStructure getTargetMFCStructure() {
    return recipeStructureMapping.getTargetMFCStructure();
  }

  private IMFCElement getTargetMFCElement(IMFCElement source) {
    return recipeStructureMapping.getTargetMFCElement(source);
  }

  private IRecipeStructureMappingRoot getSourceMappingRoot() {
    return recipeStructureMapping.getSourceRootMappingRoot();
  }

  private IRecipeStructureMappingRoot getTargetMappingRoot() {
    return recipeStructureMapping.getTargetMappingRoot();
  }

  /**
   * Builds the full mapping by matching element names.
   */
  public void buildFullMappingByMatchingElementNames() {
    // isIsomorphism reads whatever mapping is currently held, so the mapping must be built first;
    // any source element without a mapped partner makes the check return false.
    recipeStructureMapping.buildFullMappingByMatchingElementNames();
  }

  /**
   * Sets whether ambiguities are allowed for non-material-resource parameters when building the mapping.
   * @param allow  True if such ambiguities are allowed, false otherwise.
   */
  public void setAllowAmbiguitiesForNonMaterialResourceParameters(boolean allow) {
    recipeStructureMapping.setAllowAmbiguitiesForNonMaterialResourceParameters(allow);
  }

  /**
   * Checks if the two handled structures are isomorphic.
   * @return True if they are isomorphic, false if not.
   */
  public boolean isIsomorphism() {
    // The structural pass runs first and may already populate the graph mapping cache that the
    // loop below reuses.
    if (!isStructuralIsomorphism()) {
      return false;
    }

    for (IRecipeElementContainer containerInStructure1 : getMappedSourceElements()) {
      // An SFC-specific test per mapped container, on top of the generic isomorphism test applied
      // in the structural pass.
      if (!SFCGraphMappingUtil.isSFCGraphIsomorphism(getGraphMapping(containerInStructure1))) {
        return false;
      }
    }

    // Short-circuits, so the MFC structure is compared only when all entity and parameter
    // attributes match.
    return checkAttributesOfEntitiesAndParameters() && isMFCIsomorphism();
  }

  private ISFCGraphModelToSFCGraphModelMapping getGraphMapping(IRecipeElementContainer containerInStructure1) {
    // A null result is never cached, so a container without a mapped partner is looked up again on
    // every call and the method keeps returning null.
    ISFCGraphModelToSFCGraphModelMapping graphMapping = sfcGraphModelMappingForSourceElement.get(containerInStructure1);
    if (graphMapping == null) {
      IRecipeElementContainer mappedContainer = getMappedContainer(containerInStructure1);
      if (mappedContainer != null) {
        // Either graph model may be null when its container has no graph view.
        graphMapping = SFCGraphMappingUtil
            .createHomomorphismFromEmbedding(getGraphModel(containerInStructure1), getGraphModel(mappedContainer));
        sfcGraphModelMappingForSourceElement.put(containerInStructure1, graphMapping);
      }
    }
    return graphMapping;
  }

  private ISFCGraphModel getGraphModel(IRecipeElementContainer container) {
    ISFCGraphView graphView = container.getGraphView();
    return graphView != null ? graphView.getModel() : null;
  }

  private boolean checkAttributesOfEntitiesAndParameters() {
    for (IRecipeElement element : getSourceMappingRoot().getDescendantElements()) {
      if (!checkAttributesOfEntityAndParameters(element)) {
        return false;
      }
    }
    return true;
  }

  private boolean checkAttributesOfEntityAndParameters(IRecipeElement elementInStructure1) {
    IRecipeElement elementInStructure2 = getMappedElement(elementInStructure1);

    // An element without a mapped partner fails the check here rather than causing a null access
    // further down.
    if (elementInStructure2 == null) {
      return false;
    }

    // The root's name is not compared, only its description and parameters; the called method
    // returns true when the two names are equivalent.
    if (!isSourceRootElement(elementInStructure1) &&
        !areNamesOfConnectedEntitiesDifferent(elementInStructure1, elementInStructure2)) {
      return false;
    }
    if (!areDescriptionsOfConnectedEntitiesDifferent(elementInStructure1, elementInStructure2)) {
      return false;
    }

    return checkAttributesOfParameters(elementInStructure1);
  }

  private boolean isSourceRootElement(IRecipeElement elementInStructure1) {
    return ObjectUtilsEx.isSame(elementInStructure1, getSourceMappingRoot().getMappableRootElement());
  }

  private boolean areNamesOfConnectedEntitiesDifferent(IRecipeElement elementInStructure1,
      IRecipeElement elementInStructure2) {
    // Returns true when StringUtilsEx.areEquivalent considers the names equivalent, so a true
    // result means the names match.
    return StringUtilsEx.areEquivalent(elementInStructure1.getName(), elementInStructure2.getName());
  }

  private boolean areDescriptionsOfConnectedEntitiesDifferent(IRecipeElement elementInStructure1,
      IRecipeElement elementInStructure2) {
    // Descriptions come from the underlying recipe entities, not from the elements themselves;
    // this also returns true when they are equivalent.
    IRecipeEntity entityInStructure1 = EntityAccessor.getRecipeEntity(elementInStructure1);
    IRecipeEntity entityInStructure2 = EntityAccessor.getRecipeEntity(elementInStructure2);
    return StringUtilsEx.areEquivalent(entityInStructure1.getDescription(), entityInStructure2.getDescription());
  }

  private boolean checkAttributesOfParameters(IRecipeElement elementInStructure1) {
    for (ParameterType parameterType : ParameterType.values()) {
      // Every parameter of every type must have a mapped partner, which lets the later
      // process-parameter pass use getMappedParameter without a null check.
      for (IParameter parameter : elementInStructure1.getParameters(parameterType)) {
        IParameter parameterInStructure2 = getMappedParameter(parameter);

        if (parameterInStructure2 == null) {
          return false;
        }

        if (parameter instanceof IHierarchicalParameter) {
          // The cast assumes the mapped partner of a hierarchical parameter is hierarchical too.
          if (!checkChildrenOfHierarchicalParameter((IHierarchicalParameter) parameter,
              (IHierarchicalParameter) parameterInStructure2)) {
            return false;
          }
        }
      }
    }
    return checkAttributesOfProcessParameters(elementInStructure1);
  }

  private boolean checkChildrenOfHierarchicalParameter(IHierarchicalParameter hierarchicalParameter1,
      IHierarchicalParameter hierarchicalParameter2) {
    // A new collector is created for each pair, so its unmapped flag starts at false for every
    // comparison.
    ParameterChildrenMappingCollectorForChecking parameterChildrenMappingCollectorForChecking =
        new ParameterChildrenMappingCollectorForChecking();
    RecipeStructureParameterChildrenMapper rspcMapper =
        new RecipeStructureParameterChildrenMapper(parameterChildrenMappingCollectorForChecking);
    rspcMapper.mapParameterChildren(hierarchicalParameter1, hierarchicalParameter2);

    return !parameterChildrenMappingCollectorForChecking.hasUnmappedChildren;
  }

  private boolean checkAttributesOfProcessParameters(IRecipeElement elementInStructure1) {
    // The double cast through the raw Iterable relies on the PROCESS list holding only
    // IProcessParameter instances.
    for (IProcessParameter procParamInStructure1 : (Iterable<IProcessParameter>) (Iterable) elementInStructure1.getParameters(ParameterType.PROCESS)) {
      if (!checkInputExpressions(procParamInStructure1, getMappedParameter(procParamInStructure1))) {
        return false;
      }
    }
    return true;
  }

  private boolean checkInputExpressions(IProcessParameter processParameter1, IProcessParameter processParameter2) {
    // First direction: each attribute with an expression on the source side needs an equal
    // expression and equal UI attributes on the target side.
    for (String attribute : processParameter1.getAttributesWithExpressions()) {
      if (!processParameter2.hasExpressionForAttribute(attribute)) {
        return false;
      }

      if (!ObjectUtilsEx.areEqual(processParameter1.getExpressionForAttribute(attribute),
          processParameter2.getExpressionForAttribute(attribute))) {
        return false;
      }

      if (!InputExpressionContainer.haveEqualUIAttributes(
          processParameter1.getInstance().getInputExpression(attribute),
          processParameter2.getInstance().getInputExpression(attribute))) {
        return false;
      }
    }
    // Second direction: catches attributes that only the target has. For example, with source {a}
    // and target {a, b}, the first loop passes and this one fails on b.
    for (String attribute : processParameter2.getAttributesWithExpressions()) {
      if (!processParameter1.hasExpressionForAttribute(attribute)) {
        return false;
      }
    }
    return true;
  }

  private boolean isStructuralIsomorphism() {
    // Root levels must match before any element is compared.
    if (!hasSourceIdenticalLevelToTarget()) {
      return false;
    }

    for (IRecipeElement sourceElement : getSourceMappingRoot().getDescendantElements()) {
      IRecipeElement mappedTargetElement = getMappedElement(sourceElement);

      if (mappedTargetElement == null) {
        return false;
      }

      // Check if all elements have the identical level as their corresponding partners
      if (!hasSourceIdenticalLevelToTarget(sourceElement, mappedTargetElement)) {
        return false;
      }

      // Check if all SFC contents are isomorphisms
      ISFCGraphModelToSFCGraphModelMapping graphMapping = getGraphMapping(sourceElement);
      if (!GraphMappingUtil.isIsomorphism(graphMapping)) {
        return false;
      }

      // The root's parent is neither compared nor used for a position check.
      if (!isSourceRootElement(sourceElement)) {
        // Check if parents are correspondent
        IRecipeElement sourceParent = sourceElement.getParent();
        if (!ObjectUtilsEx.isSame(mappedTargetElement.getParent(), getMappedElement(sourceParent))) {
          return false;
        }

        // Check if positions in parents are correspondent
        ISFCGraphModelToSFCGraphModelMapping parentGraphMapping = getGraphMapping(sourceParent);
        // The source step, mapped through the parent's graph mapping, must be the very vertex the
        // target element occupies in its parent.
        if (!ObjectUtilsEx.isSame(mappedTargetElement.getStepInParent(),
            parentGraphMapping.getMappedVertex(sourceElement.getStepInParent()))) {
          return false;
        }
      }

      // Library entities are compared by equality, not identity, because they belong to different
      // structures.
      if (!ObjectUtilsEx.areEqual(sourceElement.getAssignedLibraryEntity(),
          mappedTargetElement.getAssignedLibraryEntity())) {
        return false;
      }

      // Check if the parameter counts per type and subtype are correspondent
      for (ParameterType parameterType : ParameterType.values()) {
        // Counts must match for every subtype of every parameter type, so an equal total with a
        // different split still fails.
        for (ParameterType.ParameterSubType parameterSubType : parameterType.getSubTypes()) {
          if (sourceElement.getParameterCount(parameterType, parameterSubType) !=
              mappedTargetElement.getParameterCount(parameterType, parameterSubType)) {
            return false;
          }
        }
      }
    }

    return true;
  }

  private boolean hasSourceIdenticalLevelToTarget() {
    return getSourceMappingRoot().getRootLevel() == getTargetMappingRoot().getRootLevel();
  }

  private boolean hasSourceIdenticalLevelToTarget(IRecipeElement element1, IRecipeElement element2) {
    return element1.getLevel() == element2.getLevel();
  }

  private boolean isMFCIsomorphism() {
    // Two structures without MFC count as matching; exactly one missing fails in
    // isMFCMappingBijective.
    if (getSourceMFCStructure() == null && getTargetMFCStructure() == null) {
      return true;
    }

    return isMFCMappingBijective();
  }

  private boolean isMFCMappingBijective() {
    if (getSourceMFCStructure() == null || getTargetMFCStructure() == null) {
      return false;
    }

    List<IMFCElement> sourceMFCElements = new ArrayList<>();
    sourceMFCElements.addAll(getSourceMFCStructure().getNodes());
    sourceMFCElements.addAll(getSourceMFCStructure().getLinks());

    // Target elements go into a set so that each can be claimed by at most one source element.
    Set<IMFCElement> targetMFCElements = new HashSet<>();
    targetMFCElements.addAll(getTargetMFCStructure().getNodes());
    targetMFCElements.addAll(getTargetMFCStructure().getLinks());

    for (IMFCElement sourceMFCElement : sourceMFCElements) {
      IMFCElement mappedTargetMFCElement = getTargetMFCElement(sourceMFCElement);
      if (mappedTargetMFCElement == null) {
        return false;
      }
      // A confluence must map to a confluence with the same merged-with-product-output flag.
      if (sourceMFCElement instanceof IMFCConfluence) {
        if (!(mappedTargetMFCElement instanceof IMFCConfluence)) {
          return false;
        }
        if (((IMFCConfluence) sourceMFCElement).isMergedWithProductOutput() != ((IMFCConfluence) mappedTargetMFCElement)
            .isMergedWithProductOutput()) {
          return false;
        }
      }

      // A failed removal means another source element already claimed this target. For example,
      // with a→x and b→x, the second removal returns false.
      if (!targetMFCElements.remove(mappedTargetMFCElement)) {
        return false;
      }
    }
    // Any target element left over had no source partner, so the mapping is not onto.
    return targetMFCElements.isEmpty();
  }

  /**
   * Mapping collector that ignores matched pairs and only records whether the children mapper
   * reported anything unmapped.
   */
  private static class ParameterChildrenMappingCollectorForChecking
      implements IMappingCollector<IParameterChild> {

    private boolean hasUnmappedChildren = false;

    @Override
    public void addMapping(IParameterChild matchedComponent1, IParameterChild matchedComponent2) {
    }

    @Override
    public void addUnmappedComponents(IRecipeStructureComparisonResultsCollector.Side side,
        Collection<? extends IParameterChild> unmappedComponents) {
      // Any call sets the flag, whichever side is reported and whatever the collection holds.
      hasUnmappedChildren = true;
    }
  }
}
