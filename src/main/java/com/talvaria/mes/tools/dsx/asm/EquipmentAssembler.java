/*
 * Reuses the table built by ConnectableAssembler and adds code 12 entries on top of it.
 */
package com.talvaria.mes.tools.dsx.asm;

import com.talvaria.mes.compatibility.dsx.ObjectReferenceMappings.CrossReference;

import java.util.Map;

class EquipmentAssembler extends ConnectableAssembler {
	public String getHandledClass() {
		return "Equipment";
	}

	@Override
	protected Map<Short, CrossReference[]> initCrossReferencesMap() {
		Map<Short, CrossReference[]> map = super.initCrossReferencesMap();
		// Map.put replaces any code 12 entry the parent already added instead of merging the
		// referrer arrays.
		map.put((short) 12, new CrossReference[] {
				new CrossReference((short) 12,
						new String[] { "equipmentKeys" }),
				new CrossReference((short) 51,
						new String[] { "equipmentKeys" }),
				new CrossReference((short) 68,
						new String[] { "equipmentClassEquipment.objectKey" }),
				new CrossReference((short) 234,
						new String[] { "path.connectables.area.equipmentKeys",
								"path.connectables.equipment.key" }) });
		return map;
	}
}
