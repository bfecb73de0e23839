package com.talvaria.mes.services.s88.ifc.execution;

import com.talvaria.mes.commons.base.ifc.objects.ISaveableMESObject;

/**
 *
 * Holder of the context data of a runtime entity.
 *
 */
public interface IRtEntityContextHolder extends ISaveableMESObject
    {
    /**
     * Returns a byte array that contains the runtime entity context data.
     */
    byte[] getContextData();

    /**
     *
     * Sets the byte array that contains context data.
     *
     * @param contextData the context data
     */
    void setContextData( byte[] contextData );
    }
