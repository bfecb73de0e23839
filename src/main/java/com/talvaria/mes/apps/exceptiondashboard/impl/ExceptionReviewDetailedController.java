/*
 * Connects the detailed exception-review view, its table model, the process-order explorer tree
 * and the exception recording services. init builds the table model, explorer and view around the
 * shared ExceptionReviewModel and registers a tree listener; deinit detaches it again, so init
 * must run before any other call. Order and unit procedure selections arrive through
 * actionPerformed; a real change is stored in the model, the view is refreshed and the lock state
 * is recomputed from the selected order's status. View callbacks (add exception or comment,
 * bookmark, send) go to the recording services, and table row selections are mapped to unfiltered
 * indices to mark the matching context node in the explorer.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl;

import com.jidesoft.action.DockableBar;
import com.jidesoft.docking.DockableFrame;
import com.jidesoft.swing.JideButton;
import com.talvaria.mes.apps.commons.ifc.exception.IBasicExceptionTableRowModel;
import com.talvaria.mes.apps.commons.ifc.messaging.ExceptionRecordItemSavedHandler;
import com.talvaria.mes.apps.exceptiondashboard.ifc.SingletonProviderProductionResponseClient;
import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.IProcessOrderItemModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.dialog.PRCUIHelper;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.ExceptionReviewHierarchicalStyleTableModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.ExceptionReviewModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.ExceptionReviewTableModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.IExceptionReviewTableRowModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.RtUnitProcedureModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.SelectionChangedActionEvent;
import com.talvaria.mes.apps.exceptiondashboard.impl.view.ExceptionReviewDetailedView;
import com.talvaria.mes.apps.exceptiondashboard.impl.view.IViewDetailedUIEventListener;
import com.talvaria.mes.apps.exceptiondashboard.impl.view.tree.IRuntimeObjectTreeSelectionListener;
import com.talvaria.mes.apps.exceptiondashboard.impl.view.tree.IS88RuntimeEntityNode;
import com.talvaria.mes.apps.exceptiondashboard.impl.view.tree.IS88RuntimeObjectNode;
import com.talvaria.mes.apps.exceptiondashboard.impl.view.tree.PRCS88ProcessOrderExplorerPanel;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.ExceptionRecordItemDescriptor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionComment;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordItem;
import com.talvaria.mes.services.s88.ifc.IS88ExceptionRecordingService;
import com.talvaria.mes.services.s88.ifc.IS88ExternalExceptionHandlingService;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;
import com.talvaria.mes.services.s88.ifc.execution.S88ExceptionRecordContextDescriptor;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractAction;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Handles the events of the detailed view and the data model
 *
 */
public class ExceptionReviewDetailedController extends AbstractAction implements IViewDetailedUIEventListener {
  private static final long serialVersionUID = 1L;

  private static final Log LOGGER = LogFactory.getLog(ExceptionReviewDetailedController.class);

  /**
   * Looked up once when the class is initialized and shared by all instances; only
   * sendExceptionButtonClicked uses it.
   */
  private static final IS88ExternalExceptionHandlingService EXTERNAL_EXCEPTION_HANDLING_SERVICE = ServiceFactory
      .getService(IS88ExternalExceptionHandlingService.class);

  static {
    // Runs once at class initialization, before the first controller instance exists.
    ExceptionReviewBatchReporter.preloadData();
  }

  /**
   * Passed to the view and also used to find the enclosing Frame for the confirmation and error
   * dialogs.
   */
  private final DockableFrame dockableFrame;

  private final DockableFrame exceptionFrame;

  /**
   * May be null; deinit checks for that before detaching this controller from its buttons.
   */
  private final DockableBar toolBar;

  /**
   * Shared singleton obtained in init; it holds the current order and unit procedure selection
   * that locking and table updates read.
   */
  private ExceptionReviewModel exceptionReviewModel = null;

  private ExceptionReviewDetailedView view = null;

  /**
   * Created in init; holds the table rows and the selected row index, where -1 means no row and -2
   * a multi-row selection.
   */
  private ExceptionReviewTableModel tableModel;

  private PRCS88ProcessOrderExplorerPanel s88ProcessOrderExplorer;

  @SuppressFBWarnings(value = "SE_BAD_FIELD_STORE", justification = "Check only makes sense for serialization packages")
  private IRuntimeObjectTreeSelectionListener updateReferenceListener;

  /**
   * Only stores the frames and tool bar; the model, view and explorer stay null until init is
   * called.
   */
  public ExceptionReviewDetailedController(DockableFrame contentFrame, DockableFrame exceptionInputFrame,
      DockableBar dockableToolBar) {
    this.dockableFrame = contentFrame;
    this.exceptionFrame = exceptionInputFrame;
    this.toolBar = dockableToolBar;
  }

  /**
   * Order matters: the table model and explorer must exist before the view is built and
   * initialized with them, and the listener is registered last, once the view it writes to is
   * ready.
   */
  void init() {
    exceptionReviewModel = ExceptionReviewModel.getInstance();
    tableModel = new ExceptionReviewTableModel();
    s88ProcessOrderExplorer = new PRCS88ProcessOrderExplorerPanel(exceptionReviewModel);
    view = new ExceptionReviewDetailedView(dockableFrame, exceptionFrame, exceptionReviewModel, tableModel, this);
    view.init(s88ProcessOrderExplorer);
    updateReferenceListener = new IRuntimeObjectTreeSelectionListener() {

      @Override
      public void nodeSelected(IS88RuntimeObjectNode selectedNode, boolean singleClick, int modifiers,
          boolean userTriggered) {
        // Stays null when the node is not an entity node or has no exception record context, which
        // clears the reference and comment selection in the view.
        ExceptionReviewModel.ExceptionRecordContextDescriptor descriptor = null;

        if (selectedNode instanceof IS88RuntimeEntityNode) {
          IS88ExceptionRecordContext exceptionRecordContext = ((IS88RuntimeEntityNode) selectedNode)
              .getExceptionRecordContext();
          if (exceptionRecordContext != null) {
            descriptor = ExceptionReviewModel.getExceptionRecordContextDescriptor(exceptionRecordContext);
          }
        }

        // Only user-triggered selections reset the multiple-exceptions selection; other selections
        // leave it as it is.
        if (userTriggered) {
          view.resetMultipleExceptionsSelected();
        }
        view.updateExceptionRecordReference(descriptor, userTriggered);
        view.updateExceptionRecordPredefinedCommentSelection(descriptor);
      }

      // Deselecting a node always clears the reference and predefined comment selection, whoever
      // triggered it.
      @Override
      public void nodeDeselected(IS88RuntimeObjectNode selectedNode, int modifiers, boolean userTriggered) {
        view.updateExceptionRecordReference(null, userTriggered);
        view.updateExceptionRecordPredefinedCommentSelection(null);
      }
    };
    s88ProcessOrderExplorer.addSelectionListener(updateReferenceListener);
  }

  void deinit() {
    // Tears down the view first, then removes this controller from every JideButton on the tool
    // bar and drops the tree listener added in init.
    view.deinit();
    if (toolBar != null) {
      for (Component component : toolBar.getComponents()) {
        if (component instanceof JideButton) {
          ((JideButton) component).removeActionListener(this);
        }
      }
    }
    s88ProcessOrderExplorer.removeSelectionListener(updateReferenceListener);
  }

  /**
   * Fills the data model and displays the data
   *
   */
  public void prepareVisualization() {
    // Refreshes the table, applies the lock state with a forced selection reset, then clears the
    // view before announcing the selection change.
    view.refreshTableModel();
    updateViewLockedState(true);
    view.clearView();
    view.selectionChanged();
  }

  /**
   * Called after a real selection change has been stored in the model; it reloads the table and
   * clears any exception reference, comment selection and multi-selection left from the old
   * selection before recomputing the lock.
   */
  private void detailSelectionChanged() {
    // try-with-resources restores the cursor even if a refresh step throws.
    try (AutoWaitCursor cursor = new AutoWaitCursor(ExceptionDashboard.getInstance().getPcFormJFrame())) {
      view.refreshTableModel();
      view.selectionChanged();
      view.updateExceptionRecordReference(null, true);
      view.updateExceptionRecordPredefinedCommentSelection(null);
      view.resetMultipleExceptionsSelected();
      updateViewLockedState(true);
    }
  }

  /**
   * forceResetSelection is passed straight to the view together with the computed locked flag.
   */
  void updateViewLockedState(boolean forceResetSelection) {
    boolean doesViewNeedToBeLocked = doesViewNeedToBeLocked();
    view.setLocked(doesViewNeedToBeLocked, forceResetSelection);
  }

  /**
   * Reloads the table for the unchanged selection, without touching references or lock state.
   */
  void updateExceptionTable() {
    try (AutoWaitCursor cursor = new AutoWaitCursor(ExceptionDashboard.getInstance().getPcFormJFrame())) {
      view.refreshTableModel();
      view.selectionChanged();
    }
  }

  /**
   * The view is locked when no order is selected, or when the selected order has a terminal
   * status.
   */
  private boolean doesViewNeedToBeLocked() {
    IProcessOrderItemModel selectedProcessOrderOrWorkflowOrder = exceptionReviewModel
        .getSelectedProcessOrderOrWorkflowOrder();

    // without selected order no user access
    if (selectedProcessOrderOrWorkflowOrder == null) {
      return true;
    }

    return EDBStatusUtils.hasTerminalStatus(selectedProcessOrderOrWorkflowOrder);
  }

  @Override
  @SuppressFBWarnings(value = "BC_UNCONFIRMED_CAST", justification = "program logic assures that there will aways be a SelectionChangedActionEvent ActionEvent for ACTION_COMMAND_SELECTION_CHANGED, hence the cast will not fail")
  public void actionPerformed(ActionEvent e) {
    switch (e.getActionCommand()) {
    case "selectionChanged":
      // The cast relies on every "selectionChanged" command being sent as a
      // SelectionChangedActionEvent.
      SelectionChangedActionEvent event = (SelectionChangedActionEvent) e;

      IProcessOrderItemModel selectedProcessOrderItem = event.getSelectedProcessOrderItem();
      RtUnitProcedureModel selectedRtUnitProcedure = event.getSelectedRtUnitProcedure();
      RtUnitProcedureModel selectedRtUnitProcedure2ndRow = event.getSelectedRtUnitProcedure2ndRow();
      RtUnitProcedureModel selectedWorkflowRtUnitProcedure = event.getSelectedWorkflowRtUnitProcedure();

      // Only a real change of any of the four selected items is stored and triggers a full
      // refresh; an unchanged selection just deselects the table rows.
      if (exceptionReviewModel.isSelectionChange(selectedProcessOrderItem, selectedRtUnitProcedure,
          selectedRtUnitProcedure2ndRow, selectedWorkflowRtUnitProcedure)) {

        exceptionReviewModel.setSelection(selectedProcessOrderItem, selectedRtUnitProcedure, selectedRtUnitProcedure2ndRow,
            selectedWorkflowRtUnitProcedure);
        detailSelectionChanged();
      } else {
        // Equal bounds of -1 are passed on as a request for no selected row.
        selectedExceptionRow(-1, -1);
        PRCSwingInvoker.invoke(() -> {
          // intentionally empty
        });
      }

      break;
    case "clickEmptySpace":
      selectedExceptionRow(-1, -1);
      break;
    default:
      // Any command other than the two handled ones is rejected with an exception.
      throw new MESRuntimeException("Unhandled action command " + e.getActionCommand());
    }
  }

  /**
   * Is called if application is closing to give user the opportunity to cancel an uncompleted input.
   *
   * @return true if application can be closed.
   */
  public boolean isLeavingDetailedViewOk(boolean inDetailsView, boolean closeApplication) {
    // Short-circuit evaluation means the confirmation dialog appears only in the details view with
    // uncompleted input; leaving is refused only when the user declines it.
    if (inDetailsView
        && view.hasUncompletedInput() //
        && !closeDetailedViewDialog()) {
      return false;
    }

    // When the application is closing, the filter is saved and a failed save also blocks closing.
    if (closeApplication) {
      return saveDetailedViewFilter();
    }

    return true;
  }

  /**
   * Any RuntimeException from saving is shown to the user in an error dialog and turned into
   * false, so the caller does not close.
   */
  private boolean saveDetailedViewFilter() {
    try {
      view.saveDetailedViewFilter();
      return true;
    } catch (RuntimeException e) {
      Frame enclosingFrame = PRCUIHelper.getEnclosingFrame(dockableFrame);
      SingletonProviderProductionResponseClient.getDialogSupport()
          .exceptionDialogWithLocalizedMesage(enclosingFrame, e.getLocalizedMessage(), e);

      return false;
    }
  }

  /**
   * Returns the user's answer to the confirmation dialog shown for the message key.
   */
  private boolean closeDetailedViewDialog() {
    Frame enclosingFrame = PRCUIHelper.getEnclosingFrame(dockableFrame);

    return SingletonProviderProductionResponseClient.getDialogSupport()
        .confirmDialog(enclosingFrame, "confirmExceptionCancel_Msg");
  }

  /**
   * Add exception to the table, but only for affected unit procedures that are currently selected.
   *
   * @param exceptionRecordItemDescriptor must reference the new child of of an IMESExceptionRecord
   * @param exceptionRecordContextDescriptor descriptor of the context the exception was recorded for
   * @param isNewRecord if {@code true}, create a new exception record row entry. Otherwise refresh existing entry.
   * @param affectedRuntimeUPs Affected leading and attached runtime unit procedures
   *        of selected process order or work flow order.
   */
  public void addExceptionToTable(ExceptionRecordItemDescriptor exceptionRecordItemDescriptor,
      S88ExceptionRecordContextDescriptor exceptionRecordContextDescriptor, boolean isNewRecord,
      List<RtUnitProcedureModel> affectedRuntimeUPs) {
    // attached UPs only for work flow UPs
    boolean includeAttachedUnitProceduresForWorkflows = true;
    // With a second-row unit procedure selected, attached unit procedures are left out, so only
    // the leading one is considered below.
    if (exceptionReviewModel.getSelectedRtUnitProcedure2ndRow() != null) {
      includeAttachedUnitProceduresForWorkflows = false;
    }

    List<RtUnitProcedureModel> affectedRtUnitProcedures = getAffectedRtUnitProcedures(exceptionRecordContextDescriptor,
        affectedRuntimeUPs, includeAttachedUnitProceduresForWorkflows);

    IMESExceptionRecordItem refreshedInstance = exceptionRecordItemDescriptor.getRefreshedInstance();

    // Null for new records, since nothing has to be refreshed; the loop then only adds rows.
    IMESExceptionRecord exceptionRecordToRefresh = getExceptionRecordToRefresh(refreshedInstance, isNewRecord);

    // Fetched lazily at most once across the loop, on the first affected unit procedure that needs
    // a new row.
    IS88ExceptionRecordContext exceptionRecordContext = null;

    // update table model with exception record item entry
    for (RtUnitProcedureModel affectedRtUP : affectedRtUnitProcedures) {
      // Unit procedures outside the current selection set contribute nothing, so exceptions for
      // unselected procedures never reach the table.
      if (!exceptionReviewModel.isInSelectedSet(affectedRtUP)) {
        continue;
      }

      if (isNewRecord) {
        // The contains check makes sure a record affecting several selected unit procedures gets
        // only one row.
        if (!tableModel.contains(refreshedInstance)) {
          // table row has not been created yet, perform this now in order to refresh table with new data
          exceptionRecordContext = getExceptionRecordContextLazy(exceptionRecordContextDescriptor,
              exceptionRecordContext);
          addExceptionRecordItemToTableAndExplorer(exceptionRecordContext, refreshedInstance, false);
        }
      } else {
        if (exceptionRecordToRefresh != null) {
          // For a comment the parent record's row is updated; a negative index means that record
          // has no row, so nothing is fired.
          int indexOfExceptionRecord = tableModel.getIndexOfExceptionRecord(exceptionRecordToRefresh);

          if (indexOfExceptionRecord >= 0) {
            tableModel.getModel().fireTableRowsUpdated(indexOfExceptionRecord,
                indexOfExceptionRecord);
          }
        }
      }
    }

    // Only updates of existing entries need a repaint; new rows were already added to the table
    // model.
    if (!isNewRecord) {
      repaintTable(false);
    }
  }

  private void repaintTable(final boolean selectionChanged) {
    // The repaint is handed to PRCSwingInvoker rather than done directly on the calling thread.
    PRCSwingInvoker.invoke(() -> view.repaintTable(selectionChanged));
  }

  /**
   * Maps an item to the record whose row should be refreshed: a record maps to itself, a comment
   * to its parent record, and any other item type or a new record yields null.
   */
  private IMESExceptionRecord getExceptionRecordToRefresh(IMESExceptionRecordItem exceptionRecordItem,
      boolean isNewRecord) {
    if (isNewRecord) {
      return null;
    }

    IMESExceptionRecord imesExceptionRecord;
    if (exceptionRecordItem instanceof IMESExceptionRecord) {
      imesExceptionRecord = (IMESExceptionRecord) exceptionRecordItem;
    } else if (exceptionRecordItem instanceof IMESExceptionComment) {
      imesExceptionRecord = ((IMESExceptionComment) exceptionRecordItem).getExceptionRecord();
    } else {
      imesExceptionRecord = null;
    }
    return imesExceptionRecord;
  }

  private List<RtUnitProcedureModel> getAffectedRtUnitProcedures(
      S88ExceptionRecordContextDescriptor exceptionRecordContextDescriptor,
      List<RtUnitProcedureModel> affectedRuntimeUPs, boolean includeAttachedUnitProceduresForWorkflows) {
    // Null means the caller did not know the affected unit procedures, so the model derives them
    // from the context descriptor.
    if (affectedRuntimeUPs == null) {
      // no UPs given - determine them from the model
      return exceptionReviewModel.getAffectedRtUnitProcedures(exceptionRecordContextDescriptor,
          includeAttachedUnitProceduresForWorkflows);

    }

    if (includeAttachedUnitProceduresForWorkflows) {
      return affectedRuntimeUPs;
    } else {
      // Keeps just the first entry, the leading unit procedure; the list must not be empty here,
      // or get(0) throws.
      return Collections.singletonList(affectedRuntimeUPs.get(0));
    }
  }

  private IS88ExceptionRecordContext getExceptionRecordContextLazy(
      S88ExceptionRecordContextDescriptor exceptionRecordContextDescriptor,
      IS88ExceptionRecordContext exceptionRecordContext) {
    // Fetches the refreshed context only when no instance was obtained yet, so repeated loop
    // passes reuse it.
    if (exceptionRecordContext == null) {
      exceptionRecordContext = exceptionRecordContextDescriptor.getRefreshedInstance();
    }
    return exceptionRecordContext;
  }

  @Override
  public void addExceptionButtonClicked(IMESExceptionRecord exceptionRecord,
      ExceptionReviewModel.ExceptionRecordContextDescriptor exceptionRecordContext, IESignatureExecutor sigExecutor) {

    // Converts the view's descriptor into the service-level context before saving and broadcasting
    // the record.
    IS88ExceptionRecordContext s88ExceptionRecordContext = ExceptionReviewModel
        .getS88ExceptionRecordContext(exceptionRecordContext);
    IS88ExceptionRecordingService service = ServiceFactory.getService(IS88ExceptionRecordingService.class);
    service.addExceptionRecordAndBroadcast(exceptionRecord, s88ExceptionRecordContext, null, null,
        sigExecutor);

    IMESExceptionRecord addedExceptionRecord = exceptionRecord;

    // Adds the row only when the table does not already hold the record, avoiding a duplicate row;
    // true selects the new row in the view.
    if (!tableModel.contains(addedExceptionRecord)) {
      // table row has not been created yet, perform this now in order to refresh table with new data
      addExceptionRecordItemToTableAndExplorer(s88ExceptionRecordContext, addedExceptionRecord, true);
    }
  }

  /**
   * Add record item to explorer and table data model
   *
   * @param excRecordContext context the record item belongs to
   * @param exceptionRecordItem record item to add
   * @param updateSelectedRowIndex Update the selected row index of the table. This is not required
   *        if the save comes form the table itself.
   */
  private void addExceptionRecordItemToTableAndExplorer(IS88ExceptionRecordContext excRecordContext,
      IMESExceptionRecordItem exceptionRecordItem, boolean updateSelectedRowIndex) {
    tableModel.addExceptionRecordItem(exceptionRecordItem, excRecordContext, false);

    if (updateSelectedRowIndex) {
      // Skipped when the save came from the table itself, whose selection is already correct.
      view.selectNewExceptionRecordItem(exceptionRecordItem);
    }

    // Only exception records are added to the explorer; comments appear only in the table.
    if (exceptionRecordItem instanceof IMESExceptionRecord) {
      s88ProcessOrderExplorer.addException((IMESExceptionRecord) exceptionRecordItem, excRecordContext);
    }
  }

  @Override
  public void addCommentButtonClicked(IMESExceptionComment exceptionComment, IESignatureExecutor sigExecutor) {
    IS88ExceptionRecordingService service = ServiceFactory.getService(IS88ExceptionRecordingService.class);

    // The comment is attached to whichever record is currently selected in the table.
    IMESExceptionRecord parentRecord = tableModel.getSelectedExceptionRecord();

    service.addExceptionCommentAndBroadcast(exceptionComment, parentRecord, sigExecutor);
  }

  @Override
  public void addCommentButtonClicked(List<IMESExceptionComment> comments, IESignatureExecutor sigExecutor) {
    IS88ExceptionRecordingService service = ServiceFactory.getService(IS88ExceptionRecordingService.class);

    service.addMultipleExceptionCommentsWithOneSignatureAndBroadcast(comments, sigExecutor);
  }

  @Override
  public void bookmarkButtonClicked() {
    IS88ExceptionRecordingService service = ServiceFactory.getService(IS88ExceptionRecordingService.class);
    // Assumes a record row is selected; the toggled record is then broadcast with its context so
    // listeners can refresh it.
    IBasicExceptionTableRowModel selectedRecordRowModel = tableModel.getSelectedExceptionRecordRowModel();
    IMESExceptionRecord exceptionRecord = selectedRecordRowModel.getExceptionRecord();

    service.toggleBookmark(exceptionRecord);
    ExceptionRecordItemSavedHandler.broadcastExceptionRecordModified(exceptionRecord,
        selectedRecordRowModel.getReferencedExceptionRecordContext());
  }

  @Override
  public void selectedExceptionRow(final int minIndexOfSelected, final int maxIndexOfSelected) {
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("=> selectedExceptionRow " + minIndexOfSelected + " " + maxIndexOfSelected);
    }
    // The view indices refer to the filtered, sorted table, while the table model and row lookups
    // use unfiltered indices.
    selectedExceptionRows(view.convertRowIndexToRowIndexOfUnfilteredModel(minIndexOfSelected),
        view.convertRowIndexToRowIndexOfUnfilteredModel(maxIndexOfSelected));
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("<= selectedExceptionRow");
    }
  }

  /**
   * @param minIndexOfUnfiltered of selection interval of unfiltered model indices
   * @param maxIndexOfUnfiltered of selection interval of unfiltered model
   */
  private void selectedExceptionRows(final int minIndexOfUnfiltered, final int maxIndexOfUnfiltered) {
    final boolean multiSelected;
    final boolean singleSelected;
    final boolean noneSelected;
    final int index;

    // Equal bounds mean one row or none: (3, 3) selects row 3 and (-1, -1) selects nothing, while
    // unequal bounds such as (2, 5) are stored as the multi-selection index -2.
    if (minIndexOfUnfiltered == maxIndexOfUnfiltered) {
      index = minIndexOfUnfiltered;

      noneSelected = index == -1;
      singleSelected = index >= 0;
      multiSelected = false;
    } else {
      // index used for a multi selection
      index = -2;

      noneSelected = singleSelected = false;
      multiSelected = true;
    }
    // Comparing with the stored index avoids refiring selection events when the user reselects the
    // same row or keeps a multi-selection.
    int currentIndex = tableModel.getSelectedRowIndex();
    boolean indexChanged = currentIndex != index;

    if (multiSelected) {
      if (indexChanged) {
        tableModel.setSelectedRowIndex(index);
        // A multi-selection has no single context, so the explorer marking is cleared.
        selectedExceptionRecordContext(null);
      } else if (view.selectedExceptionsChanged()) {
        // keep selection, but fire selection change so that ER comment readonly table can use
        // selected exception list
        tableModel.fireSelectedIndexChangeEvent(Boolean.TRUE);
        selectedExceptionRecordContext(null);
      }
    } else if (singleSelected) {
      // single row selected, and selection of row changed
      if (indexChanged) {
        tableModel.setSelectedRowIndex(index);
        selectedExceptionRecordContext(getExceptionRecordContext(index));
      }
    } else if (noneSelected) {
      // no row selected
      if (indexChanged) {
        tableModel.deselectedRow();
        selectedExceptionRecordContext(null);
      }
    } else {
      // unexpected selection interval
      LOGGER.warn("selectedExceptionRows() did not handle selection, unfiltered interval " + minIndexOfUnfiltered
          + " - " + maxIndexOfUnfiltered + "; multi=" + multiSelected + ", single=" + singleSelected + ", none="
          + noneSelected + "; index=" + currentIndex + " -> " + index + ", indexChanged=" + indexChanged);
    }
  }

  @Override
  public void selectedExceptionRecordContext(IS88ExceptionRecordContext excRecContext) {
    // Receives null whenever no single row is selected, as selectedExceptionRows shows.
    s88ProcessOrderExplorer.setMarkedNode(excRecContext);
  }

  @Override
  public void sendExceptionButtonClicked(List<IMESExceptionRecord> exceptionsToSend, String comment,
      IESignatureExecutor sigExecutor) {
    // Delegates to the shared external exception handling service, passing the records, comment
    // and signature executor unchanged.
    EXTERNAL_EXCEPTION_HANDLING_SERVICE.sendExceptionsManually(exceptionsToSend, comment, sigExecutor);
  }

  private IS88ExceptionRecordContext getExceptionRecordContext(int index) {
    // The index must be an unfiltered model index, as supplied by selectedExceptionRows.
    IExceptionReviewTableRowModel tableRowModel = tableModel.getRowModel(index);
    return tableRowModel.getReferencedExceptionRecordContext();
  }

  @Override
  public void showExceptionRecordContextReport(IS88ExceptionRecordContext s88ExceptionRecordContext,
      boolean withPrintButton) {
    s88ProcessOrderExplorer.showReportForExceptionRecordContext(s88ExceptionRecordContext, withPrintButton);
  }

  public void showReportPreview(boolean withPrintButton) {
    s88ProcessOrderExplorer.showReportForOrder(withPrintButton);
  }

  public void setExplorerStatusOutDated() {
    // Enabling the refresh button is how the explorer is told its content no longer matches the
    // recorded data.
    s88ProcessOrderExplorer.enableRefreshButton();
  }
}
