/*
 * Describes the content of a processConsumedMaterial message: an ApplicationArea, a DataArea, an
 * OtherInformations block and a SchemeVersionID attribute. ApplicationArea and DataArea have only
 * get, set and addNew, while OtherInformations and SchemeVersionID also have isSet and unset, so
 * those two can be absent; reading code should test isSet before relying on them, and unset
 * removes them. SchemeVersionID has two views: getSchemeVersionID and setSchemeVersionID work with
 * a plain String, while xgetSchemeVersionID and xsetSchemeVersionID work with an
 * XmlNormalizedString that keeps the schema type attached. Instances are usually reached through
 * ProcessConsumedMaterialDocument, but this Factory can also create or parse the type directly.
 */
package com.talvaria.mes.dcs.ifc;

/**
 * An XML processConsumedMaterialType.
 *
 * This is a complex type.
 */
public interface ProcessConsumedMaterialType extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolves this complex type from the schema type system shared with the document and phase
     * identifier types, using this interface's class loader. Every Factory method below hands this
     * same SchemaType to XMLBeans, so they all produce or check the same content model.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ProcessConsumedMaterialType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("processconsumedmaterialtypeb473type");
    
    /**
     * Gets the "ApplicationArea" element
     */
    com.talvaria.mes.dcs.ifc.TransApplicationAreaType getApplicationArea();
    
    /**
     * Sets the "ApplicationArea" element
     */
    void setApplicationArea(com.talvaria.mes.dcs.ifc.TransApplicationAreaType applicationArea);
    
    /**
     * Appends and returns a new empty "ApplicationArea" element
     */
    com.talvaria.mes.dcs.ifc.TransApplicationAreaType addNewApplicationArea();
    
    /**
     * Gets the "DataArea" element
     */
    com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialTypeDataAreaType getDataArea();
    
    /**
     * Sets the "DataArea" element
     */
    void setDataArea(com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialTypeDataAreaType dataArea);
    
    /**
     * Appends and returns a new empty "DataArea" element
     */
    com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialTypeDataAreaType addNewDataArea();
    
    /**
     * Gets the "OtherInformations" element
     */
    com.talvaria.mes.dcs.ifc.OtherInformationsType getOtherInformations();
    
    /**
     * True if has "OtherInformations" element
     */
    boolean isSetOtherInformations();
    
    /**
     * Sets the "OtherInformations" element
     */
    void setOtherInformations(com.talvaria.mes.dcs.ifc.OtherInformationsType otherInformations);
    
    /**
     * Appends and returns a new empty "OtherInformations" element
     */
    com.talvaria.mes.dcs.ifc.OtherInformationsType addNewOtherInformations();
    
    /**
     * Unsets the "OtherInformations" element
     */
    void unsetOtherInformations();
    
    /**
     * Gets the "SchemeVersionID" attribute
     */
    java.lang.String getSchemeVersionID();
    
    /**
     * Gets (as xml) the "SchemeVersionID" attribute
     */
    org.apache.xmlbeans.XmlNormalizedString xgetSchemeVersionID();
    
    /**
     * True if has "SchemeVersionID" attribute
     */
    boolean isSetSchemeVersionID();
    
    /**
     * Sets the "SchemeVersionID" attribute
     */
    void setSchemeVersionID(java.lang.String schemeVersionID);
    
    /**
     * Sets (as xml) the "SchemeVersionID" attribute
     */
    void xsetSchemeVersionID(org.apache.xmlbeans.XmlNormalizedString schemeVersionID);
    
    /**
     * Unsets the "SchemeVersionID" attribute
     */
    void unsetSchemeVersionID();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialType newInstance() {
          // With null options this creates a standalone instance with no children. To produce a
          // usable message, a caller typically follows with addNewApplicationArea and
          // addNewDataArea. Unlike the document factory, this instance has no
          // processConsumedMaterial root element around it.
          return (com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialType newInstance(org.apache.xmlbeans.XmlOptions options) {
          // Applies the caller's XmlOptions during creation; null options make this the same as
          // the no-argument newInstance.
          return (com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialType parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the text as content of this complex type, not as a whole document. Malformed
          // XML raises XmlException. Parsing alone does not check that ApplicationArea and
          // DataArea are present, so call validate() on the result when completeness matters.
          return (com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialType parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // The options carry parse settings to the type loader; the single-argument overload
          // above is this call with null.
          return (com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialType parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // A file that cannot be opened or read raises IOException, which is kept apart from the
          // XmlException raised for malformed content.
          return (com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialType parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialType parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The content is fetched from the URL before parsing, so connection or permission
          // failures surface as IOException.
          return (com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialType parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialType parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads raw bytes and leaves encoding detection to the XML parser, which uses the
          // document's own declaration.
          return (com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialType parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialType parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Takes characters that have already been decoded, so the caller's Reader sets the
          // character set, not the XML declaration.
          return (com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialType parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialType parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Builds the value from StAX events. There is no IOException in the signature, since the
          // stream reader owns the I/O.
          return (com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialType parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialType parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Converts a DOM node already held in memory, so the message does not need to be
          // serialized to text and read back in.
          return (com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialType parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Passes the caller's XmlOptions to the DOM conversion; null options match the
          // single-argument form.
          return (com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        
        public static com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Uses XMLBeans' older XMLInputStream API, which the deprecation marks in favour of the
          // javax.xml.stream overloads above. Its results match the other parse methods.
          return (com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Wraps the stream so that events are checked against this complex type as they pass
          // through, without building a ProcessConsumedMaterialType object.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        /**
         * The class is final and every member is static, so the private constructor leaves the
         * static methods as the only way in; Factory keeps no state between calls.
         */
        private Factory() { } // No instance of this class allowed
    }
}
