package com.talvaria.mes.clientfw.grapheditor.impl.modelview;

import org.jgraph.graph.CellViewRenderer;

/**
 * A cell view renderer that is shared by many views and can drop the references to the last
 * rendered view (see MemoryReleaser).
 */
public interface ICellViewRendererEx extends CellViewRenderer {

   /**
    * Drops the references kept from the last call of getRendererComponent.
    */
   void releaseRendererComponent();
}
