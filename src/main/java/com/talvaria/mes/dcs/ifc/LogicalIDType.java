/*
 * Describes a string-valued XML bean interface and a nested static factory for building and
 * reading values of one schema type. When the interface is first initialized, its type field is
 * looked up by handle in a type system reached through this interface's class loader. Each Factory
 * method passes that SchemaType to XmlBeans, which creates or parses an XmlObject that is then
 * cast to this interface. Where no XmlOptions parameter exists, null is passed so XmlBeans applies
 * its default options.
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
 * XML bean type for a logical ID.
 */
public interface LogicalIDType extends NormalizedStringWithMaxLength {
    /**
     * Resolved during interface initialization and then shared as a constant by every Factory
     * call; the system name and handle string must match the compiled schema resources exactly.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(LogicalIDType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1")
            .resolveHandle("logicalidtypea7d9type");

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory {
        public static LogicalIDType newValue(Object obj) {
            // Goes through SchemaType.newValue instead of the context type loader, so it neither
            // takes options nor depends on the thread's context class loader.
            return (LogicalIDType) type.newValue(obj);
        }

        public static LogicalIDType newInstance() {
            // XmlBeans.getContextTypeLoader works from the current thread's context class loader,
            // so the loader used here can differ from the one that resolved type.
            return (LogicalIDType) XmlBeans.getContextTypeLoader().newInstance(type, null);
        }

        public static LogicalIDType newInstance(XmlOptions options) {
            // Forwards the caller's options to the loader that creates the empty instance.
            return (LogicalIDType) XmlBeans.getContextTypeLoader().newInstance(type, options);
        }

        /** @param xmlAsString the string value to parse */
        public static LogicalIDType parse(String xmlAsString) throws XmlException {
            // Parses the string as XML text of this type; text that is not well-formed XML raises
            // XmlException.
            return (LogicalIDType) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
        }

        public static LogicalIDType parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (LogicalIDType) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
        }

        /** @param file the file from which to load an xml document */
        public static LogicalIDType parse(File file) throws XmlException, IOException {
            // Loads and parses the file's full contents; a file that cannot be read yields
            // IOException, while a parse failure yields XmlException.
            return (LogicalIDType) XmlBeans.getContextTypeLoader().parse(file, type, null);
        }

        public static LogicalIDType parse(File file, XmlOptions options) throws XmlException, IOException {
            return (LogicalIDType) XmlBeans.getContextTypeLoader().parse(file, type, options);
        }

        public static LogicalIDType parse(URL url) throws XmlException, IOException {
            // Opens and reads the URL before parsing, so transport problems show up as
            // IOException.
            return (LogicalIDType) XmlBeans.getContextTypeLoader().parse(url, type, null);
        }

        public static LogicalIDType parse(URL url, XmlOptions options) throws XmlException, IOException {
            return (LogicalIDType) XmlBeans.getContextTypeLoader().parse(url, type, options);
        }

        public static LogicalIDType parse(InputStream is) throws XmlException, IOException {
            // Bytes are decoded by the XML parser, which can honor the encoding named in the XML
            // declaration.
            return (LogicalIDType) XmlBeans.getContextTypeLoader().parse(is, type, null);
        }

        public static LogicalIDType parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (LogicalIDType) XmlBeans.getContextTypeLoader().parse(is, type, options);
        }

        public static LogicalIDType parse(Reader reader) throws XmlException, IOException {
            // Text from a Reader is already decoded, so an encoding named in the XML declaration
            // does not change how characters are read.
            return (LogicalIDType) XmlBeans.getContextTypeLoader().parse(reader, type, null);
        }

        public static LogicalIDType parse(Reader reader, XmlOptions options) throws XmlException, IOException {
            return (LogicalIDType) XmlBeans.getContextTypeLoader().parse(reader, type, options);
        }

        public static LogicalIDType parse(XMLStreamReader sr) throws XmlException {
            // Only XmlException is declared here because reading is done through the caller's StAX
            // reader rather than directly from a file or stream.
            return (LogicalIDType) XmlBeans.getContextTypeLoader().parse(sr, type, null);
        }

        public static LogicalIDType parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (LogicalIDType) XmlBeans.getContextTypeLoader().parse(sr, type, options);
        }

        public static LogicalIDType parse(Node node) throws XmlException {
            // Turns an in-memory DOM node into a typed bean without serializing it first.
            return (LogicalIDType) XmlBeans.getContextTypeLoader().parse(node, type, null);
        }

        public static LogicalIDType parse(Node node, XmlOptions options) throws XmlException {
            return (LogicalIDType) XmlBeans.getContextTypeLoader().parse(node, type, options);
        }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static LogicalIDType parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            // Works with the XMLBeans-specific XMLInputStream rather than StAX, and can also fail
            // with that API's XMLStreamException.
            return (LogicalIDType) XmlBeans.getContextTypeLoader().parse(xis, type, null);
        }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static LogicalIDType parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (LogicalIDType) XmlBeans.getContextTypeLoader().parse(xis, type, options);
        }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            // Wraps xis so that its events are checked against type while a caller reads them; no
            // bean is returned.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, null);
        }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException,
                XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, options);
        }

        /**
         * The private constructor keeps callers from creating Factory objects, so only its static
         * methods are used.
         */
        private Factory() {
        } // No instance of this class allowed
    }
}
