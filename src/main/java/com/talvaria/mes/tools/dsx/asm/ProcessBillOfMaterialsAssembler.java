/*
 * Assembler for ProcessBillOfMaterials objects; its single cross-reference entry, type code 109,
 * points at type code 107 through the processBOMKey attribute path, in a map built anew on each
 * call.
 */
package com.talvaria.mes.tools.dsx.asm;

import com.talvaria.mes.compatibility.dsx.ObjectReferenceMappings.CrossReference;

import java.util.HashMap;
import java.util.Map;

class ProcessBillOfMaterialsAssembler extends DefaultAssembler {

	@Override
	public String getHandledClass() {
		return "ProcessBillOfMaterials";
	}

	@Override
	protected Map<Short, CrossReference[]> initCrossReferencesMap() {
		Map<Short,CrossReference[]> xrefs = new HashMap<Short, CrossReference[]>();
		xrefs.put((short) 109,new CrossReference[]{
				new CrossReference((short)107, new String[]{"processBOMKey"})
		});
		return xrefs;
	}

	
}
