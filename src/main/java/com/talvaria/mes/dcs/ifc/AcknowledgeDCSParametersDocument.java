/*
 * Gives typed XMLBeans access to a whole document whose single root is the
 * AcknowledgeDCSParameters element, and a Factory that creates or parses such documents from many
 * kinds of source. The root's content is reached through getAcknowledgeDCSParameters, or created
 * with addNewAcknowledgeDCSParameters on a fresh document. Every Factory method hands this
 * interface's static type handle to the loader that XmlBeans.getContextTypeLoader() returns for
 * the calling thread's context class loader, then casts the result to this interface. Each
 * overload without options passes null, so the loader's default settings apply, and each overload
 * with options passes them on unchanged.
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
 * Wrapper for a whole document whose root is the AcknowledgeDCSParameters element.
 */
public interface AcknowledgeDCSParametersDocument extends XmlObject {
    /**
     * Resolved once, when the interface is first initialised, through this interface's own class
     * loader, from the same type system as the other types in this package.
     */
    SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(AcknowledgeDCSParametersDocument.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("acknowledgedcsparameters3dbfdoctype");

    /**
     * Gets the "AcknowledgeDCSParameters" element
     */
    AcknowledgeDCSParametersType getAcknowledgeDCSParameters();

    /**
     * Sets the "AcknowledgeDCSParameters" element
     */
    void setAcknowledgeDCSParameters(AcknowledgeDCSParametersType acknowledgeDCSParameters);

    /**
     * Appends and returns a new empty "AcknowledgeDCSParameters" element
     */
    AcknowledgeDCSParametersType addNewAcknowledgeDCSParameters();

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
         * Starts an empty document of this type with no root element, so
         * addNewAcknowledgeDCSParameters or setAcknowledgeDCSParameters must supply one before the
         * document holds any content.
         */
        public static AcknowledgeDCSParametersDocument newInstance() {
            // Null options leave the loader on its defaults. The cast holds because the instance
            // is built from this interface's type handle.
            return (AcknowledgeDCSParametersDocument) XmlBeans.getContextTypeLoader().newInstance(type, null);
        }


        /**
         * Behaves like the no-argument form, except that the caller's options reach the loader.
         */
        public static AcknowledgeDCSParametersDocument newInstance(XmlOptions options) {
            return (AcknowledgeDCSParametersDocument) XmlBeans.getContextTypeLoader().newInstance(type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static AcknowledgeDCSParametersDocument parse(String xmlAsString) throws XmlException {
            // Parses the whole string as XML text. Malformed XML, or a document that cannot be
            // typed as this document type, is reported as XmlException.
            return (AcknowledgeDCSParametersDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
        }


        public static AcknowledgeDCSParametersDocument parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (AcknowledgeDCSParametersDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static AcknowledgeDCSParametersDocument parse(File file) throws XmlException, IOException {
            // Reads and parses the file. A read failure is reported as IOException, and XML
            // problems as XmlException.
            return (AcknowledgeDCSParametersDocument) XmlBeans.getContextTypeLoader().parse(file, type, null);
        }


        public static AcknowledgeDCSParametersDocument parse(File file, XmlOptions options) throws XmlException, IOException {
            return (AcknowledgeDCSParametersDocument) XmlBeans.getContextTypeLoader().parse(file, type, options);
        }

        /**
         * @param u the URL from which to load an xml document
         */
        public static AcknowledgeDCSParametersDocument parse(URL u) throws XmlException, IOException {
            // Opens the URL and parses what it returns, with the same two ways to fail as the File
            // overload.
            return (AcknowledgeDCSParametersDocument) XmlBeans.getContextTypeLoader().parse(u, type, null);
        }


        public static AcknowledgeDCSParametersDocument parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (AcknowledgeDCSParametersDocument) XmlBeans.getContextTypeLoader().parse(u, type, options);
        }

        /**
         * @param inputStream the InputStream from which to load an xml document
         */
        public static AcknowledgeDCSParametersDocument parse(InputStream inputStream)
                throws XmlException,
                IOException {
            // The stream supplies bytes, so the parser determines the character encoding; no
            // charset is taken as an argument.
            return (AcknowledgeDCSParametersDocument)
                    XmlBeans.getContextTypeLoader().parse(inputStream, type, null);
        }


        public static AcknowledgeDCSParametersDocument parse(InputStream inputStream, XmlOptions options)
                throws XmlException,
                IOException {
            return (AcknowledgeDCSParametersDocument)
                    XmlBeans.getContextTypeLoader().parse(inputStream, type, options);
        }

        /**
         * @param reader the Reader from which to load an xml document
         */
        public static AcknowledgeDCSParametersDocument parse(Reader reader) throws XmlException, IOException {
            // The reader supplies characters that are already decoded, which makes it the
            // counterpart of the InputStream overload.
            return (AcknowledgeDCSParametersDocument)
                    XmlBeans.getContextTypeLoader().parse(reader, type, null);
        }


        public static AcknowledgeDCSParametersDocument parse(Reader reader, XmlOptions options)
                throws XmlException,
                IOException {
            return (AcknowledgeDCSParametersDocument)
                    XmlBeans.getContextTypeLoader().parse(reader, type, options);
        }

        /**
         * @param xmlStreamReader the XMLStreamReader to be used as source
         */
        public static AcknowledgeDCSParametersDocument parse(XMLStreamReader xmlStreamReader) throws XmlException {
            // Declares only XmlException. Failures while consuming the StAX reader come back as
            // that exception.
            return (AcknowledgeDCSParametersDocument)
                    XmlBeans.getContextTypeLoader().parse(xmlStreamReader, type, null);
        }


        public static AcknowledgeDCSParametersDocument parse(XMLStreamReader xmlStreamReader, XmlOptions options)
                throws XmlException {
            return (AcknowledgeDCSParametersDocument)
                    XmlBeans.getContextTypeLoader().parse(xmlStreamReader, type, options);
        }

        /**
         * @param node the Node to be used as source
         */
        public static AcknowledgeDCSParametersDocument parse(Node node) throws XmlException {
            // Types an existing DOM node as this document instead of parsing serialized text.
            return (AcknowledgeDCSParametersDocument)
                    XmlBeans.getContextTypeLoader().parse(node, type, null);
        }


        public static AcknowledgeDCSParametersDocument parse(Node node, XmlOptions options) throws XmlException {
            return (AcknowledgeDCSParametersDocument)
                    XmlBeans.getContextTypeLoader().parse(node, type, options);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated in XMLBeans
         */
        @Deprecated
        public static AcknowledgeDCSParametersDocument parse(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            // Serves the deprecated XMLInputStream API. Consuming that stream can also raise
            // XMLStreamException.
            return (AcknowledgeDCSParametersDocument)
                    XmlBeans.getContextTypeLoader().parse(xmlInputStream, type, null);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated in XMLBeans
         */
        @Deprecated
        public static AcknowledgeDCSParametersDocument parse(XMLInputStream xmlInputStream, XmlOptions options)
                throws XmlException,
                XMLStreamException {
            // Behaves like the deprecated overload above, but with caller-supplied options.
            return (AcknowledgeDCSParametersDocument)
                    XmlBeans.getContextTypeLoader().parse(xmlInputStream, type, options);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated in XMLBeans
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            // Returns a wrapping stream that validates events against this document type as they
            // are read, instead of returning a parsed document.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, type, null);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated in XMLBeans
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream, XmlOptions options)
                throws XmlException,
                XMLStreamException {
            // Passes the options, unchanged, to the validating stream.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, type, options);
        }
    }
}
