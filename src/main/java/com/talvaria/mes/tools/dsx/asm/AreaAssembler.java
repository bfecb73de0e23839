package com.talvaria.mes.tools.dsx.asm;

import com.talvaria.mes.compatibility.dsx.ObjectReferenceMappings;

import java.util.Map;

/**
 * Area Assembler 
 *
 */
class AreaAssembler extends ConnectableAssembler {
	
	/**
	 * @return the class of this {@link IAssembler assembler}'s object.
	 */
	@Override
	public String getHandledClass() {
		return "Area";
	}
	
	/**
	 * Add the crossReferences of this class to the result of the parent.
	 * 
	 * @see com.talvaria.mes.tools.dsx.asm.DefaultAssembler#initCrossReferencesMap()
	 */
	@Override
	protected Map<Short, ObjectReferenceMappings.CrossReference[]> initCrossReferencesMap() {
		// This starts from the inherited Connectable references and adds the 171 entry. A 171
		// entry from the parent map would be replaced by this put.
		Map<Short, ObjectReferenceMappings.CrossReference[]> refs = super.initCrossReferencesMap();
		refs.put((short) 171, new ObjectReferenceMappings.CrossReference[] {
				new ObjectReferenceMappings.CrossReference((short) 170, new String[] {"areaKeys"}),
				new ObjectReferenceMappings.CrossReference((short) 234, new String[] {"path.connectables.area.key"})
		});
		return refs;
	}
	
}
