/*
 * Supplies the cross-reference table for DataCollectionSet objects: a single entry keyed by code
 * 8, holding four CrossReference items, each made of a code and an element path.
 */
package com.talvaria.mes.tools.dsx.asm;

import com.talvaria.mes.compatibility.dsx.ObjectReferenceMappings.CrossReference;

import java.util.HashMap;
import java.util.Map;

class DataCollectionSetAssembler extends DefaultAssembler
{
    @Override
    public String getHandledClass()
    {
        return "DataCollectionSet";
    }

    /**
     * The table is rebuilt on every getCrossReferences call, because the base class delegates here
     * without caching.
     */
    @Override
    protected Map<Short, CrossReference[]> initCrossReferencesMap()
    {
        Map<Short, CrossReference[]> retval = new HashMap<>();
        // Codes 26 and 32 share the top-level path dcsKeys; 28 and 30 use paths nested under
        // resourceSteps and routeSteps.
        CrossReference[] connection = new CrossReference[] {
            new CrossReference((short) 26, new String[]
            {
                "dcsKeys"
            })
            , new CrossReference((short) 28, new String[]
                    {
                        "resourceSteps.dcsKeys"
                    })
            , new CrossReference((short) 30, new String[]
                    {
                        "routeSteps.dcsKeys"
                    })
            , new CrossReference((short) 32, new String[]
                    {
                        "dcsKeys"
                    })
        };
        retval.put((short) 8, connection);
        return retval;
    }
}
