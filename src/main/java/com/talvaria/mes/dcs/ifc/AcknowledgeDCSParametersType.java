/*
 * Binds the AcknowledgeDCSParameters content to Java: the getters and setters read and write the
 * ApplicationArea, DataArea and OtherInformations children and the schemeVersionID attribute of an
 * XML store held by the XMLBeans runtime. The nested Factory is how callers obtain an instance,
 * and every factory method hands the shared static type to the context type loader and casts what
 * comes back. A message is built by creating an empty instance and filling it through the addNew
 * and set methods, while the parse overloads load existing XML from a string, file, URL, stream,
 * reader or DOM node. Each overload pair differs only in whether XmlOptions are passed, and null
 * stands for the loader's defaults.
 */
package com.talvaria.mes.dcs.ifc;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlNormalizedString;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * Content of the AcknowledgeDCSParameters element. ApplicationArea and DataArea have no isSet or
 * unset accessors, while OtherInformations and the schemeVersionID attribute are optional.
 */
public interface AcknowledgeDCSParametersType extends XmlObject {
    /**
     * Resolved once, when the interface is first initialised, through this interface's own class
     * loader, from the same type system as the other types in this package.
     */
    SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(AcknowledgeDCSParametersType.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("acknowledgedcsparameterstype4889type");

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
    AcknowledgeDCSParametersTypeDataAreaType getDataArea();

    /**
     * Sets the "DataArea" element
     */
    void setDataArea(AcknowledgeDCSParametersTypeDataAreaType dataArea);

    /**
     * Appends and returns a new empty "DataArea" element
     */
    AcknowledgeDCSParametersTypeDataAreaType addNewDataArea();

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
     * Gets the "schemeVersionID" attribute
     */
    String getSchemeVersionID();

    /**
     * Gets (as xml) the "schemeVersionID" attribute
     */
    XmlNormalizedString xgetSchemeVersionID();

    /**
     * True if has "schemeVersionID" attribute
     */
    boolean isSetSchemeVersionID();

    /**
     * Sets the "schemeVersionID" attribute
     */
    void setSchemeVersionID(String schemeVersionID);

    /**
     * Sets (as xml) the "schemeVersionID" attribute
     */
    void xsetSchemeVersionID(XmlNormalizedString schemeVersionID);

    /**
     * Unsets the "schemeVersionID" attribute
     */
    void unsetSchemeVersionID();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    final class Factory {
        /**
         * Holds only static methods, so it is never instantiated.
         */
        private Factory() {
        } // No instance of this class allowed


        /**
         * Creates an empty instance with no children and no attribute, so getApplicationArea and
         * getDataArea return null until addNew or set has been called for them.
         */
        public static AcknowledgeDCSParametersType newInstance() {
            // The context type loader resolves through the current thread's context class loader,
            // so the result depends on which schema types that loader can see.
            return (AcknowledgeDCSParametersType) XmlBeans.getContextTypeLoader().newInstance(type, null);
        }


        /**
         * Same as newInstance(), except the caller's options reach the loader in place of null.
         */
        public static AcknowledgeDCSParametersType newInstance(XmlOptions options) {
            return (AcknowledgeDCSParametersType) XmlBeans.getContextTypeLoader().newInstance(type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static AcknowledgeDCSParametersType parse(String xmlAsString) throws XmlException {
            // Treats the whole string as XML of this type; text that is not well-formed raises
            // XmlException and no partial object is returned.
            return (AcknowledgeDCSParametersType) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
        }


        /**
         * Options given here can change parsing, for example how whitespace or namespaces are
         * handled.
         */
        public static AcknowledgeDCSParametersType parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (AcknowledgeDCSParametersType) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static AcknowledgeDCSParametersType parse(File file) throws XmlException, IOException {
            // The loader opens and reads the file itself, so a missing or unreadable file raises
            // IOException, while bad XML raises XmlException.
            return (AcknowledgeDCSParametersType) XmlBeans.getContextTypeLoader().parse(file, type, null);
        }


        public static AcknowledgeDCSParametersType parse(File file, XmlOptions options) throws XmlException, IOException {
            return (AcknowledgeDCSParametersType) XmlBeans.getContextTypeLoader().parse(file, type, options);
        }

        /**
         * @param u the URL from which to load an xml document
         */
        public static AcknowledgeDCSParametersType parse(URL u) throws XmlException, IOException {
            // The loader fetches the content from the URL, so network or protocol failures surface
            // as IOException before any parsing happens.
            return (AcknowledgeDCSParametersType) XmlBeans.getContextTypeLoader().parse(u, type, null);
        }


        public static AcknowledgeDCSParametersType parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (AcknowledgeDCSParametersType) XmlBeans.getContextTypeLoader().parse(u, type, options);
        }

        /**
         * @param inputStream the InputStream from which to load an xml document
         */
        public static AcknowledgeDCSParametersType parse(InputStream inputStream)
                throws XmlException,
                IOException {
            // Raw bytes are decoded by the parser, which takes the character encoding from a
            // byte-order mark or the encoding named in the XML prolog.
            return (AcknowledgeDCSParametersType)
                    XmlBeans.getContextTypeLoader().parse(inputStream, type, null);
        }


        public static AcknowledgeDCSParametersType parse(InputStream inputStream, XmlOptions options)
                throws XmlException,
                IOException {
            // Same byte-stream parse as the overload above, with the caller's options in place of
            // the defaults.
            return (AcknowledgeDCSParametersType)
                    XmlBeans.getContextTypeLoader().parse(inputStream, type, options);
        }

        /**
         * @param reader the Reader from which to load an xml document
         */
        public static AcknowledgeDCSParametersType parse(Reader reader) throws XmlException, IOException {
            // A Reader already delivers characters, so an encoding named in the XML prolog has no
            // effect on how this text is decoded.
            return (AcknowledgeDCSParametersType)
                    XmlBeans.getContextTypeLoader().parse(reader, type, null);
        }


        public static AcknowledgeDCSParametersType parse(Reader reader, XmlOptions options)
                throws XmlException,
                IOException {
            // Same character-stream parse as the overload above, with the caller's options.
            return (AcknowledgeDCSParametersType)
                    XmlBeans.getContextTypeLoader().parse(reader, type, options);
        }

        /**
         * @param xmlStreamReader the XMLStreamReader to be used as source
         */
        public static AcknowledgeDCSParametersType parse(XMLStreamReader xmlStreamReader) throws XmlException {
            // Builds the object from the events the StAX reader delivers, starting at the position
            // the reader is on when passed in.
            return (AcknowledgeDCSParametersType)
                    XmlBeans.getContextTypeLoader().parse(xmlStreamReader, type, null);
        }


        public static AcknowledgeDCSParametersType parse(XMLStreamReader xmlStreamReader, XmlOptions options)
                throws XmlException {
            return (AcknowledgeDCSParametersType)
                    XmlBeans.getContextTypeLoader().parse(xmlStreamReader, type, options);
        }

        /**
         * @param node the Node to be used as source
         */
        public static AcknowledgeDCSParametersType parse(Node node) throws XmlException {
            // Uses a DOM node, such as a Document or Element, as the source, so XML already held
            // in a DOM tree need not be written out to text first.
            return (AcknowledgeDCSParametersType)
                    XmlBeans.getContextTypeLoader().parse(node, type, null);
        }


        public static AcknowledgeDCSParametersType parse(Node node, XmlOptions options) throws XmlException {
            return (AcknowledgeDCSParametersType)
                    XmlBeans.getContextTypeLoader().parse(node, type, options);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated in XMLBeans
         */
        @Deprecated
        public static AcknowledgeDCSParametersType parse(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            // Accepts the older XMLBeans event stream; the XMLStreamReader overload covers the
            // same need with the standard StAX interface.
            return (AcknowledgeDCSParametersType)
                    XmlBeans.getContextTypeLoader().parse(xmlInputStream, type, null);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated in XMLBeans
         */
        @Deprecated
        public static AcknowledgeDCSParametersType parse(XMLInputStream xmlInputStream, XmlOptions options)
                throws XmlException,
                XMLStreamException {
            // Same as the overload above, with the caller's options.
            return (AcknowledgeDCSParametersType)
                    XmlBeans.getContextTypeLoader().parse(xmlInputStream, type, options);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated in XMLBeans
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            // Returns a wrapping stream whose events are checked against this schema type as they
            // are read; it does not produce an AcknowledgeDCSParametersType.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, type, null);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated in XMLBeans
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream, XmlOptions options)
                throws XmlException,
                XMLStreamException {
            // Same validating wrapper as above, with the caller's options passed to the loader.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, type, options);
        }
    }
}
