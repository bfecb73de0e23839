/*
 * Describes an XML value with one Identifier child element and an optional asynchronousUsage
 * boolean attribute, and supplies a nested Factory for getting such values. The type field binds
 * the interface to its schema definition. Every Factory method passes that object to the XMLBeans
 * context type loader to build or parse an instance. Identifier and asynchronousUsage each have a
 * plain accessor pair that works in Java values and an x-prefixed pair that works on the XMLBeans
 * object form.
 */
package com.talvaria.mes.dcs.ifc;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * getIdentifier returns a Java String, while xgetIdentifier returns the StringWithMaxLength object
 * that holds the element. getAsynchronousUsage returns a primitive boolean, which cannot show
 * whether the attribute is there at all. When absence must be told apart from false, check
 * isSetAsynchronousUsage first. To drop the attribute, call unsetAsynchronousUsage, because
 * setting false still writes the attribute.
 */
public interface MessageEventType extends XmlObject
{
    /**
     * Resolved once, at interface initialization, from a type system that is loaded by name
     * through this interface's class loader. The Factory methods pass this same object on every
     * call, so each instance they return has this schema type and the casts in Factory line up
     * with it.
     */
    SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(MessageEventType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1")
        .resolveHandle("messageeventtypee83atype");

    /**
     * Gets the "Identifier" element
     */
    String getIdentifier();

    /**
     * Gets (as xml) the "Identifier" element
     */
    StringWithMaxLength xgetIdentifier();

    /**
     * Sets the "Identifier" element
     */
    void setIdentifier(String identifier);

    /**
     * Sets (as xml) the "Identifier" element
     */
    void xsetIdentifier(StringWithMaxLength identifier);

    /**
     * Gets the "asynchronousUsage" attribute
     */
    boolean getAsynchronousUsage();

    /**
     * Gets (as xml) the "asynchronousUsage" attribute
     */
    XmlBoolean xgetAsynchronousUsage();

    /**
     * True if has "asynchronousUsage" attribute
     */
    boolean isSetAsynchronousUsage();

    /**
     * Sets the "asynchronousUsage" attribute
     */
    void setAsynchronousUsage(boolean asynchronousUsage);

    /**
     * Sets (as xml) the "asynchronousUsage" attribute
     */
    void xsetAsynchronousUsage(XmlBoolean asynchronousUsage);

    /**
     * Unsets the "asynchronousUsage" attribute
     */
    void unsetAsynchronousUsage();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory
    {
        /**
         * Returns a new, empty value with default options. Identifier must then be set through the
         * accessors, and asynchronousUsage can be left unset. The context type loader that builds
         * it follows the current thread's context class loader.
         */
        public static com.talvaria.mes.dcs.ifc.MessageEventType newInstance() {
          return (com.talvaria.mes.dcs.ifc.MessageEventType) XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.MessageEventType.type, null );
        }

        /**
         * Same as above, with the caller's options guiding how the instance is built.
         */
        public static com.talvaria.mes.dcs.ifc.MessageEventType newInstance(XmlOptions options) {
          return (com.talvaria.mes.dcs.ifc.MessageEventType) XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.MessageEventType.type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static com.talvaria.mes.dcs.ifc.MessageEventType parse(java.lang.String xmlAsString) throws XmlException {
          // The argument is XML markup, not a path. Malformed XML raises XmlException. The parse
          // step does not check the content against the schema on its own, so a missing
          // Identifier, for example, goes unnoticed until validate() is called on the result.
          return (com.talvaria.mes.dcs.ifc.MessageEventType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.MessageEventType.type, null );
        }
        /**
         * Like every with-options overload here, this forwards the options unchanged; its partner
         * passes null.
         */
        public static com.talvaria.mes.dcs.ifc.MessageEventType parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (com.talvaria.mes.dcs.ifc.MessageEventType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.MessageEventType.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.MessageEventType parse(java.io.File file) throws XmlException, java.io.IOException {
          // Reads the file's contents. Read failures surface as IOException, and bad XML as
          // XmlException.
          return (com.talvaria.mes.dcs.ifc.MessageEventType) XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.MessageEventType.type, null );
        }
        public static com.talvaria.mes.dcs.ifc.MessageEventType parse(java.io.File file, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.MessageEventType) XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.MessageEventType.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.MessageEventType parse(java.net.URL file) throws XmlException, java.io.IOException {
          // Reads from the resource the URL names, so the call can block while it is fetched.
          return (com.talvaria.mes.dcs.ifc.MessageEventType) XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.MessageEventType.type, null );
        }
        public static com.talvaria.mes.dcs.ifc.MessageEventType parse(java.net.URL file, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.MessageEventType) XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.MessageEventType.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.MessageEventType parse(java.io.InputStream file) throws XmlException, java.io.IOException {
          // Takes raw bytes, so the encoding is found from the XML itself.
          return (com.talvaria.mes.dcs.ifc.MessageEventType) XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.MessageEventType.type, null );
        }
        public static com.talvaria.mes.dcs.ifc.MessageEventType parse(java.io.InputStream file, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.MessageEventType) XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.MessageEventType.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.MessageEventType parse(java.io.Reader file) throws XmlException, java.io.IOException {
          // Takes decoded characters, so any encoding declared in the XML does not change
          // decoding.
          return (com.talvaria.mes.dcs.ifc.MessageEventType) XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.MessageEventType.type, null );
        }
        public static com.talvaria.mes.dcs.ifc.MessageEventType parse(java.io.Reader file, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.MessageEventType) XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.MessageEventType.type, options );
        }

        /** @param reader the stream reader from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.MessageEventType parse(javax.xml.stream.XMLStreamReader reader) throws XmlException {
          // Builds the value from StAX events instead of text.
          return (com.talvaria.mes.dcs.ifc.MessageEventType) XmlBeans.getContextTypeLoader().parse( reader, com.talvaria.mes.dcs.ifc.MessageEventType.type, null );
        }
        public static com.talvaria.mes.dcs.ifc.MessageEventType parse(javax.xml.stream.XMLStreamReader reader, XmlOptions options) throws XmlException {
          return (com.talvaria.mes.dcs.ifc.MessageEventType) XmlBeans.getContextTypeLoader().parse( reader, com.talvaria.mes.dcs.ifc.MessageEventType.type, options );
        }

        /** @param node the DOM node from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.MessageEventType parse(org.w3c.dom.Node node) throws XmlException {
          // Builds the value from an existing DOM node.
          return (com.talvaria.mes.dcs.ifc.MessageEventType) XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.MessageEventType.type, null );
        }
        public static com.talvaria.mes.dcs.ifc.MessageEventType parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
          return (com.talvaria.mes.dcs.ifc.MessageEventType) XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.MessageEventType.type, options );
        }

        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.MessageEventType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Serves only users of the older XMLBeans stream API; the StAX overloads cover the same
          // input.
          return (com.talvaria.mes.dcs.ifc.MessageEventType) XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.MessageEventType.type, null );
        }
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.MessageEventType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talvaria.mes.dcs.ifc.MessageEventType) XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.MessageEventType.type, options );
        }

        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a wrapped stream whose events are checked against this type as they are read,
          // which the parse overloads do not do by themselves.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.MessageEventType.type, null );
        }
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.MessageEventType.type, options );
        }

        /**
         * Private, so Factory is reached only through its static methods.
         */
        private Factory() { } // No instance of this class allowed
    }
}
