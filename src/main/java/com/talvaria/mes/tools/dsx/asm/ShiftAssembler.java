/*
 * Assembler for Shift objects; its cross-reference entry, type code 198, points at codes 48 and 49
 * through shiftKey, and at code 199 through top-level and work-event shiftKeys paths.
 */
package com.talvaria.mes.tools.dsx.asm;

import com.talvaria.mes.compatibility.dsx.ObjectReferenceMappings.CrossReference;

import java.util.HashMap;
import java.util.Map;

class ShiftAssembler extends DefaultAssembler {

	@Override
	public String getHandledClass() {
		return "Shift";
	}

	@Override
	protected Map<Short, CrossReference[]> initCrossReferencesMap() {
		Map<Short,CrossReference[]> xrefs = new HashMap<Short, CrossReference[]>();
		xrefs.put((short) 198,new CrossReference[]{
				new CrossReference((short)48, new String[]{"shiftKey"}),
				new CrossReference((short)49, new String[]{"shiftKey"}),
				new CrossReference((short)199, new String[]{"shiftKeys", "workDays.workEvents.shiftKeys", "exceptionDays.workEvents.shiftKeys"}),	
				});
		return xrefs;
	}

	
}
