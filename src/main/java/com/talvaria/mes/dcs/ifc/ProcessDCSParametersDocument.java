/*
 * Models an XML document whose root is a single ProcessDCSParameters element with content of type
 * ProcessDCSParametersType, and supplies the Factory that creates or reads such documents. The
 * static type handle is looked up once, through this interface's own class loader, in the compiled
 * schema type system named in its initializer. Every Factory method passes that handle to the
 * loader so the result is built as this document type. A typical write path is
 * Factory.newInstance, then addNewProcessDCSParameters to create the root, then filling its
 * ApplicationArea and DataArea; a typical read path is any parse overload followed by
 * getProcessDCSParameters.
 */
package com.talvaria.mes.dcs.ifc;

import org.apache.xmlbeans.XmlObject;

/**
 * A document containing one ProcessDCSParameters element.
 *
 * This is a complex type.
 */
public interface ProcessDCSParametersDocument extends XmlObject
{
    /**
     * The XB Type for ProcessDCSParametersDocument
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ProcessDCSParametersDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("processdcsparametersc2ccdoctype");
    
    /**
     * Gets the "ProcessDCSParameters" element
     */
    com.talvaria.mes.dcs.ifc.ProcessDCSParametersType getProcessDCSParameters();
    
    /**
     * Sets the "ProcessDCSParameters" element
     */
    void setProcessDCSParameters(com.talvaria.mes.dcs.ifc.ProcessDCSParametersType processDCSParameters);
    
    /**
     * Appends and returns a new empty "ProcessDCSParameters" element
     */
    com.talvaria.mes.dcs.ifc.ProcessDCSParametersType addNewProcessDCSParameters();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    final class Factory
    {
        /**
         * Returns an empty document that has no root element yet, so addNewProcessDCSParameters or
         * setProcessDCSParameters must be called before any message content can be filled in.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersDocument newInstance() {
          // Uses the thread's context type loader, not the class loader that resolved type;
          // passing null for the options selects the library defaults, and the cast holds because
          // the loader is asked for exactly this type.
          return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null );
        }
        
        /**
         * Same as the no-argument form, except that the caller's XmlOptions control how the empty
         * document is created.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // The string must hold the whole document, root element included, and malformed XML
          // comes back as XmlException. Parsing does not check the content against the schema, so
          // call validate() on the result when that check matters.
          return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null );
        }
        
        /**
         * The options are read for this parse only and do not change the behaviour of later calls.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads and parses the file's contents; a file that cannot be opened or read raises
          // IOException, while bad XML raises XmlException.
          return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options );
        }
        
        /**
         * Fetches the document from the URL inside this call before parsing it, so access or
         * network failures surface as IOException.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options );
        }
        
        /**
         * The stream supplies raw bytes, so the parser takes the character encoding from the XML
         * declaration or its default, not from the caller.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options );
        }
        
        /**
         * A Reader hands over characters that are already decoded, so the Reader must have been
         * created with the correct charset.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options );
        }
        
        /**
         * Takes its input from a StAX reader supplied by the caller and builds the result under
         * the same document type as the other overloads.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options );
        }
        
        /**
         * Builds the document from a DOM tree already held in memory rather than from serialized
         * text.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Kept only for the deprecated XMLInputStream API; the XMLStreamReader overloads accept
          // the same kind of streamed input.
          return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a wrapped stream whose events are checked against type while the caller reads
          // them, instead of building an XmlObject.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Same checking stream, with the caller's XmlOptions applied to the validation.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options );
        }
        
        /**
         * The private constructor prevents instantiation, so only the static methods can be used.
         */
        private Factory() { } // No instance of this class allowed
    }
}
