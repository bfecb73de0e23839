/*
 * Defines the XMLBeans binding for the ConsumeMaterialSingleEventType complex schema type. It has
 * accessors for a TimeStamp element, a Value element and the sublotID, sublotIsEmpty and personID
 * attributes, plus a nested Factory that creates or parses instances. Every Factory method hands
 * the static type handle to the context type loader and casts the result back to this interface,
 * so all of them share that one handle. TimeStamp and each attribute have isSet and unset
 * accessors and may be absent, while Value offers neither. The x-prefixed accessors read and write
 * schema-typed XML values in place of plain Java values.
 */
package com.talvaria.mes.dcs.ifc;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;

/**
 * An XML ConsumeMaterialSingleEventType.
 *
 * This is a complex type.
 */
public interface ConsumeMaterialSingleEventType extends XmlObject
{
    /**
     * Resolved once, when the interface is first initialized: the named schema type system is
     * looked up through this interface's own class loader, then the type handle is resolved inside
     * it. Both strings must match the compiled schema metadata packaged with these classes, and
     * every Factory method below passes this same handle.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("consumematerialsingleeventtype9b96type");

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory
    {
        /**
         * Builds a fresh, empty instance of this type through the context type loader, which
         * XMLBeans takes from the current thread's context class loader; null options means
         * library defaults.
         */
        public static com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType newInstance() {
          // The loader returns a plain XmlObject, so the cast narrows it to this interface for
          // callers.
          return (com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType) XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType.type, null ); }

        /**
         * Same as the no-argument form, except the caller's options are forwarded unchanged to the
         * loader.
         */
        public static com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType newInstance(XmlOptions options) {
          return (com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType) XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType.type, options ); }

        /** @param xmlAsString the string value to parse */
        public static com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType parse(java.lang.String xmlAsString) throws XmlException {
          // Parses the whole string as XML with this schema type given as the expected type, so
          // the resulting tree is typed by it; malformed text raises XmlException and nothing is
          // returned.
          return (com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType.type, null ); }

        /**
         * Each overload that takes XmlOptions behaves like its single-argument partner, except
         * that the options reach the loader in place of null.
         */
        public static com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType.type, options ); }

        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType parse(java.io.File file) throws XmlException, java.io.IOException {
          // Reads the document from the file on disk; a missing or unreadable file surfaces as
          // IOException, and bad XML as XmlException.
          return (com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType) XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType.type, null ); }

        public static com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType parse(java.io.File file, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType) XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType.type, options ); }

        public static com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType parse(java.net.URL u) throws XmlException, java.io.IOException {
          // Fetches the document from the URL, so connection or access failures surface as
          // IOException.
          return (com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType) XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType.type, null ); }

        public static com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType parse(java.net.URL u, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType) XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType.type, options ); }

        public static com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType parse(java.io.InputStream is) throws XmlException, java.io.IOException {
          // Reads raw bytes, leaving the parser to work out the character encoding from the XML
          // declaration or byte order mark.
          return (com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType) XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType.type, null ); }

        public static com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType parse(java.io.InputStream is, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType) XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType.type, options ); }

        public static com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType parse(java.io.Reader r) throws XmlException, java.io.IOException {
          // A Reader supplies already-decoded characters, so any encoding named in the XML
          // declaration plays no part in decoding here.
          return (com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType) XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType.type, null ); }

        public static com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType parse(java.io.Reader r, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType) XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType.type, options ); }

        public static com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType parse(javax.xml.stream.XMLStreamReader sr) throws XmlException {
          // Builds the instance from the caller's StAX reader; unlike the file, URL and stream
          // forms, this one declares only XmlException.
          return (com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType) XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType.type, null ); }

        public static com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType) XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType.type, options ); }

        public static com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType parse(org.w3c.dom.Node node) throws XmlException {
          // Builds the instance from an existing DOM node rather than from raw text, so no
          // IOException is declared.
          return (com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType) XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType.type, null ); }

        public static com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
          return (com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType) XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType.type, options ); }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Legacy overload on the deprecated XMLBeans XMLInputStream API; besides XmlException,
          // it can fail with that API's XMLStreamException.
          return (com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType) XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType.type, null ); }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType) XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType.type, options ); }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Builds no instance: it returns a stream wrapping the given one, and the loader checks
          // the events passing through it against this schema type.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType.type, null ); }

        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Options variant of the validating wrapper, with the options passed to the loader
          // unchanged.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType.type, options ); }

        /**
         * The private constructor leaves Factory as a holder of static methods only.
         */
        private Factory() { } // No instance of this class allowed
    }

    /**
     * Gets the "TimeStamp" element
     */
    com.talvaria.mes.dcs.ifc.DateTimeType getTimeStamp();

    /**
     * True if has "TimeStamp" element
     */
    boolean isSetTimeStamp();

    /**
     * Sets the "TimeStamp" element
     */
    void setTimeStamp(com.talvaria.mes.dcs.ifc.DateTimeType timeStamp);

    /**
     * Appends and returns a new empty "TimeStamp" element
     */
    com.talvaria.mes.dcs.ifc.DateTimeType addNewTimeStamp();

    /**
     * Unsets the "TimeStamp" element
     */
    void unsetTimeStamp();

    /**
     * Gets the "Value" element
     */
    com.talvaria.mes.dcs.ifc.QuantityValueType getValue();

    /**
     * Sets the "Value" element
     */
    void setValue(com.talvaria.mes.dcs.ifc.QuantityValueType value);

    /**
     * Appends and returns a new empty "Value" element
     */
    com.talvaria.mes.dcs.ifc.QuantityValueType addNewValue();

    /**
     * Gets the "sublotID" attribute
     */
    java.lang.String getSublotID();

    /**
     * Gets (as xml) the "sublotID" attribute
     */
    com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength xgetSublotID();

    /**
     * True if has "sublotID" attribute
     */
    boolean isSetSublotID();

    /**
     * Sets the "sublotID" attribute
     */
    void setSublotID(java.lang.String sublotID);

    /**
     * Sets (as xml) the "sublotID" attribute
     */
    void xsetSublotID(com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength sublotID);

    /**
     * Unsets the "sublotID" attribute
     */
    void unsetSublotID();

    /**
     * Gets the "sublotIsEmpty" attribute
     */
    boolean getSublotIsEmpty();

    /**
     * Gets (as xml) the "sublotIsEmpty" attribute
     */
    org.apache.xmlbeans.XmlBoolean xgetSublotIsEmpty();

    /**
     * True if has "sublotIsEmpty" attribute
     */
    boolean isSetSublotIsEmpty();

    /**
     * Sets the "sublotIsEmpty" attribute
     */
    void setSublotIsEmpty(boolean sublotIsEmpty);

    /**
     * Sets (as xml) the "sublotIsEmpty" attribute
     */
    void xsetSublotIsEmpty(org.apache.xmlbeans.XmlBoolean sublotIsEmpty);

    /**
     * Unsets the "sublotIsEmpty" attribute
     */
    void unsetSublotIsEmpty();

    /**
     * Gets the "personID" attribute
     */
    java.lang.String getPersonID();

    /**
     * Gets (as xml) the "personID" attribute
     */
    com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength xgetPersonID();

    /**
     * True if has "personID" attribute
     */
    boolean isSetPersonID();

    /**
     * Sets the "personID" attribute
     */
    void setPersonID(java.lang.String personID);

    /**
     * Sets (as xml) the "personID" attribute
     */
    void xsetPersonID(com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength personID);

    /**
     * Unsets the "personID" attribute
     */
    void unsetPersonID();
}
