/*
 * Describes an XML document whose root is a single plotRenderers element holding an ordered,
 * repeatable sequence of plotRenderer elements, and gives typed access to both levels through
 * XMLBeans. The document and the inner element each carry a SchemaType looked up in the same named
 * type system. Each also has a Factory that hands that type to the calling thread's context type
 * loader to create or parse instances. Parsing exists only at document level; the inner factory
 * only creates empty elements, which are filled through the index-based plotRenderer methods and
 * placed in a document with setPlotRenderers.
 */
package com.talvaria.mes.commons.base.graph;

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
 * A document containing one plotRenderers(@http://www.talvaria.com/mes/commons/base/graph) element.
 *
 * This is a complex type.
 */
public interface PlotRenderersDocument extends XmlObject
{
    /**
     * Resolved once, when the interface is first initialized, by loading the named type system
     * through this interface's own class loader and looking up the document type by its handle.
     * Every Factory method below passes this object, so the loader builds or checks instances
     * against the document type and not against any other type.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(PlotRenderersDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sA49308950B8C0A135AD14509B6977F83").resolveHandle("plotrenderers0c88doctype");
    
    /**
     * Gets the "plotRenderers" element
     */
    PlotRenderersDocument.PlotRenderers getPlotRenderers();
    
    /**
     * Sets the "plotRenderers" element
     */
    void setPlotRenderers(PlotRenderersDocument.PlotRenderers plotRenderers);
    
    /**
     * Appends and returns a new empty "plotRenderers" element
     */
    PlotRenderersDocument.PlotRenderers addNewPlotRenderers();
    
    /**
     * An XML plotRenderers(@http://www.talvaria.com/mes/commons/base/graph).
     *
     * This is a complex type.
     */
    public interface PlotRenderers extends XmlObject
    {
        /**
         * Resolved the same way as the document's type and from the same type system, but names
         * the type of the plotRenderers element itself. The nested Factory uses it, so instances
         * made there are bare elements and not documents.
         */
        public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(PlotRenderers.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sA49308950B8C0A135AD14509B6977F83").resolveHandle("plotrenderers9e8delemtype");
        
        /**
         * Gets a List of "plotRenderer" elements
         */
        List<PlotRendererDocument.PlotRenderer> getPlotRendererList();
        
        /**
         * Gets array of all "plotRenderer" elements
         */
        PlotRendererDocument.PlotRenderer[] getPlotRendererArray();
        
        /**
         * Gets ith "plotRenderer" element
         */
        PlotRendererDocument.PlotRenderer getPlotRendererArray(int i);
        
        /**
         * Returns number of "plotRenderer" element
         */
        int sizeOfPlotRendererArray();
        
        /**
         * Sets array of all "plotRenderer" element
         */
        void setPlotRendererArray(PlotRendererDocument.PlotRenderer[] plotRendererArray);
        
        /**
         * Sets ith "plotRenderer" element
         */
        void setPlotRendererArray(int i, PlotRendererDocument.PlotRenderer plotRenderer);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "plotRenderer" element
         */
        PlotRendererDocument.PlotRenderer insertNewPlotRenderer(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "plotRenderer" element
         */
        PlotRendererDocument.PlotRenderer addNewPlotRenderer();
        
        /**
         * Removes the ith "plotRenderer" element
         */
        void removePlotRenderer(int i);
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static PlotRenderersDocument.PlotRenderers newInstance() {
              // Null options leave the context type loader on its defaults. That loader follows
              // the calling thread's context class loader, so which type systems it can find
              // depends on the thread that calls.
              return (PlotRenderersDocument.PlotRenderers) XmlBeans.getContextTypeLoader().newInstance( PlotRenderersDocument.PlotRenderers.type, null ); }
            
            public static PlotRenderersDocument.PlotRenderers newInstance(XmlOptions options) {
              // Same as above, but the given options steer creation; the cast holds because the
              // loader is asked for exactly PlotRenderers.type.
              return (PlotRenderersDocument.PlotRenderers) XmlBeans.getContextTypeLoader().newInstance( PlotRenderersDocument.PlotRenderers.type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static PlotRenderersDocument newInstance() {
          // Creates an empty document of the plotRenderers document type; the root element is
          // added afterwards with addNewPlotRenderers or setPlotRenderers.
          return (PlotRenderersDocument) XmlBeans.getContextTypeLoader().newInstance( PlotRenderersDocument.type, null ); }
        
        public static PlotRenderersDocument newInstance(XmlOptions options) {
          // Same as the no-argument form, with the given options in place of the loader's
          // defaults.
          return (PlotRenderersDocument) XmlBeans.getContextTypeLoader().newInstance( PlotRenderersDocument.type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static PlotRenderersDocument parse(String xmlAsString) throws XmlException {
          // The argument is the XML text itself, not a file name or path. Malformed text, or a
          // root element that does not fit the document type, ends in XmlException.
          return (PlotRenderersDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, PlotRenderersDocument.type, null ); }
        
        public static PlotRenderersDocument parse(String xmlAsString, XmlOptions options) throws XmlException {
          // The options apply to this one parse only.
          return (PlotRenderersDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, PlotRenderersDocument.type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static PlotRenderersDocument parse(File file) throws XmlException, IOException {
          // Reads the whole file; IOException covers reading failures, while XmlException covers
          // bad XML or a root of the wrong type.
          return (PlotRenderersDocument) XmlBeans.getContextTypeLoader().parse( file, PlotRenderersDocument.type, null ); }
        
        public static PlotRenderersDocument parse(File file, XmlOptions options) throws XmlException, IOException {
          return (PlotRenderersDocument) XmlBeans.getContextTypeLoader().parse( file, PlotRenderersDocument.type, options ); }
        
        public static PlotRenderersDocument parse(URL u) throws XmlException, IOException {
          // Opens and reads the URL's content, so failures in reaching or reading it surface as
          // IOException.
          return (PlotRenderersDocument) XmlBeans.getContextTypeLoader().parse( u, PlotRenderersDocument.type, null ); }
        
        public static PlotRenderersDocument parse(URL u, XmlOptions options) throws XmlException, IOException {
          return (PlotRenderersDocument) XmlBeans.getContextTypeLoader().parse( u, PlotRenderersDocument.type, options ); }
        
        public static PlotRenderersDocument parse(InputStream is) throws XmlException, IOException {
          // The parser decodes the bytes itself and takes the encoding from the XML content.
          return (PlotRenderersDocument) XmlBeans.getContextTypeLoader().parse( is, PlotRenderersDocument.type, null ); }
        
        public static PlotRenderersDocument parse(InputStream is, XmlOptions options) throws XmlException, IOException {
          return (PlotRenderersDocument) XmlBeans.getContextTypeLoader().parse( is, PlotRenderersDocument.type, options ); }
        
        public static PlotRenderersDocument parse(Reader r) throws XmlException, IOException {
          // A Reader delivers characters that are already decoded, so any encoding named in the
          // XML declaration plays no part in decoding.
          return (PlotRenderersDocument) XmlBeans.getContextTypeLoader().parse( r, PlotRenderersDocument.type, null ); }
        
        public static PlotRenderersDocument parse(Reader r, XmlOptions options) throws XmlException, IOException {
          return (PlotRenderersDocument) XmlBeans.getContextTypeLoader().parse( r, PlotRenderersDocument.type, options ); }
        
        public static PlotRenderersDocument parse(XMLStreamReader sr) throws XmlException {
          // Takes a StAX reader; only XmlException is declared, because the reader's own input
          // handling sits behind the StAX interface.
          return (PlotRenderersDocument) XmlBeans.getContextTypeLoader().parse( sr, PlotRenderersDocument.type, null ); }
        
        public static PlotRenderersDocument parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (PlotRenderersDocument) XmlBeans.getContextTypeLoader().parse( sr, PlotRenderersDocument.type, options ); }
        
        public static PlotRenderersDocument parse(Node node) throws XmlException {
          // Builds the document from a DOM node, checked against the document type like the other
          // sources.
          return (PlotRenderersDocument) XmlBeans.getContextTypeLoader().parse( node, PlotRenderersDocument.type, null ); }
        
        public static PlotRenderersDocument parse(Node node, XmlOptions options) throws XmlException {
          return (PlotRenderersDocument) XmlBeans.getContextTypeLoader().parse( node, PlotRenderersDocument.type, options ); }
        
        public static PlotRenderersDocument parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          // Takes XMLBeans' own XMLInputStream; the XMLStreamException declared here is the
          // org.apache.xmlbeans.xml.stream class from the imports, not the javax.xml.stream one.
          return (PlotRenderersDocument) XmlBeans.getContextTypeLoader().parse( xis, PlotRenderersDocument.type, null ); }
        
        public static PlotRenderersDocument parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (PlotRenderersDocument) XmlBeans.getContextTypeLoader().parse( xis, PlotRenderersDocument.type, options ); }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          // Builds no document; it returns a stream that passes on the same events while checking
          // them against the document type, so validation happens as the caller reads.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, PlotRenderersDocument.type, null ); }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          // Same validating wrapper, with the given options in place of the defaults.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, PlotRenderersDocument.type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
