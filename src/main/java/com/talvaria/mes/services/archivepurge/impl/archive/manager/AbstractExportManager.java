package com.talvaria.mes.services.archivepurge.impl.archive.manager;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.ProcessOrder;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Report;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.compatibility.client.SublotFilter;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.comparators.AbstractObjectComparator;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.labeling.MESLabelHelper;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAReport;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.archivepurge.ifc.archive.exporter.IExportRecordExporter;
import com.talvaria.mes.services.archivepurge.ifc.archive.info.ExportRecordException;
import com.talvaria.mes.services.archivepurge.ifc.archive.info.IRecordContainerItem;
import com.talvaria.mes.services.archivepurge.ifc.archive.manager.IExportManager;
import com.talvaria.mes.services.archivepurge.ifc.archive.streamer.IExportRecordStreamer;
import com.talvaria.mes.services.archivepurge.ifc.processing.IArchivePurgeUIListener;
import com.talvaria.mes.services.archivepurge.impl.archive.info.ExportRecordMessage;
import com.talvaria.mes.services.archivepurge.impl.archive.info.TimeMeasurementListener;
import com.talvaria.mes.services.batchrecord.ifc.aggregator.IBatchRecordDataAggregator;
import com.talvaria.mes.services.inventory.ifc.IBatchService;
import com.talvaria.mes.services.inventory.ifc.ISublotService;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.mesa.xml.b2MMLV0600.BatchProductionRecordDocument;

/**
 * Abstract base implementation of methods of a <code>IExportManager</code>
 * 
 * @param <T>
 *            type of ObjectToBeExported
 * @param <A>
 *            type of IBatchRecordDataAggregator of the specific ObjectsToBeExported
 */
public abstract class AbstractExportManager<T, A extends IBatchRecordDataAggregator> implements IExportManager<T> {
  /**
   * The B2MML name and version.
   */
  protected static final String                          BMML_NAME_VERSION              = "B2MML-V0600";
  /**
   * The B2MML version derived from the name.
   */
  public static final String                             BMML_VERSION                   = StringUtilsEx.substringAfterLast(BMML_NAME_VERSION, "-");
  /**
   * The message-ID for the creation of the container.
   */
  public static final String                             CREATE_CONTAINER_STARTED_MSG_ID  = "CreateParentFolder_Started";
  /**
   * The message-ID for the creation of the container.
   */
  public static final String                             CREATE_CONTAINER_FINISHED_MSG_ID = "CreateParentFolder_Finished";
  /**
   * The message-ID for the export of the labels.
   */
  public static final String                             EXPORT_LABELS_STARTED_MSG_ID   = "ExportSublotLabel_Started";
  /**
   * The message-ID for the export of the labels.
   */
  public static final String                             EXPORT_LABELS_FINISHED_MSG_ID  = "ExportSublotLabel_Finished";

  /**
   * Holds listeners only while export() runs: each call adds its listeners at the start and
   * removes them in its finally block.
   */
  private List<IArchivePurgeUIListener>                  listeners                      = new ArrayList<IArchivePurgeUIListener>();

  /**
   * Gets the exportable IDs to be exported
   * 
   * @param poi
   *            the providing process order item
   * @return a List of objects of the exportable object
   */
  protected abstract List<T> getExportables(ProcessOrderItem poi);

  /**
   * return the listener to be registered at the exporter of PC
   * 
   * @param poi
   *            process order item
   * @return a List of the listeners
   */
  protected List<IArchivePurgeUIListener> getListeners(final ProcessOrderItem poi) {
    // Creates a new instance on every call. export() keeps this exact list so the same instances
    // are removed afterwards. Overrides must return a non-null list, because addAll and removeAll
    // are called on it.
    return Collections.singletonList(new TimeMeasurementListener());
  }

  /**
   * Method to perform export
   * @param poi process order item
   * @param progressListener listener
   * @param exporter exporter
   * @throws MESException exception
   */
  @Override
  public void export(final ProcessOrderItem poi, final IArchivePurgeUIListener progressListener, final IExportRecordExporter exporter) throws MESException {

    // The progress listener is added first, so it receives every message before the listeners from
    // getListeners. A null listener is tolerated because informListeners skips null entries.
    registerListener(progressListener);
    // Kept in a local variable because a second getListeners call would return new instances that
    // removeAll would not match.
    List<IArchivePurgeUIListener> listeners = getListeners(poi);
    registerListeners(listeners);
    try {

      List<T> exportables = getExportables(poi);
      // Each exportable gets its own container, in a fixed order: refresh, create the container,
      // XSDs, record, labels, event log, close. If a step throws, the loop stops, that container
      // is not closed, and the exception propagates after the listeners are removed.
      for (T exportable : exportables) {
        refresh(exportable);
        /* Path definition */
        createParentFolder(exporter);

        /* export exportable and related historical data */
        exportXSDs(exportable, exporter);
        // The batch record is written before the labels, and the event log comes last, after all
        // the other content has been streamed.
        exportRecord(exportable, exporter);
        exportLabels(exportable, exporter);
        exportEvent(exportable, exporter);
        // Only reached when every step for this exportable succeeded.
        exporter.closeExportContainer();
      }

    } finally {
      // Removes the listeners in reverse order of registration. removeAll drops every entry equal
      // to one in the list.
      unregisterListeners(listeners);
      unregisterListener(progressListener);
    }
  }

  /**
   * export XSDs
   * 
   * @param exportable
   *            object that can be exported
   * @param exporter
   *            Exporter
   * @throws ExportRecordException
   *             error
   */
  protected abstract void exportXSDs(final T exportable, final IExportRecordExporter exporter) throws ExportRecordException;

  /**
   * export a batch record
   * 
   * @param exporter
   *            Exporter
   * @param exportable
   *            object that can be exported
   * @throws ExportRecordException
   *             ExportRecordException
   */
  protected abstract void exportRecord(T exportable, final IExportRecordExporter exporter) throws ExportRecordException;

  /**
   * create Aggregator
   * 
   * @param exportable
   *            object that can be exported
   * @return A
   */
  protected abstract A createAggregator(T exportable);

  /**
   * Export record to XML
   * 
   * @param exportable
   *            Exportable object
   * @param dataAggregator
   *            data aggregator
   * @param batchRecord
   *            batch record
   * @param msgPrefix
   *            message prefix to identify messages
   * @param exporter
   *            Exporter
   * @throws ExportRecordException
   *             exception
   */
  protected abstract void exportRecordToXML(T exportable, A dataAggregator, BatchProductionRecordDocument batchRecord, String msgPrefix, final IExportRecordExporter exporter)
      throws ExportRecordException;

  /**
   * Export record to PDF
   * 
   * @param exportable
   *            exportable
   * @param dataAggregator
   *            Aggregator
   * @param batchRecord
   *            Record as XML
   * @param msgPrefix
   *            message prefix
   * @param exporter
   *            Exporter
   * @param reportDesignSuffix
   *            name of design
   * @throws ExportRecordException
   *             Exception
   */
  protected abstract void exportRecordToPDF(T exportable, A dataAggregator, BatchProductionRecordDocument batchRecord, String msgPrefix, final IExportRecordExporter exporter,
      final String reportDesignSuffix) throws ExportRecordException;

  /**
   * export labels
   * 
   * @param exportable
   *            exportable object related to the entry of PurgeElement
   * @param exporter
   *            Exporter
   * @throws ExportRecordException
   *             Error
   */
  protected abstract void exportLabels(final T exportable, final IExportRecordExporter exporter) throws ExportRecordException;

  /**
   * export labels
   * 
   * @param exporter
   *            Exporter
   * @param containerItemLabelFolder
   *            container item label folder
   * @param containerItemLabel
   *            container item label
   * @param containerItemReprintLabel
   *            container item for reprint labels
   * @param sublots
   *            given sublots
   * @param exportRecordStreamer
   *            export record streamer
   * @throws ExportRecordException
   *             error
   */
  protected void exportLabels(final IExportRecordExporter exporter, final IRecordContainerItem containerItemLabelFolder, final IRecordContainerItem containerItemLabel,
      final IRecordContainerItem containerItemReprintLabel, final List<Sublot> sublots, final IExportRecordStreamer exportRecordStreamer) throws ExportRecordException {
    // The label folder is validated before any sublot is looked at. This happens even when no
    // sublot has a label ID and nothing gets streamed into it.
    exporter.validatePath(exporter.getFolderPath() + containerItemLabelFolder.getRelativePath());
    for (Sublot sublot : sublots) {
      // Sublots without a label ID are skipped silently, with no started or finished message.
      String sublotLabelID = ServiceFactory.getService(ISublotService.class).getSublotLabelID(sublot);
      if (StringUtils.isEmpty(sublotLabelID)) {
        continue;
      }

      String name = sublot.getName();
      informListeners(new ExportRecordMessage(EXPORT_LABELS_STARTED_MSG_ID, name));

      // The current label report. exportLabelHistory exports its stored histories, not the report
      // alone.
      Report loadLabel = MESLabelHelper.loadLabel(sublotLabelID);
      exportLabelHistory(name, loadLabel, exporter, exportRecordStreamer, containerItemLabel, containerItemReprintLabel);
      informListeners(new ExportRecordMessage(EXPORT_LABELS_FINISHED_MSG_ID, name));
    }
  }

  /**
   * export labels versions
   * 
   * @param objectName
   *            name of
   * @param report
   *            given report
   * @param exporter
   *            Exporter
   * @param exportRecordStreamer
   *            Export Record Streamer
   * @param containerItemLabel
   *            container item label
   * @param containerItemReprintLabel
   *            container item for reprint labels
   * @throws ExportRecordException
   *             Error
   */
  protected void exportLabelHistory(final String objectName, final Report report, final IExportRecordExporter exporter, final IExportRecordStreamer exportRecordStreamer,
      final IRecordContainerItem containerItemLabel, final IRecordContainerItem containerItemReprintLabel) throws ExportRecordException {

    // The label ID of the current report is used in every path, including the reprint paths.
    String labelId = MESNamedUDAReport.getLabelId(report);
    // The history list is sorted in place by last modified time, so the index below reflects that
    // order.
    List<Report> reportHistories = report.getReportHistories();
    Collections.sort(reportHistories, new ReportComparator());
    // Counts only the histories that are actually exported. The first exported one gets the plain
    // label path, and later ones get the reprint path. Example: history kinds [2, 1, 2, 2] give i
    // = 0, 1, 2, which means the label path, then reprint "01", then reprint "02".
    int i = 0;

    for (Report reportHistory : reportHistories) {
      // only label report histories are exported
      if (reportHistory.getReportKind() != 2) {
        continue;
      }
      String relativePath;
      if (i == 0) {
        relativePath = containerItemLabel.getRelativePath(objectName, labelId);
      }
      else {
        String reprintCount = formatReprintCount(i);
        relativePath = containerItemReprintLabel.getRelativePath(objectName, labelId, reprintCount);
      }
      // Both the current report and the history entry are handed over, together with the
      // exported-history index.
      exporter.streamLabel(relativePath, report, reportHistory, i, exportRecordStreamer);
      i++;
    }

    informListeners(new ExportRecordMessage(EXPORT_LABELS_FINISHED_MSG_ID, objectName));
  }

  /**
   * Export log file containing the events during generation of batch record
   * 
   * @param exportable
   *            exportable object related to the entry of PurgeElement
   * @param exporter
   *            Exporter
   * @throws ExportRecordException
   *             Error
   */
  protected abstract void exportEvent(final T exportable, final IExportRecordExporter exporter) throws ExportRecordException;

  /**
   * Export log file containing the events during generation of batch record
   * 
   * @param exportable
   *            exportable object related to the entry of PurgeElement
   * @param exporter
   *            Exporter
   * @param containerItem
   *            given container item
   * @param startedMsgId
   *            started message
   * @param finishedMsgId
   *            finished message
   * @throws ExportRecordException
   *             Error
   */
  protected void exportEvent(final T exportable, final IExportRecordExporter exporter, final IRecordContainerItem containerItem, final String startedMsgId, final String finishedMsgId)
      throws ExportRecordException {

    // The event identifier names the log in the messages and also determines its relative path.
    String eventIdentifier = exporter.getExportRecordEvent().getEventIdentifier();
    informListeners(new ExportRecordMessage(startedMsgId, eventIdentifier));

    // The exporter is validated before the path is built and anything is written.
    exporter.validate();
    String relativePath = containerItem.getRelativePath(eventIdentifier);
    exporter.exportRecordEvent(relativePath);

    informListeners(new ExportRecordMessage(finishedMsgId, eventIdentifier, relativePath));
  }

  /**
   * register a listener
   * 
   * @param listener
   *            listener
   */
  private void registerListener(final IArchivePurgeUIListener listener) {
    listeners.add(listener);
  }

  /**
   * register a listener
   * 
   * @param newListeners
   *            listener
   */
  private void registerListeners(final List<IArchivePurgeUIListener> newListeners) {
    listeners.addAll(newListeners);
  }

  /**
   * unregister a listener
   * 
   * @param listener
   *            listener
   */
  private void unregisterListener(final IArchivePurgeUIListener listener) {
    listeners.remove(listener);
  }

  /**
   * unregister listeners
   * 
   * @param removeListeners
   *            listeners to remove.
   */
  private void unregisterListeners(final List<IArchivePurgeUIListener> removeListeners) {
    // Every occurrence is removed, not just the first.
    listeners.removeAll(removeListeners);
  }

  /**
   * inform observer
   * 
   * @param msg
   *            Message to display on Observer
   */
  protected void informListeners(final ExportRecordMessage msg) {
    // Iterates the current registration order. Each message is localized once per listener.
    for (IArchivePurgeUIListener listener : listeners) {
      if (null != listener) {
        listener.observeProgressMessage(I18nMessageUtility.getLocalizedMessage(msg.getMessagePackName(), msg.getMessageID(), msg.getMessageParameter()));
      }
    }
  }

  /**
   * refresh the object.
   * 
   * @param exportable
   *            object that can be exported
   * @throws ExportRecordException
   *             error
   */
  protected abstract void refresh(final T exportable) throws ExportRecordException;

  /**
   * Implementation refreshing
   * 
   * @param poi
   *            Process Order Item
   * @throws ExportRecordException
   *             Error
   */
  protected void refreshPoi(final ProcessOrderItem poi) throws ExportRecordException {
    // A parent that is not a ProcessOrder causes a ClassCastException here. A null parent means
    // nothing is refreshed and no error is raised.
    final ProcessOrder parent = (ProcessOrder) poi.getParent();
    if (null != parent) {
      try {
        parent.refresh();
      }
      catch (final DatasweepException e) {
        // Wrapped so that callers only have to deal with ExportRecordException.
        throw new ExportRecordException(e);
      }
    }
  }

  /**
   * Create Parent folder.
   * 
   * @param exporter
   *            Exporter
   * @throws ExportRecordException
   *             Error
   */
  protected void createParentFolder(final IExportRecordExporter exporter) throws ExportRecordException {
    // 1) init
    String exportLocation = exporter.getExportLocation();
    // This started message carries the location as it is before the container exists.
    informListeners(new ExportRecordMessage(CREATE_CONTAINER_STARTED_MSG_ID, exportLocation));

    // 2) execute
    exporter.validateRootFolder();

    // Must run before anything is streamed for this exportable. The root folder is validated
    // first.
    exporter.createExportContainer();
    // 3) finish
    String finishedExportLocation = exporter.getExportLocation();
    // The location is read again after creation, so the finished message reports the location as
    // it stands at that point.
    informListeners(new ExportRecordMessage(CREATE_CONTAINER_FINISHED_MSG_ID, finishedExportLocation));

  }

  /**
   * Gets the identifier which identifies the batch for the given PC batch.
   * 
   * @param batch
   *            the PC batch
   * @return the identifier which identifies the batch
   */
  protected String getBatchIdentifier(final Batch batch) {
    // A missing batch yields an empty identifier instead of an exception, so record paths can
    // still be built.
    if (null == batch) {
      return StringUtils.EMPTY;
    }
    return ServiceFactory.getService(IBatchService.class).retrieveBatchIdentifier(batch);
  }

  /**
   * get all sublots of given poi
   * 
   * @param poi
   *            process order item
   * @return a List of sublots
   */
  protected List<Sublot> getSublotsOfPoi(final ProcessOrderItem poi) {
    // Only the order steps of the first runtime recipe (index 0), read as a ControlRecipe, are
    // taken into account.
    List<OrderStep> orderSteps = poi.<ControlRecipe> getRuntimeRecipe(0).getOrderSteps();
    List<String> list = new ArrayList<String>();
    for (OrderStep step : orderSteps) {
      list.add(MESNamedUDAOrderStep.getNumber(step));
    }
    SublotFilter filter = PCContext.getFunctions().createSublotFilter();

    // Matches sublots whose X_producedInOrderStep is one of the order-step numbers collected
    // above.
    filter.addSearchBy("X_producedInOrderStep", (short) 1, (short) 2, list);

    return PCContext.getFunctions().getFilteredSublots(filter);
  }

  /**
   * Formats the reprint count.
   * @param num count number
   * @return formated string
   */
  protected String formatReprintCount(final int num) {
    // Values with at most two digits are zero-padded to two characters; longer ones are left as
    // they are. Examples: 1 gives "01", 12 gives "12", 123 gives "123".
    String s = String.valueOf(num);
    if(s.length() <= 2) {
      s = String.format("%02d", num);
    }
    return s;
  }

  /**
   * Compares {@link Report} Objects
   * 
   */
  @SuppressFBWarnings(value = "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE", justification = "serializablity not supported")
  public static class ReportComparator extends AbstractObjectComparator<Report, Time> {
    /**
     * Orders reports by last modified time; the comparison itself is left to
     * AbstractObjectComparator.
     */
    @Override
    protected Time getValue(final Report report) {
      return report.getLastModifiedTime();
    }
  }

}
