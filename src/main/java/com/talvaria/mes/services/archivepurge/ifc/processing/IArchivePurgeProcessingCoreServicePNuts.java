package com.talvaria.mes.services.archivepurge.ifc.processing;

import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

/**
 * Core service API for archiving and purging. This include common logic
 * for processing even single objects.
 *
 * <strong>Do not implement this interface unless you know what you are doing -
 * it might be neccessary to adjust your implementation if the API changes.</strong>
 *
 */
public interface IArchivePurgeProcessingCoreServicePNuts extends IMESServicePNuts {

    /**
     * Processes a single object. This method is visible to other
     * services on the API, but it intended to be used from other archiving or
     * purging services.
     *
     * @param processor {@link IArchivePurgeProcessor} to use for processing
     * @param processingContext context data for the processing
     * @return {@link Response} containing the event documenting the processing of a single object
     */
    public Response processSingleObject(IArchivePurgeProcessor processor, ArchivePurgeProcessingContext processingContext);

    /**
     * Returns the object type of the given {@link Keyed} object.
     * If the given object has no object type assigned, null is returned.
     *
     * @param item object to get the object type for
     * @return {@link Response} holding the type name of that object or null if that object has no type
     */
    public Response getObjectType(Keyed item);
}
