/*
 * Base for child records attached to a capability parameter. Each constructor form is passed to
 * the S88 parameter-child base, and the base's parameter lookup is answered with this child's
 * capability parameter.
 */
package com.talvaria.mes.services.s88.impl.recipe;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.recipe.IS88Parameter;

public abstract class AbstractCapabilityParameterChild extends AbstractS88ParameterChild implements ICapabilityParameterChildGenerated
{
    public AbstractCapabilityParameterChild(final long key)
    {
        super(key);
    }

    public AbstractCapabilityParameterChild(final AbstractCapabilityParameterChild source)
    {
        super(source);
    }

    public AbstractCapabilityParameterChild(final ATRow baseATRow)
    {
        super(baseATRow);
    }

    public AbstractCapabilityParameterChild()
    {
        // default constructor
    }

    /**
     * Connects the generic parameter hook to getCapabilityParameter, so any base-class logic that
     * reads the owning parameter works on the capability parameter of this child.
     */
    @Override
    protected IS88Parameter getParameter()
    {
        return this.getCapabilityParameter();
    }
}
