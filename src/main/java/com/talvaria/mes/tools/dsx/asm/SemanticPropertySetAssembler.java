/*
 * Assembler for SemanticPropertySet objects; its one cross-reference entry, type code 130, points
 * at type code 128 through the semanticPropertySetKeys path, in a map built anew on each call.
 */
package com.talvaria.mes.tools.dsx.asm;

import com.talvaria.mes.compatibility.dsx.ObjectReferenceMappings.CrossReference;

import java.util.HashMap;
import java.util.Map;

class SemanticPropertySetAssembler extends DefaultAssembler {

	@Override
	public String getHandledClass() {
		return "SemanticPropertySet";
	}

	@Override
	protected Map<Short, CrossReference[]> initCrossReferencesMap() {
		Map<Short, CrossReference[]> xrefs = new HashMap<Short, CrossReference[]>();
		xrefs.put((short) 130, new CrossReference[] { new CrossReference((short) 128, new String[] { "semanticPropertySetKeys" }) });
		return xrefs;
	}
	
}
