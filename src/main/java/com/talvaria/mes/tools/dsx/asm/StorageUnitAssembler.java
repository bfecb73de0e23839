/*
 * Assembler for StorageUnit objects; it extends the ConnectableAssembler cross-reference map with
 * an entry under type code 208, listing the storage unit key paths in codes 209, 211, 23 and 234.
 */
package com.talvaria.mes.tools.dsx.asm;

import com.talvaria.mes.compatibility.dsx.ObjectReferenceMappings.CrossReference;

import java.util.Map;

class StorageUnitAssembler extends ConnectableAssembler {

	@Override
	protected Map<Short, CrossReference[]> initCrossReferencesMap() {
		// The parent map is modified in place; a code 208 entry already present in it would be
		// replaced by the put below.
		Map<Short,CrossReference[]> xrefs = super.initCrossReferencesMap();
		xrefs.put((short)208, new CrossReference[]{
				new CrossReference((short)209, new String[]{"storageUnitClassStorageUnits.objectKey"}),
				new CrossReference((short)211, new String[]{"storageUnitKeys"}),
				new CrossReference((short)23, new String[]{"storageUnitKeys"}),
				new CrossReference((short)234, new String[]{"path.connectables.area.storageUnitKeys", 
																	   "path.connectables.storageZone.storageUnitKeys", 
																	   "path.connectables.storageUnit.key"})
				});
		return xrefs;
	}

	@Override
	public String getHandledClass() {
		return "StorageUnit";
	}

}
