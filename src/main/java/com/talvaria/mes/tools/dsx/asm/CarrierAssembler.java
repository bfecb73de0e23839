/*
 * Handles "Carrier" objects. It starts from the cross-reference map built by ConnectableAssembler
 * and adds one entry under key 5 for four referring types: 67, 23, 211 and 234. Type 234's paths
 * reach carriers through connectable areas and through the connectable carrier key.
 */
package com.talvaria.mes.tools.dsx.asm;

import com.talvaria.mes.compatibility.dsx.ObjectReferenceMappings;

import java.util.Map;

/**
 * Carrier Assembler.
 *
 */
class CarrierAssembler extends ConnectableAssembler {
	
	@Override
	public String getHandledClass() {
		return "Carrier";
	}
	
	/**
	 * From the super class, {@link ConnectableAssembler} we inherit the Connectable key references.
	 * @see com.talvaria.mes.tools.dsx.asm.ConnectableAssembler#initCrossReferencesMap()
	 */
	@Override
	protected Map<Short, ObjectReferenceMappings.CrossReference[]> initCrossReferencesMap() {
		final Map<Short, ObjectReferenceMappings.CrossReference[]> xRefsMap = super.initCrossReferencesMap();
		// put replaces any array the parent stored under key 5, so every reference needed under 5
		// must be listed here.
		xRefsMap.put((short) 5, new ObjectReferenceMappings.CrossReference[] {		 
				new ObjectReferenceMappings.CrossReference((short) 67, new String[] {"carrierClassCarriers.objectKey"}),		
				new ObjectReferenceMappings.CrossReference((short) 23, new String[] {"carrierKeys"}),
				new ObjectReferenceMappings.CrossReference((short) 211, new String[] {"carrierKeys"}),
				new ObjectReferenceMappings.CrossReference((short) 234,
						new String[] {"path.connectables.area.carrierKeys", "path.connectables.carrier.key"})
		});
		return xRefsMap;
	}
}
