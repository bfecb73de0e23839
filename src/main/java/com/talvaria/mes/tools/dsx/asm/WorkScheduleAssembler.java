/*
 * Declares the single cross-reference entry for work-schedule objects, keyed 199, with five
 * referring objects.
 */
package com.talvaria.mes.tools.dsx.asm;

import com.talvaria.mes.compatibility.dsx.ObjectReferenceMappings;

import java.util.HashMap;
import java.util.Map;

class WorkScheduleAssembler extends DefaultAssembler {
    @Override
    public String getHandledClass() {
        return "WorkSchedule";
    }

    @Override
    protected Map<Short, ObjectReferenceMappings.CrossReference[]> initCrossReferencesMap() {
        Map<Short, ObjectReferenceMappings.CrossReference[]> crossReferencesMap = new HashMap<>();
		// Each of the five references uses the same workScheduleKey path; only the referring
		// number differs.
		crossReferencesMap.put((short) 199,
				new ObjectReferenceMappings.CrossReference[]{
						new ObjectReferenceMappings.CrossReference((short) 171, new String[]{"workScheduleKey"}),
						new ObjectReferenceMappings.CrossReference((short) 12, new String[]{"workScheduleKey"}),
						new ObjectReferenceMappings.CrossReference((short) 23, new String[]{"workScheduleKey"}),
						new ObjectReferenceMappings.CrossReference((short) 170, new String[]{"workScheduleKey"}),
						new ObjectReferenceMappings.CrossReference((short) 51, new String[]{"workScheduleKey"}),
				});
		return crossReferencesMap;
	}
}
