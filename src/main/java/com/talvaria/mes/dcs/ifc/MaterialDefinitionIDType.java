/*
 * Binds a schema simple type for material definition IDs to a Java interface and offers static
 * ways to create or read its values. The type field is resolved once, when the interface is
 * initialized, by loading a named schema type system through this interface's class loader and
 * looking up one handle in it. Every Factory method then passes that SchemaType to XmlBeans, so
 * the result is typed as this interface. Values come either from the schema type itself (newValue)
 * or from the context type loader (newInstance and parse), and each overload without options
 * passes null, which selects default options.
 */
package com.talvaria.mes.dcs.ifc;

/**
 * XmlBeans type for a material definition ID.
 */
public interface MaterialDefinitionIDType extends NormalizedStringWithMaxLength {
    /**
     * Resolved during interface initialization and shared by every Factory method, so all of them
     * create or parse against the same SchemaType object.
     */
    org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(MaterialDefinitionIDType.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1")
            .resolveHandle("materialdefinitionidtype02dctype");

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    final class Factory {
        /**
         * Converts a plain Java value into an instance of this simple type through the SchemaType
         * itself rather than the context type loader; the cast throws ClassCastException if the
         * result is not of this interface.
         */
        public static MaterialDefinitionIDType newValue(Object obj) {
            return (MaterialDefinitionIDType)
                    type.newValue(obj);
        }

        /**
         * Creates an empty instance through the context type loader, which resolves types with the
         * current thread's context class loader rather than this interface's own loader.
         */
        public static MaterialDefinitionIDType newInstance() {
            return (MaterialDefinitionIDType)
                    org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(type, null);
        }

        /**
         * Same as the no-argument form, with the caller's options passed through unchanged.
         */
        public static MaterialDefinitionIDType newInstance(org.apache.xmlbeans.XmlOptions options) {
            return (MaterialDefinitionIDType)
                    org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static MaterialDefinitionIDType parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
            // Parses the text as XML against this type; malformed input raises XmlException, and
            // if the parsed object is not of this interface the cast throws ClassCastException.
            return (MaterialDefinitionIDType)
                    org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
        }

        public static MaterialDefinitionIDType parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (MaterialDefinitionIDType)
                    org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static MaterialDefinitionIDType parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Reads and parses the whole file; problems reading it raise IOException, kept apart
            // from XML errors, which raise XmlException.
            return (MaterialDefinitionIDType)
                    org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, type, null);
        }

        public static MaterialDefinitionIDType parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (MaterialDefinitionIDType)
                    org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, type, options);
        }

        public static MaterialDefinitionIDType parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (MaterialDefinitionIDType)
                    org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, type, null);
        }

        public static MaterialDefinitionIDType parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (MaterialDefinitionIDType)
                    org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, type, options);
        }

        /**
         * Parses from a byte stream, so the character encoding comes from the XML itself, unlike
         * the Reader form, which receives characters already decoded.
         */
        public static MaterialDefinitionIDType parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (MaterialDefinitionIDType)
                    org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, type, null);
        }

        public static MaterialDefinitionIDType parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (MaterialDefinitionIDType)
                    org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, type, options);
        }

        public static MaterialDefinitionIDType parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (MaterialDefinitionIDType)
                    org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, type, null);
        }

        public static MaterialDefinitionIDType parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (MaterialDefinitionIDType)
                    org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, type, options);
        }

        /**
         * Parses from a StAX reader at whatever position the caller left it; only XmlException is
         * declared because the reader does its own I/O.
         */
        public static MaterialDefinitionIDType parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
            return (MaterialDefinitionIDType)
                    org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr, type, null);
        }

        public static MaterialDefinitionIDType parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (MaterialDefinitionIDType)
                    org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr, type, options);
        }

        /**
         * Builds an instance from an existing DOM node instead of from text.
         */
        public static MaterialDefinitionIDType parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
            return (MaterialDefinitionIDType)
                    org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, type, null);
        }

        public static MaterialDefinitionIDType parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (MaterialDefinitionIDType)
                    org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, type, options);
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} is deprecated
         */
        @Deprecated
        public static MaterialDefinitionIDType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Same parse as the other overloads, but over the legacy XmlBeans stream type.
            return (MaterialDefinitionIDType)
                    org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, type, null);
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} is deprecated
         */
        @Deprecated
        public static MaterialDefinitionIDType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (MaterialDefinitionIDType)
                    org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, type, options);
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} is deprecated
         */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Returns a stream that checks events against this type as they pass through, rather
            // than a parsed object.
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, null);
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} is deprecated
         */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, options);
        }

        /**
         * Nested in an interface, Factory is implicitly public and static, so its methods are
         * reached as MaterialDefinitionIDType.Factory.parse and similar.
         */
        private Factory() {
        } // No instance of this class allowed
    }

}
