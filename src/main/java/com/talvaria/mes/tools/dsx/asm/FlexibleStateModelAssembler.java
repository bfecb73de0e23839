/*
 * Handles FlexibleStateModel files in two passes. When unique names are mapped to keys, each
 * states child is registered under the object's unique name plus "-" plus the state name. A state
 * without a key gets a fresh one from getNextKeyAsString, which is written back to the element.
 * When names are replaced by keys, the base step runs first, then a recursive walk handles
 * semantic property references, and finally object-definition-key is resolved on column and
 * STADefinitionItems elements.
 */
package com.talvaria.mes.tools.dsx.asm;

import com.talvaria.mes.compatibility.dsx.ObjectReferenceMappings.CrossReference;
import com.talvaria.mes.tools.dsx.DSXException;
import com.talvaria.mes.tools.dsx.Helper;
import com.talvaria.mes.tools.dsx.XMLHandler;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.jdom.Attribute;
import org.jdom.Element;

class FlexibleStateModelAssembler extends DefaultAssembler {

	public String getHandledClass() {
		return "FlexibleStateModel";
	}

	/**
	 * Call mapUniqueNamsToDBKeys from DefaultAssembler and process the keys of
	 * elements "states".
	 */
	public void mapUniqueNamsToDBKeys(Properties argUniqueNameToDBKey, File xmlFile)
			throws DSXException {
		super.mapUniqueNamsToDBKeys(argUniqueNameToDBKey, xmlFile);

		// get list of all states elements
		List<Element> lstELemSTACI = getObjRootElement().getChildren("states");
		// Example: an object unique name PM1 and a state named Open give the entry PM1-Open.
		for (Element elemSTACI : lstELemSTACI) {
			// build unique key
			String strUniqueKey = getObjUniqueName() + "-"
					+ elemSTACI.getChild("name").getText();
			// get key
			Attribute attrKey = elemSTACI.getAttribute("key");
			String strKey;
			// The generated key is also set on the element, so the file and the mapping agree.
			// Properties.put overwrites, so two states with the same name keep only the later key.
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

	
	
	
	protected Map<Short, CrossReference[]> initCrossReferencesMap() {
		Map<Short, CrossReference[]> map = new HashMap<Short,CrossReference[]>();
		// Referrers 23, 51, 211 and 234 pass an empty first path array and give only the second
		// array, which reaches FSMKey through current-states entries. Code 131 fills both arrays.
		map.put((short) 128, new CrossReference[] {
				new CrossReference((short) 131, new String[]{"fSMConfigurationItems.fSMKey"}, new String[]{"FSMConfigurationItems.FSMKey"}),
				new CrossReference((short) 23, new String[0], new String[]{"connections.current-states.FSMKey"}), 
				new CrossReference((short) 51, new String[0], new String[]{"connections.current-states.FSMKey"}), 
				new CrossReference((short) 211, new String[0], new String[]{"connections.current-states.FSMKey"}), 
				new CrossReference((short) 234, new String[0], new String[]{"path.connectables.production-line.current-states.FSMKey", "path.connectables.work-center.current-states.FSMKey", "path.connectables.storage-zone.current-states.FSMKey","path.connections.current-states.FSMKey"}) 
				 });
		return map;
	}
	
	public void replaceUniqueNamesByKeysOnFile() throws DSXException {
		super.replaceUniqueNamesByKeysOnFile();

		// The whole root tree is walked before the object-definition keys are resolved.
		replaceUniqueNamesByKeysOnFile(getObjRootElement());

		// resolve the object definition keys of these elements
		for (String strElementName : new String[] { "column", "STADefinitionItems"}) { 
			List lstCurrentElements = XMLHandler.getElements(getObjRootElement().getDocument(),
					strElementName);
			// A null result from getElements is skipped for that element name.
			if (null == lstCurrentElements) {
				continue;
			}
			for (Iterator itr = lstCurrentElements.iterator(); itr.hasNext();) {
				Element elemCurrent = (Element) itr.next();
				String strTemp = elemCurrent.getAttributeValue("object-definition-key");
				// Values that Helper.isDefaultValue reports as default are left unchanged.
				if (!Helper.isDefaultValue(strTemp)) {
					replaceUniqueNameByKeyOnAttribute(elemCurrent,
							"object-definition-key", true, false);
				}
			}
		}
	}

	
	/**
	 * Depth-first walk. A semantic-property-keys element, matched ignoring case, has its own value
	 * replaced and its children are not visited. An override-values element gets its
	 * semantic-property-key attribute replaced, plus its first override-data-value child when
	 * data-type is 8, and its children are still walked.
	 */
	private void replaceUniqueNamesByKeysOnFile(Element elem) {
		if (elem.getName().equalsIgnoreCase("semantic-property-keys")) {
			replaceUniqueNameByKeyOnElement(elem, false);
			return;
		}
		if (elem.getName().equals("override-values")) {
			try {
				replaceUniqueNameByKeyOnAttribute(elem,
						"semantic-property-key", true, false);

				// GetDataType
				Attribute attDataType;
				short type = 0;
				attDataType = elem.getAttribute("data-type");
				// A missing data-type counts as 0, which never matches 8.
				type = null == attDataType ? 0 : (short) attDataType
						.getIntValue();

				for (Iterator iter = elem.getChildren().iterator(); iter
						.hasNext();) {
					Element e = (Element) iter.next();
					if (e.getName().equals("override-data-value")
							&& type == 8) {
						replaceUniqueNameByKeyOnElement(e, false);
						break;
					}
				}
			} catch (Exception e) {
				// Any failure in this block, such as a non-integer data-type, is only logged, and
				// the walk continues into the children.
				log().error(
						"Exception - SemanticPropertyReferrerAssembler.replaceUniqueNamesByKeysOnFile "
								+ e.getMessage(), e);
			}
		}
		for (Iterator iter = elem.getChildren().iterator(); iter.hasNext();) {
			replaceUniqueNamesByKeysOnFile((Element) iter.next());
		}
	}
	protected String getDebugMessage() {
		return "Reverse Modification FSM objects";
	}
	protected String getInfoMessage() {
		return "Change key to unique name on " + "[FSM]";
	}


}
