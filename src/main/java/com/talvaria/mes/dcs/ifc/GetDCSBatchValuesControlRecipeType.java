package com.talvaria.mes.dcs.ifc;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * An XML GetDCSBatchValuesControlRecipe.
 *
 * This is a complex type.
 */
public interface GetDCSBatchValuesControlRecipeType extends XmlObject
{
    /**
     * Schema type for this interface, taken from the same type system name as the other interfaces
     * in this package. A mismatch in that name or in the handle breaks every Factory method below,
     * because each one passes this field. RecipeElement repeats: the List, the array and the
     * indexed methods all view one ordered sequence, with indices from 0 to
     * sizeOfRecipeElementArray() minus 1. insertNewRecipeElement(i) shifts later elements up by
     * one. For example, with three elements, inserting at 1 moves the old entries at 1 and 2 to 2
     * and 3. removeRecipeElement(i) shifts them back down.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(GetDCSBatchValuesControlRecipeType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("getdcsbatchvaluescontrolrecipetypeab94type");
    
    /**
     * Gets a List of all "RecipeElement" elements
     */
    java.util.List<RecipeElementType> getRecipeElementList();
    
    /**
     * Gets array of all "RecipeElement" elements
     * @deprecated
     */
    @Deprecated
    RecipeElementType[] getRecipeElementArray();
    
    /**
     * Gets ith "RecipeElement" element
     */
    RecipeElementType getRecipeElementArray(int i);
    
    /**
     * Returns number of "RecipeElement" element
     */
    int sizeOfRecipeElementArray();
    
    /**
     * Sets array of all "RecipeElement" element
     */
    void setRecipeElementArray(RecipeElementType[] recipeElementArray);
    
    /**
     * Sets ith "RecipeElement" element
     */
    void setRecipeElementArray(int i, RecipeElementType recipeElement);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "RecipeElement" element
     */
    RecipeElementType insertNewRecipeElement(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "RecipeElement" element
     */
    RecipeElementType addNewRecipeElement();
    
    /**
     * Removes the ith "RecipeElement" element
     */
    void removeRecipeElement(int i);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an instance holding no RecipeElement entries. Null options means the library
         * defaults.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType newInstance() {
          return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType) XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType.type, null );
        }
        
        /**
         * The given options apply only to creating this instance.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType newInstance(XmlOptions options) {
          return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType) XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType parse(java.lang.String xmlAsString) throws XmlException {
          // Resolves against the thread's context class loader rather than the loader used for
          // type, and casts the result to this interface. Content is not checked against the
          // schema here; call validate() on the result when that matters.
          return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType.type, null );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          // Null options behave exactly like the one-argument overload.
          return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType parse(java.io.File file) throws XmlException, java.io.IOException {
          // Failure to read the file raises IOException; input that is not well-formed raises
          // XmlException.
          return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType) XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType.type, null );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType parse(java.io.File file, XmlOptions options)
            throws XmlException, java.io.IOException
        {
          return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType) XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType.type, options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType parse(java.net.URL u) throws XmlException, java.io.IOException {
          // The URL is opened and read inside this call, so access or network failures surface as
          // IOException.
          return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType) XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType.type, null );
        }
        
        /** @param u the URL from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType parse(java.net.URL u, XmlOptions options)
            throws XmlException, java.io.IOException
        {
          return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType) XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType.type, options );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType parse(java.io.InputStream is) throws XmlException, java.io.IOException {
          // Bytes are decoded by the parser according to the XML declaration.
          return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType) XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType.type, null );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType parse(java.io.InputStream is, XmlOptions options)
            throws XmlException, java.io.IOException
        {
          return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType) XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType.type, options );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType parse(java.io.Reader r) throws XmlException, java.io.IOException {
          // Characters arrive already decoded, so the declared encoding plays no part.
          return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType) XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType.type, null );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType parse(java.io.Reader r, XmlOptions options)
            throws XmlException, java.io.IOException
        {
          return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType) XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType.type, options );
        }
        
        /** @param sr an XMLStreamReader from which to load an xml document */  
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType parse(javax.xml.stream.XMLStreamReader sr) throws XmlException {
          // No IOException is declared here because no file or stream is opened by this method.
          return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType) XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType.type, null );
        } 
        
        /** @param sr an XMLStreamReader from which to load an xml document */ 
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType) XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType.type, options );
        }
        
        /** @param node the Node from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType parse(org.w3c.dom.Node node) throws XmlException {
          // Reads from an existing DOM node; only XmlException can be raised.
          return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType) XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType.type, null );
        }
        
        /** @param node the Node from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
          return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType) XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType.type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Only for the deprecated XMLInputStream API; XMLStreamReader input is handled by the
          // overloads above.
          return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType) XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType.type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType) XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType.type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a wrapper that checks events against this type as they are read from it. It
          // does not build an instance.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType.type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType.type, options );
        }
        
        /**
         * Private so the class cannot be instantiated; all members are static.
         */
        private Factory() { } // No instance of this class allowed
    }
}
