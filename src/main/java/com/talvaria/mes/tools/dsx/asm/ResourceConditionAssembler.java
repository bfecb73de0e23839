/*
 * Assembler for ResourceCondition objects; its single cross-reference entry, type code 26, points
 * at type code 28 through the resourceSteps.resourceConditionKey path, and the map is rebuilt on
 * each call.
 */
package com.talvaria.mes.tools.dsx.asm;

import com.talvaria.mes.compatibility.dsx.ObjectReferenceMappings.CrossReference;

import java.util.HashMap;
import java.util.Map;

class ResourceConditionAssembler extends DefaultAssembler {

	@Override
	public String getHandledClass() {
		return "ResourceCondition";
	}

	@Override
	protected Map<Short, CrossReference[]> initCrossReferencesMap() {
		Map<Short,CrossReference[]> xrefs = new HashMap<Short, CrossReference[]>();
		xrefs.put((short) 26,new CrossReference[]{
				new CrossReference((short)28, new String[]{"resourceSteps.resourceConditionKey"}),
							});
		return xrefs;
	}

	
}
