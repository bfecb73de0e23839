package com.talvaria.mes.services.recipe.impl;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.recipe.ifc.IMESASTablePartRSHintFilter;
import com.talvaria.mes.services.recipe.impl.generated.MESGeneratedASTablePartRSHintFilter;

/**
 * Filter for part resourcegroup hints.
 */
public class MESASTablePartRSHintFilter extends MESGeneratedASTablePartRSHintFilter implements
        IMESASTablePartRSHintFilter
{

    /** Serial Version UID */
    private static final long serialVersionUID = 1L;

    /**
     * Creates a MESASTablePartRSHint filter using an AT server.
     * 
     * @param server
     *                ATServer
     */
    public MESASTablePartRSHintFilter( final Server server )
    {
        // Queries go to the given server.
        super( server );
    }

    /**
     * Creates a MESASTablePartRSHint filter.
     * 
     */
    public MESASTablePartRSHintFilter()
    {
        // Uses the default server.
        super();
    }

}
