/*
 * Handles "AddOn" objects with one cross reference under map key 96. Type 123 reaches add-ons
 * through the "steps.addonKey" property path.
 */
package com.talvaria.mes.tools.dsx.asm;

import com.talvaria.mes.compatibility.dsx.ObjectReferenceMappings;

import java.util.HashMap;
import java.util.Map;

/**
 * AddOn Assembler.
 */
 class AddOnAssembler extends DefaultAssembler {

	@Override
	public String getHandledClass() {
		return "AddOn";
	}

	@Override
	protected Map<Short, ObjectReferenceMappings.CrossReference[]> initCrossReferencesMap() {
		Map<Short, ObjectReferenceMappings.CrossReference[]> xRefsMap =
				new HashMap<Short, ObjectReferenceMappings.CrossReference[]>();
		xRefsMap.put((short) 96, new ObjectReferenceMappings.CrossReference[] {
				new ObjectReferenceMappings.CrossReference((short) 123,
						new String[] {"steps.addonKey"})
		});
		return xRefsMap;
	}

}
