/*
 * Declares the cross references to work-center objects on top of those inherited from
 * ConnectableAssembler.
 */
package com.talvaria.mes.tools.dsx.asm;

import com.talvaria.mes.compatibility.dsx.ObjectReferenceMappings;

import java.util.Map;

class WorkCenterAssembler extends ConnectableAssembler {
	/**
	 * The getHandledClass method returns the equivalent token
	 *
	 * @return the tokenKey
	 */
	@Override
	public String getHandledClass() {
		return "WorkCenter";
	}

	@Override
	protected Map<Short, ObjectReferenceMappings.CrossReference[]> initCrossReferencesMap() {
		Map<Short, ObjectReferenceMappings.CrossReference[]> crossReferencesMap = super.initCrossReferencesMap();
		// put replaces any entry keyed 51 that the inherited map already holds. Two of the five
		// references list two paths each.
		crossReferencesMap.put((short) 51,
				new ObjectReferenceMappings.CrossReference[]{
						new ObjectReferenceMappings.CrossReference((short) 23, new String[]{"workCenterKeys"}),
						new ObjectReferenceMappings.CrossReference((short) 30, new String[]{"routeSteps.workCenterKeys", "routeSteps.defaultWorkCenterKeysForProductionLines"}),
						new ObjectReferenceMappings.CrossReference((short) 166, new String[]{"workCenterClassWorkCenters.objectKey"}),
                        new ObjectReferenceMappings.CrossReference((short) 38, new String[]{"workCenterKey"}),
                        new ObjectReferenceMappings.CrossReference((short) 234, new String[]{"path.connectables.workCenter.key", "path.connectables.productionLine.workCenterKeys"}),
                });
		return crossReferencesMap;
	}
}
