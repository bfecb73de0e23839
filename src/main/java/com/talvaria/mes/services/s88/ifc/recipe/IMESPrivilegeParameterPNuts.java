package com.talvaria.mes.services.s88.ifc.recipe;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedPrivilegeParameterPNuts;

/**
 * PNuts wrappers for IMESPrivilegeParameter. As with the wrapped getters, reason results inside
 * the Response may be null, empty or nonempty. setPrivilegeUsage takes a PrivilegeUsage value, not
 * its name as text.
 */
public interface IMESPrivilegeParameterPNuts extends IMESGeneratedPrivilegeParameterPNuts {
    /**
     * PNuts wrapper for {@link IMESPrivilegeParameter#getPrivilegeUsage()}
     */
    public Response getPrivilegeUsage();

    /**
     * PNuts wrapper for {@link IMESPrivilegeParameter#getActualReasonPerformed()}
     */
    public Response getActualReasonPerformed();
    
    /**
     * PNuts wrapper for {@link IMESPrivilegeParameter#getActualReasonVerified()}
     */
    public Response getActualReasonVerified();

    /**
     * PNuts wrapper for {@link IMESPrivilegeParameter#getReasonPerformed()}
     */
    public Response getReasonPerformed();

    /**
     * PNuts wrapper for {@link IMESPrivilegeParameter#getReasonVerified()}
     */
    public Response getReasonVerified();

    /**
     * PNuts wrapper for {@link IMESPrivilegeParameter#setPrivilegeUsage(PrivilegeUsage)}
     */
    public Response setPrivilegeUsage(PrivilegeUsage privilegeUsage);

    /**
     * PNuts wrapper for {@link IMESPrivilegeParameter#setReasonPerformed(String)}
     */
    public Response setReasonPerformed(String reasonPerformed);
    
    /**
     * PNuts wrapper for {@link IMESPrivilegeParameter#setReasonVerified(String)}
     */
    public Response setReasonVerified(String reasonVerified);
}
