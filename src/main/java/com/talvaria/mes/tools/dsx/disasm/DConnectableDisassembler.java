/*
 * Post-processes the XML of any object implementing IDConnectable, and extends the list of
 * referenced objects with its ports and connections. postprocessJDOMDoc first strips key and
 * owner-key from connections, graph-infos and ports, plus resource-status-key on the root. It then
 * runs the base class and replaces the connection and graph-info references. Finally it sorts
 * graph-infos by object-key and connections by their name child. Every step uses |=, so each one
 * runs and the result tells whether any of them changed the document.
 */
package com.talvaria.mes.tools.dsx.disasm;

import com.datasweep.compatibility.client.Connection;
import com.datasweep.compatibility.client.IConnectable;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.Port;
import com.datasweep.plantops.common.dataobjects.DKeyed;
import com.datasweep.plantops.common.dataobjects.IDConnectable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;

public class DConnectableDisassembler extends DefaultDKeyedDisassembler {

    private final static List<String> SPECIAL_ATTRIBUTES_TO_REMOVE = new ArrayList<String>();

    static {
        SPECIAL_ATTRIBUTES_TO_REMOVE.add("resource-status-key");
    }

    /**
     * The handled type is an interface, so this list is declared raw rather than bound to DKeyed
     * subclasses.
     */
    @Override
    public List getHandledClasses() {
        return Collections.singletonList(IDConnectable.class);
    }

    @Override
    protected boolean postprocessJDOMDoc(DKeyed originalObject, Object preprocessedObject, Document jdomDoc) {
        Element rootElement = jdomDoc.getRootElement();

        boolean hasChanged = this.removeRedundantAttributesAndElements(rootElement);
        hasChanged |= super.postprocessJDOMDoc(originalObject, preprocessedObject, jdomDoc);
        hasChanged |= this.replaceConnectionReference(rootElement);
        hasChanged |= this.replaceGraphInfoReferences(rootElement);

        // Sorting follows replaceGraphInfoReferences, so graph-infos are ordered by the object-key
        // value left by that replacement.
        hasChanged |= JDOMProcessor.sortChildrenByAttribute(rootElement, "graph-infos", "object-key");
        hasChanged |= JDOMProcessor.sortChildrenByGrandChildText(rootElement, "connections", "name");
        return hasChanged;
    }

    private boolean replaceGraphInfoReferences(Element connectableRootElement) {
        @SuppressWarnings("unchecked")
        List<Element> graphInfos = connectableRootElement.getChildren("graph-infos");

        boolean hasChanged = false;

        if (graphInfos != null) {
            for (Element graphInfo : graphInfos) {
                // object-type selects how object-key is resolved; a missing or non-numeric value
                // throws NumberFormatException.
                short objectType = Short.valueOf(graphInfo.getAttributeValue("object-type"));
                hasChanged |= ReferenceProcessor.replaceKeyByUniqueNameInAttribute(
                        graphInfo.getAttribute("object-key"),
                        objectType);
            }
        }
        return hasChanged;
    }

    /**
     * Applied before the base class post-processing runs on the document.
     */
    private boolean removeRedundantAttributesAndElements(Element rootElement) {
        boolean hasChanged = JDOMProcessor.removeChildAttributes(rootElement, "connections",
                Arrays.asList("key"));

        hasChanged |= JDOMProcessor.removeChildAttributes(rootElement, "connections", Arrays.asList("owner-key"));
        hasChanged |= JDOMProcessor.removeChildAttributes(rootElement, "graph-infos", Arrays.asList("key"));
        hasChanged |= JDOMProcessor.removeChildAttributes(rootElement, "ports", Arrays.asList("key"));
        hasChanged |= JDOMProcessor.removeChildAttributes(rootElement, "ports", Arrays.asList("owner-key"));

        hasChanged |= JDOMProcessor.removeAttributes(rootElement, SPECIAL_ATTRIBUTES_TO_REMOVE, false);
        return hasChanged;
    }

    /**
     * Appends every port and connection to the list returned by the base class, which must
     * therefore be modifiable. A null port or connection list is skipped.
     */
    @Override
    public List<Keyed> getReferencedObjects(Keyed keyed) {
        @SuppressWarnings("unchecked")
        List<Keyed> referencedObjects = super.getReferencedObjects(keyed);
        IConnectable iConnectable = (IConnectable) keyed;
        List ports = iConnectable.getPorts();
        if (ports != null) {
            for (Object port : ports) {
                referencedObjects.add((Port) port);
            }
        }
        List connections = iConnectable.getConnections();
        if (connections != null) {
            for (Object connection : connections) {
                referencedObjects.add((Connection) connection);
            }
        }

        return referencedObjects;
    }

}
