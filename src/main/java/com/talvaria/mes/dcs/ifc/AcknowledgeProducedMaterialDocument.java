/*
 * Binds the AcknowledgeProducedMaterial XML document to Java objects. To build a message, a caller
 * creates an empty document with Factory.newInstance and then calls
 * addNewAcknowledgeProducedMaterial to get the AcknowledgeProducedMaterialType that holds the
 * content. To read one, a caller uses a Factory.parse overload and descends with
 * getAcknowledgeProducedMaterial. Every Factory method hands the static type field to the XmlBeans
 * context type loader, which comes from the calling thread's context class loader, so that field
 * alone decides which schema type is built or bound. Overloads without an XmlOptions argument pass
 * null, which leaves XmlBeans on its default settings.
 */
package com.talvaria.mes.dcs.ifc;

import org.apache.xmlbeans.XmlObject;

/**
 * This interface is a reference to the XmlBeans dynamic class representing the XML document
 * holding an AcknowledgeProducedMaterial element.
 * Class implementation is generated internally using XmlBeans APIs.
 */
public interface AcknowledgeProducedMaterialDocument extends XmlObject
{
    /**
     * Resolved once, when the interface is first initialized: the compiled type system is looked
     * up by name through this interface's own class loader, and the handle selects the document
     * type within it. Both strings have to match the compiled schema resources on the classpath
     * exactly. If the lookup throws, initialization fails, and later uses of the interface fail as
     * well, including every Factory method.
     */
    org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans
                    .typeSystemForClassLoader(AcknowledgeProducedMaterialDocument.class.getClassLoader(),
                            "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1")
                    .resolveHandle("acknowledgeproducedmaterial2e52doctype");

    /**
     * Gets the "AcknowledgeProducedMaterial" element
     */
    AcknowledgeProducedMaterialType getAcknowledgeProducedMaterial();

    /**
     * Sets the "AcknowledgeProducedMaterial" element
     */
    void setAcknowledgeProducedMaterial(AcknowledgeProducedMaterialType acknowledgeProducedMaterial);

    /**
     * Appends and returns a new empty "AcknowledgeProducedMaterial" element
     */
    AcknowledgeProducedMaterialType addNewAcknowledgeProducedMaterial();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory
    {
        /**
         * Creates an empty document of this type without its root element. Call
         * addNewAcknowledgeProducedMaterial before filling in content, because
         * getAcknowledgeProducedMaterial has no element to return until then.
         */
        public static AcknowledgeProducedMaterialDocument newInstance()
        {
            return (AcknowledgeProducedMaterialDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .newInstance(AcknowledgeProducedMaterialDocument.type, null);
        }

        /**
         * The options reach the loader unchanged; passing null gives exactly the no-argument form,
         * which passes null itself.
         */
        public static AcknowledgeProducedMaterialDocument newInstance(org.apache.xmlbeans.XmlOptions options)
        {
            return (AcknowledgeProducedMaterialDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .newInstance(AcknowledgeProducedMaterialDocument.type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static AcknowledgeProducedMaterialDocument parse(java.lang.String xmlAsString)
                throws org.apache.xmlbeans.XmlException
        {
            // Parses the complete string as one XML document and binds it to this document type,
            // so getAcknowledgeProducedMaterial reads its root. Text that is not well-formed XML
            // raises XmlException instead of returning.
            return (AcknowledgeProducedMaterialDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(xmlAsString, AcknowledgeProducedMaterialDocument.type, null);
        }

        public static AcknowledgeProducedMaterialDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException
        {
            // The options apply to this parse call only; the string and type travel to the loader
            // as in the overload above.
            return (AcknowledgeProducedMaterialDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(xmlAsString, AcknowledgeProducedMaterialDocument.type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static AcknowledgeProducedMaterialDocument parse(java.io.File file)
                throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // Opens and reads the file, then parses it. A file that cannot be opened or read
            // raises IOException, while bad XML inside it raises XmlException.
            return (AcknowledgeProducedMaterialDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(file, AcknowledgeProducedMaterialDocument.type, null);
        }

        public static AcknowledgeProducedMaterialDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // Same file parse, with the caller's options passed straight through.
            return (AcknowledgeProducedMaterialDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(file, AcknowledgeProducedMaterialDocument.type, options);
        }

        public static AcknowledgeProducedMaterialDocument parse(java.net.URL u)
                throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // Fetches the content from the URL and parses it; failures while fetching arrive as
            // IOException and problems with the content as XmlException.
            return (AcknowledgeProducedMaterialDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(u, AcknowledgeProducedMaterialDocument.type, null);
        }

        public static AcknowledgeProducedMaterialDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // URL parse with caller-supplied options; null behaves like the overload above.
            return (AcknowledgeProducedMaterialDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(u, AcknowledgeProducedMaterialDocument.type, options);
        }

        public static AcknowledgeProducedMaterialDocument parse(java.io.InputStream is)
                throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // Parses raw bytes, so the XML parser works out the character encoding itself, for
            // example from the XML declaration, rather than the caller choosing one.
            return (AcknowledgeProducedMaterialDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(is, AcknowledgeProducedMaterialDocument.type, null);
        }

        public static AcknowledgeProducedMaterialDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // Byte-stream parse with the given options passed through.
            return (AcknowledgeProducedMaterialDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(is, AcknowledgeProducedMaterialDocument.type, options);
        }

        public static AcknowledgeProducedMaterialDocument parse(java.io.Reader r)
                throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // Parses characters the Reader has already decoded, so any encoding named in the XML
            // declaration plays no part in how the bytes were turned into text.
            return (AcknowledgeProducedMaterialDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(r, AcknowledgeProducedMaterialDocument.type, null);
        }

        public static AcknowledgeProducedMaterialDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // Reader parse with the caller's options passed through.
            return (AcknowledgeProducedMaterialDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(r, AcknowledgeProducedMaterialDocument.type, options);
        }

        public static AcknowledgeProducedMaterialDocument parse(javax.xml.stream.XMLStreamReader sr)
                throws org.apache.xmlbeans.XmlException
        {
            // Binds from the events of a StAX reader the caller has already positioned. Only
            // XmlException is declared here, unlike the file, URL and stream overloads, which also
            // declare IOException.
            return (AcknowledgeProducedMaterialDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(sr, AcknowledgeProducedMaterialDocument.type, null);
        }

        public static AcknowledgeProducedMaterialDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException
        {
            // StAX parse with the caller's options passed through.
            return (AcknowledgeProducedMaterialDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(sr, AcknowledgeProducedMaterialDocument.type, options);
        }

        public static AcknowledgeProducedMaterialDocument parse(org.w3c.dom.Node node)
                throws org.apache.xmlbeans.XmlException
        {
            // Binds an existing DOM node, such as a Document or its root Element, to this type
            // rather than reading text; only XmlException is declared.
            return (AcknowledgeProducedMaterialDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(node, AcknowledgeProducedMaterialDocument.type, null);
        }

        public static AcknowledgeProducedMaterialDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException
        {
            // DOM parse with the caller's options passed through.
            return (AcknowledgeProducedMaterialDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(node, AcknowledgeProducedMaterialDocument.type, options);
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream}
         */
        @Deprecated
        public static AcknowledgeProducedMaterialDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            // Takes XmlBeans' own XMLInputStream, which the annotation marks deprecated. The
            // XMLStreamReader overloads above cover the same streaming case through the standard
            // StAX interface.
            return (AcknowledgeProducedMaterialDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(xis, AcknowledgeProducedMaterialDocument.type, null);
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream}
         */
        @Deprecated
        public static AcknowledgeProducedMaterialDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache
                .xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            // Deprecated stream parse with options passed through; null matches the overload
            // above.
            return (AcknowledgeProducedMaterialDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(xis, AcknowledgeProducedMaterialDocument.type, options);
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream}
         */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream
                .XMLInputStream xis)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            // Parses nothing itself. It returns a wrapper around the given stream that checks
            // events against this document type as the caller reads them, so validation errors
            // surface while the returned stream is consumed.
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, AcknowledgeProducedMaterialDocument.type, null);
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream}
         */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream
                .XMLInputStream xis,
                                                                                                org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            // Validating wrapper as above, with the caller's options handed to the loader.
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, AcknowledgeProducedMaterialDocument.type, options);
        }

        private Factory()
        {
        } // No instance of this class allowed
    }
}
