/*
 * Adapts the generic vertex-renderer callback to recipe elements. The final configure reads the
 * graph model's value for the cell view's cell and passes it to the abstract configure, or passes
 * null when the value is not an IRecipeElement.
 */
package com.talvaria.mes.apps.recipeeditor.impl.view;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.IVertexRendererConfigurator;

import org.jgraph.JGraph;
import org.jgraph.graph.CellView;
import org.jgraph.graph.VertexRenderer;

public abstract class AbstractRecipeElementVertexRendererConfigurator
      implements IVertexRendererConfigurator {
   
   public final void configure(final VertexRenderer vertexRenderer, final JGraph jGraph, 
                               final CellView sfcCellView, final boolean isCellSelected, 
                               final boolean isCellFocused, final boolean isPreviewMode) {
      // The cast requires the JGraph's model to be an ISFCGraphModel; any other model throws
      // ClassCastException.
      ISFCGraphModel model = (ISFCGraphModel)jGraph.getModel();
      Object value = model.getValue(sfcCellView.getCell());
      IRecipeElement recipeElement = null;
      // A null value or any non-recipe value leaves recipeElement null, so implementations must
      // accept null.
      if (value instanceof IRecipeElement) {
         recipeElement = (IRecipeElement)value;
      }
      configure(vertexRenderer, recipeElement, isCellSelected, isCellFocused, isPreviewMode);
   }
   
   /**
    * Gets the selection, focus and preview flags unchanged, but not the JGraph or cell view.
    */
   protected abstract void configure(final VertexRenderer vertexRenderer, 
                                     final IRecipeElement recipeElement,
                                     final boolean isCellSelected, final boolean isCellFocused,                                     
                                     final boolean isPreviewMode);

}
