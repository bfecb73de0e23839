package com.talvaria.mes.dcs.ifc;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * An XML ShowDCSParametersBatchValueType.
 *
 * This is a complex type.
 */
public interface ShowDCSParametersBatchValueType extends XmlObject
{
    /**
     * Resolved once, when the interface is first initialised, from the schema type system found
     * through this interface's own class loader. Every Factory method below passes this value, so
     * the system name and the handle must both match the compiled schema on the classpath, or the
     * whole type is unusable. The cast is needed because resolveHandle returns a general schema
     * component, not a SchemaType.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(ShowDCSParametersBatchValueType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("showdcsparametersbatchvaluetypeb74dtype");
    
    /**
     * Gets the "ParameterPath" element
     */
    java.lang.String getParameterPath();
    
    /**
     * Gets (as xml) the "ParameterPath" element
     */
    com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength xgetParameterPath();
    
    /**
     * True if nil "ParameterPath" element
     */
    boolean isNilParameterPath();
    
    /**
     * True if has "ParameterPath" element
     */
    boolean isSetParameterPath();
    
    /**
     * Sets the "ParameterPath" element
     */
    void setParameterPath(java.lang.String parameterPath);
    
    /**
     * Sets (as xml) the "ParameterPath" element
     */
    void xsetParameterPath(com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength parameterPath);
    
    /**
     * Nils the "ParameterPath" element
     */
    void setNilParameterPath();
    
    /**
     * Unsets the "ParameterPath" element
     */
    void unsetParameterPath();
    
    /**
     * Gets the "ParameterID" element
     */
    java.lang.String getParameterID();
    
    /**
     * Gets (as xml) the "ParameterID" element
     */
    com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength xgetParameterID();
    
    /**
     * Sets the "ParameterID" element
     */
    void setParameterID(java.lang.String parameterID);
    
    /**
     * Sets (as xml) the "ParameterID" element
     */
    void xsetParameterID(com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength parameterID);
    
    /**
     * Gets the "ParameterSubType" element
     */
    java.lang.String getParameterSubType();
    
    /**
     * Gets (as xml) the "ParameterSubType" element
     */
    com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength xgetParameterSubType();
    
    /**
     * True if nil "ParameterSubType" element
     */
    boolean isNilParameterSubType();
    
    /**
     * True if has "ParameterSubType" element
     */
    boolean isSetParameterSubType();
    
    /**
     * Sets the "ParameterSubType" element
     */
    void setParameterSubType(java.lang.String parameterSubType);
    
    /**
     * Sets (as xml) the "ParameterSubType" element
     */
    void xsetParameterSubType(com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength parameterSubType);
    
    /**
     * Nils the "ParameterSubType" element
     */
    void setNilParameterSubType();
    
    /**
     * Unsets the "ParameterSubType" element
     */
    void unsetParameterSubType();
    
    /**
     * Gets the "ValueString" element
     */
    java.lang.String getValueString();
    
    /**
     * Gets (as xml) the "ValueString" element
     */
    com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength xgetValueString();
    
    /**
     * True if nil "ValueString" element
     */
    boolean isNilValueString();
    
    /**
     * True if has "ValueString" element
     */
    boolean isSetValueString();
    
    /**
     * Sets the "ValueString" element
     */
    void setValueString(java.lang.String valueString);
    
    /**
     * Sets (as xml) the "ValueString" element
     */
    void xsetValueString(com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength valueString);
    
    /**
     * Nils the "ValueString" element
     */
    void setNilValueString();
    
    /**
     * Unsets the "ValueString" element
     */
    void unsetValueString();
    
    /**
     * Gets the "ValueInteger" element
     */
    java.math.BigInteger getValueInteger();
    
    /**
     * Gets (as xml) the "ValueInteger" element
     */
    org.apache.xmlbeans.XmlInteger xgetValueInteger();
    
    /**
     * True if nil "ValueInteger" element
     */
    boolean isNilValueInteger();
    
    /**
     * True if has "ValueInteger" element
     */
    boolean isSetValueInteger();
    
    /**
     * Sets the "ValueInteger" element
     */
    void setValueInteger(java.math.BigInteger valueInteger);
    
    /**
     * Sets (as xml) the "ValueInteger" element
     */
    void xsetValueInteger(org.apache.xmlbeans.XmlInteger valueInteger);
    
    /**
     * Nils the "ValueInteger" element
     */
    void setNilValueInteger();
    
    /**
     * Unsets the "ValueInteger" element
     */
    void unsetValueInteger();
    
    /**
     * Gets the "ValueNumeric" element
     */
    java.math.BigDecimal getValueNumeric();
    
    /**
     * Gets (as xml) the "ValueNumeric" element
     */
    org.apache.xmlbeans.XmlDecimal xgetValueNumeric();
    
    /**
     * True if nil "ValueNumeric" element
     */
    boolean isNilValueNumeric();
    
    /**
     * True if has "ValueNumeric" element
     */
    boolean isSetValueNumeric();
    
    /**
     * Sets the "ValueNumeric" element
     */
    void setValueNumeric(java.math.BigDecimal valueNumeric);
    
    /**
     * Sets (as xml) the "ValueNumeric" element
     */
    void xsetValueNumeric(org.apache.xmlbeans.XmlDecimal valueNumeric);
    
    /**
     * Nils the "ValueNumeric" element
     */
    void setNilValueNumeric();
    
    /**
     * Unsets the "ValueNumeric" element
     */
    void unsetValueNumeric();
    
    /**
     * Gets the "ValueDatetime" element
     */
    java.util.Calendar getValueDatetime();
    
    /**
     * Gets (as xml) the "ValueDatetime" element
     */
    org.apache.xmlbeans.XmlDateTime xgetValueDatetime();
    
    /**
     * True if nil "ValueDatetime" element
     */
    boolean isNilValueDatetime();
    
    /**
     * True if has "ValueDatetime" element
     */
    boolean isSetValueDatetime();
    
    /**
     * Sets the "ValueDatetime" element
     */
    void setValueDatetime(java.util.Calendar valueDatetime);
    
    /**
     * Sets (as xml) the "ValueDatetime" element
     */
    void xsetValueDatetime(org.apache.xmlbeans.XmlDateTime valueDatetime);
    
    /**
     * Nils the "ValueDatetime" element
     */
    void setNilValueDatetime();
    
    /**
     * Unsets the "ValueDatetime" element
     */
    void unsetValueDatetime();
    
    /**
     * Gets the "ValueBoolean" element
     */
    boolean getValueBoolean();
    
    /**
     * Gets (as xml) the "ValueBoolean" element
     */
    org.apache.xmlbeans.XmlBoolean xgetValueBoolean();
    
    /**
     * True if nil "ValueBoolean" element
     */
    boolean isNilValueBoolean();
    
    /**
     * True if has "ValueBoolean" element
     */
    boolean isSetValueBoolean();
    
    /**
     * Sets the "ValueBoolean" element
     */
    void setValueBoolean(boolean valueBoolean);
    
    /**
     * Sets (as xml) the "ValueBoolean" element
     */
    void xsetValueBoolean(org.apache.xmlbeans.XmlBoolean valueBoolean);
    
    /**
     * Nils the "ValueBoolean" element
     */
    void setNilValueBoolean();
    
    /**
     * Unsets the "ValueBoolean" element
     */
    void unsetValueBoolean();
    
    /**
     * Gets the "ValueDuration" element
     */
    org.apache.xmlbeans.GDuration getValueDuration();
    
    /**
     * Gets (as xml) the "ValueDuration" element
     */
    org.apache.xmlbeans.XmlDuration xgetValueDuration();
    
    /**
     * True if nil "ValueDuration" element
     */
    boolean isNilValueDuration();
    
    /**
     * True if has "ValueDuration" element
     */
    boolean isSetValueDuration();
    
    /**
     * Sets the "ValueDuration" element
     */
    void setValueDuration(org.apache.xmlbeans.GDuration valueDuration);
    
    /**
     * Sets (as xml) the "ValueDuration" element
     */
    void xsetValueDuration(org.apache.xmlbeans.XmlDuration valueDuration);
    
    /**
     * Nils the "ValueDuration" element
     */
    void setNilValueDuration();
    
    /**
     * Unsets the "ValueDuration" element
     */
    void unsetValueDuration();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty instance with no child elements set. Every element that has an isSet
         * method reports false until its setter is called.
         */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType newInstance() {
          // The instance is built through the loader for the calling thread's context class
          // loader. This is not necessarily the loader that resolved type above.
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType) XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType.type, null );
        }
        
        /**
         * The no-argument form passes null options itself, so passing null here gives the same
         * result.
         */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType newInstance( XmlOptions options ) {
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType) XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType parse( java.lang.String xmlAsString ) throws org.apache.xmlbeans.XmlException {
          // Parses the whole string as this type. Malformed XML raises XmlException instead of
          // producing a partial instance.
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType.type, null );
        }
        
        /**
         * Each options overload matches its no-options twin, which passes null. Null options here
         * therefore behave the same.
         */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType parse( java.lang.String xmlAsString, XmlOptions options ) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType parse( java.io.File file ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // File and URL sources also declare IOException for read failures, kept apart from
          // XmlException for problems in the XML itself.
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType) XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType.type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType parse( java.io.File file, XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType) XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType.type, options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType parse( java.net.URL u ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType) XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType.type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType parse( java.net.URL u, XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType) XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType.type, options );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType parse( java.io.InputStream is ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // A byte stream leaves the parser to work out the character encoding from the XML
          // declaration or byte order mark.
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType) XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType.type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType parse( java.io.InputStream is, XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType) XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType.type, options );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType parse( java.io.Reader r ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // A Reader hands over characters that are already decoded, so the Reader's own decoding
          // applies, not the encoding named in the XML declaration.
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType) XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType.type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType parse( java.io.Reader r, XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType) XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType.type, options );
        }
        
        /** @param sr an XMLStreamReader from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType parse( javax.xml.stream.XMLStreamReader sr ) throws org.apache.xmlbeans.XmlException {
          // Only XmlException is declared for a stream reader source, unlike the byte and
          // character sources above.
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType) XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType.type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType parse( javax.xml.stream.XMLStreamReader sr, XmlOptions options ) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType) XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType.type, options );
        }
        
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType parse( org.w3c.dom.Node node ) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType) XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType.type, null );
        }
        
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType parse( org.w3c.dom.Node node, XmlOptions options ) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType) XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType.type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Kept only for callers of the deprecated XMLInputStream API. The XMLStreamReader
          // overloads bind to the same type.
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType) XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType.type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType) XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType.type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Wraps the stream so that its events are checked against this type as they are read,
          // instead of building an instance.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType.type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType.type, options );
        }
        
        /**
         * Private, so Factory stays a holder of static methods and cannot be instantiated.
         */
        private Factory() { } // No instance of this class allowed
    }
}
