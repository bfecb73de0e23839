package com.talvaria.mes.tools.dsx.asm;

import com.talvaria.mes.compatibility.dsx.ObjectReferenceMappings;
import com.talvaria.mes.tools.dsx.DSXException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.DataConversionException;
import org.jdom.Element;

/**
 * Application Assembler. 
 * 
 */
 class ApplicationAssembler extends DefaultAssembler {
	
	@Override
	public String getHandledClass() {
		return "Application";
	}
	
	/**
	 * @see com.talvaria.mes.tools.dsx.asm.DefaultAssembler#initCrossReferencesMap()
	 */
	@Override
	protected Map<Short, ObjectReferenceMappings.CrossReference[]> initCrossReferencesMap() {
		Map<Short, ObjectReferenceMappings.CrossReference[]> xRefsMap =
				new HashMap<Short, ObjectReferenceMappings.CrossReference[]>();
		// 94 refers to itself through "dApplicationItems", so items that point at another object
		// of that type are covered.
		xRefsMap.put((short) 94, new ObjectReferenceMappings.CrossReference[] {
				new ObjectReferenceMappings.CrossReference((short) 94,
					new String[] {"dApplicationItems"})
		});
		return xRefsMap;
	}
	
	/**
	 * @see com.talvaria.mes.tools.dsx.asm.DefaultAssembler#replaceUniqueNamesByKeysOnFile()
	 */
	@Override
	public void replaceUniqueNamesByKeysOnFile() throws DSXException {
		super.replaceUniqueNamesByKeysOnFile();
		if (log().isInfoEnabled()) {
			log().info(
					"INFO - ApplicationAssembler.replaceUniqueNamesByKeysOnFile on file " + getXMLFileName());
		}

        // Recursion starts at the root, whose key becomes the owner key of the first level of
        // items and properties.
        replaceUniqueNamesByKeysOnElements(getXMLFileName(), getObjRootElement());
	}
	
	/**
	 * Gives each application item and configuration property below the owner element
	 * a new key and the owner's key, and replaces unique names by keys in them, recursively.
	 *
	 * @param handledFileName the File handled by this Assembler.
	 * @param ownerElement the element owning the items and properties.
	 * @throws DSXException 
	 */
	@SuppressWarnings("unchecked")
	private void replaceUniqueNamesByKeysOnElements(String handledFileName, Element ownerElement)
			throws DSXException {
		// Each child gets this owner key. For nested levels it is the parent item's newly
		// generated key, because the item is rekeyed before recursing into it.
		String keyOfOwner = ownerElement.getAttributeValue("key");

		List<Element> dAppItems = ownerElement.getChildren("DApplicationItems");
		for (Element dAppItemElement: dAppItems) {
			replaceUniqueNamesByKeysOnAppItem(handledFileName, dAppItemElement, keyOfOwner);
		}
	
		List<Element> dConfigurationProperties =
				ownerElement.getChildren("DConfigurationProperties");
		for (Element dConfigPropElement: dConfigurationProperties) {
			replaceUniqueNamesByKeysOnConfigProperty(dConfigPropElement, keyOfOwner);
		}
	}
	
	/**
	 * Change the object key of the application item when its owner type is 94,
	 * then handle its children.
	 * @param handledFileName the File handled by this Assembler.
	 * @param dAppItemElement the application item element.
	 * @param keyOfOwner the key of the owner.
	 * @throws DSXException 
	 */
	private void replaceUniqueNamesByKeysOnAppItem(String handledFileName, Element dAppItemElement,
			String keyOfOwner) throws DSXException {
		// Rekeying must come before the recursion below, or nested elements would get the item's
		// old key as owner-key.
		reconstructKeyAndOwnerKey(dAppItemElement, keyOfOwner);
		// owner-type must be present. object-key is resolved only when it equals "94".
		if (dAppItemElement.getAttributeValue(
				"owner-type").equals(
				String.valueOf(94))) {
			replaceUniqueNameByKeyOnAttribute(dAppItemElement,
					"object-key", true, false);
		}
		
		replaceUniqueNamesByKeysOnElements(handledFileName, dAppItemElement);
	}

	/**
	 * @param xmlElement the element to give a new key.
	 * @param ownerKey key of the owner
	 */
	private void reconstructKeyAndOwnerKey(Element xmlElement, String ownerKey) {
		// Each call draws a fresh key, so any key already in the file is replaced and the file is
		// flagged as changed.
		xmlElement.setAttribute("key", getNextKeyAsString());
		xmlElement.setAttribute("owner-key", ownerKey);
		isFileChanged = true;
	}
	
	/**
	 * Gives the configuration property a new key and the owner's key, and replaces the
	 * unique name in its value by a key unless its object type is -1.
	 *
	 * @param dConfigPropElement the configuration property element.
	 * @param keyOfOwner the key of the owner.
	 * @throws DSXException 
	 */
	
	private void replaceUniqueNamesByKeysOnConfigProperty(Element dConfigPropElement, String keyOfOwner)
			throws DSXException {
		reconstructKeyAndOwnerKey(dConfigPropElement, keyOfOwner);		

		try {
			// object-type must be present and an integer. A non-integer value surfaces as
			// DSXException. With -1 the value is left as is, though the element has already been
			// rekeyed.
			if (dConfigPropElement.getAttribute("object-type").getIntValue()
					== -1) {
				return;
			}
		} catch (DataConversionException e) {
			throw new DSXException(e);
		}

		Element valueElement = dConfigPropElement.getChild("value");
		replaceUniqueNameByKeyOnElement(valueElement, true);		
	}
}
