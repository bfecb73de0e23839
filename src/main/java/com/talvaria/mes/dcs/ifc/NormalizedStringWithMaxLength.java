/*
 * Binds a Java interface to one schema simple type derived from xs:normalizedString, so its values
 * act as XmlNormalizedString instances while carrying that schema type's identity. The static type
 * field is resolved once, when the interface is initialized. Every Factory method hands that field
 * to XMLBeans, so created or parsed values are typed against it rather than against plain
 * xs:normalizedString. Factory only adapts call shapes: each pair of overloads differs by whether
 * XmlOptions are supplied, with null meaning the library defaults.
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
import org.apache.xmlbeans.XmlNormalizedString;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface NormalizedStringWithMaxLength extends XmlNormalizedString {
    /**
     * Loads the named type system through this interface's own class loader, not the thread
     * context loader that Factory uses, and resolves the schema type by its handle; the result is
     * held for the life of the class and shared by every Factory method.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(NormalizedStringWithMaxLength.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("normalizedstringwithmaxlength68f7type");

    /**
     * Static helpers that route every creation and parse through the context type loader, which
     * follows the current thread's context class loader, with the type field as the expected type.
     */
    public static final class Factory {
        /**
         * Builds an atomic value of this schema type directly from a Java object, such as a
         * String, via SchemaType.newValue, without parsing any XML text.
         */
        public static NormalizedStringWithMaxLength newValue(Object obj) {
            return (NormalizedStringWithMaxLength) NormalizedStringWithMaxLength.type.newValue(obj);
        }

        /**
         * Creates an empty instance of this type under default options; its content has to be set
         * afterwards.
         */
        public static NormalizedStringWithMaxLength newInstance() {
            return (NormalizedStringWithMaxLength) XmlBeans.getContextTypeLoader().newInstance(NormalizedStringWithMaxLength.type, null);
        }

        public static NormalizedStringWithMaxLength newInstance(XmlOptions options) {
            return (NormalizedStringWithMaxLength) XmlBeans.getContextTypeLoader().newInstance(NormalizedStringWithMaxLength.type, options);
        }

        /**
         * Parses XML text as an instance of this type; malformed input raises XmlException.
         */
        public static NormalizedStringWithMaxLength parse(String xmlAsString) throws XmlException {
            return (NormalizedStringWithMaxLength) XmlBeans.getContextTypeLoader().parse(xmlAsString, NormalizedStringWithMaxLength.type, null);
        }

        public static NormalizedStringWithMaxLength parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (NormalizedStringWithMaxLength) XmlBeans.getContextTypeLoader().parse(xmlAsString, NormalizedStringWithMaxLength.type, options);
        }

        /**
         * The File, URL, InputStream and Reader variants also throw IOException when the source
         * cannot be read.
         */
        public static NormalizedStringWithMaxLength parse(File file) throws XmlException, IOException {
            return (NormalizedStringWithMaxLength) XmlBeans.getContextTypeLoader().parse(file, NormalizedStringWithMaxLength.type, null);
        }

        public static NormalizedStringWithMaxLength parse(File file, XmlOptions options) throws XmlException, IOException {
            return (NormalizedStringWithMaxLength) XmlBeans.getContextTypeLoader().parse(file, NormalizedStringWithMaxLength.type, options);
        }

        public static NormalizedStringWithMaxLength parse(URL u) throws XmlException, IOException {
            return (NormalizedStringWithMaxLength) XmlBeans.getContextTypeLoader().parse(u, NormalizedStringWithMaxLength.type, null);
        }

        public static NormalizedStringWithMaxLength parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (NormalizedStringWithMaxLength) XmlBeans.getContextTypeLoader().parse(u, NormalizedStringWithMaxLength.type, options);
        }

        public static NormalizedStringWithMaxLength parse(InputStream is) throws XmlException, IOException {
            return (NormalizedStringWithMaxLength) XmlBeans.getContextTypeLoader().parse(is, NormalizedStringWithMaxLength.type, null);
        }

        public static NormalizedStringWithMaxLength parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (NormalizedStringWithMaxLength) XmlBeans.getContextTypeLoader().parse(is, NormalizedStringWithMaxLength.type, options);
        }

        public static NormalizedStringWithMaxLength parse(Reader r) throws XmlException, IOException {
            return (NormalizedStringWithMaxLength) XmlBeans.getContextTypeLoader().parse(r, NormalizedStringWithMaxLength.type, null);
        }

        public static NormalizedStringWithMaxLength parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (NormalizedStringWithMaxLength) XmlBeans.getContextTypeLoader().parse(r, NormalizedStringWithMaxLength.type, options);
        }

        /**
         * The XMLStreamReader and DOM Node variants read from sources that are already open or
         * already built, so they declare only XmlException.
         */
        public static NormalizedStringWithMaxLength parse(XMLStreamReader sr) throws XmlException {
            return (NormalizedStringWithMaxLength) XmlBeans.getContextTypeLoader().parse(sr, NormalizedStringWithMaxLength.type, null);
        }

        public static NormalizedStringWithMaxLength parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (NormalizedStringWithMaxLength) XmlBeans.getContextTypeLoader().parse(sr, NormalizedStringWithMaxLength.type, options);
        }

        public static NormalizedStringWithMaxLength parse(Node node) throws XmlException {
            return (NormalizedStringWithMaxLength) XmlBeans.getContextTypeLoader().parse(node, NormalizedStringWithMaxLength.type, null);
        }

        public static NormalizedStringWithMaxLength parse(Node node, XmlOptions options) throws XmlException {
            return (NormalizedStringWithMaxLength) XmlBeans.getContextTypeLoader().parse(node, NormalizedStringWithMaxLength.type, options);
        }

        /**
         * Deprecated overloads accept the XMLBeans-specific XMLInputStream and can also fail with
         * its XMLStreamException.
         */
        @Deprecated
        public static NormalizedStringWithMaxLength parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            return (NormalizedStringWithMaxLength) XmlBeans.getContextTypeLoader().parse(xis, NormalizedStringWithMaxLength.type, null);
        }

        @Deprecated
        public static NormalizedStringWithMaxLength parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (NormalizedStringWithMaxLength) XmlBeans.getContextTypeLoader().parse(xis, NormalizedStringWithMaxLength.type, options);
        }

        /**
         * Wraps the stream so that events read through it are validated against this type as they
         * pass, instead of building a value.
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, NormalizedStringWithMaxLength.type, null);
        }

        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, NormalizedStringWithMaxLength.type, options);
        }

        /**
         * The private constructor keeps Factory a holder of static methods only.
         */
        private Factory() {
        }
    }
}
