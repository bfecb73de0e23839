package com.talvaria.mes.clientfw.grapheditor.impl.plaf;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.ICellChangeChecker;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.IGraphView;
import com.talvaria.mes.clientfw.grapheditor.impl.view.GraphBase;

import java.awt.event.MouseEvent;

import javax.swing.tree.DefaultMutableTreeNode;

import org.jgraph.graph.GraphModel;

/**
 * Extension of BasicGraphUI that supports to veto against changes of cells
 */
public class GraphUIWithVetoableEdit extends GraphUIOnInfiniteScreen {

  private static final long serialVersionUID = -2234739753728708522L;

  /**
   * This provides the default implementation for starting the editing process
   * If there is a ICellChangeChecker, we ask that one if an edit is allowed.
   * 
   * @param cell the cell to edit (may be <code>null</code>)
   * @param trigger The event that triggered the editing
   * @return true if editing is started, false otherwise
   */
  @Override
  protected boolean startEditing(Object cell, MouseEvent trigger) {
    boolean rc = false;

    ICellChangeChecker cellChangeChecker = getCellChangeChecker();
    // A null cell bypasses the checker. Without a checker, every cell may be edited.
    if ((cell == null) || (cellChangeChecker == null || cellChangeChecker.canCellBeChanged(cell))) {
      rc = super.startEditing(cell, trigger);
    }
    return rc;
  }
  
  /**
   * Checks whether the value displayed in graph cell is
   * allowed to be changed. If there is a ICellChangeChecker in place and it
   * vetoes the change according to the isChangeAllowed method, an error is
   * shown to user.
   * 
   * @param messageStop if true, editing should try to stop
   * @param messageCancel if true, editing is canceled
   * @param messageGraph if true, send message to graph
   * @see BasicGraphUI
   */
  @Override
  protected void completeEditing(boolean messageStop, boolean messageCancel, boolean messageGraph) {
    // When stopping is disabled or no editor is active, this does nothing at all, including
    // skipping the base class call.
    if (stopEditingInCompleteEditing && editingComponent != null) {
      if (messageGraph) {
        // The veto check runs whenever messageGraph is true, regardless of messageStop and
        // messageCancel.
        ICellChangeChecker cellChangeChecker = getCellChangeChecker();
        if (cellChangeChecker != null) {
          // The editing cell must be a DefaultMutableTreeNode, or this cast throws
          // ClassCastException.
          DefaultMutableTreeNode editingCell = (DefaultMutableTreeNode) this.editingCell;
          ICellChangeChecker.ICheckResult editResult = cellChangeChecker.isCellChangeAllowed(editingCell, this.cellEditor.getCellEditorValue());
          if(!editResult.isChangeAllowed()) {
            ((GraphBase) this.graph).showEditNotAllowedMessage(editingCell, editResult.getLocalizedErrorMessage());
            // Returning without calling super leaves the editor open with the rejected value, so
            // the user can correct it. Nothing is committed or cancelled.
            return;
          } 
        }
      } 
      super.completeEditing(messageStop, messageCancel, messageGraph);
    } 
  }

  /** 
   * Usually we inform the datamodel about the edit, but if there is a
   * GraphView in place, we drop that and tell that about the edit
   * 
   * @see com.talvaria.mes.clientfw.grapheditor.ifc.modelview.IGraphView
   * @see BasicGraphUI
   */
  @Override
  protected void informGraphLayoutCacheAboutCellEdit(Object editedCell, Object cellEditorValue) {
    // An IGraphView receives the edit instead of the base class handling, never in addition to it.
    if (this.graphLayoutCache instanceof IGraphView) {
      ((IGraphView)this.graphLayoutCache).valueForCellEdited(editedCell, cellEditorValue);
    } else {
      super.informGraphLayoutCacheAboutCellEdit(editedCell, cellEditorValue);
    }
  }

  /**
   * @return the graph model if it is an ICellChangeChecker, <code>null</code> otherwise
   */
  protected ICellChangeChecker getCellChangeChecker() {
    // The checker is looked up from the current model on every call, so replacing the model takes
    // effect at once.
    GraphModel graphModel = this.graphLayoutCache.getModel();
    ICellChangeChecker cellChangeChecker = null;
    if (graphModel instanceof ICellChangeChecker) {
      cellChangeChecker = (ICellChangeChecker)graphModel;
    } 
    return cellChangeChecker;
  }

}
