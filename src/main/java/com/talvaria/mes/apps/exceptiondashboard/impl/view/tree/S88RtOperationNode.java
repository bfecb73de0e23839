/*
 * Tree node for a runtime operation that gives its creation time as its start and always offers a
 * report, so onNodeSelected opens it when singleClick is false.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.view.tree;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.exceptiondashboard.impl.ExceptionReviewBatchReporter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;

class S88RtOperationNode extends AbstractS88RuntimeEntityNode<IMESRtOperation> {

    private static final long serialVersionUID = 1L;

    S88RtOperationNode(IMESRtOperation rtOperation, boolean hasExceptions) {
        super(rtOperation, hasExceptions);
    }

    @Override
    protected Time getStarted() {
        return this.getRuntimeEntity().getCreationTime();
    }

    @Override
    public boolean hasReport() {
        return true;
    }

    @Override
    protected void showReportPrintPreview(boolean withPrintButton) {
        // The flag is passed on to the batch reporter together with the operation entity.
        ExceptionReviewBatchReporter.INSTANCE.showReportPrintPreview(getRuntimeEntity(), withPrintButton);
    }

    @Override
    protected S88RtOperationNode cloneNode() {
        return new S88RtOperationNode(this.getRuntimeEntity(), this.hasExceptions());
    }

    @Override
    public boolean representsWrappedObject(Object objectToCompare) {
        // Matching goes through the base class's runtime-entity comparison, limited to
        // IMESRtOperation.
        return this.representsWrappedRuntimeEntity(objectToCompare, IMESRtOperation.class);
    }
}
