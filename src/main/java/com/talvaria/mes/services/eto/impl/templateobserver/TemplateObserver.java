/*
 * Tracks which operation runtime templates of one runtime procedure are active for a set of
 * observed operations, and reports changes to a single event listener. startup runs on a shared
 * pool: it loads the observed operations and existing templates, then registers message-bus
 * listeners whose callbacks update the active set. A recovery worker is started when the set gains
 * its first entry and stopped when it empties or on shutdown. Shared state is guarded by the
 * instance monitor, and listener callbacks run after the lock is released. shutdown is queued
 * behind the startup task.
 */
package com.talvaria.mes.services.eto.impl.templateobserver;

import com.talvaria.mes.services.eto.ifc.templateobserver.ITemplateEventListener;
import com.talvaria.mes.services.eto.ifc.templateobserver.ITemplateObserver;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.commons.lang3.concurrent.BasicThreadFactory;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TemplateObserver implements ITemplateObserver {

  private static final Log LOGGER = LogFactory.getLog(TemplateObserver.class);

  protected ITemplateObserverRepository repository;

  /**
   * Operations of the trigger phase to observe; filled at startup and checked by isRelevant.
   */
  private final Set<IMESOperation> etoOperations;

  /**
   * Active, not completed templates; since this is a set, a template announced twice counts once.
   */
  protected final Set<IMESOperationRtTemplate> templatesAvailable;

  private final AtomicReference<ITemplateEventListener> delegate;

  /**
   * Key of the trigger phase's runtime procedure; templates of other procedures are ignored.
   */
  protected long rtProcedureKey;

  /**
   * Becomes true when no active templates remain after some have existed, either found at startup
   * or after the last one ended.
   */
  private boolean isCompleted;

  private volatile TemplateObserverMessageHandler messageHandler;

  private TemplateObserverSynchronizerRecoveryWorker templateSynchronizerRecoveryWorker;

  /**
   * Starts as an already completed future, so a shutdown before any startup runs its work on the
   * pool at once.
   */
  private volatile CompletableFuture<Void> startupTask = CompletableFuture.completedFuture(null);

  /**
   * One fixed pool of ten named threads is shared by all observers for startup and shutdown work;
   * THREAD_POOL_SIZE is a compile-time constant, so its later declaration does not matter here.
   */
  private static final ExecutorService EXECUTOR_SERVICE = createExecutorService();

  public static final int THREAD_POOL_SIZE = 10;

  /**
   * Create the ExecutorService
   *
   * @return the ExecutorService
   */
  private static ExecutorService createExecutorService() {
    return Executors.newFixedThreadPool(
        THREAD_POOL_SIZE,
        new BasicThreadFactory.Builder().namingPattern("TemplateObserver-startup-%d").build());
  }

  /**
   * C'tor.
   */
  public TemplateObserver() {
    etoOperations = new HashSet<>();
    templatesAvailable = new HashSet<>();
    delegate = new AtomicReference<>();
    isCompleted = false;
  }

  public void startup(final IMESRtPhase triggerRtPhase) {
    // Each call replaces the stored task, so a later shutdown waits for the latest startup.
    startupTask = CompletableFuture.runAsync(() -> performStartup(triggerRtPhase), EXECUTOR_SERVICE);
  }

  /**
   * Performs the startup asynchronously after {@link #startup(IMESRtPhase)} is called.
   *
   * @param triggerRtPhase the phase to trigger
   */
  protected void performStartup(final IMESRtPhase triggerRtPhase) {
    ITemplateEventListener listener = null;
    // Loading and counting happen under the lock so message callbacks cannot change the set
    // halfway; the listener is only captured here and called outside the lock.
    synchronized (this) {
      rtProcedureKey = triggerRtPhase.getRtProcedure().getKey();
      createTemplateRepository();
      List<IMESOperation> etoOperationsToObserve = repository.getETOOperationsToObserve(triggerRtPhase.getPhase());
      etoOperations.addAll(etoOperationsToObserve);
      initializeTemplatesCount(triggerRtPhase);
      if (hasActiveTemplates()) {
        listener = delegate.get();
        startTemplateSynchronizerRecoveryWorker();
      }
    }


    // onTemplateActive is sent before the message listeners start; it and
    // onTemplateObserverStarted fire only when active templates existed at startup.
    if (listener != null) {
      listener.onTemplateActive();
    }

    startupMessageHandler(triggerRtPhase);

    if (listener != null) {
      listener.onTemplateObserverStarted();
    }

    // propagate the completed case immediately
    if (isCompleted()) {
      ITemplateEventListener templateEventListener =  delegate.get();
      if (templateEventListener != null) {
        templateEventListener.onNoTemplateActive();
      }
    }
  }

  protected void createTemplateRepository() {
    repository = new TemplateObserverRepository();
  }

  private void initializeTemplatesCount(final IMESRtPhase triggerRtPhase) {
    List<IMESOperationRtTemplate> existingTemplates = fetchExistingTemplates(triggerRtPhase);
    boolean anyCompleted = false;

    // initialize the count for existing (= not completed) templates
    for (IMESOperationRtTemplate template : existingTemplates) {
      if (!template.isCompleted()) {
        templatesAvailable.add(template);
      } else {
        anyCompleted = true;
      }
    }
    isCompleted = !hasActiveTemplates() && anyCompleted;
  }

  private List<IMESOperationRtTemplate> fetchExistingTemplates(final IMESRtPhase triggerRtPhase) {
    return repository.getOpRtTemplatesToServe(triggerRtPhase);
  }

  /**
   * Start listening for the events on the messaging bus.
   *
   * @param rtPhase the RtPhase to observe
   */
  protected void startupMessageHandler(final IMESRtPhase rtPhase) {
    // The handler subscribes to messages of the unit procedure's work center; the volatile field
    // makes it visible to performShutdown.
    TemplateObserverMessageHandler handler = new TemplateObserverMessageHandler(this, getWorkCenterName(rtPhase));
    messageHandler = handler;
    handler.startup();
  }

  /**
   * Returns the work center name taken from the unit procedure.
   */
  private String getWorkCenterName(final IMESRtPhase rtPhase) {
    return rtPhase.getRtUnitProcedure().getWorkCenter().getName();
  }

  public void shutdown() {
    // whenCompleteAsync runs performShutdown after the stored startup task finishes, whether it
    // succeeded or failed.
    startupTask.whenCompleteAsync((result, error) -> performShutdown(), EXECUTOR_SERVICE);
  }

  /**
   * Does the shutdown processing.
   */
  protected void performShutdown() {
    TemplateObserverMessageHandler handler = messageHandler;
    if (handler != null) {
      handler.shutdown();
    }

    // The set is cleared without notifying, so no onNoTemplateActive is sent for templates dropped
    // at shutdown.
    synchronized (this) {
      etoOperations.clear();
      templatesAvailable.clear();
      stopTemplateSynchronizerRecoveryWorker();
    }
  }

  public synchronized int getNumberOfTemplatesAvailable() {
    return templatesAvailable.size();
  }

  public synchronized boolean hasActiveTemplates() {
    return !templatesAvailable.isEmpty();
  }

  public boolean isCompleted() {
    return isCompleted;
  }


  @Override
  public synchronized Collection<IMESOperationRtTemplate> getTemplatesAvailable() {
    // A read-only view backed by the live set, not a copy, so later changes show through it.
    return Collections.unmodifiableCollection(templatesAvailable);
  }

  public void setEventListener(final ITemplateEventListener listener) {
    delegate.set(listener);
  }


  @Override
  public void templateAvailable(final IMESOperationRtTemplate template) {
    ITemplateEventListener listener = null;
    synchronized (this) {
      if (isRelevant(template)) {
        if (LOGGER.isTraceEnabled()) {
          LOGGER.trace(String.format("templateAvailable: %s", template));
        }
        // Only the change from empty to non-empty notifies and starts the worker; further
        // templates just join the set.
        boolean empty = templatesAvailable.isEmpty();
        templatesAvailable.add(template);
        if (empty) {
          listener = delegate.get();
          startTemplateSynchronizerRecoveryWorker();
        }
      }
    }
    if (listener != null) {
      listener.onTemplateActive();
    }
  }

  private void startTemplateSynchronizerRecoveryWorker() {
    // Called under the lock; at most one worker exists, and stopping resets the field so a later
    // first template starts a new one.
    if (templateSynchronizerRecoveryWorker == null) {
      templateSynchronizerRecoveryWorker = new TemplateObserverSynchronizerRecoveryWorker(this);
      templateSynchronizerRecoveryWorker.start();
    }
  }

  @Override
  public void templateEnded(final IMESOperationRtTemplate template) {
    ITemplateEventListener listener = null;
    synchronized (this) {
      if (isRelevant(template)) {
        // Checked before removal: removing from an already empty set, or removing one template
        // while others remain, sends nothing.
        boolean empty = templatesAvailable.isEmpty();
        templatesAvailable.remove(template);

        if (LOGGER.isTraceEnabled()) {
          LOGGER.trace(
              String.format("templateEnded: %s, count: %s, delegate: %s", template, templatesAvailable.size(), delegate.get()));
        }

        if (!empty && templatesAvailable.isEmpty()) {
          isCompleted = true;
          listener = delegate.get();

          if (LOGGER.isTraceEnabled()) {
            LOGGER.trace(String.format("templateEnded: %s, delegate: %s", template, listener));
          }

          // stop recovery worker
          stopTemplateSynchronizerRecoveryWorker();
        }
      }
    }
    // notify the listener outside the lock
    if (listener != null) {
      listener.onNoTemplateActive();
    }
  }

  @Override
  public void templateRequestNextTriggerEvent(IMESOperationRtTemplate template) {
    ITemplateEventListener listener = null;
    synchronized (this) {
      if (isRelevant(template) && !templatesAvailable.isEmpty()) {
        listener = delegate.get();

        if (LOGGER.isTraceEnabled()) {
          LOGGER.trace(String.format("templateRequestNextTriggerEvent: %s, delegate: %s", template, listener));
        }
      }
    }

    if (listener != null) {
      listener.onNextTriggerEventRequest();
    }
  }

  private void stopTemplateSynchronizerRecoveryWorker() {
    if (templateSynchronizerRecoveryWorker != null) {
      templateSynchronizerRecoveryWorker.stop();
      templateSynchronizerRecoveryWorker = null;
    }
  }

  /**
   * Reentrant with the callers' synchronized blocks. Example: a template with the same procedure
   * key but an operation not loaded at startup is ignored.
   */
  private synchronized boolean isRelevant(final IMESOperationRtTemplate template) {
    return (rtProcedureKey == template.getRtProcedure().getKey()) &&
        etoOperations.contains(template.getOperation());
  }

}
