/*
 * Wraps one IPhaseExecutor and passes every interface call straight to it, returning the
 * delegate's result unchanged. Unlike SandBoxPhaseExecutor in this document, it adds no EDT thread
 * check, no exception catching and no fallback components, so any RuntimeException from the
 * delegate reaches the caller as is. Its only state is the wrapped executor, so a subclass can
 * override single methods and keep the plain forwarding for the rest.
 */
package com.talvaria.mes.apps.ebr.ifc.phase;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.CControl;
import com.talvaria.mes.services.s88.ifc.IExceptionRecordingCallbackConsumer;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.RtPhaseContext;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

import java.util.List;

import javax.swing.JButton;

public class SandBoxPhaseExecutorAdapter implements IPhaseExecutor {
  /**
   * Set once by the constructor and never checked for null, so a null executor makes the first
   * forwarded call throw a NullPointerException.
   */
  private final IPhaseExecutor delegate;

  public SandBoxPhaseExecutorAdapter(IPhaseExecutor executor) {
    delegate = executor;
  }

  /**
   * Returns the wrapped executor itself, not this adapter; being final, a subclass cannot hand out
   * a different inner executor.
   */
  public final IPhaseExecutor getPhaseExecutor() {
    return delegate;
  }

  public void pausePhaseExecution() {
    delegate.pausePhaseExecution();
  }

  /**
   * No EDT check here, so any thread rule for completion checks is left to the delegate.
   */
  public boolean performCompletionCheck() {
    return delegate.performCompletionCheck();
  }

  public CControl createPhaseCControl() {
    return delegate.createPhaseCControl();
  }

  public void continuePhaseExecutionAfterPause() {
    delegate.continuePhaseExecutionAfterPause();
  }

  public IMESPhase getPhase() {
    return delegate.getPhase();
  }

  public CControl getPhaseCControl() {
    return delegate.getPhaseCControl();
  }

  public boolean isPaused() {
    return delegate.isPaused();
  }

  public IMESRtPhase getRtPhase() {
    return delegate.getRtPhase();
  }


  public ActivitySetStep getActivitySetStep() {
    return delegate.getActivitySetStep();
  }

  /**
   * The control is stored only in the delegate, so getPhaseCControl returns what the delegate
   * holds rather than anything kept in this adapter.
   */
  public void setPhaseCControl(CControl phaseCControl) {
    delegate.setPhaseCControl(phaseCControl);
  }

  public IPhaseCompleter getPhaseCompleter() {
    return delegate.getPhaseCompleter();
  }

  public Response performComplete() {
    return delegate.performComplete();
  }

  public Status getStatus() {
    return delegate.getStatus();
  }

  /**
   * Phase-state answers come from the delegate as is; nothing here hides actions or exceptions for
   * completed phases.
   */
  public boolean isNotCompletedOrTerminatedRegular() {
    return delegate.isNotCompletedOrTerminatedRegular();
  }

  public boolean vetoRepairExecution() {
    return delegate.vetoRepairExecution();
  }

  public void startPhaseExecution() {
    delegate.startPhaseExecution();
  }

  public IMESRtOperation getRtOperation() {
    return delegate.getRtOperation();
  }

  public void cancelPhaseExecution() {
    delegate.cancelPhaseExecution();
  }

  public OrderStep getOrderStep() {
    return delegate.getOrderStep();
  }

  public void holdPhaseExecution() {
    delegate.holdPhaseExecution();
  }

  public boolean isResuming() {
    return delegate.isResuming();
  }

  public String getNavigatorInfoColumn() {
    return delegate.getNavigatorInfoColumn();
  }

  public void setResuming(boolean value) {
    delegate.setResuming(value);
  }

  public List<IMESProcessParameterInstance> getParameters() {
    return delegate.getParameters();
  }

  public List<String> getActionButtonTexts() {
    return delegate.getActionButtonTexts();
  }

  public IMESProcessParameterInstance getParameter(String name) {
    return delegate.getParameter(name);
  }

  public List<IS88ProcessParameterBundle> getSystemSpecificDynamicProcessParameterBundles() {
    return delegate.getSystemSpecificDynamicProcessParameterBundles();
  }

  public List<IS88ProcessParameterBundle> getDynamicProcessParameterBundlesList() {
    return delegate.getDynamicProcessParameterBundlesList();
  }

  /**
   * The action index is passed on unchecked, so the delegate decides its valid range and what an
   * out-of-range index does.
   */
  public CControl createPhaseActionCControl(int actionIndex) {
    return delegate.createPhaseActionCControl(actionIndex);
  }

  /**
   * The class token fixes the return type T, and the delegate's object is returned without any
   * further cast or check here.
   */
  public <T extends IMESProcessParameterData> T getProcessParameterData(Class<T> clazz, String name) {
    return delegate.getProcessParameterData(clazz, name);
  }

  public CControl createPhaseExceptionCControl() {
    return delegate.createPhaseExceptionCControl();
  }

  public boolean isServerSideExecution() {
    return delegate.isServerSideExecution();
  }

  public boolean isFocused() {
    return delegate.isFocused();
  }

  public void enableConfirmButton(boolean enable) {
    delegate.enableConfirmButton(enable);
  }

  public RtPhaseContext getRtPhaseContext() {
    return delegate.getRtPhaseContext();
  }

  public void saveRtPhaseContext() {
    delegate.saveRtPhaseContext();
  }

  public JButton getConfirmButton() {
    return delegate.getConfirmButton();
  }

  public void setExceptionRequested(String checkKey) {
    delegate.setExceptionRequested(checkKey);
  }

  public void setExceptionRecorded(String checkKey) {
    delegate.setExceptionRecorded(checkKey);
  }

  public IExceptionRecordingCallbackConsumer getExceptionRecordingCallbackConsumer() {
    return delegate.getExceptionRecordingCallbackConsumer();
  }

  public boolean isExceptionSigned(String checkKey) {
    return delegate.isExceptionSigned(checkKey);
  }

  /**
   * Privileges are read from the delegate rather than worked out from the phase, so a delegate
   * that overrides them keeps its own rules.
   */
  public AccessPrivilege getAccessPrivilegePhaseCompletion() {
    return delegate.getAccessPrivilegePhaseCompletion();
  }

  public AccessPrivilege getAccessPrivilegeSequentialPhaseCompletion() {
    return delegate.getAccessPrivilegeSequentialPhaseCompletion();
  }

  public AccessPrivilege getAccessPrivilegePhaseAction() {
    return delegate.getAccessPrivilegePhaseAction();
  }

  /**
   * Forwarded separately from vetoRepairExecution, so the two can give different answers if the
   * delegate implements them differently.
   */
  public boolean phaseVetoRepair() {
    return delegate.phaseVetoRepair();
  }
}
