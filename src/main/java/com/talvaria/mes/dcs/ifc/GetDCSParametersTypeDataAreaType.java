package com.talvaria.mes.dcs.ifc;

import org.apache.xmlbeans.xml.stream.XMLInputStream;

/**
 * An XML GetDCSParameters data area.
 *
 * This is a complex type.
 */
public interface GetDCSParametersTypeDataAreaType extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once, when this interface is first initialized, from the schema type system found
     * through this interface's class loader. The system name and the handle must both match the
     * schema resources on that loader. If either is renamed without rebuilding those resources,
     * the lookup fails and every Factory method below loses its type.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(GetDCSParametersTypeDataAreaType.class.getClassLoader(),
                                                                 "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1")
                                        .resolveHandle("getdcsparameterstypedataareatype0b60type");

    /**
     * Gets the "CreationDate" element.
     */
    java.util.Calendar getCreationDate();

    /**
     * Gets (as xml) the "CreationDate" element.
     */
    org.apache.xmlbeans.XmlDateTime xgetCreationDate();

    /**
     * True if "CreationDate" element is nil.
     */
    boolean isNilCreationDate();

    /**
     * True if has "CreationDate" element.
     */
    boolean isSetCreationDate();

    /**
     * Sets the "CreationDate" element.
     */
    void setCreationDate(java.util.Calendar creationDate);

    /**
     * Sets (as xml) the "CreationDate" element.
     */
    void xsetCreationDate(org.apache.xmlbeans.XmlDateTime creationDate);

    /**
     * Nils the "CreationDate" element.
     */
    void setNilCreationDate();

    /**
     * Unsets the "CreationDate" element.
     */
    void unsetCreationDate();

    /**
     * Gets the "BatchID" element.
     */
    java.lang.String getBatchID();

    /**
     * Gets (as xml) the "BatchID" element.
     */
    BatchIDType xgetBatchID();

    /**
     * True if "BatchID" element is nil.
     */
    boolean isNilBatchID();

    /**
     * True if has "BatchID" element.
     */
    boolean isSetBatchID();

    /**
     * Sets the "BatchID" element.
     */
    void setBatchID(java.lang.String batchID);

    /**
     * Sets (as xml) the "BatchID" element.
     */
    void xsetBatchID(BatchIDType batchID);

    /**
     * Nils the "BatchID" element.
     */
    void setNilBatchID();

    /**
     * Unsets the "BatchID" element.
     */
    void unsetBatchID();

    /**
     * Gets the "RecipeID" element.
     */
    java.lang.String getRecipeID();

    /**
     * Gets (as xml) the "RecipeID" element.
     */
    IDType xgetRecipeID();

    /**
     * True if "RecipeID" element is nil.
     */
    boolean isNilRecipeID();

    /**
     * True if has "RecipeID" element.
     */
    boolean isSetRecipeID();

    /**
     * Sets the "RecipeID" element.
     */
    void setRecipeID(java.lang.String recipeID);

    /**
     * Sets (as xml) the "RecipeID" element.
     */
    void xsetRecipeID(IDType recipeID);

    /**
     * Nils the "RecipeID" element.
     */
    void setNilRecipeID();

    /**
     * Unsets the "RecipeID" element.
     */
    void unsetRecipeID();

    /**
     * Gets the "MaterialDefinitionID" element.
     */
    java.lang.String getMaterialDefinitionID();

    /**
     * Gets (as xml) the "MaterialDefinitionID" element.
     */
    MaterialDefinitionIDType xgetMaterialDefinitionID();

    /**
     * True if "MaterialDefinitionID" element is nil.
     */
    boolean isNilMaterialDefinitionID();

    /**
     * True if has "MaterialDefinitionID" element.
     */
    boolean isSetMaterialDefinitionID();

    /**
     * Sets the "MaterialDefinitionID" element.
     */
    void setMaterialDefinitionID(java.lang.String materialDefinitionID);

    /**
     * Sets (as xml) the "MaterialDefinitionID" element.
     */
    void xsetMaterialDefinitionID(MaterialDefinitionIDType materialDefinitionID);

    /**
     * Nils the "MaterialDefinitionID" element.
     */
    void setNilMaterialDefinitionID();

    /**
     * Unsets the "MaterialDefinitionID" element.
     */
    void unsetMaterialDefinitionID();

    /**
     * Gets the "EquipmentID" element.
     */
    java.lang.String getEquipmentID();

    /**
     * Gets (as xml) the "EquipmentID" element.
     */
    EquipmentIDType xgetEquipmentID();

    /**
     * True if "EquipmentID" element is nil.
     */
    boolean isNilEquipmentID();

    /**
     * True if has "EquipmentID" element.
     */
    boolean isSetEquipmentID();

    /**
     * Sets the "EquipmentID" element.
     */
    void setEquipmentID(java.lang.String equipmentID);

    /**
     * Sets (as xml) the "EquipmentID" element.
     */
    void xsetEquipmentID(EquipmentIDType equipmentID);

    /**
     * Nils the "EquipmentID" element.
     */
    void setNilEquipmentID();

    /**
     * Unsets the "EquipmentID" element.
     */
    void unsetEquipmentID();

    /**
     * Gets the "EquipmentList" element.
     */
    EquipmentListType getEquipmentList();

    /**
     * True if "EquipmentList" element is nil.
     */
    boolean isNilEquipmentList();

    /**
     * True if has "EquipmentList" element.
     */
    boolean isSetEquipmentList();

    /**
     * Sets the "EquipmentList" element.
     */
    void setEquipmentList(EquipmentListType equipmentList);

    /**
     * Appends and returns a new empty "EquipmentList" element.
     */
    EquipmentListType addNewEquipmentList();

    /**
     * Nils the "EquipmentList" element.
     */
    void setNilEquipmentList();

    /**
     * Unsets the "EquipmentList" element.
     */
    void unsetEquipmentList();

    /**
     * Gets the "DataSource" element.
     */
    java.lang.String getDataSource();

    /**
     * Gets (as xml) the "DataSource" element.
     */
    NormalizedStringWithMaxLength xgetDataSource();

    /**
     * True if "DataSource" element is nil.
     */
    boolean isNilDataSource();

    /**
     * True if has "DataSource" element.
     */
    boolean isSetDataSource();

    /**
     * Sets the "DataSource" element.
     */
    void setDataSource(java.lang.String dataSource);

    /**
     * Sets (as xml) the "DataSource" element.
     */
    void xsetDataSource(NormalizedStringWithMaxLength dataSource);

    /**
     * Nils the "DataSource" element.
     */
    void setNilDataSource();

    /**
     * Unsets the "DataSource" element.
     */
    void unsetDataSource();

    /**
     * Gets the "ControlRecipe" element.
     */
    GetDCSParametersControlRecipeType getControlRecipe();

    /**
     * Sets the "ControlRecipe" element.
     */
    void setControlRecipe(GetDCSParametersControlRecipeType controlRecipe);

    /**
     * Appends and returns a new empty "ControlRecipe" element.
     */
    GetDCSParametersControlRecipeType addNewControlRecipe();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory
    {
        /**
         * Creates a detached, empty instance of this complex type. No element is set yet, so isSet
         * methods report false until a setter or an addNew method fills them.
         */
        public static GetDCSParametersTypeDataAreaType newInstance()
        {
            // The context type loader works through the current thread's context class loader, not
            // the loader used to resolve type above. Both must see the same schema resources for
            // the cast to succeed. Passing null options selects the library defaults.
            return (GetDCSParametersTypeDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(GetDCSParametersTypeDataAreaType.type,
                                                                                                                      null);
        }

        /**
         * Same as the no-argument form, but the caller's options govern creation. Passing null
         * here is equivalent to calling newInstance().
         */
        public static GetDCSParametersTypeDataAreaType newInstance(org.apache.xmlbeans.XmlOptions options)
        {
            return (GetDCSParametersTypeDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(GetDCSParametersTypeDataAreaType.type,
                                                                                                                      options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static GetDCSParametersTypeDataAreaType parse(java.lang.String xmlAsString)
                throws org.apache.xmlbeans.XmlException
        {
            // The argument is full XML markup, parsed as this type. Malformed text raises
            // XmlException rather than yielding null, and a result of another type fails at the
            // cast.
            return (GetDCSParametersTypeDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString,
                                                                                                                type,
                                                                                                                null);
        }

        /**
         * Options pass straight through to the loader unchanged. Passing null behaves like the
         * single-argument overload.
         */
        public static GetDCSParametersTypeDataAreaType parse(java.lang.String xmlAsString,
                                                             org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException
        {
            return (GetDCSParametersTypeDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString,
                                                                                                                type,
                                                                                                                options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static GetDCSParametersTypeDataAreaType parse(java.io.File file)
                throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // I/O failures surface as IOException and bad content as XmlException. This lets
            // callers tell an unreadable file apart from an invalid document.
            return (GetDCSParametersTypeDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file,
                                                                                                                type,
                                                                                                                null);
        }

        /**
         * Null options give the same behaviour as parse(File).
         */
        public static GetDCSParametersTypeDataAreaType parse(java.io.File file,
                                                             org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (GetDCSParametersTypeDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file,
                                                                                                                type,
                                                                                                                options);
        }

        /**
         * @param u the URL from which to load an xml document
         */
        public static GetDCSParametersTypeDataAreaType parse(java.net.URL u)
                throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // Opening the URL may reach over the network. This call can therefore block, and it
            // can fail with IOException regardless of the document's content.
            return (GetDCSParametersTypeDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u,
                                                                                                                type,
                                                                                                                null);
        }

        /**
         * Null options give the same behaviour as parse(URL).
         */
        public static GetDCSParametersTypeDataAreaType parse(java.net.URL u,
                                                             org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (GetDCSParametersTypeDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u,
                                                                                                                type,
                                                                                                                options);
        }

        /**
         * @param is the input stream from which to load an xml document
         */
        public static GetDCSParametersTypeDataAreaType parse(java.io.InputStream is)
                throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // Byte input lets the parser take the character encoding from the XML declaration. Use
            // the Reader overload when the text is already decoded.
            return (GetDCSParametersTypeDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is,
                                                                                                                type,
                                                                                                                null);
        }

        /**
         * Null options give the same behaviour as parse(InputStream).
         */
        public static GetDCSParametersTypeDataAreaType parse(java.io.InputStream is,
                                                             org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (GetDCSParametersTypeDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is,
                                                                                                                type,
                                                                                                                options);
        }

        /**
         * @param r the reader from which to load an xml document
         */
        public static GetDCSParametersTypeDataAreaType parse(java.io.Reader r)
                throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // Characters arrive already decoded, so an encoding named in the document's
            // declaration plays no part in decoding them.
            return (GetDCSParametersTypeDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r,
                                                                                                                type,
                                                                                                                null);
        }

        public static GetDCSParametersTypeDataAreaType parse(java.io.Reader r,
                                                             org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (GetDCSParametersTypeDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r,
                                                                                                                type,
                                                                                                                options);
        }

        /**
         * @param sr an XMLStreamReader from which to load an xml document
         */
        public static GetDCSParametersTypeDataAreaType parse(javax.xml.stream.XMLStreamReader sr)
                throws org.apache.xmlbeans.XmlException
        {
            // Only XmlException is declared because the stream reader already sits over the input.
            // Read errors from it reach the caller through that exception.
            return (GetDCSParametersTypeDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr,
                                                                                                                type,
                                                                                                                null);
        }

        public static GetDCSParametersTypeDataAreaType parse(javax.xml.stream.XMLStreamReader sr,
                                                             org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException
        {
            // Null options give the same behaviour as parse(XMLStreamReader).
            return (GetDCSParametersTypeDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr,
                                                                                                                type,
                                                                                                                options);
        }

        /**
         * @param node the Node from which to load an xml document
         */
        public static GetDCSParametersTypeDataAreaType parse(org.w3c.dom.Node node)
                throws org.apache.xmlbeans.XmlException
        {
            // Loads from an in-memory DOM tree, so no IOException can arise here. The result is
            // still bound to this type and cast to it.
            return (GetDCSParametersTypeDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node,
                                                                                                                type,
                                                                                                                null);
        }

        public static GetDCSParametersTypeDataAreaType parse(org.w3c.dom.Node node,
                                                             org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException
        {
            // Null options give the same behaviour as parse(Node).
            return (GetDCSParametersTypeDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node,
                                                                                                                type,
                                                                                                                options);
        }

        /**
         * @param xis an XMLInputStream from which to load an xml document
         *
         * @deprecated {@link XMLInputStream} is deprecated.
         */
        @Deprecated
        public static GetDCSParametersTypeDataAreaType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            // Retained only for callers on the older XmlBeans stream API. The XMLStreamReader
            // overload covers the same use without the deprecated type.
            return (GetDCSParametersTypeDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis,
                                                                                                                type,
                                                                                                                null);
        }

        /** @deprecated {@link XMLInputStream} is deprecated.
        */
        @Deprecated
        public static GetDCSParametersTypeDataAreaType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                                                             org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            // Null options give the same behaviour as the single-argument deprecated parse.
            return (GetDCSParametersTypeDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis,
                                                                                                                type,
                                                                                                                options);
        }

        /** @deprecated {@link XMLInputStream} is deprecated.
        */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            // This does not build an object. It returns a stream that checks the events of xis
            // against this type as they are read.
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,
                                                                                                   type,
                                                                                                   null);
        }

        /** @deprecated {@link XMLInputStream} is deprecated.
        */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                                                                                                org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            // Null options give the same behaviour as the single-argument form.
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,
                                                                                                   type,
                                                                                                   options);
        }

        /**
         * The private constructor keeps Factory a holder of static methods, so it is never
         * instantiated.
         */
        private Factory() {
        }
    }
}
