/*
 * Declares a mutual link: code 100 is referred to by code 102, and code 102 by code 100, both
 * through the labelDataDefinitionKey path.
 */
package com.talvaria.mes.tools.dsx.asm;

import com.talvaria.mes.compatibility.dsx.ObjectReferenceMappings.CrossReference;

import java.util.HashMap;
import java.util.Map;

class LabelDataDefinitionAssembler extends DefaultAssembler {
    public String getHandledClass() {
        return "LabelDataDefinition";
    }

    @Override
    protected Map<Short, CrossReference[]> initCrossReferencesMap() {
        Map<Short,CrossReference[]> map = new HashMap<Short,CrossReference[]>();
        map.put((short) 100, 
                new CrossReference[] { new CrossReference((short) 102, new String[]{"labelDataDefinitionKey"})});
        map.put((short) 102, 
                new CrossReference[] { new CrossReference((short) 100, new String[]{"labelDataDefinitionKey"})});
        return map;
    }
}
