package com.talvaria.mes.tools.dsx.asm;

import com.talvaria.mes.compatibility.dsx.ObjectReferenceMappings.CrossReference;

import java.util.HashMap;
import java.util.Map;

class FormTaskAssembler extends DefaultAssembler {

	public String getHandledClass() {
		return "FormTask";
	}

	protected Map<Short, CrossReference[]> initCrossReferencesMap() {
		Map<Short, CrossReference[]> map = new HashMap<Short, CrossReference[]>();
		// The map key and the referring code are both 160, and only the taskItems.taskKey path is
		// covered.
		map.put((short) 160, new CrossReference[] { new CrossReference(
				(short) 160, new String[] { "taskItems.taskKey" }) });
		return map;
	}
}
