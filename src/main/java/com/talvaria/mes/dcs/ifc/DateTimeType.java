/*
 * Declares a schema-bound date-time type that also carries an optional string "format" attribute,
 * together with a Factory that creates or parses instances of it. The static type constant is
 * resolved once, and every Factory method passes that same SchemaType to the XMLBeans context type
 * loader, so every object it returns is bound to this type. Each Factory operation comes in two
 * forms: one passes null options and the other forwards the caller's XmlOptions unchanged. The
 * format accessors deal only with the attribute; the date-time value itself is read and written
 * through the inherited XmlDateTime methods.
 */
package com.talvaria.mes.dcs.ifc;

/**
 * Date and time of day.
 * XML Type:  DateTimeType
 */
public interface DateTimeType extends org.apache.xmlbeans.XmlDateTime
{
    /**
     * Loads the named type system through this interface's own class loader and then looks up this
     * type by its handle string. The Factory methods and any code comparing schema types share the
     * result. Because it is an interface constant, the lookup runs when the interface is first
     * initialized. A failure there surfaces as ExceptionInInitializerError on first access, not as
     * an exception from a later Factory call.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(DateTimeType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("datetimetypead82type");

    /**
     * Gets the "format" attribute.
     */
    java.lang.String getFormat();

    /**
     * Gets (as xml) the "format" attribute.
     */
    org.apache.xmlbeans.XmlString xgetFormat();

    /**
     * True if has "format" attribute.
     */
    boolean isSetFormat();

    /**
     * Sets the "format" attribute.
     */
    void setFormat(java.lang.String format);

    /**
     * Sets (as xml) the "format" attribute.
     */
    void xsetFormat(org.apache.xmlbeans.XmlString format);

    /**
     * Unsets the "format" attribute.
     */
    void unsetFormat();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory
    {
        /**
         * Creates a new, empty instance bound to this schema type. The type loader comes from the
         * current thread's context class loader, so the type system must be reachable from that
         * loader.
         */
        public static com.talvaria.mes.dcs.ifc.DateTimeType newInstance() {
          // Null options means the loader applies its defaults. The cast succeeds only while the
          // loader returns an object implementing this interface for the type.
          return (com.talvaria.mes.dcs.ifc.DateTimeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.DateTimeType.type, null );
        }

        /**
         * Follows the same creation path but uses the caller's options. Passing null gives exactly
         * the no-argument behaviour, because that overload forwards null itself.
         */
        public static com.talvaria.mes.dcs.ifc.DateTimeType newInstance( org.apache.xmlbeans.XmlOptions options ) {
          return (com.talvaria.mes.dcs.ifc.DateTimeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.DateTimeType.type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static com.talvaria.mes.dcs.ifc.DateTimeType parse( java.lang.String xmlAsString )
            throws org.apache.xmlbeans.XmlException {
            // Parses XML markup, not a bare date-time literal, and binds the result to this schema
            // type. Malformed text raises XmlException before any object is returned.
            return (com.talvaria.mes.dcs.ifc.DateTimeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.DateTimeType.type, null );
        }

        /**
         * Works like the one-argument parse, except that the caller's options reach the loader
         * instead of null.
         */
        public static com.talvaria.mes.dcs.ifc.DateTimeType parse( java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException {
            return (com.talvaria.mes.dcs.ifc.DateTimeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.DateTimeType.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.DateTimeType parse( java.io.File file )
            throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Loads the document from a file. A missing or unreadable file gives IOException, and
            // malformed content gives XmlException.
            return (com.talvaria.mes.dcs.ifc.DateTimeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.DateTimeType.type, null );
        }

        public static com.talvaria.mes.dcs.ifc.DateTimeType parse( java.io.File file, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.talvaria.mes.dcs.ifc.DateTimeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.DateTimeType.type, options );
        }

        /**
         * Reads from a URL, so connection or protocol failures appear as IOException alongside
         * parse errors.
         */
        public static com.talvaria.mes.dcs.ifc.DateTimeType parse( java.net.URL u )
            throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.talvaria.mes.dcs.ifc.DateTimeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.dcs.ifc.DateTimeType.type, null );
        }

        public static com.talvaria.mes.dcs.ifc.DateTimeType parse( java.net.URL u, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.talvaria.mes.dcs.ifc.DateTimeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.dcs.ifc.DateTimeType.type, options );
        }

        /**
         * Reads raw bytes and leaves the choice of character decoding to the XML parser.
         */
        public static com.talvaria.mes.dcs.ifc.DateTimeType parse( java.io.InputStream is )
            throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.talvaria.mes.dcs.ifc.DateTimeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.dcs.ifc.DateTimeType.type, null );
        }

        public static com.talvaria.mes.dcs.ifc.DateTimeType parse( java.io.InputStream is, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.talvaria.mes.dcs.ifc.DateTimeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.dcs.ifc.DateTimeType.type, options );
        }

        /**
         * Reads characters that are already decoded, so the encoding named in any XML declaration
         * does not control how they are decoded.
         */
        public static com.talvaria.mes.dcs.ifc.DateTimeType parse( java.io.Reader r )
            throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.talvaria.mes.dcs.ifc.DateTimeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.dcs.ifc.DateTimeType.type, null );
        }

        public static com.talvaria.mes.dcs.ifc.DateTimeType parse( java.io.Reader r, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.talvaria.mes.dcs.ifc.DateTimeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.dcs.ifc.DateTimeType.type, options );
        }

        /**
         * Pulls events from a StAX reader. Unlike the file, URL, stream and reader forms, it
         * declares no IOException.
         */
        public static com.talvaria.mes.dcs.ifc.DateTimeType parse( javax.xml.stream.XMLStreamReader sr )
            throws org.apache.xmlbeans.XmlException {
            return (com.talvaria.mes.dcs.ifc.DateTimeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.dcs.ifc.DateTimeType.type, null );
        }

        public static com.talvaria.mes.dcs.ifc.DateTimeType parse( javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException {
            return (com.talvaria.mes.dcs.ifc.DateTimeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.dcs.ifc.DateTimeType.type, options );
        }

        /**
         * Binds content taken from an existing DOM node rather than from serialized text.
         */
        public static com.talvaria.mes.dcs.ifc.DateTimeType parse( org.w3c.dom.Node node )
            throws org.apache.xmlbeans.XmlException {
            return (com.talvaria.mes.dcs.ifc.DateTimeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.DateTimeType.type, null );
        }

        public static com.talvaria.mes.dcs.ifc.DateTimeType parse( org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException {
            return (com.talvaria.mes.dcs.ifc.DateTimeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.DateTimeType.type, options );
        }

        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.DateTimeType parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Accepts the deprecated XMLBeans XMLInputStream, which is why this overload can also
            // throw that package's XMLStreamException.
            return (com.talvaria.mes.dcs.ifc.DateTimeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.DateTimeType.type, null );
        }

        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.DateTimeType parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (com.talvaria.mes.dcs.ifc.DateTimeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.DateTimeType.type, options );
        }

        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Builds no object. It returns a stream that checks the events of the given stream
            // against this type as the caller reads them.
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.DateTimeType.type, null );
        }

        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Builds the same validating wrapper, using the caller's options.
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.DateTimeType.type, options );
        }

        /**
         * The private constructor leaves Factory as a holder of static methods only.
         */
        private Factory() { } // No instance of this class allowed
    }
}
