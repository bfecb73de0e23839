/*
 * Concrete filter for MESParamTextValid0201 rows that adds nothing to the generated filter it
 * extends.
 */
package com.talvaria.mes.parameter.product.textvalidation;

import com.datasweep.compatibility.client.Server;

public class MESParamTextValid0201Filter extends MESGeneratedParamTextValid0201Filter
{
    private static final long serialVersionUID = 1L;

    public MESParamTextValid0201Filter(final Server server)
    {
        super(server);
    }

    /**
     * The implicit super() call uses the PCContext server.
     */
    public MESParamTextValid0201Filter(){

    }

}
