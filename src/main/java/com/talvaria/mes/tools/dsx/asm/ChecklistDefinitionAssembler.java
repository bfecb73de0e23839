/*
 * Handles "ChecklistDefinition" objects with one cross-reference entry under map key 6. Type 30
 * refers through "routeSteps.checklistKey", and type 32 refers through its own "checklistKey"
 * property.
 */
package com.talvaria.mes.tools.dsx.asm;

import com.talvaria.mes.compatibility.dsx.ObjectReferenceMappings;

import java.util.HashMap;
import java.util.Map;

/**
 * Checklist Definition assembler.
 *
 */
class ChecklistDefinitionAssembler extends DefaultAssembler {
	
	/**
	 * @return the class of this {@link IAssembler assembler}'s object.
	 */
	@Override
	public String getHandledClass() {
		return "ChecklistDefinition";
	}
	
	@Override
	protected Map<Short, ObjectReferenceMappings.CrossReference[]> initCrossReferencesMap() {
		Map<Short, ObjectReferenceMappings.CrossReference[]> xRefsMap =
				new HashMap<Short, ObjectReferenceMappings.CrossReference[]>();
		xRefsMap.put((short) 6, new ObjectReferenceMappings.CrossReference[] {		 
				new ObjectReferenceMappings.CrossReference((short) 30, new String[] {"routeSteps.checklistKey"}),
				new ObjectReferenceMappings.CrossReference((short) 32, new String[] {"checklistKey"})
		});
		return xRefsMap;
	}

}
