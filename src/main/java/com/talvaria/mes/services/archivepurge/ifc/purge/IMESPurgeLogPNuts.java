package com.talvaria.mes.services.archivepurge.ifc.purge;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.archivepurge.ifc.purge.generated.IMESGeneratedPurgeLogPNuts;

/**
 * MESPurgeLog extended PNuts interface.
 */
public interface IMESPurgeLogPNuts extends IMESGeneratedPurgeLogPNuts {

    /**
     * Check if this is a Audit Trail purge log.
     * 
     * @return Response. If successful, will return a Boolean indicating true if this {@link IMESPurgeLog} is an Audit Trail purge log, or false otherwise.
     */
    Response isAuditTrailTable();

    /**
     * Check if this is a UDA purge log.
     * 
     * @return Response. If successful, will return a Boolean indicating true if this {@link IMESPurgeLog} is a UDA purge log, or false otherwise.
     */
    Response isUDATable();

    /**
     * Get the PurgeStatus as enum object.
     * 
     * @return Response. If successful, will return the {@code PurgeStatus} object.
     */
    Response getStatusAsEnum();

    /**
     * Save the current object using methods with default behaviour.
     * 
     * @return Response.
     */
    Response saveWithDefaults();

    /**
     * Sets the PurgeStatus.
     * 
     * @param status
     *           The new status to set.
     * @return Response. If successful, will return nothing, just an empty response.
     */
    Response setStatusAsEnum(PurgeStatus status);
}
