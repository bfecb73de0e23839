/*
 * Models a complex XML type whose content is a sequence of AlarmEvent child elements, each a
 * SingleEventType, and binds it with Apache XMLBeans. The accessors treat those children as one
 * indexed collection. Callers can read it as a List or an array, count it, replace it whole or at
 * one zero-based position, insert or append fresh empty entries, and remove entries by position.
 * Standalone values are made through the nested Factory, whose methods all pass the shared static
 * type field to the context type loader. Every instance they create or parse is therefore bound to
 * this schema type.
 */
package com.talvaria.mes.dcs.ifc;

/**
 * The EventsType complex type.
 * Java type: com.talvaria.mes.dcs.ifc.EventsType
 */
public interface EventsType extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once, when the interface is initialised. The named schema type system is loaded
     * through this interface's own class loader, and the handle is turned into the SchemaType that
     * every Factory method below passes on. The compiled type system must be visible to that
     * loader, or the interface cannot initialise.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(EventsType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("eventstype1740type");
    
    /**
     * Gets a List of "AlarmEvent" elements
     */
    java.util.List<com.talvaria.mes.dcs.ifc.SingleEventType> getAlarmEventList();
    
    /**
     * Gets array of all "AlarmEvent" elements
     */
    @Deprecated
    com.talvaria.mes.dcs.ifc.SingleEventType[] getAlarmEventArray();
    
    /**
     * Gets ith "AlarmEvent" element
     */
    com.talvaria.mes.dcs.ifc.SingleEventType getAlarmEventArray(int i);
    
    /**
     * Returns number of "AlarmEvent" element
     */
    int sizeOfAlarmEventArray();
    
    /**
     * Sets array of all "AlarmEvent" element
     */
    void setAlarmEventArray(com.talvaria.mes.dcs.ifc.SingleEventType[] alarmEventArray);
    
    /**
     * Sets ith "AlarmEvent" element
     */
    void setAlarmEventArray(int i, com.talvaria.mes.dcs.ifc.SingleEventType alarmEvent);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "AlarmEvent" element
     */
    com.talvaria.mes.dcs.ifc.SingleEventType insertNewAlarmEvent(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "AlarmEvent" element
     */
    com.talvaria.mes.dcs.ifc.SingleEventType addNewAlarmEvent();
    
    /**
     * Removes the ith "AlarmEvent" element
     */
    void removeAlarmEvent(int i);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty EventsType with no AlarmEvent children, so sizeOfAlarmEventArray on it
         * returns 0 until addNewAlarmEvent or insertNewAlarmEvent is called; passing null options
         * means the library defaults apply.
         */
        public static com.talvaria.mes.dcs.ifc.EventsType newInstance() {
          return (com.talvaria.mes.dcs.ifc.EventsType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        /**
         * Same as the no-argument form, except the XmlOptions go to the loader unchanged; passing
         * null gives the same result as newInstance().
         */
        public static com.talvaria.mes.dcs.ifc.EventsType newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talvaria.mes.dcs.ifc.EventsType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talvaria.mes.dcs.ifc.EventsType parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the complete string as XML and binds it to this type through the context type
          // loader, which follows the current thread's context class loader rather than the loader
          // used to resolve the type field; malformed text raises XmlException.
          return (com.talvaria.mes.dcs.ifc.EventsType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talvaria.mes.dcs.ifc.EventsType parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.EventsType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.EventsType parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads and parses the file's content; a missing or unreadable file raises IOException,
          // while badly formed XML still raises XmlException.
          return (com.talvaria.mes.dcs.ifc.EventsType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.EventsType parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.EventsType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        /**
         * Fetches the content behind the URL and parses it with default options, so remote and jar
         * resources load the same way as files.
         */
        public static com.talvaria.mes.dcs.ifc.EventsType parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.EventsType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talvaria.mes.dcs.ifc.EventsType parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.EventsType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        /**
         * Parses bytes from the stream; unlike the Reader overload, turning bytes into characters
         * is left to the XML parser rather than done by the caller.
         */
        public static com.talvaria.mes.dcs.ifc.EventsType parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.EventsType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talvaria.mes.dcs.ifc.EventsType parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.EventsType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        /**
         * Parses characters that the caller has already decoded, so no byte decoding takes place
         * here.
         */
        public static com.talvaria.mes.dcs.ifc.EventsType parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.EventsType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talvaria.mes.dcs.ifc.EventsType parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.EventsType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        /**
         * Builds the object from events pulled from a StAX reader that the caller supplies.
         */
        public static com.talvaria.mes.dcs.ifc.EventsType parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.EventsType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talvaria.mes.dcs.ifc.EventsType parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.EventsType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        /**
         * Builds an EventsType from an existing W3C DOM node instead of from text.
         */
        public static com.talvaria.mes.dcs.ifc.EventsType parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.EventsType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talvaria.mes.dcs.ifc.EventsType parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.EventsType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /**
         * Overload for the older XMLBeans XMLInputStream API, which the annotation marks as
         * deprecated; new code can use the XMLStreamReader overloads instead.
         */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.EventsType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talvaria.mes.dcs.ifc.EventsType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.EventsType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talvaria.mes.dcs.ifc.EventsType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Wraps the given stream so that events read through the result are checked against this
          // schema type; null options mean the defaults apply.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
