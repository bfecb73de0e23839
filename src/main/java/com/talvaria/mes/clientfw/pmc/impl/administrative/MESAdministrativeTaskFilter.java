/*
 * Concrete administrative task filter that adds no behaviour of its own, inheriting everything
 * from the generated base filter and exposing it through the administrative task filter interface.
 */
package com.talvaria.mes.clientfw.pmc.impl.administrative;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.clientfw.pmc.ifc.administrative.IMESAdministrativeTaskFilter;
import com.talvaria.mes.clientfw.pmc.impl.administrative.generated.MESGeneratedAdministrativeTaskFilter;

/**
 * <p> The class <code>MESAdministrativeTaskFilter</code> is a Filter class for the MESAdministrativeTask object.</p>
 */
public class MESAdministrativeTaskFilter extends MESGeneratedAdministrativeTaskFilter
    implements IMESAdministrativeTaskFilter {

    private static final long serialVersionUID = 1L;

    /**
     * Passes the server straight to the generated base constructor; nothing else is set here.
     */
    public MESAdministrativeTaskFilter(Server server) {
        super(server);
    }

    /**
     * Implicitly calls the base's no-argument constructor, so no server is supplied.
     */
    public MESAdministrativeTaskFilter() {
    }

    

}
