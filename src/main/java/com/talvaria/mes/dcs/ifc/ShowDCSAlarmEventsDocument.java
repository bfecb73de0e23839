/*
 * Binds XML documents whose root is the ShowDCSAlarmEvents element. The interface reaches that
 * single root child, whose own content is described by ShowDCSAlarmEventsType, and the nested
 * Factory creates or parses whole documents. Each Factory method passes the static type, the
 * source and any options to the loader from XmlBeans.getContextTypeLoader, and casts the returned
 * object to this interface. The one-argument overloads behave like the two-argument ones with null
 * options, meaning the loader's default behaviour. Because type is initialised with the interface,
 * it is resolved before the first Factory call.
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
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * Wrapper for a whole document whose root is the ShowDCSAlarmEvents element.
 */
public interface ShowDCSAlarmEventsDocument extends XmlObject {
    /**
     * Resolved once, when the interface is first initialised, through this interface's own class
     * loader, from the same type system as the other types in this package.
     */
    SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(ShowDCSAlarmEventsDocument.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("showdcsalarmevents6b10doctype");

    /**
     * Gets the "ShowDCSAlarmEvents" element
     */
    ShowDCSAlarmEventsType getShowDCSAlarmEvents();

    /**
     * Sets the "ShowDCSAlarmEvents" element
     */
    void setShowDCSAlarmEvents(ShowDCSAlarmEventsType showDCSAlarmEvents);

    /**
     * Appends and returns a new empty "ShowDCSAlarmEvents" element
     */
    ShowDCSAlarmEventsType addNewShowDCSAlarmEvents();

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
         * Yields an empty document with no ShowDCSAlarmEvents root; addNewShowDCSAlarmEvents
         * creates one, after which its ApplicationArea and DataArea can be filled.
         */
        public static ShowDCSAlarmEventsDocument newInstance() {
            // The static type fixes which schema type is created, while the loader itself comes
            // from the current thread's context class loader. The cast throws ClassCastException
            // if the created object does not implement this interface.
            return (ShowDCSAlarmEventsDocument) XmlBeans.getContextTypeLoader().newInstance(type, null);
        }


        /**
         * Options given here are forwarded as they are, and null behaves like the no-argument
         * overload.
         */
        public static ShowDCSAlarmEventsDocument newInstance(XmlOptions options) {
            return (ShowDCSAlarmEventsDocument) XmlBeans.getContextTypeLoader().newInstance(type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static ShowDCSAlarmEventsDocument parse(String xmlAsString) throws XmlException {
            // Parses the full string as a ShowDCSAlarmEvents document; input that is not
            // well-formed XML raises XmlException instead of returning.
            return (ShowDCSAlarmEventsDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
        }


        public static ShowDCSAlarmEventsDocument parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (ShowDCSAlarmEventsDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static ShowDCSAlarmEventsDocument parse(File file) throws XmlException, IOException {
            // Reading the file can fail with IOException, and its content can fail to parse with
            // XmlException; neither is caught here, so both reach the caller.
            return (ShowDCSAlarmEventsDocument) XmlBeans.getContextTypeLoader().parse(file, type, null);
        }


        public static ShowDCSAlarmEventsDocument parse(File file, XmlOptions options) throws XmlException, IOException {
            return (ShowDCSAlarmEventsDocument) XmlBeans.getContextTypeLoader().parse(file, type, options);
        }

        /**
         * @param u the URL from which to load an xml document
         */
        public static ShowDCSAlarmEventsDocument parse(URL u) throws XmlException, IOException {
            // Opens and reads the URL during the call, so an unreachable resource shows up as
            // IOException.
            return (ShowDCSAlarmEventsDocument) XmlBeans.getContextTypeLoader().parse(u, type, null);
        }


        public static ShowDCSAlarmEventsDocument parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (ShowDCSAlarmEventsDocument) XmlBeans.getContextTypeLoader().parse(u, type, options);
        }

        /**
         * @param inputStream the InputStream from which to load an xml document
         */
        public static ShowDCSAlarmEventsDocument parse(InputStream inputStream)
                throws XmlException,
                IOException {
            // Bytes are decoded by the XML parser, which takes the encoding from the document
            // itself.
            return (ShowDCSAlarmEventsDocument)
                    XmlBeans.getContextTypeLoader().parse(inputStream, type, null);
        }


        public static ShowDCSAlarmEventsDocument parse(InputStream inputStream, XmlOptions options)
                throws XmlException,
                IOException {
            return (ShowDCSAlarmEventsDocument)
                    XmlBeans.getContextTypeLoader().parse(inputStream, type, options);
        }

        /**
         * @param reader the Reader from which to load an xml document
         */
        public static ShowDCSAlarmEventsDocument parse(Reader reader) throws XmlException, IOException {
            // Characters come already decoded by the Reader, so the Reader's own encoding decides
            // the text that is parsed.
            return (ShowDCSAlarmEventsDocument)
                    XmlBeans.getContextTypeLoader().parse(reader, type, null);
        }


        public static ShowDCSAlarmEventsDocument parse(Reader reader, XmlOptions options)
                throws XmlException,
                IOException {
            return (ShowDCSAlarmEventsDocument)
                    XmlBeans.getContextTypeLoader().parse(reader, type, options);
        }

        /**
         * @param xmlStreamReader the XMLStreamReader to be used as source
         */
        public static ShowDCSAlarmEventsDocument parse(XMLStreamReader xmlStreamReader) throws XmlException {
            // Builds the document from the StAX reader's event sequence instead of raw text.
            return (ShowDCSAlarmEventsDocument)
                    XmlBeans.getContextTypeLoader().parse(xmlStreamReader, type, null);
        }


        public static ShowDCSAlarmEventsDocument parse(XMLStreamReader xmlStreamReader, XmlOptions options)
                throws XmlException {
            return (ShowDCSAlarmEventsDocument)
                    XmlBeans.getContextTypeLoader().parse(xmlStreamReader, type, options);
        }

        /**
         * @param node the Node to be used as source
         */
        public static ShowDCSAlarmEventsDocument parse(Node node) throws XmlException {
            // Takes a DOM node as input, so the XML arrives as a tree rather than as text to be
            // tokenised.
            return (ShowDCSAlarmEventsDocument)
                    XmlBeans.getContextTypeLoader().parse(node, type, null);
        }


        public static ShowDCSAlarmEventsDocument parse(Node node, XmlOptions options) throws XmlException {
            return (ShowDCSAlarmEventsDocument)
                    XmlBeans.getContextTypeLoader().parse(node, type, options);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated in XMLBeans
         */
        @Deprecated
        public static ShowDCSAlarmEventsDocument parse(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            // Kept on the deprecated XMLInputStream API and routed to the same loader parse call
            // as the other sources.
            return (ShowDCSAlarmEventsDocument)
                    XmlBeans.getContextTypeLoader().parse(xmlInputStream, type, null);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated in XMLBeans
         */
        @Deprecated
        public static ShowDCSAlarmEventsDocument parse(XMLInputStream xmlInputStream, XmlOptions options)
                throws XmlException,
                XMLStreamException {
            return (ShowDCSAlarmEventsDocument)
                    XmlBeans.getContextTypeLoader().parse(xmlInputStream, type, options);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated in XMLBeans
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            // Produces no document: it returns a stream whose events are checked against type
            // while the caller reads them.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, type, null);
        }

        /**
         * @deprecated {@link XMLInputStream} is deprecated in XMLBeans
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream, XmlOptions options)
                throws XmlException,
                XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, type, options);
        }
    }
}
