/*
 * Binds one simple schema type, a normalized string with a maximum length, to Java objects. The
 * static type field is looked up once, and every Factory method passes that same SchemaType to
 * XMLBeans. The methods either build a value or parse XML from a string, file, URL, byte stream,
 * character reader, StAX reader, DOM node or the older XMLInputStream. The lookup uses this
 * interface's own class loader, while the factory calls go through the thread's context type
 * loader. Their casts therefore succeed only when that context loader yields objects implementing
 * this same interface. Each overload without options delegates with null options, which XMLBeans
 * reads as its defaults.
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
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * An XML CampaignIDType, a normalized string with a maximum length.
 */
public interface CampaignIDType extends NormalizedStringWithMaxLength {
    /**
     * Resolved once, when the interface is first initialised, through this interface's own class
     * loader, from the same type system as the other types in this package.
     */
    SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(CampaignIDType.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("campaignidtypeb5d2type");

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
         * Builds a value of this simple type straight from a Java object, without parsing XML.
         */
        public static CampaignIDType newValue(Object obj) {
            // Unlike every other Factory method, this skips the context type loader and asks the
            // resolved SchemaType itself to turn obj into a value of this type.
            return (CampaignIDType) type.newValue(obj);
        }


        /**
         * Creates a fresh, empty instance of this type that is not tied to any parsed input.
         */
        public static CampaignIDType newInstance() {
            // Null options asks the loader for its default behaviour, and the cast only holds if
            // the loader builds an object of this interface.
            return (CampaignIDType) XmlBeans.getContextTypeLoader().newInstance(type, null);
        }


        /**
         * Same as the no-argument form, but the caller's options reach the loader in place of
         * null.
         */
        public static CampaignIDType newInstance(XmlOptions options) {
            return (CampaignIDType) XmlBeans.getContextTypeLoader().newInstance(type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static CampaignIDType parse(String xmlAsString) throws XmlException {
            // Passing type makes the loader read the text as this schema type instead of working
            // the type out from the input alone, and malformed XML is reported as XmlException.
            return (CampaignIDType) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
        }


        /**
         * Options-taking twin of parse(String); every parse pair below has this same shape,
         * differing only in the input source.
         */
        public static CampaignIDType parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (CampaignIDType) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static CampaignIDType parse(File file) throws XmlException, IOException {
            // The loader opens and reads the file itself, so a file it cannot read is reported as
            // IOException and bad content as XmlException.
            return (CampaignIDType) XmlBeans.getContextTypeLoader().parse(file, type, null);
        }


        /**
         * As parse(File), with caller options passed through unchanged.
         */
        public static CampaignIDType parse(File file, XmlOptions options) throws XmlException, IOException {
            return (CampaignIDType) XmlBeans.getContextTypeLoader().parse(file, type, options);
        }

        /**
         * @param u the URL from which to load an xml document
         */
        public static CampaignIDType parse(URL u) throws XmlException, IOException {
            // The loader fetches the content from the URL itself, so failures while fetching it
            // are reported as IOException.
            return (CampaignIDType) XmlBeans.getContextTypeLoader().parse(u, type, null);
        }


        /**
         * As parse(URL), with caller options passed through.
         */
        public static CampaignIDType parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (CampaignIDType) XmlBeans.getContextTypeLoader().parse(u, type, options);
        }

        /**
         * @param inputStream the InputStream from which to load an xml document
         */
        public static CampaignIDType parse(InputStream inputStream)
                throws XmlException,
                IOException {
            // Reads raw bytes, so turning them into characters is left to the XML parser and the
            // options.
            return (CampaignIDType)
                    XmlBeans.getContextTypeLoader().parse(inputStream, type, null);
        }


        /**
         * As parse(InputStream), with caller options passed through.
         */
        public static CampaignIDType parse(InputStream inputStream, XmlOptions options)
                throws XmlException,
                IOException {
            return (CampaignIDType)
                    XmlBeans.getContextTypeLoader().parse(inputStream, type, options);
        }

        /**
         * @param reader the Reader from which to load an xml document
         */
        public static CampaignIDType parse(Reader reader) throws XmlException, IOException {
            // Takes characters that are already decoded, unlike the byte-stream overloads.
            return (CampaignIDType)
                    XmlBeans.getContextTypeLoader().parse(reader, type, null);
        }


        /**
         * As parse(Reader), with caller options passed through.
         */
        public static CampaignIDType parse(Reader reader, XmlOptions options)
                throws XmlException,
                IOException {
            return (CampaignIDType)
                    XmlBeans.getContextTypeLoader().parse(reader, type, options);
        }

        /**
         * @param xmlStreamReader the XMLStreamReader to be used as source
         */
        public static CampaignIDType parse(XMLStreamReader xmlStreamReader) throws XmlException {
            // Builds the instance from the StAX reader's events, and only XmlException is declared
            // because this method opens no file, URL or stream.
            return (CampaignIDType)
                    XmlBeans.getContextTypeLoader().parse(xmlStreamReader, type, null);
        }


        /**
         * As parse(XMLStreamReader), with caller options passed through.
         */
        public static CampaignIDType parse(XMLStreamReader xmlStreamReader, XmlOptions options)
                throws XmlException {
            return (CampaignIDType)
                    XmlBeans.getContextTypeLoader().parse(xmlStreamReader, type, options);
        }

        /**
         * @param node the Node to be used as source
         */
        public static CampaignIDType parse(Node node) throws XmlException {
            // Reads an existing DOM node, so no I/O exception is declared.
            return (CampaignIDType)
                    XmlBeans.getContextTypeLoader().parse(node, type, null);
        }


        /**
         * As parse(Node), with caller options passed through.
         */
        public static CampaignIDType parse(Node node, XmlOptions options) throws XmlException {
            return (CampaignIDType)
                    XmlBeans.getContextTypeLoader().parse(node, type, options);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated in XMLBeans
         */
        @Deprecated
        public static CampaignIDType parse(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            // Serves the older XMLBeans stream API, whose own XMLStreamException can be thrown
            // alongside XmlException.
            return (CampaignIDType)
                    XmlBeans.getContextTypeLoader().parse(xmlInputStream, type, null);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated in XMLBeans
         */
        @Deprecated
        public static CampaignIDType parse(XMLInputStream xmlInputStream, XmlOptions options)
                throws XmlException,
                XMLStreamException {
            // As the deprecated one-argument parse, with caller options passed through.
            return (CampaignIDType)
                    XmlBeans.getContextTypeLoader().parse(xmlInputStream, type, options);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated in XMLBeans
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            // Returns a stream that checks the events of the given one against this type as they
            // are read, instead of building an instance.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, type, null);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated in XMLBeans
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream, XmlOptions options)
                throws XmlException,
                XMLStreamException {
            // As the one-argument form, with caller options passed through.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, type, options);
        }
    }
}
