/*
 * Assembler for ResourceRoute objects; its cross-reference entry, type code 28, names the same
 * resourceRouteName path in three targets, codes 12, 23 and 51, each built with the three-argument
 * CrossReference constructor.
 */
package com.talvaria.mes.tools.dsx.asm;

import com.talvaria.mes.compatibility.dsx.ObjectReferenceMappings.CrossReference;

import java.util.HashMap;
import java.util.Map;

class ResourceRouteAssembler extends DefaultAssembler {

	@Override
	public String getHandledClass() {
		return "ResourceRoute";
	}

	@Override
	protected Map<Short, CrossReference[]> initCrossReferencesMap() {
		Map<Short,CrossReference[]> xrefs = new HashMap<Short, CrossReference[]>();
		xrefs.put((short) 28,new CrossReference[]{
				new CrossReference((short)12, new String[]{"resourceRouteName"},true),
				new CrossReference((short)23, new String[]{"resourceRouteName"},true),
				new CrossReference((short)51, new String[]{"resourceRouteName"},true)
				});
		return xrefs;
	}
	
}
