/*
 * Exports a part, naming its file from the part number and revision and writing it through XML
 * persistence. In postprocessing, attributes tied to one database are removed and a standard cost
 * with an all-zero fraction is trimmed, before the inherited processing runs.
 */
package com.talvaria.mes.tools.dsx.disasm;

import com.datasweep.plantops.common.dataobjects.DKeyed;
import com.datasweep.plantops.common.dataobjects.DPart;
import com.talvaria.mes.tools.dsx.Helper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;

class DPartDisassembler
    extends DefaultDKeyedDisassembler
{

    private static final String STANDARD_COST_ELEMENT_NAME = "standard-cost";
    // a standard cost with a fraction of nine zeros gets its fraction stripped
    private static final String STANDARD_COST_DEFAULT_REGEX = "-?[0-9]*\\.0{9}";
    /**
     * Applied only after STANDARD_COST_DEFAULT_REGEX has matched, so it removes just the nine-zero
     * fraction.
     */
    private static final String STANDARD_COST_REMOVE_REGEX = "\\.0{9}";

    /**
     * Removed from the root element only. partClassParts children separately lose their
     * parent-key.
     */
    private static final Collection<String> SPECIAL_ATTRIBUTES_TO_REMOVE =
        new ArrayList<String>();
    static
    {
        SPECIAL_ATTRIBUTES_TO_REMOVE.add("bom-key");
        SPECIAL_ATTRIBUTES_TO_REMOVE.add("work-instruction-list-key");
        SPECIAL_ATTRIBUTES_TO_REMOVE.add("work-instruction-keys-changed");
    }

    @Override
    public List<Class<? extends DKeyed>> getHandledClasses()
    {
        return Collections.<Class<? extends DKeyed>>singletonList(DPart.class);
    }

    @Override
    public String getXMLOutputFileName(DKeyed dKeyedObject)
    {
        // Slashes in the revision are replaced first, then the joined name goes through
        // correctFileName. For example, part P100 with revision A gives P100_A.
        String revision = Helper.replaceSlashCharacter(((DPart)dKeyedObject).getPartRevision());
        String fileName = ((DPart)dKeyedObject).getPartNumber() + "_" + revision;
        return Helper.correctFileName(fileName, null);
    }


    @Override
    public void writePreprocessedObject(Object preparedObject, String xmlFileAbsolutePath)
    {
        writePreprocessedObjectViaXMLPersistence(preparedObject, xmlFileAbsolutePath);
    }

    @Override
    protected boolean postprocessJDOMDoc(DKeyed originalObject, Object preprocessedObject, Document jdomDoc)
    {
        boolean ret = false;
        // get XML Root element
        Element rootElement = jdomDoc.getRootElement();
        ret |= removeRedundantAttributes(rootElement);
        ret |= editStandardCost(rootElement);
        // super is the left operand so that it always runs. With ret on the left, || would skip it
        // whenever removal or the cost edit had already returned true.
        return super.postprocessJDOMDoc(originalObject, preprocessedObject, jdomDoc) || ret;
    }

    private boolean removeRedundantAttributes(Element rootElement)
    {
        boolean ret = false;
        ret |= JDOMProcessor.removeAttributes(rootElement, SPECIAL_ATTRIBUTES_TO_REMOVE, false);
        List<Element> partClassPartsElements = rootElement.getChildren("partClassParts");
        for (Element partClassPartsElement : partClassPartsElements)
        {
            ret |= JDOMProcessor.removeAttribute(partClassPartsElement, "parent-key");
        }
        return ret;
    }


    private boolean editStandardCost(Element rootElement)
    {
        boolean ret = false;
        // get <standard-cost> element
        Element standardCostElement = rootElement.getChild(STANDARD_COST_ELEMENT_NAME);
        if (standardCostElement != null)
        {
            String content = standardCostElement.getText();
            // matches requires the whole text to fit the pattern. 12.000000000 becomes 12, while
            // 12.500000000, or 12.0000000000 with ten zeros, is left unchanged.
            if (content != null && content.matches(STANDARD_COST_DEFAULT_REGEX))
            {
                content = content.replaceAll(STANDARD_COST_REMOVE_REGEX, "");
                standardCostElement.setText(content);
                ret = true;
            }
        }
        return ret;
    }
}
