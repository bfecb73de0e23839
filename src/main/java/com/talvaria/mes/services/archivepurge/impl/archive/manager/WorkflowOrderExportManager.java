/*
 * Exports a workflow-type process order item through the same steps as the inherited export():
 * refresh, container creation, schema files, the record as PDF then XML, sublot labels, and the
 * event log, then closing the container. One aggregator and one B2MML record are shared by the PDF
 * and XML steps, and it is destructed afterwards. The paths come from WorkflowRecordContainerItem
 * and are keyed by the item name only, with no batch identifier.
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
import com.talvaria.mes.services.archivepurge.impl.archive.info.ExportRecordMessage;
import com.talvaria.mes.services.archivepurge.impl.archive.info.WorkflowRecordContainerItem;
import com.talvaria.mes.services.archivepurge.impl.archive.streamer.ExportWorkflowOrderRecordStreamer;
import com.talvaria.mes.services.batchrecord.ifc.aggregator.IWorkflowOrderRecordAggregator;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;

import java.util.Collections;
import java.util.List;

import org.mesa.xml.b2MMLV0600.BatchProductionRecordDocument;

/**
 * AbstractExportManager implementation for workflow PO items
 * 
 */
public class WorkflowOrderExportManager extends AbstractExportManager<ProcessOrderItem, IWorkflowOrderRecordAggregator> {

  @Override
  public boolean isManagerFor(final ProcessOrderItem poi) {
    // Chooses this manager when the item's processing-type value maps to WORKFLOW.
    return S88ProcessingType.WORKFLOW.equals(S88ProcessingType.valueOf(MESNamedUDAProcessOrderItem.getProcessingType(poi)));
  }

  @Override
  protected void exportXSDs(final ProcessOrderItem exportable, final IExportRecordExporter exporter) throws ExportRecordException {
    // 1) init
    informListeners(new ExportRecordMessage("ExportXSDs_Started"));

    // The B2MML folder is built for version "V0600", the text after the last dash of
    // BMML_NAME_VERSION, with a separator appended for the file names.
    String b2mmlFolderPath = WorkflowRecordContainerItem.B2MML_FOLDER.getRelativePath(BMML_VERSION) + MESFileUtils.FILE_SEPARATOR;
    String xsdsPath = exporter.getFolderPath() + b2mmlFolderPath;

    // 2) execute
    exporter.validatePath(xsdsPath);

    // The streamer has no item, aggregator or record, because the schema files do not depend on
    // the order.
    exporter.streamXSDs(xsdsPath, new ExportWorkflowOrderRecordStreamer(null, null, null));

    // 3) finish
    informListeners(new ExportRecordMessage("ExportXSDs_Finished", xsdsPath));
  }

  @Override
  protected void exportRecord(final ProcessOrderItem exportable, final IExportRecordExporter exporter) throws ExportRecordException {
    // Created once and shared by the PDF and XML steps, so the record data is gathered only once.
    IWorkflowOrderRecordAggregator dataAggregator = createAggregator(exportable);
    try {

      BatchProductionRecordDocument batchRecord = dataAggregator.getBatchRecord();
      // The PDF comes first and uses the "WorkflowOrder-Main" report design suffix. The messages
      // read, for example, "ExportWorkflowReport_Started" and then
      // "ExportWorkflowRecord_Finished".
      exportRecordToPDF(exportable, dataAggregator, batchRecord, "ExportWorkflowReport", exporter, "WorkflowOrder-Main");
      exportRecordToXML(exportable, dataAggregator, batchRecord, "ExportWorkflowRecord", exporter);
    }
    finally {
      // Runs even when an export step throws, so the aggregator is always released.
      dataAggregator.destruct();
    }
  }

  @Override
  protected IWorkflowOrderRecordAggregator createAggregator(final ProcessOrderItem exportable) {
    return ObjectFactory.getInstance().createObject(IWorkflowOrderRecordAggregator.class, exportable);
  }

  @Override
  protected void exportRecordToXML(final ProcessOrderItem exportable, final IWorkflowOrderRecordAggregator dataAggregator, final BatchProductionRecordDocument batchRecord,
      final String msgPrefix, final IExportRecordExporter exporter) throws ExportRecordException {

    String name = exportable.getName();
    // A prefix of "ExportWorkflowRecord" gives "ExportWorkflowRecord_Started" here and
    // "ExportWorkflowRecord_Finished" after streaming.
    String startedMsgId = msgPrefix + "_Started";
    informListeners(new ExportRecordMessage(startedMsgId, name));

    exporter.validate();
    // The path depends only on the item name. Unlike the batch manager, it has no batch
    // identifier.
    String relativePath = WorkflowRecordContainerItem.WORKFLOW_RECORD_XML.getRelativePath(name);
    exporter.streamRecord(relativePath, new ExportWorkflowOrderRecordStreamer(exportable, dataAggregator, batchRecord));

    String finishedMsgId = msgPrefix + "_Finished";
    informListeners(new ExportRecordMessage(finishedMsgId, name, relativePath));

  }

  @Override
  protected void exportRecordToPDF(final ProcessOrderItem exportable, final IWorkflowOrderRecordAggregator batchRecordDataAggregator,
      final BatchProductionRecordDocument batchRecord, final String msgPrefix, final IExportRecordExporter exporter, final String reportDesignSuffix)
          throws ExportRecordException {

    String name = exportable.getName();
    String startedMsgId = msgPrefix + "_Started";
    informListeners(new ExportRecordMessage(startedMsgId, name));

    exporter.validate();
    // Uses the same name-only path scheme as the XML file, in the PDF container item.
    String relativePath = WorkflowRecordContainerItem.WORKFLOW_RECORD_PDF.getRelativePath(name);
    // The streamer is given the aggregator and record that exportRecord created, so the PDF and
    // XML show the same data.
    exporter.streamReport(relativePath, reportDesignSuffix, new ExportWorkflowOrderRecordStreamer(exportable, batchRecordDataAggregator, batchRecord));

    String finishedMsgId = msgPrefix + "_Finished";
    informListeners(new ExportRecordMessage(finishedMsgId, name, relativePath));

  }

  @Override
  protected void exportLabels(final ProcessOrderItem exportable, final IExportRecordExporter exporter) throws ExportRecordException {

    List<Sublot> sublots = getSublotsOfPoi(exportable);

    // If the item's order steps produced no sublots, no label folder is validated and no streamer
    // is built.
    if (sublots.isEmpty()) {
      return;
    }

    IExportRecordStreamer exportRecordStreamer = new ExportWorkflowOrderRecordStreamer(exportable, null, null);

    // The workflow container items set where the first prints and the reprint history of each
    // label are placed.
    exportLabels(exporter, WorkflowRecordContainerItem.LABELS_FOLDER, WorkflowRecordContainerItem.SUBLOT_LABEL_PDF,
        WorkflowRecordContainerItem.SUBLOT_LABEL_REPRINT_HISTORY_PDF, sublots, exportRecordStreamer);
  }

  @Override
  protected void exportEvent(final ProcessOrderItem exportable, final IExportRecordExporter exporter) throws ExportRecordException {
    // The event log is written to the workflow LOG_FILE path, which is named after the exporter's
    // event identifier.
    exportEvent(exportable, exporter, WorkflowRecordContainerItem.LOG_FILE, "ExportRecordEvent_Started", "ExportRecordEvent_Finished");

  }

  @Override
  protected void refresh(final ProcessOrderItem exportable) throws ExportRecordException {
    // Refreshes the item's parent process order. A DatasweepException is wrapped in an
    // ExportRecordException.
    refreshPoi(exportable);
  }

  @Override
  protected List<ProcessOrderItem> getExportables(final ProcessOrderItem exportable) {
    // The list holds one element, so export() runs its steps and closes the container exactly
    // once.
    return Collections.singletonList(exportable);
  }
}
