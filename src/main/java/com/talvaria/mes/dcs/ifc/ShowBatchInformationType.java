/*
 * Declares the typed XML binding for ShowBatchInformationType, the complex content that sits under
 * the ShowBatchInformation root element. ApplicationArea and DataArea have only get, set and
 * addNew accessors. OtherInformations and the schemeVersionID attribute also have isSet and unset,
 * so their absence can be told apart from an empty value. The attribute can be read and written as
 * a plain String or as an XmlNormalizedString, whose XML Schema value space excludes tab, carriage
 * return and line feed. The nested Factory creates or parses instances through the context type
 * loader, using the `type` handle resolved once when the interface is initialized.
 */
package com.talvaria.mes.dcs.ifc;

/**
 * An XML ShowBatchInformationType.
 *
 * This is a complex type.
 */
public interface ShowBatchInformationType extends org.apache.xmlbeans.XmlObject
{
    /**
     * The schema type of this type, resolved from the compiled type system
     */
    org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType) org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ShowBatchInformationType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("showbatchinformationtype3716type");

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory
    {
        /**
         * Returns an instance with no child elements and no schemeVersionID attribute, so
         * isSetOtherInformations and isSetSchemeVersionID both report false until a value is set.
         */
        public static com.talvaria.mes.dcs.ifc.ShowBatchInformationType newInstance() {
          // A complex type has no root-element wrapper like a document type, so getApplicationArea
          // and the other accessors are called on this result directly.
          return (com.talvaria.mes.dcs.ifc.ShowBatchInformationType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.ShowBatchInformationType.type, null );
        }

        /**
         * The options are handed to the loader as given; a null argument yields the same result as
         * the no-argument form.
         */
        public static com.talvaria.mes.dcs.ifc.ShowBatchInformationType newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talvaria.mes.dcs.ifc.ShowBatchInformationType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.ShowBatchInformationType.type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static com.talvaria.mes.dcs.ifc.ShowBatchInformationType parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // The result is the complex type itself rather than a document, so callers read
          // getDataArea and the other accessors straight from it; unparseable text is reported as
          // XmlException.
          return (com.talvaria.mes.dcs.ifc.ShowBatchInformationType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.ShowBatchInformationType.type, null );
        }

        public static com.talvaria.mes.dcs.ifc.ShowBatchInformationType parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.ShowBatchInformationType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.ShowBatchInformationType.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ShowBatchInformationType parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // File problems come out as IOException and content problems as XmlException; the next
          // overload does the same read with caller-supplied XmlOptions.
          return (com.talvaria.mes.dcs.ifc.ShowBatchInformationType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.ShowBatchInformationType.type, null );
        }

        public static com.talvaria.mes.dcs.ifc.ShowBatchInformationType parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ShowBatchInformationType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.ShowBatchInformationType.type, options );
        }

        /** @param u the URL from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ShowBatchInformationType parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The loader reads the URL content; failure to reach or read it is an IOException,
          // separate from the XmlException raised for bad content.
          return (com.talvaria.mes.dcs.ifc.ShowBatchInformationType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.dcs.ifc.ShowBatchInformationType.type, null );
        }

        public static com.talvaria.mes.dcs.ifc.ShowBatchInformationType parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ShowBatchInformationType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.dcs.ifc.ShowBatchInformationType.type, options );
        }

        /** @param is the InputStream from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ShowBatchInformationType parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Byte input: the XML parser works out the text encoding, unlike the Reader overload,
          // which receives characters already decoded.
          return (com.talvaria.mes.dcs.ifc.ShowBatchInformationType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.dcs.ifc.ShowBatchInformationType.type, null );
        }

        public static com.talvaria.mes.dcs.ifc.ShowBatchInformationType parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ShowBatchInformationType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.dcs.ifc.ShowBatchInformationType.type, options );
        }

        /** @param r the Reader from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ShowBatchInformationType parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Character input from a Reader; an encoding given in an XML declaration does not change
          // how these characters are read.
          return (com.talvaria.mes.dcs.ifc.ShowBatchInformationType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.dcs.ifc.ShowBatchInformationType.type, null );
        }

        public static com.talvaria.mes.dcs.ifc.ShowBatchInformationType parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talvaria.mes.dcs.ifc.ShowBatchInformationType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.dcs.ifc.ShowBatchInformationType.type, options );
        }

        /** @param sr an XMLStreamReader from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ShowBatchInformationType parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // StAX input; the reader already holds its source, which is why only XmlException is
          // declared.
          return (com.talvaria.mes.dcs.ifc.ShowBatchInformationType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.dcs.ifc.ShowBatchInformationType.type, null );
        }

        public static com.talvaria.mes.dcs.ifc.ShowBatchInformationType parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.ShowBatchInformationType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.dcs.ifc.ShowBatchInformationType.type, options );
        }

        /** @param node a DOM Node from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.ShowBatchInformationType parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // DOM input already in memory; as with the StAX overload, no IOException is declared.
          return (com.talvaria.mes.dcs.ifc.ShowBatchInformationType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.ShowBatchInformationType.type, null );
        }

        public static com.talvaria.mes.dcs.ifc.ShowBatchInformationType parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talvaria.mes.dcs.ifc.ShowBatchInformationType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.ShowBatchInformationType.type, options );
        }

        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.ShowBatchInformationType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Accepts the library's deprecated XMLInputStream type; its read errors come as that
          // package's XMLStreamException, kept apart from XmlException.
          return (com.talvaria.mes.dcs.ifc.ShowBatchInformationType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.ShowBatchInformationType.type, null );
        }

        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.ShowBatchInformationType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talvaria.mes.dcs.ifc.ShowBatchInformationType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.ShowBatchInformationType.type, options );
        }

        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a stream wrapping xis that checks events against this complex type instead of
          // loading an object, which is why the result is not cast.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.ShowBatchInformationType.type, null );
        }

        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.ShowBatchInformationType.type, options );
        }

        /**
         * Factory is only a holder for static create and parse calls and carries no state, so its
         * results depend only on the arguments, `type` and the context type loader.
         */
        private Factory() { } // No instance of this class allowed
    }

    /**
     * Gets the "ApplicationArea" element
     */
    com.talvaria.mes.dcs.ifc.TransApplicationAreaType getApplicationArea();

    /**
     * Sets the "ApplicationArea" element
     */
    void setApplicationArea(com.talvaria.mes.dcs.ifc.TransApplicationAreaType applicationArea);

    /**
     * Appends and returns a new empty "ApplicationArea" element
     */
    com.talvaria.mes.dcs.ifc.TransApplicationAreaType addNewApplicationArea();

    /**
     * Gets the "DataArea" element
     */
    com.talvaria.mes.dcs.ifc.ShowBatchInformationDataAreaType getDataArea();

    /**
     * Sets the "DataArea" element
     */
    void setDataArea(com.talvaria.mes.dcs.ifc.ShowBatchInformationDataAreaType dataArea);

    /**
     * Appends and returns a new empty "DataArea" element
     */
    com.talvaria.mes.dcs.ifc.ShowBatchInformationDataAreaType addNewDataArea();

    /**
     * Gets the "OtherInformations" element
     */
    com.talvaria.mes.dcs.ifc.OtherInformationsType getOtherInformations();

    /**
     * True if has "OtherInformations" element
     */
    boolean isSetOtherInformations();

    /**
     * Sets the "OtherInformations" element
     */
    void setOtherInformations(com.talvaria.mes.dcs.ifc.OtherInformationsType otherInformations);

    /**
     * Appends and returns a new empty "OtherInformations" element
     */
    com.talvaria.mes.dcs.ifc.OtherInformationsType addNewOtherInformations();

    /**
     * Unsets the "OtherInformations" element
     */
    void unsetOtherInformations();

    /**
     * Gets the "schemeVersionID" attribute
     */
    java.lang.String getSchemeVersionID();

    /**
     * Gets (as xml) the "schemeVersionID" attribute
     */
    org.apache.xmlbeans.XmlNormalizedString xgetSchemeVersionID();

    /**
     * True if has "schemeVersionID" attribute
     */
    boolean isSetSchemeVersionID();

    /**
     * Sets the "schemeVersionID" attribute
     */
    void setSchemeVersionID(java.lang.String schemeVersionID);

    /**
     * Sets (as xml) the "schemeVersionID" attribute
     */
    void xsetSchemeVersionID(org.apache.xmlbeans.XmlNormalizedString schemeVersionID);

    /**
     * Unsets the "schemeVersionID" attribute
     */
    void unsetSchemeVersionID();
}
