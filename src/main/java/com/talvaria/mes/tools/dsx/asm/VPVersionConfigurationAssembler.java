package com.talvaria.mes.tools.dsx.asm;

import com.talvaria.mes.compatibility.dsx.ObjectReferenceMappings;
import com.talvaria.mes.tools.dsx.DSXException;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.jdom.Attribute;
import org.jdom.Element;

class VPVersionConfigurationAssembler extends DefaultAssembler {

    /**
     * The getHandledClass method returns the equivalent token
     *
     * @return the tokenKey
     */
    @Override
    public String getHandledClass() {
        return "VPVersionConfiguration";
    }

    @Override
    protected Map<Short, ObjectReferenceMappings.CrossReference[]> initCrossReferencesMap() {
        Map<Short, ObjectReferenceMappings.CrossReference[]> crossReferencesMap = new HashMap<>();
		// Type 152 refers to itself, and the same field path is given in both positions of the
		// cross reference.
		String[] elementXPathExpressions = {"VPVersionConfigurationItems.VPVersionConfigurationKey"};
		crossReferencesMap.put((short) 152,
				new ObjectReferenceMappings.CrossReference[]{
						new ObjectReferenceMappings.CrossReference((short) 152, elementXPathExpressions, elementXPathExpressions),
				});
		return crossReferencesMap;
	}
    /*
     * Map all the unique names contains in a XML file to the correct object keys.
     */
    @Override
    public void mapUniqueNamsToDBKeys(Properties uniqueNameToDBKey, File xmlFile) throws DSXException {

        super.mapUniqueNamsToDBKeys(uniqueNameToDBKey, xmlFile);
        // This runs after the base mapping. Items that already have a key keep it, so running it
        // again assigns no new keys.
        for (Element metIdElem : (List<Element>) getObjRootElement().getChildren("VPVersionConfigurationItems")) {
            // when key is missing a new key is assigned
            Attribute subAttribute = metIdElem.getAttribute("key");
            if (subAttribute == null || subAttribute.getValue() == null) {
                metIdElem.setAttribute("key", getNextKeyAsString());
            }


        }
    }

}
