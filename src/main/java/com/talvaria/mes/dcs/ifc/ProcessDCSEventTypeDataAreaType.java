/*
 * Describes the data part of the event message as a typed XmlBeans view: a BatchID and a
 * MaterialDefinitionID, each readable as a plain String or as its own typed value, and a
 * MessageEvent child element. Only the two identifier elements have xget and xset forms, which let
 * a caller work with the schema-typed value instead of the string. None of the three has isSet or
 * unset methods. An instance can come from the DataArea accessors of the enclosing message, and
 * the Factory can also build or parse one alone, always through the thread's context type loader
 * and the static type field.
 */
package com.talvaria.mes.dcs.ifc;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * An XML ProcessDCSEventTypeDataAreaType.
 *
 * This is a complex type.
 */
public interface ProcessDCSEventTypeDataAreaType extends XmlObject {
    /**
     * Looked up in the same named type system as the enclosing message type, but under its own
     * handle, so both interfaces need class loaders that can reach that one compiled schema.
     */
    public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(ProcessDCSEventTypeDataAreaType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1")
                    .resolveHandle("processdcseventtypedataareatypeff3btype");

    /**
     * Gets the "BatchID" element
     */
    public java.lang.String getBatchID();

    /**
     * Gets (as xml) the "BatchID" element
     */
    public BatchIDType xgetBatchID();

    /**
     * Sets the "BatchID" element
     */
    public void setBatchID(java.lang.String batchID);

    /**
     * Sets (as xml) the "BatchID" element
     */
    public void xsetBatchID(BatchIDType batchID);

    /**
     * Gets the "MaterialDefinitionID" element
     */
    public java.lang.String getMaterialDefinitionID();

    /**
     * Gets (as xml) the "MaterialDefinitionID" element
     */
    public MaterialDefinitionIDType xgetMaterialDefinitionID();

    /**
     * Sets the "MaterialDefinitionID" element
     */
    public void setMaterialDefinitionID(java.lang.String materialDefinitionID);

    /**
     * Sets (as xml) the "MaterialDefinitionID" element
     */
    public void xsetMaterialDefinitionID(MaterialDefinitionIDType materialDefinitionID);

    /**
     * Gets the "MessageEvent" element
     */
    public MessageEventType getMessageEvent();

    /**
     * Sets the "MessageEvent" element
     */
    public void setMessageEvent(MessageEventType messageEvent);

    /**
     * Appends and returns a new empty "MessageEvent" element
     */
    public MessageEventType addNewMessageEvent();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory {
        /**
         * Creates a stand-alone data area with none of its three children present; it is not part
         * of any message until passed to the enclosing type's setDataArea.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessDCSEventTypeDataAreaType newInstance() {
            // Passing null tells the loader to use its default options, which is all the
            // no-argument form adds over the options-taking one below.
            return (com.talvaria.mes.dcs.ifc.ProcessDCSEventTypeDataAreaType) XmlBeans.getContextTypeLoader().newInstance(com.talvaria.mes.dcs.ifc.ProcessDCSEventTypeDataAreaType.type, null);
        }

        /**
         * Lets the caller supply options that the loader applies while creating the instance.
         */
        public static com.talvaria.mes.dcs.ifc.ProcessDCSEventTypeDataAreaType newInstance(final XmlOptions options) {
            return (com.talvaria.mes.dcs.ifc.ProcessDCSEventTypeDataAreaType) XmlBeans.getContextTypeLoader().newInstance(com.talvaria.mes.dcs.ifc.ProcessDCSEventTypeDataAreaType.type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static com.talvaria.mes.dcs.ifc.ProcessDCSEventTypeDataAreaType parse(final java.lang.String xmlAsString) throws XmlException {
            // Reads a data area on its own from XML text; the text is typed as this interface
            // without being checked against the schema, so a missing BatchID is not reported here.
            return (com.talvaria.mes.dcs.ifc.ProcessDCSEventTypeDataAreaType) XmlBeans.getContextTypeLoader().parse(xmlAsString, com.talvaria.mes.dcs.ifc.ProcessDCSEventTypeDataAreaType.type, null);
        }

        public static com.talvaria.mes.dcs.ifc.ProcessDCSEventTypeDataAreaType parse(final java.lang.String xmlAsString, final XmlOptions options) throws XmlException {
            // Same parse with caller-supplied options; null means defaults.
            return (com.talvaria.mes.dcs.ifc.ProcessDCSEventTypeDataAreaType) XmlBeans.getContextTypeLoader().parse(xmlAsString, com.talvaria.mes.dcs.ifc.ProcessDCSEventTypeDataAreaType.type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static com.talvaria.mes.dcs.ifc.ProcessDCSEventTypeDataAreaType parse(final java.io.File file) throws XmlException, java.io.IOException {
            // Wraps file access and parsing in one call; IOException means the file could not be
            // read, and XmlException means its contents were not well-formed XML.
            return (com.talvaria.mes.dcs.ifc.ProcessDCSEventTypeDataAreaType) XmlBeans.getContextTypeLoader().parse(file, com.talvaria.mes.dcs.ifc.ProcessDCSEventTypeDataAreaType.type, null);
        }

        public static com.talvaria.mes.dcs.ifc.ProcessDCSEventTypeDataAreaType parse(final java.io.File file, final XmlOptions options) throws XmlException, java.io.IOException {
            // File variant that honours the supplied options.
            return (com.talvaria.mes.dcs.ifc.ProcessDCSEventTypeDataAreaType) XmlBeans.getContextTypeLoader().parse(file, com.talvaria.mes.dcs.ifc.ProcessDCSEventTypeDataAreaType.type, options);
        }

        public static com.talvaria.mes.dcs.ifc.ProcessDCSEventTypeDataAreaType parse(final java.net.URL url) throws XmlException, java.io.IOException {
            // Fetches the document from the URL before parsing, so the call can succeed only if
            // that location is reachable at call time.
            return (com.talvaria.mes.dcs.ifc.ProcessDCSEventTypeDataAreaType) XmlBeans.getContextTypeLoader().parse(url, com.talvaria.mes.dcs.ifc.ProcessDCSEventTypeDataAreaType.type, null);
        }

        public static com.talvaria.mes.dcs.ifc.ProcessDCSEventTypeDataAreaType parse(final java.net.URL url, final XmlOptions options) throws XmlException, java.io.IOException {
            return (com.talvaria.mes.dcs.ifc.ProcessDCSEventTypeDataAreaType) XmlBeans.getContextTypeLoader().parse(url, com.talvaria.mes.dcs.ifc.ProcessDCSEventTypeDataAreaType.type, options);
        }

        public static com.talvaria.mes.dcs.ifc.ProcessDCSEventTypeDataAreaType parse(final java.io.InputStream is) throws XmlException, java.io.IOException {
            // Byte-stream variant; the encoding is worked out from the document's bytes, not
            // supplied by the caller.
            return (com.talvaria.mes.dcs.ifc.ProcessDCSEventTypeDataAreaType) XmlBeans.getContextTypeLoader().parse(is, com.talvaria.mes.dcs.ifc.ProcessDCSEventTypeDataAreaType.type, null);
        }

        public static com.talvaria.mes.dcs.ifc.ProcessDCSEventTypeDataAreaType parse(final java.io.InputStream is, final XmlOptions options) throws XmlException, java.io.IOException {
            return (com.talvaria.mes.dcs.ifc.ProcessDCSEventTypeDataAreaType) XmlBeans.getContextTypeLoader().parse(is, com.talvaria.mes.dcs.ifc.ProcessDCSEventTypeDataAreaType.type, options);
        }

        public static com.talvaria.mes.dcs.ifc.ProcessDCSEventTypeDataAreaType parse(final java.io.Reader r) throws XmlException, java.io.IOException {
            // Character-stream variant; decoding is already done by the Reader, so the encoding
            // declaration is not consulted.
            return (com.talvaria.mes.dcs.ifc.ProcessDCSEventTypeDataAreaType) XmlBeans.getContextTypeLoader().parse(r, com.talvaria.mes.dcs.ifc.ProcessDCSEventTypeDataAreaType.type, null);
        }

        public static com.talvaria.mes.dcs.ifc.ProcessDCSEventTypeDataAreaType parse(final java.io.Reader r, final XmlOptions options) throws XmlException, java.io.IOException {
            return (com.talvaria.mes.dcs.ifc.ProcessDCSEventTypeDataAreaType) XmlBeans.getContextTypeLoader().parse(r, com.talvaria.mes.dcs.ifc.ProcessDCSEventTypeDataAreaType.type, options);
        }

        public static com.talvaria.mes.dcs.ifc.ProcessDCSEventTypeDataAreaType parse(final javax.xml.stream.XMLStreamReader sr) throws XmlException {
            // StAX variant; builds the typed object from the reader's events and declares only
            // XmlException.
            return (com.talvaria.mes.dcs.ifc.ProcessDCSEventTypeDataAreaType) XmlBeans.getContextTypeLoader().parse(sr, com.talvaria.mes.dcs.ifc.ProcessDCSEventTypeDataAreaType.type, null);
        }

        public static com.talvaria.mes.dcs.ifc.ProcessDCSEventTypeDataAreaType parse(final javax.xml.stream.XMLStreamReader sr, final XmlOptions options) throws XmlException {
            return (com.talvaria.mes.dcs.ifc.ProcessDCSEventTypeDataAreaType) XmlBeans.getContextTypeLoader().parse(sr, com.talvaria.mes.dcs.ifc.ProcessDCSEventTypeDataAreaType.type, options);
        }

        public static com.talvaria.mes.dcs.ifc.ProcessDCSEventTypeDataAreaType parse(final org.w3c.dom.Node node) throws XmlException {
            // DOM variant; the node's content is typed as this interface.
            return (com.talvaria.mes.dcs.ifc.ProcessDCSEventTypeDataAreaType) XmlBeans.getContextTypeLoader().parse(node, com.talvaria.mes.dcs.ifc.ProcessDCSEventTypeDataAreaType.type, null);
        }

        public static com.talvaria.mes.dcs.ifc.ProcessDCSEventTypeDataAreaType parse(final org.w3c.dom.Node node, final XmlOptions options) throws XmlException {
            // DOM variant with options, null meaning defaults.
            return (com.talvaria.mes.dcs.ifc.ProcessDCSEventTypeDataAreaType) XmlBeans.getContextTypeLoader().parse(node, com.talvaria.mes.dcs.ifc.ProcessDCSEventTypeDataAreaType.type, options);
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream}
         */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.ProcessDCSEventTypeDataAreaType parse(final org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Deprecated streaming variant tied to the library's legacy XMLInputStream interface.
            return (com.talvaria.mes.dcs.ifc.ProcessDCSEventTypeDataAreaType) XmlBeans.getContextTypeLoader().parse(xis, com.talvaria.mes.dcs.ifc.ProcessDCSEventTypeDataAreaType.type, null);
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream}
         */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.ProcessDCSEventTypeDataAreaType parse(final org.apache.xmlbeans.xml.stream.XMLInputStream xis, final XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (com.talvaria.mes.dcs.ifc.ProcessDCSEventTypeDataAreaType) XmlBeans.getContextTypeLoader().parse(xis, com.talvaria.mes.dcs.ifc.ProcessDCSEventTypeDataAreaType.type, options);
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream}
         */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(final org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Returns a checking wrapper around the stream rather than a parsed object; content
            // that does not fit this type shows up as the caller reads from the wrapper.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, com.talvaria.mes.dcs.ifc.ProcessDCSEventTypeDataAreaType.type, null);
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream}
         */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(final org.apache.xmlbeans.xml.stream.XMLInputStream xis, final XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Same wrapper with explicit options.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, com.talvaria.mes.dcs.ifc.ProcessDCSEventTypeDataAreaType.type, options);
        }

        private Factory() {} // No instance of this class allowed
    }
}
