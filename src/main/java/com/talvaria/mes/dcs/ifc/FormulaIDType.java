/*
 * Binds FormulaIDType, an atomic XML simple type that extends NormalizedStringWithMaxLength, so
 * any FormulaIDType value can be used wherever the base interface is expected. Apart from the type
 * field and the Factory, it declares no members of its own, so reading and setting its text rely
 * on what it inherits. The nested Factory builds values in one of two ways. It can convert a Java
 * object through the resolved SchemaType, or it can create and parse instances through the context
 * type loader. Every one of these paths uses the single static type field.
 */
package com.talvaria.mes.dcs.ifc;

/**
 * An XML FormulaIDType.
 *
 * This is an atomic type derived from NormalizedStringWithMaxLength.
 */
public interface FormulaIDType extends com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength
{
    /**
     * Holds the resolved SchemaType for this simple type, found by loading the named type system
     * through this interface's class loader and then resolving the handle. It is computed once at
     * interface initialisation and shared by all Factory methods, including newValue, which calls
     * it directly.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(FormulaIDType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("formulaidtype58f6type");
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Converts a plain Java object, such as a String, into a FormulaIDType by asking the
         * SchemaType itself for a new value. Unlike the other factory methods, this one does not
         * go through the context type loader.
         */
        public static com.talvaria.mes.dcs.ifc.FormulaIDType newValue(java.lang.Object obj) {
          return (com.talvaria.mes.dcs.ifc.FormulaIDType) type.newValue( obj ); }
        
        /**
         * Produces an empty FormulaIDType instance, using the thread's context type loader and
         * default options.
         */
        public static com.talvaria.mes.dcs.ifc.FormulaIDType newInstance() {
          return (com.talvaria.mes.dcs.ifc.FormulaIDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        /**
         * Identical to newInstance(), with the caller's XmlOptions forwarded; null options behave
         * like the no-argument overload.
         */
        public static com.talvaria.mes.dcs.ifc.FormulaIDType newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talvaria.mes.dcs.ifc.FormulaIDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talvaria.mes.dcs.ifc.FormulaIDType parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the XML string and binds its content as a FormulaIDType; text that is not
          // well-formed XML raises XmlException.
          return (com.talvaria.mes.dcs.ifc.FormulaIDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talvaria.mes.dcs.ifc.FormulaIDType parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.FormulaIDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.FormulaIDType parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Same parse, but reads the content of a file; file access problems raise IOException,
          // separately from XML errors.
          return (com.talvaria.mes.dcs.ifc.FormulaIDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.FormulaIDType parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.FormulaIDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talvaria.mes.dcs.ifc.FormulaIDType parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Opens and reads the resource named by the URL, then parses it the same way as the
          // string overload.
          return (com.talvaria.mes.dcs.ifc.FormulaIDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talvaria.mes.dcs.ifc.FormulaIDType parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.FormulaIDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talvaria.mes.dcs.ifc.FormulaIDType parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses raw bytes; decoding them into characters happens inside the parser.
          return (com.talvaria.mes.dcs.ifc.FormulaIDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talvaria.mes.dcs.ifc.FormulaIDType parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.FormulaIDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talvaria.mes.dcs.ifc.FormulaIDType parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses a character stream that the caller has already decoded, so no byte decoding is
          // involved.
          return (com.talvaria.mes.dcs.ifc.FormulaIDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talvaria.mes.dcs.ifc.FormulaIDType parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.FormulaIDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talvaria.mes.dcs.ifc.FormulaIDType parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Consumes StAX events from the caller's reader to build the value.
          return (com.talvaria.mes.dcs.ifc.FormulaIDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talvaria.mes.dcs.ifc.FormulaIDType parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.FormulaIDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talvaria.mes.dcs.ifc.FormulaIDType parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Interprets an existing W3C DOM node as a FormulaIDType.
          return (com.talvaria.mes.dcs.ifc.FormulaIDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talvaria.mes.dcs.ifc.FormulaIDType parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.FormulaIDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.FormulaIDType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Entry point for the legacy XMLBeans XMLInputStream API, marked deprecated together
          // with that API.
          return (com.talvaria.mes.dcs.ifc.FormulaIDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.FormulaIDType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talvaria.mes.dcs.ifc.FormulaIDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a wrapper stream whose events are validated against FormulaIDType as they are
          // read.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
