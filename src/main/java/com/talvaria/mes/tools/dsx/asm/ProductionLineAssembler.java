/*
 * Assembler for ProductionLine objects that builds on ConnectableAssembler: it starts from the
 * parent's cross-reference map and adds an entry under type code 23 listing the paths in codes
 * 171, 30 and 234 that hold production line keys.
 */
package com.talvaria.mes.tools.dsx.asm;

import com.talvaria.mes.compatibility.dsx.ObjectReferenceMappings.CrossReference;

import java.util.Map;

class ProductionLineAssembler extends ConnectableAssembler {

	@Override
	public String getHandledClass() {
		return "ProductionLine";
	}

	@Override
	protected Map<Short, CrossReference[]> initCrossReferencesMap() {
		// The parent's map is extended in place, so it must be mutable; if it already holds code
		// 23, the put below replaces that entry.
		Map<Short,CrossReference[]> xrefs = super.initCrossReferencesMap();
		xrefs.put((short) 23,new CrossReference[]{
				new CrossReference((short) 171, new String[]{"productionLineKeys"}),
				new CrossReference((short) 30, new String[]{"productionLineKeys", "defaultProductionLineKey",
										   					"routeSteps.productionLineKeys", "routeQueues.productionLineKeys"}),
				new CrossReference((short) 234, new String[]{"path.connectables.area.productionLineKeys",
																	"path.connectables.productionLine.key"})
				});
		return xrefs;
	}

}
