package com.talvaria.mes.dcs.ifc;

import java.io.IOException;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

/**
 * Content of a ProcessOrderContext message: an ApplicationArea and a DataArea, which have no isSet
 * or unset, followed by an optional OtherInformations element and an optional schemeVersionID
 * attribute. Getters of absent parts return null.
 */
public interface ProcessOrderContextType extends XmlObject
{
    /**
     * Resolved once through this interface's class loader, from the same type system as the
     * document and data area types.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(ProcessOrderContextType.class.getClassLoader(),
                                          "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("processordercontexttype8ac5type");

    /**
     * Gets the "ApplicationArea" element
     */
    com.talvaria.mes.dcs.ifc.TransApplicationAreaType getApplicationArea();

    /**
     * Sets the "ApplicationArea" element
     */
    void setApplicationArea(com.talvaria.mes.dcs.ifc.TransApplicationAreaType applicationArea);

    /**
     * Appends and returns a new empty "ApplicationArea" element
     */
    com.talvaria.mes.dcs.ifc.TransApplicationAreaType addNewApplicationArea();

    /**
     * Gets the "DataArea" element
     */
    com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType getDataArea();

    /**
     * Sets the "DataArea" element
     */
    void setDataArea(com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType dataArea);

    /**
     * Appends and returns a new empty "DataArea" element
     */
    com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType addNewDataArea();

    /**
     * Gets the "OtherInformations" element
     */
    com.talvaria.mes.dcs.ifc.OtherInformationsType getOtherInformations();

    /**
     * True if has "OtherInformations" element
     */
    boolean isSetOtherInformations();

    /**
     * Sets the "OtherInformations" element
     */
    void setOtherInformations(com.talvaria.mes.dcs.ifc.OtherInformationsType otherInformations);

    /**
     * Appends and returns a new empty "OtherInformations" element
     */
    com.talvaria.mes.dcs.ifc.OtherInformationsType addNewOtherInformations();

    /**
     * Unsets the "OtherInformations" element
     */
    void unsetOtherInformations();

    /**
     * Gets the "schemeVersionID" attribute
     */
    java.lang.String getSchemeVersionID();

    /**
     * Gets (as xml) the "schemeVersionID" attribute
     */
    org.apache.xmlbeans.XmlNormalizedString xgetSchemeVersionID();

    /**
     * True if has "schemeVersionID" attribute
     */
    boolean isSetSchemeVersionID();

    /**
     * Sets the "schemeVersionID" attribute
     */
    void setSchemeVersionID(java.lang.String schemeVersionID);

    /**
     * Sets (as xml) the "schemeVersionID" attribute
     */
    void xsetSchemeVersionID(org.apache.xmlbeans.XmlNormalizedString schemeVersionID);

    /**
     * Unsets the "schemeVersionID" attribute
     */
    void unsetSchemeVersionID();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory
    {
        /**
         * A new instance has neither area. Create them with addNewApplicationArea and
         * addNewDataArea. OtherInformations and schemeVersionID may stay unset.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessOrderContextType newInstance() {
          return (com.talvaria.mes.dcs.ifc.ProcessOrderContextType) XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.ProcessOrderContextType.type, null );
        }

        /**
         * The options apply when the instance is created. Passing null gives the same result as
         * the no-argument form.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessOrderContextType newInstance(XmlOptions options) {
          return (com.talvaria.mes.dcs.ifc.ProcessOrderContextType) XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.ProcessOrderContextType.type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static com.talvaria.mes.dcs.ifc.ProcessOrderContextType parse(java.lang.String xmlAsString) throws XmlException {
            // Parses content of this type, not a whole message. For XML that starts with the
            // ProcessOrderContext root element, use ProcessOrderContextDocument.Factory instead.
            // Call validate() on the result to check the content against the schema.
            return (com.talvaria.mes.dcs.ifc.ProcessOrderContextType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.ProcessOrderContextType.type, null );
        }

        public static com.talvaria.mes.dcs.ifc.ProcessOrderContextType parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
            return (com.talvaria.mes.dcs.ifc.ProcessOrderContextType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.ProcessOrderContextType.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ProcessOrderContextType parse(java.io.File file) throws XmlException, IOException {
            // IOException reports a failure to read the file; malformed XML raises XmlException.
            return (com.talvaria.mes.dcs.ifc.ProcessOrderContextType) XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.ProcessOrderContextType.type, null );
        }

        public static com.talvaria.mes.dcs.ifc.ProcessOrderContextType parse(java.io.File file, XmlOptions options) throws XmlException, IOException {
            return (com.talvaria.mes.dcs.ifc.ProcessOrderContextType) XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.ProcessOrderContextType.type, options );
        }

        /** @param u the URL from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ProcessOrderContextType parse(java.net.URL u) throws XmlException, IOException {
            // The URL is opened and read here, so network or access failures surface as
            // IOException.
            return (com.talvaria.mes.dcs.ifc.ProcessOrderContextType) XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.dcs.ifc.ProcessOrderContextType.type, null );
        }

        public static com.talvaria.mes.dcs.ifc.ProcessOrderContextType parse(java.net.URL u, XmlOptions options) throws XmlException, IOException {
            return (com.talvaria.mes.dcs.ifc.ProcessOrderContextType) XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.dcs.ifc.ProcessOrderContextType.type, options );
        }

        /** @param is the InputStream from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ProcessOrderContextType parse(java.io.InputStream is) throws XmlException, IOException {
            return (com.talvaria.mes.dcs.ifc.ProcessOrderContextType) XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.dcs.ifc.ProcessOrderContextType.type, null );
        }

        public static com.talvaria.mes.dcs.ifc.ProcessOrderContextType parse(java.io.InputStream is, XmlOptions options) throws XmlException, IOException {
            return (com.talvaria.mes.dcs.ifc.ProcessOrderContextType) XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.dcs.ifc.ProcessOrderContextType.type, options );
        }

        /** @param r the Reader from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ProcessOrderContextType parse(java.io.Reader r) throws XmlException, IOException {
            return (com.talvaria.mes.dcs.ifc.ProcessOrderContextType) XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.dcs.ifc.ProcessOrderContextType.type, null );
        }

        public static com.talvaria.mes.dcs.ifc.ProcessOrderContextType parse(java.io.Reader r, XmlOptions options) throws XmlException, IOException {
            return (com.talvaria.mes.dcs.ifc.ProcessOrderContextType) XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.dcs.ifc.ProcessOrderContextType.type, options );
        }

        /** @param sr the XMLStreamReader from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ProcessOrderContextType parse(javax.xml.stream.XMLStreamReader sr) throws XmlException {
            // Only XmlException is declared, because the caller supplies an already open stream
            // reader.
            return (com.talvaria.mes.dcs.ifc.ProcessOrderContextType) XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.dcs.ifc.ProcessOrderContextType.type, null );
        }

        public static com.talvaria.mes.dcs.ifc.ProcessOrderContextType parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (com.talvaria.mes.dcs.ifc.ProcessOrderContextType) XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.dcs.ifc.ProcessOrderContextType.type, options );
        }

        /** @param node the Node from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ProcessOrderContextType parse(org.w3c.dom.Node node) throws XmlException {
            // The node's content is read into a new XML store. Later changes to the node are not
            // reflected in the result.
            return (com.talvaria.mes.dcs.ifc.ProcessOrderContextType) XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.ProcessOrderContextType.type, null );
        }

        public static com.talvaria.mes.dcs.ifc.ProcessOrderContextType parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
            return (com.talvaria.mes.dcs.ifc.ProcessOrderContextType) XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.ProcessOrderContextType.type, options );
        }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.ProcessOrderContextType parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          return (com.talvaria.mes.dcs.ifc.ProcessOrderContextType) XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.ProcessOrderContextType.type, null );
        }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.ProcessOrderContextType parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (com.talvaria.mes.dcs.ifc.ProcessOrderContextType) XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.ProcessOrderContextType.type, options );
        }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          // Checks the events against this type while they are read. A schemeVersionID that
          // contains a tab, carriage return or line feed is not a valid normalized string under
          // XML Schema.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.ProcessOrderContextType.type, null );
        }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.ProcessOrderContextType.type, options );
        }

        private Factory() { } // No instance of this class allowed
    }
}
