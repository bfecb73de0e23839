/*
 * Describes an XML value made of an ordered run of repeated Parameter child elements, each a
 * MaterialParameterType, and supplies a nested Factory for getting such values. The type field
 * binds the interface to its schema definition. Every Factory method hands that same object to an
 * XMLBeans type loader, either to build an empty instance or to parse XML from a string, file,
 * URL, stream, reader or DOM node. Callers first get an instance from Factory, then read and
 * change the Parameter children through the list and indexed accessors.
 */
package com.talvaria.mes.dcs.ifc;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * The Parameter children can be read two ways: getParameterList gives a List and getParameterArray
 * gives an array, and the array form is marked deprecated. Indexed calls use zero-based positions,
 * so for a value with n children sizeOfParameterArray gives n and the addressable positions run
 * from 0 to n-1. insertNewParameter and addNewParameter return the new, empty child, so fill in
 * its content through that returned object.
 */
public interface MaterialParametersType extends XmlObject
{
    /**
     * Resolved once, when the interface is first initialized: a schema type system is loaded by
     * name through this interface's own class loader, and then one handle is looked up in it.
     * Every Factory method passes this one object, so every value built or parsed through Factory
     * carries this schema type.
     */
    SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(MaterialParametersType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1")
        .resolveHandle("materialparameterstype1718type");

    /**
     * Gets a list of all "Parameter" elements
     */
    java.util.List<MaterialParameterType> getParameterList();

    /**
     * Gets array of all "Parameter" elements
     */
    @Deprecated
    MaterialParameterType[] getParameterArray();

    /**
     * Gets ith "Parameter" element
     */
    MaterialParameterType getParameterArray(int i);

    /**
     * Returns number of "Parameter" element
     */
    int sizeOfParameterArray();

    /**
     * Sets array of all "Parameter" element
     */
    void setParameterArray(MaterialParameterType[] parameterArray);

    /**
     * Sets ith "Parameter" element
     */
    void setParameterArray(int i, MaterialParameterType parameter);

    /**
     * Inserts and returns a new empty value (as xml) as the ith "Parameter" element
     */
    MaterialParameterType insertNewParameter(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last "Parameter" element
     */
    MaterialParameterType addNewParameter();

    /**
     * Removes the ith "Parameter" element
     */
    void removeParameter(int i);

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory
    {
        /**
         * Returns a new, empty value with default options. The cast matches because the loader is
         * told which type to build. The context type loader that does the work is tied to the
         * current thread's context class loader.
         */
        public static com.talvaria.mes.dcs.ifc.MaterialParametersType newInstance() {
          return (com.talvaria.mes.dcs.ifc.MaterialParametersType) XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.MaterialParametersType.type, null );
        }

        /**
         * Works like the no-argument form, but the caller's options steer how the instance is
         * built.
         */
        public static com.talvaria.mes.dcs.ifc.MaterialParametersType newInstance(XmlOptions options) {
          return (com.talvaria.mes.dcs.ifc.MaterialParametersType) XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.MaterialParametersType.type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static com.talvaria.mes.dcs.ifc.MaterialParametersType parse(java.lang.String xmlAsString) throws XmlException {
          // The argument is XML markup, not a file name or path. Malformed text raises
          // XmlException. Parsing by itself does not check the content against the schema, so call
          // validate() on the result when that matters.
          return (com.talvaria.mes.dcs.ifc.MaterialParametersType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.MaterialParametersType.type, null );
        }
        /**
         * Each parse pair follows one pattern: the short form passes null options, and this form
         * passes the caller's options through unchanged to the same loader call.
         */
        public static com.talvaria.mes.dcs.ifc.MaterialParametersType parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (com.talvaria.mes.dcs.ifc.MaterialParametersType) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.MaterialParametersType.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.MaterialParametersType parse(java.io.File file) throws XmlException, java.io.IOException {
          // Reads the XML from the file's contents. I/O failures arrive as IOException, kept apart
          // from XmlException for bad XML.
          return (com.talvaria.mes.dcs.ifc.MaterialParametersType) XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.MaterialParametersType.type, null );
        }
        public static com.talvaria.mes.dcs.ifc.MaterialParametersType parse(java.io.File file, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.MaterialParametersType) XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.MaterialParametersType.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.MaterialParametersType parse(java.net.URL file) throws XmlException, java.io.IOException {
          // Opens and reads whatever the URL points to, so the call can block on that resource.
          return (com.talvaria.mes.dcs.ifc.MaterialParametersType) XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.MaterialParametersType.type, null );
        }
        public static com.talvaria.mes.dcs.ifc.MaterialParametersType parse(java.net.URL file, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.MaterialParametersType) XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.MaterialParametersType.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.MaterialParametersType parse(java.io.InputStream file) throws XmlException, java.io.IOException {
          // Takes raw XML bytes, so the character encoding comes from the XML itself.
          return (com.talvaria.mes.dcs.ifc.MaterialParametersType) XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.MaterialParametersType.type, null );
        }
        public static com.talvaria.mes.dcs.ifc.MaterialParametersType parse(java.io.InputStream file, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.MaterialParametersType) XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.MaterialParametersType.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.MaterialParametersType parse(java.io.Reader file) throws XmlException, java.io.IOException {
          // Takes characters that are already decoded, so an encoding declared inside the XML does
          // not change how the text is read.
          return (com.talvaria.mes.dcs.ifc.MaterialParametersType) XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.MaterialParametersType.type, null );
        }
        public static com.talvaria.mes.dcs.ifc.MaterialParametersType parse(java.io.Reader file, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.MaterialParametersType) XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.MaterialParametersType.type, options );
        }

        /** @param reader the stream reader from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.MaterialParametersType parse(javax.xml.stream.XMLStreamReader reader) throws XmlException {
          // Takes XML events from a StAX reader instead of serialized text.
          return (com.talvaria.mes.dcs.ifc.MaterialParametersType) XmlBeans.getContextTypeLoader().parse( reader, com.talvaria.mes.dcs.ifc.MaterialParametersType.type, null );
        }
        public static com.talvaria.mes.dcs.ifc.MaterialParametersType parse(javax.xml.stream.XMLStreamReader reader, XmlOptions options) throws XmlException {
          return (com.talvaria.mes.dcs.ifc.MaterialParametersType) XmlBeans.getContextTypeLoader().parse( reader, com.talvaria.mes.dcs.ifc.MaterialParametersType.type, options );
        }

        /** @param node the DOM node from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.MaterialParametersType parse(org.w3c.dom.Node node) throws XmlException {
          // Builds the value from an existing DOM node rather than from serialized text.
          return (com.talvaria.mes.dcs.ifc.MaterialParametersType) XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.MaterialParametersType.type, null );
        }
        public static com.talvaria.mes.dcs.ifc.MaterialParametersType parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
          return (com.talvaria.mes.dcs.ifc.MaterialParametersType) XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.MaterialParametersType.type, options );
        }

        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.MaterialParametersType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Serves only callers of the older XMLBeans stream API; the XMLStreamReader overloads do
          // the same job through standard StAX.
          return (com.talvaria.mes.dcs.ifc.MaterialParametersType) XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.MaterialParametersType.type, null );
        }
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.MaterialParametersType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talvaria.mes.dcs.ifc.MaterialParametersType) XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.MaterialParametersType.type, options );
        }

        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Unlike parse, this returns a stream whose events are checked against this schema type
          // as they are read.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.MaterialParametersType.type, null );
        }
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.MaterialParametersType.type, options );
        }

        /**
         * A private constructor on a final class means neither callers nor subclasses can create a
         * Factory.
         */
        private Factory() { } // No instance of this class allowed
    }
}
