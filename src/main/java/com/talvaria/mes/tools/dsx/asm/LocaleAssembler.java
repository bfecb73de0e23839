/*
 * Lists the referrers of code 88, each with the paths that hold a locale key.
 */
package com.talvaria.mes.tools.dsx.asm;

import com.talvaria.mes.compatibility.dsx.ObjectReferenceMappings.CrossReference;

import java.util.HashMap;
import java.util.Map;

class LocaleAssembler extends DefaultAssembler {
    public String getHandledClass() {
        return "Locale";
    }

    @Override
    protected Map<Short, CrossReference[]> initCrossReferencesMap() {
        Map<Short,CrossReference[]> map = new HashMap<Short,CrossReference[]>();

        // Code 117 names two paths. Code 100 uses the two-array form, pairing
        // dLabelVariables.localeKey with DLabelVariables.locale-key.
        map.put((short) 88,
                new CrossReference[] { new CrossReference((short) 20, new String[]{"localePacks.localeKey"}),
                        new CrossReference((short) 101, new String[]{"localeKey"}),
                        new CrossReference((short) 117, new String[]{"localeKey","reportDesign.localeKey"}),
                        new CrossReference((short) 100, new String[]{"dLabelVariables.localeKey"},new String[]{"DLabelVariables.locale-key"})
                });
        
        return map;
    }
}
