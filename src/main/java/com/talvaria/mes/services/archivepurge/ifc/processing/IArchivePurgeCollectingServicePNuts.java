package com.talvaria.mes.services.archivepurge.ifc.processing;

import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

/**
  * The pnuts api of {@link IArchivePurgeCollectingService}.
  *
  */
public interface IArchivePurgeCollectingServicePNuts extends IMESServicePNuts
{
   /**
    * {@link IArchivePurgeCollectingService#getOrderKeysForArchive(Part, Time)}
    */
   public Response getOrderKeysForArchive(final Part theDataset, final Time theCutoffDate);

   /**
    * {@link IArchivePurgeCollectingService#getOrderKeysForPurge(Part, Time)}
    */
   public Response getOrderKeysForPurge(final Part theDataset, final Time theCutoffDate);

   /**
    * {@link IArchivePurgeCollectingService#getWorkflowKeysForArchive(Time)}
    */
   public Response getWorkflowKeysForArchive(final Time theCutoffDate);

   /**
    * {@link IArchivePurgeCollectingService#getWorkflowKeysForPurge(Time)}
    */
   public Response getWorkflowKeysForPurge(final Time theCutoffDate);
}
