/*
 * Exports report designs through a DReportDesignWrapper, moving the report layout out of the
 * report-design element into an element of its own under the root. Postprocessing drops the page
 * format and runs the inherited processing. It then appends the layout with its template path cut
 * down to a file name, removes layout-info from the report design, and sorts the list values of
 * each user-defined attribute's data items.
 */
package com.talvaria.mes.tools.dsx.disasm;

import com.datasweep.plantops.common.dataobjects.DKeyed;
import com.datasweep.plantops.common.dataobjects.DReportDesign;
import com.talvaria.mes.tools.dsx.DReportDesignWrapper;
import com.talvaria.mes.tools.dsx.DSXRuntimeException;

import java.io.File;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;

class DReportDesignDisassembler
    extends DefaultDKeyedDisassembler
{
    private static final String TEMPLATE_ELEMENT = "template";
    private static final String QUOTE_STRING = "\"";
    private static final String LAYOUT_INFO_ELEMENT_NAME = "layout-info";

    private static final String PAGE_FORMAT_ELEMENT_NAME = "page-format";


    @Override
    public List<Class<? extends DKeyed>> getHandledClasses()
    {
        return Collections.<Class<? extends DKeyed>>singletonList(DReportDesign.class);
    }

    /**
     * Any exception from building the wrapper is rethrown unchecked as DSXRuntimeException.
     */
    @Override
    protected Object preprocess(DKeyed originalObject, String xmlOutputRootPath)
    {
        try
        {
            return DReportDesignWrapper.getReportDesignWrapper(originalObject);
        }
        catch (Exception e)
        {
            throw new DSXRuntimeException(e);
        }
    }


    @Override
    protected boolean postprocessJDOMDoc(DKeyed originalObject, Object preprocessedObject, Document jdomDoc)
    {
        boolean ret = false;
        // get XML Root element
        Element rootElement = jdomDoc.getRootElement();

        Element reportDesignElement = rootElement.getChild("report-design");
        ret |= JDOMProcessor.removeChildElement(reportDesignElement, PAGE_FORMAT_ELEMENT_NAME, true);

        ret |= super.postprocessJDOMDoc(originalObject, preprocessedObject, jdomDoc);

        // The cast relies on preprocess having returned a DReportDesignWrapper for this same
        // object.
        Element reportLayoutElement =
            ((DReportDesignWrapper)preprocessedObject).getReportLayoutAsElement();
        if (reportLayoutElement != null)
        {
            rootElement.addContent(reportLayoutElement);
            // The template child is looked up in the layout element's own namespace.
            Element templateElement = reportLayoutElement.getChild(TEMPLATE_ELEMENT, reportLayoutElement.getNamespace());
            if (templateElement != null)
            {
                // Quotes are removed before the name is taken. For example, "/templates/a.xml" in
                // quotes becomes /templates/a.xml, and the element text is set to a.xml.
                String filePath = templateElement.getText().replace(QUOTE_STRING, "");
                File file = new File(filePath);

                templateElement.setText(file.getName());
            }
            // remove report layout from report design
            JDOMProcessor.removeChildElement(reportDesignElement, LAYOUT_INFO_ELEMENT_NAME, false);
            // ret is set directly because appending the layout always changes the document.
            ret = true;
        }

        List<Element> userDefinedAttributesLevel1Elements =
            reportDesignElement.getChildren("user-defined-attributes");
        Iterator udaL1ElementsEnum = userDefinedAttributesLevel1Elements.iterator();
        while (udaL1ElementsEnum.hasNext())
        {
            Element userDefinedAttributesL1Element = (Element)udaL1ElementsEnum.next();
            List<Element> userDefinedAttributesLevel2Elements =
                userDefinedAttributesL1Element.getChildren("data-items");
            Iterator udaL2ElementsEnum = userDefinedAttributesLevel2Elements.iterator();
            while (udaL2ElementsEnum.hasNext())
            {
                Element attributeItemElement = (Element)udaL2ElementsEnum.next();
                // The list-value children of each data-items element are sorted by their text.
                ret |= JDOMProcessor.sortChildrenByText(attributeItemElement, "list-value");
            }
        }

        return ret;
    }
}
