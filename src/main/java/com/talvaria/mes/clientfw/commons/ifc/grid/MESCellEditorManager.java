package com.talvaria.mes.clientfw.commons.ifc.grid;

import com.jidesoft.grid.CellEditorManager;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESCellEditorFactory;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESEditorContext;

import javax.swing.CellEditor;

/**
 * Static facade over JIDE's CellEditorManager, typed to MES factories and contexts. It keeps no
 * state of its own; registrations go to JIDE's global registry.
 */
public class MESCellEditorManager {
   /**
    * Initializes the default editors.
    */
   public static void initDefaultEditor() {
      CellEditorManager.initDefaultEditor();
   }

   /**
    * Registers a CellEditorFactory for the column class.
    *
    * @param columnClass   the column class.
    * @param cellEditorFactory the cell editor factory.
    */
   public static void registerEditor(Class<?> columnClass, IMESCellEditorFactory cellEditorFactory) {
      CellEditorManager.registerEditor(columnClass, cellEditorFactory);
   }

   /**
    * This registration applies only to the given context, so one type can have different editors
    * in different contexts.
    */
   public static void registerEditor(Class<?> type, IMESCellEditorFactory cellEditorFactory, MESEditorContext editorContext) {
      CellEditorManager.registerEditor(type, cellEditorFactory, editorContext);
   }

   /**
    * Return CellEditor based on the cell's content class.
    *
    */
   public static CellEditor getEditor(Class<?> columnClass, MESEditorContext editorContext) {
      return CellEditorManager.getEditor(columnClass, editorContext);
   }
}
