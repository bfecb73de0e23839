package com.talvaria.mes.dcs.ifc;

import org.apache.xmlbeans.XmlObject;

/**
 * An XML ProcessDCSParametersDataAreaType.
 *
 * This is a complex type.
 */
public interface ProcessDCSParametersDataAreaType extends XmlObject
{
    /**
     * The XB Type for ProcessDCSParametersDataAreaType
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ProcessDCSParametersDataAreaType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("processdcsparametersdataareatype6f8dtype");
    
    /**
     * Gets the "CreationDate" element
     */
    java.util.Calendar getCreationDate();
    
    /**
     * Gets (as xml) the "CreationDate" element
     */
    org.apache.xmlbeans.XmlDateTime xgetCreationDate();
    
    /**
     * true if nil, else false
     */
    boolean isNilCreationDate();
    
    /**
     * true if has value
     */
    boolean isSetCreationDate();
    
    /**
     * Sets the "CreationDate" element
     */
    void setCreationDate(java.util.Calendar creationDate);
    
    /**
     * Sets (as xml) the "CreationDate" element
     */
    void xsetCreationDate(org.apache.xmlbeans.XmlDateTime creationDate);
    
    /**
     * Nils the "CreationDate" element
     */
    void setNilCreationDate();
    
    /**
     * Unsets the "CreationDate" element
     */
    void unsetCreationDate();
    
    /**
     * Gets the "BatchID" element
     */
    java.lang.String getBatchID();
    
    /**
     * Gets (as xml) the "BatchID" element
     */
    com.talvaria.mes.dcs.ifc.BatchIDType xgetBatchID();
    
    /**
     * true if nil, else false
     */
    boolean isNilBatchID();
    
    /**
     * true if has value
     */
    boolean isSetBatchID();
    
    /**
     * Sets the "BatchID" element
     */
    void setBatchID(java.lang.String batchID);
    
    /**
     * Sets (as xml) the "BatchID" element
     */
    void xsetBatchID(com.talvaria.mes.dcs.ifc.BatchIDType batchID);
    
    /**
     * Nils the "BatchID" element
     */
    void setNilBatchID();
    
    /**
     * Unsets the "BatchID" element
     */
    void unsetBatchID();
    
    /**
     * Gets the "RecipeID" element
     */
    java.lang.String getRecipeID();
    
    /**
     * Gets (as xml) the "RecipeID" element
     */
    com.talvaria.mes.dcs.ifc.IDType xgetRecipeID();
    
    /**
     * true if nil, else false
     */
    boolean isNilRecipeID();
    
    /**
     * true if has value
     */
    boolean isSetRecipeID();
    
    /**
     * Sets the "RecipeID" element
     */
    void setRecipeID(java.lang.String recipeID);
    
    /**
     * Sets (as xml) the "RecipeID" element
     */
    void xsetRecipeID(com.talvaria.mes.dcs.ifc.IDType recipeID);
    
    /**
     * Nils the "RecipeID" element
     */
    void setNilRecipeID();
    
    /**
     * Unsets the "RecipeID" element
     */
    void unsetRecipeID();
    
    /**
     * Gets the "MaterialDefinitionID" element
     */
    java.lang.String getMaterialDefinitionID();
    
    /**
     * Gets (as xml) the "MaterialDefinitionID" element
     */
    com.talvaria.mes.dcs.ifc.MaterialDefinitionIDType xgetMaterialDefinitionID();
    
    /**
     * true if nil, else false
     */
    boolean isNilMaterialDefinitionID();
    
    /**
     * true if has value
     */
    boolean isSetMaterialDefinitionID();
    
    /**
     * Sets the "MaterialDefinitionID" element
     */
    void setMaterialDefinitionID(java.lang.String materialDefinitionID);
    
    /**
     * Sets (as xml) the "MaterialDefinitionID" element
     */
    void xsetMaterialDefinitionID(com.talvaria.mes.dcs.ifc.MaterialDefinitionIDType materialDefinitionID);
    
    /**
     * Nils the "MaterialDefinitionID" element
     */
    void setNilMaterialDefinitionID();
    
    /**
     * Unsets the "MaterialDefinitionID" element
     */
    void unsetMaterialDefinitionID();
    
    /**
     * Gets the "EquipmentID" element
     */
    java.lang.String getEquipmentID();
    
    /**
     * Gets (as xml) the "EquipmentID" element
     */
    com.talvaria.mes.dcs.ifc.EquipmentIDType xgetEquipmentID();
    
    /**
     * true if nil, else false
     */
    boolean isNilEquipmentID();
    
    /**
     * true if has value
     */
    boolean isSetEquipmentID();
    
    /**
     * Sets the "EquipmentID" element
     */
    void setEquipmentID(java.lang.String equipmentID);
    
    /**
     * Sets (as xml) the "EquipmentID" element
     */
    void xsetEquipmentID(com.talvaria.mes.dcs.ifc.EquipmentIDType equipmentID);
    
    /**
     * Nils the "EquipmentID" element
     */
    void setNilEquipmentID();
    
    /**
     * Unsets the "EquipmentID" element
     */
    void unsetEquipmentID();
    
    /**
     * Gets the "EquipmentList" element
     */
    com.talvaria.mes.dcs.ifc.EquipmentListType getEquipmentList();
    
    /**
     * true if nil, else false
     */
    boolean isNilEquipmentList();
    
    /**
     * true if has value
     */
    boolean isSetEquipmentList();
    
    /**
     * Sets the "EquipmentList" element
     */
    void setEquipmentList(com.talvaria.mes.dcs.ifc.EquipmentListType equipmentList);
    
    /**
     * Appends and returns a new empty "EquipmentList" element
     */
    com.talvaria.mes.dcs.ifc.EquipmentListType addNewEquipmentList();
    
    /**
     * Nils the "EquipmentList" element
     */
    void setNilEquipmentList();
    
    /**
     * Unsets the "EquipmentList" element
     */
    void unsetEquipmentList();
    
    /**
     * Gets the "DataTarget" element
     */
    java.lang.String getDataTarget();
    
    /**
     * Gets (as xml) the "DataTarget" element
     */
    com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength xgetDataTarget();
    
    /**
     * True if nil, else false
     */
    boolean isNilDataTarget();
    
    /**
     * True if has value.
     */
    boolean isSetDataTarget();
    
    /**
     * Sets the "DataTarget" element
     */
    void setDataTarget(java.lang.String dataTarget);
    
    /**
     * Sets (as xml) the "DataTarget" element
     */
    void xsetDataTarget(com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength dataTarget);
    
    /**
     * Nils the "DataTarget" element
     */
    void setNilDataTarget();
    
    /**
     * Unsets the "DataTarget" element
     */
    void unsetDataTarget();
    
    /**
     * Gets the "ControlRecipe" element
     */
    com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType getControlRecipe();
    
    /**
     * Sets the "ControlRecipe" element
     */
    void setControlRecipe(com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType controlRecipe);
    
    /**
     * Appends and returns a new empty "ControlRecipe" element
     */
    com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType addNewControlRecipe();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    final class Factory
    {
        /**
         * Returns an empty instance with every element unset. ControlRecipe has no isSet or unset
         * accessor, so it is required; the result will not validate until it is added, for example
         * with addNewControlRecipe.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersDataAreaType newInstance() {
          return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null );
        }
        
        /**
         * Works like the no-argument form, except that the given options apply to creating the new
         * store. Passing null behaves like the no-argument form.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersDataAreaType newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersDataAreaType parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // The loader comes from the thread's context class loader, so that loader must be able
          // to see the compiled schema types or this call fails. Parsing does not check schema
          // rules; call validate() on the result for that.
          return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null );
        }
        
        /**
         * These options affect only this one parse, for example an error listener or load
         * settings.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersDataAreaType parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersDataAreaType parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Throws IOException if the file cannot be read, and XmlException if its content is not
          // well-formed XML.
          return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null );
        }
        
        /**
         * Works like the file form, with options for this call only.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersDataAreaType parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options );
        }
        
        /**
         * The URL is opened and read during this call, so network or access failures arrive as
         * IOException.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersDataAreaType parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null );
        }
        
        /**
         * Works like the URL form, with options for this call only.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersDataAreaType parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options );
        }
        
        /**
         * The character encoding is taken from the stream's XML declaration or byte order mark.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersDataAreaType parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null );
        }
        
        /**
         * Works like the byte-stream form, with options for this call only.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersDataAreaType parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options );
        }
        
        /**
         * The reader already supplies decoded characters, so an encoding named in the XML
         * declaration does not change how they are read.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersDataAreaType parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null );
        }
        
        /**
         * Works like the reader form, with options for this call only.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersDataAreaType parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options );
        }
        
        /**
         * Takes its input from a StAX reader. Read failures surface as XmlException, since this
         * form declares no IOException.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersDataAreaType parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null );
        }
        
        /**
         * Works like the StAX form, with options for this call only.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersDataAreaType parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options );
        }
        
        /**
         * Builds the instance from an existing DOM node instead of text, so no character decoding
         * happens.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersDataAreaType parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null );
        }
        
        /**
         * Works like the DOM form, with options for this call only.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersDataAreaType parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersDataAreaType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Kept for callers of the older XMLInputStream API. The XMLStreamReader form covers the
          // same use.
          return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersDataAreaType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Works like the deprecated stream form, with options for this call only.
          return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Wraps the stream so that its events are checked against this type as they are read,
          // instead of after a full parse.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Works like the deprecated validating form, with options for this call only.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options );
        }
        
        /**
         * Factory holds only static methods, so it cannot be instantiated.
         */
        private Factory() { } // No instance of this class allowed
    }
}
