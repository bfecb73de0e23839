/*
 * Resolves the step references inside a template-recipe XML file after the base class has done its
 * own replacements. Each step-key of a step-capacities child, and each in-step-key and
 * out-step-key of a template-mfc child, is looked up in the uniqueNameToDBKey properties and
 * overwritten with the key found. A missing key does not stop the pass: it is logged with the file
 * name and the shared DSXAssembler error flag is set, so every unresolved reference in the file is
 * reported in one run.
 */
package com.talvaria.mes.tools.dsx.asm;

import com.talvaria.mes.tools.dsx.DSXAssembler;
import com.talvaria.mes.tools.dsx.DSXException;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Attribute;
import org.jdom.Element;

class TemplateRecipeAssembler extends DefaultAssembler {
    /**
     * Named after this class and handed out by getClassSpecificLog.
     */
    private static final Log LOG = LogFactory.getLog(TemplateRecipeAssembler.class);

    @Override
    protected Log getClassSpecificLog() {
        return LOG;
    }

    /**
     * The getHandledClass method returns the equivalent token
     * @return the tokenKey
     */
    @Override
    public String getHandledClass() {
        return "TemplateRecipe";
    }

    /**
     * Replaces all name/key references with correct ones depending on the lookup properties
     * <p>
     *
     * @throws DSXException
     */
    @Override
    public void replaceUniqueNamesByKeysOnFile() throws DSXException {
        // Base replacements run first; the step references below are then resolved on the same
        // root element.
        super.replaceUniqueNamesByKeysOnFile();
        for (Element elem : (List<Element>) getObjRootElement().getChildren("step-capacities")) {

            Attribute subAttribute = elem.getAttribute("step-key");
            // getProperty gives null for an unknown name, and isBlank treats null and empty alike,
            // so both end in the error branch and the attribute keeps its unique name.
            String key = uniqueNameToDBKey.getProperty(subAttribute.getValue());
            if (StringUtils.isBlank(key)) {
                DSXAssembler.setHasError(true);
                log().error("Cannot find " + elem.getName() + "/" + subAttribute.getName() +
                        " for for object name(" + subAttribute.getValue() + ") referenced at " + getXMLFileName());
            } else {
                subAttribute.setValue(key);
            }
        }

        for (Element elem : (List<Element>) getObjRootElement().getChildren("template-mfc")) {
            Attribute subAttribute = elem.getAttribute("in-step-key");
            String key = uniqueNameToDBKey.getProperty(subAttribute.getValue());
            // The key is looked up before this check but used only when the value is not "0"; for
            // in-step-key="0" nothing is logged and no error is flagged.
            if (!subAttribute.getValue().equals("0")) { // when keyname has attribute value 0, it should be left unchanged
                if (StringUtils.isBlank(key)) {
                    DSXAssembler.setHasError(true);
                    log().error("Cannot find " + elem.getName() + "/@" + subAttribute.getName() +
                            " for for object name(" + subAttribute.getValue() + ") referenced at " + getXMLFileName());
                } else {
                    subAttribute.setValue(key);
                }
            }

            subAttribute = elem.getAttribute("out-step-key");
            key = uniqueNameToDBKey.getProperty(subAttribute.getValue());
            if (!subAttribute.getValue().equals("0")) { // when keyname has attribute value 0, it should be left unchanged
                if (StringUtils.isBlank(key)) {
                    DSXAssembler.setHasError(true);
                    log().error("Cannot find " + elem.getName() + "/@" + subAttribute.getName() +
                            " for for object name(" + subAttribute.getValue() + ") referenced at " + getXMLFileName());
                } else {
                    subAttribute.setValue(key);
                }
            }
        }
    }
}
