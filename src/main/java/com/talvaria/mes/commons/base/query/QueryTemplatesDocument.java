/*
 * Declares the typed XMLBeans binding for a document whose root is a QueryTemplates element, plus
 * the nested QueryTemplates element type that holds an ordered list of QueryTemplate children.
 * Each of the two interfaces carries a static SchemaType resolved from one named type system
 * through its own class loader. Every factory method passes that SchemaType to the thread's
 * context type loader, which creates, parses or validates the instance. Reading XML always goes
 * through the outer Factory: the inner Factory only creates empty QueryTemplates elements, so
 * parsed content is reached by parsing the document and then calling getQueryTemplates on it.
 */
package com.talvaria.mes.commons.base.query;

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
 * A document containing one QueryTemplates(@http://www.talvaria.com/mes/commons/base/query) element.
 *
 * This is a complex type.
 */
public interface QueryTemplatesDocument extends XmlObject
{
    /**
     * Resolved once, when the interface is initialized, by looking up a handle in the type system
     * named by the string, loaded through this interface's class loader. Every factory method
     * below passes this value so the loader knows which schema type to build or check against. If
     * the lookup throws, the interface fails to initialize and any later use of it fails as well.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(QueryTemplatesDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sA49308950B8C0A135AD14509B6977F83").resolveHandle("querytemplates75aedoctype");
    
    /**
     * Gets the "QueryTemplates" element
     */
    QueryTemplatesDocument.QueryTemplates getQueryTemplates();
    
    /**
     * Sets the "QueryTemplates" element
     */
    void setQueryTemplates(QueryTemplatesDocument.QueryTemplates queryTemplates);
    
    /**
     * Appends and returns a new empty "QueryTemplates" element
     */
    QueryTemplatesDocument.QueryTemplates addNewQueryTemplates();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty document with default options (null) and no QueryTemplates element yet;
         * addNewQueryTemplates or setQueryTemplates gives it one.
         */
        public static QueryTemplatesDocument newInstance() {
          return (QueryTemplatesDocument) XmlBeans.getContextTypeLoader().newInstance( QueryTemplatesDocument.type, null );
        }
        
        /**
         * Same as the no-argument form, but the loader uses the given options instead of defaults.
         */
        public static QueryTemplatesDocument newInstance(XmlOptions options) {
          return (QueryTemplatesDocument) XmlBeans.getContextTypeLoader().newInstance( QueryTemplatesDocument.type, options );
        }
        
        /**
         * Parses the XML text held in the string against this document type with default options;
         * text that cannot be parsed makes the loader throw XmlException. The cast relies on the
         * loader returning an instance of the requested type.
         */
        public static QueryTemplatesDocument parse(String xmlAsString) throws XmlException {
          return (QueryTemplatesDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, QueryTemplatesDocument.type, null );
        }
        
        public static QueryTemplatesDocument parse(String xmlAsString, XmlOptions options) throws XmlException {
          return (QueryTemplatesDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, QueryTemplatesDocument.type, options );
        }
        
        /**
         * Reads the file and parses it; IOException covers failures reading the file, XmlException
         * covers content that cannot be parsed.
         */
        public static QueryTemplatesDocument parse(File file) throws XmlException, IOException {
          return (QueryTemplatesDocument) XmlBeans.getContextTypeLoader().parse( file, QueryTemplatesDocument.type, null );
        }
        
        public static QueryTemplatesDocument parse(File file, XmlOptions options) throws XmlException, IOException {
          return (QueryTemplatesDocument) XmlBeans.getContextTypeLoader().parse( file, QueryTemplatesDocument.type, options );
        }
        
        /**
         * Reads from the URL and parses what it returns, with the same two kinds of failure as the
         * file form.
         */
        public static QueryTemplatesDocument parse(URL u) throws XmlException, IOException {
          return (QueryTemplatesDocument) XmlBeans.getContextTypeLoader().parse( u, QueryTemplatesDocument.type, null );
        }
        
        public static QueryTemplatesDocument parse(URL u, XmlOptions options) throws XmlException, IOException {
          return (QueryTemplatesDocument) XmlBeans.getContextTypeLoader().parse( u, QueryTemplatesDocument.type, options );
        }
        
        /**
         * Parses raw bytes from the stream, so the loader has to work out the character encoding
         * itself.
         */
        public static QueryTemplatesDocument parse(InputStream is) throws XmlException, IOException {
          return (QueryTemplatesDocument) XmlBeans.getContextTypeLoader().parse( is, QueryTemplatesDocument.type, null );
        }
        
        public static QueryTemplatesDocument parse(InputStream is, XmlOptions options) throws XmlException, IOException {
          return (QueryTemplatesDocument) XmlBeans.getContextTypeLoader().parse( is, QueryTemplatesDocument.type, options );
        }
        
        /**
         * Parses characters from a Reader, so the text arrives already decoded and an encoding
         * declared inside the XML does not decide how it is read.
         */
        public static QueryTemplatesDocument parse(Reader r) throws XmlException, IOException {
          return (QueryTemplatesDocument) XmlBeans.getContextTypeLoader().parse( r, QueryTemplatesDocument.type, null );
        }
        
        public static QueryTemplatesDocument parse(Reader r, XmlOptions options) throws XmlException, IOException {
          return (QueryTemplatesDocument) XmlBeans.getContextTypeLoader().parse( r, QueryTemplatesDocument.type, options );
        }
        
        /**
         * Builds the document from the events delivered by a StAX XMLStreamReader instead of from
         * text.
         */
        public static QueryTemplatesDocument parse(XMLStreamReader sr) throws XmlException {
          return (QueryTemplatesDocument) XmlBeans.getContextTypeLoader().parse( sr, QueryTemplatesDocument.type, null );
        }
        
        public static QueryTemplatesDocument parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (QueryTemplatesDocument) XmlBeans.getContextTypeLoader().parse( sr, QueryTemplatesDocument.type, options );
        }
        
        /**
         * Builds the document from the content of a DOM node rather than from serialized text.
         */
        public static QueryTemplatesDocument parse(Node node) throws XmlException {
          return (QueryTemplatesDocument) XmlBeans.getContextTypeLoader().parse( node, QueryTemplatesDocument.type, null );
        }
        
        public static QueryTemplatesDocument parse(Node node, XmlOptions options) throws XmlException {
          return (QueryTemplatesDocument) XmlBeans.getContextTypeLoader().parse( node, QueryTemplatesDocument.type, options );
        }
        
        /**
         * Accepts the XMLBeans XMLInputStream interface, which can also throw its own
         * XMLStreamException while it is being read.
         */
        public static QueryTemplatesDocument parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          return (QueryTemplatesDocument) XmlBeans.getContextTypeLoader().parse( xis, QueryTemplatesDocument.type, null );
        }
        
        public static QueryTemplatesDocument parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (QueryTemplatesDocument) XmlBeans.getContextTypeLoader().parse( xis, QueryTemplatesDocument.type, options );
        }
        
        /**
         * Wraps the given stream so its events are checked against this document type as they are
         * read, without building a document object.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, QueryTemplatesDocument.type, null );
        }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, QueryTemplatesDocument.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
    
    /**
     * An XML QueryTemplates(@http://www.talvaria.com/mes/commons/base/query).
     *
     * This is a complex type.
     */
    public interface QueryTemplates extends XmlObject
    {
        /**
         * The nested element type has its own SchemaType, resolved from the same type system under
         * a different handle, so an object built from it is a QueryTemplates element rather than a
         * whole document.
         */
        public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(QueryTemplates.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sA49308950B8C0A135AD14509B6977F83").resolveHandle("querytemplatesa3bbelemtype");
        
        /**
         * Gets a List of "QueryTemplate" elements
         */
        List<QueryTemplateDocument.QueryTemplate> getQueryTemplateList();
        
        /**
         * Gets array of all "QueryTemplate" elements
         */
        QueryTemplateDocument.QueryTemplate[] getQueryTemplateArray();
        
        /**
         * Gets ith "QueryTemplate" element
         */
        QueryTemplateDocument.QueryTemplate getQueryTemplateArray(int i);
        
        /**
         * Returns number of "QueryTemplate" element
         */
        int sizeOfQueryTemplateArray();
        
        /**
         * Sets array of all "QueryTemplate" element
         */
        void setQueryTemplateArray(QueryTemplateDocument.QueryTemplate[] queryTemplateArray);
        
        /**
         * Sets ith "QueryTemplate" element
         */
        void setQueryTemplateArray(int i, QueryTemplateDocument.QueryTemplate queryTemplate);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "QueryTemplate" element
         */
        QueryTemplateDocument.QueryTemplate insertNewQueryTemplate(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "QueryTemplate" element
         */
        QueryTemplateDocument.QueryTemplate addNewQueryTemplate();
        
        /**
         * Removes the ith "QueryTemplate" element
         */
        void removeQueryTemplate(int i);
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Only creation methods exist for this nested type; an instance made here starts with
             * no QueryTemplate children and belongs to no QueryTemplatesDocument until its content
             * is placed in one with setQueryTemplates.
             */
            public static QueryTemplates newInstance() {
              return (QueryTemplates) XmlBeans.getContextTypeLoader().newInstance( QueryTemplates.type, null );
            }
            
            public static QueryTemplates newInstance(XmlOptions options) {
              return (QueryTemplates) XmlBeans.getContextTypeLoader().newInstance( QueryTemplates.type, options );
            }
            
            private Factory() { } // No instance of this class allowed
        }
    }
}
