/*
 * Exports route operations. It removes change-tracking and list-key attributes from the root
 * element, then applies the inherited processing.
 */
package com.talvaria.mes.tools.dsx.disasm;

import com.datasweep.plantops.common.dataobjects.DKeyed;
import com.datasweep.plantops.common.dataobjects.DRouteOperation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;

class DRouteOperationDisassembler
    extends DefaultDKeyedDisassembler
{

    /**
     * Only the root element loses these attributes. Children keep any attributes of the same name.
     */
    private static final Collection<String> SPECIAL_ATTRIBUTES_TO_REMOVE =
        new ArrayList<String>();
    static
    {
        SPECIAL_ATTRIBUTES_TO_REMOVE.add("checklist-keys-changed");
        SPECIAL_ATTRIBUTES_TO_REMOVE.add("dcs-list-key");
        SPECIAL_ATTRIBUTES_TO_REMOVE.add("dcs-keys-changed");
        SPECIAL_ATTRIBUTES_TO_REMOVE.add("work-instruction-list-key");
        SPECIAL_ATTRIBUTES_TO_REMOVE.add("work-instruction-keys-changed");
    }

    @Override
    public List<Class<? extends DKeyed>> getHandledClasses()
    {
        return Collections.<Class<? extends DKeyed>>singletonList(DRouteOperation.class);
    }

    @Override
    protected boolean postprocessJDOMDoc(DKeyed originalObject, Object preprocessedObject, Document jdomDoc)
    {
        boolean ret = false;
        // get XML Root element
        Element rootElement = jdomDoc.getRootElement();
        ret |= removeRedundantAttributes(rootElement);

        // Runs after removal, so the inherited processing works on the reduced root.
        ret |= super.postprocessJDOMDoc(originalObject, preprocessedObject, jdomDoc);
        return ret;
    }


    private boolean removeRedundantAttributes(Element rootElement)
    {
        boolean ret = false;
        ret |= JDOMProcessor.removeAttributes(rootElement, SPECIAL_ATTRIBUTES_TO_REMOVE, false);
        return ret;
    }
}
