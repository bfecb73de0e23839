/*
 * Assembler for ReportDataDefinition objects; its only cross-reference entry, type code 115,
 * points at type code 117 through two paths, reportDataDefKey at top level and the same name
 * nested under reportDesign.
 */
package com.talvaria.mes.tools.dsx.asm;

import com.talvaria.mes.compatibility.dsx.ObjectReferenceMappings.CrossReference;

import java.util.HashMap;
import java.util.Map;

class ReportDataDefinitionAssembler extends DefaultAssembler {
	@Override
	public String getHandledClass() {
		return "ReportDataDefinition";
	}

	@Override
	protected Map<Short, CrossReference[]> initCrossReferencesMap() {
		Map<Short, CrossReference[]> xrefs = new HashMap<Short, CrossReference[]>();
		xrefs.put((short) 115,
				new CrossReference[] { new CrossReference((short) 117, new String[] { "reportDataDefKey", "reportDesign.reportDataDefKey" }) });
		return xrefs;
	}
}
