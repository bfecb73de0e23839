/*
 * Wraps a given GraphCellEditor in JGraph's DefaultGraphCellEditor and adds only the constructor:
 * the wrapped editor supplies the component and the value, and the default editor supplies the
 * container.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.modelview;

import org.jgraph.graph.DefaultGraphCellEditor;
import org.jgraph.graph.GraphCellEditor;

/**
 * Graph cell editor which places the component of a real editor in the editing container of
 * {@link DefaultGraphCellEditor}.
 */
public class GraphCellEditorContainer extends DefaultGraphCellEditor {

   private static final long serialVersionUID = 1L;

   /**
    * Ctor.
    * @param realEditor the editor which provides the editing component and the value
    */
   public GraphCellEditorContainer(final GraphCellEditor realEditor) {
      super(realEditor);
   }
}
