/*
 * Maps the OtherInformations container to Java objects: a single ordered sequence of
 * OtherInformation records. The sequence can be read as a List, as a deprecated array, or by index
 * through the get, set, insertNew, addNew and remove methods. insertNewOtherInformation(i) puts a
 * fresh record at position i, so with three records, inserting at 1 moves the old records 1 and 2
 * to 2 and 3; addNew appends instead. Records made by addNew or insertNew start empty, so callers
 * must fill in the ID and a value through the returned OtherInformationType. The Factory creates
 * or parses containers against the schema type held in the type field.
 */
package com.talvaria.mes.dcs.ifc;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;
import java.util.List;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * The OtherInformations element that any DCS message may carry: a repeated OtherInformation, each
 * one an ID with one typed value. The List, the array and the indexed methods all view one ordered
 * sequence.
 */
public interface OtherInformationsType extends XmlObject {
    /**
     * Resolved once, when the interface is first initialised, through this interface's own class
     * loader, from the same type system as the other types in this package.
     */
    SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(OtherInformationsType.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("otherinformationstype76ectype");

    /**
     * Gets a List of all "OtherInformation" elements
     */
    List<OtherInformationType> getOtherInformationList();

    /**
     * Gets array of all "OtherInformation" elements
     * @deprecated
     */
    @Deprecated
    OtherInformationType[] getOtherInformationArray();

    /**
     * Gets ith "OtherInformation" element
     */
    OtherInformationType getOtherInformationArray(int i);

    /**
     * Returns number of "OtherInformation" element
     */
    int sizeOfOtherInformationArray();

    /**
     * Sets array of all "OtherInformation" element
     */
    void setOtherInformationArray(OtherInformationType[] otherInformationArray);

    /**
     * Sets ith "OtherInformation" element
     */
    void setOtherInformationArray(int i, OtherInformationType otherInformation);

    /**
     * Inserts and returns a new empty value (as xml) as the ith "OtherInformation" element
     */
    OtherInformationType insertNewOtherInformation(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last "OtherInformation" element
     */
    OtherInformationType addNewOtherInformation();

    /**
     * Removes the ith "OtherInformation" element
     */
    void removeOtherInformation(int i);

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
         * Creates a container with no OtherInformation records, so sizeOfOtherInformationArray()
         * is 0 until addNew or insertNew runs.
         */
        public static OtherInformationsType newInstance() {
            // Null options means the loader's defaults, and the cast holds only when the context
            // loader yields this interface.
            return (OtherInformationsType) XmlBeans.getContextTypeLoader().newInstance(type, null);
        }


        /**
         * Same as the no-argument form, with the caller's options in place of null.
         */
        public static OtherInformationsType newInstance(XmlOptions options) {
            return (OtherInformationsType) XmlBeans.getContextTypeLoader().newInstance(type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static OtherInformationsType parse(String xmlAsString) throws XmlException {
            // Passing type makes the loader read the text as an OtherInformations container, and
            // the records keep the order they had in the input.
            return (OtherInformationsType) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
        }


        /**
         * Options-taking twin of parse(String); the parse pairs below differ only in their input
         * source.
         */
        public static OtherInformationsType parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (OtherInformationsType) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static OtherInformationsType parse(File file) throws XmlException, IOException {
            // The loader reads the file itself, so problems with the file are reported as
            // IOException and bad XML as XmlException.
            return (OtherInformationsType) XmlBeans.getContextTypeLoader().parse(file, type, null);
        }


        /**
         * As parse(File), with caller options passed through.
         */
        public static OtherInformationsType parse(File file, XmlOptions options) throws XmlException, IOException {
            return (OtherInformationsType) XmlBeans.getContextTypeLoader().parse(file, type, options);
        }

        /**
         * @param u the URL from which to load an xml document
         */
        public static OtherInformationsType parse(URL u) throws XmlException, IOException {
            // The loader fetches the URL's content itself, and fetch failures are reported as
            // IOException.
            return (OtherInformationsType) XmlBeans.getContextTypeLoader().parse(u, type, null);
        }


        /**
         * As parse(URL), with caller options passed through.
         */
        public static OtherInformationsType parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (OtherInformationsType) XmlBeans.getContextTypeLoader().parse(u, type, options);
        }

        /**
         * @param inputStream the InputStream from which to load an xml document
         */
        public static OtherInformationsType parse(InputStream inputStream)
                throws XmlException,
                IOException {
            // Raw bytes are handed to the XML parser to turn into characters.
            return (OtherInformationsType)
                    XmlBeans.getContextTypeLoader().parse(inputStream, type, null);
        }


        /**
         * As parse(InputStream), with caller options passed through.
         */
        public static OtherInformationsType parse(InputStream inputStream, XmlOptions options)
                throws XmlException,
                IOException {
            return (OtherInformationsType)
                    XmlBeans.getContextTypeLoader().parse(inputStream, type, options);
        }

        /**
         * @param reader the Reader from which to load an xml document
         */
        public static OtherInformationsType parse(Reader reader) throws XmlException, IOException {
            // Takes characters that are already decoded, unlike the byte-stream overloads.
            return (OtherInformationsType)
                    XmlBeans.getContextTypeLoader().parse(reader, type, null);
        }


        /**
         * As parse(Reader), with caller options passed through.
         */
        public static OtherInformationsType parse(Reader reader, XmlOptions options)
                throws XmlException,
                IOException {
            return (OtherInformationsType)
                    XmlBeans.getContextTypeLoader().parse(reader, type, options);
        }

        /**
         * @param xmlStreamReader the XMLStreamReader to be used as source
         */
        public static OtherInformationsType parse(XMLStreamReader xmlStreamReader) throws XmlException {
            // Built from StAX events, and no I/O exception is declared because nothing is opened
            // here.
            return (OtherInformationsType)
                    XmlBeans.getContextTypeLoader().parse(xmlStreamReader, type, null);
        }


        /**
         * As parse(XMLStreamReader), with caller options passed through.
         */
        public static OtherInformationsType parse(XMLStreamReader xmlStreamReader, XmlOptions options)
                throws XmlException {
            return (OtherInformationsType)
                    XmlBeans.getContextTypeLoader().parse(xmlStreamReader, type, options);
        }

        /**
         * @param node the Node to be used as source
         */
        public static OtherInformationsType parse(Node node) throws XmlException {
            // Reads an existing DOM node, so only XmlException can be thrown.
            return (OtherInformationsType)
                    XmlBeans.getContextTypeLoader().parse(node, type, null);
        }


        /**
         * As parse(Node), with caller options passed through.
         */
        public static OtherInformationsType parse(Node node, XmlOptions options) throws XmlException {
            return (OtherInformationsType)
                    XmlBeans.getContextTypeLoader().parse(node, type, options);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated in XMLBeans
         */
        @Deprecated
        public static OtherInformationsType parse(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            // Serves the older XMLBeans stream API and can also throw its XMLStreamException.
            return (OtherInformationsType)
                    XmlBeans.getContextTypeLoader().parse(xmlInputStream, type, null);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated in XMLBeans
         */
        @Deprecated
        public static OtherInformationsType parse(XMLInputStream xmlInputStream, XmlOptions options)
                throws XmlException,
                XMLStreamException {
            // As the deprecated one-argument parse, with caller options passed through.
            return (OtherInformationsType)
                    XmlBeans.getContextTypeLoader().parse(xmlInputStream, type, options);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated in XMLBeans
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            // Returns a stream whose events are checked against the container type while they are
            // read, instead of building an instance.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, type, null);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated in XMLBeans
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream, XmlOptions options)
                throws XmlException,
                XMLStreamException {
            // As the one-argument form, with caller options passed through.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, type, options);
        }
    }
}
