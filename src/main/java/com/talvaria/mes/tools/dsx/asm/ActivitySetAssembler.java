/*
 * Handles "ActivitySet" objects. It declares cross references under key 123 for three types that
 * point at activity sets through step or task-item properties, and one type whose paths reach tag
 * definitions. After the base name-to-key replacement, it also rewrites the "tag-definition-key"
 * attribute of every "variables" element in the object's whole document, not just the root's
 * direct children.
 */
package com.talvaria.mes.tools.dsx.asm;

import com.talvaria.mes.compatibility.dsx.ObjectReferenceMappings;
import com.talvaria.mes.tools.dsx.DSXException;
import com.talvaria.mes.tools.dsx.XMLHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

/**
 * Activity Set Assembler.
 *
 */
class ActivitySetAssembler extends DefaultAssembler {
	
	/**
	 * @return the class of this {@link IAssembler assembler}'s object.
	 */
	@Override
	public String getHandledClass() {
		return "ActivitySet";
	}
	
	/**
	 * @see com.talvaria.mes.tools.dsx.asm.DefaultAssembler#initCrossReferencesMap()
	 */
	@Override
	protected Map<Short, ObjectReferenceMappings.CrossReference[]> initCrossReferencesMap() {
		Map<Short, ObjectReferenceMappings.CrossReference[]> xRefsMap =
				new HashMap<Short, ObjectReferenceMappings.CrossReference[]>();
		// Types 123, 158 and 163 use activitySetKey paths. Type 173 instead names
		// "variables.tagDefinitionKey", which matches the attribute handled in
		// replaceUniqueNamesByKeysOnFile.
		xRefsMap.put((short) 123, new ObjectReferenceMappings.CrossReference[] {
				new ObjectReferenceMappings.CrossReference((short) 123,
				   new String[] {"steps.activitySetKey"}),
				new ObjectReferenceMappings.CrossReference((short) 158,
				   new String[] {"taskItems.activitySetKey"}),
				new ObjectReferenceMappings.CrossReference((short) 163,
				   new String[] {"taskItems.activitySetKey"}),
				new ObjectReferenceMappings.CrossReference((short) 173,
				   new String[] {"variables.tagDefinitionKey"})
		});
		return xRefsMap;
	}
	
	/**
	 * @see com.talvaria.mes.tools.dsx.asm.DefaultAssembler#replaceUniqueNamesByKeysOnFile()
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void replaceUniqueNamesByKeysOnFile() throws DSXException {
		super.replaceUniqueNamesByKeysOnFile();

		// Adding a tag name to this array puts its elements through the same "tag-definition-key"
		// replacement.
		final String[] elementsTags = { "variables" };
		for (String e : elementsTags) {
			// The double cast through a raw List turns the result of getElements into a List of
			// Element, and it is why the unchecked warning is suppressed.
			List<Element> elements =
				(List<Element>) (List) XMLHandler.getElements(getObjRootElement().getDocument(), e);
			// A null result means nothing matched the tag, so it is skipped instead of being
			// iterated.
			if (elements != null) {
				for (Element element : elements) {
					replaceUniqueNameByKeyOnAttribute(element, "tag-definition-key",
						true, true);
				}
			}
		}	
	}

}
