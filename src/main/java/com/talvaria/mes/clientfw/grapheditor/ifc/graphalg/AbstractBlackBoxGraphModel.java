package com.talvaria.mes.clientfw.grapheditor.ifc.graphalg;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.IExplorableEmbeddedGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.IReadableGraphModel;
import com.talvaria.mes.commons.base.ifc.utility.IterationUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Implementation of a graph model that behaves like exploring the neighborhoods of the roots only. This is useful for graph algorithms
 * that should not act level-transcending on a hierarchically structured graph, such as often needed in layout algorithms.
 * 
 * Typically, a <code>BlackBoxGraphModel</code> should be created with 'pCommonParentOfAllRoots' set to 'null' so that the roots of the model are taken as the roots of the
 * BlackBoxGraphModel. If 'pCommonParentOfAllRoots' is not 'null', then all children of 'pCommonParentOfAllRoots' (and their descendants) are taken as the roots of the
 * BlackBoxGraphModel. This can be useful when only part of the graph should be taken into account for graph layout and the rest should keep its original state.
 *
 */
public abstract class AbstractBlackBoxGraphModel<V, //
                                                 E, //
                                                 VG extends V>
   implements IExplorableEmbeddedGraphModel<VG, E>
{
   /**
    * If <code>commonParentOfAllRoots</code> is null all roots of the model are considered as roots of this view. Otherwise all children
    * of the <code>commonParentOfAllRoots</code> are considered as roots of this view.
    */
   private final VG commonParentOfAllRoots;

   public AbstractBlackBoxGraphModel()
   {
      this(null);
   }

   public AbstractBlackBoxGraphModel(VG pCommonParentOfAllRoots)
   {
      commonParentOfAllRoots = pCommonParentOfAllRoots;
   }

   protected abstract IReadableGraphModel<V, E> getModel();

   /**
    * Roots of this view are the model roots when no common parent is set, and the children of the
    * common parent otherwise.
    */
   private Iterator getRootCells()
   {
      return commonParentOfAllRoots == null ? getModel().roots() : getModel().children(commonParentOfAllRoots);
   }

   private boolean assignedCommonParentRoot()
   {
      return commonParentOfAllRoots != null;
   }

   /**
    * @return The root of <code>vertex</code> in this view.
    */
   @SuppressWarnings("unchecked")
   public final VG getRoot(VG vertex)
   {
      // Walks up to the ancestor whose parent is the common parent, or to the model root when none
      // is set. Every nested cell therefore resolves to the top-level cell that contains it in
      // this view.
      return (VG) (assignedCommonParentRoot()
            ? GraphUtil.getAncestorWithParent(getModel(), vertex, commonParentOfAllRoots)
            : GraphUtil.getRoot(getModel(), vertex));
   }

   public final boolean isRoot(VG vertex)
   {
      // A vertex is a root when its parent is the common parent. With no common parent set, the
      // comparison is against null.
      return ObjectUtilsEx.isSame(getModel().getParent(vertex), commonParentOfAllRoots);
   }

   @Override
   public Iterator<VG> vertices()
   {
      // Only root cells that are vertices or groups are listed. Nested cells never appear, so each
      // group acts as a single black box.
      return IterationUtility.getIteratorMatching(getRootCells(), this::isVertexOrGroup);
   }

   protected boolean isVertexOrGroup(Object cell)
   {
      return getModel().isVertex(cell) || getModel().isGroup(cell);
   }

   @Override
   @SuppressWarnings("unchecked")
   public Iterator<E> incidentEdges(VG vertex)
   {
      // A group has no edges of its own here, so it reports the edges of its vertex descendants
      // instead.
      if (getModel().isGroup(vertex))
         return incidentEdgesOfGroup(vertex);
      return getModel().incidentEdges(vertex);
   }

   private Iterator<E> incidentEdgesOfGroup(VG group)
   {
      // Only descendants that are vertices are scanned; their edges stand in for the group's edges.
      List groupDescendants = GraphUtil.getDescendants(getModel(), Collections.singletonList(group),
                                                       cell -> cell != group && getModel().isVertex(cell));
      List<E> incidentEdges = new ArrayList<>();
      for (Object descendant : groupDescendants)
         for (Iterator edges = ((IReadableGraphModel) getModel()).incidentEdges(descendant); edges.hasNext();)
         {
            E edge = (E) edges.next();
            // Both ends are lifted to their view roots, so an end inside this group resolves to
            // the group itself.
            VG sourceOfEdge = getSourceVertex(edge);
            VG targetOfEdge = getTargetVertex(edge);
            // Edges with both ends inside the group are internal and dropped. Edges leading to any
            // other root are kept.
            if (!isSourceAndTargetOfEdgeInsideGroup(group, sourceOfEdge, targetOfEdge))
               incidentEdges.add(edge);
         }
      return incidentEdges.iterator();
   }

   private boolean isSourceAndTargetOfEdgeInsideGroup(VG group, VG sourceOfEdge, VG targetOfEdge)
   {
      return ObjectUtilsEx.isSame(sourceOfEdge, group) && ObjectUtilsEx.isSame(targetOfEdge, group);
   }

   @Override
   @SuppressWarnings("unchecked")
   public VG getSourceVertex(E edge)
   {
      // The source is lifted to its view root, so an edge attached to a nested vertex appears
      // attached to the enclosing group.
      return getRoot((VG) getModel().getSourceVertex(edge));
   }

   public Object getSourcePort(E edge)
   {
      // Unlike getSourceVertex, the port is returned as stored in the model, without lifting.
      return getModel().getSource(edge);
   }

   @Override
   @SuppressWarnings("unchecked")
   public VG getTargetVertex(E edge)
   {
      return getRoot((VG) getModel().getTargetVertex(edge));
   }

   public Object getTargetPort(E edge)
   {
      return getModel().getTarget(edge);
   }

   @Override
   public Rectangle2D getBounds(Object cell)
   {
      return getModel().getBounds(cell);
   }
}
