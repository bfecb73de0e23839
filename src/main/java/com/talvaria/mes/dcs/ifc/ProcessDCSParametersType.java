/*
 * Describes the content of a ProcessDCSParameters message: an ApplicationArea, a DataArea of
 * ProcessDCSParametersDataAreaType, an optional OtherInformations element and an optional
 * schemeVersionID attribute. ApplicationArea and DataArea expose only get, set and addNew.
 * OtherInformations and schemeVersionID also have isSet and unset, which marks them as the parts
 * that may be absent. The accessors work on the underlying XML store, so edits made through a
 * child obtained from get or addNew show up in this object. The Factory builds or parses instances
 * through the thread's context type loader, keyed by the static type handle.
 */
package com.talvaria.mes.dcs.ifc;

import org.apache.xmlbeans.XmlObject;

/**
 * An XML ProcessDCSParametersType.
 *
 * This is a complex type.
 */
public interface ProcessDCSParametersType extends XmlObject
{
    /**
     * The XB Type for ProcessDCSParametersType
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ProcessDCSParametersType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("processdcsparameterstypef716type");
    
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
    com.talvaria.mes.dcs.ifc.ProcessDCSParametersDataAreaType getDataArea();
    
    /**
     * Sets the "DataArea" element
     */
    void setDataArea(com.talvaria.mes.dcs.ifc.ProcessDCSParametersDataAreaType dataArea);
    
    /**
     * Appends and returns a new empty "DataArea" element
     */
    com.talvaria.mes.dcs.ifc.ProcessDCSParametersDataAreaType addNewDataArea();
    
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
     * Gets the "schemeVersionID" attribute
     */
    java.lang.String getSchemeVersionID();
    
    /**
     * Gets (as xml) the "schemeVersionID" attribute
     */
    org.apache.xmlbeans.XmlNormalizedString xgetSchemeVersionID();
    
    /**
     * True if has "schemeVersionID" attribute
     */
    boolean isSetSchemeVersionID();
    
    /**
     * Sets the "schemeVersionID" attribute
     */
    void setSchemeVersionID(java.lang.String schemeVersionID);
    
    /**
     * Sets (as xml) the "schemeVersionID" attribute
     */
    void xsetSchemeVersionID(org.apache.xmlbeans.XmlNormalizedString schemeVersionID);
    
    /**
     * Unsets the "schemeVersionID" attribute
     */
    void unsetSchemeVersionID();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    final class Factory
    {
        /**
         * Creates a stand-alone instance of this content type that is not wrapped in a
         * ProcessDCSParameters root. To produce a full message, create a
         * ProcessDCSParametersDocument and call addNewProcessDCSParameters on it instead.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersType newInstance() {
          // The null argument applies the default XmlOptions, and the cast is valid because the
          // loader is asked for exactly this type.
          return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null );
        }
        
        /**
         * The caller's XmlOptions affect only this creation and are not kept on the type or the
         * Factory.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersType newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersType parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parsing alone does not confirm that the required ApplicationArea and DataArea are
          // present. Call validate() on the result to check the content against the schema.
          return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null );
        }
        
        /**
         * The options take effect for this single parse call only.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersType parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersType parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // A file that cannot be opened or read raises IOException, while XML that is not well
          // formed raises XmlException, so callers must handle both.
          return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null );
        }
        
        /**
         * File parse with caller options; the same two exception kinds apply.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersType parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options );
        }
        
        /**
         * The URL is opened and read inside this call, so any failure to reach or read it surfaces
         * here as IOException.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersType parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersType parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options );
        }
        
        /**
         * Byte input: the parser works out the character encoding from the document itself, not
         * from the caller.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersType parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null );
        }
        
        /**
         * Stream parse with caller options; the stream is read inside this call.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersType parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options );
        }
        
        /**
         * Character input: decoding has already happened in the Reader, so it must have been
         * created with the right charset.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersType parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersType parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options );
        }
        
        /**
         * For StAX pipelines: events are taken from the caller's XMLStreamReader and built into an
         * instance of this type.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersType parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersType parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options );
        }
        
        /**
         * Builds an instance from a DOM tree already held in memory, rather than from text or a
         * stream.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersType parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null );
        }
        
        /**
         * DOM parse with caller options; the result is typed by the same static handle as every
         * other overload.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersType parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Deprecated along with XMLInputStream; new code should use the XMLStreamReader
          // overloads instead.
          return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.ProcessDCSParametersType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talvaria.mes.dcs.ifc.ProcessDCSParametersType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a stream that checks events against type while the caller consumes them,
          // rather than building an object.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Validating stream with caller options; problems surface as XmlException or
          // XMLStreamException.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options );
        }
        
        /**
         * The private constructor means Factory is used only through its static methods.
         */
        private Factory() { } // No instance of this class allowed
    }
}
