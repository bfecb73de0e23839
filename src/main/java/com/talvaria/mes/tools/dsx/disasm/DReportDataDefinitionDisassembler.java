/*
 * Exports report data definitions, naming each file after the definition's name. Postprocessing
 * removes the variables-changed flag from the root. From each DReportDataDefinitionVariables child
 * it removes the key, owner key and modification flag attributes and the last-modified-time
 * element, then sorts those children by their name child, and only then runs the inherited
 * processing.
 */
package com.talvaria.mes.tools.dsx.disasm;

import com.datasweep.plantops.common.dataobjects.DKeyed;
import com.datasweep.plantops.common.dataobjects.DReportDataDefinition;
import com.talvaria.mes.tools.dsx.Helper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;

class DReportDataDefinitionDisassembler
    extends DefaultDKeyedDisassembler
{
    /**
     * This child element name is shared by the removal and the sort, so both act on the same
     * children.
     */
    private static final String REPORTDATADEFVARIABLES_ELEMENT_NAME = "DReportDataDefinitionVariables";

    private static final Collection<String> SPECIAL_REPORTDATADEF_ATTRIBUTES_TO_REMOVE =
        new ArrayList<String>();
    static
    {
        SPECIAL_REPORTDATADEF_ATTRIBUTES_TO_REMOVE.add("variables-changed");
    }

    /**
     * Removed from each variables child, not from the root.
     */
    private static final Collection<String> SPECIAL_REPORTDATADEFVARIABLE_ATTRIBUTES_TO_REMOVE =
        new ArrayList<String>();
    static
    {
        SPECIAL_REPORTDATADEFVARIABLE_ATTRIBUTES_TO_REMOVE.add("key");
        SPECIAL_REPORTDATADEFVARIABLE_ATTRIBUTES_TO_REMOVE.add("report-data-def-key");
        SPECIAL_REPORTDATADEFVARIABLE_ATTRIBUTES_TO_REMOVE.add("modification-flag");
    }

    /**
     * Names of child elements, not attributes, removed from each variables child.
     */
    private static final Collection<String> SPECIAL_REPORTDATADEFVARIABLE_ELEMENTS_TO_REMOVE =
        new ArrayList<String>();
    static
    {
        SPECIAL_REPORTDATADEFVARIABLE_ELEMENTS_TO_REMOVE.add("last-modified-time");
    }

    @Override
    public List<Class<? extends DKeyed>> getHandledClasses()
    {
        return Collections.<Class<? extends DKeyed>>singletonList(DReportDataDefinition.class);
    }

    @Override
    public String getXMLOutputFileName(DKeyed dKeyedObject)
    {
        return Helper.correctFileName(((DReportDataDefinition)dKeyedObject).getReportDataDefinitionName(), null);
    }


    @Override
    protected boolean postprocessJDOMDoc(DKeyed originalObject, Object preprocessedObject, Document jdomDoc)
    {
        // get XML Root element
        Element rootElement = jdomDoc.getRootElement();

        boolean ret = false;
        ret |= removeRedundantAttributes(rootElement);

        // The sort runs after removal and before the inherited processing, comparing the text of
        // each variable's name child.
        ret |= JDOMProcessor.sortChildrenByGrandChildText(rootElement,
                REPORTDATADEFVARIABLES_ELEMENT_NAME, "name");

        ret |= super.postprocessJDOMDoc(originalObject, preprocessedObject, jdomDoc);
        return ret;
    }

    /**
     * @param rootElement the root element of the report data definition
     * @return true if anything was removed
     */
    private boolean removeRedundantAttributes(Element rootElement)
    {
        boolean ret = false;
        ret |= JDOMProcessor.removeAttributes(rootElement, SPECIAL_REPORTDATADEF_ATTRIBUTES_TO_REMOVE, false);
        ret |= JDOMProcessor.removeChildAttributes(rootElement, REPORTDATADEFVARIABLES_ELEMENT_NAME,
            SPECIAL_REPORTDATADEFVARIABLE_ATTRIBUTES_TO_REMOVE);
        ret |= JDOMProcessor.removeChildElements(rootElement, REPORTDATADEFVARIABLES_ELEMENT_NAME,
            SPECIAL_REPORTDATADEFVARIABLE_ELEMENTS_TO_REMOVE);
        return ret;
    }
}
