/*
 * Declares the XmlBeans binding for an XML document whose root element is
 * AcknowledgeConsumedMaterial, holding one AcknowledgeConsumedMaterialType child that callers read
 * with get, replace with set or create empty in place with addNew. The nested Factory turns each
 * kind of input (string, file, URL, byte stream, reader, StAX reader, DOM node and the older
 * XMLInputStream) into an instance. It does this by handing the input, together with the schema
 * type held in the static type field, to the context type loader and casting the result. Every
 * newInstance and parse method exists in a pair, and the one-argument form passes null options so
 * the loader's defaults apply.
 */
package com.talvaria.mes.dcs.ifc;

import org.apache.xmlbeans.XmlObject;

/**
 * An XML document type.
 * Localname: AcknowledgeConsumedMaterial
 * Java type: com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialDocument
 */
public interface AcknowledgeConsumedMaterialDocument extends XmlObject
{
    /**
     * Resolved once, when the interface is first initialised, by loading the schema type system
     * named in the string through this interface's own class loader and looking up this document's
     * handle in it; every Factory method reads this field, so they all bind to the same
     * SchemaType.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(AcknowledgeConsumedMaterialDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("acknowledgeconsumedmaterialdcb6doctype");

    /**
     * A document root locator bean class.
     */
    public static final class Factory
    {
        /**
         * Builds an empty document of this type with default options; it has no root element until
         * addNewAcknowledgeConsumedMaterial or setAcknowledgeConsumedMaterial supplies one.
         */
        public static com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialDocument newInstance() {
          // The context type loader works from the current thread's context class loader, whereas
          // type came from this interface's own loader; the cast holds because the loader creates
          // an instance of exactly the type it is given.
          return (com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialDocument.type, null );
        }

        public static com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          // Options given here are applied while the empty document is created; passing null
          // behaves like the no-argument form.
          return (com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialDocument.type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the entire string and binds the result to this document type; text that is not
          // well-formed XML makes the loader throw XmlException.
          return (com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialDocument.type, null );
        }
        public static com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Same as the one-argument string form, except the caller's XmlOptions govern how the
          // text is loaded.
          return (com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialDocument.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads the file from disk; an unreadable file raises IOException, while bad XML content
          // raises XmlException.
          return (com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialDocument.type, null );
        }
        public static com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The caller's options apply to this file load; null gives the same result as the
          // one-argument overload.
          return (com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialDocument.type, options );
        }

        /** @param u the url from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Opens the URL and parses the content it returns, so connection and read failures
          // arrive as IOException.
          return (com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialDocument.type, null );
        }
        public static com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // As the URL form above, with caller-supplied load options.
          return (com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialDocument.type, options );
        }

        /** @param is the inputstream from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Input here is raw bytes, so the XML parser works out the character encoding from the
          // document itself.
          return (com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialDocument.type, null );
        }
        public static com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Byte-stream parse with the caller's options passed through unchanged.
          return (com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialDocument.type, options );
        }

        /** @param r the reader from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // A Reader hands over characters that are already decoded, so unlike the InputStream
          // form no byte encoding has to be detected.
          return (com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialDocument.type, null );
        }
        public static com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Character-stream parse with the caller's options passed through unchanged.
          return (com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialDocument.type, options );
        }

        /** @param sr an xmlstreamreader from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Binds from a StAX reader supplied by the caller; like the DOM forms it declares only
          // XmlException, since no file, URL or byte stream is opened by this method.
          return (com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialDocument.type, null );
        }
        public static com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // StAX form that forwards the caller's options to the loader.
          return (com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialDocument.type, options );
        }

        /** @param node a dom node from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds the binding from an existing DOM node instead of from text.
          return (com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialDocument.type, null );
        }
        public static com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // DOM form that forwards the caller's options to the loader.
          return (com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialDocument.type, options );
        }

        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Reads from the legacy XMLInputStream API, binding to the same type as the other parse
          // methods; it may also throw that API's XMLStreamException.
          return (com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialDocument.type, null );
        }

        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Legacy stream parse with caller options.
          return (com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialDocument.type, options );
        }

        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Does not bind anything: it returns a stream wrapped so that events read from it are
          // checked against this document type.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialDocument.type, null );
        }

        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Validating wrapper with caller options.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialDocument.type, options );
        }

        /**
         * With the class final and this constructor private, Factory can only be used through its
         * static methods.
         */
        private Factory() { } // No instance of this class allowed
    }

    /**
     * Gets the "AcknowledgeConsumedMaterial" element
     */
    com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType getAcknowledgeConsumedMaterial();

    /**
     * Sets the "AcknowledgeConsumedMaterial" element
     */
    void setAcknowledgeConsumedMaterial(com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType acknowledgeConsumedMaterial);

    /**
     * Appends and returns a new empty "AcknowledgeConsumedMaterial" element
     */
    com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType addNewAcknowledgeConsumedMaterial();
}
