/*
 * Defines the XmlBeans binding for a schema complex type describing one parameter: an ID, value
 * slots typed as string, integer, decimal, date-time, boolean and duration, and a categorization.
 * Each property has two getters. The plain one converts to a Java value, and the x-prefixed one
 * returns the schema-typed XmlObject, so callers can pick converted or raw XML access. Every
 * property except ID also has nil and presence checks plus setNil and unset. The nested Factory
 * creates or parses instances and passes the static type handle declared first to the type loader
 * in every method.
 */
package com.talvaria.mes.dcs.ifc;

import org.apache.xmlbeans.xml.stream.XMLInputStream;

public interface DCSParameterType extends org.apache.xmlbeans.XmlObject
{
    /**
     * Loads the compiled schema type system through this interface's own class loader and resolves
     * the handle for this type. This runs once, when the interface is initialized. Every Factory
     * method below hands this value to the type loader, so created and parsed objects are bound to
     * this type.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(
                    DCSParameterType.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1")
                    .resolveHandle("dcsparametertyped19ctype");

    /**
     * Returns the ID converted to a Java String. Unlike the other properties here, ID has no
     * isNil, isSet, setNil or unset methods, so this interface offers no way to mark it absent or
     * nil.
     */
    java.lang.String getID();

    /**
     * Typed view of the ID as a NormalizedStringWithMaxLength, for callers that need the
     * schema-level object rather than the converted string.
     */
    com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength xgetID();

    void setID(java.lang.String id);

    /**
     * Setting through the typed object keeps the value in its schema type instead of converting it
     * from a Java String.
     */
    void xsetID(com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength id);
    
    /**
     * Returns the string value slot converted to a Java String. Check isSetValueString and
     * isNilValueString first to tell an absent element from a nil one before relying on the
     * result.
     */
    java.lang.String getValueString();

    com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength xgetValueString();
    
    /**
     * True when the element is present but marked nil, which is a different state from being
     * unset.
     */
    boolean isNilValueString();
    
    boolean isSetValueString();

    void setValueString(java.lang.String valueString);

    void xsetValueString(com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength valueString);
    
    /**
     * Marks the element nil rather than removing it; unsetValueString is the call that removes it.
     */
    void setNilValueString();
    
    void unsetValueString();
    
    /**
     * The integer slot is exposed as BigInteger, so values of any size round-trip without the
     * overflow that int or long would allow.
     */
    java.math.BigInteger getValueInteger();

    org.apache.xmlbeans.XmlInteger xgetValueInteger();
    
    boolean isNilValueInteger();
    
    boolean isSetValueInteger();

    void setValueInteger(java.math.BigInteger valueInteger);

    void xsetValueInteger(org.apache.xmlbeans.XmlInteger valueInteger);
    
    void setNilValueInteger();
    
    void unsetValueInteger();
    
    /**
     * The decimal slot is exposed as BigDecimal, so the exact decimal digits are kept rather than
     * a binary floating-point approximation.
     */
    java.math.BigDecimal getValueNumeric();

    org.apache.xmlbeans.XmlDecimal xgetValueNumeric();
    
    boolean isNilValueNumeric();
    
    boolean isSetValueNumeric();

    void setValueNumeric(java.math.BigDecimal valueNumeric);

    void xsetValueNumeric(org.apache.xmlbeans.XmlDecimal valueNumeric);
    
    void setNilValueNumeric();
    
    void unsetValueNumeric();
    
    /**
     * The date-time slot converts to java.util.Calendar; xgetValueDatetime keeps the XmlDateTime
     * object instead.
     */
    java.util.Calendar getValueDatetime();

    org.apache.xmlbeans.XmlDateTime xgetValueDatetime();
    
    boolean isNilValueDatetime();
    
    boolean isSetValueDatetime();

    void setValueDatetime(java.util.Calendar valueDateTime);

    void xsetValueDatetime(org.apache.xmlbeans.XmlDateTime valueDateTime);
    
    void setNilValueDatetime();
    
    void unsetValueDatetime();
    
    /**
     * Returns a primitive boolean, which cannot be null, so an unset or nil element cannot be told
     * apart from false through this getter alone. Call isSetValueBoolean and isNilValueBoolean
     * first when that difference matters.
     */
    boolean getValueBoolean();

    org.apache.xmlbeans.XmlBoolean xgetValueBoolean();
    
    boolean isNilValueBoolean();
    
    boolean isSetValueBoolean();

    void setValueBoolean(boolean valueBoolean);

    void xsetValueBoolean(org.apache.xmlbeans.XmlBoolean valueBoolean);
    
    void setNilValueBoolean();
    
    void unsetValueBoolean();
    
    /**
     * The duration slot uses XmlBeans GDuration, which keeps the XML duration fields (years down
     * to seconds, plus sign) separately instead of folding them into one millisecond count.
     */
    org.apache.xmlbeans.GDuration getValueDuration();

    org.apache.xmlbeans.XmlDuration xgetValueDuration();
    
    boolean isNilValueDuration();
    
    boolean isSetValueDuration();

    void setValueDuration(org.apache.xmlbeans.GDuration valueDuration);

    void xsetValueDuration(org.apache.xmlbeans.XmlDuration valueDuration);    
    
    void setNilValueDuration();
    
    void unsetValueDuration();
    
    /**
     * The categorization is a normalized, length-limited string like ID, but unlike ID it can be
     * nil or unset.
     */
    java.lang.String getCategorization();

    com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength xgetCategorization();
    
    boolean isNilCategorization();
    
    boolean isSetCategorization();

    void setCategorization(java.lang.String categorization);

    void xsetCategorization(com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength categorization);
    
    void setNilCategorization();
    
    void unsetCategorization();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory
    {
        /**
         * Creates an empty instance of this type through the context type loader, which resolves
         * types through the current thread's context class loader.
         */
        public static com.talvaria.mes.dcs.ifc.DCSParameterType newInstance() {
          return (com.talvaria.mes.dcs.ifc.DCSParameterType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.DCSParameterType.type, null );
          }

        /**
         * Same as newInstance, with the given XmlOptions forwarded to the loader; null options, as
         * passed by the overload above, means defaults.
         */
        public static com.talvaria.mes.dcs.ifc.DCSParameterType newInstance( org.apache.xmlbeans.XmlOptions options ) {
          return (com.talvaria.mes.dcs.ifc.DCSParameterType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.DCSParameterType.type, options );
          }

        /** @param xmlAsString the string value to parse */
        public static com.talvaria.mes.dcs.ifc.DCSParameterType parse( java.lang.String xmlAsString ) throws org.apache.xmlbeans.XmlException {
          // Parses the text as XML and binds it to this type; XmlException reports input that
          // cannot be parsed. Each parse overload below follows this same pattern, differing only
          // in the source and in whether options are forwarded.
          return (com.talvaria.mes.dcs.ifc.DCSParameterType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.DCSParameterType.type, null );
          }

        public static com.talvaria.mes.dcs.ifc.DCSParameterType parse( java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.DCSParameterType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.DCSParameterType.type, options );
          }

        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.DCSParameterType parse( java.io.File file ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // File and URL sources add IOException for read failures on top of XmlException for
          // parse failures.
          return (com.talvaria.mes.dcs.ifc.DCSParameterType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.DCSParameterType.type, null );
          }

        public static com.talvaria.mes.dcs.ifc.DCSParameterType parse( java.io.File file, org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.DCSParameterType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.DCSParameterType.type, options );
          }

        /** @param u the URL from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.DCSParameterType parse( java.net.URL u ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The URL is opened and read by the loader, so network or access errors surface as
          // IOException here.
          return (com.talvaria.mes.dcs.ifc.DCSParameterType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.dcs.ifc.DCSParameterType.type, null );
          }

        public static com.talvaria.mes.dcs.ifc.DCSParameterType parse( java.net.URL u, org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.DCSParameterType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.dcs.ifc.DCSParameterType.type, options );
          }

        /** @param is the InputStream from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.DCSParameterType parse( java.io.InputStream is ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // An InputStream supplies raw bytes, leaving character decoding to the XML parser.
          return (com.talvaria.mes.dcs.ifc.DCSParameterType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.dcs.ifc.DCSParameterType.type, null );
          }

        public static com.talvaria.mes.dcs.ifc.DCSParameterType parse( java.io.InputStream is, org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.DCSParameterType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.dcs.ifc.DCSParameterType.type, options );
          }

        /** @param r the Reader from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.DCSParameterType parse( java.io.Reader r ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // A Reader supplies characters that are already decoded, so an encoding named in the XML
          // declaration does not control decoding here.
          return (com.talvaria.mes.dcs.ifc.DCSParameterType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.dcs.ifc.DCSParameterType.type, null );
          }

        public static com.talvaria.mes.dcs.ifc.DCSParameterType parse( java.io.Reader r, org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.DCSParameterType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.dcs.ifc.DCSParameterType.type, options );
          }

        public static com.talvaria.mes.dcs.ifc.DCSParameterType parse( javax.xml.stream.XMLStreamReader sr ) throws org.apache.xmlbeans.XmlException {
          // StAX and DOM sources are already in memory or open, so these overloads declare only
          // XmlException.
          return (com.talvaria.mes.dcs.ifc.DCSParameterType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.dcs.ifc.DCSParameterType.type, null );
          }

        public static com.talvaria.mes.dcs.ifc.DCSParameterType parse( javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.DCSParameterType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.dcs.ifc.DCSParameterType.type, options );
          }

        public static com.talvaria.mes.dcs.ifc.DCSParameterType parse( org.w3c.dom.Node node ) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.DCSParameterType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.DCSParameterType.type, null );
          }

        public static com.talvaria.mes.dcs.ifc.DCSParameterType parse( org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.DCSParameterType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.DCSParameterType.type, options );
          }

        /** @deprecated {@link XMLInputStream} */
        public static com.talvaria.mes.dcs.ifc.DCSParameterType parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // These overloads take the XmlBeans XMLInputStream rather than the StAX XMLStreamReader
          // accepted above, and can also throw its XMLStreamException.
          return (com.talvaria.mes.dcs.ifc.DCSParameterType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.DCSParameterType.type, null );
          }

        /** @deprecated {@link XMLInputStream} */
        public static com.talvaria.mes.dcs.ifc.DCSParameterType parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talvaria.mes.dcs.ifc.DCSParameterType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.DCSParameterType.type, options );
          }

        /** @deprecated {@link XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a stream wrapper that checks the events passing through against this type,
          // instead of building an object.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.DCSParameterType.type, null );
          }

        /** @deprecated {@link XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.DCSParameterType.type, options );
          }

        private Factory() { } // No instance of this class allowed
    }
}
