/*
 * Tree node for a runtime phase. It counts as exactly one phase, takes its start from the phase's
 * own start time rather than its creation time, and always offers a report. It also carries the
 * isHiddenInEBReport flag through its constructor and its clone.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.view.tree;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.exceptiondashboard.impl.ExceptionReviewBatchReporter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

class S88RtPhaseNode extends AbstractS88RuntimeEntityNode<IMESRtPhase> {

    private static final long serialVersionUID = 1L;

    S88RtPhaseNode(IMESRtPhase rtPhase, boolean hasExceptions, boolean isHiddenInEBReport) {
        super(rtPhase, hasExceptions, isHiddenInEBReport);
    }

    @Override
    protected Time getStarted() {
        // getStarted is used here, where the operation nodes use getCreationTime.
        return this.getRuntimeEntity().getStarted();
    }

    @Override
    public boolean hasReport() {
        return true;
    }

    @Override
    protected void showReportPrintPreview(boolean withPrintButton) {
        ExceptionReviewBatchReporter.INSTANCE.showReportPrintPreview(this.getRuntimeEntity(), withPrintButton);
    }

    @Override
    public int getNumberOfRuntimePhases() {
        return 1;
    }

    @Override
    protected S88RtPhaseNode cloneNode() {
        // Unlike the operation nodes, the clone also copies isHiddenInEBReport, which this class
        // passes to the three-argument base constructor.
        return new S88RtPhaseNode(this.getRuntimeEntity(), this.hasExceptions(), this.isHiddenInEBReport);
    }

    @Override
    public boolean representsWrappedObject(Object objectToCompare) {
        return this.representsWrappedRuntimeEntity(objectToCompare, IMESRtPhase.class);
    }
}
