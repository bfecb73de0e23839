/*
 * Handles "Account" objects with a single cross-reference entry under map key 1. That entry lists
 * type 21 with four properties: "billAccountKey", "buildAccountKey", "shipAccountKey" and
 * "userAccountKeys".
 */
package com.talvaria.mes.tools.dsx.asm;

import com.talvaria.mes.compatibility.dsx.ObjectReferenceMappings;

import java.util.HashMap;
import java.util.Map;

/**
 * Account Assembler.
 */
class AccountAssembler extends DefaultAssembler {

	/**
	 * @see com.talvaria.mes.tools.dsx.asm.DefaultAssembler#getHandledClass()
	 */
	@Override
	public String getHandledClass() {
		return "Account";
	}

	/**
	 * @see com.talvaria.mes.tools.dsx.asm.DefaultAssembler#initCrossReferencesMap()
	 */
	@Override
	protected Map<Short, ObjectReferenceMappings.CrossReference[]> initCrossReferencesMap() {
		Map<Short, ObjectReferenceMappings.CrossReference[]> xRefsMap =
				new HashMap<Short, ObjectReferenceMappings.CrossReference[]>();
		xRefsMap.put((short) 1, new ObjectReferenceMappings.CrossReference[] {
				new ObjectReferenceMappings.CrossReference((short) 21, 
					new String[] {"billAccountKey", "buildAccountKey", "shipAccountKey", "userAccountKeys"})
		});
		return xRefsMap;
	}
	
}
