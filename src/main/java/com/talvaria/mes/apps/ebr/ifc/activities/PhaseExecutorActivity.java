/*
 * Runs one UI phase as an activity inside an activity set, and blocks the activity thread until
 * the phase is completed or the step is stopped. prepareNewPhaseExecution builds a phase executor
 * for each runtime phase (server-side, repair or sandbox variant) and stores it in a synchronized
 * map keyed by that phase. activityExecute waits on a one-shot latch; completePhase or a state
 * change to 8 or 6 counts it down. completePhase runs the vetoable checks of registered components
 * and of the executor, then completes inside a transaction and publishes output items. The latch,
 * the stepIsStopped flag and the component list are shared between the activity thread and
 * whichever thread calls completePhase.
 */
package com.talvaria.mes.apps.ebr.ifc.activities;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.activity.Activity;
import com.talvaria.activity.ActivityStateChangeEvent;
import com.talvaria.activity.ActivityStateChangeEventListener;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.activityset.ActivitySetContainerWithThreadPool;
import com.talvaria.activityset.ActivitySetUtility;
import com.talvaria.mes.apps.ebr.ifc.oes.AbstractServerSidePhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.oes.ServerSideOperationSandBoxPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.AbstractPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompletionListener;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompletionSignatureComponent;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutorBasic;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutorVetoableCompletionComponent;
import com.talvaria.mes.apps.ebr.ifc.phase.IVetoableCompletionComponent;
import com.talvaria.mes.apps.ebr.ifc.phase.InternalPhaseExecutorCaller;
import com.talvaria.mes.apps.ebr.ifc.phase.PhaseExecutorHelper;
import com.talvaria.mes.apps.ebr.ifc.phase.RtOperationContextManager;
import com.talvaria.mes.apps.ebr.ifc.phase.SandBoxPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.SandBoxPhaseExecutorBasic;
import com.talvaria.mes.apps.ebr.ifc.phase.SandBoxPhaseExecutorForRepair;
import com.talvaria.mes.clientfw.pec.ifc.action.AbstractControlBarAction;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESSandBoxRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.PhaseTerminationReason;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockOutputDescriptor;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutput;
import com.talvaria.mes.services.s88.ifc.processdata.MESRtPhaseOutput;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
* This activity is handling the entry and execution of UI phases.
* It contains the data to create and finally to call the phase executor class.
*/
public final class PhaseExecutorActivity extends Activity implements IPhaseCompleter, ActivityStateChangeEventListener {

  private static final Log LOGGER = LogFactory.getLog ( PhaseExecutorActivity.class);

  //Names of config items for this activity
  public static final String CONFIG_NAME_PHASE = "phase"; //$NON-NLS-1$
  /**
   * Config key for the executor class name; getClassNamePhaseExecutor reads it and it is passed to
   * every executor constructor and to the output descriptor lookup.
   */
  public static final String CONFIG_CLASS_NAME_PHASE_EXECUTOR = "classNameOfExecutor"; //$NON-NLS-1$
  // CHECKSTYLE IGNORE AbbreviationAsWordInName FOR NEXT 1 LINE
  public static final String CONFIG_CLASS_NAME_RT_PHASE_OUTPUT = "classNameOfRtPhaseOutput"; //$NON-NLS-1$

  /**
   * Config key holding the IMESRtPhase object; getRtPhase reads it, and it decides which phase's
   * listener is kept and which executor completePhase uses.
   */
  public static final String CONFIG_RT_PHASE = "rtPhase"; //$NON-NLS-1$

   /**
    * Count of one, so a single countDown releases activityExecute; it is replaced after each
    * execution, and volatile so the replacement is seen by the completing thread.
    */
   private volatile CountDownLatch wait4Completion = new CountDownLatch (1);
  /**
   * Set by an interrupt or by stateChanged, and cleared at the start of each activityExecute;
   * while true, completePhase refuses to complete.
   */
  private volatile boolean stepIsStopped = false;
  /**
   * Keyed by runtime phase, so preparing the same phase again replaces its earlier executor;
   * cleared by cleanup.
   */
  private final Map< IMESRtPhase, IPhaseExecutorBasic> phaseExecutors = Collections.synchronizedMap( new HashMap< IMESRtPhase, IPhaseExecutorBasic>());
  /**
   * Only set for the configured runtime phase and nulled by shutdown; when it is null, completion
   * logs a warning instead of notifying.
   */
  private IPhaseCompletionListener phaseCompletionListener = null;
  /**
   * Kept in registration order and checked in that order; duplicates are allowed, so a component
   * added twice is checked twice; cleared after each completion and on shutdown.
   */
  private final List< IPhaseExecutorVetoableCompletionComponent> components = new ArrayList<IPhaseExecutorVetoableCompletionComponent>();

  private static final String MESSAGE_CATALOG = "pec_ExceptionMessage";
  /**
   * Message id shared by both post-completion assertions in the inner transaction class.
   */
  private static final String PHASE_EXCEPTION_MSG_ID = "phaseException_msg";

  /// Implementation of Activity
  @Override
  public String getActivityDescription()
  {
    return "Activity to execute PhaseLib Instances";
  }

  @Override
  public String getBaseName()
  {
    // The base name is the runtime class name, so it matches the value passed as the owner of
    // every descriptor below.
    return this.getClass().getName();
  }

  @Override
  public ItemDescriptor[] configurationDescriptors()
  {
    // Four configuration items: executor class name, output class name, phase name and the runtime
    // phase object typed as IMESRtPhase.
    return new ItemDescriptor[] {
        ItemDescriptor.createItemDescriptor(
            this.getClass(),
            CONFIG_CLASS_NAME_PHASE_EXECUTOR,
            String.class,
            new Object[] {
                "displayName", "Name of Executor class",  //$NON-NLS-1$//$NON-NLS-2$
                "shortDescription", "The class name of the PhaseLib to be executed"  } //$NON-NLS-1$ //$NON-NLS-2$
            ),
        // CHECKSTYLE IGNORE AbbreviationAsWordInName FOR NEXT 9 LINES
        ItemDescriptor.createItemDescriptor(
            this.getClass(),
            CONFIG_CLASS_NAME_RT_PHASE_OUTPUT,
            String.class,
            new Object[] {
                "displayName", "Name of Output class",  //$NON-NLS-1$//$NON-NLS-2$
                "shortDescription", "The class name of the Phase output"  } //$NON-NLS-1$ //$NON-NLS-2$
            ),
        ItemDescriptor.createItemDescriptor(
            this.getClass(),
            CONFIG_NAME_PHASE,
            String.class,
            new Object[] {
                "displayName", "Phase",  //$NON-NLS-1$//$NON-NLS-2$
                "shortDescription", "The name of  the phase configuring this activity"  } //$NON-NLS-1$ //$NON-NLS-2$

            ),
        ItemDescriptor.createItemDescriptor(
                this.getClass(),
                CONFIG_RT_PHASE,
                IMESRtPhase.class,
                new Object[] {
                    "displayName", "Runtime phase",  //$NON-NLS-1$//$NON-NLS-2$
                    "shortDescription", "The runtime phase used in this activity (will be injected during runtime)"  //$NON-NLS-1$ //$NON-NLS-2$

                }
                ),

    };
  }

  @Override
  public ItemDescriptor[] inputDescriptors()
  {
    // The only input is instanceCount as a Long; inputItemSet ignores it, so it is not read back
    // in this class.
    return new ItemDescriptor[] {
        ItemDescriptor.createItemDescriptor(
            this.getClass(),
            "instanceCount",  //$NON-NLS-1$
            Long.class, new Object[] {
                "displayName", "Input instance count",  //$NON-NLS-1$//$NON-NLS-2$
                "shortDescription", "Number of times the phase was already executed"  } //$NON-NLS-1$ //$NON-NLS-2$
            )
        };
  }

  /** Calculate the output item descriptors on the fly, to have all previously added phase output items as well.
   * @return ItemDescriptor[]
   */
  @Override
  public ItemDescriptor[] outputDescriptors() {

    // Returns an empty array, with no middle-tier call, when the parent step's activity set
    // reports persistent state 7 and the current thread has its interrupt flag set; if there is no
    // parent runtime step, the check is skipped.
    if (this.getParentRuntimeStep() != null && this.getParentRuntimeStep().getRuntimeActivitySet().getPersistentState() == 7
      && Thread.currentThread().isInterrupted()){

      LOGGER.debug("Must not call the middle tier from an interrupted thread, otherwise EJBCLIENT000025 error would be thrown. This is only allowed when stopped because this is done in PEC only to end the threads, but not persisted.");
      return new ItemDescriptor[0];
    }

    // Phase-specific descriptors come first, resolved from the executor class name and from
    // getPhaseOutputDescriptors; the four fixed items below are then appended and later filled by
    // setDefaultOutputItemsOfPhase.
    List<ItemDescriptor> allOutputDescriptors = new ArrayList<ItemDescriptor>();
    //get all descriptors of the phase's output class
    allOutputDescriptors.addAll(
                       SandBoxPhaseExecutor.getOutputDescriptors(
                                                            getClassNamePhaseExecutor(), getPhaseOutputDescriptors()));
     // Unlike the other fixed items, this descriptor is created against
     // AbstractPhaseExecutor.class rather than this class.
     allOutputDescriptors.add(ItemDescriptor.createItemDescriptor(
         AbstractPhaseExecutor.class,
         "instanceCount", //$NON-NLS-1$
         Long.class,
         new Object[]{"displayName", "Output instance count", //$NON-NLS-1$ //$NON-NLS-2$
         "shortDescription", "Input instance count incremented by one"}) //$NON-NLS-1$ //$NON-NLS-2$
         );
     allOutputDescriptors.add(ItemDescriptor.createItemDescriptor(
         this.getClass(),
         "startTime", //$NON-NLS-1$
         Time.class,
         new Object[]{"displayName", "Output start time", //$NON-NLS-1$ //$NON-NLS-2$
         "shortDescription", "Start time of the phase"}) //$NON-NLS-1$ //$NON-NLS-2$
         );
     allOutputDescriptors.add(ItemDescriptor.createItemDescriptor(
         this.getClass(),
         "endTime", //$NON-NLS-1$
         Time.class,
         new Object[]{"displayName", "Output completion time", //$NON-NLS-1$ //$NON-NLS-2$
         "shortDescription", "Completion time of the phase"}) //$NON-NLS-1$ //$NON-NLS-2$
         );
     allOutputDescriptors.add(ItemDescriptor.createItemDescriptor(
         this.getClass(),
         "phaseIdentifier", //$NON-NLS-1$
         String.class,
         new Object[]{"displayName", "Output phase identifier", //$NON-NLS-1$ //$NON-NLS-2$
         "shortDescription", "Identifier of the phase"}) //$NON-NLS-1$ //$NON-NLS-2$
         );

    // An array presized to the list size is filled in place and returned.
    return allOutputDescriptors.toArray(new ItemDescriptor[allOutputDescriptors.size()]);
  }

  /**
   * Values are not cached on set; getters read them via getConfigurationItem when they are needed.
   */
  @Override
  protected void configurationItemSet( final String configName, final Object configValue) {

  }

  @Override
  protected void configurationLoaded() {

  }

   @Override
   protected void inputItemSet(final String inputName, final Object inputValue) {

  }

  @Override
  public void startup() {
    //nothing to do, because nothing has to be created
    //the phase executor is created in prepareNewPhaseExecution
  }

  @Override
  public void shutdown()
  {
    // After this, completePhaseInPhaseListener no longer notifies anyone, and no component can
    // veto or take part in completion.
    phaseCompletionListener = null;
    components.clear();
  }

  @Override
  public void cleanup() {

    // Cleans up the phase executors in the AWT event dispatch thread; active phases are cancelled
    // if the order has been cancelled.
    class CleanUpPhaseExecutors implements Runnable {
      @Override
      public void run() {
        // With no executors, nothing is cancelled or cleaned, but the parent is still detached
        // below.
        if(!phaseExecutors.isEmpty())
        {
          // The order-cancelled flag is taken from the first key's process order item and applied
          // to every executor in the map.
          final boolean orderCancelled = POIStatusFBRModel.isOrderCancelled(phaseExecutors.keySet().iterator().next().getProcessOrderItem());
          for(final IPhaseExecutorBasic phaseExec : phaseExecutors.values())
          {
            // Only ACTIVE executors are cancelled, and only when the order is cancelled; every
            // executor is cleaned up whatever its status.
            if(orderCancelled && IPhaseExecutor.Status.ACTIVE.equals(phaseExec.getStatus()))
            {
              phaseExec.cancelPhaseExecution();
            }
            InternalPhaseExecutorCaller.cleanup(phaseExec);
          }
          // After clearing, getPhaseExecutor returns null for every phase until one is prepared
          // again.
          phaseExecutors.clear();
        }
        setParent(null);
      }
      
    }
    // Runs later on the Swing event dispatch thread, so cleanup returns before any executor has
    // been cancelled or cleaned.
    SwingUtilities.invokeLater( new CleanUpPhaseExecutors());

  }
  
  /**
   * Uses the configured runtime phase; if it has not been injected, the overload below throws
   * IllegalStateException.
   */
  public void prepareNewPhaseExecution(final IPhaseCompletionListener inPhaseCompletionListener, final boolean isResuming) {

    this.prepareNewPhaseExecution(this.getRtPhase(), inPhaseCompletionListener, isResuming);
  }

  /**
   * Creates and registers the executor for rtPhase; it must be called before completePhase, which
   * looks the executor up by the configured phase.
   */
  public void prepareNewPhaseExecution(IMESRtPhase rtPhase, IPhaseCompletionListener inPhaseCompletionListener, boolean isResuming) {

    if(rtPhase==null){
      throw new IllegalStateException("PhaseExecutorActivity.prepareNewPhaseExecution needs a IMESRtPhase.");
    }
    // The listener is replaced only when rtPhase is the configured phase; preparing other phases
    // registers an executor but leaves the listener unchanged. Objects.equals also copes with an
    // unset configured phase.
    if (Objects.equals(this.getRtPhase(), rtPhase)) {
      this.phaseCompletionListener = inPhaseCompletionListener;
    }
    // A resumed phase has repair mode switched off before the executor is chosen, so the repair
    // branch below sees the updated mode.
    if (isResuming && SandBoxPhaseExecutorForRepair.isRepairMode(rtPhase)) {
      SandBoxPhaseExecutorForRepair.setRepairMode(rtPhase, false);
    }
    final IPhaseExecutorBasic phaseExecutor;
    // Server-side mode wins over repair mode. Example: client side, repair mode on, not resuming
    // gives SandBoxPhaseExecutorForRepair; client side, repair mode off gives
    // SandBoxPhaseExecutor.
    if (AbstractServerSidePhaseExecutor.isServerSideExecutionMode()) {
      phaseExecutor = new ServerSideOperationSandBoxPhaseExecutor(this, getClassNamePhaseExecutor(), rtPhase, isResuming);
    } else if (SandBoxPhaseExecutorForRepair.isRepairMode(rtPhase)) {
      phaseExecutor = new SandBoxPhaseExecutorForRepair(this, getClassNamePhaseExecutor(), rtPhase);
    } else {
      phaseExecutor = new SandBoxPhaseExecutor(this, getClassNamePhaseExecutor(), rtPhase, isResuming);
    }
    phaseExecutors.put(rtPhase, phaseExecutor);
  }

  public IPhaseExecutorBasic getPhaseExecutor(final IMESRtPhase rtPhase) {

    // Returns null when no executor was prepared for that phase or after cleanup cleared the map.
    return phaseExecutors.get(rtPhase);
  }

  @Override
  public Response activityExecute() {
    // Cleared so a stop from an earlier execution does not refuse completion in this one.
    stepIsStopped = false;
    try {
      if(ActivitySetContainerWithThreadPool.useThreadPooling()){
        // In pooled mode this is a 1 ms poll; if the latch is still up, it returns null without
        // replacing the latch, so the next call waits on the same one.
        if (!wait4Completion.await( 1l, TimeUnit.MILLISECONDS)) {

          return null;
        }
      }
      else{
        // Registering as a listener lets stateChanged count the latch down; this thread then
        // blocks until completion or such a state change.
        this.getParent().addActivityStateChangeEventListener(this);
        wait4Completion.await();
      }
      wait4Completion.await();
    } catch (InterruptedException e) {
      // An interrupt counts as a stopped step, so any later completePhase call for this run is
      // refused.
      stepIsStopped = true;
      LOGGER.info ("<= PhaseExecutorActivity.activityExecute interrupted",e);
      // Restore the interrupted status of the current thread.
      Thread.currentThread().interrupt();
    }

    // Reached after completion, a stop state or an interrupt; the fresh latch makes the next
    // execution wait again.
    prepareForNextActivityExecute();

    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("Completed phase RtASStep: " + getParentRuntimeStep().getKey());
    }

    // An empty Response is returned in every case that reaches here, including an interrupt.
    return new Response();
  }
  
  private void prepareForNextActivityExecute () {    

    // Reuse structure for next invocation, so we need to reset the condition.
    wait4Completion = new CountDownLatch (1);
  }

  @Override
  public boolean completePhase() {
    // The no-argument form is a regular completion and goes through all veto checks.
    return completePhase(PhaseTerminationReason.COMPLETED);
  }

  @Override
  public boolean completePhase(final PhaseTerminationReason terminateReason) {

    // Returns false without touching views or the executor once the step is stopped.
    if (stepIsStopped){
      LOGGER.info("Complete prevented because of stopped step " + getRtPhase());
      return false;
    }
    // Entering another view is blocked for this activity while completion runs; the finally block
    // always unblocks it, even on an exception.
    disableEnteringAnotherView();
    IMESRtPhase rtPhase = getRtPhase();
    boolean completionPerformed = false;
    try {
      final IPhaseExecutorBasic phaseExecutor = getPhaseExecutor(rtPhase);
      // Completion requires an ACTIVE executor; otherwise IllegalStateException is thrown, with
      // its status and phase name in the message.
      if (phaseExecutor.getStatus() != IPhaseExecutor.Status.ACTIVE) {
        throw new IllegalStateException(String.format("completePhase must be called on ACTIVE Phases only, current state: %s, phase: %s",
                                                      phaseExecutor.getStatus(),
                                                      phaseExecutor.getPhase().getName()));
      }
      if (terminateReason.isRegular()) {
        // Components are checked before the executor, and && short-circuits, so a component veto
        // skips the executor's own check; returning false leaves the latch up and the phase
        // ACTIVE.
        if (performCompletionCheckOnComponents() &&
            phaseExecutor.performCompletionCheck()) {
          // Components are cleared only after the transaction, because the transaction calls
          // performComplete on each of them.
          completePhaseInATransaction(phaseExecutor, terminateReason);
          completionPerformed = true;
          components.clear();
          setDefaultOutputItemsOfPhase();
          completePhaseInPhaseListener(rtPhase, phaseExecutor);
        } else {
          return false;
        }
      } else {
        // Non-regular termination skips every veto check, and inside the transaction it also skips
        // the components' and executor's performComplete.
        completePhaseInATransaction(phaseExecutor, terminateReason);
        completionPerformed = true;
        components.clear();
        setDefaultOutputItemsOfPhase();
        completePhaseInPhaseListener(rtPhase, phaseExecutor);
      }
      // Releases activityExecute only after a successful completion; if the transaction throws,
      // the latch stays up.
      wait4Completion.countDown();
      return true;
    } finally {
      // The activity is always unblocked, but the phase itself is unblocked only when its
      // completion actually ran.
      enableEnteringAnotherView(rtPhase, completionPerformed);
    }
  }

  private void completePhaseInATransaction(final IPhaseExecutorBasic phaseExecutor, final PhaseTerminationReason terminateReason) {

    try {
      // Sandbox runtime exceptions pass through unchanged; any other exception, checked ones
      // included, is wrapped in MESRuntimeException.
      TransactionInterceptor.callInTransactionImpl(new PerformCompleteInATransaction(phaseExecutor, terminateReason));
    } catch (MESSandBoxRuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw new MESRuntimeException(e);
    }
  }

  private void completePhaseInPhaseListener(final IMESRtPhase rtPhase, final IPhaseExecutorBasic phaseExecutorBasic) {

    // On the client side the executor must already own a phase control; that check is skipped in
    // server-side mode.
    if (!AbstractServerSidePhaseExecutor.isServerSideExecutionMode()) {
      // The cast assumes the client-side executor also implements IPhaseExecutor.
      assertPhaseExecutorHasPhaseControl((IPhaseExecutor) phaseExecutorBasic);
    }
    // phaseCompletionListener is null after the activity has been shut down
    if(phaseCompletionListener != null){
      phaseCompletionListener.setCompleted(phaseExecutorBasic);
    }
    else if (!stepIsStopped) {

      // The warning is logged only when the listener is gone and the step was not stopped; a
      // stopped step stays silent.
      LOGGER.warn("Activity has been shutdown. It should only occur when canceling the order. " + " rtPhase=" + rtPhase +
                  " OrderStep=" + rtPhase.getParent().getOrderStep());
    }
  }

  private void assertPhaseExecutorHasPhaseControl(final IPhaseExecutor phaseExecutor) {

    // Returns when a phase control exists; otherwise it logs and throws, naming the class of the
    // wrapped executor.
    if (phaseExecutor.getPhaseCControl() != null) {
      return;
    }
    final IPhaseExecutor wrappedPhaseExecutor = PhaseExecutorHelper.getPhaseExecutor(phaseExecutor);
    final String exceptionMessage = "Complete called, but no phase control was created yet by executor " + wrappedPhaseExecutor.getClass().getName() +
                                    " Potential cause is that you call complete directly in the createPhaseComponent method. For auto completion use invokeLater";
    LOGGER.error(exceptionMessage);
    throw new MESRuntimeException(exceptionMessage);
  }

  private void disableEnteringAnotherView() {
    AbstractControlBarAction.setEnterViewEnabled(false, this);
  }

  private void enableEnteringAnotherView(final IMESRtPhase rtPhase, boolean completionPerformed) {
    // Re-enables view entry for this activity in every case; the phase gets its own switch below.
    AbstractControlBarAction.setEnterViewEnabled(true, this);

    if (completionPerformed) {
      // enable entering a view again for the phase once its completion was performed
      AbstractControlBarAction.setEnterViewEnabled(true, rtPhase);
    }
  }

  /**
   * Fills the four fixed output items declared in outputDescriptors from the configured runtime
   * phase.
   */
  private void setDefaultOutputItemsOfPhase() {

    IMESRtPhase rtPhase = getRtPhase();
    setOutputItem ( "instanceCount", rtPhase.getInstanceCount()); //$NON-NLS-1$
    setOutputItem ( "startTime", rtPhase.getStarted()); //$NON-NLS-1$
    setOutputItem ( "endTime", rtPhase.getCompleted() ); //$NON-NLS-1$
    setOutputItem ( "phaseIdentifier", rtPhase.getPhase().getPhaseName()); //$NON-NLS-1$
    if(LOGGER.isDebugEnabled()){
      // The endTime item is read back so the debug line can show it next to the phase's completion
      // time.
      Object outputItem = getOutputItem( "endTime" );
      LOGGER.debug( String.format("@@ Phase output: {%s}[%s].{%s}[%s].{%s - [key: %s]}[%s] - completion time: <%s>, output item: <%s>",
          rtPhase.getRtUnitProcedure().getBasicName(),
          rtPhase.getRtUnitProcedure().getInstanceCount().toString(),
          rtPhase.getParent().getBasicName(),
          rtPhase.getParent().getInstanceCount().toString(),
          rtPhase.getBasicName(),
          String.valueOf(rtPhase.getKey()),
          rtPhase.getInstanceCount().toString(),
          rtPhase.getCompleted() == null ? "null" : rtPhase.getCompleted().toString(),
          outputItem == null ? "null" : outputItem.toString()));

    }
  }

  /**
   * Returns the class name of the phase executor
   * @return phase executor class name
   */
  public String getClassNamePhaseExecutor() {
    // Returns null if the item has not been configured.
    return (String) getConfigurationItem(CONFIG_CLASS_NAME_PHASE_EXECUTOR);
  }

  public IMESRtPhase getRtPhase() {
    // Returns null until the runtime phase has been injected as a configuration item.
    return (IMESRtPhase) getConfigurationItem(CONFIG_RT_PHASE);
  }

  @Override
  public String[] getActivityEvents() {

    // Returns null, meaning the activity raises no events.
    return null; //No Events
  }

  @Override
  public void addVetoableCompletionComponent( final IPhaseExecutorVetoableCompletionComponent component) {
    // No duplicate check; a component added twice takes part twice.
    components.add( component);
  }

  @Override
  public void removeVetoableCompletionComponent( final IPhaseExecutorVetoableCompletionComponent component) {
    // List.remove(Object) removes only the first equal entry.
    components.remove( component);
  }

  private boolean performCompletionCheckOnComponents() {

    // prepare for the completion check on all the vetoable completion components
    for(final IPhaseExecutorVetoableCompletionComponent component : components) {
      // Every IVetoableCompletionComponent is prepared before any component is checked; other
      // component types skip preparation.
      if(component instanceof IVetoableCompletionComponent) {
        ((IVetoableCompletionComponent)component).prepareForCompletionCheck();
      }
    }
    
    // completion check (vetoable)
    for(final IPhaseExecutorVetoableCompletionComponent component : components) {
      try {
        // The first veto ends the loop, so later components are not checked.
        if(!component.performCompletionCheck()) {
          return false;
        }
      }
      catch(RuntimeException exc) {
        // The error is reported through the exception handler and then rethrown, so completePhase
        // stops before the transaction starts.
        handleUiExtensionException(component, exc, "performCompletionCheck");
        throw exc;
      }
    }
    return true;
  }  

  @Override
  public String getPerformerOfPhaseCompletionSignature() {
    IPhaseCompletionSignatureComponent phaseCompletionSignatureComponent = getPhaseCompletionSignatureComponent();
    // Returns an empty string when no signature component is registered.
    return phaseCompletionSignatureComponent != null ? phaseCompletionSignatureComponent.getPerformer() : "";
  }

  @Override
  public String getVerifierOfPhaseCompletionSignature() {
    IPhaseCompletionSignatureComponent phaseCompletionSignatureComponent = getPhaseCompletionSignatureComponent();
    return phaseCompletionSignatureComponent != null ? phaseCompletionSignatureComponent.getVerifier() : "";
  }

  private IPhaseCompletionSignatureComponent getPhaseCompletionSignatureComponent() {
    // The first registered signature component wins if there are several.
    for (IPhaseExecutorVetoableCompletionComponent component : components) {
      if (component instanceof IPhaseCompletionSignatureComponent) {
        return (IPhaseCompletionSignatureComponent) component;
      }
    }
    return null;
  }
  
  private void handleUiExtensionException(final IPhaseExecutorVetoableCompletionComponent component, final RuntimeException exc, final String methodName) {
    LOGGER.error("Unexpected error in " + component.getClass().getSimpleName() + '.' + methodName + "():", exc);
    // Builds a localized message from the component's simple class name and the exception's
    // message, then passes it to the exception handler service.
    final String errorMessage = I18nMessageUtility.getLocalizedMessage(
        MESSAGE_CATALOG,
        "uiExtensionException_msg",
        new Object[]{component.getClass().getSimpleName(), exc.getLocalizedMessage()});
    final IExceptionHandler exceptionHandler = ServiceFactory.getService(IExceptionHandler.class);
    exceptionHandler.handleError(errorMessage, null, null, -1, exc);
  }

  private List<IBuildingBlockOutputDescriptor> getPhaseOutputDescriptors() {
    // The runtime phase's output descriptors are used first; if there are none, the configured
    // output class is used, and with no class name configured an empty list is returned.
    if (getRtPhase() != null && getRtPhase().getRtPhaseOutput() != null) {
      return getRtPhase().getRtPhaseOutput().getOutputDescriptors();
    }
    String classNameOfRtPhaseOutput = (String) getConfigurationItem(CONFIG_CLASS_NAME_RT_PHASE_OUTPUT);
    return classNameOfRtPhaseOutput == null ? Collections.<IBuildingBlockOutputDescriptor>emptyList() :
        MESRtPhaseOutput.getStaticOutputDescriptorsForClass(classNameOfRtPhaseOutput);
  }

  @Override
  public void stateChanged(ActivityStateChangeEvent evt) {

    int state = evt.getState();
    if(LOGGER.isDebugEnabled()){
      LOGGER.debug("stateChanged state=" + state+ " rtPhase=" + getRtPhase());
    }
    // states 8 and 6 end the waiting for completion of the step
    if(state==8 || state==6){
      stepIsStopped = true;
      wait4Completion.countDown();
    }
    else{
      // Any other terminal state removes the listener; the null check covers a parent already
      // detached by cleanup.
      if (ActivitySetUtility.isTerminalState(state) && getParent()!=null) {
        this.getParent().removeActivityStateChangeEventListener(PhaseExecutorActivity.this);
      }
    }
  }

  /**
   * Called through TransactionInterceptor, so the component and executor completion, the context
   * save, the runtime phase completion and the output publishing all run in one call.
   */
  final class PerformCompleteInATransaction implements Callable<Void> {

    private final IPhaseExecutorBasic phaseExecutor;
    private final PhaseTerminationReason terminateReason;

    PerformCompleteInATransaction(final IPhaseExecutorBasic inPhaseExecutor, final PhaseTerminationReason reason) {

      phaseExecutor = inPhaseExecutor;
      terminateReason = reason;
    }

    @Override
    public Void call() {

      performCompletionOfPhase();
      return null;
    }

    private void performCompletionOfPhase() {

      // For a regular reason, the components' performComplete runs before the executor's; a
      // non-regular reason skips both.
      if (terminateReason.isRegular()) {
        performCompletionOnComponents();
        phaseExecutor.performComplete();
      }

      // The operation context is saved for every reason, regular or not.
      RtOperationContextManager.save(phaseExecutor);

      // When the executor has already reached COMPLETED by itself, saveAndComplete is not called
      // again and only a warning is logged.
      if (phaseExecutor.getStatus() != IPhaseExecutor.Status.COMPLETED) {
        saveAndCompleteRtPhase();
      } else {
        LOGGER.warn("Phase executor '" + phaseExecutor.getClass().getSimpleName() +
                    "' has called saveAndComplete. This is not required because it will be done by the EBR execution.");
      }
      // Outputs come from the executor's runtime phase, which is not necessarily the configured
      // one.
      setOutputItemsOfPhase(phaseExecutor.getRtPhase());
      // Checked last; a failure here propagates out of call and completePhaseInATransaction
      // rethrows it.
      assertRtPhaseCorrectlyCompleted();
    }

    private void performCompletionOnComponents() {

      // A component that throws is reported and rethrown, so the components after it and the
      // executor's performComplete do not run.
      for(final IPhaseExecutorVetoableCompletionComponent component : components)
      {
        try
        {
          component.performComplete();
        }
        catch(RuntimeException exc)
        {
          handleUiExtensionException(component, exc, "performComplete");
          throw exc;
        }
      }
    }

    private void saveAndCompleteRtPhase() {

      IMESRtPhase rtPhase = phaseExecutor.getRtPhase();
      try {
        // The termination reason is passed on, and a DatasweepException is wrapped in
        // MESRuntimeException.
        rtPhase.saveAndComplete(this.terminateReason);
      } catch (DatasweepException e) {
        throw new MESRuntimeException(e);
      }
    }

    private void setOutputItemsOfPhase(final IMESRtPhase rtPhase) {

      IMESRtPhaseOutput rtPhaseOutput = rtPhase.getRtPhaseOutput();
      // A phase with no output object gets an info log and no output items.
      if (rtPhaseOutput == null) {
        if (LOGGER.isInfoEnabled()) {
          LOGGER.info("Phase <" + rtPhase.getPhase().getName() + "> has no outputs");
        }
        return;

      }
      for (IBuildingBlockOutputDescriptor descriptor : rtPhaseOutput.getOutputDescriptors()) {
        // Only descriptors that can be mapped to an activity set variable are copied, each under
        // its descriptor name.
        if (descriptor.canOutputBeMappedToActivitySetVariable()) {
          final String name = descriptor.getName();
          final Object outputValue = rtPhaseOutput.getOutputValue(name);
          setOutputItem(name, outputValue);
        }
      }
    }

    private void assertRtPhaseCorrectlyCompleted() {

      assertPhaseExecutorCompleted();
      assertRtPhaseOutputPersistent();
    }

    private void assertPhaseExecutorCompleted() {

      // After saveAndComplete the executor must report COMPLETED; otherwise the error is reported
      // through the handler and thrown.
      if (phaseExecutor.getStatus() != IPhaseExecutor.Status.COMPLETED) {
        final IllegalStateException exc = new IllegalStateException("Runtime phase is not completed after performComplete().");
        final String errorMessage = I18nMessageUtility.getLocalizedMessage(
            MESSAGE_CATALOG,
            PHASE_EXCEPTION_MSG_ID,
            new Object[]{phaseExecutor.getClass().getSimpleName(), exc.getLocalizedMessage()});
        final IExceptionHandler exceptionHandler = ServiceFactory.getService(IExceptionHandler.class);
        exceptionHandler.handleError(errorMessage, null, null, -1, exc);
        throw exc;
      }
    }

    private void assertRtPhaseOutputPersistent() {

      // The output check runs only when the executor's isNotCompletedOrTerminatedRegular is true;
      // an output that still reports isNew counts as not written.
      if (phaseExecutor.isNotCompletedOrTerminatedRegular()) {
        IMESRtPhase rtPhase = phaseExecutor.getRtPhase();
        final IMESRtPhaseOutput rtPhaseOutput = rtPhase.getRtPhaseOutput();
        if (rtPhaseOutput != null && rtPhaseOutput.isNew()) {
          LOGGER.error("Phase has an output defined but not written:" + StringConstants.LINE_BREAK + rtPhase + StringConstants.LINE_BREAK
                       + rtPhaseOutput + StringConstants.LINE_BREAK + phaseExecutor);
          // For the sandbox wrapper types, the wrapped executor is also logged to help trace which
          // one failed to write its output.
          if (phaseExecutor instanceof SandBoxPhaseExecutorBasic) {
            LOGGER.error(((SandBoxPhaseExecutorBasic) phaseExecutor).getPhaseExecutor());
          } else if (phaseExecutor instanceof SandBoxPhaseExecutorForRepair) {
            LOGGER.error(((SandBoxPhaseExecutorForRepair) phaseExecutor).getPhaseExecutor());
          }
          final IllegalStateException exc = new IllegalStateException("Phase has an output defined but not written.");
          final String errorMessage = I18nMessageUtility.getLocalizedMessage(
              MESSAGE_CATALOG,
              PHASE_EXCEPTION_MSG_ID,
              new Object[]{phaseExecutor.getClass().getSimpleName(), exc.getLocalizedMessage()});
          final IExceptionHandler exceptionHandler = ServiceFactory.getService(IExceptionHandler.class);
          exceptionHandler.handleError(errorMessage, null, null, -1, exc);
          // Thrown after the handler has been told, so the failure leaves the transaction and
          // completePhase returns nothing.
          throw exc;
        }
      }
    }
  }


}
