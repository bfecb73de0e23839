/*
 * Describes the XMLBeans type of the acknowledgement's DataArea. ResponseCriteria is a nested
 * element with get, set and addNew methods, while InternalBatchID can be read and written either
 * as a String or, through xget and xset, as an InternalBatchIDType. Every method of the nested
 * Factory hands its input and the static type to XmlBeans.getContextTypeLoader(), then casts the
 * result to this interface. The one-argument forms pass null options, and the two-argument forms
 * pass the caller's XmlOptions.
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
 * Content of the DataArea element inside AcknowledgeCreateDCSBatch: the ResponseCriteria and
 * the InternalBatchID the DCS gave the new batch.
 */
public interface AcknowledgeCreateDCSBatchDataAreaType extends XmlObject {
    /**
     * Resolved once, when the interface is first initialised, through this interface's own class
     * loader, from the same type system as the other types in this package.
     */
    SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(AcknowledgeCreateDCSBatchDataAreaType.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("acknowledgecreatedcsbatchdataareatype1f0atype");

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
     * Gets the "InternalBatchID" element
     */
    String getInternalBatchID();

    /**
     * Gets (as xml) the "InternalBatchID" element
     */
    InternalBatchIDType xgetInternalBatchID();

    /**
     * Sets the "InternalBatchID" element
     */
    void setInternalBatchID(String internalBatchID);

    /**
     * Sets (as xml) the "InternalBatchID" element
     */
    void xsetInternalBatchID(InternalBatchIDType internalBatchID);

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
         * The loader is chosen through the calling thread's context class loader, which may differ
         * from the class loader that resolved type.
         */
        public static AcknowledgeCreateDCSBatchDataAreaType newInstance() {
            // Returns a new empty instance; neither ResponseCriteria nor InternalBatchID exists
            // until a setter or addNewResponseCriteria adds it.
            return (AcknowledgeCreateDCSBatchDataAreaType) XmlBeans.getContextTypeLoader().newInstance(type, null);
        }


        /**
         * The options go to the loader unchanged; null behaves like the no-argument form.
         */
        public static AcknowledgeCreateDCSBatchDataAreaType newInstance(XmlOptions options) {
            return (AcknowledgeCreateDCSBatchDataAreaType) XmlBeans.getContextTypeLoader().newInstance(type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static AcknowledgeCreateDCSBatchDataAreaType parse(String xmlAsString) throws XmlException {
            // Parses the whole string as XML; malformed text throws XmlException and returns no
            // object.
            return (AcknowledgeCreateDCSBatchDataAreaType) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
        }


        public static AcknowledgeCreateDCSBatchDataAreaType parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (AcknowledgeCreateDCSBatchDataAreaType) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static AcknowledgeCreateDCSBatchDataAreaType parse(File file) throws XmlException, IOException {
            // Reads the file itself: a missing or unreadable file throws IOException, and bad XML
            // content throws XmlException.
            return (AcknowledgeCreateDCSBatchDataAreaType) XmlBeans.getContextTypeLoader().parse(file, type, null);
        }


        public static AcknowledgeCreateDCSBatchDataAreaType parse(File file, XmlOptions options) throws XmlException, IOException {
            return (AcknowledgeCreateDCSBatchDataAreaType) XmlBeans.getContextTypeLoader().parse(file, type, options);
        }

        /**
         * @param u the URL from which to load an xml document
         */
        public static AcknowledgeCreateDCSBatchDataAreaType parse(URL u) throws XmlException, IOException {
            // The URL is opened and read during the call, so network or access failures surface as
            // IOException.
            return (AcknowledgeCreateDCSBatchDataAreaType) XmlBeans.getContextTypeLoader().parse(u, type, null);
        }


        public static AcknowledgeCreateDCSBatchDataAreaType parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (AcknowledgeCreateDCSBatchDataAreaType) XmlBeans.getContextTypeLoader().parse(u, type, options);
        }

        /**
         * @param inputStream the InputStream from which to load an xml document
         */
        public static AcknowledgeCreateDCSBatchDataAreaType parse(InputStream inputStream)
                throws XmlException,
                IOException {
            // The parser decodes the bytes itself, whereas the Reader forms below receive
            // characters that are already decoded.
            return (AcknowledgeCreateDCSBatchDataAreaType)
                    XmlBeans.getContextTypeLoader().parse(inputStream, type, null);
        }


        /**
         * Each two-argument parse form behaves like its one-argument partner, except that the
         * caller's XmlOptions replace null.
         */
        public static AcknowledgeCreateDCSBatchDataAreaType parse(InputStream inputStream, XmlOptions options)
                throws XmlException,
                IOException {
            // The cast assumes the loader returns this interface for type; any other result throws
            // ClassCastException.
            return (AcknowledgeCreateDCSBatchDataAreaType)
                    XmlBeans.getContextTypeLoader().parse(inputStream, type, options);
        }

        /**
         * @param reader the Reader from which to load an xml document
         */
        public static AcknowledgeCreateDCSBatchDataAreaType parse(Reader reader) throws XmlException, IOException {
            // The Reader supplies characters that are already decoded, so the encoding named in
            // the XML declaration does not decide how they are read.
            return (AcknowledgeCreateDCSBatchDataAreaType)
                    XmlBeans.getContextTypeLoader().parse(reader, type, null);
        }


        public static AcknowledgeCreateDCSBatchDataAreaType parse(Reader reader, XmlOptions options)
                throws XmlException,
                IOException {
            return (AcknowledgeCreateDCSBatchDataAreaType)
                    XmlBeans.getContextTypeLoader().parse(reader, type, options);
        }

        /**
         * @param xmlStreamReader the XMLStreamReader to be used as source
         */
        public static AcknowledgeCreateDCSBatchDataAreaType parse(XMLStreamReader xmlStreamReader) throws XmlException {
            // Reads from a StAX reader and declares only XmlException, unlike the stream, reader,
            // file and URL forms, which may also throw IOException.
            return (AcknowledgeCreateDCSBatchDataAreaType)
                    XmlBeans.getContextTypeLoader().parse(xmlStreamReader, type, null);
        }


        public static AcknowledgeCreateDCSBatchDataAreaType parse(XMLStreamReader xmlStreamReader, XmlOptions options)
                throws XmlException {
            return (AcknowledgeCreateDCSBatchDataAreaType)
                    XmlBeans.getContextTypeLoader().parse(xmlStreamReader, type, options);
        }

        /**
         * @param node the Node to be used as source
         */
        public static AcknowledgeCreateDCSBatchDataAreaType parse(Node node) throws XmlException {
            // Builds the instance from a DOM node; as with the StAX form, XmlException is the only
            // checked exception.
            return (AcknowledgeCreateDCSBatchDataAreaType)
                    XmlBeans.getContextTypeLoader().parse(node, type, null);
        }


        public static AcknowledgeCreateDCSBatchDataAreaType parse(Node node, XmlOptions options) throws XmlException {
            return (AcknowledgeCreateDCSBatchDataAreaType)
                    XmlBeans.getContextTypeLoader().parse(node, type, options);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated in XMLBeans
         */
        @Deprecated
        public static AcknowledgeCreateDCSBatchDataAreaType parse(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            // Serves the deprecated XMLInputStream API and adds XMLStreamException from
            // org.apache.xmlbeans.xml.stream to the checked exceptions.
            return (AcknowledgeCreateDCSBatchDataAreaType)
                    XmlBeans.getContextTypeLoader().parse(xmlInputStream, type, null);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated in XMLBeans
         */
        @Deprecated
        public static AcknowledgeCreateDCSBatchDataAreaType parse(XMLInputStream xmlInputStream, XmlOptions options)
                throws XmlException,
                XMLStreamException {
            // As with the other options forms, null options give the same result as the
            // one-argument call.
            return (AcknowledgeCreateDCSBatchDataAreaType)
                    XmlBeans.getContextTypeLoader().parse(xmlInputStream, type, options);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated in XMLBeans
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            // Returns a wrapping XMLInputStream instead of an instance of this interface; the type
            // loader builds it from the given stream and type.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, type, null);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated in XMLBeans
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream, XmlOptions options)
                throws XmlException,
                XMLStreamException {
            // Works like the form above, with the caller's options passed on unchanged.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, type, options);
        }
    }
}
