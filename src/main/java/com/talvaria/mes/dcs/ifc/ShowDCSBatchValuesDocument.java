/*
 * Wraps a whole ShowDCSBatchValues XML document whose single root element is bound to
 * ShowDCSBatchValuesType. Parsing through this Factory is the way into a received message at
 * document level. From the document you reach the message, from the message its application area
 * and data area, and from the data area its response criteria and control recipe. Building runs
 * the other way: newInstance creates the document, then addNewShowDCSBatchValues creates the root
 * before its children are filled. The static type is resolved once and handed to the context type
 * loader by each Factory call.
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

public interface ShowDCSBatchValuesDocument extends XmlObject
{
    /**
     * Looks up the document type by its handle, through this interface's class loader, in the same
     * type system that the message and data area types use. The value is fixed when the interface
     * initializes.
     */
    public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(ShowDCSBatchValuesDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("showdcsbatchvaluesc042doctype");
    
    /**
     * Returns the root message element, or null when the document has no root yet, as with one
     * just created by newInstance.
     */
    ShowDCSBatchValuesType getShowDCSBatchValues();
    
    /**
     * Puts the content of the given message in place of the current root element.
     */
    void setShowDCSBatchValues(final ShowDCSBatchValuesType p0);
    
    /**
     * Creates the root element and returns it; this step comes right after newInstance when
     * composing a message.
     */
    ShowDCSBatchValuesType addNewShowDCSBatchValues();
    
    /**
     * Creates and parses whole documents. Each call delegates to the context type loader with this
     * document type and the given options, or null for defaults.
     */
    public static final class Factory
    {
        /**
         * Returns a document with no root element, so addNewShowDCSBatchValues must be called
         * before any content can be set.
         */
        public static ShowDCSBatchValuesDocument newInstance() {
            return (ShowDCSBatchValuesDocument)
                    XmlBeans.getContextTypeLoader().
                            newInstance(ShowDCSBatchValuesDocument.type, null);
        }
        
        public static ShowDCSBatchValuesDocument newInstance(final XmlOptions xmlOptions) {
            return (ShowDCSBatchValuesDocument)
                    XmlBeans.getContextTypeLoader().
                            newInstance(ShowDCSBatchValuesDocument.type, xmlOptions);
        }
        
        /**
         * Parses a complete XML document from text. An XmlException reports either malformed XML
         * or a root the loader cannot bind to this document type. Schema validity is not fully
         * checked here.
         */
        public static ShowDCSBatchValuesDocument parse(final String s) throws XmlException {
            return (ShowDCSBatchValuesDocument)
                    XmlBeans.getContextTypeLoader().
                            parse(s, ShowDCSBatchValuesDocument.type, null);
        }
        
        /**
         * Same as the single-argument form, with the given XmlOptions handed to the loader.
         */
        public static ShowDCSBatchValuesDocument parse(final String s, final XmlOptions xmlOptions) throws XmlException {
            return (ShowDCSBatchValuesDocument)
                    XmlBeans.getContextTypeLoader().
                            parse(s, ShowDCSBatchValuesDocument.type, xmlOptions);
        }
        
        /**
         * Opens and reads the file; IOException covers files that are missing or unreadable.
         */
        public static ShowDCSBatchValuesDocument parse(final File file) throws XmlException, IOException {
            return (ShowDCSBatchValuesDocument)
                    XmlBeans.getContextTypeLoader().
                            parse(file, ShowDCSBatchValuesDocument.type, null);
        }
        
        public static ShowDCSBatchValuesDocument parse(final File file, final XmlOptions xmlOptions) throws XmlException, IOException {
            return (ShowDCSBatchValuesDocument)
                    XmlBeans.getContextTypeLoader().
                            parse(file, ShowDCSBatchValuesDocument.type, xmlOptions);
        }
        
        /**
         * Retrieves the document from the URL, so connection failures arrive as IOException rather
         * than XmlException.
         */
        public static ShowDCSBatchValuesDocument parse(final URL url) throws XmlException, IOException {
            return (ShowDCSBatchValuesDocument)
                    XmlBeans.getContextTypeLoader().
                            parse(url, ShowDCSBatchValuesDocument.type, null);
        }
        
        public static ShowDCSBatchValuesDocument parse(final URL url, final XmlOptions xmlOptions) throws XmlException, IOException {
            return (ShowDCSBatchValuesDocument)
                    XmlBeans.getContextTypeLoader().
                            parse(url, ShowDCSBatchValuesDocument.type, xmlOptions);
        }

        
        /**
         * Treats the stream as raw bytes and lets the parser detect the character encoding.
         */
        public static ShowDCSBatchValuesDocument parse(final InputStream inputStream) throws XmlException, IOException {
            return (ShowDCSBatchValuesDocument)
                    XmlBeans.getContextTypeLoader().
                            parse(inputStream, ShowDCSBatchValuesDocument.type, null);
        }
        
        public static ShowDCSBatchValuesDocument parse(final InputStream inputStream, final XmlOptions xmlOptions) throws XmlException, IOException {
            return (ShowDCSBatchValuesDocument)
                    XmlBeans.getContextTypeLoader().
                            parse(inputStream, ShowDCSBatchValuesDocument.type, xmlOptions);
        }

        
        /**
         * Takes characters that are already decoded, so the parser does not use any encoding
         * declared in the XML to read them.
         */
        public static ShowDCSBatchValuesDocument parse(final Reader reader) throws XmlException, IOException {
            return (ShowDCSBatchValuesDocument)
                    XmlBeans.getContextTypeLoader().
                            parse(reader, ShowDCSBatchValuesDocument.type, null);
        }
        
        public static ShowDCSBatchValuesDocument parse(final Reader reader, final XmlOptions xmlOptions) throws XmlException, IOException {
            return (ShowDCSBatchValuesDocument)
                    XmlBeans.getContextTypeLoader().
                            parse(reader, ShowDCSBatchValuesDocument.type, xmlOptions);
        }

        
        /**
         * Reads from a StAX cursor; only XmlException is declared because the reader owns the
         * underlying input.
         */
        public static ShowDCSBatchValuesDocument parse(final XMLStreamReader xmlStreamReader) throws XmlException {
            return (ShowDCSBatchValuesDocument)
                    XmlBeans.getContextTypeLoader().
                            parse(xmlStreamReader, ShowDCSBatchValuesDocument.type, null);
        }
        
        public static ShowDCSBatchValuesDocument parse(final XMLStreamReader xmlStreamReader, final XmlOptions xmlOptions) throws XmlException {
            return (ShowDCSBatchValuesDocument)
                    XmlBeans.getContextTypeLoader().
                            parse(xmlStreamReader, ShowDCSBatchValuesDocument.type, xmlOptions);
        }

        
        /**
         * Binds a document that is already held in DOM form.
         */
        public static ShowDCSBatchValuesDocument parse(final Node node) throws XmlException {
            return (ShowDCSBatchValuesDocument)
                    XmlBeans.getContextTypeLoader().
                            parse(node, ShowDCSBatchValuesDocument.type, null);
        }
        
        public static ShowDCSBatchValuesDocument parse(final Node node, final XmlOptions xmlOptions) throws XmlException {
            return (ShowDCSBatchValuesDocument)
                    XmlBeans.getContextTypeLoader().
                            parse(node, ShowDCSBatchValuesDocument.type, xmlOptions);
        }

        
        /**
         * Deprecated overloads on the older XMLBeans stream API; the XMLStreamReader versions
         * accept the same kind of event input.
         */
        @Deprecated
        public static ShowDCSBatchValuesDocument parse(final XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            return (ShowDCSBatchValuesDocument)
                    XmlBeans.getContextTypeLoader().
                            parse(xmlInputStream, ShowDCSBatchValuesDocument.type, null);
        }
        
        @Deprecated
        public static ShowDCSBatchValuesDocument parse(final XMLInputStream xmlInputStream, final XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return (ShowDCSBatchValuesDocument)
                    XmlBeans.getContextTypeLoader().
                            parse(xmlInputStream, ShowDCSBatchValuesDocument.type, xmlOptions);
        }
        
        /**
         * Returns a stream that checks the document against this type as events pass through,
         * instead of building an object.
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(final XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().
                    newValidatingXMLInputStream(xmlInputStream, ShowDCSBatchValuesDocument.type, null);
        }
        
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(final XMLInputStream xmlInputStream, final XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().
                    newValidatingXMLInputStream(xmlInputStream, ShowDCSBatchValuesDocument.type, xmlOptions);
        }
        
        /**
         * Blocks instantiation, since every member of Factory is static.
         */
        private Factory() {}
    }
}
