package com.talvaria.mes.services.s88.ifc.execution;

import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;

public interface IRuntimeEntityConfiguration extends ObjectFactory.ISingleton
    {
    /**
     * Resolved once through ObjectFactory when the interface is initialized. The field is final,
     * so later singleton registrations do not replace it.
     */
    public static final IRuntimeEntityConfiguration INSTANCE = ObjectFactory.getInstance().getSingletonInstance( IRuntimeEntityConfiguration.class );

    /**
     * Sets whether the runtime entity context is required.
     *
     * @param requiredRuntimeEntityContext true if the runtime entity context is required
     */
    void setRuntimeEntityContextRequired( boolean requiredRuntimeEntityContext );

    boolean isRuntimeEntityContextRequired();
    }
