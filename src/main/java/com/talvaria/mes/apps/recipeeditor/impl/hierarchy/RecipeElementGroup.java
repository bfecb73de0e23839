/*
 * Represents a group of SFC steps inside a parent recipe element's graph as a recipe element
 * group. Level and structure model come from the parent. Children, transitions and the name are
 * read from the parent's graph model on every call, so nothing is cached. destruct releases the
 * parent, group and source info, after which methods that reach them cannot be used.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementGroup;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.SFCGraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCReadableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCRegularStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStepOrGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.SourceCustomBuildingBlockInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

public class RecipeElementGroup implements IRecipeElementGroup, IDestructible {
  /**
   * Not final because destruct clears it.
   */
  private IRecipeElement parentRecipeElement;
  private ISFCGroup groupInParent;

  /** May become null after destruction of the object. */
  private SourceCustomBuildingBlockInfo sourceCustomBuildingBlockInfo;

  /**
   * Parent and group must not be null and fail fast here; the source info is not checked.
   */
  public RecipeElementGroup(IRecipeElement theParentRecipeElement, ISFCGroup theGroupInParent, SourceCustomBuildingBlockInfo theSourceCustomBuildingBlockInfo) {
    Objects.requireNonNull(theParentRecipeElement);
    Objects.requireNonNull(theGroupInParent);
    parentRecipeElement = theParentRecipeElement;
    groupInParent = theGroupInParent;
    sourceCustomBuildingBlockInfo = theSourceCustomBuildingBlockInfo;
  }

  @Override
  public IRecipeStructureModel getRecipeStructureModel() {
    return parentRecipeElement.getRecipeStructureModel();
  }

  @Override
  public HierarchyLevel getLevel() {
    return parentRecipeElement.getLevel();
  }

  @Override
  public HierarchyLevel getLevelOfContainedElements() {
    return parentRecipeElement.getLevelOfContainedElements();
  }

  @Override
  public ISFCGroup getSFCGroupInParent() {
    return groupInParent;
  }

  @Override
  public IRecipeElement getParent() {
    return parentRecipeElement;
  }
  
  @Override
  public String getName() {
    return SFCGraphUtil.getGroupName(parentRecipeElement.getGraphModel(), getSFCGroupInParent());
  }

  @Override
  public List<IRecipeElement> getChildren() {
    ISFCReadableGraphModel parentGraphModel = getParentGraphModel();
    // Each step in the group, nested groups included and in sorted order, is mapped to the value
    // the graph model stores for it. Steps whose value is not a recipe element are left out.
    return getSteps().stream().map(step -> {
      Object childStepObject = parentGraphModel.getValue(step);

      return (childStepObject instanceof IRecipeElement) ? (IRecipeElement)(childStepObject) : null;
    }).filter(Objects::nonNull).collect(Collectors.toList());
  }

  private List<ISFCRegularStep>  getSteps() {
    return SFCGraphUtil.getAllVerticesInGroupIncludingNestedGroupsSorted(getParentGraphModel(), groupInParent, ISFCRegularStep.class);
  }

  @Override
  public SourceCustomBuildingBlockInfo getSourceGroupInfo() {
    return sourceCustomBuildingBlockInfo;
  }

  @Override
  public List<IRecipeElement> getDescendants(boolean includeGroupElement) {
    List<IRecipeElement> ret = new ArrayList<>();
    for (IRecipeElement child : getChildren()) {
      fetchDescendants(child, ret, includeGroupElement);
    }

    return ret;
  }

  private void fetchDescendants(IRecipeElement currentElement, List<IRecipeElement> descendants, boolean addCurrentElement) {
    if (addCurrentElement) {
      descendants.add(currentElement);
    }

    List<IRecipeElement> children = currentElement.getChildren();
    for (IRecipeElement child : children) {
      fetchDescendants(child, descendants, true);
    }
  }

  private ISFCReadableGraphModel getParentGraphModel() {
    return parentRecipeElement.getGraphView().getGraphBuilder().getModel();
  }

  @Override
  public Collection<ISFCTransition> getTransitions() {
    return SFCGraphUtil.getAllVerticesInGroupIncludingNestedGroupsSorted(getParentGraphModel(), groupInParent, ISFCTransition.class);
  }

  @Override
  public List<ISFCTransition> getNamedTransitions() {
    ISFCReadableGraphModel parentGraphModel = getParentGraphModel();

    // StringUtils.isEmpty treats null and "" alike, so transitions with no name or an empty name
    // are both left out.
    return getTransitions().stream()
        .filter(t -> !StringUtils.isEmpty(parentGraphModel.getName(t)))
        .collect( Collectors.toList() );
  }

  @Override
  public boolean isTemporary() {
    return getSFCGroupInParent().isTemporary();
  }

  @Override
  public Pair<ISFCStepOrGroup, ISFCStepOrGroup> dissolve() {
    // Asks the parent's graph builder to ungroup this group and returns the pair it gives back.
    return getParent().getGraphView().getGraphBuilder().ungroup(getSFCGroupInParent());
  }

  @Override
  public void destruct() {
    // A second call does nothing, since the first cleared the source info that wasDestructed
    // checks.
    if (!wasDestructed()) {
      sourceCustomBuildingBlockInfo = null;
      parentRecipeElement = null;
      groupInParent = null;
    }
  }

  public final boolean wasDestructed() {
    return sourceCustomBuildingBlockInfo == null;
  }

  @Override
  public final int hashCode() {
    return super.hashCode();
  }

  @Override
  public final boolean equals(Object obj) {
    return super.equals(obj);
  }

  @Override
  public String toString() {
    return "";
  }
}
