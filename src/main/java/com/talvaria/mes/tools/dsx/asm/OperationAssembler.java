/*
 * Assembler for Operation objects; its cross-reference table has a single entry under type code
 * 32, pointing at type code 30 through the routeSteps.operationKey path, and a fresh map is built
 * on each call.
 */
package com.talvaria.mes.tools.dsx.asm;

import com.talvaria.mes.compatibility.dsx.ObjectReferenceMappings.CrossReference;

import java.util.HashMap;
import java.util.Map;

class OperationAssembler extends DefaultAssembler {

	@Override
	public String getHandledClass() {
		return "Operation";
	}

	@Override
	protected Map<Short, CrossReference[]> initCrossReferencesMap() {
		Map<Short,CrossReference[]> xrefs = new HashMap<Short, CrossReference[]>();
		xrefs.put((short) 32,new CrossReference[]{
				new CrossReference((short)30, new String[]{"routeSteps.operationKey"})
		});
		return xrefs;
	}

	
}
