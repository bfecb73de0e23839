/*
 * Assembler for PartClass objects; its only cross-reference entry, type code 69, points at type
 * codes 221 and 208 through the templateMfc.partClassKey and partClassKey paths.
 */
package com.talvaria.mes.tools.dsx.asm;

import com.talvaria.mes.compatibility.dsx.ObjectReferenceMappings.CrossReference;

import java.util.HashMap;
import java.util.Map;

class PartClassAssembler extends DefaultAssembler {

	@Override
	public String getHandledClass() {
		return "PartClass";
	}

	@Override
	protected Map<Short, CrossReference[]> initCrossReferencesMap() {
		Map<Short,CrossReference[]> xrefs = new HashMap<Short, CrossReference[]>();
		xrefs.put((short) 69,new CrossReference[]{
				new CrossReference((short)221, new String[]{"templateMfc.partClassKey"}),
				new CrossReference((short)208, new String[]{"partClassKey"})
				});
		return xrefs;
	}

	
}
