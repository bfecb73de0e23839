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
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * Content of the AcknowledgeDCSEvent element. ApplicationArea and DataArea have no isSet or unset
 * accessors, while OtherInformations and the schemeVersionID attribute are optional.
 * getSchemeVersionID returns null when the attribute is absent, so test isSetSchemeVersionID
 * first. xgetSchemeVersionID returns the value as an XML normalized string, in which each tab,
 * carriage return and line feed reads as a space, so "1\n0" becomes "1 0".
 */
public interface AcknowledgeDCSEventType extends XmlObject {
    /**
     * Resolved once, when the interface is first initialised, through this interface's own class
     * loader. The type-system name and the handle must match the schema resources visible to that
     * loader, and every factory method below uses this value.
     */
    SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(AcknowledgeDCSEventType.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("acknowledgedcseventtypeac17type");

    /**
     * Gets the "ApplicationArea" element
     */
    TransApplicationAreaType getApplicationArea();

    /**
     * Sets the "ApplicationArea" element
     */
    void setApplicationArea(TransApplicationAreaType applicationArea);

    /**
     * Appends and returns a new empty "ApplicationArea" element
     */
    TransApplicationAreaType addNewApplicationArea();

    /**
     * Gets the "DataArea" element
     */
    AcknowledgeDCSEventTypeDataAreaType getDataArea();

    /**
     * Sets the "DataArea" element
     */
    void setDataArea(AcknowledgeDCSEventTypeDataAreaType dataArea);

    /**
     * Appends and returns a new empty "DataArea" element
     */
    AcknowledgeDCSEventTypeDataAreaType addNewDataArea();

    /**
     * Gets the "OtherInformations" element
     */
    OtherInformationsType getOtherInformations();

    /**
     * True if has "OtherInformations" element
     */
    boolean isSetOtherInformations();

    /**
     * Sets the "OtherInformations" element
     */
    void setOtherInformations(OtherInformationsType otherInformations);

    /**
     * Appends and returns a new empty "OtherInformations" element
     */
    OtherInformationsType addNewOtherInformations();

    /**
     * Unsets the "OtherInformations" element
     */
    void unsetOtherInformations();

    /**
     * Gets the "schemeVersionID" attribute
     */
    String getSchemeVersionID();

    /**
     * Gets (as xml) the "schemeVersionID" attribute
     */
    XmlNormalizedString xgetSchemeVersionID();

    /**
     * True if has "schemeVersionID" attribute
     */
    boolean isSetSchemeVersionID();

    /**
     * Sets the "schemeVersionID" attribute
     */
    void setSchemeVersionID(String schemeVersionID);

    /**
     * Sets (as xml) the "schemeVersionID" attribute
     */
    void xsetSchemeVersionID(XmlNormalizedString schemeVersionID);

    /**
     * Unsets the "schemeVersionID" attribute
     */
    void unsetSchemeVersionID();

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
         * Instances come from the thread's context type loader rather than from the loader that
         * resolved type, so that loader must map type to an implementation of this interface for
         * the cast to succeed. Null options means library defaults.
         */
        public static AcknowledgeDCSEventType newInstance() {
            return (AcknowledgeDCSEventType) XmlBeans.getContextTypeLoader().newInstance(type, null);
        }


        public static AcknowledgeDCSEventType newInstance(XmlOptions options) {
            return (AcknowledgeDCSEventType) XmlBeans.getContextTypeLoader().newInstance(type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static AcknowledgeDCSEventType parse(String xmlAsString) throws XmlException {
            // The result is the element's content type, not the document wrapper; parse through
            // AcknowledgeDCSEventDocument.Factory when the input is a complete message. Content is
            // not validated against the schema, so call validate() where required fields matter.
            return (AcknowledgeDCSEventType) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
        }


        public static AcknowledgeDCSEventType parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (AcknowledgeDCSEventType) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static AcknowledgeDCSEventType parse(File file) throws XmlException, IOException {
            // Failures while reading the file surface as IOException; malformed XML surfaces as
            // XmlException.
            return (AcknowledgeDCSEventType) XmlBeans.getContextTypeLoader().parse(file, type, null);
        }


        public static AcknowledgeDCSEventType parse(File file, XmlOptions options) throws XmlException, IOException {
            return (AcknowledgeDCSEventType) XmlBeans.getContextTypeLoader().parse(file, type, options);
        }

        /**
         * @param u the URL from which to load an xml document
         */
        public static AcknowledgeDCSEventType parse(URL u) throws XmlException, IOException {
            return (AcknowledgeDCSEventType) XmlBeans.getContextTypeLoader().parse(u, type, null);
        }


        public static AcknowledgeDCSEventType parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (AcknowledgeDCSEventType) XmlBeans.getContextTypeLoader().parse(u, type, options);
        }

        /**
         * @param inputStream the InputStream from which to load an xml document
         */
        public static AcknowledgeDCSEventType parse(InputStream inputStream)
                throws XmlException,
                IOException {
            // Each one-argument overload is the two-argument one with null options.
            return (AcknowledgeDCSEventType)
                    XmlBeans.getContextTypeLoader().parse(inputStream, type, null);
        }


        public static AcknowledgeDCSEventType parse(InputStream inputStream, XmlOptions options)
                throws XmlException,
                IOException {
            return (AcknowledgeDCSEventType)
                    XmlBeans.getContextTypeLoader().parse(inputStream, type, options);
        }

        /**
         * @param reader the Reader from which to load an xml document
         */
        public static AcknowledgeDCSEventType parse(Reader reader) throws XmlException, IOException {
            return (AcknowledgeDCSEventType)
                    XmlBeans.getContextTypeLoader().parse(reader, type, null);
        }


        public static AcknowledgeDCSEventType parse(Reader reader, XmlOptions options)
                throws XmlException,
                IOException {
            return (AcknowledgeDCSEventType)
                    XmlBeans.getContextTypeLoader().parse(reader, type, options);
        }

        /**
         * @param xmlStreamReader the XMLStreamReader to be used as source
         */
        public static AcknowledgeDCSEventType parse(XMLStreamReader xmlStreamReader) throws XmlException {
            return (AcknowledgeDCSEventType)
                    XmlBeans.getContextTypeLoader().parse(xmlStreamReader, type, null);
        }


        public static AcknowledgeDCSEventType parse(XMLStreamReader xmlStreamReader, XmlOptions options)
                throws XmlException {
            return (AcknowledgeDCSEventType)
                    XmlBeans.getContextTypeLoader().parse(xmlStreamReader, type, options);
        }

        /**
         * @param node the Node to be used as source
         */
        public static AcknowledgeDCSEventType parse(Node node) throws XmlException {
            return (AcknowledgeDCSEventType)
                    XmlBeans.getContextTypeLoader().parse(node, type, null);
        }


        public static AcknowledgeDCSEventType parse(Node node, XmlOptions options) throws XmlException {
            return (AcknowledgeDCSEventType)
                    XmlBeans.getContextTypeLoader().parse(node, type, options);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated in XMLBeans
         */
        @Deprecated
        public static AcknowledgeDCSEventType parse(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            // Kept only for callers of the deprecated XMLInputStream API; the XMLStreamReader
            // overloads cover the same input.
            return (AcknowledgeDCSEventType)
                    XmlBeans.getContextTypeLoader().parse(xmlInputStream, type, null);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated in XMLBeans
         */
        @Deprecated
        public static AcknowledgeDCSEventType parse(XMLInputStream xmlInputStream, XmlOptions options)
                throws XmlException,
                XMLStreamException {
            return (AcknowledgeDCSEventType)
                    XmlBeans.getContextTypeLoader().parse(xmlInputStream, type, options);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated in XMLBeans
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            // Wraps the stream so its events are checked against this type as they are read.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, type, null);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated in XMLBeans
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream, XmlOptions options)
                throws XmlException,
                XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, type, options);
        }
    }
}
