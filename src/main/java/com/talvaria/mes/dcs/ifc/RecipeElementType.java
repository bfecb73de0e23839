/*
 * Describes one recipe element as an Apache XmlBeans XML object: its own ID, the ID of a
 * parameter, and a data type chosen from the DataTypeType enumeration. Each value can be read or
 * set as a Java value (String or DataTypeType.Enum) or as a schema-typed object through the
 * x-prefixed accessors. No element has an isSet or unset accessor, so this interface gives no way
 * to test for any of the three or remove it. The nested Factory creates empty instances or parses
 * existing XML. For every one of its methods it hands the static type handle to the current
 * thread's context type loader.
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

public interface RecipeElementType extends XmlObject {
    /**
     * Resolved once, at interface initialisation, from the same named type system as the other
     * interfaces in this package, through this interface's class loader.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(
            RecipeElementType.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1")
            .resolveHandle("recipeelementtypef103type");

    /**
     * Returns the element's own identifier as a String, or null when the element is absent.
     */
    String getID();

    /**
     * Gives the same identifier as a NormalizedStringWithMaxLength object, which can be validated
     * or passed to xsetID on another instance.
     */
    NormalizedStringWithMaxLength xgetID();

    /**
     * Takes a plain String, so this declaration does not check it against
     * NormalizedStringWithMaxLength; validate() on the object reports whether it fits.
     */
    void setID(String id);

    void xsetID(NormalizedStringWithMaxLength id);

    /**
     * ParameterID is a separate identifier from ID, with the same String and typed-wrapper pair of
     * accessors.
     */
    String getParameterID();

    NormalizedStringWithMaxLength xgetParameterID();

    void setParameterID(String parameterID);

    void xsetParameterID(NormalizedStringWithMaxLength parameterID);

    /**
     * Returns a constant of DataTypeType.Enum rather than raw text, so callers compare against the
     * declared constants; the result is null when the element is absent.
     */
    com.talvaria.mes.dcs.ifc.DataTypeType.Enum getDataType();

    /**
     * Returns the schema-typed DataTypeType object behind the same value.
     */
    DataTypeType xgetDataType();

    /**
     * Because the parameter is a DataTypeType.Enum, Java callers can only pass one of that type's
     * declared constants.
     */
    void setDataType(com.talvaria.mes.dcs.ifc.DataTypeType.Enum dataType);

    void xsetDataType(DataTypeType dataType);

    /**
     * Static holder whose creation and parse methods all use XmlBeans.getContextTypeLoader() with
     * RecipeElementType.type.
     */
    public static final class Factory {
        /**
         * The new instance starts empty: getID, getParameterID and getDataType each return null
         * until set.
         */
        public static RecipeElementType newInstance() {
            return (RecipeElementType) XmlBeans.getContextTypeLoader()
                    .newInstance(com.talvaria.mes.dcs.ifc.RecipeElementType.type,
                            (XmlOptions) null);
        }

        public static RecipeElementType newInstance(XmlOptions options) {
            return (RecipeElementType) XmlBeans.getContextTypeLoader()
                    .newInstance(com.talvaria.mes.dcs.ifc.RecipeElementType.type,
                            options);
        }

        /**
         * The single-argument overloads pass null options, matching the two-argument form called
         * with null; XML that cannot be parsed as this type raises XmlException.
         */
        public static RecipeElementType parse(String xmlAsString)
                throws XmlException {
            return (RecipeElementType) XmlBeans.getContextTypeLoader().parse(
                    xmlAsString,
                    com.talvaria.mes.dcs.ifc.RecipeElementType.type,
                    (XmlOptions) null);
        }

        public static RecipeElementType parse(String xmlAsString,
                XmlOptions options) throws XmlException {
            return (RecipeElementType) XmlBeans.getContextTypeLoader().parse(
                    xmlAsString,
                    com.talvaria.mes.dcs.ifc.RecipeElementType.type, options);
        }

        /**
         * File, URL, InputStream and Reader overloads read an external source, so they can also
         * throw IOException.
         */
        public static RecipeElementType parse(File file) throws XmlException,
                IOException {
            return (RecipeElementType) XmlBeans.getContextTypeLoader().parse(
                    file, com.talvaria.mes.dcs.ifc.RecipeElementType.type,
                    (XmlOptions) null);
        }

        public static RecipeElementType parse(File file, XmlOptions options)
                throws XmlException, IOException {
            return (RecipeElementType) XmlBeans.getContextTypeLoader().parse(
                    file, com.talvaria.mes.dcs.ifc.RecipeElementType.type,
                    options);
        }

        public static RecipeElementType parse(URL u) throws XmlException,
                IOException {
            return (RecipeElementType) XmlBeans.getContextTypeLoader().parse(u,
                    com.talvaria.mes.dcs.ifc.RecipeElementType.type,
                    (XmlOptions) null);
        }

        public static RecipeElementType parse(URL u, XmlOptions options)
                throws XmlException, IOException {
            return (RecipeElementType) XmlBeans.getContextTypeLoader().parse(u,
                    com.talvaria.mes.dcs.ifc.RecipeElementType.type, options);
        }

        public static RecipeElementType parse(InputStream is)
                throws XmlException, IOException {
            return (RecipeElementType) XmlBeans.getContextTypeLoader().parse(
                    is, com.talvaria.mes.dcs.ifc.RecipeElementType.type,
                    (XmlOptions) null);
        }

        public static RecipeElementType parse(InputStream is,
                XmlOptions options) throws XmlException, IOException {
            return (RecipeElementType) XmlBeans.getContextTypeLoader().parse(
                    is, com.talvaria.mes.dcs.ifc.RecipeElementType.type,
                    options);
        }

        public static RecipeElementType parse(Reader r) throws XmlException,
                IOException {
            return (RecipeElementType) XmlBeans.getContextTypeLoader().parse(r,
                    com.talvaria.mes.dcs.ifc.RecipeElementType.type,
                    (XmlOptions) null);
        }

        public static RecipeElementType parse(Reader r, XmlOptions options)
                throws XmlException, IOException {
            return (RecipeElementType) XmlBeans.getContextTypeLoader().parse(r,
                    com.talvaria.mes.dcs.ifc.RecipeElementType.type, options);
        }

        /**
         * Overloads taking an XMLStreamReader or DOM Node parse input that is already open or in
         * memory, so they declare only XmlException.
         */
        public static RecipeElementType parse(XMLStreamReader sr)
                throws XmlException {
            return (RecipeElementType) XmlBeans.getContextTypeLoader().parse(
                    sr, com.talvaria.mes.dcs.ifc.RecipeElementType.type,
                    (XmlOptions) null);
        }

        public static RecipeElementType parse(XMLStreamReader sr,
                XmlOptions options) throws XmlException {
            return (RecipeElementType) XmlBeans.getContextTypeLoader().parse(
                    sr, com.talvaria.mes.dcs.ifc.RecipeElementType.type,
                    options);
        }

        public static RecipeElementType parse(Node node) throws XmlException {
            return (RecipeElementType) XmlBeans.getContextTypeLoader().parse(
                    node, com.talvaria.mes.dcs.ifc.RecipeElementType.type,
                    (XmlOptions) null);
        }

        public static RecipeElementType parse(Node node, XmlOptions options)
                throws XmlException {
            return (RecipeElementType) XmlBeans.getContextTypeLoader().parse(
                    node, com.talvaria.mes.dcs.ifc.RecipeElementType.type,
                    options);
        }

        /** @deprecated */
        public static RecipeElementType parse(XMLInputStream xis)
                throws XmlException, XMLStreamException {
            // Marked deprecated; the XMLStreamReader overloads cover the same path.
            return (RecipeElementType) XmlBeans.getContextTypeLoader().parse(
                    xis, com.talvaria.mes.dcs.ifc.RecipeElementType.type,
                    (XmlOptions) null);
        }

        /** @deprecated */
        public static RecipeElementType parse(XMLInputStream xis,
                XmlOptions options) throws XmlException, XMLStreamException {
            return (RecipeElementType) XmlBeans.getContextTypeLoader().parse(
                    xis, com.talvaria.mes.dcs.ifc.RecipeElementType.type,
                    options);
        }

        /** @deprecated */
        public static XMLInputStream newValidatingXMLInputStream(
                XMLInputStream xis) throws XmlException, XMLStreamException {
            // Wraps the given stream so its events are validated against this type while being
            // read; no RecipeElementType object is built.
            return XmlBeans.getContextTypeLoader()
                    .newValidatingXMLInputStream(
                            xis,
                            com.talvaria.mes.dcs.ifc.RecipeElementType.type,
                            (XmlOptions) null);
        }

        /** @deprecated */
        public static XMLInputStream newValidatingXMLInputStream(
                XMLInputStream xis, XmlOptions options) throws XmlException,
                XMLStreamException {
            return XmlBeans.getContextTypeLoader()
                    .newValidatingXMLInputStream(
                            xis,
                            com.talvaria.mes.dcs.ifc.RecipeElementType.type,
                            options);
        }

        /**
         * The private constructor keeps Factory a static-only holder.
         */
        private Factory() {
        }
    }
}
