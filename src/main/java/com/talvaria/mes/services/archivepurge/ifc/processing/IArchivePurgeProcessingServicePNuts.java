package com.talvaria.mes.services.archivepurge.ifc.processing;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

/**
 * Service API for archiving and purging. This includes bundling 
 * of objects that will be archived and purged at the same time and
 * serializing the archiving and purging itself into a single instance.
 *
 * <strong>Do not implement this interface unless you know what you are doing -
 * it might be neccessary to adjust your implementation if the API changes.</strong>
 *
 */
public interface IArchivePurgeProcessingServicePNuts extends IMESServicePNuts {

    /**
     * Archives recursively all objects that are located in the order tree.
     *
     * @param rootProcessOrderItem Root {@link ProcessOrderItem} for the order tree 
     * @param processingContext context data for the archiving and purging
     * @param uiListener UI listener to report the progress to (optional)
     * @param archiveName Name of that archive file that should be used to document the archiving.
     * @param batchDescription Additional description text
     * @return {@link Response} containing the event documenting the processing of the root order
     */
    public Response archiveOrder(ProcessOrderItem rootProcessOrderItem, ArchivePurgeProcessingContext processingContext, IArchivePurgeUIListener uiListener, String archiveName, String batchDescription);

    /**
     * Purges recursively all objects that located in the order tree.
     * All the objects should be already archived beforehand using
     * {@link #archiveOrder(ProcessOrderItem, ArchivePurgeProcessingContext, IArchivePurgeUIListener, String, String)}.
     *
     * @param rootProcessOrderItem Root {@link ProcessOrderItem} for the order tree
     * @param processingContext context data for the archiving and purging
     * @param uiListener UI listener to report the progress to (optional)
     * @return {@link Response} containing the event documenting the processing
     */
    public Response purgeOrder(ProcessOrderItem rootProcessOrderItem, ArchivePurgeProcessingContext processingContext, IArchivePurgeUIListener uiListener);
}
