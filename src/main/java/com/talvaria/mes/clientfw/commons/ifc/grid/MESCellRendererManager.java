package com.talvaria.mes.clientfw.commons.ifc.grid;

import com.jidesoft.grid.CellRendererManager;
import com.jidesoft.grid.EditorContext;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESEditorContext;

import javax.swing.table.TableCellRenderer;

/**
 * Static facade over JIDE's CellRendererManager; registrations go to JIDE's global registry.
 */
public class MESCellRendererManager {
   /**
    * Initializes the default renderers.
    */
   public static void initDefaultRenderer() {
      CellRendererManager.initDefaultRenderer();
   }

   /**
    * Registers a TableCellRenderer for the column class.
    *
    * @param columnClass   the column class.
    * @param cellRenderer  the cell renderer.
    */
   public static void registerRenderer(Class<?> columnClass, TableCellRenderer cellRenderer) {
      CellRendererManager.registerRenderer(columnClass, cellRenderer);
   }

   /**
    * This registration applies only to the given context, so one type can have different renderers
    * in different contexts.
    */
   public static void registerRenderer(Class<?> type, TableCellRenderer cellRenderer, MESEditorContext editorContext) {
      CellRendererManager.registerRenderer(type, cellRenderer, editorContext);
   }

   /**
    * Takes a plain JIDE EditorContext; the MESEditorContext overload is the current form.
    */
   @Deprecated
   public static void registerRenderer(Class<?> type, TableCellRenderer rendererFactory, EditorContext context) {
      CellRendererManager.registerRenderer(type, rendererFactory, context);
   }

   /**
    * Return CellRenderer based on the cell's content type.
    *
    * @param columnClass the type of the cell.
    * @return the cell renderer.
    */
   public static TableCellRenderer getRenderer(Class<?> columnClass) {
      return CellRendererManager.getRenderer(columnClass);
   }

   /**
    * Looks up the renderer registered for this type and context.
    */
   public static TableCellRenderer getRenderer(Class<?> columnClass, MESEditorContext editorContext) {
      return CellRendererManager.getRenderer(columnClass, editorContext);
   }

   /**
    * Takes a plain JIDE EditorContext; the MESEditorContext overload is the current form.
    */
   @Deprecated
   public static TableCellRenderer getRenderer(Class<?> columnClass, EditorContext context) {
      return CellRendererManager.getRenderer(columnClass, context);
   }
}
