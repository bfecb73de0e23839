/*
 * Handles objects of class "ATDefinition". It declares the cross references grouped under type
 * code 60. It also widens the base key mapping and the name-to-key replacement to cover the
 * "dependent-aTDefinitions" children of the object's root element. mapUniqueNamsToDBKeys records a
 * key for each dependent's unique name, and replaceUniqueNamesByKeysOnFile later rewrites the
 * column references inside those dependents. Each override calls the superclass version before it
 * touches the dependents.
 */
package com.talvaria.mes.tools.dsx.asm;

import com.talvaria.mes.compatibility.dsx.ObjectReferenceMappings;
import com.talvaria.mes.tools.dsx.DSXException;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.jdom.Attribute;
import org.jdom.Element;

/**
 * At Definition Assembler.
 */

class ATDefinitionAssembler extends DefaultAssembler {

	/**
	 * Returns the class of this {@link IAssembler assembler}'s object.
	 */
	@Override
	public String getHandledClass() {
		return "ATDefinition";
	}

	/**
	 * @see com.talvaria.mes.tools.dsx.asm.DefaultAssembler#initCrossReferencesMap()
	 */
	@Override
	protected Map<Short, ObjectReferenceMappings.CrossReference[]> initCrossReferencesMap() {
		Map<Short, ObjectReferenceMappings.CrossReference[]> xRefsMap =
				new HashMap<Short, ObjectReferenceMappings.CrossReference[]>();
		// The one entry under 60 holds three CrossReference objects. The first is for type 60 and
		// has four property paths into column and index definitions, including those nested in
		// dependents. The other two, for 64 and 168, have an empty path array plus a second array
		// naming "at-definition-key".
		xRefsMap.put((short) 60, new ObjectReferenceMappings.CrossReference[] {
				new ObjectReferenceMappings.CrossReference((short) 60, new String[] {
					"atColumnDefinitions.referencedKey",
					"atIndexDefinitions.columnInfo.column.referencedKey",
					"dependentATDefinitions.atColumnDefinitions.referencedKey",
					"dependentATDefinitions.atIndexDefinitions.columnInfo.column.referencedKey"}),
				new ObjectReferenceMappings.CrossReference((short) 64, new String[0],
					new String[] {"at-definition-key"}),
				new ObjectReferenceMappings.CrossReference((short) 168, new String[0],
					new String[] {"at-definition-key"})
		});
		return xRefsMap;
	}

    @Override
	public void mapUniqueNamsToDBKeys(Properties uniqueNameToDBKeys, File xmlTargetFile) throws DSXException {
    	super.mapUniqueNamsToDBKeys(uniqueNameToDBKeys, xmlTargetFile);
		Element rootElement = getObjRootElement();
		List<Element> children = rootElement.getChildren("dependent-aTDefinitions");
		for (Element dependentElement: children) {
			// The unique name is "ATDefinition-" followed by the dependent's name text, so a
			// dependent named Shift becomes "ATDefinition-Shift". A dependent with no "name" child
			// makes this line throw NullPointerException.
			String elemuniq = "ATDefinition-" + dependentElement.getChild("name").getText();
	        Attribute keyatr = dependentElement.getAttribute("key");
	        // When the key attribute is missing, the next generated key is written back onto the
	        // element and also stored in the map, so the file and the map hold the same key. When
	        // a key exists, it is reused unchanged.
	        if (keyatr == null || keyatr.getValue() == null) {
	        	String key = getNextKeyAsString();
	            dependentElement.setAttribute("key", key);
	            uniqueNameToDBKey.put(elemuniq, key);
	        } else {
	        	uniqueNameToDBKey.put(elemuniq, keyatr.getValue());
	        }        
		}
    }

	/**
	 * @see com.talvaria.mes.tools.dsx.asm.DefaultAssembler#replaceUniqueNamesByKeysOnFile()
	 */
	@Override
	public void replaceUniqueNamesByKeysOnFile() throws DSXException {
		super.replaceUniqueNamesByKeysOnFile();
		Element rootElement = getObjRootElement();
		List<Element> children = rootElement.getChildren("dependent-aTDefinitions");
		for (Iterator<Element> it = children.iterator(); it.hasNext();) {
			Element xmlElement = it.next();
			// Only "at-column-definitions" elements that are direct children of each dependent are
			// processed here. Their "referenced-key" attribute is rewritten from unique name to
			// key.
			List<Element> lstAtColumnsDefinition = xmlElement.getChildren("at-column-definitions");
			for (Element elementAtColumnDefinition: lstAtColumnsDefinition) {
				replaceUniqueNameByKeyOnAttribute(elementAtColumnDefinition,
						"referenced-key", true, true);
			}
		}	
	}

}
