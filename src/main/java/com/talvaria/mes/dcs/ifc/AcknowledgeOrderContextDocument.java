/*
 * Binds a whole XML document whose root element is AcknowledgeOrderContext; the accessors read,
 * replace or create that root, whose content type is AcknowledgeOrderContextType. The nested
 * Factory passes the shared static document type to the context type loader and casts the result,
 * so parsing here expects a complete document rather than a fragment. A new message is built by
 * creating an empty document, calling addNewAcknowledgeOrderContext to create the root, and then
 * filling in its children, such as the DataArea type above. Overloads with XmlOptions forward them
 * to the loader; the others pass null for the defaults.
 */
package com.talvaria.mes.dcs.ifc;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * Wrapper for a whole document whose root is the AcknowledgeOrderContext element.
 */
public interface AcknowledgeOrderContextDocument extends XmlObject {
    /**
     * Resolved once, when the interface is first initialised, through this interface's own class
     * loader, from the same type system as the other types in this package.
     */
    SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(AcknowledgeOrderContextDocument.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("acknowledgeordercontext4288doctype");

    /**
     * Gets the "AcknowledgeOrderContext" element
     */
    AcknowledgeOrderContextType getAcknowledgeOrderContext();

    /**
     * Sets the "AcknowledgeOrderContext" element
     */
    void setAcknowledgeOrderContext(AcknowledgeOrderContextType acknowledgeOrderContext);

    /**
     * Appends and returns a new empty "AcknowledgeOrderContext" element
     */
    AcknowledgeOrderContextType addNewAcknowledgeOrderContext();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    final class Factory {
        /**
         * Holds only static methods, so it is never instantiated.
         */
        private Factory() {
        } // No instance of this class allowed


        /**
         * Creates a document with no root element; getAcknowledgeOrderContext returns null until
         * addNewAcknowledgeOrderContext or setAcknowledgeOrderContext is called.
         */
        public static AcknowledgeOrderContextDocument newInstance() {
            return (AcknowledgeOrderContextDocument) XmlBeans.getContextTypeLoader().newInstance(type, null);
        }


        public static AcknowledgeOrderContextDocument newInstance(XmlOptions options) {
            // As above, with the caller's options given to the loader.
            return (AcknowledgeOrderContextDocument) XmlBeans.getContextTypeLoader().newInstance(type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static AcknowledgeOrderContextDocument parse(String xmlAsString) throws XmlException {
            // The text must be a complete XML document whose root element matches this document
            // type; a different root or malformed XML raises XmlException.
            return (AcknowledgeOrderContextDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
        }


        public static AcknowledgeOrderContextDocument parse(String xmlAsString, XmlOptions options) throws XmlException {
            // Same string parse, with the caller's options instead of null.
            return (AcknowledgeOrderContextDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static AcknowledgeOrderContextDocument parse(File file) throws XmlException, IOException {
            // The loader reads the file itself; file access problems raise IOException and a wrong
            // root element or bad XML raises XmlException.
            return (AcknowledgeOrderContextDocument) XmlBeans.getContextTypeLoader().parse(file, type, null);
        }


        public static AcknowledgeOrderContextDocument parse(File file, XmlOptions options) throws XmlException, IOException {
            return (AcknowledgeOrderContextDocument) XmlBeans.getContextTypeLoader().parse(file, type, options);
        }

        /**
         * @param u the URL from which to load an xml document
         */
        public static AcknowledgeOrderContextDocument parse(URL u) throws XmlException, IOException {
            // The document is fetched from the URL before parsing, so a failing address raises
            // IOException.
            return (AcknowledgeOrderContextDocument) XmlBeans.getContextTypeLoader().parse(u, type, null);
        }


        public static AcknowledgeOrderContextDocument parse(URL u, XmlOptions options) throws XmlException, IOException {
            // Same URL parse, with the caller's options.
            return (AcknowledgeOrderContextDocument) XmlBeans.getContextTypeLoader().parse(u, type, options);
        }

        /**
         * @param inputStream the InputStream from which to load an xml document
         */
        public static AcknowledgeOrderContextDocument parse(InputStream inputStream)
                throws XmlException,
                IOException {
            // The parser decodes the bytes, using a byte-order mark or the encoding in the XML
            // prolog.
            return (AcknowledgeOrderContextDocument)
                    XmlBeans.getContextTypeLoader().parse(inputStream, type, null);
        }


        public static AcknowledgeOrderContextDocument parse(InputStream inputStream, XmlOptions options)
                throws XmlException,
                IOException {
            return (AcknowledgeOrderContextDocument)
                    XmlBeans.getContextTypeLoader().parse(inputStream, type, options);
        }

        /**
         * @param reader the Reader from which to load an xml document
         */
        public static AcknowledgeOrderContextDocument parse(Reader reader) throws XmlException, IOException {
            // Characters come already decoded from the Reader, so a prolog encoding does not
            // affect reading.
            return (AcknowledgeOrderContextDocument)
                    XmlBeans.getContextTypeLoader().parse(reader, type, null);
        }


        public static AcknowledgeOrderContextDocument parse(Reader reader, XmlOptions options)
                throws XmlException,
                IOException {
            return (AcknowledgeOrderContextDocument)
                    XmlBeans.getContextTypeLoader().parse(reader, type, options);
        }

        /**
         * @param xmlStreamReader the XMLStreamReader to be used as source
         */
        public static AcknowledgeOrderContextDocument parse(XMLStreamReader xmlStreamReader) throws XmlException {
            // Reads the document from the StAX reader's events, starting where the reader
            // currently stands.
            return (AcknowledgeOrderContextDocument)
                    XmlBeans.getContextTypeLoader().parse(xmlStreamReader, type, null);
        }


        public static AcknowledgeOrderContextDocument parse(XMLStreamReader xmlStreamReader, XmlOptions options)
                throws XmlException {
            return (AcknowledgeOrderContextDocument)
                    XmlBeans.getContextTypeLoader().parse(xmlStreamReader, type, options);
        }

        /**
         * @param node the Node to be used as source
         */
        public static AcknowledgeOrderContextDocument parse(Node node) throws XmlException {
            // Accepts a DOM node as source, so a document already held as a DOM tree can be loaded
            // without writing it out as text.
            return (AcknowledgeOrderContextDocument)
                    XmlBeans.getContextTypeLoader().parse(node, type, null);
        }


        public static AcknowledgeOrderContextDocument parse(Node node, XmlOptions options) throws XmlException {
            return (AcknowledgeOrderContextDocument)
                    XmlBeans.getContextTypeLoader().parse(node, type, options);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated in XMLBeans
         */
        @Deprecated
        public static AcknowledgeOrderContextDocument parse(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            // Takes the older XMLBeans event stream; the XMLStreamReader overload does the same
            // with the standard StAX interface.
            return (AcknowledgeOrderContextDocument)
                    XmlBeans.getContextTypeLoader().parse(xmlInputStream, type, null);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated in XMLBeans
         */
        @Deprecated
        public static AcknowledgeOrderContextDocument parse(XMLInputStream xmlInputStream, XmlOptions options)
                throws XmlException,
                XMLStreamException {
            return (AcknowledgeOrderContextDocument)
                    XmlBeans.getContextTypeLoader().parse(xmlInputStream, type, options);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated in XMLBeans
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            // Returns a stream that checks the document's events against this document type as
            // they pass; no document object is produced.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, type, null);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated in XMLBeans
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream, XmlOptions options)
                throws XmlException,
                XMLStreamException {
            // Same validating wrapper as above, with the caller's options.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, type, options);
        }
    }
}
