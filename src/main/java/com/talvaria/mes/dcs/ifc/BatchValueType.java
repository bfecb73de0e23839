/*
 * Maps one batch value record to Java through XMLBeans. ID and ParameterID are string elements
 * with no isSet, nil or unset accessors. Each of ValueString, ValueInteger, ValueNumeric,
 * ValueDatetime, ValueBoolean and ValueDuration can be absent, present but nil, or present with
 * content. isSet and isNil tell these three states apart, and set, setNil and unset move between
 * them. getValueBoolean returns a primitive, so on its own it cannot tell false from an absent or
 * nil element. Instances come from the Factory, whose methods all pass the shared type constant to
 * the context type loader.
 */
package com.talvaria.mes.dcs.ifc;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.GDuration;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlDateTime;
import org.apache.xmlbeans.XmlDecimal;
import org.apache.xmlbeans.XmlDuration;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlInteger;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * One RecipeElement of a ShowDCSBatchValues reply: the ID (path) and ParameterID of the batch
 * parameter and its value, held in whichever of the nillable Value elements is set.
 */
public interface BatchValueType extends XmlObject {
    /**
     * Resolved once, when the interface is first initialised, through this interface's own class
     * loader, from the same type system as the other types in this package.
     */
    SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(BatchValueType.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("batchvaluetype51fetype");

    /**
     * Gets the "ID" element
     */
    String getID();

    /**
     * Gets (as xml) the "ID" element
     */
    NormalizedStringWithMaxLength xgetID();

    /**
     * Sets the "ID" element
     */
    void setID(String id);

    /**
     * Sets (as xml) the "ID" element
     */
    void xsetID(NormalizedStringWithMaxLength id);

    /**
     * Gets the "ParameterID" element
     */
    String getParameterID();

    /**
     * Gets (as xml) the "ParameterID" element
     */
    NormalizedStringWithMaxLength xgetParameterID();

    /**
     * Sets the "ParameterID" element
     */
    void setParameterID(String parameterID);

    /**
     * Sets (as xml) the "ParameterID" element
     */
    void xsetParameterID(NormalizedStringWithMaxLength parameterID);

    /**
     * Gets the "ValueString" element
     */
    String getValueString();

    /**
     * Gets (as xml) the "ValueString" element
     */
    NormalizedStringWithMaxLength xgetValueString();

    /**
     * Tests for nil "ValueString" element
     */
    boolean isNilValueString();

    /**
     * True if has "ValueString" element
     */
    boolean isSetValueString();

    /**
     * Sets the "ValueString" element
     */
    void setValueString(String valueString);

    /**
     * Sets (as xml) the "ValueString" element
     */
    void xsetValueString(NormalizedStringWithMaxLength valueString);

    /**
     * Nils the "ValueString" element
     */
    void setNilValueString();

    /**
     * Unsets the "ValueString" element
     */
    void unsetValueString();

    /**
     * Gets the "ValueInteger" element
     */
    java.math.BigInteger getValueInteger();

    /**
     * Gets (as xml) the "ValueInteger" element
     */
    XmlInteger xgetValueInteger();

    /**
     * Tests for nil "ValueInteger" element
     */
    boolean isNilValueInteger();

    /**
     * True if has "ValueInteger" element
     */
    boolean isSetValueInteger();

    /**
     * Sets the "ValueInteger" element
     */
    void setValueInteger(java.math.BigInteger valueInteger);

    /**
     * Sets (as xml) the "ValueInteger" element
     */
    void xsetValueInteger(XmlInteger valueInteger);

    /**
     * Nils the "ValueInteger" element
     */
    void setNilValueInteger();

    /**
     * Unsets the "ValueInteger" element
     */
    void unsetValueInteger();

    /**
     * Gets the "ValueNumeric" element
     */
    java.math.BigDecimal getValueNumeric();

    /**
     * Gets (as xml) the "ValueNumeric" element
     */
    XmlDecimal xgetValueNumeric();

    /**
     * Tests for nil "ValueNumeric" element
     */
    boolean isNilValueNumeric();

    /**
     * True if has "ValueNumeric" element
     */
    boolean isSetValueNumeric();

    /**
     * Sets the "ValueNumeric" element
     */
    void setValueNumeric(java.math.BigDecimal valueNumeric);

    /**
     * Sets (as xml) the "ValueNumeric" element
     */
    void xsetValueNumeric(XmlDecimal valueNumeric);

    /**
     * Nils the "ValueNumeric" element
     */
    void setNilValueNumeric();

    /**
     * Unsets the "ValueNumeric" element
     */
    void unsetValueNumeric();

    /**
     * Gets the "ValueDatetime" element
     */
    java.util.Calendar getValueDatetime();

    /**
     * Gets (as xml) the "ValueDatetime" element
     */
    XmlDateTime xgetValueDatetime();

    /**
     * Tests for nil "ValueDatetime" element
     */
    boolean isNilValueDatetime();

    /**
     * True if has "ValueDatetime" element
     */
    boolean isSetValueDatetime();

    /**
     * Sets the "ValueDatetime" element
     */
    void setValueDatetime(java.util.Calendar valueDatetime);

    /**
     * Sets (as xml) the "ValueDatetime" element
     */
    void xsetValueDatetime(XmlDateTime valueDatetime);

    /**
     * Nils the "ValueDatetime" element
     */
    void setNilValueDatetime();

    /**
     * Unsets the "ValueDatetime" element
     */
    void unsetValueDatetime();

    /**
     * Gets the "ValueBoolean" element
     */
    boolean getValueBoolean();

    /**
     * Gets (as xml) the "ValueBoolean" element
     */
    XmlBoolean xgetValueBoolean();

    /**
     * Tests for nil "ValueBoolean" element
     */
    boolean isNilValueBoolean();

    /**
     * True if has "ValueBoolean" element
     */
    boolean isSetValueBoolean();

    /**
     * Sets the "ValueBoolean" element
     */
    void setValueBoolean(boolean valueBoolean);

    /**
     * Sets (as xml) the "ValueBoolean" element
     */
    void xsetValueBoolean(XmlBoolean valueBoolean);

    /**
     * Nils the "ValueBoolean" element
     */
    void setNilValueBoolean();

    /**
     * Unsets the "ValueBoolean" element
     */
    void unsetValueBoolean();

    /**
     * Gets the "ValueDuration" element
     */
    GDuration getValueDuration();

    /**
     * Gets (as xml) the "ValueDuration" element
     */
    XmlDuration xgetValueDuration();

    /**
     * Tests for nil "ValueDuration" element
     */
    boolean isNilValueDuration();

    /**
     * True if has "ValueDuration" element
     */
    boolean isSetValueDuration();

    /**
     * Sets the "ValueDuration" element
     */
    void setValueDuration(GDuration valueDuration);

    /**
     * Sets (as xml) the "ValueDuration" element
     */
    void xsetValueDuration(XmlDuration valueDuration);

    /**
     * Nils the "ValueDuration" element
     */
    void setNilValueDuration();

    /**
     * Unsets the "ValueDuration" element
     */
    void unsetValueDuration();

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
         * Returns an empty record in which every Value element is absent, so each isSet and isNil
         * reports false until a set or setNil call adds the element. The instance comes from the
         * current thread's context class loader, while type was resolved through this interface's
         * class loader.
         */
        public static BatchValueType newInstance() {
            return (BatchValueType) XmlBeans.getContextTypeLoader().newInstance(type, null);
        }


        /**
         * Same empty record, built with the caller's options instead of null.
         */
        public static BatchValueType newInstance(XmlOptions options) {
            return (BatchValueType) XmlBeans.getContextTypeLoader().newInstance(type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static BatchValueType parse(String xmlAsString) throws XmlException {
            // Parses an in-memory XML text against type. For example, a record whose ValueNumeric
            // is written with xsi:nil="true" gives isSetValueNumeric true and isNilValueNumeric
            // true. A record without that element gives false for both.
            return (BatchValueType) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
        }


        /**
         * Forwards the caller's options unchanged, so they affect this parse only.
         */
        public static BatchValueType parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (BatchValueType) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static BatchValueType parse(File file) throws XmlException, IOException {
            // Reads the file before parsing. A read failure surfaces as IOException and malformed
            // content as XmlException.
            return (BatchValueType) XmlBeans.getContextTypeLoader().parse(file, type, null);
        }


        /**
         * Same file parse with the caller's options passed through in place of null.
         */
        public static BatchValueType parse(File file, XmlOptions options) throws XmlException, IOException {
            return (BatchValueType) XmlBeans.getContextTypeLoader().parse(file, type, options);
        }

        /**
         * @param u the URL from which to load an xml document
         */
        public static BatchValueType parse(URL u) throws XmlException, IOException {
            // Lets the loader fetch the URL's content itself, so network or protocol errors arrive
            // as IOException.
            return (BatchValueType) XmlBeans.getContextTypeLoader().parse(u, type, null);
        }


        /**
         * Same URL parse with the caller's options.
         */
        public static BatchValueType parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (BatchValueType) XmlBeans.getContextTypeLoader().parse(u, type, options);
        }

        /**
         * @param inputStream the InputStream from which to load an xml document
         */
        public static BatchValueType parse(InputStream inputStream)
                throws XmlException,
                IOException {
            // Parses raw bytes, and the XML parser decides the character encoding from the
            // document's declaration. That decoding is also what ValueString and the ID fields are
            // read from.
            return (BatchValueType)
                    XmlBeans.getContextTypeLoader().parse(inputStream, type, null);
        }


        /**
         * Same byte-stream parse with the caller's options forwarded.
         */
        public static BatchValueType parse(InputStream inputStream, XmlOptions options)
                throws XmlException,
                IOException {
            return (BatchValueType)
                    XmlBeans.getContextTypeLoader().parse(inputStream, type, options);
        }

        /**
         * @param reader the Reader from which to load an xml document
         */
        public static BatchValueType parse(Reader reader) throws XmlException, IOException {
            // Parses text that is already decoded, so any encoding named in the document's
            // declaration is not used for decoding.
            return (BatchValueType)
                    XmlBeans.getContextTypeLoader().parse(reader, type, null);
        }


        /**
         * Same character parse with the caller's options in place of null.
         */
        public static BatchValueType parse(Reader reader, XmlOptions options)
                throws XmlException,
                IOException {
            return (BatchValueType)
                    XmlBeans.getContextTypeLoader().parse(reader, type, options);
        }

        /**
         * @param xmlStreamReader the XMLStreamReader to be used as source
         */
        public static BatchValueType parse(XMLStreamReader xmlStreamReader) throws XmlException {
            // Builds the record from StAX events, so only XmlException is declared and no stream
            // is opened here.
            return (BatchValueType)
                    XmlBeans.getContextTypeLoader().parse(xmlStreamReader, type, null);
        }


        /**
         * Same StAX parse with the caller's options passed through to the loader.
         */
        public static BatchValueType parse(XMLStreamReader xmlStreamReader, XmlOptions options)
                throws XmlException {
            return (BatchValueType)
                    XmlBeans.getContextTypeLoader().parse(xmlStreamReader, type, options);
        }

        /**
         * @param node the Node to be used as source
         */
        public static BatchValueType parse(Node node) throws XmlException {
            // Takes its content from an existing DOM node instead of text. A nil Value element in
            // that tree still reads back through isNil, as it does after a text parse.
            return (BatchValueType)
                    XmlBeans.getContextTypeLoader().parse(node, type, null);
        }


        /**
         * Same DOM load with the caller's options forwarded.
         */
        public static BatchValueType parse(Node node, XmlOptions options) throws XmlException {
            return (BatchValueType)
                    XmlBeans.getContextTypeLoader().parse(node, type, options);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated in XMLBeans
         */
        @Deprecated
        public static BatchValueType parse(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            // Reads the older XMLBeans event stream, whose failures arrive as XMLStreamException
            // next to XmlException.
            return (BatchValueType)
                    XmlBeans.getContextTypeLoader().parse(xmlInputStream, type, null);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated in XMLBeans
         */
        @Deprecated
        public static BatchValueType parse(XMLInputStream xmlInputStream, XmlOptions options)
                throws XmlException,
                XMLStreamException {
            // Same event-stream parse with the caller's options.
            return (BatchValueType)
                    XmlBeans.getContextTypeLoader().parse(xmlInputStream, type, options);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated in XMLBeans
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            // Returns a wrapper that validates the given events against type as they are read,
            // without building a BatchValueType.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, type, null);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated in XMLBeans
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream, XmlOptions options)
                throws XmlException,
                XMLStreamException {
            // Hands the caller's options to the validating wrapper, the same way the parse
            // overloads forward theirs.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, type, options);
        }
    }
}
