/*
 * Describes a value type that builds on NormalizedStringWithMaxLength and adds no element or
 * attribute accessors of its own, and supplies a nested Factory for making such values. The type
 * field binds the interface to its schema definition, and every Factory method relies on that one
 * object. newValue turns a plain Java object into a value by calling the type directly.
 * newInstance and the parse overloads go through the XMLBeans context type loader, with optional
 * XmlOptions. Reading and changing the content of a value is left to the members it inherits.
 */
package com.talvaria.mes.dcs.ifc;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;

/**
 * Adds only its own schema type and Factory, so a MaterialPositionIDType can be passed wherever a
 * NormalizedStringWithMaxLength is expected.
 */
public interface MaterialPositionIDType extends com.talvaria.mes.dcs.ifc.NormalizedStringWithMaxLength
{
    /**
     * Looked up once, when the interface is initialized: a type system is loaded by name through
     * this interface's class loader, and then the handle is resolved in it. newValue calls this
     * object directly, and the other Factory methods pass it to the loader, so all of them produce
     * this exact schema type.
     */
    SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(MaterialPositionIDType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1")
        .resolveHandle("materialpositionidtypeaf32type");

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory
    {
        /**
         * Unlike every other factory method here, this one uses no type loader and no options. It
         * asks the type itself to build a value from a Java object, such as a String, instead of
         * from XML markup.
         */
        public static com.talvaria.mes.dcs.ifc.MaterialPositionIDType newValue(java.lang.Object obj) {
          return (com.talvaria.mes.dcs.ifc.MaterialPositionIDType) type.newValue( obj ); }

        /**
         * Returns an empty value with default options, built by the context type loader, which
         * follows the current thread's context class loader. The cast holds because this type is
         * named in the call.
         */
        public static com.talvaria.mes.dcs.ifc.MaterialPositionIDType newInstance() {
          return (com.talvaria.mes.dcs.ifc.MaterialPositionIDType) XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.MaterialPositionIDType.type, null );
        }

        /**
         * Same as the no-argument form, with the caller's options applied while building.
         */
        public static com.talvaria.mes.dcs.ifc.MaterialPositionIDType newInstance(XmlOptions options) {
          return (com.talvaria.mes.dcs.ifc.MaterialPositionIDType) XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.MaterialPositionIDType.type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static com.talvaria.mes.dcs.ifc.MaterialPositionIDType parse(java.lang.String xmlAsString) throws XmlException {
          // A String here is parsed as XML markup, not taken as a bare identifier; to wrap a plain
          // string, use newValue instead. Bad markup raises XmlException. Parsing alone does not
          // run schema validation, so call validate() on the result if the content must be
          // checked.
          return (com.talvaria.mes.dcs.ifc.MaterialPositionIDType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.MaterialPositionIDType.type, null );
        }
        /**
         * Passes the caller's options through; the overload above passes null.
         */
        public static com.talvaria.mes.dcs.ifc.MaterialPositionIDType parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (com.talvaria.mes.dcs.ifc.MaterialPositionIDType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.MaterialPositionIDType.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.MaterialPositionIDType parse(java.io.File file) throws XmlException, java.io.IOException {
          // Reads the file's contents. IOException covers read failures and XmlException covers
          // malformed XML.
          return (com.talvaria.mes.dcs.ifc.MaterialPositionIDType) XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.MaterialPositionIDType.type, null );
        }
        public static com.talvaria.mes.dcs.ifc.MaterialPositionIDType parse(java.io.File file, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.MaterialPositionIDType) XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.MaterialPositionIDType.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.MaterialPositionIDType parse(java.net.URL file) throws XmlException, java.io.IOException {
          // Reads from wherever the URL points, so the call may block on that resource.
          return (com.talvaria.mes.dcs.ifc.MaterialPositionIDType) XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.MaterialPositionIDType.type, null );
        }
        public static com.talvaria.mes.dcs.ifc.MaterialPositionIDType parse(java.net.URL file, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.MaterialPositionIDType) XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.MaterialPositionIDType.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.MaterialPositionIDType parse(java.io.InputStream file) throws XmlException, java.io.IOException {
          // Reads raw bytes, leaving the encoding to be worked out from the XML.
          return (com.talvaria.mes.dcs.ifc.MaterialPositionIDType) XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.MaterialPositionIDType.type, null );
        }
        public static com.talvaria.mes.dcs.ifc.MaterialPositionIDType parse(java.io.InputStream file, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.MaterialPositionIDType) XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.MaterialPositionIDType.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.MaterialPositionIDType parse(java.io.Reader file) throws XmlException, java.io.IOException {
          // Reads characters that are already decoded, so an encoding declaration inside the XML
          // has no effect on decoding.
          return (com.talvaria.mes.dcs.ifc.MaterialPositionIDType) XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.MaterialPositionIDType.type, null );
        }
        public static com.talvaria.mes.dcs.ifc.MaterialPositionIDType parse(java.io.Reader file, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.MaterialPositionIDType) XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.MaterialPositionIDType.type, options );
        }

        /** @param reader the stream reader from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.MaterialPositionIDType parse(javax.xml.stream.XMLStreamReader reader) throws XmlException {
          // Builds from StAX events rather than from serialized text.
          return (com.talvaria.mes.dcs.ifc.MaterialPositionIDType) XmlBeans.getContextTypeLoader().parse( reader, com.talvaria.mes.dcs.ifc.MaterialPositionIDType.type, null );
        }
        public static com.talvaria.mes.dcs.ifc.MaterialPositionIDType parse(javax.xml.stream.XMLStreamReader reader, XmlOptions options) throws XmlException {
          return (com.talvaria.mes.dcs.ifc.MaterialPositionIDType) XmlBeans.getContextTypeLoader().parse( reader, com.talvaria.mes.dcs.ifc.MaterialPositionIDType.type, options );
        }

        /** @param node the DOM node from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.MaterialPositionIDType parse(org.w3c.dom.Node node) throws XmlException {
          // Builds from an existing DOM node.
          return (com.talvaria.mes.dcs.ifc.MaterialPositionIDType) XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.MaterialPositionIDType.type, null );
        }
        public static com.talvaria.mes.dcs.ifc.MaterialPositionIDType parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
          return (com.talvaria.mes.dcs.ifc.MaterialPositionIDType) XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.MaterialPositionIDType.type, options );
        }

        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.MaterialPositionIDType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Kept for the older XMLBeans stream API; prefer the XMLStreamReader forms.
          return (com.talvaria.mes.dcs.ifc.MaterialPositionIDType) XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.MaterialPositionIDType.type, null );
        }
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.MaterialPositionIDType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talvaria.mes.dcs.ifc.MaterialPositionIDType) XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.MaterialPositionIDType.type, options );
        }

        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Wraps the stream so that events are checked against this type while they are read.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.MaterialPositionIDType.type, null );
        }
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.MaterialPositionIDType.type, options );
        }

        /**
         * Private, so Factory serves only as a holder for static methods.
         */
        private Factory() { } // No instance of this class allowed
    }
}
