/*
 * Exports production lines on top of the connectable handling of the superclass. Postprocessing
 * removes attributes tied to one database from the root, runs the inherited processing, and then
 * sorts the work-center-keys children by their text so that their order is stable.
 */
package com.talvaria.mes.tools.dsx.disasm;

import com.datasweep.plantops.common.dataobjects.DKeyed;
import com.datasweep.plantops.common.dataobjects.DProductionLine;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;

class DProductionLineDisassembler
    extends DConnectableDisassembler
{

    private static final String WORK_CENTER_KEYS_ELEMENT_NAME = "work-center-keys";

    /**
     * These attributes are removed from the root element only, not from its children.
     */
    private static final Collection<String> SPECIAL_ATTRIBUTES_TO_REMOVE =
        new ArrayList<String>();
    static
    {
        SPECIAL_ATTRIBUTES_TO_REMOVE.add("work-instruction-list-key");
        SPECIAL_ATTRIBUTES_TO_REMOVE.add("work-instruction-keys-changed");
        SPECIAL_ATTRIBUTES_TO_REMOVE.add("resource-status-key");
    }


    @Override
    public List<Class<? extends DKeyed>> getHandledClasses()
    {
        return Collections.<Class<? extends DKeyed>>singletonList(DProductionLine.class);
    }

    @Override
    protected boolean postprocessJDOMDoc(DKeyed originalObject, Object preprocessedObject, Document jdomDoc)
    {
        boolean ret = false;
        // get XML Root element
        Element rootElement = jdomDoc.getRootElement();
        ret |= removeRedundantAttributesAndElements(rootElement);

        // |= keeps evaluating every step, so the inherited processing and the sort always run.
        ret |= super.postprocessJDOMDoc(originalObject, preprocessedObject, jdomDoc);

        // Sorting comes after super, so it acts on the elements as the inherited steps left them.
        ret |= JDOMProcessor.sortChildrenByText(rootElement, WORK_CENTER_KEYS_ELEMENT_NAME);
        return ret;
    }


    private boolean removeRedundantAttributesAndElements(Element rootElement)
    {
        boolean ret = false;
        ret |= JDOMProcessor.removeAttributes(rootElement, SPECIAL_ATTRIBUTES_TO_REMOVE, false);
        return ret;
    }
}
