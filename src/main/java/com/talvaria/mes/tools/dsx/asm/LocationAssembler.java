/*
 * Lists the ten referrers of code 18 and the property path in each that holds a location key.
 */
package com.talvaria.mes.tools.dsx.asm;

import com.talvaria.mes.compatibility.dsx.ObjectReferenceMappings.CrossReference;

import java.util.HashMap;
import java.util.Map;

class LocationAssembler extends DefaultAssembler {

    public String getHandledClass() {
        return "Location";
    }

    @Override
    protected Map<Short, CrossReference[]> initCrossReferencesMap() {
        Map<Short,CrossReference[]> map = new HashMap<Short,CrossReference[]>();
        // Code 18 lists itself through childLocationKeys and parentLocationKey, so locations refer
        // to other locations. Every other referrer uses locationKey alone.
        map.put((short) 18, 
                new CrossReference[] { new CrossReference((short) 171, new String[]{"locationKey"}),
                        new CrossReference((short) 12, new String[]{"locationKey"}),
                        new CrossReference((short) 170, new String[]{"locationKey"}),
                        new CrossReference((short) 18, new String[]{"childLocationKeys","parentLocationKey"}),
                        new CrossReference((short) 23, new String[]{"locationKey"}),
                        new CrossReference((short) 24,new String[]{"locationKey"}),
                        new CrossReference((short) 38,new String[]{"locationKey"}),
                        new CrossReference((short) 208,new String[]{"locationKey"}),
                        new CrossReference((short) 211,new String[]{"locationKey"}),
                        new CrossReference((short) 51,new String[]{"locationKey"})
                });
        return map;
    }
}
