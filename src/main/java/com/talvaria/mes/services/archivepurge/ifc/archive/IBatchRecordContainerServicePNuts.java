package com.talvaria.mes.services.archivepurge.ifc.archive;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;
import com.talvaria.mes.services.archivepurge.ifc.archive.info.ArchiveEventContext;
import com.talvaria.mes.services.archivepurge.ifc.processing.IArchivePurgeUIListener;

/**
 * A pnuts API for {@link IBatchRecordContainerService}.
 *
 */
public interface IBatchRecordContainerServicePNuts extends IMESServicePNuts
{
   /**
    * {@link IBatchRecordContainerService#createBatchRecordContainer(ProcessOrderItem, ArchiveEventContext, String, IArchivePurgeUIListener)}
    */
   public Response createBatchRecordContainer(
         ProcessOrderItem aProcessOrderItem,
         ArchiveEventContext anExportRecordEvent,
         String anExportPathLocation,
         IArchivePurgeUIListener anArchivePurgeUIListener);

   /**
    * {@link IBatchRecordContainerService#getExportManagers()}
    */
   public Response getExportManagers();

   /**
    * {@link IBatchRecordContainerService#getRecordExporter(String, ArchiveEventContext)}
    */
   public Response getRecordExporter(String theDisplayObjectName, ArchiveEventContext theExportRecordEvent);
}
