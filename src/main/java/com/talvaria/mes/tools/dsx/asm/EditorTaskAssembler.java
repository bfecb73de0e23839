/*
 * Cross-reference table for Task objects, in which code 159 is listed as its own referrer through
 * taskItems.taskKey.
 */
package com.talvaria.mes.tools.dsx.asm;

import com.talvaria.mes.compatibility.dsx.ObjectReferenceMappings.CrossReference;

import java.util.HashMap;
import java.util.Map;

class EditorTaskAssembler extends DefaultAssembler {
	protected Map<Short, CrossReference[]> initCrossReferencesMap() {
		Map<Short, CrossReference[]> map = new HashMap<Short, CrossReference[]>();
		map.put((short) 159, new CrossReference[] { new CrossReference(
				(short) 159, new String[] { "taskItems.taskKey" }) });
		return map;
	}

	public String getHandledClass() {
		return "Task";
	}

}
