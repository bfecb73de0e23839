/*
 * Handles "CarrierClass" objects with one cross-reference entry under map key 67. Types 107 and
 * 221 refer to the carrier class through "mfc.carrierClassKey" and "templateMFC.carrierClassKey".
 */
package com.talvaria.mes.tools.dsx.asm;

import com.talvaria.mes.compatibility.dsx.ObjectReferenceMappings;

import java.util.HashMap;
import java.util.Map;

/**
 * Carrier Class Assembler.
 */
 
class CarrierClassAssembler extends DefaultAssembler {
	
	/**
	 * @return the class of this {@link IAssembler assembler}'s object.
	 */
	@Override
	public String getHandledClass() {
		return "CarrierClass";
	}

	@Override
	protected Map<Short, ObjectReferenceMappings.CrossReference[]> initCrossReferencesMap() {
		Map<Short, ObjectReferenceMappings.CrossReference[]> xRefsMap =
				new HashMap<Short, ObjectReferenceMappings.CrossReference[]>();
		xRefsMap.put((short) 67, new ObjectReferenceMappings.CrossReference[] {
				new ObjectReferenceMappings.CrossReference((short) 107, new String[] {"mfc.carrierClassKey"}),
				new ObjectReferenceMappings.CrossReference((short) 221, new String[] {"templateMFC.carrierClassKey"})
		});
		return xRefsMap;
	}
	
}
