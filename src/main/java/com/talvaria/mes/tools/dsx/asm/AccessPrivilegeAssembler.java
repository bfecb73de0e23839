/*
 * Handles "AccessPrivilege" objects by listing the properties of other object types that hold
 * privilege keys, all under the single map key 98. initCrossReferencesMap walks buildtimeTypes in
 * order and builds exactly one CrossReference per code. The code decides which property list that
 * CrossReference gets.
 */
package com.talvaria.mes.tools.dsx.asm;

import com.talvaria.mes.compatibility.dsx.ObjectReferenceMappings;

import java.util.HashMap;
import java.util.Map;

/**
 * Access Privilege Assembler.
 */
 class AccessPrivilegeAssembler extends DefaultAssembler {
	
	/**
	 * @return the class of this {@link IAssembler assembler}'s object.
	 */
	@Override
	public String getHandledClass() {
		return "AccessPrivilege";
	}
	
	/**
	 * @see com.talvaria.mes.tools.dsx.asm.DefaultAssembler#initCrossReferencesMap()
	 */
	@Override
	public Map<Short, ObjectReferenceMappings.CrossReference[]> initCrossReferencesMap() {
		ObjectReferenceMappings.CrossReference[] xRefsTab =
				new ObjectReferenceMappings.CrossReference[buildtimeTypes.length];
		// Code 163 gets three privilege keys. Codes 158, 159 and 160 get TASK_PROPERTIES, which
		// adds the task item keys. Every other code gets only the update and delete keys, so code
		// 1 yields {"updatePrivilegeKey", "deletePrivilegeKey"}.
		for (int i =0; i < xRefsTab.length; i++) {
			if (buildtimeTypes[i] == 163) {
				xRefsTab[i] = new ObjectReferenceMappings.CrossReference(buildtimeTypes[i],
						new String[] {"taskPermittedPrivilegeKey", "updatePrivilegeKey", "deletePrivilegeKey"});
			} else if (buildtimeTypes[i] == 159 || buildtimeTypes[i] == 160
					|| buildtimeTypes[i] == 158) {
				xRefsTab[i] = new ObjectReferenceMappings.CrossReference(buildtimeTypes[i], TASK_PROPERTIES);
			} else {
				xRefsTab[i] = new ObjectReferenceMappings.CrossReference(buildtimeTypes[i],
						new String[] {"updatePrivilegeKey", "deletePrivilegeKey"});
			}
		}
		Map<Short, ObjectReferenceMappings.CrossReference[]> xRefsMap =
				new HashMap<Short, ObjectReferenceMappings.CrossReference[]>();
		xRefsMap.put((short) 98, xRefsTab);
		return xRefsMap;
	}
	
	/**
	 * Shared, public and static, used only by the 158/159/160 branch above. Changing it changes
	 * those three entries.
	 */
	public static final String[] TASK_PROPERTIES = new String[] {
			"taskPermittedPrivilegeKey",
			"updatePrivilegeKey", "deletePrivilegeKey",
			"taskItems.accessPrivilege1Key",
			"taskItems.accessPrivilege2Key", 
			"taskItems.accessPrivilege3Key"
			};
	
	/**
	 * The array order sets the order of xRefsTab. Because 98 is listed, the map key's own type
	 * gets an entry too. Adding a code here adds a reference with the default update/delete
	 * properties unless a branch above matches it.
	 */
	private short[] buildtimeTypes = { 98,
			1, 158, 2,
			5, 67, 6,
			8, 159, 12,
			68, 13, 160,
			128, 131, 14,
			15, 17, 100,
			101, 18,
			107, 20,
			66, 21,
			69, 109, 23,
			24, 26, 28,
			30, 32, 38, 129,
			130, 16, 163, 161,
			41, 48, 49, 152,
			51, 166, 53, 96,
			123, 93,
			171, 172, 173, 115,
			117, 170
		};
}
