/*
 * Declares the XMLBeans binding for the DataArea content of an acknowledge DCS event:
 * AcknowledgeDCSEventType reaches it through getDataArea, setDataArea and addNewDataArea, and its
 * one declared child is ResponseCriteria, typed TransResponseCriteriaType. As in the other
 * bindings of this package, the static type field resolves the schema type from the shared
 * compiled type system, and each Factory method creates, parses or validates against that type
 * through the context type loader. A typical build goes from the document root through
 * addNewDataArea to addNewResponseCriteria, filling each level after it is appended.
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
 * Values of this type are the content of an element, not a whole document with a named root
 * element, which is what the document interface models.
 */
public interface AcknowledgeDCSEventTypeDataAreaType extends XmlObject {
    /**
     * Resolved from the same named type system as the document and event interfaces, only under
     * its own handle; every Factory method below reads it, and the interface's class
     * initialization sets it before any of them can run.
     */
    SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(AcknowledgeDCSEventTypeDataAreaType.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("acknowledgedcseventtypedataareatypeb668type");

    /**
     * Gets the "ResponseCriteria" element
     */
    TransResponseCriteriaType getResponseCriteria();

    /**
     * Sets the "ResponseCriteria" element
     */
    void setResponseCriteria(TransResponseCriteriaType responseCriteria);

    /**
     * Appends and returns a new empty "ResponseCriteria" element
     */
    TransResponseCriteriaType addNewResponseCriteria();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    final class Factory {
        /**
         * Never called in this code; Factory is used only through its static methods.
         */
        private Factory() {
        } // No instance of this class allowed


        public static AcknowledgeDCSEventTypeDataAreaType newInstance() {
            // Returns an empty DataArea with no ResponseCriteria yet; call addNewResponseCriteria
            // or setResponseCriteria to fill it.
            return (AcknowledgeDCSEventTypeDataAreaType) XmlBeans.getContextTypeLoader().newInstance(type, null);
        }


        public static AcknowledgeDCSEventTypeDataAreaType newInstance(XmlOptions options) {
            // The options go straight to the loader, so any setting it honours for new instances
            // applies here.
            return (AcknowledgeDCSEventTypeDataAreaType) XmlBeans.getContextTypeLoader().newInstance(type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static AcknowledgeDCSEventTypeDataAreaType parse(String xmlAsString) throws XmlException {
            // Parses XML text held in the string; malformed input is reported as XmlException, and
            // the cast narrows the loader's XmlObject result to this interface.
            return (AcknowledgeDCSEventTypeDataAreaType) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
        }


        public static AcknowledgeDCSEventTypeDataAreaType parse(String xmlAsString, XmlOptions options) throws XmlException {
            // Identical to the one-argument form except that the caller's options replace null.
            return (AcknowledgeDCSEventTypeDataAreaType) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static AcknowledgeDCSEventTypeDataAreaType parse(File file) throws XmlException, IOException {
            // The loader reads the file, so a missing or unreadable file ends in IOException
            // before any XML checking happens.
            return (AcknowledgeDCSEventTypeDataAreaType) XmlBeans.getContextTypeLoader().parse(file, type, null);
        }


        public static AcknowledgeDCSEventTypeDataAreaType parse(File file, XmlOptions options) throws XmlException, IOException {
            // Options variant of the file parse.
            return (AcknowledgeDCSEventTypeDataAreaType) XmlBeans.getContextTypeLoader().parse(file, type, options);
        }

        /**
         * @param u the URL from which to load an xml document
         */
        public static AcknowledgeDCSEventTypeDataAreaType parse(URL u) throws XmlException, IOException {
            // The loader fetches the URL content itself, so network and file errors surface as
            // IOException.
            return (AcknowledgeDCSEventTypeDataAreaType) XmlBeans.getContextTypeLoader().parse(u, type, null);
        }


        public static AcknowledgeDCSEventTypeDataAreaType parse(URL u, XmlOptions options) throws XmlException, IOException {
            // Options variant of the URL parse.
            return (AcknowledgeDCSEventTypeDataAreaType) XmlBeans.getContextTypeLoader().parse(u, type, options);
        }

        /**
         * @param inputStream the InputStream from which to load an xml document
         */
        public static AcknowledgeDCSEventTypeDataAreaType parse(InputStream inputStream)
                throws XmlException,
                IOException {
            // Raw bytes go to the loader, which decides the character decoding.
            return (AcknowledgeDCSEventTypeDataAreaType)
                    XmlBeans.getContextTypeLoader().parse(inputStream, type, null);
        }


        /**
         * Options variant of the byte-stream parse.
         */
        public static AcknowledgeDCSEventTypeDataAreaType parse(InputStream inputStream, XmlOptions options)
                throws XmlException,
                IOException {
            return (AcknowledgeDCSEventTypeDataAreaType)
                    XmlBeans.getContextTypeLoader().parse(inputStream, type, options);
        }

        /**
         * @param reader the Reader from which to load an xml document
         */
        public static AcknowledgeDCSEventTypeDataAreaType parse(Reader reader) throws XmlException, IOException {
            // Text from the Reader is already decoded, so only XML structure remains for the
            // loader to check.
            return (AcknowledgeDCSEventTypeDataAreaType)
                    XmlBeans.getContextTypeLoader().parse(reader, type, null);
        }


        /**
         * Options variant of the Reader parse.
         */
        public static AcknowledgeDCSEventTypeDataAreaType parse(Reader reader, XmlOptions options)
                throws XmlException,
                IOException {
            return (AcknowledgeDCSEventTypeDataAreaType)
                    XmlBeans.getContextTypeLoader().parse(reader, type, options);
        }

        /**
         * @param xmlStreamReader the XMLStreamReader to be used as source
         */
        public static AcknowledgeDCSEventTypeDataAreaType parse(XMLStreamReader xmlStreamReader) throws XmlException {
            // Uses a StAX reader supplied by the caller; only XmlException is declared because no
            // file or stream is opened here.
            return (AcknowledgeDCSEventTypeDataAreaType)
                    XmlBeans.getContextTypeLoader().parse(xmlStreamReader, type, null);
        }


        /**
         * Options variant of the StAX parse.
         */
        public static AcknowledgeDCSEventTypeDataAreaType parse(XMLStreamReader xmlStreamReader, XmlOptions options)
                throws XmlException {
            return (AcknowledgeDCSEventTypeDataAreaType)
                    XmlBeans.getContextTypeLoader().parse(xmlStreamReader, type, options);
        }

        /**
         * @param node the Node to be used as source
         */
        public static AcknowledgeDCSEventTypeDataAreaType parse(Node node) throws XmlException {
            // Converts an existing DOM node into this binding instead of parsing text.
            return (AcknowledgeDCSEventTypeDataAreaType)
                    XmlBeans.getContextTypeLoader().parse(node, type, null);
        }


        public static AcknowledgeDCSEventTypeDataAreaType parse(Node node, XmlOptions options) throws XmlException {
            // Options variant of the DOM parse.
            return (AcknowledgeDCSEventTypeDataAreaType)
                    XmlBeans.getContextTypeLoader().parse(node, type, options);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated in XMLBeans
         */
        @Deprecated
        public static AcknowledgeDCSEventTypeDataAreaType parse(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            // Part of the deprecated XMLBeans stream API, which adds XMLStreamException to the
            // failures a caller must handle.
            return (AcknowledgeDCSEventTypeDataAreaType)
                    XmlBeans.getContextTypeLoader().parse(xmlInputStream, type, null);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated in XMLBeans
         */
        @Deprecated
        public static AcknowledgeDCSEventTypeDataAreaType parse(XMLInputStream xmlInputStream, XmlOptions options)
                throws XmlException,
                XMLStreamException {
            // Options variant of the deprecated stream parse.
            return (AcknowledgeDCSEventTypeDataAreaType)
                    XmlBeans.getContextTypeLoader().parse(xmlInputStream, type, options);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated in XMLBeans
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            // Wraps the stream so its events are checked against this DataArea type as they are
            // read, without building an object.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, type, null);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated in XMLBeans
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream, XmlOptions options)
                throws XmlException,
                XMLStreamException {
            // Same validating wrapper, with the caller's options passed through.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, type, options);
        }
    }
}
