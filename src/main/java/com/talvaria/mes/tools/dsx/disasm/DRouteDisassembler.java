/*
 * Exports routes. Postprocessing removes key attributes below the root, runs the inherited
 * processing, and then sorts elements throughout the document with DRouteComparator.
 */
package com.talvaria.mes.tools.dsx.disasm;

import com.datasweep.plantops.common.dataobjects.DKeyed;
import com.datasweep.plantops.common.dataobjects.DRoute;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.builder.CompareToBuilder;
import org.jdom.Document;
import org.jdom.Element;

public class DRouteDisassembler
    extends DefaultDKeyedDisassembler
{

    @Override
    public List<Class<? extends DKeyed>> getHandledClasses()
    {
        return Collections.<Class<? extends DKeyed>>singletonList(DRoute.class);
    }

    @Override
    protected boolean postprocessJDOMDoc(DKeyed originalObject, Object preprocessedObject, Document jdomDoc)
    {
        boolean ret = false;
        // Keys are removed before the inherited processing, and the sort runs last.
        ret |= JDOMProcessor.removeKeyAttributesBelowRoot(jdomDoc);
        ret |= super.postprocessJDOMDoc(originalObject, preprocessedObject, jdomDoc);
        ret |= JDOMProcessor.sortAllElementsByName(jdomDoc, new DRouteComparator());
        return ret;
    }

    /**
     * It is an inner class so that it can fall back to the enclosing instance's
     * compareElementNames.
     */
    class DRouteComparator
        implements Comparator<Element>
    {
        @Override
        public int compare(Element arg0, Element arg1)
        {
            // compare routes by their names:
            if (arg0 == null || arg1 == null || arg0.getChild("name") == null
                    || arg1.getChild("name") == null)
            {
                // just for safety...
                return DRouteDisassembler.this.compareElementNames(arg0, arg1);
            }
            // Orders by element name first and, for equal names, by the text of the name child.
            // For example, two work-centers elements named B and A end up with A before B.
            return new CompareToBuilder().append(arg0.getName(), // "work-centers" or something else
                arg1.getName()).append(arg0.getChild("name").getText(),
                arg1.getChild("name").getText()).toComparison();

        }
    }
}
