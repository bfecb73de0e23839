/*
 * Binds the content of an AcknowledgeProducedMaterial message. ApplicationArea and DataArea can
 * each be read, replaced or created in place. OtherInformations can also be tested and removed,
 * and schemeVersionID is offered both as a plain String and as an XmlNormalizedString. Inside a
 * full document this type is reached through
 * AcknowledgeProducedMaterialDocument.getAcknowledgeProducedMaterial, and the addNew methods
 * create children that live inside that same tree. The Factory below instead creates or parses a
 * standalone instance by handing the static type field to the XmlBeans context type loader. Test
 * isSetOtherInformations or isSetSchemeVersionID before reading those optional parts, since an
 * absent one has no content to give back.
 */
package com.talvaria.mes.dcs.ifc;

import org.apache.xmlbeans.XmlObject;

/**
 * This interface is a reference to the XmlBeans dynamic class representing XML type AcknowledgeProducedMaterialType.
 * Class implementation is generated internally using XmlBeans APIs.
 */
public interface AcknowledgeProducedMaterialType extends XmlObject
{
    /**
     * Looked up once at interface initialization from the same compiled type system name as the
     * document interface, but with its own handle. Factory calls pass this SchemaType, so the
     * loader builds or binds this complex type rather than the enclosing document.
     */
    org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans
                    .typeSystemForClassLoader(AcknowledgeProducedMaterialType.class.getClassLoader(),
                            "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1")
                    .resolveHandle("acknowledgeproducedmaterialtype2dbctype");

    /**
     * Gets the "ApplicationArea" element
     */
    TransApplicationAreaType getApplicationArea();

    /**
     * Sets the "ApplicationArea" element
     */
    void setApplicationArea(TransApplicationAreaType applicationArea);

    /**
     * Appends and returns a new empty "ApplicationArea" element
     */
    TransApplicationAreaType addNewApplicationArea();

    /**
     * Gets the "DataArea" element
     */
    AcknowledgeProducedMaterialTypeDataAreaType getDataArea();

    /**
     * Sets the "DataArea" element
     */
    void setDataArea(AcknowledgeProducedMaterialTypeDataAreaType dataArea);

    /**
     * Appends and returns a new empty "DataArea" element
     */
    AcknowledgeProducedMaterialTypeDataAreaType addNewDataArea();

    /**
     * Gets the "OtherInformations" element
     */
    OtherInformationsType getOtherInformations();

    /**
     * True if has "OtherInformations" element
     */
    boolean isSetOtherInformations();

    /**
     * Sets the "OtherInformations" element
     */
    void setOtherInformations(OtherInformationsType otherInformations);

    /**
     * Appends and returns a new empty "OtherInformations" element
     */
    OtherInformationsType addNewOtherInformations();

    /**
     * Unsets the "OtherInformations" element
     */
    void unsetOtherInformations();

    /**
     * Gets the "schemeVersionID" value
     */
    java.lang.String getSchemeVersionID();

    /**
     * Gets (as xml) the "schemeVersionID" value
     */
    org.apache.xmlbeans.XmlNormalizedString xgetSchemeVersionID();

    /**
     * True if has "schemeVersionID" value
     */
    boolean isSetSchemeVersionID();

    /**
     * Sets the "schemeVersionID" value
     */
    void setSchemeVersionID(java.lang.String schemeVersionID);

    /**
     * Sets (as xml) the "schemeVersionID" value
     */
    void xsetSchemeVersionID(org.apache.xmlbeans.XmlNormalizedString schemeVersionID);

    /**
     * Unsets the "schemeVersionID" value
     */
    void unsetSchemeVersionID();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory
    {
        /**
         * Creates an empty standalone instance that belongs to no
         * AcknowledgeProducedMaterialDocument; ApplicationArea and DataArea start absent until set
         * or created with addNewApplicationArea and addNewDataArea. To place it in a document,
         * pass it to that document's setAcknowledgeProducedMaterial.
         */
        public static AcknowledgeProducedMaterialType newInstance()
        {
            return (AcknowledgeProducedMaterialType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .newInstance(AcknowledgeProducedMaterialType.type, null);
        }

        /**
         * Options go to the loader as given; null makes this identical to the no-argument
         * overload.
         */
        public static AcknowledgeProducedMaterialType newInstance(org.apache.xmlbeans.XmlOptions options)
        {
            return (AcknowledgeProducedMaterialType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .newInstance(AcknowledgeProducedMaterialType.type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static AcknowledgeProducedMaterialType parse(java.lang.String xmlAsString)
                throws org.apache.xmlbeans.XmlException
        {
            // Parses a string holding this type's XML. The result is typed as
            // AcknowledgeProducedMaterialType, so getApplicationArea, getDataArea and the
            // schemeVersionID accessors read straight from what was parsed. Input that is not
            // well-formed XML raises XmlException.
            return (AcknowledgeProducedMaterialType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(xmlAsString, AcknowledgeProducedMaterialType.type, null);
        }

        public static AcknowledgeProducedMaterialType parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException
        {
            // String parse with per-call options; everything else matches the overload above.
            return (AcknowledgeProducedMaterialType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(xmlAsString, AcknowledgeProducedMaterialType.type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static AcknowledgeProducedMaterialType parse(java.io.File file)
                throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // Reads the file and parses it. Trouble opening or reading the file raises
            // IOException, and bad XML raises XmlException, so callers have to handle both.
            return (AcknowledgeProducedMaterialType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(file, AcknowledgeProducedMaterialType.type, null);
        }

        public static AcknowledgeProducedMaterialType parse(java.io.File file, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // File parse with the caller's options passed through unchanged.
            return (AcknowledgeProducedMaterialType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(file, AcknowledgeProducedMaterialType.type, options);
        }

        public static AcknowledgeProducedMaterialType parse(java.net.URL u)
                throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // Retrieves the content at the URL before parsing. Retrieval failures come back as
            // IOException, content errors as XmlException.
            return (AcknowledgeProducedMaterialType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(u, AcknowledgeProducedMaterialType.type, null);
        }

        public static AcknowledgeProducedMaterialType parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // URL parse with per-call options.
            return (AcknowledgeProducedMaterialType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(u, AcknowledgeProducedMaterialType.type, options);
        }

        public static AcknowledgeProducedMaterialType parse(java.io.InputStream is)
                throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // The parser decides the character encoding from the bytes themselves, for example
            // through the XML declaration, since no encoding is supplied by the caller.
            return (AcknowledgeProducedMaterialType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(is, AcknowledgeProducedMaterialType.type, null);
        }

        public static AcknowledgeProducedMaterialType parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // Byte-stream parse with per-call options.
            return (AcknowledgeProducedMaterialType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(is, AcknowledgeProducedMaterialType.type, options);
        }

        public static AcknowledgeProducedMaterialType parse(java.io.Reader r)
                throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // Takes text already decoded by the Reader, so the decoding choice was made by whoever
            // built the Reader, not by the XML declaration.
            return (AcknowledgeProducedMaterialType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(r, AcknowledgeProducedMaterialType.type, null);
        }

        public static AcknowledgeProducedMaterialType parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // Reader parse with per-call options.
            return (AcknowledgeProducedMaterialType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(r, AcknowledgeProducedMaterialType.type, options);
        }

        public static AcknowledgeProducedMaterialType parse(javax.xml.stream.XMLStreamReader sr)
                throws org.apache.xmlbeans.XmlException
        {
            // Binds from a StAX reader supplied by the caller. Only XmlException is declared,
            // because this overload, unlike the file, URL and stream ones, lists no IOException.
            return (AcknowledgeProducedMaterialType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(sr, AcknowledgeProducedMaterialType.type, null);
        }

        public static AcknowledgeProducedMaterialType parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException
        {
            // StAX parse with per-call options.
            return (AcknowledgeProducedMaterialType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(sr, AcknowledgeProducedMaterialType.type, options);
        }

        public static AcknowledgeProducedMaterialType parse(org.w3c.dom.Node node)
                throws org.apache.xmlbeans.XmlException
        {
            // Binds an existing DOM node to this type instead of reading text. A node whose
            // content does not fit the schema type surfaces as XmlException.
            return (AcknowledgeProducedMaterialType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(node, AcknowledgeProducedMaterialType.type, null);
        }

        public static AcknowledgeProducedMaterialType parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException
        {
            // DOM parse with per-call options.
            return (AcknowledgeProducedMaterialType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(node, AcknowledgeProducedMaterialType.type, options);
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream}
         */
        @Deprecated
        public static AcknowledgeProducedMaterialType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            // Uses the XmlBeans-specific XMLInputStream that the annotation marks deprecated; the
            // XMLStreamReader overloads cover the same case with the standard StAX interface.
            return (AcknowledgeProducedMaterialType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(xis, AcknowledgeProducedMaterialType.type, null);
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream}
         */
        @Deprecated
        public static AcknowledgeProducedMaterialType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans
                .XmlOptions options)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            // Deprecated stream parse with options; null matches the overload above.
            return (AcknowledgeProducedMaterialType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
                    .parse(xis, AcknowledgeProducedMaterialType.type, options);
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream}
         */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream
                .XMLInputStream xis)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            // Returns a wrapping stream rather than a parsed object. Events are checked against
            // this type as the caller pulls them, so validation problems show up during
            // consumption, not at this call.
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, AcknowledgeProducedMaterialType.type, null);
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream}
         */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream
                .XMLInputStream xis, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            // Validating wrapper as above, with options handed to the loader.
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, AcknowledgeProducedMaterialType.type, options);
        }

        private Factory()
        {
        } // No instance of this class allowed
    }
}
