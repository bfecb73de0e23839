/*
 * Handles "ActivitySetTask" objects by declaring, under map key 158, two cross references. Type
 * 123 refers through "taskItems.activitySetKey", and type 158 itself refers through
 * "taskItems.taskKey" and "displayItems.taskKey".
 */
package com.talvaria.mes.tools.dsx.asm;

import com.talvaria.mes.compatibility.dsx.ObjectReferenceMappings;

import java.util.HashMap;
import java.util.Map;

/**
 * Activity Set Task assembler.
 * 
 */
class ActivitySetTaskAssembler extends DefaultAssembler {
	
	/**
	 * @return the class of this {@link IAssembler assembler}'s object.
	 */
	@Override
	public String getHandledClass() {
		return "ActivitySetTask";
	}
	
	/**
	 * @see com.talvaria.mes.tools.dsx.asm.DefaultAssembler#initCrossReferencesMap()
	 */
	@Override
	protected Map<Short, ObjectReferenceMappings.CrossReference[]> initCrossReferencesMap() {
		Map<Short, ObjectReferenceMappings.CrossReference[]> xRefsMap =
				new HashMap<Short, ObjectReferenceMappings.CrossReference[]>();
		xRefsMap.put((short) 158, new ObjectReferenceMappings.CrossReference[] {
				new ObjectReferenceMappings.CrossReference((short) 123,
				   new String[] {"taskItems.activitySetKey"}),
				new ObjectReferenceMappings.CrossReference((short) 158, 
				   new String[] {"taskItems.taskKey", "displayItems.taskKey"})
		});
		return xRefsMap;
	}
}
