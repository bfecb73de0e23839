package com.talvaria.mes.services.archivepurge.ifc.processing.event;

import com.talvaria.mes.services.archivepurge.ifc.processing.event.generated.IMESGeneratedArchivePurgeEventFilterPNuts;

/**
 * Public PNuts filter interface for Archive/Purge Events.
 *
 */
public interface IMESArchivePurgeEventFilterPNuts extends IMESGeneratedArchivePurgeEventFilterPNuts {    
}
