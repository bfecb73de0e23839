/*
 * Binds a ShowDCSBatchValues message made of an application area, a data area, an
 * OtherInformations element and a SchemeVersionID value. The two areas offer only get, set and
 * addNew. OtherInformations and SchemeVersionID also have isSet and unset, which in XMLBeans marks
 * them as optional. The message is the root held by ShowDCSBatchValuesDocument and leads on to
 * ShowDCSBatchValuesDataAreaType. SchemeVersionID is available both as a plain String and as an
 * XmlNormalizedString. Factory creates or parses the message element on its own, without the
 * document wrapper.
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

public interface ShowDCSBatchValuesType extends XmlObject
{
    /**
     * Resolved when the interface initializes, through this interface's class loader, from the
     * same type system as the document and data area types.
     */
    public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(ShowDCSBatchValuesType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle("showdcsbatchvaluestype058ctype");
    
    /**
     * Returns the ApplicationArea child, or null if it is absent; with no isSet method, checking
     * for null is the way to detect a missing area.
     */
    TransApplicationAreaType getApplicationArea();
    
    void setApplicationArea(final TransApplicationAreaType p0);
    
    /**
     * Appends an empty ApplicationArea and returns it for filling in.
     */
    TransApplicationAreaType addNewApplicationArea();
    
    /**
     * Leads to the response criteria and control recipe carried by the message; returns null when
     * no data area is present.
     */
    ShowDCSBatchValuesDataAreaType getDataArea();
    
    void setDataArea(final ShowDCSBatchValuesDataAreaType p0);
    
    ShowDCSBatchValuesDataAreaType addNewDataArea();
    
    /**
     * Returns null when OtherInformations is absent; isSetOtherInformations answers the same
     * question without fetching the object.
     */
    OtherInformationsType getOtherInformations();
    
    /**
     * True only when the optional OtherInformations element is present.
     */
    boolean isSetOtherInformations();
    
    void setOtherInformations(final OtherInformationsType p0);
    
    /**
     * Creates an empty OtherInformations element, after which isSetOtherInformations returns true.
     */
    OtherInformationsType addNewOtherInformations();
    
    /**
     * Removes the element so it is left out of the XML; getOtherInformations then returns null.
     */
    void unsetOtherInformations();
    
    /**
     * Reads SchemeVersionID as a Java String.
     */
    String getSchemeVersionID();
    
    /**
     * Returns the value as a typed XML object of the schema type normalizedString, whose value
     * space contains no tabs, carriage returns or line feeds.
     */
    XmlNormalizedString xgetSchemeVersionID();
    
    /**
     * Checks whether SchemeVersionID is present without reading its value.
     */
    boolean isSetSchemeVersionID();
    
    /**
     * Stores the text as the SchemeVersionID value, creating the value if it was unset.
     */
    void setSchemeVersionID(final String p0);
    
    /**
     * Sets the value from a typed XmlNormalizedString instead of a Java String.
     */
    void xsetSchemeVersionID(final XmlNormalizedString p0);
    
    /**
     * Removes SchemeVersionID entirely, after which isSetSchemeVersionID returns false.
     */
    void unsetSchemeVersionID();
    
    /**
     * Factory for the message element alone. Unlike ShowDCSBatchValuesDocument.Factory, it yields
     * this type without the document root around it.
     */
    public static final class Factory
    {
        /**
         * Creates an empty message with no areas yet; the application area and data area are then
         * added through their addNew methods.
         */
        public static ShowDCSBatchValuesType newInstance() {
            return (ShowDCSBatchValuesType)
                    XmlBeans.getContextTypeLoader().
                            newInstance(ShowDCSBatchValuesType.type, null);
        }
        
        public static ShowDCSBatchValuesType newInstance(final XmlOptions xmlOptions) {
            return (ShowDCSBatchValuesType)
                    XmlBeans.getContextTypeLoader().
                            newInstance(ShowDCSBatchValuesType.type, xmlOptions);
        }
        
        /**
         * Parses text into this message type. XmlException signals malformed XML or content the
         * loader cannot bind; full schema checks still need a validate call.
         */
        public static ShowDCSBatchValuesType parse(final String s) throws XmlException {
            return (ShowDCSBatchValuesType)
                    XmlBeans.getContextTypeLoader().
                            parse(s, ShowDCSBatchValuesType.type, null);
        }
        
        public static ShowDCSBatchValuesType parse(final String s, final XmlOptions xmlOptions) throws XmlException {
            return (ShowDCSBatchValuesType)
                    XmlBeans.getContextTypeLoader().
                            parse(s, ShowDCSBatchValuesType.type, xmlOptions);
        }
        
        /**
         * Reads from a file, so IOException as well as XmlException can be thrown.
         */
        public static ShowDCSBatchValuesType parse(final File file) throws XmlException, IOException {
            return (ShowDCSBatchValuesType)
                    XmlBeans.getContextTypeLoader().
                            parse(file, ShowDCSBatchValuesType.type, null);
        }
        
        public static ShowDCSBatchValuesType parse(final File file, final XmlOptions xmlOptions) throws XmlException, IOException {
            return (ShowDCSBatchValuesType)
                    XmlBeans.getContextTypeLoader().
                            parse(file, ShowDCSBatchValuesType.type, xmlOptions);
        }
        
        /**
         * Fetches the content over the URL first, so transport errors come back as IOException.
         */
        public static ShowDCSBatchValuesType parse(final URL url) throws XmlException, IOException {
            return (ShowDCSBatchValuesType)
                    XmlBeans.getContextTypeLoader().
                            parse(url, ShowDCSBatchValuesType.type, null);
        }
        
        public static ShowDCSBatchValuesType parse(final URL url, final XmlOptions xmlOptions) throws XmlException, IOException {
            return (ShowDCSBatchValuesType)
                    XmlBeans.getContextTypeLoader().
                            parse(url, ShowDCSBatchValuesType.type, xmlOptions);
        }

        
        /**
         * Reads raw bytes, letting the parser detect the encoding from the content.
         */
        public static ShowDCSBatchValuesType parse(final InputStream inputStream) throws XmlException, IOException {
            return (ShowDCSBatchValuesType)
                    XmlBeans.getContextTypeLoader().
                            parse(inputStream, ShowDCSBatchValuesType.type, null);
        }
        
        public static ShowDCSBatchValuesType parse(final InputStream inputStream, final XmlOptions xmlOptions) throws XmlException, IOException {
            return (ShowDCSBatchValuesType)
                    XmlBeans.getContextTypeLoader().
                            parse(inputStream, ShowDCSBatchValuesType.type, xmlOptions);
        }

        
        /**
         * Reads characters that are already decoded, bypassing byte-level encoding detection.
         */
        public static ShowDCSBatchValuesType parse(final Reader reader) throws XmlException, IOException {
            return (ShowDCSBatchValuesType)
                    XmlBeans.getContextTypeLoader().
                            parse(reader, ShowDCSBatchValuesType.type, null);
        }
        
        public static ShowDCSBatchValuesType parse(final Reader reader, final XmlOptions xmlOptions) throws XmlException, IOException {
            return (ShowDCSBatchValuesType)
                    XmlBeans.getContextTypeLoader().
                            parse(reader, ShowDCSBatchValuesType.type, xmlOptions);
        }

        
        /**
         * Pulls events from a StAX reader; only XmlException is declared.
         */
        public static ShowDCSBatchValuesType parse(final XMLStreamReader xmlStreamReader) throws XmlException {
            return (ShowDCSBatchValuesType)
                    XmlBeans.getContextTypeLoader().
                            parse(xmlStreamReader, ShowDCSBatchValuesType.type, null);
        }
        
        public static ShowDCSBatchValuesType parse(final XMLStreamReader xmlStreamReader, final XmlOptions xmlOptions) throws XmlException {
            return (ShowDCSBatchValuesType)
                    XmlBeans.getContextTypeLoader().
                            parse(xmlStreamReader, ShowDCSBatchValuesType.type, xmlOptions);
        }

        
        /**
         * Binds the content of an existing DOM node.
         */
        public static ShowDCSBatchValuesType parse(final Node node) throws XmlException {
            return (ShowDCSBatchValuesType)
                    XmlBeans.getContextTypeLoader().
                            parse(node, ShowDCSBatchValuesType.type, null);
        }
        
        public static ShowDCSBatchValuesType parse(final Node node, final XmlOptions xmlOptions) throws XmlException {
            return (ShowDCSBatchValuesType)
                    XmlBeans.getContextTypeLoader().
                            parse(node, ShowDCSBatchValuesType.type, xmlOptions);
        }

        
        /**
         * Deprecated; it takes the older XMLBeans stream interface, whose role the XMLStreamReader
         * overloads fill.
         */
        @Deprecated
        public static ShowDCSBatchValuesType parse(final XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            return (ShowDCSBatchValuesType)
                    XmlBeans.getContextTypeLoader().
                            parse(xmlInputStream, ShowDCSBatchValuesType.type, null);
        }
        
        @Deprecated
        public static ShowDCSBatchValuesType parse(final XMLInputStream xmlInputStream, final XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return (ShowDCSBatchValuesType)
                    XmlBeans.getContextTypeLoader().
                            parse(xmlInputStream, ShowDCSBatchValuesType.type, xmlOptions);
        }
        
        /**
         * Wraps the stream so that its events are checked against this message type as they are
         * read.
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(final XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().
                    newValidatingXMLInputStream(xmlInputStream, ShowDCSBatchValuesType.type, null);
        }
        
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(final XMLInputStream xmlInputStream, final XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().
                    newValidatingXMLInputStream(xmlInputStream, ShowDCSBatchValuesType.type, xmlOptions);
        }
        
        /**
         * Private, so Factory is never instantiated and only its static methods are used.
         */
        private Factory() {}
    }
}
