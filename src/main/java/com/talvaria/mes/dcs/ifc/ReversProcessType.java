/*
 * Defines an XMLBeans simple type whose instances hold an xsd:boolean value, along with a Factory
 * that creates, parses and validates such instances. The static type field is looked up once, when
 * the interface is first initialized, and every Factory method hands that same SchemaType to
 * XMLBeans so that results are bound to it. Most Factory methods come in pairs: one passes null
 * options to get XMLBeans defaults, and the other forwards the caller's XmlOptions. Each method
 * casts what the loader returns to this interface.
 */
package com.talvaria.mes.dcs.ifc;

/**
 * An XML ReversProcessType.
 *
 * This is a simple type with a boolean value.
 */
public interface ReversProcessType extends org.apache.xmlbeans.XmlBoolean
{
    /**
     * Resolved during interface initialization by finding a named type system through this
     * interface's own class loader and then resolving a handle inside it. The handle string must
     * match an entry in that type system, because every Factory method below depends on this one
     * shared SchemaType.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ReversProcessType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("reversprocesstypeec81type");
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Unlike the other factory methods, this one goes straight to the SchemaType's newValue
         * instead of the context type loader. The object must fit the boolean value space, so
         * passing Boolean.TRUE, for example, yields an instance whose boolean value is true.
         */
        public static com.talvaria.mes.dcs.ifc.ReversProcessType newValue(java.lang.Object obj) {
          return (com.talvaria.mes.dcs.ifc.ReversProcessType) type.newValue( obj ); }
        
        /**
         * Creates an empty instance of this type through the type loader tied to the current
         * thread's context class loader. The null argument means XMLBeans applies its default
         * options.
         */
        public static com.talvaria.mes.dcs.ifc.ReversProcessType newInstance() {
          return (com.talvaria.mes.dcs.ifc.ReversProcessType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        /**
         * Works like the no-argument form, but the caller's options are passed through to XMLBeans
         * unchanged.
         */
        public static com.talvaria.mes.dcs.ifc.ReversProcessType newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talvaria.mes.dcs.ifc.ReversProcessType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talvaria.mes.dcs.ifc.ReversProcessType parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses XML text, such as an element whose content is true or false, against this type.
          // Parse failures surface as XmlException, and the result is cast to this interface
          // without further checks.
          return (com.talvaria.mes.dcs.ifc.ReversProcessType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talvaria.mes.dcs.ifc.ReversProcessType parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.ReversProcessType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ReversProcessType parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads and parses the whole file. I/O problems are reported as IOException and XML
          // problems as XmlException, so callers must handle both.
          return (com.talvaria.mes.dcs.ifc.ReversProcessType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talvaria.mes.dcs.ifc.ReversProcessType parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ReversProcessType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        /**
         * Reads the content behind the URL before parsing, so opening a remote URL involves
         * network access and can fail with IOException.
         */
        public static com.talvaria.mes.dcs.ifc.ReversProcessType parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ReversProcessType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talvaria.mes.dcs.ifc.ReversProcessType parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ReversProcessType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talvaria.mes.dcs.ifc.ReversProcessType parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ReversProcessType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talvaria.mes.dcs.ifc.ReversProcessType parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ReversProcessType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        /**
         * Takes characters the Reader has already decoded, so character decoding is fixed by how
         * the Reader was built, not by the XML text.
         */
        public static com.talvaria.mes.dcs.ifc.ReversProcessType parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ReversProcessType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talvaria.mes.dcs.ifc.ReversProcessType parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ReversProcessType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        /**
         * Builds the instance from a StAX reader starting at its current position, so the caller
         * controls where in a larger stream this value begins.
         */
        public static com.talvaria.mes.dcs.ifc.ReversProcessType parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.ReversProcessType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talvaria.mes.dcs.ifc.ReversProcessType parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.ReversProcessType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        /**
         * Builds the instance from an existing DOM node instead of from raw text. This suits
         * callers that already hold a parsed DOM tree.
         */
        public static com.talvaria.mes.dcs.ifc.ReversProcessType parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.ReversProcessType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talvaria.mes.dcs.ifc.ReversProcessType parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.ReversProcessType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.ReversProcessType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Accepts XMLBeans' older stream type and is marked deprecated. The XMLStreamReader
          // overloads above cover the same input through the standard StAX API.
          return (com.talvaria.mes.dcs.ifc.ReversProcessType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.ReversProcessType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talvaria.mes.dcs.ifc.ReversProcessType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a stream that checks the events it reads from the given stream against this
          // type, rather than building an instance of the type.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
