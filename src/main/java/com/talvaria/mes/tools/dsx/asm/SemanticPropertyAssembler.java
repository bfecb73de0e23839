/*
 * Assembler for SemanticProperty objects that adds one step to the inherited unique-name-to-key
 * replacement: the default-data-value element is converted as well, but only when the root's
 * data-type attribute reads as the integer 8. It also overrides the debug and info messages that
 * are reported for this pass.
 */
package com.talvaria.mes.tools.dsx.asm;

import com.talvaria.mes.compatibility.dsx.ObjectReferenceMappings.CrossReference;
import com.talvaria.mes.tools.dsx.DSXException;

import java.util.HashMap;
import java.util.Map;

import org.jdom.DataConversionException;
import org.jdom.Element;

class SemanticPropertyAssembler extends DefaultAssembler {

	@Override
	public String getHandledClass() {
		return "SemanticProperty";
	}

	@Override
	protected Map<Short, CrossReference[]> initCrossReferencesMap() {
		Map<Short, CrossReference[]> xrefs = new HashMap<Short, CrossReference[]>();
		xrefs.put((short) 129, new CrossReference[] {
				new CrossReference((short) 130, new String[] { "semanticPropertyKeys" }),
				new CrossReference((short) 199, new String[] { "workDays.workEvents.semanticPropertyKeys",
															   "workDays.workEvents.semanticPropertyKeysForShifts", 
															   "exceptionDays.workEvents.semanticPropertyKeys", 
															   "exceptionDays.workEvents.semanticPropertyKeysForShifts" }) });
		return xrefs;
	}
	
	@Override
	protected void replaceUniqueNamesByKeysOnFile() throws DSXException {
		super.replaceUniqueNamesByKeysOnFile();
		// Handle defaultDataValue only for data-type = 8
		Element defaultDataValueE = getObjRootElement().getChild("default-data-value");
		try {
			if (defaultDataValueE != null && getObjRootElement().getAttribute("data-type").getIntValue() == 8) {
				replaceUniqueNameByKeyOnElement(defaultDataValueE, false);
			}
		} catch (DataConversionException e) {
			// getIntValue throws DataConversionException when data-type does not parse as an
			// integer; it is rethrown wrapped in DSXException so callers handle a single exception
			// type.
			throw new DSXException(e);
		}
	}
	
	@Override
	protected String getDebugMessage() {
		return "Reverse Modification SemanticProperty objects";
	}

	@Override
	protected String getInfoMessage() {
		return "Change unique name to key defaultDataValue on [SemanticProperty]";
	}
}
