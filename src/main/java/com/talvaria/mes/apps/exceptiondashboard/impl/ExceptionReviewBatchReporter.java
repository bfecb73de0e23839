package com.talvaria.mes.apps.exceptiondashboard.impl;

import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.ui.Form;
import com.jidesoft.dialog.JideOptionPane;
import com.talvaria.mes.apps.commons.ifc.BatchReportPreviewHelper;
import com.talvaria.mes.apps.commons.ifc.MESReportPreviewUtil;
import com.talvaria.mes.apps.commons.ifc.WorkflowOrderReportPreviewHelper;
import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.IProcessOrderItemModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.ExceptionReviewModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.RtUnitProcedureModel;
import com.talvaria.mes.clientfw.docking.ifc.editor.IMESEditorSettings;
import com.talvaria.mes.clientfw.prc.ifc.client.DockingClientDialogs;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.printing.ReportAndLabelConfiguration;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.TimeMeasurementUtility;
import com.talvaria.mes.services.batchrecord.ifc.converter.RecipeEntityConverterHelper;
import com.talvaria.mes.services.batchreport.ifc.IBatchReportService;
import com.talvaria.mes.services.batchreport.ifc.IMESReport;
import com.talvaria.mes.services.order.ifc.OrderUtils;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;

import java.awt.Dimension;
import java.util.EnumMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is responsible for printing the batch record report and
 * displaying the print preview dialog. The actual work is then delegated to the <code>BatchReportPreviewHelper</code>.
 * 
 */
public class ExceptionReviewBatchReporter
{
   /**
    * The logger for this class.
    */
   private static final Log LOGGER = LogFactory.getLog(ExceptionReviewBatchReporter.class);

   /**
    * Static fields initialize in textual order, so the constructor runs before the helpers and the
    * default suffix map below are set. It must not use any of them.
    */
   public static final ExceptionReviewBatchReporter INSTANCE = new ExceptionReviewBatchReporter();

   private static final BatchReportPreviewHelper BATCH_REPORT_HELPER = BatchReportPreviewHelper.getInstance();

   private static final WorkflowOrderReportPreviewHelper WORKFLOW_REPORT_HELPER = WorkflowOrderReportPreviewHelper.getInstance();

   /**
    * Every report creation on the singleton shares this one timer. Each start/end pair assumes
    * only one report is built at a time.
    */
   private final TimeMeasurementUtility timeMeasurement = new TimeMeasurementUtility();
   /**
    * Maps from S88ProcessingType to a suffix for the report design name, depending on the processing type.
    * Allows to retrieve a default suffix in case no specific suffix is provided by the caller.
    */
   private static final Map<S88ProcessingType, String> DEFAULT_REPORT_DESIGN_NAME_BASE_SUFFIXES = new EnumMap<>(S88ProcessingType.class);
   static
   {
      // Default mapping: BATCH gets "Main" and WORKFLOW gets "WorkflowOrder-Main". This is the
      // same result as getReportDesignNameSuffixMapping("Main"). Any other processing type has no
      // entry, so a lookup for it yields null.
      createReportDesignNameSuffixMapping("Main", "WorkflowOrder-Main", DEFAULT_REPORT_DESIGN_NAME_BASE_SUFFIXES);
   }

   /**
    * Intentionally does nothing.
    */
   public static void preloadData()
   {

   }

   /**
    * Returns a map from {@link S88ProcessingType} to a suffix for the report design name.
    * The workflow order suffix is derived from the given batch suffix by prefixing it with "WorkflowOrder-".
    *
    * @param batchReportDesignSuffix the suffix for batch report design names
    * @return a map containing suffixes for the names of report designs
    */
   public static Map<S88ProcessingType, String> getReportDesignNameSuffixMapping(final String batchReportDesignSuffix)
   {
      final Map<S88ProcessingType, String> resultMap = new EnumMap<>(S88ProcessingType.class);
      // Example: "Main" gives BATCH "Main" and WORKFLOW "WorkflowOrder-Main". A null suffix gives
      // "WorkflowOrder-null" for WORKFLOW.
      createReportDesignNameSuffixMapping(batchReportDesignSuffix, "WorkflowOrder-" + batchReportDesignSuffix, resultMap);
      return resultMap;
   }

   /**
    * Returns a map from {@link S88ProcessingType} to a suffix for the report design name.
    * 
    * @param batchReportDesignSuffix
    *           the suffix for batch report design names
    * @param workflowReportDesignSuffix
    *           the suffix for workflow order report design names
    * @return a map containing suffixes for the names of report designs
    */
   public static Map<S88ProcessingType, String> getReportDesignNameSuffixMapping(final String batchReportDesignSuffix, final String workflowReportDesignSuffix)
   {
      final Map<S88ProcessingType, String> resultMap = new EnumMap<>(S88ProcessingType.class);
      createReportDesignNameSuffixMapping(batchReportDesignSuffix, workflowReportDesignSuffix, resultMap);
      return resultMap;
   }

   /**
    * Only the BATCH and WORKFLOW entries are written; existing values for them are overwritten and
    * other keys are left unchanged. After the static block, this class only calls it with fresh
    * local maps, so the shared default map is never modified again.
    */
   private static void createReportDesignNameSuffixMapping(final String batchReportDesignSuffix, final String workflowReportDesignSuffix,
         final Map<S88ProcessingType, String> reportDesignNameBaseSuffixes)
   {
      reportDesignNameBaseSuffixes.put(S88ProcessingType.BATCH, batchReportDesignSuffix);
      reportDesignNameBaseSuffixes.put(S88ProcessingType.WORKFLOW, workflowReportDesignSuffix);
   }

   /**
    * Singleton access only here
    * 
    */
   private ExceptionReviewBatchReporter()
   {
   }

   /**
    * <p>
    * Retrieves and displays the report design for the current single picker selection.
    * </p>
    * 
    * @param exceptionReviewModel the model holding the current selection
    */
   public void showReportPreview(final ExceptionReviewModel exceptionReviewModel)
   {
      showReportPreview(exceptionReviewModel, DEFAULT_REPORT_DESIGN_NAME_BASE_SUFFIXES);
   }

   /**
    * <p>
    * Retrieves and displays the report design for the current single picker selection.
    * </p>
    * 
    * @param exceptionReviewModel the model holding the current selection
    * @param reportDesignNameBaseSuffixes map with the suffix for the report design name for each S88 processing type
    */
   public void showReportPreview(final ExceptionReviewModel exceptionReviewModel, final Map<S88ProcessingType, String> reportDesignNameBaseSuffixes)
   {
      final IProcessOrderItemModel selectedProcessOrderOrWorkflowOrder = exceptionReviewModel.getSelectedProcessOrderOrWorkflowOrder();
      final RtUnitProcedureModel selectedWorkflowRtUnitProcedure;
      // Workflow orders keep their unit procedure selection separately from process orders. The
      // choice of selection depends on the order kind.
      if (selectedProcessOrderOrWorkflowOrder.isWorkflowOrder())
      {
         selectedWorkflowRtUnitProcedure = exceptionReviewModel.getSelectedWorkflowRtUnitProcedure();
      }
      else
      {
         selectedWorkflowRtUnitProcedure = exceptionReviewModel.getSelectedRtUnitProcedure();
      }

      showReportPreview(selectedProcessOrderOrWorkflowOrder, selectedWorkflowRtUnitProcedure, reportDesignNameBaseSuffixes);
   }

   /**
    * <p>
    * Retrieves the batch data and displays the print preview for the given process order item
    * </p>
    *
    * @param poi a process order item which we want to print the report for
    * @param up the selected unit procedure, may be null
    */
   public void showReportPreview(final IProcessOrderItemModel poi, final RtUnitProcedureModel up)
   {
      showReportPreview(poi, up, DEFAULT_REPORT_DESIGN_NAME_BASE_SUFFIXES);
   }

   /**
    * <p>
    * Retrieves the Workflow Order and Unit Procedure data and displays the print preview for the given
    * process order item. If the unit procedure is null, the report for the whole item is shown.
    * </p>
    *
    * @param poi a process order item which we want to print the report for
    * @param up the selected unit procedure, may be null
    * @param reportDesignNameBaseSuffixes map with the suffix for the report design name for each S88 processing type
    */
   public void showReportPreview(final IProcessOrderItemModel poi, final RtUnitProcedureModel up,
         final Map<S88ProcessingType, String> reportDesignNameBaseSuffixes)
   {
      // A null unit procedure means the report covers the whole item and opens at its start.
      if (up != null)
      {
         // The only overload taking (item, entity, map) is the exception-record-context one. The
         // preview therefore opens at the anchor computed for this unit procedure.
         showReportPreview(poi, up.getRtUnitProcedure(), reportDesignNameBaseSuffixes);
      }
      else
      {
         showReportPreview(poi, reportDesignNameBaseSuffixes);
      }
   }

   /**
    * <p>
    * Retrieves and displays the report design for the current single picker selection. Displays only the part of the report according to the given
    * exception record context.
    * </p>
    * 
    * @param exceptionReviewModel the model holding the current selection
    * @param excRecCtxt the exception record context to jump to
    */
   public void showReportPreview(final ExceptionReviewModel exceptionReviewModel, final IS88ExceptionRecordContext excRecCtxt)
   {
      showReportPreview(exceptionReviewModel, excRecCtxt, DEFAULT_REPORT_DESIGN_NAME_BASE_SUFFIXES);
   }

   /**
    * <p>
    * Retrieves and displays the report design for the current single picker selection. Displays only the part of the report according to the given
    * exception record context.
    * </p>
    * 
    * @param exceptionReviewModel the model holding the current selection
    * @param excRecCtxt the exception record context to jump to
    * @param reportDesignNameBaseSuffixes map with the suffix for the report design name for each S88 processing type
    */
   public void showReportPreview(final ExceptionReviewModel exceptionReviewModel, final IS88ExceptionRecordContext excRecCtxt,
         final Map<S88ProcessingType, String> reportDesignNameBaseSuffixes)
   {
      showReportPreview(exceptionReviewModel.getSelectedProcessOrderOrWorkflowOrder(), excRecCtxt, reportDesignNameBaseSuffixes);
   }

   /**
    * <p>
    * Retrieves the batch data and displays the print preview for the selected multi-picker item.
    * </p>
    *
    * @param selectedProcessOrderItem the selected process order item
    */
   public void showReportPreview(final IProcessOrderItemModel selectedProcessOrderItem)
   {
      showReportPreview(selectedProcessOrderItem, DEFAULT_REPORT_DESIGN_NAME_BASE_SUFFIXES);
   }

   /**
    * <p>
    * Retrieves the batch data and displays the print preview for the selected multi-picker item.
    * </p>
    *
    * @param selectedProcessOrderItem the selected process order item
    * @param reportDesignNameBaseSuffixes map with the suffix for the report design name for each S88 processing
    *           type (needs to be non-null!)
    */
   public void showReportPreview(final IProcessOrderItemModel selectedProcessOrderItem, final Map<S88ProcessingType, String> reportDesignNameBaseSuffixes)
   {
      // A null anchor makes the report open at its beginning.
      showReportPreview(selectedProcessOrderItem, reportDesignNameBaseSuffixes, null);
   }

   /**
    * <p>
    * Displays a preview for the part of the report according to the given exception record context.
    * </p>
    * 
    * @param selectedProcessOrderItem the selected process order item
    * @param excRecCtxt the exception record context to jump to
    */
   public void showReportPreview(final IProcessOrderItemModel selectedProcessOrderItem, final IS88ExceptionRecordContext excRecCtxt)
   {
      showReportPreview(selectedProcessOrderItem, excRecCtxt, DEFAULT_REPORT_DESIGN_NAME_BASE_SUFFIXES);
   }

   /**
    * <p>
    * Displays a preview for the part of the report according to the given exception record context.
    * </p>
    * 
    * @param selectedProcessOrderItem the selected process order item
    * @param excRecCtxt the exception record context to jump to
    * @param reportDesignNameBaseSuffixes map with the suffix for the report design name for each S88 processing
    *           type (needs to be non-null!)
    */
   public void showReportPreview(final IProcessOrderItemModel selectedProcessOrderItem, final IS88ExceptionRecordContext excRecCtxt,
         final Map<S88ProcessingType, String> reportDesignNameBaseSuffixes)
   {
      // The anchor string is derived from the context so the preview can jump to the matching
      // section.
      showReportPreview(selectedProcessOrderItem, reportDesignNameBaseSuffixes, RecipeEntityConverterHelper.getAnchorString(excRecCtxt));
   }

   /**
    * Does the common work for both single and multi-picker batch report.
    *
    */
   private void showReportPreview(final IProcessOrderItemModel processOrder, final Map<S88ProcessingType, String> reportDesignNameBaseSuffixes,
         final String jumpToAnchor)
   {
      // The plain preview is never printable, so it shows a table of contents instead of a print
      // button. Pagination follows the configuration setting.
      showReportPrintPreview(processOrder, jumpToAnchor, reportDesignNameBaseSuffixes, ReportAndLabelConfiguration.useAlwaysPaginationForReportPreview(), false);
   }

   /**
    * <p>
    * Runs a batch report for the current single picker selection with pagination info and with possibility to print the report.
    * </p>
    * 
    * @param exceptionReviewModel the model holding the current selection
    */
   public void showReportPrintPreview(final ExceptionReviewModel exceptionReviewModel)
   {
      showReportPrintPreview(exceptionReviewModel, DEFAULT_REPORT_DESIGN_NAME_BASE_SUFFIXES);
   }

   /**
    * <p>
    * Runs a batch report for the current single picker selection with pagination info and with possibility to print the report.
    * </p>
    * 
    * @param exceptionReviewModel the model holding the current selection
    * @param reportDesignNameBaseSuffixes map with the suffix for the report design name for each S88 processing
    *           type (needs to be non-null!)
    */
   public void showReportPrintPreview(final ExceptionReviewModel exceptionReviewModel, final Map<S88ProcessingType, String> reportDesignNameBaseSuffixes)
   {
      showReportPrintPreview(exceptionReviewModel.getSelectedProcessOrderOrWorkflowOrder(), reportDesignNameBaseSuffixes);
   }

   /**
    * <p>
    * Runs a batch report for the selected multi-picker item with pagination info and with possibility to print the
    * report, using the default report design name suffixes.
    * </p>
    * 
    * @param selectedProcessOrderItem the selected process order item
    */
   public void showReportPrintPreview(final IProcessOrderItemModel selectedProcessOrderItem)
   {
      showReportPrintPreview(selectedProcessOrderItem, DEFAULT_REPORT_DESIGN_NAME_BASE_SUFFIXES);
   }

   /**
    * <p>
    * Runs a batch report for the selected multi-picker item with pagination info and with possibility to print the report.
    * </p>
    *
    * @param processOrder the selected process order item
    * @param reportDesignNameBaseSuffixes map with the suffix for the report design name for each S88 processing
    *           type (needs to be non-null!)
    */
   public void showReportPrintPreview(final IProcessOrderItemModel processOrder, final Map<S88ProcessingType, String> reportDesignNameBaseSuffixes)
   {
      // The print preview is always paginated and printable and has no anchor. Because of that,
      // showReport shows no table of contents.
      showReportPrintPreview(processOrder, null, reportDesignNameBaseSuffixes, true, true);
   }

   /**
    * <p>
    * Runs a batch report on the given selectedProcessOrderItem and shows it.
    * </p>
    *
    * @param selectedProcessOrderItem the selected process order item (not null)
    * @param jumpToAnchor an anchor inside the report to jump to initially, may be null
    * @param reportDesignNameBaseSuffixes map with the suffix for the report design name for each S88 processing type
    * @param withPagination true if pagination info should be added to the report
    * @param enablePrinting true if report should be printable
    */
   private void showReportPrintPreview(final IProcessOrderItemModel selectedProcessOrderItem, final String jumpToAnchor,
         final Map<S88ProcessingType, String> reportDesignNameBaseSuffixes, final boolean withPagination, final boolean enablePrinting)
   {
      final IMESReport report = createReport(selectedProcessOrderItem, withPagination, reportDesignNameBaseSuffixes);
      // Null means createReport has already shown an error dialog, so there is nothing left to
      // display.
      if (report == null)
      {
         return;
      }
      showReport(selectedProcessOrderItem, report, jumpToAnchor, enablePrinting);
   }

   /**
    * <p>
    * Reports for runtime procedures are not supported; shows a message instead.
    * </p>
    * 
    * @param rtProcedure the runtime procedure
    * @param enablePrinting not used
    */
   public void showReportPrintPreview(final IMESRtProcedure rtProcedure, @SuppressWarnings("unused") final boolean enablePrinting)
   {
      final String msg = "Report for procedure not yet supported";
      // A null parent means the message dialog is not attached to any window.
      JideOptionPane.showMessageDialog(null, msg);

   }

   /**
    * <p>
    * Runs a report on a given runtime unit procedure with pagination info and with possibility to print the report.
    * </p>
    * 
    * @param rtUnitProcedure the runtime unit procedure
    * @param enablePrinting true if report should be printable
    */
   public void showReportPrintPreview(final IMESRtUnitProcedure rtUnitProcedure, final boolean enablePrinting)
   {
      // The printing flag also drives pagination, so printable reports are paginated and view-only
      // ones are not.
      final IMESReport report = createReport(rtUnitProcedure, enablePrinting);
      if (report != null)
      {
         // The table of contents appears only when printing is off. The window key becomes
         // "UnitProcedureWithTOC" or "UnitProcedureNoTOC".
         showReport(rtUnitProcedure, report, !enablePrinting, enablePrinting, "UnitProcedure");
      }
   }

   /**
    * <p>
    * Runs a report on a given runtime operation with pagination info and with possibility to print the report.
    * </p>
    * 
    * @param rtOperation the runtime operation
    * @param enablePrinting true if report should be printable
    */
   public void showReportPrintPreview(final IMESRtOperation rtOperation, final boolean enablePrinting)
   {
      final IMESReport report = createReport(rtOperation, enablePrinting);
      if (report != null)
      {
         showReport(rtOperation, report, !enablePrinting, enablePrinting, "Operation");
      }
   }

   /**
    * <p>
    * Reports for operation runtime templates are not supported; shows a message instead.
    * </p>
    * 
    * @param operationRtTemplate the operation runtime template
    * @param enablePrinting not used
    */
   public void showReportPrintPreview(final IMESOperationRtTemplate operationRtTemplate, @SuppressWarnings("unused") final boolean enablePrinting)
   {
      final String msg = "Report for operation runtime template not yet supported";
      JideOptionPane.showMessageDialog(null, msg);
   }

   /**
    * <p>
    * Runs a report on a given runtime phase with pagination info and with possibility to print the report.
    * </p>
    * 
    * @param rtPhase the runtime phase
    * @param enablePrinting true if report should be printable
    */
   public void showReportPrintPreview(final IMESRtPhase rtPhase, final boolean enablePrinting)
   {
      final IMESReport report = createReport(rtPhase, enablePrinting);
      if (report != null)
      {
         // Phase previews never show a table of contents, whatever the printing flag is. Their
         // window key is always "PhaseNoTOC".
         showReport(rtPhase, report, false, enablePrinting, "Phase");
      }
   }

   /**
    * Creates a new report while showing a wait dialog, informing the user about the ongoing work.
    * 
    * @param selectedProcessOrderItem the process order item which we want to print the report for
    * @param withPagination true if pagination info should be added to the report
    * @param defaultReportDesignNameBaseSuffixes map with the suffix for the report design name for each S88 processing type
    * @return the created report, or null if the creation failed
    */
   private IMESReport createReport(final IProcessOrderItemModel selectedProcessOrderItem, final boolean withPagination,
         final Map<S88ProcessingType, String> defaultReportDesignNameBaseSuffixes)
   {

      final ProcessOrderItem processOrderItem = selectedProcessOrderItem.getProcessOrderItem();

      // Try-with-resources restores the cursor even when report creation throws.
      try (final AutoWaitCursor cursor = new AutoWaitCursor(ExceptionDashboard.getInstance().getPcFormJFrame()))
      {
         final IMESReport report;
         // If the caller's map has no entry for this processing type, a null suffix is passed on
         // to the helper.
         final String reportDesignNameBaseSuffix = defaultReportDesignNameBaseSuffixes.get(selectedProcessOrderItem.getProcessingType());
         switch (selectedProcessOrderItem.getProcessingType())
         {
            case BATCH:
               // Only batch report creation is timed and logged; workflow creation is not.
               timeMeasurement.start();
               report = BATCH_REPORT_HELPER.createBatchReportWithWaitDialog(processOrderItem, reportDesignNameBaseSuffix, withPagination);
               timeMeasurement.end();
               if (LOGGER.isDebugEnabled())
               {
                  LOGGER.debug("creating batch report took " + timeMeasurement.deltaAsMilliSeconds() + " ms.");
               }
               break;
            case WORKFLOW:
               report = WORKFLOW_REPORT_HELPER.createWorkflowOrderReportWithWaitDialog(processOrderItem, reportDesignNameBaseSuffix, withPagination);
               break;
            default:
               // Any processing type other than BATCH or WORKFLOW ends up in the catch below and
               // is reported like a creation failure.
               throw new MESRuntimeException("Processing type " + selectedProcessOrderItem.getProcessingType() + " not handled.");
         }
         return report;
      }
      catch (final Exception e)
      {
         // Every failure, workflow and unknown types included, uses the batch-report message key.
         // The null return tells the caller the error was already shown.
         handleException(e.getLocalizedMessage(), processOrderItem, "failedToGenerateBatchReport_Error", e);
         return null;
      }
   }

   /**
    * Creates a report on a given runtime unit procedure.
    * 
    * @param rtUnitProcedure the runtime model object for which the report should be created
    * @param withPagination true if pagination info should be added to the report
    * @return the created report
    */
   private IMESReport createReport(final IMESRtUnitProcedure rtUnitProcedure, final boolean withPagination)
   {
      // Unlike the process order variant, failures here are not caught and propagate to the
      // caller. The cursor is still restored, but end() and the debug log are skipped.
      final IBatchReportService service = ServiceFactory.getService(IBatchReportService.class);
      timeMeasurement.start();
      final IMESReport report;
      try (final AutoWaitCursor cursor = new AutoWaitCursor(ExceptionDashboard.getInstance().getPcFormJFrame()))
      {
         report = service.createUnitProcedureReport(rtUnitProcedure, withPagination, true);
      }
      timeMeasurement.end();
      if (LOGGER.isDebugEnabled())
      {
         LOGGER.debug("creating runtime procedure report took " + timeMeasurement.deltaAsMilliSeconds() + " ms.");
      }
      return report;
   }

   /**
    * Creates a report on a given runtime operation.
    * 
    * @param rtOperation the runtime model object for which the report should be created
    * @param withPagination true if pagination info should be added to the report
    * @return the created report
    */
   private IMESReport createReport(final IMESRtOperation rtOperation, final boolean withPagination)
   {
      final IBatchReportService service = ServiceFactory.getService(IBatchReportService.class);
      timeMeasurement.start();
      final IMESReport report;
      try (final AutoWaitCursor cursor = new AutoWaitCursor(ExceptionDashboard.getInstance().getPcFormJFrame()))
      {
         report = service.createOperationReport(rtOperation, withPagination);
      }
      timeMeasurement.end();
      if (LOGGER.isDebugEnabled())
      {
         LOGGER.debug("creating phase report took " + timeMeasurement.deltaAsMilliSeconds() + " ms.");
      }
      return report;
   }

   /**
    * Creates a report on a given runtime phase.
    * 
    * @param rtPhase the runtime model object for which the report should be created
    * @param withPagination true if pagination info should be added to the report
    * @return the created report
    */
   private IMESReport createReport(final IMESRtPhase rtPhase, final boolean withPagination)
   {
      final IBatchReportService service = ServiceFactory.getService(IBatchReportService.class);
      timeMeasurement.start();
      final IMESReport report;
      try (final AutoWaitCursor cursor = new AutoWaitCursor(ExceptionDashboard.getInstance().getPcFormJFrame()))
      {
         report = service.createPhaseReport(rtPhase, true, withPagination);
      }
      timeMeasurement.end();
      if (LOGGER.isDebugEnabled())
      {
         LOGGER.debug("creating phase report took " + timeMeasurement.deltaAsMilliSeconds() + " ms.");
      }
      return report;
   }

   /**
    * Shows the GUI components for the given report.
    *
    * @param selectedProcessOrderItem the processOrderItem for which the report has been created
    * @param batchReport the generated report
    * @param jumpToAnchor an anchor inside the report where which it should jump initially
    * @param enablePrinting true if the print button should be shown instead of the table of contents
    */
   private void showReport(final IProcessOrderItemModel selectedProcessOrderItem, final IMESReport batchReport, final String jumpToAnchor,
         final boolean enablePrinting)
   {
      final String displayName = ExtendedBeanUtility.getDisplayName(selectedProcessOrderItem);
      // The table of contents and the print button are mutually exclusive: exactly one of them is
      // shown.
      final boolean showTableOfContents = !enablePrinting;
      final boolean showPrintBtn = enablePrinting;
      final S88ProcessingType processingType = selectedProcessOrderItem.getProcessingType();
      final IMESEditorSettings settings = ExceptionDashboard.getInstance().getSettings();
      // The help topic is chosen from the underlying order item, not from the model's processing
      // type.
      final String helpDialogName = OrderUtils.isWorkflowOrder(selectedProcessOrderItem.getProcessOrderItem()) ? "WorkflowReportPreviewDialog" : "BatchReportPreviewDialog";
      final String helpURL = ExceptionDashboard.getInstance().getHelpURL(helpDialogName);
      BATCH_REPORT_HELPER.showReportPreview(displayName, batchReport, jumpToAnchor, showTableOfContents, showPrintBtn, processingType, settings, helpURL);
      // The report is destructed as soon as the preview call returns, so it must not be used after
      // this point.
      batchReport.destruct();
   }

   /**
    * Shows the GUI components for the given report.
    * 
    * @param rtEntity the runtime entity for which report was created
    * @param rtEntityReport the runtime entity report
    * @param showTableOfContents true if the report preview should have a table of contents
    * @param showPrintBtn true if the print button (to start the print) dialog should be enabled
    * @param windowKeySuffix prefix of the key under which the preview window is stored
    */
   @SuppressWarnings("deprecation")
   private void showReport(final IRuntimeEntity rtEntity, final IMESReport rtEntityReport, final boolean showTableOfContents, final boolean showPrintBtn,
         final String windowKeySuffix)
   {
      // - Form
      final Form reportPreviewForm =
            BatchReportPreviewHelper.getReportPreviewForm(rtEntity.getExtendedName(), rtEntityReport, null, showTableOfContents, showPrintBtn, "PS-BatchReport",
                  "S88RuntimeEntityReportPreview_Title");
      // frame
      final Dimension dimension = new Dimension(1000, 800);
      // The window key combines entity type and TOC mode, for example "OperationNoTOC", so each
      // combination keeps its own window entry. The initial size is 1000 by 800.
      MESReportPreviewUtil.showReportPreviewForm(reportPreviewForm, ExceptionDashboard.getInstance().getSettings(),
            ExceptionDashboard.getInstance().getHelpURL("ReportPreviewDialog"), dimension, null, windowKeySuffix + (showTableOfContents ? "WithTOC" : "NoTOC"));
      // - destruct
      rtEntityReport.destruct();
   }

   /**
    * <p>
    * Helper method for displaying a standardized exception dialog due to a problem report generation.
    *
    * @param technicalReason a string describing the exception
    * @param bean the object which caused the exception; its display name will be shown to the user
    * @param msgID a key that is used as a message ID to load messages from the end user message catalog.
    * @param e the exception that occurred
    */
   private static void handleException(final String technicalReason, final Keyed bean, final String msgID, final Exception e)
   {
      final DockingClientDialogs dialogsSupport = ExceptionDashboard.getInstance().getDialogsSupport();
      final String displayName = ExtendedBeanUtility.getDisplayName(bean);
      // The message arguments are passed in the order display name, then technical reason. The
      // message text must use them in that order.
      dialogsSupport.exceptionDialog("ui_ExceptionDashboard", msgID, new String[] { displayName, technicalReason }, e);
   }

}
