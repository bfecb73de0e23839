/*
 * Builds an export container for one process order: it rejects a blank event identifier, picks a
 * zip or plain-file exporter from configuration, then passes the order to each export manager that
 * claims it. If any manager throws, the container is rolled back before the exception reaches the
 * caller, so a partly written container is undone. Nothing is kept between calls, and the managers
 * and exporter are created new on every call.
 */
package com.talvaria.mes.services.archivepurge.impl.archive;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.archivepurge.ifc.archive.IBatchRecordContainerService;
import com.talvaria.mes.services.archivepurge.ifc.archive.exporter.IExportRecordExporter;
import com.talvaria.mes.services.archivepurge.ifc.archive.info.ArchiveEventContext;
import com.talvaria.mes.services.archivepurge.ifc.archive.info.ExportRecordException;
import com.talvaria.mes.services.archivepurge.ifc.archive.manager.IExportManager;
import com.talvaria.mes.services.archivepurge.ifc.processing.IArchivePurgeUIListener;
import com.talvaria.mes.services.archivepurge.impl.archive.exporter.ExportRecordFileExporter;
import com.talvaria.mes.services.archivepurge.impl.archive.exporter.ExportRecordZipExporter;
import com.talvaria.mes.services.archivepurge.impl.archive.manager.BatchOrderExportManager;
import com.talvaria.mes.services.archivepurge.impl.archive.manager.WorkflowOrderExportManager;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This service creates a record export container
 */
public class BatchRecordContainerService implements IBatchRecordContainerService {

  private static final Log LOGGER = LogFactory.getLog(BatchRecordContainerService.class);

  @Override
  public void createBatchRecordContainer(ProcessOrderItem poi,
      ArchiveEventContext exportEventContext, String fullExportLocation, IArchivePurgeUIListener listener)
      throws MESException {

    // A blank identifier fails with an unchecked exception before any exporter is created, so no
    // container is touched.
    if (StringUtilsEx.isBlank(exportEventContext.getEventIdentifier())) {
      throw new MESRuntimeException("Event identifier should not be empty");
    }

    IExportRecordExporter exporter = getRecordExporter(fullExportLocation, exportEventContext);

    export(poi, exporter, listener);
  }

  private void export(ProcessOrderItem poi, IExportRecordExporter exporter, IArchivePurgeUIListener listener) throws MESException {

    // Every manager in the list is asked, in list order (batch before workflow), so more than one
    // manager may export the same order into the same container.
    List<IExportManager> exportManagers = getExportManagers();

    for (IExportManager manager : exportManagers) {
      if (manager.isManagerFor(poi) == false) {
        continue;
      }

      // Both catch blocks roll back and rethrow the same exception object; they differ only in the
      // logged message.
      try {
        manager.export(poi, listener, exporter);
      } catch (ExportRecordException e) {
        LOGGER.error("Export failed for order: " + poi.getName(), e);

        rollBackExportContainer(exporter);
        throw e;
      } catch (MESException e) {
        LOGGER.error("Unexpected error during export of order: " + poi.getName(), e);

        rollBackExportContainer(exporter);
        throw e;
      }
    }

  }

  /**
   * Rollback errors are logged and swallowed so that the export exception, not the rollback one,
   * is what the caller sees.
   */
  private void rollBackExportContainer(IExportRecordExporter exporter) {
    try {
      exporter.rollBackExportContainer();
    } catch (ExportRecordException e) {
      LOGGER.error("Rollback failed.", e);
    }
  }

  /**
   * A new fixed-size list with new manager instances is built on every call.
   */
  public List<IExportManager> getExportManagers() {
    return Arrays.asList(new BatchOrderExportManager(), new WorkflowOrderExportManager());
  }

  public IExportRecordExporter getRecordExporter(String aFolderPath, ArchiveEventContext exportRecordEventContext) {

    // Compression is off by default; BooleanUtils.isTrue also treats a null result as false.
    boolean isCompressed = BooleanUtils.isTrue(MESConfiguration.getMESConfiguration().getBoolean(
        "LibraryHolder/services-archivepurge-ifc.jar/createCompressedRecordContainer", Boolean.FALSE,
        "Create compressed record container"));

    if (isCompressed) {
      return new ExportRecordZipExporter(aFolderPath, exportRecordEventContext);
    }

    return new ExportRecordFileExporter(aFolderPath, exportRecordEventContext);
  }

}
