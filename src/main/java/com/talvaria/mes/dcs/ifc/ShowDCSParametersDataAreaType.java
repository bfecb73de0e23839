/*
 * Models the data area of a ShowDCSParameters message as an XmlObject view. ResponseCriteria and
 * ControlRecipe can be read, replaced or created with get, set and addNew, while Table also has
 * isSet and unset, so Table is the only child here whose presence can be tested or removed. The
 * static type field names the schema type, and each Factory method hands it to the context type
 * loader so that new or parsed content is typed as this data area. A caller usually reaches an
 * instance through ShowDCSParametersType.getDataArea or addNewDataArea, or through Factory, and
 * then fills the children with the addNew methods.
 */
package com.talvaria.mes.dcs.ifc;

/**
 * An XML ShowDCSParametersDataAreaType.
 *
 * This is a complex type.
 */
public interface ShowDCSParametersDataAreaType extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once, when the interface is initialized: the type-system holder is looked up
     * through this interface's own class loader and the handle is resolved in it. Every Factory
     * method below passes this value to the loader, so whatever this lookup returns is the type
     * they build or parse against.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ShowDCSParametersDataAreaType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("showdcsparametersdataareatypece4dtype");
    
    /**
     * Gets the "ResponseCriteria" element
     */
    com.talvaria.mes.dcs.ifc.TransResponseCriteriaType getResponseCriteria();
    
    /**
     * Sets the "ResponseCriteria" element
     */
    void setResponseCriteria(com.talvaria.mes.dcs.ifc.TransResponseCriteriaType responseCriteria);
    
    /**
     * Appends and returns a new empty "ResponseCriteria" element
     */
    com.talvaria.mes.dcs.ifc.TransResponseCriteriaType addNewResponseCriteria();
    
    /**
     * Gets the "ControlRecipe" element
     */
    com.talvaria.mes.dcs.ifc.ShowDCSParametersControlRecipeType getControlRecipe();
    
    /**
     * Sets the "ControlRecipe" element
     */
    void setControlRecipe(com.talvaria.mes.dcs.ifc.ShowDCSParametersControlRecipeType controlRecipe);
    
    /**
     * Appends and returns a new empty "ControlRecipe" element
     */
    com.talvaria.mes.dcs.ifc.ShowDCSParametersControlRecipeType addNewControlRecipe();
    
    /**
     * Gets the "Table" element
     */
    com.talvaria.mes.dcs.ifc.TableType getTable();
    
    /**
     * True if has "Table" element
     */
    boolean isSetTable();
    
    /**
     * Sets the "Table" element
     */
    void setTable(com.talvaria.mes.dcs.ifc.TableType table);
    
    /**
     * Appends and returns a new empty "Table" element
     */
    com.talvaria.mes.dcs.ifc.TableType addNewTable();
    
    /**
     * Unsets the "Table" element
     */
    void unsetTable();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Builds an empty data area with default options. No ResponseCriteria, ControlRecipe or
         * Table exists until a caller adds one, for example with addNewResponseCriteria.
         */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType newInstance() {
          // The loader comes from XmlBeans.getContextTypeLoader, which follows the current
          // thread's context class loader rather than the loader used to resolve type. The result
          // is cast to this interface, so a different XmlObject kind would fail here with
          // ClassCastException.
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType.type, null );
        }
        
        /**
         * Forwards the caller's XmlOptions to the same call; passing null gives exactly what
         * newInstance() does, because that form passes null itself.
         */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the whole string as content of this data-area type. Malformed XML, or content
          // the loader cannot treat as this type, is reported as XmlException.
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType.type, null );
        }
        
        /**
         * The one-argument parse(String) is this call with options set to null, so both forms take
         * the same path through the loader.
         */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads the file and parses it. IOException covers a file that cannot be opened or read,
          // and XmlException covers content that will not parse as this type.
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType.type, null );
        }
        
        /**
         * Same path as parse(File), but the caller's options reach the loader in place of null.
         */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType.type, options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The document is fetched from the URL before parsing, so a failed connection or read
          // comes back as IOException rather than XmlException.
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType.type, null );
        }
        
        /**
         * URL overload that carries caller options; with null options it matches parse(URL).
         */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType.type, options );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Takes raw bytes from is, so turning them into characters is left to the loader. Use
          // the Reader overload when the text is already decoded.
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType.type, null );
        }
        
        /**
         * Byte-stream overload with caller options; otherwise identical to parse(InputStream).
         */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType.type, options );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Takes already-decoded characters, so any encoding declared inside the XML text cannot
          // change how r is read.
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType.type, null );
        }
        
        /**
         * Reader overload with caller options; a null value gives parse(Reader).
         */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType.type, options );
        }
        
        /** @param sr an XMLStreamReader from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Parses from a StAX reader. No IOException or XMLStreamException is declared, so a
          // failure must reach the caller as XmlException or as an unchecked exception.
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType.type, null );
        }
        
        /**
         * StAX overload with caller options; otherwise the same as parse(XMLStreamReader).
         */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType.type, options );
        }
        
        /**
         * Builds the data area from a W3C DOM node, for callers that already hold a parsed DOM
         * tree.
         */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType.type, null );
        }
        
        /**
         * DOM overload with caller options; null options match parse(Node).
         */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType.type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Marked @Deprecated. It parses from the older XMLBeans XMLInputStream and can also
          // throw that package's XMLStreamException.
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType.type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Deprecated XMLInputStream overload with caller options.
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType.type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a stream rather than an object: the loader wraps xis for this type, and no
          // data area instance is built here.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType.type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Same as the one-argument form, with caller options passed in place of null.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType.type, options );
        }
        
        /**
         * Every Factory member is static, so this private constructor leaves the static methods as
         * the only entry points.
         */
        private Factory() { } // No instance of this class allowed
    }
}
