/*
 * Maps the BatchEquipmentRequirementType schema complex type to a Java interface. It exposes a
 * Constraint element and an ID attribute. Each can be read and written either as a plain String or
 * as the typed NormalizedStringWithMaxLength value. The static type field resolves the schema type
 * once, through this interface's class loader. Every Factory method hands that same field to the
 * calling thread's context type loader, either to create an empty instance or to parse XML from
 * strings, files, URLs, byte streams, readers, StAX readers, DOM nodes or the older
 * XMLInputStream. The nested Factory is the entry point for obtaining instances.
 */
package com.talvaria.mes.dcs.ifc;

/**
 * An XML BatchEquipmentRequirementType.
 *
 * This is a complex type.
 */
public interface BatchEquipmentRequirementType extends org.apache.xmlbeans.XmlObject
{
    /**
     * Evaluated when the interface is first initialized. The type system named by the string is
     * loaded through this interface's class loader, and resolveHandle picks this one type out of
     * it. BatchIDType and BatchStatus1Type use the same system name, so all three resolve from one
     * type system. Every Factory method below reads this field, so all of them work against the
     * same schema type whatever options they are given.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(BatchEquipmentRequirementType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("batchequipmentrequirementtyped024type");
    
    /**
     * Gets the "Constraint" element
     */
    java.lang.String getConstraint();
    
    /**
     * Gets (as xml) the "Constraint" element
     */
    com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength xgetConstraint();
    
    /**
     * Sets the "Constraint" element
     */
    void setConstraint(java.lang.String constraint);
    
    /**
     * Sets (as xml) the "Constraint" element
     */
    void xsetConstraint(com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength constraint);
    
    /**
     * Gets the "ID" attribute
     */
    java.lang.String getID();
    
    /**
     * Gets (as xml) the "ID" attribute
     */
    com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength xgetID();
    
    /**
     * Sets the "ID" attribute
     */
    void setID(java.lang.String id);
    
    /**
     * Sets (as xml) the "ID" attribute
     */
    void xsetID(com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength id);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty instance with null, meaning default, options. The loader comes from the
         * calling thread's context class loader, which can differ from the class loader that
         * resolved the type field.
         */
        public static com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType newInstance() {
          return (com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null );
        }
        
        /**
         * Passes the caller's XmlOptions to the loader unchanged. Passing null here behaves
         * exactly like the no-argument form above.
         */
        public static com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // The string is the XML text itself, not a file name or path. Text that is not
          // well-formed raises XmlException, and no object is returned.
          return (com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null );
        }
        
        /**
         * Every parse input comes as a pair of overloads. The one-argument form passes null
         * options, and this form forwards the caller's options, so the two behave differently only
         * through what those options set.
         */
        public static com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads and parses the file's contents. Failures to read the file surface as
          // IOException, while content that cannot be parsed as XML surfaces as XmlException.
          return (com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null );
        }
        
        /**
         * File form with caller-supplied options; otherwise identical to the form above.
         */
        public static com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options );
        }
        
        /**
         * Fetches the document from the URL, so network or protocol failures surface as
         * IOException rather than XmlException.
         */
        public static com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null );
        }
        
        /**
         * URL form with caller-supplied options.
         */
        public static com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options );
        }
        
        /**
         * Parses raw bytes, so character decoding happens inside the parser. Use the Reader form
         * when the text has already been decoded into characters.
         */
        public static com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null );
        }
        
        /**
         * Byte-stream form with caller-supplied options.
         */
        public static com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options );
        }
        
        /**
         * The Reader already yields characters, so the parser reads the text as given rather than
         * decoding bytes itself.
         */
        public static com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null );
        }
        
        /**
         * Reader form with caller-supplied options.
         */
        public static com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options );
        }
        
        /**
         * Builds the instance from a StAX reader supplied by the caller. Unlike the file, URL,
         * stream and Reader forms, it declares no IOException.
         */
        public static com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options );
        }
        
        /**
         * Builds the instance from an existing DOM node instead of serialized text, so no I/O
         * takes place and only XmlException is declared.
         */
        public static com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null );
        }
        
        /**
         * DOM form with caller-supplied options.
         */
        public static com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Accepts the older XMLBeans XMLInputStream type and is kept only as deprecated. It can
          // fail with that stream's own XMLStreamException as well as with XmlException.
          return (com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a wrapping stream that checks the events read through it against this schema
          // type. It produces no parsed object.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Validating-stream form with caller-supplied options.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options );
        }
        
        /**
         * Factory is also final and this is its only constructor, so it can be neither
         * instantiated nor subclassed and serves only as a holder for the static methods.
         */
        private Factory() { } // No instance of this class allowed
    }
}
