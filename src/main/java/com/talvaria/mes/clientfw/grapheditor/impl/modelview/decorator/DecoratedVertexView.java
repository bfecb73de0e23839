/*
 * Shows a vertex that carries decorators. It paints through one DecoratedVertexRenderer shared by
 * all instances, which is registered with MemoryReleaser when the class loads. For interaction, it
 * joins a decorator handle with the resizing handle inherited from its superclass.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.modelview.decorator;

import com.talvaria.mes.clientfw.grapheditor.impl.factory.MemoryReleaser;
import com.talvaria.mes.clientfw.grapheditor.impl.modelview.CompoundCellHandle;
import com.talvaria.mes.clientfw.grapheditor.impl.modelview.ICellViewRendererEx;
import com.talvaria.mes.clientfw.grapheditor.impl.modelview.VertexViewOnInfiniteScreen;

import org.jgraph.graph.CellHandle;
import org.jgraph.graph.CellViewRenderer;
import org.jgraph.graph.GraphContext;

/**
 * Vertex view of a decorated vertex.
 * @category Information_Hiding
 */
public class DecoratedVertexView extends VertexViewOnInfiniteScreen {

   /** The version id for serialization. */
   private static final long serialVersionUID = 1L;

   private static final ICellViewRendererEx RENDERER = new DecoratedVertexRenderer();

   static {
      MemoryReleaser.registerCellRendererToRelease(RENDERER);
   }

   /**
    * Ctor.
    * @param cell as defined in the base class documentation.
    */
   public DecoratedVertexView(final Object cell) {
      super(cell);
   }

   /** {@inheritDoc} */
   @Override
   public CellViewRenderer getRenderer() {
      return RENDERER;
   }

   /** {@inheritDoc} */
   @Override
   public CellHandle getHandle(final GraphContext ctx) {
      // The inherited handle is null when the vertex is not sizeable or is auto-sized, or when the
      // graph disallows sizing; the compound then receives null as its second part.
      return CompoundCellHandle.createCompoundCellHandle(
         new DecoratorHandle(this, ctx),
         super.getHandle(ctx));
   }

}
