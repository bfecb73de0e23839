package com.talvaria.mes.services.eto.impl.templateobserver;

import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.sql.ColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.sql.FastLaneReader;
import com.talvaria.mes.services.eto.ifc.templateobserver.ITemplateObserver;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import javax.swing.SwingUtilities;

import org.apache.commons.lang3.concurrent.BasicThreadFactory;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This recovery worker periodically synchronizes the {@linkplain ITemplateObserver} with the state in the database.
 */
public class TemplateObserverSynchronizerRecoveryWorker implements Runnable {

  private static final Log LOGGER = LogFactory.getLog(TemplateObserverSynchronizerRecoveryWorker.class);
  private static final long DEFAULT_RECOVERY_INTERVAL = 5;
  /**
   * Read once when the class is loaded; a subclass can override getConfiguredRecoveryInterval
   * instead.
   */
  private static final long CONFIGURED_RECOVERY_INTERVAL =
      MESConfiguration.getMESConfiguration().getLong("LibraryHolder/services-eto-ifc.jar/TemplateObserverRecoveryWorkerIntervalInMinutes", DEFAULT_RECOVERY_INTERVAL, "The interval in minutes between runs of the template observer recovery worker.");
  /**
   * %s takes a comma-separated key list, for example "12, 34"; an empty list would yield "IN ()",
   * which callers avoid.
   */
  private static final String SQL_ENDED_TEMPLATES_FROM = "FROM AT_X_OperationRtTemplate WHERE X_ended_u is not null  AND atr_key in (%s)";
  /**
   * One static pool of 10 threads is shared by all worker instances.
   */
  private static ScheduledExecutorService scheduler = createThreadPoolScheduledExecutor();
  private final ITemplateObserver templateObserver;
  private final AtomicBoolean doScheduleFutureTask = new AtomicBoolean(true);

  private static ScheduledExecutorService createThreadPoolScheduledExecutor() {
    return Executors.newScheduledThreadPool(10,
        new BasicThreadFactory.Builder().namingPattern("TemplateObserverRecoveryWorker-workerthread-%d").uncaughtExceptionHandler(new TemplateObserverRecoveryWorkerUncaughtExceptionHandler()).build());
  }

  protected long getConfiguredRecoveryInterval() {
    return CONFIGURED_RECOVERY_INTERVAL;
  }

  public TemplateObserverSynchronizerRecoveryWorker(ITemplateObserver inTemplateObserver) {
    templateObserver = inTemplateObserver;
  }

  public void start() {
    scheduleTask();
  }

  /**
   * Each run is scheduled as a one-shot task and re-armed after it finishes, so runs never overlap
   * and the interval counts from the end of the previous run.
   */
  private void scheduleTask() {
    long configuredRecoveryInterval = getConfiguredRecoveryInterval();
    try {
      scheduler.schedule(this, configuredRecoveryInterval, TimeUnit.MINUTES);
    } catch (Exception e) {
      throw new MESRuntimeException("Scheduling failed for: " + this.getClass().getSimpleName(), e);
    }
  }

  @Override
  public void run() {
    try {
      synchronizeEndedTemplates();
    } catch (RuntimeException e) {
      LOGGER.error("Caught unexpected exception in TemplateObserver RecoveryWorker.", e);
    } finally {
      if (doScheduleFutureTask.get()) {
        scheduleTask();
      }
    }
  }

  /**
   * A run that is already scheduled still executes once; it just does not schedule a follow-up.
   */
  public void stop() {
    doScheduleFutureTask.getAndSet(false);
  }

  private void synchronizeEndedTemplates() {

    final Collection<IMESOperationRtTemplate> templatesAvailable = templateObserver.getTemplatesAvailable();

    // Returning early also keeps an empty key list out of the IN clause.
    if (templatesAvailable.isEmpty()) {
      return;
    }

    final Set<IMESOperationRtTemplate> endedTemplates = getEndedTemplatesOf(templatesAvailable);

    if (endedTemplates.isEmpty()) {
      return;
    }

    // Inform the template observer on the Swing event thread.
    SwingUtilities.invokeLater(() -> {
      informTemplateObserverAboutEndedTemplates(endedTemplates);
    });
  }

  /**
   * Informs the template observer about the given templates that have ended.
   *
   * @param endedTemplates The set of ended templates.
   */
  private void informTemplateObserverAboutEndedTemplates(Set<IMESOperationRtTemplate> endedTemplates) {
    for (IMESOperationRtTemplate template : endedTemplates) {
      templateObserver.templateEnded(template);
    }
  }

  /**
   * Checks the status of a collection of templates in the database.
   * Returns the templates of the collection that are marked as ended in the database.
   *
   * @return A Set of {@linkplain IMESOperationRtTemplate}s that have ended.
   */
  private Set<IMESOperationRtTemplate> getEndedTemplatesOf(Collection<IMESOperationRtTemplate> availableTemplates) {
    // The set ignores duplicate rows for the same key.
    Set<IMESOperationRtTemplate> endedTemplates = new HashSet<>();
    // check all known keys for an end timestamp
    FastLaneReader reader = new FastLaneReader();
    ColumnDescriptor[] endedTemplatesDesc = {
        new ColumnDescriptor("atr_key")
    };

    String keyList = availableTemplates.stream()
                                       .map(elem -> Long.toString(elem.getKey()))
                                       .collect(Collectors.joining(", "));

    List<String[]> resultSet_EkS =
        (List<String[]>) (List) reader.executeQueryUnformatted(endedTemplatesDesc, false, String.format(SQL_ENDED_TEMPLATES_FROM, keyList));

    for (String[] strRow : resultSet_EkS) {
      // Keys returned by the database that are not in the given collection are skipped.
      final IMESOperationRtTemplate operationRtTemplate = getOperationRtTemplate(availableTemplates, Long.parseLong(strRow[0]));

      if (operationRtTemplate != null) {
        endedTemplates.add(operationRtTemplate);
      }
    }

    return endedTemplates;
  }

  /**
   * @param templatesAvailable The collection to search in.
   * @param templateKey        The template key to search for.
   * @return The {@linkplain IMESOperationRtTemplate} with the given key, or null, if there is no matching template in the given collection.
   */
  private IMESOperationRtTemplate getOperationRtTemplate(Collection<IMESOperationRtTemplate> templatesAvailable, Long templateKey) {
    for (IMESOperationRtTemplate template : templatesAvailable) {
      if (templateKey.equals(template.getKey())) {
        return template;
      }
    }

    return null;
  }

  /**
   * Logs only; it does not restart or stop the worker.
   */
  private static class TemplateObserverRecoveryWorkerUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

    @Override
    public void uncaughtException(Thread t, Throwable e) {
      LOGGER.error("Unexpected uncaught exception in TemplateObserver RecoveryWorker. Thread was: " + t, e);
    }
  }
}
