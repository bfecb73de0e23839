/*
 * Tree node for an operation runtime template that gives the template's creation time as its
 * start. It never offers a report, even though a print preview can still be opened through
 * showReportPrintPreview. A clone copies only the wrapped template and its exception flag, and
 * matching goes through the runtime-entity comparison for IMESOperationRtTemplate.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.view.tree;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.exceptiondashboard.impl.ExceptionReviewBatchReporter;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;

class S88OperationRtTemplateNode extends AbstractS88RuntimeEntityNode<IMESOperationRtTemplate> {

    private static final long serialVersionUID = 1L;

    S88OperationRtTemplateNode(IMESOperationRtTemplate operationRtTemplate, boolean hasExceptions) {
        super(operationRtTemplate, hasExceptions);
    }

    @Override
    protected Time getStarted() {
        return this.getRuntimeEntity().getCreationTime();
    }

    @Override
    public boolean hasReport() {
        // Returning false stops the tree's onNodeSelected from opening a report for this node.
        return false;
    }

    @Override
    protected void showReportPrintPreview(boolean withPrintButton) {
        ExceptionReviewBatchReporter.INSTANCE.showReportPrintPreview(getRuntimeEntity(), withPrintButton);
    }

    @Override
    protected S88OperationRtTemplateNode cloneNode() {
        return new S88OperationRtTemplateNode(this.getRuntimeEntity(), this.hasExceptions());
    }

    @Override
    public boolean representsWrappedObject(Object objectToCompare) {
        return this.representsWrappedRuntimeEntity(objectToCompare, IMESOperationRtTemplate.class);
    }
}
