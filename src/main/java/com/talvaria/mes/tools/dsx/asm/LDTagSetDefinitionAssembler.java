/*
 * Maps each tag-definitions child to a key under the object's unique name plus "-" plus the
 * child's name. When a child has no key, one is generated and written back to it. The class also
 * declares code 123 as the referrer of code 173 through two tag set definition key paths.
 */
package com.talvaria.mes.tools.dsx.asm;

import com.talvaria.mes.compatibility.dsx.ObjectReferenceMappings.CrossReference;
import com.talvaria.mes.tools.dsx.DSXException;
import com.talvaria.mes.tools.dsx.disasm.JDOMProcessor;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.jdom.Attribute;
import org.jdom.Element;

class LDTagSetDefinitionAssembler extends DefaultAssembler {
	public String getHandledClass() {
		return "LDTagSetDefinition";
	}

	protected Map<Short, CrossReference[]> initCrossReferencesMap() {
		Map<Short, CrossReference[]> map = new HashMap<Short, CrossReference[]>();
		map.put((short) 173, new CrossReference[] { new CrossReference(
				(short) 123, new String[] { "tagSetDefinitionKey",
						"rwTagSetDefinitionKey" }) });
		return map;
	}

	/**
	 * @overwrites DefaultAssembler
	 */
	public void mapUniqueNamsToDBKeys(Properties argUniqueNameToDBKey, File xmlFile)
			throws DSXException {
		super.mapUniqueNamsToDBKeys(argUniqueNameToDBKey, xmlFile);
		// Children are read from the element that JDOMProcessor returns for jdomDoc rather than
		// from getObjRootElement. Entries go into the uniqueNameToDBKey field, not into the
		// argUniqueNameToDBKey parameter.
		Element rootElement = JDOMProcessor.getElementFromWhichKeyAttributeIsRemoved(jdomDoc);

		// mapping LDTagSetDefinition.
		List<Element> tagDefElems = rootElement.getChildren("tag-definitions");
		for (Element tagDefElem : tagDefElems) {
			String strUniqueKey = getObjUniqueName() + "-"
					+ tagDefElem.getChild("name").getText();
			Attribute attrOfKey = tagDefElem.getAttribute("key");
			String strKey = "";
			// Both branches store the key and log the same message. Only the generated key is also
			// set as an attribute on the element.
			if (attrOfKey != null && attrOfKey.getValue() != null) {
				strKey = attrOfKey.getValue();
				uniqueNameToDBKey.put(strUniqueKey, strKey);
				if (log().isDebugEnabled()) {
					log().debug(
							"Set 'DLDTagSetDefinition.tag-definitions.@key' to '"
									+ strKey + "'");
				}
			} else {
				strKey = getNextKeyAsString();
				tagDefElem.setAttribute("key", strKey);
				uniqueNameToDBKey.put(strUniqueKey, strKey);
				if (log().isDebugEnabled()) {
					log().debug(
							"Set 'DLDTagSetDefinition.tag-definitions.@key' to '"
									+ strKey + "'");
				}
			}
		}

	}
}
