/*
 * Implements the phase action view controller by delegating to one PhaseActionView created in the
 * constructor. Besides the view, it keeps the runtime phase being shown, which serves as the S88
 * exception record context, and the operation the action depends on, which isDependentOn compares
 * against. The phase is cleared only after a successful close; the dependent operation is kept.
 */
package com.talvaria.mes.apps.ebr.impl.exception;

import com.talvaria.mes.apps.ebr.ifc.exception.IPhaseActionViewController;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;

import java.util.Objects;

public class PhaseActionViewController implements IPhaseActionViewController {
    private PhaseActionView phaseActionView = null;
    private IMESRtPhase  rtPhase;
    private IMESRtOperation dependentOnRtOperation;

    public PhaseActionViewController(){
        phaseActionView = new PhaseActionView();
    }

    @Override
    public void displayExceptionView(IMESRtPhase rtPhase, int phaseActionIndex, IMESRtOperation dependentOnRtOperation) {
        this.rtPhase = rtPhase;
        phaseActionView.displayExceptionView(rtPhase, phaseActionIndex);
        // Stored after the view is displayed; isDependentOn reads it for unit procedures and
        // operations.
        this.dependentOnRtOperation = dependentOnRtOperation;
    }

    @Override
    public void requireExceptionRecord(String signatureName, String exceptionText, IMESExceptionRecord.RiskClass riskClass) {
        phaseActionView.requireExceptionRecord(signatureName, exceptionText, riskClass);
    }

    @Override
    public IS88ExceptionRecordContext getS88ContextObject() {
        // Null before the first display and after a successful close.
        return rtPhase;
    }

    @Override
    public boolean isDependentOn(IRuntimeEntity runtimeEntity) {
        // A unit procedure matches when it is the parent of the stored operation, an operation
        // matches when it equals the stored one, and any other entity type gives false.
        if(runtimeEntity instanceof IMESRtUnitProcedure){
            return Objects.equals(dependentOnRtOperation.getParent(), runtimeEntity);
        }else if(runtimeEntity instanceof IMESRtOperation){
            return Objects.equals(dependentOnRtOperation, runtimeEntity);
        }else{
            return false;
        }
    }

    @Override
    public boolean closeExceptionView(boolean warnOnChanges) {
        boolean closed = phaseActionView.closeExceptionView(warnOnChanges);
        // When the view refuses to close, the phase stays as context so the open view still has
        // it.
        if(closed){
            rtPhase = null;
        }
        return closed;
    }

    @Override
    public boolean isExceptionViewDisplayed() {
        return phaseActionView.isFormDisplayed();
    }

    @Override
    public void pageDown() {
        phaseActionView.pageDown();
    }

    @Override
    public void pageUp() {
        phaseActionView.pageUp();
    }

    @Override
    public void updateSavedToggleBtnState(boolean enableIfSaved) {
        phaseActionView.updateSavedToggleBtnState(enableIfSaved);
    }

    @Override
    public boolean checkAndAcquireViewForRtPhase(IMESRtPhase rtPhase, String exceptionMessage) {
        return phaseActionView.checkAndAcquireViewForRtPhase(rtPhase, exceptionMessage);
    }
}
