package com.talvaria.mes.dcs.ifc;

/**
 * An XML ShowBatchInformationDataAreaType.
 *
 * This is a complex type.
 */
public interface ShowBatchInformationDataAreaType extends org.apache.xmlbeans.XmlObject
{
    /**
     * The schema type behind this interface. It is resolved once, at interface initialization,
     * from the named type system through this interface's class loader and a handle lookup. Any
     * exception here prevents the interface and its Factory from initializing. The same type
     * system name is used by ReversProcessType and ScaledSizeType. Of the elements below,
     * BatchQuantity, Potency, ProductionDate, ExpiryDate and RetestDate each have isSet, unset,
     * isNil and setNil. For these, unset removes the element altogether, while setNil keeps it
     * present and marks it nil, so a reader must check isSet before isNil to tell the two apart.
     * ResponseCriteria, BatchID, MaterialDefinitionID and BatchStatus have no isSet or unset, so
     * their absence cannot be tested or cleared through this interface. BatchID and
     * MaterialDefinitionID come in two forms. The get and set pair works on a plain String. The
     * xget and xset pair works on the typed XML value, which keeps that element type's own
     * restrictions.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ShowBatchInformationDataAreaType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("showbatchinformationdataareatypeaf8dtype");
    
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
     * Gets the "BatchID" element
     */
    java.lang.String getBatchID();
    
    /**
     * Gets (as xml) the "BatchID" element
     */
    com.talvaria.mes.dcs.ifc.BatchIDType xgetBatchID();
    
    /**
     * Sets the "BatchID" element
     */
    void setBatchID(java.lang.String batchID);
    
    /**
     * Sets (as xml) the "BatchID" element
     */
    void xsetBatchID(com.talvaria.mes.dcs.ifc.BatchIDType batchID);
    
    /**
     * Gets the "MaterialDefinitionID" element
     */
    java.lang.String getMaterialDefinitionID();
    
    /**
     * Gets (as xml) the "MaterialDefinitionID" element
     */
    com.talvaria.mes.dcs.ifc.MaterialDefinitionIDType xgetMaterialDefinitionID();
    
    /**
     * Sets the "MaterialDefinitionID" element
     */
    void setMaterialDefinitionID(java.lang.String materialDefinitionID);
    
    /**
     * Sets (as xml) the "MaterialDefinitionID" element
     */
    void xsetMaterialDefinitionID(com.talvaria.mes.dcs.ifc.MaterialDefinitionIDType materialDefinitionID);
    
    /**
     * Gets the "BatchStatus" element
     */
    com.talvaria.mes.dcs.ifc.BatchStatusType getBatchStatus();
    
    /**
     * Sets the "BatchStatus" element
     */
    void setBatchStatus(com.talvaria.mes.dcs.ifc.BatchStatusType batchStatus);
    
    /**
     * Appends and returns a new empty "BatchStatus" element
     */
    com.talvaria.mes.dcs.ifc.BatchStatusType addNewBatchStatus();
    
    /**
     * Gets the "BatchQuantity" element
     */
    com.talvaria.mes.dcs.ifc.QuantityValueType getBatchQuantity();
    
    /**
     * Tests for nil "BatchQuantity" element
     */
    boolean isNilBatchQuantity();
    
    /**
     * True if has "BatchQuantity" element
     */
    boolean isSetBatchQuantity();
    
    /**
     * Sets the "BatchQuantity" element
     */
    void setBatchQuantity(com.talvaria.mes.dcs.ifc.QuantityValueType batchQuantity);
    
    /**
     * Appends and returns a new empty "BatchQuantity" element
     */
    com.talvaria.mes.dcs.ifc.QuantityValueType addNewBatchQuantity();
    
    /**
     * Nils the "BatchQuantity" element
     */
    void setNilBatchQuantity();
    
    /**
     * Unsets the "BatchQuantity" element
     */
    void unsetBatchQuantity();
    
    /**
     * Gets the "Potency" element
     */
    com.talvaria.mes.dcs.ifc.QuantityValueType getPotency();
    
    /**
     * Tests for nil "Potency" element
     */
    boolean isNilPotency();
    
    /**
     * True if has "Potency" element
     */
    boolean isSetPotency();
    
    /**
     * Sets the "Potency" element
     */
    void setPotency(com.talvaria.mes.dcs.ifc.QuantityValueType potency);
    
    /**
     * Appends and returns a new empty "Potency" element
     */
    com.talvaria.mes.dcs.ifc.QuantityValueType addNewPotency();
    
    /**
     * Nils the "Potency" element
     */
    void setNilPotency();
    
    /**
     * Unsets the "Potency" element
     */
    void unsetPotency();
    
    /**
     * Gets the "ProductionDate" element
     */
    com.talvaria.mes.dcs.ifc.DateTimeType getProductionDate();
    
    /**
     * Tests for nil "ProductionDate" element
     */
    boolean isNilProductionDate();
    
    /**
     * True if has "ProductionDate" element
     */
    boolean isSetProductionDate();
    
    /**
     * Sets the "ProductionDate" element
     */
    void setProductionDate(com.talvaria.mes.dcs.ifc.DateTimeType productionDate);
    
    /**
     * Appends and returns a new empty "ProductionDate" element
     */
    com.talvaria.mes.dcs.ifc.DateTimeType addNewProductionDate();
    
    /**
     * Nils the "ProductionDate" element
     */
    void setNilProductionDate();
    
    /**
     * Unsets the "ProductionDate" element
     */
    void unsetProductionDate();
    
    /**
     * Gets the "ExpiryDate" element
     */
    com.talvaria.mes.dcs.ifc.DateTimeType getExpiryDate();
    
    /**
     * Tests for nil "ExpiryDate" element
     */
    boolean isNilExpiryDate();
    
    /**
     * True if has "ExpiryDate" element
     */
    boolean isSetExpiryDate();
    
    /**
     * Sets the "ExpiryDate" element
     */
    void setExpiryDate(com.talvaria.mes.dcs.ifc.DateTimeType expiryDate);
    
    /**
     * Appends and returns a new empty "ExpiryDate" element
     */
    com.talvaria.mes.dcs.ifc.DateTimeType addNewExpiryDate();
    
    /**
     * Nils the "ExpiryDate" element
     */
    void setNilExpiryDate();
    
    /**
     * Unsets the "ExpiryDate" element
     */
    void unsetExpiryDate();
    
    /**
     * Gets the "RetestDate" element
     */
    com.talvaria.mes.dcs.ifc.DateTimeType getRetestDate();
    
    /**
     * Tests for nil "RetestDate" element
     */
    boolean isNilRetestDate();
    
    /**
     * True if has "RetestDate" element
     */
    boolean isSetRetestDate();
    
    /**
     * Sets the "RetestDate" element
     */
    void setRetestDate(com.talvaria.mes.dcs.ifc.DateTimeType retestDate);
    
    /**
     * Appends and returns a new empty "RetestDate" element
     */
    com.talvaria.mes.dcs.ifc.DateTimeType addNewRetestDate();
    
    /**
     * Nils the "RetestDate" element
     */
    void setNilRetestDate();
    
    /**
     * Unsets the "RetestDate" element
     */
    void unsetRetestDate();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * This complex type has no newValue factory, unlike the simple types. Instances are
         * created empty here, through the thread context type loader, and then filled via the
         * setters or the addNew methods.
         */
        public static com.talvaria.mes.dcs.ifc.ShowBatchInformationDataAreaType newInstance() {
          return (com.talvaria.mes.dcs.ifc.ShowBatchInformationDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talvaria.mes.dcs.ifc.ShowBatchInformationDataAreaType newInstance(org.apache.xmlbeans.XmlOptions options) {
          // Same as above but with caller options. Null means library defaults.
          return (com.talvaria.mes.dcs.ifc.ShowBatchInformationDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talvaria.mes.dcs.ifc.ShowBatchInformationDataAreaType parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the text as this data area type. XmlException reports text that cannot be read
          // as XML of this type. The cast relies on type being passed as the expected type.
          return (com.talvaria.mes.dcs.ifc.ShowBatchInformationDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talvaria.mes.dcs.ifc.ShowBatchInformationDataAreaType parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Options are only passed through. The null-options overloads behave the same as passing
          // default options.
          return (com.talvaria.mes.dcs.ifc.ShowBatchInformationDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ShowBatchInformationDataAreaType parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // File, URL, InputStream and Reader overloads can also throw IOException when the source
          // cannot be read, separately from XmlException for content that does not fit this type.
          return (com.talvaria.mes.dcs.ifc.ShowBatchInformationDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talvaria.mes.dcs.ifc.ShowBatchInformationDataAreaType parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ShowBatchInformationDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talvaria.mes.dcs.ifc.ShowBatchInformationDataAreaType parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ShowBatchInformationDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talvaria.mes.dcs.ifc.ShowBatchInformationDataAreaType parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ShowBatchInformationDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talvaria.mes.dcs.ifc.ShowBatchInformationDataAreaType parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ShowBatchInformationDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talvaria.mes.dcs.ifc.ShowBatchInformationDataAreaType parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ShowBatchInformationDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talvaria.mes.dcs.ifc.ShowBatchInformationDataAreaType parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ShowBatchInformationDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talvaria.mes.dcs.ifc.ShowBatchInformationDataAreaType parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ShowBatchInformationDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talvaria.mes.dcs.ifc.ShowBatchInformationDataAreaType parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // XMLStreamReader and DOM Node sources are read from a reader or tree the caller already
          // holds, so only XmlException is declared.
          return (com.talvaria.mes.dcs.ifc.ShowBatchInformationDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talvaria.mes.dcs.ifc.ShowBatchInformationDataAreaType parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.ShowBatchInformationDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talvaria.mes.dcs.ifc.ShowBatchInformationDataAreaType parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Parses from an existing DOM node. The node is read as this data area type.
          return (com.talvaria.mes.dcs.ifc.ShowBatchInformationDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talvaria.mes.dcs.ifc.ShowBatchInformationDataAreaType parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.ShowBatchInformationDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.ShowBatchInformationDataAreaType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Takes the deprecated XmlBeans XMLInputStream. Errors from that stream surface as
          // XMLStreamException rather than IOException.
          return (com.talvaria.mes.dcs.ifc.ShowBatchInformationDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.ShowBatchInformationDataAreaType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talvaria.mes.dcs.ifc.ShowBatchInformationDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Wraps xis so that its events are validated against this data area type while they are
          // read.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        /**
         * Every Factory member is static, so this private constructor is the only constructor and
         * nothing outside can create a Factory.
         */
        private Factory() { } // No instance of this class allowed
    }
}
