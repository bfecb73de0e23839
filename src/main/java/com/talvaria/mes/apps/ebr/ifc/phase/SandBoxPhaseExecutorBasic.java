/*
 * Wraps an inner phase executor and forwards every interface call to it, so that any
 * RuntimeException thrown by that inner code is routed through a SandBoxErrorHandler. The handler
 * receives the inner executor's class name, a phase context string, a label for the failing call
 * and the runtime phase. Lifecycle calls (start, cancel, hold, pause, continue) are first checked
 * by a PhaseExecutorLifeCycleController built around this wrapper, and they reach the inner
 * executor only when the controller's matching on* method returns true. The static factory creates
 * the inner executor by reflection and fixes its resuming flag before it is wrapped, since the
 * wrapper's own setResuming never delegates.
 */
package com.talvaria.mes.apps.ebr.ifc.phase;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESSandBoxRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.RtPhaseContext;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;

import java.util.List;

/**
 * PhaseExecutorBasic implementation with special error handling.<br/>
 * Can be used to prevent that "application phases" can destroy the business logic of the S88 service.
 */
public class SandBoxPhaseExecutorBasic<PE extends IPhaseExecutorBasic & IPhaseExecutorVetoableCompletionComponent>
        implements IPhaseExecutorBasic, IPhaseExecutorVetoableCompletionComponent
{
  /**
   * Inner executor that receives every delegated call; it is fixed at construction and read again
   * for each error report.
   */
  protected final PE phaseExecutor;
  /**
   * Receives every caught RuntimeException and decides what exception the wrapper throws in its
   * place.
   */
  protected final SandBoxErrorHandler errorHandler;

  /**
   * Gates the lifecycle calls; each of its on* results decides whether the inner executor sees
   * that call at all.
   */
  private final PhaseExecutorLifeCycleController lifeCycleController;

  /**
   * Builds the inner executor by loading classNamePhaseLib and calling its (IPhaseCompleter,
   * IMESRtPhase) constructor reflectively. Any RuntimeException from the lookup, the constructor
   * or setResuming is reported to the handler and then rethrown as a MESSandBoxRuntimeException.
   */
  @SuppressWarnings("unchecked")
  protected static final <PET extends IPhaseExecutorBasic> PET createInnerPhaseExecutor(final Class<PET> type,
      final IPhaseCompleter inPhaseCompleter, final String classNamePhaseLib, final IMESRtPhase rtPhase,
      final boolean isResuming, final SandBoxErrorHandler sandBoxErrorHandler)
  {
    try
    {
      // The constructor is resolved with exactly these two parameter types, so a phase class must
      // declare a public constructor with that signature.
      final IPhaseExecutorBasic phaseExecutorToUse = (IPhaseExecutorBasic) ReflectionUtility.createObject(
          ReflectionUtility.getConstructor(classNamePhaseLib, new Class[] {IPhaseCompleter.class, IMESRtPhase.class}),
          new Object[] {inPhaseCompleter, rtPhase});

      // Resuming is set here on the raw inner executor because the wrapper's setResuming always
      // throws, so this is the only point where the flag can be chosen.
      phaseExecutorToUse.setResuming(isResuming);
      return (PET) phaseExecutorToUse;
    }
    catch (final RuntimeException exc)
    {
      // The message names the requested class so that a missing or failing constructor can be
      // traced to a specific phase library.
      final String msg = new StringBuilder()
          .append("PhaseExecutor has no Constructor for Phase execution (IRuntimeStepCompleter, IMESRtPhase)")
          .append(" or Constructor throws an Exception:").append(StringConstants.LINE_BREAK)
          .append(classNamePhaseLib).toString();
      MESRuntimeException meRuntimeException = new MESRuntimeException(msg, exc);

      // The handler is told first, using runtime phase info directly because no wrapper exists yet
      // to supply getPhaseContext. The handler's return value is not used; the sandbox exception
      // built on the next line is what propagates.
      sandBoxErrorHandler.sandBoxRuntimeException(exc, classNamePhaseLib, S88ContextLogger.getRtPhaseInfos(rtPhase),
          "Constructor of PhaseExecutor(IPhaseCompleter, IMESRtPhase)", rtPhase);

      throw new MESSandBoxRuntimeException(meRuntimeException);
    }
  }

  /**
   * Constructor.
   *
   * @param thePhaseExecutor the PhaseExecutor to be used.
   * @param inErrorHandler the error handler to be used.
   */
  public SandBoxPhaseExecutorBasic(final PE thePhaseExecutor, final SandBoxErrorHandler inErrorHandler)
  {
    this.phaseExecutor = thePhaseExecutor;
    this.errorHandler = inErrorHandler;
    // The controller receives this wrapper, not the inner executor, so any state it queries goes
    // through the same error routing.
    this.lifeCycleController = new PhaseExecutorLifeCycleController(this);
  }

  /**
   * Returns the handler's exception instead of throwing it, so callers write "throw
   * sandBoxRuntimeException(...)" and the compiler sees every path end.
   */
  protected RuntimeException sandBoxRuntimeException(final RuntimeException exc, final String specificMsg)
  {
    return errorHandler.sandBoxRuntimeException(exc, getPhaseExecutorClassName(), getPhaseContext(), specificMsg,
        this.phaseExecutor.getRtPhase());
  }

  protected String getPhaseExecutorClassName()
  {
    return phaseExecutor.getClass().getSimpleName();
  }

  /**
   * Runtime phase info is preferred; recipe phase info from getPhase is the fallback when no
   * runtime phase is set. Both getters run outside the catch blocks, so an exception from them
   * reaches the caller unwrapped.
   */
  protected String getPhaseContext()
  {
    String phaseContext = null;

    if (this.phaseExecutor.getRtPhase() != null)
    {
      phaseContext = S88ContextLogger.getRtPhaseInfos(this.phaseExecutor.getRtPhase());
    }
    else
    {
      phaseContext = S88ContextLogger.getPhaseInfos(this.phaseExecutor.getPhase());
    }
    return phaseContext;
  }

  @Override
  public final IMESPhase getPhase()
  {
    try
    {
      return phaseExecutor.getPhase();
    }
    catch (final RuntimeException exc)
    {
      throw sandBoxRuntimeException(exc, "getPhase");
    }
  }

  @Override
  public final ActivitySetStep getActivitySetStep()
  {
    try
    {
      return phaseExecutor.getActivitySetStep();
    }
    catch (final RuntimeException exc)
    {
      throw sandBoxRuntimeException(exc, "getActivitySetStep");
    }
  }

  @Override
  public IPhaseExecutor.Status getStatus()
  {
    try
    {
      return phaseExecutor.getStatus();
    }
    catch (final RuntimeException exc)
    {
      throw sandBoxRuntimeException(exc, "getStatus");
    }
  }

  @Override
  public boolean isNotCompletedOrTerminatedRegular()
  {
    try
    {
      return phaseExecutor.isNotCompletedOrTerminatedRegular();
    }
    catch (final RuntimeException exc)
    {
      throw sandBoxRuntimeException(exc, "hasTerminatedRegular");
    }
  }

  /**
   * Unchecked cast: the caller's chosen PETSUB is not verified here, so a wrong choice fails with
   * ClassCastException at the call site rather than inside this method.
   */
  @SuppressWarnings("unchecked")
  public <PETSUB extends IPhaseExecutorBasic & IPhaseExecutorVetoableCompletionComponent> PETSUB getPhaseExecutor()
  {
    return (PETSUB) phaseExecutor;
  }

  @Override
  public IMESRtPhase getRtPhase()
  {
    try
    {
      // getPhaseExecutor returns the same object as the phaseExecutor field; the extra call only
      // widens the static type.
      return getPhaseExecutor().getRtPhase();
    }
    catch (final RuntimeException exc)
    {
      throw sandBoxRuntimeException(exc, "getRtPhase");
    }
  }

  @Override
  public IPhaseCompleter getPhaseCompleter()
  {
    try
    {
      return getPhaseExecutor().getPhaseCompleter();
    }
    catch (final RuntimeException exc)
    {
      throw sandBoxRuntimeException(exc, "getPhaseCompleter");
    }
  }

  @Override
  public boolean vetoRepairExecution()
  {
    try
    {
      return getPhaseExecutor().vetoRepairExecution();
    }
    catch (final RuntimeException exc)
    {
      throw sandBoxRuntimeException(exc, "vetoRepairExecution");
    }
  }

  @Override
  public boolean phaseVetoRepair()
  {
    try
    {
      return getPhaseExecutor().phaseVetoRepair();
    }
    catch (final RuntimeException exc)
    {
      throw sandBoxRuntimeException(exc, "phaseVetoRepair");
    }
  }

  @Override
  public void startPhaseExecution()
  {
    try
    {
      // Only delegate if the life cycle controller permits the transition
      if (lifeCycleController.onStart())
      {
        getPhaseExecutor().startPhaseExecution();
      }
    }
    catch (final RuntimeException exc)
    {
      sandBoxRuntimeException(exc, "startPhaseExecution");
    }
  }

  @Override
  public void cancelPhaseExecution()
  {
    try
    {
      // Only delegate if the life cycle controller permits the transition
      if (lifeCycleController.onCancel())
      {
        getPhaseExecutor().cancelPhaseExecution();
      }
    }
    catch (final RuntimeException exc)
    {
      sandBoxRuntimeException(exc, "cancelPhaseExecution");
    }
  }

  @Override
  public void holdPhaseExecution()
  {
    try
    {
      // Only delegate if the life cycle controller permits the transition
      if (lifeCycleController.onHold())
      {
        getPhaseExecutor().holdPhaseExecution();
      }
    }
    catch (final RuntimeException exc)
    {
      sandBoxRuntimeException(exc, "holdPhaseExecution");
    }
  }

  @Override
  public boolean isResuming()
  {
    try
    {
      return getPhaseExecutor().isResuming();
    }
    catch (final RuntimeException exc)
    {
      throw sandBoxRuntimeException(exc, "isResuming");
    }
  }

  @Override
  public final void setResuming(final boolean value)
  {
    try
    {
      // The throw sits inside the try so that even this refusal passes through the error handler
      // with the "setResuming" label, like any other failure.
      throw new MESRuntimeException("SandBoxPhaseExecutorBasic.setResuming() must not be called.");
    }
    catch (final RuntimeException exc)
    {
      throw sandBoxRuntimeException(exc, "setResuming");
    }
  }

  //
  // Process Parameter related Methods
  //

  @Override
  public List<IMESProcessParameterInstance> getParameters()
  {
    try
    {
      // The list is returned as the inner executor supplies it; this wrapper adds no copy and no
      // null check.
      return getPhaseExecutor().getParameters();
    }
    catch (final RuntimeException exc)
    {
      throw sandBoxRuntimeException(exc, "getParameters");
    }
  }

  @Override
  public IMESProcessParameterInstance getParameter(final String name)
  {
    try
    {
      return getPhaseExecutor().getParameter(name);
    }
    catch (final RuntimeException exc)
    {
      throw sandBoxRuntimeException(exc, "getParameter");
    }
  }

  @Override
  public List<IS88ProcessParameterBundle> getSystemSpecificDynamicProcessParameterBundles()
  {
    try
    {
      return getPhaseExecutor().getSystemSpecificDynamicProcessParameterBundles();
    }
    catch (final RuntimeException exc)
    {
      throw sandBoxRuntimeException(exc, "getDynamicProcessParameterBundles");
    }
  }

  @Override
  public List<IS88ProcessParameterBundle> getDynamicProcessParameterBundlesList()
  {
    try
    {
      return getPhaseExecutor().getDynamicProcessParameterBundlesList();
    }
    catch (final RuntimeException exc)
    {
      throw sandBoxRuntimeException(exc, "getDynamicProcessParameterBundlesList");
    }
  }

  @Override
  public <T extends IMESProcessParameterData> T getProcessParameterData(final Class<T> type, final String name)
  {
    try
    {
      return getPhaseExecutor().getProcessParameterData(type, name);
    }
    catch (final RuntimeException exc)
    {
      throw sandBoxRuntimeException(exc, "getProcessParameterData");
    }
  }

  @Override
  public boolean isServerSideExecution()
  {
    try
    {
      return getPhaseExecutor().isServerSideExecution();
    }
    catch (final RuntimeException exc)
    {
      throw sandBoxRuntimeException(exc, "isServerSideExecution");
    }
  }

  @Override
  public boolean performCompletionCheck()
  {
    try
    {
      // The completion check goes straight to the inner executor; any RuntimeException from it is
      // reported with the "performCompletionCheck" label and then thrown.
      return this.phaseExecutor.performCompletionCheck();
    }
    catch (final RuntimeException exc)
    {
      throw sandBoxRuntimeException(exc, "performCompletionCheck");
    }
  }

  @Override
  public Response performComplete()
  {
    try
    {
      // Completion runs in the inner executor first; the checks after it decide whether its
      // response is accepted.
      final Response response = this.phaseExecutor.performComplete();

      // A rolled-back transaction is turned into an exception here even when performComplete
      // returned normally, so the catch below reports it through the handler like a thrown
      // failure.
      if (TransactionInterceptor.wasRollback())
      {
        throw new MESRuntimeException("Unexpected exceptions during phase completion transaction.");
      }
      // Runs only when there was no rollback; the handler inspects the response for errors before
      // it is returned to the caller.
      errorHandler.handleErrorResponsePerformComplete(response, getPhaseExecutorClassName(),
          this.phaseExecutor.getRtPhase());
      return response;
    }
    catch (final RuntimeException exc)
    {
      throw sandBoxRuntimeException(exc, "performComplete");
    }
  }

  @Override
  public RtPhaseContext getRtPhaseContext()
  {
    try
    {
      return this.phaseExecutor.getRtPhaseContext();
    }
    catch (final RuntimeException exc)
    {
      throw sandBoxRuntimeException(exc, "getOrCreateRtPhaseContext");
    }
  }

  @Override
  public void saveRtPhaseContext()
  {
    try
    {
      // The save runs in the inner executor; a failure there reaches the caller only as the
      // handler's exception.
      this.phaseExecutor.saveRtPhaseContext();
    }
    catch (final RuntimeException exc)
    {
      throw sandBoxRuntimeException(exc, "saveRtPhaseContext");
    }
  }

  @Override
  public void pausePhaseExecution()
  {
    try
    {
      // Only delegate if the life cycle controller permits the transition
      if (lifeCycleController.onPause())
      {
        this.phaseExecutor.pausePhaseExecution();
      }
    }
    catch (final RuntimeException exc)
    {
      throw sandBoxRuntimeException(exc, "pausePhaseExecution");
    }
  }

  @Override
  public void continuePhaseExecutionAfterPause()
  {
    try
    {
      // Only delegate if the life cycle controller permits the transition
      if (lifeCycleController.onContinue())
      {
        this.phaseExecutor.continuePhaseExecutionAfterPause();
      }
    }
    catch (final RuntimeException exc)
    {
      throw sandBoxRuntimeException(exc, "continuePhaseExecutionAfterPause");
    }
  }

  @Override
  public boolean isPaused()
  {
    try
    {
      // Paused state is read from the inner executor, not from the life cycle controller.
      return this.phaseExecutor.isPaused();
    }
    catch (final RuntimeException exc)
    {
      throw sandBoxRuntimeException(exc, "isPaused");
    }
  }

  @Override
  public IMESRtOperation getRtOperation()
  {
    try
    {
      return this.phaseExecutor.getRtOperation();
    }
    catch (final RuntimeException exc)
    {
      throw sandBoxRuntimeException(exc, "getRtOperation");
    }
  }

  @Override
  public OrderStep getOrderStep()
  {
    try
    {
      // Like the other getters, a RuntimeException here is labelled with the method name and
      // replaced by the handler's exception.
      return this.phaseExecutor.getOrderStep();
    }
    catch (final RuntimeException exc)
    {
      throw sandBoxRuntimeException(exc, "getOrderStep");
    }
  }
}
