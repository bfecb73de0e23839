/*
 * Declares the XmlBeans binding for the DataArea complex type, whose only content exposed here is
 * a single ResponseCriteria element of TransResponseCriteriaType. That element is read with
 * getResponseCriteria, replaced with setResponseCriteria or created empty in place with
 * addNewResponseCriteria. No isSet or unset methods are declared for it, so this interface offers
 * no way to test for or remove the element. The nested Factory makes new or parsed instances by
 * passing the static type field and the input to the context type loader and casting the result,
 * each method coming with and without an XmlOptions argument.
 */
package com.talvaria.mes.dcs.ifc;

/**
 * An XML AcknowledgeConsumedMaterialTypeDataAreaType.
 *
 * This is a complex type.
 */
public interface AcknowledgeConsumedMaterialTypeDataAreaType extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once, on first initialisation of the interface, by loading the schema type system
     * named in the string through this interface's class loader and resolving this type's handle;
     * the Factory methods all use this one SchemaType.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(AcknowledgeConsumedMaterialTypeDataAreaType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("acknowledgeconsumedmaterialtypedataareatype4ef1type");
    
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
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * An instance made here is detached; it joins a message only when passed to a setter such
         * as setDataArea on AcknowledgeConsumedMaterialType.
         */
        public static com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialTypeDataAreaType newInstance() {
          // Uses default options; the new instance has no ResponseCriteria until
          // addNewResponseCriteria or setResponseCriteria provides one.
          return (com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialTypeDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialTypeDataAreaType.type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialTypeDataAreaType newInstance(org.apache.xmlbeans.XmlOptions options) {
          // Options apply while the empty instance is created; null gives the same result as the
          // no-argument form.
          return (com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialTypeDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialTypeDataAreaType.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialTypeDataAreaType parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the text and binds it to this DataArea type; text that is not well-formed XML
          // raises XmlException.
          return (com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialTypeDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialTypeDataAreaType.type, null );
        }
        public static com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialTypeDataAreaType parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // String parse that forwards the caller's options to the loader unchanged.
          return (com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialTypeDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialTypeDataAreaType.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialTypeDataAreaType parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // File input: read errors raise IOException and malformed content raises XmlException.
          return (com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialTypeDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialTypeDataAreaType.type, null );
        }
        public static com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialTypeDataAreaType parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // File parse with the caller's options forwarded.
          return (com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialTypeDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialTypeDataAreaType.type, options );
        }
        
        /** @param u the url from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialTypeDataAreaType parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The URL is opened and its content parsed, so connection or read failures come back as
          // IOException.
          return (com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialTypeDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialTypeDataAreaType.type, null );
        }
        public static com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialTypeDataAreaType parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // URL parse with the caller's options forwarded.
          return (com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialTypeDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialTypeDataAreaType.type, options );
        }
        
        /** @param is the inputstream from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialTypeDataAreaType parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Raw bytes, so the parser takes the character encoding from the XML itself.
          return (com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialTypeDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialTypeDataAreaType.type, null );
        }
        public static com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialTypeDataAreaType parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Byte-stream parse with the caller's options forwarded.
          return (com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialTypeDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialTypeDataAreaType.type, options );
        }
        
        /** @param r the reader from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialTypeDataAreaType parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Characters are already decoded by the Reader, so no byte encoding is involved, unlike
          // the InputStream form.
          return (com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialTypeDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialTypeDataAreaType.type, null );
        }
        public static com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialTypeDataAreaType parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reader parse with the caller's options forwarded.
          return (com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialTypeDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialTypeDataAreaType.type, options );
        }
        
        /** @param sr an xmlstreamreader from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialTypeDataAreaType parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Binds from a caller-supplied StAX reader; nothing is opened here, which is why only
          // XmlException is declared.
          return (com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialTypeDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialTypeDataAreaType.type, null );
        }
        public static com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialTypeDataAreaType parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // StAX parse with the caller's options forwarded.
          return (com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialTypeDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialTypeDataAreaType.type, options );
        }
        
        /** @param node a dom node from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialTypeDataAreaType parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Binds directly from an existing DOM node instead of parsing text.
          return (com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialTypeDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialTypeDataAreaType.type, null );
        }
        public static com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialTypeDataAreaType parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // DOM parse with the caller's options forwarded.
          return (com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialTypeDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialTypeDataAreaType.type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialTypeDataAreaType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Legacy XMLInputStream input bound to this type; that stream's own failures arrive as
          // XMLStreamException.
          return (com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialTypeDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialTypeDataAreaType.type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialTypeDataAreaType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Legacy stream parse with the caller's options forwarded.
          return (com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialTypeDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialTypeDataAreaType.type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a stream wrapped to check events against this type as they are read; no bound
          // object is produced.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialTypeDataAreaType.type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Validating wrapper with caller options.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialTypeDataAreaType.type, options );
        }
        
        /**
         * A private constructor on a final class means Factory is reached only through its static
         * methods.
         */
        private Factory() { } // No instance of this class allowed
    }
}
