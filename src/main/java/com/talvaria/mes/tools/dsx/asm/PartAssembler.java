/*
 * Assembler for Part objects; the cross-reference table built by initCrossReferencesMap holds one
 * entry, type code 21, whose array lists six CrossReference targets reached through dotted
 * attribute paths.
 */
package com.talvaria.mes.tools.dsx.asm;

import com.talvaria.mes.compatibility.dsx.ObjectReferenceMappings.CrossReference;

import java.util.HashMap;
import java.util.Map;

class PartAssembler extends DefaultAssembler {

	@Override
	public String getHandledClass() {
		return "Part";
	}

	@Override
	protected Map<Short, CrossReference[]> initCrossReferencesMap() {
		Map<Short,CrossReference[]> xrefs = new HashMap<Short, CrossReference[]>();
		// Type code 109 appears twice in this array, once for partProducedKey and once for the
		// bomItems paths; both survive because array slots, unlike map keys, are not merged. Code
		// 21 also points back at itself through the alternate-part paths.
		xrefs.put((short) 21,new CrossReference[]{
				new CrossReference((short)2, new String[]{"bomItems.partNumber"},true),
				new CrossReference((short)107, new String[]{"mfc.partKey"}),
				new CrossReference((short)21, new String[]{"alternateParts.partNumber","alternatePartGroups.alternateParts.partNumber"},true),
				new CrossReference((short)69, new String[]{"partClassParts.objectKey"}),
				new CrossReference((short)109, new String[]{"partProducedKey"}),
				new CrossReference((short)109, new String[]{"bomItems.partNumber","bomItems.alternateParts.partNumber","bomItems.alternatePartGroups.alternateParts.partNumber"},true)
				
				});
		return xrefs;
	}

	
}
