/*
 * Wraps one ShowDCSParameters root element as a document-level XmlObject, the form a whole message
 * takes when it is parsed or built from scratch. The document offers only get, set and addNew for
 * that root, with no isSet or unset, and ShowDCSParametersType carries the message body beneath
 * it. The static type field names the document's schema type, and each Factory method passes it to
 * the context type loader. A typical build calls Factory.newInstance, then
 * addNewShowDCSParameters, then fills ApplicationArea and DataArea on the returned body.
 */
package com.talvaria.mes.dcs.ifc;

/**
 * A document containing one ShowDCSParameters element.
 *
 * This is a complex type.
 */
public interface ShowDCSParametersDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * Looked up once, when the interface is initialized, through this interface's class loader and
     * the named type-system holder. The handle picks out the document type, as opposed to the body
     * type held in ShowDCSParametersType.type.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ShowDCSParametersDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("showdcsparameters5f6cdoctype");
    
    /**
     * Gets the "ShowDCSParameters" element
     */
    com.talvaria.mes.dcs.ifc.ShowDCSParametersType getShowDCSParameters();
    
    /**
     * Sets the "ShowDCSParameters" element
     */
    void setShowDCSParameters(com.talvaria.mes.dcs.ifc.ShowDCSParametersType showDCSParameters);
    
    /**
     * Appends and returns a new empty "ShowDCSParameters" element
     */
    com.talvaria.mes.dcs.ifc.ShowDCSParametersType addNewShowDCSParameters();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Starts an empty document with no root element. Until addNewShowDCSParameters or
         * setShowDCSParameters is called there is no message body to fill.
         */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersDocument newInstance() {
          // Uses the thread's context type loader, not the class loader that resolved type. The
          // cast to this interface fails with ClassCastException if the loader yields another
          // XmlObject kind.
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.ShowDCSParametersDocument.type, null );
        }
        
        /**
         * Passes the caller's XmlOptions through; null gives the same result as newInstance().
         */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.ShowDCSParametersDocument.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses a complete message text as a document of this type, so the root element is read
          // into the ShowDCSParameters slot. Text that does not parse as this type raises
          // XmlException.
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.ShowDCSParametersDocument.type, null );
        }
        
        /**
         * The no-options parse(String) delegates to the same loader call with null here, so both
         * behave alike apart from the options.
         */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.ShowDCSParametersDocument.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads the file, then parses it. Read failures surface as IOException, while parse or
          // type mismatches surface as XmlException.
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.ShowDCSParametersDocument.type, null );
        }
        
        /**
         * File overload that also forwards caller options.
         */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.ShowDCSParametersDocument.type, options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Opens and reads the URL before parsing, so an unreachable or unreadable resource gives
          // IOException.
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.dcs.ifc.ShowDCSParametersDocument.type, null );
        }
        
        /**
         * URL overload with caller options; null options reproduce parse(URL).
         */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.dcs.ifc.ShowDCSParametersDocument.type, options );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Accepts undecoded bytes and leaves character decoding to the loader. This suits input
          // whose encoding is given by the XML declaration.
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.dcs.ifc.ShowDCSParametersDocument.type, null );
        }
        
        /**
         * Byte-stream overload with caller options.
         */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.dcs.ifc.ShowDCSParametersDocument.type, options );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Characters arrive already decoded from r, so an encoding declared in the XML text has
          // no effect on how they are read.
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.dcs.ifc.ShowDCSParametersDocument.type, null );
        }
        
        /**
         * Reader overload with caller options; null matches parse(Reader).
         */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.dcs.ifc.ShowDCSParametersDocument.type, options );
        }
        
        /** @param sr an XMLStreamReader from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Reads from a StAX cursor. With only XmlException declared, problems reading sr reach
          // the caller as XmlException or as unchecked exceptions.
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.dcs.ifc.ShowDCSParametersDocument.type, null );
        }
        
        /**
         * StAX overload with caller options.
         */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.dcs.ifc.ShowDCSParametersDocument.type, options );
        }
        
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds the document from an existing W3C DOM node instead of reparsing text.
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.ShowDCSParametersDocument.type, null );
        }
        
        /**
         * DOM overload that forwards caller options.
         */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.ShowDCSParametersDocument.type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Marked @Deprecated. It accepts the older XMLBeans XMLInputStream and may throw that
          // package's XMLStreamException besides XmlException.
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.ShowDCSParametersDocument.type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Deprecated stream overload with caller options.
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.ShowDCSParametersDocument.type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Produces a wrapped XMLInputStream tied to the document type instead of a document
          // object. The caller consumes the returned stream.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.ShowDCSParametersDocument.type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // As the one-argument form, but with caller options in place of null.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.ShowDCSParametersDocument.type, options );
        }
        
        /**
         * The class holds only static methods, so this private constructor keeps Factory purely a
         * holder of entry points.
         */
        private Factory() { } // No instance of this class allowed
    }
}
