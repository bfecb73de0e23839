/*
 * Declares the schema type for a single equipment identifier, derived from
 * NormalizedStringWithMaxLength, together with a Factory of static constructors and parsers. Its
 * own members are only the SchemaType constant and the Factory; it declares no accessors. Every
 * Factory method routes through the XMLBeans context type loader with the shared type constant,
 * except newValue, which asks the SchemaType directly. EquipmentListType uses this type for the
 * XML form of each ActualEquipmentID element, so objects made here can be handed to that type's
 * x-prefixed setters.
 */
package com.talvaria.mes.dcs.ifc;

/**
 * Identifier of a piece of equipment.
 * XML Type:  EquipmentIDType
 */
public interface EquipmentIDType extends com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength
{
    /**
     * Holds the SchemaType found by its handle in the type system loaded through this interface's
     * class loader. The Factory methods reference it, so touching any of them initializes this
     * interface and runs the lookup first.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(EquipmentIDType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("equipmentidtype715etype");

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory
    {
        /**
         * Turns a Java object, such as an identifier String, into an instance without any XML
         * parsing. It asks the SchemaType itself rather than the context loader.
         */
        public static com.talvaria.mes.dcs.ifc.EquipmentIDType newValue(java.lang.Object obj) {
          // A ClassCastException here would mean the value class produced by the schema type does
          // not implement this interface.
          return (com.talvaria.mes.dcs.ifc.EquipmentIDType) type.newValue( obj ); }

        /**
         * Makes an empty identifier instance through the loader of the current thread's context
         * class loader.
         */
        public static com.talvaria.mes.dcs.ifc.EquipmentIDType newInstance() {
          return (com.talvaria.mes.dcs.ifc.EquipmentIDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.EquipmentIDType.type, null );
        }

        /**
         * Passing null options reproduces the no-argument form.
         */
        public static com.talvaria.mes.dcs.ifc.EquipmentIDType newInstance( org.apache.xmlbeans.XmlOptions options ) {
          return (com.talvaria.mes.dcs.ifc.EquipmentIDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.EquipmentIDType.type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static com.talvaria.mes.dcs.ifc.EquipmentIDType parse( java.lang.String xmlAsString )
            throws org.apache.xmlbeans.XmlException {
            // Expects XML markup around the identifier, not the bare identifier string; bare text
            // should go through newValue.
            return (com.talvaria.mes.dcs.ifc.EquipmentIDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.EquipmentIDType.type, null );
        }

        /**
         * Forwards the caller's options; it otherwise behaves like the one-argument form.
         */
        public static com.talvaria.mes.dcs.ifc.EquipmentIDType parse( java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException {
            return (com.talvaria.mes.dcs.ifc.EquipmentIDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.EquipmentIDType.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.EquipmentIDType parse( java.io.File file )
            throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // For file input, IOException covers access errors and XmlException covers malformed
            // XML.
            return (com.talvaria.mes.dcs.ifc.EquipmentIDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.EquipmentIDType.type, null );
        }

        public static com.talvaria.mes.dcs.ifc.EquipmentIDType parse( java.io.File file, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.talvaria.mes.dcs.ifc.EquipmentIDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.EquipmentIDType.type, options );
        }

        public static com.talvaria.mes.dcs.ifc.EquipmentIDType parse( java.net.URL u )
            throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // URL input can add connection failures to the IOException cases.
            return (com.talvaria.mes.dcs.ifc.EquipmentIDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.dcs.ifc.EquipmentIDType.type, null );
        }

        public static com.talvaria.mes.dcs.ifc.EquipmentIDType parse( java.net.URL u, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.talvaria.mes.dcs.ifc.EquipmentIDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.dcs.ifc.EquipmentIDType.type, options );
        }

        public static com.talvaria.mes.dcs.ifc.EquipmentIDType parse( java.io.InputStream is )
            throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Reads raw bytes and lets the parser work out the character encoding.
            return (com.talvaria.mes.dcs.ifc.EquipmentIDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.dcs.ifc.EquipmentIDType.type, null );
        }

        public static com.talvaria.mes.dcs.ifc.EquipmentIDType parse( java.io.InputStream is, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.talvaria.mes.dcs.ifc.EquipmentIDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.dcs.ifc.EquipmentIDType.type, options );
        }

        public static com.talvaria.mes.dcs.ifc.EquipmentIDType parse( java.io.Reader r )
            throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Character input is already decoded, so a declared encoding has no effect on
            // decoding.
            return (com.talvaria.mes.dcs.ifc.EquipmentIDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.dcs.ifc.EquipmentIDType.type, null );
        }

        public static com.talvaria.mes.dcs.ifc.EquipmentIDType parse( java.io.Reader r, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.talvaria.mes.dcs.ifc.EquipmentIDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.dcs.ifc.EquipmentIDType.type, options );
        }

        public static com.talvaria.mes.dcs.ifc.EquipmentIDType parse( javax.xml.stream.XMLStreamReader sr )
            throws org.apache.xmlbeans.XmlException {
            // StAX input declares only XmlException.
            return (com.talvaria.mes.dcs.ifc.EquipmentIDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.dcs.ifc.EquipmentIDType.type, null );
        }

        public static com.talvaria.mes.dcs.ifc.EquipmentIDType parse( javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException {
            return (com.talvaria.mes.dcs.ifc.EquipmentIDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.dcs.ifc.EquipmentIDType.type, options );
        }

        public static com.talvaria.mes.dcs.ifc.EquipmentIDType parse( org.w3c.dom.Node node )
            throws org.apache.xmlbeans.XmlException {
            // DOM input binds an existing in-memory node to this type.
            return (com.talvaria.mes.dcs.ifc.EquipmentIDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.EquipmentIDType.type, null );
        }

        public static com.talvaria.mes.dcs.ifc.EquipmentIDType parse( org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException {
            return (com.talvaria.mes.dcs.ifc.EquipmentIDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.EquipmentIDType.type, options );
        }

        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.EquipmentIDType parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Uses the deprecated XMLInputStream API, which adds its XMLStreamException to the
            // declared failures.
            return (com.talvaria.mes.dcs.ifc.EquipmentIDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.EquipmentIDType.type, null );
        }

        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.EquipmentIDType parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (com.talvaria.mes.dcs.ifc.EquipmentIDType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.EquipmentIDType.type, options );
        }

        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Wraps the stream in one that validates against this type during reading; no
            // EquipmentIDType object is produced.
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.EquipmentIDType.type, null );
        }

        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Builds the same validating wrapper, with the caller's options.
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.EquipmentIDType.type, options );
        }

        /**
         * The constructor is private so that Factory is never instantiated.
         */
        private Factory() { } // No instance of this class allowed
    }
}
