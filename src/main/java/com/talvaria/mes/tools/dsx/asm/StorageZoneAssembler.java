/*
 * Assembler for StorageZone objects; it extends the ConnectableAssembler cross-reference map with
 * type code 211, pointing at code 171 through storageZoneKeys and at code 234 through two
 * path.connectables paths.
 */
package com.talvaria.mes.tools.dsx.asm;

import com.talvaria.mes.compatibility.dsx.ObjectReferenceMappings.CrossReference;

import java.util.Map;

class StorageZoneAssembler extends ConnectableAssembler {

	@Override
	public String getHandledClass() {
		return "StorageZone";
	}

	@Override
	protected Map<Short, CrossReference[]> initCrossReferencesMap() {
		Map<Short,CrossReference[]> xrefs = super.initCrossReferencesMap();
		xrefs.put((short) 211,new CrossReference[]{
				new CrossReference((short) 171, new String[]{"storageZoneKeys"}),
				new CrossReference((short) 234, new String[]{"path.connectables.area.storageZoneKeys",
															"path.connectables.storageZone.key"})
				} );
		return xrefs;
	}
}
