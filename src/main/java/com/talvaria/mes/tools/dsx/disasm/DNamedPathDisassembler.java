/*
 * Normalizes the XML exported for a named path so that one export can be compared with another.
 * postprocessJDOMDoc first strips database keys and per-instance attributes, then runs the
 * inherited processing, then rewrites numeric key references as unique names and sorts graph-infos
 * and connections into a stable order. replaceConnectionReference covers the root's source and
 * destination keys, each named-path-segments entry, and, for every path, its segments and the
 * current states of its connectables' children. It passes each key to ReferenceProcessor together
 * with an object-type code. getReferencedObjects adds the path's destination and source to the
 * inherited list.
 */
package com.talvaria.mes.tools.dsx.disasm;

import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.NamedPath;
import com.datasweep.plantops.common.dataobjects.DKeyed;
import com.datasweep.plantops.common.dataobjects.DNamedPath;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.math.NumberUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;

/**
 * Extract the Named Path to XML.
 *
 */
public class DNamedPathDisassembler
    extends DefaultDKeyedDisassembler
{
    /**
     * Exposed through getClassSpecificLog so that logging for this class goes to its own logger.
     */
    private static final Log LOGGER = LogFactory.getLog(DNamedPathDisassembler.class);

    @Override
    protected Log getClassSpecificLog()
    {
        return LOGGER;
    }

    /**
     * Attribute names removed from each path element. resource-status-key is also removed, one by
     * one, from every child of each connectables element.
     */
    private static final List<String> SPECIAL_ATTRIBUTES_TO_REMOVE =
        new ArrayList<String>();
    static
    {
        SPECIAL_ATTRIBUTES_TO_REMOVE.add("resource-status-key");
    }

    @Override
    public List<Class<? extends DKeyed>> getHandledClasses()
    {
        return Collections.<Class<? extends DKeyed>>singletonList(DNamedPath.class);
    }

    /**
     * Each step ORs into ret, so the result is true when any step changed the document, and
     * because |= does not short-circuit, every step still runs once ret is true. Removal comes
     * before the inherited processing, and sorting comes last, after references have been
     * replaced.
     */
    @Override
    protected boolean postprocessJDOMDoc(DKeyed originalObject, Object preprocessedObject, Document jdomDoc)
    {
        boolean ret = false;
        // get XML Root element
        Element rootElement = jdomDoc.getRootElement();
        ret |= removeRedundantAttributesAndElements(rootElement);

        // process Default object
        ret |= super.postprocessJDOMDoc(originalObject, preprocessedObject, jdomDoc, false);

        // reference below objects by Unique Name
        // <ns2:path-segments contained-by-key="519" contained-by-type="51" source-key="4602" source-type="224"
        // destination-key="4601" destination-type="224"/>
        ret |= replaceConnectionReference(rootElement);
        // Orders the graph-infos children by their object-key attribute so that their order is
        // stable.
        ret |= JDOMProcessor.sortChildrenByAttribute(rootElement, "graph-infos", "object-key");
        // Orders the connections children by the text of their name child.
        ret |= JDOMProcessor.sortChildrenByGrandChildText(rootElement, "connections", "name");
        return ret;
    }


    /**
     * Returns true if any replacement reported a change. Where a type code is fixed, the same
     * attribute name uses the same code at both levels: connection-key uses 206, and both port
     * keys use 214.
     */
    @Override
    public boolean replaceConnectionReference(Element connectableRootElement)
    {
        boolean ret = false;
        // The root's destination and source keys are looked up by the value of their paired type
        // attribute rather than by a fixed code.
        ret |= replaceSourceDestinationReferences(connectableRootElement, "destination-key", "destination-type");
        ret |= replaceSourceDestinationReferences(connectableRootElement, "source-key", "source-type");
        List<Element> namedPathSegmentsElements = connectableRootElement.getChildren("named-path-segments");
        for (Element namedPathSegmentsElement : namedPathSegmentsElements)
        {
            // Each named-path-segments child gets its connection key and both port keys replaced.
            ret |= ReferenceProcessor.replaceKeyByUniqueNameInAttribute(namedPathSegmentsElement.getAttribute("connection-key"), (short)206);
            ret |= ReferenceProcessor.replaceKeyByUniqueNameInAttribute(namedPathSegmentsElement.getAttribute("destination-port-key"),
                (short)214);
            ret |= ReferenceProcessor.replaceKeyByUniqueNameInAttribute(namedPathSegmentsElement.getAttribute("source-port-key"), (short)214);

        }
        // <ns2:path path-key="9300" serial-number="1" start-type="51" start-uid="519.-9005">
        List<Element> pathElements = connectableRootElement.getChildren("path");
        for (Element pathElement : pathElements)
        {
            // The inherited connection handling is applied to each path element before its own
            // segments, connectables and states are processed.
            super.replaceConnectionReference(pathElement);
            List<Element> pathSegmentsElements = pathElement.getChildren("path-segments");
            for (Element pathSegmentElement : pathSegmentsElements)
            {
                ret |= ReferenceProcessor.replaceKeyByUniqueNameInAttribute(pathSegmentElement.getAttribute("connection-key"),
                    (short)206);
                ret |= ReferenceProcessor.replaceKeyByUniqueNameInAttribute(pathSegmentElement.getAttribute("destination-port-key"),
                    (short)214);
                ret |= ReferenceProcessor.replaceKeyByUniqueNameInAttribute(pathSegmentElement.getAttribute("source-port-key"),
                    (short)214);
            }
            List<Element> connectablesElements = pathElement.getChildren("connectables");
            for (Element connectableElement : connectablesElements)
            {
                // Every direct child of a connectables element is visited, whatever its name, and
                // only its current-states children are touched.
                Iterator elementsIterator = connectableElement.getChildren().iterator();
                while (elementsIterator.hasNext())
                {
                    Element curElement = (Element)elementsIterator.next();
                    List<Element> currentStatesElements = curElement.getChildren("current-states");
                    for (Element currentStatesElement : currentStatesElements)
                    {
                        // state-key and FSMConfigItemKey are looked up with different type codes,
                        // 133 and 136.
                        ret |= ReferenceProcessor.replaceKeyByUniqueNameInAttribute(currentStatesElement.getAttribute("state-key"),
                            (short)133);
                        ret |= ReferenceProcessor.replaceKeyByUniqueNameInAttribute(currentStatesElement.getAttribute("FSMConfigItemKey"),
                            (short)136);
                    }
                }
            }
        }
        return ret;
    }


    /**
     * Resolves one key attribute of the root, using its paired type attribute to choose the object
     * type. For example, destination-type="51" is supported, so destination-key is replaced.
     * source-type="224" falls to default, so an error is logged, the key is left as it is and
     * false is returned.
     */
    private boolean replaceSourceDestinationReferences(Element namedPathElement, String keyName, String typeName)
    {
        boolean ret = false;
        // attributes whose type is not numeric are skipped
        // <ns2:path-segments channel-type="202" custom-path-key="519" destination-format="3" destination-key="-7400" destination-name="Product" destination-type="1001" segment-instance-id="-9004" source-format="7" source-key="2527" source-name="DirectorLoader" source-type="206"/>
        // <ns2:path-segments contained-by-key="519" contained-by-type="51" source-key="4602" source-type="224" destination-key="4601" destination-type="224"/>
        String typeValue = namedPathElement.getAttributeValue(typeName);
        // NumberUtils.isCreatable also returns false for null, so a missing type attribute returns
        // false here as well.
        if (!NumberUtils.isCreatable(typeValue))
        {
            return ret;
        }
        // -1 is kept when parsing fails, for example for "1.5" or "70000", which isCreatable
        // accepts but Short.valueOf rejects. The -1 then reaches the default branch, so an
        // unsupported-type error is also logged.
        Short type = (short)-1;
        try
        {
            type = Short.valueOf(typeValue);
        }
        catch (NumberFormatException e)
        {
            log().error(
                "Bad type for '" + keyName + "'. Attribute [" + typeName + "]='" + typeValue
                    + "' cannot be converted to short int.", e);
        }
        // Switching on the Short unboxes it. It is never null here because it starts at -1.
        switch (type)
        {
        // A type of 0 is only logged at debug level, and nothing is replaced.
        case 0:
            if (log().isDebugEnabled())
            {
                log().debug(
                    "Empty type for '" + keyName + "'. Attribute [" + typeName + "]='" + typeValue
                        + "'");
            }
            return false;
        // supported types
        case 5:
        case 12:
        case 23:
        case 51:
        case 171:
        case 208:
        case 211:
            // The parsed Short is passed on as the type code for the lookup.
            ret |= ReferenceProcessor.replaceKeyByUniqueNameInAttribute(namedPathElement.getAttribute(keyName), type);
            break;
        // Any other type leaves the key unchanged, and ret stays false.
        default:
            log().error(
                "Unsupported type for '" + keyName + "'. Attribute [" + typeName + "]='" + typeValue + "'");
            break;
        }
        return ret;
    }


    /**
     * Removes keys and owner references from the segments, and from each path's connections,
     * ports, connectables and their current states. The caller runs this before the inherited
     * processing.
     */
    private boolean removeRedundantAttributesAndElements(Element rootElement)
    {
        boolean ret = false;
        ret |= JDOMProcessor.removeChildAttributes(rootElement, "named-path-segments", Arrays.asList("key"));
        ret |= JDOMProcessor.removeChildAttributes(rootElement, "named-path-segments", Arrays.asList("parent-key"));
        // <ns2:path path-key="9300" serial-number="1" start-type="51" start-uid="-9000">
        List<Element> paths = rootElement.getChildren("path");
        for (Element path : paths)
        {
            JDOMProcessor.removeChildAttributes(path, "connections", Arrays.asList("key"));
            ret |= JDOMProcessor.removeChildAttributes(path, "connections", Arrays.asList("owner-key"));
            ret |= JDOMProcessor.removeChildAttributes(path, "ports", Arrays.asList("key"));
            ret |= JDOMProcessor.removeChildAttributes(path, "ports", Arrays.asList("owner-key"));
            // Removes resource-status-key from the path element itself.
            ret |= JDOMProcessor.removeAttributes(path, SPECIAL_ATTRIBUTES_TO_REMOVE, false);
            List<Element> connectablesElements = path.getChildren("connectables");
            for (Element connectableElement : connectablesElements)
            {
                Iterator elementsIterator = connectableElement.getChildren().iterator();
                while (elementsIterator.hasNext())
                {
                    Element curElement = (Element)elementsIterator.next();
                    // The same attribute is also removed from each child of every connectables
                    // element.
                    ret |= JDOMProcessor.removeAttribute(curElement, "resource-status-key");
                    List<Element> currentStatesElements = curElement.getChildren("current-states");
                    for (Element currentStatesElement : currentStatesElements)
                    {
                        // Each current-states entry loses its own key, its object key and its
                        // history key. Its state references are kept, so
                        // replaceConnectionReference can turn them into names later.
                        ret |= JDOMProcessor.removeAttribute(currentStatesElement, "key");
                        ret |= JDOMProcessor.removeAttribute(currentStatesElement, "object-key");
                        ret |= JDOMProcessor.removeAttribute(currentStatesElement, "object-state-history-key");
                    }
                }
            }
        }
        return ret;
    }


    /**
     * The list from super is extended in place with the path's destination and source, so it must
     * be modifiable.
     */
    @Override
    public List<Keyed> getReferencedObjects(Keyed dKeyedObject)
    {
        List<Keyed> ret = super.getReferencedObjects(dKeyedObject);
        // Casting through Object lets the compiler accept the cast from Keyed to NamedPath.
        NamedPath namedPath = (NamedPath)(Object)dKeyedObject;
        ret.add((Keyed)namedPath.getDestination());
        ret.add((Keyed)namedPath.getSource());
        return ret;
    }
}
