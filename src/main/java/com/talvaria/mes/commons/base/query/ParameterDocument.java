package com.talvaria.mes.commons.base.query;

/**
 * An XML document. This is a wrapper for a bean, which can be retrieved by calling getParameter().
 */

public interface ParameterDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once from the same named type system, through this interface's class loader. It is
     * the type of a document whose root is a single "parameter" element. Initialisation of this
     * interface fails if the type system or the handle is missing.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ParameterDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sA49308950B8C0A135AD14509B6977F83").resolveHandle("parameterd5e8doctype");
    
    /**
     * Gets the "parameter" element
     */
    com.talvaria.mes.commons.base.query.ParameterDocument.Parameter getParameter();
    
    /**
     * Sets the "parameter" element
     */
    void setParameter(com.talvaria.mes.commons.base.query.ParameterDocument.Parameter parameter);
    
    /**
     * Appends and returns a new empty "parameter" element
     */
    com.talvaria.mes.commons.base.query.ParameterDocument.Parameter addNewParameter();
    
    /**
     * The "parameter" element.
     *
     * This is a string value with attributes.
     */
    public interface Parameter extends org.apache.xmlbeans.XmlString
    {
        /**
         * A Parameter is a string value with attributes. Its text content is read and written
         * through the XmlString methods, and its attributes through the accessors below.
         * "description" and "systemdefined" have isSet and unset methods, so they may be absent;
         * "name" and "datatype" have no such methods here. getDatatype yields a DataType.Enum,
         * which is compared with == against the DataType constants or switched on by intValue().
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Parameter.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sA49308950B8C0A135AD14509B6977F83").resolveHandle("parameter62d3elemtype");
        
        /**
         * Gets the "name" attribute
         */
        java.lang.String getName();
        
        /**
         * Gets (as xml) the "name" attribute
         */
        org.apache.xmlbeans.XmlString xgetName();
        
        /**
         * Sets the "name" attribute
         */
        void setName(java.lang.String name);
        
        /**
         * Sets (as xml) the "name" attribute
         */
        void xsetName(org.apache.xmlbeans.XmlString name);
        
        /**
         * Gets the "description" attribute
         */
        java.lang.String getDescription();
        
        /**
         * Gets (as xml) the "description" attribute
         */
        org.apache.xmlbeans.XmlString xgetDescription();
        
        /**
         * True if has "description" attribute
         */
        boolean isSetDescription();
        
        /**
         * Sets the "description" attribute
         */
        void setDescription(java.lang.String description);
        
        /**
         * Sets (as xml) the "description" attribute
         */
        void xsetDescription(org.apache.xmlbeans.XmlString description);
        
        /**
         * Unsets the "description" attribute
         */
        void unsetDescription();
        
        /**
         * Gets the "systemdefined" attribute
         */
        boolean getSystemdefined();
        
        /**
         * Gets (as xml) the "systemdefined" attribute
         */
        org.apache.xmlbeans.XmlBoolean xgetSystemdefined();
        
        /**
         * True if has "systemdefined" attribute
         */
        boolean isSetSystemdefined();
        
        /**
         * Sets the "systemdefined" attribute
         */
        void setSystemdefined(boolean systemdefined);
        
        /**
         * Sets (as xml) the "systemdefined" attribute
         */
        void xsetSystemdefined(org.apache.xmlbeans.XmlBoolean systemdefined);
        
        /**
         * Unsets the "systemdefined" attribute
         */
        void unsetSystemdefined();
        
        /**
         * Gets the "datatype" attribute
         */
        com.talvaria.mes.commons.base.query.DataType.Enum getDatatype();
        
        /**
         * Gets (as xml) the "datatype" attribute
         */
        com.talvaria.mes.commons.base.query.DataType xgetDatatype();
        
        /**
         * Sets the "datatype" attribute
         */
        void setDatatype(com.talvaria.mes.commons.base.query.DataType.Enum datatype);
        
        /**
         * Sets (as xml) the "datatype" attribute
         */
        void xsetDatatype(com.talvaria.mes.commons.base.query.DataType datatype);
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Parameter has no parse methods. Read one through ParameterDocument.Factory.parse and
             * getParameter, or through the parameter list of an Outputs element. A new Parameter
             * belongs to no Outputs; to create one inside it, use addNewParameter or
             * insertNewParameter on that element.
             */
            public static com.talvaria.mes.commons.base.query.ParameterDocument.Parameter newInstance() {
              return (com.talvaria.mes.commons.base.query.ParameterDocument.Parameter) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.commons.base.query.ParameterDocument.Parameter.type, null ); }
            
            /**
             * Same as newInstance(), with options applied at creation.
             */
            public static com.talvaria.mes.commons.base.query.ParameterDocument.Parameter newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.talvaria.mes.commons.base.query.ParameterDocument.Parameter) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.commons.base.query.ParameterDocument.Parameter.type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * A new document has no "parameter" element yet. Call addNewParameter or setParameter to
         * create one.
         */
        public static com.talvaria.mes.commons.base.query.ParameterDocument newInstance() {
          return (com.talvaria.mes.commons.base.query.ParameterDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.commons.base.query.ParameterDocument.type, null ); }
        
        public static com.talvaria.mes.commons.base.query.ParameterDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talvaria.mes.commons.base.query.ParameterDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.commons.base.query.ParameterDocument.type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talvaria.mes.commons.base.query.ParameterDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Content that cannot be loaded as this type raises XmlException. For example, a
          // document rooted at "outputs" belongs to OutputsDocument, not here. The forms without
          // options pass null, meaning defaults.
          return (com.talvaria.mes.commons.base.query.ParameterDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.commons.base.query.ParameterDocument.type, null ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talvaria.mes.commons.base.query.ParameterDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.commons.base.query.ParameterDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.commons.base.query.ParameterDocument.type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.commons.base.query.ParameterDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // A file that cannot be read raises IOException, which is separate from XmlException for
          // bad content.
          return (com.talvaria.mes.commons.base.query.ParameterDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.commons.base.query.ParameterDocument.type, null ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.commons.base.query.ParameterDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.commons.base.query.ParameterDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.commons.base.query.ParameterDocument.type, options ); }
        
        /** @param u the URL from which to load an xml document */
        public static com.talvaria.mes.commons.base.query.ParameterDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The loader opens the URL itself, and failures to reach or read it surface as
          // IOException.
          return (com.talvaria.mes.commons.base.query.ParameterDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.commons.base.query.ParameterDocument.type, null ); }
        
        /** @param u the URL from which to load an xml document */
        public static com.talvaria.mes.commons.base.query.ParameterDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.commons.base.query.ParameterDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.commons.base.query.ParameterDocument.type, options ); }
        
        /** @param is a stream from which to load an xml document */
        public static com.talvaria.mes.commons.base.query.ParameterDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The parser decodes the bytes and honours the document's own encoding declaration.
          return (com.talvaria.mes.commons.base.query.ParameterDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.commons.base.query.ParameterDocument.type, null ); }
        
        /** @param is a stream from which to load an xml document */
        public static com.talvaria.mes.commons.base.query.ParameterDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.commons.base.query.ParameterDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.commons.base.query.ParameterDocument.type, options ); }
        
        /** @param r a reader from which to load an xml document */
        public static com.talvaria.mes.commons.base.query.ParameterDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Characters arrive already decoded, so an encoding declaration inside the text does not
          // change how they are read.
          return (com.talvaria.mes.commons.base.query.ParameterDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.commons.base.query.ParameterDocument.type, null ); }
        
        /** @param r a reader from which to load an xml document */
        public static com.talvaria.mes.commons.base.query.ParameterDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.commons.base.query.ParameterDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.commons.base.query.ParameterDocument.type, options ); }
        
        /** @param sr an XMLStreamReader from which to load an xml document */
        public static com.talvaria.mes.commons.base.query.ParameterDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // This overload declares only XmlException, so failures while reading from the stream
          // reader arrive wrapped in it.
          return (com.talvaria.mes.commons.base.query.ParameterDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.commons.base.query.ParameterDocument.type, null ); }
        
        /** @param sr an XMLStreamReader from which to load an xml document */
        public static com.talvaria.mes.commons.base.query.ParameterDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.commons.base.query.ParameterDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.commons.base.query.ParameterDocument.type, options ); }
        
        /** @param node a DOM node from which to load an xml document */
        public static com.talvaria.mes.commons.base.query.ParameterDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Takes a DOM Document or Element whose content is loaded as this document type.
          return (com.talvaria.mes.commons.base.query.ParameterDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.commons.base.query.ParameterDocument.type, null ); }
        
        /** @param node a DOM node from which to load an xml document */
        public static com.talvaria.mes.commons.base.query.ParameterDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.commons.base.query.ParameterDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.commons.base.query.ParameterDocument.type, options ); }
        
        /** @param xis an XMLInputStream from which to load an xml document */
        public static com.talvaria.mes.commons.base.query.ParameterDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Uses this library's own XMLInputStream rather than javax.xml.stream, and can also fail
          // with its XMLStreamException.
          return (com.talvaria.mes.commons.base.query.ParameterDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.commons.base.query.ParameterDocument.type, null ); }
        
        /** @param xis an XMLInputStream from which to load an xml document */
        public static com.talvaria.mes.commons.base.query.ParameterDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talvaria.mes.commons.base.query.ParameterDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.commons.base.query.ParameterDocument.type, options ); }
        
        /**
         * Returns a stream that checks events against this document type as they are read, without
         * building an object.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.commons.base.query.ParameterDocument.type, null ); }
        
        /**
         * Same check, with options applied.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.commons.base.query.ParameterDocument.type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
