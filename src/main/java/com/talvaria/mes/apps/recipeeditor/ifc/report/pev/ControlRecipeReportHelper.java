/*
 * Prints the report for the process order behind a control recipe open in the recipe editor.
 * printBatchReport uses OrderUtils.isWorkflowOrder to choose between batch and workflow-order
 * handling. It builds the report through createReport, previews it through showBatchReport under
 * the matching help id, and then destructs it. Both preview helpers are fetched once and held as
 * static singletons.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.report.pev;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.apps.commons.ifc.BatchReportPreviewHelper;
import com.talvaria.mes.apps.commons.ifc.WorkflowOrderReportPreviewHelper;
import com.talvaria.mes.apps.recipeeditor.ifc.factory.SingletonProviderRecipeDesigner;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.IRDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev.IControlRecipeStructureModel;
import com.talvaria.mes.clientfw.docking.ifc.editor.IMESEditorSettings;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;
import com.talvaria.mes.commons.base.ifc.IObjectCache;
import com.talvaria.mes.services.batchreport.ifc.IMESReport;
import com.talvaria.mes.services.order.ifc.OrderUtils;

public final class ControlRecipeReportHelper {

    /**
     * Shared helpers, one per order kind; only the batch path also receives the object cache.
     */
    private static final BatchReportPreviewHelper BATCH_REPORT_HELPER = BatchReportPreviewHelper.getInstance();
    private static final WorkflowOrderReportPreviewHelper WORKFLOW_REPORT_HELPER = WorkflowOrderReportPreviewHelper.getInstance();

    /**
     * Never instantiated, since every member is static.
     */
    private ControlRecipeReportHelper() {

    }

    public static void printBatchReport(final IControlRecipeStructureModel controlRecipeStructureModel,
                                        final IRDEditorInstance editor) {
        final ProcessOrderItem processOrderItem = controlRecipeStructureModel.getControlRecipe().getControlRecipe().getProcessOrderItem();
        final IMESReport report = createReport(editor, processOrderItem, controlRecipeStructureModel.getObjectCache());
        // Null means creation failed and the error dialog was already shown, so there is nothing
        // to preview or destruct.
        if (report != null) {
            // This id also decides which helper previews the report in showBatchReport, so the
            // strings here and there must match.
            String helpId = OrderUtils.isWorkflowOrder(processOrderItem) ? "WorkflowReportPreviewDialog"
                : "BatchReportPreviewDialog";
            showBatchReport(processOrderItem.getName(), report, editor, helpId);
            // Runs once showBatchReport returns, so the report must not be used after this call.
            report.destruct();
        }
    }

    private static IMESReport createReport(final IRDEditorInstance editor, final ProcessOrderItem order,
                                           final IObjectCache objectCache) {
        // The type both selects the helper and is passed to it, e.g. a workflow order gives
        // "WorkflowOrder-Main" and goes to the workflow helper.
        final String reportType = OrderUtils.isWorkflowOrder(order) ? "WorkflowOrder-Main"
            : "Main";
        try {
            if (reportType.equals("Main")) {
                return BATCH_REPORT_HELPER.createBatchReportWithWaitDialog(order, reportType, true, objectCache);
            } else {
                return WORKFLOW_REPORT_HELPER.createWorkflowOrderReportWithWaitDialog(order, reportType, true);
            }
        } catch (final Exception e) { // NOSONAR
            SingletonProviderRecipeDesigner.getDialogSupport()
                .errorDialogWithLocalizedMessage(editor.getFrame(), e.getLocalizedMessage());
            return null;
        }
    }

    private static void showBatchReport(final String orderName, final IMESReport batchReport, final IRDEditorInstance editor,
                                        final String helpID) {
        // Stays null and is passed as null to either preview call.
        String reportName = null;
        final IMESEditorSettings settings = editor.getSettings();
        final String perspectiveDependentHelpURLForLinkId = MESHelpUtil.getPerspectiveDependentHelpURLForLinkId(editor, helpID);
        if (helpID.equals("BatchReportPreviewDialog")) {
            BATCH_REPORT_HELPER.showBatchReportPreview(orderName, batchReport, reportName, false, settings,
                                                       perspectiveDependentHelpURLForLinkId);
        } else {
            WORKFLOW_REPORT_HELPER.showWorkflowOrderReportPreview(orderName, batchReport, reportName, false, settings,
                                                                  perspectiveDependentHelpURLForLinkId);
        }

    }

}
