/*
 * Maps one XML complex type made of four child elements, ParameterPath, ParameterID,
 * ParameterSubType and DataType, onto typed XMLBeans accessors. ParameterPath and ParameterSubType
 * come with isSet/unset and isNil/setNil pairs, so each can be absent, present but marked xsi:nil,
 * or present with text. For ParameterID and DataType the interface offers no way to mark them
 * absent or nil. Each string field has two views: get and set use plain Java strings, while xget
 * and xset use NormalizedStringWithMaxLength objects that keep the schema restriction attached.
 * DataType is read and written as DataTypeType.Enum constants instead of free text.
 */
package com.talvaria.mes.dcs.ifc;

/**
 * An XML GetDCSParametersRecipeElementType.
 *
 * This is a complex type.
 */
public interface GetDCSParametersRecipeElementType extends org.apache.xmlbeans.XmlObject
{
    /**
     * Uses the same type system name as the GetDCSParametersDocument and GetDCSParametersType
     * interfaces but a different handle, so all three are resolved from one compiled schema. The
     * lookup goes through this interface's class loader, whereas the Factory methods use the
     * context type loader of the calling thread. Where several class loaders are in play, both
     * must see the same schema classes.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(GetDCSParametersRecipeElementType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("getdcsparametersrecipeelementtypefabbtype");
    
    /**
     * Gets the "ParameterPath" element
     */
    java.lang.String getParameterPath();
    
    /**
     * Gets (as xml) the "ParameterPath" element
     */
    com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength xgetParameterPath();
    
    /**
     * True if nil "ParameterPath" element
     */
    boolean isNilParameterPath();
    
    /**
     * True if has "ParameterPath" element
     */
    boolean isSetParameterPath();
    
    /**
     * Sets the "ParameterPath" element
     */
    void setParameterPath(java.lang.String parameterPath);
    
    /**
     * Sets (as xml) the "ParameterPath" element
     */
    void xsetParameterPath(com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength parameterPath);
    
    /**
     * Nils the "ParameterPath" element
     */
    void setNilParameterPath();
    
    /**
     * Unsets the "ParameterPath" element
     */
    void unsetParameterPath();
    
    /**
     * Gets the "ParameterID" element
     */
    java.lang.String getParameterID();
    
    /**
     * Gets (as xml) the "ParameterID" element
     */
    com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength xgetParameterID();
    
    /**
     * Sets the "ParameterID" element
     */
    void setParameterID(java.lang.String parameterID);
    
    /**
     * Sets (as xml) the "ParameterID" element
     */
    void xsetParameterID(com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength parameterID);
    
    /**
     * Gets the "ParameterSubType" element
     */
    java.lang.String getParameterSubType();
    
    /**
     * Gets (as xml) the "ParameterSubType" element
     */
    com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength xgetParameterSubType();
    
    /**
     * True if nil "ParameterSubType" element
     */
    boolean isNilParameterSubType();
    
    /**
     * True if has "ParameterSubType" element
     */
    boolean isSetParameterSubType();
    
    /**
     * Sets the "ParameterSubType" element
     */
    void setParameterSubType(java.lang.String parameterSubType);
    
    /**
     * Sets (as xml) the "ParameterSubType" element
     */
    void xsetParameterSubType(com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength parameterSubType);
    
    /**
     * Nils the "ParameterSubType" element
     */
    void setNilParameterSubType();
    
    /**
     * Unsets the "ParameterSubType" element
     */
    void unsetParameterSubType();
    
    /**
     * Gets the "DataType" element
     */
    com.talvaria.mes.dcs.ifc.DataTypeType.Enum getDataType();
    
    /**
     * Gets (as xml) the "DataType" element
     */
    com.talvaria.mes.dcs.ifc.DataTypeType xgetDataType();
    
    /**
     * Sets the "DataType" element
     */
    void setDataType(com.talvaria.mes.dcs.ifc.DataTypeType.Enum dataType);
    
    /**
     * Sets (as xml) the "DataType" element
     */
    void xsetDataType(com.talvaria.mes.dcs.ifc.DataTypeType dataType);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an instance with no child elements at all, so ParameterPath and ParameterSubType
         * read as not set. ParameterID and DataType must be filled through their setters before
         * the content matches the schema.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType newInstance() {
          // The null argument means default options. The result is a fresh tree, not attached to
          // any enclosing document.
          return (com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType.type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType newInstance( org.apache.xmlbeans.XmlOptions options ) {
          // The options object is forwarded as is, so any setting made on it before this call
          // applies to the new instance.
          return (com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType parse( java.lang.String xmlAsString ) throws org.apache.xmlbeans.XmlException {
          // Well-formed text whose values break the NormalizedStringWithMaxLength or DataTypeType
          // rules still loads here. Such breaches only show up when the instance is validated.
          return (com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType.type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType parse( java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException {
          // With null options this is the same call as the one-argument parse of a string.
          return (com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType parse( java.io.File file ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // File access problems come out as IOException and malformed markup as XmlException.
          // Neither is wrapped here, so callers can catch them separately.
          return (com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType.type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType parse( java.io.File file, org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Options reach the loader untouched, so load settings made on them, such as a document
          // source name, apply to this file.
          return (com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType.type, options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType parse( java.net.URL u ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The URL may name any protocol the Java runtime can open, such as file or http. Reading
          // happens inside this call, so it blocks until the content has been fetched.
          return (com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType.type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType parse( java.net.URL u, org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType.type, options );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType parse( java.io.InputStream is ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The stream is read as bytes and decoded according to the XML's own encoding
          // declaration or byte order mark.
          return (com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType.type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType parse( java.io.InputStream is, org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType.type, options );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType parse( java.io.Reader r ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Suits XML held in memory as characters, for example a StringReader over a received
          // message. IOException here covers failures of the Reader itself.
          return (com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType.type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType parse( java.io.Reader r, org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType.type, options );
        }
        
        /** @param sr the XMLStreamReader from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType parse( javax.xml.stream.XMLStreamReader sr ) throws org.apache.xmlbeans.XmlException {
          // Consumes StAX events from a reader that the caller creates; XML problems arrive as
          // XmlException only.
          return (com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType.type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType parse( javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType.type, options );
        }
        
        /** @param node the Node from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType parse( org.w3c.dom.Node node ) throws org.apache.xmlbeans.XmlException {
          // Builds the typed view from an existing DOM node, which helps when the content already
          // arrived inside a larger DOM tree.
          return (com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType.type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType parse( org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType.type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Serves callers of the library's old XMLInputStream API; the XMLStreamReader overloads
          // cover the same need through javax.xml.stream.
          return (com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType.type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType.type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a wrapping stream instead of a parsed object. Events are checked against this
          // complex type as they are pulled, so errors appear during reading rather than after
          // loading.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType.type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType.type, options );
        }
        
        /**
         * Factory is final with a private constructor, so it can only be used through its static
         * methods.
         */
        private Factory() { } // No instance of this class allowed
    }
}
