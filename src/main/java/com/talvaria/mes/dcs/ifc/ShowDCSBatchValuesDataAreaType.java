/*
 * Binds the data area of a ShowDCSBatchValues message to XMLBeans and exposes its response
 * criteria and control recipe as typed child elements. A ShowDCSBatchValuesType reaches this
 * object through its getDataArea and addNewDataArea accessors. Reading a message therefore goes
 * from document to message to data area, and then to these two children. Each Factory method
 * passes the static type to the context type loader, so the type lookup must succeed before any
 * instance can be created or parsed.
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

public interface ShowDCSBatchValuesDataAreaType extends XmlObject
{
    /**
     * Resolved once, when the interface is first initialized, by looking up a named handle in the
     * type system visible to this interface's own class loader. Every Factory method passes this
     * value on, so if the lookup fails, no instance of this type can be created or parsed.
     */
    public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(ShowDCSBatchValuesDataAreaType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1").resolveHandle(
                    "showdcsbatchvaluesdataareatypea803type");
    
    /**
     * Returns the ResponseCriteria child as a view over the underlying XML, or null when that
     * element is absent.
     */
    TransResponseCriteriaType getResponseCriteria();
    
    /**
     * Replaces the content of the current ResponseCriteria element with that of the given object.
     */
    void setResponseCriteria(final TransResponseCriteriaType p0);
    
    /**
     * Appends an empty ResponseCriteria element and returns it so the caller can fill it in.
     */
    TransResponseCriteriaType addNewResponseCriteria();
    
    /**
     * Returns the ControlRecipe child, or null when the element is absent.
     */
    ShowDCSBatchValuesControlRecipeType getControlRecipe();
    
    void setControlRecipe(final ShowDCSBatchValuesControlRecipeType p0);
    
    /**
     * Appends and returns an empty ControlRecipe element, which suits building a message from
     * scratch when there is no existing object to pass to setControlRecipe.
     */
    ShowDCSBatchValuesControlRecipeType addNewControlRecipe();
    
    /**
     * Static entry points for creating and parsing instances. Each method goes through
     * XmlBeans.getContextTypeLoader, so types resolve via the current thread's context class
     * loader, not necessarily the loader that defined this interface.
     */
    public static final class Factory
    {
        /**
         * Builds an empty data area; passing null options to the loader means defaults apply.
         */
        public static ShowDCSBatchValuesDataAreaType newInstance() {
            return (ShowDCSBatchValuesDataAreaType)
                    XmlBeans.getContextTypeLoader().
                            newInstance(ShowDCSBatchValuesDataAreaType.type, null);
        }
        
        public static ShowDCSBatchValuesDataAreaType newInstance(final XmlOptions xmlOptions) {
            return (ShowDCSBatchValuesDataAreaType)
                    XmlBeans.getContextTypeLoader().
                            newInstance(ShowDCSBatchValuesDataAreaType.type, xmlOptions);
        }
        
        /**
         * Parses XML text and binds it to this type. Malformed XML, or content the loader cannot
         * bind to this type, raises XmlException. Parsing does not run full schema validation;
         * that needs a separate validate call.
         */
        public static ShowDCSBatchValuesDataAreaType parse(final String s) throws XmlException {
            return (ShowDCSBatchValuesDataAreaType)
                    XmlBeans.getContextTypeLoader().
                            parse(s, ShowDCSBatchValuesDataAreaType.type, null);
        }
        
        public static ShowDCSBatchValuesDataAreaType parse(final String s, final XmlOptions xmlOptions) throws XmlException {
            return (ShowDCSBatchValuesDataAreaType)
                    XmlBeans.getContextTypeLoader().
                            parse(s, ShowDCSBatchValuesDataAreaType.type, xmlOptions);
        }
        
        /**
         * Reads the file itself, so both I/O failures (IOException) and XML errors (XmlException)
         * can escape.
         */
        public static ShowDCSBatchValuesDataAreaType parse(final File file) throws XmlException, IOException {
            return (ShowDCSBatchValuesDataAreaType)
                    XmlBeans.getContextTypeLoader().
                            parse(file, ShowDCSBatchValuesDataAreaType.type, null);
        }
        
        public static ShowDCSBatchValuesDataAreaType parse(final File file, final XmlOptions xmlOptions) throws XmlException, IOException {
            return (ShowDCSBatchValuesDataAreaType)
                    XmlBeans.getContextTypeLoader().
                            parse(file, ShowDCSBatchValuesDataAreaType.type, xmlOptions);
        }
        
        /**
         * Fetches the content from the URL before parsing; network or access errors surface as
         * IOException.
         */
        public static ShowDCSBatchValuesDataAreaType parse(final URL url) throws XmlException, IOException {
            return (ShowDCSBatchValuesDataAreaType)
                    XmlBeans.getContextTypeLoader().
                            parse(url, ShowDCSBatchValuesDataAreaType.type, null);
        }
        
        public static ShowDCSBatchValuesDataAreaType parse(final URL url, final XmlOptions xmlOptions) throws XmlException, IOException {
            return (ShowDCSBatchValuesDataAreaType)
                    XmlBeans.getContextTypeLoader().
                            parse(url, ShowDCSBatchValuesDataAreaType.type, xmlOptions);
        }

        
        /**
         * Consumes raw bytes, so the parser works out the character encoding from the XML itself,
         * whereas the Reader overloads receive characters that are already decoded.
         */
        public static ShowDCSBatchValuesDataAreaType parse(final InputStream inputStream) throws XmlException, IOException {
            return (ShowDCSBatchValuesDataAreaType)
                    XmlBeans.getContextTypeLoader().
                            parse(inputStream, ShowDCSBatchValuesDataAreaType.type, null);
        }
        
        public static ShowDCSBatchValuesDataAreaType parse(final InputStream inputStream, final XmlOptions xmlOptions) throws XmlException, IOException {
            return (ShowDCSBatchValuesDataAreaType)
                    XmlBeans.getContextTypeLoader().
                            parse(inputStream, ShowDCSBatchValuesDataAreaType.type, xmlOptions);
        }
        
        public static ShowDCSBatchValuesDataAreaType parse(final Reader reader) throws XmlException, IOException {
            return (ShowDCSBatchValuesDataAreaType)
                    XmlBeans.getContextTypeLoader().
                            parse(reader, ShowDCSBatchValuesDataAreaType.type, null);
        }
        
        public static ShowDCSBatchValuesDataAreaType parse(final Reader reader, final XmlOptions xmlOptions) throws XmlException, IOException {
            return (ShowDCSBatchValuesDataAreaType)
                    XmlBeans.getContextTypeLoader().
                            parse(reader, ShowDCSBatchValuesDataAreaType.type, xmlOptions);
        }
        
        /**
         * Builds the instance from events read off a StAX reader; no IOException is declared
         * because the reader handles the underlying input.
         */
        public static ShowDCSBatchValuesDataAreaType parse(final XMLStreamReader xmlStreamReader) throws XmlException {
            return (ShowDCSBatchValuesDataAreaType)
                    XmlBeans.getContextTypeLoader().
                            parse(xmlStreamReader, ShowDCSBatchValuesDataAreaType.type, null);
        }
        
        public static ShowDCSBatchValuesDataAreaType parse(final XMLStreamReader xmlStreamReader, final XmlOptions xmlOptions) throws XmlException {
            return (ShowDCSBatchValuesDataAreaType)
                    XmlBeans.getContextTypeLoader().
                            parse(xmlStreamReader, ShowDCSBatchValuesDataAreaType.type, xmlOptions);
        }
        
        /**
         * Binds the content of an existing DOM node instead of reading text.
         */
        public static ShowDCSBatchValuesDataAreaType parse(final Node node) throws XmlException {
            return (ShowDCSBatchValuesDataAreaType)
                    XmlBeans.getContextTypeLoader().
                            parse(node, ShowDCSBatchValuesDataAreaType.type, null);
        }
        
        public static ShowDCSBatchValuesDataAreaType parse(final Node node, final XmlOptions xmlOptions) throws XmlException {
            return (ShowDCSBatchValuesDataAreaType)
                    XmlBeans.getContextTypeLoader().
                            parse(node, ShowDCSBatchValuesDataAreaType.type, xmlOptions);
        }
        
        @Deprecated
        public static ShowDCSBatchValuesDataAreaType parse(final XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            return (ShowDCSBatchValuesDataAreaType)
                    XmlBeans.getContextTypeLoader().
                            parse(xmlInputStream, ShowDCSBatchValuesDataAreaType.type, null);
        }
        
        @Deprecated
        public static ShowDCSBatchValuesDataAreaType parse(final XMLInputStream xmlInputStream, final XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return (ShowDCSBatchValuesDataAreaType)
                    XmlBeans.getContextTypeLoader().
                            parse(xmlInputStream, ShowDCSBatchValuesDataAreaType.type, xmlOptions);
        }
        
        /**
         * Wraps the stream so that its events are checked against this type as they are read,
         * rather than binding them to an object.
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(final XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().
                    newValidatingXMLInputStream(xmlInputStream, ShowDCSBatchValuesDataAreaType.type, null);
        }
        
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(final XMLInputStream xmlInputStream, final XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().
                    newValidatingXMLInputStream(xmlInputStream, ShowDCSBatchValuesDataAreaType.type, xmlOptions);
        }
        
        /**
         * Private, so Factory serves only as a holder of static methods.
         */
        private Factory() {}
    }
}
