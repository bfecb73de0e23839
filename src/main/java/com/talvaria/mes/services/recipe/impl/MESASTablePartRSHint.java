package com.talvaria.mes.services.recipe.impl;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.recipe.ifc.IMESASTablePartRSHint;
import com.talvaria.mes.services.recipe.impl.generated.MESGeneratedASTablePartRSHint;

/**
 * Persistent class for part resourcegroup hint.
 */
public class MESASTablePartRSHint extends MESGeneratedASTablePartRSHint implements IMESASTablePartRSHint
{

    /**
     * Creates an existing MESASTablePartRSHint using API key, as in AT
     * 
     * @param key
     *                API key, as in AT
     */
    public MESASTablePartRSHint( final long key )
    {
        // Loads the existing row with this key.
        super( key );
    }

    /**
     * Creates MESASTablePartRSHint using an existing MESASTablePartRSHint.
     * 
     * @param source
     *                existing MESASTablePartRSHint to override
     */
    public MESASTablePartRSHint( final MESASTablePartRSHint source )
    {
        // Builds a new object from the values of the source object.
        super( source );
    }

    /**
     * Creates an existing MESASTablePartRSHint from AT object manager.
     * 
     * @param baseATRow
     *                row obtained from query
     */
    public MESASTablePartRSHint( final ATRow baseATRow )
    {
        // Wraps a row already returned by a query.
        super( baseATRow );
    }

    /**
     * Creates an empty MESASTablePartRSHint to be added through the object manager
     */
    public MESASTablePartRSHint()
    {
        // Unsaved until added through the object manager.
        super();
    }

}
