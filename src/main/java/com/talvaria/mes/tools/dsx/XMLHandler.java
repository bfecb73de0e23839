/*
 * Converts between Castor-mapped objects and XML, and loads, caches and saves XML files in both
 * W3C DOM and JDOM form. Marshalling and unmarshalling choose between two Castor mappings, the
 * event sheet mapping and the component mapping, based on the object or class involved. Loaded
 * documents are cached by absolute path, with one map per form. Loading a path in one form first
 * takes any cached copy out of the other form's map and converts it, so edits held in memory are
 * carried over rather than reparsed from disk. The methods that write a file drop the matching
 * cache entry afterwards. With the cache enabled, storeJDOMDoc only updates memory.
 */
package com.talvaria.mes.tools.dsx;

import com.datasweep.compatibility.ui.xml.ComponentImporter;
import com.datasweep.plantops.common.dataobjects.DForm;
import com.talvaria.eventmanager.xml.EventSheetImporter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.exolab.castor.mapping.Mapping;
import org.exolab.castor.mapping.MappingException;
import org.exolab.castor.core.exceptions.CastorException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.filter.ElementFilter;
import org.jdom.input.DOMBuilder;
import org.jdom.input.SAXBuilder;
import org.jdom.output.DOMOutputter;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class XMLHandler {

    /**
     * Castor property key; every marshaller and unmarshaller created here sets it to "true".
     */
    private static final String PROPERTY_INDENT = "org.exolab.castor.indent";
    private static final Logger LOGGER = Logger.getLogger(XMLHandler.class);

    /**
     * Shared builder factory; each call takes a new DocumentBuilder from it.
     */
    private static final DocumentBuilderFactory FACTORY = DocumentBuilderFactory.newInstance();

    // ---- Castor Stuff -----------------------------
    private static final EventSheetImporter EVENT_SHEET_IMPORTER = new EventSheetImporter();
    private static final ComponentImporter COMPONENT_IMPORTER = new ComponentImporter();
    private static final SAXBuilder SAX_BUILDER = new SAXBuilder();
    /**
     * Shared factory for the identity transform that saveW3CDoc uses to write DOM documents.
     */
    private static final TransformerFactory TRANSOMER_FACTORY = TransformerFactory.newInstance();

    static {
        // Do not resolve external entities when parsing XML files
        try {
            // A failure here is only logged, and parsing then continues with the factory's default
            // settings.
            FACTORY.setFeature("http://xml.org/sax/features/external-general-entities", false);
            FACTORY.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException ex) {
            LOGGER.warn("Could not disable external entities", ex);
        }
        SAX_BUILDER.setFeature("http://xml.org/sax/features/external-general-entities", false);
        SAX_BUILDER.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    }

    private XMLHandler() {
        super();
    }

    public static org.jdom.Document marshalObject(Object obj) throws DSXException {
        // Indentation is set on each marshaller, since Castor 1.4 has no process-wide configuration.
        Document result = null;
        Mapping mapping;
        // DForm objects of type 3 use the event sheet mapping; every other object, including
        // DForms of other types, uses the component mapping.
        if (obj instanceof DForm && ((DForm) obj).getType() == 3) {
            mapping = EVENT_SHEET_IMPORTER.getMapping(null);
        } else {
            mapping = COMPONENT_IMPORTER.getMapping(null);
        }
        try {
            // Castor marshals into a new, empty W3C document, which is then converted to JDOM for
            // the caller.
            result = FACTORY.newDocumentBuilder()
                    .newDocument();
            Marshaller marshaller = new Marshaller(result);
            marshaller.setProperty(PROPERTY_INDENT, "true");
            marshaller.setMapping(mapping);
            marshaller.marshal(obj);
        } catch (ParserConfigurationException | MappingException | CastorException ex) {
            throw new DSXException(ex);
        }
        return XMLHandler.w3c2jdom(result);
    }

    /**
     * Writes UTF-8 through a Writer, so the encoding declared by the marshaller matches the bytes
     * written. Afterwards both cache entries for the path are dropped, so the next load of either
     * form rereads the new file instead of returning an older document.
     */
    public static void writeObjectToXMLFile(Object obj, String absPath) throws DSXException {
        Mapping mapping;
        // The choice here depends on whether obj is a DEventSheetWrapper, unlike marshalObject,
        // which checks the DForm type.
        if (obj instanceof DEventSheetWrapper) {
            mapping = EVENT_SHEET_IMPORTER.getMapping(null);
        } else {
            mapping = COMPONENT_IMPORTER.getMapping(null);
        }
        try (FileOutputStream fos = new FileOutputStream(absPath);
                OutputStreamWriter out = new OutputStreamWriter(fos, "UTF-8")) {
            Marshaller marshaller = new Marshaller(out);
            marshaller.setProperty(PROPERTY_INDENT, "true");
            marshaller.setEncoding("UTF-8");
            marshaller.setMapping(mapping);
            marshaller.marshal(obj);
        } catch (MappingException | CastorException | IOException ex) {
            throw new DSXException(ex);
        }
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("XMLHandler.writeObjectToXMLFile " + absPath);
        }
        XMLHandler.removeW3CDoc(absPath);
        XMLHandler.removeJDOMDoc(absPath);
    }

    public static Object doUnmarshal(Class objClass, Node w3cNode) throws DSXException {
        Mapping mapping;
        // isAssignableFrom is true when objClass is DEventSheetWrapper or one of its supertypes.
        // So DEventSheetWrapper.class and Object.class both select the event sheet mapping, while
        // a subclass or an unrelated type gets the component mapping.
        if (objClass.isAssignableFrom(DEventSheetWrapper.class)) {
            mapping = EVENT_SHEET_IMPORTER.getMapping(null);
        } else {
            mapping = COMPONENT_IMPORTER.getMapping(null);
        }
        Unmarshaller unmarshaller = new Unmarshaller(objClass);
        unmarshaller.setProperty(PROPERTY_INDENT, "true");
        try {
            unmarshaller.setMapping(mapping);
        } catch (MappingException ex) {
            throw new DSXException(ex);
        }
        Object result;
        try {
            result = unmarshaller.unmarshal(w3cNode);
        } catch (CastorException ex) {
            // The extra hint is logged only for DFormWrapper targets; the exception is rethrown in
            // every case.
            if (DFormWrapper.class.equals(objClass)) {
                LOGGER.error("Error unmarshaling a Form - maybe you used an Activity whose XML representation is missing?");
            }
            throw new DSXException(ex);
        }
        return result;
    }

    // ---- Caching ---------------------------
    private static boolean disableXMLCache = false;

    public static void setDisableXMLCache(boolean disableXMLCache) {
        XMLHandler.disableXMLCache = disableXMLCache;
        if (LOGGER.isInfoEnabled()) {
            if (disableXMLCache) {
                LOGGER.info("XML document cache disabled.");
            } else {
                LOGGER.info("XML document cache enabled.");
            }
        }
    }

    public static boolean isDisableXMLCache() {
        return disableXMLCache;
    }

    /**
     * Cache of parsed W3C documents keyed by absolute path. It is guarded by synchronizing on the
     * map itself, and whenever both maps are locked at once, this one is taken first.
     */
    protected static final Map<String, Document> W3C_DOM_DOCUMENTS = new HashMap<>();

    // ---- Load/Parse ------------------------------
    @SuppressWarnings("null")
    public static Document loadW3CDoc(String xmlAbsPath) throws DSXException {
        DocumentBuilder builder = null;
        try {
            builder = FACTORY.newDocumentBuilder();
        } catch (ParserConfigurationException ex) {
            throw new DSXException(ex);
        }
        if (xmlAbsPath != null) {
            if (XMLHandler.isDisableXMLCache()) {
                return parseW3CDoc(builder, xmlAbsPath);
            } else {
                // Runs before the lookup, so a JDOM copy cached for the same path takes precedence
                // over parsing the file.
                moveFromJDOMToW3CCache(xmlAbsPath);
                Document w3cDoc;
                synchronized (W3C_DOM_DOCUMENTS) {
                    DocumentBuilder fBuilder = builder;
                    // The checked DSXException cannot leave the lambda directly, so it is passed
                    // to FileUtilities.throwActualException. If the lambda returns null, HashMap
                    // records no entry, so a failed parse is attempted again on the next call.
                    w3cDoc = W3C_DOM_DOCUMENTS.computeIfAbsent(xmlAbsPath, (xmlAbsPathKey) -> {
                        try {
                            return parseW3CDoc(fBuilder, xmlAbsPathKey);
                        } catch (DSXException ex) {
                            FileUtilities.throwActualException(ex);
                            return null;
                        }
                    });
                }
                return w3cDoc;
            }
        }
        return builder.newDocument();
    }

    private static Document parseW3CDoc(DocumentBuilder builder, String xmlAbsPathKey) throws DSXException {
        try (InputStream xmlStream = new FileInputStream(xmlAbsPathKey)) {
            return builder.parse(xmlStream);
        } catch (IOException | SAXException ex) {
            throw new DSXException(ex);
        }
    }

    /**
     * Removes the JDOM copy and stores its W3C conversion under the same path, replacing any W3C
     * entry already there.
     */
    private static void moveFromJDOMToW3CCache(String xmlAbsPath) throws DSXException {
        synchronized (W3C_DOM_DOCUMENTS) {
            synchronized (jdomDocuments) {
                Document w3cDoc = null;
                org.jdom.Document jdomDoc = jdomDocuments.remove(xmlAbsPath);
                if (jdomDoc != null) {
                    w3cDoc = XMLHandler.jdom2w3c(jdomDoc);
                    W3C_DOM_DOCUMENTS.put(xmlAbsPath, w3cDoc);
                }
            }
        }
    }

    private static void removeW3CDoc(String xmlAbsPath) {
        if (xmlAbsPath != null) {
            synchronized (W3C_DOM_DOCUMENTS) {
                W3C_DOM_DOCUMENTS.remove(xmlAbsPath);
            }
        }
    }

    /**
     * JDOM counterpart of W3C_DOM_DOCUMENTS; it is locked on itself and taken second when both
     * locks are held.
     */
    private static Map<String, org.jdom.Document> jdomDocuments = new HashMap<>();

    /**
     * Mirrors loadW3CDoc for JDOM: a null path gives an empty document, a disabled cache means a
     * fresh parse on every call, and otherwise the cached instance is shared.
     */
    public static org.jdom.Document loadJDOMDoc(String xmlAbsPath) throws DSXException {
        if (xmlAbsPath != null) {
            if (XMLHandler.isDisableXMLCache()) {
                return buildJDOMDoc(xmlAbsPath);
            } else {
                moveFromW3CToJDOMCache(xmlAbsPath);
                synchronized (jdomDocuments) {
                    return jdomDocuments.computeIfAbsent(xmlAbsPath, (xmlAbsPathKey) -> {
                        try {
                            return buildJDOMDoc(xmlAbsPathKey);
                        } catch (DSXException ex) {
                            FileUtilities.throwActualException(ex);
                            return null;
                        }
                    });
                }
            }
        }
        return new org.jdom.Document();
    }

    private static org.jdom.Document buildJDOMDoc(String xmlAbsPath) throws DSXException {
        try (InputStream xmlStream = new FileInputStream(xmlAbsPath)) {
            // Uses the shared SAXBuilder, which the static block configures not to include
            // external entities.
            return SAX_BUILDER.build(xmlStream);
        } catch (IOException | JDOMException ex) {
            throw new DSXException(ex);
        }
    }

    /**
     * Mirror of moveFromJDOMToW3CCache, using the same lock order.
     */
    private static void moveFromW3CToJDOMCache(String xmlAbsPath) {
        synchronized (W3C_DOM_DOCUMENTS) {
            synchronized (jdomDocuments) {
                Document w3cDoc = W3C_DOM_DOCUMENTS.remove(xmlAbsPath);
                if (w3cDoc != null) {
                    org.jdom.Document jdomDoc = XMLHandler.w3c2jdom(w3cDoc);
                    jdomDocuments.put(xmlAbsPath, jdomDoc);
                }
            }
        }
    }

    private static void removeJDOMDoc(String xmlAbsPath) {
        if (xmlAbsPath != null) {
            synchronized (jdomDocuments) {
                jdomDocuments.remove(xmlAbsPath);
            }
        }
    }

    // ---- Conversion ---------------------------------
    public static org.jdom.Document w3c2jdom(Document w3cDoc) {
        // Builds a separate JDOM tree from the DOM content.
        DOMBuilder domBuilder = new DOMBuilder();
        return domBuilder.build(w3cDoc);
    }

    public static Document jdom2w3c(org.jdom.Document jdomDoc) throws DSXException {
        DOMOutputter domOutputter = new DOMOutputter();
        Document w3cDoc;
        try {
            w3cDoc = domOutputter.output(jdomDoc);
        } catch (JDOMException ex) {
            throw new DSXException(ex);
        }
        return w3cDoc;
    }

    // ---- Saving ---------------------------------------
    public static void saveW3CDoc(String absPath, Document xmlDoc) throws DSXException {
        // Serializes the DOM to the file through an identity Transformer with default output
        // settings.
        Source source = new DOMSource(xmlDoc);
        StreamResult streamResult = new StreamResult(new File(absPath));
        try {
            Transformer transformer = TRANSOMER_FACTORY.newTransformer();
            transformer.transform(source, streamResult);
        } catch (TransformerException ex) {
            throw new DSXException(ex);
        }
        // Only the W3C entry is dropped; a JDOM copy cached for the same path stays.
        removeW3CDoc(absPath);
    }

    public static void saveJDOMDoc(String location, org.jdom.Document xmlDoc, String encoding) throws DSXException {
        // Pretty-printed output; text made up only of whitespace is trimmed, so existing
        // whitespace between elements is replaced by the formatter's own indentation.
        Format format = Format.getPrettyFormat();
        format.setTextMode(Format.TextMode.TRIM_FULL_WHITE);
        XMLOutputter outp = new XMLOutputter(format);
        try (FileOutputStream fos = new FileOutputStream(location);
                OutputStreamWriter out = new OutputStreamWriter(fos, encoding == null ? "UTF-8" : encoding);) {
            outp.output(xmlDoc, out);
        } catch (IOException ex) {
            throw new DSXException(ex);
        }
        removeJDOMDoc(location);
    }

    /**
     * With the cache enabled, the document is only put into the JDOM map, replacing any earlier
     * entry, and this call writes no file. With the cache disabled, it is written to disk at once.
     */
    public static void storeJDOMDoc(String xmlAbsPath, org.jdom.Document xmlDoc, String encoding) throws DSXException {
        if (XMLHandler.isDisableXMLCache()) {
            saveJDOMDoc(xmlAbsPath, xmlDoc, encoding);
        } else {
            synchronized (jdomDocuments) {
                jdomDocuments.put(xmlAbsPath, xmlDoc);
            }
        }
    }

    /**
     * Pretty-prints one element and its content into a string; the catch exists because output
     * declares IOException.
     */
    public static String xmlToString(Element element) throws DSXException {
        try (StringWriter writer = new StringWriter()) {
            XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
            outputter.output(element, writer);
            writer.flush();
            return writer.toString();
        } catch (IOException ex) {
            throw new DSXException(ex);
        }
    }

    /**
     * Returns every descendant element matching elementName, at any depth, in document order.
     */
    public static List<Element> getElements(org.jdom.Document jdomDoc, String elementName) {
        ElementFilter selectFilter = new ElementFilter(elementName);
        return getMatchingDescendantElements(jdomDoc, selectFilter);
    }

    private static List<Element> getMatchingDescendantElements(org.jdom.Document jdomDoc,
            ElementFilter selectFilter) {
        List selectedElements = new ArrayList<>();
        // The iterator's matches are copied into a plain list, whose raw type lets it be returned
        // as List<Element>.
        jdomDoc.getDescendants(selectFilter)
                .forEachRemaining(selectedElements::add);
        return selectedElements;
    }

}
