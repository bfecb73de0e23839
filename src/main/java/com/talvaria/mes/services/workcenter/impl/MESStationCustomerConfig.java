/*
 * Configuration holder that cannot be instantiated. Its annotation pulls in the properties of
 * MESStation, and MESStation registers it for UDA mapping onto the platform Station. Its UDA
 * accessors return null and ignore writes.
 */
package com.talvaria.mes.services.workcenter.impl;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.INamedUDA;
import com.talvaria.mes.commons.base.ifc.annotations.AddPropertiesOfClass;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

@AddPropertiesOfClass(
        theClass = MESStation.class
)
public final class MESStationCustomerConfig implements INamedUDA {
    /**
     * Any attempt to instantiate the class throws a runtime exception.
     */
    private MESStationCustomerConfig() {
        throw new MESRuntimeException("Do not instantiate configuration class.");
    }

    public Object getUDA(String name) throws DatasweepException {
        return null;
    }

    public void setUDA(Object newValue, String name) throws DatasweepException {
    }
}
