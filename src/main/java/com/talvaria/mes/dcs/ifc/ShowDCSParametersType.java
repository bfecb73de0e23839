/*
 * Represents the ShowDCSParameters message body: an ApplicationArea, a DataArea of type
 * ShowDCSParametersDataAreaType, an OtherInformations element and a schemeVersionID attribute.
 * ApplicationArea and DataArea have only get, set and addNew, while OtherInformations and
 * schemeVersionID also have isSet and unset, so only those two can be checked for presence or
 * removed. schemeVersionID is offered both as a plain String and, through the x-prefixed methods,
 * as an XmlNormalizedString. Instances usually come from
 * ShowDCSParametersDocument.getShowDCSParameters or addNewShowDCSParameters, or from this Factory,
 * which passes the static type field to the context type loader.
 */
package com.talvaria.mes.dcs.ifc;

/**
 * An XML ShowDCSParametersType.
 *
 * This is a complex type.
 */
public interface ShowDCSParametersType extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once, at interface initialization, from the same type-system holder name the
     * data-area and document interfaces use, but with its own handle for the body type. Each
     * Factory method below relies on this value.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ShowDCSParametersType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("showdcsparameterstype15d6type");
    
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
    com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType getDataArea();
    
    /**
     * Sets the "DataArea" element
     */
    void setDataArea(com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType dataArea);
    
    /**
     * Appends and returns a new empty "DataArea" element
     */
    com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType addNewDataArea();
    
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
         * Creates a body with no children and no schemeVersionID. In that state
         * isSetOtherInformations and isSetSchemeVersionID have nothing to report until a caller
         * adds those parts.
         */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersType newInstance() {
          // The context type loader follows the current thread's context class loader, while type
          // was resolved through this interface's loader. The cast fails with ClassCastException
          // if the created object is not this interface.
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.ShowDCSParametersType.type, null );
        }
        
        /**
         * Forwards caller options to the same creation call; null behaves like newInstance().
         */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersType newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.ShowDCSParametersType.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersType parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses text whose content is typed as the message body itself rather than as a
          // document wrapping a ShowDCSParameters root. Use ShowDCSParametersDocument.Factory for
          // a whole message. Unparseable or mismatched content gives XmlException.
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.ShowDCSParametersType.type, null );
        }
        
        /**
         * The one-argument parse(String) is this call with null options.
         */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersType parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.ShowDCSParametersType.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersType parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads the file before parsing. I/O problems come back as IOException, and content
          // problems as XmlException.
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.ShowDCSParametersType.type, null );
        }
        
        /**
         * File overload carrying caller options.
         */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersType parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.ShowDCSParametersType.type, options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersType parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Retrieves the URL's content first, so a failure to connect or read is an IOException
          // rather than a parse error.
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.dcs.ifc.ShowDCSParametersType.type, null );
        }
        
        /**
         * URL overload with caller options; null reproduces parse(URL).
         */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersType parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.dcs.ifc.ShowDCSParametersType.type, options );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersType parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads bytes and lets the loader decode them. The Reader overload exists for text that
          // is already characters.
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.dcs.ifc.ShowDCSParametersType.type, null );
        }
        
        /**
         * Byte-stream overload with caller options.
         */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersType parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.dcs.ifc.ShowDCSParametersType.type, options );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersType parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Because r already supplies characters, an encoding named in the XML declaration does
          // not change how the text is read.
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.dcs.ifc.ShowDCSParametersType.type, null );
        }
        
        /**
         * Reader overload forwarding caller options.
         */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersType parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.dcs.ifc.ShowDCSParametersType.type, options );
        }
        
        /** @param sr an XMLStreamReader from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersType parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Parses from a StAX reader. Only XmlException is declared, so reader failures must
          // arrive as XmlException or unchecked exceptions.
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.dcs.ifc.ShowDCSParametersType.type, null );
        }
        
        /**
         * StAX overload with caller options; null matches parse(XMLStreamReader).
         */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersType parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.dcs.ifc.ShowDCSParametersType.type, options );
        }
        
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersType parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds the body from a DOM node, such as one taken from a DOM tree the caller already
          // parsed.
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.ShowDCSParametersType.type, null );
        }
        
        /**
         * DOM overload forwarding caller options.
         */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersType parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.ShowDCSParametersType.type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Marked @Deprecated. It reads the older XMLBeans XMLInputStream and may also throw that
          // package's XMLStreamException.
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.ShowDCSParametersType.type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Deprecated stream overload with caller options.
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.ShowDCSParametersType.type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a loader-built stream over xis tied to the body type; no ShowDCSParametersType
          // object is created by this call.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.ShowDCSParametersType.type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Same as the one-argument form, with caller options passed through instead of null.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.ShowDCSParametersType.type, options );
        }
        
        /**
         * Only static members exist here, so the private constructor leaves the static creation
         * and parse methods as the sole way to obtain instances.
         */
        private Factory() { } // No instance of this class allowed
    }
}
