/*
 * Wraps one processConsumedMaterial element as an XMLBeans document, the entry point for reading
 * or writing a whole message of that kind. To read, a caller parses incoming XML with a Factory
 * parse method and then calls getProcessConsumedMaterial to reach the payload. To build an
 * outgoing message, a caller runs Factory.newInstance, then addNewProcessConsumedMaterial, and
 * fills the returned ProcessConsumedMaterialType. setProcessConsumedMaterial puts an existing
 * value in place of the root content. Every Factory method goes to the context type loader with
 * the shared type handle, so creation and parsing both target this document type.
 */
package com.talvaria.mes.dcs.ifc;

/**
 * A document containing one processConsumedMaterial element.
 *
 * This is a complex type.
 */
public interface ProcessConsumedMaterialDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolves the document type from the same schema type system used by PhaseIDType and
     * ProcessConsumedMaterialType, through this interface's own class loader. All three therefore
     * depend on one set of schema binaries being on that class path.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ProcessConsumedMaterialDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("processconsumedmaterial2089doctype");
    
    /**
     * Gets the "processConsumedMaterial" element
     */
    com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialType getProcessConsumedMaterial();
    
    /**
     * Sets the "processConsumedMaterial" element
     */
    void setProcessConsumedMaterial(com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialType processConsumedMaterial);
    
    /**
     * Appends and returns a new empty "processConsumedMaterial" element
     */
    com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialType addNewProcessConsumedMaterial();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialDocument newInstance() {
          // With null options this yields an empty document that has no root element yet.
          // addNewProcessConsumedMaterial must be called before the root can be filled or saved
          // with content.
          return (com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          // Applies the caller's XmlOptions when creating the empty document; null options behave
          // exactly like the no-argument newInstance.
          return (com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Expects text whose root element is processConsumedMaterial. XMLBeans rejects a
          // document whose root does not match this document type by throwing XmlException, so a
          // wrong message kind fails here, not later.
          return (com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Options pass parse settings to the type loader; the single-argument overload is this
          // call with null.
          return (com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // A file that cannot be read raises IOException, which is separate from the XmlException
          // raised for bad content or a wrong root element.
          return (com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The content is fetched from the URL before parsing, so transport failures show up as
          // IOException.
          return (com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Bytes are read as-is, so the XML parser takes the character encoding from the
          // document's own declaration.
          return (com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The Reader supplies characters that are already decoded, so any encoding choice has
          // been made before XMLBeans parses the text.
          return (com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Builds the document from StAX events. No IOException is declared, because the stream
          // reader owns the I/O.
          return (com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Converts an existing DOM node, for example one received from another XML API, into
          // this typed document without serializing it to text first.
          return (com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Applies the caller's XmlOptions to the DOM conversion; null options match the
          // one-argument form.
          return (com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        
        public static com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Parses through XMLBeans' older XMLInputStream API, which the deprecation marks in
          // favour of the javax.xml.stream overloads.
          return (com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a stream that checks each event against this document type as it is read, for
          // callers that stream the message instead of holding it as an object.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        /**
         * All members are static and the class is final, so the private constructor leaves callers
         * only the static methods; Factory holds no state of its own.
         */
        private Factory() { } // No instance of this class allowed
    }
}
