package com.talvaria.mes.services.archivepurge.ifc.purge;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESObject;
import com.talvaria.mes.services.archivepurge.ifc.purge.generated.IMESGeneratedPurgeLog;

/**
 * Wrapper interface for the generated Business Object interface.
 */
public interface IMESPurgeLog extends IMESGeneratedPurgeLog, IMESObject {

    /**
     * Get the PurgeStatus as enum object.
     * 
     * @return the {@code PurgeStatus} object.
     */
    PurgeStatus getStatusAsEnum();

    /**
     * Set the PurgeStatus from enum.
     * 
     * @param status
     *            The status to set.
     */
    void setStatusAsEnum(PurgeStatus status);

    /**
     * Save the current object using methods with default behaviour.
     * 
     * @throws DatasweepException
     *             Thrown if an error occurs.
     */
    void saveWithDefaults() throws DatasweepException;

    /**
     * Check if this is a UDA purge log.
     * 
     * @return {@code true} if this {@link IMESPurgeLog} is a UDA purge log, {@code false} otherwise.
     */
    boolean isUDATable();

    /**
     * Check if this is a Audit Trail purge log.
     * 
     * @return {@code true} if this {@link IMESPurgeLog} is a Audit Trail purge log, {@code false} otherwise.
     */
    boolean isAuditTrailTable();
}
