/*
 * Drives a BatchRecordView for one phase at a time. displayExceptionView asks the batch report
 * service for a phase report, hands it to the view and destructs it right after. If creating the
 * report throws a RuntimeException, the error is logged, a dialog is queued on the Swing event
 * thread and nothing is displayed. The phase is kept until a close succeeds; it serves as
 * exception record context and for the dependency check against its parent operation and unit
 * procedure.
 */
package com.talvaria.mes.apps.ebr.impl.exception;

import com.talvaria.mes.apps.ebr.ifc.exception.IBatchRecordViewController;
import com.talvaria.mes.clientfw.pec.ifc.dialog.ExceptionDialogWithDetails;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.batchreport.ifc.IBatchReportService;
import com.talvaria.mes.services.batchreport.ifc.IMESReport;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;

import java.util.Objects;

import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Controller class for {@link BatchRecordView}.
 */
public class BatchRecordViewController implements IBatchRecordViewController {

  /** Logger for this class. */
  private static final Log LOGGER = LogFactory.getLog(BatchRecordViewController.class);

  /** The matching form class. */
  protected BatchRecordView batchRecordView = null;

  /** Reference to current phase whose exception has to be created. */
  private IMESRtPhase rtPhase;

  /** Constructor. */
  public BatchRecordViewController() {
    // One view per controller, created eagerly and reused for every display.
    batchRecordView = new BatchRecordView();
  }

  @Override
  public void displayExceptionView(final IMESRtPhase theRtPhase) {
    // Stored before the report is created, so it is kept even when creation fails and no view is
    // shown.
    rtPhase = theRtPhase;

    IMESReport phaseBatchReport = sandboxCreatePhaseReport(theRtPhase);

    if (phaseBatchReport != null) {
      // open batch record view
      batchRecordView.displayBatchRecordView(theRtPhase, phaseBatchReport);
      // The report is destructed right after display; the view has already built its viewer from
      // the report's JasperPrint.
      phaseBatchReport.destruct();
    }
  }

  /**
   * Returns null instead of throwing, so a failed report only shows a dialog and the display is
   * skipped.
   */
  private IMESReport sandboxCreatePhaseReport(final IMESRtPhase theRtPhase) {
    IBatchReportService batchRecordService = ServiceFactory.getService(IBatchReportService.class);
    try {
      return batchRecordService.createPhaseReport(theRtPhase);
    } catch (RuntimeException e) {
      handleExceptionWithDialog(e);
      return null;
    }
  }

  @Override
  public boolean closeExceptionView(final boolean force) {
    boolean closeBatchRecordView = batchRecordView.closeBatchRecordView(force);

    if (closeBatchRecordView) {
      // Cleared only on a successful close, after which isDependentOn returns false for every
      // entity.
      rtPhase = null;
    }

    return closeBatchRecordView;
  }

  @Override
  public boolean isExceptionViewDisplayed() {
    return this.batchRecordView.isFormDisplayed();
  }

  @Override
  public void pageDown() {
    this.batchRecordView.pageDown();
  }

  @Override
  public void pageUp() {
    this.batchRecordView.pageUp();
  }

  private static void handleExceptionWithDialog(final Exception exc) {
    LOGGER.error("Unexpected error while create phase specific batch report", exc);
    final String message =
        I18nMessageUtility.getLocalizedMessage("pec_ExceptionMessage", "phaseSpecificBatchReport_ErrorMsg",
            new Object[] {exc, exc.getMessage()});

    // The dialog is queued on the Swing event thread rather than shown in the calling thread.
    SwingUtilities.invokeLater(new Runnable() {

      @Override
      public void run() {
        new ExceptionDialogWithDetails().showDialog(message, exc);
      }
    });

  }

  public IS88ExceptionRecordContext getS88ContextObject() {
    return rtPhase;
  }

  @Override
  public boolean isDependentOn(final IRuntimeEntity runtimeEntity) {
    // With no phase set, i.e. before a display or after a close, nothing is a dependency.
    if (this.rtPhase == null) {
      return false;
    }
    if (runtimeEntity instanceof IMESRtUnitProcedure) {
      // The unit procedure is checked against the phase's grandparent and the operation against
      // its parent.
      return Objects.equals(this.rtPhase.getParent().getParent(), runtimeEntity);
    }

    if (runtimeEntity instanceof IMESRtOperation) {
      return Objects.equals(this.rtPhase.getParent(), runtimeEntity);
    }

    // Any other entity type gives false.
    return false;
  }


  @Override
  public void updateSavedToggleBtnState(final boolean enable) {
    this.batchRecordView.updateSavedToggleBtnState(enable);
  }


}
