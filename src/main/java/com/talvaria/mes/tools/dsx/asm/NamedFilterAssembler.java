/*
 * Declares code 163 as the only referrer of code 66, through taskItems.filterKey.
 */
package com.talvaria.mes.tools.dsx.asm;

import com.talvaria.mes.compatibility.dsx.ObjectReferenceMappings.CrossReference;

import java.util.HashMap;
import java.util.Map;

class NamedFilterAssembler extends DefaultAssembler {

	public String getHandledClass() {
		return "NamedFilter";
	}

	protected Map<Short, CrossReference[]> initCrossReferencesMap() {
		Map<Short, CrossReference[]> map = new HashMap<Short, CrossReference[]>();
		map.put((short) 66, new CrossReference[] { new CrossReference(
				(short) 163, new String[] { "taskItems.filterKey" }) });
		return map;
	}

}
