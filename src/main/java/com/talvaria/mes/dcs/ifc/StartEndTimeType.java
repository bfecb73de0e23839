/*
 * Represents a single date-time value whose schema type is a restriction of xs:dateTime. It
 * extends XmlDateTime and declares no accessors of its own, so reading and writing go through the
 * inherited calendar and string accessors. Whatever the restriction adds beyond xs:dateTime lives
 * in the schema type behind the handle, not in this interface. Factory builds values in two ways:
 * newValue converts a Java object through the handle directly, while newInstance and the parse
 * overloads go through the context type loader.
 */
package com.talvaria.mes.dcs.ifc;

/**
 * An XML StartEndTimeType.
 *
 * This is an atomic type that is a restriction of xs:dateTime.
 */
public interface StartEndTimeType extends org.apache.xmlbeans.XmlDateTime {
    /**
     * It names the same compiled type system as the other types in this package, so all of them
     * share one schema set; only the handle string picks out this type within it.
     */
    org.apache.xmlbeans.SchemaType type =
            (org.apache.xmlbeans.SchemaType) org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(
                    com.talvaria.mes.dcs.ifc.StartEndTimeType.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("startendtimetype75edtype");

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory {
        /**
         * Converts a Java object, for example a Calendar, straight into a value of this type
         * through the handle. It never touches the context type loader, so it does not depend on
         * the current thread's context class loader.
         */
        public static com.talvaria.mes.dcs.ifc.StartEndTimeType newValue(java.lang.Object obj) {
            // The cast holds while the handle resolves to the type this interface stands for; a
            // mismatch would show up here as ClassCastException.
            return (com.talvaria.mes.dcs.ifc.StartEndTimeType) type.newValue(obj);
        }

        /**
         * Returns a fresh object of this type to be filled through the inherited setters; when a
         * value is already at hand, newValue skips that second step.
         */
        public static com.talvaria.mes.dcs.ifc.StartEndTimeType newInstance() {
            return (com.talvaria.mes.dcs.ifc.StartEndTimeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(com.talvaria.mes.dcs.ifc.StartEndTimeType.type, null);
        }

        /**
         * Options reach the loader unchanged, and null behaves like the no-argument form.
         */
        public static com.talvaria.mes.dcs.ifc.StartEndTimeType newInstance(org.apache.xmlbeans.XmlOptions options) {
            return (com.talvaria.mes.dcs.ifc.StartEndTimeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(com.talvaria.mes.dcs.ifc.StartEndTimeType.type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static com.talvaria.mes.dcs.ifc.StartEndTimeType parse(java.lang.String xmlAsString)
                    throws org.apache.xmlbeans.XmlException {
            // This reads XML markup through the loader. Turning a Java object into a value goes
            // through newValue instead, which avoids the XML layer entirely.
            return (com.talvaria.mes.dcs.ifc.StartEndTimeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, com.talvaria.mes.dcs.ifc.StartEndTimeType.type, null);
        }

        public static com.talvaria.mes.dcs.ifc.StartEndTimeType parse(java.lang.String xmlAsString,
                                                                      org.apache.xmlbeans.XmlOptions options)
                    throws org.apache.xmlbeans.XmlException {
            return (com.talvaria.mes.dcs.ifc.StartEndTimeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, com.talvaria.mes.dcs.ifc.StartEndTimeType.type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static com.talvaria.mes.dcs.ifc.StartEndTimeType parse(java.io.File file)
                    throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Both checked exceptions are declared: IOException for trouble reading the file and
            // XmlException for content that cannot be parsed.
            return (com.talvaria.mes.dcs.ifc.StartEndTimeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, com.talvaria.mes.dcs.ifc.StartEndTimeType.type, null);
        }

        public static com.talvaria.mes.dcs.ifc.StartEndTimeType parse(java.io.File file,
                                                                      org.apache.xmlbeans.XmlOptions options)
                    throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.talvaria.mes.dcs.ifc.StartEndTimeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, com.talvaria.mes.dcs.ifc.StartEndTimeType.type, options);
        }

        /**
         * @param u the URL from which to load an xml document
         */
        public static com.talvaria.mes.dcs.ifc.StartEndTimeType parse(java.net.URL u)
                    throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // A resource that cannot be reached surfaces as IOException before any parsing
            // happens.
            return (com.talvaria.mes.dcs.ifc.StartEndTimeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, com.talvaria.mes.dcs.ifc.StartEndTimeType.type, null);
        }

        public static com.talvaria.mes.dcs.ifc.StartEndTimeType parse(java.net.URL u,
                                                                      org.apache.xmlbeans.XmlOptions options)
                    throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.talvaria.mes.dcs.ifc.StartEndTimeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, com.talvaria.mes.dcs.ifc.StartEndTimeType.type, options);
        }

        /**
         * @param is the InputStream from which to load an xml document
         */
        public static com.talvaria.mes.dcs.ifc.StartEndTimeType parse(java.io.InputStream is)
                    throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Bytes are decoded according to the XML's own declared encoding or the options; the
            // Reader variant skips that step because it receives characters.
            return (com.talvaria.mes.dcs.ifc.StartEndTimeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, com.talvaria.mes.dcs.ifc.StartEndTimeType.type, null);
        }

        public static com.talvaria.mes.dcs.ifc.StartEndTimeType parse(java.io.InputStream is,
                                                                      org.apache.xmlbeans.XmlOptions options)
                    throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.talvaria.mes.dcs.ifc.StartEndTimeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, com.talvaria.mes.dcs.ifc.StartEndTimeType.type, options);
        }

        /**
         * @param r the Reader from which to load an xml document
         */
        public static com.talvaria.mes.dcs.ifc.StartEndTimeType parse(java.io.Reader r)
                    throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // The Reader supplies characters, so the encoding has already been chosen by whoever
            // built it.
            return (com.talvaria.mes.dcs.ifc.StartEndTimeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, com.talvaria.mes.dcs.ifc.StartEndTimeType.type, null);
        }

        public static com.talvaria.mes.dcs.ifc.StartEndTimeType parse(java.io.Reader r,
                                                                      org.apache.xmlbeans.XmlOptions options)
                    throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.talvaria.mes.dcs.ifc.StartEndTimeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, com.talvaria.mes.dcs.ifc.StartEndTimeType.type, options);
        }

        /**
         * @param sr an XMLStreamReader from which to load an xml document
         */
        public static com.talvaria.mes.dcs.ifc.StartEndTimeType parse(javax.xml.stream.XMLStreamReader sr)
                    throws org.apache.xmlbeans.XmlException {
            // The StAX reader is consumed by the loader; only XmlException is declared because no
            // file or network I/O happens in this method itself.
            return (com.talvaria.mes.dcs.ifc.StartEndTimeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr, com.talvaria.mes.dcs.ifc.StartEndTimeType.type, null);
        }

        public static com.talvaria.mes.dcs.ifc.StartEndTimeType parse(javax.xml.stream.XMLStreamReader sr,
                                                                      org.apache.xmlbeans.XmlOptions options)
                    throws org.apache.xmlbeans.XmlException {
            return (com.talvaria.mes.dcs.ifc.StartEndTimeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr, com.talvaria.mes.dcs.ifc.StartEndTimeType.type, options);
        }

        /**
         * @param node a DOM Node from which to load an xml document
         */
        public static com.talvaria.mes.dcs.ifc.StartEndTimeType parse(org.w3c.dom.Node node)
                    throws org.apache.xmlbeans.XmlException {
            // Reads from an existing DOM tree, so only content errors, reported as XmlException,
            // can arise.
            return (com.talvaria.mes.dcs.ifc.StartEndTimeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, com.talvaria.mes.dcs.ifc.StartEndTimeType.type, null);
        }

        public static com.talvaria.mes.dcs.ifc.StartEndTimeType parse(org.w3c.dom.Node node,
                                                                      org.apache.xmlbeans.XmlOptions options)
                    throws org.apache.xmlbeans.XmlException {
            return (com.talvaria.mes.dcs.ifc.StartEndTimeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, com.talvaria.mes.dcs.ifc.StartEndTimeType.type, options);
        }

        /**
         * @param xis an XMLInputStream from which to load an xml document
         */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.StartEndTimeType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                    throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Depends on XmlBeans' older stream API, which adds its own XMLStreamException
            // alongside XmlException.
            return (com.talvaria.mes.dcs.ifc.StartEndTimeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, com.talvaria.mes.dcs.ifc.StartEndTimeType.type, null);
        }

        @Deprecated
        public static com.talvaria.mes.dcs.ifc.StartEndTimeType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                                                                      org.apache.xmlbeans.XmlOptions options)
                    throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (com.talvaria.mes.dcs.ifc.StartEndTimeType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, com.talvaria.mes.dcs.ifc.StartEndTimeType.type, options);
        }

        /**
         * @param xis an XMLInputStream from which to load an xml document
         */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                    throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Does not parse. It returns a wrapped stream that validates the events passing
            // through it against this date-time type, so errors appear while the caller reads.
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, com.talvaria.mes.dcs.ifc.StartEndTimeType.type, null);
        }

        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                                                                                                org.apache.xmlbeans.XmlOptions options)
                    throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, com.talvaria.mes.dcs.ifc.StartEndTimeType.type, options);
        }

        /**
         * The constructor is private so that Factory can never be instantiated; all its members
         * are static.
         */
        private Factory() {}
    }
}
