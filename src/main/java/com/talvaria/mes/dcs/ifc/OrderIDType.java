/*
 * Declares the XMLBeans interface for the order ID schema type and a Factory that creates and
 * parses its instances. The type field is resolved once, when the interface is initialized, and
 * every Factory method hands it to the library. Most methods go through the thread's context type
 * loader and cast the result to OrderIDType. Each overload with XmlOptions differs from its
 * partner only in passing the options instead of null.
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
 * Order identifier type, a subtype of NormalizedStringWithMaxLength. An OrderIDType is accepted
 * wherever the parent type is expected, but not the reverse.
 */
public interface OrderIDType extends NormalizedStringWithMaxLength {
    /**
     * Hides the inherited type field. Unqualified type inside this interface means this type,
     * while NormalizedStringWithMaxLength.type still names the parent. It uses the same
     * type-system name as the parent, resolved through this interface's class loader.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(OrderIDType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("orderidtypee69etype");

    /**
     * Hides the parent's Factory. Calling NormalizedStringWithMaxLength.Factory instead would give
     * parent-typed values, not OrderIDType ones.
     */
    public static final class Factory {
        /**
         * Converts through OrderIDType.type itself rather than through the context type loader
         * that the other factory methods use, so the thread's context loader plays no part here.
         */
        public static OrderIDType newValue(Object obj) {
            return (OrderIDType) OrderIDType.type.newValue(obj);
        }

        public static OrderIDType newInstance() {
            // Creates an empty instance through the thread's context type loader.
            return (OrderIDType) XmlBeans.getContextTypeLoader().newInstance(OrderIDType.type, null);
        }

        /**
         * Same as the no-argument form, but the caller's options replace the null that selects
         * library defaults.
         */
        public static OrderIDType newInstance(XmlOptions options) {
            return (OrderIDType) XmlBeans.getContextTypeLoader().newInstance(OrderIDType.type, options);
        }

        public static OrderIDType parse(String xmlAsString) throws XmlException {
            // Every overload names OrderIDType.type explicitly. Copying one from another factory
            // without changing that argument would make the cast throw ClassCastException.
            return (OrderIDType) XmlBeans.getContextTypeLoader().parse(xmlAsString, OrderIDType.type, null);
        }

        /**
         * The input is read as an XML document whose content must match OrderIDType. A bare
         * identifier string without markup is not a document, and content that does not match is
         * reported as XmlException.
         */
        public static OrderIDType parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (OrderIDType) XmlBeans.getContextTypeLoader().parse(xmlAsString, OrderIDType.type, options);
        }

        /**
         * Reads the whole file. Failures to open or read it surface as IOException, and bad
         * content surfaces as XmlException.
         */
        public static OrderIDType parse(File file) throws XmlException, IOException {
            return (OrderIDType) XmlBeans.getContextTypeLoader().parse(file, OrderIDType.type, null);
        }

        public static OrderIDType parse(File file, XmlOptions options) throws XmlException, IOException {
            return (OrderIDType) XmlBeans.getContextTypeLoader().parse(file, OrderIDType.type, options);
        }

        /**
         * Same split as the File overload. IOException covers fetching the URL, and XmlException
         * covers its content.
         */
        public static OrderIDType parse(URL u) throws XmlException, IOException {
            return (OrderIDType) XmlBeans.getContextTypeLoader().parse(u, OrderIDType.type, null);
        }

        public static OrderIDType parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (OrderIDType) XmlBeans.getContextTypeLoader().parse(u, OrderIDType.type, options);
        }

        /**
         * The stream is read as bytes, so the XML declaration in the content decides the encoding.
         */
        public static OrderIDType parse(InputStream is) throws XmlException, IOException {
            return (OrderIDType) XmlBeans.getContextTypeLoader().parse(is, OrderIDType.type, null);
        }

        public static OrderIDType parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (OrderIDType) XmlBeans.getContextTypeLoader().parse(is, OrderIDType.type, options);
        }

        /**
         * Characters come already decoded from the Reader, so no byte encoding is involved here.
         */
        public static OrderIDType parse(Reader r) throws XmlException, IOException {
            return (OrderIDType) XmlBeans.getContextTypeLoader().parse(r, OrderIDType.type, null);
        }

        public static OrderIDType parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (OrderIDType) XmlBeans.getContextTypeLoader().parse(r, OrderIDType.type, options);
        }

        /**
         * No IOException is declared because input arrives through an XMLStreamReader the caller
         * already positioned and owns.
         */
        public static OrderIDType parse(XMLStreamReader sr) throws XmlException {
            return (OrderIDType) XmlBeans.getContextTypeLoader().parse(sr, OrderIDType.type, null);
        }

        public static OrderIDType parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (OrderIDType) XmlBeans.getContextTypeLoader().parse(sr, OrderIDType.type, options);
        }

        /**
         * Builds the instance from an existing DOM node instead of reading text.
         */
        public static OrderIDType parse(Node node) throws XmlException {
            return (OrderIDType) XmlBeans.getContextTypeLoader().parse(node, OrderIDType.type, null);
        }

        public static OrderIDType parse(Node node, XmlOptions options) throws XmlException {
            return (OrderIDType) XmlBeans.getContextTypeLoader().parse(node, OrderIDType.type, options);
        }

        /**
         * The XMLStreamReader overloads above cover streaming input through javax.xml.stream.
         * These two accept the library's own older stream type.
         */
        @Deprecated
        public static OrderIDType parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            return (OrderIDType) XmlBeans.getContextTypeLoader().parse(xis, OrderIDType.type, null);
        }

        @Deprecated
        public static OrderIDType parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (OrderIDType) XmlBeans.getContextTypeLoader().parse(xis, OrderIDType.type, options);
        }

        /**
         * Returns a stream rather than an OrderIDType, so no cast is applied. The library
         * validates the events read through it against OrderIDType.type.
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, OrderIDType.type, null);
        }

        /**
         * Same as the overload above, with caller options passed where that one passes null.
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, OrderIDType.type, options);
        }

        /**
         * Static-only holder. The private constructor prevents instances.
         */
        private Factory() {
        }
    }
}
