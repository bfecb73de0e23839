/*
 * Gives typed access to the content of the GetDCSParameters root element, the object that
 * GetDCSParametersDocument returns from getGetDCSParameters. It holds an ApplicationArea, a
 * DataArea and an optional OtherInformations child, plus an optional SchemeVersionID attribute.
 * The two areas offer only get, set and addNew, while the optional parts also have isSet and
 * unset. Building top down means creating the document, adding this element, then calling
 * addNewApplicationArea and addNewDataArea and filling what they return. The Factory here loads or
 * creates this type on its own, outside any document.
 */
package com.talvaria.mes.dcs.ifc;

/**
 * An XML GetDCSParametersType.
 *
 * This is a complex type.
 */
public interface GetDCSParametersType extends org.apache.xmlbeans.XmlObject
{
    /**
     * Its handle picks this complex type from the same named type system used by the document
     * interface. The field is set once when the interface is initialized, and every Factory method
     * below passes it to the loader.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(GetDCSParametersType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("getdcsparameterstypeb50ftype");
    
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
    com.talvaria.mes.dcs.ifc.GetDCSParametersTypeDataAreaType getDataArea();
    
    /**
     * Sets the "DataArea" element
     */
    void setDataArea(com.talvaria.mes.dcs.ifc.GetDCSParametersTypeDataAreaType dataArea);
    
    /**
     * Appends and returns a new empty "DataArea" element
     */
    com.talvaria.mes.dcs.ifc.GetDCSParametersTypeDataAreaType addNewDataArea();
    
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
     * Gets the "SchemeVersionID" attribute value
     */
    java.lang.String getSchemeVersionID();
    
    /**
     * Gets (as xml) the "SchemeVersionID" attribute
     */
    org.apache.xmlbeans.XmlNormalizedString xgetSchemeVersionID();
    
    /**
     * True if has "SchemeVersionID" attribute
     */
    boolean isSetSchemeVersionID();
    
    /**
     * Sets the "SchemeVersionID" attribute value
     */
    void setSchemeVersionID(java.lang.String schemeVersionID);
    
    /**
     * Sets (as xml) the "SchemeVersionID" attribute
     */
    void xsetSchemeVersionID(org.apache.xmlbeans.XmlNormalizedString schemeVersionID);
    
    /**
     * Unsets the "SchemeVersionID" attribute
     */
    void unsetSchemeVersionID();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Starts empty: neither ApplicationArea nor DataArea exists yet, and
         * isSetOtherInformations and isSetSchemeVersionID report false. The interface gives no
         * isSet for the two areas, so a caller cannot ask whether they were filled and must add
         * both itself.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersType newInstance() {
          return (com.talvaria.mes.dcs.ifc.GetDCSParametersType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.GetDCSParametersType.type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersType newInstance( org.apache.xmlbeans.XmlOptions options ) {
          // Hands the options straight to the loader; null makes this the same as the no-argument
          // form.
          return (com.talvaria.mes.dcs.ifc.GetDCSParametersType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.GetDCSParametersType.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersType parse( java.lang.String xmlAsString ) throws org.apache.xmlbeans.XmlException {
          // A SchemeVersionID read back from parsed text follows the xs:normalizedString
          // whitespace rule, under which a tab or line break in the value counts as a space. For
          // example, a value written as "1\t2" is read as "1 2".
          return (com.talvaria.mes.dcs.ifc.GetDCSParametersType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.GetDCSParametersType.type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersType parse( java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException {
          // The options object is passed through unchanged; leaving it null reproduces
          // parse(String).
          return (com.talvaria.mes.dcs.ifc.GetDCSParametersType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.GetDCSParametersType.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersType parse( java.io.File file ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads the whole file in this call. IOException reports trouble opening or reading it,
          // and XmlException reports markup that cannot be parsed.
          return (com.talvaria.mes.dcs.ifc.GetDCSParametersType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.GetDCSParametersType.type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersType parse( java.io.File file, org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.GetDCSParametersType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.GetDCSParametersType.type, options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersType parse( java.net.URL u ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Fetches the resource the URL names, over any protocol the Java runtime supports;
          // failures to connect or read come back as IOException.
          return (com.talvaria.mes.dcs.ifc.GetDCSParametersType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.dcs.ifc.GetDCSParametersType.type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersType parse( java.net.URL u, org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.GetDCSParametersType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.dcs.ifc.GetDCSParametersType.type, options );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersType parse( java.io.InputStream is ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Bytes from the stream are decoded according to the XML's byte order mark or encoding
          // declaration, so the caller does not pick a charset.
          return (com.talvaria.mes.dcs.ifc.GetDCSParametersType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.dcs.ifc.GetDCSParametersType.type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersType parse( java.io.InputStream is, org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.GetDCSParametersType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.dcs.ifc.GetDCSParametersType.type, options );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersType parse( java.io.Reader r ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Takes text already decoded by the Reader, which makes it the overload to use when the
          // characters are at hand and their original encoding no longer matters.
          return (com.talvaria.mes.dcs.ifc.GetDCSParametersType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.dcs.ifc.GetDCSParametersType.type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersType parse( java.io.Reader r, org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.GetDCSParametersType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.dcs.ifc.GetDCSParametersType.type, options );
        }
        
        /** @param sr the XMLStreamReader from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersType parse( javax.xml.stream.XMLStreamReader sr ) throws org.apache.xmlbeans.XmlException {
          // Pulls the content from a StAX reader supplied by the caller; since that reader is
          // already open, only XmlException is declared.
          return (com.talvaria.mes.dcs.ifc.GetDCSParametersType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.dcs.ifc.GetDCSParametersType.type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersType parse( javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.GetDCSParametersType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.dcs.ifc.GetDCSParametersType.type, options );
        }
        
        /** @param node the Node from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersType parse( org.w3c.dom.Node node ) throws org.apache.xmlbeans.XmlException {
          // Reads from a DOM node already in memory, so no IOException is declared. This fits
          // messages that arrive as part of a larger DOM tree.
          return (com.talvaria.mes.dcs.ifc.GetDCSParametersType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.GetDCSParametersType.type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersType parse( org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException {
          // Options reach the loader as given, so settings made on them apply to this DOM load.
          return (com.talvaria.mes.dcs.ifc.GetDCSParametersType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.GetDCSParametersType.type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersType parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Reads from the library's older XMLInputStream interface, deprecated in favour of the
          // XMLStreamReader overloads that take the same kind of input.
          return (com.talvaria.mes.dcs.ifc.GetDCSParametersType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.GetDCSParametersType.type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersType parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talvaria.mes.dcs.ifc.GetDCSParametersType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.GetDCSParametersType.type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a stream that checks events against this complex type while they are read,
          // rather than a loaded object.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.GetDCSParametersType.type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // With options, the validating stream uses the given settings; with null it behaves as
          // the one-argument form.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.GetDCSParametersType.type, options );
        }
        
        /**
         * A private constructor on a final class leaves the static methods as the only entry
         * points.
         */
        private Factory() { } // No instance of this class allowed
    }
}
