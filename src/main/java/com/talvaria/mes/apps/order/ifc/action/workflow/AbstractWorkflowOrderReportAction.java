package com.talvaria.mes.apps.order.ifc.action.workflow;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.apps.commons.ifc.WorkflowOrderReportPreviewHelper;
import com.talvaria.mes.apps.order.ifc.action.AbstractOrderRelatedReportAction;
import com.talvaria.mes.apps.order.ifc.model.IOrderModel;
import com.talvaria.mes.clientfw.commons.ifc.helper.HTMLHelper;
import com.talvaria.mes.clientfw.docking.ifc.editor.IMESEditorSettings;
import com.talvaria.mes.services.batchreport.ifc.IMESReport;

/**
 * Workflow-order counterpart of the batch report action, with the same constructor rules and flow.
 * It differs in its "WorkflowOrder-Main" default design, its own preview helper and its own error
 * message.
 */
public abstract class AbstractWorkflowOrderReportAction extends AbstractOrderRelatedReportAction {

    private static final long serialVersionUID = 1L;

    /**
     * Holds the workflow order preview helper despite the field name. It is fetched once at class
     * load and shared by all instances.
     */
    private static final WorkflowOrderReportPreviewHelper BATCH_REPORT_HELPER = WorkflowOrderReportPreviewHelper.getInstance();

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
     * @deprecated Use constructor {@link #AbstractWorkflowOrderReportAction(boolean, boolean)} instead to make it more obvious which of
     *             the two arguments combinations are valid
     */
    @Deprecated
    protected AbstractWorkflowOrderReportAction(boolean withPaginationAndWithoutTableOfContents) {
        // Passing one flag and its negation always yields a valid combination. For example, false
        // gives no pagination and an opened table of contents.
        this(withPaginationAndWithoutTableOfContents, !withPaginationAndWithoutTableOfContents);
    }

    /**
     * Only with following combinations is valid:
     * <ul>
     * <li>{@code withPagination == true && withTableOfContents == false}</li>
     * <li>{@code withPagination == false && withTableOfContents == true}</li>
     * </ul>
     * <p>
     * Short cut constructor, which automatically calculates the negation of {@code withPaginationAndWithoutTableOfContents}.
     * @param reportDesignSuffix
     *        The report design
     * @param withPaginationAndWithoutTableOfContents
     *        Defines if the pagination in the report preview is applied
     * @deprecated Use constructor {@link #AbstractWorkflowOrderReportAction(java.lang.String, boolean, boolean)} instead to make it more
     *             obvious which of the two arguments combinations are valid
     */
    @Deprecated
    protected AbstractWorkflowOrderReportAction(String reportDesignSuffix, boolean withPaginationAndWithoutTableOfContents) {
        // Calls the superclass directly, with the same effect as delegating through the
        // three-argument constructor.
        super(reportDesignSuffix, withPaginationAndWithoutTableOfContents, !withPaginationAndWithoutTableOfContents);
    }

    /**
     * Only with following combinations is valid:
     * <ul>
     * <li>{@code withPagination == true && withTableOfContents == false}</li>
     * <li>{@code withPagination == false && withTableOfContents == true}</li>
     * </ul>
     *
     * @param withPagination
     *        Defines if the pagination in the report preview is applied
     * @param showTableOfContents
     *        Defines if the table of contents view in the report preview is opened.
     */
    protected AbstractWorkflowOrderReportAction(boolean withPagination, boolean showTableOfContents) {
        this("WorkflowOrder-Main", withPagination, showTableOfContents);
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
    protected AbstractWorkflowOrderReportAction(String reportDesignSuffix, boolean withPagination, boolean showTableOfContents) {
        super(reportDesignSuffix, withPagination, showTableOfContents);
    }

    @Override
    protected void executeReportAction(IOrderModel orderModel, String reportDesignSuffix, boolean withPagination,
            boolean showTableOfContents) {
        // Exceptions from creating or previewing the report are reported through handleException
        // with the workflow error message. They are not passed on to the caller.
        try {
            executeWorkflowOrderReportAction(orderModel, reportDesignSuffix, withPagination, showTableOfContents);
        } catch (Exception e) {
            handleException(orderModel, "FailedToGenerateWorkflowOrderReport_ErrorMsg", e); //$NON-NLS-1$
        }
    }

    protected void executeWorkflowOrderReportAction(IOrderModel orderModel, String workflowReportDesignSuffix, boolean withPagination,
            boolean showTableOfContents) throws Exception {
        // The pagination flag only affects report creation, and the table-of-contents flag only
        // affects the preview.
        IMESReport report = createWorkflowOrderReport(orderModel.getProcessOrderItem(), workflowReportDesignSuffix, withPagination);
        showWorkflowOrderReportPreview(orderModel, report, showTableOfContents);
        // Released only after the preview call has returned.
        report.destruct();
    }

    protected IMESReport createWorkflowOrderReport(ProcessOrderItem order, String workflowReportDesignSuffix,
            final boolean withPagination) throws Exception {
        return BATCH_REPORT_HELPER.createWorkflowOrderReportWithWaitDialog(order, workflowReportDesignSuffix, withPagination);
    }

    protected void showWorkflowOrderReportPreview(final IOrderModel orderModel, final IMESReport report,
            boolean showTableOfContents) {
        IMESEditorSettings userSettings = getClientController().getUserSettings();
        // Unlike the batch report, the first URL part is a fixed application-start name and only
        // the second is the template id.
        String url = HTMLHelper.getCompleteUrl("ApplicationStart_ProductionManagementClient",
                getClientController().getRootNode().getTemplate().getId(), "WorkflowReportPreviewDialog");
        BATCH_REPORT_HELPER.showWorkflowOrderReportPreview(orderModel.getName(), report, null, showTableOfContents, userSettings, url);
    }

}
