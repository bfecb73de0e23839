package com.talvaria.mes.services.archivepurge.ifc.processing.event;

import com.talvaria.mes.services.archivepurge.ifc.processing.event.generated.IMESGeneratedArchivePurgeEventFilter;

/**
 * Public filter interface for Archive/Purge Events.
 *
 */
public interface IMESArchivePurgeEventFilter extends IMESGeneratedArchivePurgeEventFilter {    
}
