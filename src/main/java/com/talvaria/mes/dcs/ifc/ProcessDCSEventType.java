/*
 * Describes, as a typed XmlBeans view, an XML message made of an ApplicationArea element, a
 * DataArea element, an optional OtherInformations element and an optional schemeVersionID
 * attribute; only the last two have isSet and unset methods. A caller can build a message with
 * Factory.newInstance and fill it through the add-new and set methods. A caller can also read one
 * with a Factory.parse overload and then walk into the DataArea, whose own type holds the batch,
 * material and event data. Each Factory method forwards to the thread's context type loader
 * together with the static type field, so that field must resolve before any instance can be made
 * or read.
 */
package com.talvaria.mes.dcs.ifc;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlNormalizedString;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * An XML ProcessDCSEventType.
 *
 * This is a complex type.
 */
public interface ProcessDCSEventType extends XmlObject {
    /**
     * Resolved once, when the interface is first initialised, by loading the named type system
     * through this interface's own class loader and looking up the handle inside it. Every Factory
     * method passes this value, so the loader knows which schema type to create or parse into.
     */
    public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(ProcessDCSEventType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1")
                    .resolveHandle("processdcseventtype596atype");

    /**
     * Gets the "ApplicationArea" element
     */
    public TransApplicationAreaType getApplicationArea();

    /**
     * Sets the "ApplicationArea" element
     */
    public void setApplicationArea(TransApplicationAreaType applicationArea);

    /**
     * Appends and returns a new empty "ApplicationArea" element
     */
    public TransApplicationAreaType addNewApplicationArea();

    /**
     * Gets the "DataArea" element
     */
    public ProcessDCSEventTypeDataAreaType getDataArea();

    /**
     * Sets the "DataArea" element
     */
    public void setDataArea(ProcessDCSEventTypeDataAreaType dataArea);

    /**
     * Appends and returns a new empty "DataArea" element
     */
    public ProcessDCSEventTypeDataAreaType addNewDataArea();

    /**
     * Gets the "OtherInformations" element
     */
    public OtherInformationsType getOtherInformations();

    /**
     * True if has "OtherInformations" element
     */
    public boolean isSetOtherInformations();

    /**
     * Sets the "OtherInformations" element
     */
    public void setOtherInformations(OtherInformationsType otherInformations);

    /**
     * Appends and returns a new empty "OtherInformations" element
     */
    public OtherInformationsType addNewOtherInformations();

    /**
     * Unsets the "OtherInformations" element
     */
    public void unsetOtherInformations();

    /**
     * Gets the "schemeVersionID" attribute
     */
    public java.lang.String getSchemeVersionID();

    /**
     * Gets (as xml) the "schemeVersionID" attribute
     */
    public XmlNormalizedString xgetSchemeVersionID();

    /**
     * True if has "schemeVersionID" attribute
     */
    public boolean isSetSchemeVersionID();

    /**
     * Sets the "schemeVersionID" attribute
     */
    public void setSchemeVersionID(java.lang.String schemeVersionID);

    /**
     * Sets (as xml) the "schemeVersionID" attribute
     */
    public void xsetSchemeVersionID(XmlNormalizedString schemeVersionID);

    /**
     * Unsets the "schemeVersionID" attribute
     */
    public void unsetSchemeVersionID();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory {
        /**
         * Builds a new, empty instance with default options; the returned object has no
         * ApplicationArea or DataArea yet, so a caller must add or set both before the message
         * carries them.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessDCSEventType newInstance() {
            // The loader returns a plain XmlObject typed by the static type field; the cast
            // succeeds only when the context type loader and this interface's class loader see the
            // same compiled schema.
            return (com.talvaria.mes.dcs.ifc.ProcessDCSEventType) XmlBeans.getContextTypeLoader().newInstance(com.talvaria.mes.dcs.ifc.ProcessDCSEventType.type, null);
        }

        /**
         * Same as the no-argument form, but the given options shape the new instance; passing null
         * gives the defaults, which is exactly what the no-argument form does.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessDCSEventType newInstance(final XmlOptions options) {
            return (com.talvaria.mes.dcs.ifc.ProcessDCSEventType) XmlBeans.getContextTypeLoader().newInstance(com.talvaria.mes.dcs.ifc.ProcessDCSEventType.type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static com.talvaria.mes.dcs.ifc.ProcessDCSEventType parse(final java.lang.String xmlAsString) throws XmlException {
            // Parses the whole string as XML and types its content as this interface; malformed
            // text raises XmlException, and parsing alone does not check the content against the
            // schema, so call validate() on the result when that matters.
            return (com.talvaria.mes.dcs.ifc.ProcessDCSEventType) XmlBeans.getContextTypeLoader().parse(xmlAsString, com.talvaria.mes.dcs.ifc.ProcessDCSEventType.type, null);
        }

        public static com.talvaria.mes.dcs.ifc.ProcessDCSEventType parse(final java.lang.String xmlAsString, final XmlOptions options) throws XmlException {
            // Options such as a document type override or line-number tracking take effect here;
            // null behaves like the one-argument overload.
            return (com.talvaria.mes.dcs.ifc.ProcessDCSEventType) XmlBeans.getContextTypeLoader().parse(xmlAsString, com.talvaria.mes.dcs.ifc.ProcessDCSEventType.type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static com.talvaria.mes.dcs.ifc.ProcessDCSEventType parse(final java.io.File file) throws XmlException, java.io.IOException {
            // Reads the file from disk, letting the XML declaration decide the character encoding;
            // a missing or unreadable file raises IOException, while bad XML raises XmlException.
            return (com.talvaria.mes.dcs.ifc.ProcessDCSEventType) XmlBeans.getContextTypeLoader().parse(file, com.talvaria.mes.dcs.ifc.ProcessDCSEventType.type, null);
        }

        public static com.talvaria.mes.dcs.ifc.ProcessDCSEventType parse(final java.io.File file, final XmlOptions options) throws XmlException, java.io.IOException {
            return (com.talvaria.mes.dcs.ifc.ProcessDCSEventType) XmlBeans.getContextTypeLoader().parse(file, com.talvaria.mes.dcs.ifc.ProcessDCSEventType.type, options);
        }

        public static com.talvaria.mes.dcs.ifc.ProcessDCSEventType parse(final java.net.URL url) throws XmlException, java.io.IOException {
            // Opens and reads the resource the URL points to, so this call may block on network
            // access; failures to open or read it surface as IOException.
            return (com.talvaria.mes.dcs.ifc.ProcessDCSEventType) XmlBeans.getContextTypeLoader().parse(url, com.talvaria.mes.dcs.ifc.ProcessDCSEventType.type, null);
        }

        public static com.talvaria.mes.dcs.ifc.ProcessDCSEventType parse(final java.net.URL url, final XmlOptions options) throws XmlException, java.io.IOException {
            return (com.talvaria.mes.dcs.ifc.ProcessDCSEventType) XmlBeans.getContextTypeLoader().parse(url, com.talvaria.mes.dcs.ifc.ProcessDCSEventType.type, options);
        }

        public static com.talvaria.mes.dcs.ifc.ProcessDCSEventType parse(final java.io.InputStream is) throws XmlException, java.io.IOException {
            // Reads raw bytes from the stream, so the encoding comes from the document itself
            // rather than from the caller.
            return (com.talvaria.mes.dcs.ifc.ProcessDCSEventType) XmlBeans.getContextTypeLoader().parse(is, com.talvaria.mes.dcs.ifc.ProcessDCSEventType.type, null);
        }

        public static com.talvaria.mes.dcs.ifc.ProcessDCSEventType parse(final java.io.InputStream is, final XmlOptions options) throws XmlException, java.io.IOException {
            return (com.talvaria.mes.dcs.ifc.ProcessDCSEventType) XmlBeans.getContextTypeLoader().parse(is, com.talvaria.mes.dcs.ifc.ProcessDCSEventType.type, options);
        }

        public static com.talvaria.mes.dcs.ifc.ProcessDCSEventType parse(final java.io.Reader r) throws XmlException, java.io.IOException {
            // Reads already decoded characters, so any encoding named in the XML declaration plays
            // no part in decoding.
            return (com.talvaria.mes.dcs.ifc.ProcessDCSEventType) XmlBeans.getContextTypeLoader().parse(r, com.talvaria.mes.dcs.ifc.ProcessDCSEventType.type, null);
        }

        public static com.talvaria.mes.dcs.ifc.ProcessDCSEventType parse(final java.io.Reader r, final XmlOptions options) throws XmlException, java.io.IOException {
            return (com.talvaria.mes.dcs.ifc.ProcessDCSEventType) XmlBeans.getContextTypeLoader().parse(r, com.talvaria.mes.dcs.ifc.ProcessDCSEventType.type, options);
        }

        public static com.talvaria.mes.dcs.ifc.ProcessDCSEventType parse(final javax.xml.stream.XMLStreamReader sr) throws XmlException {
            // Builds the instance from the events of a StAX reader; unlike the file, URL and
            // stream forms, only XmlException is declared.
            return (com.talvaria.mes.dcs.ifc.ProcessDCSEventType) XmlBeans.getContextTypeLoader().parse(sr, com.talvaria.mes.dcs.ifc.ProcessDCSEventType.type, null);
        }

        public static com.talvaria.mes.dcs.ifc.ProcessDCSEventType parse(final javax.xml.stream.XMLStreamReader sr, final XmlOptions options) throws XmlException {
            return (com.talvaria.mes.dcs.ifc.ProcessDCSEventType) XmlBeans.getContextTypeLoader().parse(sr, com.talvaria.mes.dcs.ifc.ProcessDCSEventType.type, options);
        }

        public static com.talvaria.mes.dcs.ifc.ProcessDCSEventType parse(final org.w3c.dom.Node node) throws XmlException {
            // Takes the content from a DOM node, for callers that already hold a parsed W3C tree;
            // only XmlException is declared.
            return (com.talvaria.mes.dcs.ifc.ProcessDCSEventType) XmlBeans.getContextTypeLoader().parse(node, com.talvaria.mes.dcs.ifc.ProcessDCSEventType.type, null);
        }

        public static com.talvaria.mes.dcs.ifc.ProcessDCSEventType parse(final org.w3c.dom.Node node, final XmlOptions options) throws XmlException {
            return (com.talvaria.mes.dcs.ifc.ProcessDCSEventType) XmlBeans.getContextTypeLoader().parse(node, com.talvaria.mes.dcs.ifc.ProcessDCSEventType.type, options);
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream}
         */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.ProcessDCSEventType parse(final org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Uses the library's own older streaming interface, which is deprecated; the
            // XMLStreamReader overload covers the same need with the standard StAX interface.
            return (com.talvaria.mes.dcs.ifc.ProcessDCSEventType) XmlBeans.getContextTypeLoader().parse(xis, com.talvaria.mes.dcs.ifc.ProcessDCSEventType.type, null);
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream}
         */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.ProcessDCSEventType parse(final org.apache.xmlbeans.xml.stream.XMLInputStream xis, final XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (com.talvaria.mes.dcs.ifc.ProcessDCSEventType) XmlBeans.getContextTypeLoader().parse(xis, com.talvaria.mes.dcs.ifc.ProcessDCSEventType.type, options);
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream}
         */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(final org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Does not build an instance: it wraps the given stream in one that checks its events
            // against this type while they are read, and returns that wrapper.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, com.talvaria.mes.dcs.ifc.ProcessDCSEventType.type, null);
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream}
         */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(final org.apache.xmlbeans.xml.stream.XMLInputStream xis, final XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Options-taking form of the wrapper above; null gives the defaults.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, com.talvaria.mes.dcs.ifc.ProcessDCSEventType.type, options);
        }

        private Factory() {} // No instance of this class allowed
    }
}
