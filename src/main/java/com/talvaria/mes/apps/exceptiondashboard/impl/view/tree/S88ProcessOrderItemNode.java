/*
 * Tree node wrapping a process order item, whose reports cover the whole exception review model
 * rather than one entity. Its name comes from the item's name, its tooltip from the item's actual
 * start and finish dates, and its type label tells workflow orders apart from process orders.
 * Matching compares the item itself with equals, so the tree model's search finds this node when
 * given the same ProcessOrderItem.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.view.tree;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.apps.exceptiondashboard.ifc.dialog.PRCEditorMessages;
import com.talvaria.mes.apps.exceptiondashboard.impl.ExceptionReviewBatchReporter;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.ExceptionReviewModel;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAProcessOrderItem;
import com.talvaria.mes.services.order.ifc.OrderUtils;

class S88ProcessOrderItemNode extends AbstractS88RuntimeObjectNode {

    private static final long serialVersionUID = 1L;

    private final ProcessOrderItem wrappedPoi;
    /**
     * Transient, so it is not serialized and is null in a deserialized node.
     */
    private final transient ExceptionReviewModel exceptionReviewModel;

    S88ProcessOrderItemNode(ProcessOrderItem processOrderItem, ExceptionReviewModel theExceptionReviewModel) {
        super(processOrderItem);

        wrappedPoi = processOrderItem;
        this.exceptionReviewModel = theExceptionReviewModel;
    }

    @Override
    public String getTooltip() {
        return getTooltip(MESNamedUDAProcessOrderItem.getActualStartDate(wrappedPoi), MESNamedUDAProcessOrderItem.getActualFinishDate(wrappedPoi));
    }

    @Override
    public boolean hasReport() {
        return false;
    }

    @Override
    protected void showReportPrintPreview(boolean withPrintButton) {
        // The flag chooses between the preview with a print option and the plain preview; either
        // way the report covers the whole model.
        if (withPrintButton) {
            ExceptionReviewBatchReporter.INSTANCE.showReportPrintPreview(exceptionReviewModel);
        } else {
            ExceptionReviewBatchReporter.INSTANCE.showReportPreview(exceptionReviewModel);
        }
    }

    @Override
    public long getDBKey() {
        return wrappedPoi.getKey();
    }

    @Override
    public String toString() {
        return wrappedPoi.getName();
    }

    /**
     * Returns the number of runtime phases of the first child node.
     */
    @Override
    public int getNumberOfRuntimePhases() {
        // This assumes at least one child, and the count comes from the first child only, not from
        // all children added together.
        return this.getChildAt(0).getNumberOfRuntimePhases();
    }

    @Override
    protected String getLocalizedRuntimeObjectType() {
        String messageKey;
        // Workflow orders get their own label; every other item is labelled as a process order.
        if (OrderUtils.isWorkflowOrder(wrappedPoi)) {
            messageKey = "WorkflowOrderType_Label"; //$NON-NLS-1$
        } else {
            messageKey = "ProcessOrderType_Label"; //$NON-NLS-1$
        }
        return PRCEditorMessages.getMessage(messageKey);
    }

    @Override
    protected String getRuntimeObjectName() {
        return wrappedPoi.getName();
    }

    @Override
    public boolean representsWrappedObject(Object objectToCompare) {
        return wrappedPoi.equals(objectToCompare);
    }
}
