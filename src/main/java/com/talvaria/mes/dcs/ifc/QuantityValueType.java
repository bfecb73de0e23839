/*
 * Holds a decimal quantity together with its unit of measure as an Apache XmlBeans XML object.
 * Each value can be read or written as a plain Java value (BigDecimal, String) or as a
 * schema-typed XmlDecimal or XmlString. Neither element has an isSet or unset accessor, so this
 * interface gives callers no way to test for either one or remove it. Elsewhere in this package
 * ProduceMaterialSingleEventType carries one of these through getValue, setValue and addNewValue.
 * The nested Factory creates and parses standalone instances against the static type handle.
 */
package com.talvaria.mes.dcs.ifc;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlDecimal;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface QuantityValueType extends XmlObject {
    /**
     * Names the same type system string as the other interfaces in this package, so they are
     * resolved from one shared compiled type system; only the handle differs.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(
            QuantityValueType.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1")
            .resolveHandle("quantityvaluetypeaf1btype");

    /**
     * Reading into BigDecimal keeps decimal digits exact; 0.1, for example, is held exactly, where
     * a double would keep only a binary approximation. The method returns null when the element is
     * absent.
     */
    BigDecimal getQuantity();

    /**
     * Returns the schema-typed XmlDecimal holding the same value. It can be checked with
     * validate() or handed straight to xsetQuantity on another instance without converting through
     * BigDecimal.
     */
    XmlDecimal xgetQuantity();

    /**
     * Replaces the current quantity. Nothing here ties it to the unit, so changing one without the
     * other can leave a quantity paired with the wrong unit.
     */
    void setQuantity(BigDecimal quantity);

    void xsetQuantity(XmlDecimal quantity);

    /**
     * The unit is typed as XmlString here, not as the NormalizedStringWithMaxLength used for
     * identifiers elsewhere in this package, so this declaration puts no restriction on it beyond
     * being a string.
     */
    String getUnitOfMeasure();

    XmlString xgetUnitOfMeasure();

    void setUnitOfMeasure(String unitOfMeasure);

    void xsetUnitOfMeasure(XmlString unitOfMeasure);

    /**
     * Static holder whose methods all go through XmlBeans.getContextTypeLoader() with this
     * interface's type.
     */
    public static final class Factory {
        /**
         * Returns a detached, empty instance whose getters return null. To attach a quantity to an
         * event, either pass this object to the event's setValue or use the event's addNewValue,
         * which creates one already in place.
         */
        public static QuantityValueType newInstance() {
            return (QuantityValueType) XmlBeans.getContextTypeLoader()
                    .newInstance(
                            com.talvaria.mes.dcs.ifc.QuantityValueType.type,
                            (XmlOptions) null);
        }

        public static QuantityValueType newInstance(XmlOptions options) {
            return (QuantityValueType) XmlBeans.getContextTypeLoader()
                    .newInstance(
                            com.talvaria.mes.dcs.ifc.QuantityValueType.type,
                            options);
        }

        /**
         * The one-argument parse overloads pass null options, the same as calling the two-argument
         * form with null; input that cannot be parsed as this type raises XmlException.
         */
        public static QuantityValueType parse(String xmlAsString)
                throws XmlException {
            return (QuantityValueType) XmlBeans.getContextTypeLoader().parse(
                    xmlAsString,
                    com.talvaria.mes.dcs.ifc.QuantityValueType.type,
                    (XmlOptions) null);
        }

        public static QuantityValueType parse(String xmlAsString,
                XmlOptions options) throws XmlException {
            return (QuantityValueType) XmlBeans.getContextTypeLoader().parse(
                    xmlAsString,
                    com.talvaria.mes.dcs.ifc.QuantityValueType.type, options);
        }

        /**
         * File, URL, InputStream and Reader overloads read from an external source, so they can
         * also fail with IOException.
         */
        public static QuantityValueType parse(File file) throws XmlException,
                IOException {
            return (QuantityValueType) XmlBeans.getContextTypeLoader().parse(
                    file, com.talvaria.mes.dcs.ifc.QuantityValueType.type,
                    (XmlOptions) null);
        }

        public static QuantityValueType parse(File file, XmlOptions options)
                throws XmlException, IOException {
            return (QuantityValueType) XmlBeans.getContextTypeLoader().parse(
                    file, com.talvaria.mes.dcs.ifc.QuantityValueType.type,
                    options);
        }

        public static QuantityValueType parse(URL u) throws XmlException,
                IOException {
            return (QuantityValueType) XmlBeans.getContextTypeLoader().parse(u,
                    com.talvaria.mes.dcs.ifc.QuantityValueType.type,
                    (XmlOptions) null);
        }

        public static QuantityValueType parse(URL u, XmlOptions options)
                throws XmlException, IOException {
            return (QuantityValueType) XmlBeans.getContextTypeLoader().parse(u,
                    com.talvaria.mes.dcs.ifc.QuantityValueType.type, options);
        }

        public static QuantityValueType parse(InputStream is)
                throws XmlException, IOException {
            return (QuantityValueType) XmlBeans.getContextTypeLoader().parse(
                    is, com.talvaria.mes.dcs.ifc.QuantityValueType.type,
                    (XmlOptions) null);
        }

        public static QuantityValueType parse(InputStream is, XmlOptions options)
                throws XmlException, IOException {
            return (QuantityValueType) XmlBeans.getContextTypeLoader().parse(
                    is, com.talvaria.mes.dcs.ifc.QuantityValueType.type,
                    options);
        }

        public static QuantityValueType parse(Reader r) throws XmlException,
                IOException {
            return (QuantityValueType) XmlBeans.getContextTypeLoader().parse(r,
                    com.talvaria.mes.dcs.ifc.QuantityValueType.type,
                    (XmlOptions) null);
        }

        public static QuantityValueType parse(Reader r, XmlOptions options)
                throws XmlException, IOException {
            return (QuantityValueType) XmlBeans.getContextTypeLoader().parse(r,
                    com.talvaria.mes.dcs.ifc.QuantityValueType.type, options);
        }

        /**
         * The stream-reader and DOM Node overloads work on input that is already open or in
         * memory, so they declare only XmlException.
         */
        public static QuantityValueType parse(XMLStreamReader sr)
                throws XmlException {
            return (QuantityValueType) XmlBeans.getContextTypeLoader().parse(sr,
                    com.talvaria.mes.dcs.ifc.QuantityValueType.type,
                    (XmlOptions) null);
        }

        public static QuantityValueType parse(XMLStreamReader sr,
                XmlOptions options) throws XmlException {
            return (QuantityValueType) XmlBeans.getContextTypeLoader().parse(sr,
                    com.talvaria.mes.dcs.ifc.QuantityValueType.type, options);
        }

        public static QuantityValueType parse(Node node) throws XmlException {
            return (QuantityValueType) XmlBeans.getContextTypeLoader().parse(
                    node, com.talvaria.mes.dcs.ifc.QuantityValueType.type,
                    (XmlOptions) null);
        }

        public static QuantityValueType parse(Node node, XmlOptions options)
                throws XmlException {
            return (QuantityValueType) XmlBeans.getContextTypeLoader().parse(
                    node, com.talvaria.mes.dcs.ifc.QuantityValueType.type,
                    options);
        }

        /** @deprecated */
        public static QuantityValueType parse(XMLInputStream xis)
                throws XmlException, XMLStreamException {
            // Marked deprecated; the XMLStreamReader overloads reach the same loader call.
            return (QuantityValueType) XmlBeans.getContextTypeLoader().parse(
                    xis, com.talvaria.mes.dcs.ifc.QuantityValueType.type,
                    (XmlOptions) null);
        }

        /** @deprecated */
        public static QuantityValueType parse(XMLInputStream xis,
                XmlOptions options) throws XmlException, XMLStreamException {
            return (QuantityValueType) XmlBeans.getContextTypeLoader().parse(
                    xis, com.talvaria.mes.dcs.ifc.QuantityValueType.type,
                    options);
        }

        /** @deprecated */
        public static XMLInputStream newValidatingXMLInputStream(
                XMLInputStream xis) throws XmlException, XMLStreamException {
            // Returns an event stream that is validated against this type while it is read, not a
            // parsed QuantityValueType.
            return XmlBeans.getContextTypeLoader()
                    .newValidatingXMLInputStream(
                            xis,
                            com.talvaria.mes.dcs.ifc.QuantityValueType.type,
                            (XmlOptions) null);
        }

        /** @deprecated */
        public static XMLInputStream newValidatingXMLInputStream(
                XMLInputStream xis, XmlOptions options) throws XmlException,
                XMLStreamException {
            return XmlBeans.getContextTypeLoader()
                    .newValidatingXMLInputStream(
                            xis,
                            com.talvaria.mes.dcs.ifc.QuantityValueType.type,
                            options);
        }

        /**
         * The private constructor keeps Factory from being instantiated.
         */
        private Factory() {
        }
    }
}
