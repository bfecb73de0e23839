package com.talvaria.mes.services.archivepurge.ifc.processing;

import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.services.IMESService;

import java.util.List;

/**
 * Service for collecting all archivable and purgeable objects
 *
 */
public interface IArchivePurgeCollectingService extends IMESService
{
   /**
    * Gets a list of order keys that could be archived.
    *
    * @param theDataset the dataset per which to filter
    * @param theCutoffDate the cut off date per which to filter
    *
    * @return a list of all available order keys for archive.
    */
   public List<Long> getOrderKeysForArchive(final Part theDataset, final Time theCutoffDate);

   /**
    * Gets a list of workflow keys that could be archived.
    *
    * @param theCutoffDate the cut off date per which to filter
    *
    * @return a list of all available workflow keys for archive.
    */
   public List<Long> getWorkflowKeysForArchive(final Time theCutoffDate);

   /**
    * Gets a list of order keys that could be purged.
    *
    * @param theDataset the dataset per which to filter
    * @param theCutoffDate the cut off date per which to filter
    *
    * @return a list of all available order keys for purge.
    */
   public List<Long> getOrderKeysForPurge(final Part theDataset, final Time theCutoffDate);

   /**
    * Gets a list of workflow keys that could be purged.
    *
    * @param theCutoffDate the cut off date per which to filter
    *
    * @return a list of all available workflow keys for purge
    */
   public List<Long> getWorkflowKeysForPurge(final Time theCutoffDate);
}
