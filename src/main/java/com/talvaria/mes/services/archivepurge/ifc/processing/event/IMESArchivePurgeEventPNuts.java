/*
 * PNuts counterpart of the four metadata, context and state setters of IMESArchivePurgeEvent,
 * built on the generated PNuts event interface. Each returns a Response instead of void.
 */
package com.talvaria.mes.services.archivepurge.ifc.processing.event;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.archivepurge.ifc.processing.ArchivePurgeObjectMetaData;
import com.talvaria.mes.services.archivepurge.ifc.processing.ArchivePurgeProcessingContext;
import com.talvaria.mes.services.archivepurge.ifc.processing.ArchivePurgeProcessingMetaData;
import com.talvaria.mes.services.archivepurge.ifc.processing.ArchivePurgeProcessingState;
import com.talvaria.mes.services.archivepurge.ifc.processing.event.generated.IMESGeneratedArchivePurgeEventPNuts;

/**
 * Interface of PNuts for Archive/Purge Event, to document archiving/purge actions
 *
 */
public interface IMESArchivePurgeEventPNuts extends IMESGeneratedArchivePurgeEventPNuts {    

    /**
     * Same parameter types as the IMESArchivePurgeEvent setters, so the same metadata and context
     * objects can be passed to either interface.
     */
    public Response setObjectMetaData(ArchivePurgeObjectMetaData amd);
    public Response setProcessingMetaData(ArchivePurgeProcessingMetaData amd);
    public Response setProcessingContext(ArchivePurgeProcessingContext apc);
    public Response setProcessingState(ArchivePurgeProcessingState processingState);
}
