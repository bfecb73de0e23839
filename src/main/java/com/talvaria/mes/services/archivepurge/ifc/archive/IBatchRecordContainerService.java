package com.talvaria.mes.services.archivepurge.ifc.archive;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.services.archivepurge.ifc.archive.exporter.IExportRecordExporter;
import com.talvaria.mes.services.archivepurge.ifc.archive.info.ArchiveEventContext;
import com.talvaria.mes.services.archivepurge.ifc.archive.manager.IExportManager;
import com.talvaria.mes.services.archivepurge.ifc.processing.IArchivePurgeUIListener;

import java.util.List;

/**
 * Service for creating batch record containers.
 *
 */
public interface IBatchRecordContainerService extends IMESService
{
   /**
    * Creates batch record for the specified process order.
    *
    * @param aProcessOrderItem the process order for which batch report will be created
    * @param anExportRecordEvent contains all the archive purge event information
    * @param anExportPathLocation the specified path location of the active archive purge event
    * @param anArchivePurgeUIListener optional service listener for the local UI api; can be null
    * @throws MESException if something went wrong
    */
   public void createBatchRecordContainer(
         ProcessOrderItem aProcessOrderItem,
         ArchiveEventContext anExportRecordEvent,
         String anExportPathLocation,
         IArchivePurgeUIListener anArchivePurgeUIListener) throws MESException;

   /**
    * Gets all available manager objects.
    * @return The collected manager objects.
    */
   public List<IExportManager> getExportManagers();

   /**
    * Gets the exporter for the given object name.
    * @param theDisplayObjectName - The name of the object which should be exported.
    * @param theExportRecordEvent - Contains all current archive purge info data for this event.
    * @return The exporter object.
    */
   public IExportRecordExporter getRecordExporter(String theDisplayObjectName, ArchiveEventContext theExportRecordEvent);
}
