/*
 * Holds one mutable flag saying whether a runtime entity context is required; it starts as true
 * until setRuntimeEntityContextRequired changes it.
 */
package com.talvaria.mes.services.s88.impl.execution;

import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntityConfiguration;

public class RuntimeEntityConfiguration implements IRuntimeEntityConfiguration
{
    private boolean reEntityContextRequired = true;

    public void setRuntimeEntityContextRequired(boolean isRequired)
    {
        this.reEntityContextRequired = isRequired;
    }

    @Override
    public boolean isRuntimeEntityContextRequired()
    {
        return this.reEntityContextRequired;
    }
}
