/*
 * Declares the XMLBeans binding for a document whose single root element is AcknowledgeDCSEvent,
 * with content typed as AcknowledgeDCSEventType. The static type field resolves the compiled
 * schema type once, when the interface is initialized, and every Factory method hands that same
 * SchemaType to the context type loader, so creation, parsing and validation all target it.
 * Callers either build a document with newInstance followed by addNewAcknowledgeDCSEvent, or get
 * one from a parse overload and read it with getAcknowledgeDCSEvent.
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
 * Being an XmlObject, a document obtained here also carries the generic XMLBeans operations such
 * as validate and save alongside the accessors declared below.
 */
public interface AcknowledgeDCSEventDocument extends XmlObject {
    /**
     * Looked up by handle in the type system visible to this interface's own class loader; as an
     * interface constant it is evaluated once and shared by every Factory method, so changing the
     * handle changes what all of them create and accept.
     */
    SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(AcknowledgeDCSEventDocument.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("acknowledgedcsevent022ddoctype");

    /**
     * Gets the "AcknowledgeDCSEvent" element
     */
    AcknowledgeDCSEventType getAcknowledgeDCSEvent();

    /**
     * Sets the "AcknowledgeDCSEvent" element
     */
    void setAcknowledgeDCSEvent(AcknowledgeDCSEventType acknowledgeDCSEvent);

    /**
     * Appends and returns a new empty "AcknowledgeDCSEvent" element
     */
    AcknowledgeDCSEventType addNewAcknowledgeDCSEvent();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    final class Factory {
        private Factory() {
        } // No instance of this class allowed


        public static AcknowledgeDCSEventDocument newInstance() {
            // Null options let the loader use its defaults; the result is an empty document, so
            // the AcknowledgeDCSEvent root must still be added, for example with
            // addNewAcknowledgeDCSEvent, before it carries content.
            return (AcknowledgeDCSEventDocument) XmlBeans.getContextTypeLoader().newInstance(type, null);
        }


        public static AcknowledgeDCSEventDocument newInstance(XmlOptions options) {
            // Same as the no-argument form but forwards the caller's options unchanged to the
            // loader.
            return (AcknowledgeDCSEventDocument) XmlBeans.getContextTypeLoader().newInstance(type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static AcknowledgeDCSEventDocument parse(String xmlAsString) throws XmlException {
            // The string is the XML text itself, not a path, and malformed input comes back as
            // XmlException; the loader returns XmlObject, so the cast narrows it to this
            // interface.
            return (AcknowledgeDCSEventDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
        }


        public static AcknowledgeDCSEventDocument parse(String xmlAsString, XmlOptions options) throws XmlException {
            // Each options overload differs from its partner only in passing the caller's options
            // instead of null.
            return (AcknowledgeDCSEventDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static AcknowledgeDCSEventDocument parse(File file) throws XmlException, IOException {
            // The loader reads the whole file, so I/O failures come back as IOException and XML
            // errors as XmlException, the two checked exceptions declared.
            return (AcknowledgeDCSEventDocument) XmlBeans.getContextTypeLoader().parse(file, type, null);
        }


        public static AcknowledgeDCSEventDocument parse(File file, XmlOptions options) throws XmlException, IOException {
            return (AcknowledgeDCSEventDocument) XmlBeans.getContextTypeLoader().parse(file, type, options);
        }

        /**
         * @param u the URL from which to load an xml document
         */
        public static AcknowledgeDCSEventDocument parse(URL u) throws XmlException, IOException {
            // The loader opens and reads the URL itself, so any scheme the Java URL handlers
            // support can serve as a source.
            return (AcknowledgeDCSEventDocument) XmlBeans.getContextTypeLoader().parse(u, type, null);
        }


        public static AcknowledgeDCSEventDocument parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (AcknowledgeDCSEventDocument) XmlBeans.getContextTypeLoader().parse(u, type, options);
        }

        /**
         * @param inputStream the InputStream from which to load an xml document
         */
        public static AcknowledgeDCSEventDocument parse(InputStream inputStream)
                throws XmlException,
                IOException {
            // Unlike the Reader overload, this one hands over raw bytes, so character decoding is
            // left to the loader.
            return (AcknowledgeDCSEventDocument)
                    XmlBeans.getContextTypeLoader().parse(inputStream, type, null);
        }


        public static AcknowledgeDCSEventDocument parse(InputStream inputStream, XmlOptions options)
                throws XmlException,
                IOException {
            return (AcknowledgeDCSEventDocument)
                    XmlBeans.getContextTypeLoader().parse(inputStream, type, options);
        }

        /**
         * @param reader the Reader from which to load an xml document
         */
        public static AcknowledgeDCSEventDocument parse(Reader reader) throws XmlException, IOException {
            // Characters arrive already decoded by the Reader, so how the bytes were turned into
            // text is settled before the loader sees them.
            return (AcknowledgeDCSEventDocument)
                    XmlBeans.getContextTypeLoader().parse(reader, type, null);
        }


        public static AcknowledgeDCSEventDocument parse(Reader reader, XmlOptions options)
                throws XmlException,
                IOException {
            return (AcknowledgeDCSEventDocument)
                    XmlBeans.getContextTypeLoader().parse(reader, type, options);
        }

        /**
         * @param xmlStreamReader the XMLStreamReader to be used as source
         */
        public static AcknowledgeDCSEventDocument parse(XMLStreamReader xmlStreamReader) throws XmlException {
            // Only XmlException is declared here, since reading goes through the StAX reader the
            // caller supplies.
            return (AcknowledgeDCSEventDocument)
                    XmlBeans.getContextTypeLoader().parse(xmlStreamReader, type, null);
        }


        public static AcknowledgeDCSEventDocument parse(XMLStreamReader xmlStreamReader, XmlOptions options)
                throws XmlException {
            return (AcknowledgeDCSEventDocument)
                    XmlBeans.getContextTypeLoader().parse(xmlStreamReader, type, options);
        }

        /**
         * @param node the Node to be used as source
         */
        public static AcknowledgeDCSEventDocument parse(Node node) throws XmlException {
            // Builds the XMLBeans document from an existing DOM node rather than from text.
            return (AcknowledgeDCSEventDocument)
                    XmlBeans.getContextTypeLoader().parse(node, type, null);
        }


        public static AcknowledgeDCSEventDocument parse(Node node, XmlOptions options) throws XmlException {
            return (AcknowledgeDCSEventDocument)
                    XmlBeans.getContextTypeLoader().parse(node, type, options);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated in XMLBeans
         */
        @Deprecated
        public static AcknowledgeDCSEventDocument parse(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            // Kept for the deprecated XMLBeans stream API; besides XmlException it can raise that
            // API's XMLStreamException.
            return (AcknowledgeDCSEventDocument)
                    XmlBeans.getContextTypeLoader().parse(xmlInputStream, type, null);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated in XMLBeans
         */
        @Deprecated
        public static AcknowledgeDCSEventDocument parse(XMLInputStream xmlInputStream, XmlOptions options)
                throws XmlException,
                XMLStreamException {
            return (AcknowledgeDCSEventDocument)
                    XmlBeans.getContextTypeLoader().parse(xmlInputStream, type, options);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated in XMLBeans
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            // Returns a stream that checks the events it passes on against this schema type
            // instead of building a document object.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, type, null);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated in XMLBeans
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream, XmlOptions options)
                throws XmlException,
                XMLStreamException {
            // Same validation wrapper, with the caller's options forwarded.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, type, options);
        }
    }
}
