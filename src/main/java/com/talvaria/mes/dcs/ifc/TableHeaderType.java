package com.talvaria.mes.dcs.ifc;

/**
 * An XML TableHeaderType.
 *
 * This is a complex type.
 */
public interface TableHeaderType extends org.apache.xmlbeans.XmlObject {
    /**
     * Header1 has only get, set and their xml forms, so it is required and cannot be nil. Header2
     * to Header5 each have isSet, unset, isNil and setNil, so each may be absent, present with
     * text, or present but nil. Absent and nil are different states in the document. unsetHeaderN
     * removes the element, while setNilHeaderN keeps it and marks it nil, after which isSetHeaderN
     * is true. Code that only checks isSetHeaderN must also check isNilHeaderN before trusting the
     * text. All five headers are StringWithMaxLength and share its length limit. The type is
     * resolved through this interface's own class loader when the interface is first initialized.
     */
    org.apache.xmlbeans.SchemaType       type =
            (org.apache.xmlbeans.SchemaType) org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(
                    com.talvaria.mes.dcs.ifc.TableHeaderType.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("tableheadertype6c30type");

    /**
     * Gets the "Header1" element
     */
    String getHeader1();

    /**
     * Gets (as xml) the "Header1" element
     */
    StringWithMaxLength xgetHeader1();

    /**
     * Sets the "Header1" element
     */
    void setHeader1(String header1);

    /**
     * Sets (as xml) the "Header1" element
     */
    void xsetHeader1(StringWithMaxLength header1);

    /**
     * Gets the "Header2" element
     */
    String getHeader2();

    /**
     * Gets (as xml) the "Header2" element
     */
    StringWithMaxLength xgetHeader2();

    /**
     * True if is nil the "Header2" element
     */
    boolean isNilHeader2();

    /**
     * True if has "Header2" element
     */
    boolean isSetHeader2();

    /**
     * Sets the "Header2" element
     */
    void setHeader2(String header2);

    /**
     * Sets (as xml) the "Header2" element
     */
    void xsetHeader2(StringWithMaxLength header2);

    /**
     * Nils the "Header2" element
     */
    void setNilHeader2();

    /**
     * Unsets the "Header2" element
     */
    void unsetHeader2();

    /**
     * Gets the "Header3" element
     */
    String getHeader3();

    /**
     * Gets (as xml) the "Header3" element
     */
    StringWithMaxLength xgetHeader3();

    /**
     * True if is nil the "Header3" element
     */
    boolean isNilHeader3();

    /**
     * True if has "Header3" element
     */
    boolean isSetHeader3();

    /**
     * Sets the "Header3" element
     */
    void setHeader3(String header3);

    /**
     * Sets (as xml) the "Header3" element
     */
    void xsetHeader3(StringWithMaxLength header3);

    /**
     * Nils the "Header3" element
     */
    void setNilHeader3();

    /**
     * Unsets the "Header3" element
     */
    void unsetHeader3();

    /**
     * Gets the "Header4" element
     */
    String getHeader4();

    /**
     * Gets (as xml) the "Header4" element
     */
    StringWithMaxLength xgetHeader4();

    /**
     * True if is nil the "Header4" element
     */
    boolean isNilHeader4();

    /**
     * True if has "Header4" element
     */
    boolean isSetHeader4();

    /**
     * Sets the "Header4" element
     */
    void setHeader4(String header4);

    /**
     * Sets (as xml) the "Header4" element
     */
    void xsetHeader4(StringWithMaxLength header4);

    /**
     * Nils the "Header4" element
     */
    void setNilHeader4();

    /**
     * Unsets the "Header4" element
     */
    void unsetHeader4();

    /**
     * Gets the "Header5" element
     */
    String getHeader5();

    /**
     * Gets (as xml) the "Header5" element
     */
    StringWithMaxLength xgetHeader5();

    /**
     * True if is nil the "Header5" element
     */
    boolean isNilHeader5();

    /**
     * True if has "Header5" element
     */
    boolean isSetHeader5();

    /**
     * Sets the "Header5" element
     */
    void setHeader5(String header5);

    /**
     * Sets (as xml) the "Header5" element
     */
    void xsetHeader5(StringWithMaxLength header5);

    /**
     * Nils the "Header5" element
     */
    void setNilHeader5();

    /**
     * Unsets the "Header5" element
     */
    void unsetHeader5();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory {
        /**
         * Returns an instance with no headers at all, not even Header1, which the schema requires.
         * Set Header1 before the result is a complete TableHeaderType. Header2 to Header5 may stay
         * absent. The instance comes from the thread's context type loader, so if that loader
         * yields a different copy of this interface, the cast throws ClassCastException.
         */
        public static com.talvaria.mes.dcs.ifc.TableHeaderType newInstance() {
            return (com.talvaria.mes.dcs.ifc.TableHeaderType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(com.talvaria.mes.dcs.ifc.TableHeaderType.type, null);
        }

        /**
         * Same as newInstance(), but applies the given options. Passing null gives the no-argument
         * result.
         */
        public static com.talvaria.mes.dcs.ifc.TableHeaderType newInstance(org.apache.xmlbeans.XmlOptions options) {
            return (com.talvaria.mes.dcs.ifc.TableHeaderType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(com.talvaria.mes.dcs.ifc.TableHeaderType.type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static com.talvaria.mes.dcs.ifc.TableHeaderType parse(java.lang.String xmlAsString)
                    throws org.apache.xmlbeans.XmlException {
            // The argument is XML text. Parsing builds the tree, including nil markers on Header2
            // to Header5, but does not enforce the maximum length or the presence of Header1. Call
            // validate() on the result for both checks.
            return (com.talvaria.mes.dcs.ifc.TableHeaderType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, com.talvaria.mes.dcs.ifc.TableHeaderType.type, null);
        }

        /**
         * Load options apply during parsing. Whitespace stripping, for example, can change header
         * text. Passing null means defaults.
         */
        public static com.talvaria.mes.dcs.ifc.TableHeaderType parse(java.lang.String xmlAsString,
                                                                     org.apache.xmlbeans.XmlOptions options)
                    throws org.apache.xmlbeans.XmlException {
            return (com.talvaria.mes.dcs.ifc.TableHeaderType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, com.talvaria.mes.dcs.ifc.TableHeaderType.type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static com.talvaria.mes.dcs.ifc.TableHeaderType parse(java.io.File file)
                    throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Distinguishes file read failures, thrown as IOException, from content problems,
            // thrown as XmlException.
            return (com.talvaria.mes.dcs.ifc.TableHeaderType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, com.talvaria.mes.dcs.ifc.TableHeaderType.type, null);
        }

        public static com.talvaria.mes.dcs.ifc.TableHeaderType parse(java.io.File file,
                                                                     org.apache.xmlbeans.XmlOptions options)
                    throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.talvaria.mes.dcs.ifc.TableHeaderType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, com.talvaria.mes.dcs.ifc.TableHeaderType.type, options);
        }

        /**
         * @param u the URL from which to load an xml document
         */
        public static com.talvaria.mes.dcs.ifc.TableHeaderType parse(java.net.URL u)
                    throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Fetches the URL during the call, so the caller blocks until the whole document has
            // arrived.
            return (com.talvaria.mes.dcs.ifc.TableHeaderType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, com.talvaria.mes.dcs.ifc.TableHeaderType.type, null);
        }

        public static com.talvaria.mes.dcs.ifc.TableHeaderType parse(java.net.URL u,
                                                                     org.apache.xmlbeans.XmlOptions options)
                    throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.talvaria.mes.dcs.ifc.TableHeaderType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, com.talvaria.mes.dcs.ifc.TableHeaderType.type, options);
        }

        /**
         * @param is the InputStream from which to load an xml document
         */
        public static com.talvaria.mes.dcs.ifc.TableHeaderType parse(java.io.InputStream is)
                    throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Takes the byte encoding from the document itself, so no charset is given.
            return (com.talvaria.mes.dcs.ifc.TableHeaderType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, com.talvaria.mes.dcs.ifc.TableHeaderType.type, null);
        }

        public static com.talvaria.mes.dcs.ifc.TableHeaderType parse(java.io.InputStream is,
                                                                     org.apache.xmlbeans.XmlOptions options)
                    throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.talvaria.mes.dcs.ifc.TableHeaderType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, com.talvaria.mes.dcs.ifc.TableHeaderType.type, options);
        }

        /**
         * @param r the Reader from which to load an xml document
         */
        public static com.talvaria.mes.dcs.ifc.TableHeaderType parse(java.io.Reader r)
                    throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // The characters are already decoded, so the encoding named in the XML declaration has
            // no effect.
            return (com.talvaria.mes.dcs.ifc.TableHeaderType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, com.talvaria.mes.dcs.ifc.TableHeaderType.type, null);
        }

        public static com.talvaria.mes.dcs.ifc.TableHeaderType parse(java.io.Reader r,
                                                                     org.apache.xmlbeans.XmlOptions options)
                    throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.talvaria.mes.dcs.ifc.TableHeaderType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, com.talvaria.mes.dcs.ifc.TableHeaderType.type, options);
        }

        /**
         * @param sr an XMLStreamReader from which to load an xml document
         */
        public static com.talvaria.mes.dcs.ifc.TableHeaderType parse(javax.xml.stream.XMLStreamReader sr)
                    throws org.apache.xmlbeans.XmlException {
            // Loads the XML from the given StAX reader. Options are not applied here, so use the
            // two-argument overload to pass them.
            return (com.talvaria.mes.dcs.ifc.TableHeaderType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr, com.talvaria.mes.dcs.ifc.TableHeaderType.type, null);
        }

        public static com.talvaria.mes.dcs.ifc.TableHeaderType parse(javax.xml.stream.XMLStreamReader sr,
                                                                     org.apache.xmlbeans.XmlOptions options)
                    throws org.apache.xmlbeans.XmlException {
            return (com.talvaria.mes.dcs.ifc.TableHeaderType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr, com.talvaria.mes.dcs.ifc.TableHeaderType.type, options);
        }

        /**
         * @param node a DOM Node from which to load an xml document
         */
        public static com.talvaria.mes.dcs.ifc.TableHeaderType parse(org.w3c.dom.Node node)
                    throws org.apache.xmlbeans.XmlException {
            // Loads from a DOM node instead of text. The same rules apply: no length check and no
            // check for Header1 until validate() is called.
            return (com.talvaria.mes.dcs.ifc.TableHeaderType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, com.talvaria.mes.dcs.ifc.TableHeaderType.type, null);
        }

        public static com.talvaria.mes.dcs.ifc.TableHeaderType parse(org.w3c.dom.Node node,
                                                                     org.apache.xmlbeans.XmlOptions options)
                    throws org.apache.xmlbeans.XmlException {
            return (com.talvaria.mes.dcs.ifc.TableHeaderType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, com.talvaria.mes.dcs.ifc.TableHeaderType.type, options);
        }

        /**
         * @param xis an XMLInputStream from which to load an xml document
         */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.TableHeaderType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                    throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Serves callers of the deprecated XMLInputStream API. The XMLStreamReader overload is
            // the current path.
            return (com.talvaria.mes.dcs.ifc.TableHeaderType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, com.talvaria.mes.dcs.ifc.TableHeaderType.type, null);
        }

        @Deprecated
        public static com.talvaria.mes.dcs.ifc.TableHeaderType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                                                                     org.apache.xmlbeans.XmlOptions options)
                    throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (com.talvaria.mes.dcs.ifc.TableHeaderType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, com.talvaria.mes.dcs.ifc.TableHeaderType.type, options);
        }

        /**
         * @param xis an XMLInputStream from which to load an xml document
         */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                    throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Yields a validating stream for this type rather than a TableHeaderType object.
            // Validation applies as the caller reads from it.
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, com.talvaria.mes.dcs.ifc.TableHeaderType.type, null);
        }

        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                                                                                                org.apache.xmlbeans.XmlOptions options)
                    throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, com.talvaria.mes.dcs.ifc.TableHeaderType.type, options);
        }

        /**
         * The private constructor stops anyone creating a Factory, which only carries static
         * methods.
         */
        private Factory() {}
    }
}
