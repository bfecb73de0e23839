/*
 * Declares the schema type for order step identifiers as a subtype of
 * NormalizedStringWithMaxLength, so any OrderStepIDType value can be passed where that parent type
 * or an XmlNormalizedString is expected. Its type field comes from the same type system as the
 * parent's but resolves a different handle. Its Factory mirrors the parent's, with each call bound
 * to this type, so values built here carry the narrower type.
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

public interface OrderStepIDType extends NormalizedStringWithMaxLength {
    /**
     * Uses the same type system name as NormalizedStringWithMaxLength, so both types load from one
     * type system. This field hides the inherited type field, so both the unqualified type inside
     * this interface and the qualified OrderStepIDType.type used below refer to this type, not to
     * the parent's.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(OrderStepIDType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("orderstepidtype600atype");

    /**
     * Hides the parent's Factory: OrderStepIDType.Factory produces values of this type, while
     * NormalizedStringWithMaxLength.Factory would yield the parent type even for the same text.
     */
    public static final class Factory {
        /**
         * Converts a Java object straight into a value of this type without XML parsing; the
         * result is also usable as a NormalizedStringWithMaxLength.
         */
        public static OrderStepIDType newValue(Object obj) {
            return (OrderStepIDType) OrderStepIDType.type.newValue(obj);
        }

        /**
         * Starts an empty instance typed as an order step identifier under default options; the
         * overload below takes options from the caller.
         */
        public static OrderStepIDType newInstance() {
            return (OrderStepIDType) XmlBeans.getContextTypeLoader().newInstance(OrderStepIDType.type, null);
        }

        public static OrderStepIDType newInstance(XmlOptions options) {
            return (OrderStepIDType) XmlBeans.getContextTypeLoader().newInstance(OrderStepIDType.type, options);
        }

        /**
         * Parses text that is expected to hold this type; XmlException reports malformed XML.
         */
        public static OrderStepIDType parse(String xmlAsString) throws XmlException {
            return (OrderStepIDType) XmlBeans.getContextTypeLoader().parse(xmlAsString, OrderStepIDType.type, null);
        }

        public static OrderStepIDType parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (OrderStepIDType) XmlBeans.getContextTypeLoader().parse(xmlAsString, OrderStepIDType.type, options);
        }

        /**
         * The variants that read from a source add IOException for I/O failures on the file, URL,
         * stream or reader.
         */
        public static OrderStepIDType parse(File file) throws XmlException, IOException {
            return (OrderStepIDType) XmlBeans.getContextTypeLoader().parse(file, OrderStepIDType.type, null);
        }

        public static OrderStepIDType parse(File file, XmlOptions options) throws XmlException, IOException {
            return (OrderStepIDType) XmlBeans.getContextTypeLoader().parse(file, OrderStepIDType.type, options);
        }

        public static OrderStepIDType parse(URL u) throws XmlException, IOException {
            return (OrderStepIDType) XmlBeans.getContextTypeLoader().parse(u, OrderStepIDType.type, null);
        }

        public static OrderStepIDType parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (OrderStepIDType) XmlBeans.getContextTypeLoader().parse(u, OrderStepIDType.type, options);
        }

        public static OrderStepIDType parse(InputStream is) throws XmlException, IOException {
            return (OrderStepIDType) XmlBeans.getContextTypeLoader().parse(is, OrderStepIDType.type, null);
        }

        public static OrderStepIDType parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (OrderStepIDType) XmlBeans.getContextTypeLoader().parse(is, OrderStepIDType.type, options);
        }

        public static OrderStepIDType parse(Reader r) throws XmlException, IOException {
            return (OrderStepIDType) XmlBeans.getContextTypeLoader().parse(r, OrderStepIDType.type, null);
        }

        public static OrderStepIDType parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (OrderStepIDType) XmlBeans.getContextTypeLoader().parse(r, OrderStepIDType.type, options);
        }

        public static OrderStepIDType parse(XMLStreamReader sr) throws XmlException {
            return (OrderStepIDType) XmlBeans.getContextTypeLoader().parse(sr, OrderStepIDType.type, null);
        }

        public static OrderStepIDType parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (OrderStepIDType) XmlBeans.getContextTypeLoader().parse(sr, OrderStepIDType.type, options);
        }

        /**
         * The DOM variant reads from an existing node tree, so only XmlException can arise.
         */
        public static OrderStepIDType parse(Node node) throws XmlException {
            return (OrderStepIDType) XmlBeans.getContextTypeLoader().parse(node, OrderStepIDType.type, null);
        }

        public static OrderStepIDType parse(Node node, XmlOptions options) throws XmlException {
            return (OrderStepIDType) XmlBeans.getContextTypeLoader().parse(node, OrderStepIDType.type, options);
        }

        /**
         * Deprecated variants work over XMLBeans' own XMLInputStream and also throw its
         * XMLStreamException.
         */
        @Deprecated
        public static OrderStepIDType parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            return (OrderStepIDType) XmlBeans.getContextTypeLoader().parse(xis, OrderStepIDType.type, null);
        }

        @Deprecated
        public static OrderStepIDType parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (OrderStepIDType) XmlBeans.getContextTypeLoader().parse(xis, OrderStepIDType.type, options);
        }

        /**
         * Returns a wrapping stream that validates events against this type while they are read.
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, OrderStepIDType.type, null);
        }

        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, OrderStepIDType.type, options);
        }

        /**
         * The private constructor stops Factory from being instantiated.
         */
        private Factory() {
        }
    }
}
