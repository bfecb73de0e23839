package com.talvaria.mes.tools.dsx.asm;

import com.talvaria.mes.tools.dsx.DSXException;

import java.io.File;
import java.util.List;
import java.util.Properties;

import org.jdom.Attribute;
import org.jdom.Element;

class FSMConfigurationAssembler extends DefaultAssembler {

	public String getHandledClass() {
		return "FSMConfiguration";
	}

	/**
	 * Call mapUniqueNamsToDBKeys from DefaultAssembler and process the keys of
	 * elements "FSMConfigurationItems".
	 */
	public void mapUniqueNamsToDBKeys(Properties argUniqueNameToDBKey, File xmlFile)
			throws DSXException {
		super.mapUniqueNamsToDBKeys(argUniqueNameToDBKey, xmlFile);

		// get list of all FSMConfigurationItems elements
		List<Element> lstELemSTACI = getObjRootElement().getChildren(
				"FSMConfigurationItems");
		for (Element elemSTACI : lstELemSTACI) {
			// build unique key
			String strUniqueKey = getObjUniqueName() + "-"
					+ elemSTACI.getChild("FSMRelationshipName").getText();
			// get key
			Attribute attrKey = elemSTACI.getAttribute("key");
			String strKey;
			if (null == attrKey || null == attrKey.getValue()) {
				// Fix missing key
				strKey = getNextKeyAsString();
				elemSTACI.setAttribute("key", strKey);
			} else {
				strKey = attrKey.getValue();
			}
			argUniqueNameToDBKey.put(strUniqueKey, strKey);
		}

	}
}
