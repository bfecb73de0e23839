/*
 * Shows a dialog listing the process exceptions of a control recipe element. The data flows from
 * the element's sorted list of exception/context pairs, through a linker that looks up each
 * record's context, into a CockpitExceptionViewTableModel. That model backs a sortable table with
 * multiline cells, placed in a scroll pane inside a dialog created by the recipe designer's dialog
 * support. Escape-key handling and table search are installed before the dialog is shown and
 * removed once showDialogWithFixHelpURL returns.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.pev;

import com.jidesoft.swing.TableSearchable;
import com.talvaria.mes.apps.ebr.ifc.exception.CockpitExceptionViewTableModel;
import com.talvaria.mes.apps.ebr.ifc.exception.IExceptionRecordToRtPhaseLinker;
import com.talvaria.mes.apps.recipeeditor.ifc.factory.SingletonProviderRecipeDesigner;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.ISFCEditorDialogs;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev.IControlRecipeElement;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESTableUtils;
import com.talvaria.mes.clientfw.commons.ifc.grid.SortableTableEx;
import com.talvaria.mes.clientfw.commons.ifc.grid.TableStyleUtils;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESEditorSettings;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;
import com.talvaria.mes.clientfw.docking.ifc.util.EscapeKeyListener;
import com.talvaria.mes.clientfw.docking.ifc.util.MESSearchableUtil;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * The dialog class for the process exception table
 */
public class SFCProcessExceptionDialog
{
   private static final Log LOGGER = LogFactory.getLog(SFCProcessExceptionDialog.class);

   /**
    * Private constructor: the class is only used through its static methods.
    */
   private SFCProcessExceptionDialog()
   {

   }

   /**
    * An empty exception list only logs a message and opens no dialog.
    */
   public static void showExceptionTableDialog(IControlRecipeElement selectedRecipeElement,
         RDEditorInstance rdEditorInstance)
   {
      List<Pair<IMESExceptionRecord, IS88ExceptionRecordContext>> processExceptions = selectedRecipeElement
            .getSortedExceptionList();
      if (processExceptions.isEmpty())
      {
         LOGGER.info("No process exceptions assigned!");
         return;
      }
      SortableTableEx exceptionsTable = createProcessExceptionTable(processExceptions);

      JDialog exceptionDialog = createProcessExceptionDialog(exceptionsTable, rdEditorInstance);
      EscapeKeyListener.registerEscapeKeyListener(exceptionsTable);
      TableSearchable searchable = MESSearchableUtil.installSearchableForAllColumns(exceptionsTable);

      ISFCEditorDialogs dialogSupport = SingletonProviderRecipeDesigner.getDialogSupport();
      MESEditorSettings settings = rdEditorInstance.getSettings();
      String helpURL = MESHelpUtil.getPerspectiveDependentHelpURLForLinkId(rdEditorInstance, "ExceptionDialog");
      // "processExceptionTable" matches the table name given to the table, and is the settings key
      // the dialog support receives.
      dialogSupport.showDialogWithFixHelpURL(exceptionDialog, helpURL, settings, "processExceptionTable");

      // Removes the search support and the escape listener that were installed before the dialog
      // was shown.
      MESSearchableUtil.uninstallSearchable(searchable);
      EscapeKeyListener.unregisterEscapeKeyListener(exceptionsTable);
   }

   /**
    * Creates the table for the process exceptions
    * 
    * @param processExceptions
    * @return the table
    */
   private static SortableTableEx createProcessExceptionTable(
         List<Pair<IMESExceptionRecord, IS88ExceptionRecordContext>> processExceptions)
   {

      // The linker closes over the same list that fills the table model, so every record shown can
      // be matched back to its context.
      IExceptionRecordToRtPhaseLinker phaseLinker = createExceptionRecordToRuntimeEntityLinker(processExceptions);

      CockpitExceptionViewTableModel tableModel = new CockpitExceptionViewTableModel(phaseLinker);
      tableModel.initModel(processExceptions);

      SortableProcessExceptionTable exceptionsTable = new SortableProcessExceptionTable(tableModel.getModel(),
            "processExceptionTable");
      MESTableUtils.autoResizeAllColumns(exceptionsTable);
      return exceptionsTable;

   }

   private static JDialog createProcessExceptionDialog(SortableTableEx exceptionsTable, RDEditorInstance rdEditorInstance)
   {
      JScrollPane scrollPane = new JScrollPane(exceptionsTable);

      JDialog exceptionDialog = SingletonProviderRecipeDesigner.getDialogSupport().createPerspectiveAwareModalDialog(
            rdEditorInstance.getFrame(), "ProcessExceptionTable_Title");
      // 1000 by 700 is only the preferred size; the dialog support may change it when showing the
      // dialog.
      exceptionDialog.setPreferredSize(new Dimension(1000, 700));

      exceptionDialog.getContentPane().add(scrollPane, BorderLayout.CENTER);
      return exceptionDialog;
   }

   /**
    * @param processExceptions
    * @return linker that is responsible for mapping exception records to runtime entities
    */
   private static IExceptionRecordToRtPhaseLinker createExceptionRecordToRuntimeEntityLinker(
         final List<Pair<IMESExceptionRecord, IS88ExceptionRecordContext>> processExceptions)
   {
      // Searches the pairs linearly by equals. If a record appears twice, the first pair's context
      // wins; a record that is not found yields null.
      IExceptionRecordToRtPhaseLinker phaseLinker = new IExceptionRecordToRtPhaseLinker()
      {
         @Override
         public IS88ExceptionRecordContext getExceptionRecordContext(IMESExceptionRecord exception)
         {
            for (Pair<IMESExceptionRecord, IS88ExceptionRecordContext> exceptionPair : processExceptions)
            {
               IMESExceptionRecord currentException = exceptionPair.getFirst();
               if (currentException.equals(exception))
               {
                  return exceptionPair.getSecond();
               }
            }
            return null;
         }
      };
      return phaseLinker;
   }

   /**
    * The table of the exceptions
    */
   private static class SortableProcessExceptionTable extends SortableTableWithRowStripes
   {
      private static final long serialVersionUID = 1L;

      /**
       * A Renderer is created for the table cells, also the column size is changed to preferred width
       * 
       * @param dm
       * @param tableName
       */
      private SortableProcessExceptionTable(TableModel dm, String tableName)
      {
         super(dm, false, tableName);
         // Runs after super so the columns from the model already exist when the renderers are
         // set.
         createMultiLineRenderer();
      }

      /**
       * Columns from index 2 onward get the multiline renderer and have their width reset to their
       * preferred width. With fewer than three columns the loop does nothing.
       */
      private void createMultiLineRenderer()
      {
         TableCellRenderer multilineTableCellRenderer = TableStyleUtils.getMESMultilineTableCellRenderer();
         int columnCount = getColumnCount();
         TableColumnModel columnModel = getColumnModel();
         // dont use first 2 columns!
         for (int i = 2; i < columnCount; ++i)
         {
            TableColumn tableColumn = columnModel.getColumn(i);
            tableColumn.setCellRenderer(multilineTableCellRenderer);
            tableColumn.setWidth(tableColumn.getPreferredWidth());
         }
      }
   }
}
