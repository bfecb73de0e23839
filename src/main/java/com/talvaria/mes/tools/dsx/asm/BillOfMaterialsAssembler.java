/*
 * Handles "BillOfMaterials" objects with one cross reference under map key 2. Type 21 points at it
 * by the "bomName" property. That entry passes an extra true flag that the other entries shown
 * here do not pass.
 */
package com.talvaria.mes.tools.dsx.asm;

import com.talvaria.mes.compatibility.dsx.ObjectReferenceMappings;

import java.util.HashMap;
import java.util.Map;

/**
 * Bill Of Material Assembler.
 * Handler for bomName.
 *
 */

class BillOfMaterialsAssembler extends DefaultAssembler {

	@Override
	public String getHandledClass() {
		return "BillOfMaterials";
	}

	@Override
	public Map<Short, ObjectReferenceMappings.CrossReference[]> initCrossReferencesMap() {
		final Map<Short, ObjectReferenceMappings.CrossReference[]> xRefsMap =
				new HashMap<Short, ObjectReferenceMappings.CrossReference[]>();
		xRefsMap.put((short) 2, 
				new ObjectReferenceMappings.CrossReference[] { new ObjectReferenceMappings.CrossReference((short) 21, 
						new String[] {"bomName"}, true)
		});
		return xRefsMap;
	}

}
