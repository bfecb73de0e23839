package com.talvaria.mes.commons.base.query;

import java.util.List;

/**
 * An XML document. This is a wrapper for a bean, which can be retrieved by calling getOutputs().
 */

public interface OutputsDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once from the same named type system as DataType, through this interface's class
     * loader. This type stands for a whole document whose root is the single "outputs" element. A
     * missing type system or handle makes initialisation of this interface fail.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(OutputsDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sA49308950B8C0A135AD14509B6977F83").resolveHandle("outputs091fdoctype");
    
    /**
     * Gets the "outputs" element
     */
    com.talvaria.mes.commons.base.query.OutputsDocument.Outputs getOutputs();
    
    /**
     * Sets the "outputs" element
     */
    void setOutputs(com.talvaria.mes.commons.base.query.OutputsDocument.Outputs outputs);
    
    /**
     * Appends and returns a new empty "outputs" element
     */
    com.talvaria.mes.commons.base.query.OutputsDocument.Outputs addNewOutputs();
    
    /**
     * The "outputs" element.
     *
     * This is a complex type.
     */
    public interface Outputs extends org.apache.xmlbeans.XmlObject
    {
        /**
         * The type of the "outputs" element is resolved separately. Its accessors cover only the
         * repeated "parameter" element, addressed by index from 0.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Outputs.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sA49308950B8C0A135AD14509B6977F83").resolveHandle("outputs3b01elemtype");
        
        /**
         * Gets array of all "parameter" elements
         */
        com.talvaria.mes.commons.base.query.ParameterDocument.Parameter[] getParameterArray();
        
        /**
         * Gets ith "parameter" element
         */
        com.talvaria.mes.commons.base.query.ParameterDocument.Parameter getParameterArray(int i);
        
        /**
         * Returns number of "parameter" element
         */
        int sizeOfParameterArray();
        
        /**
         * Sets array of all "parameter" element
         */
        void setParameterArray(com.talvaria.mes.commons.base.query.ParameterDocument.Parameter[] parameterArray);
        
        /**
         * Sets ith "parameter" element
         */
        void setParameterArray(int i, com.talvaria.mes.commons.base.query.ParameterDocument.Parameter parameter);

        /**
         * Gets (as xml) a List of the "parameter" element
         */
        List<com.talvaria.mes.commons.base.query.ParameterDocument.Parameter> getParameterList();
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "parameter" element
         */
        com.talvaria.mes.commons.base.query.ParameterDocument.Parameter insertNewParameter(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "parameter" element
         */
        com.talvaria.mes.commons.base.query.ParameterDocument.Parameter addNewParameter();
        
        /**
         * Removes the ith "parameter" element
         */
        void removeParameter(int i);
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Outputs has no parse methods. To read one from XML, parse an OutputsDocument and
             * call getOutputs. A fresh Outputs belongs to no OutputsDocument until it is passed to
             * setOutputs.
             */
            public static com.talvaria.mes.commons.base.query.OutputsDocument.Outputs newInstance() {
              return (com.talvaria.mes.commons.base.query.OutputsDocument.Outputs) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.commons.base.query.OutputsDocument.Outputs.type, null ); }
            
            /**
             * Same as newInstance(), with options applied at creation.
             */
            public static com.talvaria.mes.commons.base.query.OutputsDocument.Outputs newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.talvaria.mes.commons.base.query.OutputsDocument.Outputs) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.commons.base.query.OutputsDocument.Outputs.type, options ); }
            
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
         * A new document has no "outputs" element yet. Call addNewOutputs or setOutputs before
         * adding parameters.
         */
        public static com.talvaria.mes.commons.base.query.OutputsDocument newInstance() {
          return (com.talvaria.mes.commons.base.query.OutputsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.commons.base.query.OutputsDocument.type, null ); }
        
        public static com.talvaria.mes.commons.base.query.OutputsDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talvaria.mes.commons.base.query.OutputsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.commons.base.query.OutputsDocument.type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talvaria.mes.commons.base.query.OutputsDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Content that cannot be loaded as this document type, such as a different root element,
          // raises XmlException. The forms without options pass null, meaning defaults.
          return (com.talvaria.mes.commons.base.query.OutputsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.commons.base.query.OutputsDocument.type, null ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talvaria.mes.commons.base.query.OutputsDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.commons.base.query.OutputsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.commons.base.query.OutputsDocument.type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.commons.base.query.OutputsDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // A file that cannot be read raises IOException, which is separate from XmlException for
          // bad content.
          return (com.talvaria.mes.commons.base.query.OutputsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.commons.base.query.OutputsDocument.type, null ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.commons.base.query.OutputsDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.commons.base.query.OutputsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.commons.base.query.OutputsDocument.type, options ); }
        
        /** @param u the URL from which to load an xml document */
        public static com.talvaria.mes.commons.base.query.OutputsDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The loader opens and reads the URL itself, and access or network failures surface as
          // IOException.
          return (com.talvaria.mes.commons.base.query.OutputsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.commons.base.query.OutputsDocument.type, null ); }
        
        /** @param u the URL from which to load an xml document */
        public static com.talvaria.mes.commons.base.query.OutputsDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.commons.base.query.OutputsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.commons.base.query.OutputsDocument.type, options ); }
        
        /** @param is a stream from which to load an xml document */
        public static com.talvaria.mes.commons.base.query.OutputsDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The parser decodes the bytes and honours the document's own encoding declaration.
          return (com.talvaria.mes.commons.base.query.OutputsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.commons.base.query.OutputsDocument.type, null ); }
        
        /** @param is a stream from which to load an xml document */
        public static com.talvaria.mes.commons.base.query.OutputsDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.commons.base.query.OutputsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.commons.base.query.OutputsDocument.type, options ); }
        
        /** @param r a reader from which to load an xml document */
        public static com.talvaria.mes.commons.base.query.OutputsDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Characters arrive already decoded, so an encoding declaration inside the text does not
          // change how they are read.
          return (com.talvaria.mes.commons.base.query.OutputsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.commons.base.query.OutputsDocument.type, null ); }
        
        /** @param r a reader from which to load an xml document */
        public static com.talvaria.mes.commons.base.query.OutputsDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.commons.base.query.OutputsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.commons.base.query.OutputsDocument.type, options ); }
        
        /** @param sr an XMLStreamReader from which to load an xml document */
        public static com.talvaria.mes.commons.base.query.OutputsDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // This overload declares only XmlException, so failures while reading from the stream
          // reader arrive wrapped in it.
          return (com.talvaria.mes.commons.base.query.OutputsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.commons.base.query.OutputsDocument.type, null ); }
        
        /** @param sr an XMLStreamReader from which to load an xml document */
        public static com.talvaria.mes.commons.base.query.OutputsDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.commons.base.query.OutputsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.commons.base.query.OutputsDocument.type, options ); }
        
        /** @param node a DOM node from which to load an xml document */
        public static com.talvaria.mes.commons.base.query.OutputsDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Takes a DOM Document or Element whose content is loaded as this document type.
          return (com.talvaria.mes.commons.base.query.OutputsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.commons.base.query.OutputsDocument.type, null ); }
        
        /** @param node a DOM node from which to load an xml document */
        public static com.talvaria.mes.commons.base.query.OutputsDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.commons.base.query.OutputsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.commons.base.query.OutputsDocument.type, options ); }
        
        /** @param xis an XMLInputStream from which to load an xml document */
        public static com.talvaria.mes.commons.base.query.OutputsDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Uses this library's own XMLInputStream rather than javax.xml.stream, and can also fail
          // with its XMLStreamException.
          return (com.talvaria.mes.commons.base.query.OutputsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.commons.base.query.OutputsDocument.type, null ); }
        
        /** @param xis an XMLInputStream from which to load an xml document */
        public static com.talvaria.mes.commons.base.query.OutputsDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talvaria.mes.commons.base.query.OutputsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.commons.base.query.OutputsDocument.type, options ); }
        
        /**
         * Returns a stream that checks events against the document type as they are read, instead
         * of loading them into an object.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.commons.base.query.OutputsDocument.type, null ); }
        
        /**
         * Same check, with options applied.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.commons.base.query.OutputsDocument.type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
