/*
 * Parameter-class filter that adds no conditions of its own. It exposes the generated
 * parameter-class searches through the IMESParameterClassFilter interface and can be built with or
 * without a Server.
 */
package com.talvaria.mes.services.s88.impl.library;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClassFilter;
import com.talvaria.mes.services.s88.impl.library.generated.MESGeneratedParameterClassFilter;

public class MESParameterClassFilter extends MESGeneratedParameterClassFilter implements IMESParameterClassFilter {
    private static final long serialVersionUID = 1L;

    public MESParameterClassFilter(Server server) {
        super(server);
    }

    public MESParameterClassFilter() {
        super();
    }
}
