package com.talvaria.mes.dcs.ifc;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * An XML GetDCSAlarmEvents.
 *
 * This is a complex type.
 */
public interface GetDCSAlarmEventsType extends XmlObject
{
    /**
     * Schema type for this interface, resolved once when the interface is initialized, from the
     * type system reached through this interface's own class loader. Every Factory method below
     * passes it, so the type system name and the handle must both match the compiled schema
     * resources on the classpath. ApplicationArea and DataArea have no isSet or unset methods,
     * while OtherInformations and schemeVersionID do, so only the last two are optional.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(GetDCSAlarmEventsType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("getdcsalarmeventstypee141type");
    
    /**
     * Gets the "ApplicationArea" element
     */
    TransApplicationAreaType getApplicationArea();
    
    /**
     * Sets the "ApplicationArea" element
     */
    void setApplicationArea(TransApplicationAreaType applicationArea);
    
    /**
     * Appends and returns a new empty "ApplicationArea" element
     */
    TransApplicationAreaType addNewApplicationArea();
    
    /**
     * Gets the "DataArea" element
     */
    GetDCSAlarmEventsDataAreaType getDataArea();
    
    /**
     * Sets the "DataArea" element
     */
    void setDataArea(GetDCSAlarmEventsDataAreaType dataArea);
    
    /**
     * Appends and returns a new empty "DataArea" element
     */
    GetDCSAlarmEventsDataAreaType addNewDataArea();
    
    /**
     * Gets the "OtherInformations" element
     */
    OtherInformationsType getOtherInformations();
    
    /**
     * True if has "OtherInformations" element
     */
    boolean isSetOtherInformations();
    
    /**
     * Sets the "OtherInformations" element
     */
    void setOtherInformations(OtherInformationsType otherInformations);
    
    /**
     * Appends and returns a new empty "OtherInformations" element
     */
    OtherInformationsType addNewOtherInformations();
    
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
    
    public static final class Factory
    {
        /**
         * Builds an empty instance with no elements or attributes. Required children are not added
         * here, so the result will not pass validate() until ApplicationArea and DataArea are set.
         * Null options means the library defaults.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsType newInstance() {
          return (com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsType) XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsType.type, null );
        }
        
        /**
         * Same as the no-argument form, except that the given options control how the new instance
         * is created.
         */
        public static com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsType newInstance(XmlOptions options) {
          return (com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsType) XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsType.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsType parse(java.lang.String xmlAsString) throws XmlException {
          // The loader comes from the thread's context class loader, which may differ from the
          // loader that resolved type. The cast holds because the loader is asked for this exact
          // type. Parsing does not check content against the schema; call validate() on the result
          // for that.
          return (com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsType.type, null );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsType parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          // Options go to the loader unchanged. Passing null gives the same result as the
          // one-argument form.
          return (com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsType.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsType parse(java.io.File file) throws XmlException, java.io.IOException {
          // IOException covers failure to read the file; XmlException covers text that is not
          // well-formed XML.
          return (com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsType) XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsType.type, null );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsType parse(java.io.File file, XmlOptions options)
            throws XmlException, java.io.IOException
        {
          return (com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsType) XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsType.type, options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsType parse(java.net.URL u) throws XmlException, java.io.IOException {
          // The document is fetched from the URL during this call, so network or access failures
          // surface as IOException.
          return (com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsType) XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsType.type, null );
        }
        
        /** @param u the URL from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsType parse(java.net.URL u, XmlOptions options)
            throws XmlException, java.io.IOException
        {
          return (com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsType) XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsType.type, options );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsType parse(java.io.InputStream is) throws XmlException, java.io.IOException {
          // A byte stream leaves the parser to work out the character encoding from the XML
          // declaration.
          return (com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsType) XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsType.type, null );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsType parse(java.io.InputStream is, XmlOptions options)
            throws XmlException, java.io.IOException
        {
          return (com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsType) XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsType.type, options );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsType parse(java.io.Reader r) throws XmlException, java.io.IOException {
          // A Reader supplies characters that are already decoded, so an encoding named in the XML
          // declaration does not change how the text is read.
          return (com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsType) XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsType.type, null );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsType parse(java.io.Reader r, XmlOptions options)
            throws XmlException, java.io.IOException
        {
          return (com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsType) XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsType.type, options );
        }
        
        /** @param sr an XMLStreamReader from which to load an xml document */  
        public static com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsType parse(javax.xml.stream.XMLStreamReader sr) throws XmlException {
          // Only XmlException is declared, since this overload opens no file or stream of its own.
          return (com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsType) XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsType.type, null );
        } 
        
        /** @param sr an XMLStreamReader from which to load an xml document */ 
        public static com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsType parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsType) XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsType.type, options );
        }
        
        /** @param node the Node from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsType parse(org.w3c.dom.Node node) throws XmlException {
          // Takes its content from an existing DOM tree, so no I/O exception is declared.
          return (com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsType) XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsType.type, null );
        }
        
        /** @param node the Node from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsType parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
          return (com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsType) XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsType.type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Kept for the legacy XMLInputStream API only; the XMLStreamReader overloads cover the
          // same input without it.
          return (com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsType) XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsType.type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsType) XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsType.type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Wraps the given stream so that the events read through it are checked against this
          // type. No object is built; the caller still reads the returned stream.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsType.type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsType.type, options );
        }
        
        /**
         * Private so that Factory only groups static methods and is never instantiated.
         */
        private Factory() { } // No instance of this class allowed
    }
}
