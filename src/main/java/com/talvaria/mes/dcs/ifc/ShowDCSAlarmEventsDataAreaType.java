/*
 * Declares the typed XML binding for a complex type holding a ResponseCriteria element and an
 * Events element. Each of the two children has only get, set and addNew accessors, with no isSet
 * or unset. A null from the getter is therefore the only way this interface shows that a child is
 * missing. The nested Factory builds empty instances or parses XML from strings, files, URLs, byte
 * and character streams, StAX readers, DOM nodes and the library's XMLInputStream. Each of these
 * calls goes through the context type loader with the `type` handle resolved from the named type
 * system.
 */
package com.talvaria.mes.dcs.ifc;

/**
 * An XML ShowDCSAlarmEventsDataAreaType.
 *
 * This is a complex type.
 */
public interface ShowDCSAlarmEventsDataAreaType extends org.apache.xmlbeans.XmlObject
{
    /**
     * The schema type of this type, resolved from the compiled type system
     */
    org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType) org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ShowDCSAlarmEventsDataAreaType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("showdcsalarmeventsdataareatype8dd1type");

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory
    {
        /**
         * Starts empty: getResponseCriteria and getEvents return null until addNewResponseCriteria
         * and addNewEvents, or the setters, have been called.
         */
        public static com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDataAreaType newInstance() {
          // The loader comes from the calling thread's context class loader, while `type` was
          // resolved once through this interface's own class loader; null means default options.
          return (com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDataAreaType.type, null );
        }

        /**
         * XmlOptions given here apply only to creating this one instance; passing null behaves
         * like the no-argument form.
         */
        public static com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDataAreaType newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDataAreaType.type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDataAreaType parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the text into this complex type directly, without the document wrapper a
          // root-element type would add; malformed text throws XmlException.
          return (com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDataAreaType.type, null );
        }

        /**
         * Same parse as above, with caller-supplied XmlOptions passed to the loader unchanged.
         */
        public static com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDataAreaType parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDataAreaType.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDataAreaType parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // A file that cannot be opened or read throws IOException, while content that does not
          // parse throws XmlException.
          return (com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDataAreaType.type, null );
        }

        public static com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDataAreaType parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDataAreaType.type, options );
        }

        /** @param u the URL from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDataAreaType parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The loader fetches the URL content itself, so access errors surface as IOException and
          // parse errors as XmlException.
          return (com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDataAreaType.type, null );
        }

        public static com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDataAreaType parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDataAreaType.type, options );
        }

        /** @param is the InputStream from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDataAreaType parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Takes bytes and leaves character decoding to the XML parser, in contrast with the
          // Reader overload.
          return (com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDataAreaType.type, null );
        }

        public static com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDataAreaType parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDataAreaType.type, options );
        }

        /** @param r the Reader from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDataAreaType parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Takes characters that are already decoded, so an encoding declared inside the XML text
          // has no effect on how they are read.
          return (com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDataAreaType.type, null );
        }

        public static com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDataAreaType parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDataAreaType.type, options );
        }

        /** @param sr an XMLStreamReader from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDataAreaType parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Reads events from a StAX reader that already owns its source, so only XmlException is
          // declared.
          return (com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDataAreaType.type, null );
        }

        public static com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDataAreaType parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDataAreaType.type, options );
        }

        /** @param node a DOM Node from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDataAreaType parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Parses from an in-memory DOM node, so, like the StAX form, it declares no IOException.
          return (com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDataAreaType.type, null );
        }

        public static com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDataAreaType parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDataAreaType.type, options );
        }

        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDataAreaType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Input from the library's deprecated XMLInputStream type; stream failures use that
          // package's XMLStreamException rather than XmlException.
          return (com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDataAreaType.type, null );
        }

        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDataAreaType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDataAreaType.type, options );
        }

        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Wraps xis in a stream that checks its events against this type instead of producing an
          // object, so the return value is left uncast.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDataAreaType.type, null );
        }

        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDataAreaType.type, options );
        }

        /**
         * Factory is never instantiated and keeps no fields, so every result comes from the
         * arguments, the `type` handle and the context type loader.
         */
        private Factory() { } // No instance of this class allowed
    }

    /**
     * Gets the "ResponseCriteria" element
     */
    com.talvaria.mes.dcs.ifc.TransResponseCriteriaType getResponseCriteria();

    /**
     * Sets the "ResponseCriteria" element
     */
    void setResponseCriteria(com.talvaria.mes.dcs.ifc.TransResponseCriteriaType responseCriteria);

    /**
     * Appends and returns a new empty "ResponseCriteria" element
     */
    com.talvaria.mes.dcs.ifc.TransResponseCriteriaType addNewResponseCriteria();

    /**
     * Gets the "Events" element
     */
    com.talvaria.mes.dcs.ifc.EventsType getEvents();

    /**
     * Sets the "Events" element
     */
    void setEvents(com.talvaria.mes.dcs.ifc.EventsType events);

    /**
     * Appends and returns a new empty "Events" element
     */
    com.talvaria.mes.dcs.ifc.EventsType addNewEvents();
}
