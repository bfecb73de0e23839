/*
 * Declares the XmlBeans binding for a complex type with three child elements and one attribute.
 * ApplicationArea and DataArea offer only get, set and addNew. OtherInformations and the
 * schemeVersionID attribute are the only members that also have isSet and unset, so callers can
 * test for them and remove them. schemeVersionID can be read and written either as a plain String
 * or, through the xget and xset pair, as an XmlNormalizedString that keeps its schema typing. The
 * nested Factory creates or parses instances by passing the static type field and the input to the
 * context type loader and casting the result, each method existing with and without an XmlOptions
 * argument.
 */
package com.talvaria.mes.dcs.ifc;

/**
 * An XML AcknowledgeConsumedMaterialType.
 *
 * This is a complex type.
 */
public interface AcknowledgeConsumedMaterialType extends org.apache.xmlbeans.XmlObject
{
    /**
     * Looked up once, on first initialisation of the interface, from the schema type system named
     * in the string via this interface's class loader; the handle selects this complex type, and
     * each Factory method below passes this same field to the loader.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(AcknowledgeConsumedMaterialType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("acknowledgeconsumedmaterialtype0a20type");
    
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
    com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialTypeDataAreaType getDataArea();
    
    /**
     * Sets the "DataArea" element
     */
    void setDataArea(com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialTypeDataAreaType dataArea);
    
    /**
     * Appends and returns a new empty "DataArea" element
     */
    com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialTypeDataAreaType addNewDataArea();
    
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
         * An instance created here belongs to no document; attaching it to one goes through a
         * setter such as the document's setAcknowledgeConsumedMaterial.
         */
        public static com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType newInstance() {
          // Creates an empty instance with default options; ApplicationArea and DataArea start
          // absent, so a caller builds them with addNewApplicationArea and addNewDataArea before
          // filling them.
          return (com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType.type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType newInstance(org.apache.xmlbeans.XmlOptions options) {
          // The caller's options apply while the empty instance is created; a null argument
          // matches the no-argument form.
          return (com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the string and binds it to this complex type rather than to a document type,
          // and throws XmlException if the text is not well-formed XML.
          return (com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType.type, null );
        }
        /**
         * The options object is handed to the loader as it is; this class neither reads nor keeps
         * it.
         */
        public static com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // String parse with the caller's XmlOptions controlling the load.
          return (com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Loads from a file; reading problems raise IOException and malformed content raises
          // XmlException.
          return (com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType.type, null );
        }
        public static com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // File parse with caller options passed straight to the loader.
          return (com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType.type, options );
        }
        
        /** @param u the url from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Fetches the URL content before parsing, so network or read failures appear as
          // IOException.
          return (com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType.type, null );
        }
        public static com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // URL parse where the caller's options reach the loader unchanged.
          return (com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType.type, options );
        }
        
        /** @param is the inputstream from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Byte input, so the parser determines the character encoding from the XML itself.
          return (com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType.type, null );
        }
        public static com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Byte-stream parse that forwards the caller's options to the loader.
          return (com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType.type, options );
        }
        
        /** @param r the reader from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Character input that is already decoded; no encoding detection is needed, unlike the
          // InputStream overload.
          return (com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType.type, null );
        }
        public static com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reader parse that forwards the caller's options to the loader.
          return (com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType.type, options );
        }
        
        /** @param sr an xmlstreamreader from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Binds from a StAX reader supplied by the caller; no file or stream is opened here, so
          // only XmlException is declared.
          return (com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType.type, null );
        }
        public static com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // StAX parse that forwards the caller's options to the loader.
          return (com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType.type, options );
        }
        
        /** @param node a dom node from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Binds from an existing DOM node, so no text has to be parsed.
          return (com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType.type, null );
        }
        public static com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // DOM parse that forwards the caller's options to the loader.
          return (com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType.type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Legacy XMLInputStream input, bound to the same complex type; failures of that stream
          // surface as its XMLStreamException.
          return (com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType.type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Legacy stream parse with caller options.
          return (com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType.type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a wrapped stream that checks events against this type as they are read,
          // instead of returning a bound object.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType.type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Validating wrapper with caller options.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType.type, options );
        }
        
        /**
         * A private constructor on a final class leaves Factory usable only through its static
         * methods.
         */
        private Factory() { } // No instance of this class allowed
    }
}
