package com.talvaria.mes.services.archivepurge.ifc.processing;

import com.datasweep.compatibility.client.Keyed;
import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.services.archivepurge.ifc.processing.event.IMESArchivePurgeEvent;

/**
 * Core service API for archiving and purging. This include common logic
 * for processing even single objects.
 *
 */
public interface IArchivePurgeProcessingCoreService extends IMESService {

    /**
     * Processes a single object. This method is visible to other
     * services on the API, but it intended to be used from other archiving or
     * purging services.
     *
     * @param processor {@link IArchivePurgeProcessor} to use for processing
     * @param processingContext context data for the processing
     * @return Generated {@link IMESArchivePurgeEvent} documenting the processing of a single object
     */
    public IMESArchivePurgeEvent processSingleObject(IArchivePurgeProcessor processor, ArchivePurgeProcessingContext processingContext);

    /**
     * Returns the object type of the given {@link Keyed} object.
     * If the given object has no object type assigned, null is returned.
     *
     * @param item object to get the object type for
     * @return type name of that object or null if that object has no type
     */
    public String getObjectType(Keyed item);
}
