package com.talvaria.mes.clientfw.grapheditor.impl.modelview;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.IEmbeddedGraphModel;

import java.util.ArrayList;
import java.util.List;

import org.jgraph.graph.AttributeMap;
import org.jgraph.graph.CellMapper;
import org.jgraph.graph.CellView;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.GraphLayoutCache;
import org.jgraph.graph.GraphModel;
import org.jgraph.graph.VertexView;

/**
 * Custom vertex view.
 * @category Information_Hiding
 */
public class VertexViewFixed extends VertexView {

   /** The version id for serialization. */
   private static final long serialVersionUID = 1L;

   /**
    * Ctor.
    */
   public VertexViewFixed() {
      super();
   }

   /**
    * Ctor.
    * @param cell as defined in the base class documentation.
    */
   public VertexViewFixed(Object cell) {
      super(cell);
   }

   /** {@inheritDoc} */
   @Override
   public void refresh(GraphLayoutCache cache, CellMapper mapper, boolean createDependentViews) {
      final GraphModel model = cache.getModel();
      // Only cells with a parent get their bounds recomputed here. Top-level cells rely on
      // super.refresh alone.
      if (model.getParent(this.cell) != null) {
         // child cells get their bounds updated before the regular refresh
         this.updateBoundsOfThisViewUsing(model);
      }
      super.refresh(cache, mapper, createDependentViews);
   }

   /**
    * Updates the bounds of the current view.
    * @param model corresponding model
    */
   private void updateBoundsOfThisViewUsing(GraphModel model) {
      // Bounds come from the first source that has them: the view's own attributes, then the
      // model, then a copy of defaultBounds. The copy keeps defaultBounds from being shared with
      // this view.
      this.bounds = GraphConstants.getBounds(this.attributes);
      if (this.bounds == null) {
         if (model instanceof IEmbeddedGraphModel) {
            // getCellAttributes always returns the localized attributes from the top-level model
            // but bounds shall be local
            this.bounds = ((IEmbeddedGraphModel) model).getBounds(this.cell);
         } else {
            this.bounds = GraphConstants.getBounds(this.getCellAttributes(model));
         }
      }
      if (this.bounds == null) {
         this.bounds = new AttributeMap.SerializableRectangle2D(this.defaultBounds.getX(), this.defaultBounds.getY(), this.defaultBounds.getWidth(),
            this.defaultBounds.getHeight());
      }
      // Cleared so no group bounds from an earlier refresh stay attached to this view.
      this.groupBounds = null;
   }

   /** {@inheritDoc}
    * Overridden so that child views which are not moveable are moved along with the vertex.
    */
   @Override
   public void translate(final double dx, final double dy) {
      // store vertex's children not being moveable
      final List<CellView> readOnlyCellViews = new ArrayList<>();
      // Assumes childViews holds only CellView instances; any other element causes a
      // ClassCastException.
      for (final CellView cellView : (List<CellView>) this.childViews) {
         final AttributeMap attributes = cellView.getAllAttributes();
         if (!GraphConstants.isMoveable(attributes)) {
            readOnlyCellViews.add(cellView);
            // temporarily make the child moveable so that it is translated together with the vertex
            GraphConstants.setMoveable(attributes, true);
         }
      }
      // The finally block restores moveable = false even if translate throws. Children that were
      // moveable before are never touched.
      try {
         super.translate(dx, dy);
      } finally {
         // set moveable back to its original value
         readOnlyCellViews.forEach(cellView -> GraphConstants.setMoveable(cellView.getAllAttributes(), false));
      }
   }

}
