/*
 * Wraps an SFC readable graph model and forwards each query to it unchanged, except edge
 * iteration, which is handed out in sorted order. The wrapped model is held by the explorable
 * superclass and reached through getWrappedModel. This class keeps no state of its own, so every
 * read reflects the wrapped model's current contents. Only edges changes behaviour: it drains the
 * wrapped iterator into a list, sorts it with the inherited sortEdges and returns a read-only
 * iterator, so algorithms walking edges see a repeatable order.
 */
package com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCReadableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.commons.base.ifc.utility.IterationUtility;

import java.awt.Insets;
import java.awt.geom.Point2D;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class SFCReadableGraphModelWithSortedIteration<M extends ISFCReadableGraphModel>
  extends SFCExplorableEmbeddedGraphModelWithSortedIteration<M> implements ISFCReadableGraphModel {

  /**
   * The wrapped model is handed to the superclass, which keeps it for all later delegations
   * through getWrappedModel.
   */
  public SFCReadableGraphModelWithSortedIteration(M wrappedModel) {
    super(wrappedModel);
  }

  @Override
  public String getName(Object object) {
    return getWrappedModel().getName(object);
  }

  @Override
  public String getNameOfCellValue(Object userObject) {
    return getWrappedModel().getNameOfCellValue(userObject);
  }

  @Override
  public Object getAttribute(Object object, String name) {
    return getWrappedModel().getAttribute(object, name);
  }

  @Override
  public List<Point2D> getControlPointsOfEdge(Object edge) {
    return getWrappedModel().getControlPointsOfEdge(edge);
  }

  @Override
  public Insets getSelectionBorder(Object vertex) {
    return getWrappedModel().getSelectionBorder(vertex);
  }

  @Override
  public Float getSelectionBorderWidth(Object vertex) {
    return getWrappedModel().getSelectionBorderWidth(vertex);
  }

  @Override
  public boolean isGroup(Object cell) {
    return getWrappedModel().isGroup(cell);
  }

  @Override
  public boolean isVertex(Object cell) {
    return getWrappedModel().isVertex(cell);
  }

  @Override
  public boolean isEdge(Object cell) {
    return getWrappedModel().isEdge(cell);
  }

  @Override
  public boolean isPort(Object cell) {
    return getWrappedModel().isPort(cell);
  }

  @Override
  public Iterator roots() {
    return getWrappedModel().roots();
  }

  @Override
  public Object getParent(Object cell) {
    return getWrappedModel().getParent(cell);
  }

  @Override
  public Iterator ports(Object cell) {
    return getWrappedModel().ports(cell);
  }

  @Override
  public Object getVertex(Object port) {
    return getWrappedModel().getVertex(port);
  }

  @Override
  public Object getSource(Object edge) {
    return getWrappedModel().getSource(edge);
  }

  @Override
  public Object getTarget(Object edge) {
    return getWrappedModel().getTarget(edge);
  }

  @Override
  public Iterator edges(Object vertexOrPort) {
    // The wrapped iterator is drained into a list so the edges can be sorted. A vertex or port
    // with no edges yields an empty list and so an empty iterator.
    List edges = IterationUtility.getAll(getWrappedModel().edges(vertexOrPort));
    sortEdges(edges);
    // Because the list is wrapped as unmodifiable, calling remove on the returned iterator throws
    // UnsupportedOperationException, so callers cannot alter the sorted list.
    return Collections.unmodifiableList(edges).iterator();
  }

  @Override
  public Iterator children(Object group) {
    return getWrappedModel().children(group);
  }

  @Override
  public boolean contains(Object cell) {
    return getWrappedModel().contains(cell);
  }

  @Override
  public String getTransitionCondition(ISFCTransition transition) {
    return getWrappedModel().getTransitionCondition(transition);
  }

  @Override
  public String getDescription(ISFCTransition transition) {
    return getWrappedModel().getDescription(transition);
  }

  @Override
  public Object getValue(Object cell) {
    return getWrappedModel().getValue(cell);
  }
}
