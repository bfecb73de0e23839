/*
 * Copies a B2MML batch production record from an XMLBeans document to an output stream one StAX
 * event at a time and splices in the runtime phases of runtime operations. In
 * convertToXmlWithLazyLoading, each event goes first to the nested RtOperationXMLEventParser,
 * which tracks RecipeElement nesting and captures IDs and types. The event is then written with
 * its B2MML prefix removed. When the parser reports that an Operation's RecipeElementType has just
 * closed, the operation is fetched from the object cache by that element's ID. Its phases are
 * converted and serialized inside a temporary RecipeElementType, and only the RecipeElement
 * subtrees of that temporary structure are copied into the output. The parser state, the shared
 * event factory and the writer chain live for one merge, and the parser must see each event before
 * it is written.
 */
package com.talvaria.mes.services.batchrecord.impl.aggregator;

import com.talvaria.mes.commons.base.ifc.IObjectCache;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.batchrecord.ifc.converter.IIDConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IRuntimeRecipeElementConverter;
import com.talvaria.mes.services.batchrecord.impl.S88DataUtility;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javanet.staxutils.IndentingXMLEventWriter;

import javax.xml.namespace.QName;
import javax.xml.stream.FactoryConfigurationError;
import javax.xml.stream.XMLEventFactory;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.Characters;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.Namespace;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xmlbeans.XmlTokenSource;
import org.mesa.xml.b2MMLV0600.IDType;
import org.mesa.xml.b2MMLV0600.RecipeElementType;

/**
 * Streams a batch record document to an output stream and inserts the runtime
 * phases of each runtime operation right after the RecipeElementType of the
 * operation's RecipeElement.
 */

class XMLMerger {
    private static final Log LOGGER = LogFactory.getLog(XMLMerger.class);

    public static final String W3_2001_SCHEMA = "http://www.w3.org/2001/XMLSchema-instance";
    public static final String W3_1998_XML_NAMESPACE = "http://www.w3.org/XML/1998/namespace";
    /**
     * Together with B2MML_V6_NAMESPACE, this is one of the only two namespaces whose element tags
     * are rebuilt without a prefix. Elements in any other namespace are written as read.
     */
    public static final String B2MML_V6_NAMESPACE = "http://www.mesa.org/xml/B2MML-V0600";
    public static final String B2MML_V6_EXTENSIONS_NAMESPACE = "http://www.mesa.org/xml/B2MML-V0600-AllExtensions";

    private static final String RECIPE_ELEMENT_NAME = "RecipeElement";
    private static final String RECIPE_ELEMENT_TYPE_NAME = "RecipeElementType";
    private static final String ID_NAME = "ID";
    private static final String OPERATION_NAME = "Operation";

    /**
     * An attribute value starting with this text triggers an extra xmlns:b2m declaration on the
     * rebuilt start tag, bound to B2MML_V6_NAMESPACE.
     */
    private static final String B2MML_PREFIX = "b2m:";
    private static final String B2MML_PREFIX_ATTRIBUTE_NAME = "xmlns:b2m";

    /**
     * This is the source of runtime operations, looked up by the numeric recipe element ID of an
     * Operation.
     */
    private final IObjectCache objectCache;
    private final XMLEventFactory xmlEventFactory;
    /**
     * Supplies the namespaces of every rebuilt start and end tag. Nothing in this class adds
     * entries to it, so rebuilt tags carry no namespace events of their own, and the repairing
     * writer emits whatever declarations their names need.
     */
    private final List<Namespace> nameSpaceList;
    /**
     * The encoding is used both to create the writer and to recreate the document's start event,
     * so the written declaration matches the bytes.
     */
    private final String xmlEncoding;

    XMLMerger(IObjectCache theObjectCache, String encoding) {
        objectCache = theObjectCache;
        xmlEncoding = encoding;
        xmlEventFactory = XMLEventFactory.newInstance();
        nameSpaceList = new ArrayList<>();
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("XML merger created with encoding: " + encoding);
        }
    }

    /**
     * Works in a single pass over the document. After each spliced insertion the writer is flushed
     * and the parser's operation flags are cleared, so the next Operation is detected afresh. The
     * writer is flushed again at the end, but neither it nor the output stream is closed here; the
     * stream stays open for the caller.
     */
    void convertToXmlWithLazyLoading(XmlTokenSource batchProductionRecordDocument, OutputStream outputStream) {
        RtOperationXMLEventParser parser = new RtOperationXMLEventParser();
        XMLEventWriter writer = createXMLEventWriter(outputStream);

        // A failure while closing the input stream surfaces as MESRuntimeException. Read and write
        // errors surface the same way through the helper methods.
        try (InputStream stream = batchProductionRecordDocument.newInputStream()) {
            XMLEventReader reader = createXMLEventReader(stream);
            while (reader.hasNext()) {
                XMLEvent nextXMLEvent = getNextXMLEvent(reader);
                // The parser runs before the event is written. When the end tag of an Operation's
                // RecipeElementType raises the insertion flag, that end tag is already in the
                // output, and the phases follow directly after it.
                parser.parse(nextXMLEvent);
                addNextXMLEvent(writer, nextXMLEvent);
                if (parser.foundPositionToAddRtPhases()) {
                    addRtPhases(writer, parser.getRtRecipeElementID());
                    flushBuffer(writer);
                    // Only the operation flags are cleared. The nesting level and the stored IDs
                    // stay, so parsing continues correctly inside the enclosing RecipeElement.
                    parser.reset();
                }
            }
        } catch (IOException e) {
            throw new MESRuntimeException("Error when closing input stream for batch record", e);
        }
        flushBuffer(writer);
    }

    private XMLEventReader createXMLEventReader(final InputStream inputStream) {
        XMLInputFactory factory;
        try {
            factory = XMLInputFactory.newFactory();
            // External entities are switched off, so the reader does not resolve references to
            // outside resources. This reader also parses the temporary phase structure.
            factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
        } catch (FactoryConfigurationError e) {
            throw new MESRuntimeException("Error when creating XML intput factory", e);
        }
        try {
            return factory.createXMLEventReader(inputStream);
        } catch (XMLStreamException e) {
            throw new MESRuntimeException("Error when creating XML event reader", e);
        }
    }

    private XMLEventWriter createXMLEventWriter(OutputStream outputStream) {
        XMLOutputFactory factory;
        try {
            factory = XMLOutputFactory.newFactory();
            // This property asks a Stax2 implementation to write elements without content as empty
            // tags. Namespace repairing makes the writer itself declare the namespaces of the
            // unprefixed rebuilt tags.
            factory.setProperty("org.codehaus.stax2.automaticEmptyElements", true);
            factory.setProperty(XMLOutputFactory.IS_REPAIRING_NAMESPACES, true);
        } catch (FactoryConfigurationError e) {
            throw new MESRuntimeException("Error when creating XML output factory", e);
        }
        XMLEventWriter writer;
        try {
            writer = factory.createXMLEventWriter(outputStream, xmlEncoding);
        } catch (XMLStreamException | FactoryConfigurationError e) {
            throw new MESRuntimeException("Error when creating XML event writer", e);
        }
        XMLEventWriter decoratedWriter;
        WhiteSpaceInEmptyElementRemovingXMLWriter whiteSpaceRemovingWriter = new
            WhiteSpaceInEmptyElementRemovingXMLWriter(writer);
        // The indenting writer wraps WhiteSpaceInEmptyElementRemovingXMLWriter, which wraps the
        // plain writer. Every event, including the whitespace added for indentation, therefore
        // passes through that decorator before reaching the stream.
        decoratedWriter = new IndentingXMLEventWriter(whiteSpaceRemovingWriter);
        ((IndentingXMLEventWriter) decoratedWriter).setNewLine("\n");
        return decoratedWriter;
    }

    private XMLEvent getNextXMLEvent(XMLEventReader xmlEventReader) {
        try {
            return xmlEventReader.nextEvent();
        } catch (XMLStreamException e) {
            throw new MESRuntimeException("Error when getting XML event from reader", e);
        }
    }

    private void addNextXMLEvent(XMLEventWriter xmlEventWriter, XMLEvent xmlEvent) {
        XMLEvent event;
        // the start document is recreated with the configured encoding
        if (xmlEvent.isStartDocument()) {
            event = XMLEventFactory.newInstance().createStartDocument(xmlEncoding);
        } else if (xmlEvent.isStartElement()) {
            StartElement element = (StartElement) xmlEvent;
            event = clearPrefixOfStartElement(element, element);
        } else if (xmlEvent.isEndElement()) {
            EndElement element = (EndElement) xmlEvent;
            event = clearPrefixOfEndElement(element, element);
        } else {
            event = xmlEvent;
        }
        try {
            xmlEventWriter.add(event);
        } catch (XMLStreamException e) {
            throw new MESRuntimeException("Error when adding XML event to writer", e);
        }
    }

    /**
     * Returns the event unchanged for foreign namespaces. Otherwise it builds a new start tag with
     * the same namespace URI, the same local part and an empty prefix. For example,
     * b2m:RecipeElement in B2MML_V6_NAMESPACE becomes RecipeElement in that namespace. The
     * original tag's own namespace declarations are not carried over; only its attributes and
     * nameSpaceList are.
     */
    private XMLEvent clearPrefixOfStartElement(XMLEvent xmlEvent, StartElement startEvent) throws FactoryConfigurationError {
        QName name = startEvent.getName();
        String namespaceURI = name.getNamespaceURI();
        if (isOtherNamespace(namespaceURI)) {
            return xmlEvent;
        }
        QName alternativeName = createAlternativeTagName(namespaceURI, name);
        Iterator attributeIterator = getAttributeIterator(startEvent.getAttributes());
        Iterator namespaceIterator = nameSpaceList.iterator();
        return xmlEventFactory.createStartElement(alternativeName, attributeIterator, namespaceIterator);
    }

    /**
     * Copies every attribute into a new list. If at least one value starts with "b2m:", a single
     * xmlns:b2m attribute is appended, however many values match. For example, two attributes with
     * "b2m:" values still yield exactly one added declaration.
     */
    private Iterator<Attribute> getAttributeIterator(Iterator<Attribute> attributesOriginal) {
        List list = new ArrayList<>();
        boolean hasPrefixedValue = false;
        while (attributesOriginal.hasNext()) {
            Attribute attribute = attributesOriginal.next();
            hasPrefixedValue = hasPrefixedValue || attribute.getValue().startsWith(B2MML_PREFIX);
            list.add(attribute);
        }
        // values such as "b2m:..." still need the prefix declaration
        if (hasPrefixedValue) {
            list.add(xmlEventFactory.createAttribute(B2MML_PREFIX_ATTRIBUTE_NAME, B2MML_V6_NAMESPACE));
        }
        return list.iterator();
    }

    /**
     * End tags are rebuilt the same way as start tags, so each unprefixed start tag gets a
     * matching unprefixed end tag.
     */
    private XMLEvent clearPrefixOfEndElement(XMLEvent xmlEvent, EndElement endEvent) {
        QName name = endEvent.getName();
        String namespaceURI = name.getNamespaceURI();
        if (isOtherNamespace(namespaceURI)) {
            return xmlEvent;
        }
        QName alternativeName = createAlternativeTagName(namespaceURI, name);
        return xmlEventFactory.createEndElement(alternativeName, nameSpaceList.iterator());
    }

    private boolean isOtherNamespace(final String namespaceURI) {
        // A null URI (an element without a namespace) also counts as foreign and is left
        // unchanged.
        return !B2MML_V6_NAMESPACE.equals(namespaceURI) && !B2MML_V6_EXTENSIONS_NAMESPACE.equals(namespaceURI);
    }

    private QName createAlternativeTagName(final String namespaceURI, final QName tagQName) {
        String localPart = tagQName.getLocalPart();
        return new QName(namespaceURI, localPart, "");
    }

    private void addRtPhases(XMLEventWriter xmlEventWriter, String rtOperationID) {
        // The text captured from the Operation's ID element must parse as a decimal long. For
        // example, "1234" becomes 1234L. Any other text, or null when no ID was captured, makes
        // Long.parseLong throw NumberFormatException.
        long parseLong = Long.parseLong(rtOperationID);

        IMESRtOperation rtOperation = this.objectCache.get((IMESRtOperation.class), parseLong);
        Collection<RecipeElementType> convertedRtPhases = convertRtPhasesOfRtOperation(rtOperation);

        // The header only serves as a container for serialization. Its own tags and its ID never
        // reach the output, because the copy below keeps only RecipeElement subtrees.
        RecipeElementType rtPhaseHeader = createXmlHeader(rtOperationID);
        rtPhaseHeader.getRecipeElementList().addAll(convertedRtPhases);

        // Serializing the XMLBeans object and reading it back as events lets the phases pass
        // through the same prefix clearing and writer chain as the main document.
        try (InputStream stream = rtPhaseHeader.newInputStream()) {
            addRtPhases(xmlEventWriter, createXMLEventReader(stream));
        } catch (IOException e) {
            throw new MESRuntimeException("Error when closing input stream for runtime operation record", e);
        }
    }

    private void addRtPhases(XMLEventWriter xmlEventWriter, XMLEventReader rtOperationXMLEventReader) {
        // only the RecipeElement content of the temporary header is copied
        boolean inRecipeElement = false;
        while (rtOperationXMLEventReader.hasNext()) {
            XMLEvent nextXMLEvent = getNextXMLEvent(rtOperationXMLEventReader);
            // The inner document's start and end events are dropped, so no second XML declaration
            // appears inside the output.
            if (nextXMLEvent.isStartDocument() || nextXMLEvent.isEndDocument()) {
                continue;
            }
            // The flag is set before the write and cleared after it, so both the opening and
            // closing RecipeElement tags of each phase are copied.
            if (isRecipeElementStartTag(nextXMLEvent)) {
                inRecipeElement = true;
            }
            if (inRecipeElement) {
                addNextXMLEvent(xmlEventWriter, nextXMLEvent);
            }
            if (isRecipeElementEndTag(nextXMLEvent)) {
                inRecipeElement = false;
            }
        }
    }

    private void flushBuffer(final XMLEventWriter xmlEventWriter) {
        try {
            xmlEventWriter.flush();
        } catch (XMLStreamException e) {
            throw new MESRuntimeException("Error when flushing XML event writer", e);
        }
    }

    /**
     * The phases are selected by S88DataUtility.getRtPhasesVisibleInBatchRecord and then turned
     * into B2MML recipe elements by the converter service. The method is static and needs no
     * merger state.
     */
    static Collection<RecipeElementType> convertRtPhasesOfRtOperation(IMESRtOperation rtOperation) {
        List rtPhasesVisibleInBatchRecord = S88DataUtility.getRtPhasesVisibleInBatchRecord(rtOperation);
        IRuntimeRecipeElementConverter converter =
            ServiceFactory.getService(IRuntimeRecipeElementConverter.class);
        return converter.convertListRtPhase(rtPhasesVisibleInBatchRecord);
    }

    private RecipeElementType createXmlHeader(String rtOperationID) {
        RecipeElementType header = RecipeElementType.Factory.newInstance();
        IIDConverter converter = ServiceFactory.getService(IIDConverter.class);
        IDType createRecipeElementIdFromRTOperationId =
            converter.convert("Temporary sub structure for runtime phases of runtime operation: " + rtOperationID);
        header.setID(createRecipeElementIdFromRTOperationId);
        return header;
    }

    private boolean isRecipeElementStartTag(XMLEvent xmlEvent) {
        if (!xmlEvent.isStartElement()) {
            return false;
        }
        return isRecipeElementTag(((StartElement) xmlEvent).getName());
    }

    private boolean isRecipeElementEndTag(XMLEvent xmlEvent) {
        if (!xmlEvent.isEndElement()) {
            return false;
        }
        return isRecipeElementTag(((EndElement) xmlEvent).getName());
    }

    private boolean isRecipeElementTag(QName name) {
        // Matching is by local name only, in any namespace, the same way the parser matches names.
        return RECIPE_ELEMENT_NAME.equals(name.getLocalPart());
    }

    /**
     * Tracks position in the record by element names alone. recipeElementLevel is -1 outside any
     * RecipeElement, 0 inside the outermost one, and so on. The per-level arrays hold whether the
     * parser is inside that level's RecipeElementType or ID element and the ID text captured
     * there. Only NR_RECIPE_ELEMENT_LEVELS nested RecipeElements fit in the arrays; a deeper one
     * would index past them.
     */
    private static class RtOperationXMLEventParser {
        private static final int NR_RECIPE_ELEMENT_LEVELS = 4;

        private int recipeElementLevel;
        private boolean[] inRecipeElementType;
        private boolean[] inRecipeElementID;
        private String[] recipeElementID;

        /**
         * A single flag shared by all levels. It reflects the RecipeElementType text most recently
         * seen at any level.
         */
        private boolean isRtOperation;
        /**
         * Raised when a RecipeElementType closes while isRtOperation is set.
         * foundPositionToAddRtPhases() also requires isRtOperation.
         */
        private boolean foundPositionToAddRtPhases;

        private RtOperationXMLEventParser() {
            super();
            recipeElementLevel = -1;
            inRecipeElementType = new boolean[NR_RECIPE_ELEMENT_LEVELS];
            inRecipeElementID = new boolean[NR_RECIPE_ELEMENT_LEVELS];
            recipeElementID = new String[NR_RECIPE_ELEMENT_LEVELS];
            isRtOperation = false;
            foundPositionToAddRtPhases = false;
        }

        /**
         * Character events include whitespace between tags. They only matter while an ID or
         * RecipeElementType flag of the current level is set.
         */
        private void parse(XMLEvent xmlEvent) {
            if (xmlEvent.isStartElement()) {
                parseStartElement((StartElement) xmlEvent);
            } else if (xmlEvent.isEndElement()) {
                parseEndElement((EndElement) xmlEvent);
            } else if (xmlEvent.isCharacters()) {
                parseElementName(xmlEvent);
            }
        }

        private void parseStartElement(StartElement startElement) {
            String localPart = startElement.getName().getLocalPart();
            if (RECIPE_ELEMENT_NAME.equals(localPart)) {
                recipeElementLevel++;
                // The ID slot of the new level is cleared, so a nested element never reports an ID
                // left over from an earlier sibling. For example, a second child RecipeElement at
                // level 1 starts with a null ID until its own ID text arrives.
                recipeElementID[recipeElementLevel] = null;
            } else if (recipeElementLevel >= 0 && RECIPE_ELEMENT_TYPE_NAME.equals(localPart)) {
                inRecipeElementType[recipeElementLevel] = true;
            } else if (recipeElementLevel >= 0 && ID_NAME.equals(localPart)) {
                inRecipeElementID[recipeElementLevel] = true;
            }
        }

        private void parseEndElement(EndElement endElement) {
            // End tags outside any RecipeElement are ignored, which keeps the level from going
            // below -1.
            if (recipeElementLevel < 0) {
                return;
            }
            String localPart = endElement.getName().getLocalPart();
            if (RECIPE_ELEMENT_NAME.equals(localPart)) {
                recipeElementID[recipeElementLevel] = null;
                recipeElementLevel--;
            } else if (RECIPE_ELEMENT_TYPE_NAME.equals(localPart)) {
                inRecipeElementType[recipeElementLevel] = false;
                // The insertion point is the end tag of RecipeElementType, and only when its text
                // was Operation.
                if (isRtOperation) {
                    foundPositionToAddRtPhases = true;
                }
            } else if (ID_NAME.equals(localPart)) {
                inRecipeElementID[recipeElementLevel] = false;
            }

        }

        private void parseElementName(XMLEvent xmlEvent) {
            boolean inRecipeElement = (recipeElementLevel >= 0);
            if (inRecipeElement) {
                String data = ((Characters) xmlEvent).getData();
                if (inRecipeElementType[recipeElementLevel]) {
                    // The last text event inside RecipeElementType decides. "Operation" sets the
                    // flag; any other text, such as "Phase", clears it.
                    isRtOperation = OPERATION_NAME.equals(data);
                }
                if (inRecipeElementID[recipeElementLevel]) {
                    // The last text event inside ID is kept as that level's ID.
                    recipeElementID[recipeElementLevel] = data;
                }
            }

        }

        private boolean foundPositionToAddRtPhases() {
            return (isRtOperation && foundPositionToAddRtPhases);
        }

        /**
         * Called right after an Operation's RecipeElementType closes, while the level still points
         * at that Operation's own RecipeElement. The ID element must therefore have appeared
         * before RecipeElementType for a value to be present here.
         */
        private String getRtRecipeElementID() {
            return recipeElementID[recipeElementLevel];
        }

        /**
         * The level and the stored IDs are left as they are, because the walk through the document
         * continues.
         */
        private void reset() {
            isRtOperation = false;
            foundPositionToAddRtPhases = false;
        }
    }
}
