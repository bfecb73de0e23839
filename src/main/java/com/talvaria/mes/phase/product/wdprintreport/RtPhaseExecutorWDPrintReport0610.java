/*
 * Runs the print report phase. On start, unless the phase falls through or the report was already
 * printed, it saves the runtime phase data and queues a task that builds the unit procedure's
 * batch report, prints it to the default report printer, saves it with order and work center
 * context, and then sets the reportPrinted flag. The phase can be completed only once that flag is
 * true, and completing it clears the order step input key. While a print runs, a wait cursor
 * covers the view and the confirm button is disabled. A signed reprint exception prints again,
 * synchronously on the event dispatch thread.
 */
package com.talvaria.mes.phase.product.wdprintreport;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Report;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESPrintException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAReport;
import com.talvaria.mes.commons.base.ifc.printing.ReportAndLabelConfiguration;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.WaitCursor;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.parameter.exceptiondef.MESParamExceptionDef0300;
import com.talvaria.mes.commons.parameter.instruction.MESParamInstruction0300;
import com.talvaria.mes.services.batchreport.ifc.IBatchReportService;
import com.talvaria.mes.services.batchreport.ifc.IMESReport;
import com.talvaria.mes.services.order.ifc.OrderUtils;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.services.wd.ifc.EnumReportTypes;
import com.talvaria.mes.shared.product.wd.WDAbstractWeighPhaseExecutor0610;
import com.talvaria.mes.shared.product.wd.WDHelper0610;
import com.talvaria.mes.shared.product.wd.WDOWAbstractWeighActionView0610;
import com.talvaria.mes.shared.product.wd.WDOWAbstractWeighExceptionView0610;

import java.beans.PropertyChangeEvent;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Executor of the print report phase; prints the batch report of the unit procedure.
 */
public class RtPhaseExecutorWDPrintReport0610
    extends WDAbstractWeighPhaseExecutor0610<IWDPrintReportModel0610, WDPrintReportView0610,
        WDOWAbstractWeighExceptionView0610<IWDPrintReportModel0610>,
        WDOWAbstractWeighActionView0610<IWDPrintReportModel0610>> {
  private static final Log LOGGER = LogFactory.getLog(RtPhaseExecutorWDPrintReport0610.class);

  static final String VERSION = "0610";
  /**
   * Static, so shared by every instance of this executor; its single thread runs queued batch
   * report prints one after another, never in parallel.
   */
  private static final ExecutorService BACKGROUND_PRINTER = Executors.newSingleThreadExecutor();

  /**
   * Wait cursor currently shown over the view, or null when none runs; it is set and cleared only
   * in toggleWaitCursor(boolean).
   */
  private WaitCursor waitCursor = null;

  public RtPhaseExecutorWDPrintReport0610(final IPhaseCompleter inPhaseCompleter, final IMESRtPhase inRtPhase) {
    super(inPhaseCompleter, inRtPhase);
  }

  public RtPhaseExecutorWDPrintReport0610(final IMESPhase inPhase, final ActivitySetStep inStep) {
    super(inPhase, inStep);
  }

  @Override
  protected WDPrintReportModel0610 createModel() {
    return new WDPrintReportModel0610(this);
  }

  @Override
  protected WDPrintReportView0610 createView() {
    return new WDPrintReportView0610(createDelegate());
  }

  /**
   * Returns null because this phase supplies no action view.
   */
  @Override
  protected WDOWAbstractWeighActionView0610<IWDPrintReportModel0610> createActionView() {
    return null;
  }

  @Override
  protected WDOWAbstractWeighExceptionView0610<IWDPrintReportModel0610> createExceptionView() {
    return new WDPrintReportExceptionView0610(createDelegate());
  }

  /**
   * Completing the phase clears the order step input key stored in the runtime phase data.
   */
  @Override
  protected void performPhaseCompletion() {
    getModel().getRtPhaseData().setOrderStepInputKey(null);
  }

  /**
   * The phase can be completed only once the reportPrinted flag is true; missing phase data or an
   * unset flag count as not printed.
   */
  @Override
  protected boolean performPhaseCompletionCheck() {
    return getModel().wasAlreadyPrinted();
  }

  /**
   * No scale is used in this phase.
   */
  @Override
  protected boolean isScaleActive() {
    return false;
  }

  /**
   * Does nothing for a fall-through phase or when the flag already says printed, so reopening a
   * printed phase never prints again automatically; a further print then needs the reprint
   * exception.
   */
  @Override
  protected void start() {
    if (getModel().isFallThrough()) {
      return;
    }

    if (!getModel().wasAlreadyPrinted()) {
      final MESRtPhaseDataWDPrintReport0610 rtPhaseData = getModel()
          .getRtPhaseData();
      try {
        // Persists the phase data before the print is queued; if this fails, the error is logged
        // and rethrown and no print task is submitted.
        rtPhaseData.Save(null, null, PCContext.getDefaultAccessPrivilege());
      }
      catch (final DatasweepException e) {
        LOGGER.error("Saving runtime phase data of print report phase failed.", e);
        throw new MESRuntimeException("Saving runtime phase data of print report phase failed.", e);
      }

      // start printing batch report in background
      final Future<?> future = BACKGROUND_PRINTER.submit(new PrintBatchReportInBackground());
      if (future == null) {
        LOGGER.error("Could not create background task to print batch report");
      }
    }
  }

  /**
   * Background task run on BACKGROUND_PRINTER; it passes false so that wait cursor changes are
   * posted to the event dispatch thread rather than made from the worker thread.
   */
  private class PrintBatchReportInBackground implements Callable<Void> {
    @Override
    public Void call() {
      printBatchReportWithWaitCursor(false);
      return null;
    }
  }

  /**
   * Shows the wait cursor, prints, and sets the printed flag only when both printing and saving
   * the report succeeded; the finally block removes the cursor and re-enables confirm even when
   * printing throws. Pass true only when already on the event dispatch thread.
   */
  private void printBatchReportWithWaitCursor(final boolean synchronousInEDT) {
    toggleWaitCursor(true, synchronousInEDT);
    try {
      if (printBatchReport(getModel().getRtUnitProcedure())) {
        markPhaseAsPrinted();
      }
    }
    finally {
      toggleWaitCursor(false, synchronousInEDT);
    }
  }

  private void toggleWaitCursor(final boolean start, final boolean synchronousInEDT) {
    if (synchronousInEDT) {
      // we are already in EventDispatchThread
      toggleWaitCursor(start);
    }
    else {
      // From a worker thread the change is posted to the event dispatch thread; a begin and an end
      // posted from the same thread run there in that order.
      SwingUtilities.invokeLater(new Runnable() {
        @Override
        public void run() {
          toggleWaitCursor(start);
        }
      });
    }
  }

  private void toggleWaitCursor(final boolean start) {
    if (start) {
      // A cursor left over from an earlier print is ended before it is replaced, so it does not
      // keep running.
      if (waitCursor != null) {
        LOGGER.warn("A wait cursor is already running!");
        waitCursor.end();
      }

      waitCursor = new WaitCursor(getView());
      waitCursor.begin();
      // Confirm stays disabled for as long as the cursor shows, so the phase cannot be confirmed
      // in the middle of a print.
      enableConfirmButton(false);
    }
    else {
      waitCursor.end();
      waitCursor = null;
      enableConfirmButton(true);
    }
  }

  /**
   * Sets reportPrinted to true, which fires a reportPrinted property change, and saves the data at
   * once; on the background path this runs on the worker thread. A save failure is logged and
   * rethrown as MESRuntimeException.
   */
  private void markPhaseAsPrinted() {
    final MESRtPhaseDataWDPrintReport0610 rtPhaseData = getModel()
        .getRtPhaseData();
    rtPhaseData.setReportPrinted(true);
    try {
      rtPhaseData.Save(null, null, PCContext.getDefaultAccessPrivilege());
    }
    catch (final DatasweepException e) {
      final String msg = "Saving runtime-phase-data of print-report-phase failed.";
      LOGGER.error(msg, e);
      throw new MESRuntimeException(msg, e);
    }
  }

  /**
   * Create and print batch report on unit procedure.
   *
   * @param rtUnitProc
   * @return Returns <code>true</code> if the report was printed and saved
   */
  private boolean printBatchReport(final IMESRtUnitProcedure rtUnitProc) {
    // Builds the report for the given unit procedure and prints it to the configured default
    // report printer; a MESPrintException shows a localized error naming the unit procedure and
    // returns false before anything is saved.
    final IBatchReportService batchReportService = ServiceFactory.getService(IBatchReportService.class);
    final IMESReport report = batchReportService.createUnitProcedureReport(rtUnitProc, true);
    try {
      report.printReport(false, ReportAndLabelConfiguration.getDefaultPrinterReport(true));
    }
    catch (final MESPrintException e) {
      displayError(e, "printingBatchReportFailed_ErrorMsg", rtUnitProc);
      return false;
    }
    // The report is destructed after saving, whether or not the save succeeded.
    final boolean result = saveReport(report);
    report.destruct();
    return result;
  }

  /**
   * Saves the printed report, filling it through the callback with the order step number, the
   * order number, the order item's confidentiality privilege, the dispensing report type and the
   * current work center. An error response shows its first message in a dialog and yields false.
   */
  private boolean saveReport(final IMESReport batchReport) {
    final Response response = batchReport.save(new IMESReport.IFillReportContext() {
      @Override
      public void setReportContext(final Report report) {
        final OrderStep orderStep = getModel().getOrderStep();
        final String orderStepNumber = MESNamedUDAOrderStep.getNumber(orderStep);
        // For order step number 0010 the description becomes dispensingReport[0010].
        report.setDescription("dispensingReport[" + orderStepNumber + "]");

        final ProcessOrderItem orderItem = OrderUtils.getProcessOrderItemOfOrderStep(orderStep);

        MESNamedUDAReport.setOrderNumber(report, orderItem.getName());
        MESNamedUDAReport.setAccPrivConfidentialObject(report,
            MESNamedUDAProcessOrderItem.getAccPrivConfidentialObject(orderItem));
        MESNamedUDAReport.setOrderStepNumber(report, orderStepNumber);
        MESNamedUDAReport.setType(report, EnumReportTypes.REPORT_TYPE_DISPENSING);
        MESNamedUDAReport.setWorkCenterName(report, PCContext.getFunctions().getCurrentWorkCenter().getName());
      }
    });
    if (response.isError()) {
      WDHelper0610.showErrorDialog(response.getFirstErrorMessage());
      return false;
    }
    else {
      return true;
    }
  }

  /**
   * Looks up message msgID under wd_PrintReport0610 with the unit procedure's display name as its
   * single argument, then logs it with the exception and shows it in an error dialog.
   */
  private void displayError(final Exception e, final String msgID, final IMESRtUnitProcedure rtUnitProc) {
    final String msg = I18nMessageUtility.getLocalizedMessage("wd_PrintReport0610", msgID,
        new String[] { ExtendedBeanUtility.getDisplayName(rtUnitProc) });
    LOGGER.error(msg, e);
    WDHelper0610.showErrorDialog(msg);
  }

  /**
   * A click on the reprint confirm button arrives as the REPRINT_REPORT property and opens the
   * parameterized reprint exception; every other property goes to the superclass.
   */
  @Override
  public void propertyChange(final PropertyChangeEvent evt) {
    if (evt.getPropertyName().equals(WDPrintReportExceptionView0610.REPRINT_REPORT)) {
      WDPrintReportExceptionView0610.fillReprintException(this);
    }
    else {
      super.propertyChange(evt);
    }
  }

  /**
   * Once the reprint exception is signed, the report is printed and marked again right away on the
   * calling thread, which is taken to be the event dispatch thread; the superclass is told of
   * every signed key, reprint included.
   */
  @Override
  public void exceptionSigned(final String checkKey) {
    if (WDPrintReportExceptionView0610.REPRINT_REPORT.equals(checkKey)) {
      printBatchReportWithWaitCursor(true);
    }
    super.exceptionSigned(checkKey);
  }

  @Override
  protected void exceptionTransactionCallback(final String checkKey,
      final IMESExceptionRecord exceptionRecord, final IESignatureExecutor sigExecutor) {
    // nothing to do
  }

  @Override
  protected String getInstructionTextColumn1FromParameter() {
    return getProcessParameterData(MESParamInstruction0300.class, "Instruction").getColumn1();
  }

  @Override
  protected String getExceptionTextFromParameter(final String exceptionParameterName) {
    return getProcessParameterData(MESParamExceptionDef0300.class, exceptionParameterName)
        .getExceptionDescr();
  }

  /**
   * The parameter's risk assessment must be set, since longValue is called on it.
   */
  @Override
  protected IMESExceptionRecord.RiskClass getExceptionRiskFromParameter(final String exceptionParameterName) {
    final MESParamExceptionDef0300 param = getProcessParameterData(MESParamExceptionDef0300.class,
        exceptionParameterName);
    // the risk assessment is an element of the "RiskClass" choice list
    final IMESChoiceElement riskChoiceElement = MESChoiceListHelper.getChoiceElement("RiskClass",
        param.getRiskAssessment().longValue());
    // RiskClass is found by the choice element's value; null if the element is null or no
    // constant has that value.
    return IMESExceptionRecord.RiskClass.valueOf(riskChoiceElement);
  }
}
