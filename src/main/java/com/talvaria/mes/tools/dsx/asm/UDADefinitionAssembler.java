/*
 * Resolves object references in a UDA definition file and declares which cross references point at
 * the objects keyed by 49. Only items of the object type are touched: their referred-object-id
 * attribute, then their default values, are passed to the base class replacement helpers.
 */
package com.talvaria.mes.tools.dsx.asm;

import com.talvaria.mes.compatibility.dsx.ObjectReferenceMappings;
import com.talvaria.mes.tools.dsx.DSXException;
import com.talvaria.mes.tools.dsx.Helper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

class UDADefinitionAssembler extends DefaultAssembler {
    @Override
    public String getHandledClass() {
        return "UDADefinition";
    }

    @Override
    protected Map<Short, ObjectReferenceMappings.CrossReference[]> initCrossReferencesMap() {
        Map<Short, ObjectReferenceMappings.CrossReference[]> crossReferencesMap = new HashMap<>();
		// One entry keyed 49 with three references; the two keyed 98 differ only in their path.
		crossReferencesMap.put((short) 49,
                new ObjectReferenceMappings.CrossReference[]{
                        new ObjectReferenceMappings.CrossReference((short) 48, new String[]{"userGroupUsers.groupKey"}),
                        new ObjectReferenceMappings.CrossReference((short) 98, new String[]{"performerKeys"}),
                        new ObjectReferenceMappings.CrossReference((short) 98, new String[]{"verifierKeys"}),
                });
		return crossReferencesMap;
	}

    /**
     * Replaces all unique name/key references to object keys
     *
     * @throws DSXException on error
     */
    @Override
    protected void replaceUniqueNamesByKeysOnFile() throws DSXException {
        super.replaceUniqueNamesByKeysOnFile();

        for (Element elem : (List<Element>) getObjRootElement().getChildren("items")) {

            if (!elem.getAttributeValue("type").equals(Helper.TYPE_OBJECT_STR)) {
                // no UDA object type -> nothing to do
                continue;
            }

            replaceUniqueNameByKeyOnAttribute(elem, "referred-object-id", true, true);

            // parseBoolean is true only for "true" in any letter case, so a missing or other
            // list-support value selects the default-value children instead of default-list-value.
            for (Element defaultValueElem : (List<Element>) elem.getChildren((Boolean.parseBoolean(elem.getAttributeValue("list-support")) ? "default-list-value" : "default-value"))) {
                replaceUniqueNameByKeyOnElement(defaultValueElem, true);
            }
        }
    }
}
