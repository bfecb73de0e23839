/*
 * Assembler for ProductionQueue objects; its single cross-reference entry, type code 24, points at
 * code 23 through productionQueueKeys and at code 30 through two routeQueues paths.
 */
package com.talvaria.mes.tools.dsx.asm;

import com.talvaria.mes.compatibility.dsx.ObjectReferenceMappings.CrossReference;

import java.util.HashMap;
import java.util.Map;

class ProductionQueueAssembler extends DefaultAssembler {

	@Override
	public String getHandledClass() {
		return "ProductionQueue";
	}

	@Override
	protected Map<Short, CrossReference[]> initCrossReferencesMap() {
		Map<Short,CrossReference[]> xrefs = new HashMap<Short, CrossReference[]>();
		xrefs.put((short) 24,new CrossReference[]{
				new CrossReference((short) 23, new String[]{"productionQueueKeys"}),
				new CrossReference((short) 30, new String[]{"routeQueues.productionQueueKeys",
										   					"routeQueues.defaultProductionQueueKeysForProductionLines"})
				});
		return xrefs;
	}
	
}
