/*
 * Holds one XML string value whose schema type is a restriction of xs:string. In the files shown
 * it is the typed value that SingleEventType returns from xgetValue and xgetMessageText and
 * accepts in xsetValue and xsetMessageText, and that TableHeaderType uses for each Header element.
 * It extends XmlString and adds no accessors, so content is read and written through the inherited
 * string accessors. Any rule the restriction adds lives in the schema type behind the handle.
 * Factory creates values either directly through that handle or through the context type loader.
 */
package com.talvaria.mes.dcs.ifc;

/**
 * An XML StringWithMaxLength.
 *
 * This is an atomic type that is a restriction of xs:string.
 */
public interface StringWithMaxLength extends org.apache.xmlbeans.XmlString {
    /**
     * This is a different handle within the shared type system the other types load. A failure to
     * load the type system or to resolve the handle aborts initialization of this interface, and
     * every Factory call then fails.
     */
    org.apache.xmlbeans.SchemaType type =
            (org.apache.xmlbeans.SchemaType) org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(
                    com.talvaria.mes.dcs.ifc.StringWithMaxLength.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("stringwithmaxlength86aetype");

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory {
        /**
         * Builds a value from a Java object, typically a String, directly through the handle,
         * without looking up the thread's context class loader. Parsing and creation below go
         * through the context loader instead, so only this method is unaffected by which loader
         * that thread holds.
         */
        public static com.talvaria.mes.dcs.ifc.StringWithMaxLength newValue(java.lang.Object obj) {
            // The cast relies on the handle resolving to this very type; otherwise
            // ClassCastException is thrown here.
            return (com.talvaria.mes.dcs.ifc.StringWithMaxLength) type.newValue(obj);
        }

        /**
         * Returns a new instance of this type for the caller to fill through inherited setters
         * such as setStringValue. Options are null, so the loader's defaults apply.
         */
        public static com.talvaria.mes.dcs.ifc.StringWithMaxLength newInstance() {
            return (com.talvaria.mes.dcs.ifc.StringWithMaxLength) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(com.talvaria.mes.dcs.ifc.StringWithMaxLength.type, null);
        }

        /**
         * This is the options-forwarding form; null options give the same result as the
         * no-argument call.
         */
        public static com.talvaria.mes.dcs.ifc.StringWithMaxLength newInstance(org.apache.xmlbeans.XmlOptions options) {
            return (com.talvaria.mes.dcs.ifc.StringWithMaxLength) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(com.talvaria.mes.dcs.ifc.StringWithMaxLength.type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static com.talvaria.mes.dcs.ifc.StringWithMaxLength parse(java.lang.String xmlAsString)
                    throws org.apache.xmlbeans.XmlException {
            // The argument must be XML markup. Schema rules of the restriction are not enforced by
            // parsing itself, so an over-long value in the input is not rejected here; calling
            // validate() on the result checks it.
            return (com.talvaria.mes.dcs.ifc.StringWithMaxLength) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, com.talvaria.mes.dcs.ifc.StringWithMaxLength.type, null);
        }

        public static com.talvaria.mes.dcs.ifc.StringWithMaxLength parse(java.lang.String xmlAsString,
                                                                         org.apache.xmlbeans.XmlOptions options)
                    throws org.apache.xmlbeans.XmlException {
            // The options apply to this parse only and are not stored on the factory.
            return (com.talvaria.mes.dcs.ifc.StringWithMaxLength) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, com.talvaria.mes.dcs.ifc.StringWithMaxLength.type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static com.talvaria.mes.dcs.ifc.StringWithMaxLength parse(java.io.File file)
                    throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Reading failures are reported as IOException, kept separate from parse errors, which
            // come as XmlException.
            return (com.talvaria.mes.dcs.ifc.StringWithMaxLength) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, com.talvaria.mes.dcs.ifc.StringWithMaxLength.type, null);
        }

        public static com.talvaria.mes.dcs.ifc.StringWithMaxLength parse(java.io.File file,
                                                                         org.apache.xmlbeans.XmlOptions options)
                    throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.talvaria.mes.dcs.ifc.StringWithMaxLength) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, com.talvaria.mes.dcs.ifc.StringWithMaxLength.type, options);
        }

        /**
         * @param u the URL from which to load an xml document
         */
        public static com.talvaria.mes.dcs.ifc.StringWithMaxLength parse(java.net.URL u)
                    throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // The URL is opened and read by the loader, so an unreachable resource gives
            // IOException.
            return (com.talvaria.mes.dcs.ifc.StringWithMaxLength) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, com.talvaria.mes.dcs.ifc.StringWithMaxLength.type, null);
        }

        public static com.talvaria.mes.dcs.ifc.StringWithMaxLength parse(java.net.URL u,
                                                                         org.apache.xmlbeans.XmlOptions options)
                    throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.talvaria.mes.dcs.ifc.StringWithMaxLength) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, com.talvaria.mes.dcs.ifc.StringWithMaxLength.type, options);
        }

        /**
         * @param is the InputStream from which to load an xml document
         */
        public static com.talvaria.mes.dcs.ifc.StringWithMaxLength parse(java.io.InputStream is)
                    throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Raw bytes are decoded using the XML's declared encoding or the options, unlike the
            // Reader overload, whose characters are already decoded.
            return (com.talvaria.mes.dcs.ifc.StringWithMaxLength) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, com.talvaria.mes.dcs.ifc.StringWithMaxLength.type, null);
        }

        public static com.talvaria.mes.dcs.ifc.StringWithMaxLength parse(java.io.InputStream is,
                                                                         org.apache.xmlbeans.XmlOptions options)
                    throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.talvaria.mes.dcs.ifc.StringWithMaxLength) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, com.talvaria.mes.dcs.ifc.StringWithMaxLength.type, options);
        }

        /**
         * @param r the Reader from which to load an xml document
         */
        public static com.talvaria.mes.dcs.ifc.StringWithMaxLength parse(java.io.Reader r)
                    throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // The caller's Reader fixes the character decoding, so an encoding declared in the XML
            // text is not what decides it here.
            return (com.talvaria.mes.dcs.ifc.StringWithMaxLength) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, com.talvaria.mes.dcs.ifc.StringWithMaxLength.type, null);
        }

        public static com.talvaria.mes.dcs.ifc.StringWithMaxLength parse(java.io.Reader r,
                                                                         org.apache.xmlbeans.XmlOptions options)
                    throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.talvaria.mes.dcs.ifc.StringWithMaxLength) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, com.talvaria.mes.dcs.ifc.StringWithMaxLength.type, options);
        }

        /**
         * @param sr an XMLStreamReader from which to load an xml document
         */
        public static com.talvaria.mes.dcs.ifc.StringWithMaxLength parse(javax.xml.stream.XMLStreamReader sr)
                    throws org.apache.xmlbeans.XmlException {
            // No IOException appears in this signature; failures while reading from the StAX
            // reader come back as XmlException.
            return (com.talvaria.mes.dcs.ifc.StringWithMaxLength) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr, com.talvaria.mes.dcs.ifc.StringWithMaxLength.type, null);
        }

        public static com.talvaria.mes.dcs.ifc.StringWithMaxLength parse(javax.xml.stream.XMLStreamReader sr,
                                                                         org.apache.xmlbeans.XmlOptions options)
                    throws org.apache.xmlbeans.XmlException {
            return (com.talvaria.mes.dcs.ifc.StringWithMaxLength) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr, com.talvaria.mes.dcs.ifc.StringWithMaxLength.type, options);
        }

        /**
         * @param node a DOM Node from which to load an xml document
         */
        public static com.talvaria.mes.dcs.ifc.StringWithMaxLength parse(org.w3c.dom.Node node)
                    throws org.apache.xmlbeans.XmlException {
            // The DOM node is already parsed, so the loader only maps it onto this type, and any
            // mismatch surfaces as XmlException.
            return (com.talvaria.mes.dcs.ifc.StringWithMaxLength) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, com.talvaria.mes.dcs.ifc.StringWithMaxLength.type, null);
        }

        public static com.talvaria.mes.dcs.ifc.StringWithMaxLength parse(org.w3c.dom.Node node,
                                                                         org.apache.xmlbeans.XmlOptions options)
                    throws org.apache.xmlbeans.XmlException {
            return (com.talvaria.mes.dcs.ifc.StringWithMaxLength) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, com.talvaria.mes.dcs.ifc.StringWithMaxLength.type, options);
        }

        /**
         * @param xis an XMLInputStream from which to load an xml document
         */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.StringWithMaxLength parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                    throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // This is the parse for XmlBeans' legacy XMLInputStream, which may throw that API's
            // XMLStreamException as well as XmlException.
            return (com.talvaria.mes.dcs.ifc.StringWithMaxLength) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, com.talvaria.mes.dcs.ifc.StringWithMaxLength.type, null);
        }

        @Deprecated
        public static com.talvaria.mes.dcs.ifc.StringWithMaxLength parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                                                                         org.apache.xmlbeans.XmlOptions options)
                    throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (com.talvaria.mes.dcs.ifc.StringWithMaxLength) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, com.talvaria.mes.dcs.ifc.StringWithMaxLength.type, options);
        }

        /**
         * @param xis an XMLInputStream from which to load an xml document
         */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                    throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Gives back a stream, not a value. Events read through the returned stream are
            // checked against this string type, so failures surface during reading, not when this
            // method is called.
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, com.talvaria.mes.dcs.ifc.StringWithMaxLength.type, null);
        }

        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                                                                                                org.apache.xmlbeans.XmlOptions options)
                    throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, com.talvaria.mes.dcs.ifc.StringWithMaxLength.type, options);
        }

        /**
         * The private constructor leaves Factory usable only through its static methods.
         */
        private Factory() {}
    }
}
