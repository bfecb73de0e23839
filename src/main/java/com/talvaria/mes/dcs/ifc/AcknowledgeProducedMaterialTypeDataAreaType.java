/*
 * Binds the DataArea part of an AcknowledgeProducedMaterial message, which carries one
 * ResponseCriteria element of TransResponseCriteriaType. That element can be read, replaced, or
 * created in place with addNewResponseCriteria. No isSet or unset pair is offered for it, so
 * through this interface ResponseCriteria can be replaced but not removed. Within a message this
 * type is reached through AcknowledgeProducedMaterialType.getDataArea or created there with
 * addNewDataArea. The Factory methods build or parse a standalone instance by handing the static
 * type field to the XmlBeans context type loader, with null options wherever the caller gives
 * none.
 */
package com.talvaria.mes.dcs.ifc;

import org.apache.xmlbeans.XmlObject;

/**
 * This interface is a reference to the XmlBeans dynamic class representing XML type AcknowledgeProducedMaterialTypeDataAreaType.
 * Class implementation is generated internally using XmlBeans APIs.
 */
public interface AcknowledgeProducedMaterialTypeDataAreaType extends XmlObject
{
    /**
     * Resolved once when the interface initializes, from the same type system name shared with
     * AcknowledgeProducedMaterialType and the document interface but under its own handle. Every
     * Factory method passes this value, so it alone selects the schema type the loader produces.
     * If the lookup throws, the interface fails to initialize and every Factory call fails with
     * it.
     */
    org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans
                    .typeSystemForClassLoader(AcknowledgeProducedMaterialTypeDataAreaType.class.getClassLoader(),
                            "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1")
                    .resolveHandle("acknowledgeproducedmaterialtypedataareatypee88dtype");

    /**
     * Gets the "ResponseCriteria" element
     */
    TransResponseCriteriaType getResponseCriteria();

    /**
     * Sets the "ResponseCriteria" element
     */
    void setResponseCriteria(TransResponseCriteriaType responseCriteria);

    /**
     * Appends and returns a new empty "ResponseCriteria" element
     */
    TransResponseCriteriaType addNewResponseCriteria();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory
    {
        /**
         * Creates an empty standalone DataArea with no ResponseCriteria yet. Call
         * addNewResponseCriteria, or setResponseCriteria with an existing value, before reading
         * one back. To use the result in a message, pass it to
         * AcknowledgeProducedMaterialType.setDataArea.
         */
        public static AcknowledgeProducedMaterialTypeDataAreaType newInstance()
        {
            return (AcknowledgeProducedMaterialTypeDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .newInstance(AcknowledgeProducedMaterialTypeDataAreaType.type, null);
        }

        /**
         * Options go to the loader unchanged; null gives the same result as the no-argument
         * overload.
         */
        public static AcknowledgeProducedMaterialTypeDataAreaType newInstance(org.apache.xmlbeans.XmlOptions options)
        {
            return (AcknowledgeProducedMaterialTypeDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .newInstance(AcknowledgeProducedMaterialTypeDataAreaType.type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static AcknowledgeProducedMaterialTypeDataAreaType parse(java.lang.String xmlAsString)
                throws org.apache.xmlbeans.XmlException
        {
            // Parses a string of DataArea XML and binds it to this type, so getResponseCriteria
            // reads from the parsed content. Text that is not well-formed XML raises XmlException.
            return (AcknowledgeProducedMaterialTypeDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(xmlAsString, AcknowledgeProducedMaterialTypeDataAreaType.type, null);
        }

        public static AcknowledgeProducedMaterialTypeDataAreaType parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions
                options)
                throws org.apache.xmlbeans.XmlException
        {
            // String parse with the caller's options for this one call.
            return (AcknowledgeProducedMaterialTypeDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(xmlAsString, AcknowledgeProducedMaterialTypeDataAreaType.type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static AcknowledgeProducedMaterialTypeDataAreaType parse(java.io.File file)
                throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // Reads the file and parses its content. A file that cannot be opened or read raises
            // IOException, while malformed or mistyped XML raises XmlException.
            return (AcknowledgeProducedMaterialTypeDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(file, AcknowledgeProducedMaterialTypeDataAreaType.type, null);
        }

        public static AcknowledgeProducedMaterialTypeDataAreaType parse(java.io.File file, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // File parse with the caller's options passed straight through.
            return (AcknowledgeProducedMaterialTypeDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(file, AcknowledgeProducedMaterialTypeDataAreaType.type, options);
        }

        public static AcknowledgeProducedMaterialTypeDataAreaType parse(java.net.URL u)
                throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // Retrieves the content behind the URL, then parses it. Retrieval errors surface as
            // IOException, content errors as XmlException.
            return (AcknowledgeProducedMaterialTypeDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(u, AcknowledgeProducedMaterialTypeDataAreaType.type, null);
        }

        public static AcknowledgeProducedMaterialTypeDataAreaType parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // URL parse with the caller's options.
            return (AcknowledgeProducedMaterialTypeDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(u, AcknowledgeProducedMaterialTypeDataAreaType.type, options);
        }

        public static AcknowledgeProducedMaterialTypeDataAreaType parse(java.io.InputStream is)
                throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // Parses a byte stream, leaving the XML parser to determine the character encoding
            // from the data, for example from the XML declaration.
            return (AcknowledgeProducedMaterialTypeDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(is, AcknowledgeProducedMaterialTypeDataAreaType.type, null);
        }

        public static AcknowledgeProducedMaterialTypeDataAreaType parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions
                options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // Byte-stream parse with the caller's options.
            return (AcknowledgeProducedMaterialTypeDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(is, AcknowledgeProducedMaterialTypeDataAreaType.type, options);
        }

        public static AcknowledgeProducedMaterialTypeDataAreaType parse(java.io.Reader r)
                throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // Parses characters the Reader has already decoded, so the Reader's own charset, not
            // the XML declaration, fixed how the input bytes became text.
            return (AcknowledgeProducedMaterialTypeDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(r, AcknowledgeProducedMaterialTypeDataAreaType.type, null);
        }

        public static AcknowledgeProducedMaterialTypeDataAreaType parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // Reader parse with the caller's options.
            return (AcknowledgeProducedMaterialTypeDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(r, AcknowledgeProducedMaterialTypeDataAreaType.type, options);
        }

        public static AcknowledgeProducedMaterialTypeDataAreaType parse(javax.xml.stream.XMLStreamReader sr)
                throws org.apache.xmlbeans.XmlException
        {
            // Binds from the caller's StAX reader. Only XmlException is declared, unlike the file,
            // URL and stream overloads, which also declare IOException.
            return (AcknowledgeProducedMaterialTypeDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(sr, AcknowledgeProducedMaterialTypeDataAreaType.type, null);
        }

        public static AcknowledgeProducedMaterialTypeDataAreaType parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException
        {
            // StAX parse with the caller's options.
            return (AcknowledgeProducedMaterialTypeDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(sr, AcknowledgeProducedMaterialTypeDataAreaType.type, options);
        }

        public static AcknowledgeProducedMaterialTypeDataAreaType parse(org.w3c.dom.Node node)
                throws org.apache.xmlbeans.XmlException
        {
            // Binds an existing DOM node, such as a DataArea Element taken from a larger DOM tree,
            // to this type without reading text.
            return (AcknowledgeProducedMaterialTypeDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(node, AcknowledgeProducedMaterialTypeDataAreaType.type, null);
        }

        public static AcknowledgeProducedMaterialTypeDataAreaType parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException
        {
            // DOM parse with the caller's options.
            return (AcknowledgeProducedMaterialTypeDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(node, AcknowledgeProducedMaterialTypeDataAreaType.type, options);
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream}
         */
        @Deprecated
        public static AcknowledgeProducedMaterialTypeDataAreaType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            // Uses the XmlBeans XMLInputStream that the annotation marks deprecated; the
            // XMLStreamReader overloads above handle streamed input through the standard StAX
            // interface.
            return (AcknowledgeProducedMaterialTypeDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(xis, AcknowledgeProducedMaterialTypeDataAreaType.type, null);
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream}
         */
        @Deprecated
        public static AcknowledgeProducedMaterialTypeDataAreaType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org
                .apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            // Deprecated stream parse with options passed through; null matches the overload
            // above.
            return (AcknowledgeProducedMaterialTypeDataAreaType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(xis, AcknowledgeProducedMaterialTypeDataAreaType.type, options);
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream}
         */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream
                .XMLInputStream xis)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            // Builds nothing: it returns a stream wrapping the given one that checks events
            // against this DataArea type as they are read. Errors therefore appear while the
            // caller consumes the returned stream rather than when this method returns.
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, AcknowledgeProducedMaterialTypeDataAreaType.type, null);
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream}
         */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream
                .XMLInputStream xis, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            // Validating wrapper as above, with the caller's options handed to the loader.
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, AcknowledgeProducedMaterialTypeDataAreaType.type,
                            options);
        }

        private Factory()
        {
        } // No instance of this class allowed
    }
}
