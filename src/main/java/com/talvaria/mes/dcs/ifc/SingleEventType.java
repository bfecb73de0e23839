/*
 * Maps one event record between XML and Java with Apache XmlBeans: accessors read and write the
 * TimeStamp, Value, EquipmentID and MessageText children of an XmlBeans-backed store. Each child
 * comes either as a plain Java value through get/set or as a schema-typed XmlBeans object through
 * xget/xset. Of the four, only MessageText has isSetMessageText and unsetMessageText, so it is the
 * one child whose absence can be tested and produced. The static type handle is resolved once, and
 * every Factory method hands it to the context type loader to create or parse an instance. The
 * typed values StringWithMaxLength and NormalizedStringWithMaxLength come from the same package.
 */
package com.talvaria.mes.dcs.ifc;

import java.util.Calendar;

import org.apache.xmlbeans.XmlDateTime;

/**
 * An XML SingleEventType.
 *
 * This is a complex type.
 */
public interface SingleEventType extends org.apache.xmlbeans.XmlObject {
    /**
     * Interface fields are implicitly public static final, so this runs once, when the field is
     * first read, for example by any Factory method. The lookup uses this interface's own class
     * loader to load the compiled type system by name, then picks this type's handle from it. If
     * that throws, the interface fails to initialize, and every later use of the type fails as
     * well.
     */
    org.apache.xmlbeans.SchemaType       type =
            (org.apache.xmlbeans.SchemaType) org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(
                    com.talvaria.mes.dcs.ifc.SingleEventType.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("singleeventtype9c67type");

    /**
     * Gets the "TimeStamp" value
     */
    Calendar getTimeStamp();

    /**
     * Gets (as xml) the "TimeStamp" value
     */
    XmlDateTime xgetTimeStamp();

    /**
     * Sets the "TimeStamp" value
     */
    void setTimeStamp(Calendar timeStamp);

    /**
     * Sets (as xml) the "TimeStamp" value
     */
    void xsetTimeStamp(XmlDateTime timeStamp);

    /**
     * Gets the "Value" value
     */
    String getValue();

    /**
     * Gets (as xml) the "Value" value
     */
    StringWithMaxLength xgetValue();

    /**
     * Sets the "Value" value
     */
    void setValue(String value);

    /**
     * Sets (as xml) the "Value" value
     */
    void xsetValue(StringWithMaxLength value);

    /**
     * Gets the "EquipmentID" value
     */
    String getEquipmentID();

    /**
     * Gets (as xml) the "EquipmentID" value
     */
    NormalizedStringWithMaxLength xgetEquipmentID();

    /**
     * Sets the "EquipmentID" value
     */
    void setEquipmentID(String equipmentID);

    /**
     * Sets (as xml) the "EquipmentID" value
     */
    void xsetEquipmentID(NormalizedStringWithMaxLength equipmentID);

    /**
     * Gets the "MessageText" value
     */
    String getMessageText();

    /**
     * Gets (as xml) the "MessageText" value
     */
    StringWithMaxLength xgetMessageText();

    /**
     * True if has "MessageText" value
     */
    boolean isSetMessageText();

    /**
     * Sets the "MessageText" value
     */
    void setMessageText(String messageText);

    /**
     * Sets (as xml) the "MessageText" value
     */
    void xsetMessageText(StringWithMaxLength messageText);

    /**
     * Unsets the "MessageText" value
     */
    void unsetMessageText();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory {
        /**
         * Passing null options means the loader's defaults apply. The cast works only because the
         * loader builds an object for this interface's type handle; an object of any other type
         * would raise ClassCastException here.
         */
        public static com.talvaria.mes.dcs.ifc.SingleEventType newInstance() {
            return (com.talvaria.mes.dcs.ifc.SingleEventType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(com.talvaria.mes.dcs.ifc.SingleEventType.type, null);
        }

        /**
         * This is the same call with the caller's options forwarded unchanged; passing null gives
         * exactly the no-argument overload.
         */
        public static com.talvaria.mes.dcs.ifc.SingleEventType newInstance(org.apache.xmlbeans.XmlOptions options) {
            return (com.talvaria.mes.dcs.ifc.SingleEventType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(com.talvaria.mes.dcs.ifc.SingleEventType.type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static com.talvaria.mes.dcs.ifc.SingleEventType parse(java.lang.String xmlAsString)
                    throws org.apache.xmlbeans.XmlException {
            // The argument is XML text, not a path or URL. Malformed markup raises XmlException,
            // and parsing alone does not run schema validation, so call validate() on the result
            // before relying on its fields.
            return (com.talvaria.mes.dcs.ifc.SingleEventType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, com.talvaria.mes.dcs.ifc.SingleEventType.type, null);
        }

        /**
         * Options are forwarded as given, so any settings they carry apply to this parse only.
         */
        public static com.talvaria.mes.dcs.ifc.SingleEventType parse(java.lang.String xmlAsString,
                                                                     org.apache.xmlbeans.XmlOptions options)
                    throws org.apache.xmlbeans.XmlException {
            return (com.talvaria.mes.dcs.ifc.SingleEventType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, com.talvaria.mes.dcs.ifc.SingleEventType.type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static com.talvaria.mes.dcs.ifc.SingleEventType parse(java.io.File file)
                    throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // The signature splits failures: problems reading the file surface as IOException,
            // while problems with its content surface as XmlException.
            return (com.talvaria.mes.dcs.ifc.SingleEventType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, com.talvaria.mes.dcs.ifc.SingleEventType.type, null);
        }

        public static com.talvaria.mes.dcs.ifc.SingleEventType parse(java.io.File file,
                                                                     org.apache.xmlbeans.XmlOptions options)
                    throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.talvaria.mes.dcs.ifc.SingleEventType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, com.talvaria.mes.dcs.ifc.SingleEventType.type, options);
        }

        /**
         * @param u the URL from which to load an xml document
         */
        public static com.talvaria.mes.dcs.ifc.SingleEventType parse(java.net.URL u)
                    throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // The content is fetched from the URL, so access or network failures surface as
            // IOException rather than XmlException.
            return (com.talvaria.mes.dcs.ifc.SingleEventType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, com.talvaria.mes.dcs.ifc.SingleEventType.type, null);
        }

        public static com.talvaria.mes.dcs.ifc.SingleEventType parse(java.net.URL u,
                                                                     org.apache.xmlbeans.XmlOptions options)
                    throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.talvaria.mes.dcs.ifc.SingleEventType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, com.talvaria.mes.dcs.ifc.SingleEventType.type, options);
        }

        /**
         * @param is the InputStream from which to load an xml document
         */
        public static com.talvaria.mes.dcs.ifc.SingleEventType parse(java.io.InputStream is)
                    throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // The input arrives as raw bytes, so the character encoding comes from the XML itself
            // or from options. The Reader overload below instead receives characters that are
            // already decoded.
            return (com.talvaria.mes.dcs.ifc.SingleEventType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, com.talvaria.mes.dcs.ifc.SingleEventType.type, null);
        }

        public static com.talvaria.mes.dcs.ifc.SingleEventType parse(java.io.InputStream is,
                                                                     org.apache.xmlbeans.XmlOptions options)
                    throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.talvaria.mes.dcs.ifc.SingleEventType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, com.talvaria.mes.dcs.ifc.SingleEventType.type, options);
        }

        /**
         * @param r the Reader from which to load an xml document
         */
        public static com.talvaria.mes.dcs.ifc.SingleEventType parse(java.io.Reader r)
                    throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Characters are taken as already decoded by the Reader, so an encoding in the XML
            // declaration does not change how the text is read.
            return (com.talvaria.mes.dcs.ifc.SingleEventType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, com.talvaria.mes.dcs.ifc.SingleEventType.type, null);
        }

        public static com.talvaria.mes.dcs.ifc.SingleEventType parse(java.io.Reader r,
                                                                     org.apache.xmlbeans.XmlOptions options)
                    throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.talvaria.mes.dcs.ifc.SingleEventType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, com.talvaria.mes.dcs.ifc.SingleEventType.type, options);
        }

        /**
         * @param sr an XMLStreamReader from which to load an xml document
         */
        public static com.talvaria.mes.dcs.ifc.SingleEventType parse(javax.xml.stream.XMLStreamReader sr)
                    throws org.apache.xmlbeans.XmlException {
            // Unlike the File, URL, InputStream and Reader overloads, no IOException is declared
            // here; any input problem comes back as XmlException.
            return (com.talvaria.mes.dcs.ifc.SingleEventType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr, com.talvaria.mes.dcs.ifc.SingleEventType.type, null);
        }

        public static com.talvaria.mes.dcs.ifc.SingleEventType parse(javax.xml.stream.XMLStreamReader sr,
                                                                     org.apache.xmlbeans.XmlOptions options)
                    throws org.apache.xmlbeans.XmlException {
            return (com.talvaria.mes.dcs.ifc.SingleEventType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr, com.talvaria.mes.dcs.ifc.SingleEventType.type, options);
        }

        /**
         * @param node a DOM Node from which to load an xml document
         */
        public static com.talvaria.mes.dcs.ifc.SingleEventType parse(org.w3c.dom.Node node)
                    throws org.apache.xmlbeans.XmlException {
            // The input is already an in-memory tree, so only XmlException is declared.
            return (com.talvaria.mes.dcs.ifc.SingleEventType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, com.talvaria.mes.dcs.ifc.SingleEventType.type, null);
        }

        public static com.talvaria.mes.dcs.ifc.SingleEventType parse(org.w3c.dom.Node node,
                                                                     org.apache.xmlbeans.XmlOptions options)
                    throws org.apache.xmlbeans.XmlException {
            return (com.talvaria.mes.dcs.ifc.SingleEventType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, com.talvaria.mes.dcs.ifc.SingleEventType.type, options);
        }

        /**
         * @param xis an XMLInputStream from which to load an xml document
         */
        @Deprecated
        public static com.talvaria.mes.dcs.ifc.SingleEventType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                    throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Uses XmlBeans' older XMLInputStream API, so besides XmlException it can throw that
            // API's own XMLStreamException instead of an IOException.
            return (com.talvaria.mes.dcs.ifc.SingleEventType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, com.talvaria.mes.dcs.ifc.SingleEventType.type, null);
        }

        @Deprecated
        public static com.talvaria.mes.dcs.ifc.SingleEventType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                                                                     org.apache.xmlbeans.XmlOptions options)
                    throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // This is the options-taking form of the deprecated stream parse, with the same two
            // exceptions.
            return (com.talvaria.mes.dcs.ifc.SingleEventType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, com.talvaria.mes.dcs.ifc.SingleEventType.type, options);
        }

        /**
         * @param xis an XMLInputStream from which to load an xml document
         */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                    throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Returns a stream rather than a parsed object: it wraps the given stream so that
            // events read through it are validated against this type, and the caller drives the
            // reading.
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, com.talvaria.mes.dcs.ifc.SingleEventType.type, null);
        }

        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                                                                                                org.apache.xmlbeans.XmlOptions options)
                    throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Same wrapping, with options forwarded; null matches the one-argument form.
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, com.talvaria.mes.dcs.ifc.SingleEventType.type, options);
        }

        /**
         * The private constructor keeps Factory a holder of static methods that cannot be
         * instantiated.
         */
        private Factory() {}
    }
}
