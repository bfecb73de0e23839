/*
 * Ties a string-valued XML bean interface to one schema type and provides a static factory that
 * creates, converts and parses instances of that type. The type constant is resolved once, when
 * the interface is first initialized, by looking up a handle in a type system loaded through this
 * interface's own class loader. Every factory method hands that same SchemaType to XmlBeans and
 * casts the returned object to this interface. One-argument overloads pass null options, which
 * XmlBeans treats as its defaults, and two-argument overloads forward the caller's options
 * unchanged.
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
 * XML bean type for an internal batch ID.
 */
public interface InternalBatchIDType extends NormalizedStringWithMaxLength {
    /**
     * Interface fields are implicitly static and final, so this lookup runs once per loaded copy
     * of the interface and all Factory methods share its result. The system name and handle are
     * used verbatim and must match the schema resources on the classpath.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(InternalBatchIDType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1")
            .resolveHandle("internalbatchidtype7c0dtype");

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory {
        public static InternalBatchIDType newValue(Object obj) {
            // Converts a plain Java value through the schema type itself rather than through a
            // type loader, so no options apply. The cast throws ClassCastException if the returned
            // object does not implement this interface.
            return (InternalBatchIDType) type.newValue(obj);
        }

        public static InternalBatchIDType newInstance() {
            // Creates an empty instance through the context type loader, which is tied to the
            // current thread's context class loader and so may differ from the loader that
            // resolved type above.
            return (InternalBatchIDType) XmlBeans.getContextTypeLoader().newInstance(type, null);
        }

        public static InternalBatchIDType newInstance(XmlOptions options) {
            // Same as the no-argument form, except that the options are forwarded to the loader
            // for the new instance.
            return (InternalBatchIDType) XmlBeans.getContextTypeLoader().newInstance(type, options);
        }

        /** @param xmlAsString the string value to parse */
        public static InternalBatchIDType parse(String xmlAsString) throws XmlException {
            return (InternalBatchIDType) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
        }

        public static InternalBatchIDType parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (InternalBatchIDType) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
        }

        /** @param file the file from which to load an xml document */
        public static InternalBatchIDType parse(File file) throws XmlException, IOException {
            // Reads the whole file and parses it as this type; a read failure surfaces as
            // IOException and malformed XML as XmlException.
            return (InternalBatchIDType) XmlBeans.getContextTypeLoader().parse(file, type, null);
        }

        public static InternalBatchIDType parse(File file, XmlOptions options) throws XmlException, IOException {
            return (InternalBatchIDType) XmlBeans.getContextTypeLoader().parse(file, type, options);
        }

        public static InternalBatchIDType parse(URL url) throws XmlException, IOException {
            // The document is fetched from the URL before parsing, so connection or access
            // failures arrive as IOException rather than XmlException.
            return (InternalBatchIDType) XmlBeans.getContextTypeLoader().parse(url, type, null);
        }

        public static InternalBatchIDType parse(URL url, XmlOptions options) throws XmlException, IOException {
            return (InternalBatchIDType) XmlBeans.getContextTypeLoader().parse(url, type, options);
        }

        public static InternalBatchIDType parse(InputStream is) throws XmlException, IOException {
            // A raw byte stream leaves character decoding to the XML parser, which can follow the
            // document's own encoding declaration.
            return (InternalBatchIDType) XmlBeans.getContextTypeLoader().parse(is, type, null);
        }

        public static InternalBatchIDType parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (InternalBatchIDType) XmlBeans.getContextTypeLoader().parse(is, type, options);
        }

        public static InternalBatchIDType parse(Reader reader) throws XmlException, IOException {
            // A Reader supplies characters that are already decoded, so the encoding declared
            // inside the XML does not control how the text is read.
            return (InternalBatchIDType) XmlBeans.getContextTypeLoader().parse(reader, type, null);
        }

        public static InternalBatchIDType parse(Reader reader, XmlOptions options) throws XmlException, IOException {
            return (InternalBatchIDType) XmlBeans.getContextTypeLoader().parse(reader, type, options);
        }

        public static InternalBatchIDType parse(XMLStreamReader sr) throws XmlException {
            // Declares only XmlException, because any underlying I/O is handled by the StAX reader
            // that the caller has already opened and positioned.
            return (InternalBatchIDType) XmlBeans.getContextTypeLoader().parse(sr, type, null);
        }

        public static InternalBatchIDType parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (InternalBatchIDType) XmlBeans.getContextTypeLoader().parse(sr, type, options);
        }

        public static InternalBatchIDType parse(Node node) throws XmlException {
            // Builds the bean from an existing DOM node instead of from serialized text.
            return (InternalBatchIDType) XmlBeans.getContextTypeLoader().parse(node, type, null);
        }

        public static InternalBatchIDType parse(Node node, XmlOptions options) throws XmlException {
            return (InternalBatchIDType) XmlBeans.getContextTypeLoader().parse(node, type, options);
        }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static InternalBatchIDType parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            // Uses the older XMLBeans XMLInputStream API; errors from that stream can surface as
            // XMLStreamException.
            return (InternalBatchIDType) XmlBeans.getContextTypeLoader().parse(xis, type, null);
        }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static InternalBatchIDType parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (InternalBatchIDType) XmlBeans.getContextTypeLoader().parse(xis, type, options);
        }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            // Returns a wrapper stream that checks events read from xis against type, rather than
            // building a bean.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, null);
        }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException,
                XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, options);
        }

        /**
         * With this private constructor and the final modifier, Factory cannot be instantiated or
         * subclassed and is used only through its static methods.
         */
        private Factory() {
        } // No instance of this class allowed
    }
}
