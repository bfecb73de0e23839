/*
 * Wraps a run of SFC children in a new group cell and, for temporary groups only, removes that
 * group again. group uses the black-box model to collect the edges that run between two children.
 * Inside one begin/end modification bracket it then inserts the group with a parent map covering
 * the children and those internal edges, styles the group from the current group configuration,
 * and locks the children and edges through attributes. ungroup removes the group and writes null
 * to those lock attributes. The group configuration is stored and returned only as copies, so
 * callers never share the builder's instance.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.model.sfc.building;

import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.SFCGraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCEdge;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCEditableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCElement;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStepOrGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertex;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertexOrGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building.ISFCGroupConfiguration;
import com.talvaria.mes.clientfw.grapheditor.impl.model.helper.ParentMapUtils;
import com.talvaria.mes.clientfw.grapheditor.impl.model.sfc.SFCGroup;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.Pair;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import org.jgraph.graph.ParentMap;

/** Builder implementation that allows grouping SFC elements. */
public abstract class SFCGraphBuilderGrouping extends SFCGraphBuilderLayouting {

  /**
   * One default instance is shared by all builders as the starting value; the getter always wraps
   * the stored value in a new copy, so this instance is not handed out.
   */
  private static final ISFCGroupConfiguration DEFAULT_GROUP_CONFIGURATION = new SFCGroupConfiguration();

  private ISFCGroupConfiguration groupConfiguration = DEFAULT_GROUP_CONFIGURATION;

  public SFCGraphBuilderGrouping() {
  }

  public SFCGraphBuilderGrouping(ISFCGraphModel model) {
    super(model);
  }

  public ISFCGroupConfiguration getGroupConfiguration() {
    // Returns a copy, so changes made by the caller have no effect until they are passed back
    // through setGroupConfiguration.
    return new SFCGroupConfiguration(groupConfiguration);
  }

  public void setGroupConfiguration(ISFCGroupConfiguration configuration) {
    Objects.requireNonNull(configuration);
    // Null is rejected before copying; storing a copy means later edits to the caller's object do
    // not change how future groups are styled.
    groupConfiguration = new SFCGroupConfiguration(configuration);
  }

  @Override
  public ISFCGroup group(List<? extends ISFCVertexOrGroup> childrenOfGroup, Object groupValue) {
    // Groups made through this overload are permanent, so ungroup will refuse them.
    return group(childrenOfGroup, groupValue, false);
  }

  public ISFCGroup group(List<? extends ISFCVertexOrGroup> childrenOfGroup, Object groupValue, boolean temporary) {
    // An empty list is rejected because the first and last elements define the group's entry and
    // exit.
    if (childrenOfGroup.isEmpty()) {
      throw new IllegalArgumentException("Must group at least 1 vertex!");
    }
    // Callers must pass children in flow order: the first element becomes the entry and the last
    // the exit, and a single child is both. Each must be an ISFCStepOrGroup, or the cast throws
    // ClassCastException.
    ISFCStepOrGroup entryChild = (ISFCStepOrGroup) childrenOfGroup.get(0);
    ISFCStepOrGroup exitChild = (ISFCStepOrGroup) childrenOfGroup.get(childrenOfGroup.size() - 1);
    // FIXME: use jgraph model to determine the internal edges of the group instead of black box model?!
    BlackBoxGraphModelForBuilding blackBoxModel = getBlackBoxModel();
    // Keeps only the outgoing edges whose target is also in the list, so edges entering or leaving
    // the group stay outside it. Because contains scans the list, the cost grows with the square
    // of the child count.
    List edgesInGroup = new ArrayList();
    for (ISFCVertexOrGroup vertexOrGroup : childrenOfGroup) {
      List<ISFCEdge> outgoingEdges = (List<ISFCEdge>) (List) GraphUtil.getOutgoingEdges(blackBoxModel, vertexOrGroup);
      for (ISFCEdge edge : outgoingEdges) {
        if (childrenOfGroup.contains(blackBoxModel.getTargetVertex(edge))) {
          edgesInGroup.add(edge);
        }
      }
    }
    // Every change below forms one modification; on a runtime failure cancelModification runs
    // first, and endModification still runs in finally.
    beginModification();
    try {
      ISFCGroup newGroup = new SFCGroup(groupValue, entryChild, exitChild, temporary);
      ISFCEditableGraphModel model = getEditableGraphModel();
      ParentMap parentMap = createParentMappingForGroup(newGroup, childrenOfGroup, edgesInGroup);
      // The parent map makes the new group the parent of the children and the internal edges in
      // the same insert.
      model.insert(new Object[] { newGroup }, null, null, parentMap, null);
      setLayer(newGroup, LAYER_FACTORY.getWorkFlowLayer());
      model.setValue(newGroup, groupValue);
      applyGroupConfiguration(newGroup);
      // Temporary groups get no inset attribute; permanent groups get an inset of 10.
      if (!temporary) {
        model.setAttribute(newGroup, "inset", 10);
      }
      // Locking comes last, after the group exists and is styled.
      makeChildrenReadOnly(childrenOfGroup, entryChild, exitChild, edgesInGroup);
      return newGroup;
    }
    catch (RuntimeException thrown) {
      cancelModification();
      throw thrown;
    }
    finally {
      endModification();
    }
  }

  /**
   * Maps every child vertex or group, and every internal edge, to the group node as its parent.
   */
  private ParentMap createParentMappingForGroup(ISFCElement groupNode,
                                                List<? extends ISFCVertexOrGroup> verticesInGroup, List<Object> edgesInGroup) {
    ParentMap parentMap = new ParentMap();
    ParentMapUtils.addEntries(parentMap, verticesInGroup, groupNode);
    ParentMapUtils.addEntries(parentMap, edgesInGroup, groupNode);
    return parentMap;
  }

  /**
   * cascadeDelete and groupOpaque are always set. opaque and backgroundColor are set only when a
   * background colour is configured, so a null colour leaves these attributes unset.
   */
  private void applyGroupConfiguration(ISFCGroup group) {
    ISFCEditableGraphModel model = getEditableGraphModel();
    model.setAttribute(group, "cascadeDelete", true);
    model.setAttribute(group, "groupOpaque", true);
    Color backgroundColor = groupConfiguration.getBackgroundColor();
    if (backgroundColor != null) {
      model.setAttribute(group, "opaque", true);
      model.setAttribute(group, "backgroundColor", backgroundColor);
    }
    model.setAttribute(group, "bordercolor", groupConfiguration.getBorderColor());
    model.setAttribute(group, "linewidth", groupConfiguration.getBorderWidth());
    model.setAttribute(group, "selectionBorderWidth", groupConfiguration
        .getSelectionBorderWidth());
  }

  private void makeChildrenReadOnly(List<? extends ISFCVertexOrGroup> verticesOrGroupsInGroup,
                                    ISFCVertexOrGroup entryChild, ISFCVertexOrGroup exitChild, List<Object> edgesInGroup) {
    makeGroupVerticesReadOnly(verticesOrGroupsInGroup, entryChild, exitChild);
    makeGroupEdgesReadOnly(edgesInGroup);
  }

  /**
   * Every child becomes non-moveable and non-deletable, but only vertex children get port rules.
   * The entry keeps its in-port open and closes its out-port, the exit does the opposite, inner
   * vertices are made non-connectable as a whole, and a single child that is both entry and exit
   * keeps both ports open.
   */
  private void makeGroupVerticesReadOnly(List<? extends ISFCVertexOrGroup> verticesOrGroupsInGroup,
                                         ISFCVertexOrGroup entryChild, ISFCVertexOrGroup exitChild) {
    ISFCEditableGraphModel model = getEditableGraphModel();
    for (ISFCVertexOrGroup vertexOrGroup : verticesOrGroupsInGroup) {
      model.setAttribute(vertexOrGroup, "moveable", false);
      model.setAttribute(vertexOrGroup, "deletable", false);
      if (vertexOrGroup instanceof ISFCVertex) {
        ISFCVertex vertex = (ISFCVertex) vertexOrGroup;
        if (ObjectUtilsEx.isSame(vertex, entryChild)) {
          // a single child vertex stays connectable on both ports
          if (!ObjectUtilsEx.isSame(vertex, exitChild)) {
            model.setAttribute(vertex.getOutPort(), "connectable", false);
          }
        }
        else {
          if (ObjectUtilsEx.isSame(vertex, exitChild)) {
            model.setAttribute(vertex.getInPort(), "connectable", false);
          }
          else {
            model.setAttribute(vertex, "connectable", false);
          }
        }
        // Applies to every vertex child regardless of its position in the group.
        model.setAttribute(vertex, "value_replaceable", false);
      }
    }
  }

  /**
   * Internal edges cannot be reconnected, moved or deleted while they are grouped.
   */
  private void makeGroupEdgesReadOnly(List<Object> edgesInGroup) {
    ISFCEditableGraphModel model = getEditableGraphModel();
    for (Object edge : edgesInGroup) {
      model.setAttribute(edge, "connectable", false);
      model.setAttribute(edge, "moveable", false);
      model.setAttribute(edge, "deletable", false);
    }
  }

  public Pair<ISFCStepOrGroup, ISFCStepOrGroup> ungroup(ISFCGroup group) {
    if (!group.isTemporary()) {
      throw new IllegalArgumentException("Can only ungroup temporary groups");
    }
    // Entry, exit and children are read before the modification starts, while the group still
    // holds them.
    ISFCStepOrGroup childEntryVertexOrGroup = (ISFCStepOrGroup) SFCGraphUtil.getChildEntryVertexOrGroup(getModel(), group);
    ISFCStepOrGroup childExitVertexOrGroup = (ISFCStepOrGroup) SFCGraphUtil.getChildExitVertexOrGroup(getModel(), group);
    Collection childSFCElementsInGroup = SFCGraphUtil.getChildSFCElementsInGroup(getModel(), group, ISFCElement.class);
    beginModification();
    try {
      // applyGroupConfiguration turned cascadeDelete on; it is set to false before
      // removeElementInternal, so the group's own attribute no longer asks for deletion to
      // cascade.
      setAttribute(group, "cascadeDelete", false);
      removeElementInternal(group);
      removeReadOnlyAttributesAfterUngrouping(childSFCElementsInGroup);
    }
    catch (RuntimeException thrown) {
      cancelModification();
      throw thrown;
    }
    finally {
      endModification();
    }
    // The pair is (entry, exit) as found inside the group before it was removed.
    return new Pair<>(childEntryVertexOrGroup, childExitVertexOrGroup);
  }

  /**
   * Writes null to every attribute that grouping set, including connectable on both ports of each
   * vertex, whichever port was actually closed. It brackets itself with begin/endModification, so
   * it also runs inside ungroup's own bracket.
   */
  public void removeReadOnlyAttributesAfterUngrouping(Collection<? extends ISFCElement> ungroupedElements) {
    beginModification();
    try {
      ISFCEditableGraphModel model = getEditableGraphModel();
      for (ISFCElement element : ungroupedElements) {
        model.setAttribute(element, "connectable", null);
        model.setAttribute(element, "moveable", null);
        model.setAttribute(element, "deletable", null);
        if (element instanceof ISFCVertex) {
          ISFCVertex vertex = (ISFCVertex) element;
          model.setAttribute(vertex.getInPort(), "connectable", null);
          model.setAttribute(vertex.getOutPort(), "connectable", null);
          model.setAttribute(vertex, "value_replaceable", null);
        }
      }
    }
    catch (RuntimeException thrown) {
      cancelModification();
      throw thrown;
    }
    finally {
      endModification();
    }
  }
}
