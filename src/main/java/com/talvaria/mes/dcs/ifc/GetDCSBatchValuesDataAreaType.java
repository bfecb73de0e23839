package com.talvaria.mes.dcs.ifc;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * An XML GetDCSBatchValuesDataArea.
 *
 * This is a complex type.
 */
public interface GetDCSBatchValuesDataAreaType extends XmlObject
{
    /**
     * Schema type for this interface, shared by every Factory method below. The type system name
     * and the handle must both match the schema resources on the classpath. BatchID and
     * ControlRecipe have no isSet or unset methods, so both are required. An instance lacking
     * either fails validate(). BatchID has two views: getBatchID and setBatchID use a plain
     * String, while xgetBatchID and xsetBatchID carry the value as BatchIDType.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(GetDCSBatchValuesDataAreaType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("getdcsbatchvaluesdataareatype18eatype");
    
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
     * Gets the "ControlRecipe" element
     */
    GetDCSBatchValuesControlRecipeType getControlRecipe();
    
    /**
     * Sets the "ControlRecipe" element
     */
    void setControlRecipe(GetDCSBatchValuesControlRecipeType controlRecipe);
    
    /**
     * Appends and returns a new empty "ControlRecipe" element
     */
    GetDCSBatchValuesControlRecipeType addNewControlRecipe();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty instance without BatchID or ControlRecipe. Both must be set before the
         * instance passes validate(). Null options means the library defaults.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType newInstance() {
          return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType) XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType.type, null );
        }
        
        /**
         * The options affect only how the instance is created.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType newInstance(XmlOptions options) {
          return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType) XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType parse(java.lang.String xmlAsString) throws XmlException {
          // Uses the thread's context class loader, which need not be the loader that resolved
          // type. The cast is sound because the loader is given this exact type. Schema rules are
          // not checked while parsing; call validate() for that.
          return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType.type, null );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          // Passing null options is the same as calling the one-argument overload.
          return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType parse(java.io.File file) throws XmlException, java.io.IOException {
          // IOException signals that the file could not be read; XmlException signals malformed
          // XML.
          return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType) XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType.type, null );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType parse(java.io.File file, XmlOptions options)
            throws XmlException, java.io.IOException
        {
          return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType) XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType.type, options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType parse(java.net.URL u) throws XmlException, java.io.IOException {
          // The URL is read during this call, so unreachable or refused locations raise
          // IOException.
          return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType) XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType.type, null );
        }
        
        /** @param u the URL from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType parse(java.net.URL u, XmlOptions options)
            throws XmlException, java.io.IOException
        {
          return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType) XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType.type, options );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType parse(java.io.InputStream is) throws XmlException, java.io.IOException {
          // The parser decodes the bytes using the encoding in the XML declaration.
          return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType) XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType.type, null );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType parse(java.io.InputStream is, XmlOptions options)
            throws XmlException, java.io.IOException
        {
          return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType) XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType.type, options );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType parse(java.io.Reader r) throws XmlException, java.io.IOException {
          // Text from a Reader is already decoded, so the XML declaration's encoding does not
          // apply.
          return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType) XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType.type, null );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType parse(java.io.Reader r, XmlOptions options)
            throws XmlException, java.io.IOException
        {
          return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType) XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType.type, options );
        }
        
        /** @param sr an XMLStreamReader from which to load an xml document */  
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType parse(javax.xml.stream.XMLStreamReader sr) throws XmlException {
          // Declares only XmlException, as no file or stream is opened here.
          return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType) XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType.type, null );
        } 
        
        /** @param sr an XMLStreamReader from which to load an xml document */ 
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType) XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType.type, options );
        }
        
        /** @param node the Node from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType parse(org.w3c.dom.Node node) throws XmlException {
          // Content comes from a DOM tree already in memory, so no I/O exception is declared.
          return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType) XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType.type, null );
        }
        
        /** @param node the Node from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
          return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType) XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType.type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Deprecated along with XMLInputStream; the XMLStreamReader overloads accept the same
          // kind of event input.
          return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType) XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType.type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType) XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType.type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Wraps the stream so its events are validated against this type while being read. No
          // instance is produced.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType.type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType.type, options );
        }
        
        /**
         * Private constructor; Factory exists only for its static methods.
         */
        private Factory() { } // No instance of this class allowed
    }
}
