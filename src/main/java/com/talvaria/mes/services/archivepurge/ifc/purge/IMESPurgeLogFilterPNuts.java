package com.talvaria.mes.services.archivepurge.ifc.purge;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.archivepurge.ifc.purge.generated.IMESGeneratedPurgeLogFilterPNuts;

/**
 * MESPurgeLog filter PNuts interface.
 */
public interface IMESPurgeLogFilterPNuts extends IMESGeneratedPurgeLogFilterPNuts {

    /**
     * Adds an "order by" Sequence in ascending order.
     * 
     * @return Response.
     */
    Response addOrderBySequenceNumberAsc();
}
