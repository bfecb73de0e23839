/*
 * Declares a complex schema type holding an ordered, repeatable sequence of ActualEquipmentID
 * elements, plus a Factory that creates or parses instances. Each element can be handled in two
 * ways: as a plain String through get, set, insert and add, or as an EquipmentIDType object
 * through the x-prefixed methods and insertNew/addNew. The insertNew and addNew methods return an
 * empty element for the caller to fill. All indexed methods share one position numbering, and
 * sizeOfActualEquipmentIDArray gives the count those indexes must stay within. The List getters
 * are the non-deprecated way to read every value at once, since the array getters are marked
 * deprecated.
 */
package com.talvaria.mes.dcs.ifc;

/**
 * Actual Equipment ID list
 * XML Type:  EquipmentListType
 */
public interface EquipmentListType extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved by its own handle from the same named type system as EquipmentIDType. The Factory
     * methods hand this complex type to the loader, while each contained ActualEquipmentID element
     * is typed as EquipmentIDType.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(EquipmentListType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("equipmentlisttypec8c1type");

    /**
     * Gets a List of "ActualEquipmentID" elements
     */
    java.util.List<java.lang.String> getActualEquipmentIDList();

    /**
     * Gets array of all "ActualEquipmentID" elements
     * @deprecated
     */
    @Deprecated
    java.lang.String[] getActualEquipmentIDArray();

    /**
     * Gets ith "ActualEquipmentID" element
     */
    java.lang.String getActualEquipmentIDArray(int i);

    /**
     * Gets (as xml) a List of "ActualEquipmentID" elements
     */
    java.util.List<com.talvaria.mes.dcs.ifc.EquipmentIDType> xgetActualEquipmentIDList();

    /**
     * Gets (as xml) array of all "ActualEquipmentID" elements
     * @deprecated
     */
    @Deprecated
    com.talvaria.mes.dcs.ifc.EquipmentIDType[] xgetActualEquipmentIDArray();

    /**
     * Gets (as xml) ith "ActualEquipmentID" element
     */
    com.talvaria.mes.dcs.ifc.EquipmentIDType xgetActualEquipmentIDArray(int i);

    /**
     * Returns number of "ActualEquipmentID" element
     */
    int sizeOfActualEquipmentIDArray();

    /**
     * Sets array of all "ActualEquipmentID" element
     */
    void setActualEquipmentIDArray(java.lang.String[] actualEquipmentIDArray);

    /**
     * Sets ith "ActualEquipmentID" element
     */
    void setActualEquipmentIDArray(int i, java.lang.String actualEquipmentID);

    /**
     * Sets (as xml) array of all "ActualEquipmentID" element
     */
    void xsetActualEquipmentIDArray(com.talvaria.mes.dcs.ifc.EquipmentIDType[] actualEquipmentIDArray);

    /**
     * Sets (as xml) ith "ActualEquipmentID" element
     */
    void xsetActualEquipmentIDArray(int i, com.talvaria.mes.dcs.ifc.EquipmentIDType actualEquipmentID);

    /**
     * Inserts the value as the ith "ActualEquipmentID" element
     */
    void insertActualEquipmentID(int i, java.lang.String actualEquipmentID);

    /**
     * Appends the value as the last "ActualEquipmentID" element
     */
    void addActualEquipmentID(java.lang.String actualEquipmentID);

    /**
     * Inserts and returns a new empty value (as xml) as the ith "ActualEquipmentID" element
     */
    com.talvaria.mes.dcs.ifc.EquipmentIDType insertNewActualEquipmentID(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last "ActualEquipmentID" element
     */
    com.talvaria.mes.dcs.ifc.EquipmentIDType addNewActualEquipmentID();

    /**
     * Removes the ith "ActualEquipmentID" element
     */
    void removeActualEquipmentID(int i);

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory
    {
        /**
         * Creates an empty list with no ActualEquipmentID elements, to be filled with the add or
         * insert methods. Unlike DescriptionType and EquipmentIDType, this Factory has no
         * newValue, because the content is a sequence of elements rather than one simple value.
         */
        public static com.talvaria.mes.dcs.ifc.EquipmentListType newInstance() {
          // The loader comes from the thread context class loader, and null means default options.
          return (com.talvaria.mes.dcs.ifc.EquipmentListType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.EquipmentListType.type, null );
        }

        /**
         * Forwarding null options here is the same as calling newInstance().
         */
        public static com.talvaria.mes.dcs.ifc.EquipmentListType newInstance( org.apache.xmlbeans.XmlOptions options ) {
          return (com.talvaria.mes.dcs.ifc.EquipmentListType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.talvaria.mes.dcs.ifc.EquipmentListType.type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static com.talvaria.mes.dcs.ifc.EquipmentListType parse( java.lang.String xmlAsString )
            throws org.apache.xmlbeans.XmlException {
            // Parses XML markup holding the ActualEquipmentID elements; malformed text raises
            // XmlException.
            return (com.talvaria.mes.dcs.ifc.EquipmentListType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.EquipmentListType.type, null );
        }

        /**
         * Parses the same way as the one-argument string form, but with the caller's options.
         */
        public static com.talvaria.mes.dcs.ifc.EquipmentListType parse( java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException {
            return (com.talvaria.mes.dcs.ifc.EquipmentListType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talvaria.mes.dcs.ifc.EquipmentListType.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static com.talvaria.mes.dcs.ifc.EquipmentListType parse( java.io.File file )
            throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Reads the list from a file; access problems give IOException and malformed content
            // gives XmlException.
            return (com.talvaria.mes.dcs.ifc.EquipmentListType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.EquipmentListType.type, null );
        }

        /**
         * Reads the file the same way, with the caller's options given to the loader.
         */
        public static com.talvaria.mes.dcs.ifc.EquipmentListType parse( java.io.File file, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.talvaria.mes.dcs.ifc.EquipmentListType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.talvaria.mes.dcs.ifc.EquipmentListType.type, options );
        }

        public static com.talvaria.mes.dcs.ifc.EquipmentListType parse( java.net.URL u )
            throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Fetches the list from a URL, so network failures also surface as IOException.
            return (com.talvaria.mes.dcs.ifc.EquipmentListType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.dcs.ifc.EquipmentListType.type, null );
        }

        public static com.talvaria.mes.dcs.ifc.EquipmentListType parse( java.net.URL u, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.talvaria.mes.dcs.ifc.EquipmentListType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.talvaria.mes.dcs.ifc.EquipmentListType.type, options );
        }

        public static com.talvaria.mes.dcs.ifc.EquipmentListType parse( java.io.InputStream is )
            throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Reads raw bytes and leaves character decoding to the parser.
            return (com.talvaria.mes.dcs.ifc.EquipmentListType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.dcs.ifc.EquipmentListType.type, null );
        }

        public static com.talvaria.mes.dcs.ifc.EquipmentListType parse( java.io.InputStream is, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.talvaria.mes.dcs.ifc.EquipmentListType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.talvaria.mes.dcs.ifc.EquipmentListType.type, options );
        }

        public static com.talvaria.mes.dcs.ifc.EquipmentListType parse( java.io.Reader r )
            throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Takes characters that are already decoded, so a declared encoding does not govern
            // decoding.
            return (com.talvaria.mes.dcs.ifc.EquipmentListType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.dcs.ifc.EquipmentListType.type, null );
        }

        public static com.talvaria.mes.dcs.ifc.EquipmentListType parse( java.io.Reader r, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.talvaria.mes.dcs.ifc.EquipmentListType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.talvaria.mes.dcs.ifc.EquipmentListType.type, options );
        }

        public static com.talvaria.mes.dcs.ifc.EquipmentListType parse( javax.xml.stream.XMLStreamReader sr )
            throws org.apache.xmlbeans.XmlException {
            // Reads from a StAX reader; only XmlException is declared here.
            return (com.talvaria.mes.dcs.ifc.EquipmentListType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.dcs.ifc.EquipmentListType.type, null );
        }

        public static com.talvaria.mes.dcs.ifc.EquipmentListType parse( javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException {
            return (com.talvaria.mes.dcs.ifc.EquipmentListType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.talvaria.mes.dcs.ifc.EquipmentListType.type, options );
        }

        public static com.talvaria.mes.dcs.ifc.EquipmentListType parse( org.w3c.dom.Node node )
            throws org.apache.xmlbeans.XmlException {
            // Binds an existing DOM node, with its child elements, to this list type.
            return (com.talvaria.mes.dcs.ifc.EquipmentListType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.EquipmentListType.type, null );
        }

        public static com.talvaria.mes.dcs.ifc.EquipmentListType parse( org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException {
            return (com.talvaria.mes.dcs.ifc.EquipmentListType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.talvaria.mes.dcs.ifc.EquipmentListType.type, options );
        }

        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.EquipmentListType parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Deprecated overload on the XMLBeans XMLInputStream API, which is why it can also
            // throw XMLStreamException.
            return (com.talvaria.mes.dcs.ifc.EquipmentListType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.EquipmentListType.type, null );
        }

        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.EquipmentListType parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (com.talvaria.mes.dcs.ifc.EquipmentListType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.talvaria.mes.dcs.ifc.EquipmentListType.type, options );
        }

        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Returns a stream that validates the incoming events against this list type while
            // they are read, rather than building a list object.
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.EquipmentListType.type, null );
        }

        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Builds the same validating wrapper with caller options.
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talvaria.mes.dcs.ifc.EquipmentListType.type, options );
        }

        /**
         * The private constructor keeps Factory from being instantiated.
         */
        private Factory() { } // No instance of this class allowed
    }
}
