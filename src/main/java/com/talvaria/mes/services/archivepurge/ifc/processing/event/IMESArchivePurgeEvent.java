/*
 * Merges three contracts into one event type: the generated persistent event fields, the MES
 * object contract and the processing-result view. It adds setters that take the archive/purge
 * metadata, context and state objects. The generated interface and IArchivePurgeProcessingResult
 * declare getProcessingState() and getErrorMessage() with the same signatures, so one
 * implementation serves both.
 */
package com.talvaria.mes.services.archivepurge.ifc.processing.event;

import com.talvaria.mes.commons.base.ifc.objects.IMESObject;
import com.talvaria.mes.services.archivepurge.ifc.processing.ArchivePurgeObjectMetaData;
import com.talvaria.mes.services.archivepurge.ifc.processing.ArchivePurgeProcessingContext;
import com.talvaria.mes.services.archivepurge.ifc.processing.ArchivePurgeProcessingMetaData;
import com.talvaria.mes.services.archivepurge.ifc.processing.ArchivePurgeProcessingState;
import com.talvaria.mes.services.archivepurge.ifc.processing.event.generated.IMESGeneratedArchivePurgeEvent;

/**
 * Interface of Archive/Purge Event, to document archiving/purge actions
 *
 */
public interface IMESArchivePurgeEvent extends  IMESGeneratedArchivePurgeEvent, IMESObject, IArchivePurgeProcessingResult {     

    public void setObjectMetaData(ArchivePurgeObjectMetaData amd);
    public void setProcessingMetaData(ArchivePurgeProcessingMetaData amd);
    public void setProcessingContext(ArchivePurgeProcessingContext apc);
    /**
     * Overloads the generated setProcessingState(IMESChoiceElement); the compile-time type of the
     * argument picks which of the two is called.
     */
    public void setProcessingState(ArchivePurgeProcessingState processingState);

}
