/*
 * Configuration holder for work centers that cannot be instantiated. Its annotation adds the
 * properties of MESWorkCenter, and MESWorkCenter registers it for UDA mapping onto the platform
 * WorkCenter. Its UDA accessors return null and ignore writes.
 */
package com.talvaria.mes.services.workcenter.impl;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.INamedUDA;
import com.talvaria.mes.commons.base.ifc.annotations.AddPropertiesOfClass;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

@AddPropertiesOfClass(
        theClass = MESWorkCenter.class
)
public final class MESWorkCenterCustomerConfig implements INamedUDA {
    /**
     * Any attempt to instantiate the class throws a runtime exception.
     */
    private MESWorkCenterCustomerConfig() {
        throw new MESRuntimeException("Do not instantiate configuration class.");
    }

    public Object getUDA(String name) throws DatasweepException {
        return null;
    }

    public void setUDA(Object newValue, String name) throws DatasweepException {
    }
}
