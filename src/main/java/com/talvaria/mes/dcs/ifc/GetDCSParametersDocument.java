/*
 * Binds XML documents whose root is the GetDCSParameters element to Java objects through Apache
 * XMLBeans. The type field resolves this document's schema type from a compiled schema type
 * system. Each Factory method hands that type to the context type loader, so the object it creates
 * or parses is of this interface. A sender builds a message with newInstance, then calls
 * addNewGetDCSParameters and fills the returned GetDCSParametersType. A receiver calls one of the
 * parse overloads and reads getGetDCSParameters. No state lives in the interface itself; the
 * content sits in the XML tree behind each instance.
 */
package com.talvaria.mes.dcs.ifc;

/**
 * An instance stands for the whole document rather than for one element, so its single root
 * element is reached through the GetDCSParameters accessors. As an XmlObject it also offers the
 * library's generic calls such as validate, xmlText, save and newCursor, which are how a built or
 * parsed message is checked against the schema or written out.
 */
public interface GetDCSParametersDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * Evaluated once, when the interface is initialized. The named type system is looked up
     * through this interface's own class loader, and resolveHandle picks this document type out of
     * it. Both strings must match the compiled schema resources visible to that loader, or no
     * usable type results and every Factory call that passes it goes wrong.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(GetDCSParametersDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("getdcsparametersed45doctype");
    
    /**
     * Gets the "GetDCSParameters" element
     */
    com.talvaria.mes.dcs.ifc.GetDCSParametersType getGetDCSParameters();
    
    /**
     * Sets the "GetDCSParameters" element
     */
    void setGetDCSParameters(com.talvaria.mes.dcs.ifc.GetDCSParametersType getDCSParameters);
    
    /**
     * Appends and returns a new empty "GetDCSParameters" element
     */
    com.talvaria.mes.dcs.ifc.GetDCSParametersType addNewGetDCSParameters();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory
    {
        /**
         * Produces an empty document with no root element. getGetDCSParameters has nothing to
         * return until addNewGetDCSParameters or setGetDCSParameters has put one in place.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersDocument newInstance() {
          // Null options select the loader's defaults. The loader builds the instance for the
          // supplied schema type, and the cast only narrows the returned XmlObject to this
          // interface.
          return (com.talvaria.mes.dcs.ifc.GetDCSParametersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.GetDCSParametersDocument.type, null );
        }
        
        /**
         * Passing null here makes the call identical to newInstance(), since that overload
         * forwards null itself.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersDocument newInstance( org.apache.xmlbeans.XmlOptions options ) {
          return (com.talvaria.mes.dcs.ifc.GetDCSParametersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.GetDCSParametersDocument.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersDocument parse( java.lang.String xmlAsString ) throws org.apache.xmlbeans.XmlException {
          // The argument is XML markup, not a file name. Text that is not well-formed raises
          // XmlException. Parsing alone does not test the content against the schema, so a caller
          // that needs a conforming message should call validate on the result.
          return (com.talvaria.mes.dcs.ifc.GetDCSParametersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.GetDCSParametersDocument.type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersDocument parse( java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException {
          // Options go to the loader unchanged; with null this equals parse(String).
          return (com.talvaria.mes.dcs.ifc.GetDCSParametersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.GetDCSParametersDocument.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersDocument parse( java.io.File file ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // A missing or unreadable file raises IOException, while a readable file with broken XML
          // raises XmlException, which lets a caller tell storage problems apart from content
          // problems.
          return (com.talvaria.mes.dcs.ifc.GetDCSParametersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.GetDCSParametersDocument.type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersDocument parse( java.io.File file, org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.GetDCSParametersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.GetDCSParametersDocument.type, options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersDocument parse( java.net.URL u ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Opens and reads whatever the URL points at, so a network or lookup failure surfaces as
          // IOException before any XML is seen.
          return (com.talvaria.mes.dcs.ifc.GetDCSParametersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.dcs.ifc.GetDCSParametersDocument.type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersDocument parse( java.net.URL u, org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.GetDCSParametersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.dcs.ifc.GetDCSParametersDocument.type, options );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersDocument parse( java.io.InputStream is ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The stream supplies raw bytes, so the character encoding is taken from the XML itself,
          // through its byte order mark or encoding declaration.
          return (com.talvaria.mes.dcs.ifc.GetDCSParametersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.dcs.ifc.GetDCSParametersDocument.type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersDocument parse( java.io.InputStream is, org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.GetDCSParametersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.dcs.ifc.GetDCSParametersDocument.type, options );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersDocument parse( java.io.Reader r ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // A Reader delivers characters that are already decoded, so the encoding chosen when the
          // Reader was built wins over any encoding named in the XML declaration.
          return (com.talvaria.mes.dcs.ifc.GetDCSParametersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.dcs.ifc.GetDCSParametersDocument.type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersDocument parse( java.io.Reader r, org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.GetDCSParametersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.dcs.ifc.GetDCSParametersDocument.type, options );
        }
        
        /** @param sr the XMLStreamReader from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersDocument parse( javax.xml.stream.XMLStreamReader sr ) throws org.apache.xmlbeans.XmlException {
          // Takes events from a StAX reader the caller supplies; only XmlException is declared,
          // since the caller owns the underlying input.
          return (com.talvaria.mes.dcs.ifc.GetDCSParametersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.dcs.ifc.GetDCSParametersDocument.type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersDocument parse( javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.GetDCSParametersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.dcs.ifc.GetDCSParametersDocument.type, options );
        }
        
        /** @param node the Node from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersDocument parse( org.w3c.dom.Node node ) throws org.apache.xmlbeans.XmlException {
          // Loads from a DOM node already in memory, such as a Document or Element from a DOM
          // parser, so no IOException is declared here.
          return (com.talvaria.mes.dcs.ifc.GetDCSParametersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.GetDCSParametersDocument.type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersDocument parse( org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.GetDCSParametersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.GetDCSParametersDocument.type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersDocument parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Takes input from the library's own older streaming interface, which is marked
          // deprecated in favour of the javax.xml.stream overloads above.
          return (com.talvaria.mes.dcs.ifc.GetDCSParametersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.GetDCSParametersDocument.type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.GetDCSParametersDocument parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talvaria.mes.dcs.ifc.GetDCSParametersDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.GetDCSParametersDocument.type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Unlike the parse methods, this returns a stream rather than a document object. The
          // wrapped events are checked against this document type as the caller pulls them.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.GetDCSParametersDocument.type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.GetDCSParametersDocument.type, options );
        }
        
        /**
         * The private constructor and final class keep Factory a holder of static methods only.
         */
        private Factory() { } // No instance of this class allowed
    }
}
