package com.talvaria.mes.services.batchrecord.ifc.converter;

/**
 * Interface for an export record event which has an identifier.
 */
public interface IExportRecordEvent {
    /**
     * Identifier that distinguishes this export record event from others.
     */
    public String getIdentifier();
}
