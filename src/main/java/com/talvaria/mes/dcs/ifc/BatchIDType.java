/*
 * Maps the BatchIDType schema type, which restricts NormalizedStringWithMaxLength, to a Java
 * interface. Instances are simple string values rather than elements with children, and this
 * interface adds no accessors beyond those it inherits. The static type field is resolved once
 * from the same type system name that BatchEquipmentRequirementType and BatchStatus1Type use.
 * Factory turns a Java object, an empty request or parsed XML into a BatchIDType, and every method
 * is keyed on that field. Only overloads with an XmlOptions parameter depart from default
 * behaviour; the others pass null.
 */
package com.talvaria.mes.dcs.ifc;

/**
 * An XML BatchIDType, a normalized string with a maximum length.
 */
public interface BatchIDType extends com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength
{
    /**
     * Resolved once, when the interface is initialized, through this interface's class loader. The
     * handle selects BatchIDType out of the shared type system, and every Factory method reads
     * this field.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(BatchIDType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("batchidtype8f8atype");
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Converts a plain Java value straight into this simple type by calling the SchemaType
         * itself, bypassing the context type loader. For an identifier, a String such as "B-1001"
         * is the natural argument.
         */
        public static com.talvaria.mes.dcs.ifc.BatchIDType newValue(java.lang.Object obj) {
          // SchemaType.newValue returns a general simple-type value, so it is cast to this
          // interface here.
          return (com.talvaria.mes.dcs.ifc.BatchIDType) type.newValue( obj ); }
        
        /**
         * Starts from an empty value with null, meaning default, options, whereas newValue starts
         * from a given Java object.
         */
        public static com.talvaria.mes.dcs.ifc.BatchIDType newInstance() {
          return (com.talvaria.mes.dcs.ifc.BatchIDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null );
        }
        
        /**
         * Forwards the caller's XmlOptions to the loader. Passing null here behaves exactly like
         * the no-argument form.
         */
        public static com.talvaria.mes.dcs.ifc.BatchIDType newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talvaria.mes.dcs.ifc.BatchIDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.talvaria.mes.dcs.ifc.BatchIDType parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // The string holds the XML text itself, and malformed text raises XmlException instead
          // of returning a value.
          return (com.talvaria.mes.dcs.ifc.BatchIDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null );
        }
        
        /**
         * String form with caller-supplied options; the null-options overload above is otherwise
         * identical.
         */
        public static com.talvaria.mes.dcs.ifc.BatchIDType parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.BatchIDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.BatchIDType parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reading errors surface as IOException and unparsable content as XmlException, so
          // callers must handle both.
          return (com.talvaria.mes.dcs.ifc.BatchIDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.BatchIDType parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // File form with caller-supplied options.
          return (com.talvaria.mes.dcs.ifc.BatchIDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options );
        }
        
        public static com.talvaria.mes.dcs.ifc.BatchIDType parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Retrieval through the URL can fail with IOException independently of whether the XML
          // is valid.
          return (com.talvaria.mes.dcs.ifc.BatchIDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.BatchIDType parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // URL form with caller-supplied options.
          return (com.talvaria.mes.dcs.ifc.BatchIDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options );
        }
        
        public static com.talvaria.mes.dcs.ifc.BatchIDType parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses raw bytes, leaving character decoding to the parser.
          return (com.talvaria.mes.dcs.ifc.BatchIDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.BatchIDType parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Byte-stream form with caller-supplied options.
          return (com.talvaria.mes.dcs.ifc.BatchIDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options );
        }
        
        public static com.talvaria.mes.dcs.ifc.BatchIDType parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses characters the Reader has already decoded, so no byte decoding happens here.
          return (com.talvaria.mes.dcs.ifc.BatchIDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.BatchIDType parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reader form with caller-supplied options.
          return (com.talvaria.mes.dcs.ifc.BatchIDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options );
        }
        
        public static com.talvaria.mes.dcs.ifc.BatchIDType parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Reads from a caller-supplied StAX reader and declares only XmlException.
          return (com.talvaria.mes.dcs.ifc.BatchIDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.BatchIDType parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // StAX form with caller-supplied options.
          return (com.talvaria.mes.dcs.ifc.BatchIDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options );
        }
        
        public static com.talvaria.mes.dcs.ifc.BatchIDType parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds the value from an in-memory DOM node, so no I/O is involved.
          return (com.talvaria.mes.dcs.ifc.BatchIDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.BatchIDType parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // DOM form with caller-supplied options.
          return (com.talvaria.mes.dcs.ifc.BatchIDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.BatchIDType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Deprecated input type. Besides XmlException, it can throw XMLStreamException from the
          // stream itself.
          return (com.talvaria.mes.dcs.ifc.BatchIDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.BatchIDType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Deprecated-stream form with caller-supplied options.
          return (com.talvaria.mes.dcs.ifc.BatchIDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Wraps the stream so that events read through it are checked against BatchIDType. It
          // returns the wrapper, not a parsed value.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Validating-stream form with caller-supplied options.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options );
        }
        
        /**
         * Together with the final modifier, this makes Factory a pure holder of static methods
         * that cannot be subclassed either.
         */
        private Factory() { } // No instance of this class allowed
    }
}
