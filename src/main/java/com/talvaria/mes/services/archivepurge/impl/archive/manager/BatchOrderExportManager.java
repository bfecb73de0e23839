/*
 * Exports a batch-type process order item: the inherited export() refreshes the item's parent
 * order, creates the export container, then calls exportXSDs, exportRecord, exportLabels and
 * exportEvent in that order before closing the container. exportRecord builds one aggregator and
 * reads one B2MML record, which the PDF and XML steps share. Each step tells the listeners when it
 * starts and ends. The record file paths come from BatchRecordContainerItem and include the
 * identifier of the item's batch.
 */
package com.talvaria.mes.services.archivepurge.impl.archive.manager;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.utility.MESFileUtils;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.archivepurge.ifc.archive.exporter.IExportRecordExporter;
import com.talvaria.mes.services.archivepurge.ifc.archive.info.ExportRecordException;
import com.talvaria.mes.services.archivepurge.ifc.archive.streamer.IExportRecordStreamer;
import com.talvaria.mes.services.archivepurge.impl.archive.info.BatchRecordContainerItem;
import com.talvaria.mes.services.archivepurge.impl.archive.info.ExportRecordMessage;
import com.talvaria.mes.services.archivepurge.impl.archive.streamer.ExportBatchRecordStreamer;
import com.talvaria.mes.services.batchrecord.ifc.aggregator.IOrderRecordAggregator;
import com.talvaria.mes.services.commons.ifc.order.ProcessOrderHelper;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;

import java.util.Collections;
import java.util.List;

import org.mesa.xml.b2MMLV0600.BatchProductionRecordDocument;

/**
 * AbstractExportManager implementation for batch PO items
 * 
 */
public class BatchOrderExportManager extends AbstractExportManager<ProcessOrderItem, IOrderRecordAggregator> {

  /**
   * Chooses this manager when the item's processing-type value maps to BATCH.
   */
  @Override
  public boolean isManagerFor(final ProcessOrderItem poi) {
    return S88ProcessingType.BATCH.equals(S88ProcessingType.valueOf(MESNamedUDAProcessOrderItem.getProcessingType(poi)));
  }

  @Override
  protected void exportXSDs(final ProcessOrderItem exportable, final IExportRecordExporter exporter) throws ExportRecordException {
    // 1) init
    informListeners(new ExportRecordMessage("ExportXSDs_Started"));

    // BMML_VERSION is the text after the last dash of "B2MML-V0600", so the folder is built for
    // "V0600". A trailing separator is added so that the file names can be appended.
    String b2mmlFolderPath = BatchRecordContainerItem.B2MML_FOLDER.getRelativePath(BMML_VERSION) + MESFileUtils.FILE_SEPARATOR;
    String xsdsPath = exporter.getFolderPath() + b2mmlFolderPath;

    // 2) execute
    exporter.validatePath(xsdsPath);

    // The streamer has no item, aggregator or record, because the schema files do not depend on
    // the order.
    exporter.streamXSDs(xsdsPath, new ExportBatchRecordStreamer(null, null, null));

    // 3) finish
    informListeners(new ExportRecordMessage("ExportXSDs_Finished", xsdsPath));
  }

  @Override
  protected void exportRecord(final ProcessOrderItem exportable, final IExportRecordExporter exporter) throws ExportRecordException {
    // The aggregator is created once here and passed to both output steps, so the record data is
    // not gathered twice.
    IOrderRecordAggregator dataAggregator = createAggregator(exportable);
    try {
      BatchProductionRecordDocument batchRecord = dataAggregator.getBatchRecord();
      // The PDF is written before the XML. With the prefixes used here, the messages are, for
      // example, "ExportBatchReport_Started" and "ExportBatchRecord_Finished". The report design
      // suffix "Main" is passed on to the exporter.
      exportRecordToPDF(exportable, dataAggregator, batchRecord, "ExportBatchReport", exporter, "Main");
      exportRecordToXML(exportable, dataAggregator, batchRecord, "ExportBatchRecord", exporter);
    }
    finally {
      // Runs even if the PDF or XML export throws, so the aggregator is always destructed.
      dataAggregator.destruct();
    }
  }

  @Override
  protected IOrderRecordAggregator createAggregator(final ProcessOrderItem exportable) {
    return ObjectFactory.getInstance().createObject(IOrderRecordAggregator.class, exportable);
  }

  @Override
  protected void exportRecordToXML(final ProcessOrderItem exportable, final IOrderRecordAggregator dataAggregator, final BatchProductionRecordDocument batchRecord,
      final String msgPrefix, final IExportRecordExporter exporter) throws ExportRecordException {

    String name = exportable.getName();
    // The message IDs are built from the caller's prefix: "ExportBatchRecord" gives
    // "ExportBatchRecord_Started" here and "ExportBatchRecord_Finished" below.
    String startedMsgId = msgPrefix + "_Started";
    informListeners(new ExportRecordMessage(startedMsgId, name));

    exporter.validate();
    // If the item has no batch, getBatchIdentifier returns an empty string, and that empty string
    // goes into the path.
    String batchIdentifier = getBatchIdentifier(ProcessOrderHelper.getBatch(exportable));
    String relativePath = BatchRecordContainerItem.BATCH_RECORD_XML.getRelativePath(name, batchIdentifier);
    // The streamer gets the same record and aggregator that the PDF step used.
    exporter.streamRecord(relativePath, new ExportBatchRecordStreamer(exportable, dataAggregator, batchRecord));

    String finishedMsgId = msgPrefix + "_Finished";
    informListeners(new ExportRecordMessage(finishedMsgId, name, relativePath));

  }

  @Override
  protected void exportRecordToPDF(final ProcessOrderItem exportable, final IOrderRecordAggregator dataAggregator, final BatchProductionRecordDocument batchRecord,
      final String msgPrefix, final IExportRecordExporter exporter, final String reportDesignSuffix) throws ExportRecordException {

    String name = exportable.getName();
    String startedMsgId = msgPrefix + "_Started";
    informListeners(new ExportRecordMessage(startedMsgId, name));

    exporter.validate();
    // The batch identifier is looked up again, so the PDF and XML paths use the same name and
    // identifier.
    String batchIdentifier = getBatchIdentifier(ProcessOrderHelper.getBatch(exportable));
    String relativePath = BatchRecordContainerItem.BATCH_RECORD_PDF.getRelativePath(name, batchIdentifier);
    exporter.streamReport(relativePath, reportDesignSuffix, new ExportBatchRecordStreamer(exportable, dataAggregator, batchRecord));

    String finishedMsgId = msgPrefix + "_Finished";
    informListeners(new ExportRecordMessage(finishedMsgId, name, relativePath));

  }

  @Override
  protected void exportLabels(final ProcessOrderItem exportable, final IExportRecordExporter exporter) throws ExportRecordException {

    List<Sublot> sublots = getSublotsOfPoi(exportable);

    // If no sublot was produced in the item's order steps, this returns before the labels folder
    // path is validated, so no label work is done.
    if (sublots.isEmpty()) {
      return;
    }

    IExportRecordStreamer exportRecordStreamer = new ExportBatchRecordStreamer(exportable, null, null);

    // Batch-specific container items are used for the first print of each label and for its
    // reprint history.
    exportLabels(exporter, BatchRecordContainerItem.LABELS_FOLDER, BatchRecordContainerItem.SUBLOT_LABEL_PDF, BatchRecordContainerItem.SUBLOT_LABEL_REPRINT_HISTORY_PDF,
        sublots, exportRecordStreamer);
  }

  @Override
  protected void exportEvent(final ProcessOrderItem exportable, final IExportRecordExporter exporter) throws ExportRecordException {
    exportEvent(exportable, exporter, BatchRecordContainerItem.LOG_FILE, "ExportRecordEvent_Started", "ExportRecordEvent_Finished");

  }

  @Override
  protected void refresh(final ProcessOrderItem exportable) throws ExportRecordException {
    // Refreshes the parent process order, not the item itself. A DatasweepException is wrapped in
    // an ExportRecordException.
    refreshPoi(exportable);
  }

  @Override
  protected List<ProcessOrderItem> getExportables(final ProcessOrderItem exportable) {
    // The list holds one element, so export() fills and closes exactly one container for each
    // item.
    return Collections.singletonList(exportable);
  }
}
