/*
 * Supplies the cross-reference table for code 17 and extends the base name-to-key replacement. For
 * list objects of type 8, the unique name in each list-items child's item-value is also replaced
 * by a key. The base replacement always runs first, whatever the type.
 */
package com.talvaria.mes.tools.dsx.asm;

import com.talvaria.mes.compatibility.dsx.ObjectReferenceMappings.CrossReference;
import com.talvaria.mes.tools.dsx.DSXException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.DataConversionException;
import org.jdom.Element;

class DsListAssembler extends DefaultAssembler {

	public String getHandledClass() {
		return "DsList";
	}

	protected Map<Short, CrossReference[]> initCrossReferencesMap() {
		Map<Short, CrossReference[]> map = new HashMap<Short, CrossReference[]>();
		map.put((short) 17, new CrossReference[] {
				new CrossReference((short) 41, new String[] {
						"defectCodeListKey", "repairCodeListKey",
						"testResultCodeListKey" }) });

		return map;
	}

	public void replaceUniqueNamesByKeysOnFile() throws DSXException {
		super.replaceUniqueNamesByKeysOnFile();

		try {
			// A type attribute that is not a number raises DataConversionException, which is
			// rethrown as DSXException. Every type other than 8 stops here.
			if (8 != getObjRootElement().getAttribute("type").getLongValue()) {
				return;
			}
		} catch (DataConversionException e) {
			throw new DSXException(e);
		}

		List<Element> lstListItems = getObjRootElement().getChildren(
				"list-items");
		for (Element elem : lstListItems) {
			Element elemItemValue = elem.getChild("item-value");
			replaceUniqueNameByKeyOnElement(elemItemValue, false);
		}
	}
	
	protected String getDebugMessage() {
		return "Reverse Modification list objects";
	}
}
