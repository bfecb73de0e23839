package com.talvaria.mes.apps.order.ifc.action;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.apps.commons.ifc.BatchReportPreviewHelper;
import com.talvaria.mes.apps.order.ifc.model.IOrderModel;
import com.talvaria.mes.clientfw.commons.ifc.helper.HTMLHelper;
import com.talvaria.mes.clientfw.docking.ifc.editor.IMESEditorSettings;
import com.talvaria.mes.services.batchreport.ifc.IMESReport;

/**
 * Base for order actions that build a batch report and open it in a preview dialog. The design
 * suffix and the pagination and table-of-contents flags are fixed per instance, with "Main" as the
 * default design.
 */
public abstract class AbstractBatchReportAction extends AbstractOrderRelatedReportAction {

    private static final long serialVersionUID = 1L;

    /**
     * Fetched once when the class loads and shared by all subclasses and instances.
     */
    private static final BatchReportPreviewHelper BATCH_REPORT_HELPER = BatchReportPreviewHelper.getInstance();

    /**
     * Only with following combinations is valid:
     * <ul>
     * <li>{@code withPagination == true && withTableOfContents == false}</li>
     * <li>{@code withPagination == false && withTableOfContents == true}</li>
     * </ul>
     * <p>
     * Short cut constructor, which automatically calculates the negation of {@code withPaginationAndWithoutTableOfContents}.
     * @param withPaginationAndWithoutTableOfContents
     *        Defines if the pagination in the report preview is applied
     * @deprecated Use constructor {@link #AbstractBatchReportAction(boolean, boolean)} instead to make it more obvious which of the two
     *             arguments combinations are valid
     */
    @Deprecated
    protected AbstractBatchReportAction(boolean withPaginationAndWithoutTableOfContents) {
        // Passing one flag and its negation always yields one of the two valid combinations. For
        // example, true gives pagination on and the table of contents off.
        this(withPaginationAndWithoutTableOfContents, !withPaginationAndWithoutTableOfContents);
    }

    /**
     * Only with following combinations is valid:
     * <ul>
     * <li>{@code withPagination == true && withTableOfContents == false}</li>
     * <li>{@code withPagination == false && withTableOfContents == true}</li>
     * </ul>
     * 
     * @param reportDesignSuffix
     *        The report design
     * @param withPaginationAndWithoutTableOfContents
     *        Defines if the pagination in the report preview is applied
     *        <p>
     *        Short cut constructor, which automatically calculates the negation of {@code withPaginationAndWithoutTableOfContents}.
     * @deprecated Use constructor {@link #AbstractBatchReportAction(java.lang.String, boolean, boolean)} instead to make it more obvious
     *             which of the two arguments combinations are valid
     */
    @Deprecated
    protected AbstractBatchReportAction(String reportDesignSuffix, boolean withPaginationAndWithoutTableOfContents) {
        this(reportDesignSuffix, withPaginationAndWithoutTableOfContents, !withPaginationAndWithoutTableOfContents);
    }

    /**
     * Only with following combinations is valid:
     * <ul>
     * <li>{@code withPagination == true && showTableOfContents == false}</li>
     * <li>{@code withPagination == false && showTableOfContents == true}</li>
     * </ul>
     *
     * @param withPagination
     *        Defines if the pagination in the report preview is applied
     * @param showTableOfContents
     *        Defines if the table of contents view in the report preview is opened.
     */
    protected AbstractBatchReportAction(boolean withPagination, boolean showTableOfContents) {
        // Defaults the design suffix to "Main"; the workflow order action uses
        // "WorkflowOrder-Main" instead.
        this("Main", withPagination, showTableOfContents);
    }

    /**
     * Only with following combinations is valid:
     * <ul>
     * <li>{@code withPagination == true && showTableOfContents == false}</li>
     * <li>{@code withPagination == false && showTableOfContents == true}</li>
     * </ul>
     *
     * @param reportDesignSuffix
     *        The report design
     * @param withPagination
     *        Defines if the pagination in the report preview is applied
     * @param showTableOfContents
     *        Defines if the table of contents view in the report preview is opened
     */
    protected AbstractBatchReportAction(String reportDesignSuffix, boolean withPagination, boolean showTableOfContents) {
        super(reportDesignSuffix, withPagination, showTableOfContents);
    }

    @Override
    protected void executeReportAction(IOrderModel orderModel, String reportDesignSuffix, boolean withPagination,
            boolean showTableOfContents) {
        // Any exception from building or previewing the report is turned into a localized error
        // message that carries the order's display name. It is not passed on to the caller.
        try {
            executeBatchReportAction(orderModel, reportDesignSuffix, withPagination, showTableOfContents);
        } catch (Exception e) {
            handleException(orderModel, "FailedToGenerateBatchReport_ErrorMsg", e); //$NON-NLS-1$
        }
    }

    protected void executeBatchReportAction(IOrderModel orderModel, String batchReportDesignSuffix, boolean withPagination,
            boolean showTableOfContents) throws Exception {
        // The pagination flag only affects report creation, and the table-of-contents flag only
        // affects the preview.
        IMESReport report = createBatchReport(orderModel.getProcessOrderItem(), batchReportDesignSuffix, withPagination);
        showBatchReportPreview(orderModel, report, showTableOfContents);
        // Released only after the preview call has returned.
        report.destruct();
    }

    protected IMESReport createBatchReport(ProcessOrderItem order, String batchReportDesignSuffix, boolean withPagination)
            throws Exception {
        return BATCH_REPORT_HELPER.createBatchReportWithWaitDialog(order, batchReportDesignSuffix, withPagination);
    }

    protected void showBatchReportPreview(IOrderModel orderModel, IMESReport batchReport, boolean showTableOfContents) {
        IMESEditorSettings userSettings = getClientController().getUserSettings();
        String id = getClientController().getRootNode().getTemplate().getId();
        // The root node's template id is used as both of the first two URL parts.
        String url = HTMLHelper.getCompleteUrl(id, id, "BatchReportPreviewDialog");
        BATCH_REPORT_HELPER.showBatchReportPreview(orderModel.getName(), batchReport, null, showTableOfContents, userSettings, url);
    }

}
